/*
 * Downloads the no-visit motives for the current user from the web service in the background and
 * then hands them to MotiveNoVisitSave. Before the request it posts the fetching labels to the
 * screen. Afterwards it advances the shared progress by half of mIncrease and leaves the other
 * half to the save step. onPostExecute starts the save only while the activity's error flag is
 * clear, so a skipped or failed download ends this chain.
 */
package com.valrivik.paxia.labs.demo_auditing.Resources.Sync.MotiveNoVisit;

import android.os.AsyncTask;

import com.valrivik.paxia.labs.demo_auditing.R;
import com.valrivik.paxia.labs.demo_auditing.app.activities.SynchronizationActivity;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.MotiveNoVisit;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.webservice.Facade_WebServices;

import java.util.ArrayList;
import java.util.List;

public class MotiveNoVisitSync extends AsyncTask<String, String, List<MotiveNoVisit>> {
    /**
     * Must be set before execute; it supplies mUserID and the shared progress and error state.
     */
    public SynchronizationActivity mActivity;

	@Override
	protected List<MotiveNoVisit> doInBackground(String... params) {

		// Starts empty so that a skipped or failed request still returns a non-null list.
		List<MotiveNoVisit> tElements = new ArrayList<MotiveNoVisit>();
		try {
	        if (mActivity.errorOccurred)
	        	return tElements;
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mActivity.mTextViewProcess.setText(mActivity.getString(R.string.sync_label_getinformation));
                    mActivity.mTextViewSubProcess.setText(mActivity.getString(R.string.sync_not_visit_lbl_get));
                    mActivity.mTextViewCatalog.setText(mActivity.getString(R.string.sync_not_visit_lbl_items));
                }
            });
            tElements = Facade_WebServices.GetMotives(mActivity.mUserID);
            // Half step: mValueNow 200 with mIncrease 40 yields progress 220 and 22 %.
            final int porcent = (int) ((mActivity.mValueNow + (mActivity.mIncrease * 0.5)) / 10);
            final int progress = (int) (mActivity.mValueNow + (mActivity.mIncrease * 0.5));
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mActivity.mTextViewPorcentage.setText(String.valueOf(porcent) + " %");
                    mActivity.mSynchro_bar.setProgress(progress);
                    mActivity.mValueNow = progress;
                }
            });
		} catch(Exception ex) {
            // Reached if the request or posting an update throws; the flag blocks the chained
            // save.
            mActivity.errorOccurred = true;
            mActivity.error = mActivity.getString(R.string.sync_not_visit_lbl_error_get);
            mActivity.sendMessageError();
		}
		return tElements;
	}
	
	@Override
	protected void onPostExecute(List<MotiveNoVisit> tElements) {
		try {
		    if (!mActivity.errorOccurred) {
		    	// A fresh task each time, since an AsyncTask instance can be executed only once.
		    	MotiveNoVisitSave tTask = new MotiveNoVisitSave();
		    	tTask.mActivity = this.mActivity;
		    	tTask.mElements = tElements;
		    	tTask.execute();
		    }
		} catch (Exception ignored) {}
	}
}
