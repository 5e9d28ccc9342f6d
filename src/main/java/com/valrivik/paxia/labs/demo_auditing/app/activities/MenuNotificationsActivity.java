/*
 * Shows the active notifications for the current mode and routes the user to other screens from
 * here. onCreate reads the "userNoti" intent extra. When it is 1, it loads every user
 * notification. Otherwise it loads the notifications linked to the store of the visit whose id is
 * kept in shared preferences, ordered newest first. Either way, only entries that pass the
 * start/end date check reach the list, and tapping one opens its detail screen and closes this
 * one. A popup menu, wired through clickHandler and onMenuItemClick, offers sync, settings,
 * performance, survey and logout behind confirm dialogs, and userNoti also decides where the back
 * button returns.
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
import android.widget.TextView;

import com.valrivik.paxia.labs.demo_auditing.R;
import com.valrivik.paxia.labs.demo_auditing.Resources.HandlingDates;
import com.valrivik.paxia.labs.demo_auditing.Resources.Log.LogManager;
import com.valrivik.paxia.labs.demo_auditing.Resources.MessageCreator;
import com.valrivik.paxia.labs.demo_auditing.Resources.Settings.SettingsActivity;
import com.valrivik.paxia.labs.demo_auditing.Resources.SharedPreferencesConfig;
import com.valrivik.paxia.labs.demo_auditing.Resources.menuItem;
import com.valrivik.paxia.labs.demo_auditing.Resources.toolbars.toolBars;
import com.valrivik.paxia.labs.demo_auditing.app.adapters.NotificationAdapter;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.Notification;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.NotificationStores;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.Permits;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.Visit;
import com.valrivik.paxia.labs.demo_auditing.data.entities.webservice.Costumuser;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_Costumuser;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_Notification;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_NotificationStores;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_Permits;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_Visit;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Implements PopupMenu.OnMenuItemClickListener so that clickHandler can register this activity
 * itself as the popup's listener.
 */
public class MenuNotificationsActivity extends Activity implements PopupMenu.OnMenuItemClickListener{

    /**
     * Mode taken from the "userNoti" extra. With 1, the screen lists user notifications and back
     * goes to RouteActivity. With 0, which is also the value when the extra is absent, it lists
     * store notifications and back goes to the main menu. Any other value still shows the store
     * list, but back adds no navigation.
     */
    private int userNoti = 0;
    /**
     * Never reassigned in this class, so logging out always writes 0 into the SignIn preference.
     */
    private int signout = 0;
    /**
     * Set in onCreate from the stored visit id; only the store-notification branch reads it, for
     * its store id.
     */
    private Visit currentVisit;
    /**
     * Created once in onCreate and reused by showMessage, so showMessage relies on onCreate having
     * already run.
     */
    Dialog myDialog;

    @Override
    public void onBackPressed() {
        // The default Activity handling finishes this screen; the target screen is then started so
        // the user lands on a fixed screen for the mode instead of whatever lay below in the
        // stack.
        super.onBackPressed();
        Intent intent;
        try {
            // For example, userNoti 2 passes this check but fails the inner == 1 test, so no
            // intent is started and only the default back handling runs.
            if(userNoti != 0){
                if(userNoti == 1) { //ROUTES
                    intent = new Intent().setClass(this, RouteActivity.class);
                    startActivity(intent);
                    finish();
                }
            }else{
                intent = new Intent().setClass(this, MainMenuActivity.class);
                startActivity(intent);
                finish();
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menu_notifications);
        myDialog = new Dialog(MenuNotificationsActivity.this);
        // Defaults to 0 when the caller did not supply the extra, which selects store mode.
        userNoti = getIntent().getIntExtra("userNoti",0);


        try{
            /*TOOLBAR*/
            new toolBars(MenuNotificationsActivity.this);

            List<Notification> imprNotifications = new ArrayList<>();
            ArrayList<Notification> arrayNotifications = new ArrayList();
            Calendar c;

            /*get current visit*/
            final SharedPreferencesConfig sharedPreferencesConfig = new SharedPreferencesConfig(this);
            // The visit comes from the id saved under this preference key, not from the intent, so
            // the store list follows whichever visit id is stored there.
            Integer VisitId = sharedPreferencesConfig.getPreferenceInt("MyPreferences_GoAuditing2.0_3343452_VisitId");
            currentVisit = Facade_Visit.GetByID(this,VisitId);

        /*READ AND APPLY FILTERS*/
            TextView tvTitleNotification = (TextView) findViewById(R.id.tvTitleNoti);

            // Every value other than 1 takes the store branch, matching the title text set just
            // below.
            if(userNoti != 1){
                tvTitleNotification.setText(getResources().getString(R.string.list_notification_store));
                /*STORE NOTIFICATIONS*/
                    /*get store NOTIFICATIONS*/
                    List<NotificationStores> imprNotiStores = Facade_NotificationStores.GetNotificationStoresByStoreID(this,currentVisit.getStoreId());

                    /*Add the store's notifications that are within their date range*/
                    for (NotificationStores ns : imprNotiStores) {
                        // Each link row holds only a notification id, so the full Notification is
                        // looked up per row; a null lookup is skipped, so a dangling link simply
                        // drops out.
                        Notification notific = Facade_Notification.GetNotificationByID(this, ns.getNotificationId());

                        //Verify if notification isn't null and dates range
                        if (notific != null) {
                            // A fresh Calendar is taken for each notification, so both bounds of
                            // one entry are compared against the same instant.
                            c = Calendar.getInstance();
                            // The bounds test is inclusive at both ends: a difference of exactly 0
                            // against the start or the end still passes, so an entry is kept on
                            // its boundary moments.
                            if (HandlingDates.datesDifferences(notific.getStartDate(), c.getTime()) >= 0 &&
                                    HandlingDates.datesDifferences(notific.getEndDate(), c.getTime()) <= 0) {
                                imprNotifications.add(notific);
                            }
                        }
                    }

                    /*Order*/
                    Collections.sort(imprNotifications, new Comparator<Notification>() {
                        // Orders by creation date ascending; when either date is null the pair is
                        // reported as equal, so entries without a date are not moved relative to
                        // that neighbour.
                        public int compare(Notification o1, Notification o2) {
                            if (o1.getCreationDate() != null && o2.getCreationDate() != null) {
                                int r = o1.getCreationDate().compareTo(o2.getCreationDate());
                                return r;
                            }
                            return 0;
                        }
                    });

                // Reversing the ascending sort yields newest first, e.g. creation dates 1, 3, 2
                // sort to 1, 2, 3 and reverse to 3, 2, 1.
                Collections.reverse(imprNotifications);
            }else{
                tvTitleNotification.setText(getResources().getString(R.string.list_notification_user));
                /*USER NOTIFICATIONS*/
                List<Notification> imprUserNotifications = new ArrayList<Notification>();
                // The user branch applies the same date filter but no sort, so entries keep the
                // order the facade returns.
                List<Notification> tempNotification = Facade_Notification.GetAllUserNotifications(this);
                for(Notification notification: tempNotification){
                    // Null entries are skipped, so a null in the returned list does not abort the
                    // screen.
                    if (notification != null) {
                        c = Calendar.getInstance();
                        if (HandlingDates.datesDifferences(notification.getStartDate(), c.getTime()) >= 0 &&
                                HandlingDates.datesDifferences(notification.getEndDate(), c.getTime()) <= 0) {
                            imprNotifications.add(notification);
                        }
                    }
                }
            }

            // arrayNotifications is the one list that both the adapter and the tap handler read,
            // so a row's position indexes the same notification in both.
            for(Notification notific: imprNotifications){
                arrayNotifications.add(notific);
            }

            final NotificationAdapter notificationAdapter = new NotificationAdapter(this, R.layout.layout_note, arrayNotifications);
            ListView list = (ListView) findViewById(R.id.lvNotifications);
            list.setAdapter(notificationAdapter);
            list.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
            list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                public void onItemClick(AdapterView<?> parent, View view, final int position, final long id) {

                    // Click callbacks already run on the UI thread, where runOnUiThread executes
                    // the runnable at once, so the wait dialog is shown before the navigation
                    // below.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ProgressDialog pd = MessageCreator.MakeProgress(
                                    MenuNotificationsActivity.this,
                                    MenuNotificationsActivity.this.getString(R.string.msj_PleaseWait_2),
                                    false);
                            // A transparent window background leaves only the dialog's own content
                            // visible; the same styling is applied to every dialog in this class.
                            pd.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                            pd.show();
                        }
                    });


                    // position comes straight from the ListView and indexes arrayNotifications,
                    // which is why that list must stay in step with the adapter.
                    Notification notificSel = arrayNotifications.get(position);
                    Intent intent = new Intent(MenuNotificationsActivity.this, NotificationDetailsActivity.class);
                    intent.putExtra("NotificationId", notificSel.getId());
                    // The mode is forwarded along with the id so the details screen receives the
                    // same userNoti this screen was opened with.
                    intent.putExtra("userNoti", userNoti);
                    // Request code 1 is passed, but this screen is finished right after, so it
                    // does not remain beneath the details screen.
                    startActivityForResult(intent, 1);
                    finish();
                }
            });
        }catch (Exception ex){
            // Any exception in the loading block lands here, for instance a null currentVisit
            // being dereferenced in the store branch; the list is left unset and an alert is shown
            // instead.
            ex.printStackTrace();
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The alert has a single button that always returns to MainMenuActivity,
                    // whatever the mode, and the dialog cannot be cancelled through the false flag
                    // passed to the helper.
                    AlertDialog mensaje = MessageCreator.MakeAlert(
                            MenuNotificationsActivity.this,
                            MenuNotificationsActivity.this.getString(R.string.MenuNotification_msg_gettingNotificationsFailed) + " \n\n " +
                                    MenuNotificationsActivity.this.getString(R.string.MenuNotification_msg_tryAgain),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    Intent intent = new Intent().setClass(MenuNotificationsActivity.this, MainMenuActivity.class);
                                    startActivity(intent);
                                    finish();
                                }
                            },
                            false).create();

                    mensaje.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    mensaje.setOnShowListener(new DialogInterface.OnShowListener() {
                        @Override
                        public void onShow(DialogInterface arg0) {
                            // Buttons are styled in the show listener because
                            // AlertDialog.getButton gives usable buttons once the dialog is being
                            // shown; styling earlier could hit a null button.
                            mensaje.getButton(AlertDialog.BUTTON_NEUTRAL).setTextColor(Color.WHITE);
                        }
                    });
                    mensaje.show();
                }
            });
        }
    }

    /*MENU BUTTONS FUNCIONS*/
    public void clickHandler(View v)
    {
        try {
            // Shared click handler for layout views; only the Notification_Logout view opens the
            // menu and clicks from any other id are ignored.
            if ( v.getId() == R.id.Notification_Logout ) {
                PopupMenu popup = new PopupMenu(this, v);
                // Registering this activity routes the chosen item to onMenuItemClick below.
                popup.setOnMenuItemClickListener(this);
                popup.inflate(R.menu.menu);
                popup.show();

            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // The preference lookup and user fetch below run for every menu choice, although only the
        // survey case reads the user.
        int drawerItemId = item.getItemId();
        final SharedPreferencesConfig sharedPreferencesConfig = new SharedPreferencesConfig(this);
        // The signed-in user id is read from preferences; the same key prefix is used later for
        // the SignIn flag.
        Integer CurrentUser = sharedPreferencesConfig.getPreferenceInt("MyPreferences_GoAuditing2.0_234532_UserId");
        final Costumuser mycostumuser = Facade_Costumuser.GetUser(this, CurrentUser);
        final menuItem mi = new menuItem();

        switch (drawerItemId) {
            // Sync asks for confirmation, then opens the synchronization screen and finishes this
            // one, so back will not return here.
            case R.id.action_sync:
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        AlertDialog mensaje = MessageCreator.MakeConfirm(
                                MenuNotificationsActivity.this,
                                MenuNotificationsActivity.this.getString(R.string.confirm_goto_sync),
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        Intent intent = new Intent().setClass(
                                                MenuNotificationsActivity.this, SynchronizationActivity.class);
                                        startActivity(intent);
                                        finish();
                                    }
                                },
                                null,
                                false).create();

                        mensaje.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        mensaje.setOnShowListener(new DialogInterface.OnShowListener() {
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
            // Settings does not call finish, so leaving the settings screen returns the user to
            // this notification list.
            case R.id.action_settings:
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        AlertDialog mensaje = MessageCreator.MakeConfirm(
                                MenuNotificationsActivity.this,
                                MenuNotificationsActivity.this.getString(R.string.menu_settings),
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        Intent intent = new Intent().setClass(
                                                MenuNotificationsActivity.this, SettingsActivity.class);
                                        startActivity(intent);
                                    }
                                },
                                null,
                                false).create();

                        mensaje.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        mensaje.setOnShowListener(new DialogInterface.OnShowListener() {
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
            // Performance finishes this screen after opening StorePerformanceActivity.
            case R.id.action_performance:
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        AlertDialog mensaje = MessageCreator.MakeConfirm(
                                MenuNotificationsActivity.this,
                                MenuNotificationsActivity.this.getString(R.string.menu_performance),
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        Intent intent = new Intent().setClass(
                                                MenuNotificationsActivity.this, StorePerformanceActivity.class);
                                        // The routePerf flag is added only in user mode; in store
                                        // mode the performance screen gets no extra.
                                        if ( userNoti == 1 ) {
                                            intent.putExtra("routePerf",1);
                                        }
                                        startActivity(intent);
                                        finish();
                                    }
                                },
                                null,
                                false).create();

                        mensaje.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        mensaje.setOnShowListener(new DialogInterface.OnShowListener() {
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
            case R.id.action_survey:

                // The permit for this module path and user is fetched here; its module and free
                // flag are copied into mi, which the UI runnable below reads.
                Permits perm = Facade_Permits.getbyModuleAndUser(this, CurrentUser, "MenuPrincipal/Encuestas");

                mi.setCatalog(perm.getModule());
                mi.setFree(perm.isFree());

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Access is allowed when the user's auditingFree value is not "Free", or
                        // when it is "Free" and the permit is free. Example: a "Free" user whose
                        // permit is not free gets showMessage instead of the confirm dialog.
                        if ((mi.isFree() && mycostumuser.getAuditingFree().equals("Free")) || !mycostumuser.getAuditingFree().equals("Free")) {

                            AlertDialog mensaje = MessageCreator.MakeConfirm(
                                    MenuNotificationsActivity.this,
                                    MenuNotificationsActivity.this.getString(R.string.menu_survey),
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            Intent intent = new Intent().setClass(
                                                    MenuNotificationsActivity.this, MenuUserSurveyActivity.class);
                                            // Unlike the performance case, routePerf is always 1
                                            // here and this screen is not finished, so back from
                                            // the survey returns here.
                                            intent.putExtra("routePerf", 1);
                                            startActivity(intent);
                                        }
                                    },
                                    null,
                                    false).create();

                            mensaje.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                            mensaje.setOnShowListener(new DialogInterface.OnShowListener() {
                                @Override
                                public void onShow(DialogInterface arg0) {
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

            case R.id.action_log_out:
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        AlertDialog mensaje = MessageCreator.MakeConfirm(
                                MenuNotificationsActivity.this,
                                MenuNotificationsActivity.this.getString(R.string.confirm_logout),
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        //LOGOUT
                                        //RESET PREFERENCE 'SignIn'
                                        final SharedPreferencesConfig sharedPreferencesConfig = new SharedPreferencesConfig(MenuNotificationsActivity.this);
                                        // Writing signout, always 0, into the SignIn preference is
                                        // the logout step; only then is the sign-in screen opened
                                        // and this one finished.
                                        sharedPreferencesConfig.setPreference("MyPreferences_GoAuditing2.0_234532_SignIn", signout);
                                        Intent intent = new Intent().setClass(MenuNotificationsActivity.this, SignInActivity.class);
                                        startActivity(intent);
                                        finish();
                                    }
                                },
                                null,
                                false).create();

                        mensaje.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        mensaje.setOnShowListener(new DialogInterface.OnShowListener() {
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
        // The method returns whatever Activity's default options-item handling reports for this
        // item instead of an explicit true.
        return super.onOptionsItemSelected(item);
    }

    /*HELP BUTTON*/
    public void clickHandler_help(View v)
    {
        Intent intent;
        try
        {
            // Only the btnHelp view is handled; TrainingActivity opens on top and this screen
            // stays in the stack.
            if ( v.getId() == R.id.btnHelp )
            {
                intent = new Intent().setClass(this, com.valrivik.paxia.labs.demo_auditing.app.activities.TrainingActivity.class);
                startActivity(intent);
            }
        }catch (Exception ex)
        {
            ex.printStackTrace();

            // Besides the stack trace, the failure is reported through LogManager with the
            // error_help message string.
            LogManager.MakeError(
                    this,
                    R.string.error_help,
                    ex,
                    false);
        }
    }

    /**
     * Shows the dialog for a user limited to "Free" access who picked a survey module that is not
     * free; it reuses the single myDialog instance.
     */
    public void showMessage(){
        try {
            // The layout is set again on each call, which replaces the reused dialog's content and
            // requires finding the Ok button and attaching its listener anew.
            myDialog.setContentView(R.layout.layout_message_free);


            Button btnOk = (Button) myDialog.findViewById(R.id.btnOk);

            btnOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Ok only dismisses; the dialog object is kept so the next showMessage call
                    // can show it again.
                    myDialog.dismiss();
                }
            });
            myDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            myDialog.show();

        }catch (Exception ex){
            ex.printStackTrace();
        }
    }
}
