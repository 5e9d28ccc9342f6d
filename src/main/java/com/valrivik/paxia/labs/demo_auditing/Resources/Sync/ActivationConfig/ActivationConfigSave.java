/*
 * Runs the save half of the activation step on a background thread. It stores the list that
 * ActivationConfigSync fetched and posts progress to SynchronizationActivity before and after the
 * save. It shares the activity's errorOccurred flag with the other steps, so it does nothing when
 * an earlier step failed and sets the flag itself if the save throws. mActivity and mElements must
 * be assigned before execute().
 */
package com.valrivik.paxia.labs.demo_auditing.Resources.Sync.ActivationConfig;

import android.os.AsyncTask;

import com.valrivik.paxia.labs.demo_auditing.R;
import com.valrivik.paxia.labs.demo_auditing.Resources.Sync.ToolsSync;
import com.valrivik.paxia.labs.demo_auditing.app.activities.SynchronizationActivity;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.ActivationConfig;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_ActivationConfig;

import java.util.List;

public class ActivationConfigSave extends AsyncTask<String, String, Boolean> {
    SynchronizationActivity mActivity;
    /**
     * Rows handed over by ActivationConfigSync. Their size() is read on the UI thread when the
     * first runnable runs, not on this thread.
     */
    List<ActivationConfig>  mElements;

    @Override
    protected Boolean doInBackground(String... params) {
        try{
            if(!mActivity.errorOccurred) {

                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mActivity.mSynchronization_LinearLayoutItems.addView(
                                ToolsSync.SetElementSync(
                                        mActivity.getString(R.string.sync_activation_lbl_upper),
                                        String.valueOf(mElements.size()),
                                        mActivity ));

                        mActivity.mTextViewProcess.setText(mActivity.getString(R.string.sync_label_reginformation));
                        mActivity.mTextViewSubProcess.setText(mActivity.getString(R.string.sync_activation_lbl_save));
                        mActivity.mTextViewCatalog.setText(mActivity.getString(R.string.sync_activation_lbl_items));

                    }
                });

                // The first runnable is only posted, so the save can begin before the labels
                // change. An exception here goes to the catch, which records the save-error
                // message.
                Facade_ActivationConfig.addActivationComplete(mActivity, mElements);

                // Adds the second half of mIncrease on the 0–1000 bar that EndSync shows as 100%,
                // so dividing by 10 gives a percentage. For example, mValueNow 450 and mIncrease
                // 100 give progress 500 and 50 %.
                final int porcent = (int)((mActivity.mValueNow + (mActivity.mIncrease * 0.5)) / 10);
                final int progress = (int) (mActivity.mValueNow + (mActivity.mIncrease * 0.5));

                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mActivity.mSynchronization_LinearLayoutItems.addView(
                                ToolsSync.SetElementSync(
                                        mActivity.getString(R.string.sync_activation_lbl_upper),
                                        mActivity.getString(R.string.sync_label_complete),
                                        mActivity ));

                        mActivity.mTextViewPorcentage.setText(String.valueOf(porcent) + " %");
                        mActivity.mSynchro_bar.setProgress(progress);
                        // Written back on the UI thread so the next step starts from this value.
                        mActivity.mValueNow = progress;

                    }
                });
            }

            return true;
        }catch (Exception e){
            // Setting the shared flag makes the steps that check errorOccurred skip their work.
            mActivity.errorOccurred =  true;
            mActivity.error         =  mActivity.getString(R.string.sync_activation_lbl_error_save);
            mActivity.sendMessageError();
            return true;
        }
    }

    @Override
    protected void onPostExecute(final Boolean result){

    }
}
