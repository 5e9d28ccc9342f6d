/*
 * Saves the time-and-motion rows handed over by TimeMotionListSync and reports the work on the
 * SynchronizationActivity screen. The creator sets mActivity and mElements before execute(). The
 * background step posts a row with the count, writes the rows, then posts a completion row and
 * moves the progress bar on by half of mIncrease. All view changes go through runOnUiThread
 * because doInBackground runs off the UI thread.
 */
package com.valrivik.paxia.labs.demo_auditing.Resources.Sync_Partial.TimeMotionList;

import android.os.AsyncTask;

import com.valrivik.paxia.labs.demo_auditing.Resources.Sync.ToolsSync;
import com.valrivik.paxia.labs.demo_auditing.app.activities.SynchronizationActivity;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.TimeMotionList;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_TimeMotionList;

import java.util.List;

public class TimeMotionListSave extends AsyncTask<String, String, Boolean> {

    /**
     * These fields are package-private, so the creator must be in this package, as
     * TimeMotionListSync is.
     */
    SynchronizationActivity mActivity;
    List<TimeMotionList> mElements;

    @Override
    protected Boolean doInBackground(String... strings) {
        try {
            if (!mActivity.errorOccurred) {
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mActivity.mSynchronization_LinearLayoutItems.addView(ToolsSync.SetElementSync("TIEMPOS Y MOVIMIENTOS: ", mElements.size()+"", mActivity));
                        mActivity.mTextViewProcess.setText("Registrando información");
                        mActivity.mTextViewSubProcess.setText("Guardando Tiempos y Movimientos");
                        mActivity.mTextViewCatalog.setText("Tiempos y Movimientos");
                    }
                });

                // A failed save is printed and passed on to the outer handler, which flags the error.
                try {
                    Facade_TimeMotionList.addTimeMotionListComplete(mActivity,mElements);
                } catch (Exception e) {
                    e.printStackTrace();
                    throw new RuntimeException(e);
                }

                // Both values use mValueNow as read on this thread; for example, mValueNow 300 and
                // mIncrease 40 give progress 320 and percent 32. mValueNow itself changes only
                // when the posted runnable runs.
                final int percent = (int) ((mActivity.mValueNow + (mActivity.mIncrease * 0.5))/10);
                final int progress = (int) (mActivity.mValueNow + (mActivity.mIncrease * 0.5));

                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mActivity.mSynchronization_LinearLayoutItems.addView(ToolsSync.SetElementSync("TIEMPOS Y MOVIMIENTOS: ","Completa", mActivity));
                        mActivity.mTextViewPorcentage.setText(String.valueOf(percent) + " %");
                        mActivity.mSynchro_bar.setProgress(progress);
                        mActivity.mValueNow = progress;
                    }
                });
            }
        } catch (Exception e) {
            mActivity.errorOccurred = true;
            mActivity.error = "Problema al guardar Tiempos y Movimientos.";
            mActivity.sendMessageError();
        }
        // The result is true even after a failure, because errors are reported only through the
        // activity's errorOccurred flag and message.
        return true;
    }

    @Override
    protected void onPostExecute(Boolean aBoolean) {

    }
}
