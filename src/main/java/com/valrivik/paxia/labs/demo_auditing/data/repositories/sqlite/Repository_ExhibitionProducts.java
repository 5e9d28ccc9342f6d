/*
 * Reads and writes the ExhibitionProducts table, where each row links a product to an exhibition
 * execution with a front count, an assigned value and a captured flag. One lazily created instance
 * is shared through getInstance, and several methods overwrite the static mContext with the
 * context they receive. The two delete methods that take no usable context read that stored
 * mContext, so getInstance or another call must have set it first. Writes go through ContentValues
 * and SQLiteDatabase insert, update and delete. Each read walks its cursor row by row into new
 * entities and closes it before returning.
 */
package com.valrivik.paxia.labs.demo_auditing.data.repositories.sqlite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.ExhibitionProducts;
import com.valrivik.paxia.labs.demo_auditing.data.repositories.SQLiteHelper;

import java.util.ArrayList;
import java.util.List;

public class Repository_ExhibitionProducts {

    private static Repository_ExhibitionProducts mSelfInstance;

    /**
     * Set only when getInstance creates the instance, and replaced by each method that assigns its
     * context parameter to it; nothing in this class clears it.
     */
    private static Context mContext;

    /**
     * The context is stored only on the first call, so the first caller's context stays until a
     * method that assigns mContext replaces it.
     */
    public static Repository_ExhibitionProducts getInstance(Context context) {
        if (mSelfInstance == null) {
            mSelfInstance = new Repository_ExhibitionProducts();
            mContext = context;
        }
        return mSelfInstance;
    }



    /**
     * Inserts the row and returns its new row id; the passed object keeps its execution id.
     */
    public int insert(Context context, ExhibitionProducts exhibitionProducts) {
        mContext = context;

        ContentValues values = new ContentValues();

        values.put("exhibitionExecuteId", exhibitionProducts.getExhibitionExecuteId());
        values.put("productId", exhibitionProducts.getProductId());
        values.put("productFront", exhibitionProducts.getFront());
        values.put("productAssigned", exhibitionProducts.getAssig());
        // The boolean is stored through ContentValues; the readers below treat a stored 1 as true
        // and any other value as false.
        values.put("captured", exhibitionProducts.isCaptured());

        // SQLiteDatabase.insert returns -1 on failure, and that -1 is then returned.
        int id = (int) SQLiteHelper.getDatabase(mContext).insert("ExhibitionProducts",
            null, values);
        return id;
    }

    /**
     * Inserts rows one at a time with no transaction, so rows inserted before a failing one stay.
     * Only the last insert's result is returned: 0 for an empty list, -1 if the last insert
     * failed, and 9 for three rows that get ids 7, 8 and 9.
     */
    public int insertAll(Context context, List<ExhibitionProducts> exhibitionProducts) {
        mContext = context;
        int id = 0;

        for (ExhibitionProducts exProduct : exhibitionProducts) {
            ContentValues values = new ContentValues();

            values.put("exhibitionExecuteId", exProduct.getExhibitionExecuteId());
            values.put("productId", exProduct.getProductId());
            values.put("productFront", exProduct.getFront());
            values.put("productAssigned", exProduct.getAssig());
            values.put("captured", exProduct.isCaptured());

            id = (int) SQLiteHelper.getDatabase(mContext).insert("ExhibitionProducts", null, values);
        }
        return id;
    }

    /**
     * Matches on productId and execution id and writes execution id, product id, front and
     * captured; productAssigned is not written, so it keeps its stored value. Returns the number
     * of rows changed, 0 when no row matches.
     */
    public long update(Context context, ExhibitionProducts exhibitionProducts) {
        mContext = context;

        ContentValues values = new ContentValues();

        if (String.valueOf(exhibitionProducts.getExhibitionExecuteId()) != null) {
            values.put("exhibitionExecuteId", exhibitionProducts.getExhibitionExecuteId());
        }
        if (String.valueOf(exhibitionProducts.getProductId()) != null) {
            values.put("productId", exhibitionProducts.getProductId());
        }
        if (String.valueOf(exhibitionProducts.getFront()) != null) {
            values.put("productFront", exhibitionProducts.getFront());
        }
        if (String.valueOf(exhibitionProducts.isCaptured()) != null) {
            values.put("captured", exhibitionProducts.isCaptured());
        }

        return SQLiteHelper.getDatabase(mContext).update("ExhibitionProducts", values, "productId =? AND exhibitionExecuteId =? ", new String[]{
                String.valueOf(exhibitionProducts.getProductId()), String.valueOf(exhibitionProducts.getExhibitionExecuteId())});

    }

    /**
     * Removes every product row of the object's execution, not just this product, and uses the
     * stored mContext rather than a parameter.
     */
    public int delete(ExhibitionProducts exhibitionProducts) {
        int rowCount = SQLiteHelper.getDatabase(mContext).delete("ExhibitionProducts", "exhibitionExecuteId =? ", new String[]{
                String.valueOf(exhibitionProducts.getExhibitionExecuteId())});

        return rowCount;
    }

    /**
     * Only productId is matched, so this product's rows are removed from every execution.
     */
    public int deleteProduct(Context context, ExhibitionProducts exhibitionProducts) {
        mContext = context;

        int rowCount = SQLiteHelper.getDatabase(mContext).delete("ExhibitionProducts", "productId =? ", new String[]{
                String.valueOf(exhibitionProducts.getProductId())});

        return rowCount;
    }

    /**
     * Removes only the execution's rows whose productAssigned is 0; rows with any other value
     * stay. Returns the deleted count.
     */
    public int deleteAll(Context context, int exhibitionId) {
        mContext = context;

        int rowCount = SQLiteHelper.getDatabase(mContext).delete("ExhibitionProducts", "exhibitionExecuteId =? AND productAssigned =? ", new String[]{
                String.valueOf(exhibitionId), "0"});
        return rowCount;
    }

    /**
     * Returns all rows ordered by execution id, or an empty list for an empty table.
     * productAssigned is not selected and setAssig is never called here, so the entities carry no
     * stored assigned value.
     */
    public List<ExhibitionProducts> getAllExhibitionProducts(Context context) {

        List<ExhibitionProducts> exhibitionProducts = new ArrayList<>();
        String[] columns = {"exhibitionExecuteId", "productId", "productFront", "captured",
        };
        // Specifying column order and order by
        String order = "exhibitionExecuteId";

        Cursor cursor = SQLiteHelper.getDatabase(context)
            .query("ExhibitionProducts", columns, null, null, null, null, order);

        // On an empty cursor isAfterLast is true, so the loop body never runs.
        cursor.moveToFirst();

        while (!cursor.isAfterLast()) {

            ExhibitionProducts exProd = new ExhibitionProducts();

            exProd.setExhibitionExecuteId(cursor.getInt(cursor.getColumnIndex("exhibitionExecuteId")));
            exProd.setProductId(cursor.getInt(cursor.getColumnIndex("productId")));
            exProd.setFront(cursor.getInt(cursor.getColumnIndex("productFront")));
            int captured = cursor.getInt(cursor.getColumnIndex("captured"));

            if (captured == 1) {
                exProd.setCaptured(true);
            } else {
                exProd.setCaptured(false);
            }
            exhibitionProducts.add(exProd);
            cursor.moveToNext();
        }

        cursor.close();
        return exhibitionProducts;

    }

    /**
     * Returns the matching row, or a new ExhibitionProducts that is never null when nothing
     * matches, so callers check fields rather than null. If several rows match, each replaces
     * exProd and the last one in cursor order is returned.
     */
    public ExhibitionProducts getProductExhibitionProductsByExhibitionandProductID(Context context, int ExhibitionExecuteID, int ProductID) {


        ExhibitionProducts exProd = new ExhibitionProducts();
        String[] columns = {"exhibitionExecuteId", "productId", "productFront", "productAssigned",
                "captured"
        };
        // Specifying column order and order by
        String order = "exhibitionExecuteId";

        // The ids are written into the WHERE text as quoted literals instead of bound arguments;
        // execution 4 and product 12 give exhibitionExecuteId = '4' AND productId = '12'.
        String selection = "exhibitionExecuteId = '" + ExhibitionExecuteID + "' " + "AND " + "productId = '" + ProductID + "'";

        // The filter is applied as a WHERE clause over all rows
        Cursor cursor = SQLiteHelper.getDatabase(context)
                .query("ExhibitionProducts", columns, selection, null, null, null, order);

        cursor.moveToFirst();

        while (!cursor.isAfterLast()) {


            exProd = new ExhibitionProducts();

            exProd.setExhibitionExecuteId(cursor.getInt(cursor.getColumnIndex("exhibitionExecuteId")));
            exProd.setProductId(cursor.getInt(cursor.getColumnIndex("productId")));
            exProd.setFront(cursor.getInt(cursor.getColumnIndex("productFront")));
            exProd.setAssig(cursor.getInt(cursor.getColumnIndex("productAssigned")));
            int captured = cursor.getInt(cursor.getColumnIndex("captured"));
            if (captured == 1) {
                exProd.setCaptured(true);
            } else {
                exProd.setCaptured(false);
            }
            cursor.moveToNext();
        }

        cursor.close();
        return exProd;

    }

    /**
     * Same mapping as the single-row lookup, including productAssigned, but collects every row of
     * the execution into the list; an empty list when none match.
     */
    public List<ExhibitionProducts> getProductExhibitionProductsByExhibitionExecuteID(Context context, int ExhibitionExecuteID) {

        List<ExhibitionProducts> exhibitionProducts = new ArrayList<>();
        String[] columns = {"exhibitionExecuteId", "productId", "productFront", "productAssigned",
                "captured"
        };
        // Specifying column order and order by
        String order = "exhibitionExecuteId";

        String selection = "exhibitionExecuteId =? ";

        String[] selectionArgs = {String.valueOf(ExhibitionExecuteID)};

        Cursor cursor = SQLiteHelper.getDatabase(context)
                .query("ExhibitionProducts", columns, selection, selectionArgs, null, null, order);

        cursor.moveToFirst();

        while (!cursor.isAfterLast()) {

            ExhibitionProducts exProd = new ExhibitionProducts();

            exProd.setExhibitionExecuteId(cursor.getInt(cursor.getColumnIndex("exhibitionExecuteId")));
            exProd.setProductId(cursor.getInt(cursor.getColumnIndex("productId")));
            exProd.setFront(cursor.getInt(cursor.getColumnIndex("productFront")));
            exProd.setAssig(cursor.getInt(cursor.getColumnIndex("productAssigned")));
            int captured = cursor.getInt(cursor.getColumnIndex("captured"));
            if (captured == 1) {
                exProd.setCaptured(true);
            } else {
                exProd.setCaptured(false);
            }
            exhibitionProducts.add(exProd);
            cursor.moveToNext();
        }

        cursor.close();
        return exhibitionProducts;

    }

    /**
     * The context argument is ignored; the stored mContext is used.
     */
    public int delete(Context context, int exhibitionExecuteId) {
        // Uses the same filter as delete(ExhibitionProducts) but takes the execution id directly
        // and returns the deleted count.
        int rowCount = SQLiteHelper.getDatabase(mContext).delete("ExhibitionProducts", "exhibitionExecuteId =? ", new String[]{ String.valueOf(exhibitionExecuteId) });

        return rowCount;
    }
}
