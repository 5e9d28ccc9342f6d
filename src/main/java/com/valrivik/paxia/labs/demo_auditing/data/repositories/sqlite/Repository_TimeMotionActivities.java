/*
 * Stores and loads rows of the SQLite table "TimeMotionActivities", each tied to a list through
 * its timeMotionListId column. insert and insertAll ask Facade_TimeMotionActivities for an
 * existing id and either update that row or insert all five columns; update rewrites the row
 * matched by id. Queries return all rows ordered by id, one row by id, or every row of one list,
 * and two cursor parsers turn rows into entities and close the cursor. getInstance keeps one
 * shared instance, and the static mContext is replaced by each write method.
 */
package com.valrivik.paxia.labs.demo_auditing.data.repositories.sqlite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.TimeMotionActivities;
import com.valrivik.paxia.labs.demo_auditing.data.repositories.SQLiteHelper;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_TimeMotionActivities;

import java.util.ArrayList;
import java.util.List;

public class Repository_TimeMotionActivities {
    private static Repository_TimeMotionActivities mSelfInstance;
    /**
     * Static and shared by every caller; the write methods overwrite it with their argument, while
     * delete and the queries use their own context parameter.
     */
    private static Context mContext;

    // --------------------------------------------
    // ------------- Singleton Instance -----------
    // --------------------------------------------
    public static Repository_TimeMotionActivities getInstance(Context context) {
        // The instance and context are set only on the first call; later calls return the same
        // object and leave mContext as it was.
        if (mSelfInstance == null) {
            mSelfInstance = new Repository_TimeMotionActivities();
            mContext = context;
        }
        return mSelfInstance;
    }

    // --------------------------------------------
    // ------------ Method Insert Data ------------
    // --------------------------------------------
    public int insert(Context context, TimeMotionActivities timeMotionActivities) {
        mContext = context;
        long _idKey = 0L;
        try {
            // A non-null result from the facade lookup means a record with this id exists, so the
            // call becomes an update instead of a second insert.
            TimeMotionActivities _Item = Facade_TimeMotionActivities.GetByID(mContext, timeMotionActivities.getId());

            if (_Item != null) {
                _idKey = update(mContext, timeMotionActivities);
            } else {

                ContentValues values = new ContentValues();
                values.put("id", timeMotionActivities.getId());
                values.put("timeMotionListId", timeMotionActivities.getTimeMotionListId());
                values.put("title", timeMotionActivities.getTitle());
                values.put("description", timeMotionActivities.getDescription());
                values.put("enabled", timeMotionActivities.getEnabled());

                // Returns the new row id, or -1 when SQLite rejects the insert without throwing.
                _idKey = SQLiteHelper.getDatabase(mContext).insert("TimeMotionActivities", null, values);
            }
        } catch (Exception e) {
            // There was an error
            e.printStackTrace();
        }
        // Holds a row id on the insert path or a changed-row count on the update path; it stays 0
        // if an exception was caught, and is narrowed from long to int.
        return (int) _idKey;
    }

    /**
     * Handles each item like insert, one after another; an exception on one item is printed and
     * the rest still run, only the last item's result is returned, and an empty list returns 0.
     */
    public int insertAll(Context context, List<TimeMotionActivities> itemsTimeMotionActivities) {
        mContext = context;
        long _idKey = 0L;
        for (TimeMotionActivities item : itemsTimeMotionActivities) {
            try {
                TimeMotionActivities _Item = Facade_TimeMotionActivities.GetByID(mContext, item.getId());
                if (_Item != null) {
                    _idKey = update(mContext, item);
                } else {

                    ContentValues values = new ContentValues();
                    values.put("id", item.getId());
                    values.put("timeMotionListId", item.getTimeMotionListId());
                    values.put("title", item.getTitle());
                    values.put("description", item.getDescription());
                    values.put("enabled", item.getEnabled());

                    _idKey = SQLiteHelper.getDatabase(mContext).insert("TimeMotionActivities", null, values);
                }
            } catch (Exception e) {
                // There was an error
                e.printStackTrace();
            }
        }
        return (int) _idKey;
    }

    // --------------------------------------------
    // ------------ Method Update Data ------------
    // --------------------------------------------
    public long update(Context context, TimeMotionActivities timeMotionActivities) {
        mContext = context;

        ContentValues values = new ContentValues();
        // String.valueOf never returns null ("null" for a null reference), so every column,
        // including id, is always put.
        if (String.valueOf(timeMotionActivities.getId()) != null) {
            values.put("id", timeMotionActivities.getId());
        }
        if (String.valueOf(timeMotionActivities.getTimeMotionListId()) != null) {
            values.put("timeMotionListId", timeMotionActivities.getTimeMotionListId());
        }
        if (String.valueOf(timeMotionActivities.getTitle()) != null) {
            values.put("title", timeMotionActivities.getTitle());
        }
        if (String.valueOf(timeMotionActivities.getDescription()) != null) {
            values.put("description", timeMotionActivities.getDescription());
        }
        if (String.valueOf(timeMotionActivities.getEnabled()) != null) {
            values.put("enabled", timeMotionActivities.getEnabled());
        }

        // Matches on id; returns the number of rows changed, 0 when the id is absent.
        return SQLiteHelper.getDatabase(mContext).update("TimeMotionActivities", values, "id =? ",
                new String[]{String.valueOf(timeMotionActivities.getId())});
    }


    // --------------------------------------------
    // ------------ Method Delete Data ------------
    // --------------------------------------------
    public int delete(Context context, int _id) {
        // Deletes by a raw id rather than an entity; returns the number of rows removed, 0 when
        // none match.
        return SQLiteHelper.getDatabase(context).delete("TimeMotionActivities", "id =? ",
                new String[]{String.valueOf(_id)});
    }


    // --------------------------------------------
    // ------------- Method get by ALL ------------
    // --------------------------------------------
    public List<TimeMotionActivities> getAllTimeMotionActivities(Context context) throws Exception {
        Cursor crs = null;

        List<TimeMotionActivities> itemsTimeMotionActivities = new ArrayList<TimeMotionActivities>();
        String[] listColumns = new String[]{"id", "timeMotionListId", "title", "description", "enabled"};
        // Unfiltered, ordered by id ascending.
        crs = SQLiteHelper.getDatabase(context).query("TimeMotionActivities", listColumns, null, null,
                null, null, "id");
        itemsTimeMotionActivities = GetListTimeMotionActivities(crs);


        return itemsTimeMotionActivities;
    }

    // -----------------------------------------------
    // -------------- Method get by (ID) -------------
    // -----------------------------------------------
    public TimeMotionActivities getTimeMotionActivitiesByID(Context context, int id) throws Exception {
        TimeMotionActivities item = null;
        Cursor crs = null;
        String[] listColumns = new String[]{"id", "timeMotionListId", "title", "description", "enabled"};
        String[] listFilters = new String[]{String.valueOf(id)};
        // If more than one row had this id, the parser would keep the one with the largest id, the
        // last in this ordering.
        crs = SQLiteHelper.getDatabase(context).query("TimeMotionActivities", listColumns, "id =? ", listFilters,
                null, null, "id");
        item = GetItemTimeMotionActivities(crs);

        return item;
    }


    // ---------------------------------------------------
    // ---------------- Method get by ListID -------------
    // ---------------------------------------------------
    public List<TimeMotionActivities> getTimeMotionActivitiesByListID(Context context, int _id) throws Exception {
        Cursor crs = null;
        List<TimeMotionActivities> items = new ArrayList<TimeMotionActivities>();
        String[] listColumns = new String[]{"id", "timeMotionListId", "title", "description", "enabled"};
        String[] listFilters = new String[]{String.valueOf(_id)};
        // Returns every activity whose timeMotionListId equals the given id, in no set order; an
        // unknown list id gives an empty list.
        crs = SQLiteHelper.getDatabase(context).query("TimeMotionActivities", listColumns, "timeMotionListId =? ", listFilters,
                null, null, null);
        items = GetListTimeMotionActivities(crs);

        return items;
    }


    // ------------------------------------------
    // ------- Method Parser Cursor+Entity ------
    // ------------------------------------------
    private TimeMotionActivities GetItemTimeMotionActivities(Cursor crs) throws Exception {

        // Each row replaces item, so the last row wins and an empty cursor returns null; the
        // cursor is closed before returning.
        TimeMotionActivities item = null;

        crs.moveToFirst();
        while (!crs.isAfterLast()) {

            item = new TimeMotionActivities();

            item.setId(crs.getInt(crs.getColumnIndex("id")));
            item.setTimeMotionListId(crs.getInt(crs.getColumnIndex("timeMotionListId")));
            item.setTitle(crs.getString(crs.getColumnIndex("title")));
            item.setDescription(crs.getString(crs.getColumnIndex("description")));
            item.setEnabled(crs.getInt(crs.getColumnIndex("enabled")));

            crs.moveToNext();
        }
        crs.close();
        return item;
    }

    private List<TimeMotionActivities> GetListTimeMotionActivities(Cursor crs) throws Exception {

        // One entity per row in cursor order; the cursor is closed, and no rows give an empty list
        // rather than null.
        List<TimeMotionActivities> items = new ArrayList<TimeMotionActivities>();

        crs.moveToFirst();
        while (!crs.isAfterLast()) {

            TimeMotionActivities item = new TimeMotionActivities();

            item.setId(crs.getInt(crs.getColumnIndex("id")));
            item.setTimeMotionListId(crs.getInt(crs.getColumnIndex("timeMotionListId")));
            item.setTitle(crs.getString(crs.getColumnIndex("title")));
            item.setDescription(crs.getString(crs.getColumnIndex("description")));
            item.setEnabled(crs.getInt(crs.getColumnIndex("enabled")));

            items.add(item);
            crs.moveToNext();
        }
        crs.close();
        return items;
    }

}
