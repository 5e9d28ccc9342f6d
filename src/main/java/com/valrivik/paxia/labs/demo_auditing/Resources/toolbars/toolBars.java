/*
 * Builds a shared footer for an activity. The Activity constructor, or a direct call to Footer,
 * inflates the footer layout into the activity's BottomMargin container, fills in the version
 * label and help button, and sets the footer images and text color by the activity's exact class.
 * The help listener uses the activity stored by Footer, so Footer must run before the help button
 * can be clicked. The no-argument constructor sets only T and leaves the activity unset.
 */
package com.valrivik.paxia.labs.demo_auditing.Resources.toolbars;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valrivik.paxia.labs.demo_auditing.R;
import com.valrivik.paxia.labs.demo_auditing.app.activities.PasswordExpiredActivity;
import com.valrivik.paxia.labs.demo_auditing.app.activities.RouteActivity;
import com.valrivik.paxia.labs.demo_auditing.app.activities.SignInActivity;
import com.valrivik.paxia.labs.demo_auditing.app.activities.TermsAndConditionsActivity;
import com.valrivik.paxia.labs.demo_auditing.app.activities.TrainingActivity;

public class toolBars {
    /** VARIABLES**/
    private Activity act;
    Context context;
    TextView tvVersion;
    String signout = "";
    public String T;
    LinearLayout mFooter,mHeader,mNotification,mViewer;
    ImageView imageView5,imageView6,imageView7,footer,btnhelp;
    ImageView notificationRecived;
    TextView messages;
    private String ODS;
    private LinearLayout btnSupply;
    private LinearLayout btnPolicy;

    /** CONSTRUCTORES **/
    public toolBars() {
        T = "";
    }

    /**
     * Stores the activity as both context and act, then builds the footer at once.
     */
    public toolBars(Activity context){
        this.context = context;
        this.act = context;
        Footer(context);
    }


    /** FOOTER **/
    public void Footer(Activity context){
        this.context = context;  this.act = context;
        mFooter = (LinearLayout) context.findViewById(R.id.BottomMargin);
        // The lookups below come after addView so they can find views added by the inflated
        // footer; each call to Footer adds one more footer view to the container.
        View view =  View.inflate(this.context, R.layout.layout_footer, null);
        mFooter.addView(view);
        tvVersion = (TextView) context.findViewById(R.id.tvVersion);
        tvVersion.setText("v.2.3.4");
        footer =  (ImageView) context.findViewById(R.id.footer);
        btnhelp = (ImageView) context.findViewById(R.id.btnHelp);
        btnhelp.setOnClickListener(new help());

        /** CAMBIA LA IMAGEN DEL FOOTER SEGUN LA ACTIVIDAD **/
        if (act.getClass() == PasswordExpiredActivity.class) {
            footer.setBackgroundResource(R.drawable.footer);
        }else if (act.getClass() == TermsAndConditionsActivity.class || act.getClass() == SignInActivity.class){
            footer.setBackgroundResource(R.drawable.poweredbypaxiafooter);
            btnhelp.setImageResource(R.drawable.helper_gren);
            tvVersion.setTextColor(ContextCompat.getColor(this.context, R.color.colorGreyDark));
        }else {
            footer.setBackgroundResource(R.drawable.footer);
        }

        //-----------------------------------------tvVersion-----------------------------------------------
        if(act.getClass() == SignInActivity.class || act.getClass() == RouteActivity.class
                || act.getClass() == TermsAndConditionsActivity.class ){
            tvVersion.setVisibility(View.VISIBLE);
        }
    }

    /** EVENTO HELP **/
    public class help implements View.OnClickListener{
        @Override
        public void onClick(View view) {
            // Uses act from the last Footer call both as the launching context and to call
            // startActivity.
            Intent intent = new Intent().setClass(act, com.valrivik.paxia.labs.demo_auditing.app.activities.TrainingActivity.class);
            act.startActivity(intent);
        }
    }

}
