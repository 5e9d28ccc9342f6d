/*
 * Picks the first screen at launch from two stored preferences and the local user record, starts
 * it and finishes itself. The sign-in screen is the default target. It is replaced only when the
 * stored flag is non-zero and the user found by the stored id has status Logged or Synchronized. A
 * missing user, any other status, or any exception from the preferences or the database keeps
 * sign-in.
 */
package com.valrivik.paxia.labs.demo_auditing.app.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.valrivik.paxia.labs.demo_auditing.R;
import com.valrivik.paxia.labs.demo_auditing.Resources.SharedPreferencesConfig;
import com.valrivik.paxia.labs.demo_auditing.data.entities.webservice.Costumuser;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_Costumuser;

/**
 * Launcher. Routes from the saved session alone: signed out or no stored user goes to sign-in, a
 * user that never synchronised to the synchronisation, a synchronised one to the route.
 */
public class SplashScreenActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);

        // Start from the fallback target so every path below, including the catch, has an intent
        // to start.
        Intent intent = new Intent(this, SignInActivity.class);
        try {
            SharedPreferencesConfig prefs = new SharedPreferencesConfig(this);
            // SignIn es 0 cuando el usuario cerro sesion o nunca la inicio
            if (prefs.getPreferenceInt(SharedPreferencesConfig.pref_signin) != 0) {
                // Both checks below test for null, so a lookup that finds no user falls through to
                // sign-in.
                Costumuser user = Facade_Costumuser.GetUser(this, prefs.getPreferenceInt(SharedPreferencesConfig.pref_userID));
                if (user != null && user.getEstatus() == Costumuser.AuthorizationLevel.Logged) {
                    intent = new Intent(this, SynchronizationActivity.class);
                } else if (user != null && user.getEstatus() == Costumuser.AuthorizationLevel.Synchronized) {
                    intent = new Intent(this, RouteActivity.class);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        startActivity(intent);
        // Finishing right after starting the next screen drops the launcher from the back stack.
        finish();
    }
}
