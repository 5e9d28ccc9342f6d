/*
 * Keeps MotiveNoVisit rows (id, motiveTypeID, name) in a SQLite table. It can read them all, look
 * one up by id, or filter them by motive type. A batch is written with insertAll, which checks
 * each id with getMotiveByID and then either updates the existing row or inserts a new one. Ids
 * come from the caller and are never generated here. A lazily created singleton stores the context
 * from the first getInstance call, and insertAll and update overwrite that context.
 */
package com.valrivik.paxia.labs.demo_auditing.data.repositories.sqlite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.MotiveNoVisit;
import com.valrivik.paxia.labs.demo_auditing.data.repositories.SQLiteHelper;

import java.util.ArrayList;
import java.util.List;

public class Repository_MotiveNoVisit {


    /**
     * Single shared instance, created by getInstance.
     */
    private static Repository_MotiveNoVisit mSelfInstance;
    private static Context mContext;


    /**
     * Only the first call creates the instance and stores its context; later calls return the same
     * object.
     */
    public static Repository_MotiveNoVisit getInstance(Context context) {
        if (mSelfInstance == null) {
            mSelfInstance = new Repository_MotiveNoVisit();
            mContext = context;
        }

        return mSelfInstance;
    }


    public List<MotiveNoVisit> getAllMotives(Context context) throws Exception {
        List<MotiveNoVisit> Motives = new ArrayList<>();
        String[] Select = new String[]{"id", "motiveTypeID", "name"};
        SQLiteDatabase db = SQLiteHelper.getDatabase(context);
        Cursor cursor = db.query("MotiveNoVisit", Select, null, null, null, null, "id");
        return GetListMotives(cursor);
    }

    /**
     * Maps each row in id order into a list, returns an empty list when there are no rows, and
     * closes the cursor.
     */
    private List<MotiveNoVisit> GetListMotives(Cursor cursor) throws Exception {
        List<MotiveNoVisit> Motives = new ArrayList<>();

        MotiveNoVisit motiveNoVisit;

        cursor.moveToFirst();

        while (!cursor.isAfterLast()) {
            motiveNoVisit = new MotiveNoVisit();
            motiveNoVisit.setId(cursor.getInt(cursor.getColumnIndex("id")));
            motiveNoVisit.setMotiveTypeId(cursor.getInt(cursor.getColumnIndex("motiveTypeID")));
            motiveNoVisit.setMotiveName(cursor.getString(cursor.getColumnIndex("name")));

            Motives.add(motiveNoVisit);
            cursor.moveToNext();
        }

        cursor.close();

        return Motives;
    }

    /**
     * Returns null when no row has this id; GetItemMotives keeps the last row read.
     */
    public MotiveNoVisit getMotiveByID(Context context, int IDmotiveNoVisit) throws Exception {
        String[] Select = new String[]{"id", "motiveTypeID", "name"};
        SQLiteDatabase db = SQLiteHelper.getDatabase(context);
        Cursor cursor = db.query("MotiveNoVisit", Select, "id =? ", new String[]{String.valueOf(IDmotiveNoVisit)}, null, null, "id");
        return GetItemMotives(cursor);

    }

    /**
     * Maps rows inline, in id order, into a list, which is empty when no motive has this type.
     */
    public List<MotiveNoVisit> getMotivesByTypeID(Context context, int motiveTypeId) {
        List<MotiveNoVisit> Motives = new ArrayList<>();
        String[] Select = new String[]{"id", "motiveTypeID", "name"};
        SQLiteDatabase db = SQLiteHelper.getDatabase(context);
        Cursor cursor = db.query("MotiveNoVisit", Select, "motiveTypeID =? ", new String[]{String.valueOf(motiveTypeId)}, null, null, "id");

        MotiveNoVisit motiveNoVisit;

        cursor.moveToFirst();

        while (!cursor.isAfterLast()) {
            motiveNoVisit = new MotiveNoVisit();
            motiveNoVisit.setId(cursor.getInt(cursor.getColumnIndex("id")));
            motiveNoVisit.setMotiveTypeId(cursor.getInt(cursor.getColumnIndex("motiveTypeID")));
            motiveNoVisit.setMotiveName(cursor.getString(cursor.getColumnIndex("name")));

            Motives.add(motiveNoVisit);
            cursor.moveToNext();
        }

        cursor.close();

        return Motives;
    }

    /**
     * Keeps only the last row read, returns null for an empty cursor, and always closes the
     * cursor.
     */
    private MotiveNoVisit GetItemMotives(Cursor cursor) throws Exception {
        cursor.moveToFirst();
        MotiveNoVisit motiveNoVisit =null;

        while (!cursor.isAfterLast()) {
            motiveNoVisit = new MotiveNoVisit();
            motiveNoVisit.setId(cursor.getInt(cursor.getColumnIndex("id")));
            motiveNoVisit.setMotiveTypeId(cursor.getInt(cursor.getColumnIndex("motiveTypeID")));
            motiveNoVisit.setMotiveName(cursor.getString(cursor.getColumnIndex("name")));


            cursor.moveToNext();
        }

        cursor.close();

        return motiveNoVisit;
    }


    /**
     * The return value reflects only the last element. After an update it is the number of rows
     * changed; after an insert it is the rowid, or -1 on failure. An empty list gives 0. An
     * exception on one element is printed and the loop moves on to the next.
     */
    public int insertAll(Context context, List<MotiveNoVisit> motiveNoVisits) {
        mContext = context;
        int res = 0;

        for (MotiveNoVisit motiveNoVisit : motiveNoVisits) {
            try {
                // Existing motives are updated, new ones inserted
                MotiveNoVisit motiveTmp = getMotiveByID(mContext, motiveNoVisit.getId());
                if (motiveTmp != null) {
                    res = (int) update(mContext, motiveNoVisit);
                } else {
                    ContentValues contentValues = new ContentValues();

                    contentValues.put("id", motiveNoVisit.getId());
                    contentValues.put("motiveTypeID", motiveNoVisit.getMotiveTypeId());
                    contentValues.put("name", motiveNoVisit.getMotiveName());

                    SQLiteDatabase db = SQLiteHelper.getDatabase(mContext);
                    res = (int) db.insert("MotiveNoVisit", null, contentValues);
                }
            } catch (Exception exp) {
                exp.printStackTrace();

            }
        }
        return res;
    }

    /**
     * Writes all three columns to the row matching motive.getId() and returns the number of rows
     * changed.
     */
    public long update(Context context, MotiveNoVisit motive) {
        mContext = context;
        ContentValues contentValues = new ContentValues();

        if (String.valueOf(motive.getId()) != null)
            contentValues.put("id", motive.getId());
        if (String.valueOf(motive.getMotiveTypeId()) != null)
            contentValues.put("motiveTypeID", motive.getMotiveTypeId());
        if (String.valueOf(motive.getMotiveName()) != null)
            contentValues.put("name", motive.getMotiveName());

        SQLiteDatabase db = SQLiteHelper.getDatabase(mContext);

        return db.update("MotiveNoVisit", contentValues, "id =? ", new String[]{String.valueOf(motive.getId())});
    }


}
