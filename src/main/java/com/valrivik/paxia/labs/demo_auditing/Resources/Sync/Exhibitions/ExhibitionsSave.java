/*
 * Stores a list of exhibitions in local SQLite storage as the second step of the exhibition
 * synchronization. ExhibitionsSync starts it after setting mActivity and mElements. The insert
 * runs in the background, and every view change is posted to the activity's UI thread. The task
 * shares progress state with the activity: it reads mValueNow and mIncrease, writes the advanced
 * mValueNow back, and on failure sets errorOccurred so later steps skip their work.
 */
package com.valrivik.paxia.labs.demo_auditing.Resources.Sync.Exhibitions;

import android.os.AsyncTask;

import com.valrivik.paxia.labs.demo_auditing.R;
import com.valrivik.paxia.labs.demo_auditing.Resources.Sync.ToolsSync;
import com.valrivik.paxia.labs.demo_auditing.app.activities.SynchronizationActivity;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.Exhibition;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_Exhibitions;

import java.util.List;

class ExhibitionsSave extends AsyncTask<String, String, Boolean> {

    SynchronizationActivity mActivity;
    /**
     * Must be assigned before execute(), because its size is shown as the item count for this
     * step.
     */
    List<Exhibition> mElements;

    @Override
    protected Boolean doInBackground(String... params) {

        try {

            // If an earlier step failed, this task leaves the screen and the database untouched.
            if (!mActivity.errorOccurred) {

                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mActivity.mSynchronization_LinearLayoutItems.addView(ToolsSync.SetElementSync(mActivity.getString(R.string.sync_exhibition_lbl_upper),
                                String.valueOf(mElements.size()), mActivity));
                        mActivity.mTextViewProcess.setText(mActivity.getString(R.string.sync_label_reginformation));
                        mActivity.mTextViewSubProcess.setText(mActivity.getString(R.string.sync_exhibition_lbl_save));
                        mActivity.mTextViewCatalog.setText(mActivity.getString(R.string.sync_exhibition_lbl_items));
                    }
                });

                Facade_Exhibitions.insertAll(mActivity, mElements);

                // This step adds half of mIncrease and the fetch step adds the other half. For
                // example, mValueNow 200 and mIncrease 100 give 250 for the bar and 25 for the
                // label, so the bar value is ten times the shown percentage.
                final int PorcentageSave = (int) ((mActivity.mValueNow + (mActivity.mIncrease * 0.5)) / 10.0);
                final int PorcentageSavew = (int) (mActivity.mValueNow + (mActivity.mIncrease * 0.5));

                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mActivity.mSynchronization_LinearLayoutItems.addView(ToolsSync.SetElementSync(mActivity.getString(R.string.sync_exhibition_lbl_upper),
                                mActivity.getString(R.string.sync_label_complete), mActivity));

                        mActivity.mTextViewPorcentage.setText(String.valueOf(PorcentageSave) + " %");
                        mActivity.mSynchro_bar.setProgress(PorcentageSavew);
                        // The value is written back on the UI thread so that the following steps
                        // compute from the advanced figure.
                        mActivity.mValueNow = PorcentageSavew;
                    }
                });
            }
        } catch (Exception ex) {
            // Flag the error and report it
            mActivity.errorOccurred = true;
            mActivity.error = mActivity.getString(R.string.sync_exhibition_lbl_error_save);
            mActivity.sendMessageError();
        }
        // Returns true even after a failure, because errors are reported through errorOccurred
        // instead.
        return true;
    }

    @Override
    protected void onPostExecute(Boolean result) {

    }
}
