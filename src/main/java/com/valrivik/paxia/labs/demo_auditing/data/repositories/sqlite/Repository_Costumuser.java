/*
 * Stores and reads Costumuser records in the local SQLite table "Costumuser". Writes copy entity
 * getters into ContentValues, and reads copy cursor columns back into setters. Every operation
 * gets its database from SQLiteHelper.getDatabase with a Context. UpdateProfile,
 * UpdateProfile_notconnection and delete use the static mContext instead of a parameter, so
 * getInstance, Insert or UpdatePasswordRecovery must have run first. Dates go through Tools as
 * text both ways, and status is kept as an enum ordinal that a switch turns back into an
 * AuthorizationLevel. The username/password lookup skips rows that password recovery has flagged,
 * and most other writes find their row by id.
 */
package com.valrivik.paxia.labs.demo_auditing.data.repositories.sqlite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.valrivik.paxia.labs.demo_auditing.Resources.Tools;
import com.valrivik.paxia.labs.demo_auditing.data.entities.webservice.Costumuser;
import com.valrivik.paxia.labs.demo_auditing.data.entities.webservice.Costumuser.AuthorizationLevel;
import com.valrivik.paxia.labs.demo_auditing.data.repositories.SQLiteHelper;

import java.text.ParseException;
import java.util.Date;

public class Repository_Costumuser {
    /**
     * Built on the first getInstance call and returned unchanged on every later call.
     */
    private static Repository_Costumuser mSelfInstance;
    /**
     * Shared by all instances and read by the methods that take no Context. It is written by
     * getInstance only on the first call, and by Insert and UpdatePasswordRecovery on every call.
     */
    private static Context mContext;

    /**
     * Lazily creates the single repository. The Context given on any later call is ignored,
     * because the assignment sits inside the null check.
     */
    public static Repository_Costumuser getInstance(Context args) {
        if (mSelfInstance == null) {
            mSelfInstance = new Repository_Costumuser();
            mContext = args;
        }
        return mSelfInstance;
    }

    /**
     * Builds one ContentValues row holding every persisted field and inserts it. It also replaces
     * the shared mContext with objContext, so later calls that use mContext go to this Context's
     * database. It declares Exception because the Tools date formatter can throw ParseException.
     */
    public int Insert(Context objContext, Costumuser Costumuser) throws Exception {
        mContext = objContext;
        ContentValues cv = new ContentValues();
        cv.put("id", Costumuser.getId());
        cv.put("name", Costumuser.getName());
        cv.put("userPassword", Costumuser.getPassword());
        cv.put("securepassword", Costumuser.getSecure_password());
        cv.put("passwordDays", Costumuser.getPassword_days());
        cv.put("passwordDaysToExpire", Costumuser.getDaysToExpire());
        cv.put("enabled", Costumuser.getUserEnabled());
        // Stored as the enum's ordinal. Get, GetUser and getItem decode it with a switch over 0, 1
        // and 2, so any other stored number leaves the status unset on read.
        cv.put("status", Costumuser.getEstatus().ordinal());
        cv.put("personId", Costumuser.getPersonId());
        cv.put("goRetailId", Costumuser.getGoRetailId());
        cv.put("personname", Costumuser.getPersonName());
        cv.put("parentalLastName", Costumuser.getParentalLastName());
        cv.put("maternalLastName", Costumuser.getMaternalLastName());
        cv.put("address", Costumuser.getAddress());
        cv.put("street", Costumuser.getStreet());
        cv.put("addressexternalnumber", Costumuser.getExternalNumber());
        cv.put("addressinternalnumber", Costumuser.getInternalNumber());
        cv.put("postalcode", Costumuser.getPostalcode());
        cv.put("boroughid", Costumuser.getBoroughid());
        cv.put("phone", Costumuser.getPhone());
        cv.put("email", Costumuser.getEmail());
        cv.put("personalemail", Costumuser.getPersonalEmail());
        cv.put("emergencyname", Costumuser.getEmergencyName());
        cv.put("emergencyphone", Costumuser.getEmergencyPhone());
        cv.put("personEnabled", Costumuser.getPersonEnabled());
        cv.put("PassChange", Costumuser.getPassChange());
        // A boolean value; Android's ContentValues binds it as integer 1 or 0. Get reads it back
        // as true only when the column text is exactly "1".
        cv.put("termsConditions", Costumuser.isTermsConditions());
        cv.put("auditingFree", Costumuser.getAuditingFree());
        cv.put("organizationalstructure", Costumuser.getOrganizationalStructure());
        cv.put("costumerId", Costumuser.getCostumerId());
        cv.put("costumerName",Costumuser.getCostumerName());
        // Date fields are added only when non-null. A null date leaves the column out of the
        // insert, so the row gets the column's default rather than a formatted string.
        if(Costumuser.getDate() != null){
            cv.put("date",Tools.ParserFormatter_DateToString(Costumuser.getDate()));
        }
        cv.put("costumerEnabled",Costumuser.getCostumerEnabled());
        cv.put("logo",Costumuser.getLogo());
        cv.put("image",Costumuser.getImage());
        cv.put("wsUrl",Costumuser.getWsUrl());
        cv.put("profileType",Costumuser.getProfileType());
        cv.put("employer",Costumuser.getEmployer());
        cv.put("showTicket",Costumuser.getShowTicket());
        cv.put("userKey",Costumuser.getKey());
        cv.put("versionapp", Costumuser.getVersionApp());
        cv.put("enabledAuditing", Costumuser.getEnabledAuditing());
        if(Costumuser.getStartValidity() != null){
            cv.put("startValidity", Tools.ParserFormatter_DateToString(Costumuser.getStartValidity()));
        }
        if(Costumuser.getEndValidity() != null){
            cv.put("endValidity", Tools.ParserFormatter_DateToString(Costumuser.getEndValidity()));
        }
        if(Costumuser.getLast_update() != null) {
            cv.put("lastupdate", Tools.ParserFormatter_DateToString(Costumuser.getLast_update()));
        }
        if(Costumuser.getUserLastAccessDate() != null){
            cv.put("userLastAcces",Tools.ParserFormatter_DateToString(Costumuser.getUserLastAccessDate()));
        }
        if(Costumuser.getDateBirth() != null){
            cv.put("datebirth",Tools.ParserFormatter_DateToString(Costumuser.getDateBirth()));
        }
        // SQLiteDatabase.insert returns the new row id as a long, or -1 on failure. The cast keeps
        // -1 as -1, so callers can test for -1.
        return (int)SQLiteHelper.getDatabase(mContext).insert("Costumuser", null, cv);
    }

    /**
     * Rewrites only the auditing flag and the validity window of the row whose id matches. A null
     * start or end date is skipped, so that stored column keeps its previous value. Returns the
     * number of rows changed, 0 when no row has that id.
     */
    public long updateValidity(Context objContext,Costumuser Costumuser) throws Exception {
        ContentValues cv = new ContentValues();
        cv.put("enabledAuditing", Costumuser.getEnabledAuditing());
        if(Costumuser.getStartValidity() != null){
            cv.put("startValidity", Tools.ParserFormatter_DateToString(Costumuser.getStartValidity()));
        }
        if(Costumuser.getEndValidity() != null){
            cv.put("endValidity", Tools.ParserFormatter_DateToString(Costumuser.getEndValidity()));
        }
        // The id is bound as text through the placeholder. For example, id 42 becomes the argument
        // "42" for "id =? ".
        return SQLiteHelper.getDatabase(objContext).update("Costumuser", cv, "id =? ", new String[] { String.valueOf(Costumuser.getId()) });
    }

    /**
     * Sets a new password and/or last-update date on the row with UserId, and returns the count of
     * updated rows. Either argument may be null, and only the non-null ones are written.
     */
    public int UpdatePassword(Context context,String Password, Date Update,int UserId) throws Exception {
        ContentValues cv = new ContentValues();
        // If both Password and Update are null, cv stays empty. SQLiteDatabase.update rejects
        // empty values, so at least one argument must be non-null.
        if (Password != null) {
            cv.put("userPassword", Password);
        }
        if (Update != null){
            cv.put("lastupdate", Tools.ParserFormatter_DateToString(Update));
        }
        return SQLiteHelper.getDatabase(context).update("Costumuser", cv, "id =? ", new String[] { String.valueOf(UserId) });
    }

    /**
     * Overwrites the editable contact, address, emergency and image fields of the row matching the
     * entity's id. Null getters are written as SQL NULL, so every listed column is replaced.
     */
    public long UpdateProfile(Costumuser Costumuser) {
        ContentValues cv = new ContentValues();
        cv.put("email", Costumuser.getEmail());
        cv.put("personalemail", Costumuser.getPersonalEmail());
        cv.put("phone", Costumuser.getPhone());
        cv.put("address", Costumuser.getAddress());
        cv.put("street", Costumuser.getStreet());
        cv.put("postalcode", Costumuser.getPostalcode());
        cv.put("emergencyname", Costumuser.getEmergencyName());
        cv.put("emergencyphone", Costumuser.getEmergencyPhone());
        cv.put("image", Costumuser.getImage());
        cv.put("addressexternalnumber",Costumuser.getExternalNumber() );
        cv.put("addressinternalnumber",Costumuser.getInternalNumber() );
        cv.put("boroughid",Costumuser.getBoroughid() );
        // A ParseException while formatting the birth date is only printed. The update still runs
        // without the datebirth column, keeping the old stored value.
        if (Costumuser.getDateBirth() != null){
            try {
                cv.put("datebirth",Tools.ParserFormatter_DateToString(Costumuser.getDateBirth()));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        // Uses the shared mContext, not a parameter. It needs getInstance, Insert or
        // UpdatePasswordRecovery to have set mContext first.
        return SQLiteHelper.getDatabase(mContext).update("Costumuser", cv, "id =? ", new String[] { String.valueOf(Costumuser.getId()) });
    }

    /**
     * A smaller version of UpdateProfile that writes only emergency contact, image and birth date.
     * Like UpdateProfile, it depends on mContext already being set.
     */
    public long UpdateProfile_notconnection(Costumuser Costumuser) {
        ContentValues cv = new ContentValues();
        cv.put("emergencyname", Costumuser.getEmergencyName());
        cv.put("emergencyphone", Costumuser.getEmergencyPhone());
        cv.put("image", Costumuser.getImage());
        if (Costumuser.getDateBirth() != null){
            try {
                cv.put("datebirth",Tools.ParserFormatter_DateToString(Costumuser.getDateBirth()));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return SQLiteHelper.getDatabase(mContext).update("Costumuser", cv, "id =? ", new String[] { String.valueOf(Costumuser.getId()) });
    }

    /**
     * Removes the row whose id matches the entity, through the shared mContext. It returns the
     * number of deleted rows.
     */
    public int delete(Costumuser Costumuser) {
        return SQLiteHelper.getDatabase(mContext).delete("Costumuser", "id =? ", new String[] { String.valueOf(Costumuser.getId()) });
    }

    /**
     * Same delete by id, but it takes the Context and the id directly, so it does not depend on
     * mContext.
     */
    public int Delete(Context objContext, int id) {
        return SQLiteHelper.getDatabase(objContext).delete("Costumuser", "id =? ", new String[] { String.valueOf(id) });
    }

    /**
     * Loads the profile-oriented columns of one row by id; the customer logo, wsUrl and validity
     * columns are not read. It returns null when no row matches. If several rows matched, each
     * pass replaces item, so the last one would be returned.
     */
    public Costumuser Get(Context objContext, int id) {
        String[] columns = new String[] { "id", "name", "userPassword", "lastupdate", "securepassword", "passwordDays","passwordDaysToExpire", "enabled", "status", "personId", "email","goRetailId","personname","personEnabled","profileType","maternalLastName","parentalLastName","employer","showTicket","userKey","versionapp","costumerName","phone","street","addressexternalnumber","addressinternalnumber","postalcode","boroughid","personalemail","datebirth","emergencyname","emergencyphone","userLastAcces","termsConditions","PassChange", "auditingFree","organizationalstructure","image"};
        Cursor dbc = SQLiteHelper.getDatabase(objContext).query("Costumuser", columns, "id =?", new String[] { String.valueOf(id) }, null, null, null);
        // Moving to the first row of an empty cursor leaves it after the last row, so the loop
        // body never runs and item stays null.
        dbc.moveToFirst();
        Costumuser item = null;
        try{
            while (!dbc.isAfterLast()) {
                item = new Costumuser();
                item.setId(dbc.getInt(dbc.getColumnIndex("id")));
                item.setName(dbc.getString(dbc.getColumnIndex("name")));
                item.setPassword(dbc.getString(dbc.getColumnIndex("userPassword")));
                // The three dates share one try block. If lastupdate fails to parse, datebirth and
                // userLastAcces are skipped too, and those fields keep their defaults.
                try {
                    item.setLast_update(Tools.ParserFormatter_DateToSqLite(dbc.getString(dbc.getColumnIndex("lastupdate"))));
                    item.setDateBirth(Tools.ParserFormatter_DateToSqLite(dbc.getString(dbc.getColumnIndex("datebirth"))));
                    item.setUserLastAccessDate(Tools.ParserFormatter_DateToSqLite(dbc.getString(dbc.getColumnIndex("userLastAcces"))));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // Uses "1".equals rather than calling on the column text, so a NULL column reads
                // as false instead of throwing.
                item.setPassChange("1".equals(dbc.getString(dbc.getColumnIndex("PassChange"))));
                item.setTermsConditions("1".equals(dbc.getString(dbc.getColumnIndex("termsConditions"))));
                item.setAuditingFree(dbc.getString(dbc.getColumnIndex("auditingFree")));
                item.setSecure_password(dbc.getInt(dbc.getColumnIndex("securepassword")));
                item.setPassword_days(dbc.getInt(dbc.getColumnIndex("passwordDays")));
                item.setDaysToExpire(dbc.getInt(dbc.getColumnIndex("passwordDaysToExpire")));
                item.setUserEnabled(dbc.getInt(dbc.getColumnIndex("enabled")));
                // Turns the stored ordinal back into a level: 0 gives Logged, 1 gives Synchronized
                // and 2 gives Deny. Any other value leaves the status as the new entity's default.
                switch (dbc.getInt(dbc.getColumnIndex("status"))) {
                    case 0 :
                        item.setEstatus(AuthorizationLevel.Logged);
                        break;
                    case 1 :
                        item.setEstatus(AuthorizationLevel.Synchronized);
                        break;
                    case 2 :
                        item.setEstatus(AuthorizationLevel.Deny);
                        break;
                }
                item.setPersonId(dbc.getInt(dbc.getColumnIndex("personId")));
                item.setGoRetailId(dbc.getString(dbc.getColumnIndex("goRetailId")));
                item.setEmail(dbc.getString(dbc.getColumnIndex("email")));
                item.setPersonName(dbc.getString(dbc.getColumnIndex("personname")));
                item.setPersonEnabled(dbc.getInt(dbc.getColumnIndex("personEnabled")));
                item.setProfileType(dbc.getString(dbc.getColumnIndex("profileType")));
                item.setEmployer(dbc.getString(dbc.getColumnIndex("employer")));
                item.setShowTicket(dbc.getInt(dbc.getColumnIndex("showTicket")));
                item.setKey(dbc.getString(dbc.getColumnIndex("userKey")));
                item.setParentalLastName(dbc.getString(dbc.getColumnIndex("parentalLastName")));
                item.setMaternalLastName(dbc.getString(dbc.getColumnIndex("maternalLastName")));
                item.setVersionApp(dbc.getString(dbc.getColumnIndex("versionapp")));
                item.setCostumerName(dbc.getString(dbc.getColumnIndex("costumerName")));
                item.setPhone(dbc.getString(dbc.getColumnIndex("phone")));
                item.setStreet(dbc.getString(dbc.getColumnIndex("street")));
                item.setExternalNumber(dbc.getString(dbc.getColumnIndex("addressexternalnumber")));
                item.setInternalNumber(dbc.getString(dbc.getColumnIndex("addressinternalnumber")));
                item.setPostalcode(dbc.getString(dbc.getColumnIndex("postalcode")));
                item.setBoroughid(dbc.getString(dbc.getColumnIndex("boroughid")));
                item.setPersonalEmail(dbc.getString(dbc.getColumnIndex("personalemail")));
                item.setEmergencyName(dbc.getString(dbc.getColumnIndex("emergencyname")));
                item.setEmergencyPhone(dbc.getString(dbc.getColumnIndex("emergencyphone")));
                item.setOrganizationalStructure(dbc.getString(dbc.getColumnIndex("organizationalstructure")));
                item.setImage(dbc.getBlob(dbc.getColumnIndex("image")));
                dbc.moveToNext();
            }

        }catch (Exception e){
            e.printStackTrace();
        }
        // Sits after the outer catch, so the cursor is closed even when mapping a row throws
        // partway through. In that case the partly filled item is returned.
        dbc.close();
        return item;
    }

    /**
     * Login lookup that matches name and password as given against the stored columns. It returns
     * the matching row's account, customer and validity fields, or null.
     */
    public Costumuser GetUser(Context objContext,String username,String password) throws Exception {
        Costumuser item= null;
        try {
            String[] columns = new String[] { "id", "name", "userPassword", "lastupdate", "securepassword", "passwordDays","passwordDaysToExpire", "enabled", "status", "personId","goRetailId","personname","parentalLastName","maternalLastName","address", "phone", "email","personEnabled","PassChange","costumerId","costumerName","date","costumerEnabled","logo","wsUrl","enabledAuditing","startValidity","endValidity","profileType","employer","showTicket","userKey","versionapp" };
            // The third argument binds PassChange to "0". Rows flagged by UpdatePasswordRecovery,
            // which sets PassChange to 1, are never found here until that flag is cleared.
            Cursor dbc = SQLiteHelper.getDatabase(objContext).query("Costumuser", columns, "name =? and userPassword =? and PassChange =? ", new String[] { username,password,String.valueOf(0) }, null, null, null);
            dbc.moveToFirst();


            // Only the first matching row is mapped; any further duplicates with the same name and
            // password are ignored.
            if (!dbc.isAfterLast()) {
                item = new Costumuser();
                item.setId(dbc.getInt(dbc.getColumnIndex("id")));
                item.setName(dbc.getString(dbc.getColumnIndex("name")));
                item.setPassword(dbc.getString(dbc.getColumnIndex("userPassword")));
                // Unlike the date parse below, this parse and the validity parses are not wrapped
                // in their own try. A ParseException here jumps to the outer catch, and the method
                // then returns the partly filled item.
                item.setLast_update(Tools.ParserFormatter_DateToSqLite(dbc.getString(dbc.getColumnIndex("lastupdate"))));
                item.setSecure_password(dbc.getInt(dbc.getColumnIndex("securepassword")));
                item.setPassword_days(dbc.getInt(dbc.getColumnIndex("passwordDays")));
                item.setDaysToExpire(dbc.getInt(dbc.getColumnIndex("passwordDaysToExpire")));
                item.setId(dbc.getInt(dbc.getColumnIndex("id")));
                item.setUserEnabled(dbc.getInt(dbc.getColumnIndex("enabled")));
                switch (dbc.getInt(dbc.getColumnIndex("status"))) {
                    case 0 :
                        item.setEstatus(AuthorizationLevel.Logged);
                        break;
                    case 1 :
                        item.setEstatus(AuthorizationLevel.Synchronized);
                        break;
                    case 2 :
                        item.setEstatus(AuthorizationLevel.Deny);
                        break;
                }
                item.setPersonId(dbc.getInt(dbc.getColumnIndex("personId")));
                item.setGoRetailId(dbc.getString(dbc.getColumnIndex("goRetailId")));
                item.setPersonName(dbc.getString(dbc.getColumnIndex("personname")));
                item.setParentalLastName(dbc.getString(dbc.getColumnIndex("parentalLastName")));
                item.setMaternalLastName(dbc.getString(dbc.getColumnIndex("maternalLastName")));
                item.setAddress(dbc.getString(dbc.getColumnIndex("address")));
                item.setPhone(dbc.getString(dbc.getColumnIndex("phone")));
                item.setEmail(dbc.getString(dbc.getColumnIndex("email")));
                item.setPersonEnabled(dbc.getInt(dbc.getColumnIndex("personEnabled")));
                item.setCostumerId(dbc.getInt(dbc.getColumnIndex("costumerId")));
                item.setCostumerName(dbc.getString(dbc.getColumnIndex("costumerName")));
                // A bad or missing customer date is printed and skipped, so the rest of the
                // mapping still runs.
                try {
                    item.setDate(Tools.ParserFormatter_DateToSqLite(dbc.getString(dbc.getColumnIndex("date"))));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                item.setCostumerEnabled(dbc.getInt(dbc.getColumnIndex("costumerEnabled")));
                item.setLogo(dbc.getBlob(dbc.getColumnIndex("logo")));
                item.setWsUrl(dbc.getString(dbc.getColumnIndex("wsUrl")));
                item.setStartValidity(Tools.ParserFormatter_DateToSqLite(dbc.getString(dbc.getColumnIndex("startValidity"))));
                item.setEndValidity(Tools.ParserFormatter_DateToSqLite(dbc.getString(dbc.getColumnIndex("endValidity"))));
                item.setEnabledAuditing(dbc.getInt(dbc.getColumnIndex("enabledAuditing")));
                item.setProfileType(dbc.getString(dbc.getColumnIndex("profileType")));
                item.setEmployer(dbc.getString(dbc.getColumnIndex("employer")));
                item.setShowTicket(dbc.getInt(dbc.getColumnIndex("showTicket")));
                item.setKey(dbc.getString(dbc.getColumnIndex("userKey")));
                item.setVersionApp(dbc.getString(dbc.getColumnIndex("versionapp")));
                dbc.close();
            } else {
                item = null;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return item;
    }

    /**
     * Flags every row with the given email by setting PassChange to 1; GetUser's login query then
     * excludes those rows. It also replaces the shared mContext. Returns how many rows were
     * flagged, which can be more than one when an email is shared.
     */
    public int UpdatePasswordRecovery(Context objContext,String Email) {

        mContext = objContext;
        ContentValues cv = new ContentValues();
        cv.put("PassChange",1);
        return SQLiteHelper.getDatabase(mContext).update("Costumuser", cv, "email =? ", new String[] { Email });
    }

    /**
     * Picks one enabled user and hands the cursor to getItem, which maps it and closes it. It
     * returns null when no row has enabled = 1.
     */
    public Costumuser GetLast(Context objContext) {
        String[] columns = new String[] { "id", "name", "userPassword", "lastupdate", "securepassword", "passwordDays","passwordDaysToExpire", "enabled", "status", "personId","goRetailId","personname","parentalLastName","maternalLastName","address", "phone", "email","personEnabled","PassChange","costumerId","costumerName","date","costumerEnabled","logo","wsUrl","profileType","employer","showTicket","userKey","versionapp" };
        // Filters on enabled = "1", orders by the stored date text in descending order and limits
        // to "1". The row returned is therefore the enabled user whose date text sorts last.
        Cursor dbc = SQLiteHelper.getDatabase(objContext).query("Costumuser", columns, "enabled =? ", new String[] { "1" }, null, null, "date DESC","1");
        return getItem(dbc);
    }

    /**
     * Maps every row of the given cursor into a Costumuser and keeps only the last one. It returns
     * null for an empty cursor. The cursor must include all the columns read below, and this
     * method closes it, so the caller must not use it afterwards.
     */
    public Costumuser getItem(Cursor dbc) {
        dbc.moveToFirst();
        Costumuser item= null;
        while (!dbc.isAfterLast()) {
            item = new Costumuser();
            item.setId(dbc.getInt(dbc.getColumnIndex("id")));
            item.setName(dbc.getString(dbc.getColumnIndex("name")));
            item.setPassword(dbc.getString(dbc.getColumnIndex("userPassword")));
            try {
                item.setLast_update(Tools.ParserFormatter_DateToSqLite(dbc.getString(dbc.getColumnIndex("lastupdate"))));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            item.setSecure_password(dbc.getInt(dbc.getColumnIndex("securepassword")));
            item.setPassword_days(dbc.getInt(dbc.getColumnIndex("passwordDays")));
            item.setDaysToExpire(dbc.getInt(dbc.getColumnIndex("passwordDaysToExpire")));
            item.setUserEnabled(dbc.getInt(dbc.getColumnIndex("enabled")));
            switch (dbc.getInt(dbc.getColumnIndex("status"))) {
                case 0 :
                    item.setEstatus(AuthorizationLevel.Logged);
                    break;
                case 1 :
                    item.setEstatus(AuthorizationLevel.Synchronized);
                    break;
                case 2 :
                    item.setEstatus(AuthorizationLevel.Deny);
                    break;
            }
            item.setPersonId(dbc.getInt(dbc.getColumnIndex("personId")));
            item.setGoRetailId(dbc.getString(dbc.getColumnIndex("goRetailId")));
            item.setPersonName(dbc.getString(dbc.getColumnIndex("personname")));
            item.setParentalLastName(dbc.getString(dbc.getColumnIndex("parentalLastName")));
            item.setMaternalLastName(dbc.getString(dbc.getColumnIndex("maternalLastName")));
            item.setAddress(dbc.getString(dbc.getColumnIndex("address")));
            item.setPhone(dbc.getString(dbc.getColumnIndex("phone")));
            item.setEmail(dbc.getString(dbc.getColumnIndex("email")));
            item.setPersonEnabled(dbc.getInt(dbc.getColumnIndex("personEnabled")));
            // The flag is true only when the column text is exactly "1". Any other text, such as
            // "0", gives false.
            if(dbc.getString(dbc.getColumnIndex("PassChange")).matches("1")){
                item.setPassChange(true);
            }else{
                item.setPassChange(false);
            }
            item.setCostumerId(dbc.getInt(dbc.getColumnIndex("costumerId")));
            item.setCostumerName(dbc.getString(dbc.getColumnIndex("costumerName")));
            try {
                item.setDate(Tools.ParserFormatter_DateToSqLite(dbc.getString(dbc.getColumnIndex("date"))));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            item.setCostumerEnabled(dbc.getInt(dbc.getColumnIndex("costumerEnabled")));
            item.setLogo(dbc.getBlob(dbc.getColumnIndex("logo")));
            item.setPassword(dbc.getString(dbc.getColumnIndex("userPassword")));
            try {
                item.setLast_update(Tools.ParserFormatter_DateToSqLite(dbc.getString(dbc.getColumnIndex("lastupdate"))));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            item.setSecure_password(dbc.getInt(dbc.getColumnIndex("securepassword")));
            item.setPassword_days(dbc.getInt(dbc.getColumnIndex("passwordDays")));
            item.setDaysToExpire(dbc.getInt(dbc.getColumnIndex("passwordDaysToExpire")));
            item.setWsUrl(dbc.getString(dbc.getColumnIndex("wsUrl")));
            item.setProfileType(dbc.getString(dbc.getColumnIndex("profileType")));
            item.setEmployer(dbc.getString(dbc.getColumnIndex("employer")));
            item.setShowTicket(dbc.getInt(dbc.getColumnIndex("showTicket")));
            item.setKey(dbc.getString(dbc.getColumnIndex("userKey")));
            item.setVersionApp(dbc.getString(dbc.getColumnIndex("versionapp")));
            dbc.moveToNext();
        }
        // Closing here transfers cursor ownership to this method; GetLast relies on this and never
        // closes the cursor itself.
        dbc.close();
        return item;
    }

    /**
     * Writes only the status column, as the enum ordinal, for the row with the entity's id. It
     * returns the number of rows changed.
     */
    public int UpdateStatus(Context objContext, Costumuser costumuser) {

        ContentValues cv = new ContentValues();
        cv.put("status", costumuser.getEstatus().ordinal());
        return SQLiteHelper.getDatabase(objContext).update("Costumuser", cv, "id =? ", new String[] { String.valueOf(costumuser.getId()) });
    }

    /**
     * Lightweight lookup by id that reads only the id, login name and the three name columns.
     * Every other field of the returned entity keeps its default, and it returns null when the id
     * is not found.
     */
    public Costumuser GetUser(Context objContext, int usserid) {
        String[] columns = new String[] { "id", "name","personname", "parentalLastName","maternalLastName" };
        Cursor dbc = SQLiteHelper.getDatabase(objContext).query("Costumuser", columns, "id =?", new String[] { String.valueOf(usserid) }, null, null, null);
        dbc.moveToFirst();
        Costumuser item = null;
        // The filter is on id, so this loop normally runs once. If more rows matched, the last one
        // read would be kept.
        while (!dbc.isAfterLast()) {
            item = new Costumuser();
            item.setId(dbc.getInt(dbc.getColumnIndex("id")));
            item.setName(dbc.getString(dbc.getColumnIndex("name")));
            item.setPersonName(dbc.getString(dbc.getColumnIndex("personname")));
            item.setParentalLastName(dbc.getString(dbc.getColumnIndex("parentalLastName")));
            item.setMaternalLastName(dbc.getString(dbc.getColumnIndex("maternalLastName")));
            dbc.moveToNext();
        }
        dbc.close();
        return item;
    }
}
