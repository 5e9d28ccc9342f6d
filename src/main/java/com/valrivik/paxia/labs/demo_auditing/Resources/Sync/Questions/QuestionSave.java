/*
 * Writes a list of questions fetched by QuestionSync into the local SQLite store on a background
 * thread, reporting each stage to the SynchronizationActivity. Before the insert it adds a row
 * with the number of questions received and sets the three status labels. After the insert it adds
 * a completion row and advances the shared progress bar and percentage. All state it reads and
 * writes lives on mActivity, and the errorOccurred flag there decides whether any of this runs.
 * mActivity and mElements must be set before execute, as QuestionSync.onPostExecute does.
 */
package com.valrivik.paxia.labs.demo_auditing.Resources.Sync.Questions;

import android.os.AsyncTask;

import com.valrivik.paxia.labs.demo_auditing.R;
import com.valrivik.paxia.labs.demo_auditing.Resources.Sync.ToolsSync;
import com.valrivik.paxia.labs.demo_auditing.app.activities.SynchronizationActivity;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.Question;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_Question;

import java.util.List;

class QuestionSave extends AsyncTask<String, String, Boolean> {
    SynchronizationActivity mActivity;
    List<Question> mElements;

    @Override
    protected Boolean doInBackground(String... Ids) {
        try {
            // If an earlier sync step already failed, nothing is inserted or shown and the task
            // still returns true.
            if (!mActivity.errorOccurred) {

                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mActivity.mSynchronization_LinearLayoutItems.addView(ToolsSync.SetElementSync(mActivity.getString(R.string.sync_question_lbl_upper), String.valueOf(mElements.size()), mActivity));

                        mActivity.mTextViewProcess.setText(mActivity.getString(R.string.sync_label_reginformation));
                        mActivity.mTextViewSubProcess.setText(mActivity.getString(R.string.sync_question_lbl_save));
                        mActivity.mTextViewCatalog.setText(mActivity.getString(R.string.sync_question_lbl_items));
                    }
                });

                // Runs on the background thread; if the insert throws, the completion row and
                // progress update are skipped and control goes to the catch block.
                Facade_Question.insertAll(mActivity, mElements);

                // Advance by half a step; the shown percentage is the progress divided by 10
                final int Porcent = (int) (((double) mActivity.mValueNow + ((double) (mActivity.mIncrease) * 0.50)) / 10);
                // Example: mValueNow 200 and mIncrease 100 give ViewProgress 250 and Porcent 25;
                // the cast truncates, so 201 plus 12.5 gives 213.
                final int ViewProgress = (int) ((double) mActivity.mValueNow + ((double) (mActivity.mIncrease) * 0.50));

                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mActivity.mSynchronization_LinearLayoutItems.addView(ToolsSync.SetElementSync(mActivity.getString(R.string.sync_question_lbl_upper), mActivity.getString(R.string.sync_label_complete), mActivity));
                        mActivity.mTextViewPorcentage.setText(String.valueOf(Porcent) + " %");
                        mActivity.mSynchro_bar.setProgress(ViewProgress);

                        // The new base is stored on the UI thread so the next catalog's step
                        // starts from it.
                        mActivity.mValueNow = ViewProgress;
                    }
                });
            }

        } catch (Exception ex) {
            // Once this flag is set, every later task that checks errorOccurred skips its work.
            mActivity.errorOccurred = true;
            mActivity.error = mActivity.getString(R.string.sync_question_lbl_error_save);
            mActivity.sendMessageError();
        }
        return true;
    }

    @Override
    protected void onPostExecute(final Boolean success) {

    }


}
