/*
 * Maintains the Supervisors table of Id, name and enabled through SQLiteHelper.getDatabase. Writes
 * go through insert or insertAll, which first look the Id up with getSupervisorsByID and then call
 * update or a plain table insert. Reads collect cursor rows into Supervisor objects and close the
 * cursor. Lookups and the full listing only see rows whose enabled is 1. Each insert, insertAll
 * and update call replaces the shared mContext and uses it for the rest of its work.
 */
package com.valrivik.paxia.labs.demo_auditing.data.repositories.sqlite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.Supervisor;
import com.valrivik.paxia.labs.demo_auditing.data.repositories.SQLiteHelper;

import java.util.ArrayList;
import java.util.List;

public class Repository_Supervisor {

    private static Context mContext;
    private static Repository_Supervisor mSelfInstance;

    /**
     * Returns the one shared instance, keeping the first call's context until a write method
     * replaces it.
     */
    public static Repository_Supervisor getInstance(Context context) {
        if (mSelfInstance == null) {
            mSelfInstance = new Repository_Supervisor();
            mContext = context;
        }
        return mSelfInstance;
    }

    /**
     * Works as an upsert. An existing row with the same Id is updated; otherwise a new row
     * is inserted. Returns the rows updated or the new row id, and 0 if an exception is caught.
     */
    public int insert(Context context, Supervisor obj) {
        mContext = context;
        int rowId = 0;
        try {
            // The lookup only sees rows with enabled = 1. A stored row with another enabled value
            // is updated by Id before any insert is tried.
            if (getSupervisorsByID(mContext, obj.getId()) != null) {
                rowId = (int) update(mContext, obj);
            } else if ((rowId = (int) update(mContext, obj)) == 0) {
                ContentValues cv = new ContentValues();
                cv.put("Id", obj.getId());
                cv.put("name", obj.getName());
                cv.put("enabled", obj.getEnabled());
                // SQLiteDatabase.insert returns -1 when the row cannot be written, and that
                // becomes the result.
                rowId = (int) SQLiteHelper.getDatabase(mContext).insert("Supervisors", null, cv);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return rowId;
    }


    /**
     * Unlike insert, there is no update fallback: an Id the enabled lookup does not find goes
     * straight to a table insert. An exception on one item is printed and the loop moves on; only
     * the last item's result is returned, 0 for an empty list.
     */
    public int insertAll(Context Context, List<Supervisor> list) {
        mContext = Context;
        int rowId = 0;
        for (Supervisor obj : list) {
            try {

                if (getSupervisorsByID(mContext, obj.getId()) != null) {
                    rowId = (int) update(mContext, obj);
                } else {
                    ContentValues cv = new ContentValues();
                    cv.put("Id", obj.getId());
                    cv.put("name", obj.getName());
                    cv.put("enabled", obj.getEnabled());

                    rowId = (int) SQLiteHelper.getDatabase(mContext).insert("Supervisors", null, cv);

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return rowId;
    }

    public long update(Context context, Supervisor obj) {
        mContext = context;
        ContentValues cv = new ContentValues();
        // String.valueOf never returns null, so each of these checks passes and all three columns
        // are always written.
        if (String.valueOf(obj.getId()) != null)
            cv.put("Id", obj.getId());
        if (String.valueOf(obj.getName()) != null)
            cv.put("name", obj.getName());
        if (String.valueOf(obj.getEnabled()) != null)
            cv.put("enabled", obj.getEnabled());

        // Matches on Id alone and returns the count of rows changed, 0 when the Id is absent
        // whatever its enabled value.
        long rowID = SQLiteHelper.getDatabase(mContext).update("Supervisors", cv,
                "Id =? ",
                new String[]{String.valueOf(obj.getId())});
        return rowID;
    }

    /**
     * Deletes by Id regardless of enabled and returns how many rows were removed.
     */
    public int delete(Context Context, Supervisor pc) {
        int rtn = SQLiteHelper.getDatabase(Context).delete("Supervisors", "Id =? ",
                new String[]{String.valueOf(pc.getId())});
        return rtn;

    }

    /**
     * Returns only enabled rows, sorted by name, or an empty list when there are none.
     */
    public List<Supervisor> getAllSupervisors(Context context) throws Exception {
        List<Supervisor> list = new ArrayList<>();
        String[] columns = {"Id", "name", "enabled"};
        String selection = "enabled =? ";
        String[] selectionArgs = {"1"};
        Cursor cursor = SQLiteHelper.getDatabase(context).query("Supervisors", columns,
             selection, selectionArgs, null, null, "name ASC ");
        list = GetListSupervisors(cursor);
        return list;
    }

    /**
     * Returns null when no row with this Id has enabled 1; insert and insertAll use that null to
     * choose their insert path.
     */
    public Supervisor getSupervisorsByID(Context context, int ID) throws Exception {
        String[] columns = {"Id", "name", "enabled"};
        String selection = "Id =? AND enabled =? ";
        String[] selectionArgs = {String.valueOf(ID), "1"};

        Cursor cursor = SQLiteHelper.getDatabase(context).query("Supervisors", columns,
                selection, selectionArgs, null, null, "Id");

        Supervisor Supervisor = GetItemSupervisors(cursor);
        return Supervisor;
    }

    /**
     * Each row replaces obj, so with several rows the last is returned and with none the result is
     * null; the cursor is closed either way.
     */
    private Supervisor GetItemSupervisors(Cursor cursor) throws Exception {
        cursor.moveToFirst();
        Supervisor obj = null;
        while (!cursor.isAfterLast()) {
            obj = new Supervisor();
            obj.setId(cursor.getInt(cursor.getColumnIndex("Id")));
            obj.setName(cursor.getString(cursor.getColumnIndex("name")));
            obj.setEnabled(cursor.getInt(cursor.getColumnIndex("enabled")));
            cursor.moveToNext();
        }
        cursor.close();
        return obj;
    }

    private List<Supervisor> GetListSupervisors(Cursor cursor) throws Exception {
        List<Supervisor> list = new ArrayList<>();
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            Supervisor obj = new Supervisor();
            obj.setId(cursor.getInt(cursor.getColumnIndex("Id")));
            obj.setName(cursor.getString(cursor.getColumnIndex("name")));
            obj.setEnabled(cursor.getInt(cursor.getColumnIndex("enabled")));
            list.add(obj);
            cursor.moveToNext();
        }
        cursor.close();
        return list;
    }


}
