/*
 * Downloads competition brands from the web service and chains CompetitionBrandSave to write them
 * locally. The background step updates the screen labels, calls the service with isComplete and
 * mSynchronizationDate, and adds half of mIncrease to the progress bar. The shared errorOccurred
 * flag decides the flow: when it is set before or during the fetch, the task returns an empty list
 * and onPostExecute does not start the save.
 */
package com.valrivik.paxia.labs.demo_auditing.Resources.Sync.CompetitionBrand;

import android.os.AsyncTask;

import com.valrivik.paxia.labs.demo_auditing.R;
import com.valrivik.paxia.labs.demo_auditing.app.activities.SynchronizationActivity;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.CompetitionBrands;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.webservice.Facade_WebServices;

import java.util.ArrayList;
import java.util.List;

/**
 * Synchronize data associated to Competition Brand
 */
public class CompetitionBrandSync extends AsyncTask<String, String, List<CompetitionBrands>> {

    /**
     * Synchronization screen shared by all stages; it must be assigned before execute.
     */
    public SynchronizationActivity mActivity;

    @Override
    protected List<CompetitionBrands> doInBackground(String... strings) {
        // Empty by default, so returning early or after an exception gives an empty list.
        List<CompetitionBrands> m_Return = new ArrayList<>();
        try {
            // Stops before the service call when a previous stage has failed.
            if (mActivity.errorOccurred)
                return m_Return;
            // Progress
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mActivity.mTextViewProcess.setText(mActivity.getString(R.string.sync_label_getinformation));
                    mActivity.mTextViewSubProcess.setText(mActivity.getString(R.string.sync_comp_brand_lbl_get));
                    mActivity.mTextViewCatalog.setText(mActivity.getString(R.string.sync_comp_brand_lbl_items));
                }
            });
            // Execute Service
            m_Return = Facade_WebServices.GetCompetitionBrands(mActivity.isComplete, mActivity.mSynchronizationDate);

            // Progress
            double porcent = mActivity.mValueNow + ((double)mActivity.mIncrease * 0.5);
            // Half of mIncrease is added: mValueNow 400 and mIncrease 20 give 410 on the bar and
            // 41 % on the label.
            final int finalPorcent = (int) (porcent / 10.0);
            int progress = (int) (mActivity.mValueNow + ((double) mActivity.mIncrease * 0.5));
            // Progress
            final int finalProgress = progress;
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mActivity.mTextViewPorcentage.setText(String.valueOf(finalPorcent) + " %");
                    mActivity.mSynchro_bar.setProgress(finalProgress);
                    // Stores 410 as the base from which the save stage computes 420.
                    mActivity.mValueNow = finalProgress;
                }
            });
        } catch (Exception error) {
            // Marks the failure, so onPostExecute does not save, and shows the fetch error
            // message.
            mActivity.errorOccurred = true;
            mActivity.error = mActivity.getString(R.string.sync_comp_brand_lbl_error_get);
            mActivity.sendMessageError();
        }
        return m_Return;
    }

    @Override
    protected void onPostExecute(List<CompetitionBrands> result) {
        try {
            // The save starts only after a successful fetch; otherwise the chain ends here.
            if (!mActivity.errorOccurred) {
                CompetitionBrandSave m_Save = new CompetitionBrandSave();
                m_Save.mActivity = mActivity;
                m_Save.mElements = result;
                m_Save.execute();
            }
        } catch (Exception error) {
        }
    }
}
