/*
 * Saves and loads user profile rows in the SQLite table "Profile", keyed by the userID column.
 * insert asks Facade_Profile.GetByID whether the user already has a row and then either calls
 * update or inserts all sixteen columns. getProfilebyId queries the rows for one user and hands
 * the cursor to GetItemProfile, which builds the Profile and closes the cursor. A static mContext
 * is set by getInstance on its first call and replaced by insert and update.
 */
package com.valrivik.paxia.labs.demo_auditing.data.repositories.sqlite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.valrivik.paxia.labs.demo_auditing.data.entities.Process.Profile;
import com.valrivik.paxia.labs.demo_auditing.data.repositories.SQLiteHelper;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_Profile;

public class Repository_Profile {

    /**
     * Holds null until getInstance, insert or update assigns it. insert and update open the
     * database through it, while delete and getProfilebyId use their own parameter.
     */
    private static Context mContext;
    private static Repository_Profile mSelfInstance = null;
    /**
     * Creates the single instance on first use. Only that first call's context is stored; later
     * calls return the same object and ignore their argument.
     */
    public static Repository_Profile getInstance(Context context)
    {
        if (mSelfInstance == null){
            mSelfInstance = new Repository_Profile();
            mContext = context;
        }
        return mSelfInstance;
    }
    /**
     * Upsert by userID: when the facade finds the user, the result is update's changed-row count;
     * otherwise it is the new rowid, or -1 if the insert fails. The long is narrowed to int. An
     * exception is printed and leaves res at 0 when it happens before either write.
     */
    public int insert(Context context, Profile profile){
        mContext = context;
        long res = 0;
        try
        {
            Profile modelo = Facade_Profile.GetByID(mContext, profile.getUserID());
            if (modelo != null){
                res = update(mContext, profile);
            }else{
                // The column keys, including "longitud" and "latitiud", must match the names in
                // getProfilebyId's column array, or the insert fails or leaves the stored values
                // unreadable.
                ContentValues values = new ContentValues();
                values.put("personid", profile.getPersonID());
                values.put("userID", profile.getUserID());
                values.put("username", profile.getUserName());
                values.put("avatar", profile.getAvatar());
                values.put("email_principal", profile.getMailContactPrincipal());
                values.put("email_personal", profile.getMailContactPersonal());
                values.put("phone_principal", profile.getPhoneContactPrincipal());
                values.put("phone_emergency", profile.getPhoneContactEmergency());
                values.put("emergency_name", profile.getPhoneContactEmergencyName());
                values.put("datebirth", profile.getPersonBirthDate());
                values.put("address_street", profile.getAddressStreet());
                values.put("external_number", profile.getAddressExternalNumber());
                values.put("internal_number", profile.getAddressInternalNumber());
                values.put("longitud", profile.getAddressLongitude());
                values.put("latitiud", profile.getAddressLatitude());
                values.put("boroughid", profile.getBoroughID());

                res = SQLiteHelper.getDatabase(mContext).insert("Profile", null, values);
            }
        } catch (Exception w){
            w.printStackTrace();
        }
        return (int) res;
    }

    /**
     * Builds the values for the row whose userID matches and returns how many rows changed, which
     * is 0 when the user has no row. It stores its context into the shared mContext before
     * writing.
     */
    public long update(Context context, Profile profile){
        mContext = context;
        ContentValues values = new ContentValues();
        if (String.valueOf(profile.getPersonID()) != null){
            values.put("personid", profile.getPersonID());}

        if (String.valueOf(profile.getUserID()) != null){
            values.put("userID", profile.getUserID());}

        if (String.valueOf(profile.getUserName()) != null){
            values.put("username", profile.getUserName());}

        if (String.valueOf(profile.getAvatar()) != null){
            values.put("avatar", profile.getAvatar());}

        if (String.valueOf(profile.getMailContactPrincipal()) != null){
            values.put("email_principal", profile.getMailContactPrincipal());}

        if (String.valueOf(profile.getMailContactPersonal()) != null){
            values.put("email_personal", profile.getMailContactPersonal());}

        if (String.valueOf(profile.getPhoneContactPrincipal()) != null){
            values.put("phone_principal", profile.getPhoneContactPrincipal());}

        if (String.valueOf(profile.getPhoneContactEmergency()) != null){
            values.put("phone_emergency", profile.getPhoneContactEmergency());}

        if (String.valueOf(profile.getPhoneContactEmergencyName()) != null){
            values.put("emergency_name", profile.getPhoneContactEmergencyName());}

        if (String.valueOf(profile.getPersonBirthDate()) != null){
            values.put("datebirth", profile.getPersonBirthDate());}

        if (String.valueOf(profile.getAddressStreet()) != null){
            values.put("address_street", profile.getAddressStreet());}

        if (String.valueOf(profile.getAddressExternalNumber()) != null){
            values.put("external_number", profile.getAddressExternalNumber());}

        if (String.valueOf(profile.getAddressInternalNumber()) != null){
            values.put("internal_number", profile.getAddressInternalNumber());}

        if (String.valueOf(profile.getAddressLongitude()) != null){
            values.put("longitud", profile.getAddressLongitude());}

        if (String.valueOf(profile.getAddressLatitude()) != null){
            values.put("latitiud", profile.getAddressLatitude());}

        if (String.valueOf(profile.getBoroughID()) != null){
            values.put("boroughid", profile.getBoroughID());}

        // The row is selected by userID, passed as text, so the userID column written above keeps
        // the same value.
        return SQLiteHelper.getDatabase(mContext).update("Profile", values, "userID =? ", new String[]{String.valueOf(profile.getUserID())});
    }


    /**
     * Deletes the user's row by userID and returns the number of rows removed.
     */
    public int delete(Context context, Profile profile){
        return SQLiteHelper.getDatabase(context).delete("Profile", "userID =? ", new String[]{String.valueOf(profile.getUserID())});
    }


    /**
     * Reads all sixteen columns for one userID. The result is null when no row matches.
     */
    public Profile getProfilebyId(Context context, int userID)throws Exception{
        String columns[] = new String[]{"personid", "userID", "username", "avatar", "email_principal", "email_personal", "phone_principal", "phone_emergency", "emergency_name", "datebirth", "address_street", "external_number", "internal_number", "longitud", "latitiud", "boroughid"};
        String selection = "userID =? ";
        String[] selectionArgs = {String.valueOf(userID)};
        Cursor cursor = SQLiteHelper.getDatabase(context).query("Profile", columns, selection, selectionArgs, null, null, null);
        return GetItemProfile(cursor);
    }
    /**
     * Walks the cursor from its first row. Each row replaces itemProfile, so with several rows for
     * one userID the last one read is returned. Street numbers are read as ints, coordinates as
     * strings and the avatar as a blob. The cursor is closed before returning, so callers must not
     * reuse it.
     */
    private Profile GetItemProfile(Cursor cursor) throws Exception{
        cursor.moveToFirst();
        Profile itemProfile = null;
        while (!cursor.isAfterLast())
        {
            itemProfile = new Profile();
            itemProfile.setPersonID(cursor.getInt(cursor.getColumnIndex("personid")));
            itemProfile.setUserID(cursor.getInt(cursor.getColumnIndex("userID")));
            itemProfile.setUserName(cursor.getString(cursor.getColumnIndex("username")));
            itemProfile.setAvatar(cursor.getBlob(cursor.getColumnIndex("avatar")));
            itemProfile.setMailContactPrincipal(cursor.getString(cursor.getColumnIndex("email_principal")));
            itemProfile.setMailContactPersonal(cursor.getString(cursor.getColumnIndex("email_personal")));
            itemProfile.setPhoneContactPrincipal(cursor.getString(cursor.getColumnIndex("phone_principal")));
            itemProfile.setPhoneContactEmergency(cursor.getString(cursor.getColumnIndex("phone_emergency")));
            itemProfile.setPhoneContactEmergencyName(cursor.getString(cursor.getColumnIndex("emergency_name")));
            itemProfile.setPersonBirthDate(cursor.getString(cursor.getColumnIndex("datebirth")));
            itemProfile.setAddressStreet(cursor.getString(cursor.getColumnIndex("address_street")));
            itemProfile.setAddressExternalNumber(cursor.getInt(cursor.getColumnIndex("external_number")));
            itemProfile.setAddressInternalNumber(cursor.getInt(cursor.getColumnIndex("internal_number")));
            itemProfile.setAddressLongitude(cursor.getString(cursor.getColumnIndex("longitud")));
            itemProfile.setAddressLatitude(cursor.getString(cursor.getColumnIndex("latitiud")));
            itemProfile.setBoroughID(cursor.getInt(cursor.getColumnIndex("boroughid")));
            cursor.moveToNext();
        }
        cursor.close();
        return itemProfile;
    }

}
