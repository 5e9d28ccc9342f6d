/*
 * Reads the signed-in user's id from shared preferences at creation, then waits for a button tap
 * routed through clickHandler. Accept runs AcceptTerms off the main thread, which calls the web
 * service facade. Back on the main thread, the task either passes the locally stored user's status
 * to SignInActivity.StartSession and closes, or shows an alert with the failure text. Decline
 * clears the sign-in preference and returns to SignInActivity. The obj field lets the inner task
 * and the dialog code reach the activity as their Context.
 */
package com.valrivik.paxia.labs.demo_auditing.app.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.valrivik.paxia.labs.demo_auditing.R;
import com.valrivik.paxia.labs.demo_auditing.Resources.Log.LogManager;
import com.valrivik.paxia.labs.demo_auditing.Resources.MessageCreator;
import com.valrivik.paxia.labs.demo_auditing.Resources.SharedPreferencesConfig;
import com.valrivik.paxia.labs.demo_auditing.Resources.toolbars.toolBars;
import com.valrivik.paxia.labs.demo_auditing.data.entities.webservice.Costumuser;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_Costumuser;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.webservice.Facade_WebServices;

/**
 * Shows the terms to a signed-in user who has not accepted them. Accepting registers it on the web
 * service and starts the session; declining goes back to sign-in.
 */
public class TermsAndConditionsActivity extends Activity {
    /**
     * Set to this in onCreate; AcceptTerms and ShowMessage use it as their Context, so both rely
     * on onCreate having run first.
     */
    TermsAndConditionsActivity obj;
    /**
     * Filled from the pref_userID preference in onCreate and sent as the task's only parameter; it
     * stays at Java's default 0 if that read throws.
     */
    int userId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_terms_and_conditions);
        try {
            obj = this;
            toolBars tbHead = new toolBars(this);
            ((TextView) findViewById(R.id.tvTerms)).setText(R.string.terms_text);
            // La autenticacion ya guardo el usuario que esta entrando
            userId = new SharedPreferencesConfig(this).getPreferenceInt(SharedPreferencesConfig.pref_userID);
        } catch (Exception e) {
            e.printStackTrace();
            LogManager.MakeError(this, R.string.error_show, e, true);
        }
    }

    /**
     * Dispatches on the tapped view's id; a view with any other id does nothing.
     */
    public void clickHandler(View view) {
        int id = view.getId();
        if (id == R.id.btnAcceptTerms) {
            // A new task is built on every tap because an AsyncTask instance can run only once;
            // its constructor also creates the progress dialog.
            new AcceptTerms().execute(userId);
        } else if (id == R.id.btnDeclineTerms) {
            // Clearing pref_signin to 0 undoes the sign-in that led here, and finish drops this
            // screen from the back stack.
            new SharedPreferencesConfig(this).setPreference(SharedPreferencesConfig.pref_signin, 0);
            startActivity(new Intent(this, SignInActivity.class));
            finish();
        }
    }

    /**
     * The neutral button is colored inside onShow because AlertDialog.getButton returns the button
     * only once the dialog has been shown.
     */
    private void ShowMessage(final String message) {
        final AlertDialog mensaje = MessageCreator.MakeAlert(obj, message, null, false).create();
        mensaje.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mensaje.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                mensaje.getButton(DialogInterface.BUTTON_NEUTRAL).setTextColor(Color.WHITE);
            }
        });
        mensaje.show();
    }

    /**
     * The parameter is the user id and the result is whether the service accepted; error carries
     * an exception message from the background thread to onPostExecute.
     */
    class AcceptTerms extends AsyncTask<Integer, String, Boolean> {
        private ProgressDialog dialog;
        /**
         * An empty value means no exception occurred; getMessage can also leave it null, and
         * onPostExecute treats both cases the same way.
         */
        private String error = "";

        public AcceptTerms() {
            dialog = MessageCreator.MakeProgress(TermsAndConditionsActivity.this, getString(R.string.msj_validating), false);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dialog.show();
        }

        @Override
        protected Boolean doInBackground(Integer... datos) {
            try {
                return Facade_WebServices.setTermsConditions(datos[0]);
            } catch (Exception e) {
                e.printStackTrace();
                error = e.getMessage();
            }
            // Reached only after an exception, so a thrown failure and a plain false from the
            // service both end in the else branch of onPostExecute.
            return false;
        }

        @Override
        protected void onPostExecute(Boolean accepted) {
            super.onPostExecute(accepted);
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            if (accepted) {
                // Looks the user up in the local SQLite store; when no row is found, a null status
                // is passed to StartSession instead of failing.
                Costumuser user = Facade_Costumuser.GetUser(obj, userId);
                SignInActivity.StartSession(obj, user != null ? user.getEstatus() : null);
                finish();
            } else {
                // For example, if the service returns false without throwing, error is "" and
                // terms_error is shown; if an exception carries the message "timeout", then
                // "timeout" is shown.
                ShowMessage(error == null || error.equals("") ? getString(R.string.terms_error) : error);
            }
        }
    }
}
