/*
 * Keeps the products recorded per promotion indicator in the PromotionProductsExecute table, each
 * row identified by its own id. A shared instance comes from getInstance, and methods open the
 * database through SQLiteHelper.getDatabase on each call. Some use their context argument and some
 * use a static context that insert, insertAll and update overwrite. Inserts write the id SQLite
 * returns back into the passed entity, so callers can later update or delete it by id. Reads map
 * each cursor row to a PromotionProductsExecute by column name: one row per indicator, all rows of
 * one indicator ordered by main, or a single row by id; GetLastId gives the highest stored id.
 */
package com.valrivik.paxia.labs.demo_auditing.data.repositories.sqlite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.PromotionProductsExecute;
import com.valrivik.paxia.labs.demo_auditing.data.repositories.SQLiteHelper;

import java.util.ArrayList;
import java.util.List;

public class Repository_PromotionProductsExecute {
    private static Repository_PromotionProductsExecute mSelfInstance ;
    /**
     * Static context used by delete(Context, int) in place of its argument; set on the first
     * getInstance call and replaced by insert, insertAll and update.
     */
    private static Context mContext;

    /**
     * Only the first call stores its context; later calls return the same instance unchanged.
     */
    public static Repository_PromotionProductsExecute getInstance(Context context) {
        if (mSelfInstance == null) {
            mSelfInstance = new Repository_PromotionProductsExecute();
            mContext = context;
        }
        return mSelfInstance;
    }

    /**
     * Writes the entity's current id into the id column, then replaces the entity's id with the
     * row id that insert returns, which is -1 if SQLite rejects the row.
     */
    public int insert(Context context,PromotionProductsExecute products) {
        mContext=context;
        ContentValues values = new ContentValues();
        values.put("id", products.getId());
        values.put("promotionIndicatorId",products.getPromotionIndicatorId());
        values.put("productId", products.getProductId());
        values.put("main", products.getProductMain());

        SQLiteDatabase db = SQLiteHelper.getDatabase(mContext);
        int id = (int)db.insert("PromotionProductsExecute", null, values);
        products.setId(id);
        return id;
    }

    /**
     * Inserts each item as insert does, with no try block or transaction, so an exception ends the
     * loop with the earlier rows already stored. Returns the id of the last item, or 0 for an
     * empty list.
     */
    public int insertAll(Context context,List<PromotionProductsExecute> promotionProductsExecuteList) {
        mContext=context;
        int id = 0;
        for (PromotionProductsExecute products : promotionProductsExecuteList) {
            ContentValues values = new ContentValues();
            values.put("id", products.getId());
            values.put("promotionIndicatorId",products.getPromotionIndicatorId());
            values.put("productId", products.getProductId());
            values.put("main", products.getProductMain());

            SQLiteDatabase db = SQLiteHelper.getDatabase(mContext);
            id = (int)db.insert("PromotionProductsExecute", null, values);
            // Each entity receives its returned row id, so after the call the list holds the
            // stored ids.
            products.setId(id);
        }
        return id;
    }

    /**
     * Rewrites all four columns of the row whose id equals the entity's id, and returns the number
     * of rows changed, 0 if no row has that id.
     */
    public long update(Context context,PromotionProductsExecute products) {
        mContext = context;
        ContentValues values = new ContentValues();

        String id = String.valueOf(products.getId());
        if (id != null) {
            values.put("id", products.getId());
        }

        String promotionIndicatorId = String.valueOf(products.getPromotionIndicatorId());
        if (promotionIndicatorId != null) {
            values.put("promotionIndicatorId", products.getPromotionIndicatorId());
        }

        String productId = String.valueOf(products.getProductId());
        if (productId != null) {
            values.put("productId", products.getProductId());
        }

        String productmain = String.valueOf(products.getProductMain());
        if (productmain != null) {
            values.put("main", products.getProductMain());
        }

        String where = "id =? ";
        String[] keys = {String.valueOf(products.getId())};

        SQLiteDatabase db = SQLiteHelper.getDatabase(mContext);
        long result = db.update("PromotionProductsExecute", values, where, keys);
        return result;
    }

    /**
     * Matches on the entity's id only; the other fields are not compared.
     */
    public int delete(Context context,PromotionProductsExecute products) {
        SQLiteDatabase db = SQLiteHelper.getDatabase(context);
        String where = "id =? ";
        String[] keys = {String.valueOf(products.getId())};
        return db.delete("PromotionProductsExecute", where, keys);
    }

    /**
     * Removes every product row of one promotion indicator and returns how many were removed.
     */
    public int deleteByPromotionIndicatorId(Context context , int indicatorId) {
        SQLiteDatabase db = SQLiteHelper.getDatabase(context);
        String where = "promotionIndicatorId =? ";
        String[] keys = {String.valueOf(indicatorId)};
        return db.delete("PromotionProductsExecute", where, keys);
    }

    /**
     * Groups by promotionIndicatorId, so SQLite returns one row per indicator rather than every
     * product, ordered by id. With three products under indicator 4 and one under indicator 9, the
     * list has two entries.
     */
    public List<PromotionProductsExecute> getAllPromotionProductsExecute(Context context){
        List<PromotionProductsExecute> pe = new ArrayList<PromotionProductsExecute>();

        String[] columns = {"id","promotionIndicatorId","productId","main" };

        SQLiteDatabase db = SQLiteHelper.getDatabase(context);
        Cursor cursor = db.query("PromotionProductsExecute", columns, null, null, "promotionIndicatorId", null, "id");
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            PromotionProductsExecute _PromotionProducts = new PromotionProductsExecute();
            _PromotionProducts.setId(cursor.getInt(cursor.getColumnIndex("id")));
            _PromotionProducts.setPromotionIndicatorId(cursor.getInt(cursor.getColumnIndex("promotionIndicatorId")));
            _PromotionProducts.setProductId(cursor.getInt(cursor.getColumnIndex("productId")));
            _PromotionProducts.setProductMain(cursor.getInt(cursor.getColumnIndex("main")));
            pe.add(_PromotionProducts);
            cursor.moveToNext();
        }
        cursor.close();
        return pe;
    }

    /**
     * Returns a new, unfilled entity when no row matches; if several rows are read, only the last
     * one is kept.
     */
    public PromotionProductsExecute getProductPromotionProductsExecuteByID(Context context, int id){
        PromotionProductsExecute _PromotionProducts = new PromotionProductsExecute();
        String[] columns = {"id","promotionIndicatorId","productId","main" };

        SQLiteDatabase db = SQLiteHelper.getDatabase(context);
        String selection = "id = '" + id + "'";
        // The id filter is passed as the HAVING clause of a GROUP BY id, which leaves at most the
        // group for that id.
        Cursor cursor = db.query("PromotionProductsExecute", columns, null, null, "id", selection, "id");
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            _PromotionProducts = new PromotionProductsExecute();
            _PromotionProducts.setId(cursor.getInt(cursor.getColumnIndex("id")));
            _PromotionProducts.setPromotionIndicatorId(cursor.getInt(cursor.getColumnIndex("promotionIndicatorId")));
            _PromotionProducts.setProductId(cursor.getInt(cursor.getColumnIndex("productId")));
            _PromotionProducts.setProductMain(cursor.getInt(cursor.getColumnIndex("main")));
            cursor.moveToNext();
        }
        cursor.close();
        return _PromotionProducts;
    }

    public List<PromotionProductsExecute> getProductPromotionExecute(Context context,int promotionIndicatorId){
        List<PromotionProductsExecute> pe = new ArrayList<PromotionProductsExecute>();

        String[] columns = {"id","promotionIndicatorId","productId","main" };

        SQLiteDatabase db = SQLiteHelper.getDatabase(context);
        String selection = "promotionIndicatorId =? ";
        String[] keys = {String.valueOf(promotionIndicatorId)};
        // Orders by main descending, so rows with the higher main value, for example 1, come
        // before rows with 0.
        Cursor cursor = db.query("PromotionProductsExecute", columns, selection, keys, null, null, "main DESC");


        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            PromotionProductsExecute _PromotionProducts = new PromotionProductsExecute();
            _PromotionProducts.setId(cursor.getInt(cursor.getColumnIndex("id")));
            _PromotionProducts.setPromotionIndicatorId(cursor.getInt(cursor.getColumnIndex("promotionIndicatorId")));
            _PromotionProducts.setProductId(cursor.getInt(cursor.getColumnIndex("productId")));
            _PromotionProducts.setProductMain(cursor.getInt(cursor.getColumnIndex("main")));
            pe.add(_PromotionProducts);
            cursor.moveToNext();
        }
        cursor.close();
        return pe;
    }

    /**
     * The id argument is matched against promotionIndicatorId, so this deletes all products of
     * that indicator, opening the database through the static context.
     */
    public int delete(Context context,int id) {
        SQLiteDatabase db = SQLiteHelper.getDatabase(mContext);
        String where = "promotionIndicatorId =? ";
        String[] keys = {String.valueOf(id)};
        return db.delete("PromotionProductsExecute", where, keys);
    }

    /**
     * Sorts ids descending with a limit of 1, so the loop reads at most one row. With ids 3, 7 and
     * 5 it returns 7, and with an empty table it returns 0.
     */
    public int GetLastId(Context context) throws Exception {
        SQLiteDatabase db = SQLiteHelper.getDatabase(context);
        Cursor cursor = db.query("PromotionProductsExecute", new String[] { "id" }, null, null, null, null, "id DESC", "1");
        int id = 0;
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            id = cursor.getInt(cursor.getColumnIndex("id"));
            cursor.moveToNext();
        }
        cursor.close();
        return id;
    }

}
