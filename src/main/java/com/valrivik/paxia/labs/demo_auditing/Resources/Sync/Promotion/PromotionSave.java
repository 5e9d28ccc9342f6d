/*
 * Saves the promotion details fetched by PromotionSync to local storage on a background thread and
 * reports progress on the synchronization screen. It shares state with SynchronizationActivity:
 * the errorOccurred flag that gates the work, the error text, and the progress counter mValueNow.
 * It first posts a row with the item count and the current step labels. It then saves the list
 * through Facade_Promotions, posts a completion row, and moves the bar forward by half of
 * mIncrease.
 */
package com.valrivik.paxia.labs.demo_auditing.Resources.Sync.Promotion;

import android.os.AsyncTask;

import com.valrivik.paxia.labs.demo_auditing.R;
import com.valrivik.paxia.labs.demo_auditing.Resources.Sync.ToolsSync;
import com.valrivik.paxia.labs.demo_auditing.app.activities.SynchronizationActivity;
import com.valrivik.paxia.labs.demo_auditing.data.entities.Process.PromotionDetail;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_Promotions;

import java.util.List;

class PromotionSave extends AsyncTask<String, String, Boolean> {

    /**
     * Both fields are package-visible so PromotionSync can set them before calling execute(); the
     * task never assigns them itself.
     */
    SynchronizationActivity mActivity;

    List<PromotionDetail> mElements;

    @Override
    protected Boolean doInBackground(String... inputs) {

        try {

            // If an earlier step set the flag, nothing is shown or saved and the task returns
            // straight away.
            if (!this.mActivity.errorOccurred) {

                this.mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        mActivity.mSynchronization_LinearLayoutItems.addView(ToolsSync.SetElementSync(mActivity.getString(R.string.sync_promotion_lbl_upper)
                                                                                            ,String.valueOf(mElements.size())
                                                                                            ,mActivity));

                        mActivity.mTextViewProcess.setText(mActivity.getString(R.string.sync_label_reginformation));

                        mActivity.mTextViewSubProcess.setText(mActivity.getString(R.string.sync_promotion_lbl_save));

                        mActivity.mTextViewCatalog.setText(mActivity.getString(R.string.sync_promotion_lbl_items));
                    }
                });

                // This runs on the worker thread, while the labels above were only queued to the
                // UI thread, so the save can begin before they appear.
                Facade_Promotions.addPromotionComplete(
                        this.mActivity
                        , this.mElements
                );

                // Half an increment is added here and half in PromotionSync, so fetching and
                // saving together move the bar by one mIncrease. For example, mValueNow 300 and
                // mIncrease 40 give valueNow 320 and a label of 32 %, which is the bar value
                // divided by ten and truncated.
                int porcent = (int)((this.mActivity.mValueNow + (this.mActivity.mIncrease*0.5))/10);
                final int valueNow = (int)(this.mActivity.mValueNow + (this.mActivity.mIncrease*0.5));

                this.mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        mActivity.mSynchronization_LinearLayoutItems.addView(ToolsSync.SetElementSync(mActivity.getString(R.string.sync_promotion_lbl_upper)
                                                                                            ,mActivity.getString(R.string.sync_label_complete)
                                                                                            ,mActivity));

                        mActivity.mTextViewPorcentage.setText(String.valueOf(porcent) + " %");

                        mActivity.mSynchro_bar.setProgress(valueNow);

                        // The counter is written back on the UI thread, so the next step of the
                        // synchronization starts from the advanced value.
                        mActivity.mValueNow = valueNow;
                    }
                });

            }

            return Boolean.valueOf(true);

        } catch (Exception ex) {

            // Setting the flag makes later steps that check errorOccurred skip their work, and
            // sendMessageError reports the text stored just below.
            this.mActivity.errorOccurred = true;

            this.mActivity.error = this.mActivity.getString(R.string.sync_promotion_lbl_error_save);

            this.mActivity.sendMessageError();

            return Boolean.valueOf(true);
        }
    }

    @Override
    protected void onPostExecute(Boolean result) {
    }

}
