/*
 * Records which exhibitions apply to which stores, with required and quantity values, in the
 * ExhibitionStores table. Bulk loads use a compiled four-column positional insert inside one
 * transaction. Single inserts ask Facade_ExhibitionStores for the store's rows, then update an
 * equal entry or insert a new row. Both list reads run a query and pass the cursor to
 * GetListExhibitionStore, which maps every row and closes the cursor. Write methods overwrite the
 * static mContext, and deleteAll reads it.
 */
package com.valrivik.paxia.labs.demo_auditing.data.repositories.sqlite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.ExhibitionStore;
import com.valrivik.paxia.labs.demo_auditing.data.repositories.SQLiteHelper;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_ExhibitionStores;

import java.util.ArrayList;
import java.util.List;

public class Repository_ExhibitionStores {

    private static Repository_ExhibitionStores mSelfInstance;

    private static Context mContext;

    public static Repository_ExhibitionStores getInstance(Context context) {
        if (mSelfInstance == null) {
            mSelfInstance = new Repository_ExhibitionStores();
            mContext = context;
        }
        return mSelfInstance;
    }

    /**
     * Binding is positional against VALUES (?,?,?,?), so the table's columns must be exhibition
     * id, store id, required and quantity in that order. A row that throws is printed and skipped
     * while the rest are committed, and 1 is returned in every case.
     */
    public int insertAll(Context context, List<ExhibitionStore> exhibitionStores) {
        mContext = context;

        String sql = "INSERT INTO ExhibitionStores VALUES (?,?,?,?); ";
        SQLiteStatement statement = SQLiteHelper.getDatabase(mContext).compileStatement(sql);

        SQLiteHelper.getDatabase(mContext).beginTransaction();

        for (ExhibitionStore exStore : exhibitionStores) {
            try {
                statement.clearBindings();
                statement.bindLong(1, exStore.getexhibitionID());
                statement.bindLong(2, exStore.getstoreId());
                statement.bindLong(3, exStore.getRequired());
                statement.bindLong(4, exStore.getQuantity());

                statement.execute();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Without this call, endTransaction would roll back the whole batch.
        SQLiteHelper.getDatabase(mContext).setTransactionSuccessful();
        SQLiteHelper.getDatabase(mContext).endTransaction();
        return 1;
    }

    /**
     * The lookup is by store id, not exhibition id, and the match relies on the entity's equals
     * through contains. An existing match goes to update, and its affected row count is returned
     * instead of a row id.
     */
    public int insert(Context context, ExhibitionStore exhibitionStore) {
        mContext = context;
        long id;

        List<ExhibitionStore> exhibitionstore = Facade_ExhibitionStores.getByStoreId(mContext, exhibitionStore.getstoreId());
        if (exhibitionstore.contains(exhibitionStore)) {
            id = update(mContext, exhibitionStore);
        } else {
            ContentValues values = new ContentValues();

            values.put("exhibitionID", exhibitionStore.getexhibitionID());
            values.put("storeId", exhibitionStore.getstoreId());
            values.put("required", exhibitionStore.getRequired());
            values.put("quantity", exhibitionStore.getQuantity());

            id = SQLiteHelper.getDatabase(mContext).insert("ExhibitionStores", null, values);

        }
        return (int) id;
    }

    /**
     * Matches on exhibitionID and storeId and writes those two back unchanged, so required and
     * quantity are the values that change. Returns rows affected, 0 when the pair is absent.
     */
    public long update(Context context, ExhibitionStore exhibitionStore) {
        mContext = context;

        ContentValues values = new ContentValues();

        if (String.valueOf(exhibitionStore.getexhibitionID()) != null) {
            values.put("exhibitionID", exhibitionStore.getexhibitionID());
        }
        if (String.valueOf(exhibitionStore.getstoreId()) != null) {
            values.put("storeId", exhibitionStore.getstoreId());
        }

        if (String.valueOf(exhibitionStore.getRequired()) != null) {
            values.put("required", exhibitionStore.getRequired());
        }
        if (String.valueOf(exhibitionStore.getQuantity()) != null) {
            values.put("quantity", exhibitionStore.getQuantity());
        }

        return SQLiteHelper.getDatabase(mContext).update("ExhibitionStores", values,
            "exhibitionID =? AND "
                + "storeId =? ", new String[]{
                String.valueOf(exhibitionStore.getexhibitionID()), String.valueOf(exhibitionStore.getstoreId())});
    }

    /**
     * Removes every store link of one exhibition and returns the count; unlike deleteAll, it uses
     * the context argument.
     */
    public int deleteByExhibitionID(Context context, int ExhibitionID) {
        int rowCount = SQLiteHelper.getDatabase(context).delete("ExhibitionStores",
            "exhibitionID =? ", new String[]{String.valueOf(ExhibitionID)});
        return rowCount;
    }

    /**
     * Filters by store id with a bound argument; GetListExhibitionStore consumes and closes the
     * cursor.
     */
    public List<ExhibitionStore> getAllByStoreId(Context context, int StoreId) {
        List<ExhibitionStore> exhibitionStores = new ArrayList<>();

        String[] columns = {"exhibitionID", //0
            "storeId", //1
            "required", //2
            "quantity" //3
        };

        String whereClause = "storeId =?";
        String[] whereArgs = {String.valueOf(StoreId)};

        Cursor cursor =
            SQLiteHelper.getDatabase(context).query("ExhibitionStores", columns, whereClause, whereArgs,
                null, null, null);

        exhibitionStores = GetListExhibitionStore(cursor);
        return exhibitionStores;
    }

    /**
     * Returns every row, with no filter and no ordering.
     */
    public List<ExhibitionStore> getAll(Context context) {
        List<ExhibitionStore> exhibitionStores = new ArrayList<>();

        String[] columns = {"exhibitionID", //0
            "storeId", //1
            "required", //2
            "quantity" //3
        };

        Cursor cursor =
            SQLiteHelper.getDatabase(context).query("ExhibitionStores", columns, null, null, null,
                null, null);

        exhibitionStores = GetListExhibitionStore(cursor);
        return exhibitionStores;
    }

    /**
     * Walks the whole cursor and keeps only the last row, so a cursor holding rows for stores 3
     * and 5 yields the store 5 entity. Returns null for an empty cursor, and closes the cursor, so
     * the caller cannot reuse it.
     */
    public ExhibitionStore GetExhibitionStore(Cursor cursor) {
        cursor.moveToFirst();
        ExhibitionStore exhibitionStore = null;

        while (!cursor.isAfterLast()) {
            exhibitionStore = new ExhibitionStore();
            exhibitionStore.setexhibitionID(cursor.getInt(cursor.getColumnIndex("exhibitionID")));
            exhibitionStore.setstoreId(cursor.getInt(cursor.getColumnIndex("storeId")));
            exhibitionStore.setRequired(cursor.getInt(cursor.getColumnIndex("required")));
            exhibitionStore.setQuantity(cursor.getInt(cursor.getColumnIndex("quantity")));
            cursor.moveToNext();
        }

        cursor.close();
        return exhibitionStore;
    }

    /**
     * Maps each row to a new ExhibitionStore in cursor order and closes the cursor; callers must
     * not touch the cursor after this returns. An empty cursor yields an empty list.
     */
    public List<ExhibitionStore> GetListExhibitionStore(Cursor cursor) {
        List<ExhibitionStore> exhibitionStores = new ArrayList<>();

        cursor.moveToFirst();
        ExhibitionStore exhibitionStore = null;

        while (!cursor.isAfterLast()) {
            exhibitionStore = new ExhibitionStore();

            exhibitionStore.setexhibitionID(cursor.getInt(cursor.getColumnIndex("exhibitionID")));
            exhibitionStore.setstoreId(cursor.getInt(cursor.getColumnIndex("storeId")));
            exhibitionStore.setRequired(cursor.getInt(cursor.getColumnIndex("required")));
            exhibitionStore.setQuantity(cursor.getInt(cursor.getColumnIndex("quantity")));
            exhibitionStores.add(exhibitionStore);
            cursor.moveToNext();
        }

        cursor.close();
        return exhibitionStores;
    }

    /**
     * The context argument is not used, so mContext must already be set. Deletes every row and
     * returns how many were removed.
     */
    public int deleteAll(Context context) {

        int rowCount = SQLiteHelper.getDatabase(mContext).delete("ExhibitionStores", null, null);
        return rowCount;
    }
}
