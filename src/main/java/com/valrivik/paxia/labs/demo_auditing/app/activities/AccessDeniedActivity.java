/*
 * Displays the error text passed in the launching intent's "error" extra on the access-denied
 * layout. It closes the screen when the OK button is clicked.
 */
package com.valrivik.paxia.labs.demo_auditing.app.activities;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.valrivik.paxia.labs.demo_auditing.R;
import com.valrivik.paxia.labs.demo_auditing.Resources.Log.LogManager;
import com.valrivik.paxia.labs.demo_auditing.Resources.toolbars.toolBars;

public class AccessDeniedActivity extends Activity{

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_access_denied);

        try{
            toolBars tbHead = new toolBars(this);
            // This is null when the intent carries no "error" extra.
            String errorDescription = getIntent().getStringExtra("error");
            TextView tvDescription = findViewById(R.id.tvErrorDescription);
            tvDescription.setText(errorDescription);
        }catch(Exception e){
            e.printStackTrace();
            // Any failure while building the screen is logged through LogManager with the
            // error_show message instead of ending onCreate with an exception.
            LogManager.MakeError(this, R.string.error_show,e,true);
        }
    }

    public void clickHandler(View view){
        int id = view.getId();
        if (id == R.id.btnOkAccessDenied){
            ((Button) findViewById(R.id.btnOkAccessDenied)).setEnabled(false);
            finish();
        }
    }
}
