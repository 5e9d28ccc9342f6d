/*
 * Maps DetailsTimesMotions objects to rows of the DetailsTimesMotions SQLite table and back,
 * getting the database from SQLiteHelper on every call. Writes build a ContentValues row in which
 * start and end become strings through Tools and duration becomes its string form. Reads query the
 * eight columns and pass the cursor to one of two private mappers, which parse the dates back and
 * turn the captured integer into a boolean. One instance is kept in a static field with a static
 * context; insert, insertAll and update overwrite that context and deleteAll reads it.
 */
package com.valrivik.paxia.labs.demo_auditing.data.repositories.sqlite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.valrivik.paxia.labs.demo_auditing.Resources.Tools;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.DetailsTimesMotions;
import com.valrivik.paxia.labs.demo_auditing.data.repositories.SQLiteHelper;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

public class Repository_DetailsTimesMotions {

    /**
     * Shared by all callers. It is set by the first getInstance call, replaced by each insert,
     * insertAll and update, and read only by deleteAll.
     */
    private static Context mContext;
    private static Repository_DetailsTimesMotions mSelfInstance;

    /**
     * Creates the single instance on first use. The context is kept only on that first call; later
     * calls ignore their argument.
     */
    public static Repository_DetailsTimesMotions getInstance(Context context){

        if (mSelfInstance == null) {
            mSelfInstance = new Repository_DetailsTimesMotions();
            mContext = context;
        }
        return mSelfInstance;
    }


    /**
     * Writes one row and returns the rowid SQLite assigned, also stored back into the entity.
     * Android's insert returns -1 on failure, so the entity's id becomes -1 in that case.
     */
    public int insert(Context context, DetailsTimesMotions detailsTimesMotions) {

        mContext = context;

        ContentValues values = new ContentValues();

        values.put("id", detailsTimesMotions.getId());
        values.put("timeMotionId", detailsTimesMotions.getTimeMotionId());
        values.put("timeMotionActivityId", detailsTimesMotions.getTimeMotionActivityId());
        // If a date conversion throws, the error is printed and the column is left out of values,
        // so the row is still inserted without it.
        try {
            values.put("start",Tools.ParserFormatter_DateToString(detailsTimesMotions.getStart()));
        }catch (Exception e) { e.printStackTrace(); }
        try {
            values.put("end",Tools.ParserFormatter_DateToString(detailsTimesMotions.getEnd()));
        }catch (Exception e) { e.printStackTrace(); }
        // Duration is stored as its string form and read back with getString, so readers get that
        // same text.
        values.put("duration",String.valueOf(detailsTimesMotions.getDuration()));
        values.put("fullDuration",detailsTimesMotions.getFullDuration());
        values.put("captured",detailsTimesMotions.isCaptured());

        //Opening the database
        SQLiteDatabase database = SQLiteHelper.getDatabase(mContext);

        // The long rowid is narrowed to int, so a rowid above Integer.MAX_VALUE would wrap.
        int insertID = (int) database.insert("DetailsTimesMotions", null, values);
        detailsTimesMotions.setId(insertID);

        //return id register
        return insertID;
    }

    /**
     * Inserts the entities in list order, one insert per row and no transaction, so a failure part
     * way leaves the earlier rows written. Each entity gets its own rowid, and the method returns
     * the last one, or 0 for an empty list.
     */
    public int insertAll(Context context, List<DetailsTimesMotions> detailsTimesMotions) {

        mContext = context;
        int insertID = 0;

        for (DetailsTimesMotions detail : detailsTimesMotions)
        {
            ContentValues values = new ContentValues();

            values.put("id", detail.getId());
            values.put("timeMotionId", detail.getTimeMotionId());
            values.put("timeMotionActivityId", detail.getTimeMotionActivityId());
            try {
                values.put("start", Tools.ParserFormatter_DateToString(detail.getStart()));
            }catch (Exception e) { e.printStackTrace(); }
            try {

                values.put("end",Tools.ParserFormatter_DateToString(detail.getEnd()));
            }catch (Exception e) { e.printStackTrace(); }
            values.put("duration",String.valueOf(detail.getDuration()));
            values.put("fullDuration",detail.getFullDuration());
            values.put("captured",detail.isCaptured());

            //Opening the database
            SQLiteDatabase database = SQLiteHelper.getDatabase(mContext);

            insertID = (int) database.insert("DetailsTimesMotions", null, values);
            detail.setId(insertID);
        }

        //return id of the last register
        return insertID;
    }

    //Update
    public long update(Context context, DetailsTimesMotions detailsTimesMotions) {

        // Rewrites the row whose id equals the entity's id and returns the number of rows changed,
        // which is 0 when no row has that id.
        mContext = context;
        ContentValues values = new ContentValues();

       // Each guard tests the result of String.valueOf, which returns a string even for a null
       // argument, so every column below is put into values.
       if  (String.valueOf(detailsTimesMotions.getId()) != null) {
            values.put("id",detailsTimesMotions.getId());
        }
        if  (String.valueOf(detailsTimesMotions.getTimeMotionId()) != null) {
            values.put("timeMotionId",detailsTimesMotions.getTimeMotionId());
        }
        if  (String.valueOf(detailsTimesMotions.getTimeMotionActivityId()) != null) {
            values.put("timeMotionActivityId",detailsTimesMotions.getTimeMotionActivityId());
        }
        if  (String.valueOf(detailsTimesMotions.getStart()) != null) {
            try { values.put("start",Tools.ParserFormatter_DateToString(detailsTimesMotions.getStart())); }catch(Exception e){ e.printStackTrace();}
        }
        if  (String.valueOf(detailsTimesMotions.getEnd()) != null) {
            try { values.put("end",Tools.ParserFormatter_DateToString(detailsTimesMotions.getEnd())); }catch (Exception e) { e.printStackTrace(); }
        }
        if  (String.valueOf(detailsTimesMotions.getDuration()) != null) {
            values.put("duration",String.valueOf(detailsTimesMotions.getDuration()));
        }
        // The captured flag is always written, so an update can change it.
        values.put("captured",detailsTimesMotions.isCaptured());
        if  (String.valueOf(detailsTimesMotions.getFullDuration()) != null) {
            values.put("fullDuration",detailsTimesMotions.getFullDuration());
        }

        SQLiteDatabase database = SQLiteHelper.getDatabase(mContext);
        // The id column is also rewritten, with the same value it is matched on.
        return database.update("DetailsTimesMotions", values, "id =? ", new String[] { String.valueOf(detailsTimesMotions.getId()) });
    }


    /**
     * Removes the row matching the entity's id and returns how many rows were deleted.
     */
    public int delete(Context context, DetailsTimesMotions detailsTimesMotions) {

        SQLiteDatabase database = SQLiteHelper.getDatabase(context);
        return database.delete("DetailsTimesMotions", "id =? ", new String[] { String.valueOf(detailsTimesMotions.getId()) });
    }

    /**
     * Removes every detail row of one time motion and returns the count deleted, which is 0 when
     * none match.
     */
    public int deleteByTimeMotionId(Context context, int timeMotionId) {

        SQLiteDatabase database = SQLiteHelper.getDatabase(context);
        return database.delete("DetailsTimesMotions", "timeMotionId =? ", new String[] { String.valueOf(timeMotionId) });
    }

    //get All Register
    public List<DetailsTimesMotions> getAllDetailsTimesMotions(Context context) throws Exception {
        List<DetailsTimesMotions> list = new ArrayList<DetailsTimesMotions>();

        String[] columns_detailstimesmotions = {
                "id",
                "timeMotionId",
                "timeMotionActivityId",
                "start",
                "end",
                "duration",
                "fullDuration",
                "captured"
        };

        SQLiteDatabase database = SQLiteHelper.getDatabase(context);
        // Ordering by id gives rows in ascending id order. The mapper closes the cursor.
        Cursor c = database.query("DetailsTimesMotions", columns_detailstimesmotions, null, null, null, null, "id");
        return GetListDetailsTimesMotions(c);
    }

    /**
     * Returns the row with the given id, or null when none exists, because
     * GetItemDetailsTimesMotions starts from null.
     */
    public DetailsTimesMotions getDetailsTimesMotionsByID(Context context, int id) throws Exception {

        DetailsTimesMotions detailsTimesMotions = new DetailsTimesMotions();

        String[] columns_detailstimesmotions = {
                "id",
                "timeMotionId",
                "timeMotionActivityId",
                "start",
                "end",
                "duration",
                "fullDuration",
                "captured"
        };

        //Consult Register by ID
        String arg[] = {String.valueOf(id)};
        SQLiteDatabase database = SQLiteHelper.getDatabase(context);
        Cursor c = database.query("DetailsTimesMotions", columns_detailstimesmotions, "id =? ", arg, null, null, "id");
        return GetItemDetailsTimesMotions(c);
    }

    /**
     * Finds the detail for one time-motion and activity pair, or returns null when none match. If
     * several rows match, the one with the highest id is returned, because rows come in id order
     * and the item mapper keeps the last one it reads.
     */
    public DetailsTimesMotions getDetailsTimesMotionsByTimeMotionIdAndActivityId(Context context, int timeMotionId, int timeMotionActivityId) throws Exception{
        DetailsTimesMotions detailsTimesMotions = new DetailsTimesMotions();

        String[] columns_detailstimesmotions = {
                "id",
                "timeMotionId",
                "timeMotionActivityId",
                "start",
                "end",
                "duration",
                "fullDuration",
                "captured"
        };

        //Consult Register by time motion and activity
        String arg[] = {String.valueOf(timeMotionId), String.valueOf(timeMotionActivityId)};
        SQLiteDatabase database = SQLiteHelper.getDatabase(context);
        Cursor c = database.query("DetailsTimesMotions", columns_detailstimesmotions, "timeMotionId =? AND timeMotionActivityId =? ", arg, null, null, "id");
        return GetItemDetailsTimesMotions(c);
    }

    /**
     * Returns every row of one time motion. There is no order clause, so the rows come in whatever
     * order SQLite yields.
     */
    public List<DetailsTimesMotions> getDetailsTimesMotionsByTimeMotionID(Context context, int timeMotionId) throws Exception {

        String[] columns_detailstimesmotions = {
                "id",
                "timeMotionId",
                "timeMotionActivityId",
                "start",
                "end",
                "duration",
                "fullDuration",
                "captured"
        };

        //Consult Registers by time motion
        String arg[] = {String.valueOf(timeMotionId)};
        SQLiteDatabase database = SQLiteHelper.getDatabase(context);
        Cursor c = database.query("DetailsTimesMotions", columns_detailstimesmotions, "timeMotionId =? ", arg, null, null, null);
        return GetListDetailsTimesMotions(c);
    }

    /**
     * Works like the time-motion lookup but filters on the activity id, also with no order clause.
     */
    public List<DetailsTimesMotions> getDetailsTimesMotionsByTimeMotionActivityID(Context context, int timeMotionactivityId) throws Exception {

        String[] columns_detailstimesmotions = {
                "id",
                "timeMotionId",
                "timeMotionActivityId",
                "start",
                "end",
                "duration",
                "fullDuration",
                "captured"
        };

        //Consult Registers by activity
        String arg[] = {String.valueOf(timeMotionactivityId)};
        SQLiteDatabase database = SQLiteHelper.getDatabase(context);
        Cursor c = database.query("DetailsTimesMotions", columns_detailstimesmotions, "timeMotionActivityId =? ", arg, null, null, null);
        return GetListDetailsTimesMotions(c);
    }

    /**
     * Returns the row with the highest id. When the table is empty it returns a new empty
     * DetailsTimesMotions rather than null, unlike the lookups that use the item mapper.
     */
    public DetailsTimesMotions getDetailsTimesMotionsLastID(Context context) throws Exception {

        DetailsTimesMotions detailsTimesMotions = new DetailsTimesMotions();

        String[] columns_detailstimesmotions = {
                "id",
                "timeMotionId",
                "timeMotionActivityId",
                "start",
                "end",
                "duration",
                "fullDuration",
                "captured"
        };

        //Consult Registers, highest ID first
        SQLiteDatabase database = SQLiteHelper.getDatabase(context);
        Cursor c = database.query("DetailsTimesMotions", columns_detailstimesmotions, null, null, null, null, "id DESC");
        c.moveToFirst();

        // The break makes the body run at most once, so only the first row in descending order is
        // mapped.
        while (!c.isAfterLast()) {

            detailsTimesMotions = new DetailsTimesMotions();
            detailsTimesMotions.setId(c.getInt(c.getColumnIndex("id")));
            detailsTimesMotions.setTimeMotionId(c.getInt(c.getColumnIndex("timeMotionId")));
            detailsTimesMotions.setTimeMotionActivityId(c.getInt(c.getColumnIndex("timeMotionActivityId")));
            // A date string that fails to parse is printed, and that field is left unset on the
            // entity.
            try {detailsTimesMotions.setStart(Tools.ParserFormatter_DateToSqLite(c.getString(c.getColumnIndex("start")))); } catch (ParseException e) { e.printStackTrace(); }
            try {detailsTimesMotions.setEnd(Tools.ParserFormatter_DateToSqLite(c.getString(c.getColumnIndex("end")))); } catch (ParseException e) { e.printStackTrace(); }
            detailsTimesMotions.setDuration(c.getString(c.getColumnIndex("duration")));
            detailsTimesMotions.setFullDuration(c.getLong(c.getColumnIndex("fullDuration")));
            // captured reads as true only when the stored integer is 1. Any other value reads as
            // false.
            int value = c.getInt(c.getColumnIndex("captured"));
            if (value == 1) {
                detailsTimesMotions.setCaptured(true);
            } else {
                detailsTimesMotions.setCaptured(false);
            }
            c.moveToNext();

            break;
        }

        c.close();
        return detailsTimesMotions;
    }

    //get Item Register
    private DetailsTimesMotions GetItemDetailsTimesMotions(Cursor cursor) throws Exception{

        // Walks every row and replaces item each time. The result is the last row in cursor order,
        // or null when the cursor is empty, and the cursor is closed before returning.
        cursor.moveToFirst();
        DetailsTimesMotions item = null;

        while (!cursor.isAfterLast()) {

            item = new DetailsTimesMotions();
            item.setId(cursor.getInt(cursor.getColumnIndex("id")));
            item.setTimeMotionId(cursor.getInt(cursor.getColumnIndex("timeMotionId")));
            item.setTimeMotionActivityId(cursor.getInt(cursor.getColumnIndex("timeMotionActivityId")));
            try {item.setStart(Tools.ParserFormatter_DateToSqLite(cursor.getString(cursor.getColumnIndex("start")))); } catch (ParseException e) { e.printStackTrace(); }
            try {item.setEnd(Tools.ParserFormatter_DateToSqLite(cursor.getString(cursor.getColumnIndex("end")))); } catch (ParseException e) { e.printStackTrace(); }
            item.setDuration(cursor.getString(cursor.getColumnIndex("duration")));
            item.setFullDuration(cursor.getLong(cursor.getColumnIndex("fullDuration")));
            int value = cursor.getInt(cursor.getColumnIndex("captured"));
                if (value == 1)
                {
                    item.setCaptured(true);
                }else { item.setCaptured(false); }
            cursor.moveToNext();

        }
        // Make sure to close the cursor
        cursor.close();
        return item;
    }

    //get List of Register
    private List<DetailsTimesMotions> GetListDetailsTimesMotions(Cursor cursor) throws Exception{
        // Maps each row into a new entity in cursor order and closes the cursor. An empty result
        // gives an empty list.
        List<DetailsTimesMotions> list = new ArrayList<DetailsTimesMotions>();
        cursor.moveToFirst();

        while (!cursor.isAfterLast()) {

            DetailsTimesMotions item = new DetailsTimesMotions();
            item.setId(cursor.getInt(cursor.getColumnIndex("id")));
            item.setTimeMotionId(cursor.getInt(cursor.getColumnIndex("timeMotionId")));
            item.setTimeMotionActivityId(cursor.getInt(cursor.getColumnIndex("timeMotionActivityId")));
            try {item.setStart(Tools.ParserFormatter_DateToSqLite(cursor.getString(cursor.getColumnIndex("start")))); } catch (ParseException e) { e.printStackTrace(); }
            try {item.setEnd(Tools.ParserFormatter_DateToSqLite(cursor.getString(cursor.getColumnIndex("end")))); } catch (ParseException e) { e.printStackTrace(); }
            item.setDuration(cursor.getString(cursor.getColumnIndex("duration")));
            item.setFullDuration(cursor.getLong(cursor.getColumnIndex("fullDuration")));
            int value = cursor.getInt(cursor.getColumnIndex("captured"));

            if (value == 1)
            {
                item.setCaptured(true);
            }else { item.setCaptured(false); }

            list.add(item);
            cursor.moveToNext();
        }
        // Make sure to close the cursor
        cursor.close();
        return list;
    }

    /**
     * Deletes every row whose timeMotionId equals id, like deleteByTimeMotionId. It opens the
     * database through the static context instead of the argument, so getInstance or a write must
     * have run first.
     */
    public int deleteAll(Context context, int id) {

        SQLiteDatabase database = SQLiteHelper.getDatabase(mContext);
        return database.delete("DetailsTimesMotions", "timeMotionId =? ", new String[] { String.valueOf(id) });
    }
}
