/*
 * Fetches the question list from the web service for the activity's user, completeness flag and
 * synchronization date, then hands it to a QuestionSave task. doInBackground sets the status
 * labels, makes the call and moves the shared progress forward by half of mIncrease. onPostExecute
 * runs on the UI thread and starts the save only while no error is flagged. With QuestionSave's
 * own half step, the question catalog moves the bar by about one mIncrease, less any fraction lost
 * to truncation in each half.
 */
package com.valrivik.paxia.labs.demo_auditing.Resources.Sync.Questions;

import android.os.AsyncTask;

import com.valrivik.paxia.labs.demo_auditing.R;
import com.valrivik.paxia.labs.demo_auditing.app.activities.SynchronizationActivity;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.Question;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.webservice.Facade_WebServices;

import java.util.ArrayList;
import java.util.List;

public class QuestionSync extends AsyncTask<String, String, List<Question>> {

    public SynchronizationActivity mActivity;

    @Override
    protected List<Question> doInBackground(String... Ids) {
        // Starts empty, so a skipped or failed fetch returns this empty list.
        List<Question> itemsReturn = new ArrayList<>();

        try {
            if (!mActivity.errorOccurred) {
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        mActivity.mTextViewProcess.setText(mActivity.getString(R.string.sync_label_getinformation));
                        mActivity.mTextViewSubProcess.setText(mActivity.getString(R.string.sync_question_lbl_get));
                        mActivity.mTextViewCatalog.setText(mActivity.getString(R.string.sync_question_lbl_items));
                    }
                });

                // This network call blocks the background thread; if it throws, the progress step
                // below does not happen.
                itemsReturn = Facade_WebServices.GetQuestion(mActivity.mUserID, mActivity.isComplete, mActivity.mSynchronizationDate);
                // Advance by half a step; the shown percentage is the progress divided by 10
                final int Porcent = (int) (((double) mActivity.mValueNow + ((double) (mActivity.mIncrease) * 0.50)) / 10);
                // Example: mValueNow 0 and mIncrease 50 give ViewProgress 25 and a shown
                // percentage of 2.
                final int ViewProgress = (int) ((double) mActivity.mValueNow + ((double) (mActivity.mIncrease) * 0.50));

                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        mActivity.mTextViewPorcentage.setText(String.valueOf(Porcent) + " %");
                        mActivity.mSynchro_bar.setProgress(ViewProgress);

                        mActivity.mValueNow = ViewProgress;
                    }
                });
            }
        } catch (Exception ex) {
            // The flag stops QuestionSave from being started in onPostExecute and stops later
            // tasks that check it.
            mActivity.errorOccurred = true;
            mActivity.error = mActivity.getString(R.string.sync_question_lbl_error_get);
            mActivity.sendMessageError();
        }
        return itemsReturn;
    }

    @Override
    protected void onPostExecute(final List<Question> mElements) {
        try {
            // The flag is checked again because doInBackground may have set it; an empty fetched
            // list still starts a save, which then shows a count of 0.
            if (!mActivity.errorOccurred) {
                QuestionSave questionSave = new QuestionSave();
                questionSave.mActivity = mActivity;
                questionSave.mElements = mElements;
                // The save task reads these fields on its own background thread, so they are
                // assigned before execute.
                questionSave.execute();
            }

        } catch (Exception ex) {

        }

    }
}
