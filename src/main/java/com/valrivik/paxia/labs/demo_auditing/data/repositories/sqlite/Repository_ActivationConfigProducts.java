/*
 * Stores and reads links between an activation id and a product id in the ActivationConfigProducts
 * table, whose column of the same name holds the activation id. Callers get the single instance
 * from getInstance, then call the writers, deletes or the two readers, each of which opens the
 * database through SQLiteHelper.getDatabase with a context. The static mContext is shared by every
 * call: getInstance sets it once, insert, insertAll and update overwrite it with their argument,
 * and deleteAll reads it instead of its own parameter.
 */
package com.valrivik.paxia.labs.demo_auditing.data.repositories.sqlite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.ActivationConfigProducts;
import com.valrivik.paxia.labs.demo_auditing.data.repositories.SQLiteHelper;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_ActivationConfigProducts;

import java.util.ArrayList;
import java.util.List;

public class Repository_ActivationConfigProducts {
    private static Repository_ActivationConfigProducts mSelfInstance = null;
    private static Context mContext;

    /**
     * Only the first call stores its context; later calls return the existing instance and ignore
     * the argument.
     */
    public static Repository_ActivationConfigProducts getInstance(Context context) {
        if (mSelfInstance == null) {
            mSelfInstance = new Repository_ActivationConfigProducts();
            mContext = context;
        }
        return mSelfInstance;
    }

    /**
     * Returns the new row id cast to int, -1 when SQLite rejects the row, or 0 when an exception
     * is caught and printed before the insert finishes.
     */
    public int insert(Context context, ActivationConfigProducts product) {
        mContext = context;
        int idIncreased = 0;
        try {
            ContentValues values = new ContentValues();
            values.put("ActivationConfigProducts", product.getActivationId());
            values.put("productId", product.getProductId());
            idIncreased = (int) SQLiteHelper.getDatabase(mContext).insert("ActivationConfigProducts", null, values);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return idIncreased;
    }

    /**
     * Inserts each product whose link is not already listed and returns the row id of the last
     * insert made, or 0 when the list is empty or every product was already present; an exception
     * on one product is printed and the loop goes on with the next.
     */
    public int insertAll(Context context, List<ActivationConfigProducts> products) {
        mContext = context;
        int idIncreased = 0;
        List<ActivationConfigProducts> listActivationProducts;
        for (ActivationConfigProducts product : products) {
            try {
                listActivationProducts = Facade_ActivationConfigProducts.GetActivationConfigProductsByActivationID(mContext, product.getActivationId());

                // List.contains compares with ActivationConfigProducts.equals, so what counts as a
                // duplicate is decided by that method.
                boolean existe = listActivationProducts.contains(product);//if contain not insert product
                if (!existe) {
                    ContentValues values = new ContentValues();
                    values.put("ActivationConfigProducts", product.getActivationId());
                    values.put("productId", product.getProductId());
                    idIncreased = (int) SQLiteHelper.getDatabase(mContext).insert("ActivationConfigProducts", null, values);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return idIncreased;
    }


    public long update(Context context, ActivationConfigProducts product) {
        mContext = context;
        long rowsupdate = 0;
        ContentValues editVals = new ContentValues();

        // String.valueOf produces text for any argument, null included, so both columns are always
        // written.
        if (String.valueOf(product.getActivationId()) != null)
            editVals.put("ActivationConfigProducts", product.getActivationId());
        if (String.valueOf(product.getProductId()) != null)
            editVals.put("productId", product.getProductId());

        // Matches on the activation and product pair, so only that link's row is changed.
        rowsupdate = SQLiteHelper.getDatabase(mContext).update("ActivationConfigProducts", editVals, "ActivationConfigProducts =? AND productId =? ", new String[]{String.valueOf(product.getActivationId()), String.valueOf(product.getProductId())});
        return rowsupdate;

    }

    /**
     * Removes every row with the argument's activation id, whatever its productId, and returns the
     * number of rows deleted.
     */
    public int delete(Context context, ActivationConfigProducts store) {
        return SQLiteHelper.getDatabase(context).delete("ActivationConfigProducts", "ActivationConfigProducts =? ", new String[]{String.valueOf(store.getActivationId())});
    }

    /**
     * Same filter as delete, with the activation id passed directly; returns 0 when nothing
     * matches.
     */
    public int deleteByActivationID(Context context, int AuditActivationTypeConfigID) {
        return SQLiteHelper.getDatabase(context).delete("ActivationConfigProducts", "ActivationConfigProducts =? ", new String[]{String.valueOf(AuditActivationTypeConfigID)});
    }

    public List<ActivationConfigProducts> getAllActivationConfigProducts(Context context) {
        List<ActivationConfigProducts> products = new ArrayList<ActivationConfigProducts>();
        String[] cols = new String[]{"ActivationConfigProducts", "productId"};

        // Grouping by the activation column gives one row per activation id, so rows (5,10),
        // (5,11) and (6,12) come back as two objects, each with the productId of one row from its
        // group.
        Cursor mCursor = SQLiteHelper.getDatabase(context).query("ActivationConfigProducts", cols,
                null, null, "ActivationConfigProducts", null,
                "ActivationConfigProducts");
        // On an empty result moveToFirst fails and isAfterLast is true, so the loop is skipped and
        // an empty list is returned.
        mCursor.moveToFirst();
        while (mCursor.isAfterLast() == false) {
            ActivationConfigProducts product = new ActivationConfigProducts();

            product.setActivationId(mCursor.getInt(mCursor.getColumnIndex("ActivationConfigProducts")));
            product.setProductId(mCursor.getInt(mCursor.getColumnIndex("productId")));

            products.add(product);

            mCursor.moveToNext();
        }
        mCursor.close();
        return products;
    }

    public List<ActivationConfigProducts> getActivationConfigProductsByActivationID(Context context, int activationId) {
        List<ActivationConfigProducts> products = new ArrayList<ActivationConfigProducts>();
        String[] cols = new String[]{"ActivationConfigProducts", "productId"};
        String[] args = {String.valueOf(activationId)};
        // No grouping here, so every product linked to the activation is returned; ordering by the
        // filtered column leaves their relative order to SQLite.
        Cursor mCursor = SQLiteHelper.getDatabase(context).query("ActivationConfigProducts", cols,
                "ActivationConfigProducts =? ", args, null, null,
                "ActivationConfigProducts");
        mCursor.moveToFirst();
        while (mCursor.isAfterLast() == false) {
            ActivationConfigProducts product = new ActivationConfigProducts();

            product.setActivationId(mCursor.getInt(mCursor.getColumnIndex("ActivationConfigProducts")));
            product.setProductId(mCursor.getInt(mCursor.getColumnIndex("productId")));

            products.add(product);

            mCursor.moveToNext();
        }
        mCursor.close();
        return products;
    }

    /**
     * Removes every row of the table and returns the count, using mContext rather than the context
     * argument, so getInstance or a write call has to have set it first.
     */
    public int deleteAll(Context context) {
        return SQLiteHelper.getDatabase(mContext).delete("ActivationConfigProducts", null, null);
    }
}
