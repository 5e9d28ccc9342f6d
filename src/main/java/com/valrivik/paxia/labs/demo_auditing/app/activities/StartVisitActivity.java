/*
 * Runs the start of a store visit as a chain of asynchronous callbacks. onCreate shows a progress
 * dialog and either goes straight to the location screen or asks for fine location first. The
 * permission result or the location result then calls SyncStore, which queues the partial product
 * and exhibition downloads. Those tasks report back through the public errorOccurred and error
 * fields, sendMessageError and OpenStore, so this activity is the state they share. OpenStore
 * writes the start data to the visit in SQLite, may record an out-of-range start, keeps the visit
 * and store ids in preferences and moves to the main menu.
 */
package com.valrivik.paxia.labs.demo_auditing.app.activities;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.valrivik.paxia.labs.demo_auditing.R;
import com.valrivik.paxia.labs.demo_auditing.Resources.Geolocation.GeolocationService;
import com.valrivik.paxia.labs.demo_auditing.Resources.Log.LogManager;
import com.valrivik.paxia.labs.demo_auditing.Resources.MessageCreator;
import com.valrivik.paxia.labs.demo_auditing.Resources.SharedPreferencesConfig;
import com.valrivik.paxia.labs.demo_auditing.Resources.Sync_Partial.Exhibitions.ExhibitionsSync;
import com.valrivik.paxia.labs.demo_auditing.Resources.Sync_Partial.StoreProducts.StoreProductsSync;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.GeolocationExecute;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.Store;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.Visit;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_GeolocationExecute;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_Store;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_Visit;

import java.util.Date;

/**
 * Starts the visit of a route store: takes the position, refreshes the store's products and
 * exhibitions from the web service, then opens the store (OpenStore) in the main menu.
 */
public class StartVisitActivity extends Activity {
    /**
     * Used both as the permission request code and as the request code for GeolocationService.
     * Neither callback checks the code, so any result that reaches them continues the flow.
     */
    public static final int MY_PERMISSIONS_REQUEST_GEO = 1;

    // Shared with the Sync_Partial steps: a failed step sets them and the later steps skip.
    public boolean errorOccurred = false;
    /**
     * Set by a failing step together with errorOccurred, and shown as the body of the alert in
     * sendMessageError.
     */
    public String error;

    /**
     * The three intent ids default to 0 when an extra is missing. mUserID is filled from
     * preferences instead.
     */
    private int mVisitID, mStoreID, mJourneyID, mUserID;
    /**
     * Start position. It stays 0.0 when the permission is refused, the location screen does not
     * return RESULT_OK, or parsing fails. OpenStore copies it onto the visit.
     */
    private Double latitude = 0.0;
    private Double longitude = 0.0;
    /**
     * Shown from onCreate until OpenStore dismisses it on success, or sendMessageError dismisses
     * it on a step error.
     */
    private ProgressDialog progress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Same extras as the no-visit screen, which is started from the same route row.
        mVisitID = getIntent().getIntExtra("VisitId", 0);
        mStoreID = getIntent().getIntExtra("StoreId", 0);
        mJourneyID = getIntent().getIntExtra("JourneyId", 0);
        // The user id comes from the stored user-id preference, not from the intent, so the sync
        // steps work for the signed-in user.
        mUserID = (new SharedPreferencesConfig(this)).getPreferenceInt("MyPreferences_GoAuditing2.0_234532_UserId");

        progress = MessageCreator.MakeProgress(this, getString(R.string.msj_getInformation), false);
        progress.show();

        // When the permission is already granted, no prompt appears and the location screen starts
        // at once. Otherwise onRequestPermissionsResult picks up the flow.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            getLocation();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, MY_PERMISSIONS_REQUEST_GEO);
        }
    }

    private void getLocation() {
        // Started for a result, so its answer comes back through onActivityResult, which always
        // ends in SyncStore.
        Intent i = new Intent(this, GeolocationService.class);
        i.putExtra("Type", "Start");
        startActivityForResult(i, MY_PERMISSIONS_REQUEST_GEO);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Without the permission the visit starts without a position, as when no fix is found.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            getLocation();
        } else {
            // Covers a refusal and also an empty result array, which the length check sends here.
            // The visit continues with latitude and longitude at 0.0.
            SyncStore();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // GeolocationService answers "0.0" for both when it has no fix.
        if (resultCode == RESULT_OK && data != null) {
            try {
                // Each value is parsed on its own. If latitude parses and longitude throws,
                // latitude keeps the new value and longitude stays 0.0. A missing extra makes
                // parseDouble throw, and that is caught below.
                latitude = Double.parseDouble(data.getStringExtra("latitude"));
                longitude = Double.parseDouble(data.getStringExtra("longitude"));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Runs for every result, including a cancelled location screen, so the visit always goes
        // on to the sync.
        SyncStore();
    }

    /**
     * Products first, then exhibitions: the tasks run one after another, so a failure in the
     * products step stops the exhibitions fetch, and only the exhibitions chain opens the store.
     */
    private void SyncStore() {
        // The fields are set before execute, since the task reads them when it runs. mActivity is
        // how the task reaches errorOccurred, error, sendMessageError and OpenStore.
        StoreProductsSync storeProductsSync = new StoreProductsSync();
        storeProductsSync.mActivity = this;
        storeProductsSync.mStoreID = mStoreID;
        storeProductsSync.mUserID = mUserID;
        storeProductsSync.execute();

        // Configured exactly like the products task, with the same store and user. It is queued
        // right after it.
        ExhibitionsSync exhibitionsSync = new ExhibitionsSync();
        exhibitionsSync.mActivity = this;
        exhibitionsSync.mStoreID = mStoreID;
        exhibitionsSync.mUserID = mUserID;
        exhibitionsSync.execute();
    }

    /**
     * Called from the sync steps' background threads; shows the error and returns to the route.
     */
    public void sendMessageError() {
        // The progress dialog is dismissed before the alert is built, all on the UI thread,
        // because the caller is a worker thread. The null check guards a call that arrives before
        // onCreate created it.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (progress != null)
                    progress.dismiss();
                // The text comes from the shared error field set by the failing step. The dialog's
                // only listener sends the user back to the route and finishes this screen, so a
                // visit is not opened after an error.
                final AlertDialog mensaje = MessageCreator.MakeDialog(StartVisitActivity.this,
                        getString(R.string.msj_alert), error,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                startActivity(new Intent().setClass(StartVisitActivity.this, RouteActivity.class));
                                finish();
                            }
                        }, false).create();
                mensaje.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                mensaje.setOnShowListener(new DialogInterface.OnShowListener() {
                    @Override
                    public void onShow(DialogInterface arg0) {
                        // Buttons exist only once the dialog is shown, so the text colour is set
                        // inside the show listener.
                        mensaje.getButton(AlertDialog.BUTTON_NEUTRAL).setTextColor(Color.WHITE);
                    }
                });
                mensaje.show();
            }
        });
    }

    /**
     * Puts the visit in progress with its start time and position, keeps the visit and store for
     * the visit screens and opens the main menu. A failed step has already shown its error.
     */
    public void OpenStore() {
        // A step that failed has already set errorOccurred and shown its alert. Returning here
        // keeps that alert as the only way out.
        if (errorOccurred)
            return;
        try {
            // A visit id with no row makes the status call below throw. The catch then reports it
            // through LogManager instead of opening the menu.
            Visit visit = Facade_Visit.GetByID(this, mVisitID);
            // Reopening a visit in progress keeps its first start.
            if (visit.getStatusVisit() != Visit.StatusVisit.InProgress) {
                Date date = new Date();
                visit.setStart(date);
                visit.setLatitudStart(latitude);
                visit.setLongitudStart(longitude);
                // The real order is worked out from the planned order within this journey. Like
                // the start time and position, it is written only on the first start.
                visit.setOrderReal(Facade_Visit.GetRealOrder(this, visit.getOrderPlanned(), mJourneyID));
                visit.setStatusVisit(Visit.StatusVisit.InProgress);
                // The visit is updated before SaveOutOfRange. If the out-of-range record then
                // fails, the start is already saved, but the preferences below are not written.
                Facade_Visit.update(this, visit);
                SaveOutOfRange(visit);
            }

            SharedPreferencesConfig pref = new SharedPreferencesConfig(this);
            // These are the keys the visit screens read. StorePerformanceActivity reads the store
            // id under this same key.
            pref.setPreference("MyPreferences_GoAuditing2.0_3343452_VisitId", mVisitID);
            pref.setPreference("MyPreferences_GoAuditing2.0_245600_StoreId", mStoreID);

            // Dismissed only on success. A failure above reaches the catch with the progress
            // dialog still shown.
            progress.dismiss();
            startActivity(new Intent().setClass(this, MainMenuActivity.class));
            finish();
        } catch (Exception ex) {
            ex.printStackTrace();
            LogManager.MakeError(this, R.string.error_show, ex, true);
        }
    }

    /**
     * Mirror of the check-out record: a start farther from the store than its MaxRange keeps a
     * "Start" geolocation with both points and the distance.
     */
    private void SaveOutOfRange(Visit visit) throws Exception {
        Store myStore = Facade_Store.GetByID(this, mStoreID);
        // No distance is measured when the store is unknown, when its range is not positive, or
        // when either store coordinate is exactly 0.
        if (myStore == null || myStore.getMaxRange() <= 0 || myStore.getLongitude() == 0 || myStore.getLatitude() == 0)
            return;
        Location locationA = new Location("punto A");
        locationA.setLatitude(myStore.getLatitude());
        locationA.setLongitude(myStore.getLongitude());
        Location locationB = new Location("punto B");
        locationB.setLatitude(latitude);
        locationB.setLongitude(longitude);
        // Location.distanceTo returns metres as a float, and that value is compared directly with
        // MaxRange. Example: with MaxRange 150, a distance of 212.7 stores a record with OutRange
        // 212.7. A distance of exactly 150.0 stores nothing, because the test is strictly greater.
        float distance = locationA.distanceTo(locationB);
        if (distance > myStore.getMaxRange()) {
            GeolocationExecute geolocationExecute = new GeolocationExecute();
            geolocationExecute.setVisitId(visit.getId());
            geolocationExecute.setStoreId(visit.getStoreId());
            geolocationExecute.setUserId(visit.getUserId());
            // Tagged "Start", the same type value this screen sends to GeolocationService.
            geolocationExecute.setType("Start");
            geolocationExecute.setMaxRange(myStore.getMaxRange());
            geolocationExecute.setOutRange(distance);
            geolocationExecute.setStorelatitude(myStore.getLatitude());
            geolocationExecute.setStorelongitude(myStore.getLongitude());
            geolocationExecute.setActuallatitude(latitude);
            geolocationExecute.setActuallongitude(longitude);
            Facade_GeolocationExecute.save(this, geolocationExecute);
        }
    }
}
