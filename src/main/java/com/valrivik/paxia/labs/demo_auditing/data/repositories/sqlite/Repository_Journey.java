/*
 * Stores Journey entities in the SQLite "Journey" table and reads them back. Writes build a
 * ContentValues from the entity, with the date turned into text by Tools, and pass it to the
 * database from SQLiteHelper. Reads run a query with a selection and an order, then hand the
 * cursor to one of two mappers: one builds a list, the other keeps a single row. Sync status is
 * stored as the ordinal of Journey.statusSynchro, so the synced and unsynced queries compare
 * against that number. A static Context is shared by the whole class; insert and insertAll
 * overwrite it, and delete by id relies on it.
 */
package com.valrivik.paxia.labs.demo_auditing.data.repositories.sqlite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.valrivik.paxia.labs.demo_auditing.Resources.Tools;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.Journey;
import com.valrivik.paxia.labs.demo_auditing.data.repositories.SQLiteHelper;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

public class Repository_Journey {


    /**
     * Single shared instance, created lazily by getInstance.
     */
    private static Repository_Journey mSelfInstance;
    /**
     * Static context used by delete(Context, int); getInstance, insert and insertAll set it.
     */
    private static Context mContext;


    /**
     * Creates the instance on the first call only, and only that call stores the context; later
     * calls return the same object and ignore their argument.
     */
    public static Repository_Journey getInstance(Context context) {
        if (mSelfInstance == null) {
            mSelfInstance = new Repository_Journey();
            mContext = context;
        }

        return mSelfInstance;
    }


    /**
     * db.insert returns the new rowid, or -1 if the insert fails. That value is written back into
     * the journey's id and returned.
     */
    public int insert(Context context, Journey journey) {
        mContext = context;
        ContentValues contentValues = new ContentValues();
        contentValues.put("id", journey.getId());
        contentValues.put("routeId", journey.getRouteId());
        contentValues.put("userId", journey.getUserId());

        // If formatting the date throws, the date column is left out of the row and the insert
        // still runs.
        try {
            contentValues.put("date", Tools.ParserFormatter_DateToString(journey.getDate()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        contentValues.put("StatusSyncId", journey.getStatusSynchroId());
        contentValues.put("enabled", journey.getEnabled());
        contentValues.put("realId", journey.getRealId());

        SQLiteDatabase db = SQLiteHelper.getDatabase(mContext);

        int res = (int) db.insert("Journey", null, contentValues);
        journey.setId(res);

        return res;
    }


    /**
     * Returns 1 whatever happens, and the result of each db.insert is ignored. Example: if the
     * highest stored id is 7, three journeys get ids 8, 9 and 10. Each id is copied into its
     * journey, replacing any id it already had.
     */
    public int insertAll(Context context, List<Journey> journeys) {
        mContext = context;

        for (Journey journey : journeys) {
            // Each journey gets the next id after the highest one stored
            int id = GetLastID(context) + 1;
            ContentValues contentValues = new ContentValues();
            contentValues.put("id", id);
            contentValues.put("routeId", journey.getRouteId());
            contentValues.put("userId", journey.getUserId());

            try {
                contentValues.put("date", Tools.ParserFormatter_DateToString(journey.getDate()));
            } catch (Exception e) {
                e.printStackTrace();
            }
            contentValues.put("StatusSyncId", journey.getStatusSynchroId());
            contentValues.put("enabled", journey.getEnabled());
            contentValues.put("realId", journey.getRealId());

            SQLiteDatabase db = SQLiteHelper.getDatabase(mContext);

            db.insert("Journey", null, contentValues);
            journey.setId(id);
        }

        return 1;
    }

    /**
     * Rewrites every column of the row whose id matches journey.getId(). Returns the number of
     * rows changed, which is 0 when no row has that id.
     */
    public long update(Context context, Journey journey) {

        ContentValues contentValues = new ContentValues();
        contentValues.put("id", journey.getId());
        contentValues.put("routeId", journey.getRouteId());
        contentValues.put("userId", journey.getUserId());

        try {
            contentValues.put("date", Tools.ParserFormatter_DateToString(journey.getDate()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        contentValues.put("StatusSyncId", journey.getStatusSynchroId());
        contentValues.put("enabled", journey.getEnabled());
        contentValues.put("realId", journey.getRealId());

        SQLiteDatabase db = SQLiteHelper.getDatabase(context);


        return db.update("Journey", contentValues, "id =? ", new String[]{String.valueOf(journey.getId())});
    }

    /**
     * Changes only StatusSyncId, storing the enum's ordinal, so reordering statusSynchro would
     * change what the stored numbers mean.
     */
    public long updateStatus(Context context, int Id, Journey.statusSynchro statusSynchro) {

        ContentValues contentValues = new ContentValues();
        contentValues.put("StatusSyncId", statusSynchro.ordinal());
        SQLiteDatabase db = SQLiteHelper.getDatabase(context);

        return db.update("Journey", contentValues, "id =? ", new String[]{String.valueOf(Id)});
    }

    public int delete(Context context, Journey journey) {
        SQLiteDatabase db = SQLiteHelper.getDatabase(context);

        return db.delete("Journey", "id =? ", new String[]{String.valueOf(journey.getId())});
    }

    public List<Journey> getAllJourney(Context context) throws Exception {
        String[] Select = new String[]{"id", "routeId",
                "userId", "date",
                "StatusSyncId",
                "enabled", "realId"
        };

        SQLiteDatabase db = SQLiteHelper.getDatabase(context);
        Cursor cursor = db.query("Journey", Select, null, null, null, null, "id");

        return GetListJourney(cursor);
    }

    /**
     * Returns only unsynced journeys whose date is before Filter. Filter is bound as a string and
     * compared with the stored date text, so it must use the same text format that insert writes.
     */
    public List<Journey> GetPast(Context context, String Filter)throws Exception {
        String[] Select = new String[]{"id", "routeId",
                "userId", "date",
                "StatusSyncId",
                "enabled", "realId"
        };
        SQLiteDatabase db = SQLiteHelper.getDatabase(context);
        Cursor cursor = db.query("Journey", Select, "date < ? AND StatusSyncId = ?", new String[]{Filter ,String.valueOf(Journey.statusSynchro.No_Syncronized.ordinal())}, null, null, "id");
        return GetListJourney(cursor);
    }

    /**
     * Needs an exact text match on date. If several rows match, the one with the highest id is
     * returned; if none match, the result is null.
     */
    public Journey GetDate(Context context, String Date) throws Exception {
        String[] Select = new String[]{"id", "routeId",
                "userId", "date",
                "StatusSyncId",
                "enabled", "realId"
        };
        SQLiteDatabase db = SQLiteHelper.getDatabase(context);
        Cursor cursor = db.query("Journey", Select, "date = ? ", new String[]{Date}, null, null, "id");
        return GetItemJourney(cursor);


    }

    public List<Journey> getAllJourneyNotSync(Context context) throws Exception {
        String[] Select = new String[]{"id", "routeId",
                "userId", "date",
                "StatusSyncId",
                "enabled", "realId"
        };

        SQLiteDatabase db = SQLiteHelper.getDatabase(context);
        Cursor cursor = db.query("Journey", Select, "StatusSyncId= ? ", new String[]{String.valueOf(Journey.statusSynchro.No_Syncronized.ordinal())}, null, null, "id");

        return GetListJourney(cursor);
    }

    /**
     * Returns null when no row has this id.
     */
    public Journey getJourneyByID(Context context, int id) throws Exception {
        String[] Select = new String[]{"id", "routeId",
                "userId", "date",
                "StatusSyncId",
                "enabled", "realId"
        };
        SQLiteDatabase db = SQLiteHelper.getDatabase(context);
        Cursor cursor = db.query("Journey", Select, "id =?", new String[]{String.valueOf(id)}, null, null, null);
        return GetItemJourney(cursor);
    }

    public List<Journey> getAllJourneyByRouteId(Context context, int routeId) throws Exception {
        String[] Select = new String[]{"id", "routeId",
                "userId", "date",
                "StatusSyncId",
                "enabled", "realId"
        };
        SQLiteDatabase db = SQLiteHelper.getDatabase(context);
        // This query reads the "Journey" table, selecting the journey
        // columns.
        Cursor cursor = db.query("Journey", Select, "routeId =?", new String[]{String.valueOf(routeId)}, null, null, "id");
        return GetListJourney(cursor);
    }

    /**
     * Walks every row and keeps only the last one read, so it returns null for an empty cursor.
     * Always closes the cursor. A date that fails to parse leaves the journey's date unset.
     */
    private Journey GetItemJourney(Cursor cursor) throws Exception {
        cursor.moveToFirst();
        Journey journey = null;

        while (!cursor.isAfterLast()) {
            journey = new Journey();
            journey.setId(cursor.getInt(cursor.getColumnIndex("id")));
            journey.setRouteId(cursor.getInt(cursor.getColumnIndex("routeId")));
            journey.setUserId(cursor.getInt(cursor.getColumnIndex("userId")));
            try {
                journey.setDate(Tools.ParserFormatter_DateToSqLite(cursor.getString(cursor.getColumnIndex("date"))));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            journey.setStatusSynchroId(cursor.getInt(cursor.getColumnIndex("StatusSyncId")));
            journey.setEnabled(cursor.getInt(cursor.getColumnIndex("enabled")));
            journey.setRealId(cursor.getInt(cursor.getColumnIndex("realId")));
            cursor.moveToNext();
        }

        cursor.close();

        return journey;
    }

    /**
     * Builds one Journey per row in cursor order, or an empty list when there are no rows, then
     * closes the cursor.
     */
    private List<Journey> GetListJourney(Cursor cursor) throws Exception {
        List<Journey> journeys = new ArrayList<>();

        Journey journey;

        cursor.moveToFirst();

        while (!cursor.isAfterLast()) {
            journey = new Journey();
            journey.setId(cursor.getInt(cursor.getColumnIndex("id")));
            journey.setRouteId(cursor.getInt(cursor.getColumnIndex("routeId")));
            journey.setUserId(cursor.getInt(cursor.getColumnIndex("userId")));
            try {
                journey.setDate(Tools.ParserFormatter_DateToSqLite((cursor.getString(cursor.getColumnIndex("date")))));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            journey.setStatusSynchroId(cursor.getInt(cursor.getColumnIndex("StatusSyncId")));
            journey.setEnabled(cursor.getInt(cursor.getColumnIndex("enabled")));
            journey.setRealId(cursor.getInt(cursor.getColumnIndex("realId")));

            journeys.add(journey);
            cursor.moveToNext();
        }

        cursor.close();

        return journeys;
    }

    /**
     * Reads the highest id with ORDER BY id DESC LIMIT 1. Returns 0 for an empty table, so the
     * first generated id is 1.
     */
    public int GetLastID(Context context) {
        String[] Select = new String[]{"id"};
        SQLiteDatabase db = SQLiteHelper.getDatabase(context);
        Cursor cursor = db.query("Journey", Select, null, null, null, null, "id DESC", "1");

        int LastId = 0;

        cursor.moveToFirst();
        if (!cursor.isAfterLast()) {
            LastId = cursor.getInt(cursor.getColumnIndex("id"));
        }
        cursor.close();
        return LastId;
    }

    /**
     * Returns the date text of the row with the lowest id, or an empty string when the table is
     * empty.
     */
    public String GetFirstDate(Context context) {
        String[] Select = new String[]{"date"};
        SQLiteDatabase db = SQLiteHelper.getDatabase(context);
        Cursor cursor = db.query("Journey", Select, null, null, null, null, "id ASC", "1");

        String FirstDate = "";

        cursor.moveToFirst();
        if (!cursor.isAfterLast()) {
            FirstDate = cursor.getString(cursor.getColumnIndex("date"));
        }
        cursor.close();
        return FirstDate;
    }

    /**
     * Returns the date text of the row with the highest id, or an empty string when the table is
     * empty.
     */
    public String GetLastDate(Context context) {
        String[] Select = new String[]{"date"};
        SQLiteDatabase db = SQLiteHelper.getDatabase(context);
        Cursor cursor = db.query("Journey", Select, null, null, null, null, "id DESC", "1");

        String LastDate = "";

        cursor.moveToFirst();
        if (!cursor.isAfterLast()) {
            LastDate = cursor.getString(cursor.getColumnIndex("date"));
        }
        cursor.close();
        return LastDate;
    }

    public List<Journey> getAllJourneySync(Context context) throws Exception {
        String[] Select = new String[]{"id", "routeId",
                "userId", "date",
                "StatusSyncId",
                "enabled", "realId"
        };

        SQLiteDatabase db = SQLiteHelper.getDatabase(context);
        Cursor cursor = db.query("Journey", Select, "StatusSyncId= ? ", new String[]{String.valueOf(Journey.statusSynchro.Syncronized.ordinal())}, null, null, "id");

        return GetListJourney(cursor);
    }


    /**
     * Opens the database with the static mContext rather than the argument, so getInstance, insert
     * or insertAll must have run first.
     */
    public  int delete(Context context, int id) {
        SQLiteDatabase db = SQLiteHelper.getDatabase(mContext);

        return db.delete("Journey", "id =? ", new String[]{String.valueOf(id)});
    }

}
