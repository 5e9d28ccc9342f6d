/*
 * Handles the sign-in form and password recovery, each as a background task with a progress
 * dialog. Sign-in passes the trimmed user name and the password to Authentication off the UI
 * thread. onPostExecute then routes by the returned user in a fixed order: denied, temporary
 * password, expired password, terms not accepted, and only then a started session. Recovery checks
 * the typed address first, calls the web service, flags the local account, and shows the service's
 * answer or the error. All messages go through ShowMessage, which posts the alert to the UI
 * thread.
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
import android.text.InputType;
import android.util.Patterns;
import android.view.View;
import android.widget.EditText;

import com.valrivik.paxia.labs.demo_auditing.R;
import com.valrivik.paxia.labs.demo_auditing.Resources.HandlingDates;
import com.valrivik.paxia.labs.demo_auditing.Resources.Log.LogManager;
import com.valrivik.paxia.labs.demo_auditing.Resources.MessageCreator;
import com.valrivik.paxia.labs.demo_auditing.Resources.SharedPreferencesConfig;
import com.valrivik.paxia.labs.demo_auditing.Resources.toolbars.toolBars;
import com.valrivik.paxia.labs.demo_auditing.data.entities.webservice.Costumuser;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.Process.Authentication;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_Costumuser;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.webservice.Facade_WebServices;

import java.util.Date;

/**
 * Sign-in screen. Validates the user against the web service and sends him on to the screen his
 * account needs: access denied, a password change, the terms, or the session itself.
 */
public class SignInActivity extends Activity {
    EditText etUser, etPassword;
    /**
     * Kept so the Runnable in ShowMessage can reach the activity; it is the first thing set in
     * onCreate.
     */
    SignInActivity obj;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_in);
        try {
            obj = this;
            toolBars tbHead = new toolBars(this);
            etUser = (EditText) findViewById(R.id.etUser);
            etPassword = (EditText) findViewById(R.id.etPassword);
            // Viene de cambiar la contraseña: se entra de nuevo con la nueva
            if (getIntent().getBooleanExtra("changepass", false)) {
                ShowMessage(getString(R.string.signin_changepass));
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogManager.MakeError(this, R.string.error_show, e, true);
        }
    }

    public void clickHandler(View view) {
        int id = view.getId();
        if (id == R.id.btnSignIn) {
            // Only the user name is trimmed. The password is sent exactly as typed, so a password
            // made of spaces passes the empty check.
            String userName = etUser.getText().toString().trim();
            String password = etPassword.getText().toString();
            if (userName.equals("") || password.equals("")) {
                ShowMessage(getString(R.string.signin_empty_fields));
            } else {
                new SignIn().execute(userName, password);
            }
        } else if (id == R.id.tvPasswordRecover) {
            final EditText input = new EditText(this);
            input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
            MessageCreator.MakePopup(this, input, getString(R.string.signin_recover_title), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    String mail = input.getText().toString().trim();
                    // Addresses that fail the platform's e-mail pattern never reach the service.
                    if (Patterns.EMAIL_ADDRESS.matcher(mail).matches()) {
                        new PasswordRecovery().execute(mail);
                    } else {
                        ShowMessage(getString(R.string.invalid_mail));
                    }
                }
            }, null, false).show();
        }
    }

    /**
     * Marks the session as started and opens its first screen: the synchronisation for a user that
     * never synchronised, the route for one that did.
     */
    static void StartSession(Activity activity, Costumuser.AuthorizationLevel status) {
        // The flag is written before the next activity starts, so it is already 1 when that
        // activity runs.
        new SharedPreferencesConfig(activity).setPreference(SharedPreferencesConfig.pref_signin, 1);
        // Only Synchronized goes to the route; any other status reaching this method goes to
        // synchronisation.
        if (status == Costumuser.AuthorizationLevel.Synchronized) {
            activity.startActivity(new Intent(activity, RouteActivity.class));
        } else {
            activity.startActivity(new Intent(activity, SynchronizationActivity.class));
        }
    }

    private void ShowMessage(final String message) {
        // runOnUiThread runs the block at once when already on the UI thread and posts it
        // otherwise, so callers on any thread can use this method.
        obj.runOnUiThread(new Runnable() {
            public void run() {
                final AlertDialog mensaje = MessageCreator.MakeAlert(obj, message, null, false).create();
                mensaje.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                mensaje.setOnShowListener(new DialogInterface.OnShowListener() {
                    @Override
                    public void onShow(DialogInterface dialogInterface) {
                        // The button exists only once the dialog is shown, so its colour is set in
                        // the show listener.
                        mensaje.getButton(DialogInterface.BUTTON_NEUTRAL).setTextColor(Color.WHITE);
                    }
                });
                mensaje.show();
            }
        });
    }

    class SignIn extends AsyncTask<String, String, Costumuser> {
        /**
         * The dialog is built when the task is created, in clickHandler on the UI thread, and
         * shown in onPreExecute.
         */
        private ProgressDialog dialog;
        /**
         * userName and password are kept from doInBackground for the password-change and expiry
         * screens; error holds Authentication's message for the denied screen.
         */
        private String userName, password, error;

        public SignIn() {
            dialog = MessageCreator.MakeProgress(SignInActivity.this, getString(R.string.msj_validating), false);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dialog.show();
        }

        @Override
        protected Costumuser doInBackground(String... datos) {
            userName = datos[0];
            password = datos[1];
            Authentication auth = new Authentication(SignInActivity.this, userName, password, 0);
            Costumuser user;
            try {
                user = auth.ValidateAccess();
            } catch (Exception e) {
                e.printStackTrace();
                user = new Costumuser();
                // Any exception becomes a denied user, so a failure is routed to the access-denied
                // screen.
                user.setEstatus(Costumuser.AuthorizationLevel.Deny);
            }
            // Read after the try, so the denied screen gets whatever message Authentication
            // recorded, even when ValidateAccess threw.
            error = auth.Error;
            return user;
        }

        @Override
        protected void onPostExecute(Costumuser user) {
            super.onPostExecute(user);
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            // The checks run in this order and the first match wins. Example: a denied user with a
            // temporary password sees only the denied screen.
            if (user.getEstatus() == Costumuser.AuthorizationLevel.Deny) {
                // Se queda esta pantalla debajo: AccessDenied solo se cierra
                Intent i = new Intent(SignInActivity.this, AccessDeniedActivity.class);
                i.putExtra("error", error);
                startActivity(i);
            } else if (Boolean.TRUE.equals(user.getPassChange())) {
                // Contraseña temporal: se pide la nueva con la que acaba de escribir
                Intent i = new Intent(SignInActivity.this, ChangePasswordActivity.class);
                i.putExtra("userName", userName);
                i.putExtra("userOldPas", password);
                startActivity(i);
                finish();
            } else if (user.getLast_update() != null
                    && HandlingDates.datesDifferences(user.getLast_update(), new Date()) >= user.getPassword_days()) {
                // Skipped when last_update is null. Otherwise, with password_days 30, a
                // datesDifferences result of 30 or more lands here and 29 does not.
                Intent i = new Intent(SignInActivity.this, PasswordExpiredActivity.class);
                i.putExtra("userName", userName);
                startActivity(i);
                finish();
            } else if (!user.isTermsConditions()) {
                // Terms are checked only after both password checks pass.
                startActivity(new Intent(SignInActivity.this, TermsAndConditionsActivity.class));
                finish();
            } else {
                // Reaching here means the user is not denied, needs no new password and has
                // accepted the terms.
                StartSession(SignInActivity.this, user.getEstatus());
                finish();
            }
        }
    }

    class PasswordRecovery extends AsyncTask<String, String, String> {
        private ProgressDialog dialog;
        /**
         * Starts empty and takes the exception's message when the request fails.
         */
        private String error = "";

        public PasswordRecovery() {
            dialog = MessageCreator.MakeProgress(SignInActivity.this, getString(R.string.msj_validating), false);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dialog.show();
        }

        @Override
        protected String doInBackground(String... datos) {
            try {
                String result = Facade_WebServices.PasswordRecoveryRequest(datos[0]);
                // La cuenta con ese correo tendra que cambiar la contraseña temporal
                Facade_Costumuser.UpdatePasswordRecovery(SignInActivity.this, datos[0]);
                // UpdatePasswordRecovery runs only when the service call returned without
                // throwing. If it throws, the service's answer is dropped and the error is shown
                // instead.
                return result;
            } catch (Exception e) {
                e.printStackTrace();
                error = e.getMessage();
            }
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            // A null result means the request failed, so the recorded error text is shown.
            ShowMessage(result != null ? result : error);
        }
    }
}
