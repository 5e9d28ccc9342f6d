/*
 * Each test builds a visit in progress at store 11 on a signed-in route, opens the main menu on it
 * and drives it by clicks and simulated location results. The tier passed to signedInWithRoute
 * decides whether the first module opens; a required survey with no answers blocks closing; a
 * location far from the store asks for confirmation each time it arrives.
 */
package com.valrivik.paxia.labs.demo_auditing.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.provider.Settings;
import android.widget.ListView;

import com.valrivik.paxia.labs.demo_auditing.R;
import com.valrivik.paxia.labs.demo_auditing.Resources.Geolocation.GeolocationService;
import com.valrivik.paxia.labs.demo_auditing.Resources.SharedPreferencesConfig;
import com.valrivik.paxia.labs.demo_auditing.app.activities.MainMenuActivity;
import com.valrivik.paxia.labs.demo_auditing.app.activities.MenuCompetitionActivity;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.Store;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.Survey;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.SurveyStore;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.Visit;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_Store;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_Survey;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_SurveyStore;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_Visit;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.Date;

/** The main menu of a visit in progress at store 11, as the visit start leaves it. */
public class MainMenuTest extends RouteTestBase {

    private MainMenuActivity menuInVisit(String auditingFree) throws Exception {
        signedInWithRoute(auditingFree);
        permit("MenuPrincipal/Competencia", false);
        Visit visit = visitOf(11);
        // The visit is stored as in progress with a start time, so the menu opens on a running
        // visit.
        visit.setStatusVisit(Visit.StatusVisit.InProgress);
        visit.setStart(new Date());
        Facade_Visit.update(context, visit);
        SharedPreferencesConfig pref = new SharedPreferencesConfig(context);
        // These keys hold the current journey, visit and store; they are set before the activity
        // is built so its creation can find them.
        pref.setPreference("MyPreferences_GoAuditing2.0_3343562_JourneyId", journeyId);
        pref.setPreference("MyPreferences_GoAuditing2.0_3343452_VisitId", visit.getId());
        pref.setPreference("MyPreferences_GoAuditing2.0_245600_StoreId", 11);
        return Robolectric.buildActivity(MainMenuActivity.class).setup().get();
    }

    private void tapFirstModule(MainMenuActivity menu) {
        ListView items = (ListView) menu.findViewById(R.id.ListViewItems);
        // Checks that the first row is the competition module, so the click below targets it and
        // not whatever the list happens to put first.
        assertEquals(menu.getString(R.string.competencia_title), ((com.valrivik.paxia.labs.demo_auditing.Resources.menuItem) items.getItemAtPosition(0)).getCatalog());
        // performItemClick needs a row view, so one is made from the adapter for position 0.
        items.performItemClick(items.getAdapter().getView(0, null, items), 0, 0);
        idle();
    }

    private void positionFarFromTheStore(MainMenuActivity menu) {
        Intent fix = new Intent(menu, GeolocationService.class);
        menu.startActivityForResult(fix, 1);
        // The fix arrives as the result of a GeolocationService request with code 1, at latitude
        // 19.4500, about 0.0148 degrees or some 1.6 km north of the store point the last test
        // sets.
        shadowOf(menu).receiveResult(fix, Activity.RESULT_OK, new Intent().putExtra("latitude", "19.4500").putExtra("longitude", "-99.1412"));
        idle();
    }

    @Test
    public void freeUserIsKeptOutOfPaidModule() throws Exception {
        MainMenuActivity menu = menuInVisit("Free");
        tapFirstModule(menu);

        // Nothing is started; the refusal shows as a dialog with an OK button instead.
        assertNull(shadowOf(menu).getNextStartedActivity());
        Dialog shown = ShadowDialog.getLatestDialog();
        assertTrue(shown.isShowing());
        assertNotNull(shown.findViewById(R.id.btnOk));
    }

    @Test
    public void paidUserOpensPaidModule() throws Exception {
        MainMenuActivity menu = menuInVisit("Prod");
        tapFirstModule(menu);

        Intent next = shadowOf(menu).getNextStartedActivity();
        assertEquals(MenuCompetitionActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void closingWithMissingCapturesIsRefused() throws Exception {
        MainMenuActivity menu = menuInVisit("Prod");
        Survey survey = new Survey();
        survey.setId(30);
        survey.setName("Satisfacción");
        survey.setEnabled(1);
        Facade_Survey.add(context, survey);
        SurveyStore required = new SurveyStore();
        required.setStoreId(11);
        required.setSurveyId(30);
        // The assignment runs from a day before now to a day after, 86400000 ms each way, so it is
        // active today.
        required.setStartDate(new Date(System.currentTimeMillis() - 86400000L));
        required.setEndDate(new Date(System.currentTimeMillis() + 86400000L));
        required.setRequired(1);
        // One answer required and none captured, which the refusal shows as 0/1 after the survey
        // name.
        required.setQuantity(1);
        required.setEnabled(1);
        Facade_SurveyStore.add(context, required);
        // The device has no mock location set.
        Settings.Secure.putString(context.getContentResolver(), "mock_location", "0");

        menu.findViewById(R.id.btnCloseVisit).performClick();
        idle();

        String message = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
        assertTrue(message, message.startsWith(menu.getString(R.string.MainMenu_notpossible_EndVisit)));
        assertTrue(message, message.contains("Encuesta: Satisfacción 0/1"));
        // After the refusal the screen stays open and the visit stays in progress.
        assertFalse(menu.isFinishing());
        assertEquals(Visit.StatusVisit.InProgress, visitOf(11).getStatusVisit());
    }

    @Test
    public void anOutOfRangeCloseAnsweredNoAsksAgainOnTheNextTry() throws Exception {
        MainMenuActivity menu = menuInVisit("Prod");
        Store store = Facade_Store.GetByID(context, 11);
        store.setLatitude(19.4352f);
        store.setLongitude(-99.1412f);
        // With the store here and a range of 200, the fix from positionFarFromTheStore lies far
        // outside it.
        store.setMaxRange(200);
        Facade_Store.update(context, store);

        positionFarFromTheStore(menu);
        // The negative button answers no to closing out of range.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        // A second far fix has to ask again; the earlier no is not remembered.
        positionFarFromTheStore(menu);

        AlertDialog asked = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(asked.isShowing());
        // The message names the store, whose name comes from the sample data.
        assertTrue(shadowOf(asked).getMessage().toString().contains("Súper Norte Centro"));
        assertEquals(Visit.StatusVisit.InProgress, visitOf(11).getStatusVisit());
    }
}
