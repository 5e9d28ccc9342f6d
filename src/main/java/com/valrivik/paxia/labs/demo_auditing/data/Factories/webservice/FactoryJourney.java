package com.valrivik.paxia.labs.demo_auditing.data.Factories.webservice;

import com.valrivik.paxia.labs.demo_auditing.Resources.Tools;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.Journey;
import com.valrivik.paxia.labs.demo_auditing.data.entities.webservice.DTO.DTOJourneys;

/**
 * Factory encargada de gestionar los datos que se enviarán al servicio
 */

public class FactoryJourney {

    /**
     * Obtenemos los datos sobre el visitas realizadas por el promotor.
     * @param journey Clase con el modelo de un Journey
     * @return DTOJourneys datos sobre el visitas realizadas por el promotor
     * @throws Exception Excepción general
     */
    public static DTOJourneys Get(Journey journey) throws Exception {
        // A null journey yields null instead of throwing.
        com.valrivik.paxia.labs.demo_auditing.data.entities.webservice.DTO.DTOJourneys objReturn = null;
        if (journey != null) {
            objReturn = new com.valrivik.paxia.labs.demo_auditing.data.entities.webservice.DTO.DTOJourneys();
            objReturn.PK_JourneyID = journey.getId();
            objReturn.FK_RouteID = journey.getRouteId();
            objReturn.FK_UserID = journey.getUserId();
            objReturn.JourneyDate = Tools.ParserFormatter_DateToString(journey.getDate()).replace(' ', 'T');
            // Always sent as 2, whatever the journey's local state.
            objReturn.FK_StatusSyncID = 2;
            objReturn.JourneyEnabled = journey.getEnabled();
            objReturn.PK_JourneyRealID = journey.getRealId();
            // JourneyDate must be set first, because the visits receive the already formatted
            // date.
            objReturn.Visits = FactoryVisit.Get(journey.getVisits(), objReturn.JourneyDate);
        }
        return objReturn;
    }
}
