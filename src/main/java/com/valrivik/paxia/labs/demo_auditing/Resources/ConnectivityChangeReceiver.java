/*
 * Broadcast receiver that, on each delivery, checks for a connected network. For a Promotor
 * profile it also checks whether any journey returned by Facade_Journey.GetPast for today has
 * pending visits. Only when the device is connected and no pending visit is found does it start
 * SaveVisitAsync, which loads journeys for the current date and passes them to SendInfo on a
 * background thread. Any exception in onReceive is swallowed.
 */
package com.valrivik.paxia.labs.demo_auditing.Resources;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;

import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.Journey;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.Visit;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_Journey;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_Visit;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class ConnectivityChangeReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        try {

            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetwork = cm.getActiveNetworkInfo();

            // Set true only when a pending visit is found, and that blocks the sync.
            Boolean status = false;

            // A failure while checking pending visits still lets the sync run
            try {
                final Calendar cal = Calendar.getInstance();
                int day = 0;
                // Calendar.MONTH is zero-based, hence the +1. With the padding below, month 3 and
                // day 7 give "-03-07" after the year, a yyyy-MM-dd string.
                int month = cal.get(Calendar.MONTH) + 1;
                day = cal.get(Calendar.DAY_OF_MONTH);

                String monthText = month + "";
                String dayText = day + "";
                if (month < 10)
                    monthText = "0" + month;

                if (day < 10)
                    dayText = "0" + day;


                SharedPreferencesConfig preferenciasConfig = new SharedPreferencesConfig(context);
                String profileType = preferenciasConfig.getPreference(SharedPreferencesConfig.pref_ProfileType);
                // Other profile types skip the check, which leaves status false so the sync can
                // run.
                if (profileType.equals("Promotor")) {
                    List<Journey> Journeys = Facade_Journey.GetPast(context, cal.get(Calendar.YEAR) + "-" + monthText + "-" + dayText);
                    for (Journey itemJourney : Journeys) {
                        // One journey with any pending visit is enough, so the loop stops there.
                        if (Facade_Visit.getAllPendingVisitsByJourney(context, itemJourney.getId()).size() > 0) {
                            status = true;
                            break;
                        }
                    }
                }
            } catch (Exception ex) {
                status = false;
            }

            // A null activeNetwork means there is no default network, so no task is started.
            if ((activeNetwork != null && activeNetwork.isConnected()) && !status) {
                SaveVisitAsync task = new SaveVisitAsync();
                // asyncContext must be set before execute(), since doInBackground reads it on the
                // worker thread.
                task.asyncContext = context;
                task.execute();
            }


        } catch (Exception ex) {
        }


    }

    /**
     * Runs the journey send off the main thread. No onPostExecute is defined, and doInBackground
     * always returns null.
     */
    private class SaveVisitAsync extends AsyncTask<String, String, Visit> {
        Context asyncContext;

        @Override
        protected Visit doInBackground(String... params) {
            Visit visit= null;
            try {

                // Journeys loaded for the current moment are passed straight to SendInfo. A
                // failure in either call is swallowed and the task ends quietly.
                final List<Journey> JourneysPost = Facade_Journey.GetjourneysSync(asyncContext,new Date());
                Facade_Journey.SendInfo(asyncContext,new Date(), JourneysPost);

            } catch (Exception ex) {
            }
            return visit;
        }

    }

}
