/*
 * Downloads the brand list from the web service as the first step of the brand synchronization and
 * hands it to BrandsSave. doInBackground updates the status labels on the UI thread and requests
 * brands for the activity's user, complete flag and synchronization date. It then moves the
 * progress bar forward by half of mIncrease. onPostExecute runs on the UI thread and starts the
 * save task with the list only while the shared errorOccurred flag is still clear, so the download
 * always runs before the save.
 */
package com.valrivik.paxia.labs.demo_auditing.Resources.Sync.Brand;

import android.os.AsyncTask;

import com.valrivik.paxia.labs.demo_auditing.R;
import com.valrivik.paxia.labs.demo_auditing.app.activities.SynchronizationActivity;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.Brand;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.webservice.Facade_WebServices;

import java.util.ArrayList;
import java.util.List;

/**
 * mActivity must be set before execute(); it supplies the request parameters, the views and the
 * shared progress and error state.
 */
public class BrandsSync extends AsyncTask<String, String, List<Brand>> {
    public SynchronizationActivity mActivity;

    @Override
    protected List<Brand> doInBackground(String... params) {
        int porcent = 0, progress = 0;
        // The list starts empty, so an early return or a failed request still returns a non-null
        // list.
        List<Brand> elements = new ArrayList<>();
        try
        {
            if(mActivity.errorOccurred)
            {
                // A previous step failed, so no request is made and onPostExecute receives the
                // empty list but starts no save.
                return elements;
            }
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mActivity.mTextViewProcess.setText(mActivity.getString(R.string.sync_label_getinformation));
                    mActivity.mTextViewSubProcess.setText(mActivity.getString(R.string.sync_brand_lbl_get));
                    mActivity.mTextViewCatalog.setText(mActivity.getString(R.string.sync_brand_lbl_items));
                }
            });

            elements = Facade_WebServices.GetBrands(mActivity.mUserID, mActivity.isComplete, mActivity.mSynchronizationDate);

            // Advance by half the increase; the shown percentage is the progress divided by 10
            porcent= (int) ((mActivity.mValueNow+(0.5*mActivity.mIncrease))/10);
            // For example, mValueNow 60 and mIncrease 25 give 72.5, which is cast down to progress
            // 72 and a shown 7 %.
            progress = (int) (mActivity.mValueNow+(0.5*mActivity.mIncrease));
            final int finalProgress = progress;
            final int finalPorcent = porcent;
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mActivity.mTextViewPorcentage.setText(String.valueOf(finalPorcent) + " %");
                    mActivity.mSynchro_bar.setProgress(finalProgress);
                    mActivity.mValueNow = finalProgress;
                }
            });
        }
        catch(Exception e) {
            mActivity.errorOccurred= true;
            mActivity.error = mActivity.getString(R.string.sync_brand_lbl_error_get);
            // This message names the download stage, unlike the save-stage message set in
            // BrandsSave.
            mActivity.sendMessageError();
        }
        return elements;
    }

    @Override
    protected void onPostExecute(List<Brand> elements) {
        try
        {
            // The flag is checked again here because the download may have set it in its catch
            // block.
            if(!mActivity.errorOccurred)
            {
                BrandsSave send = new BrandsSave();
                send.mActivity = mActivity;
                // The save task receives the same list object that the request returned.
                send.mElements = elements;
                send.execute();
            }
        }
        catch(Exception e) {

        }
    }
}
