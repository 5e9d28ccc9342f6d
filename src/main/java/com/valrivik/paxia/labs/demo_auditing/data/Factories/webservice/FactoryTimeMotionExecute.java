/*
 * Converts TimeMotions records into a VectorTimeMotionExecute with one DTOTimeMotionExecute for
 * each non-null record, in list order. Each DTO nests the details that
 * FactoryTimeMotionExecuteDetail.Get builds from the record's detail list. An empty list returns
 * an empty vector, and a null list throws NullPointerException at the loop.
 */
package com.valrivik.paxia.labs.demo_auditing.data.Factories.webservice;

import com.valrivik.paxia.labs.demo_auditing.Resources.Tools;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.TimeMotions;
import com.valrivik.paxia.labs.demo_auditing.data.entities.webservice.DTO.DTOTimeMotionExecute;
import com.valrivik.paxia.labs.demo_auditing.data.entities.webservice.Vectors.VectorTimeMotionExecute;

import java.util.List;

public class FactoryTimeMotionExecute {
    public static VectorTimeMotionExecute Get(List<TimeMotions> lsTimeMotions) throws Exception {
        VectorTimeMotionExecute vecTimeMotionExecute = new VectorTimeMotionExecute();

        for (TimeMotions tm: lsTimeMotions) {
            if (tm != null) {
                DTOTimeMotionExecute dto = new DTOTimeMotionExecute();
                // The primary key is always 0, and the measured user id is taken from
                // getTimedPromoterId().
                dto.PK_TimeMotionID = 0;
                dto.FK_VisitID = tm.getVisitId();
                dto.FK_JourneyID = tm.getJourneyId();
                dto.FK_StoreID = tm.getStoreId();
                dto.FK_UserID = tm.getUserId();
                dto.FK_MeasuredUserID = tm.getTimedPromoterId();
                // The start, end and creation timestamps are each formatted by Tools, with every
                // space then replaced with 'T'.
                dto.TimeMotionStartMeasuring = Tools.ParserFormatter_DateToString(tm.getStarMeasuring()).replace(' ', 'T');
                dto.TimeMotionEndMeasuring = Tools.ParserFormatter_DateToString(tm.getEndMeasuring()).replace(' ', 'T');
                dto.TimeMotionCreationDate = Tools.ParserFormatter_DateToString(tm.getCreationDate()).replace(' ', 'T');
                dto.DetailsTimesMotions = FactoryTimeMotionExecuteDetail.Get(tm.getLsDetailsTM());
                vecTimeMotionExecute.add(dto);
            }
        }

        return vecTimeMotionExecute;
    }
}
