/*
 * Keeps the link rows of the SQLite table "TimeMovementsStores", each pairing a storeId with a
 * timeMotionsId and having no id column of its own. Inserts first ask Facade_TimeMovementsStores
 * for the rows already linked to the same time-motion list and skip any object that list already
 * contains, so duplicates are judged by how TimeMovementsStores implements equals. Deletes pick
 * rows by the store and list ids, and queries select the two columns and pass the cursor to
 * GetListTimeMovementsStores or GetItemTimeMovementsStores, which build the objects and close the
 * cursor.
 */
package com.valrivik.paxia.labs.demo_auditing.data.repositories.sqlite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.TimeMovementsStores;
import com.valrivik.paxia.labs.demo_auditing.data.repositories.SQLiteHelper;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_TimeMovementsStores;

import java.util.ArrayList;
import java.util.List;

public class Repository_TimeMovementsStores {

    /**
     * Lazily created shared instance; the constructor is public as well.
     */
    private static Repository_TimeMovementsStores mSelfInstance;
    /**
     * Set on the first getInstance call and on every insert call; the inserts read it right after
     * setting it.
     */
    private static Context mContext;

    public Repository_TimeMovementsStores(){
    }

    public static Repository_TimeMovementsStores getInstance(Context context)
    {
        // Only the first call stores its context; later ones return the existing instance
        // unchanged.
        if(mSelfInstance==null) {
            mSelfInstance = new Repository_TimeMovementsStores();
            mContext = context;
        }
        return mSelfInstance;
    }

    //ins
    public int insert(Context context, TimeMovementsStores timeMovementsStores){
        // Stays 0 when the pair already exists or any exception occurs, so 0 means nothing was
        // inserted; otherwise it is the row id from SQLiteDatabase.insert, or -1 if that insert
        // failed.
        int Id=0;
        mContext = context;

        try
        {
            // contains uses TimeMovementsStores.equals, so whether a stored pair counts as the
            // same as this object depends on that method.
            List<TimeMovementsStores> timeMovementsStores1 = Facade_TimeMovementsStores.GetByTimeMotionID(mContext, timeMovementsStores.getTimeMotionsListId());

            if(!timeMovementsStores1.contains(timeMovementsStores))
            {
                ContentValues values = new ContentValues();
                values.put("storeId", timeMovementsStores.getStoreId());
                // The value from getTimeMotionsListId goes into the timeMotionsId column, and the
                // readers map it back through setTimeMotionsListId.
                values.put("timeMotionsId",timeMovementsStores.getTimeMotionsListId());

                SQLiteDatabase db = SQLiteHelper.getDatabase(mContext);

                Id = (int) db.insert("TimeMovementsStores", null, values);
            }
        }catch (Exception ex)
        {
            ex.printStackTrace();
        }




        return Id;
    }

    //ins all
    public int insertAll(Context context, List<TimeMovementsStores> timeMovementsStores){
        // Keeps the last successful insert result; skipped or failed elements leave it unchanged,
        // so the return is the id of the last row actually inserted, or 0 if none was.
        int Id=0;
        mContext = context;



        for (TimeMovementsStores x: timeMovementsStores) {

            // The try sits inside the loop, so an exception for one element is printed and the
            // loop moves on to the next element.
            try {
                //valida existencia previa
                List<TimeMovementsStores> timeMovementsStores1 = Facade_TimeMovementsStores.GetByTimeMotionID(mContext, x.getTimeMotionsListId());

                //solo inserta si no existe
                if (!timeMovementsStores1.contains(x)) {

                    ContentValues values = new ContentValues();
                    values.put("storeId", x.getStoreId());
                    values.put("timeMotionsId", x.getTimeMotionsListId());

                    SQLiteDatabase db = SQLiteHelper.getDatabase(mContext);

                    Id = (int) db.insert("TimeMovementsStores", null, values);

                }
            }catch (Exception ex)
            {
                ex.printStackTrace();
            }



        }
        return Id;
    }

    //del
    public int delete(Context context, TimeMovementsStores timeMovementsStores){
        int Res;
        SQLiteDatabase db = SQLiteHelper.getDatabase(context);
        // Both ids must match, so this removes only that exact pair and returns how many rows were
        // removed.
        Res = db.delete("TimeMovementsStores",
                "storeId =? AND timeMotionsId =? ",
                new String[]{String.valueOf(timeMovementsStores.getStoreId()),
                        String.valueOf(timeMovementsStores.getTimeMotionsListId())});
        return Res;
    }

    //del by tmid
    public int deleteByTimeMotionListID(Context context, int timeMotionListID){
        int Res;
        SQLiteDatabase db = SQLiteHelper.getDatabase(context);
        // Removes every store linked to the given time-motion list, returning the count removed.
        Res = db.delete("TimeMovementsStores",
                "timeMotionsId =? ",
                new String[]{String.valueOf(timeMotionListID)});
        return Res;
    }

    //get all
    public List<TimeMovementsStores> getAllTimeMovementsStores(Context context) throws Exception
    {
        List<TimeMovementsStores> timeMovementsStores = new ArrayList<>();
        String[] Columns = new String[]{
                "storeId",
                "timeMotionsId"
        };
        SQLiteDatabase db = SQLiteHelper.getDatabase(context);
        // Sorted by storeId; an empty table gives an empty list.
        Cursor cursor = db.query("TimeMovementsStores",
                Columns, null,null,
                null,null,
                "storeId");
        timeMovementsStores = GetListTimeMovementsStores(cursor);
        return timeMovementsStores;
    }

    //get by store id
    public TimeMovementsStores getTimeMovementsStoresByStoreID(Context context, int Id) throws Exception
    {
        // Replaced by the result of GetItemTimeMovementsStores, which is null when the store has
        // no link.
        TimeMovementsStores timeMovementsStores = new TimeMovementsStores();
        String[] Columns = new String[]{
                "storeId",
                "timeMotionsId"
        };
        SQLiteDatabase db = SQLiteHelper.getDatabase(context);
        // A store can appear in several rows; only the last row in cursor order is kept, so its
        // other links are not returned.
        Cursor cursor = db.query("TimeMovementsStores",
                Columns, "storeId =? ",
                new String[]{String.valueOf(Id)},
                null,null,
                "storeId");

        timeMovementsStores = GetItemTimeMovementsStores(cursor);

        return timeMovementsStores;
    }

    //get by time motion id
    public List<TimeMovementsStores> getTimeMovementsStoresByTimeMotionID(Context context, int Id) throws Exception
    {
        List<TimeMovementsStores> timeMovementsStores = new ArrayList<>();
        String[] Columns = new String[]{
                "storeId",
                "timeMotionsId"
        };
        SQLiteDatabase db = SQLiteHelper.getDatabase(context);
        // No order is given; the list holds one entry per row linked to this time-motion list.
        Cursor cursor = db.query("TimeMovementsStores",
                Columns, "timeMotionsId =? ",
                new String[]{String.valueOf(Id)},
                null,null,
                null);

        timeMovementsStores = GetListTimeMovementsStores(cursor);

        return timeMovementsStores;
    }


    /**
     * Walks all rows and overwrites the result on each pass, returning the last row, or null when
     * there are none; the cursor is closed before returning.
     */
    private TimeMovementsStores GetItemTimeMovementsStores(Cursor cursor)throws Exception
    {
        TimeMovementsStores timeMovementsStores =null;
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            timeMovementsStores = new TimeMovementsStores();
            timeMovementsStores.setStoreId(cursor.getInt(cursor.getColumnIndex("storeId")));
            timeMovementsStores.setTimeMotionsListId(cursor.getInt(cursor.getColumnIndex("timeMotionsId")));
            cursor.moveToNext();
        }
        cursor.close();
        return timeMovementsStores;
    }

    /**
     * One object per row in cursor order; an empty cursor yields an empty list, and the cursor is
     * closed at the end.
     */
    private List<TimeMovementsStores> GetListTimeMovementsStores(Cursor cursor)throws Exception
    {
        List<TimeMovementsStores>  timeMovementsStores = new ArrayList<>();
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            TimeMovementsStores timeMovementsStore = new TimeMovementsStores();
            timeMovementsStore.setStoreId(cursor.getInt(cursor.getColumnIndex("storeId")));
            timeMovementsStore.setTimeMotionsListId(cursor.getInt(cursor.getColumnIndex("timeMotionsId")));
            timeMovementsStores.add(timeMovementsStore);
            cursor.moveToNext();
        }
        cursor.close();

        return timeMovementsStores;
    }
}
