/*
 * Downloads the supervisor catalog for the current user as the first half of the supervisor step
 * in a synchronization run. It shows the download stage on the activity's labels, then calls the
 * web service with the user ID, mSynchronizationDate and isComplete. It then adds half of
 * mIncrease to the shared progress. If no error is flagged, onPostExecute passes the list to
 * SupervisorSave, which stores it.
 */
package com.valrivik.paxia.labs.demo_auditing.Resources.Sync.Supervisor;

import android.os.AsyncTask;

import com.valrivik.paxia.labs.demo_auditing.R;
import com.valrivik.paxia.labs.demo_auditing.app.activities.SynchronizationActivity;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.Supervisor;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.webservice.Facade_WebServices;

import java.util.ArrayList;
import java.util.List;

public class SupervisorSync extends AsyncTask<String, String, List<Supervisor>> {

    /* Instances */
    public SynchronizationActivity mActivity;

    @Override
    protected List<Supervisor> doInBackground(String... params) {

        // Empty by default, so an early return or a failed fetch still gives onPostExecute a
        // non-null list.
        List<Supervisor> elements = new ArrayList<>();

        try {
            /*-Valida si existe algún error para continuar con el proceso-*/
            if (mActivity.errorOccurred) {
                return elements;
            }
            //*---------------------------------------------------------*//

            /*-Mensaje --*/
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mActivity.mTextViewProcess.setText(mActivity.getString(R.string.sync_label_getinformation));
                    mActivity.mTextViewSubProcess.setText(mActivity.getString(R.string.sync_super_lbl_get));
                    mActivity.mTextViewCatalog.setText(mActivity.getString(R.string.sync_super_lbl_items));
                }
            });
            //*----------*//

            /*-Recepción de información-*/
            elements = Facade_WebServices.GetSupervisors(
                    mActivity.mUserID,
                    mActivity.mSynchronizationDate,
                    mActivity.isComplete);
            //*--------------------------*//

            /*-Porcentaje-*/
            final int porcent = (int) ((mActivity.mValueNow + (mActivity.mIncrease * 0.5)) / 10);
            final int progress = (int) (mActivity.mValueNow + (mActivity.mIncrease * 0.5));
            //*------------*//

            /*-Porcentaje y barra de progreso-*/
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mActivity.mTextViewPorcentage.setText(String.valueOf(porcent) + " %");
                    mActivity.mSynchro_bar.setProgress(progress);
                    // Queued before doInBackground returns, so SupervisorSave starts from this
                    // value.
                    mActivity.mValueNow = progress;
                }
            });
            //*----------------------------------*//
        } catch (Exception ex) {
            // The flag makes onPostExecute skip the save step.
            mActivity.errorOccurred = true;
            mActivity.error = mActivity.getString(R.string.sync_super_lbl_error_get);
            //## Enviar mensaje de error
            mActivity.sendMessageError();
        }

        return elements;
    }

    @Override
    protected void onPostExecute(List<Supervisor> Elements) {

        try {
            /*-Validar si existe algún error para continuar con el proceso-*/
            if (!mActivity.errorOccurred) {

                /*-Guardar la información recibida-*/
                SupervisorSave updateAsync = new SupervisorSave();
                updateAsync.mActivity = mActivity;
                updateAsync.mElements = Elements;
                updateAsync.execute();
            }
        } catch (Exception ex) {
        }

    }

}
