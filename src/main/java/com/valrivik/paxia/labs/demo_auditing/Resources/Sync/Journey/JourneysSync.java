/*
 * Fetches the journeys for the activity's synchronization date and user from the web service, off
 * the UI thread. It updates the status labels and advances the progress bar by half the step
 * increment. On failure it sets the activity's error flag and message and returns an empty list.
 * onPostExecute hands the list to JourneysSave only when no error flag is set.
 */
package com.valrivik.paxia.labs.demo_auditing.Resources.Sync.Journey;

import android.os.AsyncTask;

import com.valrivik.paxia.labs.demo_auditing.R;
import com.valrivik.paxia.labs.demo_auditing.app.activities.SynchronizationActivity;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.Journey;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.webservice.Facade_WebServices;

import java.util.ArrayList;
import java.util.List;

public class JourneysSync extends AsyncTask<String, String, List<Journey>> {
    /**
     * Must be set before execute.
     */
    public SynchronizationActivity mActivity;

    @Override
    protected List<Journey> doInBackground(String... strings) {
        // This empty list is returned when the step is skipped or the fetch fails.
        List<Journey> lsJourney = new ArrayList<>();
        try {
            // An earlier step failed, so nothing is fetched.
            if (this.mActivity.errorOccurred)
                return lsJourney;

            this.mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mActivity.mTextViewProcess.setText(mActivity.getString(R.string.sync_label_getinformation));
                    mActivity.mTextViewSubProcess.setText(mActivity.getString(R.string.sync_routes_lbl_get));
                    mActivity.mTextViewCatalog.setText(mActivity.getString(R.string.sync_routes_lbl_items));
                }
            });

            // Reads the sync date and user id from the shared activity.
            lsJourney = Facade_WebServices.GetJourneys(this.mActivity.mSynchronizationDate, this.mActivity.mUserID, this.mActivity);

            // Advance the progress by half of this task's increment
            final int porcent = (int) ((this.mActivity.mValueNow + this.mActivity.mIncrease * 0.5) / 10.0);
            // Example: mValueNow 100 and mIncrease 100 give progress 150 and 15 %.
            final int progress = (int) (this.mActivity.mValueNow + this.mActivity.mIncrease * 0.5);

            this.mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mActivity.mTextViewPorcentage.setText(String.valueOf(porcent) + " %");

                    mActivity.mSynchro_bar.setProgress(progress);
                    mActivity.mValueNow = progress;
                }
            });

            return lsJourney;

        } catch (Exception e) {
            this.mActivity.errorOccurred = true;
            this.mActivity.error = this.mActivity.getString(R.string.sync_routes_lbl_error_get);
            this.mActivity.sendMessageError();
        }
        return lsJourney;
    }

    @Override
    protected void onPostExecute(List<Journey> lsJourney) {
        try {

            // Continues the chain by passing the fetched journeys to the save step.
            if (!this.mActivity.errorOccurred) {
                JourneysSave mJourneysSave = new JourneysSave();
                mJourneysSave.mActivity = this.mActivity;
                mJourneysSave.mElements = lsJourney;
                mJourneysSave.execute();
            }
        } catch (Exception e) {

        }
    }
}
