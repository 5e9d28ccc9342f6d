/*
 * Runs the change-password screen, where the user enters a new password twice, then sends it to a
 * web service and stores it locally. A tap on the change button goes through clickHandler, which
 * checks connectivity and reads the trimmed input. ValidateChange then applies its checks in order
 * and, only if all pass, starts the ChangePassword AsyncTask with the user name, the new password
 * and the old password. The task shows a progress dialog and calls the web service off the UI
 * thread. If the service returns no error text, it saves the new password for the user id held in
 * shared preferences. Only a local update result of 1 leads on to SignInActivity.
 */
package com.valrivik.paxia.labs.demo_auditing.app.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.InputType;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.valrivik.paxia.labs.demo_auditing.R;
import com.valrivik.paxia.labs.demo_auditing.Resources.ConnectivityKit;
import com.valrivik.paxia.labs.demo_auditing.Resources.Log.LogManager;
import com.valrivik.paxia.labs.demo_auditing.Resources.MessageCreator;
import com.valrivik.paxia.labs.demo_auditing.Resources.SharedPreferencesConfig;
import com.valrivik.paxia.labs.demo_auditing.Resources.toolbars.toolBars;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_Costumuser;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.webservice.Facade_WebServices;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ChangePasswordActivity extends Activity {
    EditText etNewPass,etRepeatPass;
    Button btChangePass;
    /**
     * userName and oldPassword come from the launching intent and go to the task unchanged, while
     * newPass and repeatPass hold the trimmed input from the most recent tap on the change button.
     */
    String newPass,repeatPass,userName,oldPassword;
    ProgressDialog progress;
    /**
     * Set to this in onCreate and used as the Context for alerts and as the target of
     * runOnUiThread, including from the task's background thread.
     */
    ChangePasswordActivity obj;
    TextView tvhelp;
    ImageView ivlogo;
    private Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);
        try {
            // The extras are read by the keys "userName" and "userOldPas"; a missing extra leaves
            // its field null, and that null is passed on to the web service as it is.
            Intent i=getIntent();
            userName=i.getStringExtra("userName");
            oldPassword=i.getStringExtra("userOldPas");
            obj=this;

            toolBars toolBars=new toolBars(ChangePasswordActivity.this);
            etNewPass = (EditText) findViewById(R.id.etNewPass);
            etRepeatPass = (EditText) findViewById(R.id.etRepeatPass);
            btChangePass = (Button) findViewById(R.id.btChangePass);
            tvhelp=(TextView) findViewById(R.id.tv_Help_password_recover);

            // Listeners are attached only after every view above has been looked up, because they
            // touch those views; any exception in this block is only printed, so the screen may be
            // left partly wired.
            SetEvents();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    private void SetEvents() {
        findViewById(R.id.shownew).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An input type of exactly TYPE_CLASS_TEXT means the text is shown in the clear,
                // so a tap masks it and sets the open_eye icon; any other type, including the
                // masked one, is switched back to plain text with the close_eye icon.
                if(etNewPass.getInputType() == InputType.TYPE_CLASS_TEXT) {
                    etNewPass.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    findViewById(R.id.shownew).setBackgroundResource(R.drawable.open_eye);

                }else{
                    etNewPass.setInputType(InputType.TYPE_CLASS_TEXT);
                    findViewById(R.id.shownew).setBackgroundResource(R.drawable.close_eye);
                }
            }
        });

        findViewById(R.id.showrepeat).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(etRepeatPass.getInputType() == InputType.TYPE_CLASS_TEXT) {
                    etRepeatPass.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    findViewById(R.id.showrepeat).setBackgroundResource(R.drawable.open_eye);

                }else{
                    etRepeatPass.setInputType(InputType.TYPE_CLASS_TEXT);
                    findViewById(R.id.showrepeat).setBackgroundResource(R.drawable.close_eye);
                }
            }
        });

        // The help text is visible only while the finger is held on the button: it is shown on
        // ACTION_DOWN and hidden again on ACTION_UP.
        findViewById(R.id.btnHelp_password_recover).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {

                    case MotionEvent.ACTION_DOWN:
                        tvhelp.setVisibility(View.VISIBLE);
                        break;

                    case MotionEvent.ACTION_UP:
                        tvhelp.setVisibility(View.GONE);
                        break;
                }

                // Returning true consumes every touch event, so this view never goes on to handle
                // a click from these events.
                return true;
            }
        });
    }


    /**
     * Receives clicks from views and acts only when the view's id is btChangePass; when there is
     * no connection the input is not read at all, and an alert is shown instead.
     */
    public void clickHandler(View v)
    {
        if(v.getId()==R.id.btChangePass)
        {
            if(ConnectivityKit.VerifyConnection(obj))
            {
                // Trimming happens before validation, so "  abc  " is checked as "abc", and a
                // field of only spaces counts as empty.
                newPass=etNewPass.getText().toString().trim();
                repeatPass=etRepeatPass.getText().toString().trim();
                ValidateChange(newPass,repeatPass);
            }
            else
            {
                try {

                    obj.runOnUiThread(new Runnable() {
                        public void run() {
                            final AlertDialog mensaje = MessageCreator.MakeAlert(obj, getString(R.string.ChangePass_verify_connection), null, false).create();
                            mensaje.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                            mensaje.setOnShowListener(new DialogInterface.OnShowListener() {
                                @Override
                                public void onShow(DialogInterface dialogInterface) {
                                    mensaje.getButton(DialogInterface.BUTTON_NEUTRAL).setTextColor(Color.WHITE);
                                }
                            });
                            mensaje.show();

                        }
                    });

                } catch (Exception ex) {
                    ex.printStackTrace();
                }

            }
        }
    }

    /**
     * The checks run in a fixed order and only the first failing one is reported: new password
     * empty, shorter than 8 characters, confirmation empty, and finally a mismatch. For example,
     * "secret12" with an empty confirmation passes the first two checks and stops at the third.
     */
    public void ValidateChange(String paswod,String repeat)
    {
        if (paswod.equals("")) {

            obj.runOnUiThread(new Runnable() {
                public void run() {
                    final AlertDialog mensaje = MessageCreator.MakeAlert(obj, getString(R.string.ChangePass_enter_newpass), null, false).create();
                    mensaje.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                    mensaje.setOnShowListener(new DialogInterface.OnShowListener() {
                        @Override
                        public void onShow(DialogInterface dialogInterface) {
                            mensaje.getButton(DialogInterface.BUTTON_NEUTRAL).setTextColor(Color.WHITE);
                        }
                    });
                    mensaje.show();

                }
            });
        } else if(paswod.length() < 8 ){
            obj.runOnUiThread(new Runnable() {
                public void run() {
                    final AlertDialog mensaje = MessageCreator.MakeAlert(obj, getString(R.string.ChangePass_Pass_EightCharacters), null, false).create();
                    mensaje.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                    mensaje.setOnShowListener(new DialogInterface.OnShowListener() {
                        @Override
                        public void onShow(DialogInterface dialogInterface) {
                            mensaje.getButton(DialogInterface.BUTTON_NEUTRAL).setTextColor(Color.WHITE);
                        }
                    });
                    mensaje.show();

                }
            });

        }

        else if (repeat.equals("")) {

            obj.runOnUiThread(new Runnable() {
                public void run() {
                    final AlertDialog mensaje = MessageCreator.MakeAlert(obj, getString(R.string.ChangePass_confirm_newpass), null, false).create();
                    mensaje.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                    mensaje.setOnShowListener(new DialogInterface.OnShowListener() {
                        @Override
                        public void onShow(DialogInterface dialogInterface) {
                            mensaje.getButton(DialogInterface.BUTTON_NEUTRAL).setTextColor(Color.WHITE);
                        }
                    });
                    mensaje.show();

                }
            });
        } else if (!paswod.equals(repeat)) {

            obj.runOnUiThread(new Runnable() {
                public void run() {
                    final AlertDialog mensaje = MessageCreator.MakeAlert(obj, getString(R.string.ChangePass_Pass_NotMatch), null, false).create();
                    mensaje.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                    mensaje.setOnShowListener(new DialogInterface.OnShowListener() {
                        @Override
                        public void onShow(DialogInterface dialogInterface) {
                            mensaje.getButton(DialogInterface.BUTTON_NEUTRAL).setTextColor(Color.WHITE);
                        }
                    });
                    mensaje.show();

                }
            });
            // Only the confirmation field is cleared on a mismatch; the new password stays in
            // place so that the user can type the confirmation again.
            etRepeatPass.setText("");
        }
        else
        {

            // The argument order has to match the indices read in doInBackground: 0 is the user
            // name, 1 is the new password, 2 is the old password.
            new ChangePassword().execute(userName,paswod,oldPassword);
        }

    }

    /**
     * Opens TrainingActivity only when the view's id is btnHelp; a failure is printed and also
     * passed to LogManager with the error_help message.
     */
    public void clickHandler_help(View view) {

        try{
            int id_view = view.getId();
            if(id_view == R.id.btnHelp){
                startActivity(new Intent().setClass(this, TrainingActivity.class));

            }
        }catch (Exception e){
            e.printStackTrace();
            LogManager.MakeError(this, R.string.error_help, e, false);
        }
    }

    /**
     * Each instance runs once; it is created on the UI thread in ValidateChange, so its
     * constructor can build the dialog there.
     */
    class ChangePassword extends AsyncTask<String, String, Boolean>
    {

        /**
         * Stays 0 unless the local password update runs, and then holds the value returned by
         * UpdatePassword; onPostExecute moves on to sign-in only when it is exactly 1.
         */
        private int change=0;
        private ProgressDialog dialog;
        public ChangePassword(){
            dialog = MessageCreator.MakeProgress(ChangePasswordActivity.this, getString(R.string.msj_validating), false);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dialog.show();
        }


        @Override
        protected void onPostExecute(Boolean aBoolean) {
            super.onPostExecute(aBoolean);
            if(dialog.isShowing()){
                dialog.dismiss();
            }
            if(change==1)
            {

                Intent i = new Intent(ChangePasswordActivity.this,SignInActivity.class);
                // The sign-in screen receives "changepass" = true, and this activity is finished
                // so that back navigation does not return here.
                i.putExtra("changepass",true);
                startActivity(i);
                finish();

            }

        }

        @Override
        protected Boolean doInBackground(String... datos) {
            String errores="";
            List<String> errores_p = new ArrayList<>();
            String newpass=datos[1];
            Date modification = new Date();

            try
            {
                // If the web-service call throws, errores_p keeps its empty list and errores takes
                // the exception message, which sends the flow to the else branch below.
                errores_p = Facade_WebServices.ChangePassword(datos[0],datos[1],datos[2]);
            }catch(Exception e)
            {
                e.printStackTrace();
                errores = e.getMessage();
            }
            try {
                if(errores_p != null && (errores.equals(""))){
                    for (String _res : errores_p) {
                        if (!_res.equals("")) {
                            // Each non-empty entry is added as a bullet line; for example, a list
                            // of "", "Too short" and "Reused" gives "* Too short \n* Reused \n",
                            // while a list of only empty strings leaves errores empty, which
                            // counts as success.
                            errores = errores + "* " + _res + " \n";
                        }
                    }
                    if (errores.equals("")) { //Si no hay errores
                        SharedPreferencesConfig prefs = new SharedPreferencesConfig(ChangePasswordActivity.this);
                        // The user id is read from shared preferences under this fixed key, and
                        // the new password is stored against that id, not against userName.
                        int idUser=prefs.getPreferenceInt("MyPreferences_GoAuditing2.0_234532_UserId");
                        Facade_Costumuser.GetUser(ChangePasswordActivity.this,idUser);
                        // The new password and the current time are saved locally, and the int
                        // result decides in onPostExecute whether the screen moves on.
                        change=Facade_Costumuser.UpdatePassword(ChangePasswordActivity.this,newpass,modification,idUser);

                    } else {
                        final String finalErrores = errores;
                        // doInBackground runs off the UI thread, so the alert has to be built and
                        // shown through runOnUiThread.
                        obj.runOnUiThread(new Runnable() {
                            public void run() {
                                final AlertDialog mensaje = MessageCreator.MakeAlert(obj, finalErrores, null, false).create();
                                mensaje.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                                mensaje.setOnShowListener(new DialogInterface.OnShowListener() {
                                    @Override
                                    public void onShow(DialogInterface dialogInterface) {
                                        mensaje.getButton(DialogInterface.BUTTON_NEUTRAL).setTextColor(Color.WHITE);
                                    }
                                });
                                mensaje.show();
                            }
                        });
                    }

                }else{
                    // Reached when the web-service call threw and left its message in errores,
                    // which is then shown as the alert text.
                    if(!errores.equals("")){
                        final String finalError = errores;

                        obj.runOnUiThread(new Runnable() {
                            public void run() {
                                final AlertDialog mensaje = MessageCreator.MakeAlert(obj, finalError, null, false).create();
                                mensaje.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                                mensaje.setOnShowListener(new DialogInterface.OnShowListener() {
                                    @Override
                                    public void onShow(DialogInterface dialogInterface) {
                                        mensaje.getButton(DialogInterface.BUTTON_NEUTRAL).setTextColor(Color.WHITE);
                                    }
                                });
                                mensaje.show();
                            }
                        });
                    }
                    else {
                        // Reached when the service returned a null list without throwing, so there
                        // is no specific text and a generic message is shown.
                        obj.runOnUiThread(new Runnable() {
                            public void run() {
                                final AlertDialog mensaje = MessageCreator.MakeAlert(obj, getString(R.string.ChangePass_Something_Wrong), null, false).create();
                                mensaje.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                                mensaje.setOnShowListener(new DialogInterface.OnShowListener() {
                                    @Override
                                    public void onShow(DialogInterface dialogInterface) {
                                        mensaje.getButton(DialogInterface.BUTTON_NEUTRAL).setTextColor(Color.WHITE);
                                    }
                                });
                                mensaje.show();

                            }
                        });
                    }



                }
            }catch(Exception e){
                e.printStackTrace();


            }


            // The return value is always true and onPostExecute does not use it; the outcome is
            // carried only by the change field.
            return true;
        }
    }

}
