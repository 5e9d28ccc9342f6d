/*
 * Drives the app's start screens under Robolectric and checks which screen each one opens next. A
 * JUnit rule answers the web service calls these screens make and records each request, so tests
 * can assert on what was sent. signedIn writes the user row and the two preferences that a
 * finished sign-in leaves, and the splash screen reads that state. Each test builds a fresh
 * activity, acts on its views and calls idle so queued work runs. It then reads the started intent
 * from the activity's shadow, which next and classOf turn into a class to compare. The user table
 * and preferences are shared between steps, so the order of writes in a test decides what the
 * splash screen sees.
 */
package com.valrivik.paxia.labs.demo_auditing.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.valrivik.paxia.labs.demo_auditing.AppTestBase;
import com.valrivik.paxia.labs.demo_auditing.R;
import com.valrivik.paxia.labs.demo_auditing.Resources.SharedPreferencesConfig;
import com.valrivik.paxia.labs.demo_auditing.WebServiceStandInRule;
import com.valrivik.paxia.labs.demo_auditing.app.activities.AccessDeniedActivity;
import com.valrivik.paxia.labs.demo_auditing.app.activities.RouteActivity;
import com.valrivik.paxia.labs.demo_auditing.app.activities.SignInActivity;
import com.valrivik.paxia.labs.demo_auditing.app.activities.SplashScreenActivity;
import com.valrivik.paxia.labs.demo_auditing.app.activities.SynchronizationActivity;
import com.valrivik.paxia.labs.demo_auditing.app.activities.TermsAndConditionsActivity;
import com.valrivik.paxia.labs.demo_auditing.app.activities.TrainingActivity;
import com.valrivik.paxia.labs.demo_auditing.data.entities.webservice.Costumuser;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_Costumuser;

import org.junit.Rule;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Date;

/** The start of the program, sign-in, the terms and the help. */
public class StartFlowTest extends AppTestBase {

    /**
     * JUnit sets this public rule up before each test; received and values then return the
     * recorded requests of one operation by name.
     */
    @Rule
    public WebServiceStandInRule ws = new WebServiceStandInRule();

    /** The user row and preferences that a completed sign-in leaves. */
    private void signedIn(Costumuser.AuthorizationLevel status) throws Exception {
        // The id 101 must match pref_userID written below, because the routing depends on both the
        // stored row and the preferences.
        Costumuser user = new Costumuser();
        user.setId(101);
        user.setName("promotor");
        user.setEstatus(status);
        user.setLast_update(new Date());
        user.setDateBirth(new Date());
        user.setUserLastAccessDate(new Date());
        Facade_Costumuser.AddUser(context, user);
        SharedPreferencesConfig prefs = new SharedPreferencesConfig(context);
        prefs.setPreference(SharedPreferencesConfig.pref_userID, 101);
        // pref_signin of 1 marks a finished sign-in; the routing test shows that setting it back
        // to 0 sends the splash screen to sign-in even when the user row is still stored.
        prefs.setPreference(SharedPreferencesConfig.pref_signin, 1);
    }

    private static Class<?> next(Activity activity) {
        // getNextStartedActivity returns null when nothing was started, and classOf then fails
        // with a NullPointerException on getComponent.
        return classOf(shadowOf(activity).getNextStartedActivity());
    }

    private static Class<?> classOf(Intent intent) {
        try {
            // Turning the component's class name into a Class lets tests compare screens directly;
            // an unknown name becomes an AssertionError so the test fails instead of erroring.
            return Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private static Activity splash() {
        // Only create() runs, so the test relies on the next screen having been started by the end
        // of onCreate.
        return Robolectric.buildActivity(SplashScreenActivity.class).create().get();
    }

    @Test
    public void splashRoutesEachSavedStateToItsScreen() throws Exception {
        // Trace of the saved states: nothing stored opens SignIn, Logged with pref_signin 1 opens
        // Synchronization, a deleted row opens SignIn, Synchronized opens Route, and pref_signin 0
        // opens SignIn again.
        assertEquals(SignInActivity.class, next(splash()));
        signedIn(Costumuser.AuthorizationLevel.Logged);
        assertEquals(SynchronizationActivity.class, next(splash()));
        // The preferences still say signed in here, so this step shows that the user row is
        // required as well.
        Facade_Costumuser.DeleteUser(context, 101);
        assertEquals(SignInActivity.class, next(splash()));
        signedIn(Costumuser.AuthorizationLevel.Synchronized);
        assertEquals(RouteActivity.class, next(splash()));
        new SharedPreferencesConfig(context).setPreference(SharedPreferencesConfig.pref_signin, 0);
        assertEquals(SignInActivity.class, next(splash()));
    }

    /**
     * Fills both fields, clicks sign-in and idles so the request and its reply are handled before
     * the started intent is read; returns null if no screen opened.
     */
    private Intent signIn(SignInActivity activity, String user, String password) {
        ((EditText) activity.findViewById(R.id.etUser)).setText(user);
        ((EditText) activity.findViewById(R.id.etPassword)).setText(password);
        activity.findViewById(R.id.btnSignIn).performClick();
        idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void signInRefusesAnEmptyFieldAndAWrongPasswordAndEndsOnTheLicenceCheck() {
        SignInActivity activity = Robolectric.buildActivity(SignInActivity.class).setup().get();

        // An empty password starts no screen, shows signin_empty_fields in a dialog, and never
        // reaches the Authenticate_leng operation.
        assertEquals(null, signIn(activity, "promotor", ""));
        assertEquals(activity.getString(R.string.signin_empty_fields),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertTrue(ws.received("Authenticate_leng").isEmpty());

        // The service's error text for a wrong password reaches AccessDeniedActivity as the
        // "error" extra.
        Intent denied = signIn(activity, "promotor", "incorrecta");
        assertEquals(AccessDeniedActivity.class, classOf(denied));
        assertEquals("Usuario o contraseña incorrectos", denied.getStringExtra("error"));

        // The right password passes the service's sign-in; the licence check then refuses.
        denied = signIn(activity, "promotor", "secreto");
        assertEquals(AccessDeniedActivity.class, classOf(denied));
        assertEquals(activity.getString(R.string.auth_validity), denied.getStringExtra("error"));
        // Exactly one GetUserValidity request proves the licence check ran once, and only after
        // the password was accepted.
        assertEquals(1, ws.received("GetUserValidity").size());
    }

    @Test
    public void acceptedTermsReachTheStandInAndStartTheSession() throws Exception {
        signedIn(Costumuser.AuthorizationLevel.Logged);
        // A Logged user with pref_signin 0 is the state before the terms are accepted; the test
        // checks that accepting sets it to 1.
        new SharedPreferencesConfig(context).setPreference(SharedPreferencesConfig.pref_signin, 0);
        TermsAndConditionsActivity activity = Robolectric.buildActivity(TermsAndConditionsActivity.class).setup().get();

        activity.findViewById(R.id.btnAcceptTerms).performClick();
        idle();

        // "[101]" means SetTermsAndConditions was called once, with the signed-in user's id as
        // UserID.
        assertEquals("[101]", ws.values("SetTermsAndConditions", "UserID").toString());
        assertEquals(SynchronizationActivity.class, next(activity));
        assertEquals(1, new SharedPreferencesConfig(context).getPreferenceInt(SharedPreferencesConfig.pref_signin));
    }

    @Test
    public void helpListsTheStandInsTrainings() {
        TrainingActivity activity = Robolectric.buildActivity(TrainingActivity.class).setup().get();
        idle();

        ListView list = activity.findViewById(R.id.lvTraining);
        assertEquals(1, list.getAdapter().getCount());
        // populateItems makes the ListView create its child views, which getChildAt(0) below needs
        // because no layout pass has run.
        shadowOf(list).populateItems();
        assertEquals("Primeros pasos", ((TextView) list.getChildAt(0).findViewById(android.R.id.text1)).getText().toString());
    }
}
