/*
 * Stores geolocation records for visits and pushes them to the web service. save writes a record
 * only once per visit and type. Send_InfoSync picks either the process points or the start and end
 * points of a base visit. It stamps them with the given visit id, sends them through
 * Facade_WebServices and then writes them back locally marked as sent.
 */
package com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite;

import android.content.Context;

import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.GeolocationExecute;
import com.valrivik.paxia.labs.demo_auditing.data.repositories.sqlite.Repository_GeolocationExecute;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.webservice.Facade_WebServices;

import java.util.List;

public class Facade_GeolocationExecute {

    /**
     * A record already stored for the same visit and type is kept as it is; the new one is dropped
     * rather than used to update it.
     */
    public static void save(Context context, GeolocationExecute obj) throws Exception {
        GeolocationExecute geo = new Repository_GeolocationExecute().getGeo(context, obj.getVisitId(), obj.getType());
        if(geo == null){
            add(context, obj);
        }
    }

    public static int add(Context context, GeolocationExecute obj) throws Exception{
        return new Repository_GeolocationExecute().insert(context, obj);
    }
    public static long update(Context context, GeolocationExecute obj) throws Exception {
        return new Repository_GeolocationExecute().update(context, obj);
    }
    public static long updateAll(Context context, List<GeolocationExecute> ls) throws Exception {
        return new Repository_GeolocationExecute().UpdateAll(context, ls);
    }

    public static List<GeolocationExecute> getGeoByVisitId(Context context, int visitId, int sent) throws Exception {
        return new Repository_GeolocationExecute().getGeoByVisitId(context, visitId, sent);
    }


    /**
     * "Process" selects the process points and any other Type selects the start and end points.
     * Type must not be null.
     */
    public static void Send_InfoSync(Context context, int idVisitBase, int idVisit, String Type) throws Exception{
        List<GeolocationExecute> GeoLocation;
        if(Type.equals("Process"))
            GeoLocation = new Repository_GeolocationExecute().getGeoProcess(context, idVisitBase);
        else
            GeoLocation = new Repository_GeolocationExecute().getGeoStartAndEnd(context, idVisitBase);

        if(GeoLocation.size() > 0){

            for(GeolocationExecute geo : GeoLocation){
                geo.setVisitRealID(idVisit);
                geo.setSent(1);
            }
            // Sent before the local update, so if this call throws, updateAll is not reached and
            // the stored rows keep their earlier values.
            Facade_WebServices.SetGeolocation(GeoLocation);
            updateAll(context, GeoLocation);
        }
    }

}
