/*
 * Stores the reasons a visit could not be carried out in the MotiveNoVisitExecute SQLite table,
 * through a lazily created singleton. Writes map entity fields to columns, and reads map cursor
 * columns back to entities. Each method gets the database from SQLiteHelper using a context.
 * insert overwrites the shared static context, and delete reads that shared context rather than
 * its own argument, so delete depends on getInstance or insert having stored one first. Every read
 * opens a cursor, walks it from the first row to past the last, and closes it before returning.
 */
package com.valrivik.paxia.labs.demo_auditing.data.repositories.sqlite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.valrivik.paxia.labs.demo_auditing.Resources.Tools;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.MotiveNoVisitExecute;
import com.valrivik.paxia.labs.demo_auditing.data.repositories.SQLiteHelper;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

/** *
 * Esta clase gestiona los motivos registrados cuando no se pudo realizar la visita.
 * */

public class Repository_MotiveNoVisitExecute {

    /**
     * Shared by every caller; it is set by the first getInstance call and replaced on each insert.
     */
    private static Context mContext;
    private static Repository_MotiveNoVisitExecute mSelfInstance;

    /**
     * Only the first call creates the instance and stores its context. Contexts passed on later
     * calls are ignored, so the stored one stays the first until insert replaces it.
     */
    public static Repository_MotiveNoVisitExecute getInstance(Context mContext){
        if (mSelfInstance == null){
            mSelfInstance = new Repository_MotiveNoVisitExecute();
            Repository_MotiveNoVisitExecute.mContext = mContext;
        }
        return mSelfInstance;
    }

    /**
     * Returns the row id from SQLiteDatabase.insert narrowed to int, which is -1 if the insert
     * fails. The same value is written back into the entity's id.
     */
    public int insert(Context mContext, MotiveNoVisitExecute entity) {
        Repository_MotiveNoVisitExecute.mContext = mContext;
        long lastId = 0;
        ContentValues values = new ContentValues();
        // The entity's current id is written as the id column, so the row gets whatever id the
        // caller set beforehand.
        values.put("id", entity.getId());
        values.put("visitId", entity.getVisitId());
        values.put("journeyId", entity.getJourneyId());
        values.put("storeId", entity.getStoreId());
        values.put("userId", entity.getUserId());
        values.put("motiveId", entity.getMotiveId());
        values.put("motiveTypeId", entity.getMotiveTypeId());
        values.put("captured", entity.isCaptured());
        values.put("note", entity.getNoteText());
        values.put("image", entity.getImage());
        // If formatting the creation date throws, the stack trace is printed and the row is stored
        // without a creationDate column.
        try {
            values.put("creationDate", Tools.ParserFormatter_DateToString(entity.getCreationDate()));
        } catch (Exception  e) {
            e.printStackTrace();
        }

        lastId = (SQLiteHelper.getDatabase(mContext).insert("MotiveNoVisitExecute", null, values));
        // Writing the new id back lets the caller pass the same entity to update later.
        entity.setId((int)lastId);

        return (int)lastId;
    }

    /**
     * Rewrites every column except creationDate on the row whose id matches the entity's id.
     * Returns the number of rows changed, which is 0 when no such id exists.
     */
    public long update(Context mContext, MotiveNoVisitExecute entity) {
        ContentValues values = new ContentValues();
        values.put("id", entity.getId());
        values.put("visitId", entity.getVisitId());
        values.put("journeyId", entity.getJourneyId());
        values.put("storeId", entity.getStoreId());
        values.put("userId", entity.getUserId());
        values.put("motiveId", entity.getMotiveId());
        values.put("motiveTypeId", entity.getMotiveTypeId());
        values.put("captured", entity.isCaptured());
        values.put("note", entity.getNoteText());
        values.put("image", entity.getImage());

        return SQLiteHelper.getDatabase(mContext).update("MotiveNoVisitExecute", values,  "id =? ", new String[]{ String.valueOf(entity.getId())});
    }

    /**
     * Consulta por motive en la tabla SQLite
     * @param mContext, Context de la aplicacion
     * @return, Retorna el ultimo motive encontrado para la tienda y jornada
     */
    public MotiveNoVisitExecute getByStoreID(Context mContext, int idStore, int idJourney) {
        // Returned unchanged when no row matches, so an empty result is a freshly constructed
        // entity rather than null.
        MotiveNoVisitExecute item = new MotiveNoVisitExecute();
        Cursor mCursor = null;
        String[] args = {String.valueOf(idStore), String.valueOf(idJourney)};

        String[] columns = {"id", "visitId", "journeyId", "storeId", "userId", "motiveId", "motiveTypeId", "captured", "creationDate", "note", "image"};
        // Rows come back in ascending id order and the loop replaces item on every row, so the
        // entity returned is the one with the highest id. For matching ids 4, 9 and 12, item ends
        // as id 12.
        mCursor = SQLiteHelper.getDatabase(mContext).query("MotiveNoVisitExecute", columns, "storeId =? AND journeyId =? ", args, null, null, "id");

        mCursor.moveToFirst();
        while (!mCursor.isAfterLast()) {
            item = new MotiveNoVisitExecute();
            item.setId(mCursor.getInt(mCursor.getColumnIndex("id")));
            item.setVisitId(mCursor.getInt(mCursor.getColumnIndex("visitId")));
            item.setJourneyId(mCursor.getInt(mCursor.getColumnIndex("journeyId")));
            item.setStoreId(mCursor.getInt(mCursor.getColumnIndex("storeId")));
            item.setUserId(mCursor.getInt(mCursor.getColumnIndex("userId")));
            item.setMotiveTypeId(mCursor.getInt(mCursor.getColumnIndex("motiveTypeId")));
            item.setMotiveId(mCursor.getInt(mCursor.getColumnIndex("motiveId")));
            item.setNoteText(mCursor.getString(mCursor.getColumnIndex("note")));
            item.setImage(mCursor.getBlob(mCursor.getColumnIndex("image")));
            // SQLite stores no boolean type, so any nonzero stored value reads back as true.
            item.setCaptured(mCursor.getInt(mCursor.getColumnIndex("captured")) != 0);
            try {
                // A creation date that fails to parse is logged and left unset on the item.
                item.setCreationDate(Tools.ParserFormatter_DateToSqLite(mCursor.getString(mCursor.getColumnIndex("creationDate"))));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            mCursor.moveToNext();
        }
        mCursor.close();

        return item;
    }

    /**
     * Returns every row of the table, unfiltered and in SQLite's default order.
     */
    public List<MotiveNoVisitExecute> getAll(Context mContext) throws Exception {
        List<MotiveNoVisitExecute> list = new ArrayList<>();
        Cursor mCursor = null;

        String[] columns = {"id", "visitId", "journeyId", "storeId", "userId", "motiveId", "motiveTypeId", "captured", "creationDate", "note", "image"};
        mCursor = SQLiteHelper.getDatabase(mContext).query("MotiveNoVisitExecute", columns, null, null, null, null, null);

        list = GetListMotivesTypes(mCursor);

        return list;
    }

    /**
     * Builds one entity per row and closes the cursor. It does not read the captured or
     * creationDate columns, so those fields keep whatever the entity constructor sets. An empty
     * cursor yields an empty list.
     */
    private List<MotiveNoVisitExecute> GetListMotivesTypes(Cursor mCursor) throws Exception {
        List<MotiveNoVisitExecute> list = new ArrayList<>();

        mCursor.moveToFirst();
        while (!mCursor.isAfterLast()) {
            MotiveNoVisitExecute item = new MotiveNoVisitExecute();
            item.setId(mCursor.getInt(mCursor.getColumnIndex("id")));
            item.setVisitId(mCursor.getInt(mCursor.getColumnIndex("visitId")));
            item.setJourneyId(mCursor.getInt(mCursor.getColumnIndex("journeyId")));
            item.setStoreId(mCursor.getInt(mCursor.getColumnIndex("storeId")));
            item.setUserId(mCursor.getInt(mCursor.getColumnIndex("userId")));
            item.setMotiveTypeId(mCursor.getInt(mCursor.getColumnIndex("motiveTypeId")));
            item.setMotiveId(mCursor.getInt(mCursor.getColumnIndex("motiveId")));
            item.setNoteText(mCursor.getString(mCursor.getColumnIndex("note")));
            item.setImage(mCursor.getBlob(mCursor.getColumnIndex("image")));

            list.add(item);

            mCursor.moveToNext();
        }

        mCursor.close();
        return list;

    }

    /**
     * Only the id of the first row in descending order is returned, and the other mapped fields
     * are discarded. When the table is empty, the id of a freshly constructed entity is returned.
     */
    public int getLastID(Context mContext) {
        MotiveNoVisitExecute item = new MotiveNoVisitExecute();
        Cursor mCursor = null;

        String[] columns = {"id", "visitId", "journeyId", "storeId", "userId", "motiveId", "motiveTypeId", "captured", "creationDate", "note", "image"};

        // Descending order so the first row is the highest id
        mCursor = SQLiteHelper.getDatabase(mContext).query("MotiveNoVisitExecute", columns, null, null, null, null, "id DESC");

        mCursor.moveToFirst();
        if (!mCursor.isAfterLast()) {
            item = new MotiveNoVisitExecute();
            item.setId(mCursor.getInt(mCursor.getColumnIndex("id")));
            item.setVisitId(mCursor.getInt(mCursor.getColumnIndex("visitId")));
            item.setJourneyId(mCursor.getInt(mCursor.getColumnIndex("journeyId")));
            item.setStoreId(mCursor.getInt(mCursor.getColumnIndex("storeId")));
            item.setUserId(mCursor.getInt(mCursor.getColumnIndex("userId")));
            item.setMotiveTypeId(mCursor.getInt(mCursor.getColumnIndex("motiveTypeId")));
            item.setMotiveId(mCursor.getInt(mCursor.getColumnIndex("motiveId")));
            item.setNoteText(mCursor.getString(mCursor.getColumnIndex("note")));
            item.setImage(mCursor.getBlob(mCursor.getColumnIndex("image")));
            try {
                item.setCreationDate(Tools.ParserFormatter_DateToSqLite(mCursor.getString(mCursor.getColumnIndex("creationDate"))));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        mCursor.close();

        return item.getId();
    }

    /**
     * Removes every row for the given journey and returns how many rows were deleted. The database
     * comes from the shared static context, not from the context argument.
     */
    public int delete(Context mContext, int journeyId) {
        return SQLiteHelper.getDatabase(Repository_MotiveNoVisitExecute.mContext).delete("MotiveNoVisitExecute", "journeyId =? ", new String[]{ String.valueOf(journeyId)});
    }
}
