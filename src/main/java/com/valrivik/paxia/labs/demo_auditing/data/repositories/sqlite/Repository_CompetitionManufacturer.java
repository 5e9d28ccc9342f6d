/*
 * Keeps the SQLite table "CompetitionManufacturer" in step with CompetitionManufacturer entities.
 * insert and insertAll look the id up through Facade_CompetitionManufacturer, then update the
 * existing row or add a new one. Reads query the table and pass the cursor to private mappers that
 * build entities and close the cursor. The static instance and static Context are shared by every
 * caller, and delete relies on that Context being set earlier by getInstance or a write method.
 */
package com.valrivik.paxia.labs.demo_auditing.data.repositories.sqlite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.CompetitionManufacturer;
import com.valrivik.paxia.labs.demo_auditing.data.repositories.SQLiteHelper;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_CompetitionManufacturer;

import java.util.ArrayList;
import java.util.List;

public class Repository_CompetitionManufacturer {
    private static Repository_CompetitionManufacturer mSelfInstance = null;

    /**
     * Context used by delete; the first getInstance call sets it and each insert, insertAll and
     * update call replaces it.
     */
    private static Context mContext = null;

    /**
     * Only the first call builds the instance and stores its context; contexts passed later are
     * dropped.
     */
    public static Repository_CompetitionManufacturer getInstance(Context context) {
        if (mSelfInstance == null) {
            mSelfInstance = new Repository_CompetitionManufacturer();
            mContext = context;
        }

        return mSelfInstance;
    }

    /**
     * Returns the new row id when the id is absent, or the number of rows update changed when it
     * exists; any exception is printed and yields 0.
     */
    public int insert(Context context, CompetitionManufacturer item) {
        int id = 0;

        mContext = context;

        try {

            if (Facade_CompetitionManufacturer.GetCompetitionManufacturerByID(mContext, item.getId()) != null) {

                id = (int) update(mContext, item);

            } else {
                ContentValues values = new ContentValues();
                values.put("id", item.getId());
                values.put("name", item.getName());
                values.put("enabled", item.getEnabled());

                id = (int) SQLiteHelper.getDatabase(mContext).insert("CompetitionManufacturer", null, values);
            }


        } catch (Exception e) {
            e.printStackTrace();
            id = 0;
        }

        return id;
    }

    /**
     * Processes the items in order and returns the result of the last one that did not throw, or 0
     * for an empty list; for example, if the second of two items throws, the first item's result
     * is returned.
     */
    public int insertAll(Context context, List<CompetitionManufacturer> list) {
        int id = 0;

        mContext = context;

        for (CompetitionManufacturer item : list) {
            try {

                // An existing row with this id is updated instead, so this path does not insert
                // the same id twice.
                if (Facade_CompetitionManufacturer.GetCompetitionManufacturerByID(mContext, item.getId()) != null) {
                    id = (int) update(mContext, item);
                } else {
                    ContentValues values = new ContentValues();
                    values.put("id", item.getId());
                    values.put("name", item.getName());
                    values.put("enabled", item.getEnabled());

                    id = (int) SQLiteHelper.getDatabase(mContext).insert("CompetitionManufacturer", null, values);
                }


            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        return id;
    }

    /**
     * Writes the item's id, name and enabled flag to the row matching its id, and a null name
     * leaves the stored name untouched. Returns the number of rows changed, 0 when the id is
     * absent.
     */
    public long update(Context context, CompetitionManufacturer item) {
        mContext = context;
        ContentValues values = new ContentValues();

        if (String.valueOf(item.getId()) != null) {
            values.put("id", item.getId());
        }

        if (item.getName() != null) {
            values.put("name", item.getName());
        }

        if (String.valueOf(item.getEnabled()) != null) {
            values.put("enabled", item.getEnabled());
        }

        return SQLiteHelper.getDatabase(mContext).update(
                "CompetitionManufacturer",
                values,
                "id =? ",
                new String[]{String.valueOf(item.getId())});
    }

    /**
     * Uses the static mContext, so some earlier call must have set it; returns the number of rows
     * removed.
     */
    public int delete(CompetitionManufacturer item) {
        return SQLiteHelper.getDatabase(mContext).
                delete(
                        "CompetitionManufacturer",
                        "id =? ",
                        new String[]{String.valueOf(item.getId())});
    }

    /**
     * Only rows whose enabled column equals 1, ordered by name ascending.
     */
    public List<CompetitionManufacturer> getAllCompetitionManufacturer(Context context) throws Exception {
        List<CompetitionManufacturer> results = new ArrayList<CompetitionManufacturer>();
        String[] columns = new String[]{"id", "name", "enabled"};

        String whereClause = "enabled = ?";
        String[] whereArgs = new String[]{"1"};
        String orderBy = "name ASC";

        Cursor cursor = SQLiteHelper
                .getDatabase(context)
                .query(
                        "CompetitionManufacturer",
                        columns,
                        whereClause,
                        whereArgs,
                        null,
                        null,
                        orderBy);

        return GetListCompetitionManufacturer(cursor);
    }

    /**
     * Returns the manufacturer with this id, or null if there is none.
     */
    public CompetitionManufacturer getCompetitionManufacturerByID(Context context, int id) throws Exception {
        CompetitionManufacturer result = new CompetitionManufacturer();
        String[] columns = new String[]{"id", "name", "enabled"};

        String whereClause = "id =? ";
        String[] whereArgs = new String[]{String.valueOf(id)};
        String orderBy = "id";

        Cursor cursor = SQLiteHelper
                .getDatabase(context)
                .query(
                        "CompetitionManufacturer",
                        columns,
                        whereClause,
                        whereArgs,
                        null,
                        null,
                        orderBy);

        return GetItemCompetitionManufacturer(cursor);

    }

    /**
     * Keeps the last row it reads, so an empty cursor gives null and several matches give the last
     * one in id order.
     */
    private CompetitionManufacturer GetItemCompetitionManufacturer(Cursor cursor) throws Exception {
        cursor.moveToFirst();
        CompetitionManufacturer result = null;
        while (!cursor.isAfterLast()) {
            result = new CompetitionManufacturer();

            result.setId(cursor.getInt(cursor.getColumnIndex("id")));
            result.setName(cursor.getString(cursor.getColumnIndex("name")));
            result.setEnabled(cursor.getInt(cursor.getColumnIndex("enabled")));

            cursor.moveToNext();
        }

        cursor.close();
        return result;
    }

    /**
     * One entity per row, in the query's name order, with the cursor closed afterwards.
     */
    private List<CompetitionManufacturer> GetListCompetitionManufacturer(Cursor
                                                                                 cursor) throws Exception {
        List<CompetitionManufacturer> results = new ArrayList<CompetitionManufacturer>();
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            CompetitionManufacturer result = new CompetitionManufacturer();

            result.setId(cursor.getInt(cursor.getColumnIndex("id")));
            result.setName(cursor.getString(cursor.getColumnIndex("name")));
            result.setEnabled(cursor.getInt(cursor.getColumnIndex("enabled")));

            results.add(result);

            cursor.moveToNext();
        }

        cursor.close();
        return results;
    }

}
