/*
 * Persists shelf participation records in the SQLite table ParticipationShelf and reads them back
 * as ParticipationShelf objects. A single shared instance holds a static context that insert,
 * insertAll and update overwrite and that both delete methods read. New rows get an id computed by
 * GetLastId as the current highest id plus one. The creation date is stored as text produced by
 * Tools.ParserFormatter_DateToString and parsed back with Tools.ParserFormatter_DateToSqLite.
 * Queries pass their cursor to GetItemParticipationShelf or GetListParticipationShelf, or map the
 * rows inline, and each mapping closes the cursor it reads.
 */
package com.valrivik.paxia.labs.demo_auditing.data.repositories.sqlite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.valrivik.paxia.labs.demo_auditing.Resources.Tools;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.ParticipationShelf;
import com.valrivik.paxia.labs.demo_auditing.data.repositories.SQLiteHelper;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

public class Repository_ParticipationShelf {
    /**
     * Both delete methods read this field and use no context of their own, so getInstance, insert,
     * insertAll or update must have run before either delete is called.
     */
    private static Context mContext;
    private static Repository_ParticipationShelf mSelfInstance;

    /**
     * Only the first call creates the instance and stores its context; later calls return that
     * instance unchanged.
     */
    public static Repository_ParticipationShelf getInstance(Context context) {
        if(mSelfInstance==null) {
            mSelfInstance = new Repository_ParticipationShelf();
            mContext = context;
        }
        return mSelfInstance;
    }

    // insert a single ParticipationShelf
    public int insert(Context context, ParticipationShelf participationShelf) throws Exception{
        mContext=context;

        int newId = 0;

        ContentValues values = new ContentValues();

        // The id is computed here rather than left to the database. For example, with ids 3 and 9
        // stored, GetLastId gives 9 and the new row gets 10; an empty table gives 1.
        values.put("id", GetLastId(context) + 1);
        values.put("visitId",participationShelf.getVisitId());
        values.put("journeyId",participationShelf.getJourneyId());
        values.put("storeId",participationShelf.getStoreId());
        values.put("userId",participationShelf.getUserId());
        values.put("participationstructureId",participationShelf.getParticipationStructureId());
        values.put("value",participationShelf.getValue());
        // The boolean is stored by SQLite as 1 or 0, and the readers below map 1 back to true.
        values.put("captured",participationShelf.isCaptured());

        // If formatting the date throws, the error is printed and creationDate is left out of the
        // row, but the insert still happens.
        try {
            values.put("creationDate",Tools.ParserFormatter_DateToString(participationShelf.getCreationDate()));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // insert returns the SQLite row id, or -1 on failure, and that value, not the computed id
        // above, is written back to the object.
        newId = (int) SQLiteHelper.getDatabase(mContext).insert("ParticipationShelf", null, values);
        participationShelf.setId(newId);
        return newId;
    }

    // insert a list of ParticipationShelf
    public int insertAll(Context context, List<ParticipationShelf> list) throws Exception{
        mContext=context;
        int newId = 0;

        for (ParticipationShelf object: list) {

            ContentValues values = new ContentValues();

            // GetLastId is queried again for each element after the previous insert, so a batch
            // gets consecutive ids: with a highest id of 4, three elements get 5, 6 and 7.
            values.put("id", GetLastId(context) + 1);
            values.put("visitId",object.getVisitId());
            values.put("journeyId",object.getJourneyId());
            values.put("storeId",object.getStoreId());
            values.put("userId",object.getUserId());
            values.put("participationstructureId",object.getParticipationStructureId());
            values.put("value",object.getValue());
            values.put("captured",object.isCaptured());
            try {
                values.put("creationDate",Tools.ParserFormatter_DateToString(object.getCreationDate()));
            } catch (Exception e) {
                e.printStackTrace();
            }

            // An exception from GetLastId escapes and stops the loop, and the rows already
            // inserted remain in the table.
            newId = (int) SQLiteHelper.getDatabase(mContext).insert("ParticipationShelf", null, values);
            object.setId(newId);
        }
        // Returns the row id of the last element, or 0 for an empty list.
        return newId;
    }

    /**
     * Rewrites every column of the row whose id matches the object's id and returns the number of
     * rows changed, which is 0 when no row matches.
     */
    public long update(Context context, ParticipationShelf participationShelf) {
        mContext=context;
        ContentValues values = new ContentValues();

        if (String.valueOf(participationShelf.getId()) != null) {
            values.put("id", participationShelf.getId());
        }
        if (String.valueOf(participationShelf.getVisitId()) != null) {
            values.put("visitId", participationShelf.getVisitId());
        }
        if (String.valueOf(participationShelf.getJourneyId()) != null) {
            values.put("journeyId", participationShelf.getJourneyId());
        }
        if (String.valueOf(participationShelf.getStoreId()) != null) {
            values.put("storeId", participationShelf.getStoreId());
        }
        if (String.valueOf(participationShelf.getUserId()) != null) {
            values.put("userId", participationShelf.getUserId());
        }
        if (String.valueOf(participationShelf.getParticipationStructureId()) != null) {
            values.put("participationstructureId", participationShelf.getParticipationStructureId());
        }
        if (String.valueOf(participationShelf.getValue()) != null) {
            values.put("value", participationShelf.getValue());
        }
        if (String.valueOf(participationShelf.isCaptured()) != null) {
            values.put("captured", participationShelf.isCaptured());
        }

        if (String.valueOf(participationShelf.getCreationDate()) != null) {
            try {
                // A formatting failure is printed and creationDate is left out of the values, so
                // the stored date stays as it was.
                values.put("creationDate", Tools.ParserFormatter_DateToString(participationShelf.getCreationDate()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return SQLiteHelper.getDatabase(mContext).update("ParticipationShelf", values, "id =? ", new String[]{String.valueOf(participationShelf.getId())});
    }


    public int delete(ParticipationShelf part) {
        // Deletes the row with the object's id, using the stored static context.
        return SQLiteHelper.getDatabase(mContext).delete("ParticipationShelf", "id =? ", new String[]{String.valueOf(part.getId())});
    }

    public int delete(Context context, int idJourney) {
        // Removes every row of the given journey and returns the count. The context argument is
        // not used; the stored static context is.
        return SQLiteHelper.getDatabase(mContext).delete("ParticipationShelf", "journeyId =? ", new String[]{String.valueOf(idJourney)});
    }

    public List<ParticipationShelf> getAllParticipationShelf(Context context) throws Exception{
        List<ParticipationShelf> shelves = new ArrayList<>();
        String[] cols = {"id", "visitId", "journeyId", "storeId", "userId", "participationstructureId", "value",
                "captured", "creationDate"};
        // Returns all rows ordered by id; an empty table gives an empty list.
        Cursor c = SQLiteHelper.getDatabase(context).query("ParticipationShelf",cols,null,null,null,null,"id");
        shelves = GetListParticipationShelf(c);

        return shelves;
    }

    public ParticipationShelf getParticipationShelfByID(Context context, int id) throws Exception{
        // This placeholder is replaced by the helper's result, so the method returns null when no
        // row has that id.
        ParticipationShelf shelf = new ParticipationShelf();
        String[] cols = {"id", "visitId", "journeyId", "storeId", "userId", "participationstructureId", "value",
                "captured", "creationDate"};
        String[] conditionArgs = {String.valueOf(id)};

        Cursor c = SQLiteHelper.getDatabase(context).query("ParticipationShelf",cols,"id =? ",conditionArgs,null,null,"id");
        shelf = GetItemParticipationShelf(c);

        return shelf;
    }

    public ParticipationShelf getParticipationShelfByStructureID(Context context, int id) throws Exception{
        ParticipationShelf shelf = new ParticipationShelf();
        String[] cols = {"id", "visitId", "journeyId", "storeId", "userId", "participationstructureId", "value",
                "captured", "creationDate"};
        String[] conditionArgs = {String.valueOf(id)};

        // No ordering is given, so if several rows share the structure id, the one returned is the
        // last in SQLite's unspecified order; the result is null when none match.
        Cursor c = SQLiteHelper.getDatabase(context).query("ParticipationShelf",cols,"participationstructureId =? ",conditionArgs,null,null,null);
        shelf = GetItemParticipationShelf(c);

        return shelf;
    }

    private ParticipationShelf GetItemParticipationShelf(Cursor c) throws  Exception{
        //Reads the rows of the cursor, keeping the last one; null when there are none
        ParticipationShelf shelf= null;
        c.moveToFirst();
        while( ! c.isAfterLast()){

            shelf= new ParticipationShelf();
            shelf.setId(c.getInt(c.getColumnIndex("id")));
            shelf.setVisitId(c.getInt(c.getColumnIndex("visitId")));
            shelf.setJourneyId(c.getInt(c.getColumnIndex("journeyId")));
            shelf.setStoreId(c.getInt(c.getColumnIndex("storeId")));
            shelf.setUserId(c.getInt(c.getColumnIndex("userId")));
            shelf.setParticipationStructureId(c.getInt(c.getColumnIndex("participationstructureId")));
            shelf.setValue(c.getInt(c.getColumnIndex("value")));
            // Any stored value other than 1 becomes false.
            if (c.getInt(c.getColumnIndex("captured")) == 1){
                shelf.setCaptured(true);
            } else {
                shelf.setCaptured(false);
            }

            // Only ParseException is caught: an unparsable date is printed, the record is still
            // returned, and no parsed creation date is set on it. Other exceptions propagate to
            // the caller.
            try {
                shelf.setCreationDate(Tools.ParserFormatter_DateToSqLite(c.getString(c.getColumnIndex("creationDate"))));
            } catch (ParseException e) {
                e.printStackTrace();
            }

            c.moveToNext();

        }
        c.close();
        return shelf;
    }

    /**
     * Uses the same mapping as the single-row helper but keeps every row, in cursor order, in a
     * new list that is empty when there are no rows.
     */
    private List<ParticipationShelf> GetListParticipationShelf(Cursor c) throws  Exception{
        List<ParticipationShelf> shelves= new ArrayList<>();
        ParticipationShelf shelf;
        //Loop through all rows returned of this query and building a list of 'ParticipationShelf'
        c.moveToFirst();
        while( ! c.isAfterLast()){

            shelf= new ParticipationShelf();

            shelf.setId(c.getInt(c.getColumnIndex("id")));
            shelf.setVisitId(c.getInt(c.getColumnIndex("visitId")));
            shelf.setJourneyId(c.getInt(c.getColumnIndex("journeyId")));
            shelf.setStoreId(c.getInt(c.getColumnIndex("storeId")));
            shelf.setUserId(c.getInt(c.getColumnIndex("userId")));
            shelf.setParticipationStructureId(c.getInt(c.getColumnIndex("participationstructureId")));
            shelf.setValue(c.getInt(c.getColumnIndex("value")));
            if (c.getInt(c.getColumnIndex("captured")) == 1){
                shelf.setCaptured(true);
            } else {
                shelf.setCaptured(false);
            }

            try {
                shelf.setCreationDate(Tools.ParserFormatter_DateToSqLite(c.getString(c.getColumnIndex("creationDate"))));
            } catch (ParseException e) {
                e.printStackTrace();
            }

            shelves.add(shelf);
            c.moveToNext();
        }
        c.close();
        return shelves;
    }

    /**
     * Lists a visit's records using the same row mapping, written inline; no ordering is
     * requested.
     */
    public List<ParticipationShelf> GetParticipationShelfByVisitId(Context context, int id) throws Exception{
        ParticipationShelf shelf;
        String[] cols = {"id", "visitId", "journeyId", "storeId", "userId", "participationstructureId", "value",
                "captured", "creationDate"};
        String[] conditionArgs = {String.valueOf(id)};

        Cursor c = SQLiteHelper.getDatabase(context).query("ParticipationShelf",cols,"visitId =? ",conditionArgs,null,null,null);
        List<ParticipationShelf> shelves = new ArrayList<>();

        //Loop through all rows returned of this query and building a list of 'ParticipationShelf'
        c.moveToFirst();
        while( ! c.isAfterLast()){

            shelf= new ParticipationShelf();
            shelf.setId(c.getInt(c.getColumnIndex("id")));
            shelf.setVisitId(c.getInt(c.getColumnIndex("visitId")));
            shelf.setJourneyId(c.getInt(c.getColumnIndex("journeyId")));
            shelf.setStoreId(c.getInt(c.getColumnIndex("storeId")));
            shelf.setUserId(c.getInt(c.getColumnIndex("userId")));
            shelf.setParticipationStructureId(c.getInt(c.getColumnIndex("participationstructureId")));
            shelf.setValue(c.getInt(c.getColumnIndex("value")));
            if (c.getInt(c.getColumnIndex("captured")) == 1){
                shelf.setCaptured(true);
            } else {
                shelf.setCaptured(false);
            }
            try {
                shelf.setCreationDate(Tools.ParserFormatter_DateToSqLite(c.getString(c.getColumnIndex("creationDate"))));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            shelves.add(shelf);
            c.moveToNext();

        }
        c.close();
        return shelves;
    }

    /**
     * The parameter named mContext shadows the static field, so this query never changes the
     * stored context. The result is null when no row matches both ids.
     */
    public ParticipationShelf GetParticipationShelfByStructureIDAndVisitId(Context mContext, int id, int visitId) throws Exception{
        String[] cols = {"id", "visitId", "journeyId", "storeId", "userId", "participationstructureId", "value",
                "captured", "creationDate"};
        String[] conditionArgs = {String.valueOf(id),String.valueOf(visitId)};

        Cursor c = SQLiteHelper.getDatabase(mContext).query("ParticipationShelf",cols,"participationstructureId =? AND visitId =?",conditionArgs,null,null,null);
        return GetItemParticipationShelf(c);

    }

    public int GetLastId(Context context) throws Exception{
        //Highest id in the table, 0 when it is empty.
        int id = 0;
        String[] cols = { "id" };
        // Sorting by id descending with a limit of 1 leaves at most one row, so the loop reads it
        // once or not at all.
        Cursor c = SQLiteHelper.getDatabase(context).query("ParticipationShelf",cols,null,null,null,null,"id DESC","1");
        c.moveToFirst();

        while( ! c.isAfterLast()) {
            id = c.getInt(c.getColumnIndex("id"));
            c.moveToNext();
        }
        c.close();
        return id;
    }

    /**
     * Reads the rows whose visitId equals id and returns copies that carry the given visit and
     * journey ids. Nothing is written to the table here; update matches on id, so the returned
     * objects can be saved with it. No checked exception is declared because ParseException is
     * caught per row.
     */
    public List<ParticipationShelf> GetParticipationShelfSyncVisitId(Context context, int id, int iVisitId, int iJourneyId) {
        ParticipationShelf shelf;
        String[] cols = {"id", "visitId", "journeyId", "storeId", "userId", "participationstructureId", "value",
                "captured", "creationDate"};
        String[] conditionArgs = {String.valueOf(id)};

        Cursor c = SQLiteHelper.getDatabase(context).query("ParticipationShelf",cols,"visitId =? ",conditionArgs,null,null,null);
        List<ParticipationShelf> shelves = new ArrayList<>();

        //Rows of the local visit, re-assigned to the given visit and journey ids
        c.moveToFirst();
        while( ! c.isAfterLast()){

            shelf= new ParticipationShelf();
            shelf.setId(c.getInt(c.getColumnIndex("id")));
            shelf.setVisitId(iVisitId);
            shelf.setJourneyId(iJourneyId);
            shelf.setStoreId(c.getInt(c.getColumnIndex("storeId")));
            shelf.setUserId(c.getInt(c.getColumnIndex("userId")));
            shelf.setParticipationStructureId(c.getInt(c.getColumnIndex("participationstructureId")));
            shelf.setValue(c.getInt(c.getColumnIndex("value")));
            if (c.getInt(c.getColumnIndex("captured")) == 1){
                shelf.setCaptured(true);
            } else {
                shelf.setCaptured(false);
            }
            try {
                shelf.setCreationDate(Tools.ParserFormatter_DateToSqLite(c.getString(c.getColumnIndex("creationDate"))));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            shelves.add(shelf);
            c.moveToNext();

        }
        c.close();
        return shelves;
    }
}
