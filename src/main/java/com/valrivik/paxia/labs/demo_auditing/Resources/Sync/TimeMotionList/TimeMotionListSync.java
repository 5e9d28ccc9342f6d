/*
 * Downloads the user's time-motion list from the web service in the background, then hands it to
 * TimeMotionListSave. doInBackground posts status text and fetches the list using the activity's
 * user id, isComplete flag and sync date. It then adds half of mIncrease to the progress bar.
 * onPostExecute, on the UI thread, starts the save task with the same activity only when no error
 * has been flagged, so both tasks share progress and error state.
 */
package com.valrivik.paxia.labs.demo_auditing.Resources.Sync.TimeMotionList;

import android.os.AsyncTask;

import com.valrivik.paxia.labs.demo_auditing.R;
import com.valrivik.paxia.labs.demo_auditing.app.activities.SynchronizationActivity;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.TimeMotionList;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.webservice.Facade_WebServices;

import java.util.ArrayList;
import java.util.List;

public class TimeMotionListSync extends AsyncTask<String, String, List<TimeMotionList>> {

    public SynchronizationActivity mActivity;

    @Override
    protected List<TimeMotionList> doInBackground(String... strings) {

        // Starts empty so that a skipped or failed fetch returns an empty list rather than null.
        List<TimeMotionList> list = new ArrayList<TimeMotionList>();

        try {

            if (!mActivity.errorOccurred) {

                mActivity.runOnUiThread(new Runnable() {
                    public void run() {

                        mActivity.mTextViewProcess.setText(mActivity.getString(R.string.sync_label_getinformation));
                        mActivity.mTextViewSubProcess.setText(mActivity.getString(R.string.sync_time_lbl_get));
                        mActivity.mTextViewCatalog.setText(mActivity.getString(R.string.sync_time_lbl_items));
                    }
                });

                list = Facade_WebServices.GetTimeMotionList(mActivity.mUserID, 0, mActivity.isComplete, mActivity.mSynchronizationDate);

                // UPDATE PERCENTAGE
                final Integer valorPorcentual = (int) ((mActivity.mValueNow + (mActivity.mIncrease * 0.5)) / 10);
                final Integer nuevoValor = (int) (mActivity.mValueNow + (mActivity.mIncrease * 0.5));

                // UI updates must run on the main thread
                mActivity.runOnUiThread(new Runnable() {
                    public void run() {
                        mActivity.mTextViewPorcentage.setText(String.valueOf(valorPorcentual) + " %");
                        mActivity.mSynchro_bar.setProgress(nuevoValor);
                        mActivity.mValueNow = nuevoValor;
                    }
                });
            }


        } catch (Exception ex) {

            // A fetch failure sets the shared flag, which also stops onPostExecute from starting
            // the save.
            mActivity.errorOccurred = true;
            mActivity.error = mActivity.getString(R.string.sync_time_lbl_error_get);
            mActivity.sendMessageError();
        }
        return list;
    }

    @Override
    protected void onPostExecute(final List<TimeMotionList> list) {

        try {

            // Only a successful fetch is passed on; the save task receives the fetched list and
            // the same activity.
            if (!mActivity.errorOccurred) {
                TimeMotionListSave task = new TimeMotionListSave();
                task.mActivity = mActivity;
                task.mElements = list;
                task.execute();
            }


        } catch (Exception e) {

        }
    }

}
