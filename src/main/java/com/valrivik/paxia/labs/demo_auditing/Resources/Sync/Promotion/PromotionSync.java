/*
 * Downloads promotion details for the current user from the web service on a background thread,
 * then hands them to PromotionSave if no error has been flagged. Before the request it posts the
 * fetch labels to the screen. After the request it advances the progress bar by half of mIncrease
 * and leaves the other half to the save task. The SynchronizationActivity in mActivity supplies
 * the user ID, the isComplete mode and the sync date, and holds the shared error flag and progress
 * counter.
 */
package com.valrivik.paxia.labs.demo_auditing.Resources.Sync.Promotion;

import android.os.AsyncTask;

import com.valrivik.paxia.labs.demo_auditing.R;
import com.valrivik.paxia.labs.demo_auditing.app.activities.SynchronizationActivity;
import com.valrivik.paxia.labs.demo_auditing.data.entities.Process.PromotionDetail;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.webservice.Facade_WebServices;

import java.util.ArrayList;
import java.util.List;

public class PromotionSync extends AsyncTask<String, String,List<PromotionDetail>> {

    /**
     * This field must be assigned before execute(); it is passed on unchanged to the save task.
     */
    public SynchronizationActivity mActivity;

    @Override
    protected List<PromotionDetail> doInBackground(String... inputs) {

        // The list starts empty, so a skipped run or a request that throws returns an empty list
        // rather than null.
        List<PromotionDetail> mPromotionTypes = new ArrayList<>();

        try {

            if (!this.mActivity.errorOccurred) {

                this.mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mActivity.mTextViewProcess.setText(mActivity.getString(R.string.sync_label_getinformation));

                        mActivity.mTextViewSubProcess.setText(mActivity.getString(R.string.sync_promotion_lbl_get));

                        mActivity.mTextViewCatalog.setText(mActivity.getString(R.string.sync_promotion_lbl_items));
                    }
                });

                mPromotionTypes = Facade_WebServices.GetPromotions(
                        this.mActivity.mUserID
                        , 0
                        , this.mActivity.isComplete
                        , this.mActivity.mSynchronizationDate
                );

                // This is the same half-step as the save task: mValueNow 500 and mIncrease 60 give
                // a bar value of 530 and a label of 53 %.
                int porcent = (int)((this.mActivity.mValueNow + (this.mActivity.mIncrease*0.5))/10);
                final int valueNow = (int)(this.mActivity.mValueNow + (this.mActivity.mIncrease*0.5));

                this.mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        mActivity.mTextViewPorcentage.setText(String.valueOf(porcent) + " %");

                        mActivity.mSynchro_bar.setProgress(valueNow);

                        mActivity.mValueNow = valueNow;
                    }
                });

            }

            return mPromotionTypes;

        } catch (Exception ex) {

            this.mActivity.errorOccurred = true;

            this.mActivity.error = this.mActivity.getString(R.string.sync_promotion_lbl_error_get);

            this.mActivity.sendMessageError();

            return mPromotionTypes;
        }
    }

    @Override
    protected void onPostExecute(final List<PromotionDetail> result) {

        try {

            // onPostExecute runs on the UI thread after doInBackground returns, and the save
            // starts only while errorOccurred is still clear.
            if (!this.mActivity.errorOccurred) {

                PromotionSave task = new PromotionSave();

                task.mActivity = this.mActivity;

                // The fetched list goes to PromotionSave as it is; an empty result still starts a
                // save of zero items.
                task.mElements = result;

                task.execute();

            }

        } catch (Exception ex) {
        }
    }

}
