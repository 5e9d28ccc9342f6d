/*
 * Fetches competition manufacturers from the web service and hands them to
 * CompetitionManufacturerSave, chaining the two tasks. doInBackground updates the status labels
 * and calls Facade_WebServices.GetCompetitionManufacturers with the activity's isComplete flag and
 * mSynchronizationDate. It then advances the progress bar. onPostExecute runs on the UI thread and
 * starts the save task with the result, but only while the shared error flag is clear.
 */
package com.valrivik.paxia.labs.demo_auditing.Resources.Sync.CompetitionManufacturer;

import android.os.AsyncTask;

import com.valrivik.paxia.labs.demo_auditing.R;
import com.valrivik.paxia.labs.demo_auditing.app.activities.SynchronizationActivity;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.CompetitionManufacturer;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.webservice.Facade_WebServices;

import java.util.ArrayList;
import java.util.List;

public class CompetitionManufacturerSync extends
		AsyncTask<String, String, List<CompetitionManufacturer>> {
	public SynchronizationActivity mActivity;

	@Override
	protected List<CompetitionManufacturer> doInBackground(String... params) {
		// Starts empty, so an early exit or a failed fetch still returns a non-null list.
		List<CompetitionManufacturer> ListCompetitionManufacturers = new ArrayList<CompetitionManufacturer>();
		try {

			if (mActivity.errorOccurred)
				return ListCompetitionManufacturers;
			mActivity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					mActivity.mTextViewProcess
							.setText(mActivity
									.getString(R.string.sync_label_getinformation));

					mActivity.mTextViewSubProcess
							.setText(mActivity
									.getString(R.string.sync_comp_man_lbl_get));
					mActivity.mTextViewCatalog
							.setText(mActivity
									.getString(R.string.sync_comp_man_lbl_items));
				}
			});
			ListCompetitionManufacturers = Facade_WebServices
					.GetCompetitionManufacturers(mActivity.isComplete,
							mActivity.mSynchronizationDate);
			// Half of mIncrease is added here and the rest by the save step. This Runnable is
			// queued on the UI thread before onPostExecute, so mValueNow is already advanced when
			// the save task reads it.
			final int porcent = (int) ((mActivity.mValueNow + (mActivity.mIncrease * 0.5)) / 10);
			final int nowValue = (int) (mActivity.mValueNow + (mActivity.mIncrease * 0.5));
			mActivity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					mActivity.mTextViewPorcentage.setText(String
							.valueOf(porcent) + " %");

					mActivity.mSynchro_bar.setProgress(nowValue);
					mActivity.mValueNow = nowValue;

				}
			});
		} catch (Exception e) {
			mActivity.errorOccurred = true;
			mActivity.error = mActivity
					.getString(R.string.sync_comp_man_lbl_error_get);
			mActivity.sendMessageError();

		}

		return ListCompetitionManufacturers;

	}

	@Override
	protected void onPostExecute(List<CompetitionManufacturer> result) {
		try {

			// A failed fetch ends the chain here, and the save task never starts.
			if (!mActivity.errorOccurred) {
				CompetitionManufacturerSave task = new CompetitionManufacturerSave();
				task.mElements = result;
				task.mActivity = mActivity;
				task.execute();
			}
		} catch (Exception ex) {

		}

	}
}
