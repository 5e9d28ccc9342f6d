/*
 * Writes a downloaded list of categories into the local database as the second step of the
 * category synchronization, reporting through the shared SynchronizationActivity. The background
 * work first posts a row with the item count and the save labels. It then inserts the elements
 * through Facade_Category, and afterwards moves the bar and percentage forward and appends a
 * completion row. The activity's errorOccurred flag skips this work after an earlier failure and,
 * when set here, stops later steps.
 */
package com.valrivik.paxia.labs.demo_auditing.Resources.Sync.Category;

import android.os.AsyncTask;

import com.valrivik.paxia.labs.demo_auditing.R;
import com.valrivik.paxia.labs.demo_auditing.Resources.Sync.ToolsSync;
import com.valrivik.paxia.labs.demo_auditing.app.activities.SynchronizationActivity;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.Category;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_Category;

import java.util.List;

/**
 * Both fields must be assigned before execute(); CategoriesSync fills them in its onPostExecute.
 */
class CategoriesSave extends AsyncTask<String, String, Boolean> {
    SynchronizationActivity mActivity;
    List<Category> mElements;

    @Override
    protected Boolean doInBackground(String... params) {
        int porcent = 0, progress = 0;
        try{
            // A previous step has already failed and reported, so the save is skipped.
            if(mActivity.errorOccurred)
            {
                return true;
            }
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // mElements.size() is read inside the UI runnable, so mElements must not be
                    // null at that point.
                    mActivity.mSynchronization_LinearLayoutItems.addView(ToolsSync.SetElementSync(mActivity.getString(R.string.sync_categories_lbl_upper),String.valueOf(mElements.size()),mActivity));
                    mActivity.mTextViewProcess.setText(mActivity.getString(R.string.sync_label_reginformation));
                    mActivity.mTextViewSubProcess.setText(mActivity.getString(R.string.sync_categories_lbl_save));
                    mActivity.mTextViewCatalog.setText(mActivity.getString(R.string.sync_categories_lbl_items));
                }
            });

            // If the insert throws, control jumps to the catch, so a failed save never shows the
            // completion row or new progress.
            Facade_Category.insertAll(mActivity,mElements);

            // Advance by half the increase; the shown percentage is the progress divided by 10
            porcent= (int) ((mActivity.mValueNow+(0.5*mActivity.mIncrease))/10);
            // For example, mValueNow 200 and mIncrease 30 give progress 215 and a shown 21 %. The
            // download half in CategoriesSync makes the full mIncrease for this catalog.
            progress = (int) (mActivity.mValueNow+(0.5*mActivity.mIncrease));
            final int finalProgress = progress;
            final int finalPorcent = porcent;
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mActivity.mSynchronization_LinearLayoutItems.addView(ToolsSync.SetElementSync(mActivity.getString(R.string.sync_categories_lbl_upper),mActivity.getString(R.string.sync_label_complete),mActivity));

                    mActivity.mTextViewPorcentage.setText(String.valueOf(finalPorcent) + " %");
                    mActivity.mSynchro_bar.setProgress(finalProgress);
                    // mValueNow is updated only on the UI thread, and the following step reads
                    // this value as its base.
                    mActivity.mValueNow = finalProgress;

                }
            });
        }
        catch(Exception e) {
            // Raising the shared flag makes all later synchronization steps return without work.
            mActivity.errorOccurred = true;
            mActivity.error = mActivity.getString(R.string.sync_categories_lbl_error_save);
            mActivity.sendMessageError();

        }
        // True is returned after a failure too; callers must check errorOccurred.
        return true;
    }

    @Override
    protected void onPostExecute(Boolean result) {}
}
