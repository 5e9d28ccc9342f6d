/*
 * Stores and reads which stores take part in which promotions, in the PromotionStores table, with
 * required, quantity and SingleCapture values for each pair. A shared instance comes from
 * getInstance, and methods open the database through SQLiteHelper.getDatabase on each call. They
 * use either their context argument or a static context that the first getInstance call and each
 * insert set. Rows are added one at a time and removed by promotion and store pair, by promotion,
 * or all at once; GetList reads them back per store.
 */
package com.valrivik.paxia.labs.demo_auditing.data.repositories.sqlite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.PromotionStore;
import com.valrivik.paxia.labs.demo_auditing.data.repositories.SQLiteHelper;

import java.util.ArrayList;
import java.util.List;

public class Repository_PromotionStores {

    private static Repository_PromotionStores mSelfInstance ;
    /**
     * Static context used by deleteAll and getByStoreId in place of their arguments.
     */
    private static Context mContext;



    /**
     * Only the first call stores its context; later calls return the same instance.
     */
    public static Repository_PromotionStores getInstance(Context context) {
        if (mSelfInstance == null) {
            mSelfInstance = new Repository_PromotionStores();
            mContext = context;
        }
        return mSelfInstance;
    }

    /**
     * Returns the new row id, -1 if SQLite rejects the row, or 0 if an exception is thrown and
     * printed. No check for an existing promotion and store pair is made before inserting.
     */
    public int insert(Context context,PromotionStore promoStore) {
        mContext = context;
        int id = 0;
        try {
            ContentValues values = new ContentValues();

            values.put("promotionId", promoStore.getPromotionId());
            values.put("storeId", promoStore.getStoreId());
            values.put("required", promoStore.getRequired());
            values.put("quantity", promoStore.getQuantity());
            values.put("SingleCapture", promoStore.getSingleCapture());

            SQLiteDatabase db = SQLiteHelper.getDatabase(mContext);
            id=(int)db.insert("PromotionStores", null, values);


            return id;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return id;
    }

    /**
     * Deletes the rows linking the given promotionStore's promotion and store.
     */
    public int delete(Context context, PromotionStore promotionStore) {
        SQLiteDatabase db = SQLiteHelper.getDatabase(context);
        String where = "promotionId =? AND storeId =? ";
        String[] keys = {String.valueOf(promotionStore.getPromotionId()), String.valueOf(promotionStore.getStoreId())};
        return db.delete("PromotionStores", where, keys);
    }

    /**
     * Removes every store row of one promotion and returns the count removed.
     */
    public int deleteByPromotionID(Context context , int promotionID) {
        SQLiteDatabase db = SQLiteHelper.getDatabase(context);
        String where = "promotionId =? ";
        String[] keys = {String.valueOf(promotionID)};
        return db.delete("PromotionStores", where, keys);
    }

    public int deleteAll(Context context){
        // A null where clause deletes every row of the table.
        SQLiteDatabase db = SQLiteHelper.getDatabase(mContext);
        String where = null;
        return db.delete("PromotionStores", where, null);
    }

    public List<PromotionStore> getByStoreId(Context context, int storeId) throws Exception {
        String[] columns = {"promotionId", "storeId", "required", "quantity", "SingleCapture"};
        SQLiteDatabase db = SQLiteHelper.getDatabase(mContext);
        String where = "storeId= ?";
        String[] what = {String.valueOf(storeId)};
        // Distinct rows for the store, sorted by promotionId, so the list runs from the lowest
        // promotion id upward.
        Cursor cursor = db.query(true, "PromotionStores", columns, where, what, null, null, "promotionId", null);
        List<PromotionStore> promotionStore = GetList(cursor);
        return promotionStore;
    }

    /**
     * Maps each row's five int columns by name and closes the cursor; an empty cursor gives an
     * empty list.
     */
    private List<PromotionStore> GetList(Cursor cursor) throws Exception {
        List<PromotionStore> result = new ArrayList<PromotionStore>();
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            PromotionStore item = new PromotionStore();
            item.setStoreId(cursor.getInt(cursor.getColumnIndex("storeId")));
            item.setPromotionId(cursor.getInt(cursor.getColumnIndex("promotionId")));
            item.setRequired(cursor.getInt(cursor.getColumnIndex("required")));
            item.setQuantity(cursor.getInt(cursor.getColumnIndex("quantity")));
            item.setSingleCapture(cursor.getInt(cursor.getColumnIndex("SingleCapture")));
            result.add(item);
            cursor.moveToNext();
        }
        cursor.close();
        return result;
    }
}
