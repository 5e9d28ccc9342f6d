/*
 * Shows one note of the current visit, either to read an existing note or to write a new one.
 * onCreate reads the "NoteId" extra and the visit stored in preferences, then setControls,
 * loadControls and setEvents run in that order on the same view fields. Saving asks for
 * confirmation and runs NoteSave off the UI thread; NoteSave validates both inputs, inserts the
 * note and returns to MenuNotesActivity. onStart leaves for RouteActivity when the stored journey
 * is not dated today, and the popup menu offers survey, performance, sync, settings and logout
 * behind confirmation dialogs. Leaving with back marks an existing note as captured unless the
 * visit is finished.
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
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.valrivik.paxia.labs.demo_auditing.R;
import com.valrivik.paxia.labs.demo_auditing.Resources.Log.LogManager;
import com.valrivik.paxia.labs.demo_auditing.Resources.MessageCreator;
import com.valrivik.paxia.labs.demo_auditing.Resources.Settings.SettingsActivity;
import com.valrivik.paxia.labs.demo_auditing.Resources.SharedPreferencesConfig;
import com.valrivik.paxia.labs.demo_auditing.Resources.Tools;
import com.valrivik.paxia.labs.demo_auditing.Resources.menuItem;
import com.valrivik.paxia.labs.demo_auditing.Resources.toolbars.toolBars;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.Note;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.Permits;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.Visit;
import com.valrivik.paxia.labs.demo_auditing.data.entities.webservice.Costumuser;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_Costumuser;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_Journey;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_Note;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_Permits;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_Promoter;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_Visit;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;

/**
 * Implements PopupMenu.OnMenuItemClickListener so clickHandler can pass the activity itself as the
 * popup's listener; clickHandler and clickHandler_help have the public void (View) shape that an
 * android:onClick layout attribute needs, and nothing in this class calls them.
 */
public class CaptureNoteActivity extends Activity implements PopupMenu.OnMenuItemClickListener {
    //Global
    private int noteId, signout = 0;
    /**
     * Set to this only at the end of the try in onCreate, after the views are found and the save
     * listener is wired; the save listener, onBackPressed and NoteSave all go through it.
     */
    CaptureNoteActivity hostActivity;
    /**
     * Holds the exception thrown by Validate so the runnable posted to the UI thread can read its
     * message after doInBackground has moved on.
     */
    private IllegalArgumentException validationError;
    /**
     * Created once in onCreate and reused by showMessage, which resets its content view on every
     * call.
     */
    Dialog myDialog;

    //Controls
    private TextView txtCreator, txtDate, txtCount, txtTopTitle;
    /**
     * txtTitle is capped at 50 characters and txtNote at 500 in setControls; the 500 also appears
     * in the counter text built in onCreate.
     */
    private EditText txtNote, txtTitle;
    private Button btnSaveNote;

    //Objects
    private Visit currentVisit;

    //Characters blocked in the title and note inputs
    private String blockCharacterSet = "&+-_'@~#^|%&*@#%&-+*'~`|\u2022\u221a\u03c0\u00f7\u00d7\u00b6\u2206\u00a3\u00a2\u20ac\u00a5^\u00b0={}\u00a9\u00ae\u2122\u2105[]<>\u2030\u20b1\u20ac\u00a2\u00a3\u00a5-\u00b7_\u00b1\u2605\u2021\u2020\u201e\u201c\u201d\u00ab\u00bb\u2018\u2019\u2039\u203a\u2663\u2660\u266a\u2665\u2666|\u03a0\u00a7\u2206\u00b6\u2190\u2191\u2193\u2192\u2032\u2033\u221e\u2260\u2248";
    /**
     * Runs on every edit of both inputs; returning "" drops the inserted text, returning null
     * keeps it as typed.
     */
    private InputFilter filter = new InputFilter() {

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // The whole inserted text is tested as one substring of blockCharacterSet: typing "#"
            // alone is found and dropped, typing "a" is kept, and a pasted "ab" is kept because
            // "ab" is not a substring of the set.
            if (source != null && blockCharacterSet.contains("" + source)) {
                return "";
            }
            return null;
        }
    };

    /*
     * ******************************
     *
     * Section Start - Screen Footer
     *
     * ******************************
     */

    @Override
    public void onBackPressed() {
        // Replaces the default back behaviour (super is not called): the screen always goes to
        // MenuNotesActivity and finishes. Called on the UI thread, so runOnUiThread runs the
        // progress dialog code at once.
        try {
            // Show a progress dialog on the UI thread
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ProgressDialog _progress = MessageCreator.MakeProgress(CaptureNoteActivity.this, getString(R.string.msj_PleaseWait_2), false);
                    // Transparent background.
                    _progress.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                    _progress.show();
                }
            });

            //If the note exists and the visit isn't finished, mark the note as captured
            if (noteId != 0) {
                // Only an opened existing note (noteId != 0) is written here; a new note that was
                // never saved has noteId 0 and nothing is stored. The inner try keeps a failed
                // lookup or update from skipping the navigation below.
                try {
                    // A note that belongs to a finished visit is left unchanged, so its captured
                    // flag and last modifier stay as stored.
                    if (currentVisit.getStatusVisit() != Visit.StatusVisit.Finished) {
                        Note currentNote = Facade_Note.GetNoteByID(CaptureNoteActivity.this, noteId);
                        currentNote.setCaptured(true);
                        // The last modifier is the signed-in user id read from preferences, not
                        // the visit's user id that CreateNewNote stores as creator.
                        currentNote.setLastModifierId(new SharedPreferencesConfig(this).getPreferenceInt("MyPreferences_GoAuditing2.0_234532_UserId"));
                        Facade_Note.updateNote(CaptureNoteActivity.this, currentNote);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
            startActivity(new Intent().setClass(this, MenuNotesActivity.class));
            // Finishing after starting MenuNotesActivity removes this screen from the back stack,
            // so back from the notes menu does not return here.
            hostActivity.finish();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /*
     * ******************************
     *
     * Section Start - OnCreate
     *
     * ******************************
     */

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_capture_note);
        myDialog = new Dialog(this);

        try {
            // A missing extra gives 0, which every later branch reads as "new note": fields stay
            // editable and the save button stays visible.
            noteId = getIntent().getIntExtra("NoteId", 0);
            // The visit id comes from preferences, not the intent; currentVisit is later read by
            // onBackPressed for its status and by CreateNewNote for journey, store, visit and
            // creator ids.
            currentVisit = Facade_Visit.GetByID(CaptureNoteActivity.this, new SharedPreferencesConfig(CaptureNoteActivity.this).getPreferenceInt("MyPreferences_GoAuditing2.0_3343452_VisitId"));
            // The order matters: loadControls and setEvents use the view fields that setControls
            // fills, so running either first would dereference null views.
            setControls();
            loadControls();
            setEvents();
            hostActivity = this;

            //Change the character count of the txtNote
            txtNote.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }

                @Override
                public void afterTextChanged(Editable editable) {
                    // Counts every character of the current text, e.g. 12 typed characters show
                    // the characters label followed by "12/500"; the LengthFilter on txtNote keeps
                    // the count from passing 500.
                    txtCount.setText(getString(R.string.characters) + " " + editable.toString().length() + "/500");
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /*
     * ******************************
     *
     * Section Start - Controls and Events
     *
     * ******************************
     */

    private void setControls() {
        // The toolbar helper gets this activity but the instance is not kept.
        new toolBars(CaptureNoteActivity.this);
        txtTopTitle = findViewById(R.id.txtTopTitle);

        txtCreator = findViewById(R.id.txtCreator);
        txtDate = findViewById(R.id.txtDate);
        txtCount = findViewById(R.id.txtCount);
        txtTitle = findViewById(R.id.txtTitle);
        // Both filters apply to every edit: the character filter first, then the 50-character cap
        // that cuts off longer input.
        txtTitle.setFilters(new InputFilter[]{filter, new InputFilter.LengthFilter(50)});

        txtNote = findViewById(R.id.txtNote);
        txtNote.setFilters(new InputFilter[]{filter, new InputFilter.LengthFilter(500)});

        btnSaveNote = findViewById(R.id.btnSaveNote);
    }

    /**
     * Does nothing for a new note (noteId 0). For an existing note it fills creator, date, title
     * and text from the stored row, then makes both inputs read-only and hides the save button.
     */
    private void loadControls() {
        try {
            if (noteId != 0) {
                Note CurrentNote = Facade_Note.GetNoteByID(CaptureNoteActivity.this, noteId);

                //Set promoter name
                if (CurrentNote.getUserId() != 0) {
                    // The promoter is looked up once to test for null and again to read the name;
                    // when it is missing the creator view is still made visible with whatever text
                    // the layout gives it.
                    if (Facade_Promoter.GetByID(CaptureNoteActivity.this, CurrentNote.getUserId()) != null)
                        txtCreator.setText(Facade_Promoter.GetByID(CaptureNoteActivity.this, CurrentNote.getUserId()).getName());
                    txtCreator.setVisibility(TextView.VISIBLE);
                }
                //Set creation note date
                if (CurrentNote.getCreationDate() != null) {
                    // CreationDate writes the formatted date straight into txtDate.
                    CreationDate(CurrentNote);
                    txtDate.setVisibility(TextView.VISIBLE);
                }
                //If contains title, show it. Otherwise leave it empty
                if (CurrentNote.getTitle() != null) {
                    // The top title changes to the existing-note label only when the stored title
                    // is non-null; a null title leaves the layout's title and an empty field.
                    txtTopTitle.setText(getResources().getString(R.string.exist_note_title));
                    txtTitle.setText(String.valueOf(CurrentNote.getTitle()));
                } else
                    txtTitle.setText("");

                if (CurrentNote.getNoteText() != null) {
                    txtNote.setText(String.valueOf(CurrentNote.getNoteText()));
                } else
                    txtNote.setText("");

                //An existing note is shown read-only
                txtTitle.setKeyListener(null);
                // A null key listener stops keyboard input while keeping the text shown; with the
                // save button gone, the only write left for an existing note is the captured flag
                // set in onBackPressed.
                txtNote.setKeyListener(null);
                btnSaveNote.setVisibility(View.GONE);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Wires the save flow: tap, confirm, then NoteSave runs in the background. The button stays
     * disabled from the tap until the user cancels or NoteSave's finally block re-enables it.
     */
    private void setEvents() {
        btnSaveNote.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                hostActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Disabling before the dialog opens stops a second tap from opening
                        // another confirmation and queuing a second save.
                        btnSaveNote.setEnabled(false);
                        final AlertDialog mensaje = MessageCreator.MakeConfirm(hostActivity, getString(R.string.CaptureNote_msg_savingNote) + " \n\n " + getString(R.string.CaptureNote_msg_warningSavingNote), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The positive button starts a new NoteSave; an AsyncTask instance
                                // can run once, so each confirmation needs its own.
                                new NoteSave().execute();
                            }
                        }, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Cancelling only re-enables the button; nothing has been saved at
                                // this point.
                                btnSaveNote.setEnabled(true);
                            }
                        }, false).create();

                        // Transparent background.
                        mensaje.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                        mensaje.setOnShowListener(new DialogInterface.OnShowListener() {
                            @Override
                            public void onShow(DialogInterface dialog) {
                                // Done in onShow because the dialog's buttons exist only once it
                                // is shown; setting the colours before show() would find no
                                // buttons.
                                mensaje.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(Color.WHITE);
                                mensaje.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.WHITE);
                            }
                        });
                        mensaje.show();
                    }
                });
            }
        });
    }

    /*
     * ******************************
     *
     * Section Start - ToolBar ClickHandler and OptionsList
     *
     * ******************************
     */

    //Show the options menu when clicking the menu button
    public void clickHandler(View v) {
        // Only the view with id CaptureNote_Logout opens the popup; the menu comes from
        // R.menu.menu and item clicks go to onMenuItemClick.
        if (v.getId() == R.id.CaptureNote_Logout) {
            PopupMenu popup = new PopupMenu(this, v);
            popup.setOnMenuItemClickListener(this);
            popup.inflate(R.menu.menu);
            popup.show();

        }
    }

    //Take care of option menu selection
    @Override
    public boolean onMenuItemClick(MenuItem item) {
        int id = item.getItemId();
        SharedPreferencesConfig preferencesConfig = new SharedPreferencesConfig(this);
        // The user id and the Costumuser record are loaded for every item, though only the survey
        // branch reads them.
        final int userId = preferencesConfig.getPreferenceInt("MyPreferences_GoAuditing2.0_234532_UserId");
        final Costumuser mycostumuser = Facade_Costumuser.GetUser(this, userId);
        final menuItem _menuItem = new menuItem();
        switch (id) {
            case R.id.action_survey:

                // Survey access depends on the permit stored for this user and the module string
                // "MenuPrincipal/Encuestas"; its module and free flag are copied into _menuItem
                // for the check below.
                Permits permits = Facade_Permits.getbyModuleAndUser(this, userId, "MenuPrincipal/Encuestas");
                _menuItem.setCatalog(permits.getModule());
                _menuItem.setFree(permits.isFree());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Access is granted when the user's AuditingFree value is not "Free", or
                        // when it is "Free" and the permit is free; e.g. a "Free" user whose
                        // permit isFree() is false gets showMessage instead of the confirmation.
                        if ((_menuItem.isFree() && mycostumuser.getAuditingFree().equals("Free")) || !mycostumuser.getAuditingFree().equals("Free")) {
                            final AlertDialog mensaje = MessageCreator.MakeConfirm(CaptureNoteActivity.this, getString(R.string.menu_survey), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    Intent intent = new Intent().setClass(CaptureNoteActivity.this, MenuUserSurveyActivity.class);
                                    // The "routePerf" extra is passed as 1 as it stands; this
                                    // screen is not finished, so back from the survey returns
                                    // here.
                                    intent.putExtra("routePerf", 1);
                                    startActivity(intent);

                                }
                            }, null, false).create();
                            // Transparent background.
                            mensaje.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                            mensaje.setOnShowListener(new DialogInterface.OnShowListener() {
                                @Override
                                public void onShow(DialogInterface dialog) {
                                    mensaje.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(Color.WHITE);
                                    mensaje.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.WHITE);
                                }
                            });
                            mensaje.show();
                        } else {
                            showMessage();
                        }
                    }
                });
                break;
            case R.id.action_performance:
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        final AlertDialog mensaje = MessageCreator.MakeConfirm(CaptureNoteActivity.this, getString(R.string.menu_performance), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Intent intent = new Intent().setClass(CaptureNoteActivity.this, StorePerformanceActivity.class);
                                startActivity(intent);
                                // Performance, sync and logout finish this screen after starting
                                // the next one, while survey and settings leave it on the back
                                // stack.
                                finish();
                            }
                        }, null, false).create();
                        // Transparent background.
                        mensaje.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                        mensaje.setOnShowListener(new DialogInterface.OnShowListener() {
                            @Override
                            public void onShow(DialogInterface dialog) {
                                mensaje.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(Color.WHITE);
                                mensaje.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.WHITE);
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
                        final AlertDialog mensaje = MessageCreator.MakeConfirm(CaptureNoteActivity.this, getString(R.string.confirm_goto_sync), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Intent intent = new Intent().setClass(CaptureNoteActivity.this, SynchronizationActivity.class);
                                startActivity(intent);
                                finish();
                            }
                        }, null, false).create();
                        // Transparent background.
                        mensaje.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                        mensaje.setOnShowListener(new DialogInterface.OnShowListener() {
                            @Override
                            public void onShow(DialogInterface dialog) {
                                mensaje.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(Color.WHITE);
                                mensaje.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.WHITE);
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
                        final AlertDialog mensaje = MessageCreator.MakeConfirm(CaptureNoteActivity.this, getString(R.string.menu_settings), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Intent intent = new Intent().setClass(CaptureNoteActivity.this, SettingsActivity.class);
                                startActivity(intent);
                            }
                        }, null, false).create();
                        // Transparent background.
                        mensaje.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                        mensaje.setOnShowListener(new DialogInterface.OnShowListener() {
                            @Override
                            public void onShow(DialogInterface dialog) {
                                mensaje.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(Color.WHITE);
                                mensaje.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.WHITE);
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
                        final AlertDialog mensaje = MessageCreator.MakeConfirm(CaptureNoteActivity.this, getString(R.string.confirm_logout), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Writes signout, which stays 0 in this class, into the SignIn
                                // preference before opening SignInActivity.
                                new SharedPreferencesConfig(CaptureNoteActivity.this).setPreference("MyPreferences_GoAuditing2.0_234532_SignIn", signout);
                                startActivity(new Intent().setClass(CaptureNoteActivity.this, SignInActivity.class));
                                finish();
                            }
                        }, null, false).create();
                        // Transparent background.
                        mensaje.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                        mensaje.setOnShowListener(new DialogInterface.OnShowListener() {
                            @Override
                            public void onShow(DialogInterface dialog) {
                                mensaje.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(Color.WHITE);
                                mensaje.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.WHITE);
                            }
                        });
                        mensaje.show();
                    }
                });
                break;
        }
        // The result returned to the popup comes from Activity.onOptionsItemSelected for the same
        // item.
        return super.onOptionsItemSelected(item);
    }

    /*
     * ******************************
     *
     * Section Start - Help
     *
     * ******************************
     */

    //Action when click on help button
    public void clickHandler_help(View v) {
        // Opens TrainingActivity only for the btnHelp view; a failure is printed and also reported
        // through LogManager.MakeError with the error_help message.
        try {
            if (v.getId() == R.id.btnHelp) {
                // Creo y lanzo el intent
                Intent i = new Intent().setClass(this, TrainingActivity.class);
                startActivity(i);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            LogManager.MakeError(CaptureNoteActivity.this, R.string.error_help, ex, false);
        }
    }

    /**
     * Shown when the survey check in onMenuItemClick fails; the layout is set again on the shared
     * myDialog each time, and its Ok button only dismisses it.
     */
    public void showMessage() {
        try {
            myDialog.setContentView(R.layout.layout_message_free);
            Button btnOk = myDialog.findViewById(R.id.btnOk);
            btnOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    myDialog.dismiss();
                }
            });
            // Transparent background.
            myDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            myDialog.show();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /*
     * ******************************
     *
     * Section Start - OTHERS
     *
     * ******************************
     */

    //Get the correct format of the note
    public void CreationDate(Note myNote) {
        Calendar myCalendar = Calendar.getInstance();
        myCalendar.setTime(myNote.getCreationDate());
        int year = myCalendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so adding 1 gives 1 for January through 12 for December,
        // the range the switch below expects.
        int month = myCalendar.get(Calendar.MONTH) + 1;
        int day = myCalendar.get(Calendar.DAY_OF_MONTH);

        int hour = myCalendar.get(Calendar.HOUR_OF_DAY);
        int minute = myCalendar.get(Calendar.MINUTE);

        //Get the month name
        String sMonth;
        // The month is zero-padded to match the string cases, e.g. month 3 becomes "03" and picks
        // the march label; any other value falls back to the generic month label.
        switch (String.format("%02d", month)) {
            case "01":
                sMonth = getString(R.string.CaptureNote_lbl_january);
                break;
            case "02":
                sMonth = getString(R.string.CaptureNote_lbl_february);
                break;
            case "03":
                sMonth = getString(R.string.CaptureNote_lbl_march);
                break;
            case "04":
                sMonth = getString(R.string.CaptureNote_lbl_april);
                break;
            case "05":
                sMonth = getString(R.string.CaptureNote_lbl_may);
                break;
            case "06":
                sMonth = getString(R.string.CaptureNote_lbl_june);
                break;
            case "07":
                sMonth = getString(R.string.CaptureNote_lbl_july);
                break;
            case "08":
                sMonth = getString(R.string.CaptureNote_lbl_august);
                break;
            case "09":
                sMonth = getString(R.string.CaptureNote_lbl_september);
                break;
            case "10":
                sMonth = getString(R.string.CaptureNote_lbl_october);
                break;
            case "11":
                sMonth = getString(R.string.CaptureNote_lbl_november);
                break;
            case "12":
                sMonth = getString(R.string.CaptureNote_lbl_december);
                break;
            default:
                sMonth = getString(R.string.CaptureNote_lbl_month);
                break;
        }

        // HOUR_OF_DAY gives a 24-hour clock, and day, hour and minute are zero-padded; e.g. day 5,
        // month 3, hour 9, minute 7 give "05/" + march label + "/" + year + "    09:07", with four
        // spaces before the time.
        txtDate.setText(String.format("%02d", day) + "/" + sMonth + "/" + String.valueOf(year) + "    " + String.format("%02d", hour) + ":" + String.format("%02d", minute));
    }

    @Override
    protected void onStart() {

        // Runs every time the screen becomes visible, not only after onCreate, so returning to the
        // app on a new day also triggers the check.
        super.onStart();
        int journeyId = 0;
        Date MyDate = new Date();
        try {
            journeyId = new SharedPreferencesConfig(this).getPreferenceInt("MyPreferences_GoAuditing2.0_3343562_JourneyId");
            // The journey date and today are formatted by the same helper and compared as strings,
            // so two instants with equal formatted strings count as the same day.
            String DateJourney = Tools.ParserFormatter_DateToStringNotHour(Facade_Journey.GetByID(this, journeyId).getDate());
            String DateWithFormat = Tools.ParserFormatter_DateToStringNotHour(MyDate);
            // A mismatch sends the user to RouteActivity and finishes this screen; any exception,
            // such as a journey that cannot be loaded, is only printed and the screen stays open.
            if (!(DateJourney.equals(DateWithFormat))) {
                //The current date is different than the journey date from route
                // Creo y lanzo el intent
                Intent i = new Intent().setClass(this, RouteActivity.class);
                startActivity(i);
                finish();
            }
        } catch (ParseException ex) {
            ex.printStackTrace();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    /*
     * *************************
     *
     * Inner Classes
     *
     * *************************
     */

    class NoteSave extends AsyncTask<String, String, Boolean> {
        /**
         * Validate runs first, so nothing is inserted unless both fields are non-empty. Validation
         * messages come back as IllegalArgumentException; the RuntimeException that SaveNote wraps
         * around any failure does not match that catch and falls to the generic one, which shows
         * the save-failed alert.
         */
        @Override
        protected Boolean doInBackground(String... strings) {
            try {
                //Validate Note
                Validate();
                //If is success set note
                SaveNote();
                return true;
            } catch (final IllegalArgumentException ex) {
                // Stored in the activity field so the runnable below reads the same message after
                // this method has returned.
                validationError = ex;
                hostActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        final AlertDialog mensaje = MessageCreator.MakeAlert(CaptureNoteActivity.this.hostActivity, validationError.getMessage(), null, false).create();
                        // Transparent background.
                        mensaje.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                        mensaje.setOnShowListener(new DialogInterface.OnShowListener() {
                            @Override
                            public void onShow(DialogInterface dialog) {
                                mensaje.getButton(DialogInterface.BUTTON_NEUTRAL).setTextColor(Color.WHITE);
                            }
                        });
                        mensaje.show();
                    }
                });
            } catch (Exception ex) {
                ex.printStackTrace();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        final AlertDialog mensaje = MessageCreator.MakeAlert(CaptureNoteActivity.this, getString(R.string.CaptureNote_msg_savingNoteFailed), null, false).create();
                        // Transparent background.
                        mensaje.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                        mensaje.setOnShowListener(new DialogInterface.OnShowListener() {
                            @Override
                            public void onShow(DialogInterface dialog) {
                                mensaje.getButton(DialogInterface.BUTTON_NEUTRAL).setTextColor(Color.WHITE);
                            }
                        });
                        mensaje.show();
                    }
                });
            } finally {
                // Runs on success and on both failure paths, so the button is always re-enabled,
                // even while the activity is finishing after a save.
                hostActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        btnSaveNote.setEnabled(true);
                    }
                });
            }
            // Reached only after one of the catches; no onPostExecute is overridden here, so
            // neither true nor null is read by anything.
            return null;
        }

        //Validate that the note contains title and content
        private void Validate() {
            // matches("") is true only for an empty string: a title of spaces passes here and is
            // stored as "" after the trim in CreateNewNote. The title is checked before the note,
            // so with both empty only the title message is shown.
            if (txtTitle.getText().toString().matches("")) {
                throw new IllegalArgumentException(getString(R.string.CaptureNote_msg_addingTitle));
            }
            if (txtNote.getText().toString().matches("")) {
                throw new IllegalArgumentException(getString(R.string.CaptureNote_msg_checkNote));
            }
        }

        //Save the note and return to the notes menu
        private void SaveNote() {
            try {
                // Only a new note is inserted; for an existing note the method goes straight to
                // the progress dialog and navigation without writing.
                if (noteId == 0)
                    CreateNewNote();
                // The progress dialog is posted to the UI thread because this code runs inside
                // doInBackground.
                hostActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ProgressDialog _progress = MessageCreator.MakeProgress(CaptureNoteActivity.this, getString(R.string.CaptureNote_msg_Saving), false);
                        // Transparent background.
                        _progress.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                        _progress.show();
                    }
                });
                // Creo y lanzo el siguiente intent
                Intent i = new Intent().setClass(CaptureNoteActivity.this, MenuNotesActivity.class);
                startActivity(i);
                hostActivity.finish();
            } catch (Exception ex) {
                ex.printStackTrace();
                // Any failure is rethrown wrapped, so it reaches the generic catch in
                // doInBackground rather than the validation catch.
                throw new RuntimeException(ex);
            }
        }

        /**
         * Builds a new Note from the current visit, the signed-in user and the trimmed inputs, and
         * inserts it. Any failure is printed and rethrown wrapped in a RuntimeException.
         */
        private void CreateNewNote() {
            try {
                Note myNote = new Note();
                int lastId = -1;
                try {
                    // The new id is derived from the last stored id: 12 gives -1, 0 gives -1, -4
                    // gives -5, and a failed lookup leaves the starting -1.
                    lastId = Facade_Note.GetNoteLastID(hostActivity);
                    if (lastId > 0)
                        lastId = -1;
                    else
                        lastId--;
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                myNote.setId(lastId);
                myNote.setJourneyId(currentVisit.getJourneyId());
                myNote.setStoreId(currentVisit.getStoreId());
                // userId is the signed-in user from preferences, while creatorId on the line after
                // next comes from the visit's user id; the two can differ.
                myNote.setUserId(new SharedPreferencesConfig(CaptureNoteActivity.this).getPreferenceInt("MyPreferences_GoAuditing2.0_234532_UserId"));
                myNote.setVisitId(currentVisit.getId());

                myNote.setCreatorId(currentVisit.getUserId());
                Calendar calendar = Calendar.getInstance();
                // Creation and modification dates come from the same Calendar instant, so a new
                // note starts with both equal.
                myNote.setCreationDate(calendar.getTime());
                myNote.setModificationDate(calendar.getTime());
                myNote.setEnabled(1);
                // Saved as not captured; onBackPressed sets the flag when an existing note is
                // later opened and left while its visit is not finished.
                myNote.setCaptured(false);
                myNote.setDelete(false);

                myNote.setTitle(txtTitle.getText().toString().trim());
                myNote.setNoteText(txtNote.getText().toString().trim());
                // Both the object and the database take the id computed above, so the value
                // written to noteId afterwards names the stored row.
                Facade_Note.addNote(hostActivity, myNote);

                //Set the new id
                noteId = lastId;
            } catch (Exception ex) {
                ex.printStackTrace();
                throw new RuntimeException(ex);
            }
        }
    }
}
