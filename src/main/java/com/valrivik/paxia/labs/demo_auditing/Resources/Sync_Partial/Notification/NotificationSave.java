/*
 * Writes a list of notifications, and the stores attached to each, into local storage on a
 * background thread. It then moves the activity's shared progress bar forward by half of
 * mIncrease. It does its work only while the activity's errorOccurred flag is false, and it adds
 * rows for the item count and for completion to the activity's item list. Any exception becomes
 * the activity's error state instead of leaving the method.
 */
package com.valrivik.paxia.labs.demo_auditing.Resources.Sync_Partial.Notification;

import android.os.AsyncTask;

import com.valrivik.paxia.labs.demo_auditing.Resources.Sync.ToolsSync;
import com.valrivik.paxia.labs.demo_auditing.app.activities.SynchronizationActivity;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.Notification;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_Notification;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_NotificationStores;

import java.util.List;

public class NotificationSave extends AsyncTask<String, String, Boolean> {

    /**
     * Both fields must be set before execute(); NotificationSync assigns them in its
     * onPostExecute.
     */
    SynchronizationActivity mActivity;
    List<Notification> mElements;

    @Override
    protected Boolean doInBackground(String... strings) {

        try {
            if (!mActivity.errorOccurred) {

                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mActivity.mSynchronization_LinearLayoutItems.addView(ToolsSync.SetElementSync("NOTIFICACIONES: ",
                                String.valueOf(mElements.size()), mActivity));

                        //Actualizar texto de los labels de nombre proceso, sub proceso y catalogo.
                        mActivity.mTextViewProcess.setText("Registrando información");
                        mActivity.mTextViewSubProcess.setText("Guardando Notificationes");
                        mActivity.mTextViewCatalog.setText("Notificationes");
                    }
                });

                //Guardar Elementos.
                try {
                    List<Notification> elements = mElements;

                    for (Notification notification: mElements) {
                        // Each notification's stores are inserted before any notification is. If
                        // one store insert throws, the loop stops and this call inserts no
                        // notifications.
                        Facade_NotificationStores.insertAll(mActivity, notification.getLsStores());
                    }

                    Facade_Notification.insertAll(mActivity, elements);
                } catch (Exception e) {
                    e.printStackTrace();
                    // Rethrowing passes the failure to the outer catch, so errorOccurred is set
                    // and later steps skip their work.
                    throw e;
                }

                //Efecto para las barras de progreso.
                int porcent;
				int progres;

                // Adds half of mIncrease to the current value. With mValueNow 40 and mIncrease 10,
                // progres is 45 and porcent is 4.
                porcent = (int) ((mActivity.mValueNow + (mActivity.mIncrease * 0.5)) / 10);
                progres = (int) (mActivity.mValueNow  + (mActivity.mIncrease * 0.5));
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        //Linear Layout.
                        mActivity.mSynchronization_LinearLayoutItems.addView(ToolsSync.SetElementSync("NOTIFICACIONES: ",
                                "Completa", mActivity));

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
            mActivity.error = "Problema al guardar los Notificationes.";
            mActivity.sendMessageError();
        }

        // Returns true even after an error; failure is reported only through errorOccurred.
        return true;
    }

    @Override
    protected void onPostExecute(Boolean aBoolean) {

    }
}
