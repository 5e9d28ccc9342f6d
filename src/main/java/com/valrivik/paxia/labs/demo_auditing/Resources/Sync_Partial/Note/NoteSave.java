/*
 * Second stage of the notes step of a synchronization run: on a background thread it inserts the
 * notes list received from NoteSync through Facade_Note. It also posts a count row, status text
 * and a progress advance to the SynchronizationActivity on the UI thread. It shares errorOccurred,
 * mValueNow and mIncrease with the other steps on that activity, and chains nothing after it.
 */
package com.valrivik.paxia.labs.demo_auditing.Resources.Sync_Partial.Note;

import android.os.AsyncTask;

import com.valrivik.paxia.labs.demo_auditing.Resources.Sync.ToolsSync;
import com.valrivik.paxia.labs.demo_auditing.app.activities.SynchronizationActivity;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.Note;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_Note;

import java.util.List;

public class NoteSave extends AsyncTask<String, String, Boolean> {

    SynchronizationActivity mActivity;
    /**
     * Package-private; NoteSync assigns both before execute().
     */
    List<Note> mElements;

    @Override
    protected Boolean doInBackground(final String... params) {
        try
        {
            if(!mActivity.errorOccurred){
                mActivity.runOnUiThread(new Runnable() {
                    public void run() {
                        //agregar al divLinear
                        mActivity.mSynchronization_LinearLayoutItems.addView(ToolsSync.SetElementSync("NOTAS: ", String.valueOf(mElements.size()),mActivity));
                        mActivity.mTextViewProcess.setText("Registrando información");
                        mActivity.mTextViewSubProcess.setText("Guardando Notas");
                        mActivity.mTextViewCatalog.setText("Notas");
                    }
                });

                //agregar el listado de todas las notas a la base de datos
                Facade_Note.insertAll(mActivity,mElements);

                //Avanzar
                final int percent = (int) ((mActivity.mValueNow + mActivity.mIncrease*0.5)/10);
                // Truncation drops fractions: mValueNow 225 and mIncrease 15 give 232.5, so
                // progress is 232 and percent is 23.
                final int progress = (int) (mActivity.mValueNow + mActivity.mIncrease*0.5);
                mActivity.runOnUiThread(new Runnable() {
                    public void run() {
                        //agregar al divLinear
                        mActivity.mSynchronization_LinearLayoutItems.addView(ToolsSync.SetElementSync("NOTAS: ", "Completa",mActivity));
                        //Aplicar el avance para el porcentaje
                        mActivity.mTextViewPorcentage.setText(String.valueOf(percent)+" %");

                        //Aplicar el avance
                        mActivity.mSynchro_bar.setProgress(progress);
                        // Stores the advanced value so the next step builds on it.
                        mActivity.mValueNow = progress;
                    }
                });
            }
        }
        catch (Exception ex)
        {
            // Also reached when insertAll throws; the flag makes later steps skip their work.
            mActivity.errorOccurred = true;
            mActivity.error = "Problema al guardar las Notas.";
            mActivity.sendMessageError();
        }
        // Returns true even after an error; errorOccurred carries the outcome.
        return true;
    }


    @Override
    protected void onPostExecute(Boolean resp) {
    }
}
