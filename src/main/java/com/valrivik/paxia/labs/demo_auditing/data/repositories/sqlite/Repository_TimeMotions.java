/*
 * Stores and reads TimeMotions records in the SQLite table "TimeMotions", one row per object with
 * eleven columns. Writes turn the three date fields into strings through Tools before putting them
 * in ContentValues, and reads parse those strings back, so both directions must agree on the
 * format Tools uses. Every query selects the same column list and hands its cursor to
 * GetListTimeMotions, GetItemTimeMotions or an inline copy of that loop, which build the objects
 * and close the cursor. Each operation opens the database through SQLiteHelper with the context it
 * is given, and the insert methods copy the generated row id back into the objects they wrote.
 */
package com.valrivik.paxia.labs.demo_auditing.data.repositories.sqlite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.valrivik.paxia.labs.demo_auditing.Resources.Tools;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.TimeMotions;
import com.valrivik.paxia.labs.demo_auditing.data.repositories.SQLiteHelper;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

/**
 * Instances hold no per-object state, and the constructor is public, so getInstance is one way to
 * obtain an instance but not the only one.
 */
public class Repository_TimeMotions {

    /**
     * Lazily created shared instance returned by getInstance.
     */
    private static Repository_TimeMotions mSelfInstance;
    /**
     * Static context overwritten by getInstance on first creation and by insert, insertAll and
     * update on every call; those methods read it right after setting it, so in practice they use
     * their own context argument.
     */
    private static Context mContext;

    public Repository_TimeMotions(){
    }

    public static Repository_TimeMotions getInstance(Context context)
    {
        // The context is stored only when the instance is first created; later calls return the
        // same instance and ignore their argument.
        if(mSelfInstance==null) {
            mSelfInstance = new Repository_TimeMotions();
            mContext = context;
        }
        return mSelfInstance;
    }

    //ins
    public int insert(Context context, TimeMotions timeMotions){
        // Stays 0 only until the insert runs; after that it holds the value returned by
        // SQLiteDatabase.insert, which is the new row id or -1 when the insert fails.
        int Id=0;
        mContext = context;
        ContentValues values = new ContentValues();
        // The id column is given the object's current id explicitly, so the stored row carries
        // whatever id the caller had set.
        values.put("id", timeMotions.getId());
        values.put("visitId",timeMotions.getVisitId());
        values.put("journeyId", timeMotions.getJourneyId());
        values.put("storeId", timeMotions.getStoreId());
        values.put("userId", timeMotions.getUserId());
        // Each date is formatted in its own try block, so a failure to format one date only leaves
        // that column out of the row; the other columns are still written and the insert still
        // runs.
        try {
            values.put("startMeasuring", Tools.ParserFormatter_DateToString(timeMotions.getStarMeasuring()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            values.put("endMeasuring", Tools.ParserFormatter_DateToString(timeMotions.getEndMeasuring()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            values.put("creationDate", Tools.ParserFormatter_DateToString(timeMotions.getCreationDate()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        values.put("duration", timeMotions.getDuration());
        values.put("timedPromoterId", timeMotions.getTimedPromoterId());

        // The boolean goes in through ContentValues, and every reader in this class treats a
        // stored 1 as true and any other value as false.
        values.put("captured", timeMotions.isCaptured());
        SQLiteDatabase db = SQLiteHelper.getDatabase(mContext);

        // The long row id is narrowed to int; a failed insert yields -1, which is then copied into
        // the object as its id.
        Id = (int) db.insert("TimeMotions", null, values);

        //set Id
        timeMotions.setId(Id);

        // Returns the same id just stored in the object, so callers can read either.
        return Id;
    }

    //ins all
    public int insertAll(Context context, List<TimeMotions> timeMotions){
        // Holds the id of the most recent insert and is returned at the end, so the result is the
        // id of the last element, or 0 when the list is empty.
        int Id=0;
        mContext = context;
        // Each element is written as a separate insert with the same column mapping as insert, and
        // its new row id, or -1 on failure, is written back into that element.
        for (TimeMotions x: timeMotions) {
            ContentValues values = new ContentValues();
            values.put("id", x.getId());
            values.put("visitId",x.getVisitId());
            values.put("journeyId", x.getJourneyId());
            values.put("storeId", x.getStoreId());
            values.put("userId", x.getUserId());
            // As in insert, a date that fails to format is left out of this row only.
            try{
                values.put("startMeasuring", Tools.ParserFormatter_DateToString(x.getStarMeasuring()));
            }catch (Exception e)
            {
                e.printStackTrace();
            }
            try
            {
                values.put("endMeasuring", Tools.ParserFormatter_DateToString(x.getEndMeasuring()));
            }catch (Exception e)
            {
                e.printStackTrace();
            }
            try
            {
                values.put("creationDate", Tools.ParserFormatter_DateToString(x.getCreationDate()));
            }catch (Exception e)
            {
                e.printStackTrace();
            }
            values.put("duration", x.getDuration());
            values.put("timedPromoterId", x.getTimedPromoterId());

            values.put("captured", x.isCaptured());
            // The database handle is fetched again for every element from the same context.
            SQLiteDatabase db = SQLiteHelper.getDatabase(mContext);

            Id = (int) db.insert("TimeMotions", null, values);

            //set Id
            x.setId(Id);
        }
        return Id;
    }

    //update
    public long update(Context context, TimeMotions timeMotions){
        mContext = context;
        // Filled from the object's fields; the row to change is chosen by the object's id in the
        // where clause below.
        ContentValues values = new ContentValues();

        // String.valueOf never returns null (a null object becomes the text "null"), so each of
        // these checks passes and every column is put into the update.
        if(String.valueOf(timeMotions.getId())!=null){values.put("id", timeMotions.getId());}
        if(String.valueOf(timeMotions.getVisitId())!=null){values.put("visitId", timeMotions.getVisitId());}
        if(String.valueOf(timeMotions.getJourneyId())!=null){values.put("journeyId", timeMotions.getJourneyId());}
        if(String.valueOf(timeMotions.getStoreId())!=null){values.put("storeId", timeMotions.getStoreId());}
        if(String.valueOf(timeMotions.getUserId())!=null){values.put("userId", timeMotions.getUserId());}
        // Since the check always passes, a date is left out only when formatting it throws; that
        // column then keeps its stored value while the other columns are overwritten.
        if(String.valueOf(timeMotions.getStarMeasuring())!=null){
            try{values.put("startMeasuring", Tools.ParserFormatter_DateToString(timeMotions.getStarMeasuring()));}
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
        if(String.valueOf(timeMotions.getEndMeasuring())!=null){
            try{values.put("endMeasuring", Tools.ParserFormatter_DateToString(timeMotions.getEndMeasuring()));}
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
        if(String.valueOf(timeMotions.getCreationDate())!=null){
            try{values.put("creationDate", Tools.ParserFormatter_DateToString(timeMotions.getCreationDate()));}
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
        if(String.valueOf(timeMotions.getDuration())!=null){values.put("duration", timeMotions.getDuration());}
        if(String.valueOf(timeMotions.getTimedPromoterId())!=null){values.put("timedPromoterId", timeMotions.getTimedPromoterId());}
        if(String.valueOf(timeMotions.isCaptured())!=null){values.put("captured", timeMotions.isCaptured());}

        long Res;
        SQLiteDatabase db = SQLiteHelper.getDatabase(mContext);
        // Returns the number of rows whose id matched, so 0 means no row had that id and nothing
        // changed.
        Res = db.update("TimeMotions", values,
                "id =? ",
                new String[]{String.valueOf(timeMotions.getId())});

        return Res;
    }

    //del
    public int delete(Context context, TimeMotions timeMotions){
        // Matches on the object's id only; its other fields are not compared. Returns the number
        // of rows removed.
        int Res;
        SQLiteDatabase db = SQLiteHelper.getDatabase(context);
        Res = db.delete("TimeMotions",
                "id =? ",
                new String[]{String.valueOf(timeMotions.getId())});
        return Res;
    }

    //del by id
    public int deleteByID(Context context, int Id){
        // Same delete as deleteById further down: removes rows with the given id and returns how
        // many were removed.
        int Res;
        SQLiteDatabase db = SQLiteHelper.getDatabase(context);
        Res = db.delete("TimeMotions",
                "id =? ",
                new String[]{String.valueOf(Id)});
        return Res;
    }

    //get all
    public List<TimeMotions> getAllTimeMotions(Context context) throws Exception
    {
        List<TimeMotions> timeMotions = new ArrayList<>();
        // This list is repeated in each query method; the readers look columns up by name with
        // getColumnIndex, so a new table column has to be added to each list and each reader
        // before it is read back.
        String[] Columns = new String[]{
                "id",
                "visitId",
                "journeyId",
                "storeId",
                "userId",
                "startMeasuring",
                "endMeasuring",
                "creationDate",
                "duration",
                "timedPromoterId",
                "captured"
        };
        SQLiteDatabase db = SQLiteHelper.getDatabase(context);
        // Sorted by id ascending; an empty table gives an empty list.
        Cursor cursor = db.query("TimeMotions",
                Columns, null,null,
                null,null,
                "id");
        timeMotions = GetListTimeMotions(cursor);
        return timeMotions;
    }

    //get by id
    public TimeMotions getTimeMotionsByID(Context context, int Id) throws Exception
    {
        // This starting object is always replaced by the result of GetItemTimeMotions, which is
        // null when no row has the given id.
        TimeMotions timeMotions = new TimeMotions();
        String[] Columns = new String[]{
                "id",
                "visitId",
                "journeyId",
                "storeId",
                "userId",
                "startMeasuring",
                "endMeasuring",
                "creationDate",
                "duration",
                "timedPromoterId",
                "captured"
        };
        SQLiteDatabase db = SQLiteHelper.getDatabase(context);
        // Ordered by id; if more than one row has this id, GetItemTimeMotions keeps the last one.
        Cursor cursor = db.query("TimeMotions",
                Columns, "id =? ",
                new String[]{String.valueOf(Id)},
                null,null,
                "id");

        timeMotions = GetItemTimeMotions(cursor);

        return timeMotions;
    }

    //get by visit id
    public List<TimeMotions> getTimeMotionsByVisitID(Context context, int VisitID) throws Exception
    {
        List<TimeMotions> timeMotions = new ArrayList<>();
        String[] Columns = new String[]{
                "id",
                "visitId",
                "journeyId",
                "storeId",
                "userId",
                "startMeasuring",
                "endMeasuring",
                "creationDate",
                "duration",
                "timedPromoterId",
                "captured"
        };
        SQLiteDatabase db = SQLiteHelper.getDatabase(context);
        // No order is given, so the list comes back in whatever order SQLite returns the rows; an
        // unknown visit id gives an empty list.
        Cursor cursor = db.query("TimeMotions",
                Columns, "visitId =? ",
                new String[]{String.valueOf(VisitID)},
                null,null,
                null);

        timeMotions = GetListTimeMotions(cursor);

        return timeMotions;
    }

    //get by store id
    public List<TimeMotions> getTimeMotionsByStoreID(Context context, int StoreID) throws Exception
    {
        List<TimeMotions> timeMotions = new ArrayList<>();
        String[] Columns = new String[]{
                "id",
                "visitId",
                "journeyId",
                "storeId",
                "userId",
                "startMeasuring",
                "endMeasuring",
                "creationDate",
                "duration",
                "timedPromoterId",
                "captured"
        };
        SQLiteDatabase db = SQLiteHelper.getDatabase(context);
        // Unordered as well; an unknown store id gives an empty list.
        Cursor cursor = db.query("TimeMotions",
                Columns, "storeId =? ",
                new String[]{String.valueOf(StoreID)},
                null,null,
                null);

        timeMotions = GetListTimeMotions(cursor);

        return timeMotions;
    }

    //get last
    public TimeMotions getTimeMotionsLastID(Context context) throws Exception
    {
        // Unlike getTimeMotionsByID, this returns this empty new object rather than null when the
        // table has no rows.
        TimeMotions timeMotions = new TimeMotions();
        String[] Columns = new String[]{
                "id",
                "visitId",
                "journeyId",
                "storeId",
                "userId",
                "startMeasuring",
                "endMeasuring",
                "creationDate",
                "duration",
                "timedPromoterId",
                "captured"
        };
        SQLiteDatabase db = SQLiteHelper.getDatabase(context);
        // Sorting by id descending puts the highest id first, so reading only the first row gives
        // the record with the largest id.
        Cursor cursor = db.query("TimeMotions",
                Columns, null,null,
                null,null,
                "id DESC");

        cursor.moveToFirst();
        // The break ends the loop after the first row, so only the highest-id row is read; with no
        // rows the body never runs and the cursor is still closed below.
        while (!cursor.isAfterLast()) {

            timeMotions = new TimeMotions();

            timeMotions.setId(cursor.getInt(cursor.getColumnIndex("id")));
            timeMotions.setVisitId(cursor.getInt(cursor.getColumnIndex("visitId")));
            timeMotions.setJourneyId(cursor.getInt(cursor.getColumnIndex("journeyId")));
            timeMotions.setStoreId(cursor.getInt(cursor.getColumnIndex("storeId")));
            timeMotions.setUserId(cursor.getInt(cursor.getColumnIndex("userId")));
            try {
                // A date string that fails to parse leaves that field unset; only ParseException
                // is caught here, and other exceptions reach the caller through the throws clause.
                timeMotions.setStarMeasuring(Tools.ParserFormatter_DateToSqLite(cursor.getString(cursor.getColumnIndex("startMeasuring"))));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            try  {
                timeMotions.setEndMeasuring(Tools.ParserFormatter_DateToSqLite(cursor.getString(cursor.getColumnIndex("endMeasuring"))));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            try {
                timeMotions.setCreationDate(Tools.ParserFormatter_DateToSqLite(cursor.getString(cursor.getColumnIndex("creationDate"))));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            timeMotions.setDuration(cursor.getLong(cursor.getColumnIndex("duration")));
            timeMotions.setTimedPromoterId(cursor.getInt(cursor.getColumnIndex("timedPromoterId")));

            // A stored 1 maps to true; 0 or any other integer maps to false.
            if(cursor.getInt(cursor.getColumnIndex("captured"))==1){timeMotions.setCaptured(true);}else {timeMotions.setCaptured(false);}

            break;
        }
        cursor.close();

        return timeMotions;
    }


    /**
     * Reads every row the cursor holds but keeps only the last, because each pass replaces
     * timeMotions; with no rows it returns null. For example, a cursor with rows of id 4 and then
     * 7 returns the object for 7. The cursor is closed before returning.
     */
    private TimeMotions GetItemTimeMotions(Cursor cursor)throws Exception
    {
        TimeMotions timeMotions =null;
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            timeMotions = new TimeMotions();
            timeMotions.setId(cursor.getInt(cursor.getColumnIndex("id")));
            timeMotions.setVisitId(cursor.getInt(cursor.getColumnIndex("visitId")));
            timeMotions.setJourneyId(cursor.getInt(cursor.getColumnIndex("journeyId")));
            timeMotions.setStoreId(cursor.getInt(cursor.getColumnIndex("storeId")));
            timeMotions.setUserId(cursor.getInt(cursor.getColumnIndex("userId")));
            try { timeMotions.setStarMeasuring(Tools.ParserFormatter_DateToSqLite(cursor.getString(cursor.getColumnIndex("startMeasuring")))); }
            catch (ParseException e) {
                e.printStackTrace();
            }
            try { timeMotions.setEndMeasuring(Tools.ParserFormatter_DateToSqLite(cursor.getString(cursor.getColumnIndex("endMeasuring"))));
            }
            catch (ParseException e) {
                e.printStackTrace();
            }
            try { timeMotions.setCreationDate(Tools.ParserFormatter_DateToSqLite(cursor.getString(cursor.getColumnIndex("creationDate"))));
            }
            catch (ParseException e) {
                e.printStackTrace();
            }
            timeMotions.setDuration(cursor.getLong(cursor.getColumnIndex("duration")));
            timeMotions.setTimedPromoterId(cursor.getInt(cursor.getColumnIndex("timedPromoterId")));

            if(cursor.getInt(cursor.getColumnIndex("captured"))==1){timeMotions.setCaptured(true);}else {timeMotions.setCaptured(false);}

            // Advancing here is what ends the loop; without it the same row would be read forever.
            cursor.moveToNext();
        }
        cursor.close();
        return timeMotions;
    }

    /**
     * Builds one object per cursor row in cursor order and closes the cursor; an empty cursor
     * gives an empty list, never null.
     */
    private List<TimeMotions> GetListTimeMotions(Cursor cursor)throws Exception
    {
        List<TimeMotions> timeMotions = new ArrayList<>();
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            TimeMotions timeMotion = new TimeMotions();
            timeMotion.setId(cursor.getInt(cursor.getColumnIndex("id")));
            timeMotion.setVisitId(cursor.getInt(cursor.getColumnIndex("visitId")));
            timeMotion.setJourneyId(cursor.getInt(cursor.getColumnIndex("journeyId")));
            timeMotion.setStoreId(cursor.getInt(cursor.getColumnIndex("storeId")));
            timeMotion.setUserId(cursor.getInt(cursor.getColumnIndex("userId")));
            // Same parse handling as in GetItemTimeMotions: a failed date leaves that field unset
            // and the row is still added.
            try { timeMotion.setStarMeasuring(Tools.ParserFormatter_DateToSqLite(cursor.getString(cursor.getColumnIndex("startMeasuring")))); }
            catch (ParseException e) {
                e.printStackTrace();
            }
            try { timeMotion.setEndMeasuring(Tools.ParserFormatter_DateToSqLite(cursor.getString(cursor.getColumnIndex("endMeasuring"))));
            }
            catch (ParseException e) {
                e.printStackTrace();
            }
            try { timeMotion.setCreationDate(Tools.ParserFormatter_DateToSqLite(cursor.getString(cursor.getColumnIndex("creationDate"))));
            }
            catch (ParseException e) {
                e.printStackTrace();
            }
            timeMotion.setTimedPromoterId(cursor.getInt(cursor.getColumnIndex("timedPromoterId")));
            timeMotion.setDuration(cursor.getLong(cursor.getColumnIndex("duration")));

            if(cursor.getInt(cursor.getColumnIndex("captured"))==1){timeMotion.setCaptured(true);}else {timeMotion.setCaptured(false);}

            timeMotions.add(timeMotion);
            cursor.moveToNext();
        }
        cursor.close();

        return timeMotions;
    }

    //obtiene los time motions de una visita con los nuevos ids de visita y jornada
    public List<TimeMotions> GetEndSyncVisitTM(Context context, int TimeMotionID, int visitID, int JourneyID) {
        // Rows are selected by visitId equal to the TimeMotionID argument; each object then gets
        // visitID and JourneyID in place of its stored visitId and journeyId, while the other
        // fields come from the row. For example, a row stored with visitId 12, read with arguments
        // 12, 305 and 40, comes back with visitId 305 and journeyId 40. Nothing is written to the
        // database, so the new ids exist only in the returned objects unless the caller saves
        // them.
        String[] Columns = new String[]{
                "id",
                "visitId",
                "journeyId",
                "storeId",
                "userId",
                "startMeasuring",
                "endMeasuring",
                "creationDate",
                "duration",
                "timedPromoterId",
                "captured"
        };
        SQLiteDatabase db = SQLiteHelper.getDatabase(context);
        Cursor cursor = db.query("TimeMotions", Columns,
                "visitId =? ",
                new String[]{String.valueOf(TimeMotionID)},
                null, null,
                null);

        List<TimeMotions> timeMotions = new ArrayList<>();
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {

            TimeMotions timeMotion = new TimeMotions();

            timeMotion.setId(cursor.getInt(cursor.getColumnIndex("id")));
            // The stored visitId and journeyId columns are never read here; the arguments take
            // their place.
            timeMotion.setVisitId(visitID);
            timeMotion.setJourneyId(JourneyID);
            timeMotion.setStoreId(cursor.getInt(cursor.getColumnIndex("storeId")));
            timeMotion.setUserId(cursor.getInt(cursor.getColumnIndex("userId")));
            try {
                timeMotion.setStarMeasuring(Tools.ParserFormatter_DateToSqLite(cursor.getString(cursor.getColumnIndex("startMeasuring"))));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            try {
                timeMotion.setEndMeasuring(Tools.ParserFormatter_DateToSqLite(cursor.getString(cursor.getColumnIndex("endMeasuring"))));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            try {
                timeMotion.setCreationDate(Tools.ParserFormatter_DateToSqLite(cursor.getString(cursor.getColumnIndex("creationDate"))));
            } catch (ParseException e) {
                e.printStackTrace();
            }

            timeMotion.setTimedPromoterId(cursor.getInt(cursor.getColumnIndex("timedPromoterId")));
            timeMotion.setDuration(cursor.getLong(cursor.getColumnIndex("duration")));

            if(cursor.getInt(cursor.getColumnIndex("captured"))==1){timeMotion.setCaptured(true);}else {timeMotion.setCaptured(false);}

            timeMotions.add(timeMotion);
            cursor.moveToNext();
        }
        cursor.close();

        return timeMotions;
    }

    //get by journey id
    public List<TimeMotions> getAllByJourneyID(Context context, int JourneyID) throws Exception
    {
        List<TimeMotions> timeMotions = new ArrayList<>();

        String[] Columns = new String[] {
                "id",
                "visitId",
                "journeyId",
                "storeId",
                "userId",
                "startMeasuring",
                "endMeasuring",
                "creationDate",
                "duration",
                "timedPromoterId",
                "captured"
        };
        SQLiteDatabase db = SQLiteHelper.getDatabase(context);
        // Ordered by id ascending; no matching rows gives an empty list.
        Cursor cursor = db.query("TimeMotions",
                Columns, "journeyId =? ",
                new String[]{String.valueOf(JourneyID)},
                null,null,
                "id");

        timeMotions = GetListTimeMotions(cursor);

        return timeMotions;
    }

    //del by id
    public int deleteById(Context context, int ID) {
        // Same behaviour as deleteByID above; returns the count of rows removed, 0 if none had
        // this id.
        int Res;
        SQLiteDatabase db = SQLiteHelper.getDatabase(context);
        Res = db.delete("TimeMotions",
                "id =? ",
                new String[]{String.valueOf(ID)});
        return Res;
    }
}
