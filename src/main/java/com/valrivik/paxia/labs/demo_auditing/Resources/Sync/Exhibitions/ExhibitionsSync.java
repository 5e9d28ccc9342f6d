/*
 * Downloads the exhibitions from the web service in the background and then hands them to
 * ExhibitionsSave, giving a fetch-then-store chain. The caller must set mActivity before
 * execute(). The task reads the user ID, the completeness flag and the last synchronization date
 * from the activity, and updates its status labels and progress bar through runOnUiThread. When
 * errorOccurred is already set, nothing is fetched and the save step is never started.
 */
package com.valrivik.paxia.labs.demo_auditing.Resources.Sync.Exhibitions;

import android.os.AsyncTask;

import com.valrivik.paxia.labs.demo_auditing.R;
import com.valrivik.paxia.labs.demo_auditing.app.activities.SynchronizationActivity;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.Exhibition;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.webservice.Facade_WebServices;

import java.util.ArrayList;
import java.util.List;

public class ExhibitionsSync extends AsyncTask<String, String, List<Exhibition>> {

    public SynchronizationActivity mActivity;

    @Override
    protected  List<Exhibition> doInBackground(String... params) {

        // Starts as an empty list so that an earlier error, or a fetch that throws, still returns
        // a non-null list.
        List<Exhibition> mElements = new ArrayList<Exhibition>();
        try {
            if (!mActivity.errorOccurred)
            {
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mActivity.mTextViewProcess.setText(mActivity.getString(R.string.sync_label_getinformation));
                        mActivity.mTextViewSubProcess.setText(mActivity.getString(R.string.sync_exhibition_lbl_get));
                        mActivity.mTextViewCatalog.setText(mActivity.getString(R.string.sync_exhibition_lbl_items));
                    }
                });

                // Retrieve the exhibitions from the web service.
                mElements = Facade_WebServices.GetExhibition(mActivity.mUserID, 0, mActivity.isComplete, mActivity.mSynchronizationDate);

                // Advances progress by half of mIncrease, and the save step adds the rest. For
                // example, mValueNow 400 and mIncrease 100 give 450 on the bar and "45 %" on the
                // label.
                final int PorcentageGet = (int) ((mActivity.mValueNow + (mActivity.mIncrease * 0.5)) / 10.0);
                final int PorcentageGetw = (int) (mActivity.mValueNow + (mActivity.mIncrease * 0.5));

                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mActivity.mTextViewPorcentage.setText(String.valueOf(PorcentageGet) + " %");
                        mActivity.mSynchro_bar.setProgress(PorcentageGetw);
                        mActivity.mValueNow = PorcentageGetw;
                    }
                });
            }
        }
        catch (Exception ex)
        {
            // Flag the error and report it
            mActivity.errorOccurred = true;
            mActivity.error = mActivity.getString(R.string.sync_exhibition_lbl_error_get);
            mActivity.sendMessageError();
        }
        return mElements;
    }

    @Override
    protected void onPostExecute(final List<Exhibition> mElements) {
        try {
            // onPostExecute runs on the UI thread after doInBackground has finished, so the save
            // is ordered after the fetch, and it is skipped when the fetch flagged an error.
            if (!mActivity.errorOccurred)
            {
                // A new task is created here because an AsyncTask instance can only be executed
                // once.
                ExhibitionsSave ExhibitionsSave = new ExhibitionsSave();
                ExhibitionsSave.mActivity = mActivity;
                ExhibitionsSave.mElements = mElements;
                ExhibitionsSave.execute();
            }
        }
        catch (Exception ex) {

        }
    }
}
