/*
 * Drives the main menu shown during a store visit and the steps that close that visit. The menu
 * list is built from the user's stored permits plus two fixed entries, and a tap either opens the
 * matching screen or, for users whose account is marked "Free", may show a notice instead. The
 * close-visit button runs ExitVisitAsync, which checks the visit status, scans for mock-location
 * apps with getFakeGPS and validates the visit, then asks for confirmation and calls geoVisit.
 * geoVisit checks location settings, connectivity and permission before launching
 * GeolocationService for a result. onActivityResult stores the returned coordinates and calls
 * CloseVisit, which compares them with the store's allowed range, marks the visit finished, starts
 * SaveVisitAsync and then shows a ticket or returns to the route screen.
 */
package com.valrivik.paxia.labs.demo_auditing.app.activities;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.Toast;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationRequest;
import com.valrivik.paxia.labs.demo_auditing.R;
import com.valrivik.paxia.labs.demo_auditing.Resources.ConnectivityKit;
import com.valrivik.paxia.labs.demo_auditing.Resources.Geolocation.GeolocationService;
import com.valrivik.paxia.labs.demo_auditing.Resources.Log.LogManager;
import com.valrivik.paxia.labs.demo_auditing.Resources.MessageCreator;
import com.valrivik.paxia.labs.demo_auditing.Resources.Settings.SettingsActivity;
import com.valrivik.paxia.labs.demo_auditing.Resources.SharedPreferencesConfig;
import com.valrivik.paxia.labs.demo_auditing.Resources.Tools;
import com.valrivik.paxia.labs.demo_auditing.Resources.ValidateResult;
import com.valrivik.paxia.labs.demo_auditing.Resources.menuItem;
import com.valrivik.paxia.labs.demo_auditing.Resources.toolbars.toolBars;
import com.valrivik.paxia.labs.demo_auditing.app.adapters.MainMenuAdapter;
import com.valrivik.paxia.labs.demo_auditing.data.entities.Process.Ticket;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.GeolocationExecute;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.Journey;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.Permits;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.Store;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.Visit;
import com.valrivik.paxia.labs.demo_auditing.data.entities.webservice.Costumuser;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_Costumuser;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_GeolocationExecute;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_Journey;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_LogMobile;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_Permits;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_Store;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_Visit;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.webservice.Facade_WebServices;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Implementing PopupMenu.OnMenuItemClickListener lets clickHandler pass this activity to the
 * popup, so every popup selection arrives in onMenuItemClick.
 */
public class MainMenuActivity extends Activity implements PopupMenu.OnMenuItemClickListener {
    private static final int PLAY_SERVICES_RESOLUTION_REQUEST = 1000;
    private static int UPDATE_INTERVAL = 5000;
    private static int FATEST_INTERVAL = 2000;
    private static int UPDATES = 5;
    private ListView mListViewItems;
    /**
     * The list that the adapter displays and that the item-click handler indexes by position, so
     * both must keep the same order: permit-driven entries first, in permit order, then the two
     * fixed entries.
     */
    private ArrayList<menuItem> itemsMenu = new ArrayList<>();
    /**
     * Stays null until the first list tap creates it on the UI thread. It is replaced on each tap,
     * and the Performance and Training branches dismiss the instance made by that same tap.
     */
    private ProgressDialog progress;
    Costumuser mUserLocal;
    Store myStore;
    /**
     * Loaded in onCreate and loaded again by ExitVisitAsync from the visit id preference.
     * CloseVisit and getFakeGPS read its ids and write its end data.
     */
    private Visit visit;
    Costumuser mycostumuser;
    /**
     * Becomes true in setEvents when the user's AuditingFree value equals "Free". From then on,
     * menu entries whose permit is not free open the notice dialog instead of their screen.
     */
    Boolean isFree = false;
    /**
     * Left at 0 and written to the sign-in preference on logout.
     */
    private int signout = 0;
    Dialog myDialog;
    /**
     * Used twice: as the request code when GeolocationService is launched for a result, and as the
     * request code of the runtime location permission request.
     */
    public static final int MY_PERMISSIONS_REQUEST_GEO = 1;
    private View mLayout;
    protected GoogleApiClient mGoogleApiClient;
    private LocationRequest mLocationRequest;
    private boolean mRequestingLocationUpdates = false;
    protected Location mLastLocation;
    protected LocationManager LocationM;
    /**
     * Filled only by onActivityResult from the string extras of the geolocation result. CloseVisit
     * reads latitude and longitude as the visit's end point and for the distance check.
     */
    protected Double latitude;
    protected Double longitude;
    AlertDialog mensajes = null;
    /**
     * Kept as a field so that the out-of-range confirm listener, which runs later, can record the
     * same distance that CloseVisit computed. The value is in meters, as Location.distanceTo
     * returns.
     */
    float distance;
    int mUserID;
    public MainMenuActivity mActivity;
    /**
     * Set once per CloseVisit call. The same instant is used as the visit end time and as the time
     * printed on the ticket.
     */
    Date date;
    /**
     * Holds the text returned by getFakeGPS so that the UI-thread runnable in ExitVisitAsync can
     * show it. A non-empty value blocks the close flow.
     */
    String ApiGPS;
    boolean outscreen = false;
    protected int numberIntent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters here: the visit must be loaded and setControls must find the ListView
        // before loadControls attaches the adapter and setEvents attaches the listeners.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_menu);

        myDialog = new Dialog(this);

        // Everything after a failing step inside this try is skipped. If loading the visit throws,
        // for example, the menu stays empty and no click listeners are set.
        try {
            // The visit id comes from shared preferences, so the visit itself must already exist
            // in the local database.
            visit = Facade_Visit.GetByID(this, (new SharedPreferencesConfig(this)).getPreferenceInt("MyPreferences_GoAuditing2.0_3343452_VisitId"));

            setControls();
            loadControls();
            setEvents();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void setControls() {
        new toolBars(this);
        // mListViewItems and mLayout must be assigned here before loadControls and geoVisit use
        // them. mLayout is only the anchor view for the permission Snackbar.
        mListViewItems = (ListView) findViewById(R.id.ListViewItems);
        mLayout = findViewById(R.id.sample_main_layout);
    }

    /**
     * Turns permit rows into menu entries. Each recognized module string adds one entry,
     * unrecognized modules add nothing, and two permits with the same module would add the entry
     * twice.
     */
    private void loadControls() {


        //menu items. data from db
        List<Permits> mPermits = Facade_Permits.getAll(this, (new SharedPreferencesConfig(this)).getPreferenceInt("MyPreferences_GoAuditing2.0_234532_UserId"));
        for (Permits p : mPermits) {
            // A Java switch on a String compares with equals, so each module name must match
            // exactly, including spacing and case. A null module would make the switch throw a
            // NullPointerException, which leaves the menu empty.
            switch (p.getModule()) {
                case "MenuPrincipal/Indicadores":
                    menuItem item7 = new menuItem();
                    // The string resource id doubles as the entry's key: the click handler
                    // switches on getID(), so each case here must use the same R.string constant
                    // as its case there.
                    item7.setID(R.string.indicadores_title);
                    item7.setCatalog(getString(R.string.indicadores_title));
                    item7.setImage(R.drawable.indicators);
                    // Copies the permit's free flag onto the entry. The click handler reads it
                    // back as PermisionFree when deciding whether a Free user may open the screen.
                    item7.setFree(p.isFree());
                    itemsMenu.add(item7);
                    break;
                case "MenuPrincipal/Competencia":
                    menuItem item6 = new menuItem();
                    item6.setID(R.string.competencia_title);
                    item6.setCatalog(getString(R.string.competencia_title));
                    item6.setImage(R.drawable.rivals);
                    item6.setFree(p.isFree());
                    itemsMenu.add(item6);
                    break;
                case "MenuPrincipal/ ParticipacionEnAnaquel":
                    menuItem item8 = new menuItem();
                    item8.setID(R.string.participacion_title);
                    item8.setCatalog(getString(R.string.participacion_title));
                    item8.setImage(R.drawable.shelft);
                    item8.setFree(p.isFree());
                    itemsMenu.add(item8);
                    break;
                case "MenuPrincipal/Encuestas":
                    menuItem item11 = new menuItem();
                    item11.setID(R.string.encuestas_title);
                    item11.setCatalog(getString(R.string.encuestas_title));
                    item11.setImage(R.drawable.surveys);
                    item11.setFree(p.isFree());
                    itemsMenu.add(item11);
                    break;
                case "MenuPrincipal/TiemposYMovimientos":
                    menuItem item2 = new menuItem();
                    item2.setID(R.string.tiemposymovimientos_title);
                    item2.setCatalog(getString(R.string.tiemposymovimientos_title));
                    item2.setImage(R.drawable.tm);
                    item2.setFree(p.isFree());
                    itemsMenu.add(item2);
                    break;
                case "MenuPrincipal/Notas":
                    menuItem item10 = new menuItem();
                    item10.setID(R.string.notas_title);
                    item10.setCatalog(getString(R.string.notas_title));
                    item10.setImage(R.drawable.notes);
                    item10.setFree(p.isFree());
                    itemsMenu.add(item10);
                    break;
                case "MenuPrincipal/Notificaciones":
                    menuItem item13 = new menuItem();
                    item13.setID(R.string.notificaciones_title);
                    item13.setCatalog(getString(R.string.notificaciones_title));
                    item13.setImage(R.drawable.notifications);
                    item13.setFree(p.isFree());
                    itemsMenu.add(item13);
                    break;
            }
        }
        // Performance and Training are appended for every user whatever the permits say. setFree
        // is not called on them, so their free flag keeps menuItem's default.
        menuItem item9 = new menuItem();
        item9.setID(R.string.title_Performance);
        item9.setCatalog(getString(R.string.title_Performance));
        item9.setImage(R.drawable.performance);
        itemsMenu.add(item9);

        menuItem item = new menuItem();
        item.setID(R.string.title_Training);
        item.setCatalog(getString(R.string.title_Training));
        item.setImage(R.drawable.training);
        itemsMenu.add(item);

        // The adapter receives the same itemsMenu reference that the click handler indexes, so a
        // row position maps directly onto the entry at that index.
        MainMenuAdapter adapter = new MainMenuAdapter(MainMenuActivity.this, R.layout.layout_menu_item, itemsMenu);
        mListViewItems.setAdapter(adapter);

    }

    private void setEvents() {
        // The close-visit button only starts ExitVisitAsync. Every check and dialog of the closing
        // sequence happens inside that task and the methods it triggers.
        Button btnCloseVisit = (Button) findViewById(R.id.btnCloseVisit);
        btnCloseVisit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Toast.makeText(MainMenuActivity.this, getString(R.string.MainMenu_EndVisit), Toast.LENGTH_LONG).show();
                // executeOnExecutor with THREAD_POOL_EXECUTOR runs the task on the shared parallel
                // pool instead of the default serial executor, so it does not wait behind a
                // SaveVisitAsync that is still running.
                new ExitVisitAsync().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

            }
        });

        mUserID = (new SharedPreferencesConfig(this)).getPreferenceInt("MyPreferences_GoAuditing2.0_234532_UserId");
        // The user row is loaded once here. If GetUser returns no user, the equals call below
        // throws, and because onCreate's catch stops setup at that point, no list click listener
        // is attached.
        mycostumuser = Facade_Costumuser.GetUser(this, mUserID);


        // Only the exact string "Free" switches the account to the restricted mode. Any other
        // value leaves isFree false, and every entry then opens directly.
        if (mycostumuser.getAuditingFree().equals("Free")) {
            isFree = true;
        }

        mListViewItems.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    // position indexes itemsMenu directly, which relies on the adapter showing
                    // that list unfiltered and in the same order.
                    menuItem itemLista = itemsMenu.get(position);

                    Boolean PermisionFree = itemLista.isFree();

                    // Decides whether to show the loading dialog. Example: a Free user taps
                    // Competencia and its permit is not free; the catalog text contains neither
                    // substring, so no progress dialog appears and the switch below reaches
                    // showMessage. A non-Free user always gets the dialog.
                    if (isFree) {
                        if (!PermisionFree && !itemLista.getCatalog().contains("INFORMACIÓN") && !itemLista.getCatalog().contains("DESEMPEÑO")) {

                        } else {
                            // Item clicks already run on the UI thread, so runOnUiThread runs this
                            // runnable immediately. That means progress is assigned before the
                            // switch below reads it.
                            MainMenuActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    progress = MessageCreator.MakeProgress(MainMenuActivity.this, getString(R.string.msj_getInformation), false);
                                    progress.show();
                                }
                            });
                        }
                    } else {

                        MainMenuActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                progress = MessageCreator.MakeProgress(MainMenuActivity.this, getString(R.string.msj_getInformation), false);
                                progress.show();
                            }
                        });
                    }


                    // The switch compares against the string resource ids set in loadControls. The
                    // fixed Performance and Training entries and Indicadores skip the free check
                    // entirely.
                    switch (itemLista.getID()) {

                        case R.string.indicadores_title:
                            // Indicadores opens for every user, including Free ones, because this
                            // case has no isFree branch.
                            Intent WatchTime = (new Intent()).setClass(MainMenuActivity.this, IndicatorsMenuActivity.class);
                            MainMenuActivity.this.startActivity(WatchTime);
                            // Finishing removes the menu from the back stack, so the new screen
                            // does not return here through back navigation.
                            MainMenuActivity.this.finish();
                            break;
                        case R.string.competencia_title: {

                            // The same gate repeats for each restricted module: a Free user needs
                            // the entry's permit to be free, otherwise the notice dialog opens.
                            // Non-Free users go straight to the screen.
                            if (isFree) {
                                if (PermisionFree) {
                                    Intent Rivals = (new Intent()).setClass(MainMenuActivity.this, MenuCompetitionActivity.class);
                                    MainMenuActivity.this.startActivity(Rivals);
                                    MainMenuActivity.this.finish();
                                } else {
                                    showMessage();
                                }
                            } else {
                                Intent Rivals = (new Intent()).setClass(MainMenuActivity.this, MenuCompetitionActivity.class);
                                MainMenuActivity.this.startActivity(Rivals);
                                MainMenuActivity.this.finish();
                            }

                            break;
                        }

                        case R.string.tiemposymovimientos_title: {

                            if (isFree) {
                                if (PermisionFree) {
                                    Intent WatchTime2 = (new Intent()).setClass(MainMenuActivity.this, MenuTimeMotionsActivity.class);
                                    MainMenuActivity.this.startActivity(WatchTime2);
                                    MainMenuActivity.this.finish();
                                } else {
                                    showMessage();
                                }
                            } else {
                                Intent WatchTime2 = (new Intent()).setClass(MainMenuActivity.this, MenuTimeMotionsActivity.class);
                                MainMenuActivity.this.startActivity(WatchTime2);
                                MainMenuActivity.this.finish();
                            }

                            break;
                        }

                        case R.string.participacion_title:

                            if (isFree) {
                                if (PermisionFree) {
                                    Intent Catch = (new Intent()).setClass(MainMenuActivity.this, CaptureParticipationShelfActivity.class);
                                    MainMenuActivity.this.startActivity(Catch);
                                    MainMenuActivity.this.finish();
                                } else {
                                    showMessage();
                                }
                            } else {
                                Intent Catch = (new Intent()).setClass(MainMenuActivity.this, CaptureParticipationShelfActivity.class);
                                MainMenuActivity.this.startActivity(Catch);
                                MainMenuActivity.this.finish();
                            }

                            break;



                        case R.string.encuestas_title:

                            if (isFree) {
                                if (PermisionFree) {
                                    Intent Survey = (new Intent()).setClass(MainMenuActivity.this, MenuSurveyActivity.class);
                                    MainMenuActivity.this.startActivity(Survey);
                                    MainMenuActivity.this.finish();
                                } else {
                                    showMessage();
                                }
                            } else {
                                Intent Survey = (new Intent()).setClass(MainMenuActivity.this, MenuSurveyActivity.class);
                                MainMenuActivity.this.startActivity(Survey);
                                MainMenuActivity.this.finish();
                            }

                            break;


                        case R.string.notas_title:
                            if (isFree) {
                                if (PermisionFree) {
                                    Intent Note = (new Intent()).setClass(MainMenuActivity.this, MenuNotesActivity.class);
                                    MainMenuActivity.this.startActivity(Note);
                                    MainMenuActivity.this.finish();
                                } else {
                                    showMessage();
                                }
                            } else {
                                Intent Note = (new Intent()).setClass(MainMenuActivity.this, MenuNotesActivity.class);
                                MainMenuActivity.this.startActivity(Note);
                                MainMenuActivity.this.finish();
                            }

                            break;
                        case R.string.notificaciones_title:
                            if (isFree) {
                                if (PermisionFree) {
                                    Intent Notification = (new Intent()).setClass(MainMenuActivity.this, MenuNotificationsActivity.class);
                                    MainMenuActivity.this.startActivity(Notification);
                                    MainMenuActivity.this.finish();
                                } else {
                                    showMessage();
                                }
                            } else {
                                Intent Notification = (new Intent()).setClass(MainMenuActivity.this, MenuNotificationsActivity.class);
                                MainMenuActivity.this.startActivity(Notification);
                                MainMenuActivity.this.finish();
                            }

                            break;

                        case R.string.title_Performance:
                            Intent Performance = (new Intent()).setClass(MainMenuActivity.this, StorePerformanceActivity.class);
                            // The progress dialog is dismissed here because this activity is not
                            // finished; when the user returns from Performance the menu must not
                            // still be covered.
                            progress.dismiss();
                            MainMenuActivity.this.startActivity(Performance);
                            break;

                        case R.string.title_Training:
                            Intent Training = (new Intent()).setClass(MainMenuActivity.this, TrainingActivity.class);
                            // Training, like Performance, keeps this activity alive underneath, so
                            // the dismiss is needed for the same reason.
                            progress.dismiss();
                            MainMenuActivity.this.startActivity(Training);
                            break;
                    }
                } catch (Exception ex) {
                    // Any failure while opening a screen is reported as a short toast that adds
                    // the exception message to the generic menu error text.
                    ex.getStackTrace();
                    Toast.makeText(MainMenuActivity.this.getBaseContext(), getString(R.string.MainMenu_Error) + ex.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }


    //region Popup
    public void showMessage() {

        //show message free.

        try {
            // The single Dialog created in onCreate is reused. Setting its content view on each
            // call replaces the layout, and with it the OK button, before the listener is attached
            // again.
            myDialog.setContentView(R.layout.layout_message_free);
            Button okPopUp = (Button) myDialog.findViewById(R.id.btnOk);
            okPopUp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    myDialog.dismiss();
                }
            });
            // A transparent window background lets the shape drawn by the message layout show
            // without the default dialog frame.
            myDialog.getWindow().setBackgroundDrawable(new
                    ColorDrawable(Color.TRANSPARENT));

            myDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
        //show message free
    }

    //endregion

    //region Evento botón de ayuda (?)

    public void clickHandler_help(View v) {
        try {
            // Only the help button starts TrainingActivity. Without finishing this activity, so
            // back returns to the menu.
            if (v.getId() == R.id.btnHelp) {
                Intent WatchTime = (new Intent()).setClass(MainMenuActivity.this, TrainingActivity.class);
                MainMenuActivity.this.startActivity(WatchTime);
            }

        } catch (Exception e) {
            e.printStackTrace();
            // A launch failure is passed to LogManager.MakeError with the help error string, in
            // addition to the stack trace.
            LogManager.MakeError(this, R.string.error_help, e, false);
        }
    }

    //endregion

    // region Evento del menu

    public void clickHandler(View v) {

        try {

            // Only the menu image button opens the popup. Its items are dispatched to
            // onMenuItemClick because this activity is registered as the listener.
            if (v.getId() == R.id.main_menu_ImgBtnMenu) {
                final PopupMenu popup = new PopupMenu(this, v);
                popup.setOnMenuItemClickListener(this);
                popup.inflate(R.menu.menu);
                popup.show();

            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The method has three exits: a dialog asking the user to enable location, a no-connection
     * dialog, or (with connectivity and permission) a launch of GeolocationService whose result
     * arrives in onActivityResult.
     */
    private void geoVisit() {
        //region geolocation
        boolean locationMode = false;
        boolean locationProviderEnabled = false;

        try {
            // Only LOCATION_MODE_HIGH_ACCURACY counts as enabled. Example: a device in
            // battery-saving mode gives a value other than HIGH_ACCURACY, so locationMode is false
            // and the enable-location dialog appears.
            int locationMode2 = Settings.Secure.getInt(this.getContentResolver(), Settings.Secure.LOCATION_MODE);
            locationMode = (locationMode2 == Settings.Secure.LOCATION_MODE_HIGH_ACCURACY);
        } catch (Exception ex) {
            ex.printStackTrace();
            // If the setting cannot be read, the mode check is treated as passed, so only the GPS
            // provider check below decides.
            locationMode = true;
        }

        LocationM = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        try {
            // If the provider query throws, locationProviderEnabled stays false, which leads to
            // the enable-location dialog.
            locationProviderEnabled = LocationM.isProviderEnabled(LocationManager.GPS_PROVIDER);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // Habilito el Geolocalización ?
        if (!locationProviderEnabled || locationMode == false) {
            // Both checks must pass. Either a disabled GPS provider or a mode other than high
            // accuracy shows this dialog instead of continuing.
            MainMenuActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    final AlertDialog mensaje = MessageCreator.MakeDialog(MainMenuActivity.this,
                            getString(R.string.msj_notice),
                            getString(R.string.MainMenu_EnaLocation),
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    // The settings screen is opened with request code 0.
                                    // onActivityResult does not look at request codes and acts
                                    // only on RESULT_OK with coordinate extras.
                                    startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), 0);
                                }
                            }, false).create();
                    mensaje.getWindow().setBackgroundDrawable(new
                            ColorDrawable(Color.TRANSPARENT));
                    mensaje.setOnShowListener(new DialogInterface.OnShowListener() {
                        @Override
                        public void onShow(DialogInterface arg0) {
                            mensaje.getButton(AlertDialog.BUTTON_NEUTRAL).setTextColor(Color.WHITE);
                        }
                    });
                    mensaje.show();
                }
            });
        } else {
            // A network connection is required before location is requested; without one, the
            // no-connection dialog is shown and the method returns.
            if (ConnectivityKit.VerifyConnection(this)) {
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                    //start activity geolocation.
                    Intent i = new Intent(this, GeolocationService.class);
                    // GeolocationService is launched with startActivityForResult. Its RESULT_OK
                    // intent must carry "latitude" and "longitude" string extras for
                    // onActivityResult to continue.
                    startActivityForResult(i, MY_PERMISSIONS_REQUEST_GEO);
                } else if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    try {
                        // The indefinite Snackbar stays until the user acts. Its action asks for
                        // fine location permission with MY_PERMISSIONS_REQUEST_GEO as the request
                        // code.
                        Snackbar.make(mLayout, getString(R.string.msj_permits),
                                Snackbar.LENGTH_INDEFINITE).setAction(getString(R.string.msj_acept_permits), new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                ActivityCompat.requestPermissions(MainMenuActivity.this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, MY_PERMISSIONS_REQUEST_GEO);
                            }
                        })
                                .setActionTextColor(Color.WHITE)
                                .show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else {
                MainMenuActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        final AlertDialog mensaje = MessageCreator.MakeDialog(MainMenuActivity.this,
                                MainMenuActivity.this.getString(R.string.app_name),
                                MainMenuActivity.this.getString(R.string.not_connection),
                                null, false).create();
                        mensaje.getWindow().setBackgroundDrawable(new
                                ColorDrawable(Color.TRANSPARENT));
                        mensaje.setOnShowListener(new DialogInterface.OnShowListener() {
                            @Override
                            public void onShow(DialogInterface arg0) {
                                mensaje.getButton(AlertDialog.BUTTON_NEUTRAL).setTextColor(Color.WHITE);
                            }
                        });
                        mensaje.show();
                    }
                });
                // Ends the close attempt with nothing saved; the user has to press the close-visit
                // button again once connected.
                return;
            }
        }

        //endregion
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result with RESULT_OK is treated as a location result, whichever request code
        // produced it. Cancelled or failed results do nothing.
        if (resultCode == RESULT_OK) {
            try {
                // The coordinates arrive as strings and are parsed here. Example: "19.5" becomes
                // 19.5. A missing extra or text that is not a number throws, so CloseVisit is not
                // called.
                latitude = Double.parseDouble(data.getStringExtra("latitude"));
                longitude = Double.parseDouble(data.getStringExtra("longitude"));
                CloseVisit();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    //endregion

    @Override
    public void onBackPressed() {
        // Back navigation always leads to the route screen rather than to whatever activity opened
        // this menu.
        super.onBackPressed();
        Intent Route = (new Intent()).setClass(MainMenuActivity.this, RouteActivity.class);
        MainMenuActivity.this.startActivity(Route);
        MainMenuActivity.this.finish();
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Handle item selection
        int cual = item.getItemId();
        // The user and an empty menuItem are prepared before the switch. Only the survey case uses
        // them, and the final user reference is captured by its runnable.
        final int userId = (new SharedPreferencesConfig(this)).getPreferenceInt("MyPreferences_GoAuditing2.0_234532_UserId");
        final Costumuser myuser = Facade_Costumuser.GetUser(this, userId);
        final menuItem _menuItem = new menuItem();


        switch (cual) {
            // Each popup option shows a confirmation first. Only the positive button of that
            // confirmation performs the navigation.
            case R.id.action_log_out:
                MainMenuActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        final AlertDialog mensaje = MessageCreator.MakeConfirm(MainMenuActivity.this,
                                getString(R.string.confirm_logout),
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        (new SharedPreferencesConfig(MainMenuActivity.this)).setPreference("MyPreferences_GoAuditing2.0_234532_SignIn", signout);
                                        Intent login = (new Intent()).setClass(MainMenuActivity.this, SignInActivity.class);
                                        MainMenuActivity.this.startActivity(login);
                                        MainMenuActivity.this.finish();
                                    }
                                }, null, false).create();
                        mensaje.getWindow().setBackgroundDrawable(new
                                ColorDrawable(Color.TRANSPARENT));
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
            case R.id.action_performance:
                MainMenuActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        final AlertDialog mensaje = MessageCreator.MakeConfirm(MainMenuActivity.this,
                                getString(R.string.menu_performance),
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {

                                        Intent performance = (new Intent()).setClass(MainMenuActivity.this, StorePerformanceActivity.class);
                                        MainMenuActivity.this.startActivity(performance);
                                        MainMenuActivity.this.finish();
                                    }
                                }, null, false).create();
                        mensaje.getWindow().setBackgroundDrawable(new
                                ColorDrawable(Color.TRANSPARENT));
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

                // The survey permit must exist for this user; a null result would throw at
                // getModule, and the popup would then show nothing.
                Permits mypermit = Facade_Permits.getbyModuleAndUser(this, userId, "MenuPrincipal/Encuestas");

                _menuItem.setCatalog(mypermit.getModule());
                _menuItem.setFree(mypermit.isFree());


                MainMenuActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        // && binds tighter than ||, so the confirm dialog shows when the user is
                        // not Free, or when the user is Free and the survey permit is free.
                        // Example: a Free user whose survey permit is not free gets showMessage
                        // instead.
                        if (_menuItem.isFree() && myuser.getAuditingFree().equals("Free") || !myuser.getAuditingFree().equals("Free")) {

                            final AlertDialog mensaje = MessageCreator.MakeConfirm(MainMenuActivity.this,
                                    getString(R.string.menu_survey),
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {

                                            Intent intent = new Intent().setClass(MainMenuActivity.this, MenuUserSurveyActivity.class);
                                            // The extra is passed unchanged to
                                            // MenuUserSurveyActivity, and this activity stays open
                                            // beneath it.
                                            intent.putExtra("routePerf", 1);

                                            MainMenuActivity.this.startActivity(intent);

                                        }
                                    }, null, false).create();
                            mensaje.getWindow().setBackgroundDrawable(new
                                    ColorDrawable(Color.TRANSPARENT));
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
            case R.id.action_sync:
                MainMenuActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        final AlertDialog mensaje = MessageCreator.MakeConfirm(MainMenuActivity.this,
                                MainMenuActivity.this.getString(R.string.confirm_goto_sync),
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        Intent sync = (new Intent()).setClass(MainMenuActivity.this, SynchronizationActivity.class);
                                        MainMenuActivity.this.startActivity(sync);
                                        // Sync and performance finish this activity after starting
                                        // their screen; settings and survey leave it on the back
                                        // stack.
                                        MainMenuActivity.this.finish();

                                    }
                                }, null, false).create();
                        mensaje.getWindow().setBackgroundDrawable(new
                                ColorDrawable(Color.TRANSPARENT));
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
            case R.id.action_settings:

                MainMenuActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        final AlertDialog mensaje = MessageCreator.MakeConfirm(MainMenuActivity.this,
                                getString(R.string.menu_settings),
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        Intent settings = (new Intent()).setClass(MainMenuActivity.this, SettingsActivity.class);
                                        // Settings opens on top of the menu without finishing it,
                                        // so back returns here.
                                        MainMenuActivity.this.startActivity(settings);

                                    }
                                }, null, false).create();
                        mensaje.getWindow().setBackgroundDrawable(new
                                ColorDrawable(Color.TRANSPARENT));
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


        }
        // Selection is always passed on to the base options handler, whichever case ran.
        return super.onOptionsItemSelected(item);
    }


    /**
     * Fetches the server date through Facade_WebServices using the first two parameters, parses it
     * and stores it as the visit's end time. The task reports true even when the fetch or parse
     * fails.
     */
    private class GetServerDateAsyncTask extends AsyncTask<String, String, Boolean> {
        @Override
        protected Boolean doInBackground(String... params) {

            try {
                String dateResponse = Facade_WebServices.getDateTime(params[0], params[1]);
                // The pattern quotes 'Z' as a literal character, so SimpleDateFormat reads the
                // time in the device's default time zone, not as UTC.
                Date serverDate = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'").parse(dateResponse);

                // The visit is reloaded by id before the end time is set, so the update writes
                // over the current database row rather than the field's copy.
                Visit visit2 = Facade_Visit.GetByID(MainMenuActivity.this, visit.getId());
                visit2.setEnd(serverDate);
                Facade_Visit.update(MainMenuActivity.this, visit2);

            } catch (Exception e) {
                e.printStackTrace();
            }

            return true;
        }
    }

    @Override
    protected void onStart() {
        // A journey that does not belong to today sends the user back to the route screen on every
        // start, including when the activity returns from another screen.
        super.onStart();
        //region Validate user

        Journey journey;
        Date date = new Date();
        try {
            // Journey id comes from preferences. If the journey is missing, the date access
            // throws, the catch swallows it and the menu stays open.
            journey = Facade_Journey.GetByID(this, (new SharedPreferencesConfig(this)).getPreferenceInt("MyPreferences_GoAuditing2.0_3343562_JourneyId"));
            String journey_date = Tools.ParserFormatter_DateToStringNotHour(journey.getDate());
            // Dates are compared as day-only strings. Example: a journey dated yesterday at 23:00
            // and a device time of today 08:00 give different strings, so RouteActivity opens.
            if (journey_date.equals(Tools.ParserFormatter_DateToStringNotHour(date))) {
                // mGoogleApiClient is checked for null before connect because, in this class,
                // nothing assigns it.
                if (mGoogleApiClient != null) {
                    mGoogleApiClient.connect();
                }
            } else {
                Intent route = (new Intent()).setClass(this, RouteActivity.class);
                MainMenuActivity.this.startActivity(route);
                MainMenuActivity.this.finish();
            }
        } catch (ParseException ex) {
            ex.printStackTrace();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        //endregion




    }

    //region Salida de visita

    protected void CloseVisit() {

        // Runs after onActivityResult has stored latitude and longitude. It loads the user and
        // store again from preferences, because the ticket needs the user's details and the range
        // check needs the store's.
        try {


            mUserLocal = Facade_Costumuser.GetUser(this, (new SharedPreferencesConfig(this)).getPreferenceInt("MyPreferences_GoAuditing2.0_234532_UserId"));
            myStore = Facade_Store.GetByID(this, (new SharedPreferencesConfig(this)).getPreferenceInt("MyPreferences_GoAuditing2.0_245600_StoreId"));
            // One timestamp serves both the visit end and the ticket, so both show the same time.
            date = new Date();

            // Stays true unless the store has a range and the user is outside it. In that case
            // saving moves into the confirm dialog's listener and the block below is skipped.
            boolean SaveVisit = true;

            // The range check applies only when the store has a positive max range and non-zero
            // coordinates. Example: a store with max range 0 closes without any distance check.
            if (myStore.getMaxRange() > 0 && myStore.getLongitude() != 0 && myStore.getLatitude() != 0) {
                //punto inicial
                Location locationA = new Location("punto A");
                locationA.setLatitude(myStore.getLatitude());
                locationA.setLongitude(myStore.getLongitude());
                //punto final
                Location locationB = new Location("punto B");
                locationB.setLatitude(latitude);
                locationB.setLongitude(longitude);
                //distancia
                distance = locationA.distanceTo(locationB);
                if (distance > myStore.getMaxRange()) {
                    SaveVisit = false;
                    String msj = getString(R.string.alert_CheckOut_geo_p1) + " " + myStore.getName() + " " + getString(R.string.alert_CheckOut_geo_p2);
                    // Confirming the out-of-range dialog still closes the visit, but first records
                    // a GeolocationExecute row describing how far outside the range the user was.
                    final AlertDialog.Builder mensaje = MessageCreator.MakeConfirm(MainMenuActivity.this, msj, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            try {

                                //region creación de geolocalización

                                GeolocationExecute geolocationExecute = new GeolocationExecute();
                                // The ids come from the visit, while the range and store
                                // coordinates come from the store row loaded in this call.
                                geolocationExecute.setVisitId(visit.getId());
                                geolocationExecute.setStoreId(visit.getStoreId());
                                geolocationExecute.setUserId(visit.getUserId());
                                // The type "End" marks this row as recorded at visit exit.
                                geolocationExecute.setType("End");
                                geolocationExecute.setMaxRange(myStore.getMaxRange());
                                // distance is read from the field, so it is the value computed
                                // before the dialog opened.
                                geolocationExecute.setOutRange(distance);
                                geolocationExecute.setStorelatitude(myStore.getLatitude());
                                geolocationExecute.setStorelongitude(myStore.getLongitude());
                                geolocationExecute.setActuallatitude(latitude);
                                geolocationExecute.setActuallongitude(longitude);

                                Facade_GeolocationExecute.save(MainMenuActivity.this, geolocationExecute);
                                //endregion


                                visit.setEnd(date);
                                // The visit is marked Finished with the current end point;
                                // ExitVisitAsync then routes straight to the route screen if
                                // closing is attempted again.
                                visit.setStatusVisit(Visit.StatusVisit.Finished);
                                visit.setLatitudEnd(latitude);
                                visit.setLongitudEnd(longitude);

                                Facade_Visit.update(MainMenuActivity.this, visit);

                                // execute() uses AsyncTask's default serial executor. The journey
                                // sync starts after the visit row is updated, so it can pick up
                                // the finished visit.
                                SaveVisitAsync s = new SaveVisitAsync();
                                s.execute();
                                // When the user's ShowTicket flag is 1, the ticket popup's button
                                // is the only path back to the route screen; with any other value
                                // the route screen opens immediately.
                                if (mUserLocal.getShowTicket() == 1) {
                                    AlertDialog dialog2 = null;
                                    dialog2 = MessageCreator.MakePopupTicket(MainMenuActivity.this, new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                            Intent Route = (new Intent()).setClass(MainMenuActivity.this, RouteActivity.class);
                                            MainMenuActivity.this.startActivity(Route);
                                            MainMenuActivity.this.finish();
                                        }
                                    }, new Ticket(getString(R.string.ticket_title_end), mUserLocal.getEmployer(),
                                            mUserLocal.getPersonName() + " " + mUserLocal.getParentalLastName() + " " + mUserLocal.getMaternalLastName(),
                                            mUserLocal.getName(), mUserLocal.getKey(), mUserLocal.getEmail(), myStore.getName(), Tools.ParserFormatter_DateTimeToString(date))).create();
                                    // Asks the window to show the soft keyboard when the ticket
                                    // popup opens.
                                    dialog2.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
                                    // Unlike the other dialogs, the ticket gets a white background
                                    // rather than a transparent one.
                                    dialog2.getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
                                    dialog2.show();
                                } else {
                                    Intent route = (new Intent()).setClass(MainMenuActivity.this, RouteActivity.class);
                                    MainMenuActivity.this.startActivity(route);
                                    MainMenuActivity.this.finish();
                                }

                            } catch (Exception ex) {

                                ex.printStackTrace();
                            }
                        }
                    }, null, false);
                    // The mensajes field makes calls alternate while the dialog is showing. A call
                    // with no dialog showing creates and shows the out-of-range dialog; a call while
                    // it is showing dismisses it and clears the field without showing a new one.
                    if (mensajes == null || !mensajes.isShowing()) {
                        mensajes = mensaje.create();
                        mensajes.getWindow().setBackgroundDrawable(new
                                ColorDrawable(Color.TRANSPARENT));

                        mensajes.setOnShowListener(new DialogInterface.OnShowListener() {
                            @Override
                            public void onShow(DialogInterface arg0) {
                                mensajes.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.WHITE);
                                mensajes.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.WHITE);
                            }
                        });
                        mensajes.show();
                        mensajes.show();
                    } else {
                        mensajes.dismiss();
                        mensajes = null;
                    }
                }
            }

            // The in-range path, or the case with no range configured, saves directly, with the
            // same steps as the confirm listener apart from the geolocation record.
            if (SaveVisit) {


                visit.setEnd(date);
                visit.setStatusVisit(Visit.StatusVisit.Finished);
                visit.setLatitudEnd(latitude);
                visit.setLongitudEnd(longitude);

                // The local visit row is updated before SaveVisitAsync runs, so the sync sees the
                // Finished status and end coordinates.
                Facade_Visit.update(this, visit);
                SaveVisitAsync s = new SaveVisitAsync();
                s.execute();

                if (mUserLocal.getShowTicket() == 1) {
                    AlertDialog dialog = null;
                    dialog = MessageCreator.MakePopupTicket(MainMenuActivity.this, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            Intent Route = (new Intent()).setClass(MainMenuActivity.this, RouteActivity.class);
                            MainMenuActivity.this.startActivity(Route);
                            MainMenuActivity.this.finish();

                        }

                    }, new Ticket(getString(R.string.ticket_title_end), mUserLocal.getEmployer(),
                            mUserLocal.getPersonName() + " " + mUserLocal.getParentalLastName() + " " + mUserLocal.getMaternalLastName(),
                            mUserLocal.getName(), mUserLocal.getKey(), mUserLocal.getEmail(), myStore.getName(), Tools.ParserFormatter_DateTimeToString(date))).create();

                    dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
                    dialog.show();
                } else {
                    Intent intent = (new Intent()).setClass(MainMenuActivity.this, RouteActivity.class);
                    MainMenuActivity.this.startActivity(intent);
                    MainMenuActivity.this.finish();
                }
            }
        } catch (Exception ex) {
            // Any failure while closing dismisses the progress dialog shared with the menu click
            // handler and leaves the visit as it was.
            progress.dismiss();
            ex.printStackTrace();
        }
    }
    //endregion

    class ExitVisitAsync extends AsyncTask<String, String, Boolean> {

        /**
         * Runs off the UI thread, so every dialog goes through runOnUiThread. It chooses one of
         * four outcomes: go straight to the route screen, show a mock-location warning, show a
         * validation refusal, or ask for confirmation and then start geoVisit.
         */
        @Override
        protected Boolean doInBackground(String... params) {
            try {

                // Reloads the visit into the shared field so that getFakeGPS and CloseVisit work
                // with the current database state.
                visit = Facade_Visit.GetByID(MainMenuActivity.this, (new SharedPreferencesConfig(MainMenuActivity.this)).getPreferenceInt("MyPreferences_GoAuditing2.0_3343452_VisitId"));

                // An already finished visit skips every check and goes back to the route screen.
                if (visit.getStatusVisit() == Visit.StatusVisit.Finished) {
                    MainMenuActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ProgressDialog progress = MessageCreator.MakeProgress(MainMenuActivity.this, getString(R.string.MainMenu_FinishingVisit), false);
                            progress.show();
                        }
                    });
                    Intent intent = (new Intent()).setClass(MainMenuActivity.this, RouteActivity.class);
                    MainMenuActivity.this.startActivity(intent);
                    MainMenuActivity.this.finish();
                } else {
                    // getFakeGPS returns an empty string when it finds no suspect apps and the
                    // mock setting is "0". Any other result is a message that stops the close.
                    ApiGPS = getFakeGPS();

                    if (!ApiGPS.equals("")) {
                        MainMenuActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                final AlertDialog mensaje = MessageCreator.MakeDialog(MainMenuActivity.this,
                                        getString(R.string.StartVisit_BlackList_Alert),
                                        ApiGPS,
                                        new DialogInterface.OnClickListener() {
                                            // The dialog button does nothing extra; the user has
                                            // to deal with the listed apps or setting and press
                                            // close again.
                                            public void onClick(DialogInterface dialog, int which) {
                                            }
                                        }, false).create();
                                mensaje.getWindow().setBackgroundDrawable(new
                                        ColorDrawable(Color.TRANSPARENT));
                                mensaje.setOnShowListener(new DialogInterface.OnShowListener() {
                                    @Override
                                    public void onShow(DialogInterface arg0) {
                                        mensaje.getButton(AlertDialog.BUTTON_NEUTRAL).setTextColor(Color.WHITE);
                                    }
                                });
                                mensaje.show();
                            }
                        });

                    } else {
                        //validar salida con formato
                        ValidateResult mValidateResult = Facade_Visit.ValidateCloseVisit(MainMenuActivity.this,
                                (new SharedPreferencesConfig(MainMenuActivity.this)).getPreferenceInt("MyPreferences_GoAuditing2.0_3343452_VisitId"),
                                (new SharedPreferencesConfig(MainMenuActivity.this)).getPreferenceInt("MyPreferences_GoAuditing2.0_245600_StoreId"),
                                (new SharedPreferencesConfig(MainMenuActivity.this)).getPreferenceInt("MyPreferences_GoAuditing2.0_234532_UserId"));

                        // A failed validation blocks the close only when the
                        // Constant_ValidateVisit string resource equals "1". Example: a failed
                        // validation with the constant set to "0" still reaches the confirmation
                        // dialog.
                        if (!mValidateResult.getIsCorrect() && MainMenuActivity.this.getString(R.string.Constant_ValidateVisit).equals("1")) {
                            MainMenuActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    final AlertDialog mensaje = MessageCreator.MakeDialogs(MainMenuActivity.this,
                                            getString(R.string.msj_notice),
                                            getString(R.string.MainMenu_notpossible_EndVisit) + mValidateResult.getResult(),
                                            null, false).create();
                                    mensaje.getWindow().setBackgroundDrawable(new
                                            ColorDrawable(Color.TRANSPARENT));
                                    mensaje.setOnShowListener(new DialogInterface.OnShowListener() {
                                        @Override
                                        public void onShow(DialogInterface arg0) {
                                            mensaje.getButton(AlertDialog.BUTTON_NEUTRAL).setTextColor(Color.WHITE);
                                        }
                                    });
                                    mensaje.show();
                                }
                            });
                        } else {
                            MainMenuActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    final AlertDialog mensaje = MessageCreator.MakeConfirm(MainMenuActivity.this,
                                            getString(R.string.MainMenu_Ask_EndVisit),
                                            new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, int which) {
                                                    try {

                                                        // The confirm button already runs on the UI thread,
                                                        // so geoVisit runs immediately.
                                                        MainMenuActivity.this.runOnUiThread(new Runnable() {
                                                            @Override
                                                            public void run() {
                                                                //region geolocation
                                                                geoVisit();
                                                                //endregion
                                                            }
                                                        });


                                                    } catch (Exception ex) {
                                                        ex.printStackTrace();
                                                    }
                                                }
                                            }, null, false).create();
                                    mensaje.getWindow().setBackgroundDrawable(new
                                            ColorDrawable(Color.TRANSPARENT));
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
                        }
                    }
                }
                // Returns true once a dialog or navigation has been posted, and null when an
                // exception was caught. Nothing reads the task's result.
                return true;
            } catch (Exception ex) {
                ex.printStackTrace();
                return null;
            }
        }
    }

    /**
     * Sends today's journeys through Facade_Journey after a visit closes. Failures are only
     * printed, and the result is always null.
     */
    private class SaveVisitAsync extends AsyncTask<String, String, Visit> {

        @Override
        protected Visit doInBackground(String... params) {


            List<Journey> journeys = null;
            try {
                // Two separate new Date() calls are used. Both fall on the same day unless the
                // task runs exactly across midnight.
                journeys = Facade_Journey.GetjourneysSync(MainMenuActivity.this, new Date());
                Facade_Journey.SendInfo(MainMenuActivity.this, new Date(), journeys);

            } catch (Exception ex) {
                ex.printStackTrace();
            }

            return null;

        }
    }

    /**
     * Builds the warning shown when closing a visit is blocked. It first looks for installed apps
     * that request mock-location permission and whose package names match keywords; failing that,
     * it checks the device's mock location setting; otherwise it returns an empty string.
     */
    private String getFakeGPS() {
        // Keywords are matched as substrings of the package name in their given form, in lower
        // case and in upper case. Example: "com.example.mockroute" contains "mock", the lower-case
        // form of "Mock".
        String[] FAKEAPP = {
                "Gps", "Fake", "Ubicación", "Ubicacion", "Fly",
                "False", "Falsa", "Simulador", "Mock", "Simulator", "Falso", "Changer"};

        List<String> packageList = new ArrayList<>();
        String r = "";
        boolean gps_pro_enabled = false;
        boolean fakeFlagSearch = false;
        int countBlack = 0;

        String Wellcome = getString(R.string.StartVisit_BlackList_p1);
        String WhatConfig = getString(R.string.StartVisit_BlackList_p2);
        String ClicInfo = getString(R.string.StartVisit_BlackList_p3);
        String Result = getString(R.string.StartVisit_CheckOut);
        //Validate GPS
        gps_pro_enabled = !Settings.Secure.getString(getContentResolver(), "mock_location").equals("0");

        //END Validate GPS

        String fab = Build.MANUFACTURER;
        PackageManager packageManager = getPackageManager();
        List<ApplicationInfo> applications = packageManager.getInstalledApplications(PackageManager.GET_META_DATA);

        for (ApplicationInfo applicationInfo : applications) {
            try {
                int Start = applicationInfo.packageName.indexOf(fab);

                if (Start == 0 || Start < 0) { //starts with the manufacturer or doesn't contain it
                    // GET_PERMISSIONS fills requestedPermissions. Packages that request no
                    // permissions have it null and are skipped by the check below.
                    PackageInfo packageInfo = packageManager.getPackageInfo(applicationInfo.packageName, PackageManager.GET_PERMISSIONS);

                    // Get Permissions
                    String[] requestedPermissions = packageInfo.requestedPermissions;

                    if (requestedPermissions != null) {
                        for (int i = 0; i < requestedPermissions.length; i++) {

                            // This app's own package is excluded even when it requests
                            // mock-location permission.
                            if (requestedPermissions[i].equals("android.permission.ACCESS_MOCK_LOCATION")
                                    && !applicationInfo.packageName.equals(getPackageName())) {

                                for (int a = 0; a <= FAKEAPP.length - 1; a++) {
                                    if (applicationInfo.packageName.contains(FAKEAPP[a]) ||
                                            applicationInfo.packageName.contains(FAKEAPP[a].toLowerCase()) ||
                                            applicationInfo.packageName.contains(FAKEAPP[a].toUpperCase())) {
                                        // fakeFlagSearch is set once any keyword matches and is
                                        // not reset within the loop.
                                        fakeFlagSearch = true;
                                    }
                                }
                                if (fakeFlagSearch) {
                                    ApplicationInfo appInfo = null;
                                    appInfo = packageManager.getApplicationInfo(applicationInfo.packageName, 0);
                                    String appName = null;
                                    // The human-readable label is what gets listed to the user,
                                    // not the package name.
                                    appName = (String) (appInfo != null ? packageManager.getApplicationLabel(appInfo) : "(unknown)");
                                    packageList.add(appName);
                                    // countBlack counts the added labels, and it alone decides
                                    // below whether app names are reported.
                                    countBlack++;

                                }


                            }
                        }
                    }

                }
            } catch (PackageManager.NameNotFoundException e) {
                // Only NameNotFoundException is caught, so a package that disappears during the
                // scan is skipped and the scan continues.
                e.printStackTrace();
            }

        }

        // Named apps take precedence over the mock setting. Example: one suspect app with the
        // setting at "0" still produces the app-list message.
        if (countBlack > 0) {
            String _blackApps = TextUtils.join(", ", packageList);
            r = Wellcome + " " + _blackApps + " " + ClicInfo + " " + Result;
            // Each detection is logged with type "End" and the current visit's ids, which relies
            // on ExitVisitAsync having loaded visit just before.
            Facade_LogMobile.SaveAPkFakeGPS(this, _blackApps, "End", visit.getId(), visit.getStoreId());
        } else if (gps_pro_enabled) {
            r = WhatConfig + " " + ClicInfo + " " + Result;
            // When only the setting gives it away, a fixed text is logged in place of app names.
            Facade_LogMobile.SaveAPkFakeGPS(this, "No se pudo obtener el nombre de la aplicación que esta falseando la ubicación", "End", visit.getId(), visit.getStoreId());
        }


        return r;
    }

    public boolean isSystemPackage(ResolveInfo resolveInfo) {
        // Tests the FLAG_SYSTEM bit of the resolved activity's application flags. Example: flags
        // containing FLAG_SYSTEM give a non-zero AND result and return true.
        return ((resolveInfo.activityInfo.applicationInfo.flags &
                ApplicationInfo.FLAG_SYSTEM) != 0) ? true : false;
    }
}
