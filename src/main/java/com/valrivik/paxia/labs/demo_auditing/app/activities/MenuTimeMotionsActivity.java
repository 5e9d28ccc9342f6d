/*
 * Lists the time-and-motion measurements for the visit whose id is kept in shared preferences, and
 * lets the user open, add or delete them or leave through the toolbar menu. onCreate loads the
 * visit and its records into arrayTimeMotions. That list backs both the adapter and the
 * position-based lookups made by item clicks, context-menu deletes and deleteTYM. clickHandler
 * either creates a new record and opens it, or shows the toolbar popup, whose choices
 * onMenuItemClick turns into confirm dialogs. onStart sends the user to RouteActivity whenever the
 * stored journey's date is not today.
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
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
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
import com.valrivik.paxia.labs.demo_auditing.app.adapters.TimeMotionsAdapter;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.Permits;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.TimeMotions;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.Visit;
import com.valrivik.paxia.labs.demo_auditing.data.entities.webservice.Costumuser;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_Costumuser;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_DetailsTimesMotions;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_Journey;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_Permits;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_TimeMotions;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_Visit;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class MenuTimeMotionsActivity extends Activity implements PopupMenu.OnMenuItemClickListener {
    /**
     * Visit loaded once in onCreate from the stored visit id; its ids are copied onto every new
     * measurement and its status decides whether the list can be edited.
     */
    private Visit currentVisit;
    /**
     * Plain dialog created at the start of onCreate and reused by showMessage, which sets its
     * layout again on each call.
     */
    Dialog myDialog;
    private List<TimeMotions> listTimeMotions;
    /**
     * Copy of listTimeMotions handed to the adapter; list positions from clicks and context menus
     * index into this same list, so removing from it keeps rows and data aligned.
     */
    private ArrayList<TimeMotions> arrayTimeMotions;
    TimeMotionsAdapter adapter;
    /**
     * Reference to this activity, used as the context for facade calls and for finishing from the
     * back handler.
     */
    MenuTimeMotionsActivity obj;
    /**
     * Value written to the sign-in preference on logout; it stays 0 because nothing in this class
     * changes it.
     */
    private int signout = 0;

    @Override
    public void onBackPressed() {
        // The framework's back handling runs first; MainMenuActivity is then started explicitly
        // and this screen is closed.
        super.onBackPressed();
        startActivity(new Intent().setClass(this, MainMenuActivity.class));
        obj.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        myDialog = new Dialog(this);
        // A non-null bundle means the activity is being recreated from saved state. Rather than
        // restore, the app restarts at the splash screen and System.exit ends the process, so none
        // of the setup below runs in that case.
        if (savedInstanceState != null) // app was kill by OS or user.
        {
            // redirect to main screen (splash).
            startActivity(new Intent().setClass(this, SplashScreenActivity.class));
            finish();
            System.exit(0);
        }

        // super.onCreate is deliberately placed after the restart check, so the early exit happens
        // before any layout is inflated.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menu_time_motions);

        obj = this;
        Calendar.getInstance();
        try {
            new toolBars(this);

            // The visit id comes from a preference written elsewhere; any failure here or below is
            // only printed by the catch at the end, leaving the list empty.
            currentVisit = Facade_Visit.GetByID(this, new SharedPreferencesConfig(this).getPreferenceInt("MyPreferences_GoAuditing2.0_3343452_VisitId"));

            // populate model data.
            listTimeMotions = new ArrayList<>();
            listTimeMotions = Facade_TimeMotions.GetByVisitID(this, currentVisit.getId());
            arrayTimeMotions = new ArrayList<TimeMotions>();
            // Each record is copied one by one into arrayTimeMotions, so the adapter owns a
            // mutable list that deleteTYM can later shrink.
            for (TimeMotions timeMotions : listTimeMotions) {
                arrayTimeMotions.add(timeMotions);
            }
            adapter = new TimeMotionsAdapter(this, R.layout.layout_timemotions, arrayTimeMotions);
            final ListView lvtimemotions = findViewById(R.id.lvTimeMotions);
            lvtimemotions.setAdapter(adapter);
            lvtimemotions.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);

            // Only unfinished visits get the long-press delete menu. A finished visit instead
            // hides the add button, so its records can be opened but not added to or removed.
            if (currentVisit.getStatusVisit() != Visit.StatusVisit.Finished) {
                registerForContextMenu(lvtimemotions);
            } else {
                Button btnAddMedition = (Button) findViewById(R.id.btnAddMedition);
                btnAddMedition.setVisibility(View.GONE);
            }
            lvtimemotions.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                    // The progress dialog is shown before the next screen starts; it is not
                    // dismissed here because this activity finishes right after.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ProgressDialog dialog = MessageCreator.MakeProgress(MenuTimeMotionsActivity.this, getString(R.string.menu_time_motions_msg_pleace_wait), false);
                            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                            dialog.show();
                        }
                    });
                    // The tapped row's position maps straight to arrayTimeMotions, which is the
                    // adapter's data, so for example the third row yields the id of element 2.
                    int iTimeMotion = arrayTimeMotions.get(position).getId();
                    Intent activitiesTimeMotionsActivity = new Intent(MenuTimeMotionsActivity.this, ActivitiesTimeMotionsActivity.class);
                    activitiesTimeMotionsActivity.putExtra("TimeMotionId", iTimeMotion);
                    // The same two extras are sent when a new measurement is created in
                    // clickHandler, so ActivitiesTimeMotionsActivity is opened the same way for
                    // existing and new records.
                    activitiesTimeMotionsActivity.putExtra("chronoEnd", 1);

                    startActivityForResult(activitiesTimeMotionsActivity, 1);
                    // The list screen is closed after starting the measurement screen, so it is
                    // not left on the back stack.
                    finish();
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shared click handler for the add button and the toolbar logout view, told apart by view id.
     */
    public void clickHandler(View v) {
        try {
            if (v.getId() == R.id.btnAddMedition) {
                Button btnAddMedition = (Button) findViewById(R.id.btnAddMedition);
                // The button is disabled at once so a second tap cannot insert a duplicate
                // measurement before this screen closes.
                btnAddMedition.setEnabled(false);
                Calendar currentTime = Calendar.getInstance();
                TimeMotions mXtimeMotion = new TimeMotions();
                // The new id is one more than the highest stored id; if the last record has id 41,
                // the new one gets 42.
                mXtimeMotion.setId(Facade_TimeMotions.GetLastID(obj).getId() + 1);
                mXtimeMotion.setStarMeasuring(currentTime.getTime());
                mXtimeMotion.setCreationDate(currentTime.getTime());
                mXtimeMotion.setEnabled(1);
                mXtimeMotion.setStoreId(currentVisit.getStoreId());
                mXtimeMotion.setJourneyId(currentVisit.getJourneyId());
                mXtimeMotion.setVisitId(currentVisit.getId());
                mXtimeMotion.setUserId(currentVisit.getUserId());

                // The record is saved before the measurement screen opens, so that screen can load
                // it by the id passed in the extras.
                Facade_TimeMotions.add(obj, mXtimeMotion);
                Intent activitiesTimeMotionsActivity = new Intent(this, ActivitiesTimeMotionsActivity.class);
                activitiesTimeMotionsActivity.putExtra("TimeMotionId", mXtimeMotion.getId());
                activitiesTimeMotionsActivity.putExtra("chronoEnd", 1);

                startActivityForResult(activitiesTimeMotionsActivity, 1);
                finish();
            }

            // Despite its id, this view opens the toolbar popup menu; the actual choices are
            // handled in onMenuItemClick.
            if (v.getId() == R.id.TM_Logout) {
                PopupMenu popup = new PopupMenu(this, v);
                //Setup the listener for the Menu on click
                popup.setOnMenuItemClickListener(this);
                //Now adding options from XML resource
                popup.inflate(R.menu.menu);
                popup.show(); //showing popup menu
            }
        } catch (Exception e) {
            e.printStackTrace();
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    AlertDialog errMessage = MessageCreator.MakeAlert(MenuTimeMotionsActivity.this, getString(R.string.menu_time_motions_msg_problem_to_measure), null, false).create();
                    Window window = errMessage.getWindow();
                    window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    errMessage.setOnShowListener(new DialogInterface.OnShowListener() {
                        @Override
                        public void onShow(DialogInterface arg0) {
                            // The neutral button is the alert's only button; its text is recolored
                            // after show, when the button exists.
                            errMessage.getButton(AlertDialog.BUTTON_NEUTRAL).setTextColor(Color.WHITE);
                        }
                    });
                    errMessage.show();
                }
            });
        }
    }

    //EVENTO DE METNU DEL TOOLBAR
    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // The logged-in user's id is read from preferences and used both to load the user record
        // and to look up survey permissions.
        int id = item.getItemId();
        int _user = new SharedPreferencesConfig(this).getPreferenceInt("MyPreferences_GoAuditing2.0_234532_UserId");


        Costumuser mycostumuser = Facade_Costumuser.GetUser(this, _user);


        menuItem _menuItem = new menuItem();
        switch (id) {
            // Sync, performance and logout finish this screen after the user confirms. Settings
            // and surveys start their screen on top of it.
            case R.id.action_sync:
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        AlertDialog errMessage = MessageCreator.MakeConfirm(MenuTimeMotionsActivity.this, getString(R.string.confirm_goto_sync),
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        Intent intent = new Intent().setClass(MenuTimeMotionsActivity.this, SynchronizationActivity.class);
                                        startActivity(intent);
                                        MenuTimeMotionsActivity.this.finish();
                                    }
                                },
                                null, false).create();
                        //Change object color view
                        Window window = errMessage.getWindow();
                        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        errMessage.setOnShowListener(new DialogInterface.OnShowListener() {
                            @Override
                            public void onShow(DialogInterface arg0) {
                                // Buttons exist only once the dialog is shown, so their text color
                                // is set in the show listener and not before.
                                errMessage.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.WHITE);
                                errMessage.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.WHITE);
                            }
                        });
                        errMessage.show();
                    }
                });
                break;

            case R.id.action_performance:


                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        AlertDialog errMessage = MessageCreator.MakeConfirm(MenuTimeMotionsActivity.this, getString(R.string.menu_time_motions_msg_go_performance_screen),
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        Intent intent = new Intent().setClass(MenuTimeMotionsActivity.this, StorePerformanceActivity.class);
                                        startActivity(intent);
                                        MenuTimeMotionsActivity.this.finish();
                                    }
                                },
                                null, false).create();
                        //Change object color view
                        Window window = errMessage.getWindow();
                        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        errMessage.setOnShowListener(new DialogInterface.OnShowListener() {
                            @Override
                            public void onShow(DialogInterface arg0) {
                                errMessage.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.WHITE);
                                errMessage.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.WHITE);
                            }
                        });
                        errMessage.show();
                    }
                });

                break;

            case R.id.action_survey:
                // The permit for the survey module decides, together with the user's auditing
                // mode, whether surveys can be opened.
                Permits permits = Facade_Permits.getbyModuleAndUser(this, _user, "MenuPrincipal/Encuestas");
                _menuItem.setCatalog(permits.getModule());
                _menuItem.setFree(permits.isFree());

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The confirm appears unless the user's mode is "Free" and the survey
                        // permit is not free. A "Free" user with a free permit passes (true &&
                        // true), a "Free" user without one is stopped (false || false) and gets
                        // showMessage, and any other mode always passes through the second clause.
                        if ((_menuItem.isFree() && mycostumuser.getAuditingFree().equals("Free")) || (!mycostumuser.getAuditingFree().equals("Free"))) {
                            AlertDialog errMessage = MessageCreator.MakeConfirm(MenuTimeMotionsActivity.this, getString(R.string.menu_time_motions_msg_go_surveys_screen),
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            Intent intent = new Intent().setClass(MenuTimeMotionsActivity.this, MenuUserSurveyActivity.class);
                                            // The survey screen gets an extra flag, and this
                                            // screen stays open beneath it.
                                            intent.putExtra("routePerf", 1);

                                            startActivity(intent);
                                        }
                                    },
                                    null, false).create();
                            //Change object color view
                            Window window = errMessage.getWindow();
                            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                            errMessage.setOnShowListener(new DialogInterface.OnShowListener() {
                                @Override
                                public void onShow(DialogInterface arg0) {
                                    errMessage.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.WHITE);
                                    errMessage.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.WHITE);
                                }
                            });
                            errMessage.show();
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
                        AlertDialog errMessage = MessageCreator.MakeConfirm(MenuTimeMotionsActivity.this, getString(R.string.confirm_logout),
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // Writing signout (0) to the sign-in preference records
                                        // the logged-out state before SignInActivity opens.
                                        new SharedPreferencesConfig(MenuTimeMotionsActivity.this).setPreference("MyPreferences_GoAuditing2.0_234532_SignIn", signout);
                                        startActivity(new Intent().setClass(MenuTimeMotionsActivity.this, SignInActivity.class));
                                        MenuTimeMotionsActivity.this.finish();
                                    }
                                },

                                null, false).create();
                        //Change object color view
                        Window window = errMessage.getWindow();
                        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        errMessage.setOnShowListener(new DialogInterface.OnShowListener() {
                            @Override
                            public void onShow(DialogInterface arg0) {
                                errMessage.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.WHITE);
                                errMessage.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.WHITE);
                            }
                        });
                        errMessage.show();
                    }
                });
                break;
            case R.id.action_settings:
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        AlertDialog errMessage = MessageCreator.MakeConfirm(MenuTimeMotionsActivity.this, getString(R.string.menu_time_motions_msg_go_settings_screen),
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        Intent parametros = new Intent().setClass(MenuTimeMotionsActivity.this, SettingsActivity.class);
                                        startActivity(parametros);
                                    }
                                },
                                null, false).create();
                        //Change object color view
                        Window window = errMessage.getWindow();
                        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        errMessage.setOnShowListener(new DialogInterface.OnShowListener() {
                            @Override
                            public void onShow(DialogInterface arg0) {
                                errMessage.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.WHITE);
                                errMessage.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.WHITE);
                            }
                        });
                        errMessage.show();
                    }
                });
        }
        // The result comes from the activity's options-item handling, not from which branch ran
        // above.
        return super.onOptionsItemSelected(item);
    }


    /**
     * Shows the layout explaining that the chosen option is not available to this user; its OK
     * button only dismisses the dialog.
     */
    public void showMessage() {
        try {
            myDialog.setContentView(R.layout.layout_message_free);
            Button ok = (Button) myDialog.findViewById(R.id.btnOk);
            ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    myDialog.dismiss();
                }
            });
            Window window = myDialog.getWindow();
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            myDialog.show();

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    ///region EVENTOS DE MENU CONTEXTUAL

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        // The menu is registered only for unfinished visits in onCreate, so finished visits never
        // reach this. Ids 111 and 112 are matched in onContextItemSelected.
        if (v.getId() == R.id.lvTimeMotions) {
            AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) menuInfo;
            menu.setHeaderTitle(getString(R.string.menu_time_motions_msg_options));
            menu.add(0, 111, 0, getString(R.string.menu_time_motions_msg_delete_record));
            menu.add(0, 112, 0, getString(R.string.menu_time_motions_msg_cancel));

        }
    }


    @Override
    public boolean onContextItemSelected(MenuItem item) {
        // The position in the menu info is the long-pressed row and indexes arrayTimeMotions
        // directly.
        AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
        // Only 111 (delete) is handled. Choosing 112 (cancel) just closes the menu, and true is
        // returned in both cases.
        if (item.getItemId() == 111) {
            // The record and its position are captured now, because the confirm callback runs
            // later, after the menu info is gone.
            final TimeMotions deleteTYM = arrayTimeMotions.get(info.position);
            final int position = info.position;
            try {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The confirm text joins two strings with a blank line so the warning
                        // about deleted records sits below the question.
                        AlertDialog errMessage = MessageCreator.MakeConfirm(MenuTimeMotionsActivity.this, getString(R.string.menu_time_motions_msg_sure_delete_record) + " \n\n " + getString(R.string.menu_time_motions_msg_notification_records_delete),
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {

                                        deleteTYM(deleteTYM.getId(), deleteTYM.getStoreId(), position);
                                    }
                                },
                                null, false).create();
                        //Change object color view
                        Window window = errMessage.getWindow();
                        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        errMessage.setOnShowListener(new DialogInterface.OnShowListener() {
                            @Override
                            public void onShow(DialogInterface arg0) {
                                errMessage.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.WHITE);
                                errMessage.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.WHITE);
                            }
                        });
                        errMessage.show();

                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        return true;
    }

    /**
     * Deletes the measurement row and then its detail rows, then removes the same position from
     * arrayTimeMotions and refreshes the adapter. If either delete throws, the list is left
     * unchanged and a failure toast is shown.
     */
    private void deleteTYM(int timemotionid, int storeid, final int position) {
        try {
            Facade_TimeMotions.deleteById(obj, timemotionid);
            Facade_DetailsTimesMotions.deleteByTimeMotionId(obj, timemotionid);

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    MessageCreator.MakeToast(MenuTimeMotionsActivity.this, getString(R.string.menu_time_motions_msg_successfully_delete_record)).show();
                }
            });

            // Removal by position relies on arrayTimeMotions still matching the rows shown when
            // the menu opened, so for example deleting row 2 drops element 2.
            arrayTimeMotions.remove(position);
            adapter.notifyDataSetChanged();
        } catch (Exception e) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    MessageCreator.MakeToast(MenuTimeMotionsActivity.this, getString(R.string.menu_time_motions_msg_not_possible_delete_record)).show();
                }
            });
        }


    }
///endregion EVENTOS DE MENU CONTEXTUAL

//region HELP METHODOS PARA LOS BOTONES
    /**
     * <p>
     * Event method for Call Help Actvity.
     *
     * @param jnhelp the clicked view.
     */
    public void clickHandler_help(View jnhelp) {
        // Only the help button opens the training screen. Any failure is printed and also passed
        // to LogManager with the help error message.
        try {
            if (jnhelp.getId() == R.id.btnHelp)
                startActivity(new Intent().setClass(this, TrainingActivity.class));
        } catch (Exception e) {
            e.printStackTrace();
            LogManager.MakeError(this, R.string.error_help, e, false);
        }
    }

    /**
     * <p>
     * Override method for verify is different date to selected
     */
    @Override
    protected void onStart() {
        // This runs on every start, including a return from another screen, so a screen left open
        // past midnight is sent away the next time it comes to the front.
        super.onStart();


        // Validating that current date is equals than selected date.
        Date currentDate = new Date();
        String achievedDate = null;
        try {
            // Both dates are formatted without the time of day, so only the calendar day is
            // compared. A journey dated yesterday differs from today and leaves this screen, while
            // an earlier hour today does not.
            achievedDate = Tools.ParserFormatter_DateToStringNotHour(Facade_Journey.GetByID(this, new SharedPreferencesConfig(this).getPreferenceInt("MyPreferences_GoAuditing2.0_3343562_JourneyId")).getDate());
            if (!achievedDate.equals(Tools.ParserFormatter_DateToStringNotHour(currentDate))) {
                // Exit Jouney
                startActivity(new Intent().setClass(this, RouteActivity.class));
                finish();
            }


        } catch (ParseException pe) {
            pe.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
//endregion
}
