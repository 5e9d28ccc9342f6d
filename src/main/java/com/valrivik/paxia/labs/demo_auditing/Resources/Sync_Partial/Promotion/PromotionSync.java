/*
 * Runs the fetch step for promotions. On a background thread it sets the labels and moves the
 * shared progress forward by half of mIncrease. Back on the UI thread, it hands its list to
 * PromotionSave if no error is flagged. Failures travel between the steps through the activity's
 * errorOccurred, error and sendMessageError rather than through the task result.
 */
package com.valrivik.paxia.labs.demo_auditing.Resources.Sync_Partial.Promotion;

import android.os.AsyncTask;

import com.valrivik.paxia.labs.demo_auditing.app.activities.SynchronizationActivity;
import com.valrivik.paxia.labs.demo_auditing.data.entities.Process.PromotionDetail;

import java.util.ArrayList;
import java.util.List;

public class PromotionSync extends AsyncTask<String, String, List<PromotionDetail>> {

    /**
     * Set by the caller before execute(); the same activity is passed on to PromotionSave.
     */
    public  SynchronizationActivity mActivity;

    @Override
    protected List<PromotionDetail> doInBackground(String... strings) {

        List<PromotionDetail> lsElements = new ArrayList<>();

        try {
            //Si no existe un error, realizar sincronizacion.
            if (!mActivity.errorOccurred) {
                // Posted from the worker thread, so the labels change after this method has
                // already moved on.
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        //Actualizar texto de los labels de nombre proceso, sub proceso y catalogo.
                        mActivity.mTextViewProcess.setText("Obteniendo Promociones");
                        mActivity.mTextViewSubProcess.setText("Consultando Promociones");
                        mActivity.mTextViewCatalog.setText("Promociones");
                    }
                });

                //Efecto para las barras de progreso.
                final int porcent = (int) ((mActivity.mValueNow + (mActivity.mIncrease * 0.5)) / 10);
                final int progres = (int) (mActivity.mValueNow  + (mActivity.mIncrease * 0.5));

                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        //Porcentage.
                        mActivity.mTextViewPorcentage.setText(String.valueOf(porcent) + " %");

                        //Progress bar.
                        mActivity.mSynchro_bar.setProgress(progres);

                        // The save step reads mValueNow as the base for its own half step.
                        mActivity.mValueNow = progres;
                    }
                });

            }
        } catch (Exception error) {
            mActivity.errorOccurred = true;
            mActivity.error = "Problema al obtener las promociones.";
            mActivity.sendMessageError();
        }

        return lsElements;
    }

    @Override
    protected void onPostExecute(List<PromotionDetail> lsElements) {
        try {
            // The error check is repeated because the background work may have failed; the save
            // step is not started when it did.
            if (!mActivity.errorOccurred) {
                PromotionSave elementSave = new PromotionSave();
                elementSave.mActivity = mActivity;
                elementSave.mElements = lsElements;
                elementSave.execute();
            }
        } catch (Exception ignored) {

        }
    }
}
