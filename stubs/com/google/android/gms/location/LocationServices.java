// Stand-in for Google Play services' LocationServices: the API token for GoogleApiClient and the fused location
// provider, here served by the framework LocationManager.
package com.google.android.gms.location;

public class LocationServices {
    public static final Object API = new Object();
    public static final FusedLocationProviderApi FusedLocationApi = new FusedLocationProviderApi();
}
