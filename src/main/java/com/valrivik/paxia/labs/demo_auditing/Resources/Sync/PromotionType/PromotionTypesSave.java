/*
 * Writes the promotion types fetched by PromotionTypesSync into local storage through
 * Facade_PromotionTypes.insertAll on a background thread. While it works, it updates the
 * synchronization screen owned by SynchronizationActivity. The task first posts a row showing how
 * many types arrived, along with the step labels. After the insert it posts a completion row and
 * adds half of mIncrease to the shared mValueNow counter. Work is skipped entirely when the
 * activity's errorOccurred flag is already set, and a failure sets that flag itself.
 */
package com.valrivik.paxia.labs.demo_auditing.Resources.Sync.PromotionType;

import android.os.AsyncTask;

import com.valrivik.paxia.labs.demo_auditing.R;
import com.valrivik.paxia.labs.demo_auditing.Resources.Sync.ToolsSync;
import com.valrivik.paxia.labs.demo_auditing.app.activities.SynchronizationActivity;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.PromotionTypes;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_PromotionTypes;

import java.util.List;

class PromotionTypesSave extends AsyncTask<String, String, Boolean> {

    /**
     * PromotionTypesSync fills both fields in before calling execute().
     */
    SynchronizationActivity mActivity;

    List<PromotionTypes> mElements;

    @Override
    protected Boolean doInBackground(String... inputs) {

        try {

            // A failure in any earlier step leaves this flag set, and then neither the screen nor
            // the database is touched.
            if (!this.mActivity.errorOccurred) {

                this.mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        mActivity.mSynchronization_LinearLayoutItems.addView(ToolsSync.SetElementSync(mActivity.getString(R.string.sync_promo_type_lbl_upper)
                                                                                            ,String.valueOf(mElements.size())
                                                                                            ,mActivity));

                        mActivity.mTextViewProcess.setText(mActivity.getString(R.string.sync_label_reginformation));

                        mActivity.mTextViewSubProcess.setText(mActivity.getString(R.string.sync_promo_type_lbl_save));

                        mActivity.mTextViewCatalog.setText(mActivity.getString(R.string.sync_promo_type_lbl_items));
                    }
                });

                Facade_PromotionTypes.insertAll(
                        this.mActivity
                        , this.mElements
                );

                // The bar value rises by half an increment and the label shows a tenth of it,
                // truncated: with mValueNow 210 and mIncrease 25, valueNow is 222 (222.5 cut down)
                // and the label reads 22 %.
                int porcent = (int)((this.mActivity.mValueNow + (this.mActivity.mIncrease*0.5))/10);
                final int valueNow = (int)(this.mActivity.mValueNow + (this.mActivity.mIncrease*0.5));

                this.mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        mActivity.mSynchronization_LinearLayoutItems.addView(ToolsSync.SetElementSync(mActivity.getString(R.string.sync_promo_type_lbl_upper)
                                ,mActivity.getString(R.string.sync_label_complete)
                                ,mActivity));

                        mActivity.mTextViewPorcentage.setText(String.valueOf(porcent) + " %");

                        mActivity.mSynchro_bar.setProgress(valueNow);

                        // Storing the new value on the activity lets the next sync task continue
                        // the bar from here.
                        mActivity.mValueNow = valueNow;
                    }
                });

            }

            return Boolean.valueOf(true);

        } catch (Exception ex) {

            // Flagging the error stops later steps that check errorOccurred, and the message set
            // below is what sendMessageError reports.
            this.mActivity.errorOccurred = true;

            this.mActivity.error = this.mActivity.getString(R.string.sync_promo_type_lbl_error_save);

            this.mActivity.sendMessageError();

            return Boolean.valueOf(true);
        }
    }

    @Override
    protected void onPostExecute(Boolean result) {
    }

}
