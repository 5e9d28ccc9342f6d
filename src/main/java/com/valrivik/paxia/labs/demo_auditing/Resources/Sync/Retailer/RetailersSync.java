/*
 * Retrieves retailers from the web service using the activity's user ID, completeness flag and
 * synchronization date, then starts a RetailersSave task with the result. The background part
 * updates the labels, performs the request and adds half of mIncrease to the shared progress. The
 * UI-thread completion starts the save only if errorOccurred is still false. The fetch and save
 * halves together add roughly one mIncrease to the bar for the retailer catalog.
 */
package com.valrivik.paxia.labs.demo_auditing.Resources.Sync.Retailer;

import android.os.AsyncTask;

import com.valrivik.paxia.labs.demo_auditing.R;
import com.valrivik.paxia.labs.demo_auditing.app.activities.SynchronizationActivity;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.Retailer;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.webservice.Facade_WebServices;

import java.util.ArrayList;
import java.util.List;

public class RetailersSync extends AsyncTask<String, String, List<Retailer>> {

    public SynchronizationActivity mActivity;

    @Override
    protected List<Retailer> doInBackground(String... Ids) {
        // If the fetch is skipped or throws, this empty list is what gets returned.
        List<Retailer> itemsReturn = new ArrayList<>();

        try {
            if (!mActivity.errorOccurred) {
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        mActivity.mTextViewProcess.setText(mActivity.getString(R.string.sync_label_getinformation));
                        mActivity.mTextViewSubProcess.setText(mActivity.getString(R.string.sync_retail_lbl_get));
                        mActivity.mTextViewCatalog.setText(mActivity.getString(R.string.sync_retail_lbl_items));
                    }
                });

                // The request runs on the background thread; a thrown exception skips the progress
                // update below.
                itemsReturn = Facade_WebServices.GetRetailers(mActivity.mUserID, mActivity.isComplete, mActivity.mSynchronizationDate);
                // Advance by half a step; the shown percentage is the progress divided by 10
                final int Porcent = (int) (((double) mActivity.mValueNow + ((double) (mActivity.mIncrease) * 0.50)) / 10);
                // Example: mValueNow 100 and mIncrease 15 give ViewProgress 107, after the cast
                // drops 0.5, and Porcent 10.
                final int ViewProgress = (int) ((double) mActivity.mValueNow + ((double) (mActivity.mIncrease) * 0.50));

                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        mActivity.mTextViewPorcentage.setText(String.valueOf(Porcent) + " %");
                        mActivity.mSynchro_bar.setProgress(ViewProgress);

                        mActivity.mValueNow = ViewProgress;
                    }
                });
            }
        } catch (Exception ex) {
            // Setting the flag keeps onPostExecute from starting RetailersSave.
            mActivity.errorOccurred = true;
            mActivity.error = mActivity.getString(R.string.sync_retail_lbl_error_get);
            mActivity.sendMessageError();
        }
        return itemsReturn;
    }

    @Override
    protected void onPostExecute(final List<Retailer> mElements) {
        try {
            // doInBackground may have set the flag, so it is read again here; an empty list still
            // goes to the save task.
            if (!mActivity.errorOccurred) {
                RetailersSave retailersSave = new RetailersSave();
                retailersSave.mActivity = mActivity;
                retailersSave.mElements = mElements;
                // The fields are assigned before execute because the save task reads them on its
                // background thread.
                retailersSave.execute();
            }

        } catch (Exception ex) {

        }

    }
}
