/*
 * Reads the journeys for the activity's synchronization date through Facade_Journey on a worker
 * thread, moves the shared progress bar forward by half of mIncrease, and then passes the list to
 * a new JourneySave, which uploads it. All state lives on the SynchronizationActivity held in
 * mActivity, which must be set before execute(). Its errorOccurred flag both skips the work here
 * and keeps the next task from starting.
 */
package com.valrivik.paxia.labs.demo_auditing.Resources.Sync.SaveJourney;

import android.os.AsyncTask;

import com.valrivik.paxia.labs.demo_auditing.R;
import com.valrivik.paxia.labs.demo_auditing.app.activities.SynchronizationActivity;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.Journey;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_Journey;

import java.util.ArrayList;
import java.util.List;

public class JourneyGet extends AsyncTask<String, String, List<Journey>> {
    /**
     * Must be assigned before execute(); every step reads and writes the activity's shared sync
     * fields and views through it.
     */
    public SynchronizationActivity mActivity;

    @Override
    protected List<Journey> doInBackground(String... param) {
        // Starts as an empty list, which is what gets returned when errorOccurred was already set
        // or the read throws.
        List<Journey> mElements=new ArrayList<>();
        try {
            if (!mActivity.errorOccurred) {
                mActivity.runOnUiThread(new Runnable() {
                    public void run() {
                        mActivity.mTextViewProcess.setText(mActivity.getString(R.string.sync_lbl_get_info));
                        mActivity.mTextViewSubProcess.setText(mActivity.getString(R.string.sync_lbl_cons_info));
                        mActivity.mTextViewCatalog.setText(mActivity.getString(R.string.sync_lbl_visits));
                    }
                });
                mElements=Facade_Journey.GetjourneysSync(mActivity,mActivity.mSynchronizationDate);
                // Both values add half of mIncrease to mValueNow; e.g. mValueNow 200 and mIncrease
                // 30 give progress 215 and a label of 21 %, since 21.5 is truncated.
                final int porcent = (int) ((mActivity.mValueNow + (mActivity.mIncrease * 0.5))/10);
                final int progress = (int) (mActivity.mValueNow + (mActivity.mIncrease * 0.5));
                mActivity.runOnUiThread(new Runnable() {
                    public void run() {
                        mActivity.mTextViewPorcentage.setText(String.valueOf(porcent) + " %");
                        mActivity.mSynchro_bar.setProgress(progress);
                        mActivity.mValueNow = progress;
                    }
                });
            }
        } catch (Exception e) {
            // Setting the flag makes onPostExecute skip JourneySave, so the chain ends at this
            // step.
            mActivity.errorOccurred = true;
            mActivity.error = mActivity.getString(R.string.sync_msg_problem_visits);
            mActivity.sendMessageError();
        }

        return mElements;
    }

    @Override
    protected void onPostExecute(List<Journey> mElements) {
        try {
            if (!mActivity.errorOccurred) {
                JourneySave mJourneySave = new JourneySave();
                mJourneySave.mActivity = mActivity;
                mJourneySave.mElements=mElements;
                mJourneySave.execute();
            }
        } catch (Exception e) {

        }
    }
}
