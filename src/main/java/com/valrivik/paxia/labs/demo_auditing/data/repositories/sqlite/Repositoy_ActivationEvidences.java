/*
 * Stores evidence images in the SQLite table EvidencesActivation, each row linked to an execution
 * by activationExecuteId and holding the image as a blob. Entities are written with their id,
 * execution id and image, and reads rebuild them column by column from a cursor. Each insert
 * writes the new row id back into the entity, so callers can hold onto that object afterward. A
 * singleton accessor and a static context are shared by all instances, and some methods use that
 * stored context instead of their argument.
 */
package com.valrivik.paxia.labs.demo_auditing.data.repositories.sqlite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.ActivationEvidences;
import com.valrivik.paxia.labs.demo_auditing.data.repositories.SQLiteHelper;

import java.util.ArrayList;
import java.util.List;

public class Repositoy_ActivationEvidences
{
    /**
     * Process-wide singleton and the context it remembers; insert and insertAll also replace the
     * context on every call.
     */
    private static Repositoy_ActivationEvidences mSelfInstance;
    private static Context mContext;

    /**
     * Creates the instance lazily and stores the context only on that first call; later calls
     * return the same object and ignore their argument.
     */
    public static Repositoy_ActivationEvidences getInstance(Context context)
    {
        if (mSelfInstance == null)
        {
            mSelfInstance = new Repositoy_ActivationEvidences();
            mContext = context;
        }
        return mSelfInstance;
    }

    public int insert(Context pContext, ActivationEvidences pActivationEvidences)
    {
        mContext = pContext;
        ContentValues values = new ContentValues();

        values.put("id", pActivationEvidences.getId());
        values.put("activationExecuteId", pActivationEvidences.getActivationExecuteId());
        values.put("image", pActivationEvidences.getImage());

        // The row id from SQLiteDatabase.insert is narrowed to int; it is -1 when the insert
        // fails.
        int evidenceId = (int) SQLiteHelper.getDatabase(mContext).insert("EvidencesActivation", null, values);

        // Writes the new id back into the caller's entity, so the entity's id reflects the stored
        // row, or -1 on failure.
        pActivationEvidences.setId(evidenceId);

        return evidenceId;
    }

    /**
     * Inserts each entity in order and updates its id as insert does. It always returns true, so
     * per-row failures show up only as an id of -1 on that entity.
     */
    public boolean insertAll(Context pContext, List<ActivationEvidences> pActivationEvidences)
    {
        mContext = pContext;
        long insert = 0;

        for (ActivationEvidences activationEvidences : pActivationEvidences)
        {
            ContentValues values = new ContentValues();

            values.put("id", activationEvidences.getId());
            values.put("activationExecuteId", activationEvidences.getActivationExecuteId());
            values.put("image", activationEvidences.getImage());

            insert = SQLiteHelper.getDatabase(mContext).insert("EvidencesActivation", null, values);

            activationEvidences.setId((int) insert);
        }

        return true;
    }

    public long update(Context pContext, ActivationEvidences pActivationEvidences)
    {
        ContentValues values = new ContentValues();

        values.put("id", pActivationEvidences.getId());
        values.put("activationExecuteId", pActivationEvidences.getActivationExecuteId());
        values.put("image", pActivationEvidences.getImage());

        // Rewrites all three columns of the row keyed by the entity's id and returns the number of
        // rows changed.
        return SQLiteHelper.getDatabase(pContext).update("EvidencesActivation", values, "id =? ", new String[]{String.valueOf(pActivationEvidences.getId())});
    }

    public int delete(Context pContext, ActivationEvidences pActivationEvidences)
    {
        return SQLiteHelper.getDatabase(pContext).delete("EvidencesActivation", "id =? ",new String[]{String.valueOf(pActivationEvidences.getId())});
    }

    /**
     * Removes every evidence of one execution and returns how many rows were deleted, 0 if none.
     */
    public int deleteByActivationExecuteID(Context pContext, int pActivationExecuteID)
    {
        return SQLiteHelper.getDatabase(pContext).delete("EvidencesActivation", "activationExecuteId =? ",new String[]{String.valueOf(pActivationExecuteID)});
    }

    public List<ActivationEvidences> getAllActivationEvidences(Context pContext)
    {
        List<ActivationEvidences> ListActivationEvidences = new ArrayList<>();
        String[] projection = { "id", "activationExecuteId",
                "image" };

        String sortOrder = "id";

        // All rows are read with their blobs, ordered by id.
        Cursor c = SQLiteHelper.getDatabase(pContext).query("EvidencesActivation", projection, null, null, null, null, sortOrder);
        c.moveToFirst();

        while (!c.isAfterLast())
        {
            ActivationEvidences objActivationEvidences = new ActivationEvidences();

            objActivationEvidences.setId(c.getInt(c.getColumnIndex("id")));
            objActivationEvidences.setActivationExecuteId(c.getInt(c.getColumnIndex("activationExecuteId")));
            objActivationEvidences.setImage(c.getBlob(c.getColumnIndex("image")));
            ListActivationEvidences.add(objActivationEvidences);

            c.moveToNext();
        }

        c.close();

        return ListActivationEvidences;
    }

    public List<ActivationEvidences> getActivationEvidencesByActivationExecuteID(Context pContext, int pActivationExecuteID)
    {
        List<ActivationEvidences> ListActivationEvidences = new ArrayList<>();
        String[] projection = { "id", "activationExecuteId",
                "image" };
        String where = "activationExecuteId =? ";
        String[] args = { String.valueOf(pActivationExecuteID)};

        // No sort order is given, so rows come back in whatever order SQLite chooses.
        Cursor c = SQLiteHelper.getDatabase(pContext).query("EvidencesActivation", projection, where, args, null, null, null);
        c.moveToFirst();

        while (!c.isAfterLast())
        {
            ActivationEvidences objActivationEvidences = new ActivationEvidences();

            objActivationEvidences.setId(c.getInt(c.getColumnIndex("id")));
            objActivationEvidences.setActivationExecuteId(c.getInt(c.getColumnIndex("activationExecuteId")));
            objActivationEvidences.setImage(c.getBlob(c.getColumnIndex("image")));
            ListActivationEvidences.add(objActivationEvidences);

            c.moveToNext();
        }

        c.close();

        return ListActivationEvidences;
    }

    /**
     * Deletes by execution id like deleteByActivationExecuteID, but opens the database through the
     * stored static context rather than pContext, so a context must already have been stored by
     * getInstance, insert or insertAll.
     */
    public int deleteAll(Context pContext, int pActivationExecuteID)
    {
        return SQLiteHelper.getDatabase(mContext).delete("EvidencesActivation", "activationExecuteId =? ",new String[]{String.valueOf(pActivationExecuteID)});
    }
}
