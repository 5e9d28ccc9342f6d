/*
 * Robolectric tests of the route screen and the flows started from it: listing today's stores,
 * adding a store, recording a no-visit reason with a photo, the camera's photo hand-back, and
 * starting a visit from a GPS position. Each test runs against the web service started by the ws
 * rule, after signedInWithRoute("Prod"). They use fields and helpers inherited from RouteTestBase
 * such as journeyId, context, USER, idle and visitOf. A flow is driven by building an activity,
 * taking the Intent it started from its shadow, building the next activity from that Intent, and
 * passing results back with receiveResult. Assertions then read the local SQLite facades and
 * preferences.
 */
package com.valrivik.paxia.labs.demo_auditing.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.ContextMenu;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.Spinner;

import com.valrivik.paxia.labs.demo_auditing.R;
import com.valrivik.paxia.labs.demo_auditing.Resources.Camera.CameraActivity;
import com.valrivik.paxia.labs.demo_auditing.Resources.Geolocation.GeolocationService;
import com.valrivik.paxia.labs.demo_auditing.Resources.SharedPreferencesConfig;
import com.valrivik.paxia.labs.demo_auditing.Resources.Sync_Partial.StoreProducts.StoreProductsSync;
import com.valrivik.paxia.labs.demo_auditing.WebServiceStandInRule;
import com.valrivik.paxia.labs.demo_auditing.app.activities.AddStoreActivity;
import com.valrivik.paxia.labs.demo_auditing.app.activities.MainMenuActivity;
import com.valrivik.paxia.labs.demo_auditing.app.activities.NoVisitActivity;
import com.valrivik.paxia.labs.demo_auditing.app.activities.RouteActivity;
import com.valrivik.paxia.labs.demo_auditing.app.activities.StartVisitActivity;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.MotiveNoVisit;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.MotiveNoVisitExecute;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.MotiveNoVisitType;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.StoreProduct;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.Visit;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_MotiveNoVisit;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_MotiveNoVisitExecute;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_MotiveNoVisitType;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_StoreProducts;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.util.Collections;

public class RouteTest extends RouteTestBase {
    /**
     * Starts the web service on the default data before each test and stops it after; one test
     * below restarts it through restartWithout.
     */
    @Rule
    public WebServiceStandInRule ws = new WebServiceStandInRule();

    @Before
    public void route() throws Exception {
        signedInWithRoute("Prod");
    }

    private ExpandableListView storesOf(Activity route) {
        return (ExpandableListView) route.findViewById(R.id.elvRoute);
    }

    /** Taps the route's first store and picks an option: 1 start the visit, 2 no visit. */
    private Intent optionForFirstStore(int option) {
        RouteActivity route = Robolectric.buildActivity(RouteActivity.class).setup().get();
        ExpandableListView stores = storesOf(route);
        // Group 0, child 0 is the first store; performItemClick needs the flat list position of
        // that row, hence the packed-position conversion.
        stores.performItemClick(null, stores.getFlatListPosition(ExpandableListView.getPackedPositionForChild(0, 0)), 0);
        idle();
        ((Spinner) ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.spnRouteOptions)).setSelection(option);
        idle();
        return shadowOf(route).getNextStartedActivity();
    }

    @Test
    public void routeListsTodaysStores() {
        RouteActivity route = Robolectric.buildActivity(RouteActivity.class).setup().get();

        ExpandableListView stores = storesOf(route);
        // The sample route has stores 11 and 12 in group 0 and none in group 1, where added stores
        // appear (see addedStoreAppearsOnRoute); opening the route also stores the journey id in
        // preferences.
        assertEquals(2, stores.getExpandableListAdapter().getChildrenCount(0));
        assertEquals(0, stores.getExpandableListAdapter().getChildrenCount(1));
        assertEquals(journeyId, new SharedPreferencesConfig(context).getPreferenceInt("MyPreferences_GoAuditing2.0_3343562_JourneyId"));
    }

    @Test
    public void addedStoreAppearsOnRoute() throws Exception {
        // AddStoreActivity receives the journey id as the TodayJourney extra.
        Intent open = new Intent(context, AddStoreActivity.class).putExtra("TodayJourney", journeyId);
        AddStoreActivity addStore = Robolectric.buildActivity(AddStoreActivity.class, open).setup().get();
        ((Spinner) addStore.findViewById(R.id.retailer_spinner)).setSelection(1);
        // Each selection is idled so its handling has run before the next spinner or the search
        // reads it.
        idle();
        ((Spinner) addStore.findViewById(R.id.format_spinner)).setSelection(1);
        idle();
        addStore.findViewById(R.id.btnSearchStore).performClick();
        ListView found = (ListView) addStore.findViewById(R.id.lvstores);
        // Three stores match the chosen retailer and format in the sample data.
        assertEquals(3, found.getAdapter().getCount());

        // Long-press "add" on the third store, Súper Norte Reforma, and confirm.
        final ContextMenu.ContextMenuInfo row = new AdapterView.AdapterContextMenuInfo(found, 2, 2);
        addStore.onContextItemSelected(new RoboMenuItem(111) {
            @Override
            public ContextMenu.ContextMenuInfo getMenuInfo() {
                return row;
            }
        });
        idle();
        // The store is added only after the confirmation dialog's positive button is pressed.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();

        RouteActivity route = Robolectric.buildActivity(RouteActivity.class).setup().get();
        // The added store appears in group 1, and its store id 13 belongs to the third search
        // result.
        assertEquals(1, storesOf(route).getExpandableListAdapter().getChildrenCount(1));
        Visit added = (Visit) storesOf(route).getExpandableListAdapter().getChild(1, 0);
        assertEquals(13, added.getStoreId());
    }

    @Test
    public void noVisitReasonWithPhotoIsStored() throws Exception {
        // Motive type 1 and motive 5 under it are inserted so that each no-visit spinner has an
        // entry to pick at position 1.
        MotiveNoVisitType type = new MotiveNoVisitType();
        type.setId(1);
        type.setMotiveTypeName("Tienda cerrada");
        type.setEnabled(1);
        Facade_MotiveNoVisitType.insertAll(context, Collections.singletonList(type));
        MotiveNoVisit motive = new MotiveNoVisit();
        motive.setId(5);
        motive.setMotiveTypeId(1);
        motive.setMotiveName("Inventario");
        motive.setEnabled(1);
        Facade_MotiveNoVisit.insertAll(context, Collections.singletonList(motive));
        // Gives the external storage directory 100000 blocks, all free and available, for any
        // StatFs query the no-visit flow makes.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 100000, 100000);

        Intent open = optionForFirstStore(2);
        assertEquals(NoVisitActivity.class.getName(), open.getComponent().getClassName());

        NoVisitActivity noVisit = Robolectric.buildActivity(NoVisitActivity.class, open).setup().get();
        ((Spinner) noVisit.findViewById(R.id.activity_No_visit_motiveTypes)).setSelection(1);
        idle();
        ((Spinner) noVisit.findViewById(R.id.activity_No_visit_motive)).setSelection(1);
        idle();
        noVisit.findViewById(R.id.btnCamera).performClick();
        Intent camera = shadowOf(noVisit).getNextStartedActivity();
        assertEquals(CameraActivity.class.getName(), camera.getComponent().getClassName());

        // An 8×8 PNG in the app's files directory is the picture returned under the Address extra,
        // the same extra CameraActivity returns (see cameraHandsBackThePhotoFile).
        File picture = new File(context.getFilesDir(), "picture.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(noVisit).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("Address", picture.getAbsolutePath()));
        noVisit.findViewById(R.id.btnMotiveSave).performClick();
        idle();

        // The reason is looked up by store and journey. It must carry motive 5 and non-empty image
        // bytes, and store 11's visit must now be Unvisited.
        MotiveNoVisitExecute stored = Facade_MotiveNoVisitExecute.getByStoreID(context, 11, journeyId);
        assertEquals(5, stored.getMotiveId());
        assertNotNull(stored.getImage());
        assertTrue(stored.getImage().length > 0);
        assertEquals(Visit.StatusVisit.Unvisited, visitOf(11).getStatusVisit());
    }

    @Test
    public void cameraHandsBackThePhotoFile() throws Exception {
        // Camera permission is granted before setup, so CameraActivity starts the capture intent
        // during setup.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        CameraActivity camera = Robolectric.buildActivity(CameraActivity.class).setup().get();
        Intent capture = shadowOf(camera).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());

        // The camera app writes the picture through the URI it was given.
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (OutputStream out = context.getContentResolver().openOutputStream(output)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The capture result carries no Intent, as the picture was already written to
        // EXTRA_OUTPUT; the activity must then return a decodable file path and finish.
        shadowOf(camera).receiveResult(capture, Activity.RESULT_OK, null);

        assertEquals(Activity.RESULT_OK, shadowOf(camera).getResultCode());
        String address = shadowOf(camera).getResultIntent().getStringExtra("Address");
        assertNotNull(BitmapFactory.decodeFile(address));
        assertTrue(camera.isFinishing());
    }

    @Test
    public void startingVisitOpensMainMenuWithVisitStored() throws Exception {
        Intent open = optionForFirstStore(1);
        assertEquals(StartVisitActivity.class.getName(), open.getComponent().getClassName());

        // The position comes from GeolocationService over the device's GPS.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager gps = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // Location and the GPS provider are enabled on the shadow LocationManager so
        // GeolocationService can receive the simulated fixes.
        shadowOf(gps).setLocationEnabled(true);
        shadowOf(gps).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        StartVisitActivity start = Robolectric.buildActivity(StartVisitActivity.class, open).setup().get();
        Intent locate = shadowOf(start).getNextStartedActivity();
        assertEquals(GeolocationService.class.getName(), locate.getComponent().getClassName());
        GeolocationService geo = Robolectric.buildActivity(GeolocationService.class, locate).setup().get();
        idle();
        // Two fixes, the update interval apart.
        for (int i = 0; i < 2; i++) {
            // The main looper is advanced 6 seconds before each fix, and each fix is stamped with
            // the clock values at the moment it is simulated.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
            Location fix = new Location(LocationManager.GPS_PROVIDER);
            fix.setLatitude(19.4352);
            fix.setLongitude(-99.1412);
            fix.setTime(System.currentTimeMillis());
            fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
            shadowOf(gps).simulateLocation(fix);
            idle();
        }
        // GeolocationService has finished after the second fix; its result code and Intent are
        // passed to StartVisitActivity by hand through receiveResult.
        assertTrue(geo.isFinishing());
        shadowOf(start).receiveResult(locate, shadowOf(geo).getResultCode(), shadowOf(geo).getResultIntent());
        idle();

        Intent menu = shadowOf(start).getNextStartedActivity();
        assertEquals(MainMenuActivity.class.getName(), menu.getComponent().getClassName());
        Visit visit = visitOf(11);
        // Store 11's visit is in progress, starts at the fix's latitude, and its visit id and
        // store id are kept in preferences.
        assertEquals(Visit.StatusVisit.InProgress, visit.getStatusVisit());
        assertEquals(19.4352, visit.getLatitudStart(), 1e-6);
        assertNotNull(visit.getStart());
        SharedPreferencesConfig pref = new SharedPreferencesConfig(context);
        assertEquals(visit.getId(), pref.getPreferenceInt("MyPreferences_GoAuditing2.0_3343452_VisitId"));
        assertEquals(11, pref.getPreferenceInt("MyPreferences_GoAuditing2.0_245600_StoreId"));
        // The store's products came from the web service.
        assertEquals(2, Facade_StoreProducts.GetByStore(context, 11).size());
    }

    @Test
    public void aFailedProductFetchAtTheVisitStartKeepsTheStoresProducts() throws Exception {
        // One product is stored locally for store 11 before the service is restarted without
        // GetStoreProducts, so that operation answers with an error.
        StoreProduct stored = new StoreProduct();
        stored.setStoreId(11);
        stored.setProductId(1001);
        stored.setProductStoreEnabled(1);
        Facade_StoreProducts.add(context, stored);
        ws.restartWithout("GetStoreProducts");
        StartVisitActivity start = Robolectric.buildActivity(StartVisitActivity.class, optionForFirstStore(1)).setup().get();

        // StoreProductsSync is run directly against the started visit, with its fields set by
        // hand, so the failed fetch can be observed.
        StoreProductsSync products = new StoreProductsSync();
        products.mActivity = start;
        products.mStoreID = 11;
        products.mUserID = USER;
        products.execute();
        idle();

        // The failure is flagged on the activity, and the earlier product is still stored, so the
        // count stays 1.
        assertTrue(start.errorOccurred);
        assertEquals(1, Facade_StoreProducts.GetByStore(context, 11).size());
    }
}
