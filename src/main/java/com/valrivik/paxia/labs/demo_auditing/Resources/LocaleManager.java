/*
 * Reads or stores the chosen language code and pushes it into both Locale.setDefault and the given
 * context's resource configuration. setNewLocale writes the preference first and then reuses
 * setLocale, so both paths apply the language in the same way.
 */
package com.valrivik.paxia.labs.demo_auditing.Resources;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.preference.PreferenceManager;

import com.valrivik.paxia.labs.demo_auditing.R;

import java.util.Locale;

/**
 * Applies the language chosen in settings, stored in the default preferences under
 * pref_key_language, to a context's resources and to the default locale that the web service
 * calls send as "language".
 */
public class LocaleManager {

    /**
     * With no stored language the context keeps the device's language. The context is updated in
     * place and returned, so it serves both attachBaseContext and a later reapply.
     */
    public static Context setLocale(Context context) {
        String language = PreferenceManager.getDefaultSharedPreferences(context)
                .getString(context.getString(R.string.pref_key_language), null);
        if (language == null) {
            return context;
        }
        // The code is a bare language such as "es" or "en", the values SettingsActivity stores.
        Locale locale = new Locale(language);
        Locale.setDefault(locale);
        Resources resources = context.getResources();
        // A copy is edited and then applied, so the live configuration is never changed halfway;
        // only this context's resources are updated.
        Configuration config = new Configuration(resources.getConfiguration());
        config.setLocale(locale);
        resources.updateConfiguration(config, resources.getDisplayMetrics());
        return context;
    }

    public static Context setNewLocale(Context context, String language) {
        // commit writes synchronously, so the value is stored before setLocale reads it back from
        // the same preferences.
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString(context.getString(R.string.pref_key_language), language).commit();
        return setLocale(context);
    }
}
