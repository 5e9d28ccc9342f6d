/*
 * Stores and reads ActivationTypes rows (id, title, description, image blob and enabled flag) in
 * the local SQLite database. insert and insertAll act as upserts: they look the id up through the
 * facade and update the row when the result has a positive id, and otherwise insert it. Readers
 * build entities by column name and close their cursors. The list and name readers return only
 * rows whose enabled column is 1, sorted by title. The static mContext is set by getInstance and
 * the insert methods and is the only context delete uses.
 */
package com.valrivik.paxia.labs.demo_auditing.data.repositories.sqlite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.ActivationTypes;
import com.valrivik.paxia.labs.demo_auditing.data.repositories.SQLiteHelper;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_ActivationTypes;

import java.util.ArrayList;
import java.util.List;

public class Repository_ActivationTypes {

    /**
     * Created on the first getInstance call and reused afterwards.
     */
    private static Repository_ActivationTypes mSelfInstance;
    /**
     * The only context delete uses, so it must be set before delete is called.
     */
    private static Context mContext;

    /**
     * The context is recorded only when the instance is first created. Later calls return the
     * existing object and keep the earlier context.
     */
    public static Repository_ActivationTypes getInstance(Context context) {
        if (mSelfInstance == null) {
            mSelfInstance = new Repository_ActivationTypes();
            mContext = context;
        }
        return mSelfInstance;
    }

    /**
     * insert: Insertar un registro en la BD local
     * @param context
     * @param newActivationType
     * @return resultado
     */
    public int insert(Context context, ActivationTypes newActivationType) {

        // Kept in mContext so that delete, which takes no context, can reach the database.
        mContext = context;

        int result = 0;
        try {
            // Verificar si hay que actualizar
            ActivationTypes itemActivationType = Facade_ActivationTypes.GetActivationTypeByID(mContext,
                    newActivationType.getId());
            // A positive id from the lookup is taken to mean the row exists, and the update's row
            // count is returned instead of a row id. If the lookup throws or returns null, the
            // catch prints the trace and 0 is returned.
            if (itemActivationType.getId() > 0)
                return (int)update(mContext, newActivationType);

            ContentValues contentValues = new ContentValues();
            contentValues.put("id", newActivationType.getId());
            contentValues.put("title", newActivationType.getTitle());
            contentValues.put("description", newActivationType.getDescription());
            contentValues.put("image", newActivationType.getImage());
            contentValues.put("enabled", newActivationType.getEnabled());
            // Insertar un registo unico
            result = (int)SQLiteHelper.getDatabase(mContext)
                    .insert("ActivationTypes", null, contentValues);

        } catch (Exception e) {
            e.printStackTrace();
        }
        // Holds the row id from insert, -1 if SQLite rejected the insert, or 0 after an exception.
        return result;
    }

    /**
     * insertAll: Insertar todos los registros en la BD local
     * @param context
     * @param activationTypes
     * @return resultado
     */
    public int insertAll(Context context, List<ActivationTypes> activationTypes) {

        mContext = context;

        // Overwritten for each item, so it reports only the last item's outcome: an update row
        // count or an insert row id.
        int result = 0;

        for (ActivationTypes activationType : activationTypes) {
            try {
                // Verificar si hay que actualizar
                ActivationTypes itemActivationType = Facade_ActivationTypes.GetActivationTypeByID(mContext,
                        activationType.getId());
                // The result can mean two things. For example, updating existing id 5 and then
                // inserting new id 9 returns the new row id, while the reverse order returns 1 if
                // the update matched a row.
                if (itemActivationType.getId() > 0) {
                    result = (int) update(mContext, activationType);
                } else {
                    ContentValues contentValues = new ContentValues();
                    contentValues.put("id", activationType.getId());
                    contentValues.put("title", activationType.getTitle());
                    contentValues.put("description", activationType.getDescription());
                    contentValues.put("image", activationType.getImage());
                    contentValues.put("enabled", activationType.getEnabled());
                    // Insertar un registo unico
                    result = (int) SQLiteHelper.getDatabase(mContext)
                            .insert("ActivationTypes", null, contentValues);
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
    public long update(Context context, ActivationTypes activation) {

        ContentValues values = new ContentValues();
        // The id is written back with the same value the where clause matches, so the key does not
        // change.
        values.put("id", activation.getId());
        values.put("title", activation.getTitle());
        values.put("description", activation.getDescription());
        values.put("image", activation.getImage());
        values.put("enabled", activation.getEnabled());

        // Returns the number of rows changed, which is 0 when the id is absent. There is no insert
        // fallback.
        long response = SQLiteHelper.getDatabase(context).update("ActivationTypes", values,
                "id =? ", new String[] { String.valueOf(activation.getId()) });

        return response;
    }

    /**
     * Delete. Eliminar un registro
     * @param activationType
     * @return
     */
    public int delete(ActivationTypes activationType) {
        // Uses the shared mContext and returns the number of rows removed.
        return SQLiteHelper.getDatabase(mContext).delete("ActivationTypes", "id =? ",
                new String[] { String.valueOf(activationType.getId()) });
    }

    /**
     * getAllActivationTypes:
     * @param context
     * @return
     */
    public List<ActivationTypes> getAllActivationTypes(Context context) {
        List<ActivationTypes> activationTypes = new ArrayList<ActivationTypes>();
        String[] projection = { "id", "title", "description", "image", "enabled" };
        SQLiteDatabase database = SQLiteHelper.getDatabase(context);
        // Leaves out rows whose enabled value is not 1 and sorts the rest alphabetically by title.
        Cursor cursor = database.query("ActivationTypes", projection, "enabled = ?"
                , new String[] { "1" }, null, null, "title ASC");
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            ActivationTypes activationType = new ActivationTypes();
            activationType.setId(cursor.getInt(cursor.getColumnIndex("id")));
            activationType.setTitle(cursor.getString(cursor.getColumnIndex("title")));
            activationType.setDescription(cursor.getString(cursor.getColumnIndex("description")));
            // The image column is read as raw bytes.
            activationType.setImage(cursor.getBlob(cursor.getColumnIndex("image")));
            activationType.setEnabled(cursor.getInt(cursor.getColumnIndex("enabled")));
            activationTypes.add(activationType);
            cursor.moveToNext();
        }
        cursor.close();
        return activationTypes;
    }

    /**
     * getAllActivationTypesName: Leer todos los nombres de la tabla
     * @param context
     * @return
     */
    public List<String> getAllActivationTypesName(Context context) {
        List<String> activationTypesName = new ArrayList<String>();
        String[] projection = { "title" };
        SQLiteDatabase database = SQLiteHelper.getDatabase(context);
        // Uses the same filter and ordering as getAllActivationTypes but returns only the titles.
        Cursor cursor = database.query("ActivationTypes", projection, "enabled = ?"
                , new String[] { "1" }, null, null, "title ASC");
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            ActivationTypes activationType = new ActivationTypes();
            activationTypesName.add(cursor.getString(cursor.getColumnIndex("title")));
            cursor.moveToNext();
        }
        cursor.close();
        return activationTypesName;
    }

    /**
     * getactivationTypesByID:
     * @param context
     * @param itemActivationTypeID
     * @return
     */
    public ActivationTypes getactivationTypesByID(Context context, int itemActivationTypeID) {
        // Starts as a fresh entity, so an id with no row returns this default object rather than
        // null.
        ActivationTypes activationType = new ActivationTypes();
        String[] projection = { "id", "title", "description", "image", "enabled" };
        String[] args = { String.valueOf(itemActivationTypeID) };
        SQLiteDatabase database = SQLiteHelper.getDatabase(context);
        Cursor cursor = database.query("ActivationTypes", projection, "id =? ", args, null, null, "id");
        cursor.moveToFirst();
        // Each matching row replaces the previous entity, so the last row read is the one
        // returned.
        while (!cursor.isAfterLast()) {
            activationType = new ActivationTypes();
            activationType.setId(cursor.getInt(cursor.getColumnIndex("id")));
            activationType.setTitle(cursor.getString(cursor.getColumnIndex("title")));
            activationType.setDescription(cursor.getString(cursor.getColumnIndex("description")));
            activationType.setImage(cursor.getBlob(cursor.getColumnIndex("image")));
            activationType.setEnabled(cursor.getInt(cursor.getColumnIndex("enabled")));
            cursor.moveToNext();
        }
        cursor.close();
        return activationType;
    }


}
