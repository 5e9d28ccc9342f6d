/*
 * Wraps one private SharedPreferences file, opened through the application context, with string
 * and int setters and getters. The public constants are the key names callers pass in, and one
 * instance serves as a thin handle over the stored values.
 */
package com.valrivik.paxia.labs.demo_auditing.Resources;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferencesConfig {

    private Context mContext;
    private SharedPreferences mPreferences;
    public static final String namePreferences = "MyPreferences_GoAuditing2.0_234532_File";
    public static final String pref_start_process_geo = "MyPreferences_GoAuditing2.0_234577_start_process_geo";
    public static final String pref_start_process_geo1 = "MyPreferences_GoAuditing2.0_234577_start_process_geo";
    public static final String pref_url_WSOperation = "MyPreferences_GoAuditing2.0_234532_WSOperation";
    public static final String pref_ProfileType = "MyPreferences_GoAuditing2.0_187932_ProfileType";
    public static final String pref_signin = "MyPreferences_GoAuditing2.0_234532_SignIn";
    public static final String pref_userID = "MyPreferences_GoAuditing2.0_234532_UserId";
    public static final String pref_StoreID = "MyPreferences_GoAuditing2.0_245600_StoreId";
    public static final String pref_VisitID = "MyPreferences_GoAuditing2.0_3343452_VisitId";
    public static final String pref_JourneyID = "MyPreferences_GoAuditing2.0_3343562_JourneyId";
    public static final String pref_coordinate = "MyPreferences_GoAuditing2.0_234575_coordinate";
    public static final String pref_special_visit = "MyPreferences_GoAuditing2.0_234572_special_visit";

    public SharedPreferencesConfig(Context context){
        mContext = context;
        if(mPreferences == null){
            // The file is looked up by name, so every instance reads and writes the same stored
            // values.
            mPreferences = mContext.getApplicationContext().getSharedPreferences(namePreferences, Context.MODE_PRIVATE);
        }
    }

    /**
     * Writes one string key synchronously with commit; true is returned whenever the preferences
     * object exists, whatever commit reports.
     */
    public boolean setPreference(String att, String value){
        if(mPreferences != null){
            SharedPreferences.Editor editor = mPreferences.edit();
            editor.putString(att,value);
            editor.commit();
            return  true;
        }
        return false;
    }

    /**
     * Stores under the same key space as the string setter, so a key written as an int must be
     * read with getPreferenceInt, since reading it as a string throws ClassCastException.
     */
    public boolean setPreference(String att, int value){
        if(mPreferences != null){
            SharedPreferences.Editor editor = mPreferences.edit();
            editor.putInt(att,value);
            editor.commit();
            return  true;
        }
        return false;
    }

    /**
     * Returns null both when the key is absent and when the preferences object is missing.
     */
    public String getPreference(String att){
        String dataInput = null;
        if(mPreferences != null){
            dataInput = mPreferences.getString(att,null);
        }
        return dataInput;
    }
    /**
     * Returns 0 for an absent key, so a stored 0 cannot be told apart from no value.
     */
    public int getPreferenceInt(String att){
        int dataInputInt = 0;
        if(mPreferences != null){
            dataInputInt = mPreferences.getInt(att,0);
        }
        return dataInputInt;
    }

}
