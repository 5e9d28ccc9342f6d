/*
 * First stage of the notes step: it shows status text, advances progress by half of mIncrease, and
 * then starts a NoteSave task with its result list, which advances by the other half.
 * doInBackground creates the list empty and does not fill it, so NoteSave receives an empty list
 * and shows a count of zero. Errors are signalled through the shared SynchronizationActivity
 * fields, and onPostExecute continues only when errorOccurred is clear.
 */
package com.valrivik.paxia.labs.demo_auditing.Resources.Sync_Partial.Note;

import android.os.AsyncTask;

import com.valrivik.paxia.labs.demo_auditing.app.activities.SynchronizationActivity;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.Note;

import java.util.ArrayList;
import java.util.List;

public class NoteSync extends AsyncTask<String, String, List<Note>> {

    public SynchronizationActivity mActivity;

    @Override
    protected List<Note> doInBackground(final String... params) {
        // Created before the try so an empty, non-null list is returned even after a caught
        // exception.
        List<Note> mElements = new ArrayList<>();
        try
        {
            if (!mActivity.errorOccurred){
                mActivity.runOnUiThread(new Runnable() {
                    public void run() {
                        mActivity.mTextViewProcess.setText("Obteniendo información");
                        mActivity.mTextViewSubProcess.setText("Consultando Notas");
                        mActivity.mTextViewCatalog.setText("Notas");
                    }
                });

                //Avanzar
                final int percent = (int) ((mActivity.mValueNow + mActivity.mIncrease*0.5)/10);
                // Both values come from mValueNow as it stands now; the runnable below stores
                // progress back into it.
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
            mActivity.error = "Problema al obtener las Notas.";
            mActivity.sendMessageError();
        }
        return  mElements;
    }



    @Override
    protected void onPostExecute(List<Note> mElements) {
        try {
            // Runs on the UI thread after doInBackground, so an error flagged there stops the
            // chain here.
            if (!mActivity.errorOccurred){
                NoteSave localProcess = new NoteSave();
                localProcess.mActivity = mActivity;
                localProcess.mElements = mElements;
                // A new NoteSave per run, since an AsyncTask instance can be executed only once.
                localProcess.execute();
            }
        } catch (Exception ignored) { }
    }

}
