/*
 * Checks the Tools date helpers against one fixed instant. It formats the instant to the stored
 * text form and parses it back, parses the service's T-separated form and its empty-field text,
 * and rewrites a slash date. It also checks that a journey stored at midnight is found from the
 * day-only form of a later time, and that IsValidity accepts only a now that lies between its two
 * bounds.
 */
package com.valrivik.paxia.labs.demo_auditing.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.valrivik.paxia.labs.demo_auditing.AppTestBase;
import com.valrivik.paxia.labs.demo_auditing.Resources.Tools;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.Journey;
import com.valrivik.paxia.labs.demo_auditing.data.repositories.sqlite.Repository_Journey;

import org.junit.Test;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

/**
 * Tools' date forms (stored, sent, received) and the account validity window.
 */
public class ToolsTest extends AppTestBase {

    /**
     * GregorianCalendar counts months from zero, so month 4 is the fifth month, which is why the
     * expected strings show 05.
     */
    private static final Date WHEN = new GregorianCalendar(2024, 4, 6, 10, 30, 15).getTime();

    @Test
    public void datesRoundTripInTheStoredAndServiceForms() throws Exception {
        assertEquals("2024-05-06 10:30:15", Tools.ParserFormatter_DateToString(WHEN));
        assertEquals(WHEN, Tools.ParserFormatter_DateToSqLite(Tools.ParserFormatter_DateToString(WHEN)));
        assertEquals(WHEN, Tools.ParserFormatter_Date("2024-05-06T10:30:15"));
        // The service's text for an empty field must give null rather than throw.
        assertNull(Tools.ParserFormatter_Date("anyType{}"));
        // A date with no time of day is expected back at midnight, in the stored dash form.
        assertEquals("1994-10-10 00:00:00", Tools.ParserFormatter_StringToString("1994/10/10"));
    }

    /**
     * Unlike ParserFormatter_Date, which returns null for text it cannot read, the stored-form
     * parser is expected to throw ParseException on null.
     */
    @Test(expected = ParseException.class)
    public void nullStoredDateIsAParseError() throws Exception {
        Tools.ParserFormatter_DateToSqLite(null);
    }

    @Test
    public void todaysJourneyIsFoundByTheDayWithoutHour() throws Exception {
        Journey journey = new Journey();
        journey.setId(1);
        journey.setDate(Tools.ParserFormatter_Date("2024-05-06T00:00:00"));
        new Repository_Journey().insert(context, journey);
        // The journey is stored at midnight but looked up from a mid-morning time, so this expects
        // ParserFormatter_DateToStringNotHour to drop the time and GetDate to match on the day
        // alone.
        assertEquals(1, new Repository_Journey().GetDate(context, Tools.ParserFormatter_DateToStringNotHour(WHEN)).getId());
    }

    @Test
    public void validityIsTrueOnlyInsideTheWindow() {
        // The bounds come from the clock, so the window moves with the day the test runs; a window
        // wholly in the future or wholly in the past must both give false.
        assertTrue(Tools.IsValidity(daysFromNow(-1), daysFromNow(1)));
        assertFalse(Tools.IsValidity(daysFromNow(1), daysFromNow(10)));
        assertFalse(Tools.IsValidity(daysFromNow(-10), daysFromNow(-1)));
    }

    /**
     * Keeps the current time of day; negative values go back.
     */
    private static Date daysFromNow(int days) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, days);
        return c.getTime();
    }
}
