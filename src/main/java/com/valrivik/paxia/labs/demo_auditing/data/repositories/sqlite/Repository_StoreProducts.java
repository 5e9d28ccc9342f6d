/*
 * Reads and writes the StoreProducts SQLite table through the database returned by
 * SQLiteHelper.getDatabase, with updates and lookups keyed by the storeId and productId pair.
 * GetContent maps an entity to the nine column values used by the single insert and by update.
 * CreateInsert renders the same values as SQL text, and the Pair overload of insert runs any such
 * text given to it through execSQL. Queries hand their cursor to GetList, which turns each row
 * into a StoreProduct and closes the cursor. One shared instance comes from getInstance, and both
 * deleteAll methods use the Context stored by its first call rather than their argument.
 */
package com.valrivik.paxia.labs.demo_auditing.data.repositories.sqlite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.util.Pair;

import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.StoreProduct;
import com.valrivik.paxia.labs.demo_auditing.data.repositories.SQLiteHelper;

import java.util.ArrayList;
import java.util.List;

public class Repository_StoreProducts {

    /**
     * Set only by the first getInstance call and read by both deleteAll methods; it stays null
     * until getInstance has run.
     */
    private static Context mContext;
    private static Repository_StoreProducts mSelfInstance;

    /**
     * Lazily creates the shared instance; the context passed on later calls is ignored, so
     * mContext keeps the first one.
     */
    public static Repository_StoreProducts getInstance(Context context) {
        if (mSelfInstance == null) {
            mSelfInstance = new Repository_StoreProducts();
            mContext = context;
        }
        return mSelfInstance;
    }

    /**
     * Maps every column, keys included, so update writes storeId and productId back with the same
     * values it matched on. The cursor readers below read these same column names.
     */
    public ContentValues GetContent(StoreProduct obj){
        ContentValues cv=new ContentValues();
        cv.put("storeId",obj.getStoreId());
        cv.put("productId",obj.getProductId());
        cv.put("discontinued",obj.getProductStoreDiscontinued());
        cv.put("enabled",obj.getProductStoreEnabled());
        cv.put("DDI",obj.getDdi());
        cv.put("CurrentSale",obj.getCurrentsale());
        cv.put("INVStore",obj.getInvstore());
        cv.put("INVTub",obj.getInvtub());
        cv.put("LastDate",obj.getLastdate());
        return  cv;
    }



    /**
     * Returns the new row id, -1 when SQLiteDatabase.insert reports a failure, or 0 when an
     * exception escapes and is caught here. The long id is narrowed to int.
     */
    public int insert(Context context,StoreProduct obj) {
        int rowId =0;
        try {
            rowId= (int)SQLiteHelper.getDatabase(context).insert("StoreProducts", null, GetContent(obj));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return rowId;
    }

    /**
     * Builds a literal INSERT statement. The eight numeric fields go in unquoted, and only
     * LastDate passes through sqlEscapeString, which wraps it in single quotes and doubles any
     * quote inside. For productId 7 and storeId 3 the text begins VALUES(7, 3, ...; the argument
     * order must follow this column list, which puts productId before storeId, unlike GetContent.
     */
    public String CreateInsert(StoreProduct obj){
     return String.format("INSERT INTO StoreProducts(productId, storeId, enabled, discontinued, DDI, CurrentSale, INVStore, INVTub, LastDate) VALUES(%s, %s, %s, %s, %s, %s, %s, %s, %s)",
             String.valueOf(obj.getProductId()),
             String.valueOf(obj.getStoreId()),
             String.valueOf(obj.getProductStoreEnabled()),
             String.valueOf( obj.getProductStoreDiscontinued()),
             String.valueOf(obj.getDdi()),
             String.valueOf(obj.getCurrentsale()),
             String.valueOf(obj.getInvstore()),
             String.valueOf(obj.getInvtub()),
             DatabaseUtils.sqlEscapeString(String.valueOf(obj.getLastdate())));
    }
    
    /**
     * Runs the pair's first string as raw SQL unless it is empty, then closes the database whether
     * or not a statement ran.
     */
    public int insert(Context context, Pair<String,List<StoreProduct>> data) {
        try {
            if (!data.first.equals(""))
                SQLiteHelper.getDatabase(context).execSQL(data.first);
            SQLiteHelper.getDatabase(context).close();
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
        // Returns 1 when the statement succeeded or was skipped as empty; 0 on an error.
        return 1;
    }

    /**
     * Returns the number of rows matched on productId and storeId, 0 when the pair is not stored;
     * no row is inserted in that case.
     */
    public long update(Context context, StoreProduct obj) {
        long rowID = SQLiteHelper.getDatabase(context).update("StoreProducts",GetContent(obj),
                "productId =? AND storeId =?" ,
                new String[]{String.valueOf(obj.getProductId()),String.valueOf(obj.getStoreId())});
        return rowID;
    }

    /**
     * Returns every row ordered by productId, or an empty list when the table is empty.
     */
    public List<StoreProduct> GetAll(Context context) throws Exception {
        Cursor cursor = SQLiteHelper.getDatabase(context).query("StoreProducts",
                new String[]{"storeId", "productId", "discontinued", "enabled", "DDI", "CurrentSale", "INVStore", "INVTub", "LastDate"},
                null, null, null, null, "productId");
        List<StoreProduct> list = GetList(cursor);
        return list;
    }

    /**
     * Only rows whose enabled column is 1 come back, so a disabled product of the store is left
     * out.
     */
    public List<StoreProduct> GetByStore(Context context, int StoreID) throws Exception {
        Cursor cursor = SQLiteHelper.getDatabase(context).query("StoreProducts",
                new String[]{"storeId", "productId", "discontinued", "enabled", "DDI", "CurrentSale", "INVStore", "INVTub", "LastDate"},
                "storeId= ? AND enabled= ?",
                new String[]{String.valueOf(StoreID),"1"}, null, null, "productId");
        List<StoreProduct> list = GetList(cursor);
        return list;
    }

    /**
     * Returns a list rather than one item; it holds every row for the pair whatever its enabled
     * value.
     */
    public List<StoreProduct> GetByStoreProduct(Context context, int StoreID, int ProductID) throws Exception {
        Cursor cursor = SQLiteHelper.getDatabase(context).query("StoreProducts",
                new String[]{"storeId", "productId", "discontinued", "enabled", "DDI", "CurrentSale", "INVStore", "INVTub", "LastDate"},
                "storeId= ? AND productId= ?",
                new String[]{String.valueOf(StoreID),String.valueOf(ProductID) }, null, null, "productId");
        List<StoreProduct> list = GetList(cursor);
        return list;
    }

    /**
     * Takes ProductID before StoreID, the reverse of GetByStoreProduct. When no row matches, the
     * StoreProduct built before the query is returned with default field values, never null; when
     * several match, each row replaces obj and the last one wins.
     */
    public StoreProduct GetByProduct(Context context, int ProductID, int StoreID) {
        StoreProduct obj = new StoreProduct();
        Cursor cursor = SQLiteHelper.getDatabase(context).query("StoreProducts",
                new String[]{"storeId", "productId", "discontinued", "enabled", "DDI", "CurrentSale", "INVStore", "INVTub", "LastDate"},
                "productId =? AND storeId =? ",
                new String[]{String.valueOf(ProductID),String.valueOf(StoreID)}, null, null, "productId");
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            obj = new StoreProduct();
            obj.setStoreId(cursor.getInt(cursor.getColumnIndex("storeId")));
            obj.setProductId(cursor.getInt(cursor.getColumnIndex("productId")));
            obj.setProductStoreDiscontinued(cursor.getInt(cursor.getColumnIndex("discontinued")));
            obj.setProductStoreEnabled(cursor.getInt(cursor.getColumnIndex("enabled")));
            obj.setDdi(cursor.getInt(cursor.getColumnIndex("DDI")));
            obj.setCurrentsale(cursor.getInt(cursor.getColumnIndex("CurrentSale")));
            obj.setInvstore(cursor.getInt(cursor.getColumnIndex("INVStore")));
            obj.setInvtub(cursor.getInt(cursor.getColumnIndex("INVTub")));
            obj.setLastdate(cursor.getString(cursor.getColumnIndex("LastDate")));
            cursor.moveToNext();
        }
        cursor.close();
        return obj;
    }

    private StoreProduct GetItem(Cursor cursor) throws Exception {
        cursor.moveToFirst();
        StoreProduct obj = null;
        while (!cursor.isAfterLast()) {
            obj = new StoreProduct();
            obj.setProductId(cursor.getInt(cursor.getColumnIndex("productId")));
            obj.setStoreId(cursor.getInt(cursor.getColumnIndex("storeId")));
            obj.setProductStoreDiscontinued(cursor.getInt(cursor.getColumnIndex("discontinued")));
            obj.setProductStoreEnabled(cursor.getInt(cursor.getColumnIndex("enabled")));
            obj.setDdi(cursor.getInt(cursor.getColumnIndex("DDI")));
            obj.setCurrentsale(cursor.getInt(cursor.getColumnIndex("CurrentSale")));
            obj.setInvstore(cursor.getInt(cursor.getColumnIndex("INVStore")));
            obj.setInvtub(cursor.getInt(cursor.getColumnIndex("INVTub")));
            obj.setLastdate(cursor.getString(cursor.getColumnIndex("LastDate")));
            cursor.moveToNext();
        }
        cursor.close();
        return obj;
    }

    /**
     * On an empty cursor moveToFirst fails and isAfterLast is already true, so an empty list is
     * returned. The cursor is closed before returning, so callers must not use it again.
     */
    private List<StoreProduct> GetList(Cursor cursor) throws Exception {
        List<StoreProduct> list = new ArrayList<>();
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            StoreProduct obj = new StoreProduct();
            obj.setProductId(cursor.getInt(cursor.getColumnIndex("productId")));
            obj.setStoreId(cursor.getInt(cursor.getColumnIndex("storeId")));
            obj.setProductStoreDiscontinued(cursor.getInt(cursor.getColumnIndex("discontinued")));
            obj.setProductStoreEnabled(cursor.getInt(cursor.getColumnIndex("enabled")));
            obj.setDdi(cursor.getInt(cursor.getColumnIndex("DDI")));
            obj.setCurrentsale(cursor.getInt(cursor.getColumnIndex("CurrentSale")));
            obj.setInvstore(cursor.getInt(cursor.getColumnIndex("INVStore")));
            obj.setInvtub(cursor.getInt(cursor.getColumnIndex("INVTub")));
            obj.setLastdate(cursor.getString(cursor.getColumnIndex("LastDate")));
            list.add(obj);
            cursor.moveToNext();
        }
        cursor.close();
        return list;
    }


    /**
     * Deletes every row and returns the count; the database comes from the Context kept by
     * getInstance, not from the argument.
     */
    public int deleteAll(Context context) {
        //STORE PRODUCTS
        return SQLiteHelper.getDatabase(mContext).delete("StoreProducts", null, null);
    }
    /**
     * Same as above but limited to one store, e.g. StoreID 3 deletes only rows whose storeId is 3.
     */
    public int deleteAll(Context context, int StoreID) {
        //STORE PRODUCTS
        return SQLiteHelper.getDatabase(mContext).delete("StoreProducts", "storeId = ?", new String[]{String.valueOf(StoreID)});
    }
}
