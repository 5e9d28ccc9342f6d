/*
 * A lazily created singleton that reads and writes a single long in the preference file named by
 * SharedPreferencesConfig.namePreferences. It reaches that file through
 * ApplicationContextProvider's context, so callers need not pass a context.
 */
package com.valrivik.paxia.labs.demo_auditing.Resources;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the time measured by the time-motion chronometer in the app's preference file: a positive
 * value is the running chronometer's base, zero or less the offset of a paused one.
 */
public class SharedPreferenceManager {
    private static final String pref_time_spent = "MyPreferences_GoAuditing2.0_234580_TimeSpentOnLevel";
    private static SharedPreferenceManager mInstance;

    public static SharedPreferenceManager instance() {
        if (mInstance == null) {
            // Created on the first call; every later call returns the same object.
            mInstance = new SharedPreferenceManager();
        }
        return mInstance;
    }

    private SharedPreferences getPreferences() {
        return ApplicationContextProvider.getContext().getSharedPreferences(SharedPreferencesConfig.namePreferences, Context.MODE_PRIVATE);
    }

    public void persistTimeSpentOnLevel(long time) {
        // commit blocks until the value is written. When nothing has been stored yet,
        // getTimeSpentOnLevel returns 0.
        getPreferences().edit().putLong(pref_time_spent, time).commit();
    }

    public long getTimeSpentOnLevel() {
        return getPreferences().getLong(pref_time_spent, 0L);
    }
}
