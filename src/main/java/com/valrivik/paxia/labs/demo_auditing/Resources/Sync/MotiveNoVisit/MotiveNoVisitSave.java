/*
 * Stores a list of no-visit motives in the local database in the background and reports the step
 * on the synchronization screen. MotiveNoVisitSync creates it, fills both fields and executes it
 * once its download has succeeded. Before the insert it posts a row with the element count and the
 * save labels. After the insert it posts a completion row and advances the shared progress by the
 * second half of mIncrease. A failure sets the activity's shared error flag and message, which
 * every later task checks before doing work.
 */
package com.valrivik.paxia.labs.demo_auditing.Resources.Sync.MotiveNoVisit;

import android.os.AsyncTask;

import com.valrivik.paxia.labs.demo_auditing.R;
import com.valrivik.paxia.labs.demo_auditing.Resources.Sync.ToolsSync;
import com.valrivik.paxia.labs.demo_auditing.app.activities.SynchronizationActivity;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.MotiveNoVisit;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_MotiveNoVisit;

import java.util.List;

public class MotiveNoVisitSave extends AsyncTask<String, String, Boolean> {
    /**
     * Set by the caller before execute; supplies the views and the shared progress and error
     * state.
     */
    SynchronizationActivity mActivity;
    /**
     * Elements handed over from the download task; the first posted row shows their count.
     */
    List<MotiveNoVisit> mElements;

	@Override
	protected Boolean doInBackground(String... params) {
        try {
            // A failure earlier in the chain skips the save entirely; the returned value is never
            // used.
            if (mActivity.errorOccurred)
                return true;
            // Views may only be changed on the UI thread, so label updates are posted there
            // instead of set here.
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mActivity.mSynchronization_LinearLayoutItems.addView(ToolsSync.SetElementSync(mActivity.getString(R.string.sync_not_visit_lbl_upper), String.valueOf(mElements.size()), mActivity));
                    mActivity.mTextViewProcess.setText(mActivity.getString(R.string.sync_label_reginformation));
                    mActivity.mTextViewSubProcess.setText(mActivity.getString(R.string.sync_not_visit_lbl_save));
                    mActivity.mTextViewCatalog.setText(mActivity.getString(R.string.sync_not_visit_lbl_items));
                }
            });
            Facade_MotiveNoVisit.insertAll(mActivity, mElements);
            // Example: mValueNow 220 and mIncrease 40 give progress 240 and a shown 24 %,
            // truncated after dividing by ten.
            final int porcent = (int) ((mActivity.mValueNow + (mActivity.mIncrease * 0.5)) / 10);
            final int progress = (int) (mActivity.mValueNow + (mActivity.mIncrease * 0.5));
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mActivity.mSynchronization_LinearLayoutItems.addView(ToolsSync.SetElementSync(mActivity.getString(R.string.sync_not_visit_lbl_upper), mActivity.getString(R.string.sync_label_getinformation), mActivity));
                    mActivity.mTextViewPorcentage.setText(String.valueOf(porcent) + " %");
                    mActivity.mSynchro_bar.setProgress(progress);
                    // The new value is stored only on the UI thread, so the next step starts from
                    // it.
                    mActivity.mValueNow = progress;
                }
            });
        } catch (Exception ex) {
            mActivity.errorOccurred = true;
            mActivity.error = mActivity.getString(R.string.sync_not_visit_lbl_error_save);
            mActivity.sendMessageError();
        }
		return true;
	}
	
	@Override
	protected void onPostExecute(Boolean result) {
		
	}
}
