/*
 * Writes a list of formats into local SQLite storage as the second half of the format
 * synchronization. FormatsSync starts it and fills mActivity and mElements first. Status labels
 * are updated on the UI thread before and after the insert. The progress bar and the activity's
 * mValueNow are moved forward by half of mIncrease. Any exception sets errorOccurred and reports a
 * save-format error, which stops later steps.
 */
package com.valrivik.paxia.labs.demo_auditing.Resources.Sync.Format;

import android.os.AsyncTask;

import com.valrivik.paxia.labs.demo_auditing.R;
import com.valrivik.paxia.labs.demo_auditing.Resources.Sync.ToolsSync;
import com.valrivik.paxia.labs.demo_auditing.app.activities.SynchronizationActivity;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.Format;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_Format;

import java.util.List;

class FormatsSave extends AsyncTask<String, String, Boolean> {

    SynchronizationActivity mActivity;
    /**
     * Must be set before execute(); its size becomes the item count shown for the step.
     */
    List<Format> mElements;

    @Override
    protected Boolean doInBackground(String... params) {

        try {
            // A failure flagged by an earlier step makes this task do nothing.
            if (!mActivity.errorOccurred) {

                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mActivity.mSynchronization_LinearLayoutItems.addView(ToolsSync.SetElementSync(mActivity.getText(R.string.sync_label_formats_Upper),
                                String.valueOf(mElements.size()), mActivity));
                        mActivity.mTextViewProcess.setText(mActivity.getText(R.string.sync_label_reginformation));
                        mActivity.mTextViewSubProcess.setText(mActivity.getText(R.string.sync_label_saveformat));
                        mActivity.mTextViewCatalog.setText(mActivity.getText(R.string.sync_label_formats));
                    }
                });

                // Save the list of formats.
                Facade_Format.insertAll(mActivity, mElements);

                // With mValueNow 600 and mIncrease 100, the sum is 650. The bar gets 650 and the
                // label shows "65 %", because the label is the bar value divided by ten.
                final int PorcentageSave = (int) ((mActivity.mValueNow + (mActivity.mIncrease * 0.5)) / 10.0);
                final int PorcentageSavew = (int) (mActivity.mValueNow + (mActivity.mIncrease * 0.5));

                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mActivity.mSynchronization_LinearLayoutItems.addView(ToolsSync.SetElementSync(mActivity.getText(R.string.sync_label_formats_Upper),
                            mActivity.getText(R.string.sync_label_complete), mActivity));

                        mActivity.mTextViewPorcentage.setText(String.valueOf(PorcentageSave) + " %");
                        mActivity.mSynchro_bar.setProgress(PorcentageSavew);
                        // Saved on the UI thread so the next step builds on this progress value.
                        mActivity.mValueNow = PorcentageSavew;
                    }
                });
            }
        } catch (Exception ex) {
            // Flag the error and report it
            mActivity.errorOccurred = true;
            mActivity.error = mActivity.getString(R.string.sync_label_error_saveformat);
            mActivity.sendMessageError();
        }
        // Always returns true, because failures are signalled only through errorOccurred.
        return true;
    }

    @Override
    protected void onPostExecute(Boolean result) {

    }
}
