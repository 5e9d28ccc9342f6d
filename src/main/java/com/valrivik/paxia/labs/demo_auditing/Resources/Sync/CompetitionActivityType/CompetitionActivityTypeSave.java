/*
 * Writes a downloaded list of competition activity types into local storage and reports this step
 * on the shared synchronization screen. CompetitionActivityTypeSync sets mActivity and mElements
 * and then calls execute. The stages share the screen's errorOccurred flag: if it is already set,
 * this task does nothing, and a failure here sets it. Progress moves by half of mIncrease, and the
 * fetch stage has already added the other half.
 */
package com.valrivik.paxia.labs.demo_auditing.Resources.Sync.CompetitionActivityType;

import android.os.AsyncTask;

import com.valrivik.paxia.labs.demo_auditing.R;
import com.valrivik.paxia.labs.demo_auditing.Resources.Sync.ToolsSync;
import com.valrivik.paxia.labs.demo_auditing.app.activities.SynchronizationActivity;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.ActivitiesTypeCompetition;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_ActivitiesTypeCompetition;

import java.util.List;

/**
 * Save synchronized data associated to Competition Activity Type
 */
class CompetitionActivityTypeSave extends AsyncTask<String, String, Boolean> {

    /**
     * Synchronization screen whose views, progress counters and error fields this task reads and
     * writes; it must be set before execute.
     */
    SynchronizationActivity mActivity;
    /**
     * Rows to insert; the screen shows their count before the insert starts.
     */
    List<ActivitiesTypeCompetition> mElements;

    @Override
    protected Boolean doInBackground(String... strings) {
        try {
            // An earlier stage has already failed, so nothing is saved or shown.
            if (mActivity.errorOccurred)
                return true;
            double porcent;
            int progress;
            // Progress
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mActivity.mSynchronization_LinearLayoutItems.addView(ToolsSync.SetElementSync(mActivity.getString(R.string.sync_comp_act_lbl_upper), String.valueOf(mElements.size()), mActivity));
                    mActivity.mTextViewProcess.setText(mActivity.getString(R.string.sync_label_reginformation));
                    mActivity.mTextViewSubProcess.setText(mActivity.getString(R.string.sync_comp_act_lbl_save));
                    mActivity.mTextViewCatalog.setText(mActivity.getString(R.string.sync_comp_act_lbl_items));
                }
            });
            // Save Process
            Facade_ActivitiesTypeCompetition.insertAll(mActivity, mElements);
            // Progress
            porcent = mActivity.mValueNow + ((double) mActivity.mIncrease * 0.5);
            // Scales the bar value down to the percent label, e.g. mValueNow 410 and mIncrease 20
            // give 420 and then 42 %.
            porcent = ((porcent) / 10);
            progress = (int) (mActivity.mValueNow + ((double) mActivity.mIncrease * 0.5));
            // Progress
            final int finalProgress = progress;
            // Both casts truncate: mValueNow 400 and mIncrease 15 give bar 407 and 40 %.
            final int finalPorcent = (int) porcent;
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mActivity.mSynchronization_LinearLayoutItems.addView(ToolsSync.SetElementSync(mActivity.getString(R.string.sync_comp_act_lbl_upper), mActivity.getString(R.string.sync_label_complete), mActivity));
                    mActivity.mTextViewPorcentage.setText(String.valueOf(finalPorcent) + " %");
                    mActivity.mSynchro_bar.setProgress(finalProgress);
                    // Storing the new value lets the next stage add its step on top of this one
                    // instead of the older value.
                    mActivity.mValueNow = finalProgress;
                }
            });
        } catch (Exception error) {
            // Flags the failure so later stages skip their work, and shows the save error message.
            mActivity.errorOccurred = true;
            mActivity.error = mActivity.getString(R.string.sync_comp_act_lbl_error_save);
            mActivity.sendMessageError();
        }
        return true;
    }

    @Override
    protected void onPostExecute(Boolean result) {
    }
}
