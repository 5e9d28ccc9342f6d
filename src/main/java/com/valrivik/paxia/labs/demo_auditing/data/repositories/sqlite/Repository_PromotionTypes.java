/*
 * Keeps promotion types in the PromotionTypes table, each with an id, a name and an enabled flag.
 * Inserts act as upserts: the type is first looked up by id through Facade_PromotionTypes, and a
 * found id greater than zero leads to update, otherwise a row is inserted with the given id. A
 * shared instance comes from getInstance, and methods open the database through
 * SQLiteHelper.getDatabase on each call. Some of them use a static context that the first
 * getInstance call, insert and insertAll set. The list holds only enabled types, sorted by name,
 * while the lookup by id ignores the flag.
 */
package com.valrivik.paxia.labs.demo_auditing.data.repositories.sqlite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.PromotionTypes;
import com.valrivik.paxia.labs.demo_auditing.data.repositories.SQLiteHelper;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_PromotionTypes;

import java.util.ArrayList;
import java.util.List;

public class Repository_PromotionTypes {

    private static Repository_PromotionTypes mSelfInstance ;
    /**
     * Static context used by delete and by the lookups and writes inside insert and insertAll.
     */
    private static Context mContext;


    /**
     * Only the first call stores its context; later calls return the same instance.
     */
    public static Repository_PromotionTypes getInstance(Context context) {
        if (mSelfInstance == null) {
            mSelfInstance = new Repository_PromotionTypes();
            mContext = context;
        }
        return mSelfInstance;
    }

    /**
     * Returns the rows changed by update when the type already exists, otherwise the new row id
     * from insert, which is -1 if SQLite rejects the row; 0 is returned if an exception is thrown
     * and printed.
     */
    public int insert(Context context,PromotionTypes promotionTypes) {
        mContext = context;
        int id = 0;
        try {

            PromotionTypes promoType = Facade_PromotionTypes.GetPromotionTypeByID(mContext, promotionTypes.getId());

            // A looked-up id above zero is taken to mean the row exists; for example, with id 12
            // stored, inserting a type with id 12 rewrites that row, and the number of rows
            // changed is returned instead of a row id.
            if (promoType.getId() > 0)
                id = (int) update(mContext, promotionTypes);
            else {
                ContentValues values = new ContentValues();
                values.put("id",promotionTypes.getId());
                values.put("name",promotionTypes.getName());
                values.put("enabled",promotionTypes.getEnabled());

                SQLiteDatabase db = SQLiteHelper.getDatabase(mContext);
                id=(int)db.insert("PromotionTypes", null, values);
            }

            return id;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return id;
    }

    /**
     * Applies insert's upsert to each item inside its own try, so a failing item is printed and
     * skipped. Returns the result for the last item, or 0 for an empty list.
     */
    public int insertAll(Context context,List<PromotionTypes> promotionTypesList) {
        mContext = context;
        int id = 0;
        for (PromotionTypes promotionTypes : promotionTypesList) {
            try {
                PromotionTypes promoType = Facade_PromotionTypes.GetPromotionTypeByID(mContext, promotionTypes.getId());

                if (promoType.getId() > 0)
                    id = (int) update(mContext, promotionTypes);
                else {
                    ContentValues values = new ContentValues();
                    values.put("id",promotionTypes.getId());
                    values.put("name",promotionTypes.getName());
                    values.put("enabled",promotionTypes.getEnabled());

                    SQLiteDatabase db = SQLiteHelper.getDatabase(mContext);
                    id=(int)db.insert("PromotionTypes", null, values);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return id;
    }

    /**
     * Writes all three columns, id included, into rows whose id matches, and returns the count
     * changed.
     */
    public long update(Context context,PromotionTypes promotionTypes) {
        ContentValues values = new ContentValues();

        values.put("id",promotionTypes.getId());
        values.put("name",promotionTypes.getName());
        values.put("enabled",promotionTypes.getEnabled());

        String where = "id =? ";
        String[] keys = {String.valueOf(promotionTypes.getId())};

        SQLiteDatabase db = SQLiteHelper.getDatabase(context);
        long rowsAffected = db.update("PromotionTypes", values, where, keys);
        return rowsAffected;
    }

    /**
     * Deletes by id through the static context and returns the count removed.
     */
    public int delete(PromotionTypes promotionTypes) {
        SQLiteDatabase db = SQLiteHelper.getDatabase(mContext);
        String where = "id =? ";
        String[] keys = {String.valueOf(promotionTypes.getId())};
        return db.delete("PromotionTypes", where, keys);
    }

    /**
     * Returns only rows whose enabled column equals 1, in ascending name order.
     */
    public List<PromotionTypes> getAllPromotionTypes(Context context){
        List<PromotionTypes> pt = new ArrayList<PromotionTypes>();

        String[] columns = {"id","name","enabled" };

        SQLiteDatabase db = SQLiteHelper.getDatabase(context);
        String selection = "enabled =?";
        String[] keys = {"1"};
        Cursor cursor = db.query("PromotionTypes", columns, selection, keys, null, null, "name ASC");
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            PromotionTypes promotionType = new PromotionTypes();
            promotionType.setId(cursor.getInt(cursor.getColumnIndex("id")));
            promotionType.setName(cursor.getString(cursor.getColumnIndex("name")));
            promotionType.setEnabled(cursor.getInt(cursor.getColumnIndex("enabled")));
            pt.add(promotionType);
            cursor.moveToNext();
        }
        cursor.close();
        return pt;
    }

    /**
     * Filters by id alone, so disabled types are found too. When no row matches, the newly
     * constructed PromotionTypes is returned with no fields read from the cursor; when several
     * match, the last one read is returned.
     */
    public PromotionTypes getPromotionTypesByID(Context context, int id){
        PromotionTypes _PromotionTypes = new PromotionTypes();
        String[] columns = {"id","name","enabled" };

        SQLiteDatabase db = SQLiteHelper.getDatabase(context);
        String selection = "id =? ";
        String[] keys = {String.valueOf(id) };
        Cursor cursor = db.query("PromotionTypes", columns, selection, keys, null, null, "id");
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            _PromotionTypes = new PromotionTypes();
            _PromotionTypes.setId(cursor.getInt(cursor.getColumnIndex("id")));
            _PromotionTypes.setName(cursor.getString(cursor.getColumnIndex("name")));
            _PromotionTypes.setEnabled(cursor.getInt(cursor.getColumnIndex("enabled")));
            cursor.moveToNext();
        }
        cursor.close();
        return _PromotionTypes;
    }

}
