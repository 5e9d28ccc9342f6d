/*
 * Stores the retailers returned by RetailersSync in the local SQLite database, off the UI thread,
 * and reports progress on the SynchronizationActivity. A row with the received count and the
 * retailer status labels are posted first. After the insert, a completion row follows and the
 * shared bar and percentage advance by half of mIncrease. Nothing runs when
 * mActivity.errorOccurred is already true. RetailersSync assigns mActivity and mElements before
 * calling execute.
 */
package com.valrivik.paxia.labs.demo_auditing.Resources.Sync.Retailer;

import android.os.AsyncTask;

import com.valrivik.paxia.labs.demo_auditing.R;
import com.valrivik.paxia.labs.demo_auditing.Resources.Sync.ToolsSync;
import com.valrivik.paxia.labs.demo_auditing.app.activities.SynchronizationActivity;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.Retailer;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_Retailer;

import java.util.List;

class RetailersSave extends AsyncTask<String, String, Boolean> {
    SynchronizationActivity mActivity;
    List<Retailer> mElements;

    @Override
    protected Boolean doInBackground(String... Ids) {
        try {
            // When a previous step has flagged an error, the task skips straight to returning
            // true.
            if (!mActivity.errorOccurred) {

                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mActivity.mSynchronization_LinearLayoutItems.addView(ToolsSync.SetElementSync(mActivity.getString(R.string.sync_retail_lbl_upper), String.valueOf(mElements.size()), mActivity));

                        mActivity.mTextViewProcess.setText(mActivity.getString(R.string.sync_label_reginformation));
                        mActivity.mTextViewSubProcess.setText(mActivity.getString(R.string.sync_retail_lbl_save));
                        mActivity.mTextViewCatalog.setText(mActivity.getString(R.string.sync_retail_lbl_items));
                    }
                });


                // An exception from the insert leaves the progress unchanged and is reported
                // through the catch block.
                Facade_Retailer.insertAll(mActivity, mElements);

                // Advance by half a step; the shown percentage is the progress divided by 10
                final int Porcent = (int) (((double) mActivity.mValueNow + ((double) (mActivity.mIncrease) * 0.50)) / 10);
                // Example: mValueNow 400 and mIncrease 30 give ViewProgress 415 and Porcent 41,
                // since the division by 10 truncates 41.5.
                final int ViewProgress = (int) ((double) mActivity.mValueNow + ((double) (mActivity.mIncrease) * 0.50));

                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mActivity.mSynchronization_LinearLayoutItems.addView(ToolsSync.SetElementSync(mActivity.getString(R.string.sync_retail_lbl_upper), mActivity.getString(R.string.sync_label_complete), mActivity));
                        mActivity.mTextViewPorcentage.setText(String.valueOf(Porcent) + " %");
                        mActivity.mSynchro_bar.setProgress(ViewProgress);

                        // Kept on mActivity so the following task computes its step from this
                        // value.
                        mActivity.mValueNow = ViewProgress;
                    }
                });
            }

        } catch (Exception ex) {
            // Records the failure and its message so later tasks that check errorOccurred stop.
            mActivity.errorOccurred = true;
            mActivity.error = mActivity.getString(R.string.sync_retail_lbl_error_save);
            mActivity.sendMessageError();
        }
        return true;
    }

    @Override
    protected void onPostExecute(final Boolean success) {

    }


}
