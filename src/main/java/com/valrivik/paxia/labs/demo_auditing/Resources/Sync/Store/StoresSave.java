/*
 * Inserts a fetched list of stores into the local database, the second half of the store sync
 * step. It runs in the background and posts a count row, status labels and progress updates to the
 * synchronization activity's UI thread. Its error state and progress counters are shared with the
 * other sync tasks. StoresSync creates it, setting both fields before execute.
 */
package com.valrivik.paxia.labs.demo_auditing.Resources.Sync.Store;

import android.os.AsyncTask;

import com.valrivik.paxia.labs.demo_auditing.R;
import com.valrivik.paxia.labs.demo_auditing.Resources.Sync.ToolsSync;
import com.valrivik.paxia.labs.demo_auditing.app.activities.SynchronizationActivity;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.Store;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_Store;

import java.util.List;

class StoresSave extends AsyncTask<String, String, Boolean> {

    /**
     * Source of the shared state; a null value here fails on the first access.
     */
    SynchronizationActivity mActivity;
    /**
     * Stores to insert, supplied by StoresSync after a successful fetch.
     */
    List<Store> mElements;

    @Override
    protected Boolean doInBackground(final String... strings) {

        try {

            // Skips the insert when any previous step has already failed.
            if(mActivity.errorOccurred)
                return true;

            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    // Shows how many stores are about to be written.
                    mActivity.mSynchronization_LinearLayoutItems.addView(ToolsSync.SetElementSync(
                            mActivity.getString(R.string.sync_store_lbl_upper),
                            String.valueOf(mElements.size()),
                            mActivity));

                    mActivity.mTextViewProcess.setText(mActivity.getString(R.string.sync_label_reginformation));
                    mActivity.mTextViewSubProcess.setText(mActivity.getString(R.string.sync_store_lbl_save));
                    mActivity.mTextViewCatalog.setText(mActivity.getString(R.string.sync_store_lbl_items));

                }
            });

            //Agregar los elementos a la base.
            Facade_Store.insertAll(mActivity, mElements);

            // Moves the bar by half of mIncrease, and the fetch step supplies the other half; e.g.
            // mValueNow 400 and mIncrease 60 give progress 430 and porcent 43.
            final int porcent = (int)((mActivity.mValueNow+(mActivity.mIncrease*.5))/10);
            final int progress = (int)(mActivity.mValueNow+(mActivity.mIncrease*.5));

            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    //Se agrega el elemento
                    mActivity.mSynchronization_LinearLayoutItems.addView(ToolsSync.SetElementSync(
                            mActivity.getString(R.string.sync_store_lbl_upper),
                            mActivity.getString(R.string.sync_label_complete),
                            mActivity));

                    //Se cambian los labesl relacionados al proceso
                    mActivity.mTextViewPorcentage.setText(String.valueOf(porcent) + " %");

                    //Progress de todo el proceso.
                    mActivity.mSynchro_bar.setProgress(progress);
                    // Saved on the activity so the following step continues from here.
                    mActivity.mValueNow = progress;

                }
            });

        } catch (Exception ex) {

            // Marks the whole sync as failed and reports the store-save message through the
            // activity.
            mActivity.errorOccurred = true;
            mActivity.error = mActivity.getString(R.string.sync_store_lbl_error_save);
            mActivity.sendMessageError();

        }

        // Always true; callers learn about a failure only through errorOccurred.
        return true;
    }

    @Override
    protected void onPostExecute(Boolean aBoolean) {}
}
