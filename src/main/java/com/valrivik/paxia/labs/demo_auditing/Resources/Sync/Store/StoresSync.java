/*
 * Downloads stores from the web service in the background, updating status labels and the progress
 * bar on the synchronization activity. When no error was recorded, it then launches StoresSave
 * with the downloaded list. Both tasks share the activity's errorOccurred flag and progress
 * counters. mActivity must be set before execute.
 */
package com.valrivik.paxia.labs.demo_auditing.Resources.Sync.Store;

import android.os.AsyncTask;

import com.valrivik.paxia.labs.demo_auditing.R;
import com.valrivik.paxia.labs.demo_auditing.app.activities.SynchronizationActivity;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.Store;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.webservice.Facade_WebServices;

import java.util.ArrayList;
import java.util.List;

public class StoresSync extends AsyncTask<String, String, List<Store>> {

    public SynchronizationActivity mActivity;

    @Override
    protected List<Store> doInBackground(String... strings) {

        // An empty list is returned if the step is skipped or the request throws before assigning.
        List<Store> mElements = new ArrayList<>();

        try {

            // Skipped when an earlier step has failed.
            if(mActivity.errorOccurred)
                return mElements;

            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mActivity.mTextViewProcess.setText(mActivity.getString(R.string.sync_label_getinformation));
                    mActivity.mTextViewSubProcess.setText(mActivity.getString(R.string.sync_store_lbl_get));
                    mActivity.mTextViewCatalog.setText(mActivity.getString(R.string.sync_store_lbl_items));
                }
            });

            //Obtener los elementos del servicio.
            mElements = Facade_WebServices.GetStores(mActivity.mUserID, mActivity.isComplete, mActivity.mSynchronizationDate);

            // Adds half of mIncrease; e.g. mValueNow 430 and mIncrease 60 give progress 460 and
            // porcent 46.
            final int porcent = (int)((mActivity.mValueNow+(mActivity.mIncrease*.5))/10);
            final int progress = (int)(mActivity.mValueNow+(mActivity.mIncrease*.5));

            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    //Se cambian los labesl relacionados al proceso
                    mActivity.mTextViewPorcentage.setText(String.valueOf(porcent) + " %");

                    //Progress de todo el proceso.
                    mActivity.mSynchro_bar.setProgress(progress);
                    mActivity.mValueNow = progress;

                }
            });


        } catch (Exception ex) {

            // With this flag set, onPostExecute will not start StoresSave.
            mActivity.errorOccurred = true;
            mActivity.error = mActivity.getString(R.string.sync_store_lbl_error_get);
            mActivity.sendMessageError();

        }

        return mElements;
    }

    /**
     * Runs on the UI thread after the download and chains the save task only on success, passing
     * it the list; exceptions here are caught and ignored.
     */
    @Override
    protected void onPostExecute(List<Store> mElements) {

        try {

            if(!mActivity.errorOccurred) {

                //Ejecutar el siguiente proceso
                StoresSave mStore = new StoresSave();
                mStore.mActivity = mActivity;
                mStore.mElements = mElements;
                mStore.execute();

            }

        } catch (Exception ex) {

        }
    }
}
