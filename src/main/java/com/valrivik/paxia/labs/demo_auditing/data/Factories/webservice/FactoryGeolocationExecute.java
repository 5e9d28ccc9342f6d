package com.valrivik.paxia.labs.demo_auditing.data.Factories.webservice;

import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.GeolocationExecute;
import com.valrivik.paxia.labs.demo_auditing.data.entities.webservice.DTO.DTOGeolocationExecute;
import com.valrivik.paxia.labs.demo_auditing.data.entities.webservice.Vectors.VectorGeolocationExecute;

import java.util.List;

/**
 * Esta factory es responsable de Registrar las ubicaciones de llegada
 * y salida de los usuarios que visitaron alguna tienda
 */

public class FactoryGeolocationExecute {

    /**
     * Creamos el Vector de ubicaciones de salida y llegada
     * @param geolocationExecuteList de ubicaciones de salida y llegada
     * @return VectorGeolocationExecute de ubicaciones de salida y llegada en DTOs
     * @throws Exception Excepción general que engloba a cualquier tipo de excepción
     */
    public static VectorGeolocationExecute Get(List<GeolocationExecute> geolocationExecuteList) throws Exception {
        // Null entries are skipped and order is kept. A null list throws NullPointerException at
        // the loop.
        VectorGeolocationExecute vectorGeolocationExecute = new VectorGeolocationExecute();

        for (GeolocationExecute geolocationExecute : geolocationExecuteList) {
            if (geolocationExecute != null) {
                DTOGeolocationExecute dtoGeolocationExecute = new DTOGeolocationExecute();
                // Always sent as 0; the key is not taken from the local record.
                dtoGeolocationExecute.PK_GeolocationExecuteID = 0;
                dtoGeolocationExecute.FK_VisitID = geolocationExecute.getVisitId();
                dtoGeolocationExecute.FK_StoreID = geolocationExecute.getStoreId();
                dtoGeolocationExecute.FK_UserID = geolocationExecute.getUserId();
                dtoGeolocationExecute.MaxRange = geolocationExecute.getMaxRange();
                // These values are turned into text with String.valueOf, so the DTO carries them
                // as strings. MaxRange is copied without conversion.
                dtoGeolocationExecute.OutRange = String.valueOf(geolocationExecute.getOutRange());
                dtoGeolocationExecute.StoreLatitude = String.valueOf(geolocationExecute.getStorelatitude());
                dtoGeolocationExecute.StoreLongitude = String.valueOf(geolocationExecute.getStorelongitude());
                dtoGeolocationExecute.ActualLatitude = String.valueOf(geolocationExecute.getActuallatitude());
                dtoGeolocationExecute.ActualLongitude = String.valueOf(geolocationExecute.getActuallongitude());
                dtoGeolocationExecute.Type = geolocationExecute.getType();
                dtoGeolocationExecute.visitRealID = geolocationExecute.getVisitRealID();
                vectorGeolocationExecute.add(dtoGeolocationExecute);
            }
        }

        return vectorGeolocationExecute;
    }
}
