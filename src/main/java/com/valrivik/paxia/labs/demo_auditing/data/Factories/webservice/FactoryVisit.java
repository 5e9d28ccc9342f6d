/*
 * Turns stored visits into a VectorVisits for the web service, one DTOVisits per non-null visit,
 * in list order. Most fields are copied unchanged. The status, the start and end timestamps and
 * the coordinates are converted on the way, and unvisited visits also carry their no-visit
 * motives, built by FactoryMotiveNoVisitExecute. defaultDate stands in for any missing start or
 * end.
 */
package com.valrivik.paxia.labs.demo_auditing.data.Factories.webservice;

import com.valrivik.paxia.labs.demo_auditing.Resources.Tools;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.Visit;
import com.valrivik.paxia.labs.demo_auditing.data.entities.webservice.DTO.DTOVisits;
import com.valrivik.paxia.labs.demo_auditing.data.entities.webservice.Vectors.VectorVisits;

import java.util.List;

public class FactoryVisit {

    public static VectorVisits Get(List<Visit> visits, String defaultDate) throws Exception {
        VectorVisits result = new VectorVisits();
        for (Visit visit: visits) {
            if(visit != null) {
                DTOVisits item = new DTOVisits();
                item.PK_VisitID = visit.getId();
                item.FK_JourneyID = visit.getJourneyId();
                item.FK_StoreID = visit.getStoreId();
                item.FK_UserID = visit.getUserId();
                // Compares ordinals, so a Pending visit is sent with the Unvisited status id,
                // while every other status goes out as its own ordinal.
                if(visit.getStatusVisit().ordinal() == Visit.StatusVisit.Pending.ordinal()) item.FK_StatusVisitID = Visit.StatusVisit.Unvisited.ordinal();
                else item.FK_StatusVisitID = visit.getStatusVisit().ordinal();
                item.VisitOrderPlanned = visit.getOrderPlanned();
                item.VisitOrderReal = visit.getOrderReal();
                item.VisitPlannedStartTime_Hour = visit.getPlannedStartTimeHour();
                item.VisitPlannedStartTime_Minute = visit.getPlannedStartTimeMinute();
                item.VisitPlannedEndTime_Hour = visit.getPlannedEndTimeHour();
                item.VisitPlannedEndTime_Minute = visit.getPlannedEndTimeMinute();
                // A null start or end is sent as defaultDate unchanged; otherwise spaces in the
                // formatted date become 'T'.
                item.VisitStart = visit.getStart() != null ? Tools.ParserFormatter_DateToString(visit.getStart()).replace(' ', 'T') : defaultDate;
                item.VisitEnd = visit.getEnd() != null ? Tools.ParserFormatter_DateToString(visit.getEnd()).replace(' ', 'T') : defaultDate;
                item.VisitDuration_Hour = visit.getDurationHour();
                item.VisitDuration_Minute = visit.getDurationMinute();
                item.VisitTransportTime_Hour = visit.getTransportTimeHour();
                item.VisitTransportTime_Minute = visit.getTransportTimeMinute();
                // Coordinates go out as text via toString, so each one must be non-null here.
                item.VisitLatitudeStart = visit.getLatitudStart().toString();
                item.VisitLongitudeStart = visit.getLongitudStart().toString();
                item.VisitLatitudeEnd = visit.getLatitudEnd().toString();
                item.VisitLongitudeEnd = visit.getLongitudEnd().toString();
                item.VisitEnabled = visit.getEnabled();
                item.VisitIsPlanned = visit.getIsPlanned();
                item.PK_VisitRealID = visit.getRealID();
                // Tests the stored status, not the mapped one, so a Pending visit, though sent as
                // Unvisited, gets no motives.
                if (visit.getStatusVisit() == Visit.StatusVisit.Unvisited)
                    item.NoVisitMotives = FactoryMotiveNoVisitExecute.Get(visit.getMotiveNoVisitExecute());
                result.add(item);
            }
        }
        return result;
    }
}
