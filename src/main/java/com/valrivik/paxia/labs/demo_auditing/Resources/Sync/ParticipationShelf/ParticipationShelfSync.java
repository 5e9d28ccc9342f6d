/*
 * Downloads the participation shelves for the current user and passes them to
 * ParticipationShelfSave, as the first half of the shelf step on the synchronization screen. The
 * caller assigns mActivity and then calls execute. The background run sets the status labels,
 * calls the web service and moves the progress bar by half of mIncrease. onPostExecute then starts
 * the save task with whatever list came back. Once any step has failed, the activity's error flag
 * stops both halves.
 */
package com.valrivik.paxia.labs.demo_auditing.Resources.Sync.ParticipationShelf;

import android.os.AsyncTask;

import com.valrivik.paxia.labs.demo_auditing.R;
import com.valrivik.paxia.labs.demo_auditing.app.activities.SynchronizationActivity;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.ParticipationStructures;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.webservice.Facade_WebServices;

import java.util.ArrayList;
import java.util.List;

// Sincronizacion de las estantes de participaciones
public class ParticipationShelfSync extends AsyncTask<String, String, List<ParticipationStructures>> {
    // Variables globales
    public SynchronizationActivity mActivity;

    @Override
    protected List<ParticipationStructures> doInBackground(String... strings) {
        // Obtener los datos por web service
        List<ParticipationStructures> list = new ArrayList<>();
        try {
            // When the flag is already set, the empty ArrayList created above is returned.
            if(!mActivity.errorOccurred) {
                // Actualizar la vista
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mActivity.mTextViewProcess.setText(mActivity.getString(R.string.sync_label_getinformation));
                        mActivity.mTextViewSubProcess.setText(mActivity.getString(R.string.sync_shelf_lbl_get));
                        mActivity.mTextViewCatalog.setText(mActivity.getString(R.string.sync_shelf_lbl_items));
                    }
                });
                // Invocar el web service
                list = Facade_WebServices.GetParticipationShelf( mActivity.mUserID );
                // Incremento de la barra de progreso y porcentaje
                final int percent = (int) ((mActivity.mValueNow +  (mActivity.mIncrease*0.5))/10);
                // progress is truncated to an int, while percent divides the untruncated sum by
                // 10; mValueNow 200 and mIncrease 15 give a progress of 207 and a percent of 20.
                final int progress = (int) (mActivity.mValueNow +  (mActivity.mIncrease*0.5));
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mActivity.mTextViewPorcentage.setText(String.valueOf(percent) + " %");
                        mActivity.mSynchro_bar.setProgress( progress );
                        mActivity.mValueNow = progress;
                    }
                });
            }
        } catch (Exception ex) {
            // Definir el error
            mActivity.errorOccurred = true;
            mActivity.error = mActivity.getString( R.string.sync_shelf_lbl_error_get );
            // On failure the list stays empty, and the error flag makes onPostExecute skip the
            // save.
            mActivity.sendMessageError();
        }
        // Regresar los resultados obtenidos
        return list;
    }

    @Override
    protected void onPostExecute(List<ParticipationStructures> elements) {
        try {
            // Runs on the main thread; any exception raised while creating or starting the save
            // task is caught and dropped.
            if(!mActivity.errorOccurred) {
                // Guardar las estantes de participacoines
                ParticipationShelfSave particioationshelfsave = new ParticipationShelfSave();
                particioationshelfsave.mActivity = mActivity;
                particioationshelfsave.mElements = elements;
                // The save runs as a separate task; this task is finished once execute returns.
                particioationshelfsave.execute();
            }
        } catch (Exception ex) {

        }
    }
}
