/*
 * Stores the time-motion records fetched by the sync step into the local database, as a background
 * task driven by SynchronizationActivity. The caller sets mActivity and mElements before calling
 * execute(). The task checks the activity's shared errorOccurred flag and skips all work once an
 * earlier step has failed. Otherwise it posts status text to the UI thread, saves the list, then
 * moves the progress bar forward by half of mIncrease.
 */
package com.valrivik.paxia.labs.demo_auditing.Resources.Sync.TimeMotionList;

import android.os.AsyncTask;

import com.valrivik.paxia.labs.demo_auditing.R;
import com.valrivik.paxia.labs.demo_auditing.Resources.Sync.ToolsSync;
import com.valrivik.paxia.labs.demo_auditing.app.activities.SynchronizationActivity;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.TimeMotionList;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_TimeMotionList;

import java.util.List;

public class TimeMotionListSave extends AsyncTask<String, String, Boolean> {

    /**
     * Activity whose views, progress counters and error fields this task reads and writes; it must
     * be set before execute().
     */
    SynchronizationActivity mActivity;
    /**
     * Records to save; their count is shown as a row in the progress list, so the list must not be
     * null.
     */
    List<TimeMotionList> mElements;

    @Override
    protected Boolean doInBackground(String... strings) {

        try {

            if (!mActivity.errorOccurred) {

                mActivity.runOnUiThread(new Runnable() {
                    public void run() {

                        // Adds a progress row showing how many records are about to be saved,
                        // before the save starts.
                        mActivity.mSynchronization_LinearLayoutItems.addView(ToolsSync.SetElementSync(mActivity.getString(R.string.sync_time_lbl_upper), String.valueOf(mElements.size()), mActivity));
                        mActivity.mTextViewProcess.setText(mActivity.getString(R.string.sync_label_reginformation));
                        mActivity.mTextViewSubProcess.setText(mActivity.getString(R.string.sync_time_lbl_save));
                        mActivity.mTextViewCatalog.setText(mActivity.getString(R.string.sync_time_lbl_items));
                    }
                });

                try {

                    // A failure while saving is printed and passed on to the outer handler, which
                    // sets errorOccurred.
                    Facade_TimeMotionList.addTimeMotionListComplete(mActivity, mElements);

                } catch (Exception ex) {

                    ex.printStackTrace();
                    throw ex;
                }


                // UPDATE PERCENTAGE
                final Integer valorPorcentual = (int) ((mActivity.mValueNow + (mActivity.mIncrease * 0.5)) / 10);
                final Integer nuevoValor = (int) (mActivity.mValueNow + (mActivity.mIncrease * 0.5));
                // UI updates must run on the main thread
                mActivity.runOnUiThread(new Runnable() {
                    public void run() {


                        mActivity.mSynchronization_LinearLayoutItems.addView(ToolsSync.SetElementSync(mActivity.getString(R.string.sync_time_lbl_upper), mActivity.getString(R.string.sync_label_complete), mActivity));
                        mActivity.mTextViewPorcentage.setText(String.valueOf(valorPorcentual) + " %");
                        mActivity.mSynchro_bar.setProgress(nuevoValor);
                        // Storing the new value lets the next sync step start from this task's
                        // progress.
                        mActivity.mValueNow = nuevoValor;

                    }
                });
            }

        } catch (Exception ex) {

            // Any failure, including the rethrown save error, sets the shared flag so later steps
            // skip their work; the message shown is always the save error text.
            mActivity.errorOccurred = true;
            mActivity.error = mActivity.getString(R.string.sync_time_lbl_error_save);
            mActivity.sendMessageError();
        }
        // The result is always true and onPostExecute ignores it, so failures are reported only
        // through the activity fields.
        return true;
    }

    @Override
    protected void onPostExecute(final Boolean success) {
    }

}
