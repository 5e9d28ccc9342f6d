/*
 * Downloads the exhibitions for one user and store through Facade_WebServices on a background
 * thread, then passes the list to an ExhibitionsSave task. Failures set errorOccurred and error on
 * the shared StartVisitActivity and show the message through sendMessageError. The next task
 * starts only when that flag is clear.
 */
package com.valrivik.paxia.labs.demo_auditing.Resources.Sync_Partial.Exhibitions;

import android.os.AsyncTask;

import com.valrivik.paxia.labs.demo_auditing.app.activities.StartVisitActivity;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.Exhibition;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.webservice.Facade_WebServices;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ExhibitionsSync  extends AsyncTask<String, String, List<Exhibition>> {

    public StartVisitActivity mActivity;
    public boolean errorOccurred;
    public int mStoreID;
    /**
     * mStoreID and mUserID must be set before execute(); they go straight to GetExhibition.
     */
    public int mUserID;

    @Override
    protected List<Exhibition> doInBackground(final String... params) {
        List<Exhibition> mElements = new ArrayList<>();
        try
        {
            if (!mActivity.errorOccurred){

                boolean uploadData = true;
                // The request uses uploadData true and the current date at the moment of the call.
                mElements = Facade_WebServices.GetExhibition(mUserID, mStoreID, uploadData, new Date());

            }
        }
        catch (Exception ex)
        {
            mActivity.errorOccurred = true;
            mActivity.error = "Problema al obtener las exhibiciones.";
            mActivity.sendMessageError();
        }
        // An empty list is returned when the download is skipped or fails.
        return  mElements;
    }

    @Override
    protected void onPostExecute(List<Exhibition> mElements) {
        try {

            if (!mActivity.errorOccurred){
                // Only the activity and the list are handed to the save task; the store and user
                // IDs are not copied.
                ExhibitionsSave localProcess = new ExhibitionsSave();
                localProcess.mActivity = mActivity;
                localProcess.mElements = mElements;
                localProcess.execute();
            }

        } catch (Exception ignored) { }
    }
}
