/*
 * Reads every LogMobile row from the local SQLite store and hands them to LogMobileSave, which
 * sends them to the web service. The data therefore flows from the device to the server, the
 * reverse of the location-type chain. doInBackground loads the rows and advances progress by half
 * of mIncrease, and onPostExecute starts the upload on the UI thread. mActivity must be set before
 * execute. An error sets the activity's error fields and stops the chain.
 */
package com.valrivik.paxia.labs.demo_auditing.Resources.Sync.LogMobile;

import android.os.AsyncTask;

import com.valrivik.paxia.labs.demo_auditing.R;
import com.valrivik.paxia.labs.demo_auditing.app.activities.SynchronizationActivity;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.LogMobile;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_LogMobile;

import java.util.ArrayList;
import java.util.List;

public class LogMobileGet extends AsyncTask<String, String, List<LogMobile>> {
    public SynchronizationActivity mActivity =null;
    @Override
    protected List<LogMobile> doInBackground(String... aurl) {
        // Starts empty so that the upload receives an empty list, not null, when the read is
        // skipped.
        List<LogMobile> itemsList =new ArrayList<LogMobile>();
        try
        {
            // A failure in an earlier step makes this read skip its work.
            if(!mActivity.errorOccurred) {
                //region ACCION PRIMARIA
                //region UI->Proceso
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mActivity.mTextViewProcess.setText(mActivity.getString(R.string.sync_label_getinformation));
                        mActivity.mTextViewSubProcess.setText(mActivity.getString(R.string.sync_log_lbl_get));
                        mActivity.mTextViewCatalog.setText(mActivity.getString(R.string.sync_log_lbl_log_items));
                    }
                });
                //endregion

                //region Main
                itemsList = Facade_LogMobile.getAll(mActivity);
                //endregion
                //endregion

                //region POST ACCION PRIMARIA
                //region UI
                double aux = ((mActivity.mValueNow + (mActivity.mIncrease * 0.50)) / 10);
                // For example mValueNow 30 and mIncrease 8 give 30 + 4 = 34, so the label shows 3
                // % and the bar shows 34.
                final int porcent = (int) aux;
                aux = mActivity.mValueNow + (mActivity.mIncrease * 0.50);
                final int progress = (int) aux;
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mActivity.mTextViewPorcentage.setText(String.valueOf(porcent) + " " + "%");

                        mActivity.mSynchro_bar.setProgress(progress);
                        // Stored here so that LogMobileSave adds its half-increment on top of this
                        // value.
                        mActivity.mValueNow = progress;
                    }
                });
                //endregion
                //endregion
            }
            return itemsList;
        }
        catch (Exception ex) {
            // Sets the shared flag, so the check in onPostExecute does not start the upload.
            mActivity.errorOccurred = true;
            mActivity.error = mActivity.getString(R.string.sync_log_lbl_error_get);
            mActivity.sendMessageError();
        }
        // Reached only after an exception; it returns whatever itemsList held at that point.
        return itemsList;

    }

    @Override
    protected void onPostExecute(final List<LogMobile> itemsList) {
        try {
            // onPostExecute runs on the UI thread after doInBackground, so the flag reflects any
            // failure during the read.
            if(!mActivity.errorOccurred) {
                LogMobileSave mSaveLocationSyncTask = new LogMobileSave();
                mSaveLocationSyncTask.mActivity =mActivity;
                mSaveLocationSyncTask.mElements =itemsList;
                // The rows read locally become the upload's input without being copied or
                // filtered.
                mSaveLocationSyncTask.execute();
            }
        } catch (Exception ex) { }
    }
}
