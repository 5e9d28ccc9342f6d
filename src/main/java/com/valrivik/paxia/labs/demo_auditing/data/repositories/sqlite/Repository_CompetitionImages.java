/*
 * Stores and reads CompetitionImages rows in the SQLite table "CompetitionImages" through
 * SQLiteHelper.getDatabase; each row holds an image blob tied to an activityCompetitionId. Unlike
 * an upsert, insert and insertAll always add rows and copy the database's returned row id back
 * into the item passed in. Deletes work either by row id or by activityCompetitionId. Reads map
 * cursors to entities through two private helpers that close the cursor. The static instance and
 * static Context are shared across callers, and the int-argument delete reads that shared Context.
 */
package com.valrivik.paxia.labs.demo_auditing.data.repositories.sqlite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.CompetitionImages;
import com.valrivik.paxia.labs.demo_auditing.data.repositories.SQLiteHelper;

import java.util.ArrayList;
import java.util.List;

public class Repository_CompetitionImages
{
    /**
     * Single shared instance, created on the first getInstance call.
     */
    private static Repository_CompetitionImages mSelfInstance = null;

    /**
     * Context read by delete(Context, int); set by the first getInstance call and overwritten by
     * insert, insertAll and update.
     */
    private static Context mContext=null;

    public static Repository_CompetitionImages getInstance(Context context) {

        if (mSelfInstance == null) {
            mSelfInstance = new Repository_CompetitionImages();
            mContext = context;
        }

        return mSelfInstance;
    }

    /**
     * Inserts one row with the item's own id and returns the insert result, which is also written
     * back into the item, so the caller's object ends up holding whatever the database reported.
     */
    public int insert(Context context, CompetitionImages item)
    {
        mContext = context;

        ContentValues values = new ContentValues();

        values.put("id", item.getId());
        values.put("activityCompetitionId", item.getActivityCompetitionId());
        values.put("image", item.getImage());

        int id = (int)SQLiteHelper.getDatabase(mContext).insert("CompetitionImages", null, values);

        item.setId(id);

        return id;
    }


    /**
     * Inserts each item in order, writing each insert result back into that item, and returns true
     * once the loop ends. An empty list returns true without touching the database, and an
     * exception on any item propagates and stops the loop.
     */
    public boolean insertAll(Context context, List<CompetitionImages> list) {

        mContext = context;

        for (CompetitionImages item : list)
        {
            ContentValues values = new ContentValues();
            values.put("id", item.getId());
            values.put("activityCompetitionId", item.getActivityCompetitionId());
            values.put("image", item.getImage());

            int id = (int)SQLiteHelper.getDatabase(mContext).insert("CompetitionImages", null, values);
            item.setId(id);
        }

        return true;
    }

    /**
     * Overwrites the row matching the item's id with its id, activityCompetitionId and image;
     * returns how many rows changed, 0 if no row had that id.
     */
    public long update(Context context, CompetitionImages item)
    {
        mContext=context;

        ContentValues values = new ContentValues();

        if(String.valueOf(item.getId()) != null) {
            values.put("id", item.getId());
        }

        if(String.valueOf(item.getActivityCompetitionId())!= null) {
            values.put("activityCompetitionId", item.getActivityCompetitionId());
        }

        if(String.valueOf(item.getImage())!=null) {
            values.put("image", item.getImage());
        }


        return SQLiteHelper.getDatabase(mContext).update(
                "CompetitionImages",
                values,
                "id =? ",
                new String[] { String.valueOf(item.getId()) } );
    }

    /**
     * Removes the row with the item's id using the given context and returns the count removed.
     */
    public int delete(Context context, CompetitionImages item)
    {
        return SQLiteHelper.getDatabase(context).
                delete(
                        "CompetitionImages",
                        "id =? ",
                        new String[] { String.valueOf(item.getId()) } );
    }

    /**
     * Removes every image of one activity competition and returns how many rows went, 0 when it
     * had none.
     */
    public int deleteByActivityCompetitionId(Context context, int activityCompetitionId)
    {
        return SQLiteHelper.getDatabase(context).
                delete(
                        "CompetitionImages",
                        "activityCompetitionId =? ",
                        new String[] { String.valueOf(activityCompetitionId) } );
    }

    public List<CompetitionImages> getAllCompetitionImages(Context context) throws Exception
    {
        List<CompetitionImages> results = new ArrayList<CompetitionImages>();
        String[] columns = new String[] { "id", "activityCompetitionId", "image" };

        // A null where clause and null arguments select every row in the table.
        String whereClause = null;
        String[] whereArgs = null;
        String orderBy = "id";

        Cursor cursor = SQLiteHelper
                .getDatabase(context)
                .query(
                        "CompetitionImages",
                        columns,
                        whereClause,
                        whereArgs,
                        null,
                        null,
                        orderBy);

        return GetListCompetitionImages(cursor);
    }

    /**
     * Returns the image with this id, or null when no row has it.
     */
    public CompetitionImages getCompetitionImagesByID(Context context, int id) throws Exception
    {
        CompetitionImages result = new CompetitionImages();
        String[] columns = new String[] { "id", "activityCompetitionId", "image" };

        String whereClause = "id =? ";
        String[] whereArgs = new String[] { String.valueOf(id) };
        String orderBy = "id";

        Cursor cursor = SQLiteHelper
                .getDatabase(context)
                .query(
                        "CompetitionImages",
                        columns,
                        whereClause,
                        whereArgs,
                        null,
                        null,
                        orderBy);

        return GetItemCompetitionImages(cursor);

    }

    public List<CompetitionImages> getCompetitionImagesByActivityCompetitionID(Context context, int activityCompetitionID) throws Exception
    {
        List<CompetitionImages> results = new ArrayList<CompetitionImages>();
        String[] columns = new String[] { "id", "activityCompetitionId", "image" };

        String whereClause = "activityCompetitionId =? ";
        String[] whereArgs = new String[] { String.valueOf(activityCompetitionID) };
        String orderBy = "id";

        Cursor cursor = SQLiteHelper
                .getDatabase(context)
                .query(
                        "CompetitionImages",
                        columns,
                        whereClause,
                        whereArgs,
                        null,
                        null,
                        orderBy);

        return GetListCompetitionImages(cursor);
    }


    /**
     * Keeps only the last row read, so an empty cursor gives null; the image column is read as raw
     * bytes.
     */
    private CompetitionImages GetItemCompetitionImages(Cursor cursor) throws Exception
    {
        cursor.moveToFirst();
        CompetitionImages result = null;
        while (!cursor.isAfterLast())
        {
            result = new CompetitionImages();

            result.setId ( cursor.getInt(cursor.getColumnIndex("id")) );
            result.setActivityCompetitionId ( cursor.getInt(cursor.getColumnIndex("activityCompetitionId")) );
            result.setImage ( cursor.getBlob(cursor.getColumnIndex("image")) );

            cursor.moveToNext();
        }

        cursor.close();
        return result;
    }

    /**
     * Builds one entity per row in the query's id order and closes the cursor once every row is
     * read.
     */
    private List<CompetitionImages> GetListCompetitionImages(Cursor cursor) throws Exception
    {
        List<CompetitionImages> results = new ArrayList<CompetitionImages>();
        cursor.moveToFirst();
        while (!cursor.isAfterLast())
        {
            CompetitionImages result = new CompetitionImages();

            result.setId ( cursor.getInt(cursor.getColumnIndex("id")) );
            result.setActivityCompetitionId ( cursor.getInt(cursor.getColumnIndex("activityCompetitionId")) );
            result.setImage ( cursor.getBlob(cursor.getColumnIndex("image")) );

            results.add(result);

            cursor.moveToNext();
        }

        cursor.close();
        return results;
    }

    /**
     * Uses the same filter as deleteByActivityCompetitionId but runs against the static mContext,
     * so the context argument does not choose the database and mContext must already be set.
     */
    public int delete(Context context, int activityCompetitionId)
    {
        return SQLiteHelper.getDatabase(mContext).
                delete(
                        "CompetitionImages",
                        "activityCompetitionId =? ",
                        new String[] { String.valueOf(activityCompetitionId) } );
    }

}
