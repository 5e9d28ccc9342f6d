/*
 * Keeps the SQLite table "CompetitionBrands" in step with CompetitionBrands entities, using the
 * database that SQLiteHelper.getDatabase returns for a Context. insert and insertAll ask
 * Facade_CompetitionBrands whether the item's id exists, then either update that row or add a new
 * one. Queries hand their cursor to GetItemCompetitionBrands or GetListCompetitionBrands, which
 * map the rows to entities and close the cursor. One static instance and one static Context are
 * shared by every caller, and delete relies on that Context having been set first.
 */
package com.valrivik.paxia.labs.demo_auditing.data.repositories.sqlite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.CompetitionBrands;
import com.valrivik.paxia.labs.demo_auditing.data.repositories.SQLiteHelper;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_CompetitionBrands;

import java.util.ArrayList;
import java.util.List;

public class Repository_CompetitionBrands
{
    private static Repository_CompetitionBrands mSelfInstance = null;

    /**
     * Context used by delete, which takes none of its own; the first getInstance call sets it and
     * each insert, insertAll and update call replaces it.
     */
    private static Context mContext=null;
    /**
     * Builds the instance only on the first call; contexts passed on later calls are ignored here.
     */
    public static Repository_CompetitionBrands getInstance(Context context)
    {
        if(mSelfInstance==null)
        {
            mSelfInstance = new Repository_CompetitionBrands();
            mContext=context;
        }

        return mSelfInstance;
    }

    /**
     * Returns the new row id when the id is absent, or the number of rows update changed when it
     * already exists, so a result of 1 can mean either. Any exception, including one from the
     * facade lookup, is printed and gives 0.
     */
    public int insert(Context context, CompetitionBrands item)
    {
        int id = 0;

        mContext = context;

        try {

            // A row with this id exists, so its values are overwritten instead of a second row
            // being added.
            if (Facade_CompetitionBrands.GetCompetitionBrandsByID(mContext, item.getId()) != null) {

                id = (int)update(mContext, item);

            } else {

                ContentValues values = new ContentValues();
                values.put("id", item.getId());
                values.put("competitionManofacturerId",item.getCompetitionManufacturerId());
                values.put("name", item.getName());
                values.put("enabled", item.getEnabled());

                id = (int) SQLiteHelper.getDatabase(mContext).insert("CompetitionBrands", null, values);
            }


        } catch (Exception e) {
            e.printStackTrace();
            id=0;
        }

        return id;
    }

    /**
     * Upserts the items in order and returns the result of the last one that did not throw; for
     * example, if the third of three items fails, the second item's result is returned. An empty
     * list returns 0, and a failing item is printed and skipped so the rest are still written.
     */
    public int insertAll(Context context, List<CompetitionBrands> list)
    {
        int id = 0;

        mContext = context;

        for (CompetitionBrands item : list)
        {
            try
            {

                if (Facade_CompetitionBrands.GetCompetitionBrandsByID(mContext, item.getId()) != null)
                {
                    id = (int)update(mContext, item);
                }
                else
                {
                    ContentValues values = new ContentValues();
                    values.put("id", item.getId());
                    values.put("competitionManofacturerId", item.getCompetitionManufacturerId());
                    values.put("name", item.getName());
                    values.put("enabled", item.getEnabled());

                    id = (int) SQLiteHelper.getDatabase(mContext).insert("CompetitionBrands", null, values);
                }


            }
            catch (Exception e)
            {
                e.printStackTrace();
            }

        }

        return id;
    }

    /**
     * Writes the item's id, manufacturer id, name and enabled flag to the row matching its id, and
     * returns the number of rows changed, 0 when no row has that id. A null name is left out, so
     * the stored name is kept.
     */
    public long update(Context context, CompetitionBrands item)
    {
        mContext=context;
        ContentValues values = new ContentValues();

        if(String.valueOf(item.getId())!=null) {
            values.put("id", item.getId());
        }

        if(String.valueOf(item.getCompetitionManufacturerId())!=null) {
            values.put("competitionManofacturerId", item.getCompetitionManufacturerId());
        }

        if(item.getName()!=null) {
            values.put("name", item.getName());
        }

        if(String.valueOf(item.getEnabled())!=null) {
            values.put("enabled", item.getEnabled());
        }

        return SQLiteHelper.getDatabase(mContext).update(
                "CompetitionBrands",
                values,
                "id =? ",
                new String[] { String.valueOf(item.getId()) } );
    }

    /**
     * Runs on the static mContext, so getInstance or a write method must have set it first;
     * returns how many rows were removed.
     */
    public int delete(CompetitionBrands item)
    {
        return SQLiteHelper.getDatabase(mContext).
                delete(
                        "CompetitionBrands",
                        "id =? ",
                        new String[] { String.valueOf(item.getId()) } );
    }

    /**
     * Only rows whose enabled column is 1, sorted by name ascending; an empty list when none
     * match.
     */
    public List<CompetitionBrands> getAllCompetitionBrands(Context context) throws Exception
    {
        List<CompetitionBrands> results = new ArrayList<CompetitionBrands>();
        String[] columns = new String[] { "id", "competitionManofacturerId", "name", "enabled" };

        String whereClause = "enabled = ?";
        String[] whereArgs = new String[] {  "1"  };
        String orderBy = "name ASC";

        Cursor cursor = SQLiteHelper
                .getDatabase(context)
                .query(
                        "CompetitionBrands",
                        columns,
                        whereClause,
                        whereArgs,
                        null,
                        null,
                        orderBy);

        return GetListCompetitionBrands(cursor);
    }

    /**
     * Returns the matching brand, or null when no row has this id.
     */
    public CompetitionBrands getCompetitionBrandsByID(Context context, int id) throws Exception
    {
        CompetitionBrands result = new CompetitionBrands();
        String[] columns = new String[] { "id", "competitionManofacturerId", "name", "enabled" };

        String whereClause = "id =? ";
        String[] whereArgs = new String[] { String.valueOf(id) };
        String orderBy = "id";

        Cursor cursor = SQLiteHelper
                .getDatabase(context)
                .query(
                        "CompetitionBrands",
                        columns,
                        whereClause,
                        whereArgs,
                        null,
                        null,
                        orderBy);

        return GetItemCompetitionBrands(cursor);

    }

    /**
     * Every brand of this manufacturer, enabled or not, in id order.
     */
    public List<CompetitionBrands> getCompetitionBrandsByManufacturerID(Context context, int manufacturerid) throws Exception
    {
        List<CompetitionBrands> results = new ArrayList<CompetitionBrands>();
        String[] columns = new String[] { "id", "competitionManofacturerId", "name", "enabled" };

        String whereClause = "competitionManofacturerId =? ";
        String[] whereArgs = new String[] { String.valueOf(manufacturerid) };
        String orderBy = "id";

        Cursor cursor = SQLiteHelper
                .getDatabase(context)
                .query(
                        "CompetitionBrands",
                        columns,
                        whereClause,
                        whereArgs,
                        null,
                        null,
                        orderBy);

        return GetListCompetitionBrands(cursor);
    }


    /**
     * Keeps only the last row read, so an empty cursor yields null and several rows yield the last
     * one in cursor order; the cursor is closed before returning.
     */
    private CompetitionBrands GetItemCompetitionBrands(Cursor cursor) throws Exception
    {
        cursor.moveToFirst();
        CompetitionBrands result = null;
        while (!cursor.isAfterLast())
        {
            result = new CompetitionBrands();

            result.setId ( cursor.getInt(cursor.getColumnIndex("id")) );
            result.setCompetitionManufacturerId ( cursor.getInt(cursor.getColumnIndex("competitionManofacturerId")) );
            result.setName ( cursor.getString(cursor.getColumnIndex("name")) );
            result.setEnabled ( cursor.getInt(cursor.getColumnIndex("enabled")) );

            cursor.moveToNext();
        }

        cursor.close();
        return result;
    }

    /**
     * Builds one entity per row in the query's order; an empty cursor gives an empty list, and the
     * cursor is closed afterwards.
     */
    private List<CompetitionBrands> GetListCompetitionBrands(Cursor cursor) throws Exception
    {
        List<CompetitionBrands> results = new ArrayList<CompetitionBrands>();
        cursor.moveToFirst();
        while (!cursor.isAfterLast())
        {
            CompetitionBrands result = new CompetitionBrands();

            result.setId ( cursor.getInt(cursor.getColumnIndex("id")) );
            result.setCompetitionManufacturerId ( cursor.getInt(cursor.getColumnIndex("competitionManofacturerId")) );
            result.setName ( cursor.getString(cursor.getColumnIndex("name")) );
            result.setEnabled ( cursor.getInt(cursor.getColumnIndex("enabled")) );

            results.add(result);

            cursor.moveToNext();
        }

        cursor.close();
        return results;
    }

}
