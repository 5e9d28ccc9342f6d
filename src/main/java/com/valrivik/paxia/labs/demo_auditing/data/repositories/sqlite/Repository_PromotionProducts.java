/*
 * Stores and reads the links between promotions and products in the PromotionProducts table of the
 * SQLite database that SQLiteHelper provides. A single shared instance comes from getInstance, and
 * each instance method opens the database through SQLiteHelper.getDatabase on every call. Some
 * methods use a static context for this; it is kept from the first getInstance call and replaced
 * by each insert, insertAll and update. A row is keyed by the pair promotionId and productId:
 * update and delete(Context, PromotionProducts) match on both, while deleteByPromotionID and
 * delete(Context, int) remove every product of one promotion. Reads go through GetList, which
 * turns a cursor into entity objects and closes it.
 */
package com.valrivik.paxia.labs.demo_auditing.data.repositories.sqlite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.PromotionProducts;
import com.valrivik.paxia.labs.demo_auditing.data.repositories.SQLiteHelper;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_PromotionProducts;

import java.util.ArrayList;
import java.util.List;

public class Repository_PromotionProducts {

    /**
     * Created once by getInstance and returned on every later call.
     */
    private static Repository_PromotionProducts mSelfInstance ;
    /**
     * Static context used by deleteAll, getAll, getProductsByPromotionID and delete(Context, int)
     * in place of their argument; set on the first getInstance call and overwritten by insert,
     * insertAll and update.
     */
    private static Context mContext;

    /**
     * Only the first call stores its context; later calls return the existing instance and ignore
     * the argument.
     */
    public static Repository_PromotionProducts getInstance(Context context) {
        if (mSelfInstance == null) {
            mSelfInstance = new Repository_PromotionProducts();
            mContext = context;
        }
        return mSelfInstance;
    }

    /**
     * Returns the new row id from SQLiteDatabase.insert, -1 if SQLite rejects the row, or 0 if an
     * exception is thrown and printed.
     */
    public int insert(Context context,PromotionProducts promotionProducts) {
        mContext = context;
        int id = 0;
        try {

            ContentValues values = new ContentValues();
            values.put("productId",promotionProducts.getProductId());
            values.put("main",promotionProducts.getProductMain());
            values.put("promotionId",promotionProducts.getPromotionId());

            SQLiteDatabase db = SQLiteHelper.getDatabase(mContext);
            id=(int)db.insert("PromotionProducts", null, values);

            return id;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return id;
    }

    /**
     * Upserts each item: if the rows already stored for the item's promotion contain it, as judged
     * by the entity's equals, update is called, otherwise a new row is inserted. Returns the
     * result for the last item only, which is a changed-row count after an update or a row id
     * after an insert, and 0 for an empty list.
     */
    public int insertAll(Context context,List<PromotionProducts> promotionProductsList) {
        mContext = context;
        int id = 0;
        for (PromotionProducts promotionProducts : promotionProductsList) {
            // The per-item try keeps one failing item from stopping the rest; the error is printed
            // and the loop goes on.
            try {
                ContentValues values = new ContentValues();
                List<PromotionProducts> allPromotionProducts = Facade_PromotionProducts.getProductsByPromotionID(mContext, promotionProducts.getPromotionId());

                if(allPromotionProducts.contains(promotionProducts)){
                    id = (int) update(mContext, promotionProducts);

                }else{
                    values.put("productId",promotionProducts.getProductId());
                    values.put("main",promotionProducts.getProductMain());
                    values.put("promotionId",promotionProducts.getPromotionId());

                    SQLiteDatabase db = SQLiteHelper.getDatabase(mContext);
                    id=(int)db.insert("PromotionProducts", null, values);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return id;
    }

    public long update(Context context,PromotionProducts products) {
        mContext = context;
        ContentValues values = new ContentValues();

        String promotionId = String.valueOf(products.getPromotionId());
        if (promotionId != null) {
            values.put("promotionId", products.getPromotionId());
        }

        String productId = String.valueOf(products.getProductId());
        if (productId != null) {
            values.put("productId", products.getProductId());
        }

        String productmain = String.valueOf(products.getProductMain());
        if (productmain != null) {
            values.put("main", products.getProductMain());
        }

        // Matches the row by the promotion and product pair, so the rewritten key columns keep
        // their values; returns the number of rows changed.
        String where = "promotionId =? AND productId =? ";
        String[] keys = {String.valueOf(products.getPromotionId()), String.valueOf(products.getProductId())};

        SQLiteDatabase db = SQLiteHelper.getDatabase(mContext);
        long result = db.update("PromotionProducts", values, where, keys);
        return result;
    }

    public int delete(Context context,PromotionProducts products) {
        SQLiteDatabase db = SQLiteHelper.getDatabase(context);
        // Same pair key as update, here listed product first to match the order of the keys array.
        String where = "productId =? AND promotionId =? ";
        String[] keys = {String.valueOf(products.getProductId()), String.valueOf(products.getPromotionId())};
        return db.delete("PromotionProducts", where, keys);
    }

    public int deleteByPromotionID(Context context , int promotionID) {
        SQLiteDatabase db = SQLiteHelper.getDatabase(context);
        String where = "promotionId =? ";
        String[] keys = {String.valueOf(promotionID)};
        return db.delete("PromotionProducts", where, keys);
    }

    public int deleteAll(Context context){
        // A null where clause makes SQLite delete every row, and the return value is the count
        // removed.
        SQLiteDatabase db = SQLiteHelper.getDatabase(mContext);
        String where = null;
        return db.delete("PromotionProducts", where, null);
    }

    public List<PromotionProducts> getProductsByPromotionID(Context context, int promotionID) throws Exception {
        getAll(context);
        String[] columns = {"promotionId", "productId", "main"};

        SQLiteDatabase db = SQLiteHelper.getDatabase(mContext);
        String where = "promotionId=? ";
        String[] what = {String.valueOf(promotionID)};
        // Distinct query, so duplicate rows for the promotion come back once.
        Cursor cursor = db.query(true, "PromotionProducts", columns, where, what, null, null, null, null);
        List<PromotionProducts> products = GetList(cursor);
        return products;
    }

    public List<PromotionProducts> getAll(Context context) throws Exception {
        String[] columns = {"promotionId", "productId", "main"};
        SQLiteDatabase db = SQLiteHelper.getDatabase(mContext);
        Cursor cursor = db.query("PromotionProducts", columns, null, null, null, null, null);
        List<PromotionProducts> promotionProducts = GetList(cursor);
        return promotionProducts;
    }

    /**
     * Reads cursor rows into entities by column name and closes the cursor; an empty cursor gives
     * an empty list because moveToFirst leaves it past the last row.
     */
    private List<PromotionProducts> GetList(Cursor cursor) throws Exception {
        List<PromotionProducts> result = new ArrayList<PromotionProducts>();
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            PromotionProducts item = new PromotionProducts();
            item.setPromotionId(cursor.getInt(cursor.getColumnIndex("promotionId")));
            item.setProductId(cursor.getInt(cursor.getColumnIndex("productId")));
            item.setProductMain(cursor.getInt(cursor.getColumnIndex("main")));
            result.add(item);
            cursor.moveToNext();
        }
        cursor.close();
        return result;
    }

    /**
     * Deletes every row of the promotion with this id, like deleteByPromotionID but through the
     * static context.
     */
    public int delete(Context context,int id) {
        SQLiteDatabase db = SQLiteHelper.getDatabase(mContext);
        String where = "promotionId =? ";
        String[] keys = {String.valueOf(id)};
        return db.delete("PromotionProducts", where, keys);
    }
}
