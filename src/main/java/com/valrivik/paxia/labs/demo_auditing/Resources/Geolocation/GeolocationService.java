/*
 * Obtains one device position for the activity that started it, hands it back in a result intent,
 * then finishes. onCreate reads the "Type" extra and calls geoVisit. geoVisit either starts a
 * Google API client with periodic high-accuracy fused-location updates, or returns at once with
 * "0.0" coordinates when GPS is off or not in high-accuracy mode. The connection callback and each
 * location update go to Close, which counts its calls in numberIntent and decides when to stop
 * updates, disconnect and finish. Every result it sets is RESULT_OK, with latitude and longitude
 * as strings, so callers can tell a failure only by the "0.0" values.
 */
package com.valrivik.paxia.labs.demo_auditing.Resources.Geolocation;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Toast;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.valrivik.paxia.labs.demo_auditing.R;
import com.valrivik.paxia.labs.demo_auditing.Resources.MessageCreator;
import com.valrivik.paxia.labs.demo_auditing.Resources.SharedPreferencesConfig;

public class GeolocationService extends Activity implements
        GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener, LocationListener {
    private ProgressDialog progress;
    protected GoogleApiClient mGoogleApiClient;
    protected Location mLastLocation;

    /**
     * Set in onCreate from the application context, and used by onLocationChanged to open the
     * shared preferences.
     */
    private static Context context;
    /**
     * Milliseconds between requested updates. FATEST_INTERVAL is the fastest rate accepted, and
     * UPDATES caps the request at five updates, after which it expires.
     */
    private static int UPDATE_INTERVAL = 5000;
    private static final int PLAY_SERVICES_RESOLUTION_REQUEST = 1000;

    private static int FATEST_INTERVAL = 2000;
    private static int UPDATES = 5;
    private LocationRequest mLocationRequest;
    private boolean mRequestingLocationUpdates = false;

    protected LocationManager LocationM;
    /**
     * Counts calls to Close since geoVisit reset it to 0. Close finishes on the third call if a
     * last location exists, otherwise on the fourth call.
     */
    protected int numberIntent;
    /**
     * Last position as "latitude longitude", saved to preferences by onLocationChanged; it keeps
     * this default text until an update arrives.
     */
    public String Coordenadas = "Sin Coordenadas";
    public String Type;
    private View mLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_toast2);
        this.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        context = getApplicationContext();

        //Extras
        Type = getIntent().getStringExtra("Type");

        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        geoVisit();
    }

    private synchronized void buildGoogleApiClient() {
        mGoogleApiClient = new GoogleApiClient.Builder(this)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(LocationServices.API).build();
    }

    private void geoVisit(){

        // Treated as active when the location mode cannot be read
        boolean isGPSActive = true;
        try {
            int modeActive = Settings.Secure.getInt(this.getContentResolver(),
                    Settings.Secure.LOCATION_MODE);
            // Only high-accuracy mode counts as active, so battery-saving or device-only modes
            // lead to the "0.0" result below.
            isGPSActive = (modeActive == Settings.Secure.LOCATION_MODE_HIGH_ACCURACY);
        } catch (Exception ex){
            ex.printStackTrace();
        }

        LocationM = (LocationManager) this.getSystemService(Context.LOCATION_SERVICE);
        // Both checks must pass; otherwise no client is built and the activity finishes at once.
        if(LocationM.isProviderEnabled(LocationManager.GPS_PROVIDER) && isGPSActive) {
            try {
                numberIntent = 0;
                buildGoogleApiClient();
                if (mGoogleApiClient != null) {
                    mGoogleApiClient.connect();
                }
                // Runs right after connect() starts, before the client is connected. The flag
                // becomes true here so onConnected requests updates again once connected, and any
                // failure from this early request is caught inside startLocationUpdates.
                togglePeriodicLocationUpdates();
            }
            catch (Exception ex){
                ex.printStackTrace();
                MessageCreator.MakeToast(this,getString(R.string.StartVisit_noGet_location)).show();
            }
        }
        else {
            if(mGoogleApiClient != null && mGoogleApiClient.isConnected()) {
                stopLocationUpdates();
                mGoogleApiClient.disconnect();
            }

            // This fallback omits the "type" extra that Close adds.
            Intent returnIntent = new Intent();
            returnIntent.putExtra("latitude","0.0");
            returnIntent.putExtra("longitude","0.0");
            setResult(Activity.RESULT_OK, returnIntent);
            finish();
        }
    }

    private void togglePeriodicLocationUpdates() {
        // The flag flips on each call, so a second call stops the updates started by the first.
        if (!mRequestingLocationUpdates) {
            // Starting the location updates
            mRequestingLocationUpdates = true;
            // Creating the location request to start fetching the location updates periodically
            createLocationRequest();
            startLocationUpdates();
        } else {
            // Stopping the location updates
            mRequestingLocationUpdates = false;
            stopLocationUpdates();
        }
    }

    @Override
    public void onConnected(Bundle bundle) {
        if (mRequestingLocationUpdates) {
            createLocationRequest();
            startLocationUpdates();
        }

        // Reads the cached fix; the Close call that follows is the first one after geoVisit,
        // making numberIntent 1.
        mLastLocation = LocationServices.FusedLocationApi.getLastLocation(mGoogleApiClient);
        Close();
    }


    protected void startLocationUpdates() {

        try{
            // Needs mLocationRequest built by createLocationRequest first. This activity is the
            // listener, so fixes arrive in onLocationChanged.
            LocationServices.FusedLocationApi.requestLocationUpdates(
                    mGoogleApiClient, mLocationRequest, this);
        }
        catch (Exception ex){
            ex.printStackTrace();
        }

    }

    protected void stopLocationUpdates() {

        try {
            LocationServices.FusedLocationApi.removeLocationUpdates(
                    mGoogleApiClient, this);

        }
        catch (Exception ex){
            ex.printStackTrace();
        }
    }

    @Override
    public void onLocationChanged(Location location) {

        // assign the new location
        mLastLocation = location;
        // For example, 19.43 and -99.13 become "19.43 -99.13".
        Coordenadas = location.getLatitude() + " " + location.getLongitude();
        SharedPreferencesConfig spc = new SharedPreferencesConfig(context);
        // Saved on every update, before Close decides whether to finish.
        spc.setPreference("MyPreferences_GoAuditing2.0_234575_coordinate", Coordenadas);

        // Close rereads the last location from the fused API rather than using this parameter.
        Close();
    }

    protected void createLocationRequest() {

        mLocationRequest = new LocationRequest();
        mLocationRequest.setInterval(UPDATE_INTERVAL);
        mLocationRequest.setFastestInterval(FATEST_INTERVAL);
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        // Five updates are enough for Close, which needs at most four calls including the one from
        // onConnected.
        mLocationRequest.setNumUpdates(UPDATES);
    }

    @Override
    public void onConnectionSuspended(int cause) {
        // Reconnecting leads to onConnected again, which requests updates and calls Close,
        // advancing numberIntent.
        if (mGoogleApiClient != null) {
            mGoogleApiClient.connect();
        }
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult result) {

        try {
            if(mGoogleApiClient != null && mGoogleApiClient.isConnected()) {
                stopLocationUpdates();
                mGoogleApiClient.disconnect();
            }
            // Same "0.0" fallback as in geoVisit, also without "type".
            Intent returnIntent = new Intent();
            returnIntent.putExtra("latitude","0.0");
            returnIntent.putExtra("longitude","0.0");
            setResult(Activity.RESULT_OK, returnIntent);
            finish();
        }
        catch (Exception ex){
            ex.printStackTrace();
            Toast.makeText(this, "Problema al Localizar", Toast.LENGTH_LONG).show();
        }

    }

    private boolean checkPlayServices() {
        int resultCode = GooglePlayServicesUtil
                .isGooglePlayServicesAvailable(this);
        if (resultCode != ConnectionResult.SUCCESS) {
            if (GooglePlayServicesUtil.isUserRecoverableError(resultCode)) {
                GooglePlayServicesUtil.getErrorDialog(resultCode, this,
                        PLAY_SERVICES_RESOLUTION_REQUEST).show();
            } else {
                Toast.makeText(getApplicationContext(),
                        "This device is not supported.", Toast.LENGTH_LONG)
                        .show();
                finish();
            }
            return false;
        }
        return true;
    }

    @Override
    protected void onStart() {
        // onCreate builds the client before onStart runs, so on the first start this connect
        // follows the one in geoVisit.
        if (mGoogleApiClient != null) {
            mGoogleApiClient.connect();
        }
        super.onStart();
    }

    @Override
    protected void onStop() {
        // Disconnecting drops the location updates; onStart reconnects, and onConnected restarts
        // them while mRequestingLocationUpdates is still true.
        if (mGoogleApiClient != null && mGoogleApiClient.isConnected()) {
            mGoogleApiClient.disconnect();
        }
        super.onStop();
    }

    private void Close(){
        try {
            numberIntent++;
            mLastLocation = LocationServices.FusedLocationApi.getLastLocation(mGoogleApiClient);
            // Trace: onConnected makes numberIntent 1, the first update makes it 2 and the second
            // makes it 3. If a last location exists at that point, the real coordinates are
            // returned.
            if (mLastLocation != null && numberIntent>2) {
                Intent returnIntent = new Intent();
                double lati = mLastLocation.getLatitude();
                double longi = mLastLocation.getLongitude();

                if(mGoogleApiClient != null && mGoogleApiClient.isConnected()) {
                    stopLocationUpdates();
                    mGoogleApiClient.disconnect();
                }

                // Coordinates go back as strings via String.valueOf, matching the "0.0" strings of
                // the fallbacks.
                returnIntent.putExtra("latitude",  String.valueOf(mLastLocation.getLatitude()));
                returnIntent.putExtra("longitude", String.valueOf(mLastLocation.getLongitude()));

                // Echoes the "Type" extra read in onCreate; it is null if none was sent.
                returnIntent.putExtra("type",Type);
                setResult(Activity.RESULT_OK, returnIntent);
                finish();
            }
            else if(numberIntent> 3){
                // No location available: return default coordinates
                Intent returnIntent = new Intent();

                if(mGoogleApiClient != null && mGoogleApiClient.isConnected()) {
                    stopLocationUpdates();
                    mGoogleApiClient.disconnect();
                }

                // Reached on the fourth call when no last location exists, for example on the
                // third update after connection.
                returnIntent.putExtra("latitude","0.0");
                returnIntent.putExtra("longitude","0.0");
                returnIntent.putExtra("type",Type);
                setResult(Activity.RESULT_OK, returnIntent);
                finish();
            }
        }
        catch (Exception ex){
            // Errors are only printed; numberIntent has already advanced, so a later call can
            // still finish.
            ex.printStackTrace();
        }
    }
}
