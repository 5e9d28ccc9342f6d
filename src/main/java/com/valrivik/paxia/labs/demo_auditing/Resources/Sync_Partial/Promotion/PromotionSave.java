/*
 * Stores a list of promotion details through Facade_Promotions on a background thread and moves
 * the activity's shared progress forward by half of mIncrease. PromotionSync starts it with the
 * fetched list, and it does nothing when the activity already has an error flagged. It adds rows
 * for the item count and for completion to the activity's list, and any exception becomes the
 * activity's error state.
 */
package com.valrivik.paxia.labs.demo_auditing.Resources.Sync_Partial.Promotion;

import android.os.AsyncTask;

import com.valrivik.paxia.labs.demo_auditing.Resources.Sync.ToolsSync;
import com.valrivik.paxia.labs.demo_auditing.app.activities.SynchronizationActivity;
import com.valrivik.paxia.labs.demo_auditing.data.entities.Process.PromotionDetail;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_Promotions;

import java.util.List;

/**
 * Package-private, so only code in this package can create it; the caller must set both fields
 * before execute().
 */
class PromotionSave extends AsyncTask<String, String, Boolean> {

    SynchronizationActivity mActivity;
    List<PromotionDetail> mElements;

    @Override
    protected Boolean doInBackground(String... strings) {

        try {
            if (!mActivity.errorOccurred) {

                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mActivity.mSynchronization_LinearLayoutItems.addView(ToolsSync.SetElementSync("PROMOCIONES: ",
                                String.valueOf(mElements.size()), mActivity));

                        //Actualizar texto de los labels de nombre proceso, sub proceso y catalogo.
                        mActivity.mTextViewProcess.setText("Registrando información");
                        mActivity.mTextViewSubProcess.setText("Guardando Promociones");
                        mActivity.mTextViewCatalog.setText("Promociones");
                    }
                });

                // If this call throws, the completion row and the progress update below are
                // skipped and the catch sets the error instead.
                Facade_Promotions.addPromotionComplete(mActivity, mElements);

                //Efecto para las barras de progreso.
                int porcent;
                int progres;

                porcent = (int) ((mActivity.mValueNow + (mActivity.mIncrease * 0.5)) / 10);
                // With mValueNow 45 and mIncrease 10, this gives progres 50 and porcent 5. The
                // cast drops any fraction, so an mIncrease of 5 adds only 2.
                progres = (int) (mActivity.mValueNow  + (mActivity.mIncrease * 0.5));
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        //Linear Layout.
                        mActivity.mSynchronization_LinearLayoutItems.addView(ToolsSync.SetElementSync("PROMOCIONES: ",
                                "Completa", mActivity));

                        //Porcentage.
                        mActivity.mTextViewPorcentage.setText(String.valueOf(porcent) + " %");

                        //Progress bar.
                        mActivity.mSynchro_bar.setProgress(progres);

                        mActivity.mValueNow = progres;
                    }
                });
            }
        } catch (Exception error) {
            mActivity.errorOccurred = true;
            mActivity.error = "Problema al guardar las promociones.";
            mActivity.sendMessageError();
        }

        return true;
    }

    /**
     * Left empty, so no further step starts after promotions are saved.
     */
    @Override
    protected void onPostExecute(Boolean aBoolean) {

    }
}
