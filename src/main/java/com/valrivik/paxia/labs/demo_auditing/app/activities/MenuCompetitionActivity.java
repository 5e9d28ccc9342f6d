/*
 * Shows the competition entries recorded for the current visit and routes the user to capture,
 * settings, performance, sync, surveys, sign-in, help and the route screen. onCreate reads the
 * visit id from shared preferences, loads that visit and its competition rows through the SQLite
 * facades, and binds them to a list whose taps open the capture screen for the tapped row's id.
 * The add button and the logout button feed clickHandler, which either opens capture for a new
 * entry or pops up the app menu handled by onMenuItemClick. onStart checks on every start that the
 * stored journey is dated today, and otherwise sends the user to the route screen.
 */
package com.valrivik.paxia.labs.demo_auditing.app.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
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

import com.valrivik.paxia.labs.demo_auditing.R;
import com.valrivik.paxia.labs.demo_auditing.Resources.Log.LogManager;
import com.valrivik.paxia.labs.demo_auditing.Resources.MessageCreator;
import com.valrivik.paxia.labs.demo_auditing.Resources.Settings.SettingsActivity;
import com.valrivik.paxia.labs.demo_auditing.Resources.SharedPreferencesConfig;
import com.valrivik.paxia.labs.demo_auditing.Resources.Tools;
import com.valrivik.paxia.labs.demo_auditing.Resources.menuItem;
import com.valrivik.paxia.labs.demo_auditing.Resources.toolbars.toolBars;
import com.valrivik.paxia.labs.demo_auditing.app.adapters.CompetitionAdapter;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.ActivityCompetition;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.Permits;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.Visit;
import com.valrivik.paxia.labs.demo_auditing.data.entities.webservice.Costumuser;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_ActivityCompetition;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_Costumuser;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_Journey;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_Permits;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_Visit;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Acts as its own popup menu listener, so popups opened from clickHandler deliver item clicks to
 * onMenuItemClick below.
 */
public class MenuCompetitionActivity extends Activity implements PopupMenu.OnMenuItemClickListener{

    /**
     * Adapter over arrayCompetition, built once in onCreate; new results reach the list by
     * relaunching the screen from onActivityResult, not by updating this adapter.
     */
    private CompetitionAdapter adapter;
    /**
     * Rows shown in the list; the item click listener indexes into it by adapter position, so it
     * must keep the same order as the adapter's data.
     */
    private ArrayList<ActivityCompetition> arrayCompetition;
    /**
     * Rows as returned by the facade for the current visit, before they are copied into
     * arrayCompetition.
     */
    private List<ActivityCompetition> listCompetition;
    /**
     * Visit whose id is stored in shared preferences; its status decides whether the add button is
     * shown.
     */
    private Visit currentVisit;
    /**
     * Same object as this, used by onBackPressed to finish the screen.
     */
    MenuCompetitionActivity currentActivity;
    /**
     * Single dialog reused by showMessage each time a survey is refused; created in onCreate so it
     * belongs to this activity's window.
     */
    Dialog myDialog;
    /**
     * Value written to the sign-in preference on logout; nothing in this class changes it from 0.
     */
    private int signout = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        //region Create
        if (savedInstanceState != null) {
            // When the system recreates this screen from saved state, it is not rebuilt: the
            // splash screen is started, this screen finishes and System.exit(0) ends the whole
            // process, so none of the setup below runs in that case.
            startActivity(new Intent().setClass(this, SplashScreenActivity.class));
            finish();
            System.exit(0);
        }

        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls in the try block below.
        setContentView(R.layout.activity_menu_competition);
        currentActivity = MenuCompetitionActivity.this;
        myDialog = new Dialog(this);
        //endregion

        try{

            //region ToolBars
            toolBars toolbars = new toolBars(MenuCompetitionActivity.this);
            //endregion

            currentVisit = Facade_Visit.GetByID(MenuCompetitionActivity.this,new SharedPreferencesConfig(MenuCompetitionActivity.this).getPreferenceInt("MyPreferences_GoAuditing2.0_3343452_VisitId"));

            //region datacompetition
            listCompetition = new ArrayList<ActivityCompetition>();
            // The empty list made just above is replaced by the facade result; any exception from
            // these lookups jumps to the catch at the end of onCreate, leaving the list view
            // without an adapter.
            listCompetition = Facade_ActivityCompetition.GetAllVisitID(MenuCompetitionActivity.this, currentVisit.getId());
            arrayCompetition = new ArrayList<ActivityCompetition>();
            // Copies each row in order, so position n in the list view is the nth row returned for
            // the visit.
            for (final ActivityCompetition searchCompetition : listCompetition) {
                arrayCompetition.add(searchCompetition);
            }

            Button btnCompetition = (Button) findViewById(R.id.btnAddCompetition);

            // A finished visit takes no new entries, so its add button is removed from the layout;
            // existing rows can still be tapped and opened.
            if (currentVisit.getStatusVisit() == Visit.StatusVisit.Finished) {
                btnCompetition.setVisibility(View.GONE);
            }


            adapter = new CompetitionAdapter(MenuCompetitionActivity.this, R.layout.layout_competition, arrayCompetition);
            ListView listViewCompetition = (ListView) findViewById(R.id.lvCompetition);

            listViewCompetition.setAdapter(adapter);
            // Under multiple choice mode each tap also toggles the row's checked state; the click
            // listener below still fires and opens the tapped row.
            listViewCompetition.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);

            listViewCompetition.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // onItemClick already runs on the UI thread, so runOnUiThread executes this at
                    // once and the wait dialog appears before the capture screen starts.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ProgressDialog progress;
                            progress = MessageCreator.MakeProgress(MenuCompetitionActivity.this, getString(R.string.msj_PleaseWait_2), false);
                            // Clears the dialog window's default background so only the progress
                            // content shows; the confirm dialogs below do the same.
                            progress.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                            progress.show();
                        }
                    });
                    // Example: tapping the third row passes position 2, so the id of
                    // arrayCompetition.get(2) goes into the CompetitionId extra for the capture
                    // screen.
                    ActivityCompetition Aux = arrayCompetition.get(position);
                    int id2 = Aux.getId();
                    Intent myIntent = new Intent(MenuCompetitionActivity.this, CaptureCompetitionActivity.class);
                    myIntent.putExtra("CompetitionId", id2);
                    // Request code 1 matches the case in onActivityResult; this screen finishes
                    // right after launching capture.
                    startActivityForResult(myIntent,1);
                    finish();
                }
            });
            //endregion

        }catch (Exception e){
            // Setup errors are only printed, so the screen stays open with whatever was built
            // before the failure.
            e.printStackTrace();
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 1, used by both ways into the capture screen, is handled; other codes,
        // and results other than RESULT_OK, do nothing.
        switch (requestCode) {
            case (1):
                if (resultCode == Activity.RESULT_OK) {
                    try{
                        // Relaunching this screen and finishing the old one reloads the
                        // competition rows from the database instead of updating the adapter.
                        Intent i = new Intent(MenuCompetitionActivity.this, MenuCompetitionActivity.class);
                        startActivity(i);
                        finish();
                    }catch (Exception ex){
                        ex.printStackTrace();
                    }
                }
                break;
        }
    }

    public void clickHandler(View view) {
        try {
            switch (view.getId()) {
                case R.id.btnAddCompetition:
                    Button btnCompetition = (Button) findViewById(R.id.btnAddCompetition);
                    // Disabling the button before starting capture stops a second tap from
                    // launching the screen twice.
                    btnCompetition.setEnabled(false);

                    //region intent add competition captura
                    Intent myInt = new Intent(MenuCompetitionActivity.this, CaptureCompetitionActivity.class);
                    // Unlike a list tap, no CompetitionId extra is sent here.
                    startActivityForResult(myInt,1);
                    finish();
                    //endregion


                    break;
                case R.id.MenuCompetition_Logout:
                    // The popup is anchored to the tapped view and reports choices to this
                    // activity through onMenuItemClick.
                    PopupMenu popup = new PopupMenu(this, view);
                    popup.setOnMenuItemClickListener(this);
                    popup.inflate(R.menu.menu);
                    popup.show();
                    break;

            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {

        int _id = item.getItemId();
        //region declar
        int userId = new SharedPreferencesConfig(MenuCompetitionActivity.this).getPreferenceInt("MyPreferences_GoAuditing2.0_234532_UserId");
        // The user id and user record are loaded for every menu choice, though only the survey
        // case reads them.
        Costumuser mycostumuser =  Facade_Costumuser.GetUser(MenuCompetitionActivity.this,userId);
        Permits mypermits;
        // Holds the survey module name and free flag from the permit so the UI thread runnable in
        // the survey case can test them.
        menuItem mymenu= new menuItem();
        //endregion

        switch (_id) {
            case R.id.action_settings:

                // Each menu case builds a confirm dialog with MessageCreator, shows it on the UI
                // thread and navigates only from the click listener passed to MakeConfirm.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        final AlertDialog mensaje = MessageCreator.MakeConfirm(MenuCompetitionActivity.this,
                                getString(R.string.menu_settings), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {

                                        Intent intent = new Intent().setClass(MenuCompetitionActivity.this, SettingsActivity.class);
                                        // Settings opens without finishing this screen, so back
                                        // returns here; performance and sync below finish it.
                                        startActivity(intent);
                                    }
                                },
                                null, false).create();

                        mensaje.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                        mensaje.setOnShowListener(new DialogInterface.OnShowListener() {
                            @Override
                            public void onShow(DialogInterface dialogInterface) {
                                // getButton returns null until the dialog is shown, so the button
                                // colours are applied in the show listener.
                                mensaje.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.WHITE);
                                mensaje.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(Color.WHITE);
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
                        final AlertDialog mensaje = MessageCreator.MakeConfirm(MenuCompetitionActivity.this,
                                getString(R.string.menu_performance), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {

                                        Intent intent = new Intent().setClass(MenuCompetitionActivity.this, StorePerformanceActivity.class);
                                        startActivity(intent);
                                        finish();
                                    }
                                },
                                null, false).create();

                        mensaje.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                        mensaje.setOnShowListener(new DialogInterface.OnShowListener() {
                            @Override
                            public void onShow(DialogInterface dialogInterface) {
                                mensaje.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.WHITE);
                                mensaje.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(Color.WHITE);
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
                        final AlertDialog mensaje = MessageCreator.MakeConfirm(MenuCompetitionActivity.this,
                                getString(R.string.confirm_goto_sync), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {

                                        Intent intent = new Intent().setClass(MenuCompetitionActivity.this, SynchronizationActivity.class);
                                        startActivity(intent);
                                        finish();

                                    }
                                },
                                null, false).create();

                        mensaje.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                        mensaje.setOnShowListener(new DialogInterface.OnShowListener() {
                            @Override
                            public void onShow(DialogInterface dialogInterface) {
                                mensaje.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.WHITE);
                                mensaje.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(Color.WHITE);
                            }
                        });
                        mensaje.show();
                    }
                });

                break;

            case R.id.action_survey:
                // The permit is looked up and copied into mymenu before the runnable is posted, so
                // its values are set when the runnable reads them.
                mypermits = Facade_Permits.getbyModuleAndUser(MenuCompetitionActivity.this, userId, "MenuPrincipal/Encuestas");
                mymenu.setCatalog(mypermits.getModule());
                mymenu.setFree(mypermits.isFree());

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        // Surveys are allowed when the user's auditing type is not "Free", or when
                        // it is "Free" and the module permit is marked free. Example: a "Free"
                        // user with a non-free permit gets false || false and is shown the message
                        // from showMessage instead.
                        if ((mymenu.isFree() && mycostumuser.getAuditingFree().equals("Free")) || (!mycostumuser.getAuditingFree().equals("Free"))) {
                            final AlertDialog mensaje = MessageCreator.MakeConfirm(MenuCompetitionActivity.this,
                                    getString(R.string.menu_survey), new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {


                                            Intent intent = new Intent().setClass(MenuCompetitionActivity.this, MenuUserSurveyActivity.class);
                                            // Passes routePerf as 1 and does not finish, so back
                                            // from the survey menu returns here.
                                            intent.putExtra("routePerf", 1);
                                            startActivity(intent);

                                        }
                                    },
                                    null, false).create();

                            mensaje.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                            mensaje.setOnShowListener(new DialogInterface.OnShowListener() {
                                @Override
                                public void onShow(DialogInterface dialogInterface) {
                                    mensaje.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.WHITE);
                                    mensaje.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(Color.WHITE);
                                }
                            });
                            mensaje.show();
                        } else {
                            showMessage();
                        }
                    }
                });

                break;

            case R.id.action_log_out:
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        final AlertDialog mensaje = MessageCreator.MakeConfirm(MenuCompetitionActivity.this,
                                getString(R.string.confirm_logout), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {

                                        SharedPreferencesConfig sharedPreferencesConfig = new SharedPreferencesConfig(MenuCompetitionActivity.this);
                                        // Writes signout, which is 0, to the sign-in preference
                                        // before starting the sign-in screen and finishing this
                                        // one.
                                        sharedPreferencesConfig.setPreference("MyPreferences_GoAuditing2.0_234532_SignIn", signout);

                                        startActivity(new Intent().setClass(MenuCompetitionActivity.this, SignInActivity.class));
                                        finish();
                                    }
                                },
                                null, false).create();

                        mensaje.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                        mensaje.setOnShowListener(new DialogInterface.OnShowListener() {
                            @Override
                            public void onShow(DialogInterface dialogInterface) {
                                mensaje.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.WHITE);
                                mensaje.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(Color.WHITE);
                            }
                        });
                        mensaje.show();
                    }
                });

                break;
        }
        // Returns whatever Activity's default options handling gives for this item; the dialogs
        // above are already queued on the UI thread either way.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Sets the content on each call, so the same dialog instance can be shown again after being
     * dismissed; errors while building it are only printed.
     */
    public void showMessage() {
        try {
            myDialog.setContentView(R.layout.layout_message_free);

            Button btnOk = (Button) myDialog.findViewById(R.id.btnOk);

            btnOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    myDialog.dismiss();
                }
            });

            myDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            myDialog.show();

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed finishes this screen; the main menu is then started explicitly so
        // back always leads there.
        super.onBackPressed();
        startActivity(new Intent().setClass(this, MainMenuActivity.class));
        currentActivity.finish();
    }


    public void clickHandler_help(View view) {
        try{
            switch (view.getId()) {
                // Help opens the training screen on top of this one without finishing it, so back
                // returns here.
                case R.id.btnHelp:
                    Intent i3 = new Intent().setClass(MenuCompetitionActivity.this, TrainingActivity.class);
                    startActivity(i3);
                    break;
            }
        }catch (Exception ex){
            ex.printStackTrace();
            // Failures are printed and also passed to LogManager with the help error string.
            LogManager.MakeError(MenuCompetitionActivity.this, R.string.error_help, ex, false);
        }
    }


    @Override
    protected void onStart() {
        super.onStart();
        // Only the date part of now and of the journey date is compared, so any time later on the
        // same day passes the check.
        Date mydatenow = new Date();
        try {
            // Runs on every start, including returns from settings, surveys or help, so the
            // journey check repeats each time the screen becomes visible.
            int JourneyId = new SharedPreferencesConfig(MenuCompetitionActivity.this).getPreferenceInt("MyPreferences_GoAuditing2.0_3343562_JourneyId");

            // leave for the route screen when the current journey is not today's
            if (!(Tools.ParserFormatter_DateToStringNotHour(Facade_Journey.GetByID(MenuCompetitionActivity.this, JourneyId).getDate())).equals((Tools.ParserFormatter_DateToStringNotHour(mydatenow)))) {
                // Example: a journey dated the day before formats to a different date string than
                // now, so the user is sent to the route screen and this one finishes.
                Intent intent1 = new Intent().setClass(MenuCompetitionActivity.this, RouteActivity.class);
                startActivity(intent1);
                finish();
            }

        } catch (ParseException e) {
            // A date that fails to parse, or any other error in the check, is printed and leaves
            // the user on this screen.
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
