/*
 * Reads and writes rows of the SQLite table ParticipationStructures, mapping each row's six
 * columns to and from a ParticipationStructures entity. insert and insertAll are upserts: each
 * first looks the id up through getParticipationStructuresByID and calls update when a row comes
 * back, otherwise inserts a new row. Reads go through two private cursor mappers, one building a
 * list and one building a single item, and both close the cursor they are given. All database
 * access goes through SQLiteHelper.getDatabase with a Context, which the class also keeps in a
 * static field shared by every caller.
 */
package com.valrivik.paxia.labs.demo_auditing.data.repositories.sqlite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.ParticipationStructures;
import com.valrivik.paxia.labs.demo_auditing.data.repositories.SQLiteHelper;

import java.util.ArrayList;
import java.util.List;

public class Repository_ParticipationStructures{

    private static Repository_ParticipationStructures mSelfInstance;
    /**
     * Static and shared by the single instance. getInstance sets it on the first call, and insert,
     * insertAll and update replace it on every call. delete has no context parameter and uses
     * whatever value was stored last.
     */
    private static Context mContext;

    /**
     * Singleton Implementation
     *
     * @return
     */
    public static Repository_ParticipationStructures getInstance(Context context) {
        // Only the first call creates the instance and stores its context; later calls return the
        // same object and ignore their context argument.
        if (mSelfInstance == null) {
            mSelfInstance = new Repository_ParticipationStructures();
            mContext = context;
        }
        return mSelfInstance;
    }

    /**
     * Inserta la estructura del objeto enviado (DATA)
     *
     * @param context
     * @param ParticipationStructures
     * @return (int) Cantidad de elementos insertados
     */
    public int insert(Context context, ParticipationStructures ParticipationStructures){
        mContext = context;
        int result;
        try {
            // The lookup returns null when no row has this id, so null leads to a plain insert and
            // any found row leads to an overwrite through update.
            if (getParticipationStructuresByID(mContext, ParticipationStructures.getId()) != null){
                result = (int) update(mContext, ParticipationStructures);
            } else {
                ContentValues values = new ContentValues();
                values.put("id", ParticipationStructures.getId());
                values.put("fatherId", ParticipationStructures.getFatherId());
                values.put("structureOrder", ParticipationStructures.getOrder());
                values.put("name", ParticipationStructures.getName());
                values.put("objetive", ParticipationStructures.getObjetive());
                values.put("enabled",ParticipationStructures.getEnabled());

                // SQLiteDatabase.insert returns the new row id, or -1 on failure, so this method
                // returns a row id (cast to int) rather than a count.
                result = (int) SQLiteHelper.getDatabase(mContext).insert("ParticipationStructures", null, values);
            }
        } catch (Exception e) {
            // Any exception, including one thrown by the lookup, is printed and turned into a
            // return value of 0.
            result = 0;
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Inserta todos los estructuras contenidos en la lista recibida
     *
     * @param context
     * @param ParticipationStructuresList
     * @return (int) Cantidad de elementos insertados
     */
    public int insertAll(Context context, List<ParticipationStructures> ParticipationStructuresList) {
        mContext = context;
        // result is overwritten for each element, so the method returns the outcome of the last
        // element processed, and 0 for an empty list.
        int result = 0;
        for (ParticipationStructures ParticipationStructures : ParticipationStructuresList) {
            try {
                if (getParticipationStructuresByID(mContext, ParticipationStructures.getId()) != null){
                    result = (int) update(mContext, ParticipationStructures);
                } else {
                    ContentValues values = new ContentValues();
                    values.put("id", ParticipationStructures.getId());
                    values.put("fatherId", ParticipationStructures.getFatherId());
                    values.put("structureOrder", ParticipationStructures.getOrder());
                    values.put("name", ParticipationStructures.getName());
                    values.put("objetive", ParticipationStructures.getObjetive());
                    values.put("enabled", ParticipationStructures.getEnabled());

                    result = (int) SQLiteHelper.getDatabase(mContext).insert("ParticipationStructures", null, values);
                }
            } catch (Exception ex){
                // A failure on one element is printed and the loop moves on to the next, so result
                // keeps the value from the previous element.
                ex.printStackTrace();
            }
        }
        return result;
    }

    /**
     * Actualiza los datos del objeto ecibido
     *
     * @param context
     * @param ParticipationStructures
     * @return (long)
     */
    public long update(Context context, ParticipationStructures ParticipationStructures) {
        mContext = context;
        // The values also carry id, set to the same value used in the WHERE clause, so the row's
        // key is rewritten unchanged.
        ContentValues values = new ContentValues();

        if (String.valueOf(ParticipationStructures.getId()) != null)
            values.put("id", ParticipationStructures.getId());
        if (String.valueOf(ParticipationStructures.getFatherId()) != null)
            values.put("fatherId", ParticipationStructures.getFatherId());
        if (String.valueOf(ParticipationStructures.getOrder()) != null)
            values.put("structureOrder", ParticipationStructures.getOrder());
        if (String.valueOf(ParticipationStructures.getName()) != null)
            values.put("name", ParticipationStructures.getName());
        if (String.valueOf(ParticipationStructures.getObjetive()) != null)
            values.put("objetive", ParticipationStructures.getObjetive());
        if (String.valueOf(ParticipationStructures.getEnabled()) != null)
            values.put("enabled", ParticipationStructures.getEnabled());

        String ParticipationStructuresID = String.valueOf(ParticipationStructures.getId());
        // Matches rows by id with a bound argument and returns the number of rows changed, which
        // is 0 when no row has that id.
        return SQLiteHelper.getDatabase(mContext).update("ParticipationStructures", values, "id =? ", new String[]{String.valueOf(ParticipationStructures.getId())});

    }

    /**
     * Elimina del repositorio el objeto (tipo) recibido
     *
     * @param ParticipationStructures
     * @return (int)
     */
    public int delete(ParticipationStructures ParticipationStructures) {
        // The row is matched by the entity's id alone, and the return value is the number of rows
        // deleted. This relies on mContext having been set by getInstance or an earlier write
        // call.
        return SQLiteHelper.getDatabase(mContext).delete("ParticipationStructures", "id =? ", new String[]{String.valueOf(ParticipationStructures.getId())});
    }

    /**
     * Función privada utilizada por las invocaciones al repositorio para obtener información de este proveedor
     *
     * @return List ParticipationStructures
     * @throws Exception
     */
    private List<ParticipationStructures> GetListParticipationStructures(Cursor cursor) throws Exception {
        List<ParticipationStructures> objList = new ArrayList();
        ParticipationStructures obj;
        // On an empty cursor moveToFirst leaves the position after the last row, so the loop is
        // skipped and an empty list is returned.
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            obj = new ParticipationStructures();

            obj.setId(cursor.getInt(cursor.getColumnIndex("id")));
            obj.setFatherId(cursor.getInt(cursor.getColumnIndex("fatherId")));
            obj.setOrder(cursor.getInt(cursor.getColumnIndex("structureOrder")));
            obj.setName(cursor.getString(cursor.getColumnIndex("name")));
            obj.setObjetive(cursor.getInt(cursor.getColumnIndex("objetive")));
            obj.setEnabled(cursor.getInt(cursor.getColumnIndex("enabled")));

            objList.add(obj);
            cursor.moveToNext();
        }
        // The mapper closes the cursor itself, so callers must not use it after this call.
        cursor.close();
        return objList;
    }

    /**
     * Función privada utilizada por las invocaciones al repositorio para obtener información de este proveedor
     *
     * @return ParticipationStructures
     * @throws Exception
     */
    private ParticipationStructures GetItemParticipationStructures(Cursor cursor) throws Exception {
        ParticipationStructures obj = null;
        cursor.moveToFirst();
        // Each row replaces obj, so the result is the last row read, or null when the cursor is
        // empty. insert and insertAll depend on that null to tell whether a row exists.
        while (!cursor.isAfterLast()) {
            obj = new ParticipationStructures();
            obj.setId(cursor.getInt(cursor.getColumnIndex("id")));
            obj.setFatherId(cursor.getInt(cursor.getColumnIndex("fatherId")));
            obj.setOrder(cursor.getInt(cursor.getColumnIndex("structureOrder")));
            obj.setName(cursor.getString(cursor.getColumnIndex("name")));
            obj.setObjetive(cursor.getInt(cursor.getColumnIndex("objetive")));
            obj.setEnabled(cursor.getInt(cursor.getColumnIndex("enabled")));
            cursor.moveToNext();
        }
        cursor.close();
        return obj;
    }

    /**
     * Recupera todos los elemntos
     *
     * @param context
     * @return List ParticipationStructures
     * @throws Exception
     */
    public List<ParticipationStructures> getAllParticipationStructures(Context context) throws Exception {
        List<ParticipationStructures> ParticipationStructuresList = new ArrayList<ParticipationStructures>();
        String[] columns = new String[]{"id","fatherId","structureOrder", "name", "objetive", "enabled"};
        // There is no selection, so disabled rows are included too, and the rows are ordered by
        // id.
        Cursor cursor = SQLiteHelper.getDatabase(context).query("ParticipationStructures", columns, null, null, null, null, "id");
        ParticipationStructuresList = GetListParticipationStructures(cursor);
        return ParticipationStructuresList;
    }

    /**
     * obtiene el elemento solicitado
     *
     * @param context
     * @param id
     * @return ParticipationStructures
     * @throws Exception
     */
    public ParticipationStructures getParticipationStructuresByID(Context context, int id) throws Exception {
        String[] columns = new String[]{"id","fatherId","structureOrder", "name", "objetive", "enabled"};
        String[] args = new String[]{String.valueOf(id)};
        // The id is passed as a bound argument. Because the id is matched exactly, at most the
        // last matching row is returned by the item mapper.
        Cursor cursor = SQLiteHelper.getDatabase(context).query("ParticipationStructures", columns, "id =? ", args, null, null, "id");
        return GetItemParticipationStructures(cursor);
    }

    /**
     * obtiene los elemento solicitado
     *
     * @param context
     * @param fatherId
     * @return List<ParticipationStructures>
     * @throws Exception
     */
    public List<ParticipationStructures> getParticipationStructuresByFatherID(Context context, int fatherId) throws Exception {
        List<ParticipationStructures> ParticipationStructuresList = new ArrayList<ParticipationStructures>();
        String[] columns = new String[]{"id","fatherId","structureOrder", "name", "objetive", "enabled"};
        String[] args = new String[]{String.valueOf(fatherId), String.valueOf(1)};
        // Only rows with enabled equal to 1 and the given fatherId are returned, sorted by
        // structureOrder ascending. For example, fatherId 5 yields the enabled children of 5 in
        // their display order.
        Cursor cursor = SQLiteHelper.getDatabase(context).query("ParticipationStructures", columns, "fatherId =? AND enabled =?", args, null, null, "structureOrder ASC");

        ParticipationStructuresList = GetListParticipationStructures(cursor);
        return ParticipationStructuresList;
    }

    /**
     * obtiene los elemento solicitado
     *
     * @param context
     * @return List<ParticipationStructures>
     * @throws Exception
     */
    public List<ParticipationStructures> getParticipationStructuresFathers(Context context) throws Exception {
        List<ParticipationStructures> ParticipationStructuresList = new ArrayList<ParticipationStructures>();
        String[] columns = new String[]{"id","fatherId","structureOrder", "name", "objetive", "enabled"};
        String[] args = new String[]{String.valueOf(0), String.valueOf(1)};
        // This is the same query as getParticipationStructuresByFatherID with fatherId 0: enabled
        // rows whose fatherId is 0, sorted by structureOrder.
        Cursor cursor = SQLiteHelper.getDatabase(context).query("ParticipationStructures", columns, "fatherId =? AND enabled =?", args, null, null, "structureOrder ASC");

        ParticipationStructuresList = GetListParticipationStructures(cursor);
        return ParticipationStructuresList;
    }

}
