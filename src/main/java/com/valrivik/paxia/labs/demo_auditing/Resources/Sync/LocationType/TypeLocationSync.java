/*
 * Fetches location types from the web service and hands them to TypeLocationSave, forming a
 * two-task chain. doInBackground fetches on a background thread, and onPostExecute, on the UI
 * thread, starts the save with the fetched list. mActivity must be set before execute, and the
 * request passes the activity's isComplete flag and mSynchronizationDate. This task and the save
 * each add half of mIncrease to the progress bar. An error sets errorOccurred, which stops the
 * chain.
 */
package com.valrivik.paxia.labs.demo_auditing.Resources.Sync.LocationType;

import android.os.AsyncTask;

import com.valrivik.paxia.labs.demo_auditing.R;
import com.valrivik.paxia.labs.demo_auditing.app.activities.SynchronizationActivity;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.TypesLocation;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.webservice.Facade_WebServices;

import java.util.ArrayList;
import java.util.List;

public class TypeLocationSync extends AsyncTask<String, String, List<TypesLocation>> {
    /**
     * Public, so the code that starts the sync can supply the activity before calling execute.
     */
    public SynchronizationActivity mActivity =null;
    @Override
    protected List<TypesLocation> doInBackground(String... aurl) {
        // Starts empty so that a skipped or failed fetch returns an empty list rather than null.
        List<TypesLocation> itemsList =new ArrayList<TypesLocation>();
        try
        {
            // A failure in an earlier step makes this fetch do nothing, and the empty list is
            // returned.
            if(!mActivity.errorOccurred) {

                //region ACCION PRIMARIA
                //region UI->Proceso
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mActivity.mTextViewProcess.setText(mActivity.getString(R.string.sync_label_getinformation));
                        mActivity.mTextViewSubProcess.setText(mActivity.getString(R.string.sync_type_location_lbl_get));
                        mActivity.mTextViewCatalog.setText(mActivity.getString(R.string.sync_type_location_lbl_items));
                    }
                });
                //endregion

                //region Main
                itemsList = Facade_WebServices.GetTypesLocation(mActivity.isComplete, mActivity.mSynchronizationDate);
                //endregion
                //endregion

                //region POST ACCION PRIMARIA
                //region UI
                double aux = ((mActivity.mValueNow + (mActivity.mIncrease * 0.50)) / 10);
                // Same half-increment step as the save; for example mValueNow 0 and mIncrease 10
                // give a label of 0 (5 / 10, truncated) and a bar value of 5.
                final int porcent = (int) aux;
                aux = mActivity.mValueNow + (mActivity.mIncrease * 0.50);
                final int progress = (int) aux;
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mActivity.mTextViewPorcentage.setText(String.valueOf(porcent) + " " + "%");

                        mActivity.mSynchro_bar.setProgress(progress);
                        // Updated on the UI thread so that TypeLocationSave's calculation starts
                        // from the new value.
                        mActivity.mValueNow = progress;
                    }
                });
                //endregion
                //endregion

            }
            return itemsList;
        }
        catch (Exception ex) {
            mActivity.errorOccurred = true;
            // Unlike the save task, this path does not store the exception in exGlobal.
            mActivity.error = mActivity.getString(R.string.sync_type_location_lbl_error_get);
            mActivity.sendMessageError();
        }
        return itemsList;

    }

    @Override
    protected void onPostExecute(final List<TypesLocation> itemsList) {
        try {
            // Checked again because doInBackground may have set the flag in its catch block.
            if(!mActivity.errorOccurred) {
                TypeLocationSave mSaveLocationSyncTask = new TypeLocationSave();
                mSaveLocationSyncTask.mActivity =mActivity;
                mSaveLocationSyncTask.mElements =itemsList;
                // Called with no arguments because the String parameters are never read.
                mSaveLocationSyncTask.execute();
            }
        } catch (Exception ex) { }
    }
}
