/*
 * Stores the sell-out records fetched by SellOutSync through
 * Facade_SellOutStores.addSellOutComplete on a worker thread. The save is bracketed by two rows in
 * the activity's list: one with the record count before it and one with the completion text after
 * it. The progress bar then moves forward by half of mIncrease. mActivity and mElements must be
 * set before execute(), and nothing runs when errorOccurred is already set.
 */
package com.valrivik.paxia.labs.demo_auditing.Resources.Sync.SellOut;

import android.os.AsyncTask;

import com.valrivik.paxia.labs.demo_auditing.R;
import com.valrivik.paxia.labs.demo_auditing.Resources.Sync.ToolsSync;
import com.valrivik.paxia.labs.demo_auditing.app.activities.SynchronizationActivity;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.SellOutStores;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_SellOutStores;

import java.util.List;

public class SellOutSave extends AsyncTask<String, String, Boolean> {
    SynchronizationActivity mActivity;
    List<SellOutStores> mElements;

    @Override
    protected Boolean doInBackground(String... param) {
        try {
            if (!mActivity.errorOccurred) {
                mActivity.runOnUiThread(new Runnable() {
                    public void run() {
                        mActivity.mSynchronization_LinearLayoutItems.addView(
                                ToolsSync.SetElementSync(mActivity.getString(R.string.sync_sellout_lbl_upper), String.valueOf(mElements.size()), mActivity));
                        mActivity.mTextViewProcess.setText(mActivity.getString(R.string.sync_label_reginformation));
                        mActivity.mTextViewSubProcess.setText(mActivity.getString(R.string.sync_sellout_lbl_save));
                        mActivity.mTextViewCatalog.setText(mActivity.getString(R.string.sync_sellout_lbl_items));
                    }
                });
                Facade_SellOutStores.addSellOutComplete(mActivity,mElements);
                // Example: mValueNow 500 and mIncrease 40 give progress 520 and a label of 52 %.
                final int porcent = (int) ((mActivity.mValueNow + (mActivity.mIncrease * 0.5)) / 10);
                final int progress = (int) (mActivity.mValueNow + (mActivity.mIncrease * 0.5));
                mActivity.runOnUiThread(new Runnable() {
                    public void run() {
                        mActivity.mSynchronization_LinearLayoutItems.addView(
                                ToolsSync.SetElementSync(mActivity.getString(R.string.sync_sellout_lbl_upper), mActivity.getString(R.string.sync_label_complete), mActivity));
                        mActivity.mTextViewPorcentage.setText(String.valueOf(porcent) + " %");
                        mActivity.mSynchro_bar.setProgress(progress);
                        mActivity.mValueNow = progress;
                    }
                });
            }
        } catch (Exception e) {
            // Nothing reads this task's result; a failed save is made known only through the flag,
            // the message and sendMessageError.
            mActivity.errorOccurred = true;
            mActivity.error = mActivity.getString(R.string.sync_sellout_lbl_error_save);
            mActivity.sendMessageError();
        }
        return true;
    }

    @Override
    protected void onPostExecute(Boolean is){}
}
