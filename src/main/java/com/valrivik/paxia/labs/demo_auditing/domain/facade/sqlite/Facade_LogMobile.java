/*
 * Records and uploads the location-faking findings of visits. SaveAPkFakeGPS builds a log row from
 * the signed-in user's id in preferences and the device's build data. Send_InfoSync later reads
 * the rows of one visit, stamps the visit's real id on them and uploads them before saving each
 * row back.
 */
package com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite;

import android.content.Context;
import android.os.Build;

import com.valrivik.paxia.labs.demo_auditing.Resources.SharedPreferencesConfig;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.LogMobile;
import com.valrivik.paxia.labs.demo_auditing.data.repositories.sqlite.Repository_LogMobile;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.webservice.Facade_WebServices;

import java.util.Date;
import java.util.List;

public class Facade_LogMobile {

    public static List<LogMobile> getAll(Context context) throws Exception {
        return new Repository_LogMobile().GetAll();
    }

    public static int deleteAll(Context context) {
        return new Repository_LogMobile().deleteAll(context);
    }

    /**
     * Logs the apps (or the mock-location setting) found faking the location at a visit. The row
     * keeps visitRealid 0, so Send_InfoSync sends it with the visit.
     */
    public static int SaveAPkFakeGPS(Context context, String name, String type, int visitId, int storeId) {
        LogMobile log = new LogMobile();
        log.setVisitID(visitId);
        log.setStoreID(storeId);
        // The user id comes from shared preferences, so a log written before sign-in takes
        // whatever that preference holds.
        log.setUserID(new SharedPreferencesConfig(context).getPreferenceInt(SharedPreferencesConfig.pref_userID));
        log.setName(name);
        log.setType(type);
        // Manufacturer and model joined by one space, e.g. manufacturer M and model X1 give "M
        // X1".
        log.setMobileModel(Build.MANUFACTURER + " " + Build.MODEL);
        log.setVersionApi(String.valueOf(Build.VERSION.SDK_INT));
        log.setVersionAandroid(Build.VERSION.RELEASE);
        log.setCreateDate(new Date());
        log.setVisitRealID(0);
        try {
            return new Repository_LogMobile().insert(context, log);
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Sends the logs of the visit not sent yet, stamped with the visit's real id; they are saved
     * with that id only after the upload returns, so a failed upload sends them again next time.
     */
    public static void Send_InfoSync(Context context, int visitId, int visitRealId) throws Exception {
        Repository_LogMobile repository = new Repository_LogMobile();
        List<LogMobile> logs = repository.getByVisitID(context, visitId);
        // An empty list makes no upload call at all.
        if (logs.size() > 0) {
            for (LogMobile log : logs) {
                log.setVisitRealID(visitRealId);
            }
            Facade_WebServices.setLogMobile(logs);
            for (LogMobile log : logs) {
                repository.update(context, log);
            }
        }
    }
}
