/*
 * Fetches the user's notifications from the web service on a background thread and, if that
 * succeeds, starts NotificationSave with the result. Before the request, it shows the fetch labels
 * on the shared activity. After the request, it moves the bar forward by half of mIncrease, and
 * the later save adds the other half. A failure sets errorOccurred and the fetch error text, which
 * also keeps the save from starting.
 */
package com.valrivik.paxia.labs.demo_auditing.Resources.Sync.Notification;

import android.os.AsyncTask;

import com.valrivik.paxia.labs.demo_auditing.R;
import com.valrivik.paxia.labs.demo_auditing.app.activities.SynchronizationActivity;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.Notification;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.webservice.Facade_WebServices;

import java.util.ArrayList;
import java.util.List;

public class NotificationSync extends AsyncTask<String,String,List<Notification>> {

    /**
     * Must be set before execute(), since all state and UI updates go through it.
     */
    public SynchronizationActivity mActivity;

    @Override
    protected  List<Notification> doInBackground(String... params) {
         // This empty list is returned when the fetch is skipped or throws.
         List<Notification> lsResult = new ArrayList<>();
        try {
            if(!mActivity.errorOccurred) {

                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mActivity.mTextViewProcess.setText(mActivity.getString(R.string.sync_label_getinformation));
                        mActivity.mTextViewSubProcess.setText(mActivity.getString(R.string.sync_notifications_lbl_get));
                        mActivity.mTextViewCatalog.setText(mActivity.getString(R.string.sync_notifications_lbl_items));
                    }
                });

                lsResult = Facade_WebServices.GetNotification(mActivity.mUserID,0);

                // For example, mValueNow 0 and mIncrease 100 give progress 50 and 5 %.
                final int porcent = (int) ((mActivity.mValueNow + (mActivity.mIncrease * 0.5))/10);
                final int progress = (int) (mActivity.mValueNow + (mActivity.mIncrease * 0.5));

                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        mActivity.mTextViewPorcentage.setText(String.valueOf(porcent) + " %");
                        mActivity.mSynchro_bar.setProgress(progress);
                        // Updated on the UI thread, and the save step builds its own half-step on
                        // this value.
                        mActivity.mValueNow = progress;
                    }
                });
            }
        }catch (Exception ex){
            mActivity.errorOccurred = true;
            mActivity.error = mActivity.getString(R.string.sync_notifications_lbl_error_get);
            mActivity.sendMessageError();
        }
        return lsResult;
    }

    @Override
    protected void onPostExecute( List<Notification> result) {

        try {
            // Re-checked on the UI thread because the fetch may have just failed.
            if(!mActivity.errorOccurred) {


                // The save task receives the activity and the fetched list before execute() is
                // called.
                NotificationSave MyTask = new NotificationSave();
                MyTask.mActivity = mActivity;
                MyTask.mElements = result;
                MyTask.execute();

            }
        }catch (Exception ex){}

    }
}
