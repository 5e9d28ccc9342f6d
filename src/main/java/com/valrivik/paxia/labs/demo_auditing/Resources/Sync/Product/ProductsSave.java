/*
 * Inserts the product list fetched by ProductsSync into the local database on a worker thread
 * while keeping the shared SynchronizationActivity display current. It first posts a row with the
 * number of products received and updates the process labels. It then calls
 * Facade_Products.insertAll, and finally posts a completion row and moves the progress bar. The
 * error flag, error text and progress value are fields of the activity, shared with the other sync
 * steps.
 */
package com.valrivik.paxia.labs.demo_auditing.Resources.Sync.Product;

import android.os.AsyncTask;

import com.valrivik.paxia.labs.demo_auditing.R;
import com.valrivik.paxia.labs.demo_auditing.Resources.Sync.ToolsSync;
import com.valrivik.paxia.labs.demo_auditing.app.activities.SynchronizationActivity;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.Products;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_Products;

import java.util.List;

class ProductsSave extends AsyncTask<String, String, Boolean> {

    /**
     * Assigned by ProductsSync before execute; both are dereferenced without a null check.
     */
    SynchronizationActivity mActivity;
    List<Products> mElements;

    @Override
    protected Boolean doInBackground(String... params) {

        try {
            // If an earlier step set the error flag, the insert and all progress updates are
            // skipped.
            if (!mActivity.errorOccurred) {

                //Agregamos a la vista una etiqueta de los contadores
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mActivity.mSynchronization_LinearLayoutItems.addView(
                                ToolsSync.SetElementSync(mActivity.getString(R.string.sync_products_lbl_upper),
                                        String.valueOf(mElements.size()),
                                        mActivity));

                        mActivity.mTextViewProcess.setText(mActivity.getString(R.string.sync_label_reginformation));
                        mActivity.mTextViewSubProcess.setText(mActivity.getString(R.string.sync_products_lbl_save));
                        mActivity.mTextViewCatalog.setText(mActivity.getString(R.string.sync_products_lbl_items));
                    }

                });


            /*Inserta los registros al a BD*/
                Facade_Products.insertAll(mActivity, mElements);

                //Calculo del porcentaje y valor        ---------------------------------------------
                int porcent = (int) ((mActivity.mValueNow + (mActivity.mIncrease * .50)) / 10);
                // Adds half of mIncrease to the current position; for mValueNow 500 and mIncrease
                // 25 this gives 512 (512.5 truncated) and a label of 51 %.
                final int value = (int) (mActivity.mValueNow + (mActivity.mIncrease * .50));
                //----------------------------------------------------------------------------------

                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mActivity.mSynchronization_LinearLayoutItems.addView(
                                ToolsSync.SetElementSync(mActivity.getString(R.string.sync_products_lbl_upper),
                                        mActivity.getString(R.string.sync_label_complete),
                                        mActivity));

                        //Agregamos el porcentaje al TextView correspondiente
                        mActivity.mTextViewPorcentage.setText(String.valueOf(porcent) + " %");

                        //Agregamos el avance a la barra de progreso
                        mActivity.mSynchro_bar.setProgress(value);
                        // Stored on the UI thread so that the following step starts from this
                        // position.
                        mActivity.mValueNow = value;
                    }
                });
            }//Fin de !errorOcurred
        } catch (Exception ex) {
            // A failing insert marks the whole synchronization as failed and reports the
            // save-specific message through the activity.
            mActivity.errorOccurred = true;
            mActivity.error = mActivity.getString(R.string.sync_products_lbl_error_save);
            mActivity.sendMessageError();
        }
        return true;
    }

    @Override
    protected void onPostExecute(Boolean result) {

    }

}
