/*
 * Second stage of the activation configuration step of a synchronization run: on a background
 * thread it writes the list handed over by ActivationConfigSync into local storage through
 * Facade_ActivationConfig. It also posts status text, a count row and a progress advance to the
 * SynchronizationActivity on the UI thread. It reads and writes state shared on that activity,
 * chiefly errorOccurred, mValueNow and mIncrease, and chains no further task in onPostExecute.
 */
package com.valrivik.paxia.labs.demo_auditing.Resources.Sync_Partial.ActivationConfig;

import android.os.AsyncTask;

import com.valrivik.paxia.labs.demo_auditing.Resources.Sync.ToolsSync;
import com.valrivik.paxia.labs.demo_auditing.app.activities.SynchronizationActivity;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.ActivationConfig;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_ActivationConfig;

import java.util.List;

public class ActivationConfigSave extends AsyncTask<String, String, Boolean> {

    SynchronizationActivity mActivity;
    /**
     * Package-private and assigned by ActivationConfigSync just before execute().
     */
    List<ActivationConfig> mElements;

    @Override
    protected Boolean doInBackground(final String... params) {
        try
        {
            // Skips all work once an earlier step has flagged an error, so a failed sync does not
            // reach the save.
            if(!mActivity.errorOccurred){
                mActivity.runOnUiThread(new Runnable() {
                    public void run() {
                        //agregar al divLinear
                        mActivity.mSynchronization_LinearLayoutItems.addView(ToolsSync.SetElementSync("CONFIGURACIÓN DE ACTIVACIONES: ", String.valueOf(mElements.size()),mActivity));
                        mActivity.mTextViewProcess.setText("Registrando información");
                        mActivity.mTextViewSubProcess.setText("Guardando Configuración de Activaciones");
                        mActivity.mTextViewCatalog.setText("Configuración de Activaciones");
                    }
                });
                // Runs on the background thread; an exception here goes to the catch below, so no
                // progress is added.
                Facade_ActivationConfig.addActivationComplete(mActivity,mElements);
                //Avanzar
                final int percent = (int) ((mActivity.mValueNow + mActivity.mIncrease*0.5)/10);
                // Advances by half of mIncrease, truncated to int: with mValueNow 200 and
                // mIncrease 40, progress is 220 and percent is 22.
                final int progress = (int) (mActivity.mValueNow + mActivity.mIncrease*0.5);

                mActivity.runOnUiThread(new Runnable() {
                    public void run() {
                        //agregar al divLinear
                        mActivity.mSynchronization_LinearLayoutItems.addView(ToolsSync.SetElementSync("RUTAS: ", "Completa",mActivity));
                        //Aplicar el avance para el porcentaje
                        mActivity.mTextViewPorcentage.setText(String.valueOf(percent)+" %");

                        //Aplicar el avance
                        mActivity.mSynchro_bar.setProgress(progress);
                        // mValueNow changes only when this runnable runs on the UI thread, so the
                        // next step's calculation depends on it having run.
                        mActivity.mValueNow = progress;
                    }
                });
            }
        }
        catch (Exception ex)
        {
            mActivity.errorOccurred = true;
            mActivity.error = "Problema al guardar la Configuración de Activaciones.";
            mActivity.sendMessageError();
        }
        // Returns true even after an error; the outcome is carried by errorOccurred instead.
        return true;
    }


    @Override
    protected void onPostExecute(Boolean resp) {
    }
}
