/*
 * Downloads journeys for user 101 from the sample data, once for today and once for the epoch day.
 */
package com.valrivik.paxia.labs.demo_auditing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.Journey;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.webservice.Facade_WebServices;

import org.junit.Rule;
import org.junit.Test;

import java.util.Date;
import java.util.List;

/** The day's route comes down from the web service (the stand-in's sample data) for the day asked. */
public class WebServiceDownloadTest extends AppTestBase {

    @Rule
    public WebServiceStandInRule ws = new WebServiceStandInRule();

    @Test
    public void journeyDownloadBringsTheDaysVisitsAndNothingForAnotherDay() throws Exception {
        // new Date() is today, the day for which the sample data holds route 301 with stores 11
        // and 12.
        List<Journey> today = Facade_WebServices.GetJourneys(new Date(), 101, context);

        assertEquals(1, today.size());
        assertEquals(301, today.get(0).getRouteId());
        assertEquals(2, today.get(0).getVisits().size());
        assertEquals(11, today.get(0).getVisits().get(0).getStoreId());
        assertEquals(2, today.get(0).getVisits().get(0).getCategoriesVisits().size());
        assertEquals(12, today.get(0).getVisits().get(1).getStoreId());
        // Date(0) is the epoch day, which has no route in the data, so the result is an empty list
        // rather than null.
        assertTrue(Facade_WebServices.GetJourneys(new Date(0), 101, context).isEmpty());
    }
}
