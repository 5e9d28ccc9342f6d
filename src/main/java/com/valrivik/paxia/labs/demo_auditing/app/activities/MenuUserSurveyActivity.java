/*
 * Shows a survey menu screen with two buttons and a popup menu for sync, settings, performance and
 * sign-out. onCreate loads the layout, looks up the buttons and then attaches their listeners.
 * Both buttons open CaptureUserSurveyActivity; they differ only in the "MenuType" extra they send.
 * clickHandler opens the popup, and each item chosen there reaches onMenuItemClick, which shows a
 * confirmation dialog that moves to another screen only on the positive button. The signout field
 * is the value written to the sign-in preference when the user logs out.
 */
package com.valrivik.paxia.labs.demo_auditing.app.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.PopupMenu;

import com.valrivik.paxia.labs.demo_auditing.R;
import com.valrivik.paxia.labs.demo_auditing.Resources.Log.LogManager;
import com.valrivik.paxia.labs.demo_auditing.Resources.MessageCreator;
import com.valrivik.paxia.labs.demo_auditing.Resources.Settings.SettingsActivity;
import com.valrivik.paxia.labs.demo_auditing.Resources.SharedPreferencesConfig;
import com.valrivik.paxia.labs.demo_auditing.Resources.toolbars.toolBars;

/**
 * Implements the popup-menu listener so clickHandler can pass this activity as the callback for
 * the popup it builds.
 */
public class MenuUserSurveyActivity extends Activity implements PopupMenu.OnMenuItemClickListener {
    // Controls
    private Button btnsurvey;
    private Button btnResults;
    /**
     * Stored under the sign-in preference key on logout. Nothing in this class assigns it, so the
     * value written is always 0.
     */
    private int signout = 0;

    /**
     * Control the physical Back Key to turn back to RouteActivity.
     */
    @Override
    public void onBackPressed() {
        // Activity's default back handling finishes this screen. RouteActivity is then started
        // explicitly, so Back leads there and not to whatever was below this screen in the task.
        super.onBackPressed();
        this.startActivity(new Intent().setClass(this, RouteActivity.class));
        finish();
    }

    // Overridden Methods
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menu_user_survey);
        // setControls must run before setEvents: the listeners are attached to the buttons found
        // there, and calling setOnClickListener on a null field would throw.
        setControls();
        loadControls();
        setEvents();
    }

    // Custom Methods
    /**
     * Create and Initialize Controls.
     */
    private void setControls() {
        // Built only for what its constructor does with this activity; the instance itself is not
        // kept.
        new toolBars(this);
        // The casts assume the layout declares these ids as Buttons. An id that is missing leaves
        // the field null, and setEvents then fails.
        btnsurvey = (Button)findViewById(R.id.btnsurvey);
        btnResults = (Button)findViewById(R.id.btnResults);

    }

    /**
     * Set controls events.
     */
    private void setEvents() {
        btnsurvey.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MenuUserSurveyActivity.this, CaptureUserSurveyActivity.class);
                // "NewSurvey" here and "ResumenSurvey" on the results button are the only thing
                // that tells the two launches apart. The capture screen must receive the same
                // strings under the key "MenuType".
                intent.putExtra("MenuType", "NewSurvey");
                MenuUserSurveyActivity.this.startActivity(intent);
                // Closing the menu means it is not left under the capture screen. Returning here
                // needs that screen, or something after it, to start this activity again.
                finish();
            }
        });

        btnResults.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MenuUserSurveyActivity.this, CaptureUserSurveyActivity.class);
                intent.putExtra("MenuType", "ResumenSurvey");
                MenuUserSurveyActivity.this.startActivity(intent);
                finish();
            }
        });
    }

    /**
     * Custom Methods.
     */
    public void clickHandler(View view) {
        try {
            // Only the Survey_Logout view reacts. Clicks from any other view passed here are
            // ignored.
            if (view.getId() == R.id.Survey_Logout) {
                PopupMenu popup = new PopupMenu(this, view);
                // Registering this activity routes every item chosen in the popup to
                // onMenuItemClick below.
                popup.setOnMenuItemClickListener(this);
                MenuInflater inflater = popup.getMenuInflater();
                inflater.inflate(R.menu.menusurvey, popup.getMenu());
                popup.show();
            }
        } catch (Exception ex) {
            // Failures while building or showing the popup are only printed; the user sees
            // nothing.
            ex.printStackTrace();
        }
    }

    /***********************************************************************************************
     * Methods associated to onActionMenu.
     */
    /**
     * Triggered when user select a menu option.
     */
    @Override
    public boolean onMenuItemClick(MenuItem item) {

        // Each known item opens a confirmation dialog and does nothing else. Navigation happens
        // only inside the dialog's positive listener, so cancelling leaves this screen as it was.
        // Unknown ids fall to default and show nothing.
        switch (item.getItemId()) {

            case R.id.action_sync:
                // Menu callbacks already arrive on the UI thread, so runOnUiThread runs this block
                // at once rather than queueing it.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ///////////// msg confirm sync ////////////////
                        AlertDialog mensaje = MessageCreator.MakeConfirm(
                                MenuUserSurveyActivity.this,
                                getString(R.string.confirm_goto_sync),
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // Start Synchronization Activity
                                        Intent intent = new Intent()
                                                .setClass(MenuUserSurveyActivity.this, SynchronizationActivity.class);
                                        MenuUserSurveyActivity.this.startActivity(intent);
                                        // This screen is closed after starting synchronization, so
                                        // Back from there does not return to this menu.
                                        finish();
                                    }
                                },
                                null,
                                false
                        ).create();
                        // Gives the dialog window a transparent background, so the default window
                        // frame is not drawn behind the dialog's own views.
                        mensaje.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        // The button colours are set in the show listener because the dialog's
                        // buttons are only available once it is being shown. Setting them right
                        // after create() could meet null buttons.
                        mensaje.setOnShowListener( new DialogInterface.OnShowListener() {
                            @Override
                            public void onShow(DialogInterface arg0) {
                                mensaje.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.WHITE);
                                mensaje.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.WHITE);
                            }
                        });
                        mensaje.show();
                    }
                });
                break;


            case R.id.action_settings:
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ///////////// msg confirm settings ////////////////
                        AlertDialog mensaje = MessageCreator.MakeConfirm(
                                MenuUserSurveyActivity.this,
                                getString(R.string.menu_settings),
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // Start Settings Activity
                                        Intent intent = new Intent()
                                                .setClass(MenuUserSurveyActivity.this, SettingsActivity.class);
                                        // Unlike the other menu actions, this one does not call
                                        // finish(). The menu stays open underneath, and Back from
                                        // settings returns here.
                                        MenuUserSurveyActivity.this.startActivity(intent);
                                    }
                                },
                                null,
                                false
                        ).create();
                        mensaje.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        mensaje.setOnShowListener( new DialogInterface.OnShowListener() {
                            @Override
                            public void onShow(DialogInterface arg0) {
                                mensaje.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.WHITE);
                                mensaje.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.WHITE);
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
                        /////////////// msg confirm performance ////////////////////
                        AlertDialog mensaje =  MessageCreator.MakeConfirm(
                                MenuUserSurveyActivity.this,
                                getString(R.string.menu_performance),
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        Intent intent = new Intent()
                                                .setClass(MenuUserSurveyActivity.this, MyPerformanceActivity.class);
                                        MenuUserSurveyActivity.this.startActivity(intent);
                                        // The menu closes once the performance screen starts, just
                                        // as it does for synchronization and sign-out.
                                        finish();
                                    }
                                },
                                null,
                                false
                        ).create();
                        mensaje.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        mensaje.setOnShowListener( new DialogInterface.OnShowListener() {
                            @Override
                            public void onShow(DialogInterface arg0) {
                                mensaje.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.WHITE);
                                mensaje.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.WHITE);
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
                        ////// msg confirmación sign out////////////
                        AlertDialog mensaje =  MessageCreator.MakeConfirm(
                                MenuUserSurveyActivity.this,
                                getString(R.string.confirm_logout),
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        SharedPreferencesConfig prefs = new SharedPreferencesConfig(MenuUserSurveyActivity.this);
                                        // Overwrites the stored sign-in value with signout (0)
                                        // before SignInActivity opens. The key string must match
                                        // the one used wherever the sign-in state is read.
                                        prefs.setPreference("MyPreferences_GoAuditing2.0_234532_SignIn", signout);

                                        // Start SignIn Activity
                                        MenuUserSurveyActivity.this.startActivity(new Intent()
                                                .setClass(MenuUserSurveyActivity.this, SignInActivity.class));

                                        // Close Activity
                                        finish();
                                    }
                                },
                                null,
                                false
                        ).create();
                        mensaje.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT)); //deja ver fondo de pantalla
                        mensaje.setOnShowListener( new DialogInterface.OnShowListener() {
                            @Override
                            public void onShow(DialogInterface arg0) {
                                mensaje.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.WHITE);
                                mensaje.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.WHITE);
                            }
                        });
                        mensaje.show();
                    }
                });
                break;

            default:
                break;
        }

        // The dialogs have already been set up by this point. The value returned comes from
        // Activity's own options-item handling rather than a fixed true, and it does not change
        // what the dialogs do.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Opens TrainingActivity without closing this menu, so Back from training returns here. Views
     * other than btnHelp are ignored.
     */
    public void clickHandler_help(View view) {
        try {
            ////// click in help /////
            if (view.getId() == R.id.btnHelp) {
                Intent intent = new Intent().setClass(this, TrainingActivity.class);
                this.startActivity(intent);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            // Besides the printed trace, the failure goes to LogManager together with the
            // error_help message, so it is also recorded through the app's own logging.
            LogManager.MakeError(this, R.string.error_help, ex, false);
        }
    }

    /**
     * Load data into controls; this screen has nothing to load.
     */
    private void loadControls() {}
}
