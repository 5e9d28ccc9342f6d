/*
 * Replaces the locally stored products of one store with the list the web service returns, on a
 * background thread. The caller fills mActivity, mUserID and mStoreID before execute(). The work
 * is skipped when the activity already reports an error, and a failure stores a message on the
 * activity and hands back an empty list.
 */
package com.valrivik.paxia.labs.demo_auditing.Resources.Sync_Partial.StoreProducts;

import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;

import com.valrivik.paxia.labs.demo_auditing.app.activities.StartVisitActivity;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.StoreProduct;
import com.valrivik.paxia.labs.demo_auditing.data.repositories.SQLiteHelper;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_StoreProducts;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.webservice.Facade_WebServices;

import java.util.ArrayList;
import java.util.List;

public class StoreProductsSync extends AsyncTask<String, String, List<StoreProduct>> {

    public StartVisitActivity mActivity;
    public int mUserID;
    public int mStoreID;
    public boolean errorOccurred;

    @Override
    protected List<StoreProduct> doInBackground(String... strings) {
        // Stays empty when the step is skipped or fails, so the result is never null.
        List<StoreProduct> mElements = new ArrayList<>();
        try {
            if (!mActivity.errorOccurred){
                // The store's rows are deleted and fetched again in one transaction, so a failing
                // web call leaves them as they were.
                SQLiteDatabase db = SQLiteHelper.getDatabase(mActivity);
                db.beginTransaction();
                try {
                    Facade_StoreProducts.deleteAll(mActivity, mStoreID);
                    mElements = Facade_WebServices.GetStoreProducts(mUserID, mStoreID);
                    db.setTransactionSuccessful();
                } finally {
                    db.endTransaction();
                }
            }
        } catch (Exception e) {
            // The exception reaches here after endTransaction has rolled the delete back. Setting
            // the activity's flag makes later steps that test it do nothing.
            mActivity.errorOccurred = true;
            mActivity.error = "Problema al obtener los productos por tienda.";
            mActivity.sendMessageError();
        }

        return mElements;
    }

    @Override
    protected void onPostExecute(List<StoreProduct> mElements) {

    }
}
