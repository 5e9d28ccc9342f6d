/*
 * Fetches the no-visit motive types for the current user from the web service in the background
 * and chains MotiveNoVisitTypeSave to store them. The fetching labels are posted before the
 * request. The progress is then moved forward by half of mIncrease, and the save task adds the
 * other half. onPostExecute launches the save only while the activity's error flag is unset, so an
 * earlier or current failure stops the chain here.
 */
package com.valrivik.paxia.labs.demo_auditing.Resources.Sync.MotiveNoVisit;

import android.os.AsyncTask;

import com.valrivik.paxia.labs.demo_auditing.R;
import com.valrivik.paxia.labs.demo_auditing.app.activities.SynchronizationActivity;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.MotiveNoVisitType;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.webservice.Facade_WebServices;

import java.util.ArrayList;
import java.util.List;

public class MotiveNoVisitTypeSync extends AsyncTask<String, String, List<MotiveNoVisitType>> {
    /**
     * Has to be assigned before execute; supplies mUserID and the shared progress and error
     * fields.
     */
    public SynchronizationActivity mActivity;

	@Override
	protected List<MotiveNoVisitType> doInBackground(String... params) {

		// An empty list is returned when the step is skipped or the request throws.
		List<MotiveNoVisitType> tElements = new ArrayList<MotiveNoVisitType>();
		try {
	        if (mActivity.errorOccurred)
	        	return tElements;
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mActivity.mTextViewProcess.setText(mActivity.getString(R.string.sync_label_getinformation));
                    mActivity.mTextViewSubProcess.setText(mActivity.getString(R.string.sync_clas_reason_lbl_get));
                    mActivity.mTextViewCatalog.setText(mActivity.getString(R.string.sync_clas_reason_lbl_items));
                }
            });
            tElements = Facade_WebServices.GetMotiveTypes(mActivity.mUserID);
            // First half step: mValueNow 300 plus half of mIncrease 60 gives progress 330, shown
            // as 33 %.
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
            // Setting the flag keeps onPostExecute from starting the save.
            mActivity.errorOccurred = true;
            mActivity.error = mActivity.getString(R.string.sync_clas_reason_lbl_error_get);
            mActivity.sendMessageError();
		}
		return tElements;
	}
	
	@Override
	protected void onPostExecute(List<MotiveNoVisitType> tElements) {
		try {
		    if (!mActivity.errorOccurred) {
		    	// A new instance per run, because an AsyncTask can execute only once.
		    	MotiveNoVisitTypeSave tTask = new MotiveNoVisitTypeSave();
		    	tTask.mActivity = this.mActivity;
		    	tTask.mElements = tElements;
		    	tTask.execute();
		    }
		} catch (Exception ignored) {}
	}
}
