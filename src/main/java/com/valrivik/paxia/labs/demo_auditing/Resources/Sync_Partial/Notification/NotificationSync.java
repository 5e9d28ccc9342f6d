/*
 * Runs the fetch step for notifications on a background thread, then starts NotificationSave with
 * the list this step returns. While no error is flagged on the activity, it updates the process
 * labels and moves the shared progress by half of mIncrease. The save step then adds the other
 * half, so the two steps together move it by roughly one increment. A failure here sets the
 * activity's error state, which keeps the save step from being started.
 */
package com.valrivik.paxia.labs.demo_auditing.Resources.Sync_Partial.Notification;

import android.os.AsyncTask;

import com.valrivik.paxia.labs.demo_auditing.app.activities.SynchronizationActivity;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.Notification;

import java.util.ArrayList;
import java.util.List;

public class NotificationSync extends AsyncTask<String, String, List<Notification>> {

    /**
     * Must be set before execute(); every step reads and writes the activity's shared fields
     * through it.
     */
    public  SynchronizationActivity mActivity;

    @Override
    protected List<Notification> doInBackground(String... strings) {

        // This list, created before the try block, is the one handed to NotificationSave; nothing
        // in this method adds to it.
        List<Notification> lsElements = new ArrayList<>();

        try {
            //Si no existe un error, realizar sincronizacion.
            if (!mActivity.errorOccurred) {
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        //Actualizar texto de los labels de nombre proceso, sub proceso y catalogo.
                        mActivity.mTextViewProcess.setText("Obteniendo información");
                        mActivity.mTextViewSubProcess.setText("Consultando Notificationes");
                        mActivity.mTextViewCatalog.setText("Notificationes");
                    }
                });

                //Efecto para las barras de progreso.
                final int porcent = (int) ((mActivity.mValueNow + (mActivity.mIncrease * 0.5)) / 10);
                // Computed on the background thread from mValueNow, while mValueNow itself is
                // written only inside the UI runnable below.
                final int progres = (int) (mActivity.mValueNow  + (mActivity.mIncrease * 0.5));

                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        //Porcentage.
                        mActivity.mTextViewPorcentage.setText(String.valueOf(porcent) + " %");

                        //Progress bar.
                        mActivity.mSynchro_bar.setProgress(progres);

                        mActivity.mValueNow = progres;
                    }
                });
            }
        } catch (Exception error) {
            mActivity.errorOccurred = true;
            mActivity.error = "Problema al obtener los Notificationes.";
            mActivity.sendMessageError();
        }

        return lsElements;
    }

    @Override
    protected void onPostExecute(List<Notification> lsElements) {
        try {
            // Checked again because doInBackground may have set the error flag; the save task is
            // started only from here, on the UI thread.
            if (!mActivity.errorOccurred) {
                NotificationSave elementSave = new NotificationSave();
                elementSave.mActivity = mActivity;
                elementSave.mElements = lsElements;
                elementSave.execute();
            }
        } catch (Exception ignored) {

        }
    }
}
