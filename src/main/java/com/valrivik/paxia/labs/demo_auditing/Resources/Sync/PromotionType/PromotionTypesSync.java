/*
 * Fetches promotion types from the web service on a background thread and passes the result to
 * PromotionTypesSave, which stores them. The request takes only the activity's isComplete flag and
 * sync date; no user ID is sent. Before the call it shows the fetch labels, and after the call it
 * adds half of mIncrease to the progress bar, leaving the other half to the save. A set
 * errorOccurred flag skips the fetch, and a failed fetch sets the flag, so the save is not
 * chained.
 */
package com.valrivik.paxia.labs.demo_auditing.Resources.Sync.PromotionType;

import android.os.AsyncTask;

import com.valrivik.paxia.labs.demo_auditing.R;
import com.valrivik.paxia.labs.demo_auditing.app.activities.SynchronizationActivity;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.PromotionTypes;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.webservice.Facade_WebServices;

import java.util.ArrayList;
import java.util.List;

public class PromotionTypesSync extends AsyncTask<String, String,List<PromotionTypes>> {

    /**
     * This field must be set before execute() and is handed on to the save task.
     */
    public SynchronizationActivity mActivity;

    @Override
    protected List<PromotionTypes> doInBackground(String... inputs) {

        // An empty list is the result whenever the fetch is skipped or throws, so the caller never
        // receives null from these paths.
        List<PromotionTypes> mPromotionTypes = new ArrayList<>();

        try {

            if (!this.mActivity.errorOccurred) {

                this.mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mActivity.mTextViewProcess.setText(mActivity.getString(R.string.sync_label_getinformation));

                        mActivity.mTextViewSubProcess.setText(mActivity.getString(R.string.sync_promo_type_lbl_get));

                        mActivity.mTextViewCatalog.setText(mActivity.getString(R.string.sync_promo_type_lbl_items));
                    }
                });

                mPromotionTypes = Facade_WebServices.GetPromotionTypes(
                        this.mActivity.isComplete
                        , this.mActivity.mSynchronizationDate
                );

                // With mValueNow 100 and mIncrease 30, this gives a bar value of 115 and a label
                // of 11 %.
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

            this.mActivity.error = this.mActivity.getString(R.string.sync_promo_type_lbl_error_get);

            this.mActivity.sendMessageError();

            return mPromotionTypes;
        }
    }

    @Override
    protected void onPostExecute(final List<PromotionTypes> result) {

        try {

            // This check runs on the UI thread and also sees a flag set by the catch block in
            // doInBackground, so a failed fetch never starts a save.
            if (!this.mActivity.errorOccurred) {

                PromotionTypesSave task = new PromotionTypesSave();

                task.mActivity = this.mActivity;

                task.mElements = result;

                task.execute();

            }

        } catch (Exception ex) {
        }
    }

}
