/*
 * Screen shown when a user's password has expired, letting them set a new one. The save button
 * passes the old, new and confirmation texts to ValidateChange, which checks them locally in a
 * fixed order and shows one alert for the first failed check. If all pass, it starts the
 * ChangePassword background task, which sends the change to the web service. If the service
 * reports no errors, the task stores the new password locally for the user id kept in shared
 * preferences. When that local update returns 1, it opens SignInActivity with a "changepass" flag
 * and closes this screen; every other outcome leaves the user here with an alert.
 */
package com.valrivik.paxia.labs.demo_auditing.app.activities;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AppCompatActivity;
import android.text.InputType;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.valrivik.paxia.labs.demo_auditing.R;
import com.valrivik.paxia.labs.demo_auditing.Resources.Log.LogManager;
import com.valrivik.paxia.labs.demo_auditing.Resources.MessageCreator;
import com.valrivik.paxia.labs.demo_auditing.Resources.SharedPreferencesConfig;
import com.valrivik.paxia.labs.demo_auditing.Resources.toolbars.toolBars;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_Costumuser;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.webservice.Facade_WebServices;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Holds the three password fields and the user name for the whole flow; the nested task reads them
 * through the enclosing instance.
 */
public class PasswordExpiredActivity extends AppCompatActivity {
    /**
     * Previous, new and confirmation password inputs, bound in SetControls and read by the save
     * handler and by ChangePassword.
     */
    private EditText etContraseñaAnterior, etNuevaContraseña, etConfirmacioncontraseña;
    public final static int MY_PERMISSIONS_REQUEST_PHONE = 1;
    /**
     * Reference to this activity, used as the context for alerts and for runOnUiThread from the
     * inner runnables and the background task.
     */
    PasswordExpiredActivity obj;
    /**
     * Comes from the "userName" intent extra; it is shown on screen and sent as the first argument
     * of the password change.
     */
    String userName;

    private View mLayout;
    private View mLayout_data;
    private View mLayout_expired;
    private TextView tvhelp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_password_expired);
        userName = getIntent().getStringExtra("userName");
        obj = this;
        // SetEvents runs before SetControls assigns the fields, which works because its listeners
        // read those fields only when clicked, after onCreate has finished.
        SetEvents();
        SetControls();
        LoadControls();
    }

    private void SetControls(){
        // Keeps the soft keyboard closed when the screen first opens, until the user taps a field.
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        toolBars tlBar = new toolBars(this);
        mLayout = findViewById(R.id.sample_main_layout);
        mLayout_expired = findViewById(R.id.expired_password);
        etContraseñaAnterior = (EditText) findViewById(R.id.previous_password);
        etNuevaContraseña = (EditText) findViewById(R.id.new_password);
        etConfirmacioncontraseña = (EditText) findViewById(R.id.password_confirmation);
        tvhelp = (TextView) findViewById(R.id.tv_Help_password);

        // Long press is swallowed so the password fields offer no copy/paste menu
        etNuevaContraseña.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });

        etConfirmacioncontraseña.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });
    }

    private void LoadControls(){
        // Any exception here skips the remaining view setup and is only printed, so the screen
        // still opens.
        try {
            Facade_Costumuser.GetLast(this);
            ((ImageView)findViewById(R.id.logo)).setImageResource(R.drawable.logo);
            ((TextView)findViewById(R.id.tvVersion)).setText("2.3.4");
            ((TextView) findViewById(R.id.user)).setText(userName);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void SetEvents() {
        findViewById(R.id.showprevios).setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onClick(View v) {
                // A value of 1 is InputType.TYPE_CLASS_TEXT, meaning the text is visible, so this
                // branch masks it again (type 1 | 0x80 = 129) and changes the eye icon. Any other
                // type, including the masked one, falls to the else branch and unmasks.
                if(etContraseñaAnterior.getInputType() == 1) {
                    etContraseñaAnterior.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    findViewById(R.id.showprevios).setBackgroundResource(R.drawable.open_eye);
                }
                else {
                    etContraseñaAnterior.setInputType(InputType.TYPE_CLASS_TEXT);
                    findViewById(R.id.showprevios).setBackgroundResource(R.drawable.close_eye);

                }
            }
        });

        findViewById(R.id.shownew).setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // Same show/hide toggle as the previous field, applied to the new password and its
                // own icon.
                if(etNuevaContraseña.getInputType() == 1) {
                    etNuevaContraseña.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    findViewById(R.id.shownew).setBackgroundResource(R.drawable.open_eye);
                }
                else {
                    etNuevaContraseña.setInputType(InputType.TYPE_CLASS_TEXT);
                    findViewById(R.id.shownew).setBackgroundResource(R.drawable.close_eye);
                }
            }
        });

        findViewById(R.id.showconfirmation).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same toggle for the confirmation field.
                if(etConfirmacioncontraseña.getInputType() == 1) {
                    etConfirmacioncontraseña.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    findViewById(R.id.showconfirmation).setBackgroundResource(R.drawable.open_eye);
                }
                else {
                    etConfirmacioncontraseña.setInputType(InputType.TYPE_CLASS_TEXT);
                    findViewById(R.id.showconfirmation).setBackgroundResource(R.drawable.close_eye);
                }
            }
        });

        findViewById(R.id.btnHelp_password).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The help text is visible only while the button is held: shown on press, hidden
                // on release.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        tvhelp.setVisibility(View.VISIBLE);
                        break;
                    case MotionEvent.ACTION_UP:
                        tvhelp.setVisibility(View.GONE);
                        break;
                }
                // Returning true consumes the touch, so this listener also receives the ACTION_UP
                // that hides the text again.
                return true;
            }
        });

        ((Button)findViewById(R.id.save_password)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads all three fields at click time, on the UI thread, and hands them to
                // ValidateChange.
                ValidateChange(etContraseñaAnterior.getText().toString(), etNuevaContraseña.getText().toString(), etConfirmacioncontraseña.getText().toString());
            }
        });

    }

    /**
     * Checks run in order and stop at the first failure: empty old password, empty new password,
     * new password under 8 characters, then mismatch. For example, old "abc" with new "pass123" (7
     * characters) shows only the eight-character message, even if the confirmation differs.
     */
    public void ValidateChange(String oldPass, String newPass, String confirm_newPass){
        if(oldPass.equals("")){
            obj.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    final AlertDialog.Builder mensaje = MessageCreator.MakeAlert(obj, getString(R.string.ChangePass_enter_previouspass), null, false);
                    final AlertDialog creado = mensaje.create();
                    // The transparent window background lets the dialog's own layout set its look;
                    // every alert in this screen is styled the same way.
                    creado.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    creado.setOnShowListener(new DialogInterface.OnShowListener(){
                        @Override
                        public void onShow(DialogInterface dialog)
                        {
                            // The neutral button is looked up in onShow because an AlertDialog
                            // creates its buttons only when it is shown.
                            Button cancelarboton = creado.getButton(AlertDialog.BUTTON_NEUTRAL);
                            cancelarboton.setTextColor(Color.WHITE);
                        }
                    });
                    creado.show();
                }
            });
        }else if(newPass.equals("")){
            obj.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    final AlertDialog.Builder mensaje = MessageCreator.MakeAlert(obj, getString(R.string.ChangePass_enter_newpass), null, false);
                    final AlertDialog creado = mensaje.create();
                    creado.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    creado.setOnShowListener(new DialogInterface.OnShowListener(){
                        @Override
                        public void onShow(DialogInterface dialog)
                        {
                            Button cancelarboton = creado.getButton(AlertDialog.BUTTON_NEUTRAL);
                            cancelarboton.setTextColor(Color.WHITE);
                        }
                    });
                    creado.show();
                }
            });
        }else if(newPass.length()<8){
            obj.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    final AlertDialog.Builder mensaje = MessageCreator.MakeAlert(obj, getString(R.string.ChangePass_Pass_EightCharacters), null, false);
                    final AlertDialog creado = mensaje.create();
                    creado.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    creado.setOnShowListener(new DialogInterface.OnShowListener(){
                        @Override
                        public void onShow(DialogInterface dialog)
                        {
                            Button cancelarboton = creado.getButton(AlertDialog.BUTTON_NEUTRAL);
                            cancelarboton.setTextColor(Color.WHITE);
                        }
                    });
                    creado.show();
                }
            });
        }else if(!newPass.equals(confirm_newPass)){
            obj.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    final AlertDialog.Builder mensaje = MessageCreator.MakeAlert(obj, getString(R.string.ChangePass_Pass_NotMatch), null, false);
                    final AlertDialog creado = mensaje.create();
                    creado.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    creado.setOnShowListener(new DialogInterface.OnShowListener(){
                        @Override
                        public void onShow(DialogInterface dialog)
                        {
                            Button cancelarboton = creado.getButton(AlertDialog.BUTTON_NEUTRAL);
                            cancelarboton.setTextColor(Color.WHITE);
                        }
                    });
                    creado.show();
                }
            });
            // After a mismatch only the confirmation is cleared, so the user retypes it and keeps
            // the new password.
            etConfirmacioncontraseña.setText("");
        }else{
            // Argument order matters: doInBackground passes params[0], params[1] and params[2] to
            // the web service as user name, new password and old password.
            new ChangePassword().execute(userName, newPass, oldPass);
        }
    }

    /**
     * Opens TrainingActivity only for a view with id btnHelp; any other id does nothing, and a
     * failure is logged through LogManager with the help error text.
     */
    public void clickHandler_help(View view) {

        try {
            if (view.getId() == R.id.btnHelp) {
                startActivity(new Intent().setClass(this, TrainingActivity.class));
            }
        }catch (Exception e){
            e.printStackTrace();
            LogManager.MakeError(this,R.string.error_help, e, false );
        }
    }

    /**
     * Runs the remote password change off the UI thread, with a progress dialog shown from start
     * to finish. Results that need the UI, namely alerts, are posted through runOnUiThread, while
     * navigation waits for onPostExecute.
     */
    class ChangePassword extends AsyncTask< String, String, Boolean> {

        /**
         * Result of the local password update. It stays 0 unless the service call succeeds, and
         * onPostExecute navigates only when it equals 1.
         */
        private int change = 0;

        /**
         * Built when the task is constructed, so the task must be created on the UI thread, as it
         * is from the save handler.
         */
        private ProgressDialog dialog = MessageCreator.MakeProgress(PasswordExpiredActivity.this, getString(R.string.msj_validating), false);

        public ChangePassword() {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        @Override
        protected Boolean doInBackground(String... params) {
            List<String> errores = new ArrayList<>();
            String error = "";
            // The locally stored password is taken from the new-password field, and the timestamp
            // is taken before the remote call.
            String nueva = etNuevaContraseña.getText().toString();
            Date fecha = new Date();

            try {
                // On an exception, errores stays an empty list and error holds the exception
                // message, which selects the error-message branch below.
                errores = Facade_WebServices.ChangePassword(params[0],params[1],params[2]);
                error = "";
            } catch (Exception ex){
                ex.printStackTrace();
                error = ex.getMessage();
            }
            try {
                // Success means the call returned a list and threw nothing. A null list with no
                // exception falls to the generic "something wrong" alert.
                if(errores != null && error.equals("")) {
                    String errores_cmp = "";
                    // Joins the non-empty messages as bullet lines. For example ["", "Too short"]
                    // gives "* Too short \n", while a list of only empty strings gives "", which
                    // counts as success.
                    for (String error_cmp : errores){
                        if(!error_cmp.equals("")){
                            errores_cmp += "* "+error_cmp+" \n";
                        }
                    }

                    if(errores_cmp.equals("")){
                        SharedPreferencesConfig shPref = new SharedPreferencesConfig(PasswordExpiredActivity.this);
                        // The user id is read from shared preferences under this key, not looked
                        // up from userName.
                        int user = shPref.getPreferenceInt("MyPreferences_GoAuditing2.0_234532_UserId");
                        Facade_Costumuser.GetUser(PasswordExpiredActivity.this, user );
                        // Saves the new password and the change time for that user; a return of 1
                        // is what triggers the return to sign-in.
                        change = Facade_Costumuser.UpdatePassword(PasswordExpiredActivity.this,nueva,fecha,user);
                    }else{
                        // The bullet list is copied into a final local so the runnable can use it.
                        final String finalErrores = errores_cmp;
                        obj.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                final AlertDialog.Builder mensaje = MessageCreator.MakeAlert(obj, finalErrores, null, false);
                                final AlertDialog creado = mensaje.create();
                                creado.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                creado.setOnShowListener(new DialogInterface.OnShowListener(){
                                    @Override
                                    public void onShow(DialogInterface dialog)
                                    {
                                        Button cancelarboton = creado.getButton(AlertDialog.BUTTON_NEUTRAL);
                                        cancelarboton.setTextColor(Color.WHITE);
                                    }
                                });
                                creado.show();
                            }
                        });
                    }
                } else if (!error.equals("")) {
                    final String finalError = error;
                    obj.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            final AlertDialog.Builder mensaje = MessageCreator.MakeAlert(obj, finalError, null, false);
                            final AlertDialog creado = mensaje.create();
                            creado.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                            creado.setOnShowListener(new DialogInterface.OnShowListener() {
                                @Override
                                public void onShow(DialogInterface dialog) {
                                    Button cancelarboton = creado.getButton(AlertDialog.BUTTON_NEUTRAL);
                                    cancelarboton.setTextColor(Color.WHITE);
                                }
                            });
                            creado.show();
                        }
                    });
                }else{
                    obj.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            final AlertDialog.Builder mensaje = MessageCreator.MakeAlert(obj, getString(R.string.ChangePass_Something_Wrong), null, false);
                            final AlertDialog creado = mensaje.create();
                            creado.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                            creado.setOnShowListener(new DialogInterface.OnShowListener(){
                                @Override
                                public void onShow(DialogInterface dialog)
                                {
                                    Button cancelarboton = creado.getButton(AlertDialog.BUTTON_NEUTRAL);
                                    cancelarboton.setTextColor(Color.WHITE);
                                }
                            });
                            creado.show();
                        }
                    });
                }
            }catch(Exception e){
                e.printStackTrace();
            }
            return true;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dialog.show();
        }

        @Override
        protected void onPostExecute(Boolean vali) {
            super.onPostExecute(vali);
            // The dialog is closed only if it is still showing, so the dismiss call is skipped
            // once it is gone.
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            // Any other value leaves the user on this screen, where the alert posted during
            // doInBackground explains why.
            if(change==1) {
                Intent intent = new Intent(PasswordExpiredActivity.this, SignInActivity.class);
                // The "changepass" extra tells SignInActivity that it was opened after a
                // successful password change.
                intent.putExtra("changepass", true);
                startActivity(intent);
                // The activity is finished so that Back from the sign-in screen does not return to
                // the expired-password form.
                finish();
            }

        }
    }
}
