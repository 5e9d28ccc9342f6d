/*
 * Downloads the activation types, then starts ActivationTypesSave with them as the first half of
 * that sync stage. doInBackground updates the status labels on the UI thread and calls the
 * web-service facade with the activity's isComplete flag and synchronization date. It then moves
 * the progress bar by half of mIncrease. onPostExecute runs on the UI thread and passes the list
 * to a new save task only while errorOccurred is still false, so an earlier error or a failed
 * fetch ends the chain here.
 */
package com.valrivik.paxia.labs.demo_auditing.Resources.Sync.ActivationType;

import android.os.AsyncTask;

import com.valrivik.paxia.labs.demo_auditing.R;
import com.valrivik.paxia.labs.demo_auditing.app.activities.SynchronizationActivity;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.ActivationTypes;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.webservice.Facade_WebServices;

import java.util.ArrayList;
import java.util.List;

public class ActivationTypesSync extends AsyncTask<String, String, List<ActivationTypes>> {
    /**
     * Must be set before execute(); it is handed on to the save task so both update the same
     * progress values.
     */
    public SynchronizationActivity mActivity;

    @Override
    protected List<ActivationTypes> doInBackground(String... strings) {
        // Starts empty, so a skipped stage or a failed fetch returns an empty list rather than
        // null.
        List<ActivationTypes> _list = new ArrayList<>();

        try {
            if(!mActivity.errorOccurred) {
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mActivity.mTextViewProcess.setText(mActivity.getString(R.string.sync_label_getinformation));
                        mActivity.mTextViewSubProcess.setText(mActivity.getString(R.string.sync_typeAct_lbl_get));
                        mActivity.mTextViewCatalog.setText(mActivity.getString(R.string.sync_typeAct_lbl_items));
                    }
                });

                _list = Facade_WebServices.GetActivationTypes(mActivity.isComplete,mActivity.mSynchronizationDate);

                // Advance the progress by half a step; the shown percentage is a tenth of the bar value.
                final int porcentage =  (int)(((mActivity.mValueNow + (mActivity.mIncrease * 0.5))) / 10);
                // The value is truncated to int: with mValueNow 0 and mIncrease 25, the bar gets
                // 12 and the label shows 1 %.
                final int _varBarAcum =  (int)(mActivity.mValueNow + (mActivity.mIncrease * 0.5));

                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mActivity.mTextViewPorcentage.setText(String.valueOf(porcentage) + " %");
                        mActivity.mSynchro_bar.setProgress(_varBarAcum);
                        mActivity.mValueNow = _varBarAcum;
                    }
                });
            }
        } catch (Exception ex){
            // Setting the flag here keeps onPostExecute from starting the save task.
            mActivity.errorOccurred = true;
            mActivity.error = mActivity.getString(R.string.sync_typeAct_lbl_error_get);
            mActivity.sendMessageError();
        }

        return _list;
    }

    @Override
    protected void onPostExecute(List<ActivationTypes> generalResults) {
        // An exception while starting the save task is ignored and does not set errorOccurred.
        try {
            if(!mActivity.errorOccurred) {
                ActivationTypesSave _Task = new ActivationTypesSave();
                _Task.mActivity = mActivity;
                _Task.mElements = generalResults;
                _Task.execute();
            }
        } catch (Exception ex){ }
    }
}
