/*
 * Stores a downloaded list of competition brands in the local database and reports the step on the
 * synchronization screen. CompetitionBrandSync fills mActivity and mElements and starts this task
 * once its fetch has succeeded. Before the insert, a summary row shows the item count; after it, a
 * row marks completion and the bar advances by half of mIncrease, so the fetch and the save
 * together make one full step.
 */
package com.valrivik.paxia.labs.demo_auditing.Resources.Sync.CompetitionBrand;

import android.os.AsyncTask;

import com.valrivik.paxia.labs.demo_auditing.R;
import com.valrivik.paxia.labs.demo_auditing.Resources.Sync.ToolsSync;
import com.valrivik.paxia.labs.demo_auditing.app.activities.SynchronizationActivity;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.CompetitionBrands;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_CompetitionBrands;

import java.util.List;

/**
 * Save synchronized data associated to Competition Brand
 */
class CompetitionBrandSave extends AsyncTask<String, String, Boolean> {

    /**
     * Shared screen holding the labels, progress values and errorOccurred flag; it must be set
     * before execute.
     */
    SynchronizationActivity mActivity;
    /**
     * Brands returned by the fetch stage; all of them are passed to insertAll in a single call.
     */
    List<CompetitionBrands> mElements;

    @Override
    protected Boolean doInBackground(String... strings) {
        try {
            // Skips the whole stage when an earlier stage has already flagged an error.
            if (mActivity.errorOccurred)
                return true;
            double porcent;
            int progress;
            // Progress
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mActivity.mSynchronization_LinearLayoutItems.addView(ToolsSync.SetElementSync(mActivity.getString(R.string.sync_comp_brand_lbl_upper), String.valueOf(mElements.size()), mActivity));
                    mActivity.mTextViewProcess.setText(mActivity.getString(R.string.sync_label_reginformation));
                    mActivity.mTextViewSubProcess.setText(mActivity.getString(R.string.sync_comp_brand_lbl_save));
                    mActivity.mTextViewCatalog.setText(mActivity.getString(R.string.sync_comp_brand_lbl_items));
                }
            });
            // Save Process
            Facade_CompetitionBrands.insertAll(mActivity, mElements);
            // Progress
            porcent = mActivity.mValueNow + ((double) mActivity.mIncrease * 0.5);
            // With mValueNow 410 and mIncrease 20 the bar target is 420 and the label reads 42 %.
            porcent = ((porcent) / 10);
            progress = (int) (mActivity.mValueNow + ((double) mActivity.mIncrease * 0.5));
            // Progress
            final int finalProgress = progress;
            // Truncating cast: an odd mIncrease such as 15 from 400 yields 407 on the bar and 40
            // %.
            final int finalPorcent = (int) porcent;
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mActivity.mSynchronization_LinearLayoutItems.addView(ToolsSync.SetElementSync(mActivity.getString(R.string.sync_comp_brand_lbl_upper), mActivity.getString(R.string.sync_label_complete), mActivity));
                    mActivity.mTextViewPorcentage.setText(String.valueOf(finalPorcent) + " %");
                    mActivity.mSynchro_bar.setProgress(finalProgress);
                    // Updating the shared counter lets the next catalog stage start from this
                    // value.
                    mActivity.mValueNow = finalProgress;
                }
            });
        } catch (Exception error) {
            // Records the failure so that following stages return early, then shows the brand save
            // error.
            mActivity.errorOccurred = true;
            mActivity.error = mActivity.getString(R.string.sync_comp_brand_lbl_error_save);
            mActivity.sendMessageError();
        }
        return true;
    }

    @Override
    protected void onPostExecute(Boolean result) {
    }
}
