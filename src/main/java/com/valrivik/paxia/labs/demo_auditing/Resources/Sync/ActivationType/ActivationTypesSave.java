/*
 * Stores fetched activation types in the local database as the second half of the activation-type
 * sync stage. The caller sets mActivity and mElements before execute(). doInBackground first posts
 * a status row with the item count and inserts the list through the facade. It then posts a
 * completion row and moves the progress bar by the second half-step. Any exception sets the shared
 * errorOccurred flag and the error text, then reports it through the activity.
 */
package com.valrivik.paxia.labs.demo_auditing.Resources.Sync.ActivationType;

import android.os.AsyncTask;

import com.valrivik.paxia.labs.demo_auditing.R;
import com.valrivik.paxia.labs.demo_auditing.Resources.Sync.ToolsSync;
import com.valrivik.paxia.labs.demo_auditing.app.activities.SynchronizationActivity;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.ActivationTypes;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_ActivationTypes;

import java.util.List;

class ActivationTypesSave extends AsyncTask<String, String, Boolean> {

    /**
     * Screen that owns the labels, progress bar and shared progress counters; it must be set
     * before execute().
     */
    SynchronizationActivity mActivity;
    /**
     * Records fetched by ActivationTypesSync; the count shown on screen is its size.
     */
    List<ActivationTypes> mElements;

    @Override
    protected Boolean doInBackground(String... strings) {
        try {
            // If an earlier stage failed, this whole stage is skipped, but true is still returned.
            if(!mActivity.errorOccurred) {
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mActivity.mSynchronization_LinearLayoutItems.addView(ToolsSync.SetElementSync(mActivity.getString(R.string.sync_typeAct_lbl_upper), String.valueOf(mElements.size()), mActivity));
                        mActivity.mTextViewProcess.setText(mActivity.getString(R.string.sync_label_reginformation));
                        mActivity.mTextViewSubProcess.setText(mActivity.getString(R.string.sync_typeAct_lbl_save));
                        mActivity.mTextViewCatalog.setText(mActivity.getString(R.string.sync_typeAct_lbl_items));
                    }
                });

                // This only inserts; unlike the black-list stage, it deletes nothing first.
                Facade_ActivationTypes.insertAll(mActivity, mElements);

                // Advance the progress by half a step; the shown percentage is a tenth of the bar value.
                final int porcentage =  (int)(((mActivity.mValueNow + (mActivity.mIncrease * 0.5))) / 10);
                // Example: with mValueNow 200 and mIncrease 40, the bar goes to 220 and the label
                // shows 22 %.
                final int _varBarAcum =  (int)(mActivity.mValueNow + (mActivity.mIncrease * 0.5));

                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mActivity.mSynchronization_LinearLayoutItems.addView(ToolsSync.SetElementSync(mActivity.getString(R.string.sync_typeAct_lbl_upper), mActivity.getString(R.string.sync_label_complete), mActivity));

                        mActivity.mTextViewPorcentage.setText(String.valueOf(porcentage) + " %");
                        mActivity.mSynchro_bar.setProgress(_varBarAcum);
                        // Writing the new value back lets the next stage add its half-step on top
                        // of it.
                        mActivity.mValueNow = _varBarAcum;
                    }
                });
            }
        } catch (Exception ex){
            mActivity.errorOccurred = true;
            mActivity.error = mActivity.getString(R.string.sync_typeAct_lbl_error_save);
            mActivity.sendMessageError();
        }

        // The result goes unused, since onPostExecute does nothing.
        return true;
    }

    @Override
    protected void onPostExecute(Boolean aBoolean) {

    }
}
