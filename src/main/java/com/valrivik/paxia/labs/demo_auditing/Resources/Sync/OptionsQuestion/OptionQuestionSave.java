/*
 * Records the question options that the fetch task downloaded into the local database, as the
 * second half of the option step on the synchronization screen, and advances that screen's
 * progress bar. The matching fetch task starts it from its completion handler and fills both
 * fields before calling execute. Every change to the screen is posted to the activity's main
 * thread, while the insert itself runs on the background thread. The error flag on the activity
 * decides whether any work is done, and this task sets it on failure, so a failure here also stops
 * any later step that checks it.
 */
package com.valrivik.paxia.labs.demo_auditing.Resources.Sync.OptionsQuestion;

import android.os.AsyncTask;

import com.valrivik.paxia.labs.demo_auditing.R;
import com.valrivik.paxia.labs.demo_auditing.Resources.Sync.ToolsSync;
import com.valrivik.paxia.labs.demo_auditing.app.activities.SynchronizationActivity;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.Option;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_Options;

import java.util.List;

// Tipos de Opcion de Preguntas hacia la db
class OptionQuestionSave extends AsyncTask<String, String, Boolean> {
    /**
     * Assigned by the starting task; holds the labels, progress counters and error state that
     * every sync step reads and writes.
     */
    SynchronizationActivity mActivity;
    /**
     * Options returned by the web service fetch; its size is shown as the item count before
     * saving.
     */
    List<Option> mElements;

    @Override
    protected Boolean doInBackground(String... strings) {
        try {
            // When an earlier step already failed, nothing is shown or saved and the task still
            // returns true.
            if(!mActivity.errorOccurred) {
                // Actualizar la vista con el total de opciones a sincronizar
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mActivity.mSynchronization_LinearLayoutItems.addView(
                                ToolsSync.SetElementSync(
                                        mActivity.getString(R.string.sync_que_opt_lbl_upper),
                                        String.valueOf(mElements.size()),
                                        mActivity)
                        );
                        mActivity.mTextViewProcess.setText(mActivity.getString(R.string.sync_label_reginformation));
                        mActivity.mTextViewSubProcess.setText(mActivity.getString(R.string.sync_que_opt_lbl_save));
                        mActivity.mTextViewCatalog.setText(mActivity.getString(R.string.sync_que_opt_lbl_items));
                    }
                });
                // Guardar los tipos de opciones de preguntas
                Facade_Options.insertAll( mActivity, mElements );
                // Incremento de la barra de progreso y porcentaje
                final int percent = (int) ((mActivity.mValueNow + (mActivity.mIncrease * 0.5)) / 10);
                // Each half of the step adds half of mIncrease, so fetch and save together move
                // the bar by about one mIncrease; mValueNow 300 and mIncrease 40 give progress 320
                // and percent 32, while 305 and 3 give 306.5, stored as 306, with percent 30.
                final int progress = (int) (mActivity.mValueNow + (mActivity.mIncrease * 0.5));
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mActivity.mSynchronization_LinearLayoutItems.addView(
                                ToolsSync.SetElementSync(
                                        mActivity.getString(R.string.sync_que_opt_lbl_upper),
                                        mActivity.getString(R.string.sync_label_complete),
                                        mActivity)
                        );
                        mActivity.mTextViewPorcentage.setText(String.valueOf(percent) + " %");
                        mActivity.mSynchro_bar.setProgress(progress);
                        // The counter changes only when this posted runnable runs, so a step that
                        // reads mValueNow sees the new value only after that.
                        mActivity.mValueNow = progress;
                    }
                });
            }
        } catch (Exception ex) {
            // Definir el error
            mActivity.errorOccurred = true;
            mActivity.error = mActivity.getString(R.string.sync_que_opt_lbl_error_save);
            // The flag and error text are set on the background thread before sendMessageError is
            // called.
            mActivity.sendMessageError();
        }
        // The result is always true and onPostExecute ignores it, so no further task is chained
        // from here.
        return true;
    }

    @Override
    protected void onPostExecute(Boolean aBoolean) {
    }
}
