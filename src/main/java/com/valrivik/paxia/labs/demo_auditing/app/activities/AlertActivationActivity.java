/*
 * Shows a confirmation-code alert whose title and text depend on the "type" extra, then offers two
 * ways out. Retry reopens ConfirmationCodeActivity with the same extras and passes on any pending
 * result. Close goes to SettingsActivity. onCreate reads the type first, then setControls binds
 * the views before setEvents and loadControls use them. Back is swallowed, so the two buttons are
 * the only exits.
 */
package com.valrivik.paxia.labs.demo_auditing.app.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.valrivik.paxia.labs.demo_auditing.R;
import com.valrivik.paxia.labs.demo_auditing.Resources.Settings.SettingsActivity;

public class AlertActivationActivity extends AppCompatActivity {
    String type;
    Button btnretry;
    Button btnClose;
    TextView tvTitle, tvText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alert_activation);

        // Kept in a field because both loadControls and the retry listener read it later.
        type = getIntent().getStringExtra("type");

        setControls();
        setEvents();

        loadControls();
    }

    private void loadControls() {
        try {

            // Only "email" and "personalEmail" change the texts; any other value leaves the
            // layout's own texts, and a missing extra throws inside the try and is only printed.
            if (type.equals("email")) {
                tvTitle.setText(R.string.title_confirmation_code_email);
                tvText.setText(R.string.Alert_validate_code_email);
            } else if (type.equals("personalEmail")) {
                tvTitle.setText(R.string.title_confirmation_code_personal_email);
                tvText.setText(R.string.Alert_validate_code_personal_email);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void setControls() {
        btnretry = (Button) findViewById(R.id.btnRetry);
        btnClose = (Button) findViewById(R.id.btnClose);
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        tvText = (TextView) findViewById(R.id.tvText);
    }

    private void setEvents() {
        btnretry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AlertActivationActivity.this, ConfirmationCodeActivity.class);
                intent.putExtra("type", type);
                // putExtras copies every extra of the incoming intent onto this one.
                // FLAG_ACTIVITY_FORWARD_RESULT hands this activity's result target on to
                // ConfirmationCodeActivity, and finish() then removes this screen from the stack.
                intent.putExtras(getIntent()).addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
                startActivity(intent);
                finish();
            }
        });
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AlertActivationActivity.this, SettingsActivity.class);
                startActivity(intent);
                finish();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back navigation is disabled on this screen
    }
}
