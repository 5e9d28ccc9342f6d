/*
 * Fills the performance layout for the store whose id is kept in preferences. The header TextViews
 * come from this month's sell-out row. The expandable list has one group, named after the store,
 * holding that row and the store's rows from the previous month. Tapping a row opens a dialog with
 * the product list for that row's month and year. The popup menu leads to settings, logout,
 * synchronization or surveys, each behind a confirmation, and surveys are gated by the user's free
 * status and a module permit. onStart leaves for the route whenever the saved journey is not dated
 * today.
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
import android.text.Html;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.valrivik.paxia.labs.demo_auditing.R;
import com.valrivik.paxia.labs.demo_auditing.Resources.Log.LogManager;
import com.valrivik.paxia.labs.demo_auditing.Resources.MessageCreator;
import com.valrivik.paxia.labs.demo_auditing.Resources.Settings.SettingsActivity;
import com.valrivik.paxia.labs.demo_auditing.Resources.SharedPreferencesConfig;
import com.valrivik.paxia.labs.demo_auditing.Resources.Tools;
import com.valrivik.paxia.labs.demo_auditing.Resources.toolbars.toolBars;
import com.valrivik.paxia.labs.demo_auditing.app.adapters.MyPerformanceAdapter;
import com.valrivik.paxia.labs.demo_auditing.app.adapters.SellOutProductsAdapter;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.Permits;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.SellOutStoreProducts;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.SellOutStores;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.Store;
import com.valrivik.paxia.labs.demo_auditing.data.entities.webservice.Costumuser;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_Costumuser;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_Journey;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_Permits;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_SellOutStoreProducts;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_SellOutStores;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_Store;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Sell-out of the visit's store: this month's figures on top and the store's rows of this month
 * and the last one in the list. The route-level counterpart is MyPerformanceActivity.
 */
public class StorePerformanceActivity extends Activity implements PopupMenu.OnMenuItemClickListener {
    private ExpandableListView elvStore;
    private MyPerformanceAdapter adapter;
    /**
     * Keys are group titles in insertion order. FillList adds at most one key, the store name, so
     * the adapter sees either one group or none.
     */
    private LinkedHashMap<String, List<SellOutStores>> selloutHashMap = new LinkedHashMap<String, List<SellOutStores>>();
    /**
     * 1 when opened from the route side and 0 otherwise. Only onBackPressed reads it.
     */
    private int routePerf;
    /**
     * Written to the sign-in preference on logout. Nothing in this class changes it from 0.
     */
    private int signout = 0;
    /**
     * Created once in onCreate and reused by showMessage. Each use resets its content view.
     */
    Dialog myDialog;

    /**
     * Opened from the route side (routePerf 1) it goes back to the route, otherwise to the visit's
     * main menu; the screens that open it finish themselves.
     */
    @Override
    public void onBackPressed() {
        // The default back handling finishes this activity. The explicit start then puts the route
        // or the main menu in its place.
        super.onBackPressed();
        startActivity(new Intent().setClass(this, routePerf == 1 ? RouteActivity.class : MainMenuActivity.class));
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_performance);
        myDialog = new Dialog(this);
        // A missing extra gives 0, which makes back return to the main menu.
        routePerf = getIntent().getIntExtra("routePerf", 0);

        try {
            // A failure here, including any database read inside FillList, is logged through
            // LogManager and leaves the screen only partly filled.
            new toolBars(this);
            ((TextView) findViewById(R.id.performanceTitle)).setText(R.string.performance_store_title);
            elvStore = (ExpandableListView) findViewById(R.id.list);
            FillList();
        } catch (Exception e) {
            e.printStackTrace();
            LogManager.MakeError(this, R.string.error_show, e, true);
        }
    }

    private void FillList() throws Exception {
        // This is the key StartVisitActivity writes when a visit opens, so the screen follows the
        // last opened store.
        int storeId = (new SharedPreferencesConfig(this)).getPreferenceInt("MyPreferences_GoAuditing2.0_245600_StoreId");
        Store store = Facade_Store.GetByID(this, storeId);
        // May be null when the store has no current row. The header then keeps its layout
        // defaults, and the list holds only previous-month rows.
        SellOutStores current = Facade_SellOutStores.GetSellOutStoresByStoreID(this, storeId);

        if (current != null) {
            // Grouped by thousands with at most one decimal and no trailing zero. For example,
            // 1234567.89 shows as 1,234,567.9 and 1500.0 shows as 1,500.
            DecimalFormat format = new DecimalFormat("###,###,###.#");
            ((TextView) findViewById(R.id.tvefectvisit)).setText(String.valueOf(current.getVisitEffectiveness()) + "%");
            ((TextView) findViewById(R.id.tvminvisit)).setText(String.valueOf(current.getVisitMinutes()));
            ((TextView) findViewById(R.id.tvobjpz)).setText(Html.fromHtml(format.format(current.getObjvol())));
            ((TextView) findViewById(R.id.tvventapz)).setText(Html.fromHtml(format.format(current.getPiecesSold())));
            ((TextView) findViewById(R.id.tvproyeccierre)).setText(Html.fromHtml(format.format(current.getClosingProjection())));
            ((TextView) findViewById(R.id.txtPromDay)).setText(Html.fromHtml(format.format(current.getAverday())));
            ((TextView) findViewById(R.id.tvAssistance)).setText(String.valueOf(current.getAssistance()) + " %");
            ((TextView) findViewById(R.id.tvTransferTime)).setText(String.valueOf(current.getPromTransfer()));
            ((TextView) findViewById(R.id.getCMvsOBJETIVEpz)).setText(String.valueOf(current.getCMvsOBJETIVEpz()) + " %");
        }

        // The store's rows: this month, then the month before.
        List<SellOutStores> rows = new ArrayList<>();
        if (current != null)
            rows.add(current);
        // Calendar.MONTH counts from 0, so adding 1 gives 1 to 12, and January wraps back to 12.
        // Only the month number is passed, never a year. For example, in March month is 3 and
        // month 2 is requested.
        int month = Calendar.getInstance().get(Calendar.MONTH) + 1;
        for (SellOutStores row : Facade_SellOutStores.GetSellOutStoresLastMonth(this, month == 1 ? 12 : month - 1)) {
            // Rows are filtered by store id here, so rows of other stores returned by the query
            // are dropped.
            if (row.getStoreid() == storeId)
                rows.add(row);
        }
        // With no store record or no rows, nothing is added and the list shows no group.
        if (store != null && rows.size() > 0)
            selloutHashMap.put(store.getName(), rows);

        // The title list is copied from the map's keys, so its order matches the map's insertion
        // order.
        adapter = new MyPerformanceAdapter(this, selloutHashMap, new ArrayList<String>(selloutHashMap.keySet()));
        elvStore.setAdapter(adapter);
        // A sell-out row opens the products its store did not sell that month.
        elvStore.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                try {
                    // The cast matches what FillList put into the map: every child is a
                    // SellOutStores row.
                    SellOutStores row = (SellOutStores) adapter.getChild(groupPosition, childPosition);
                    ListView list = new ListView(StorePerformanceActivity.this);
                    // Products are fetched for the tapped row's own store, month and year, so the
                    // current and previous rows open different lists.
                    list.setAdapter(new SellOutProductsAdapter(StorePerformanceActivity.this, R.layout.layout_sellout_product, new ArrayList<SellOutStoreProducts>(
                            Facade_SellOutStoreProducts.getProductsByStoreIDMonthYear(StorePerformanceActivity.this, row.getStoreid(), row.getMonthNumber(), row.getYear()))));
                    // A new dialog and ListView are built on each tap and are not kept by the
                    // activity.
                    Dialog dialog = new Dialog(StorePerformanceActivity.this);
                    dialog.setContentView(list);
                    dialog.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Returning true marks the click as handled, including when the product lookup
                // failed and was only printed.
                return true;
            }
        });
    }

    public void clickHandler(View v) {
        try {
            switch (v.getId()) {
                case R.id.btnAware:
                    // Uses the same path as the system back key, so routePerf decides the target
                    // here too.
                    onBackPressed();
                    break;
                case R.id.sellOut_Logout:
                    PopupMenu popup = new PopupMenu(this, v);
                    // This activity receives the item clicks in onMenuItemClick.
                    popup.setOnMenuItemClickListener(this);
                    popup.inflate(R.menu.menu_performance);
                    popup.show();
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Read on each click, so the survey check uses whoever is signed in now.
        int user = (new SharedPreferencesConfig(this)).getPreferenceInt("MyPreferences_GoAuditing2.0_234532_UserId");
        switch (item.getItemId()) {
            case R.id.action_settings:
                // Settings opens on top, and this screen is not finished.
                confirm(getString(R.string.menu_settings), new Intent().setClass(this, SettingsActivity.class), false);
                break;
            case R.id.action_log_out:
                // Logout and synchronization pass true, so this screen finishes after starting the
                // next one.
                confirm(getString(R.string.confirm_logout), new Intent().setClass(this, SignInActivity.class), true);
                break;
            case R.id.action_sync:
                confirm(getString(R.string.confirm_goto_sync), new Intent().setClass(this, SynchronizationActivity.class), true);
                break;
            case R.id.action_survey:
                Costumuser costumuser = Facade_Costumuser.GetUser(this, user);
                // Because && binds tighter than ||, a user not marked "Free" always passes. A
                // "Free" user passes only when this module's permit is free; otherwise showMessage
                // opens the message dialog.
                Permits permits = Facade_Permits.getbyModuleAndUser(this, user, "MenuPrincipal/Encuestas");
                // Free menu and free user, or a user who is not free.
                if (permits.isFree() && costumuser.getAuditingFree().equals("Free") || !costumuser.getAuditingFree().equals("Free")) {
                    Intent intent = new Intent().setClass(this, MenuUserSurveyActivity.class);
                    // The survey menu gets routePerf 1, the same extra this screen reads to choose
                    // its back target.
                    intent.putExtra("routePerf", 1);
                    confirm(getString(R.string.menu_survey), intent, false);
                } else
                    showMessage();
                break;
        }
        // Always reports the item as handled, including ids not listed in the switch.
        return true;
    }

    private void confirm(String message, final Intent intent, final boolean finish) {
        final AlertDialog alert = MessageCreator.MakeConfirm(this, message, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface arg0, int arg1) {
                // Leaving for sign-in is the logout: the sign-in flag is cleared first.
                if (intent.getComponent().getClassName().equals(SignInActivity.class.getName()))
                    (new SharedPreferencesConfig(StorePerformanceActivity.this)).setPreference("MyPreferences_GoAuditing2.0_234532_SignIn", signout);
                // Runs only on confirmation. Every intent passed in here is built with setClass,
                // so the class-name check above always has a component to read.
                startActivity(intent);
                if (finish)
                    finish();
            }
        }, null, false).create();
        alert.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alert.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                // Buttons exist only after show, so their colours are set in the show listener.
                alert.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.WHITE);
                alert.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.WHITE);
            }
        });
        alert.show();
    }

    public void showMessage() {
        try {
            // Setting the layout again on the reused dialog gives a fresh OK button, and a new
            // listener is attached to it each time.
            myDialog.setContentView(R.layout.layout_message_free);
            Button btnOk = (Button) myDialog.findViewById(R.id.btnOk);
            btnOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    myDialog.dismiss();
                }
            });
            // Only the window background is changed here. The dialog object itself is the one
            // shared with later calls.
            myDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            myDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void clickHandler_help(View view) {
        try {
            if (view.getId() == R.id.btnHelp) {
                // Training opens on top, and this screen stays.
                startActivity(new Intent().setClass(this, TrainingActivity.class));
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            // Reported with the help error text and with false as the last flag, unlike the other
            // LogManager calls here.
            LogManager.MakeError(this, R.string.error_help, ex, false);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // if the current journey has an old date, go back to route
        try {
            // Runs on every start, including returns from dialogs' target screens and from
            // training, not only on the first start. Any failure reading the journey is caught,
            // and the screen stays.
            String journeydate = Tools.ParserFormatter_DateToStringNotHour(Facade_Journey.GetByID(this, (new SharedPreferencesConfig(this))
                    .getPreferenceInt("MyPreferences_GoAuditing2.0_3343562_JourneyId")).getDate());
            // Dates are compared as day strings without the time. A screen left open past midnight
            // on yesterday's journey goes back to the route on its next start.
            if (!journeydate.equals(Tools.ParserFormatter_DateToStringNotHour(new Date()))) {
                startActivity(new Intent().setClass(this, RouteActivity.class));
                finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
