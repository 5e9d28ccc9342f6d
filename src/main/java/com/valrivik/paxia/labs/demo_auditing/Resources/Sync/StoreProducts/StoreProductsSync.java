/*
 * First half of the store-product step in a synchronization run. On a background thread it shows
 * the download stage, then clears the stored products and fetches them again for the current user
 * inside one database transaction. It then moves the shared progress forward by half of mIncrease.
 * If no error is flagged, onPostExecute hands the list to StoreProductsSave, which reports the
 * count and adds the other half. Each task checks the activity's errorOccurred flag on entry and
 * sets it on failure, so one failure stops the later steps.
 */
package com.valrivik.paxia.labs.demo_auditing.Resources.Sync.StoreProducts;

import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;

import com.valrivik.paxia.labs.demo_auditing.R;
import com.valrivik.paxia.labs.demo_auditing.app.activities.SynchronizationActivity;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.StoreProduct;
import com.valrivik.paxia.labs.demo_auditing.data.repositories.SQLiteHelper;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_StoreProducts;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.webservice.Facade_WebServices;

import java.util.ArrayList;
import java.util.List;

public class StoreProductsSync extends AsyncTask<String, String, List<StoreProduct>> {

    /* Instances */
    public SynchronizationActivity mActivity;

    @Override
    protected List<StoreProduct> doInBackground(String... params) {

        // Starts empty, so an early return or a failure before the fetch completes still yields a
        // non-null list.
        List<StoreProduct> elements = new ArrayList<>();

        try {
            /*-Valida si existe algún error para continuar con el proceso-*/
            if (mActivity.errorOccurred) {
                // An earlier step failed; onPostExecute will see the same flag and start no save.
                return elements;
            }
            /*---------------------------------------------------------*/

            /*-Mensaje --*/
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mActivity.mTextViewProcess.setText(mActivity.getString(R.string.sync_label_getinformation));
                    mActivity.mTextViewSubProcess.setText(mActivity.getString(R.string.sync_prodStore_lbl_get));
                    mActivity.mTextViewCatalog.setText(mActivity.getString(R.string.sync_prodStore_lbl_items));
                }
            });
            /*----------*/

            // The delete and the fetch, which writes the new rows, commit together, so a failed
            // download leaves the stored products as they were.
            SQLiteDatabase db = SQLiteHelper.getDatabase(mActivity);
            db.beginTransaction();
            try {
                /*-Borrado de información anterior-*/
                Facade_StoreProducts.deleteAll(mActivity);
                /*--------------------------------*/

                /*-Recepción de información-*/
                elements = Facade_WebServices.GetStoreProducts(mActivity.mUserID, 0);
                /*--------------------------*/
                db.setTransactionSuccessful();
            } finally {
                // Runs even when the fetch throws, closing the transaction before the exception
                // reaches the outer catch.
                db.endTransaction();
            }

            /*-Porcentaje-*/
            final int porcent = (int) ((mActivity.mValueNow + (mActivity.mIncrease * 0.5)) / 10);
            final int progress = (int) (mActivity.mValueNow + (mActivity.mIncrease * 0.5));
            /*------------*/

            /*-Porcentaje y barra de progreso-*/
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mActivity.mTextViewPorcentage.setText(String.valueOf(porcent) + " %");
                    mActivity.mSynchro_bar.setProgress(progress);
                    // This runnable is queued before doInBackground returns, so it runs before
                    // onPostExecute and the save task reads the updated value.
                    mActivity.mValueNow = progress;
                }
            });
            /*----------------------------------*/
        } catch (Exception ex) {

            // Setting the flag makes onPostExecute skip the save, and each task here returns at
            // its first check.
            mActivity.errorOccurred = true;
            mActivity.error = mActivity.getString(R.string.sync_prodStore_lbl_error_get);
            //### Enviar mensaje de error
            mActivity.sendMessageError();
        }

        return elements;
    }

    @Override
    protected void onPostExecute(List<StoreProduct> Elements) {

        // Runs on the UI thread after doInBackground, so the flag read here reflects any failure
        // set there.
        try {
            /*-Validar si existe algún error para continuar con el proceso-*/
            if (!mActivity.errorOccurred) {

                /*-Guardar la información recibida-*/
                StoreProductsSave updateAsync = new StoreProductsSave();
                updateAsync.mActivity = mActivity;
                updateAsync.mElements = Elements;
                // The save task gets no parameters and reads its input from the two fields set
                // just above.
                updateAsync.execute();
            }
        } catch (Exception ex) {
        }

    }

}
