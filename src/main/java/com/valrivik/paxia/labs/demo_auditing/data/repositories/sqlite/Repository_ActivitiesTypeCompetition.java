/*
 * Keeps the ActivitiesTypeCompetition table (activitiesTypeCompetitionId, name and enabled) in the
 * local SQLite database. insert and insertAll upsert records: a non-null result from the facade's
 * id lookup sends the record to update, and otherwise it is inserted. Reads map cursors through
 * GetItemActivitiesTypeCompetition, which returns one record or null, and
 * GetListActivitiesTypeCompetition, which returns a list; both close the cursor.
 * getAllActivitiesTypeCompetition returns only enabled rows ordered by name. The static mContext
 * is shared, and delete relies on it having been set earlier.
 */
package com.valrivik.paxia.labs.demo_auditing.data.repositories.sqlite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.ActivitiesTypeCompetition;
import com.valrivik.paxia.labs.demo_auditing.data.repositories.SQLiteHelper;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_ActivitiesTypeCompetition;

import java.util.ArrayList;
import java.util.List;

public class Repository_ActivitiesTypeCompetition {

    /**
     * Created lazily by getInstance and shared by every caller.
     */
    private static Repository_ActivitiesTypeCompetition mSelfInstance;
    /**
     * Set by getInstance on creation and overwritten by insert, insertAll and update. delete reads
     * it.
     */
    private static Context mContext;

    /**
     * The context is stored only when the instance is created. Later calls keep the earlier
     * context.
     */
    public static Repository_ActivitiesTypeCompetition getInstance(Context context) {
        if (mSelfInstance == null) {
            mSelfInstance = new Repository_ActivitiesTypeCompetition();
            mContext = context;
        }
        return mSelfInstance;
    }


    /**
     * insert: Inserta un registro en la BD local (pero antes verifica que no exista ya en la BD local)
     */
    public int insert(Context context, ActivitiesTypeCompetition newActivitiesTypeCompetition) {

        // Stored so that delete, which has no context parameter, can reach the database.
        mContext = context;

        // Stays 0 if the lookup or insert throws, because the exception is printed and swallowed.
        int result = 0;
        try {
            // Verificar si hay que actualizar
            ActivitiesTypeCompetition activitiesTypeCompetition = Facade_ActivitiesTypeCompetition.GetActivitiesTypeCompetitionByID(mContext,
                    newActivitiesTypeCompetition.getId());
            // Any non-null lookup result counts as an existing record. The method then returns the
            // update's row count, not a row id.
            if (activitiesTypeCompetition != null)
                return (int)update(mContext, newActivitiesTypeCompetition);

            ContentValues contentValues = new ContentValues();
            contentValues.put("activitiesTypeCompetitionId", newActivitiesTypeCompetition.getId());
            contentValues.put("name", newActivitiesTypeCompetition.getName());
            contentValues.put("enabled", newActivitiesTypeCompetition.getEnabled());
            // Insertar un registo unico
            result = (int)SQLiteHelper.getDatabase(mContext)
                    .insert("ActivitiesTypeCompetition", null, contentValues);

        } catch (Exception e) {
            e.printStackTrace();
        }
        // Holds the row id from insert, -1 if SQLite rejected the insert, or 0 after an exception.
        return result;
    }

    /**
     * insertAll: Se carga la información en la BD local
     */
    public int insertAll(Context context, List<ActivitiesTypeCompetition> activitiesTypeCompetitions) {

        mContext = context;

        // Reports only the last item's outcome, either an update row count or an insert row id. An
        // empty list returns 0.
        int result = 0;

        for (ActivitiesTypeCompetition activitiesTypeCompetition : activitiesTypeCompetitions) {
            try {
                // Verificar si hay que actualizar
                ActivitiesTypeCompetition competition = Facade_ActivitiesTypeCompetition.GetActivitiesTypeCompetitionByID(mContext,
                        activitiesTypeCompetition.getId());

                // A failure on one item is printed and the loop continues with the rest.
                if (competition != null) {
                    result = (int) update(mContext, activitiesTypeCompetition);
                } else {
                    ContentValues contentValues = new ContentValues();
                    contentValues.put("activitiesTypeCompetitionId", activitiesTypeCompetition.getId());
                    contentValues.put("name", activitiesTypeCompetition.getName());
                    contentValues.put("enabled", activitiesTypeCompetition.getEnabled());
                    // Insertar un registo unico
                    result = (int) SQLiteHelper.getDatabase(mContext)
                            .insert("ActivitiesTypeCompetition", null, contentValues);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * update
     */
    public long update(Context context, ActivitiesTypeCompetition activitiesTypeCompetition) {
        mContext = context;

        ContentValues values = new ContentValues();
        if (String.valueOf(activitiesTypeCompetition.getId()) != null)
            values.put("activitiesTypeCompetitionId", activitiesTypeCompetition.getId());
        // A null name is left out of the values, so update keeps the stored name instead of
        // clearing it.
        if (activitiesTypeCompetition.getName() != null)
            values.put("name", activitiesTypeCompetition.getName());
        if (String.valueOf(activitiesTypeCompetition.getEnabled()) != null)
            values.put("enabled", activitiesTypeCompetition.getEnabled());

        String[] param =  { String.valueOf(activitiesTypeCompetition.getId()) };

        // Matches on activitiesTypeCompetitionId and returns the number of rows changed, which is
        // 0 if the id is absent.
        long response = SQLiteHelper.getDatabase(mContext).update("ActivitiesTypeCompetition", values,
                "activitiesTypeCompetitionId =? ", new String[] { String.valueOf(activitiesTypeCompetition.getId()) });

        return response;
    }

    /**
     * Delete. Eliminar un registro
     */
    public int delete(ActivitiesTypeCompetition activitiesTypeCompetition) {
        // Reaches the database through the shared mContext and returns the number of rows removed.
        return SQLiteHelper.getDatabase(mContext).delete("ActivitiesTypeCompetition", "activitiesTypeCompetitionId =? ",
                new String[] { String.valueOf(activitiesTypeCompetition.getId()) });
    }


    /**
     * getAllActivitiesTypeCompetition
     */
    public List<ActivitiesTypeCompetition> getAllActivitiesTypeCompetition(Context context) throws Exception {
        List<ActivitiesTypeCompetition> xList = new ArrayList<ActivitiesTypeCompetition>();

        String[] projection = { "activitiesTypeCompetitionId", "name", "enabled" };

        SQLiteDatabase xDB = SQLiteHelper.getDatabase(context);

        // Keeps only rows whose enabled value is 1, sorted by name in ascending order.
        Cursor xCursor = xDB.query("ActivitiesTypeCompetition", projection, "enabled =?",new String[] { "1" },
                null, null, "name ASC");

        xList = GetListActivitiesTypeCompetition(xCursor);

        return xList;
    }

    /**
     * getActivitiesTypeCompetitionByID:
     */
    public ActivitiesTypeCompetition getActivitiesTypeCompetitionByID(Context context, int activitiesTypeCompetitionID) throws Exception {
        // This placeholder is replaced by the mapper's result, so the method returns null rather
        // than an empty entity when no row matches.
        ActivitiesTypeCompetition xList = new ActivitiesTypeCompetition();

        String[] projection = { "activitiesTypeCompetitionId", "name", "enabled" };

        String[] args = { String.valueOf(activitiesTypeCompetitionID) };
        SQLiteDatabase xDB = SQLiteHelper.getDatabase(context);

        Cursor xCursor = xDB.query("ActivitiesTypeCompetition", projection, "activitiesTypeCompetitionId =? ", args,
                null, null, "activitiesTypeCompetitionId");

        // The mapper closes the cursor.
        xList = GetItemActivitiesTypeCompetition(xCursor);

        return xList;
    }


    /**
     * GetItemActivitiesTypeCompetition: Obtiene un registro de la BD local
     * @param xcursor
     * @return
     * @throws Exception
     */
    private ActivitiesTypeCompetition GetItemActivitiesTypeCompetition(Cursor xcursor) throws Exception {

        // On an empty cursor moveToFirst leaves the cursor past the end, so the loop is skipped.
        xcursor.moveToFirst();
        ActivitiesTypeCompetition xItem = null;

        // Each row overwrites xItem, so the last row read is returned. If there are no rows, xItem
        // stays null.
        while (!xcursor.isAfterLast()) {
            xItem = new ActivitiesTypeCompetition();
            xItem.setId(xcursor.getInt(xcursor.getColumnIndex("activitiesTypeCompetitionId")));
            xItem.setName(xcursor.getString(xcursor.getColumnIndex("name")));
            xItem.setEnabled(xcursor.getInt(xcursor.getColumnIndex("enabled")));
            xcursor.moveToNext();
        }

        xcursor.close();

        return xItem;
    }


    /**
     * GetListActivitiesTypeCompetition: Obtiene los registro de la BD local
     * @param xcursor
     * @return
     * @throws Exception
     */
    private List<ActivitiesTypeCompetition> GetListActivitiesTypeCompetition(Cursor xcursor) throws Exception {
        // Builds one entity per row, giving an empty list for an empty cursor, and closes the
        // cursor before returning.
        List<ActivitiesTypeCompetition> xList = new ArrayList<ActivitiesTypeCompetition>();
        xcursor.moveToFirst();
        while (!xcursor.isAfterLast()) {
            ActivitiesTypeCompetition xItem = new ActivitiesTypeCompetition();
            xItem.setId(xcursor.getInt(xcursor.getColumnIndex("activitiesTypeCompetitionId")));
            xItem.setName(xcursor.getString(xcursor.getColumnIndex("name")));
            xItem.setEnabled(xcursor.getInt(xcursor.getColumnIndex("enabled")));
            xList.add(xItem);
            xcursor.moveToNext();
        }
        xcursor.close();
        return xList;
    }


}
