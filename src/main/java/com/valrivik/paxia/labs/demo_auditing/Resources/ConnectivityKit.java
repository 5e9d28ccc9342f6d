/*
 * Reports whether the activity's context has an active, connected network, and returns false when
 * no network is active.
 */
package com.valrivik.paxia.labs.demo_auditing.Resources;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class ConnectivityKit {
    public static Boolean VerifyConnection(Activity activity) {
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when there is no default network, so the null check
        // must come first.
        boolean isConnected = activeNetwork != null && activeNetwork.isConnected();
        if (!isConnected) {
            return false;
        } else {
            return true;
        }
    }
}
