/*
 * Writes a downloaded list of surveys to local SQLite storage through Facade_Survey, as the second
 * half of the survey sync that SurveySync starts. The caller fills in mActivity and mElements
 * before execute(). The worker thread posts a row showing the list size along with the saving
 * labels. It then passes the whole list to Facade_Survey.insertAll, posts a complete row, and
 * moves the shared progress by half of mIncrease. A failure is reported by setting errorOccurred
 * and error on the activity and calling sendMessageError.
 */
package com.valrivik.paxia.labs.demo_auditing.Resources.Sync.Surveys;

import android.os.AsyncTask;

import com.valrivik.paxia.labs.demo_auditing.R;
import com.valrivik.paxia.labs.demo_auditing.Resources.Sync.ToolsSync;
import com.valrivik.paxia.labs.demo_auditing.app.activities.SynchronizationActivity;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.Survey;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_Survey;

import java.util.List;

class SurveySave extends AsyncTask<String, String, Boolean> {

    /**
     * Set by SurveySync from its download result; it must be non-null before execute().
     */
    List<Survey> mElements;
    SynchronizationActivity mActivity;

    @Override
    protected Boolean doInBackground(String... params) {
        try {
            if(!this.mActivity.errorOccurred){
                this.mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        // The count shown is the list size, so an empty download shows 0 and still
                        // reaches the insert.
                        mActivity.mSynchronization_LinearLayoutItems.addView(ToolsSync.SetElementSync(mActivity.getString(R.string.sync_survey_lbl_upper), String.valueOf(mElements.size()), mActivity));
                        mActivity.mTextViewProcess.setText(mActivity.getString(R.string.sync_label_reginformation));
                        mActivity.mTextViewSubProcess.setText(mActivity.getString(R.string.sync_survey_lbl_save));
                        mActivity.mTextViewCatalog.setText(mActivity.getString(R.string.sync_survey_lbl_items));

                    }
                });
                Facade_Survey.insertAll(mActivity, mElements);
                // Example: mValueNow 100 and mIncrease 50 give 125, shown as 12 % because the int
                // cast drops the fraction.
                final int porcent = (int) ((mActivity.mValueNow + (mActivity.mIncrease * 0.5)) / 10);
                final int progress = (int) (mActivity.mValueNow + (mActivity.mIncrease * 0.5));
                this.mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mActivity.mSynchronization_LinearLayoutItems.addView(ToolsSync.SetElementSync(mActivity.getString(R.string.sync_survey_lbl_upper), mActivity.getString(R.string.sync_label_complete), mActivity));
                        mActivity.mTextViewPorcentage.setText(String.valueOf(porcent) + " %");
                        mActivity.mSynchro_bar.setProgress(progress);
                        mActivity.mValueNow = progress;
                    }
                });

            }

        } catch (Exception e) {
            // Flagging the error makes any later step skip its work and shows the save-error
            // message.
            this.mActivity.errorOccurred = true;
            this.mActivity.error = this.mActivity.getString(R.string.sync_survey_lbl_error_save);
            this.mActivity.sendMessageError();
        }

        // Returns true whether or not the insert failed; failure is signalled only through
        // errorOccurred.
        return true;
    }


    @Override
    protected void onPostExecute(Boolean result) {

    }
}
