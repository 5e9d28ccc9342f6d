/*
 * Runn checks connectivity, then tries to upload the queued offline profile, applies the Promotor
 * check, and sends the journeys through Facade_Journey. The profile upload has its own try, so a
 * failure there is only printed and the journey step still runs.
 */
package com.valrivik.paxia.labs.demo_auditing.Resources;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.valrivik.paxia.labs.demo_auditing.data.entities.Process.Profile;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.Journey;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_Journey;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_Profile;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_Visit;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.webservice.Facade_WebServices;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Background pass run every minute by ApplicationContextProvider's timer: sends the profile that
 * the settings kept offline, and the journeys still waiting for upload, under the same rules as ConnectivityChangeReceiver. It runs on the
 * timer's thread, so the work is done right here, and nothing is thrown out of Runn.
 */
public class Sync_Backgroud {

    public void Runn(Context context) {
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
            // With no active or connected network nothing is done, and queued data waits for the
            // next run.
            if (activeNetwork == null || !activeNetwork.isConnected())
                return;

            // The queued profile is dropped once the service accepts it; otherwise it waits.
            try {
                // The queue is looked up by the user id in preferences, the same id
                // SettingsActivity queued it under.
                Profile queued = Facade_Profile.GetByID(context, new SharedPreferencesConfig(context).getPreferenceInt(SharedPreferencesConfig.pref_userID));
                // When updateProfile returns false the row is kept and retried on the next run.
                if (queued != null && Facade_WebServices.updateProfile(queued))
                    Facade_Profile.delete(context, queued);
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            // A "Promotor" with a past journey that still has pending visits sends nothing.
            String profile = new SharedPreferencesConfig(context).getPreference("MyPreferences_GoAuditing2.0_187932_ProfileType");
            if ("Promotor".equals(profile)) {
                // Today in the form "2020-01-02" is the limit GetPast compares journeys against.
                String today = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
                for (Journey journey : Facade_Journey.GetPast(context, today)) {
                    // A single past journey with any pending visit ends the whole run, so today's
                    // journeys are not sent either.
                    if (Facade_Visit.getAllPendingVisitsByJourney(context, journey.getId()).size() > 0)
                        return;
                }
            }

            // The same current time selects the journeys and is passed to SendInfo.
            List<Journey> journeys = Facade_Journey.GetjourneysSync(context, new Date());
            Facade_Journey.SendInfo(context, new Date(), journeys);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
