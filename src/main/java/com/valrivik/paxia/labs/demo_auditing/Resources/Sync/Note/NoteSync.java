/*
 * Downloads the user's notes from the web service on a background thread, then hands them to
 * NoteSave to be stored. It sets the shared activity labels before the request and moves the
 * progress bar forward by half of mIncrease after it. The fetch and the save together therefore
 * advance the bar by one full mIncrease. The save is started from onPostExecute on the UI thread,
 * and only if no step has set errorOccurred.
 */
package com.valrivik.paxia.labs.demo_auditing.Resources.Sync.Note;

import android.os.AsyncTask;

import com.valrivik.paxia.labs.demo_auditing.R;
import com.valrivik.paxia.labs.demo_auditing.app.activities.SynchronizationActivity;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.Note;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.webservice.Facade_WebServices;

import java.util.ArrayList;
import java.util.List;

public class NoteSync extends AsyncTask<String,String,List<Note>> {

    /**
     * Must be set before execute(), since every read and UI update goes through it.
     */
    public SynchronizationActivity mActivity;

    @Override
    protected  List<Note> doInBackground(String... params) {
         // Starts empty, so a skipped or failed fetch still returns a non-null list.
         List<Note> lsResult = new ArrayList<>();
        try {
            if(!mActivity.errorOccurred) {

                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mActivity.mTextViewProcess.setText(mActivity.getString(R.string.sync_label_getinformation));
                        mActivity.mTextViewSubProcess.setText(mActivity.getString(R.string.sync_notes_lbl_get));
                        mActivity.mTextViewCatalog.setText(mActivity.getString(R.string.sync_notes_lbl_items));
                    }
                });

                lsResult = Facade_WebServices.GetNote(mActivity.mUserID,0);

                // This is the same half-step as in NoteSave. For example, mValueNow 300 and
                // mIncrease 100 give progress 350 and 35 %.
                final int porcent = (int) ((mActivity.mValueNow + (mActivity.mIncrease * 0.5))/10);
                final int progress = (int) (mActivity.mValueNow + (mActivity.mIncrease * 0.5));

                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        mActivity.mTextViewPorcentage.setText(String.valueOf(porcent) + " %");
                        mActivity.mSynchro_bar.setProgress(progress);
                        mActivity.mValueNow = progress;
                    }
                });
            }
        }catch (Exception ex){
            // Setting the flag here also stops onPostExecute from starting the save.
            mActivity.errorOccurred = true;
            mActivity.error = mActivity.getString(R.string.sync_notes_lbl_error_get);
            mActivity.sendMessageError();
        }
        return lsResult;
    }

    @Override
    protected void onPostExecute( List<Note> result) {

        try {
            // Checked again because doInBackground may have just set the flag.
            if(!mActivity.errorOccurred) {

                // The save task receives the activity and the fetched list before execute() is
                // called.
                NoteSave MyTask = new NoteSave();
                MyTask.mActivity = mActivity;
                MyTask.mElements = result;
                MyTask.execute();
            }
        }catch (Exception ex){}

    }
}
