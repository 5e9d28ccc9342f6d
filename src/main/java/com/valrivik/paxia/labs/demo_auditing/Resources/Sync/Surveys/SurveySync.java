/*
 * Fetches the surveys for the activity's user from the web service and, on the UI thread
 * afterwards, hands the list to SurveySave for local storage. doInBackground posts the fetch
 * labels. It then calls Facade_WebServices.GetSurvey with the user ID, the completion flag and the
 * last synchronization date. It advances the shared progress by half of mIncrease, and SurveySave
 * adds the other half. mActivity must be set before execute(), and an errorOccurred flag from an
 * earlier step makes both this task and the save do nothing.
 */
package com.valrivik.paxia.labs.demo_auditing.Resources.Sync.Surveys;

import android.os.AsyncTask;

import com.valrivik.paxia.labs.demo_auditing.R;
import com.valrivik.paxia.labs.demo_auditing.app.activities.SynchronizationActivity;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.Survey;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.webservice.Facade_WebServices;

import java.util.ArrayList;
import java.util.List;

public class SurveySync extends AsyncTask<String, String, List<Survey>> {


    public SynchronizationActivity mActivity;

    @Override
    protected List<Survey> doInBackground(String... params) {
        // Starts as an empty list, which is returned if an earlier error skips the fetch or the
        // call throws before it assigns.
        List<Survey> mElements = new ArrayList<Survey>();
        try {
            if(!this.mActivity.errorOccurred){

                this.mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        mActivity.mTextViewProcess.setText(mActivity.getString(R.string.sync_label_getinformation));
                        mActivity.mTextViewSubProcess.setText(mActivity.getString(R.string.sync_survey_lbl_get));
                        mActivity.mTextViewCatalog.setText(mActivity.getString(R.string.sync_survey_lbl_items));

                    }

                });

                mElements = Facade_WebServices.GetSurvey(this.mActivity.mUserID, this.mActivity.isComplete, this.mActivity.mSynchronizationDate);


                // Example: mValueNow 400 and mIncrease 30 give 415, so the bar moves to 415 and
                // the label reads 41 %.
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
            // A failed fetch is flagged here, so onPostExecute will not start the save, and the
            // fetch-error text is shown.
            this.mActivity.errorOccurred = true;
            this.mActivity.error = this.mActivity.getString(R.string.sync_survey_lbl_error_get);
            this.mActivity.sendMessageError();
        }

        return mElements;
    }


    @Override
    protected void onPostExecute(List<Survey> mElements) {
        try {
            // The save is started from the UI thread, which is where execute() is called for the
            // next task in the chain.
            if(!mActivity.errorOccurred){
                SurveySave mSurveySave = new SurveySave();
                mSurveySave.mActivity = mActivity;
                mSurveySave.mElements = mElements;
                mSurveySave.execute();
            }
        } catch (Exception e) {}
    }
}
