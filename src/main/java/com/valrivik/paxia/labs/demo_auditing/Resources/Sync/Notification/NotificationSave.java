/*
 * Stores downloaded notifications, and the store lists attached to them, in local SQLite on a
 * background thread while reporting progress on the shared SynchronizationActivity. It follows the
 * same pattern as the note save: it posts the item count and step labels, writes the data, then
 * posts a completion row and moves the bar forward by half of mIncrease. The stores of each
 * notification are inserted first, and then all notifications are inserted in a single call. Any
 * failure sets the activity's errorOccurred flag and shows the save error text.
 */
package com.valrivik.paxia.labs.demo_auditing.Resources.Sync.Notification;

import android.os.AsyncTask;

import com.valrivik.paxia.labs.demo_auditing.R;
import com.valrivik.paxia.labs.demo_auditing.Resources.Sync.ToolsSync;
import com.valrivik.paxia.labs.demo_auditing.app.activities.SynchronizationActivity;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.Notification;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_Notification;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_NotificationStores;

import java.util.List;

public class NotificationSave extends AsyncTask<String,String,Boolean> {

    /**
     * NotificationSync assigns both fields before execute(). mElements is iterated here and its
     * size is read in the UI runnable.
     */
    SynchronizationActivity mActivity;
    List<Notification> mElements;

    @Override
    protected Boolean doInBackground(String... params) {
        try {
            // Skips all work if an earlier step has already failed.
            if(!mActivity.errorOccurred) {

                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mActivity.mSynchronization_LinearLayoutItems.addView(ToolsSync.SetElementSync(mActivity.getString(R.string.sync_notifications_lbl_upper),String.valueOf(mElements.size()),mActivity));
                        mActivity.mTextViewProcess.setText(mActivity.getString(R.string.sync_label_reginformation));
                        mActivity.mTextViewSubProcess.setText(mActivity.getString(R.string.sync_notifications_lbl_save));
                        mActivity.mTextViewCatalog.setText(mActivity.getString(R.string.sync_notifications_lbl_items));
                    }
                });

                // Failures in this inner block are printed and passed on to the outer handler,
                // which sets errorOccurred.
                try {
                    // Stores are written notification by notification, with one insertAll call
                    // each, before the notifications themselves.
                    for (Notification notif: mElements)
                        Facade_NotificationStores.insertAll(mActivity, notif.getLsStores());

                    Facade_Notification.insertAll(mActivity,mElements);
                } catch (Exception e) {
                    e.printStackTrace();
                    throw e;
                }

                // For example, mValueNow 600 and mIncrease 100 give progress 650 and 65 %. An odd
                // mIncrease such as 75 gives 637.5, which truncates to progress 637 and 63 %.
                final int porcent = (int) ((mActivity.mValueNow + (mActivity.mIncrease * 0.5))/10);
                final int progress = (int) (mActivity.mValueNow + (mActivity.mIncrease * 0.5));

                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mActivity.mSynchronization_LinearLayoutItems.addView(ToolsSync.SetElementSync(mActivity.getString(R.string.sync_notifications_lbl_upper),mActivity.getString(R.string.sync_label_complete),mActivity));
                        mActivity.mTextViewPorcentage.setText(String.valueOf(porcent) + " %");
                        mActivity.mSynchro_bar.setProgress(progress);
                        // Saving progress on the activity lets the next step continue from here.
                        mActivity.mValueNow = progress;
                    }
                });
            }
        }catch (Exception ex){
            // The rethrow above also lands here, so a failed store or notification insert marks
            // the whole sync as failed.
            mActivity.errorOccurred = true;
            mActivity.error = mActivity.getString(R.string.sync_notifications_lbl_error_save);
            mActivity.sendMessageError();
        }
        // Always true, because failure is known only from errorOccurred.
        return true;
    }

    /**
     * Nothing is started after the save.
     */
    @Override
    protected void onPostExecute(Boolean o) {

    }
}
