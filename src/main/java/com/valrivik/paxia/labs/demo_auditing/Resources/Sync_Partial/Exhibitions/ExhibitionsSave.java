/*
 * Replaces local exhibition data for a store visit. On a background thread it clears exhibition
 * product config, exhibition stores and exhibitions, then inserts the list received from
 * ExhibitionsSync through Facade_Exhibitions. onPostExecute then calls OpenStore on the
 * StartVisitActivity whether or not the save succeeded.
 */
package com.valrivik.paxia.labs.demo_auditing.Resources.Sync_Partial.Exhibitions;

import android.os.AsyncTask;

import com.valrivik.paxia.labs.demo_auditing.app.activities.StartVisitActivity;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.Exhibition;
import com.valrivik.paxia.labs.demo_auditing.data.repositories.sqlite.Repository_ExhibitionProductsConfig;
import com.valrivik.paxia.labs.demo_auditing.data.repositories.sqlite.Repository_ExhibitionStores;
import com.valrivik.paxia.labs.demo_auditing.data.repositories.sqlite.Repository_Exhibitions;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_Exhibitions;

import java.util.List;

class ExhibitionsSave extends AsyncTask<String, String, Boolean> {

    public StartVisitActivity mActivity;
    public int mStoreID, mUserID;
    public boolean errorOccurred;
    /**
     * Set by ExhibitionsSync before execute().
     */
    List<Exhibition> mElements;


    @Override
    protected Boolean doInBackground(final String... params) {
        try
        {
            if(!mActivity.errorOccurred) {

                // The three deletions run before insertAll, so the new list replaces the previous
                // rows rather than adding to them.
                new Repository_ExhibitionProductsConfig().deleteAll(mActivity);
                new Repository_ExhibitionStores().deleteAll(mActivity);
                new Repository_Exhibitions().deleteAll(mActivity);

                Facade_Exhibitions.insertAll(mActivity,mElements);
            }

        }
        catch (Exception ex)
        {

            mActivity.errorOccurred = true;
            mActivity.error = "Problema al guardar las exhibiciones.";
            mActivity.sendMessageError();
        }
        return  true;
    }


    @Override
    protected void onPostExecute(Boolean resp) {
        try {
            // Called even when errorOccurred is set, since this method does not check the flag.
            mActivity.OpenStore();
        } catch (Exception ignored) { }
    }
}
