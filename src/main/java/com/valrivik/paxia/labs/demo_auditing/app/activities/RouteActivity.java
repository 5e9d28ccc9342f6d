/*
 * Builds the route screen once, in onCreate. It finds the journey dated today, stores its id in
 * preferences for later screens, and splits that journey's visits into planned and hand-added
 * groups in an expandable list. Tapping an unfinished visit opens a spinner dialog that leaves for
 * StartVisitActivity or NoVisitActivity with the visit, store and journey ids, closing the route.
 * The add-store button and a popup menu reach the other screens, the menu items each behind a
 * confirm dialog; logout also writes the sign-in preference. The two visit lists are shared by the
 * adapter and the click handler, so their order must stay aligned.
 */
package com.valrivik.paxia.labs.demo_auditing.app.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.PopupMenu;
import android.widget.Spinner;

import com.valrivik.paxia.labs.demo_auditing.R;
import com.valrivik.paxia.labs.demo_auditing.Resources.HandlingDates;
import com.valrivik.paxia.labs.demo_auditing.Resources.Log.LogManager;
import com.valrivik.paxia.labs.demo_auditing.Resources.MessageCreator;
import com.valrivik.paxia.labs.demo_auditing.Resources.Settings.SettingsActivity;
import com.valrivik.paxia.labs.demo_auditing.Resources.SharedPreferencesConfig;
import com.valrivik.paxia.labs.demo_auditing.Resources.toolbars.toolBars;
import com.valrivik.paxia.labs.demo_auditing.app.adapters.RouteAdapter;
import com.valrivik.paxia.labs.demo_auditing.app.adapters.StoreAdapter;
import com.valrivik.paxia.labs.demo_auditing.Resources.Notifications.MyInstanceIDListenerService;
import com.valrivik.paxia.labs.demo_auditing.Resources.Notifications.NotificationUtilities;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.Journey;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.Permits;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.Store;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.Visit;
import com.valrivik.paxia.labs.demo_auditing.data.entities.webservice.Costumuser;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_Costumuser;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_Journey;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_Permits;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_Store;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_Visit;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Today's route: the journey dated today, its planned and added stores. A store opens the visit
 * start or the no-visit screen; the screen also adds stores and holds the route menu.
 */
public class RouteActivity extends Activity implements PopupMenu.OnMenuItemClickListener {
    private ExpandableListView elvStores;
    private StoreAdapter adapter;
    /**
     * Insertion order decides group order, which is why a LinkedHashMap is used: the first key put
     * becomes group 0.
     */
    private LinkedHashMap<String, List<Visit>> visitsHashMap = new LinkedHashMap<>();
    /**
     * The same list objects are stored in the map, so the adapter's children and the click
     * handler's get calls index the same elements.
     */
    private List<Visit> visitsPlanned = new ArrayList<>();
    private List<Visit> visitsAdded = new ArrayList<>();
    /**
     * Stays 0 when no journey is dated today; 0 is then stored in preferences and used to load
     * visits.
     */
    private int todayJourneyId;
    /**
     * Written to the sign-in preference on logout; nothing in this class changes it from 0.
     */
    private int signout = 0;
    /**
     * One dialog, reused by showMessage for the free-plan notice.
     */
    Dialog myDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_route);
        myDialog = new Dialog(this);

        try {
            // loadControls needs elvStores, which setControls looks up, so this order must be
            // kept.
            setControls();
            loadControls();
            setEvents();
            // Registers this device for push messages once a session has reached its route.
            if (NotificationUtilities.CheckPlayServices(this))
                startService(new Intent(this, MyInstanceIDListenerService.class));
        } catch (Exception ex) {
            ex.printStackTrace();
            // A failure anywhere above is logged with error_show, and the steps after the failing
            // one are skipped.
            LogManager.MakeError(this, R.string.error_show, ex, false);
        }
    }

    private void setControls() {
        new toolBars(this);
        elvStores = (ExpandableListView) findViewById(R.id.elvRoute);
    }

    private void loadControls() throws Exception {
        SharedPreferencesConfig pref = new SharedPreferencesConfig(this);
        int userId = pref.getPreferenceInt("MyPreferences_GoAuditing2.0_234532_UserId");

        // Today's journey is matched by date as the sync matches it. Every in-visit screen compares
        // the journey kept here with today and comes back to the route when it is another day.
        Date today = new Date();
        // If several journeys fall on today, the loop keeps going and the last one in GetAll order
        // wins.
        for (Journey journey : Facade_Journey.GetAll(this)) {
            if (HandlingDates.datesDifferences(journey.getDate(), today) == 0) {
                todayJourneyId = journey.getId();
            }
        }
        // Saved even when it is 0, so a previous day's journey id is always overwritten.
        pref.setPreference("MyPreferences_GoAuditing2.0_3343562_JourneyId", todayJourneyId);

        // The sync merges visits only for promoters; other profiles get their planned visits from
        // the focus shops when the journey has none.
        if (todayJourneyId > 0 && !"Promotor".equals(pref.getPreference("MyPreferences_GoAuditing2.0_187932_ProfileType"))) {
            // A missing profile type reads as not a promoter, because the literal is compared
            // against the stored value, so the supervisor check runs then too.
            Facade_Visit.CheckSupervisorVisits(this, todayJourneyId, userId);
        }

        List<Visit> visits = Facade_Visit.GetAllByJourneyID(this, todayJourneyId);
        // A null result leaves both lists empty; both groups are still put in the map below.
        if (visits != null) {
            for (Visit visit : visits) {
                // 0 marks a visit added by hand on the route.
                if (visit.getIsPlanned() == 0)
                    visitsAdded.add(visit);
                else
                    visitsPlanned.add(visit);
            }
        }

        // Both groups are always present, planned first: the adapter reads group 0 as planned.
        visitsHashMap.put(getString(R.string.plannedStores), visitsPlanned);
        // Titles are the map keys. If the two strings were equal, this put would replace the
        // planned group and leave a single group.
        visitsHashMap.put(getString(R.string.addedStores), visitsAdded);
        // The group title list is copied from keySet in insertion order: planned, then added.
        adapter = new StoreAdapter(this, visitsHashMap, new ArrayList<>(visitsHashMap.keySet()));
        elvStores.setAdapter(adapter);
        // Every group starts expanded; with the two keys this expands groups 0 and 1.
        for (int i = 0; i < adapter.getGroupCount(); i++) {
            elvStores.expandGroup(i);
        }
    }

    private void setEvents() {
        elvStores.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // Any group other than 0 is taken as the added group. Example: the second row
                // under the added title gives groupPosition 1 and childPosition 1, so
                // visitsAdded.get(1).
                Visit visit = groupPosition == 0 ? visitsPlanned.get(childPosition) : visitsAdded.get(childPosition);
                // A finished visit has nothing left to do on the route.
                if (visit.getStatusVisit() != Visit.StatusVisit.Finished) {
                    showOptions(visit);
                }
                // Returning true marks the click as handled, including taps on finished visits
                // that do nothing.
                return true;
            }
        });
    }

    /**
     * Shows the store's options in a spinner whose first row, the store name, is the hint.
     */
    private void showOptions(final Visit visit) {
        try {
            // A missing store leaves an empty first row. The options still work, because the
            // intent takes its ids from the visit.
            Store store = Facade_Store.GetByID(this, visit.getStoreId());
            List<String> options = new ArrayList<>();
            options.add(store != null ? store.getName() : "");
            options.add(getString(R.string.route_start_visit));
            options.add(getString(R.string.route_no_visit));

            View view = getLayoutInflater().inflate(R.layout.layout_route_options, null);
            Spinner spnOptions = (Spinner) view.findViewById(R.id.spnRouteOptions);
            spnOptions.setAdapter(new RouteAdapter(this, options));
            // The dialog is created before the listener so the listener can dismiss it; it is
            // shown only at the end.
            final AlertDialog dialog = new AlertDialog.Builder(this).setView(view).create();
            spnOptions.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // Position 0 is the hint and is also selected when the spinner is first laid out.
                    if (position == 0)
                        return;
                    dialog.dismiss();
                    // Position 1 starts the visit and position 2 records a no-visit. Both get the
                    // same three extras, and the route closes behind them.
                    Intent intent = new Intent().setClass(RouteActivity.this, position == 1 ? StartVisitActivity.class : NoVisitActivity.class);
                    intent.putExtra("VisitId", visit.getId());
                    intent.putExtra("StoreId", visit.getStoreId());
                    intent.putExtra("JourneyId", visit.getJourneyId());
                    startActivity(intent);
                    finish();
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });
            dialog.show();
        } catch (Exception ex) {
            ex.printStackTrace();
            // Errors while building the dialog are logged with error_selectElement, and the route
            // stays as it is.
            LogManager.MakeError(this, R.string.error_selectElement, ex, false);
        }
    }

    /**
     * Bound to the add-store and menu buttons in the layout.
     */
    public void clickHandler(View v) {
        try {
            switch (v.getId()) {
                case R.id.Route_btnAddStore:
                    Intent intent = new Intent().setClass(this, AddStoreActivity.class);
                    // todayJourneyId may be 0 when no journey is dated today; it is passed on as
                    // is.
                    intent.putExtra("TodayJourney", todayJourneyId);
                    startActivity(intent);
                    finish();
                    break;
                case R.id.Route_Logout:
                    PopupMenu popup = new PopupMenu(this, v);
                    popup.setOnMenuItemClickListener(this);
                    // Notifications have no menu resource item; they are added as the image viewer's
                    // copy of this menu adds them.
                    popup.getMenu().add(0, 1, 3, getString(R.string.action_Notifications));
                    // Inflating after the add appends the resource items to the same menu, so item
                    // 1 is kept.
                    popup.inflate(R.menu.menu_route);
                    popup.show();
                    break;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        int userId = (new SharedPreferencesConfig(this)).getPreferenceInt("MyPreferences_GoAuditing2.0_234532_UserId");
        Intent intent;
        switch (item.getItemId()) {
            case 1:
                intent = new Intent().setClass(this, MenuNotificationsActivity.class);
                intent.putExtra("userNoti", 1);
                confirm(getString(R.string.Route_msg_confirm_notificacion), intent, true);
                break;
            case R.id.action_performance:
                intent = new Intent().setClass(this, MyPerformanceActivity.class);
                intent.putExtra("routePerf", 1);
                confirm(getString(R.string.menu_performance), intent, true);
                break;
            case R.id.action_sync:
                intent = new Intent().setClass(this, SynchronizationActivity.class);
                intent.putExtra("Back", 1);
                confirm(getString(R.string.confirm_goto_sync), intent, true);
                break;
            case R.id.action_settings:
                // Settings and the survey menu pass finish false, so back returns to this route;
                // the other items close it.
                confirm(getString(R.string.menu_settings), new Intent().setClass(this, SettingsActivity.class), false);
                break;
            case R.id.action_log_out:
                confirm(getString(R.string.confirm_logout), new Intent().setClass(this, SignInActivity.class), true);
                break;
            case R.id.action_survey:
                Costumuser myuser = Facade_Costumuser.GetUser(this, userId);
                Permits mypermit = Facade_Permits.getbyModuleAndUser(this, userId, "MenuPrincipal/Encuestas");
                // A free user reaches the survey only when its permit is free.
                if (mypermit.isFree() && myuser.getAuditingFree().equals("Free") || !myuser.getAuditingFree().equals("Free")) {
                    intent = new Intent().setClass(this, MenuUserSurveyActivity.class);
                    intent.putExtra("routePerf", 1);
                    confirm(getString(R.string.menu_survey), intent, false);
                } else {
                    showMessage();
                }
                break;
        }
        // Every item, known or not, is reported as handled.
        return true;
    }

    /**
     * Asks before leaving for another screen; finish closes the route behind it.
     */
    private void confirm(String message, final Intent intent, final boolean finish) {
        final AlertDialog mensaje = MessageCreator.MakeConfirm(this, message, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // Leaving for sign-in is the logout: the sign-in flag is cleared first.
                if (intent.getComponent().getClassName().equals(SignInActivity.class.getName()))
                    (new SharedPreferencesConfig(RouteActivity.this)).setPreference("MyPreferences_GoAuditing2.0_234532_SignIn", signout);
                startActivity(intent);
                if (finish)
                    finish();
            }
        }, null, false).create();
        // The window background is made transparent so only the dialog's own views are painted.
        mensaje.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The buttons are only reachable after the dialog is shown, so their text colour is set in
        // the show listener.
        mensaje.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface arg0) {
                mensaje.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.WHITE);
                mensaje.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.WHITE);
            }
        });
        mensaje.show();
    }

    public void showMessage() {
        try {
            // setContentView replaces the dialog's content on each call, so the OK listener is
            // bound again to the new button.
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
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void clickHandler_help(View v) {
        try {
            if (v.getId() == R.id.btnHelp) {
                // The route is not finished here, so back from training returns to it.
                startActivity(new Intent().setClass(this, TrainingActivity.class));
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogManager.MakeError(this, R.string.error_help, e, false);
        }
    }
}
