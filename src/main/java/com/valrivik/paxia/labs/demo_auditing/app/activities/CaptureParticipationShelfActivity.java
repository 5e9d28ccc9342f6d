/*
 * Shows one visit's shelf-participation structures as an expandable list and lets the auditor type
 * a count for each child item. On create it reads the current visit from a shared preference and
 * loads that visit's participation records. It also loads the parent structures with each one's
 * children, and hands all of these to a ShelfAdapter. Tapping a child opens a numeric dialog;
 * entered values go into the in-memory ParticipationShelfs list, and one dialog button steps on to
 * the next child. Only the save button writes the list to SQLite, inserting records with negative
 * ids and updating the rest. A toolbar popup menu routes to settings, logout, sync, surveys or
 * performance, and onStart returns to the route screen when the journey date is not today.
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
import android.text.InputFilter;
import android.text.InputType;
import android.util.DisplayMetrics;
import android.util.Pair;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.PopupMenu;

import com.valrivik.paxia.labs.demo_auditing.R;
import com.valrivik.paxia.labs.demo_auditing.Resources.Log.LogManager;
import com.valrivik.paxia.labs.demo_auditing.Resources.MessageCreator;
import com.valrivik.paxia.labs.demo_auditing.Resources.Settings.SettingsActivity;
import com.valrivik.paxia.labs.demo_auditing.Resources.SharedPreferencesConfig;
import com.valrivik.paxia.labs.demo_auditing.Resources.Tools;
import com.valrivik.paxia.labs.demo_auditing.Resources.menuItem;
import com.valrivik.paxia.labs.demo_auditing.Resources.toolbars.toolBars;
import com.valrivik.paxia.labs.demo_auditing.app.adapters.ShelfAdapter;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.ParticipationShelf;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.ParticipationStructures;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.Permits;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.Visit;
import com.valrivik.paxia.labs.demo_auditing.data.entities.webservice.Costumuser;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_Costumuser;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_Journey;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_ParticipationShelf;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_ParticipationStructures;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_Permits;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_Visit;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Implements PopupMenu.OnMenuItemClickListener so the toolbar popup built in clickHandler can
 * report its choices back to onMenuItemClick.
 */
public class CaptureParticipationShelfActivity extends Activity implements PopupMenu.OnMenuItemClickListener {

    //generic
    CaptureParticipationShelfActivity obj;
    Button btSave;

    //localdata
    private EditText input;
    /**
     * A list of (upper-cased parent name, children) pairs rather than a map, kept in the order the
     * parent structures were loaded; group index i of the list view is entry i here.
     */
    List<Pair<String, List<ParticipationStructures>>> shelfHashMap = new ArrayList<Pair<String, List<ParticipationStructures>>>();
    /**
     * Parallel to shelfHashMap: index i holds the same upper-cased parent name as
     * shelfHashMap.get(i).first, and is used to build dialog titles.
     */
    List<String> shelfHashMapKeys;
    ShelfAdapter adapter;
    ExpandableListView expandableListView;
    /**
     * Working copy of this visit's participation records; dialog edits change it in place and new
     * records are appended, and the save button walks it to persist every entry.
     */
    List<ParticipationShelf> ParticipationShelfs = new ArrayList<ParticipationShelf>();
    /**
     * Top-level structures, one per expandable group.
     */
    List<ParticipationStructures> ParticipationShelfFathers = new ArrayList<ParticipationStructures>();
    /**
     * Reassigned for each parent in the onCreate loop, so after the loop it holds only the last
     * parent's children; each pair in shelfHashMap keeps its own list.
     */
    List<ParticipationStructures> ParticipationShelfSons = new ArrayList<ParticipationStructures>();
    /**
     * Loaded once in onCreate; its id and journey id are stamped on new records, and its status
     * decides whether the save button is shown.
     */
    private Visit currentVisit;
    /**
     * Group and child of the most recent GenerateNext call; LoadShelf uses lastFather to open the
     * group after it.
     */
    private int lastFather, lastSon;
    private String titleParticipation;
    /**
     * Source of temporary ids for records not yet stored: decremented before each use, so they run
     * -1, -2, -3 and so on and never collide with stored positive ids.
     */
    private int countNews = 0;

    //message
    Dialog myDialog;
    /**
     * Written to the sign-in preference on logout; it stays 0 because nothing in this class
     * changes it.
     */
    private int signout = 0;


    /**
     * Leaves for the main menu without writing anything, so values entered since the last save are
     * dropped along with this activity.
     */
    @Override
    public void onBackPressed() {

        // Called on the UI thread, so runOnUiThread runs this at once and the wait dialog is shown
        // before the navigation below starts.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ProgressDialog wait = MessageCreator.MakeProgress(CaptureParticipationShelfActivity.this, getString(R.string.msj_PleaseWait_2), false);
                wait.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                wait.show();
            }
        });

        Intent intent = new Intent().setClass(CaptureParticipationShelfActivity.this, MainMenuActivity.class);
        startActivity(intent);
        CaptureParticipationShelfActivity.this.finish();
    }

    /**
     * Builds the list from SQLite and wires the save button, the list indicators and the
     * child-click handler; all of it runs in one try, so a failure at any step prints the stack
     * trace and skips every step after it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_capture_participation_shelf);
        // Must be set before any listener below runs, since they call obj.runOnUiThread and pass
        // obj as the context.
        obj = this;
        myDialog = new Dialog(this);
        toolBars _viewTool = new toolBars(this);
        btSave = findViewById(R.id.btnProductSave);

        try {
            // The visit id comes from a shared preference; currentVisit.getId() is dereferenced on
            // the very next line, so the rest of the setup depends on this lookup.
            currentVisit = Facade_Visit.GetByID(this, new SharedPreferencesConfig(this).getPreferenceInt("MyPreferences_GoAuditing2.0_3343452_VisitId"));
            ParticipationShelfs = Facade_ParticipationShelf.GetParticipationShelfByVisitId(CaptureParticipationShelfActivity.this, currentVisit.getId());

            // For each parent, its children are fetched by parent id and the pair plus the key are
            // appended together, which keeps shelfHashMap and shelfHashMapKeys the same length and
            // order.
            ParticipationShelfFathers = Facade_ParticipationStructures.GetParticipationStructuresFathers(CaptureParticipationShelfActivity.this);
            shelfHashMapKeys = new ArrayList<String>();
            for (ParticipationStructures _myfathers : ParticipationShelfFathers) {
                ParticipationShelfSons = Facade_ParticipationStructures.GetParticipationStructuresByFatherID(CaptureParticipationShelfActivity.this, _myfathers.getId());
                Pair<String, List<ParticipationStructures>> shelf = new Pair<String, List<ParticipationStructures>>(_myfathers.getName().toUpperCase(), ParticipationShelfSons);
                shelfHashMap.add(shelf);
                shelfHashMapKeys.add(_myfathers.getName().toUpperCase());
            }

            // *** expandableListView
            expandableListView = findViewById(R.id.expandableList);
            // The adapter gets the groups, their keys and this visit's existing records, so it can
            // match each child structure to its record.
            adapter = new ShelfAdapter(this, shelfHashMap, shelfHashMapKeys, ParticipationShelfs);
            expandableListView.setAdapter(adapter);

            // Every group starts expanded; with three parents, groups 0, 1 and 2 are opened in
            // turn.
            for (int i = 0; i < adapter.getGroupCount(); i++) {
                expandableListView.expandGroup(i);
            }

            // A finished visit keeps its list readable but loses the save button, so its records
            // cannot be written again from here.
            if (currentVisit.getStatusVisit() == Visit.StatusVisit.Finished) {
                btSave.setVisibility(View.GONE);
            }

            //**** Button
            btSave.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Disabled first so a second tap cannot start another save while this one
                    // runs; it is enabled again only on failure.
                    btSave.setEnabled(false);
                    // The click arrives on the UI thread, so the posted show below runs
                    // immediately and the progress dialog is visible while the records are
                    // written.
                    final ProgressDialog wait = MessageCreator.MakeProgress(CaptureParticipationShelfActivity.this,
                            getString(R.string.CaptureParticipation_SaveInfo), false);
                    wait.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                    obj.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            wait.show();
                        }
                    });

                    try {
                        // Negative ids are records created locally that still have to be inserted
                        for (ParticipationShelf _temp : ParticipationShelfs) {
                            // Records from SQLite keep their positive ids and are updated; ones
                            // created in the capture dialog carry countNews ids such as -1 or -2
                            // and are inserted, including untouched siblings whose captured flag
                            // is false.
                            if (_temp.getId() < 0) {
                                Facade_ParticipationShelf.addParticipationShelf(CaptureParticipationShelfActivity.this, _temp);
                            } else {
                                Facade_ParticipationShelf.updateParticipationShelf(CaptureParticipationShelfActivity.this, _temp);
                            }
                        }
                        // On success the dialog is closed and control returns to the main menu;
                        // this activity finishes so back does not return to it.
                        wait.dismiss();
                        Intent intent = new Intent().setClass(CaptureParticipationShelfActivity.this, MainMenuActivity.class);
                        startActivity(intent);
                        CaptureParticipationShelfActivity.this.finish();
                    } catch (Exception ex) {
                        // A failure on any record stops the loop, so records before it may already
                        // be written while later ones are not; the button is enabled again so the
                        // save can be retried.
                        wait.dismiss();
                        btSave.setEnabled(true);
                        ex.printStackTrace();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The alert is created with only a neutral button, which is the
                                // one re-coloured white when it shows.
                                final AlertDialog mensaje = MessageCreator.MakeAlert(CaptureParticipationShelfActivity.this,
                                        getString(R.string.CaptureParticipation_Problem_SaveShare), null, false).create();
                                mensaje.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                                mensaje.setOnShowListener(new DialogInterface.OnShowListener() {
                                    @Override
                                    public void onShow(DialogInterface dialog) {
                                        Button ok_button = mensaje.getButton(DialogInterface.BUTTON_NEUTRAL);
                                        ok_button.setTextColor(Color.WHITE);
                                    }
                                });
                                mensaje.show();
                            }
                        });

                    }
                }
            });

            //set bounds for the expand and collapse icons on the right so that they're always at the end of the view
            DisplayMetrics metrics = getResources().getDisplayMetrics();
            int width = metrics.widthPixels;
            // Puts the expand indicator in a band 35 dp to 5 dp from the right edge. On a 1080 px
            // wide screen at density 2.0 the bounds are 1080 - 70 = 1010 and 1080 - 10 = 1070.
            expandableListView.setIndicatorBounds(width - GetPixelsFromDips(35), width - GetPixelsFromDips(5));

            // Listview Group expanded listener
            expandableListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {

                // Intentionally empty handler; expanding a group triggers nothing here.
                @Override
                public void onGroupExpand(int groupPosition) {
                }
            });

            // Listview Group collasped listener
            expandableListView.setOnGroupCollapseListener(new ExpandableListView.OnGroupCollapseListener() {

                // Intentionally empty handler; collapsing a group triggers nothing here.
                @Override
                public void onGroupCollapse(int groupPosition) {
                }
            });

            // With FOCUS_AFTER_DESCENDANTS the list takes focus itself only when none of its row
            // views wants it.
            expandableListView.setDescendantFocusability(ExpandableListView.FOCUS_AFTER_DESCENDANTS);
            // Listview on child click listener
            expandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {

                @Override
                public boolean onChildClick(ExpandableListView parent, View v,
                                            int groupPosition, int childPosition, long id) {
                    // Opens the capture dialog for the tapped child; from there the chain can move
                    // through the rest of that group.
                    GenerateNext(groupPosition, childPosition);
                    // Returning false leaves the click unconsumed, so the list still runs its own
                    // handling of child clicks.
                    return false;
                }
            });

        } catch (Exception e) {
            // Any failure while loading, such as a missing visit, ends setup here with only a
            // printed stack trace.
            e.printStackTrace();
        }

    }

    /**
     * Opens the value dialog for one child, or moves on when the position is past the end. Past
     * the end of a group, such as child 2 of a group with two children, the lookup throws and
     * mystruct stays null. LoadShelf then opens the next group instead. Entered values change only
     * ParticipationShelfs, never the database.
     */
    private void GenerateNext(int groupPosition, int childPosition) {

        // Recorded first, even when the position is past the end, because LoadShelf relies on
        // lastFather to pick the next group.
        lastFather = groupPosition;
        lastSon = childPosition;

        ParticipationStructures mystruct = null;
        try {
            // An out-of-range group or child index throws here; the catch leaves mystruct null,
            // which sends control to the LoadShelf branch below.
            mystruct = shelfHashMap.get(groupPosition).second.get(childPosition);
        } catch (IndexOutOfBoundsException ex) {
            ex.printStackTrace();
        }


        if (mystruct != null) {
            ParticipationShelf myshelf = null;
            try {
                // Finds the first record whose structure id equals this child's id; with no match
                // myshelf stays null and the field starts empty.
                for (ParticipationShelf shelves : ParticipationShelfs) {
                    if (mystruct.getId() == shelves.getParticipationStructureId()) {
                        myshelf = shelves;
                        break;
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            try {
                input = new EditText(obj);
                if (myshelf != null) {
                    // Only positive values are shown; a stored 0 leaves the field blank so the
                    // hint appears instead.
                    String valueText = myshelf.getValue() > 0 ? String.valueOf(myshelf.getValue()) : "";
                    input.setText(valueText);
                }

                // Title joins the group's upper-cased key and the child's own name, so parent
                // "drinks" and child "Cola" give "DRINKS - Cola".
                titleParticipation = shelfHashMapKeys.get(groupPosition) + " - " + mystruct.getName();
                // Digits only, at most five of them, so the largest entry is 99999 and
                // Integer.valueOf below cannot overflow.
                input.setInputType(InputType.TYPE_CLASS_NUMBER);
                InputFilter[] FilterArray = new InputFilter[1];
                FilterArray[0] = new InputFilter.LengthFilter(5);
                input.setFilters(FilterArray);
                input.setHint(R.string.Fronts);
                // Copied to a local so the dialog listeners can capture it; they must act on this
                // child even though GenerateNext is called again later.
                ParticipationStructures finalSon = mystruct;
                // The first listener, passed with the shell_Following label, stores the value and
                // then opens the next child. The second, passed with "Ok", stores the value the
                // same way but opens nothing after it. The cancel label comes with a null
                // listener, so cancelling changes nothing.
                final AlertDialog dialog = MessageCreator.MakePopup(obj, input, titleParticipation, getString(R.string.shell_Following),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {

                                try {
                                    String val = input.getText().toString();
                                    // An empty field changes no record, but GenerateNext still
                                    // runs afterwards, so the chain skips ahead to the next child.
                                    if (!val.equals("")) {
                                        int valueUser = Integer.valueOf(val);

                                        ParticipationShelf myshelf = null;
                                        int position = 0;
                                        // position counts the records passed before the match, so
                                        // it is the matched record's index in ParticipationShelfs,
                                        // for example 2 when the third record matches.
                                        for (ParticipationShelf shelves : ParticipationShelfs) {
                                            if (finalSon.getId() == shelves.getParticipationStructureId()) {
                                                myshelf = shelves;
                                                break;
                                            }
                                            position++;
                                        }

                                        if (myshelf != null) {
                                            myshelf.setValue(valueUser);
                                            myshelf.setCaptured(true);
                                            // The same object goes back at the same index, so list
                                            // order and any later index-based lookups stay as they
                                            // were.
                                            ParticipationShelfs.remove(position);
                                            ParticipationShelfs.add(position, myshelf);
                                        } else {
                                            // No record yet: create one for every sibling, only the edited one is captured
                                            List<ParticipationStructures> listaSon = Facade_ParticipationStructures.GetParticipationStructuresByFatherID(CaptureParticipationShelfActivity.this, finalSon.getFatherId());

                                            for (ParticipationStructures son : listaSon) {
                                                // Each sibling gets the next temporary id; a first
                                                // edit in a group of three children adds ids -1, -2
                                                // and -3, and the next new group continues at -4.
                                                countNews--;
                                                ParticipationShelf mypart = new ParticipationShelf();
                                                mypart.setId(countNews);
                                                mypart.setCaptured(false);

                                                if (finalSon.getId() == son.getId()) {
                                                    mypart.setValue(valueUser);
                                                    mypart.setCaptured(true);
                                                }
                                                // Store and user ids come from shared preferences
                                                // and visit and journey ids from currentVisit, so
                                                // each new record is tied to the current session.
                                                mypart.setStoreId(new SharedPreferencesConfig(CaptureParticipationShelfActivity.this).getPreferenceInt("MyPreferences_GoAuditing2.0_245600_StoreId"));
                                                mypart.setVisitId(currentVisit.getId());
                                                mypart.setJourneyId(currentVisit.getJourneyId());
                                                mypart.setUserId(new SharedPreferencesConfig(CaptureParticipationShelfActivity.this).getPreferenceInt("MyPreferences_GoAuditing2.0_234532_UserId"));
                                                mypart.setParticipationStructureId(son.getId());
                                                mypart.setCreationDate(new java.util.Date());
                                                ParticipationShelfs.add(mypart);
                                            }

                                        }
                                    }
                                    // Moves on to the next child in the same group. After the last
                                    // child the index is out of range, and GenerateNext falls
                                    // through to LoadShelf.
                                    GenerateNext(groupPosition, childPosition + 1);
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                            }
                        },
                        "Ok",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                // Same capture logic as the other listener, ending without a call
                                // to GenerateNext, so the chain of dialogs stops after this one.
                                try {
                                    String val = input.getText().toString();
                                    if (!val.equals("")) {
                                        int valueUser = Integer.valueOf(val);

                                        ParticipationShelf myshelf = null;
                                        int position = 0;
                                        for (ParticipationShelf shelves : ParticipationShelfs) {
                                            if (finalSon.getId() == shelves.getParticipationStructureId()) {
                                                myshelf = shelves;
                                                break;
                                            }
                                            position++;
                                        }

                                        if (myshelf != null) {
                                            myshelf.setValue(valueUser);
                                            myshelf.setCaptured(true);
                                            ParticipationShelfs.remove(position);
                                            ParticipationShelfs.add(position, myshelf);
                                        } else {
                                            // Here too a missing record makes new records for all
                                            // children of the edited child's parent, with only the
                                            // edited one marked captured.
                                            List<ParticipationStructures> listaSon = Facade_ParticipationStructures.GetParticipationStructuresByFatherID(CaptureParticipationShelfActivity.this, finalSon.getFatherId());
                                            for (ParticipationStructures son : listaSon) {
                                                countNews--;
                                                ParticipationShelf mypart = new ParticipationShelf();
                                                mypart.setId(countNews);
                                                mypart.setCaptured(false);
                                                if (finalSon.getId() == son.getId()) {

                                                    mypart.setValue(valueUser);
                                                    mypart.setCaptured(true);
                                                }
                                                mypart.setStoreId(new SharedPreferencesConfig(CaptureParticipationShelfActivity.this).getPreferenceInt("MyPreferences_GoAuditing2.0_245600_StoreId"));
                                                mypart.setVisitId(currentVisit.getId());
                                                mypart.setJourneyId(currentVisit.getJourneyId());
                                                mypart.setUserId(new SharedPreferencesConfig(CaptureParticipationShelfActivity.this).getPreferenceInt("MyPreferences_GoAuditing2.0_234532_UserId"));
                                                mypart.setParticipationStructureId(son.getId());
                                                mypart.setCreationDate(new java.util.Date());
                                                ParticipationShelfs.add(mypart);
                                            }
                                        }
                                    }
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                            }
                        },

                        getString(R.string.message_cancel), null, false).create();

                // Asks for the soft keyboard as soon as the dialog shows, so the number can be
                // typed without tapping the field first.
                dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

                // Dialog buttons exist only once it is shown, so they are re-coloured in the show
                // listener and not before.
                dialog.setOnShowListener(new DialogInterface.OnShowListener() {
                    @Override
                    public void onShow(DialogInterface dialogInterface) {
                        Button ok_button = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
                        ok_button.setTextColor(Color.WHITE);
                        Button cancelButton = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
                        cancelButton.setTextColor(Color.WHITE);
                    }
                });

                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                dialog.show();
            } catch (Exception ex) {
            }
        } else {
            // Reached when the position is past the end of a group, or when the group index itself
            // is out of range.
            LoadShelf();
        }
    }
    /**
     * Opens and selects the group after lastFather. It does not open a dialog for that group's
     * first child, so the user has to tap a child to continue.
     */
    private void LoadShelf() {
        obj.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // After the last group lastFather + 1 is past the end; any exception that
                    // raises is caught and only printed.
                    expandableListView.expandGroup(lastFather + 1);
                    expandableListView.setSelectedGroup(lastFather + 1);
                } catch (Exception ex) {

                    ex.printStackTrace();
                }
            }
        });
    }

    // Navbar
    public void clickHandler(View v) {
        try {
            // Only the logout button of the shelf toolbar is handled; it opens the shared popup
            // menu with this activity as its listener.
            switch (v.getId()) {
                case R.id.Shelf_btnLogout:
                    PopupMenu popupMenu = new PopupMenu(this, v);
                    popupMenu.setOnMenuItemClickListener(this);
                    popupMenu.inflate(R.menu.menu);
                    popupMenu.show();
                    break;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Each menu item is confirmed in a dialog before anything happens. Settings and surveys open
     * their screens on top of this one. Logout, sync and performance finish this activity after
     * starting theirs. The user record is loaded before the switch, but only the survey check
     * reads it.
     */
    @Override
    public boolean onMenuItemClick(MenuItem item) {

        int id = item.getItemId();
        // The same user id preference is used to load the user here and to look up survey permits
        // below.
        int preferenceInt = new SharedPreferencesConfig(CaptureParticipationShelfActivity.this).getPreferenceInt("MyPreferences_GoAuditing2.0_234532_UserId");
        final Costumuser mycostumuser = Facade_Costumuser.GetUser(CaptureParticipationShelfActivity.this, preferenceInt);
        final menuItem _menuItem = new menuItem();

        switch (id) {
            case R.id.action_settings:
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        final AlertDialog mensaje = MessageCreator.MakeConfirm(CaptureParticipationShelfActivity.this,
                                getString(R.string.menu_settings), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // This activity is not finished, so returning from
                                        // settings comes back to the shelf list with in-memory
                                        // edits kept.
                                        Intent intent = new Intent().setClass(CaptureParticipationShelfActivity.this, SettingsActivity.class);
                                        startActivity(intent);
                                    }
                                }, null, false).create();
                        mensaje.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                        mensaje.setOnShowListener(new DialogInterface.OnShowListener() {
                            @Override
                            public void onShow(DialogInterface dialog) {
                                Button ok_button = mensaje.getButton(DialogInterface.BUTTON_POSITIVE);
                                ok_button.setTextColor(Color.WHITE);
                                Button cancel_button = mensaje.getButton(DialogInterface.BUTTON_NEGATIVE);
                                cancel_button.setTextColor(Color.WHITE);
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
                        final AlertDialog mensaje = MessageCreator.MakeConfirm(CaptureParticipationShelfActivity.this,
                                getString(R.string.confirm_logout), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // Writes signout, which is 0, to the sign-in preference
                                        // before going to the sign-in screen.
                                        new SharedPreferencesConfig(CaptureParticipationShelfActivity.this).setPreference("MyPreferences_GoAuditing2.0_234532_SignIn", signout);
                                        Intent intent = new Intent().setClass(CaptureParticipationShelfActivity.this, SignInActivity.class);
                                        startActivity(intent);
                                        finish();
                                    }
                                }, null, false).create();
                        mensaje.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                        mensaje.setOnShowListener(new DialogInterface.OnShowListener() {
                            @Override
                            public void onShow(DialogInterface dialog) {
                                Button ok_button = mensaje.getButton(DialogInterface.BUTTON_POSITIVE);
                                ok_button.setTextColor(Color.WHITE);
                                Button cancel_button = mensaje.getButton(DialogInterface.BUTTON_NEGATIVE);
                                cancel_button.setTextColor(Color.WHITE);
                            }
                        });
                        mensaje.show();
                    }
                });
                break;

            case R.id.action_sync:
                //1)Go to Activity:
                //SynchronizationActivity
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        final AlertDialog mensaje = MessageCreator.MakeConfirm(CaptureParticipationShelfActivity.this,
                                getString(R.string.confirm_goto_sync), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // Unsaved capture values are left behind, because this
                                        // activity is finished without running the save.
                                        Intent intent = new Intent().setClass(CaptureParticipationShelfActivity.this, SynchronizationActivity.class);
                                        startActivity(intent);
                                        finish();
                                    }
                                }, null, false).create();
                        mensaje.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                        mensaje.setOnShowListener(new DialogInterface.OnShowListener() {
                            @Override
                            public void onShow(DialogInterface dialog) {
                                Button ok_button = mensaje.getButton(DialogInterface.BUTTON_POSITIVE);
                                ok_button.setTextColor(Color.WHITE);
                                Button cancel_button = mensaje.getButton(DialogInterface.BUTTON_NEGATIVE);
                                cancel_button.setTextColor(Color.WHITE);
                            }
                        });
                        mensaje.show();
                    }
                });
                break;

            case R.id.action_survey:
                // getbyModuleAndUser returns an empty Permits (not free) when the user has no row for
                // this module; it never returns null.
                Permits myPermits = Facade_Permits.getbyModuleAndUser(CaptureParticipationShelfActivity.this, preferenceInt, "MenuPrincipal/Encuestas");
                _menuItem.setCatalog(myPermits.getModule());
                _menuItem.setFree(myPermits.isFree());

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Surveys open when the user's auditing flag is anything but "Free", or
                        // when it is "Free" and the module permit is free. A "Free" user with a
                        // non-free permit gets the showMessage dialog instead.
                        if ((_menuItem.isFree() && mycostumuser.getAuditingFree().equals("Free")) || (!mycostumuser.getAuditingFree().equals("Free"))) {
                            final AlertDialog mensaje = MessageCreator.MakeConfirm(CaptureParticipationShelfActivity.this,
                                    getString(R.string.menu_survey), new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            Intent intent = new Intent().setClass(CaptureParticipationShelfActivity.this, MenuUserSurveyActivity.class);
                                            // Extra routePerf is set to 1 for the survey menu to
                                            // read; this activity stays underneath.
                                            intent.putExtra("routePerf", 1);
                                            startActivity(intent);
                                        }
                                    }, null, false).create();
                            mensaje.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                            mensaje.setOnShowListener(new DialogInterface.OnShowListener() {
                                @Override
                                public void onShow(DialogInterface dialog) {
                                    Button ok_button = mensaje.getButton(DialogInterface.BUTTON_POSITIVE);
                                    ok_button.setTextColor(Color.WHITE);
                                    Button cancel_button = mensaje.getButton(DialogInterface.BUTTON_NEGATIVE);
                                    cancel_button.setTextColor(Color.WHITE);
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
                        final AlertDialog mensaje = MessageCreator.MakeConfirm(CaptureParticipationShelfActivity.this,
                                getString(R.string.menu_performance), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // Performance replaces this screen: it is finished after
                                        // the new activity starts, so unsaved values are dropped.
                                        Intent intent = new Intent().setClass(CaptureParticipationShelfActivity.this, StorePerformanceActivity.class);
                                        startActivity(intent);
                                        finish();
                                    }
                                }, null, false).create();
                        mensaje.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                        mensaje.setOnShowListener(new DialogInterface.OnShowListener() {
                            @Override
                            public void onShow(DialogInterface dialog) {
                                Button ok_button = mensaje.getButton(DialogInterface.BUTTON_POSITIVE);
                                ok_button.setTextColor(Color.WHITE);
                                Button cancel_button = mensaje.getButton(DialogInterface.BUTTON_NEGATIVE);
                                cancel_button.setTextColor(Color.WHITE);
                            }
                        });
                        mensaje.show();
                    }
                });
                break;
        }
        // Every branch has only scheduled a dialog by now, so this return value is produced before
        // the user confirms anything.
        return super.onOptionsItemSelected(item);

    }

    /**
     * Shows the layout_message_free dialog when the survey check fails; its OK button just
     * dismisses it.
     */
    public void showMessage() {
        try {
            // Content is set again on each call, so the same Dialog object can be shown repeatedly
            // with a freshly bound OK listener.
            myDialog.setContentView(R.layout.layout_message_free);
            Button button = myDialog.findViewById(R.id.btnOk);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    myDialog.dismiss();
                }
            });
            myDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            myDialog.show();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Converts dp to pixels, rounding to the nearest pixel. For example, 35 at density 2.0 gives
     * 35 * 2 + 0.5 = 70.5, which truncates to 70.
     */
    public int GetPixelsFromDips(float dips) {
        final float scale = getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest pixel, since the cast on its own
        // would drop any fraction.
        return (int) (dips * scale + 0.5f);
    }


    /**
     * The help button opens the training screen on top of this one; a failure is printed and also
     * passed to LogManager with the help error message.
     */
    public void clickHandler_help(View v) {
        try {


            switch (v.getId()) {
                case R.id.btnHelp:
                    Intent intent = new Intent().setClass(this, TrainingActivity.class);
                    startActivity(intent);

                    break;//Training
            }

        } catch (Exception ex) {
            ex.printStackTrace();
            LogManager.MakeError(CaptureParticipationShelfActivity.this, R.string.error_help, ex, false);
        }
    }

    /**
     * Runs each time the activity becomes visible, so a session left open past midnight is sent
     * back to the route screen.
     */
    @Override
    protected void onStart() {
        super.onStart();

        Date currentDate = new Date();
        try {
            // Journey date and today are both formatted without the time, so only the calendar day
            // is compared; any hour on the journey's day counts as a match.
            String SFestival = Tools.ParserFormatter_DateToStringNotHour(Facade_Journey.GetByID(CaptureParticipationShelfActivity.this, new SharedPreferencesConfig(CaptureParticipationShelfActivity.this).getPreferenceInt("MyPreferences_GoAuditing2.0_3343562_JourneyId")).getDate());
            String SFestivalnow = Tools.ParserFormatter_DateToStringNotHour(currentDate);
            // Different days, such as a journey dated yesterday, start RouteActivity and finish
            // this screen; a ParseException or any other failure is only printed, and the activity
            // stays open.
            if (!SFestival.equals(SFestivalnow)) {
                Intent intent = new Intent().setClass(CaptureParticipationShelfActivity.this, RouteActivity.class);
                startActivity(intent);
                finish();
            }
        } catch (ParseException e) {
            e.printStackTrace();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


}
