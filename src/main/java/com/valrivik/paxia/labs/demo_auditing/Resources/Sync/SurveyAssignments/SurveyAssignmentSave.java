/*
 * Stores a downloaded SurveyAssignment in local SQLite storage as the second half of the
 * assignment sync, and reports this on the activity's screen. A caller sets mActivity and
 * mElements and then calls execute(). The worker thread posts label updates to the UI thread,
 * writes the data through Facade_SurveyUser, and then posts a completion row and a progress step
 * worth half of the activity's mIncrease. The failure flag, error text, progress value and step
 * size all live on the shared SynchronizationActivity, so later tasks in the chain see what this
 * one did.
 */
package com.valrivik.paxia.labs.demo_auditing.Resources.Sync.SurveyAssignments;

import android.os.AsyncTask;

import com.valrivik.paxia.labs.demo_auditing.R;
import com.valrivik.paxia.labs.demo_auditing.Resources.Sync.ToolsSync;
import com.valrivik.paxia.labs.demo_auditing.app.activities.SynchronizationActivity;
import com.valrivik.paxia.labs.demo_auditing.data.entities.Process.SurveyAssignment;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_SurveyUser;

class SurveyAssignmentSave extends AsyncTask<String, String, Boolean> {

    /**
     * The assignment to save; it must be set before execute(), because both the count shown on
     * screen and the insert read it.
     */
    SurveyAssignment mElements;
    SynchronizationActivity mActivity;

    @Override
    protected Boolean doInBackground(String... params) {
        try {
            // If an earlier task in the chain has flagged a failure, this step does nothing and
            // still returns true.
            if(!this.mActivity.errorOccurred){
                this.mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        mActivity.mSynchronization_LinearLayoutItems.addView(ToolsSync.SetElementSync(mActivity.getString(R.string.sync_ass_survey_lbl_upper), String.valueOf(mElements.getCount()), mActivity));
                        mActivity.mTextViewProcess.setText(mActivity.getString(R.string.sync_label_reginformation));
                        mActivity.mTextViewSubProcess.setText(mActivity.getString(R.string.sync_ass_survey_lbl_save));
                        mActivity.mTextViewCatalog.setText(mActivity.getString(R.string.sync_ass_survey_lbl_items));

                    }
                });
                // The insert runs on the worker thread straight after the label update is posted,
                // without waiting for that update to appear.
                Facade_SurveyUser.insertSurveyAssignment(mActivity, mElements);
                // Example: mValueNow 200 and mIncrease 25 give 212.5, so progress is 212 and the
                // label reads 21 %, because each int cast truncates.
                final int porcent = (int) ((mActivity.mValueNow + (mActivity.mIncrease * 0.5)) / 10);
                final int progress = (int) (mActivity.mValueNow + (mActivity.mIncrease * 0.5));
                this.mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mActivity.mSynchronization_LinearLayoutItems.addView(ToolsSync.SetElementSync(mActivity.getString(R.string.sync_ass_survey_lbl_upper), mActivity.getString(R.string.sync_label_complete), mActivity));
                        mActivity.mTextViewPorcentage.setText(String.valueOf(porcent) + " %");
                        mActivity.mSynchro_bar.setProgress(progress);
                        mActivity.mValueNow = progress;
                    }
                });

            }

        } catch (Exception e) {
            // Any insert failure sets the shared flag so that later steps skip their work, and the
            // activity shows the save-error text.
            this.mActivity.errorOccurred = true;
            this.mActivity.error = this.mActivity.getString(R.string.sync_ass_survey_lbl_error_save);
            this.mActivity.sendMessageError();
        }

        return true;
    }


    @Override
    protected void onPostExecute(Boolean result) {

    }
}
