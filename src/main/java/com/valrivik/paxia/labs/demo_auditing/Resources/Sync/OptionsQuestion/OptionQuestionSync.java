/*
 * Fetches the question options for the current user from the web service and hands them to the
 * save task, as the first half of the option step on the synchronization screen. The caller sets
 * mActivity and then calls execute. doInBackground updates the status labels, makes the call and
 * advances the progress bar. onPostExecute runs on the main thread and starts OptionQuestionSave
 * with the returned list. Both halves share the activity's error flag, counters and views, so once
 * the flag is set, neither half does any more work.
 */
package com.valrivik.paxia.labs.demo_auditing.Resources.Sync.OptionsQuestion;

import android.os.AsyncTask;

import com.valrivik.paxia.labs.demo_auditing.R;
import com.valrivik.paxia.labs.demo_auditing.app.activities.SynchronizationActivity;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.Option;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.webservice.Facade_WebServices;

import java.util.ArrayList;
import java.util.List;

// Sincronizacion de los tipos de Opcion de Preguntas
public class OptionQuestionSync extends AsyncTask<String, String, List<Option>> {
    // Variables globales
    public SynchronizationActivity mActivity;

    @Override
    protected List<Option> doInBackground(String... strings) {
        // Obtener los datos por web service
        List<Option> list = new ArrayList<>();
        try {
            // When a previous step failed, the empty list is returned and onPostExecute starts
            // nothing.
            if(!mActivity.errorOccurred) {
                // Actualizar la vista
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mActivity.mTextViewProcess.setText(mActivity.getString(R.string.sync_label_getinformation));
                        mActivity.mTextViewSubProcess.setText(mActivity.getString(R.string.sync_que_opt_lbl_get));
                        mActivity.mTextViewCatalog.setText(mActivity.getString(R.string.sync_que_opt_lbl_items));
                    }
                });
                // Invocar el web service
                list = Facade_WebServices.GetOption( mActivity.mUserID, mActivity.isComplete, mActivity.mSynchronizationDate );
                // Incremento de la barra de progreso y porcentaje
                final int percent = (int) ((mActivity.mValueNow + (mActivity.mIncrease * 0.5)) / 10);
                // Adds half of mIncrease; OptionQuestionSave adds the other half, starting from
                // the mValueNow that this runnable stores.
                final int progress = (int) (mActivity.mValueNow + (mActivity.mIncrease * 0.5));
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mActivity.mTextViewPorcentage.setText(String.valueOf(percent) + " %");
                        mActivity.mSynchro_bar.setProgress(progress);
                        mActivity.mValueNow = progress;
                    }
                });
            }
        } catch (Exception ex) {
            // Definir el error
            mActivity.errorOccurred = true;
            mActivity.error = mActivity.getString(R.string.sync_que_opt_lbl_error_get);
            // If the call throws, the list keeps its empty default, but the flag set here stops
            // onPostExecute from using it.
            mActivity.sendMessageError();
        }
        // Regresar los resultados obtenidos
        return list;
    }

    @Override
    protected void onPostExecute(List<Option> elements) {
        try {
            // Runs on the main thread; any exception while creating or starting the save task is
            // caught and ignored, and errorOccurred is left unchanged.
            if(!mActivity.errorOccurred) {
                // Guardar los tipos de opciones de preguntas
                OptionQuestionSave optionQuestionSave = new OptionQuestionSave();
                optionQuestionSave.mActivity = mActivity;
                optionQuestionSave.mElements = elements;
                // execute starts the save as a separate background task; this task finishes
                // without waiting for it.
                optionQuestionSave.execute();
            }
        } catch (Exception ex) {

        }
    }
}
