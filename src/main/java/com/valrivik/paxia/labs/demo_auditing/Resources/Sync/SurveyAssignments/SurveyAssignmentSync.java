/*
 * Downloads the survey assignment for the activity's user from the web service and then passes it
 * to SurveyAssignmentSave, which stores it. doInBackground posts the fetch labels to the UI
 * thread. It calls Facade_WebServices with the user ID, the completion flag, the last
 * synchronization date and the activity. It then advances the shared progress by half of
 * mIncrease. onPostExecute runs on the UI thread and starts the save task only while errorOccurred
 * is still false. mActivity must be set before execute().
 */
package com.valrivik.paxia.labs.demo_auditing.Resources.Sync.SurveyAssignments;

import android.os.AsyncTask;

import com.valrivik.paxia.labs.demo_auditing.R;
import com.valrivik.paxia.labs.demo_auditing.app.activities.SynchronizationActivity;
import com.valrivik.paxia.labs.demo_auditing.data.entities.Process.SurveyAssignment;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.webservice.Facade_WebServices;

public class SurveyAssignmentSync extends AsyncTask<String, String, SurveyAssignment> {

    public SynchronizationActivity mActivity;

    @Override
    protected SurveyAssignment doInBackground(String... params) {
        // Starts as an empty assignment, which is returned unchanged if an earlier error skips the
        // download or the call throws.
        SurveyAssignment mElements = new SurveyAssignment();
        try {
            if(!this.mActivity.errorOccurred){

                this.mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        mActivity.mTextViewProcess.setText(mActivity.getString(R.string.sync_label_getinformation));
                        mActivity.mTextViewSubProcess.setText(mActivity.getString(R.string.sync_ass_survey_lbl_get));
                        mActivity.mTextViewCatalog.setText(mActivity.getString(R.string.sync_ass_survey_lbl_items));

                    }

                });

                mElements = Facade_WebServices.GetSurveyAssignment(this.mActivity.mUserID, this.mActivity.isComplete, this.mActivity.mSynchronizationDate, this.mActivity);


                // SurveyAssignmentSave adds the other half of mIncrease. Example: mValueNow 300
                // and mIncrease 40 give progress 320 and a label of 32 %.
                final int porcent = (int) ((mActivity.mValueNow + (mActivity.mIncrease * 0.5)) / 10);
                final int progress = (int) (mActivity.mValueNow + (mActivity.mIncrease * 0.5));
                this.mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mActivity.mTextViewPorcentage.setText(String.valueOf(porcent) + " %");
                        mActivity.mSynchro_bar.setProgress(progress);
                        mActivity.mValueNow = progress;

                    }
                });

            }

        } catch (Exception e) {
            e.printStackTrace();
            // Setting the flag here makes onPostExecute skip the save and shows the fetch-error
            // text instead.
            this.mActivity.errorOccurred = true;
            this.mActivity.error = this.mActivity.getString(R.string.sync_ass_survey_lbl_error_get);
            this.mActivity.sendMessageError();
        }

        return mElements;
    }


    @Override
    protected void onPostExecute(SurveyAssignment mElements) {
        try {
            // errorOccurred may have been set by this task's own catch block, in which case
            // nothing is saved.
            if(!mActivity.errorOccurred){
                SurveyAssignmentSave mSurveyAssignmentSave = new SurveyAssignmentSave();
                mSurveyAssignmentSave.mActivity = mActivity;
                mSurveyAssignmentSave.mElements = mElements;
                mSurveyAssignmentSave.execute();
            }
        } catch (Exception e) {}
    }
}
