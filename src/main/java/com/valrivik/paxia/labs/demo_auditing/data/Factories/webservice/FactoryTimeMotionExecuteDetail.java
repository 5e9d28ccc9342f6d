/*
 * Builds the web-service payload of time-motion details from locally stored rows: each non-null
 * DetailsTimesMotions in the list becomes one DTOTimeMotionExecuteDetail, in list order, and null
 * entries are skipped. The list itself must not be null, because the for-each loop would throw.
 */
package com.valrivik.paxia.labs.demo_auditing.data.Factories.webservice;

import com.valrivik.paxia.labs.demo_auditing.Resources.Tools;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.DetailsTimesMotions;
import com.valrivik.paxia.labs.demo_auditing.data.entities.webservice.DTO.DTOTimeMotionExecuteDetail;
import com.valrivik.paxia.labs.demo_auditing.data.entities.webservice.Vectors.VectorTimeMotionExecuteDetail;

import java.util.List;

public class FactoryTimeMotionExecuteDetail {

    public static VectorTimeMotionExecuteDetail Get(List<DetailsTimesMotions> details) throws Exception {
        VectorTimeMotionExecuteDetail result = new VectorTimeMotionExecuteDetail();
        for (DetailsTimesMotions detail: details) {
            if(detail != null) {
                DTOTimeMotionExecuteDetail item = new DTOTimeMotionExecuteDetail();
                item.PK_DetailTimeMotionID = 0;
                item.FK_TimeMotionID = 0;
                item.FK_TimeMotionActivityID = detail.getTimeMotionActivityId();
                // replace turns every space in the formatted text into 'T', so a date and a time
                // printed with a space between them come out joined by 'T'.
                item.DetailTimeMotionStart = Tools.ParserFormatter_DateToString(detail.getStart()).replace(' ', 'T');
                item.DetailTimeMotionEnd = Tools.ParserFormatter_DateToString(detail.getEnd()).replace(' ', 'T');
                result.add(item);
            }
        }
        return result;
    }
}
