/*
 * Stores the participation shelf records fetched from the web service in the local database,
 * completing the shelf step on the synchronization screen. ParticipationShelfSync creates this
 * task in its completion handler and assigns mActivity and mElements before calling execute. The
 * background run posts a count row and the status labels, calls
 * Facade_ParticipationStructures.insertAll, and then posts a completion row along with the new
 * percentage and bar position. Any exception sets the shared error flag, which later steps check
 * before doing any work.
 */
package com.valrivik.paxia.labs.demo_auditing.Resources.Sync.ParticipationShelf;

import android.os.AsyncTask;

import com.valrivik.paxia.labs.demo_auditing.R;
import com.valrivik.paxia.labs.demo_auditing.Resources.Sync.ToolsSync;
import com.valrivik.paxia.labs.demo_auditing.app.activities.SynchronizationActivity;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.ParticipationStructures;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_ParticipationStructures;

import java.util.List;

// Estantes de participaciones hacia la db
class ParticipationShelfSave extends AsyncTask<String, String, Boolean> {
    /**
     * The synchronization screen whose views, counters and error fields this task reads and
     * writes.
     */
    SynchronizationActivity mActivity;
    /**
     * Shelf records from the fetch; the count row shows how many there are.
     */
    List<ParticipationStructures> mElements;

    @Override
    protected Boolean doInBackground(String... strings) {
        try {
            // If an earlier step already failed, no row is added, nothing is stored and the bar
            // does not move.
            if(!mActivity.errorOccurred) {
                // Actualizar la vista con el total de estantes a sincronizar
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mActivity.mSynchronization_LinearLayoutItems.addView(
                                ToolsSync.SetElementSync(
                                        mActivity.getString(R.string.sync_shelf_lbl_upper),
                                        String.valueOf(mElements.size()),
                                        mActivity)
                        );
                        mActivity.mTextViewProcess.setText(mActivity.getString(R.string.sync_label_reginformation));
                        mActivity.mTextViewSubProcess.setText(mActivity.getString(R.string.sync_shelf_lbl_save));
                        mActivity.mTextViewCatalog.setText(mActivity.getString(R.string.sync_shelf_lbl_items));
                    }
                });
                // Guardar las estantes de participacoines
                Facade_ParticipationStructures.insertAll( mActivity, mElements );
                // Incremento de la barra de progreso y porcentaje
                final int percent = (int) ((mActivity.mValueNow + (mActivity.mIncrease * 0.5)) / 10);
                // This is the second half of the step's share. progress is mValueNow plus half of
                // mIncrease, truncated to an int, while percent divides the untruncated sum by 10.
                // So mValueNow 500 and mIncrease 25 give 512.5, stored as 512, and 51 percent.
                final int progress = (int) (mActivity.mValueNow + (mActivity.mIncrease * 0.5));
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mActivity.mSynchronization_LinearLayoutItems.addView(
                                ToolsSync.SetElementSync(
                                        mActivity.getString(R.string.sync_shelf_lbl_upper),
                                        mActivity.getString(R.string.sync_label_complete),
                                        mActivity)
                        );
                        mActivity.mTextViewPorcentage.setText(String.valueOf(percent) + " %");
                        mActivity.mSynchro_bar.setProgress(progress);
                        // Assigned on the main thread when this runnable runs, so later steps
                        // start their own increment from 512 in that example.
                        mActivity.mValueNow = progress;
                    }
                });
            }
        } catch (Exception ex) {
            // Definir el error
            mActivity.errorOccurred = true;
            mActivity.error = mActivity.getString(R.string.sync_shelf_lbl_error_save);
            // The flag and error text are set on the background thread before sendMessageError is
            // called.
            mActivity.sendMessageError();
        }
        // Nothing reads this value because onPostExecute is empty, so the chain for this step
        // stops here.
        return true;
    }

    @Override
    protected void onPostExecute(Boolean aBoolean) {
    }
}
