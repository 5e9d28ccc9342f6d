/*
 * Multidex-enabled application base class that passes its context through LocaleManager.setLocale,
 * both when the base context is attached and again on each configuration change.
 */
package com.valrivik.paxia.labs.demo_auditing.Resources;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.util.Log;

import com.valrivik.paxia.labs.demo_auditing.R;



public class App extends android.support.multidex.MultiDexApplication {

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(LocaleManager.setLocale(base));
        // getString needs an attached base context, so this log must stay after the super call.
        Log.d (getString(R.string.TAG), "attachBaseContext");
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Called on the application itself; the returned context is discarded here, unlike in
        // attachBaseContext.
        LocaleManager.setLocale(this);
        Log.d (getString(R.string.TAG), "onConfigurationChanged: " + newConfig.locale.getLanguage());

    }

}
