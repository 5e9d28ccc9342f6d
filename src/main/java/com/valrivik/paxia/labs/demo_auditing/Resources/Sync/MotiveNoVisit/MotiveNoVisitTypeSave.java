/*
 * Writes the downloaded no-visit motive types into the local database off the UI thread and
 * mirrors the step on the synchronization screen. MotiveNoVisitTypeSync builds this task, assigns
 * mActivity and mElements, then executes it after a clean download. The count row and save labels
 * are posted first. The insert follows, and then a completion row and the second half of the
 * mIncrease progress step. On failure the activity's error flag and message are set so later steps
 * stand down.
 */
package com.valrivik.paxia.labs.demo_auditing.Resources.Sync.MotiveNoVisit;

import android.os.AsyncTask;

import com.valrivik.paxia.labs.demo_auditing.R;
import com.valrivik.paxia.labs.demo_auditing.Resources.Sync.ToolsSync;
import com.valrivik.paxia.labs.demo_auditing.app.activities.SynchronizationActivity;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.MotiveNoVisitType;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_MotiveNoVisitType;

import java.util.List;

public class MotiveNoVisitTypeSave extends AsyncTask<String, String, Boolean> {
    /**
     * Assigned by the download task before execute; holds the screen and the shared sync state.
     */
    SynchronizationActivity mActivity;
    /**
     * The downloaded types; their size is shown in the first posted row.
     */
    List<MotiveNoVisitType> mElements;

	@Override
	protected Boolean doInBackground(String... params) {
        try {
        	// Skips the insert once any earlier step has failed; the Boolean result is ignored.
        	if (mActivity.errorOccurred)
        		return true;
            // UI changes must run on the main thread, hence the posted runnable.
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mActivity.mSynchronization_LinearLayoutItems.addView(ToolsSync.SetElementSync(mActivity.getString(R.string.sync_clas_reason_lbl_upper), String.valueOf(mElements.size()), mActivity));
                    mActivity.mTextViewProcess.setText(mActivity.getString(R.string.sync_label_reginformation));
                    mActivity.mTextViewSubProcess.setText(mActivity.getString(R.string.sync_clas_reason_lbl_save));
                    mActivity.mTextViewCatalog.setText(mActivity.getString(R.string.sync_clas_reason_lbl_items));
                }
            });
            Facade_MotiveNoVisitType.insertAll(mActivity, mElements);
            // With mValueNow 300 and mIncrease 60, progress is 330 and the label reads 33 %.
            final int porcent = (int) ((mActivity.mValueNow + (mActivity.mIncrease * 0.5)) / 10);
            final int progress = (int) (mActivity.mValueNow + (mActivity.mIncrease * 0.5));
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mActivity.mSynchronization_LinearLayoutItems.addView(ToolsSync.SetElementSync(mActivity.getString(R.string.sync_clas_reason_lbl_upper), mActivity.getString(R.string.sync_label_getinformation), mActivity));
                    mActivity.mTextViewPorcentage.setText(String.valueOf(porcent) + " %");
                    mActivity.mSynchro_bar.setProgress(progress);
                    // mValueNow is updated here on the UI thread, and later steps compute from it.
                    mActivity.mValueNow = progress;
                }
            });
        } catch (Exception ex) {
            // Covers a failing insert or a failing post; the message names the save step.
            mActivity.errorOccurred = true;
            mActivity.error = mActivity.getString(R.string.sync_clas_reason_lbl_error_save);
            mActivity.sendMessageError();
        }
		return true;
	}
	
	@Override
	protected void onPostExecute(Boolean result) {
		
	}
}
