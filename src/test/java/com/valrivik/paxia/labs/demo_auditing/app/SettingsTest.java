/*
 * Drives SettingsActivity under Robolectric for user 101, whose row and preferences are written
 * before each test. Each test then checks three things: what the web service rule ws recorded, the
 * user row, and the default shared preferences. confirmNewEmail runs the whole e-mail flow. It
 * types the new address, reads the code that the MailValidator call carried, enters that code or a
 * different one in ConfirmationCodeActivity, and returns the result to settings only if that
 * screen finishes. Other tests cover a profile queued while offline and later sent by
 * Sync_Backgroud, the language choice, a cancelled phone code, and the extras passed to the
 * password change screen.
 */
package com.valrivik.paxia.labs.demo_auditing.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.preference.PreferenceManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.valrivik.paxia.labs.demo_auditing.AppTestBase;
import com.valrivik.paxia.labs.demo_auditing.R;
import com.valrivik.paxia.labs.demo_auditing.Resources.Settings.SettingsActivity;
import com.valrivik.paxia.labs.demo_auditing.Resources.SharedPreferencesConfig;
import com.valrivik.paxia.labs.demo_auditing.Resources.Sync_Backgroud;
import com.valrivik.paxia.labs.demo_auditing.WebServiceStandInRule;
import com.valrivik.paxia.labs.demo_auditing.app.activities.AlertActivationActivity;
import com.valrivik.paxia.labs.demo_auditing.app.activities.ChangePasswordActivity;
import com.valrivik.paxia.labs.demo_auditing.app.activities.ConfirmationCodeActivity;
import com.valrivik.paxia.labs.demo_auditing.app.activities.SignInActivity;
import com.valrivik.paxia.labs.demo_auditing.data.entities.webservice.Costumuser;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_Costumuser;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_Profile;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.Date;

/**
 * The account settings, from behind the licence check (the user row and
 * preferences a completed sign-in leaves).
 */
public class SettingsTest extends AppTestBase {
    /**
     * This address is written to both the user row and the default preferences; after a rejected
     * code both are expected to still hold it.
     */
    private static final String EMAIL = "promotor@ejemplo.mx";

    /**
     * As the assertions use it, ws records each call by method and parameter name: values gives
     * the list of values sent, and received gives the calls made.
     */
    @Rule
    public WebServiceStandInRule ws = new WebServiceStandInRule();

    private SettingsActivity settings;

    /**
     * The password set on the row reappears as an extra in
     * changePasswordOpensWithTheUsersNameAndPassword.
     */
    @Before
    public void signedIn() throws Exception {
        Costumuser user = new Costumuser();
        user.setId(101);
        user.setPersonId(501);
        user.setName("promotor");
        user.setPassword("secreto");
        user.setEmail(EMAIL);
        user.setPhone("5512345678");
        user.setEmergencyName("Jorge Méndez");
        user.setEmergencyPhone("5587654321");
        user.setEstatus(Costumuser.AuthorizationLevel.Synchronized);
        user.setLast_update(new Date());
        user.setDateBirth(new Date());
        user.setUserLastAccessDate(new Date());
        Facade_Costumuser.AddUser(context, user);
        SharedPreferencesConfig prefs = new SharedPreferencesConfig(context);
        prefs.setPreference(SharedPreferencesConfig.pref_userID, 101);
        prefs.setPreference(SharedPreferencesConfig.pref_signin, 1);
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString(context.getString(R.string.pref_key_email), EMAIL).commit();
        // The activity is built last so that its setup finds the row and preferences already in
        // place.
        settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
    }

    private void type(int id, String text) {
        ((EditText) settings.findViewById(id)).setText(text);
    }

    /** Asks for a new e-mail and types the code the service was asked to mail, or another one. */
    private ConfirmationCodeActivity confirmNewEmail(boolean rightCode) {
        type(R.id.etSettingsEmail, "laura@nuevo.mx");
        settings.findViewById(R.id.btnChangeEmail).performClick();
        idle();
        // The first Code value of the first MailValidator call is taken as the code that was
        // mailed.
        String mailed = ws.values("MailValidator", "Code").get(0);
        // A wrong code is "0000" unless the mailed code is "0000", in which case it is "1111", so
        // it never matches: "4821" gives "0000", and "0000" gives "1111".
        String code = !rightCode ? (mailed.equals("0000") ? "1111" : "0000") : mailed;
        // The same started intent is used to build the code screen and to route its result back to
        // settings.
        ShadowActivity.IntentForResult started = shadowOf(settings).getNextStartedActivityForResult();
        ConfirmationCodeActivity confirmation = Robolectric.buildActivity(ConfirmationCodeActivity.class, started.intent).setup().get();
        int[] digits = {R.id.ed_code_1, R.id.ed_code_2, R.id.ed_code_3, R.id.ed_code_4};
        // Puts one character in each of the four fields; a mailed code shorter than four
        // characters would make substring throw.
        for (int i = 0; i < 4; i++) {
            ((EditText) confirmation.findViewById(digits[i])).setText(code.substring(i, i + 1));
        }
        confirmation.findViewById(R.id.btnValidate).performClick();
        // Only a finishing screen has a result to deliver; after a wrong code nothing reaches
        // settings, which is why the old address remains.
        if (confirmation.isFinishing()) {
            shadowOf(settings).receiveResult(started.intent, shadowOf(confirmation).getResultCode(), shadowOf(confirmation).getResultIntent());
            idle();
        }
        return confirmation;
    }

    private String storedEmail() {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(context.getString(R.string.pref_key_email), null);
    }

    @Test
    public void emailChangeConfirmedWithTheRightCodeReachesTheStandInAndTheStoredEmail() {
        assertTrue(confirmNewEmail(true).isFinishing());

        // The one-element list shows that exactly one ChangeEmail call was sent, carrying the new
        // address.
        assertEquals("[laura@nuevo.mx]", ws.values("ChangeEmail", "userMailNew").toString());
        assertEquals("laura@nuevo.mx", Facade_Costumuser.GetUser(context, 101).getEmail());
        assertEquals("laura@nuevo.mx", storedEmail());
    }

    @Test
    public void aWrongCodeChangesNothing() {
        assertFalse(confirmNewEmail(false).isFinishing());

        assertTrue(ws.received("ChangeEmail").isEmpty());
        assertEquals(EMAIL, Facade_Costumuser.GetUser(context, 101).getEmail());
        assertEquals(EMAIL, storedEmail());
    }

    @Test
    public void aConfirmedEmailChangeStillAppliesWhenTheScreenWasRecreatedMeanwhile() {
        // Builds a second activity through a controller so that it can be recreated; it replaces
        // the one built in the setup method.
        ActivityController<SettingsActivity> controller = Robolectric.buildActivity(SettingsActivity.class).setup();
        settings = controller.get();
        type(R.id.etSettingsEmail, "laura@nuevo.mx");
        settings.findViewById(R.id.btnChangeEmail).performClick();
        idle();
        Intent code = shadowOf(settings).getNextStartedActivityForResult().intent;
        // Rotated while the code screen is on top.
        controller.recreate();
        settings = controller.get();
        // The result arrives at the recreated instance with an empty intent, so the new address
        // must come from state kept across recreation, not from the result.
        shadowOf(settings).receiveResult(code, Activity.RESULT_OK, new Intent());
        idle();

        assertEquals("[laura@nuevo.mx]", ws.values("ChangeEmail", "userMailNew").toString());
        assertEquals("laura@nuevo.mx", storedEmail());
    }

    @Test
    public void aProfileChangeIsSent() {
        type(R.id.etSettingsEmergencyName, "Rosa Ortiz");
        settings.findViewById(R.id.btnSaveProfile).performClick();
        idle();

        assertEquals("[Rosa Ortiz]", ws.values("SetProfileUpdate", "PhoneContactEmergencyName").toString());
        assertEquals("Rosa Ortiz", Facade_Costumuser.GetUser(context, 101).getEmergencyName());
    }

    @Test
    public void aProfileChangeIsKeptWhenOffline() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the device appear offline to the activity.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        type(R.id.etSettingsEmergencyName, "Rosa Ortiz");
        settings.findViewById(R.id.btnSaveProfile).performClick();
        idle();

        // While offline no call is sent, but the profile is queued under id 101 and the user row
        // is updated at once.
        assertTrue(ws.received("SetProfileUpdate").isEmpty());
        assertEquals("Rosa Ortiz", Facade_Profile.GetByID(context, 101).getPhoneContactEmergencyName());
        assertEquals("Rosa Ortiz", Facade_Costumuser.GetUser(context, 101).getEmergencyName());

        // Connected again, the background pass sends the queued profile and drops it.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // Runs the background pass directly on the test thread, after the network has been
        // restored.
        new Sync_Backgroud().Runn(context);
        assertEquals("[Rosa Ortiz]", ws.values("SetProfileUpdate", "PhoneContactEmergencyName").toString());
        // Once sent, the queued profile row is deleted, so the lookup returns null.
        assertNull(Facade_Profile.GetByID(context, 101));
    }

    @Test
    public void theChosenLanguageIsKeptAndSentToTheWebService() {
        ((Spinner) settings.findViewById(R.id.spLanguage)).setSelection(0);
        idle();
        // An e-mail change is triggered only to observe the language parameter of the
        // MailValidator call.
        type(R.id.etSettingsEmail, "laura@nuevo.mx");
        settings.findViewById(R.id.btnChangeEmail).performClick();
        idle();

        assertEquals("[es]", ws.values("MailValidator", "language").toString());
        assertEquals("es", PreferenceManager.getDefaultSharedPreferences(context)
                .getString(context.getString(R.string.pref_key_language), null));
        assertEquals("Iniciar sesión", signInButtonText());

        ((Spinner) settings.findViewById(R.id.spLanguage)).setSelection(1);
        idle();
        assertEquals("Sign in", signInButtonText());
    }

    /** The sign-in screen, as opened after a log-out, reads its texts in the chosen language. */
    private String signInButtonText() {
        // Builds a new sign-in screen on each call, so it reads whichever language is stored at
        // that moment.
        return ((Button) Robolectric.buildActivity(SignInActivity.class).setup().get().findViewById(R.id.btnSignIn)).getText().toString();
    }

    @Test
    public void aCancelledPhoneCodeShowsThePhoneAlert() {
        // Changing the area code and phone makes saving open a code screen for result, which the
        // test reads next.
        type(R.id.etSettingsLada, "+52");
        type(R.id.etSettingsPhone, "5511112222");
        settings.findViewById(R.id.btnSaveProfile).performClick();
        idle();
        Intent code = shadowOf(settings).getNextStartedActivityForResult().intent;
        ConfirmationCodeActivity confirmation = Robolectric.buildActivity(ConfirmationCodeActivity.class, code).setup().get();
        // The cancel starts the alert from the code screen, not from settings, so the alert's
        // intent is read from confirmation.
        confirmation.findViewById(R.id.tvCancel).performClick();

        AlertActivationActivity alert = Robolectric.buildActivity(AlertActivationActivity.class, shadowOf(confirmation).getNextStartedActivity()).setup().get();
        assertEquals(alert.getString(R.string.title_confirmation_code_phone), ((TextView) alert.findViewById(R.id.tvTitle)).getText().toString());
        assertEquals(alert.getString(R.string.Alert_validate_code_phone), ((TextView) alert.findViewById(R.id.tvText)).getText().toString());
    }

    @Test
    public void changePasswordOpensWithTheUsersNameAndPassword() {
        // No idle is needed because the started activity is recorded as soon as the click runs.
        settings.findViewById(R.id.btnChangePassword).performClick();

        Intent started = shadowOf(settings).getNextStartedActivity();
        assertEquals(ChangePasswordActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("promotor", started.getStringExtra("userName"));
        assertEquals("secreto", started.getStringExtra("userOldPas"));
    }
}
