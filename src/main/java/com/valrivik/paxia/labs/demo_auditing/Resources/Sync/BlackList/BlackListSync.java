package com.valrivik.paxia.labs.demo_auditing.Resources.Sync.BlackList;

import android.os.AsyncTask;

import com.valrivik.paxia.labs.demo_auditing.R;
import com.valrivik.paxia.labs.demo_auditing.app.activities.SynchronizationActivity;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.BlackList;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.webservice.Facade_WebServices;

import java.util.ArrayList;
import java.util.List;

/**
 * First stage of the black-list sync: fetches the black list, advances progress by half a step,
 * then hands the list to BlackListSave.
 */
public class BlackListSync extends AsyncTask<String, Integer, List<BlackList>> {

    public SynchronizationActivity mActivity;

    @Override
    protected List<BlackList> doInBackground(String... strings) {
        List<BlackList> _list = new ArrayList<>();

        try {
            if(!mActivity.errorOccurred) {
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mActivity.mTextViewProcess.setText(mActivity.getString(R.string.sync_label_getinformation));
                        mActivity.mTextViewSubProcess.setText(mActivity.getString(R.string.sync_blacklist_lbl_get));
                        mActivity.mTextViewCatalog.setText(mActivity.getString(R.string.sync_blacklist_lbl_items));
                    }
                });

                _list = Facade_WebServices.GetBlackList();

                // Advance the progress by half a step; the shown percentage is a tenth of the bar value.
                final int porcentage =  (int)(((mActivity.mValueNow + (mActivity.mIncrease * 0.5))) / 10);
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
            mActivity.errorOccurred = true;
            mActivity.error = mActivity.getString(R.string.sync_blaklist_lbl_error_get);
            mActivity.sendMessageError();
        }

        // The fetched list, or the empty one when this stage was skipped or the fetch failed.
        return _list;
    }

    @Override
    protected void onPostExecute(List<BlackList> generalResults) {
        try {
            if(!mActivity.errorOccurred) {
                BlackListSave _Task = new BlackListSave();
                _Task.mActivity = mActivity;
                _Task.mElements = generalResults;
                // Started from the UI thread after this stage finished, so the stages run in
                // order.
                _Task.execute();
            }
        } catch (Exception ex){

        }
    }
}
