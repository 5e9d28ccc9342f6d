/*
 * Lists the surveys the signed-in user can work with and opens the chosen one in another screen.
 * onCreate reads the "MenuType" extra to pick one of two sources. "NewSurvey" uses the user's
 * survey assignments, and any other value uses stored survey executions with no visit. In both
 * cases it keeps only surveys that are still active, drops duplicate ids, and binds the list to a
 * ListView. A tap starts the next activity with the survey id and finishes this one. A popup menu
 * offers settings, logout, sync and performance, each behind a confirm dialog, and a help button
 * opens the training screen.
 */
package com.valrivik.paxia.labs.demo_auditing.app.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.valrivik.paxia.labs.demo_auditing.R;
import com.valrivik.paxia.labs.demo_auditing.Resources.Log.LogManager;
import com.valrivik.paxia.labs.demo_auditing.Resources.MessageCreator;
import com.valrivik.paxia.labs.demo_auditing.Resources.Settings.SettingsActivity;
import com.valrivik.paxia.labs.demo_auditing.Resources.SharedPreferencesConfig;
import com.valrivik.paxia.labs.demo_auditing.Resources.toolbars.toolBars;
import com.valrivik.paxia.labs.demo_auditing.app.adapters.ResultSurveyAdapter;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.Survey;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.SurveyExecute;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.SurveyUser;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.Visit;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_Survey;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_SurveyExecute;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_SurveyUser;

import java.util.ArrayList;
import java.util.List;

public class CaptureUserSurveyActivity extends Activity implements PopupMenu.OnMenuItemClickListener {

    /**
     * Assigned nowhere in this class.
     */
    private Visit currentVisit;
    /**
     * Shared by the adapter and both item-click listeners, so a tapped row's position is also an
     * index into this list; it must not be reordered or changed after the adapter is built.
     */
    private ArrayList<Survey> arraySurvey  = new ArrayList<Survey>();
    private ListView dataList;
    /**
     * Stays 0, and logout writes this value to the sign-in preference so the next start does not
     * treat the user as signed in.
     */
    private int signout = 0;

    /**
     * Goes back to the survey menu as a new activity instead of relying on the back stack, and
     * finishes this screen so it is not left behind.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        startActivity(new Intent().setClass(this, MenuUserSurveyActivity.class));
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // A non-null bundle means the system is recreating this activity, for example after the
        // process was killed. In that case the app restarts from the splash screen and the process
        // exits, so none of the setup below runs with restored state.
        if (savedInstanceState != null) {
            this.startActivity(new Intent().setClass(this, SplashScreenActivity.class));
            finish();
            System.exit(0);
            System.exit(0);
        }

        // The content view must be set before any findViewById call below, or those lookups return
        // null.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_survey_results);

        try {

            new toolBars(CaptureUserSurveyActivity.this);

            // If the extra is missing, menu is null and equals throws a NullPointerException. The
            // catch at the end prints it and leaves the list without an adapter.
            String menu = getIntent().getStringExtra("MenuType");
            if(menu.equals("NewSurvey")) {
                // The user id was stored in shared preferences at sign-in; it selects which survey
                // assignments are loaded.
                int iduser = new SharedPreferencesConfig(this).getPreferenceInt("MyPreferences_GoAuditing2.0_234532_UserId");
                List<SurveyUser> arraysuser = Facade_SurveyUser.GetByUserID(this,iduser);

                TextView title = (TextView)findViewById(R.id.lytittle);
                title.setText(R.string.To_apply);
                // GetByIDSurveyActive returns null for a survey that is not active, and such a
                // survey is skipped. The inner loop is a linear search by id, so a survey assigned
                // twice shows once. For example, assignments with survey ids 5, 5 and 7 give a
                // list of two surveys, 5 and 7, in first-seen order.
                for (SurveyUser su : arraysuser) {
                    Survey s = Facade_Survey.GetByIDSurveyActive(this, su.getSurveyId());
                    boolean exist = false;
                    if(s!=null){
                        for (Survey sur: arraySurvey) {
                            if (sur.getId() == s.getId()) {
                                exist = true;
                                break;
                            }
                        }
                        if (!exist){
                            arraySurvey.add(s);
                        }
                    }
                }

                ResultSurveyAdapter adptsu = new ResultSurveyAdapter(CaptureUserSurveyActivity.this,R.layout.layout_result_survey, arraySurvey);

                dataList = (ListView)findViewById(R.id.lvSurvey);
                dataList.setAdapter(adptsu);
                // Multiple-choice mode has no effect on what happens here, because each tap leaves
                // the screen at once.
                dataList.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
                dataList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // The click already runs on the UI thread, so the dialog is shown straight
                        // away. It is never dismissed here, and it closes when the activity
                        // finishes just below.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ProgressDialog mProgressDialog = MessageCreator.MakeProgress(CaptureUserSurveyActivity.this,getString(R.string.msj_PleaseWait_2), false);
                                mProgressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                mProgressDialog.show();
                            }
                        });

                        // The position maps directly into arraySurvey because the adapter was
                        // built on that same list.
                        Survey selectedsurvey = arraySurvey.get(position);
                        Intent intent = new Intent(CaptureUserSurveyActivity.this, CaptureSurveyActivity.class);
                        intent.putExtra("SurveyId", selectedsurvey.getId());
                        // The "SurveyUser" type tells the receiving screen the survey came from
                        // this user list and not from a visit.
                        intent.putExtra("SurveyType", "SurveyUser");
                        startActivity(intent);
                        // Finishing removes this list from the back stack; the back handler here
                        // goes to the survey menu, not back to itself.
                        finish();

                    }
                });
            }else{
                TextView title = (TextView)findViewById(R.id.lytittle);
                title.setText(R.string.apply);

                // Goes over every stored execution and keeps only those whose visit id is 0,
                // meaning not tied to a visit. Each is mapped to its active survey and duplicates
                // are removed by the same id scan as the assignment branch. For example,
                // executions for survey 3 with visit 0, survey 3 with visit 0 and survey 4 with
                // visit 9 give a list of one survey, 3.
                List<SurveyExecute> arraysue = Facade_SurveyExecute.GetAll(this);
                for (SurveyExecute su : arraysue) {
                    if(su.getVisitId()==0) {
                        Survey s = Facade_Survey.GetByIDSurveyActive(this, su.getSurveyId());
                        boolean exist = false;
                        if (s != null) {

                            for (Survey sur : arraySurvey) {
                                if (sur.getId() == s.getId()) {
                                    exist = true;
                                    break;
                                }
                            }
                            if (!exist) {
                                arraySurvey.add(s);
                            }
                        }
                    }
                }

                ResultSurveyAdapter adptsu = new ResultSurveyAdapter(CaptureUserSurveyActivity.this,R.layout.layout_result_survey, arraySurvey);

                dataList = (ListView)findViewById(R.id.lvSurvey);
                dataList.setAdapter(adptsu);
                dataList.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
                dataList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ProgressDialog mProgressDialog = MessageCreator.MakeProgress(CaptureUserSurveyActivity.this,getString(R.string.msj_PleaseWait_2), false);
                                mProgressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                mProgressDialog.show();
                            }
                        });

                        // This branch opens the results screen for the chosen survey instead of
                        // the capture screen, with the same extras.
                        Survey selectedsurvey = arraySurvey.get(position);
                        Intent intent = new Intent(CaptureUserSurveyActivity.this, ResultSurveyedActivity.class);
                        intent.putExtra("SurveyId", selectedsurvey.getId());
                        intent.putExtra("SurveyType", "SurveyUser");
                        startActivity(intent);
                        finish();
                    }
                });

            }

        } catch (Exception ex){
            ex.printStackTrace();
        }
    }

    /**
     * Reacts only to the logout icon, which opens a popup menu. Item selections come back to
     * onMenuItemClick because this activity is registered as the listener.
     */
    public void clickHandler(View view) {
        try {
            if (view.getId() == R.id.Survey_Logout) {
                PopupMenu popup = new PopupMenu(this, view);
                popup.setOnMenuItemClickListener(this);
                popup.inflate(R.menu.menusurvey);
                popup.show();
            }

        } catch (Exception ex){
            ex.printStackTrace();
        }
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Each option builds a confirm dialog and gives it a transparent window background. An
        // OnShowListener then sets both button colours, because the dialog's buttons are only
        // reliably available once it is shown. The cancel listener is null, so cancelling only
        // closes the dialog.
        switch (item.getItemId()) {
            case R.id.action_settings:
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        final AlertDialog mensaje = MessageCreator.MakeConfirm(CaptureUserSurveyActivity.this, getString(R.string.menu_settings), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The settings screen is opened without finishing this one, so
                                // going back returns to this list.
                                Intent intent = new Intent().setClass(CaptureUserSurveyActivity.this,SettingsActivity.class);
                                startActivity(intent);
                            }
                        }, null, false).create();

                        mensaje.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                        mensaje.setOnShowListener( new DialogInterface.OnShowListener() {
                            @Override
                            public void onShow(DialogInterface arg0) {
                                final Button yesBtn = mensaje.getButton(AlertDialog.BUTTON_POSITIVE);
                                final Button cancelBtn = mensaje.getButton(AlertDialog.BUTTON_NEGATIVE);
                                yesBtn.setTextColor(Color.WHITE);
                                cancelBtn.setTextColor(Color.WHITE);

                            }
                        });
                        mensaje.show();
                    }
                });
                break;
            case R.id.action_log_out:
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        final AlertDialog mensaje = MessageCreator.MakeConfirm(CaptureUserSurveyActivity.this, getString(R.string.confirm_logout), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The stored sign-in flag is cleared before going to the sign-in
                                // screen. This screen is finished so that back cannot return to it
                                // after logout.
                                SharedPreferencesConfig spc = new SharedPreferencesConfig(CaptureUserSurveyActivity.this);
                                spc.setPreference("MyPreferences_GoAuditing2.0_234532_SignIn", signout);
                                startActivity(new Intent().setClass(CaptureUserSurveyActivity.this, SignInActivity.class));
                                finish();

                            }
                        }, null, false).create();

                        mensaje.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                        mensaje.setOnShowListener( new DialogInterface.OnShowListener() {
                            @Override
                            public void onShow(DialogInterface arg0) {
                                final Button yesBtn = mensaje.getButton(AlertDialog.BUTTON_POSITIVE);
                                final Button cancelBtn = mensaje.getButton(AlertDialog.BUTTON_NEGATIVE);
                                yesBtn.setTextColor(Color.WHITE);
                                cancelBtn.setTextColor(Color.WHITE);

                            }
                        });
                        mensaje.show();
                    }
                });
                break;
            case R.id.action_sync:
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        final AlertDialog mensaje = MessageCreator.MakeConfirm(CaptureUserSurveyActivity.this, getString(R.string.confirm_goto_sync), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                {
                                    // The sync screen replaces this one; the list is rebuilt from
                                    // scratch when this activity is started again.
                                    Intent intent = new Intent().setClass(CaptureUserSurveyActivity.this, SynchronizationActivity.class);
                                    startActivity(intent);
                                    finish();
                                }
                            }
                        }, null, false).create();

                        mensaje.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                        mensaje.setOnShowListener( new DialogInterface.OnShowListener() {
                            @Override
                            public void onShow(DialogInterface arg0) {
                                final Button yesBtn = mensaje.getButton(AlertDialog.BUTTON_POSITIVE);
                                final Button cancelBtn = mensaje.getButton(AlertDialog.BUTTON_NEGATIVE);
                                yesBtn.setTextColor(Color.WHITE);
                                cancelBtn.setTextColor(Color.WHITE);

                            }
                        });

                        mensaje.show();
                    }
                });
                break;
            case R.id.action_performance:
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        final AlertDialog mensaje = MessageCreator.MakeConfirm(CaptureUserSurveyActivity.this, getString(R.string.menu_performance), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The performance screen replaces this one, the same way as sync.
                                Intent intent = new Intent().setClass(CaptureUserSurveyActivity.this, MyPerformanceActivity.class);
                                startActivity(intent);
                                finish();
                            }
                        }, null, false).create();

                        mensaje.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                        mensaje.setOnShowListener( new DialogInterface.OnShowListener() {
                            @Override
                            public void onShow(DialogInterface arg0) {
                                final Button yesBtn = mensaje.getButton(AlertDialog.BUTTON_POSITIVE);
                                final Button cancelBtn = mensaje.getButton(AlertDialog.BUTTON_NEGATIVE);
                                yesBtn.setTextColor(Color.WHITE);
                                cancelBtn.setTextColor(Color.WHITE);
                            }
                        });

                        mensaje.show();
                    }
                });
                break;
        }
        // The return value comes from the options-menu handler of the base class and is not
        // computed from the switch above.
        return super.onOptionsItemSelected(item);
    }

    /**
     * The training screen is opened on top of this one without finishing it, so back returns here.
     * A failure is printed and reported through LogManager with the help error message.
     */
    public void clickHandler_help(View view) {
        try {
            switch(view.getId()) {
                case R.id.btnHelp:
                    this.startActivity(new Intent().setClass(this, TrainingActivity.class));
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogManager.MakeError(this, R.string.error_help, e, false);
        }
    }
}
