/*
 * Stores the placement status list fetched by PlacementStatusSync in the local database on a
 * worker thread, and reports that step on the shared SynchronizationActivity screen. Before the
 * insert it posts a row with the number of records received and sets the process labels. After the
 * insert it posts a completion row and moves the progress bar forward. The progress value, error
 * flag and error text are all fields of the activity, shared with the other sync steps.
 */
package com.valrivik.paxia.labs.demo_auditing.Resources.Sync.PlacementStatus;

import android.os.AsyncTask;

import com.valrivik.paxia.labs.demo_auditing.R;
import com.valrivik.paxia.labs.demo_auditing.Resources.Sync.ToolsSync;
import com.valrivik.paxia.labs.demo_auditing.app.activities.SynchronizationActivity;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.PlacementStatus;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_PlacementStatus;

import java.util.List;

class PlacementStatusSave extends AsyncTask<String, String, Boolean> {

    /**
     * Must be assigned before execute, as PlacementStatusSync does; doInBackground dereferences
     * both without a null check.
     */
    SynchronizationActivity mActivity;
    List<PlacementStatus> mElements;

    @Override
    protected Boolean doInBackground(String... params) {

        try {
            // When an earlier step has set the flag, this whole step is skipped and nothing is
            // inserted.
            if (!mActivity.errorOccurred) {

                //Agregamos a la vista una etiqueta de los contadores
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mActivity.mSynchronization_LinearLayoutItems.addView(
                                ToolsSync.SetElementSync(mActivity.getString(R.string.sync_placement_lbl_upper),
                                        String.valueOf(mElements.size()),
                                        mActivity));

                        mActivity.mTextViewProcess.setText(mActivity.getString(R.string.sync_label_reginformation));
                        mActivity.mTextViewSubProcess.setText(mActivity.getString(R.string.sync_placement_lbl_save));
                        mActivity.mTextViewCatalog.setText(mActivity.getString(R.string.sync_placement_lbl_items));
                    }

                });


            /*Inserta los registros al a BD*/
                Facade_PlacementStatus.insertComplete(mActivity, mElements);

                //Calculo del porcentaje y valor        ---------------------------------------------
                int porcent = (int) ((mActivity.mValueNow + (mActivity.mIncrease * .50)) / 10);
                // Adds half of mIncrease, and PlacementStatusSync adds the other half, so the pair
                // moves the bar by about one mIncrease; for mValueNow 300 and mIncrease 40 the
                // value is 320 and the label shows 32 %, the percent being the value divided by
                // ten with the fraction dropped.
                final int value = (int) (mActivity.mValueNow + (mActivity.mIncrease * .50));
                //----------------------------------------------------------------------------------

                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mActivity.mSynchronization_LinearLayoutItems.addView(
                                ToolsSync.SetElementSync(mActivity.getString(R.string.sync_placement_lbl_upper),
                                        mActivity.getString(R.string.sync_label_complete),
                                        mActivity));

                        //Agregamos el porcentaje al TextView correspondiente
                        mActivity.mTextViewPorcentage.setText(String.valueOf(porcent) + " %");

                        //Agregamos el avance a la barra de progreso
                        mActivity.mSynchro_bar.setProgress(value);
                        // Written back on the UI thread so that the next sync step computes its
                        // progress from this new position.
                        mActivity.mValueNow = value;
                    }
                });
            }//Fin de !errorOcurred
        } catch (Exception ex) {
            // An exception from the insert lands here; setting the flag makes later steps that
            // check it skip their work.
            mActivity.errorOccurred = true;
            mActivity.error = mActivity.getString(R.string.sync_placement_lbl_error_save);
            mActivity.sendMessageError();
        }
        return true;
    }

    @Override
    protected void onPostExecute(Boolean result) {

    }

}
