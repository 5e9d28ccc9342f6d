/*
 * Downloads placement status records from the web service on a worker thread and hands them to
 * PlacementStatusSave, which stores them. doInBackground sets the status labels, calls the service
 * with the activity's isComplete flag and mSynchronizationDate, and advances the shared progress
 * bar by half of mIncrease. onPostExecute runs on the UI thread and starts the save task only if
 * no error flag is set, so a failed fetch ends the placement chain here.
 */
package com.valrivik.paxia.labs.demo_auditing.Resources.Sync.PlacementStatus;

import android.os.AsyncTask;

import com.valrivik.paxia.labs.demo_auditing.R;
import com.valrivik.paxia.labs.demo_auditing.app.activities.SynchronizationActivity;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.PlacementStatus;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.webservice.Facade_WebServices;

import java.util.ArrayList;
import java.util.List;

public class PlacementStatusSync extends AsyncTask<String, String, List<PlacementStatus>> {

    //region Variables and Properties

    public SynchronizationActivity mActivity;

    //endregion

    @Override
    protected List<PlacementStatus> doInBackground(String... params) {

        // Starts as an empty list, so a skipped or failed fetch returns an empty list rather than
        // null.
        List<PlacementStatus> mElements = new ArrayList<>();

        try {
            if (!mActivity.errorOccurred) {

                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        mActivity.mTextViewProcess.setText(mActivity.getString(R.string.sync_label_getinformation));
                        mActivity.mTextViewSubProcess.setText(mActivity.getString(R.string.sync_placement_lbl_get));
                        mActivity.mTextViewCatalog.setText(mActivity.getString(R.string.sync_placement_lbl_items));

                    }
                });

                // Runs on the worker thread; the labels above were posted to the UI thread because
                // views can only be changed there.
                mElements = Facade_WebServices.GetPlacementStatus(mActivity.isComplete,
                        mActivity.mSynchronizationDate);

                //Calculo del porcentaje y valor        ---------------------------------------------
                int porcent = (int) ((mActivity.mValueNow + (mActivity.mIncrease * .50)) / 10);
                // Same arithmetic as in PlacementStatusSave: the position grows by half of
                // mIncrease, truncated to an int.
                final int value = (int) (mActivity.mValueNow + (mActivity.mIncrease * .50));
                //----------------------------------------------------------------------------------

                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        //Agregamos el porcentaje al TextView correspondiente
                        mActivity.mTextViewPorcentage.setText(String.valueOf(porcent) + " %");

                        //Agregamos el avance a la barra de progreso
                        mActivity.mSynchro_bar.setProgress(value);
                        mActivity.mValueNow = value;
                    }
                });
            }//Fin de !errorOcurred
        } catch (Exception ex) {
            mActivity.errorOccurred = true;
            mActivity.error = mActivity.getString(R.string.sync_placement_lbl_error_get);
            mActivity.sendMessageError();
        }

        return mElements;

    }

    @Override
    protected void onPostExecute(List<PlacementStatus> mElements) {
        try {
            // An error flagged during the fetch stops the chain, so the save step never starts.
            if (!mActivity.errorOccurred) {

                PlacementStatusSave placementSave = new PlacementStatusSave();
                placementSave.mActivity = mActivity;
                placementSave.mElements = mElements;
                placementSave.execute();
            }
        } catch (Exception ignore) {

        }
    }

}
