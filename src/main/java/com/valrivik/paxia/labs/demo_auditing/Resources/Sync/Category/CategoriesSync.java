/*
 * Requests the category list from the web service as the first step of the category
 * synchronization, then passes it to CategoriesSave. doInBackground sets the status labels on the
 * UI thread and calls Facade_WebServices with the activity's user, complete flag and
 * synchronization date. It then adds half of mIncrease to the progress. onPostExecute runs on the
 * UI thread and starts the save only if errorOccurred is still false, which keeps the download and
 * the save in order.
 */
package com.valrivik.paxia.labs.demo_auditing.Resources.Sync.Category;

import android.os.AsyncTask;

import com.valrivik.paxia.labs.demo_auditing.R;
import com.valrivik.paxia.labs.demo_auditing.app.activities.SynchronizationActivity;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.Category;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.webservice.Facade_WebServices;

import java.util.ArrayList;
import java.util.List;

/**
 * mActivity must be assigned before execute(); it provides the request parameters, the views and
 * the shared progress and error state.
 */
public class CategoriesSync extends AsyncTask<String, String, List<Category>> {
    public SynchronizationActivity mActivity;

    @Override
    protected List<Category> doInBackground(String... params) {
        int porcent = 0, progress = 0;
        // The list is initialised empty so that both the early return and the failure path return
        // a non-null list.
        List<Category> elements = new ArrayList<>();
        try
        {
            if(mActivity.errorOccurred)
            {
                // After an earlier failure no request is sent, and onPostExecute sees the flag and
                // starts no save.
                return elements;
            }
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mActivity.mTextViewProcess.setText(mActivity.getString(R.string.sync_label_getinformation));
                    mActivity.mTextViewSubProcess.setText(mActivity.getString(R.string.sync_categories_lbl_get));
                    mActivity.mTextViewCatalog.setText(mActivity.getString(R.string.sync_categories_lbl_items));
                }
            });

            elements = Facade_WebServices.GetCategories(mActivity.mUserID, mActivity.isComplete, mActivity.mSynchronizationDate);

            // Advance by half the increase; the shown percentage is the progress divided by 10
            porcent= (int) ((mActivity.mValueNow+(0.5*mActivity.mIncrease))/10);
            // For example, mValueNow 0 and mIncrease 50 give progress 25, and 25 / 10 = 2.5 is
            // shown as 2 %.
            progress = (int) (mActivity.mValueNow+(0.5*mActivity.mIncrease));
            final int finalProgress = progress;
            final int finalPorcent = porcent;
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mActivity.mTextViewPorcentage.setText(String.valueOf(finalPorcent) + " %");
                    mActivity.mSynchro_bar.setProgress(finalProgress);
                    mActivity.mValueNow = finalProgress;
                }
            });
        }
        catch(Exception e) {
            mActivity.errorOccurred = true;
            mActivity.error = mActivity.getString(R.string.sync_categories_lbl_error_get);
            // The message names the download stage; CategoriesSave sets its own message for the
            // save stage.
            mActivity.sendMessageError();
        }
        return elements;
    }

    @Override
    protected void onPostExecute(List<Category> elements) {
        try
        {
            // This check also covers a failure raised in this task's own doInBackground.
            if(!mActivity.errorOccurred)
            {
                CategoriesSave send = new CategoriesSave();
                send.mActivity = mActivity;
                // The save task receives the list object returned by the request, not a copy.
                send.mElements = elements;
                send.execute();
            }
        }
        catch(Exception e) {

        }
    }
}
