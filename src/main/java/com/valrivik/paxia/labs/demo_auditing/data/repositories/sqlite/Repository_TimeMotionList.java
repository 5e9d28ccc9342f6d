/*
 * Persists TimeMotionList records in the SQLite table "TimeMotionList", including start and end
 * dates stored as text. Dates pass through Tools.ParserFormatter_DateToString on the way in and
 * Tools.ParserFormatter_DateToSqLite on the way out; a ParseException from either drops only that
 * one date, while the rest of the row is still written or read. insert and insertAll use
 * Facade_TimeMotionList to choose between update and insert by id, and queries pass their cursor
 * to one of two parsers that build entities and close it. getInstance keeps one shared instance,
 * and mContext is static state overwritten by the write methods.
 */
package com.valrivik.paxia.labs.demo_auditing.data.repositories.sqlite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.valrivik.paxia.labs.demo_auditing.Resources.Tools;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.TimeMotionList;
import com.valrivik.paxia.labs.demo_auditing.data.repositories.SQLiteHelper;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_TimeMotionList;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class Repository_TimeMotionList {
    private static Repository_TimeMotionList mSelfInstance;
    /**
     * Shared across all callers; insert, insertAll and update replace it with their argument,
     * while delete and the queries use their own context parameter.
     */
    private static Context mContext;

    // --------------------------------------------
    // ------------- Singleton Instance -----------
    // --------------------------------------------
    public static Repository_TimeMotionList getInstance(Context context) {
        // Only the first call creates the instance and stores its context; later calls return the
        // same object unchanged.
        if (mSelfInstance == null) {
            mSelfInstance = new Repository_TimeMotionList();
            mContext = context;
        }
        return mSelfInstance;
    }

    // --------------------------------------------
    // ------------ Method Insert Data ------------
    // --------------------------------------------
    public int insert(Context context, TimeMotionList item) {
        mContext = context;
        long _idKey = 0L;
        try {
            // When the facade finds a record with this id, the item goes through update, so
            // repeated inserts of one id keep a single row.
            TimeMotionList _Item = Facade_TimeMotionList.GetByID(mContext, item.getId());

            if (_Item != null) {
                _idKey = update(mContext, item);
            } else {

                ContentValues values = new ContentValues();
                values.put("id", item.getId());
                values.put("description", item.getDescription());
                values.put("enabled", item.getEnabled());
                // Each date is converted in its own try block, so a ParseException on the start
                // date leaves out only the startDate column and still lets endDate and the insert
                // go ahead.
                try {
                    String valueStartDate_str = Tools.ParserFormatter_DateToString(item.getStartDate());
                    values.put("startDate", valueStartDate_str);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                try {
                    String valueEndDate_str = Tools.ParserFormatter_DateToString(item.getEndDate());
                    values.put("endDate", valueEndDate_str);
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                // Returns the new row id, or -1 when SQLite rejects the row without throwing.
                _idKey = SQLiteHelper.getDatabase(mContext).insert("TimeMotionList", null, values);
            }
        } catch (Exception e) {
            // There was an error
            e.printStackTrace();
        }
        // A row id on the insert path or a changed-row count on the update path; 0 when an
        // exception was caught, narrowed from long to int.
        return (int) _idKey;
    }

    /**
     * Runs the insert logic for each item in order; an exception on one item is printed and the
     * loop continues, only the last result is returned, and an empty list gives 0.
     */
    public int insertAll(Context context, List<TimeMotionList> itemsTimeMotionList) {
        mContext = context;
        long _idKey = 0L;
        for (TimeMotionList item : itemsTimeMotionList) {
            try {
                TimeMotionList _Item = Facade_TimeMotionList.GetByID(mContext, item.getId());
                if (_Item != null) {
                    _idKey = update(mContext, item);
                } else {

                    ContentValues values = new ContentValues();
                    values.put("id", item.getId());
                    values.put("description", item.getDescription());
                    values.put("enabled", item.getEnabled());
                    try {
                        String valueStartDate_str = Tools.ParserFormatter_DateToString(item.getStartDate());
                        values.put("startDate", valueStartDate_str);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    try {
                        String valueEndDate_str = Tools.ParserFormatter_DateToString(item.getEndDate());
                        values.put("endDate", valueEndDate_str);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                    _idKey = SQLiteHelper.getDatabase(mContext).insert("TimeMotionList", null, values);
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
    public long update(Context context, TimeMotionList item) {
        mContext = context;

        ContentValues values = new ContentValues();
        // String.valueOf yields a string for any argument, so these checks always pass and id,
        // description and enabled are always written.
        if (String.valueOf(item.getId()) != null) {
            values.put("id", item.getId());
        }
        if (String.valueOf(item.getDescription()) != null) {
            values.put("description", item.getDescription());
        }
        if (String.valueOf(item.getEnabled()) != null) {
            values.put("enabled", item.getEnabled());
        }
        // A failed date conversion here leaves that column out of the ContentValues, so the stored
        // date keeps its previous value rather than being cleared.
        try {
            String valueStartDate_str = Tools.ParserFormatter_DateToString(item.getStartDate());
            values.put("startDate", valueStartDate_str);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        try {
            String valueEndDate_str = Tools.ParserFormatter_DateToString(item.getEndDate());
            values.put("endDate", valueEndDate_str);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Matched on id; the result is the number of rows changed, 0 when the id is not stored.
        return SQLiteHelper.getDatabase(mContext).update("TimeMotionList", values, "id =? ",
                new String[]{String.valueOf(item.getId())});
    }


    // --------------------------------------------
    // ------------ Method Delete Data ------------
    // --------------------------------------------
    public int delete(Context context, TimeMotionList item) {
        // Only the item's id is used; returns how many rows were deleted.
        return SQLiteHelper.getDatabase(context).delete("TimeMotionList", "id =? ",
                new String[]{String.valueOf(item.getId())});
    }


    // --------------------------------------------
    // ------------- Method get by ALL ------------
    // --------------------------------------------
    public List<TimeMotionList> getAllTimeMotionList(Context context) throws Exception {
        Cursor crs = null;

        List<TimeMotionList> itemsTimeMotionList = new ArrayList<TimeMotionList>();
        String[] listColumns = new String[]{"id", "description", "enabled", "startDate", "endDate"};
        // All rows, ordered by id ascending.
        crs = SQLiteHelper.getDatabase(context).query("TimeMotionList", listColumns, null, null,
                null, null, "id");
        itemsTimeMotionList = GetListTimeMotionList(crs);

        return itemsTimeMotionList;
    }

    // -----------------------------------------------
    // ------------- Method get by (ID) ------------
    // -----------------------------------------------
    public TimeMotionList getTimeMotionListByID(Context context, int id) throws Exception {
        TimeMotionList item = null;
        Cursor crs = null;
        String[] listColumns = new String[]{"id", "description", "enabled", "startDate", "endDate"};
        String[] listFilters = new String[]{String.valueOf(id)};
        // With the id filter the ordering only matters if the id repeats, in which case the parser
        // keeps the row with the largest id.
        crs = SQLiteHelper.getDatabase(context).query("TimeMotionList", listColumns, "id =? ", listFilters,
                null, null, "id");
        item = GetItemTimeMotionList(crs);

        return item;
    }


    // ------------------------------------------
    // ------- Method Parser Cursor+Entity ------
    // ------------------------------------------
    private TimeMotionList GetItemTimeMotionList(Cursor crs) throws Exception {

        // Every row replaces item, so the last row is returned, or null for an empty cursor; the
        // cursor is closed before returning.
        TimeMotionList item = null;

        crs.moveToFirst();
        while (!crs.isAfterLast()) {

            item = new TimeMotionList();

            item.setId(crs.getInt(crs.getColumnIndex("id")));
            item.setDescription(crs.getString(crs.getColumnIndex("description")));
            item.setEnabled(crs.getInt(crs.getColumnIndex("enabled")));


            // On a ParseException the setter is not called, so the entity keeps whatever start
            // date it was constructed with while the other fields are still filled.
            try {
                Date _StartDate = null;
                _StartDate = Tools.ParserFormatter_DateToSqLite(crs.getString(crs.getColumnIndex("startDate")));

                item.setStartDate(_StartDate);
            } catch (ParseException e) {
                e.printStackTrace();
            }

            try {
                Date _EndDate = null;
                _EndDate = Tools.ParserFormatter_DateToSqLite(crs.getString(crs.getColumnIndex("endDate")));
                item.setEndDate(_EndDate);
            } catch (ParseException e) {
                e.printStackTrace();
            }


            crs.moveToNext();
        }
        crs.close();
        return item;
    }

    /**
     * Builds one entity per row in cursor order, closes the cursor, and returns an empty list when
     * there are no rows.
     */
    private List<TimeMotionList> GetListTimeMotionList(Cursor crs) throws Exception {

        List<TimeMotionList> items = new ArrayList<TimeMotionList>();

        crs.moveToFirst();
        while (!crs.isAfterLast()) {

            TimeMotionList item = new TimeMotionList();

            item.setId(crs.getInt(crs.getColumnIndex("id")));
            item.setDescription(crs.getString(crs.getColumnIndex("description")));
            item.setEnabled(crs.getInt(crs.getColumnIndex("enabled")));

            // Each date is parsed in its own try block, so a bad startDate does not stop endDate
            // from being read or the item from being added.
            try {
                Date _StartDate;
                _StartDate = Tools.ParserFormatter_DateToSqLite(crs.getString(crs.getColumnIndex("startDate")));
                item.setStartDate(_StartDate);
            } catch (ParseException e) {
                e.printStackTrace();
            }

            try {
                Date _EndDate = null;
                _EndDate = Tools.ParserFormatter_DateToSqLite(crs.getString(crs.getColumnIndex("endDate")));
                item.setEndDate(_EndDate);
            } catch (ParseException e) {
                e.printStackTrace();
            }

            items.add(item);
            crs.moveToNext();
        }
        crs.close();
        return items;
    }

}
