/*
 * Uploads the journeys handed over by JourneyGet on a worker thread. It first shows how many will
 * be sent. It then sends the contents of the file log through Facade_WebServices.SetLog, then
 * sends the journeys with the synchronization date through Facade_Journey.SendInfo. Finally it
 * marks the row complete and moves the progress bar another half of mIncrease. Both mActivity and
 * mElements must be set before execute(), and onPostExecute does nothing, so no further task
 * starts from here.
 */
package com.valrivik.paxia.labs.demo_auditing.Resources.Sync.SaveJourney;

import android.os.AsyncTask;

import com.valrivik.paxia.labs.demo_auditing.R;
import com.valrivik.paxia.labs.demo_auditing.Resources.Log.FileLogManager;
import com.valrivik.paxia.labs.demo_auditing.Resources.Sync.ToolsSync;
import com.valrivik.paxia.labs.demo_auditing.app.activities.SynchronizationActivity;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.Journey;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_Journey;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.webservice.Facade_WebServices;

import java.util.List;

class JourneySave extends AsyncTask<String, String, Boolean> {
    SynchronizationActivity mActivity;
    List<Journey> mElements;

    @Override
    protected Boolean doInBackground(String... param) {
        try {
            if (!mActivity.errorOccurred) {
                mActivity.runOnUiThread(new Runnable() {
                    public void run() {
                        // The same label is added twice, first with the journey count and later
                        // with the completion text, so the list shows both rows.
                        mActivity.mSynchronization_LinearLayoutItems.addView(
                                ToolsSync.SetElementSync(mActivity.getString(R.string.sync_lbl_journeys_sent), String.valueOf(mElements.size()), mActivity));
                        mActivity.mTextViewProcess.setText(mActivity.getString(R.string.sync_label_sendinformation));
                        mActivity.mTextViewSubProcess.setText(mActivity.getString(R.string.sync_lbl_send_journeys));
                        mActivity.mTextViewCatalog.setText(mActivity.getString(R.string.sync_lbl_journeys));
                    }
                });
                FileLogManager mFileLogManager=new FileLogManager(mActivity);
                // The log upload comes before the journeys are sent; if it throws, SendInfo is
                // never reached and the save error is reported instead.
                Facade_WebServices.SetLog(mActivity.mUserID,"",mFileLogManager.readFromFile());
                Facade_Journey.SendInfo(mActivity, mActivity.mSynchronizationDate, mElements);
                // Same half-step as in JourneyGet, computed from mValueNow as it stands now; the
                // runnable stores the new value later, on the UI thread.
                final int porcent = (int) ((mActivity.mValueNow + (mActivity.mIncrease * 0.5))/10);
                final int progress = (int) (mActivity.mValueNow + (mActivity.mIncrease * 0.5));
                mActivity.runOnUiThread(new Runnable() {
                    public void run() {
                        mActivity.mSynchronization_LinearLayoutItems.addView(
                                ToolsSync.SetElementSync(mActivity.getString(R.string.sync_lbl_journeys_sent), mActivity.getString(R.string.sync_label_complete), mActivity));
                        mActivity.mTextViewPorcentage.setText(String.valueOf(porcent) + " %");
                        mActivity.mSynchro_bar.setProgress(progress);
                        mActivity.mValueNow = progress;
                    }
                });
            }
        } catch (Exception e) {
            mActivity.errorOccurred = true;
            mActivity.error = mActivity.getString(R.string.sync_msg_problem_save);
            // Unlike the other steps, this one also keeps the exception itself on the activity
            // alongside the message.
            mActivity.exGlobal=e;
            mActivity.sendMessageError();
        }
        // The result is true even after a failure, because errors are signalled only through
        // errorOccurred and sendMessageError.
        return true;
    }

    @Override
    protected void onPostExecute(Boolean is){}
}
