/*
 * Writes a list of location types, handed in by the caller, into the local SQLite store on a
 * background thread, and reports the step on the shared synchronization screen. The caller must
 * set mActivity and mElements before calling execute. doInBackground posts label updates to the UI
 * thread, calls Facade_TypesLocation.insertAll, then moves the shared progress on by half of
 * mIncrease. Any exception sets the activity's error fields and calls sendMessageError, so later
 * steps that check errorOccurred do nothing.
 */
package com.valrivik.paxia.labs.demo_auditing.Resources.Sync.LocationType;

import android.os.AsyncTask;

import com.valrivik.paxia.labs.demo_auditing.R;
import com.valrivik.paxia.labs.demo_auditing.Resources.Sync.ToolsSync;
import com.valrivik.paxia.labs.demo_auditing.app.activities.SynchronizationActivity;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.TypesLocation;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_TypesLocation;

import java.util.List;

public class TypeLocationSave extends AsyncTask<String, String, Boolean> {
    /**
     * Package-private; TypeLocationSync.onPostExecute fills both fields before it starts this
     * task.
     */
    SynchronizationActivity mActivity =null;
    List<TypesLocation> mElements =null;


    @Override
    protected Boolean doInBackground(String... aurl) {
        try
        {
            // A failure in an earlier step makes this task skip all its work, though it still
            // returns true.
            if(!mActivity.errorOccurred){
                //region ACCION PRIMARIA
                //region UI->Proceso
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        //region UI->Add TextView
                        mActivity.mSynchronization_LinearLayoutItems.addView(ToolsSync.SetElementSync(mActivity.getString(R.string.sync_location_lbl_upper),String.valueOf(mElements.size()), mActivity));
                        //endregion
                        mActivity.mTextViewProcess.setText(mActivity.getString(R.string.sync_label_reginformation));
                        mActivity.mTextViewSubProcess.setText(mActivity.getString(R.string.sync_location_lbl_save));
                        mActivity.mTextViewCatalog.setText(mActivity.getString(R.string.sync_type_location_lbl_items));
                    }
                });
                //endregion

                //region Main
                Facade_TypesLocation.insertAll(mActivity, mElements);
                //endregion
                //endregion

                //region POST ACCION PRIMARIA
                //region UI
                double aux = ((mActivity.mValueNow + (mActivity.mIncrease * 0.50)) / 10);
                // The percentage label shows a tenth of the new bar value, truncated; for example
                // mValueNow 40 and mIncrease 20 give (40 + 10) / 10 = 5, shown as "5 %".
                final int porcent = (int) aux;
                aux = mActivity.mValueNow + (mActivity.mIncrease * 0.50);
                // With the same numbers the bar moves to 50; the save adds the second half of the
                // step's increment.
                final int progress = (int) aux;
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        //region UI->Add TextView
                        mActivity.mSynchronization_LinearLayoutItems.addView(ToolsSync.SetElementSync(mActivity.getString(R.string.sync_location_lbl_upper),mActivity.getString(R.string.sync_completed), mActivity));
                        //endregion
                        mActivity.mTextViewPorcentage.setText(String.valueOf(porcent)+" "+"%");

                        mActivity.mSynchro_bar.setProgress(progress);
                        // Writing the new value back to mValueNow lets the next step add its own
                        // increment on top of this one.
                        mActivity.mValueNow = progress;
                    }
                });
                //endregion
                //endregion

            }
            return true;
        }
        catch (Exception ex) {
            // Errors are reported only through these shared activity fields.
            mActivity.errorOccurred = true;
            mActivity.error = mActivity.getString(R.string.sync_location_lbl_error_save);
            mActivity.exGlobal =ex;
            mActivity.sendMessageError();
        }
        // True is returned on success, on skip and on failure alike, so the result carries no
        // status.
        return true;
    }

    /**
     * Starts nothing further, so the location-type chain ends here.
     */
    protected void onPostExecute(Boolean result) {}

}
