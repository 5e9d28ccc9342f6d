/*
 * Second half of the store-product step in a synchronization run. It takes the list that
 * StoreProductsSync downloaded and adds a log row with its item count, then switches the status
 * labels to the saving stage. It then adds a completion row and moves the shared progress forward
 * by the other half of mIncrease. The result is always true and onPostExecute is empty, so the
 * chain for this catalog ends here.
 */
package com.valrivik.paxia.labs.demo_auditing.Resources.Sync.StoreProducts;

import android.os.AsyncTask;

import com.valrivik.paxia.labs.demo_auditing.R;
import com.valrivik.paxia.labs.demo_auditing.Resources.Sync.ToolsSync;
import com.valrivik.paxia.labs.demo_auditing.app.activities.SynchronizationActivity;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.StoreProduct;

import java.util.List;

class StoreProductsSave extends AsyncTask<String, String, Boolean> {

    /* Instances */
    SynchronizationActivity mActivity;

    /* Data */
    List<StoreProduct> mElements;

    @Override
    protected Boolean doInBackground(String... params) {

        try {
            /*-Valida si existe algún error para continuar con el proceso-*/
            if (mActivity.errorOccurred) {
                // An earlier step already failed, so no rows are added and the progress stays
                // where it was.
                return true;
            }
            /*---------------------------------------------------------*/

            /*-Nombre del catálogo-*/
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mActivity.mSynchronization_LinearLayoutItems.addView(
                            ToolsSync.SetElementSync(
                                    mActivity.getString(R.string.sync_prodStore_lbl_upper),
                                    String.valueOf(mElements.size()),
                                    mActivity));

                    mActivity.mTextViewProcess.setText(mActivity.getString(R.string.sync_label_reginformation));
                    mActivity.mTextViewSubProcess.setText(mActivity.getString(R.string.sync_prodStore_lbl_save));
                    mActivity.mTextViewCatalog.setText(mActivity.getString(R.string.sync_prodStore_lbl_items));

                }
            });
            /*---------------*/

            /*-Porcentaje-*/
            final int porcent = (int) ((mActivity.mValueNow + (mActivity.mIncrease * 0.5)) / 10);
            final int progress = (int) (mActivity.mValueNow + (mActivity.mIncrease * 0.5));
            /*------------*/

            /*-Porcentaje y barra de progreso-*/
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mActivity.mSynchronization_LinearLayoutItems.addView(
                            ToolsSync.SetElementSync(
                                    mActivity.getString(R.string.sync_prodStore_lbl_upper),
                                    mActivity.getString(R.string.sync_label_complete),
                                    mActivity));

                    mActivity.mTextViewPorcentage.setText(String.valueOf(porcent) + " %");
                    mActivity.mSynchro_bar.setProgress(progress);
                    // Stored on the UI thread so the next catalog's task starts from this value.
                    mActivity.mValueNow = progress;
                }
            });
            /*----------------------------------*/
        } catch (Exception ex) {
            // Only failures on the background thread reach this block; code inside the posted
            // runnables runs later on the UI thread.
            mActivity.errorOccurred = true;
            mActivity.error = mActivity.getString(R.string.sync_prodStore_lbl_error_save);
            //### Enviar mensaje de error
            mActivity.sendMessageError();
        }

        return true;
    }

    @Override
    protected void onPostExecute(Boolean aBoolean) {

    }

}
