/*
 * Fetches competition activity types from the web service and passes them to
 * CompetitionActivityTypeSave for storage. doInBackground labels the screen, calls the service
 * with the screen's isComplete flag and synchronization date, and moves the progress bar by half
 * of mIncrease. onPostExecute starts the save only while errorOccurred is still false, so a
 * failure in this stage or an earlier one ends the chain here.
 */
package com.valrivik.paxia.labs.demo_auditing.Resources.Sync.CompetitionActivityType;

import android.os.AsyncTask;

import com.valrivik.paxia.labs.demo_auditing.R;
import com.valrivik.paxia.labs.demo_auditing.app.activities.SynchronizationActivity;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.ActivitiesTypeCompetition;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.webservice.Facade_WebServices;

import java.util.ArrayList;
import java.util.List;

/**
 * Synchronize data associated to Competition Activity Type
 */
public class CompetitionActivityTypeSync extends AsyncTask<String, String, List<ActivitiesTypeCompetition>> {

    /**
     * Shared synchronization screen; it must be assigned before execute, because every step reads
     * or writes its fields.
     */
    public SynchronizationActivity mActivity;

    @Override
    protected List<ActivitiesTypeCompetition> doInBackground(String... strings) {
        // Starts empty, so an early return or a caught exception returns an empty list.
        List<ActivitiesTypeCompetition> m_Return = new ArrayList<>();
        try {
            // A previous stage failed, so the service is not called.
            if (mActivity.errorOccurred)
                return m_Return;
            // Progress
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mActivity.mTextViewProcess.setText(mActivity.getString(R.string.sync_label_getinformation));
                    mActivity.mTextViewSubProcess.setText(mActivity.getString(R.string.sync_comp_act_lbl_get));
                    mActivity.mTextViewCatalog.setText(mActivity.getString(R.string.sync_comp_act_lbl_items));
                }
            });
            // Execute Service
            m_Return = Facade_WebServices.GetCompetitionActivityTypes(mActivity.isComplete, mActivity.mSynchronizationDate);

            // Progress
            double porcent = mActivity.mValueNow + ((double)mActivity.mIncrease * 0.5);
            // Adds half of mIncrease: mValueNow 400 and mIncrease 20 give bar 410 and 41 %; the
            // save stage adds the other half and reaches 420.
            final int finalPorcent = (int) (porcent / 10.0);
            int progress = (int) (mActivity.mValueNow + ((double) mActivity.mIncrease * 0.5));
            // Progress
            final int finalProgress = progress;
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mActivity.mTextViewPorcentage.setText(String.valueOf(finalPorcent) + " %");
                    mActivity.mSynchro_bar.setProgress(finalProgress);
                    // Recording the bar value gives the save stage 410 as its base for its own
                    // half step.
                    mActivity.mValueNow = finalProgress;
                }
            });
        } catch (Exception error) {
            // Sets the shared flag, so onPostExecute and later stages skip their work, and shows
            // the fetch error message.
            mActivity.errorOccurred = true;
            mActivity.error = mActivity.getString(R.string.sync_comp_act_lbl_error_get);
            mActivity.sendMessageError();
        }
        return m_Return;
    }

    @Override
    protected void onPostExecute(List<ActivitiesTypeCompetition> result) {
        try {
            if (!mActivity.errorOccurred) {
                // The save runs as its own task, so the database insert also stays off the UI
                // thread.
                CompetitionActivityTypeSave m_Save = new CompetitionActivityTypeSave();
                m_Save.mActivity = mActivity;
                m_Save.mElements = result;
                m_Save.execute();
            }
        } catch (Exception error) {
        }
    }
}
