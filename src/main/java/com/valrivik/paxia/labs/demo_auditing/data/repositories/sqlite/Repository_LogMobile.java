/*
 * Persists LogMobile entries to the SQLite "LogMobile" table and reads them back as entity lists.
 * Each insert takes the highest stored id plus one as the new row's id and writes it back into the
 * entity. The static mContext is set only by insert. getByVisitID, GetAll and both deleteAll
 * methods open the database with mContext, so they depend on an earlier insert in the same
 * process. Cursor rows become entities through GetList, which also closes the cursor.
 */
package com.valrivik.paxia.labs.demo_auditing.data.repositories.sqlite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.valrivik.paxia.labs.demo_auditing.Resources.Tools;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.LogMobile;
import com.valrivik.paxia.labs.demo_auditing.data.repositories.SQLiteHelper;

import java.util.ArrayList;
import java.util.List;

public class Repository_LogMobile {

    /**
     * Shared static context, assigned only by insert.
     */
    private static Context mContext;

    /**
     * Example: if the highest stored id is 41, the new row gets 42, and that id is set on logVisit
     * and returned. Any exception is caught and printed, and the method then returns 0. A null
     * createDate leaves that column out of the row.
     */
    public int insert(Context context, LogMobile logVisit) throws Exception {
        mContext = context;
        int res = 0;
        try {
            int id = GetLastLogMobileID(context) + 1;
            ContentValues contentValues = new ContentValues();
            contentValues.put("id", id);
            contentValues.put("visitId", logVisit.getVisitID());
            contentValues.put("storeId", logVisit.getStoreID());
            contentValues.put("userId", logVisit.getUserID());
            contentValues.put("userName", logVisit.getUserName());
            contentValues.put("name", logVisit.getName());
            contentValues.put("message", logVisit.getMessage());
            contentValues.put("type", logVisit.getType());
            contentValues.put("singType", logVisit.getSingType());
            contentValues.put("battery", logVisit.getBatery());
            contentValues.put("mobileModel", logVisit.getMobileModel());
            contentValues.put("mobileStorage", logVisit.getMobileStorage());
            contentValues.put("versionApi", logVisit.getVersionApi());
            contentValues.put("versionAndroid", logVisit.getVersionAndroid());
            if (logVisit.getCreateDate() != null)
                contentValues.put("createDate", Tools.ParserFormatter_DateToString(logVisit.getCreateDate()));
            contentValues.put("visitRealid", logVisit.getVisitRealID());

            SQLiteDatabase db = SQLiteHelper.getDatabase(mContext);
            db.insert("LogMobile", null, contentValues);
            logVisit.setId(id);
            res = id;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return res;
    }

    /**
     * Highest id via ORDER BY id DESC LIMIT 1, or 0 when the table is empty.
     */
    public int GetLastLogMobileID(Context context) {
        String[] Select = new String[]{"id"};
        SQLiteDatabase db = SQLiteHelper.getDatabase(context);
        Cursor cursor = db.query("LogMobile", Select, null, null, null, null, "id DESC", "1");

        int LastId = 0;

        cursor.moveToFirst();
        if (!cursor.isAfterLast()) {
            LastId = cursor.getInt(cursor.getColumnIndex("id"));
        }
        cursor.close();
        return LastId;
    }


    /**
     * The row must match both id and type. If the entity's type differs from the stored one,
     * nothing is updated and 0 is returned.
     */
    public long update(Context context, LogMobile logVisit) throws Exception {

        ContentValues contentValues = new ContentValues();
        contentValues.put("id", logVisit.getId());
        contentValues.put("visitId", logVisit.getVisitID());
        contentValues.put("storeId", logVisit.getStoreID());
        contentValues.put("userId", logVisit.getUserID());
        contentValues.put("userName", logVisit.getUserName());
        contentValues.put("name", logVisit.getName());
        contentValues.put("message", logVisit.getMessage());
        contentValues.put("type", logVisit.getType());
        contentValues.put("singType", logVisit.getSingType());
        contentValues.put("battery", logVisit.getBatery());
        contentValues.put("mobileModel", logVisit.getMobileModel());
        contentValues.put("mobileStorage", logVisit.getMobileStorage());
        contentValues.put("versionApi", logVisit.getVersionApi());
        contentValues.put("versionAndroid", logVisit.getVersionAndroid());
        if (logVisit.getCreateDate() != null)
            contentValues.put("createDate", Tools.ParserFormatter_DateToString(logVisit.getCreateDate()));
        contentValues.put("visitRealid", logVisit.getVisitRealID());
        SQLiteDatabase db = SQLiteHelper.getDatabase(context);


        return db.update("LogMobile", contentValues, "id =? And type =? ", new String[]{String.valueOf(logVisit.getId()), logVisit.getType()});
    }


    /**
     * Returns only rows for this visit whose visitRealid is 0. The context argument is not used;
     * the static mContext opens the database.
     */
    public List<LogMobile> getByVisitID(Context context, int pidVisit) throws Exception {
        List<LogMobile> res = null;
        String[] Select = new String[]{"id", "visitId", "storeId",
                "userId", "userName", "name",
                "message", "type", "singType",
                "battery", "mobileModel", "mobileStorage",
                "versionApi", "versionAndroid",
                "createDate", "visitRealid"
        };
        SQLiteDatabase db = SQLiteHelper.getDatabase(mContext);
        Cursor cursor = db.query("LogMobile", Select, "visitId =? AND visitRealid =? ", new String[]{String.valueOf(pidVisit), String.valueOf(0)}, null, null, null);
        res = GetList(cursor);

        return res;
    }

    /**
     * Has no context parameter, so it needs mContext to be set by an earlier insert.
     */
    public List<LogMobile> GetAll() throws Exception {
        List<LogMobile> res = null;
        String[] Select = new String[]{"id", "visitId", "storeId",
                "userId", "userName", "name",
                "message", "type", "singType",
                "battery", "mobileModel", "mobileStorage",
                "versionApi", "versionAndroid",
                "createDate", "visitRealid"
        };
        SQLiteDatabase db = SQLiteHelper.getDatabase(mContext);
        Cursor cursor = db.query("LogMobile", Select, null, null, null, null, null);
        res = GetList(cursor);

        return res;
    }

    /**
     * Removes every row and returns how many were deleted.
     */
    public int deleteAll() {
        SQLiteDatabase db = SQLiteHelper.getDatabase(mContext);
        return db.delete("LogMobile", null, null);
    }

    /**
     * Makes one LogMobile per row in cursor order and closes the cursor. A createDate that fails
     * to parse is printed and left unset, and the remaining fields are still filled.
     */
    private static List<LogMobile> GetList(Cursor cursor) throws Exception {
        List<LogMobile> logVisits = new ArrayList<>();

        LogMobile column;

        cursor.moveToFirst();

        while (!cursor.isAfterLast()) {
            column = new LogMobile();
            column.setId(cursor.getInt(cursor.getColumnIndex("id")));
            column.setVisitID(cursor.getInt(cursor.getColumnIndex("visitId")));
            column.setStoreID(cursor.getInt(cursor.getColumnIndex("storeId")));
            column.setUserID(cursor.getInt(cursor.getColumnIndex("userId")));
            column.setUserName(cursor.getString(cursor.getColumnIndex("userName")));
            column.setName(cursor.getString(cursor.getColumnIndex("name")));
            column.setMessage(cursor.getString(cursor.getColumnIndex("message")));
            column.setType(cursor.getString(cursor.getColumnIndex("type")));
            column.setSingType(cursor.getString(cursor.getColumnIndex("singType")));
            column.setBatery(cursor.getString(cursor.getColumnIndex("battery")));
            column.setMobileModel(cursor.getString(cursor.getColumnIndex("mobileModel")));
            column.setMobileStorage(cursor.getString(cursor.getColumnIndex("mobileStorage")));
            column.setVersionApi(cursor.getString(cursor.getColumnIndex("versionApi")));
            column.setVersionAandroid(cursor.getString(cursor.getColumnIndex("versionAndroid")));

            try {
                column.setCreateDate(Tools.ParserFormatter_DateToSqLite((cursor.getString(cursor.getColumnIndex("createDate")))));
            } catch (Exception e) {
                e.printStackTrace();
            }
            column.setVisitRealID(cursor.getInt(cursor.getColumnIndex("visitRealid")));

            logVisits.add(column);
            cursor.moveToNext();
        }

        cursor.close();

        return logVisits;
    }

    /**
     * Same as deleteAll(); the context argument is ignored in favour of mContext.
     */
    public int deleteAll(Context context) {
        SQLiteDatabase db = SQLiteHelper.getDatabase(mContext);
        return db.delete("LogMobile", null, null);
    }

}
