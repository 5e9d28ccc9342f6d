/*
 * Checks a four-digit confirmation code that the user types against the expected code passed in by
 * the caller, and reports the outcome as an activity result. The launching intent must supply
 * "code" and "type", and type decides whether email or phone details are read and which title and
 * text are shown. setControls must run before loadControls and setEvents, because both use the
 * views it looks up. Validate returns RESULT_OK on a match, Retry returns RESULT_CANCELED, and
 * Cancel passes control to AlertActivationActivity with the result forwarded. The back button is
 * disabled, so the screen can only be left through these three actions.
 */
package com.valrivik.paxia.labs.demo_auditing.app.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.valrivik.paxia.labs.demo_auditing.R;
import com.valrivik.paxia.labs.demo_auditing.Resources.MessageCreator;
import com.valrivik.paxia.labs.demo_auditing.Resources.Settings.SettingsActivity;

public class ConfirmationCodeActivity extends AppCompatActivity {
    EditText ed_code_1, ed_code_2, ed_code_3, ed_code_4;
    Button btnValidate;
    TextView tvCancel, tvRetry, title, text;
    /**
     * code is the expected value from the intent, and confirmationCode is rebuilt from the four
     * fields on every tap of Validate.
     */
    String code = "", type = "", confirmationCode = "", phone, lada, email;
    int personId;
    boolean code_ok = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_confirmation_code);

        // type is used without a null check just below, so the caller must always put the "type"
        // extra on the intent.
        Intent intent = getIntent();
        code = intent.getStringExtra("code");
        type = intent.getStringExtra("type");

        // The two email types also read email and personId, where personId defaults to 0 when
        // absent; any other type reads phone and lada instead.
        if(type.equals("email")||type.equals("personalEmail")){
            email = intent.getStringExtra("email");
            personId = intent.getIntExtra("personId", 0);
        }else{
            phone = intent.getStringExtra("phone");
            lada = intent.getStringExtra("lada");
        }


        setControls();
        loadControls();
        setEvents();
    }

    private void loadControls() {

        // Each of the first three fields moves focus to the next one once it already holds a
        // character when a key event arrives; the fourth field has no listener, so focus stays on
        // it.
        ed_code_1.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (ed_code_1.getText().toString().length() >= 1) {
                    ed_code_2.requestFocus();
                }
                // Returning false leaves the key event unconsumed, so the field still handles the
                // typed key normally.
                return false;
            }
        });

        ed_code_2.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (ed_code_2.getText().toString().length() >= 1) {
                    ed_code_3.requestFocus();
                }
                return false;
            }
        });

        ed_code_3.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (ed_code_3.getText().toString().length() >= 1) {
                    ed_code_4.requestFocus();
                }
                return false;
            }
        });

        // A type that matches none of these cases leaves the title and text as they were set in
        // the layout.
        switch (type) {
            //TOMA LOS CAMBIOS SEGUN EL TIPO DE INICIO DADO
            case "email":
                title.setText(R.string.title_confirmation_code_email);
                text.setText(R.string.text_confirmation_code_email);
                break;
            case "phone":
                title.setText(R.string.title_confirmation_code_phone);
                text.setText(R.string.text_confirmation_code_phone);
                break;
            case "personalEmail":
                title.setText(R.string.title_confirmation_code_phone);
                title.setText(R.string.title_confirmation_code_email);
                text.setText(R.string.text_confirmation_code_personal_email);
                break;
        }
    }

    private void setControls() {
        //manda a llamar los controles que se encuentran en la activity y la asigna a su variable
        ed_code_1 = (EditText) findViewById(R.id.ed_code_1);
        ed_code_2 = (EditText) findViewById(R.id.ed_code_2);
        ed_code_3 = (EditText) findViewById(R.id.ed_code_3);
        ed_code_4 = (EditText) findViewById(R.id.ed_code_4);
        btnValidate = (Button) findViewById(R.id.btnValidate);
        tvCancel = (TextView) findViewById(R.id.tvCancel);
        tvCancel.setPaintFlags(tvCancel.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        tvRetry = (TextView) findViewById(R.id.tvRetry);
        tvRetry.setPaintFlags(tvRetry.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        title = (TextView) findViewById(R.id.tvtitle);
        text = (TextView) findViewById(R.id.tvtext);
    }

    private void setEvents() {
        //evento del boton cancelar
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ConfirmationCodeActivity.this, AlertActivationActivity.class);
                intent.putExtra("type", type);
                // putExtras copies every extra from the original intent, including code and type,
                // and FLAG_ACTIVITY_FORWARD_RESULT makes AlertActivationActivity deliver its
                // result to whoever started this screen, since this one finishes right away.
                intent.putExtras(getIntent()).addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
                startActivity(intent);
                finish();
            }
        });

        //evento del boton validar
        btnValidate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //une los digitos de los cuatro campos para formar el codigo ingresado
                confirmationCode = ed_code_1.getText().toString()
                        + ed_code_2.getText().toString()
                        + ed_code_3.getText().toString()
                        + ed_code_4.getText().toString();

                if (confirmationCode.equals(code)) {
                    //envia el result ok cuando el codigo de verificacion es valido y termina la activity
                    Intent i = new Intent(ConfirmationCodeActivity.this, SettingsActivity.class);
                    // The result intent carries no extras; only the RESULT_OK code tells the
                    // caller that the code matched.
                    setResult(Activity.RESULT_OK, i);
                    finish();
                }else{
                    //agrega la pantalla emergente de aviso de codigo invalido
                    final AlertDialog mensaje = MessageCreator.MakeDialog(ConfirmationCodeActivity.this, getString(R.string.app_name), getString(R.string.confirmation_message_error), null, false).create();
                    mensaje.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                    mensaje.setOnShowListener(new DialogInterface.OnShowListener() {
                        @Override
                        public void onShow(DialogInterface dialogInterface) {
                            mensaje.getButton(DialogInterface.BUTTON_NEUTRAL).setTextColor(Color.WHITE);
                        }
                    });
                    mensaje.show();
                }
            }
        });

        //evento del boton reintentar
        tvRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both the phone type and the two email types return RESULT_CANCELED with no
                // extras, so the caller gets the same signal in either case.
                if (type.equals("phone")) {
                    //envia el result cancel para volver a enviar el codigo de verificacion a su celular
                    Intent i = new Intent(ConfirmationCodeActivity.this, SettingsActivity.class);
                    setResult(Activity.RESULT_CANCELED, i);
                    finish();

                } else if (type.equals("email")||type.equals("personalEmail")) {
                    //envia el result cancel para volver a enviar el codigo de verificacion a su correo
                    Intent i = new Intent(ConfirmationCodeActivity.this, SettingsActivity.class);
                    setResult(Activity.RESULT_CANCELED, i);
                    finish();

                }
            }
        });
    }

    /**
     * The body is empty, so the back button does nothing and the user must use Validate, Retry or
     * Cancel to leave.
     */
    @Override
    public void onBackPressed() {

    }
}
