/*
 * Reads and writes rows of the SellOutStoreProducts SQLite table through the database handle that
 * SQLiteHelper.getDatabase returns for a stored Context. Each row holds a product id, store id,
 * month number and year. getInstance hands out one shared instance, and insert and insertAll
 * replace the static context it records. getAll, getProductsByStoreIDMonthYear and deleteAll query
 * through that stored context rather than their argument. Rows are written one at a time or all in
 * one transaction, read back either all or filtered by store, month and year, and removed all at
 * once.
 */
package com.valrivik.paxia.labs.demo_auditing.data.repositories.sqlite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.SellOutStoreProducts;
import com.valrivik.paxia.labs.demo_auditing.data.repositories.SQLiteHelper;

import java.util.ArrayList;
import java.util.List;

public class Repository_SellOutStoreProducts{


    static private Repository_SellOutStoreProducts mSelfInstance = null;
    /**
     * Static, so every call shares it: getInstance sets it only on the first call, and each insert
     * or insertAll overwrites it.
     */
    static private Context mContext;

    /**
     * Creates the instance on the first call only, so a context passed on later calls is not
     * stored here.
     */
    public static Repository_SellOutStoreProducts getInstance(Context context) {
        if (mSelfInstance == null) {
            mSelfInstance = new Repository_SellOutStoreProducts();
            mContext = context;
        }
        return mSelfInstance;
    }

    public int insert(Context context,SellOutStoreProducts SellOutStoreProducts) {
        int iRetorno;
        mContext = context;

        try {
            ContentValues cv = new ContentValues();
            cv.put("productId",SellOutStoreProducts.getProductId());
            cv.put("storeId",SellOutStoreProducts.getStoreId());
            cv.put("monthNumber",SellOutStoreProducts.getMonthNumber());
            cv.put("year",SellOutStoreProducts.getYear());
            // SQLiteDatabase.insert returns the new row id, or -1 when the row is rejected, and
            // the cast keeps that id as an int. Any exception thrown on the way gives 0 instead.
            iRetorno = (int)SQLiteHelper.getDatabase(mContext).insert( "SellOutStoreProducts", null, cv);
        } catch (Exception ex) {
            ex.printStackTrace();
            iRetorno = 0;
        }
        return iRetorno;
    }

    public int insertAll(Context context,List<SellOutStoreProducts> lstSOProducts) {
        mContext = context;

        // The positional VALUES list fills the table's columns in order, so it relies on the table
        // having exactly four columns ordered productId, storeId, monthNumber, year.
        String sql = "INSERT INTO SellOutStoreProducts VALUES (?,?,?,?); ";
        SQLiteStatement statement = SQLiteHelper.getDatabase(mContext).compileStatement(sql);

        // One transaction wraps all rows, and the statement compiled above is reused for each row
        // after its bindings are cleared.
        SQLiteHelper.getDatabase(mContext).beginTransaction();
        for (SellOutStoreProducts SOProduct: lstSOProducts){
            // A row that throws is printed and skipped, and the remaining rows are still executed.
            try {
                statement.clearBindings();
                statement.bindLong(1, SOProduct.getProductId());
                statement.bindLong(2, SOProduct.getStoreId());
                statement.bindLong(3, SOProduct.getMonthNumber());
                statement.bindLong(4, SOProduct.getYear());
                statement.execute();
            }
            catch (Exception ex){
                ex.printStackTrace();
            }
        }

        // The transaction is committed even when some rows failed, and 1 is returned in every
        // case, including an empty list.
        SQLiteHelper.getDatabase(mContext).setTransactionSuccessful();
        SQLiteHelper.getDatabase(mContext).endTransaction();
        return 1;
    }

    public List<SellOutStoreProducts> getProductsByStoreIDMonthYear(Context context,int storeId, int monthNumber, int year) throws Exception {
        getAll(context);
        List<SellOutStoreProducts> list= new ArrayList<SellOutStoreProducts>();
        String[] columns = new String[] {"productId","storeId","monthNumber","year"};
        // The first argument true makes the query DISTINCT, so rows with identical values come
        // back once.
        list = GetList(SQLiteHelper.getDatabase(mContext).query(true, "SellOutStoreProducts",
                columns, "storeId=? AND monthNumber=? AND year =? ",
                new String[]{String.valueOf(storeId), String.valueOf(monthNumber),String.valueOf(year)},
                null, null, null, null));
        return list;
        
    }

    public List<SellOutStoreProducts> getAll(Context context) throws Exception {
        String[] columns = new String[] {"productId","storeId","monthNumber","year"};
        return GetList(SQLiteHelper.getDatabase(mContext).query("SellOutStoreProducts",
                columns, null, null, null, null, null) );
        
    }

    private List<SellOutStoreProducts> GetList(Cursor cursor) throws Exception{
        List<SellOutStoreProducts> list= new ArrayList<SellOutStoreProducts>();
        // On an empty cursor the loop never runs and an empty list is returned. The cursor is
        // closed here, so callers must not read it again.
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            SellOutStoreProducts sellOutStoreProducts = new SellOutStoreProducts();
            sellOutStoreProducts.setProductId(cursor.getInt(cursor.getColumnIndex("productId")));
            sellOutStoreProducts.setStoreId(cursor.getInt(cursor.getColumnIndex("storeId")));
            sellOutStoreProducts.setMonthNumber(cursor.getInt(cursor.getColumnIndex("monthNumber")));
            sellOutStoreProducts.setYear(cursor.getInt(cursor.getColumnIndex("year")));
            list.add(sellOutStoreProducts);
            cursor.moveToNext();
        }
        cursor.close();
        return list;
    }

    public int deleteAll(Context context) {
        // A null where clause removes every row, and the call uses the stored context, not the
        // argument.
        int iRetorno = SQLiteHelper.getDatabase(mContext).delete("SellOutStoreProducts",null, null);
        return iRetorno;
    }
}
