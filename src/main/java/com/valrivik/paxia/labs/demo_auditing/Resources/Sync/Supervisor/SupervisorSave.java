/*
 * Saves the supervisors downloaded by SupervisorSync and reports the step on the synchronization
 * screen. On a background thread it adds a log row with the item count and switches the status
 * labels to saving. It then stores the list through Facade_Supervisor, adds a completion row and
 * moves the shared progress forward by the second half of mIncrease. On any failure it sets the
 * activity's errorOccurred flag, stores an error text and sends the error message. The result is
 * always true and onPostExecute does nothing.
 */
package com.valrivik.paxia.labs.demo_auditing.Resources.Sync.Supervisor;

import android.os.AsyncTask;

import com.valrivik.paxia.labs.demo_auditing.R;
import com.valrivik.paxia.labs.demo_auditing.Resources.Sync.ToolsSync;
import com.valrivik.paxia.labs.demo_auditing.app.activities.SynchronizationActivity;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.Supervisor;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_Supervisor;

import java.util.List;

public class SupervisorSave extends AsyncTask<String, String, Boolean> {

    /* Instances */
    SynchronizationActivity mActivity;

    /* Data*/
    List<Supervisor> mElements;

    @Override
    protected Boolean doInBackground(String... params) {

        try {
            /*-Valida si existe algún error para continuar con el proceso-*/
            if (mActivity.errorOccurred) {
                // A previous step already failed, so nothing is stored and the progress stays
                // where it was.
                return true;
            }
            //*---------------------------------------------------------*//

            /*-Nombre del catálogo-*/
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mActivity.mSynchronization_LinearLayoutItems.addView(
                            ToolsSync.SetElementSync(
                                    mActivity.getString(R.string.sync_super_lbl_upper),
                                    String.valueOf(mElements.size()),
                                    mActivity));

                    mActivity.mTextViewProcess.setText(mActivity.getString(R.string.sync_label_reginformation));
                    mActivity.mTextViewSubProcess.setText(mActivity.getString(R.string.sync_super_lbl_save));
                    mActivity.mTextViewCatalog.setText(mActivity.getString(R.string.sync_super_lbl_items));
                }
            });
            //*---------------*//

            /*-Guardado de información-*/
            try {
                // An exception here is printed and passed on to the outer handler, which sets
                // errorOccurred.
                Facade_Supervisor.addSupervisorComplete(mActivity, mElements);
            } catch (Exception ex) {
                ex.printStackTrace();
                throw ex;
            }
            //*--------------------------*//

            /*-Porcentaje-*/
            final int porcent = (int) ((mActivity.mValueNow + (mActivity.mIncrease * 0.5)) / 10);
            final int progress = (int) (mActivity.mValueNow + (mActivity.mIncrease * 0.5));
            //*------------*//

            /*-Porcentaje y barra de progreso-*/
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mActivity.mSynchronization_LinearLayoutItems.addView(
                            ToolsSync.SetElementSync(
                                    mActivity.getString(R.string.sync_super_lbl_upper),
                                    mActivity.getString(R.string.sync_label_complete),
                                    mActivity));

                    mActivity.mTextViewPorcentage.setText(String.valueOf(porcent) + " %");
                    mActivity.mSynchro_bar.setProgress(progress);
                    // Kept as the starting point for the next catalog's progress.
                    mActivity.mValueNow = progress;
                }
            });
            //*----------------------------------*//
        } catch (Exception ex) {
            // Also reached when the supervisor save rethrows; failures inside the posted runnables
            // happen on the UI thread and do not come here.
            mActivity.errorOccurred = true;
            mActivity.error = mActivity.getString(R.string.sync_super_lbl_error_save);
            //## Enviar mensaje de error
            mActivity.sendMessageError();
        }

        return true;
    }

    @Override
    protected void onPostExecute(Boolean aBoolean) {

    }

}
