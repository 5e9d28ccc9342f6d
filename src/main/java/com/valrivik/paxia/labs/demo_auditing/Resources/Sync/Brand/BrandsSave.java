/*
 * Stores a downloaded list of brands in the local database as the second step of the brand
 * synchronization, reporting progress to the shared SynchronizationActivity. The background work
 * first posts the item count and save labels to the UI thread. It then inserts the elements
 * through Facade_Brand, and finally moves the progress bar and percentage forward and appends a
 * completion row. The activity's errorOccurred flag links the steps: a failure in an earlier step
 * skips this one, and a failure here stops the steps after it.
 */
package com.valrivik.paxia.labs.demo_auditing.Resources.Sync.Brand;

import android.os.AsyncTask;

import com.valrivik.paxia.labs.demo_auditing.R;
import com.valrivik.paxia.labs.demo_auditing.Resources.Sync.ToolsSync;
import com.valrivik.paxia.labs.demo_auditing.app.activities.SynchronizationActivity;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.Brand;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_Brand;

import java.util.List;

/**
 * Callers must set mActivity and mElements before execute(); BrandsSync does this from its
 * onPostExecute.
 */
class BrandsSave extends AsyncTask<String, String, Boolean> {
    SynchronizationActivity mActivity;
    List<Brand> mElements;

    @Override
    protected Boolean doInBackground(String... params) {
        int porcent = 0, progress = 0;
        try{
            // An earlier step has already failed and reported its error, so nothing is saved or
            // shown.
            if(mActivity.errorOccurred)
            {
                return true;
            }
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mActivity.mSynchronization_LinearLayoutItems.addView(ToolsSync.SetElementSync(mActivity.getString(R.string.sync_brand_lbl_upper),String.valueOf(mElements.size()),mActivity));
                    mActivity.mTextViewProcess.setText(mActivity.getString(R.string.sync_label_reginformation));
                    mActivity.mTextViewSubProcess.setText(mActivity.getString(R.string.sync_brand_lbl_save));
                    mActivity.mTextViewCatalog.setText(mActivity.getString(R.string.sync_brand_lbl_items));
                }
            });

            // An exception from the insert goes straight to the catch, so neither the progress nor
            // the completion row is shown for a failed save.
            Facade_Brand.insertAll(mActivity,mElements);

            // Advance by half the increase; the shown percentage is the progress divided by 10
            porcent= (int) ((mActivity.mValueNow+(0.5*mActivity.mIncrease))/10);
            // With mValueNow 100 and mIncrease 40 this gives progress 120 and a shown 12 %.
            // Together with the half added by BrandsSync, the brand catalog moves the bar by one
            // whole mIncrease.
            progress = (int) (mActivity.mValueNow+(0.5*mActivity.mIncrease));
            final int finalProgress1 = progress;
            final int finalPorcent = porcent;
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mActivity.mSynchronization_LinearLayoutItems.addView(ToolsSync.SetElementSync(mActivity.getString(R.string.sync_brand_lbl_upper),mActivity.getString(R.string.sync_label_complete),mActivity));
                    mActivity.mTextViewPorcentage.setText(String.valueOf(finalPorcent) + " %");
                    mActivity.mSynchro_bar.setProgress(finalProgress1);
                    // The shared mValueNow is advanced only here, on the UI thread, and the next
                    // step builds on it.
                    mActivity.mValueNow = finalProgress1;
                }
            });
        }
        catch(Exception e) {
            // Setting the shared flag makes each later step return early.
            mActivity.errorOccurred = true;
            mActivity.error = mActivity.getString(R.string.sync_brand_lbl_error_save);
            mActivity.sendMessageError();
        }
        // The result is true even after a failure; errorOccurred carries the outcome instead.
        return true;
    }

    @Override
    protected void onPostExecute(Boolean result) {}
}
