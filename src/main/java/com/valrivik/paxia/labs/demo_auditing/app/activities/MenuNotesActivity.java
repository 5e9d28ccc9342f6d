/*
 * Lists the notes of the store tied to the current visit and lets the user open a note, add one
 * or, while the visit is not finished, soft-delete one through a long-press menu. The visit, user
 * and journey ids all come from shared preferences, and the data comes from the SQLite facades.
 * arrayNotes backs the list adapter, so list positions, context-menu positions and deletions all
 * index the same list. A popup menu reaches surveys, store performance, sync, settings and logout,
 * each behind a confirmation dialog. Each onStart checks that the stored journey is dated today
 * and otherwise sends the user to the route screen.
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
import android.view.Menu;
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
import com.valrivik.paxia.labs.demo_auditing.app.adapters.NotesAdapter;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.Note;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.Permits;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.Visit;
import com.valrivik.paxia.labs.demo_auditing.data.entities.webservice.Costumuser;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_Costumuser;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_Journey;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_Note;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_Permits;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_Visit;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Implements the popup listener itself, so clickHandler passes this activity to the popup it
 * builds.
 */
public class MenuNotesActivity extends Activity implements PopupMenu.OnMenuItemClickListener {

    /**
     * Self reference set first inside onCreate's try block; onBackPressed finishes the activity
     * through it.
     */
    MenuNotesActivity obj;
    /**
     * Created once in onCreate and reused by showMessage, which swaps its content view on each
     * call.
     */
    Dialog myDialog;
    List<Note> listNotes;
    NotesAdapter adapter;
    /**
     * Backing list of the adapter; positions reported by the ListView index straight into it, so a
     * deletion must remove the same position here and then notify the adapter.
     */
    ArrayList<Note> arrayNotes=new ArrayList<>();
    /**
     * Loaded once in onCreate; its store id picks which notes are shown and its status decides
     * whether notes can be added or deleted.
     */
    private Visit currentVisit;
    /**
     * Written unchanged as the sign-in preference value when the user confirms logout.
     */
    private int signout = 0;
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Intent intent=new Intent().setClass(this, MainMenuActivity.class);
        startActivity(intent);
        obj.finish();
    }//onBackPressed

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menu_notes);

        myDialog = new Dialog(this);
        new toolBars(this);

        try {
            obj=this;

            int visitid = new SharedPreferencesConfig(MenuNotesActivity.this).getPreferenceInt("MyPreferences_GoAuditing2.0_3343452_VisitId");
            currentVisit = Facade_Visit.GetByID(MenuNotesActivity.this, visitid);
            listNotes=Facade_Note.GetAllByStoreID(obj,currentVisit.getStoreId());
            // Copies the facade's result into arrayNotes so the adapter works on this activity's
            // own ArrayList.
            for(Note note:listNotes)
                arrayNotes.add(note);
            adapter=new NotesAdapter(this,R.layout.layout_note,arrayNotes);
            ListView lvScheduleWeek=(ListView)findViewById(R.id.lvNotes);
            lvScheduleWeek.setAdapter(adapter);
            lvScheduleWeek.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);

            // For a finished visit no context menu is registered, so long-press delete is
            // unavailable, and the add button is hidden; tapping a note still opens it.
            if(currentVisit.getStatusVisit() != Visit.StatusVisit.Finished)
                registerForContextMenu(lvScheduleWeek);
            else
                ((Button)findViewById(R.id.btnAddNote)).setVisibility(View.GONE);

            // Tapping row 2 reads arrayNotes.get(2).getId() and sends it as the "NoteId" extra to
            // CaptureNoteActivity.
            lvScheduleWeek.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                    // The click already runs on the UI thread, so runOnUiThread executes this
                    // runnable immediately, before the intent is built.
                    MenuNotesActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ProgressDialog progress1 = MessageCreator.MakeProgress(MenuNotesActivity.this, getString(R.string.msj_PleaseWait_2), false);
                            progress1.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                            progress1.show();
                        }
                    });

                    int note=arrayNotes.get(position).getId();
                    Intent intent = new Intent(MenuNotesActivity.this, CaptureNoteActivity.class);
                    intent.putExtra("NoteId", note);
                    startActivityForResult(intent, 1);
                    // This screen is finished right after starting the capture screen, so it does
                    // not stay on the back stack.
                    finish();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }//onCreate

    /**
     * Shared click handler dispatched by view id: the add button opens an empty capture screen,
     * and the menu view opens the navigation popup.
     */
    public void clickHandler(View v){
        try {
            if(v.getId() == R.id.btnAddNote) {
                ((Button)findViewById(R.id.btnAddNote)).setEnabled(false);
                Intent intent = new Intent(this, CaptureNoteActivity.class);
                startActivity(intent);
                finish();
            }
            if (v.getId() == R.id.NoteMenu_Logout) {
                // The popup is anchored to the tapped view and inflated from R.menu.menu, and its
                // item clicks come back to onMenuItemClick.
                PopupMenu popup = new PopupMenu(this, v);
                popup.setOnMenuItemClickListener(this);
                popup.inflate(R.menu.menu);
                popup.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }//clickHandler

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        int id = item.getItemId();
        SharedPreferencesConfig shared_preferences_config = new SharedPreferencesConfig(MenuNotesActivity.this);
        int userId = shared_preferences_config.getPreferenceInt("MyPreferences_GoAuditing2.0_234532_UserId");
        Costumuser mycostumuser = Facade_Costumuser.GetUser(this, userId);
        menuItem menuEntry = new menuItem();

        switch(id) {
            case R.id.action_survey:
                // The surveys permit is looked up by user id and module path, and its catalog and
                // free flag are copied into menuEntry for the access check below.
                final Permits permit = Facade_Permits.getbyModuleAndUser(MenuNotesActivity.this, userId, "MenuPrincipal/Encuestas");
                menuEntry.setCatalog(permit.getModule());
                menuEntry.setFree(permit.isFree());

                // Example: a user whose auditing-free value is "Free" and a permit that is not
                // free fail the check and get showMessage; a user with any other value always gets
                // the confirmation.
                this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Free users only get the surveys module when it is marked as free
                        if (menuEntry.isFree() && mycostumuser.getAuditingFree().equals("Free") || !mycostumuser.getAuditingFree().equals("Free")) {
                            AlertDialog mensaje = MessageCreator.MakeConfirm(MenuNotesActivity.this, MenuNotesActivity.this.getString(R.string.menu_survey), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    Intent intent = new Intent().setClass(MenuNotesActivity.this, MenuUserSurveyActivity.class);
                                    // The survey screen receives routePerf = 1; this screen is not
                                    // finished, so it is shown again when the user returns.
                                    intent.putExtra("routePerf", 1);
                                    startActivity(intent);
                                }
                            }, null, false).create();

                            // The button colours are set in an OnShowListener because an
                            // AlertDialog's buttons are only available once the dialog has been
                            // shown.
                            mensaje.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                            mensaje.setOnShowListener(new DialogInterface.OnShowListener() {
                                @Override
                                public void onShow(DialogInterface dialogInterface) {
                                    mensaje.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.WHITE);
                                    mensaje.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.WHITE);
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
                this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                            AlertDialog mensaje = MessageCreator.MakeConfirm(MenuNotesActivity.this, MenuNotesActivity.this.getString(R.string.menu_performance), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    Intent intent = new Intent().setClass(MenuNotesActivity.this, StorePerformanceActivity.class);
                                    startActivity(intent);
                                    finish();
                                }
                            }, null, false).create();

                            mensaje.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                            mensaje.setOnShowListener(new DialogInterface.OnShowListener() {
                                @Override
                                public void onShow(DialogInterface dialogInterface) {
                                    mensaje.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.WHITE);
                                    mensaje.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.WHITE);
                                }
                            });
                            mensaje.show();
                    }
                });
                break;
            // Same confirmation pattern as the other cases; confirming opens synchronization and
            // closes this screen.
            case R.id.action_sync:
                this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        AlertDialog mensaje = MessageCreator.MakeConfirm(MenuNotesActivity.this, MenuNotesActivity.this.getString(R.string.confirm_goto_sync), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Intent intent = new Intent().setClass(MenuNotesActivity.this, SynchronizationActivity.class);
                                startActivity(intent);
                                finish();
                            }
                        }, null,false).create();

                        mensaje.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        mensaje.setOnShowListener(new DialogInterface.OnShowListener() {
                            @Override
                            public void onShow(DialogInterface dialogInterface) {
                                mensaje.getButton(AlertDialog.BUTTON_POSITIVE ).setTextColor(Color.WHITE) ;
                                mensaje.getButton(AlertDialog.BUTTON_NEGATIVE ).setTextColor(Color.WHITE) ;
                            }
                        });

                        mensaje.show();
                    }
                });
                break;

            // Settings open on top of this screen without finishing it.
            case R.id.action_settings:
                this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        AlertDialog mensaje = MessageCreator.MakeConfirm(MenuNotesActivity.this, MenuNotesActivity.this.getString(R.string.menu_settings), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Intent intent = new Intent().setClass(MenuNotesActivity.this, SettingsActivity.class);
                                startActivity(intent);
                            }
                        }, null,false).create();

                        mensaje.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        mensaje.setOnShowListener(new DialogInterface.OnShowListener() {
                            @Override
                            public void onShow(DialogInterface dialogInterface) {
                                mensaje.getButton(AlertDialog.BUTTON_POSITIVE ).setTextColor(Color.WHITE) ;
                                mensaje.getButton(AlertDialog.BUTTON_NEGATIVE ).setTextColor(Color.WHITE) ;
                            }
                        });

                        mensaje.show();
                    }
                });
                break;

            case R.id.action_log_out:
                this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        AlertDialog mensaje = MessageCreator.MakeConfirm(MenuNotesActivity.this, MenuNotesActivity.this.getString(R.string.confirm_logout), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                SharedPreferencesConfig shared_preferences_config = new SharedPreferencesConfig(MenuNotesActivity.this);
                                // Storing signout (0) under the sign-in key before going to
                                // SignInActivity marks the user as signed out for later launches.
                                shared_preferences_config.setPreference("MyPreferences_GoAuditing2.0_234532_SignIn", signout);
                                Intent intent = new Intent().setClass(MenuNotesActivity.this, SignInActivity.class);
                                startActivity(intent);
                                finish();
                            }
                        }, null,false).create();

                        mensaje.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        mensaje.setOnShowListener(new DialogInterface.OnShowListener() {
                            @Override
                            public void onShow(DialogInterface dialogInterface) {
                                mensaje.getButton(AlertDialog.BUTTON_POSITIVE ).setTextColor(Color.WHITE) ;
                                mensaje.getButton(AlertDialog.BUTTON_NEGATIVE ).setTextColor(Color.WHITE) ;
                            }
                        });

                        mensaje.show();
                    }
                });
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Shows the free-account notice in the shared myDialog; its OK button only dismisses the
     * dialog. Errors while building it are printed and nothing is shown.
     */
    public void showMessage() {
        try {
            myDialog.setContentView(R.layout.layout_message_free);
            Button btn_ok_message_free = (Button) myDialog.findViewById(R.id.btnOk);

            btn_ok_message_free.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    myDialog.dismiss();
                }
            });

            myDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            myDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        // Only the notes list builds this menu; item 111 deletes and item 112 only carries a
        // cancel label.
        if(v.getId() == R.id.lvNotes) {
            AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) menuInfo;
            menu.setHeaderTitle(getString(R.string.MenuNotes_msg_options));
            menu.add(Menu.NONE, 111, Menu.NONE, getString(R.string.MenuNotes_msg_deletingNote));
            menu.add(Menu.NONE, 112, Menu.NONE, getString(R.string.MenuNotes_msg_Canceling));
        }
    }

    @Override
    public boolean onContextItemSelected(final MenuItem item) {
        AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
        if(item.getItemId() == 111) {
            // The note and its position are captured now because the confirmation callback runs
            // later, after this method has returned.
            final Note deleteNote = arrayNotes.get(info.position);
            final int position=info.position;
            try {
                MenuNotesActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The prompt is built from the first confirmation string, the note title
                        // with a question mark, a blank line, and the second confirmation string.
                        AlertDialog mensaje = MessageCreator.MakeConfirm(MenuNotesActivity.this, MenuNotesActivity.this.getString(R.string.MenuNotes_msg_confirmNote)+" "+deleteNote.getTitle()+"? \n\n "+MenuNotesActivity.this.getString(R.string.MenuNotes_msg_confirmNote2), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                deleteNote(deleteNote.getId(),deleteNote.getStoreId(),position);
                            }
                        }, null,false).create();

                        mensaje.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        mensaje.setOnShowListener(new DialogInterface.OnShowListener() {
                            @Override
                            public void onShow(DialogInterface dialogInterface) {
                                mensaje.getButton(AlertDialog.BUTTON_POSITIVE ).setTextColor(Color.WHITE) ;
                                mensaje.getButton(AlertDialog.BUTTON_NEGATIVE ).setTextColor(Color.WHITE) ;
                            }
                        });
                        mensaje.show();
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return true;
    }

    /**
     * Soft delete: reloads the note by id, sets its delete flag and last modifier (the preference
     * user id), and saves it through the facade. Only after that succeeds is the row removed from
     * the screen. If loading or saving throws, a failure toast is shown and the row stays in the
     * list.
     */
    private void deleteNote(int noteId,int storeId, int position) {
        try {
            Note note=Facade_Note.GetNoteByID(MenuNotesActivity.this,noteId);
            note.setDelete(true);
            SharedPreferencesConfig shared_preferences_config = new SharedPreferencesConfig(MenuNotesActivity.this);
            int userId = shared_preferences_config.getPreferenceInt("MyPreferences_GoAuditing2.0_234532_UserId");
            note.setLastModifierId(userId);
            Facade_Note.updateNote(MenuNotesActivity.this, note);
            MenuNotesActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    MessageCreator.MakeToast(MenuNotesActivity.this, MenuNotesActivity.this.getString(R.string.MenuNotes_msg_deletingSuccess)).show();
                }
            });
            // Removes by the position captured from the context menu; deleting row 0 of 3 shifts
            // the other two rows to positions 0 and 1 before the adapter redraws.
            arrayNotes.remove(position);
            adapter.notifyDataSetChanged();
        } catch (Exception e) {
            MenuNotesActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    MessageCreator.MakeToast(MenuNotesActivity.this, MenuNotesActivity.this.getString(R.string.MenuNotes_msg_deletingNoteFailed)).show();
                }
            });
        }
    }

    /**
     * Opens the training screen on top of this one; a failure is printed and also reported through
     * LogManager with the help error string.
     */
    public void clickHandler_help(View view) {
        try {
            if(view.getId() == R.id.btnHelp){
                Intent intent = new Intent().setClass(this, TrainingActivity.class);
                startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogManager.MakeError(this, R.string.error_help, e, false);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();

        Date today = new Date();
        try {
            SharedPreferencesConfig shared_preferences_config = new SharedPreferencesConfig(MenuNotesActivity.this);
            // Example: if the journey is dated the day before, the two strings differ, so the
            // route screen is started and this screen finishes.
            int journeyId = shared_preferences_config.getPreferenceInt("MyPreferences_GoAuditing2.0_3343562_JourneyId");
            // Go back to the route screen when the stored journey is not today's
            if (!Tools.ParserFormatter_DateToStringNotHour(Facade_Journey.GetByID(MenuNotesActivity.this, journeyId).getDate()).equals(Tools.ParserFormatter_DateToStringNotHour(today))) {
                Intent intent = new Intent().setClass(MenuNotesActivity.this, RouteActivity.class);
                startActivity(intent);
                finish();
            }
        } catch (ParseException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}//MenuNotesActivity
