/*
 * Keeps the products attached to an activation execution in the ActivationExecuteProducts table,
 * one row per execution id and product id with an activationAssigned flag. A single instance comes
 * from getInstance; writers and readers map these rows to ActivationExecuteProducts objects, whose
 * id field carries activationExecuteId. The static mContext is shared: getInstance sets it once,
 * most write calls overwrite it, and delete(ActivationExecuteProducts) and delete(Context, int)
 * read it instead of any argument, so another call has to run first.
 */
package com.valrivik.paxia.labs.demo_auditing.data.repositories.sqlite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.ActivationExecuteProducts;
import com.valrivik.paxia.labs.demo_auditing.data.repositories.SQLiteHelper;

import java.util.ArrayList;
import java.util.List;

public class Repository_ActivationExecuteProducts {
    private static Repository_ActivationExecuteProducts mSelfInstance = null;
    private static Context mContext;

    /**
     * Only the first call stores its context; later calls return the same instance unchanged.
     */
    public static Repository_ActivationExecuteProducts getInstance(Context context) {
        if (mSelfInstance == null) {
            mSelfInstance = new Repository_ActivationExecuteProducts();
            mContext = context;
        }
        return mSelfInstance;
    }

    /**
     * getId supplies activationExecuteId; the object keeps it, so update and delete still match
     * the row. Returns the row id.
     */
    public int insert(Context context, ActivationExecuteProducts product) {
        mContext = context;
        int idIncreased = 0;

        ContentValues values = new ContentValues();
        values.put("activationExecuteId", product.getId());
        values.put("productId", product.getProductId());
        values.put("activationAssigned", product.getAssig());
        // A failed insert returns -1.
        idIncreased = (int) SQLiteHelper.getDatabase(mContext).insert("ActivationExecuteProducts", null, values);

        return idIncreased;
    }

    /**
     * Only the last row id is returned, or 0 for an empty list.
     */
    public int insertAll(Context context, List<ActivationExecuteProducts> productlist) {
        mContext = context;
        int idIncreased = 0;

        // Nothing is caught here: an exception from SQLiteHelper ends the loop and reaches the
        // caller, while a row SQLite rejects only yields -1 and the loop continues.
        for (ActivationExecuteProducts product : productlist) {
            ContentValues values = new ContentValues();
            values.put("activationExecuteId", product.getId());
            values.put("productId", product.getProductId());
            values.put("activationAssigned", product.getAssig());
            idIncreased = (int) SQLiteHelper.getDatabase(mContext).insert("ActivationExecuteProducts", null, values);

        }

        return idIncreased;
    }


    public long update(Context context, ActivationExecuteProducts product) {
        mContext = context;
        long rowsupdate;
        ContentValues editVals = new ContentValues();

        // String.valueOf yields text even for a null object, so all three columns are written on
        // every update.
        if (String.valueOf(product.getId()) != null)
            editVals.put("activationExecuteId", product.getId());
        if (String.valueOf(product.getProductId()) != null)
            editVals.put("productId", product.getProductId());
        if (String.valueOf(product.getAssig()) != null)
            editVals.put("activationAssigned", product.getAssig());

        // Matches on productId within this execution only.
        rowsupdate = SQLiteHelper.getDatabase(mContext).update("ActivationExecuteProducts", editVals, "productId =? AND activationExecuteId =? ", new String[]{String.valueOf(product.getProductId()), String.valueOf(product.getId())});
        return rowsupdate;
    }

    /**
     * Removes one product from one execution, matched the same way as update, and returns the
     * number of rows deleted.
     */
    public int deleteProducts(Context context, ActivationExecuteProducts product) {
        mContext = context;
        return SQLiteHelper.getDatabase(mContext).delete("ActivationExecuteProducts", "productId =? AND activationExecuteId =? ", new String[]{String.valueOf(product.getProductId()), String.valueOf(product.getId())});
    }

    /**
     * Deletes every product of the object's execution id, through the shared mContext.
     */
    public int delete(ActivationExecuteProducts activationExecute) {
        return SQLiteHelper.getDatabase(mContext).delete("ActivationExecuteProducts", "activationExecuteId =? ", new String[]{String.valueOf(activationExecute.getId())});
    }

    /**
     * Only rows of that execution whose activationAssigned is 0 are removed; for execution 7 with
     * rows flagged 0, 0 and 1 this deletes two, returns 2 and leaves the flagged row.
     */
    public int deleteAll(Context context, int ActivationId) {
        mContext = context;
        return SQLiteHelper.getDatabase(mContext).delete("ActivationExecuteProducts", "activationExecuteId =?  AND activationAssigned =? ", new String[]{String.valueOf(ActivationId), "0"});
    }

    public List<ActivationExecuteProducts> getAllActivationExecuteProducts(Context context) {
        List<ActivationExecuteProducts> products = new ArrayList<ActivationExecuteProducts>();
        String[] cols = new String[]{"activationExecuteId", "productId", "activationAssigned"};

        // No selection or order, so every row comes back in whatever order SQLite returns; an
        // empty table gives an empty list.
        Cursor mCursor = SQLiteHelper.getDatabase(context).query("ActivationExecuteProducts", cols,
                null, null, null, null,
                null);
        mCursor.moveToFirst();
        while (mCursor.isAfterLast() == false) {
            ActivationExecuteProducts product = new ActivationExecuteProducts();
            product.setId(mCursor.getInt(mCursor.getColumnIndex("activationExecuteId")));
            product.setProductId(mCursor.getInt(mCursor.getColumnIndex("productId")));
            product.setAssig(mCursor.getInt(mCursor.getColumnIndex("activationAssigned")));
            products.add(product);
            mCursor.moveToNext();
        }
        mCursor.close();
        return products;
    }

    public ActivationExecuteProducts getProductactivationExecuteProductsByID(Context context, int id) {

        // This default-constructed object is what comes back when no row matches, so a miss never
        // shows up as null.
        ActivationExecuteProducts sku = new ActivationExecuteProducts();
        String[] cols = {"activationExecuteId", "productId", "activationAssigned"};
        // Grouping by activationExecuteId collapses each execution to one row, so productId and
        // activationAssigned come from a single row of the matching group.
        String whereClause = "activationExecuteId = '" + id + "'";

        // filtered through the HAVING clause of the grouped query; the last row wins
        Cursor mCursor = SQLiteHelper.getDatabase(context).query("ActivationExecuteProducts", cols, null, null,
                "activationExecuteId", whereClause,
                "activationExecuteId");

        mCursor.moveToFirst();
        while (mCursor.isAfterLast() == false) {
            sku = new ActivationExecuteProducts();
            sku.setId(mCursor.getInt(mCursor.getColumnIndex("activationExecuteId")));
            sku.setProductId(mCursor.getInt(mCursor.getColumnIndex("productId")));
            sku.setAssig(mCursor.getInt(mCursor.getColumnIndex("activationAssigned")));

            mCursor.moveToNext();
        }
        mCursor.close();
        return sku;
    }

    public List<ActivationExecuteProducts> getProductactivationExecuteProductsByActivationExecuteID(Context context, int activationExecuteId) {
        List<ActivationExecuteProducts> products = new ArrayList<>();
        String[] cols = {"activationExecuteId", "productId", "activationAssigned"};
        String[] whereArgs = {String.valueOf(activationExecuteId)};
        String whereClause = "activationExecuteId =? ";
        String orderBy = "activationExecuteId";

        // Unlike the lookup by id this query does not group, so every product of the execution is
        // returned; ordering by the filtered column leaves their order to SQLite.
        Cursor mCursor = SQLiteHelper.getDatabase(context).query("ActivationExecuteProducts", cols, whereClause, whereArgs, null, null,
                orderBy);

        mCursor.moveToFirst();
        while (mCursor.isAfterLast() == false) {
            ActivationExecuteProducts sku = new ActivationExecuteProducts();
            sku.setId(mCursor.getInt(mCursor.getColumnIndex("activationExecuteId")));
            sku.setProductId(mCursor.getInt(mCursor.getColumnIndex("productId")));
            sku.setAssig(mCursor.getInt(mCursor.getColumnIndex("activationAssigned")));
            products.add(sku);
            mCursor.moveToNext();
        }
        mCursor.close();
        return products;
    }

    /**
     * The argument is matched against activationExecuteId, and the database comes from mContext,
     * not from the context parameter.
     */
    public int delete(Context context, int auditInventoryCountId) {
        return SQLiteHelper.getDatabase(mContext).delete("ActivationExecuteProducts", "activationExecuteId =? ", new String[]{String.valueOf(auditInventoryCountId)});
    }
}
