/*
 * Tests the synchronisation screen, its separate sync tasks and the background pass against a web
 * service rule that records each request and can be restarted with one method missing. Each test
 * first writes the signed-in user and preferences. It then either lets the screen run normally,
 * where it stops at the licence check, or captures the screen's AsyncTasks in a queue and runs
 * every task after that check one at a time. The assertions read the catalogue tables, the
 * requests the rule received and the user's stored status. That status moves from Logged to
 * Synchronized only when a run completes.
 */
package com.valrivik.paxia.labs.demo_auditing.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.database.DatabaseUtils;
import android.view.View;

import com.valrivik.paxia.labs.demo_auditing.AppTestBase;
import com.valrivik.paxia.labs.demo_auditing.R;
import com.valrivik.paxia.labs.demo_auditing.Resources.SharedPreferencesConfig;
import com.valrivik.paxia.labs.demo_auditing.Resources.Sync.ActivationConfig.ActivationConfigSync;
import com.valrivik.paxia.labs.demo_auditing.Resources.Sync_Backgroud;
import com.valrivik.paxia.labs.demo_auditing.WebServiceStandInRule;
import com.valrivik.paxia.labs.demo_auditing.app.activities.RouteActivity;
import com.valrivik.paxia.labs.demo_auditing.app.activities.SynchronizationActivity;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.ActivationStores;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.BlackList;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.Journey;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.Promoter;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.StoreProduct;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.Supervisor;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.SurveyExecute;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.Visit;
import com.valrivik.paxia.labs.demo_auditing.data.entities.webservice.Costumuser;
import com.valrivik.paxia.labs.demo_auditing.data.repositories.SQLiteHelper;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_ActivationStores;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_BlackList;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_Brand;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_Costumuser;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_Journey;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_LogMobile;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_Permits;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_Products;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_Promoter;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_PromotionTypes;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_Promotions;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_Retailer;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_Store;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_StoreProducts;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_Supervisor;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_SurveyExecute;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_Visit;

import org.junit.Rule;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;

/** The synchronisation screen and its steps against the web service stand-in. */
public class SynchronizationActivityTest extends AppTestBase {

    /**
     * A JUnit rule, so each test gets a fresh one; received(name) lists the calls of one method,
     * values(method, field) the values sent in one field, and restartWithout makes one method
     * fail.
     */
    @Rule
    public WebServiceStandInRule ws = new WebServiceStandInRule();

    /**
     * Holds the AsyncTask runnables that the overridden executor captures; none of them runs until
     * a test takes it out.
     */
    private final ArrayDeque<Runnable> queued = new ArrayDeque<>();

    /** The user row and preferences a completed sign-in leaves, before the first synchronisation. */
    private void signedIn() throws Exception {
        Costumuser user = new Costumuser();
        // Id 101 must match the pref_userID stored below and the id that userStatus reads back.
        user.setId(101);
        user.setName("promotor");
        user.setPassword("secreto");
        // Logged is the status before any synchronisation; a full run is expected to change it to
        // Synchronized.
        user.setEstatus(Costumuser.AuthorizationLevel.Logged);
        user.setLast_update(new Date());
        user.setDateBirth(new Date());
        user.setUserLastAccessDate(new Date());
        Facade_Costumuser.AddUser(context, user);
        SharedPreferencesConfig prefs = new SharedPreferencesConfig(context);
        prefs.setPreference(SharedPreferencesConfig.pref_userID, 101);
        prefs.setPreference(SharedPreferencesConfig.pref_ProfileType, "Promotor");
        prefs.setPreference(SharedPreferencesConfig.pref_signin, 1);
    }

    /**
     * Opens the screen with the tasks held in a queue, leaves out the first one, UserUpdate (the
     * licence check, which the stand-in always refuses), and runs the steps after it in the order
     * of the serial executor: a task that a finished one starts goes to the end of the queue.
     */
    private SynchronizationActivity runStepsAfterTheLicenceCheck() {
        // From here on, every AsyncTask the screen starts is added to the queue instead of
        // running, so the test controls the order.
        ShadowPausedAsyncTask.overrideExecutor(queued::add);
        SynchronizationActivity activity = Robolectric.buildActivity(SynchronizationActivity.class).setup().get();
        // removeFirst throws if the queue is empty, so this also fails the test if setup started
        // no task.
        queued.removeFirst();
        while (!queued.isEmpty()) {
            // A task started while this one runs is added at the tail; idle after each run lets
            // the posted results reach the screen before the next step.
            queued.removeFirst().run();
            idle();
        }
        // Confirms that none of the steps sent an Authenticate_leng request.
        assertTrue(ws.received("Authenticate_leng").isEmpty());
        return activity;
    }

    /** Yesterday's journey, not sent yet, with its visit to store 12 still pending. */
    private Visit pastJourneyWithAPendingVisit() throws Exception {
        Calendar yesterday = Calendar.getInstance();
        // One day back, so this journey is older than the one the run fetches for today.
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        Journey past = new Journey();
        past.setId(1);
        past.setRouteId(301);
        past.setUserId(101);
        past.setDate(yesterday.getTime());
        // The ordinal of No_Syncronized is the stored status that marks the journey as not yet
        // sent.
        past.setStatusSynchroId(Journey.statusSynchro.No_Syncronized.ordinal());
        past.setEnabled(1);
        // The id returned by add links the visit to this journey.
        int pastId = Facade_Journey.add(context, past);
        Visit visit = new Visit();
        visit.setJourneyId(pastId);
        visit.setStoreId(12);
        visit.setUserId(101);
        // The visit is left Pending; the background pass test relies on this to hold back a
        // promoter's upload.
        visit.setStatusVisit(Visit.StatusVisit.Pending);
        visit.setEnabled(1);
        visit.setIsPlanned(1);
        visit.setLatitudStart(0.0);
        visit.setLongitudStart(0.0);
        visit.setLatitudEnd(0.0);
        visit.setLongitudEnd(0.0);
        Facade_Visit.add(context, visit);
        return visit;
    }

    private String alertMessage() {
        // Returns the text of the most recent alert dialog; several tests compare it with a string
        // resource.
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    private Costumuser.AuthorizationLevel userStatus() {
        // Reads user 101 back from the database, so the status is the one the run saved.
        return Facade_Costumuser.GetUser(context, 101).getEstatus();
    }

    @Test
    public void aRunStopsAtTheLicenceCheckAndChangesNothing() throws Exception {
        signedIn();

        // No executor override here, so the licence check runs and fails as it would in use.
        SynchronizationActivity activity = Robolectric.buildActivity(SynchronizationActivity.class).setup().get();
        idle();

        // The alert shows two string resources joined by a newline.
        assertEquals(activity.getString(R.string.error_update_user) + "\n" + activity.getString(R.string.auth_validity), alertMessage());
        // One validity request and no retailer or journey request show that the run ended at its
        // first step.
        assertEquals(1, ws.received("GetUserValidity").size());
        assertTrue(ws.received("GetRetailers").isEmpty());
        assertTrue(ws.received("GetJourney").isEmpty());
        assertTrue(Facade_Retailer.GetAll(context).isEmpty());
        assertTrue(Facade_Permits.getAll(context, 101).isEmpty());
        assertEquals(Costumuser.AuthorizationLevel.Logged, userStatus());
        // The continue button stays hidden when the run does not finish.
        assertEquals(View.GONE, activity.mLinearLayoutContinue_Sincronizacion.getVisibility());
    }

    @Test
    public void theStepsFillTheCataloguesAndEndWithTheUserSynchronized() throws Exception {
        signedIn();

        SynchronizationActivity activity = runStepsAfterTheLicenceCheck();

        // No alert was shown, so no step reported an error.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(2, Facade_Retailer.GetAll(context).size());
        assertEquals(2, Facade_Store.GetAll(context).size());
        assertEquals(2, Facade_Brand.GetAll(context).size());
        assertEquals("Papas Sabrosa 45 g", Facade_Products.GetProductByID(context, 1001).getName());
        assertEquals(2, Facade_PromotionTypes.GetAll(context).size());
        assertEquals(Arrays.asList("com.lexa.fakegps"), Facade_BlackList.GetAll(context).stream().map(BlackList::getName).toList());
        // The partial promotion step empties the table before the full one fills it.
        assertEquals(1, Facade_Promotions.GetAll(context).size());
        Journey today = Facade_Journey.GetAll(context).get(0);
        assertEquals(2, Facade_Visit.GetAllByJourneyID(context, today.getId()).size());

        // The progress bar's full value is 1000, which the label shows as 100%.
        assertEquals(1000, activity.mSynchro_bar.getProgress());
        assertEquals("100%", activity.mTextViewPorcentage.getText().toString());
        assertEquals(View.VISIBLE, activity.mLinearLayoutContinue_Sincronizacion.getVisibility());
        assertEquals(View.GONE, activity.loadingPanel.getVisibility());
        assertEquals(Costumuser.AuthorizationLevel.Synchronized, userStatus());

        // Tapping continue starts RouteActivity and finishes this screen.
        activity.mLinearLayoutContinue_Sincronizacion.performClick();
        assertEquals(RouteActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void pendingLogsAndAPastJourneyAreUploadedBeforeTheEndClearsThem() throws Exception {
        signedIn();
        Visit visit = pastJourneyWithAPendingVisit();
        int pastId = visit.getJourneyId();
        // A fake-GPS log tied to the pending visit and store 12 is saved before the run, so the
        // upload has something to send.
        Facade_LogMobile.SaveAPkFakeGPS(context, "Fake GPS", "End", visit.getId(), 12);
        // A captured survey execution is attached to the past journey, so the clean-up can be
        // checked for it too.
        SurveyExecute survey = new SurveyExecute();
        survey.setJourneyId(pastId);
        survey.setVisitId(visit.getId());
        survey.setStoreId(12);
        survey.setUserId(101);
        survey.setSurveyId(61);
        survey.setCaptured(1);
        survey.setCreationDate(new Date());
        Facade_SurveyExecute.add(context, survey);

        runStepsAfterTheLicenceCheck();

        // The log step sends every log; the journey send sends the visit's log again with the
        // visit's real id.
        assertEquals(Arrays.asList("12", "12"), ws.values("SetLogMobile", "StoreID"));
        // The first SetLogMobile request comes from the log step and is sent with VisitID 0.
        assertEquals("0", ws.values("SetLogMobile", "VisitID").get(0));
        assertEquals(Arrays.asList("12"), ws.values("SetJourney", "FK_StoreID"));
        // EndSync's clean-up removes what was sent: the logs and the closed past journey with its
        // survey execution.
        assertTrue(Facade_LogMobile.getAll(context).isEmpty());
        assertNull(Facade_Journey.GetByID(context, pastId));
        assertTrue(Facade_SurveyExecute.GetAllByJourneyID(context, pastId).isEmpty());
        // Only the journey fetched during this run is left.
        assertEquals(1, Facade_Journey.GetAll(context).size());
        assertEquals(Costumuser.AuthorizationLevel.Synchronized, userStatus());
    }

    @Test
    public void aDisabledSupervisorAndPromoterReceivedAgainAreStoredOnce() throws Exception {
        signedIn();
        // Supervisor 201 and promoter 101 are stored before the run, under the same ids the run
        // receives again.
        Facade_Supervisor.add(context, new Supervisor(201, "Ricardo Salas", 0, null));
        Facade_Promoter.add(context, new Promoter(101, 201, "Laura Méndez", 0));

        runStepsAfterTheLicenceCheck();

        // queryNumEntries counts the rows that match the where clause; 1 means the received copy
        // replaced or updated the stored row rather than adding a second one.
        assertEquals(1, DatabaseUtils.queryNumEntries(SQLiteHelper.getDatabase(context), "Supervisors", "Id = 201"));
        assertEquals(1, DatabaseUtils.queryNumEntries(SQLiteHelper.getDatabase(context), "Promoters", "Id = 101"));
        // Enabled reads 1 after the run, so the received values were kept.
        assertEquals(1, Facade_Supervisor.GetByID(context, 201).getEnabled());
    }

    @Test
    public void aStandInErrorInOneStepStopsTheLaterOnes() throws Exception {
        signedIn();
        // From now on GetBrands fails, while every other method still answers.
        ws.restartWithout("GetBrands");

        SynchronizationActivity activity = runStepsAfterTheLicenceCheck();

        assertEquals(activity.getString(R.string.sync_brand_lbl_error_get), alertMessage());
        // The brand step made its request once; the product price and journey steps, which come
        // later, sent nothing.
        assertEquals(1, ws.received("GetBrands").size());
        assertTrue(ws.received("GetProductPrice").isEmpty());
        assertTrue(ws.received("GetJourney").isEmpty());
        // The retailers were fetched before the failure, but their save comes after it.
        assertEquals(1, ws.received("GetRetailers").size());
        assertEquals(Collections.emptyList(), Facade_Retailer.GetAll(context));
        assertEquals(View.GONE, activity.mLinearLayoutContinue_Sincronizacion.getVisibility());
        // The run did not complete, so the user is still Logged.
        assertEquals(Costumuser.AuthorizationLevel.Logged, userStatus());
    }

    @Test
    public void aFailedStoreProductsFetchKeepsTheStoredOnes() throws Exception {
        signedIn();
        // A store product row exists before the run, and its fetch is made to fail.
        Facade_StoreProducts.add(context, new StoreProduct(11, 1001, 1, 0, 12, 340, 48, 12, "2024-01-01"));
        ws.restartWithout("GetStoreProducts");

        SynchronizationActivity activity = runStepsAfterTheLicenceCheck();

        assertEquals(activity.getString(R.string.sync_prodStore_lbl_error_get), alertMessage());
        // The stored row is still there, so a failed fetch does not empty the table.
        assertEquals(1, Facade_StoreProducts.GetAll(context).size());
    }

    @Test
    public void aFailedActivationFetchKeepsTheStoredActivationStores() throws Exception {
        signedIn();
        // The screen's own tasks are left queued: its partial activation step clears these rows on
        // purpose, so the full step runs alone.
        ShadowPausedAsyncTask.overrideExecutor(queued::add);
        SynchronizationActivity activity = Robolectric.buildActivity(SynchronizationActivity.class).setup().get();
        // After the screen is built, tasks run inline, so the activation task below finishes
        // during execute.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // The row is stored after setup, so none of the screen's queued tasks can touch it.
        Facade_ActivationStores.addActivationStores(context, new ActivationStores(31, 11, 0, 1, 1));
        ws.restartWithout("GetActivationConfig");

        ActivationConfigSync activation = new ActivationConfigSync();
        // The task reports its result to the screen through mActivity, which has to be set before
        // execute.
        activation.mActivity = activity;
        activation.execute();
        idle();

        // The failure is recorded on the screen through errorOccurred as well as shown in the
        // alert.
        assertTrue(activity.errorOccurred);
        assertEquals(activity.getString(R.string.sync_activation_lbl_error_get), alertMessage());
        assertEquals(1, Facade_ActivationStores.GetAll(context).size());
    }

    @Test
    public void theBackgroundPassWaitsWhileAPromotersPastJourneyHasPendingVisits() throws Exception {
        signedIn();
        pastJourneyWithAPendingVisit();

        // With the Promotor profile from signedIn, the pass sends no journey because its past
        // visit is still pending.
        new Sync_Backgroud().Runn(context);
        assertTrue(ws.received("SetJourney").isEmpty());

        // With the profile switched to Supervisor, the same pass sends the journey with the
        // visit's store.
        new SharedPreferencesConfig(context).setPreference(SharedPreferencesConfig.pref_ProfileType, "Supervisor");
        new Sync_Backgroud().Runn(context);
        assertEquals(Arrays.asList("12"), ws.values("SetJourney", "FK_StoreID"));
    }
}
