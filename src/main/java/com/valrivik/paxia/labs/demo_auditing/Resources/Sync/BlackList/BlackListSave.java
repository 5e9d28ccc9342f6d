/*
 * Replaces the locally stored black list with the records fetched by BlackListSync. The caller
 * sets mActivity and mElements before execute(). doInBackground shows the item count, clears the
 * table and inserts the new list. It then posts a completion row and advances the progress bar by
 * the second half-step. If any step throws, errorOccurred is set, the general sync error text is
 * stored and sendMessageError reports it. onPostExecute starts no further task.
 */
package com.valrivik.paxia.labs.demo_auditing.Resources.Sync.BlackList;

import android.os.AsyncTask;

import com.valrivik.paxia.labs.demo_auditing.R;
import com.valrivik.paxia.labs.demo_auditing.Resources.Sync.ToolsSync;
import com.valrivik.paxia.labs.demo_auditing.app.activities.SynchronizationActivity;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.BlackList;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_BlackList;

import java.util.List;

public class BlackListSave extends AsyncTask<String, String, Boolean> {

    /**
     * Owning screen whose labels, bar and progress counters this task updates; it must be set
     * before execute().
     */
    SynchronizationActivity mActivity;
    /**
     * Black-list records to store; the count shown on screen is its size.
     */
    List<BlackList> mElements;

    @Override
    protected Boolean doInBackground(String... strings) {
        try {
            if(!mActivity.errorOccurred) {
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mActivity.mSynchronization_LinearLayoutItems.addView(ToolsSync.SetElementSync(mActivity.getString(R.string.sync_blacklist_lbl_upper), String.valueOf(mElements.size()), mActivity));
                        mActivity.mTextViewProcess.setText(mActivity.getString(R.string.sync_label_reginformation));
                        mActivity.mTextViewSubProcess.setText(mActivity.getString(R.string.sync_blacklist_lbl_save));
                        mActivity.mTextViewCatalog.setText(mActivity.getString(R.string.sync_blacklist_lbl_items));
                    }
                });

                // The delete runs first, so the stored list is replaced by this download instead
                // of appended to.
                Facade_BlackList.deleteAll(mActivity);
                Facade_BlackList.insertAll(mActivity, mElements);

                // Advance the progress by half a step; the shown percentage is a tenth of the bar value.
                final int porcentage =  (int)(((mActivity.mValueNow + (mActivity.mIncrease * 0.5))) / 10);
                // Example: with mValueNow 500 and mIncrease 30, the bar goes to 515 and the label
                // shows 51 %.
                final int _varBarAcum =  (int)(mActivity.mValueNow + (mActivity.mIncrease * 0.5));

                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mActivity.mSynchronization_LinearLayoutItems.addView(ToolsSync.SetElementSync(mActivity.getString(R.string.sync_blacklist_lbl_upper), mActivity.getString(R.string.sync_label_complete), mActivity));

                        mActivity.mTextViewPorcentage.setText(String.valueOf(porcentage) + " %");
                        mActivity.mSynchro_bar.setProgress(_varBarAcum);
                        // Later stages compute their half-steps from this stored value.
                        mActivity.mValueNow = _varBarAcum;
                    }
                });
            }
        } catch (Exception ex){
            mActivity.errorOccurred = true;
            // This stage reports the general sync error string, not one specific to the black
            // list.
            mActivity.error = mActivity.getString(R.string.syn_error_info);
            mActivity.sendMessageError();
        }

        // Returns true on every path, including when the stage is skipped or fails.
        return true;
    }

    @Override
    protected void onPostExecute(Boolean aBoolean) {

    }
}
