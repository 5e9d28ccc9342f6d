/*
 * First stage of the activation configuration step: it shows status text, clears the
 * Repository_ActivationStores data and advances the progress bar by half of mIncrease. It then
 * hands its result list to an ActivationConfigSave task, which adds the other half. The list it
 * returns is created empty and nothing in doInBackground fills it, so the save stage receives an
 * empty list. Errors are recorded on the shared SynchronizationActivity fields rather than in the
 * task result, and onPostExecute checks that flag before continuing the chain.
 */
package com.valrivik.paxia.labs.demo_auditing.Resources.Sync_Partial.ActivationConfig;

import android.os.AsyncTask;

import com.valrivik.paxia.labs.demo_auditing.app.activities.SynchronizationActivity;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.ActivationConfig;
import com.valrivik.paxia.labs.demo_auditing.data.repositories.sqlite.Repository_ActivationStores;

import java.util.ArrayList;
import java.util.List;

public class ActivationConfigSync extends AsyncTask<String, String, List<ActivationConfig>> {

    /**
     * Must be assigned before execute(); every read and UI update goes through it.
     */
    public SynchronizationActivity mActivity;

    @Override
    protected List<ActivationConfig> doInBackground(final String... params) {
        // Created before the try so a non-null, empty list is returned even when an exception is
        // caught.
        List<ActivationConfig> mElements = new ArrayList<>();
        try
        {
            if (!mActivity.errorOccurred){
                mActivity.runOnUiThread(new Runnable() {
                    public void run() {
                        mActivity.mTextViewProcess.setText("Obteniendo información");
                        mActivity.mTextViewSubProcess.setText("Consultando Configuración de Activación");
                        mActivity.mTextViewCatalog.setText("Configuración de Activación");
                    }
                });

                //Borrar los elementos anteriores
                Repository_ActivationStores objRepository = new Repository_ActivationStores();
                // Deletes all stored rows before the save stage runs.
                objRepository.deleteAll(mActivity);

                //Avanzar
                final int percent = (int) ((mActivity.mValueNow + mActivity.mIncrease*0.5)/10);
                // Same half-step formula as the save stage, e.g. mValueNow 100 and mIncrease 30
                // give progress 115 and percent 11.
                final int progress = (int) (mActivity.mValueNow + mActivity.mIncrease*0.5);
                mActivity.runOnUiThread(new Runnable() {
                    public void run() {
                        //Aplicar el avance para el porcentaje
                        mActivity.mTextViewPorcentage.setText(String.valueOf(percent)+" %");

                        //Aplicar el avance
                        mActivity.mSynchro_bar.setProgress(progress);
                        mActivity.mValueNow = progress;
                    }
                });
            }
        }
        catch (Exception ex)
        {
            mActivity.errorOccurred = true;
            mActivity.error = "Problema al obtener la Configuración de activación.";
            mActivity.sendMessageError();
        }
        return  mElements;


    }



    @Override
    protected void onPostExecute(List<ActivationConfig> mElements) {
        try {

            // onPostExecute runs on the UI thread after doInBackground, so an errorOccurred set in
            // the catch above stops the chain here.
            if (!mActivity.errorOccurred){

                ActivationConfigSave localProcess = new ActivationConfigSave();
                localProcess.mActivity = mActivity;
                localProcess.mElements = mElements;
                // An AsyncTask instance can be executed only once, hence a fresh
                // ActivationConfigSave for each run.
                localProcess.execute();
            }
        } catch (Exception ignored) { }

    }
}
