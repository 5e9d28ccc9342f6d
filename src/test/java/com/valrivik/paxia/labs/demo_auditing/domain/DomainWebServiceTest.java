/*
 * Drives the facades end to end against the server that WebServiceStandInRule runs. Catalogue data
 * fetched through Facade_WebServices is stored in SQLite and read back. Journeys, visits, prices
 * and logs built locally are sent by Facade_Journey.SendInfo. Authentication.ValidateAccess is
 * tried with a wrong and a right password. Each test builds its own rows through the journey and
 * visit helpers on the shared context from AppTestBase. The asserts read both sides: the values
 * the server received per call and field, and the sync flags left on the local rows.
 */
package com.valrivik.paxia.labs.demo_auditing.domain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.valrivik.paxia.labs.demo_auditing.AppTestBase;
import com.valrivik.paxia.labs.demo_auditing.R;
import com.valrivik.paxia.labs.demo_auditing.Resources.SharedPreferencesConfig;
import com.valrivik.paxia.labs.demo_auditing.WebServiceStandInRule;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.Journey;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.MotiveNoVisitType;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.ProductIndicators;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.Visit;
import com.valrivik.paxia.labs.demo_auditing.data.entities.webservice.Costumuser;
import com.valrivik.paxia.labs.demo_auditing.data.repositories.SQLiteHelper;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.Process.Authentication;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_Costumuser;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_Journey;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_LogMobile;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_MotiveNoVisit;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_MotiveNoVisitType;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_ProductIndicators;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_Visit;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.webservice.Facade_WebServices;

import org.junit.Rule;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import standin.webservice.WebServiceStandIn;

/** Catalogue download, visit upload and sign-in against the web service stand-in. */
public class DomainWebServiceTest extends AppTestBase {

    /**
     * Being a JUnit rule, it runs around every test; ws.values(call, field) is used here to read,
     * in order, one field's values across the requests the server got for that call.
     */
    @Rule
    public WebServiceStandInRule ws = new WebServiceStandInRule();

    @Test
    public void motiveCataloguesDownloadIntoSqlite() throws Exception {
        // Both catalogues are fetched for user 101, the user id every row in these tests uses.
        Facade_MotiveNoVisitType.insertAll(context, Facade_WebServices.GetMotiveTypes(101));
        Facade_MotiveNoVisit.insertAll(context, Facade_WebServices.GetMotives(101));

        List<MotiveNoVisitType> types = Facade_MotiveNoVisitType.GetAll(context);
        // The sample data is expected to hold two motive types; get(1) relies on the order GetAll
        // returns them in.
        assertEquals(2, types.size());
        assertEquals("Promotor", types.get(1).getMotiveTypeName());
        assertEquals(2, Facade_MotiveNoVisit.GetMotivesByTypeID(context, 1).size());
        assertEquals("Incapacidad médica", Facade_MotiveNoVisit.GetMotivesByTypeID(context, 2).get(0).getMotiveName());
    }

    @Test
    public void aStoreProductWithoutALastSaleDateLeavesNoTransactionOpen() throws Exception {
        // Drops every LastDateSell element that holds the {today-2} placeholder, so a store
        // product arrives without that date.
        String withoutLastSale = new String(Files.readAllBytes(Paths.get(WebServiceStandInRule.SAMPLE_DATA)), StandardCharsets.UTF_8)
                .replace("<LastDateSell>{today-2}</LastDateSell>", "");
        // A second server is started on the altered data and the operations URL preference is
        // pointed at it, so GetStoreProducts reads this data rather than the rule's.
        WebServiceStandIn.start(0, new ByteArrayInputStream(withoutLastSale.getBytes(StandardCharsets.UTF_8)));
        new SharedPreferencesConfig(context).setPreference(SharedPreferencesConfig.pref_url_WSOperation,
                WebServiceStandIn.address() + "Services/wsOperations.asmx");

        assertThrows(IllegalArgumentException.class, () -> Facade_WebServices.GetStoreProducts(101, 0));

        // After the failed download the shared database must not still be inside a transaction.
        assertFalse(SQLiteHelper.getDatabase(context).inTransaction());
    }

    @Test
    public void todaysFinishedVisitIsUploadedAndTheJourneyStaysOpen() throws Exception {
        // A journey for today with one finished and one pending visit; only the finished visit
        // gets a price and a log entry.
        int journeyId = journey(0);
        Visit finished = visit(journeyId, 11, Visit.StatusVisit.Finished);
        visit(journeyId, 12, Visit.StatusVisit.Pending);
        ProductIndicators price = new ProductIndicators();
        price.setVisitId(finished.getId());
        price.setJourneyId(journeyId);
        price.setStoreId(11);
        price.setUserId(101);
        price.setPriceId(5001);
        price.setProductId(1001);
        price.setPrice("15.5");
        price.setDiscountPrice("0");
        price.setCaptured(true);
        price.setEnabled(1);
        price.setCreationDate(new Date());
        price.setProductEventStart("");
        price.setProductEventEnd("");
        Facade_ProductIndicators.addProductIndicators(context, price);
        // The log row points at the finished visit's local id, which the upload has to replace
        // with the server's.
        Facade_LogMobile.SaveAPkFakeGPS(context, "Fake GPS", "End", finished.getId(), 11);

        // The same now goes to both calls; this test and the next differ only in the journey's
        // day, and that alone decides whether the journey is closed.
        Facade_Journey.SendInfo(context, new Date(), Facade_Journey.GetjourneysSync(context, new Date()));

        // Both visits reach SetJourney, the pending one too, in this order.
        assertEquals(Arrays.asList("11", "12"), ws.values("SetJourney", "FK_StoreID"));
        Visit sent = Facade_Visit.GetByID(context, finished.getId());
        // After upload the local visit holds the server's id in RealID, and the price and log
        // uploads carry that id, not the local one.
        assertTrue(sent.getRealID() > 0);
        assertEquals(Visit.StatusSync.synchronizedd.ordinal(), sent.getStatusSync());
        // Only the one captured price is sent.
        assertEquals(Arrays.asList("5001"), ws.values("SetProductPrice", "FK_PriceID"));
        assertEquals(Arrays.asList(String.valueOf(sent.getRealID())), ws.values("SetProductPrice", "FK_VisitID"));
        assertEquals(Arrays.asList(String.valueOf(sent.getRealID())), ws.values("SetLogMobile", "VisitID"));
        // Today's journey stays No_Syncronized and GetjourneysSync still returns it.
        assertEquals(Journey.statusSynchro.No_Syncronized.ordinal(), Facade_Journey.GetByID(context, journeyId).getStatusSynchroId());
        assertEquals(1, Facade_Journey.GetjourneysSync(context, new Date()).size());
    }

    @Test
    public void pastJourneyIsSentWholeAndClosed() throws Exception {
        // Yesterday's journey, with a visit still pending.
        int journeyId = journey(-1);
        Visit pending = visit(journeyId, 12, Visit.StatusVisit.Pending);

        Facade_Journey.SendInfo(context, new Date(), Facade_Journey.GetjourneysSync(context, new Date()));

        // A past journey is closed: it and even its pending visit are marked synchronized, it
        // leaves GetjourneysSync and GetAllJourneySync lists it.
        assertEquals(Journey.statusSynchro.Syncronized.ordinal(), Facade_Journey.GetByID(context, journeyId).getStatusSynchroId());
        assertEquals(Visit.StatusSync.synchronizedd.ordinal(), Facade_Visit.GetByID(context, pending.getId()).getStatusSync());
        assertTrue(Facade_Journey.GetjourneysSync(context, new Date()).isEmpty());
        assertEquals(1, Facade_Journey.GetAllJourneySync(context).size());
    }

    @Test
    public void signInWithAWrongPasswordIsDeniedWithTheServersMessage() throws Exception {
        // Robolectric builds a set-up Activity for Authentication to use as its context.
        Authentication authentication = new Authentication(Robolectric.buildActivity(Activity.class).setup().get(), "promotor", "otra", 0);

        assertEquals(Costumuser.AuthorizationLevel.Deny, authentication.ValidateAccess().getEstatus());
        // Error holds the server's own text here, not a string resource.
        assertEquals("Usuario o contraseña incorrectos", authentication.Error);
    }

    @Test
    public void signInWithTheRightPasswordStopsAtTheLicenceCheck() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Authentication authentication = new Authentication(activity, "promotor", "secreto", 0);

        // Even with the right password the result is Deny, and Error is the auth_validity resource
        // text; no user row is stored for id 101.
        assertEquals(Costumuser.AuthorizationLevel.Deny, authentication.ValidateAccess().getEstatus());
        assertEquals(activity.getString(R.string.auth_validity), authentication.Error);
        assertNull(Facade_Costumuser.GetUser(context, 101));
    }

    /** A journey as the route download leaves it, dated daysFromToday at 00:00. */
    private int journey(int daysFromToday) {
        // MILLISECOND is not cleared, so the stored time may keep the current milliseconds.
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, daysFromToday);
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        Journey journey = new Journey();
        // Each new id is one past GetLastID, so several journeys in one test get distinct ids.
        journey.setId(Facade_Journey.GetLastID(context) + 1);
        journey.setRouteId(301);
        journey.setUserId(101);
        journey.setDate(day.getTime());
        journey.setStatusSynchroId(Journey.statusSynchro.No_Syncronized.ordinal());
        journey.setEnabled(1);
        // The tests use what add returns as the journey id.
        return Facade_Journey.add(context, journey);
    }

    /**
     * The store id also serves as the planned order, and callers read getId() from the returned
     * object after add.
     */
    private Visit visit(int journeyId, int storeId, Visit.StatusVisit status) throws Exception {
        Visit visit = new Visit();
        visit.setJourneyId(journeyId);
        visit.setStoreId(storeId);
        visit.setUserId(101);
        visit.setStatusVisit(status);
        visit.setOrderPlanned(storeId);
        visit.setEnabled(1);
        visit.setIsPlanned(1);
        visit.setLatitudStart(0.0);
        visit.setLongitudStart(0.0);
        visit.setLatitudEnd(0.0);
        visit.setLongitudEnd(0.0);
        Facade_Visit.add(context, visit);
        return visit;
    }
}
