/*
 * Runs the fetch of the activation step off the UI thread and starts ActivationConfigSave only
 * from onPostExecute, so the save never overlaps the fetch. Labels and the progress bar change
 * only through runOnUiThread, because views may not be touched from doInBackground. It reads and
 * writes errorOccurred, mValueNow and mIncrease on SynchronizationActivity, which the other sync
 * steps also use. When the error flag is already set, both the fetch and the chaining are skipped.
 */
package com.valrivik.paxia.labs.demo_auditing.Resources.Sync.ActivationConfig;

import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;

import com.valrivik.paxia.labs.demo_auditing.R;
import com.valrivik.paxia.labs.demo_auditing.app.activities.SynchronizationActivity;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.ActivationConfig;
import com.valrivik.paxia.labs.demo_auditing.data.repositories.SQLiteHelper;
import com.valrivik.paxia.labs.demo_auditing.data.repositories.sqlite.Repository_ActivationStores;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.webservice.Facade_WebServices;

import java.util.ArrayList;
import java.util.List;

/**
 * First half of the activation step: clears the stored activation stores and fetches the activation
 * config from the web service in one transaction, then hands the list to ActivationConfigSave.
 */
public class ActivationConfigSync extends AsyncTask<String, String, List<ActivationConfig>> {
    /**
     * Must be assigned before execute(), because every method here dereferences it.
     */
    public SynchronizationActivity   mActivity;

    @Override
    protected List<ActivationConfig> doInBackground(String... params) {
        // Starts empty, so the skip path and the failure path both return a non-null list.
        List<ActivationConfig> mResult = new ArrayList<>();
        try {
            if(!mActivity.errorOccurred) {
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mActivity.mTextViewProcess.setText(mActivity.getString(R.string.sync_label_getinformation));
                        mActivity.mTextViewSubProcess.setText(mActivity.getString(R.string.sync_activation_lbl_get));
                        mActivity.mTextViewCatalog.setText(mActivity.getString(R.string.sync_activation_lbl_items));
                    }
                });
                Repository_ActivationStores repo = new Repository_ActivationStores();
                // The delete and the fetch, which writes the new store rows, commit together, so a
                // failed request leaves the stored rows as they were.
                SQLiteDatabase db = SQLiteHelper.getDatabase(mActivity);
                db.beginTransaction();
                try {
                    repo.deleteAll(mActivity);

                    mResult = Facade_WebServices.GetActivationConfig(
                            mActivity.mSynchronizationDate,
                            mActivity.isComplete,
                            mActivity.mUserID,
                            0);
                    db.setTransactionSuccessful();
                } finally {
                    // endTransaction runs even if the request throws. In that case
                    // setTransactionSuccessful was never reached, so the delete is rolled back
                    // before the exception reaches the outer catch.
                    db.endTransaction();
                }


                // Adds half of mIncrease. For example, mValueNow 400 and mIncrease 100 give
                // progress 450 and 45 %, and ActivationConfigSave later adds the other half.
                final int porcent = (int) ((mActivity.mValueNow + (mActivity.mIncrease * 0.5)) / 10);
                final int progress = (int) (mActivity.mValueNow + (mActivity.mIncrease * 0.5));

                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mActivity.mTextViewPorcentage.setText(String.valueOf(porcent) + " %");
                        mActivity.mSynchro_bar.setProgress(progress);
                        mActivity.mValueNow = progress;
                    }
                });
            }

            return mResult;

        }catch (Exception e){
            mActivity.errorOccurred =  true;
            mActivity.error         =  mActivity.getString(R.string.sync_activation_lbl_error_get);
            mActivity.sendMessageError();
            return mResult;
        }
    }

    /**
     * Runs on the UI thread after doInBackground. Because it checks errorOccurred again, a failed
     * fetch stops the chain here. A new task object is needed because an AsyncTask can be executed
     * only once.
     */
    @Override
    protected void onPostExecute(List<ActivationConfig> mResult){
        try {
            if (!mActivity.errorOccurred) {

                ActivationConfigSave sync = new ActivationConfigSave();

                sync.mActivity  = mActivity;
                // The list is passed by reference, not copied.
                sync.mElements  = mResult;
                sync.execute();
            }
        }catch (Exception e){

        }
    }
}
