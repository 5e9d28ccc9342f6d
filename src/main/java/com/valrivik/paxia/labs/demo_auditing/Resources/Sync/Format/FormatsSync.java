/*
 * Fetches formats from the web service in the background, using the user ID, completeness flag and
 * synchronization date held by the activity, then launches FormatsSave with the result. mActivity
 * must be assigned before execute(). The status labels and progress bar are changed only through
 * runOnUiThread. If errorOccurred was already set, the fetch and the save are both skipped, and
 * the result is an empty list.
 */
package com.valrivik.paxia.labs.demo_auditing.Resources.Sync.Format;

import android.os.AsyncTask;

import com.valrivik.paxia.labs.demo_auditing.R;
import com.valrivik.paxia.labs.demo_auditing.app.activities.SynchronizationActivity;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.Format;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.webservice.Facade_WebServices;

import java.util.ArrayList;
import java.util.List;

public class FormatsSync extends AsyncTask<String, String, List<Format>> {

    public SynchronizationActivity mActivity;
    @Override
    protected  List<Format> doInBackground(String... params) {

        // Begins empty so that callers receive a non-null list when the fetch is skipped or
        // throws.
        List<Format> mElements = new ArrayList<Format>();
        try {
            if (!mActivity.errorOccurred)
            {
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mActivity.mTextViewProcess.setText(mActivity.getText(R.string.sync_label_getinformation));
                        mActivity.mTextViewSubProcess.setText(mActivity.getText(R.string.sync_label_getformat));
                        mActivity.mTextViewCatalog.setText(mActivity.getText(R.string.sync_label_formats));
                    }
                });

                // Retrieve the formats from the web service.
                mElements = Facade_WebServices.GetFormats(mActivity.mUserID, mActivity.isComplete, mActivity.mSynchronizationDate);

                // Counts half of mIncrease toward progress; FormatsSave adds the other half. With
                // mValueNow 0 and mIncrease 100, the bar moves to 50 and the label reads "5 %".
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
            // Converted with toString() because getText returns a CharSequence.
            mActivity.error = mActivity.getText(R.string.sync_label_error_getformat).toString();
            mActivity.sendMessageError();
        }
        return mElements;
    }

    @Override
    protected void onPostExecute(final List<Format> mElements) {
        try {
            // Runs on the UI thread after the fetch, so the save starts only once the list is
            // complete and no error has been flagged.
            if (!mActivity.errorOccurred)
            {
                // A fresh instance is needed because each AsyncTask can be executed once only.
                FormatsSave FormatsSave = new FormatsSave();
                FormatsSave.mActivity = mActivity;
                FormatsSave.mElements = mElements;
                FormatsSave.execute();
            }
        }
        catch (Exception ex) {

        }
    }
}
