/*
 * Keeps the master list of no-visit motive types in the MotiveNoVisitType table, each row holding
 * an id and a name, through a lazily created singleton. insertAll upserts a batch: it looks up
 * each id with getMotiveTypesByID, then calls update when a row exists and inserts a new row
 * otherwise. insertAll and update reset the shared static context and use it for their database
 * calls.
 */
package com.valrivik.paxia.labs.demo_auditing.data.repositories.sqlite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.MotiveNoVisitType;
import com.valrivik.paxia.labs.demo_auditing.data.repositories.SQLiteHelper;

import java.util.ArrayList;
import java.util.List;

/** *
 * Esta clase contiene los motivos que se necesitan en el maestro de tipos de motivos cuando no se pudo realizar la visita.
 * */

public class Repository_MotiveNoVisitType {

    private static Context mContext;
    private static Repository_MotiveNoVisitType mSelfInstance;

    /**
     * Only the first call creates the instance and stores its context; contexts passed on later
     * calls are not kept.
     */
    public static Repository_MotiveNoVisitType getInstance(Context mContext){
        if (mSelfInstance == null){
            mSelfInstance = new Repository_MotiveNoVisitType();
            Repository_MotiveNoVisitType.mContext = mContext;
        }
        return mSelfInstance;
    }

    /**
     * Reads all types in ascending id order; an empty table yields an empty list.
     */
    public List<MotiveNoVisitType> getAllMotiveTypes(Context mContext) throws Exception {
        List<MotiveNoVisitType> list = new ArrayList<>();
        Cursor mCursor = null;

        String[] columns = {"id", "name"};

        mCursor = SQLiteHelper.getDatabase(mContext).query("MotiveNoVisitType", columns, null, null, null, null, "id");

        list = GetListMotivesTypes(mCursor);
        return list;
    }

    private List<MotiveNoVisitType> GetListMotivesTypes(Cursor mCursor) throws Exception {
        List<MotiveNoVisitType> list = new ArrayList<>();

        mCursor.moveToFirst();
        while (!mCursor.isAfterLast()) {
            MotiveNoVisitType item = new MotiveNoVisitType();
            item.setId(mCursor.getInt(mCursor.getColumnIndex("id")));
            item.setMotiveTypeName(mCursor.getString(mCursor.getColumnIndex("name")));

            list.add(item);

            mCursor.moveToNext();
        }

        mCursor.close();
        return list;
    }

    /**
     * Looks up a single type by id and returns null when no row matches.
     */
    public MotiveNoVisitType getMotiveTypesByID(Context mContext, int id) throws Exception {
        Cursor mCursor = null;
        String[] args = {String.valueOf(id)};
        String[] columns = {"id", "name"};

        mCursor = SQLiteHelper.getDatabase(mContext).query("MotiveNoVisitType", columns, "id =? ", args, null, null, "id");

        return GetItemMotiveTypes(mCursor);
    }

    /**
     * item starts as null and is replaced for each row. An empty cursor therefore yields null, and
     * if several rows matched, the last one is returned.
     */
    private MotiveNoVisitType GetItemMotiveTypes(Cursor mCursor) throws Exception {
        mCursor.moveToFirst();
        MotiveNoVisitType item = null;
        while (!mCursor.isAfterLast()) {
            item = new MotiveNoVisitType();
            item.setId(mCursor.getInt(mCursor.getColumnIndex("id")));
            item.setMotiveTypeName(mCursor.getString(mCursor.getColumnIndex("name")));
            mCursor.moveToNext();
        }
        mCursor.close();

        return item;
    }

    /**
     * Returns the result for the last item processed: a changed-row count after an update, or the
     * new row id (-1 on failure) after an insert. For items 1 and 2 where only 1 exists, item 1
     * updates and yields its count, then item 2 inserts and its row id is returned. An exception
     * on one item is printed and the loop continues with the next item.
     */
    public int insertAll(Context mContext, List<MotiveNoVisitType> dbItems) {
        Repository_MotiveNoVisitType.mContext = mContext;
        int lastId = 0;
        for (MotiveNoVisitType item : dbItems) {

            try {
                // A non-null lookup result means a row with this id already exists, so the item is
                // updated instead of inserted.
                if (getMotiveTypesByID(Repository_MotiveNoVisitType.mContext, item.getId()) != null) {
                    lastId = (int) update(Repository_MotiveNoVisitType.mContext, item);
                } else {
                    ContentValues values = new ContentValues();
                    values.put("id", item.getId());
                    values.put("name", item.getMotiveTypeName());

                    long l = SQLiteHelper.getDatabase(Repository_MotiveNoVisitType.mContext).insert("MotiveNoVisitType", null, values);

                    lastId = (int) l;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return lastId;
    }

    /**
     * Writes the id and name onto the row whose id equals the item's id, and returns the number of
     * rows changed, which is 0 when none match.
     */
    public long update(Context mContext, MotiveNoVisitType item) {
        Repository_MotiveNoVisitType.mContext = mContext;
        ContentValues values = new ContentValues();
        if (String.valueOf(item.getId()) != null)
            values.put("id", item.getId());

        if (String.valueOf(item.getMotiveTypeName()) != null)
            values.put("name", item.getMotiveTypeName());

        return SQLiteHelper.getDatabase(Repository_MotiveNoVisitType.mContext).update("MotiveNoVisitType", values,  "id =? ", new String[]{ String.valueOf(item.getId())});
    }

}
