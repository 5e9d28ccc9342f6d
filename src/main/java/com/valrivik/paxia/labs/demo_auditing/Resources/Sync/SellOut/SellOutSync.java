/*
 * Fetches the sell-out records for the activity's user through Facade_WebServices.GetSellOut on a
 * worker thread and moves the progress bar half of mIncrease forward. Back on the UI thread, it
 * then passes the list to a new SellOutSave. Status labels are posted before the request so they
 * show while it runs. A failure sets errorOccurred and reports a message, which also keeps
 * SellOutSave from being created.
 */
package com.valrivik.paxia.labs.demo_auditing.Resources.Sync.SellOut;

import android.os.AsyncTask;

import com.valrivik.paxia.labs.demo_auditing.R;
import com.valrivik.paxia.labs.demo_auditing.app.activities.SynchronizationActivity;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.SellOutStores;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.webservice.Facade_WebServices;

import java.util.ArrayList;
import java.util.List;

public class SellOutSync extends AsyncTask<String, String, List<SellOutStores>> {
    public SynchronizationActivity mActivity;

    @Override
    protected List<SellOutStores> doInBackground(String... param) {
        // Stays an empty list when errorOccurred was already set or the fetch throws.
        List<SellOutStores> mElements=new ArrayList<>();
        try {
            if (!mActivity.errorOccurred) {
                mActivity.runOnUiThread(new Runnable() {
                    public void run() {
                        mActivity.mTextViewProcess.setText(mActivity.getString(R.string.sync_label_getinformation));
                        mActivity.mTextViewSubProcess.setText(mActivity.getString(R.string.sync_sellout_lbl_get));
                        mActivity.mTextViewCatalog.setText(mActivity.getString(R.string.sync_sellout_lbl_items));
                    }
                });
                mElements= Facade_WebServices.GetSellOut(mActivity.mUserID);
                // Example: mValueNow 0 and mIncrease 25 give 12.5, truncated to progress 12, and
                // 12.5 divided by ten gives a 1 % label.
                final int porcent = (int) ((mActivity.mValueNow + (mActivity.mIncrease * 0.5))/10);
                final int progress = (int) (mActivity.mValueNow + (mActivity.mIncrease * 0.5));
                mActivity.runOnUiThread(new Runnable() {
                    public void run() {
                        mActivity.mTextViewPorcentage.setText(String.valueOf(porcent) + " %");
                        mActivity.mSynchro_bar.setProgress(progress);
                        mActivity.mValueNow = progress;
                    }
                });
            }
        } catch (Exception e) {
            mActivity.errorOccurred = true;
            mActivity.error = mActivity.getString(R.string.sync_sellout_lbl_error_get);
            mActivity.sendMessageError();
        }
        return mElements;
    }

    @Override
    protected void onPostExecute(List<SellOutStores> mElements) {
        try {
            // Runs on the UI thread after doInBackground, so the flag set by a failed fetch is
            // seen here and SellOutSave is not started.
            if (!mActivity.errorOccurred) {
                SellOutSave mSellOutSave = new SellOutSave();
                mSellOutSave.mActivity = mActivity;
                mSellOutSave.mElements=mElements;
                mSellOutSave.execute();
            }
        } catch (Exception e) {

        }
    }

}
