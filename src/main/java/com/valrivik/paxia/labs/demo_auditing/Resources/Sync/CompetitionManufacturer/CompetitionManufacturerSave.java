/*
 * Stores a fetched list of competition manufacturers in local storage as one step of a
 * synchronization run driven by SynchronizationActivity. The caller sets mActivity and mElements
 * before execute(). doInBackground posts a status row with the item count, writes every element
 * through Facade_CompetitionManufacturer.insertAll, then posts a completion row and a progress
 * update. The activity's errorOccurred flag is shared across steps: if it is already set, this
 * task does nothing, and a failure here sets it.
 */
package com.valrivik.paxia.labs.demo_auditing.Resources.Sync.CompetitionManufacturer;

import android.os.AsyncTask;

import com.valrivik.paxia.labs.demo_auditing.R;
import com.valrivik.paxia.labs.demo_auditing.Resources.Sync.ToolsSync;
import com.valrivik.paxia.labs.demo_auditing.app.activities.SynchronizationActivity;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.CompetitionManufacturer;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_CompetitionManufacturer;

import java.util.List;

class CompetitionManufacturerSave extends
		AsyncTask<String, String, Boolean> {
	/**
	 * Supplies the views, progress counters and error flag this task reads and writes, so it must
	 * be set before execute().
	 */
	SynchronizationActivity mActivity;
	List<CompetitionManufacturer> mElements;

	@Override
	protected Boolean doInBackground(String... params) {

		try {
			// A failure in an earlier step means there is nothing to save.
			if (mActivity.errorOccurred)
				return true;
			// Views may only be changed on the UI thread, so label updates are posted instead of
			// made from this background thread.
			mActivity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					mActivity.mSynchronization_LinearLayoutItems
							.addView(ToolsSync.SetElementSync(
									mActivity
											.getString(R.string.sync_comp_man_lbl_upper),
									String.valueOf(mElements.size()), mActivity));
					mActivity.mTextViewProcess
							.setText(mActivity
									.getString(R.string.sync_label_reginformation));
					mActivity.mTextViewSubProcess
							.setText(mActivity
									.getString(R.string.sync_comp_man_lbl_save));
					mActivity.mTextViewCatalog
							.setText(mActivity
									.getString(R.string.sync_comp_man_lbl_items));
				}
			});
			Facade_CompetitionManufacturer.insertAll(mActivity, mElements);
			// Adds half of mIncrease, and the fetch step adds the other half; for example
			// mValueNow 400 and mIncrease 100 give nowValue 450 and a label of 45 %.
			final int porcent = (int) ((mActivity.mValueNow + (mActivity.mIncrease * 0.5)) / 10);
			final int nowValue = (int) (mActivity.mValueNow + (mActivity.mIncrease * 0.5));
			mActivity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					mActivity.mSynchronization_LinearLayoutItems
							.addView(ToolsSync.SetElementSync(
									mActivity
											.getString(R.string.sync_comp_man_lbl_upper),
									mActivity
											.getString(R.string.sync_label_complete),
									mActivity));
					mActivity.mTextViewPorcentage.setText(String
							.valueOf(porcent) + " %");
					mActivity.mSynchro_bar.setProgress(nowValue);
					mActivity.mValueNow = nowValue;

				}
			});

		} catch (Exception e) {
			mActivity.errorOccurred = true;
			mActivity.error = mActivity
					.getString(R.string.sync_comp_man_lbl_error_save);
			mActivity.sendMessageError();

		}

		return true;
	}

	@Override
	protected void onPostExecute(Boolean result) {

	}
}
