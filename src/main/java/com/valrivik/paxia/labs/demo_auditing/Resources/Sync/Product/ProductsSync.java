/*
 * Fetches products for the current user from the web service on a worker thread, then starts
 * ProductsSave to store them. The request passes the activity's mUserID, isComplete flag and
 * mSynchronizationDate. After the fetch it moves the shared progress bar by half of mIncrease, and
 * ProductsSave adds the other half once the insert finishes. onPostExecute starts the save only
 * when no error was flagged.
 */
package com.valrivik.paxia.labs.demo_auditing.Resources.Sync.Product;

import android.os.AsyncTask;

import com.valrivik.paxia.labs.demo_auditing.R;
import com.valrivik.paxia.labs.demo_auditing.app.activities.SynchronizationActivity;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.Products;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.webservice.Facade_WebServices;

import java.util.ArrayList;
import java.util.List;

public class ProductsSync extends AsyncTask<String, String, List<Products>> {

    //region Variables and Properties

    public SynchronizationActivity mActivity;

    //endregion

    @Override
    protected List<Products> doInBackground(String... params) {

        // Empty by default, so if the step is skipped or the call throws, onPostExecute receives
        // an empty list instead of null.
        List<Products> mElements = new ArrayList<>();

        try {
            if (!mActivity.errorOccurred) {

                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        mActivity.mTextViewProcess.setText(mActivity.getString(R.string.sync_label_getinformation));
                        mActivity.mTextViewSubProcess.setText(mActivity.getString(R.string.sync_products_lbl_get));
                        mActivity.mTextViewCatalog.setText(mActivity.getString(R.string.sync_products_lbl_items));

                    }
                });

                // The network call runs here on the worker thread, while the labels above were
                // posted to the UI thread.
                mElements = Facade_WebServices.GetProducts(mActivity.mUserID, mActivity.isComplete, mActivity.mSynchronizationDate);

                //Calculo del porcentaje y valor        ---------------------------------------------
                int porcent = (int) ((mActivity.mValueNow + (mActivity.mIncrease * .50)) / 10);
                // The percent shown is this value divided by ten and truncated, so a value of 640
                // shows 64 %.
                final int value = (int) (mActivity.mValueNow + (mActivity.mIncrease * .50));
                //----------------------------------------------------------------------------------

                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        //Agregamos el porcentaje al TextView correspondiente
                        mActivity.mTextViewPorcentage.setText(String.valueOf(porcent) + " %");

                        //Agregamos el avance a la barra de progreso
                        mActivity.mSynchro_bar.setProgress(value);
                        mActivity.mValueNow = value;
                    }
                });
            }//Fin de !errorOcurred
        } catch (Exception ex) {
            mActivity.errorOccurred = true;
            mActivity.error = mActivity.getString(R.string.sync_products_lbl_error_get);
            mActivity.sendMessageError();
        }

        return mElements;

    }

    @Override
    protected void onPostExecute(List<Products> mElements) {
        try {

            // Skips the save when the fetch failed; any exception thrown while starting the task
            // is swallowed.
            if (!mActivity.errorOccurred) {

                ProductsSave mElemensSave = new ProductsSave();
                mElemensSave.mActivity = mActivity;
                mElemensSave.mElements = mElements;
                mElemensSave.execute();

            }

        } catch (Exception ignore) {

        }
    }

}
