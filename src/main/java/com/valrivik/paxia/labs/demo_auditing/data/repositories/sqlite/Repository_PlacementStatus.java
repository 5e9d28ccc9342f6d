/*
 * Stores, updates, deletes and queries rows of the SQLite table PlacementStatus, mapping its six
 * columns to PlacementStatus entities. insert and insertAll are upserts: they ask
 * Facade_PlacementStatus for the status with the same id and call update when that result has an
 * id above 0, otherwise they insert. The query methods map the cursor inline and close it before
 * returning. Like the other repositories, the class keeps a single static instance and a static
 * Context.
 */
package com.valrivik.paxia.labs.demo_auditing.data.repositories.sqlite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.PlacementStatus;
import com.valrivik.paxia.labs.demo_auditing.data.repositories.SQLiteHelper;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_PlacementStatus;

import java.util.ArrayList;
import java.util.List;

public class Repository_PlacementStatus {

    private static Repository_PlacementStatus mSelfInstance;
    /**
     * Shared static context. It is set by the first getInstance call and replaced by insert and
     * insertAll. update, delete and the queries use the context passed to them instead.
     */
    private static Context mContext;

    /**
     * Singleton Implementation
     *
     * @return
     */
    public static Repository_PlacementStatus getInstance(Context context) {
        // Only the first call creates the instance and stores its context; later calls return the
        // same object.
        if (mSelfInstance == null) {
            mSelfInstance = new Repository_PlacementStatus();
            mContext = context;
        }
        return mSelfInstance;
    }

    /**
     * Inserta el objeto recibido en el repositorio, o lo actualiza si ya existe
     *
     * @param context
     * @param obj
     * @return regstros insertados
     */
    public int insert(Context context, PlacementStatus obj){
        mContext = context;
        int result;
        try {

            // Whether to update or insert is decided only by the id on the object the facade
            // returns. An id above 0 means update, and 0 or below means insert.
            if (Facade_PlacementStatus.GetPlacementStatusByID(mContext, obj.getId()).getId() > 0){
                result = (int) update(mContext, obj);
            } else {
                ContentValues values = new ContentValues();

                values.put("id", obj.getId());

                values.put("name", obj.getname());

                values.put("description", obj.getDescription());

                values.put("enabled", obj.getEnabled());

                values.put("type", obj.getType());

                values.put("PvD", obj.getPlacementStatusPdV());

                // The return value is the new row id from SQLiteDatabase.insert, or -1 when the
                // insert fails.
                result = (int) SQLiteHelper.getDatabase(mContext).insert("PlacementStatus", null, values);
            }
        } catch (Exception e) {
            // Exceptions from the facade lookup or the write are printed and reported as 0.
            result = 0;
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Inserta todos los elementos contenidos en la lista recibida
     *
     * @param context
     * @param objList
     * @return (int) Cantidad de elementos insertados
     */
    public int insertAll(Context context, List<PlacementStatus> objList) {
        mContext = context;
        // result is overwritten on each pass, so the return value reflects only the last element,
        // and is 0 for an empty list.
        int result = 0;
        for (PlacementStatus obj : objList) {
            try {
                if (Facade_PlacementStatus.GetPlacementStatusByID(mContext, obj.getId()).getId() > 0){
                    result = (int) update(mContext, obj);
                } else {
                    ContentValues values = new ContentValues();

                    values.put("id", obj.getId());

                    values.put("name", obj.getname());

                    values.put("description", obj.getDescription());

                    values.put("enabled", obj.getEnabled());

                    values.put("type", obj.getType());

                    values.put("PvD", obj.getPlacementStatusPdV());

                    result = (int) SQLiteHelper.getDatabase(mContext).insert("PlacementStatus", null, values);
                }
            } catch (Exception ex){
                // A failing element is printed and skipped, and result keeps the value from the
                // previous element.
                ex.printStackTrace();
            }
        }
        return result;
    }


    /**
     * Actualiza los datos del objeto ecibido
     *
     * @param context
     * @param obj
     * @return (long)
     */
    public long update(Context context, PlacementStatus obj) {
        ContentValues values = new ContentValues();

        // All six columns are written, including id, which equals the WHERE argument, so the key
        // stays the same.
        values.put("id", obj.getId());

        values.put("name", obj.getname());

        values.put("description", obj.getDescription());

        values.put("enabled", obj.getEnabled());

        values.put("type", obj.getType());

        values.put("PvD", obj.getPlacementStatusPdV());

        // Returns the number of rows whose id matched, which is 0 when the status is not stored.
        return SQLiteHelper.getDatabase(context).update("PlacementStatus", values, "id =? ", new String[]{String.valueOf(obj.getId())});

    }

    /**
     * Elimina del repositorio el objeto recibido
     *
     * @param context
     * @param obj
     * @return (int)
     */
    public int delete(Context context, PlacementStatus obj) {

        // Deletes by id only and returns the count of rows removed.
        return SQLiteHelper.getDatabase(context).delete("PlacementStatus", "id =? ", new String[]{String.valueOf(obj.getId())});

    }


    /**
     * Returns only rows with enabled equal to 1, sorted by name ascending; an empty table gives an
     * empty list.
     */
    public List<PlacementStatus> getAllPlacementStatus(Context context) {
        List<PlacementStatus> objList = new ArrayList();
        PlacementStatus obj;
        String[] columns = new String[]{"id", "name", "description","enabled", "type", "PvD"};
        String[] args = new String[]{String.valueOf(1)};
        Cursor cursor = SQLiteHelper.getDatabase(context).query("PlacementStatus", columns, "enabled = ?", args, null, null, "name ASC");
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            obj = new PlacementStatus();
            obj.setId(cursor.getInt(cursor.getColumnIndex("id")));
            obj.setname(cursor.getString(cursor.getColumnIndex("name")));
            obj.setDescription(cursor.getString(cursor.getColumnIndex("description")));
            obj.setEnabled(cursor.getInt(cursor.getColumnIndex("enabled")));
            obj.setType(cursor.getString(cursor.getColumnIndex("type")));
            obj.setPlacementStatusPdV(cursor.getString(cursor.getColumnIndex("PvD")));
            objList.add(obj);
            cursor.moveToNext();
        }
        cursor.close();
        return objList;
    }

    /**
     * Both filters are bound arguments: enabled must be 1 and type must equal the given string
     * exactly, with results sorted by name.
     */
    public List<PlacementStatus> getPlacementStatusByType(Context context, String type) {
        List<PlacementStatus> objList = new ArrayList();
        PlacementStatus obj;
        String[] columns = new String[]{"id", "name", "description","enabled", "type", "PvD"};
        String[] args = new String[]{String.valueOf(1), type};
        Cursor cursor = SQLiteHelper.getDatabase(context).query("PlacementStatus", columns, "enabled = ? AND type = ?", args, null, null, "name ASC");
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            obj = new PlacementStatus();
            obj.setId(cursor.getInt(cursor.getColumnIndex("id")));
            obj.setname(cursor.getString(cursor.getColumnIndex("name")));
            obj.setDescription(cursor.getString(cursor.getColumnIndex("description")));
            obj.setEnabled(cursor.getInt(cursor.getColumnIndex("enabled")));
            obj.setType(cursor.getString(cursor.getColumnIndex("type")));
            obj.setPlacementStatusPdV(cursor.getString(cursor.getColumnIndex("PvD")));
            objList.add(obj);
            cursor.moveToNext();
        }
        cursor.close();
        return objList;
    }

    /**
     * Starts from a blank PlacementStatus, so a missing id returns that blank object and never
     * null. Unlike the list queries, there is no enabled filter here.
     */
    public PlacementStatus getPlacementStatusByID(Context context, int id) {
        PlacementStatus obj = new PlacementStatus();
        String[] columns = new String[]{"id", "name", "description","enabled", "type", "PvD"};
        String[] args = new String[]{String.valueOf(id)};
        Cursor cursor = SQLiteHelper.getDatabase(context).query("PlacementStatus", columns, "id =? ", args, null, null, "id");
        cursor.moveToFirst();
        // If several rows matched, each one replaces obj, so the last row read is the one
        // returned.
        while (!cursor.isAfterLast()) {
            obj = new PlacementStatus();
            obj.setId(cursor.getInt(cursor.getColumnIndex("id")));
            obj.setname(cursor.getString(cursor.getColumnIndex("name")));
            obj.setDescription(cursor.getString(cursor.getColumnIndex("description")));
            obj.setEnabled(cursor.getInt(cursor.getColumnIndex("enabled")));
            obj.setType(cursor.getString(cursor.getColumnIndex("type")));
            obj.setPlacementStatusPdV(cursor.getString(cursor.getColumnIndex("PvD")));
            cursor.moveToNext();
        }
        cursor.close();
        return obj;
    }
}
