/*
 * Runs a product-indicator query off the UI thread and swaps the results into MenuProductActivity.
 * The caller fills the four package-private fields before execute. doInBackground then queries by
 * current visit, category and name. onPostExecute replaces both the activity's list and its
 * adapter, then closes the progress dialog.
 */
package com.valrivik.paxia.labs.demo_auditing.app.activities;

import android.os.AsyncTask;

import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.valrivik.paxia.labs.demo_auditing.R;
import com.valrivik.paxia.labs.demo_auditing.app.adapters.ProductAdapter;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.ProductIndicators;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_ProductIndicators;

import java.util.ArrayList;

/**
 * Product search of MenuProductActivity: the visit's indicators of the selected category whose
 * product matches the typed name. It is started from the search timer's thread, so the list and
 * the adapter are replaced together in onPostExecute, on the UI thread.
 */
public class SearchProductAsync extends AsyncTask<String, String, ArrayList<ProductIndicators>> {

    /**
     * All four fields must be set before execute. Nothing in this class assigns them, and the
     * execute parameters are ignored.
     */
    MenuProductActivity mMenuProductActivity;
    SwipeMenuListView dataList;
    int categoryID;
    String productName;

    @Override
    protected ArrayList<ProductIndicators> doInBackground(String... params) {
        // currentVisit is read on the background thread, so it must already be set on the activity
        // before the task runs.
        try {
            return Facade_ProductIndicators.GetArrayIndicatorByCategory_name(mMenuProductActivity,
                    mMenuProductActivity.currentVisit.getId(), categoryID, productName);
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    @Override
    protected void onPostExecute(ArrayList<ProductIndicators> result) {
        // A failed search leaves the list as it was.
        if (result != null) {
            mMenuProductActivity.arraySpaces = result;
            mMenuProductActivity.adapter = new ProductAdapter(mMenuProductActivity, R.layout.layout_products, result);
            dataList.setAdapter(mMenuProductActivity.adapter);
        }

        // The progress dialog is closed whether or not the search succeeded.
        if (mMenuProductActivity.mProgressDialog != null)
            mMenuProductActivity.mProgressDialog.dismiss();
    }
}
