/*
 * Reads and writes rows of the ActivationStores table in the local SQLite database. Each row is
 * keyed by the pair of activation id and store id and carries the required, quantity and
 * SingleCapture integers. Every call gets the database from SQLiteHelper through a context.
 * insert, insertAll and update copy their context into the shared static mContext, and deleteAll
 * reads that field, so a getInstance or write call must come first. Queries turn cursor rows into
 * entities through GetListActivationStores, which also closes the cursor.
 */
package com.valrivik.paxia.labs.demo_auditing.data.repositories.sqlite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.ActivationStores;
import com.valrivik.paxia.labs.demo_auditing.data.repositories.SQLiteHelper;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_ActivationStores;

import java.util.ArrayList;
import java.util.List;

public class Repository_ActivationStores {

    /**
     * Created on the first getInstance call and returned by every later call.
     */
    private static Repository_ActivationStores mSelfInstance;
    /**
     * Shared by all methods: getInstance sets it when it creates the instance, the write methods
     * overwrite it, and deleteAll reads it.
     */
    private static Context mContext;

    /**
     * Only the first call creates the instance and records its context. Later calls return the
     * same object and leave mContext unchanged.
     */
    public static Repository_ActivationStores getInstance(Context context) {
        if (mSelfInstance == null) {
            mSelfInstance = new Repository_ActivationStores();
            mContext = context;
        }
        return mSelfInstance;
    }

    /**
     * Insertar un registro en la BD local
     * @param context
     * @param newActivation
     * @return resultado
     */
    public int insert(Context context, ActivationStores newActivation) {

        // Stored so that methods reading mContext, such as deleteAll, use this context.
        mContext = context;

        // Stays 0 if building the values or the insert throws, because the catch only prints the
        // trace.
        int result = 0;
        try {
            ContentValues contentValues = new ContentValues();
            // These column names must match the ActivationStores table and the projections used by
            // the query methods below.
            contentValues.put("activationId", newActivation.getId());
            contentValues.put("storeId", newActivation.getStoreId());
            contentValues.put("required", newActivation.getRequired());
            contentValues.put("quantity", newActivation.getQuantity());
            contentValues.put("SingleCapture", newActivation.getSingleCapture());

            // Insertar un registo unico
            result = (int)SQLiteHelper.getDatabase(mContext)
                    .insert("ActivationStores", null, contentValues);

        } catch (Exception e) {
            e.printStackTrace();
        }
        // Holds the new row id from SQLiteDatabase.insert cast to int. It is -1 if SQLite rejected
        // the insert, or 0 if an exception was thrown first.
        return result;
    }

    /**
     * insertAll: Insertar todos los registros en la BD local
     * @param context
     * @param activations
     * @return
     */
    public int insertAll(Context context, List<ActivationStores> activations) {

        mContext = context;

        // Only the last insert's row id is kept. If every item is skipped, 0 is returned; for
        // example, a list of three whose last two already exist returns the first item's row id.
        int result = 0;

        for (ActivationStores activation : activations) {
            try {
                // Loads every row for this store through the facade and skips the item when that
                // list contains it, so what counts as a duplicate depends on how ActivationStores
                // defines equality. An exception here or in the insert is printed and the loop
                // moves on to the next item.
                if (!Facade_ActivationStores.GetActivationStoresByStoreID(mContext, activation.getStoreId()).contains(activation)) {

                    ContentValues contentValues = new ContentValues();
                    contentValues.put("activationId", activation.getId());
                    contentValues.put("storeId", activation.getStoreId());
                    contentValues.put("required", activation.getRequired());
                    contentValues.put("quantity", activation.getQuantity());
                    contentValues.put("SingleCapture", activation.getSingleCapture());

                    // Insertar un registo unico
                    result = (int) SQLiteHelper.getDatabase(mContext)
                            .insert("ActivationStores", null, contentValues);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * update: Actualizar un registro en la BD local
     * @param context
     * @param activation
     * @return
     */
    public long update(Context context, ActivationStores activation) {
        // Recorded in mContext, as the insert methods do.
        mContext = context;

        ContentValues values = new ContentValues();
        if (String.valueOf(activation.getId()) != null)
            values.put("activationId", activation.getId());
        if (String.valueOf(activation.getStoreId()) != null)
            values.put("storeId", activation.getStoreId());
        if (String.valueOf(activation.getRequired()) != null)
            values.put("required", activation.getRequired());
        if (String.valueOf(activation.getQuantity()) != null)
            values.put("quantity", activation.getQuantity());
        if (String.valueOf(activation.getSingleCapture()) != null)
            values.put("SingleCapture", activation.getSingleCapture());

        // Matches on activationId and storeId, so only that pair's row is changed; returns the
        // number of rows changed.
        long response = SQLiteHelper.getDatabase(mContext).update("ActivationStores", values,
                "activationId =? AND storeId =? ", new String[] { String.valueOf(activation.getId()),
                        String.valueOf(activation.getStoreId()) });

        // Holds the number of rows changed. It is 0 when no row has this activationId and storeId,
        // and no row is created in that case.
        return response;
    }

    /**
     * Delete. Eliminar un registro
     * @param context
     * @param activation
     * @return
     */
    public int delete(Context context, ActivationStores activation) {
        // Deletes only the row for this activation and store pair.
        return SQLiteHelper.getDatabase(context).delete("ActivationStores", "activationId =? AND storeId =? ",
                new String[] { String.valueOf(activation.getId()), String.valueOf(activation.getStoreId()) });
    }

    /**
     * delete: Eliminar un registro
     * @param context
     * @param activationID
     * @return
     */
    public int deleteByActivationID(Context context, int activationID) {
        // Removes every store row for the activation, unlike delete, which removes only one
        // activation and store pair. Returns the number of rows removed.
        return SQLiteHelper.getDatabase(context).delete("ActivationStores", "activationId =? ",
                new String[] { String.valueOf(activationID) });
    }

    /**
     * getAllActivationStores:
     * @param context
     * @return
     * @throws Exception
     */
    public List<ActivationStores> getAllActivationStores(Context context) throws Exception {
        List<ActivationStores> xList = new ArrayList<ActivationStores>();

        String[] projection = { "activationId", "storeId", "required", "quantity", "SingleCapture" };

        SQLiteDatabase xDB = SQLiteHelper.getDatabase(context);

        // Takes every row with no filter, ordered by activationId.
        Cursor xCursor = xDB.query("ActivationStores", projection, null, null, null,
                null, "activationId");

        // The mapper closes the cursor, so the cursor must not be used after this call.
        xList = GetListActivationStores(xCursor);

        return xList;
    }

    /**
     * getActivationStoresByActivationID:
     * @param context
     * @param activationID
     * @return
     * @throws Exception
     */
    public List<ActivationStores> getActivationStoresByActivationID(Context context, int activationID) throws Exception {
        List<ActivationStores> xList = new ArrayList<ActivationStores>();

        String[] projection = { "activationId", "storeId", "required", "quantity", "SingleCapture" };

        String[] args = { String.valueOf(activationID) };
        SQLiteDatabase xDB = SQLiteHelper.getDatabase(context);

        // Filters by activationId only, so the result has one entry per store row of that
        // activation.
        Cursor xCursor = xDB.query("ActivationStores", projection, "activationId =? ", args,
                null, null, "activationId");

        xList = GetListActivationStores(xCursor);

        return xList;
    }

    /**
     * getActivationStoresByStoreID:
     * @param context
     * @param storeID
     * @return
     * @throws Exception
     */
    public List<ActivationStores> getActivationStoresByStoreID(Context context, int storeID) throws Exception {
        List<ActivationStores> xList = new ArrayList<ActivationStores>();

        String[] projection = { "activationId", "storeId", "required", "quantity", "SingleCapture" };
        String[] args = { String.valueOf(storeID) };

        SQLiteDatabase xDB = SQLiteHelper.getDatabase(context);

        // Has no ORDER BY, so rows come back in whatever order SQLite returns them.
        Cursor xCursor = xDB.query("ActivationStores", projection, "storeId =? ", args,
                null, null, null);

        xList = GetListActivationStores(xCursor);

        return xList;
    }

    /**
     * Walks the whole cursor but keeps only the entity built from the last row. Returns null when
     * the cursor is empty and closes the cursor before returning.
     */
    private ActivationStores GetItemActivationStores(Cursor xcursor) throws Exception {

        xcursor.moveToFirst();
        ActivationStores xActivation = null;

        while (!xcursor.isAfterLast()) {
            xActivation = new ActivationStores();
            xActivation.setId(xcursor.getInt(xcursor.getColumnIndex("activationId")));
            xActivation.setStoreIdId(xcursor.getInt(xcursor.getColumnIndex("storeId")));
            xActivation.setRequired(xcursor.getInt(xcursor.getColumnIndex("required")));
            xActivation.setQuantity(xcursor.getInt(xcursor.getColumnIndex("quantity")));
            xActivation.setSingleCapture(xcursor.getInt(xcursor.getColumnIndex("SingleCapture")));
            xcursor.moveToNext();
        }

        xcursor.close();

        return xActivation;
    }

    /**
     * Builds one entity per row by column name, so the cursor must include all five projected
     * columns. An empty cursor gives an empty list, and the cursor is closed before returning.
     */
    private List<ActivationStores> GetListActivationStores(Cursor xcursor) throws Exception {
        List<ActivationStores> xList = new ArrayList<ActivationStores>();
        // On an empty cursor moveToFirst fails and isAfterLast is true, so the loop body never
        // runs.
        xcursor.moveToFirst();
        while (!xcursor.isAfterLast()) {
            ActivationStores xActivation = new ActivationStores();
            xActivation.setId(xcursor.getInt(xcursor.getColumnIndex("activationId")));
            xActivation.setStoreIdId(xcursor.getInt(xcursor.getColumnIndex("storeId")));
            xActivation.setRequired(xcursor.getInt(xcursor.getColumnIndex("required")));
            xActivation.setQuantity(xcursor.getInt(xcursor.getColumnIndex("quantity")));
            xActivation.setSingleCapture(xcursor.getInt(xcursor.getColumnIndex("SingleCapture")));
            xList.add(xActivation);
            xcursor.moveToNext();
        }

        xcursor.close();
        return xList;
    }


    /**
     * deleteAll: Eliminar todos los registros de la BD
     * @param context
     * @return
     */
    public int deleteAll(Context context) {
        // A null where clause deletes every row and returns how many were removed. The database is
        // reached through mContext, not the context argument.
        return SQLiteHelper.getDatabase(mContext).delete("ActivationStores", null, null);
    }

}
