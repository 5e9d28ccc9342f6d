/*
 * Writes a list of notes, fetched by NoteSync, into the local SQLite store on a background thread
 * and reports the step on the shared SynchronizationActivity screen. Before inserting, it posts a
 * row with the item count and the current step labels. After inserting, it posts a completion row
 * and moves the progress bar forward by half of mIncrease. Progress, the error flag and the error
 * text all live on the activity, so every sync task reads and updates that same state.
 */
package com.valrivik.paxia.labs.demo_auditing.Resources.Sync.Note;

import android.os.AsyncTask;

import com.valrivik.paxia.labs.demo_auditing.R;
import com.valrivik.paxia.labs.demo_auditing.Resources.Sync.ToolsSync;
import com.valrivik.paxia.labs.demo_auditing.app.activities.SynchronizationActivity;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.Note;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_Note;

import java.util.List;

public class NoteSave extends AsyncTask<String,String,Boolean> {

    /**
     * The caller sets both fields before execute(). The UI runnable reads mElements.size(), so the
     * list must be assigned first.
     */
    SynchronizationActivity mActivity;
    List<Note> mElements;

    @Override
    protected Boolean doInBackground(String... params) {
        try {
            // If an earlier step failed, errorOccurred is already set and this task does nothing.
            if(!mActivity.errorOccurred) {

                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mActivity.mSynchronization_LinearLayoutItems.addView(ToolsSync.SetElementSync(mActivity.getString(R.string.sync_notes_lbl_upper),String.valueOf(mElements.size()),mActivity));
                        mActivity.mTextViewProcess.setText(mActivity.getString(R.string.sync_label_reginformation));
                        mActivity.mTextViewSubProcess.setText(mActivity.getString(R.string.sync_notes_lbl_save));
                        mActivity.mTextViewCatalog.setText(mActivity.getString(R.string.sync_notes_lbl_items));
                    }
                });

                Facade_Note.insertAll(mActivity,mElements);

                // The percentage is the progress divided by ten, taken before truncation. For
                // example, mValueNow 400 and mIncrease 100 give progress 450 and a shown 45 %.
                final int porcent = (int) ((mActivity.mValueNow + (mActivity.mIncrease * 0.5))/10);
                final int progress = (int) (mActivity.mValueNow + (mActivity.mIncrease * 0.5));

                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mActivity.mSynchronization_LinearLayoutItems.addView(ToolsSync.SetElementSync(mActivity.getString(R.string.sync_notes_lbl_upper),mActivity.getString(R.string.sync_label_complete),mActivity));
                        mActivity.mTextViewPorcentage.setText(String.valueOf(porcent) + " %");
                        mActivity.mSynchro_bar.setProgress(progress);
                        // Storing the new value on the activity lets the next step's
                        // half-increment build on this one.
                        mActivity.mValueNow = progress;
                    }
                });

            }
        }catch (Exception ex){
            // Any insert failure sets the shared flag so later steps skip their work, then shows
            // the save error text.
            mActivity.errorOccurred = true;
            mActivity.error = mActivity.getString(R.string.sync_notes_lbl_error_save);
            mActivity.sendMessageError();
        }
        // Always true, because failure is recorded only through errorOccurred.
        return true;
    }

    /**
     * Nothing is started after the save.
     */
    @Override
    protected void onPostExecute(Boolean o) {

    }
}
