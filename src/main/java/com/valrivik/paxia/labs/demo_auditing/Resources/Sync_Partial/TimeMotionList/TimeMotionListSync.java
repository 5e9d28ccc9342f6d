/*
 * Starts the time-and-motion step of a synchronization: it updates the status texts and advances
 * the progress bar by half of mIncrease, then passes its list to a TimeMotionListSave.
 * doInBackground returns the list it creates, which stays empty here, so the save receives no rows
 * from this class.
 */
package com.valrivik.paxia.labs.demo_auditing.Resources.Sync_Partial.TimeMotionList;

import android.os.AsyncTask;

import com.valrivik.paxia.labs.demo_auditing.app.activities.SynchronizationActivity;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.TimeMotionList;

import java.util.ArrayList;
import java.util.List;

public class TimeMotionListSync extends AsyncTask<String, String, List<TimeMotionList>> {

    public SynchronizationActivity mActivity;

    @Override
    protected List<TimeMotionList> doInBackground(String... strings) {
        List<TimeMotionList> mElements = new ArrayList<>();
        try {
            if (!mActivity.errorOccurred) {
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mActivity.mTextViewProcess.setText("Obteniendo información");
                        mActivity.mTextViewSubProcess.setText("Consultando Tiempos y Movimientos");
                        mActivity.mTextViewCatalog.setText("Tiempos y Movimientos");
                    }
                });

                // This half increment plus the one TimeMotionListSave adds moves the bar by one
                // full mIncrease across the two tasks.
                final int percent = (int) ((mActivity.mValueNow + (mActivity.mIncrease * 0.5))/10);
                final int progress = (int) (mActivity.mValueNow + (mActivity.mIncrease * 0.5));

                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mActivity.mTextViewPorcentage.setText(String.valueOf(percent) + " %");
                        mActivity.mSynchro_bar.setProgress(progress);
                        mActivity.mValueNow = progress;
                    }
                });
            }
        } catch (Exception e) {
            mActivity.errorOccurred = true;
            mActivity.error = "Problema al obtener Tiempos y Movimientos.";
            mActivity.sendMessageError();
        }
        return mElements;
    }

    @Override
    protected void onPostExecute(List<TimeMotionList> mElements) {
        // Any exception from starting the save is caught and dropped below, leaving the activity's
        // error flag as it was.
        try {
            if (!mActivity.errorOccurred) {
                // The save is started from onPostExecute, which runs on the UI thread, so it
                // begins only after this task has finished and only when no error was flagged.
                TimeMotionListSave mSave = new TimeMotionListSave();
                mSave.mElements = mElements;
                mSave.mActivity = mActivity;
                mSave.execute();
            }
        } catch (Exception e) {

        }
    }
}
