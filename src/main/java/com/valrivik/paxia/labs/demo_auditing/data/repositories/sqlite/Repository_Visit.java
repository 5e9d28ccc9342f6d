/*
 * Stores and reads visit rows in the SQLite table Visits. Write methods flatten a Visit into
 * ContentValues with one column per getter. Read methods run a query and pass the cursor to
 * GetItemVisit, which yields one Visit or null, or to GetListVisits, which yields a list; both
 * rebuild each Visit field by field and close the cursor. The status column holds the StatusVisit
 * ordinal on write and is mapped back through a 0-to-5 switch on read, so both sides must change
 * together. One instance is shared through getInstance, and a static context is kept for
 * deleteAll. New ids for insert are the current highest id plus one, taken from GetLastVisitID.
 */
package com.valrivik.paxia.labs.demo_auditing.data.repositories.sqlite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.valrivik.paxia.labs.demo_auditing.Resources.Tools;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.Visit;
import com.valrivik.paxia.labs.demo_auditing.data.repositories.SQLiteHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Has no instance fields: the stored context and the shared instance are both static, so every
 * caller of getInstance sees the same values.
 */
public class Repository_Visit {
    /**
     * Context that deleteAll opens the database with. It is set by the first getInstance call and
     * replaced by every insert or insertAll call, because both assign their argument here before
     * touching the database.
     */
    private static Context mContext;

    /**
     * The one shared instance. It is created lazily by getInstance and is not reassigned anywhere
     * else in the class.
     */
    private static Repository_Visit mSelfInstance;

    /**
     * Creates the instance and stores the given context only on the first call. Later calls return
     * the same object and leave mContext unchanged, whatever context they pass.
     */
    public static Repository_Visit getInstance(Context context)
    {
        if(mSelfInstance==null)
        {
            mSelfInstance=new Repository_Visit();
            mContext=context;
        }
        return mSelfInstance;
    }

    //region Method

    public int insert(Context context, Visit visit) throws Exception {
        // Replacing the shared context here means a later deleteAll works with this caller's
        // context.
        mContext= context;
        try
        {
            // The new id is chosen here rather than by SQLite: the highest stored id plus one, or
            // 1 on an empty table. With ids 3 and 7 stored, GetLastVisitID returns 7 and the new
            // row gets 8.
            int idn = GetLastVisitID(mContext) + 1;
            ContentValues values = new ContentValues();

            values.put("id", idn);
            values.put("journeyId", visit.getJourneyId());
            values.put("storeId", visit.getStoreId());
            values.put("userId", visit.getUserId());
            // Stores the enum's ordinal, which the read helpers turn back into a StatusVisit
            // through their switch. A null status makes ordinal() throw, and the catch below turns
            // that into a return of 0.
            values.put("statusVisitId", visit.getStatusVisit().ordinal());
            values.put("orderPlanned", visit.getOrderPlanned());
            values.put("orderReal", visit.getOrderReal());
            values.put("plannedStartTimeHour", visit.getPlannedStartTimeHour());
            // The planned start minute goes into the column named plannedStartTimeHourMinute.
            // Every read maps that same column back to setPlannedStartTimeMinute, so the name must
            // stay paired across all methods.
            values.put("plannedStartTimeHourMinute", visit.getPlannedStartTimeMinute());
            values.put("plannedEndTimeHour", visit.getPlannedEndTimeHour());
            values.put("plannedEndTimeMinute", visit.getPlannedEndTimeMinute());
            // A null start or end is left out of the values, so no date string is written for that
            // column in the new row.
            if(visit.getStart()!=null)
                values.put("visitStart", Tools.ParserFormatter_DateToString(visit.getStart()));
            if(visit.getEnd()!=null)
                values.put("visitEnd", Tools.ParserFormatter_DateToString(visit.getEnd()));
            values.put("durationHour", visit.getDurationHour());
            values.put("durationMinute", visit.getDurationMinute());
            values.put("transportTimeHour", visit.getTransportTimeHour());
            values.put("transportTimeMinute", visit.getTransportTimeMinute());
            values.put("latitudeStart", visit.getLatitudStart());
            values.put("longitudeStart", visit.getLongitudStart());
            values.put("latitudeEnd", visit.getLatitudEnd());
            values.put("longitudeEnd", visit.getLongitudEnd());
            // realId is not written here; update is the only method in this class that writes it.
            values.put("enabled", visit.getEnabled());
            values.put("visitPlanned", visit.getIsPlanned());
            values.put("statusSync", visit.getStatusSync());

            SQLiteDatabase bd = SQLiteHelper.getDatabase(mContext);
            // A failed insert returns 0, as an exception does, and leaves the caller's Visit as it was.
            if (bd.insert("Visits", null, values) == -1)
                return 0;
            // The id is copied onto the caller's Visit only after SQLite has accepted the row.
            visit.setId(idn);
            return idn;
        }
        catch (Exception e)
        {
            // Any exception is printed and reported as 0, the same value as a rejected insert.
            // This covers a getter, the date formatter or the database. Ids chosen by this method
            // start at 1 on an empty table, so callers can read 0 as failure.
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Writes each Visit with the id it already carries, unlike insert, which picks a new one.
     * There is no try and no transaction here. An exception therefore stops the loop and reaches
     * the caller, with the earlier rows already written.
     */
    public int insertAll(Context context, List<Visit> lst_visit) throws Exception {
        // Like insert, this replaces the shared context that deleteAll uses.
        mContext= context;

        // Stays 0 for an empty list, which then becomes the return value.
        int idn = 0;
        for (Visit item : lst_visit) {
            ContentValues values = new ContentValues();
            values.put("id", item.getId());
            values.put("journeyId", item.getJourneyId());
            values.put("storeId", item.getStoreId());
            values.put("userId", item.getUserId());
            values.put("statusVisitId", item.getStatusVisit().ordinal());
            values.put("orderPlanned", item.getOrderPlanned());
            values.put("orderReal", item.getOrderReal());
            values.put("plannedStartTimeHour", item.getPlannedStartTimeHour());
            values.put("plannedStartTimeHourMinute", item.getPlannedStartTimeMinute());
            values.put("plannedEndTimeHour", item.getPlannedEndTimeHour());
            values.put("plannedEndTimeMinute", item.getPlannedEndTimeMinute());
            if(item.getStart()!=null)
                values.put("visitStart", Tools.ParserFormatter_DateToString(item.getStart()));
            if(item.getEnd()!=null)
                values.put("visitEnd", Tools.ParserFormatter_DateToString(item.getEnd()));
            values.put("durationHour", item.getDurationHour());
            values.put("durationMinute", item.getDurationMinute());
            values.put("transportTimeHour", item.getTransportTimeHour());
            values.put("transportTimeMinute", item.getTransportTimeMinute());
            values.put("latitudeStart", item.getLatitudStart());
            values.put("longitudeStart", item.getLongitudStart());
            values.put("latitudeEnd", item.getLatitudEnd());
            values.put("longitudeEnd", item.getLongitudEnd());
            values.put("enabled", item.getEnabled());
            values.put("visitPlanned", item.getIsPlanned());
            values.put("statusSync", item.getStatusSync());

            SQLiteDatabase bd = SQLiteHelper.getDatabase(mContext);
            // SQLiteDatabase.insert returns the new row's rowid, or -1 on failure, and the cast
            // narrows it to int. That value overwrites the item's id, so a rejected row leaves its
            // item with id -1. The method returns only the result for the last item.
            idn=(int)bd.insert("Visits", null, values);
            item.setId(idn);
        }
        return idn;
    }

    /**
     * Rewrites every column of the row matching both id and journeyId. It returns the number of
     * rows changed, which is 0 when no row has that pair. With no try here, a null status or a
     * database error reaches the caller.
     */
    public long update(Context context, Visit visit) throws Exception {
        ContentValues values = new ContentValues();
        values.put("id", visit.getId());
        values.put("journeyId", visit.getJourneyId());
        values.put("storeId", visit.getStoreId());
        values.put("userId", visit.getUserId());
        values.put("statusVisitId", visit.getStatusVisit().ordinal());
        values.put("orderPlanned", visit.getOrderPlanned());
        values.put("orderReal", visit.getOrderReal());
        values.put("plannedStartTimeHour", visit.getPlannedStartTimeHour());
        values.put("plannedStartTimeHourMinute", visit.getPlannedStartTimeMinute());
        values.put("plannedEndTimeHour", visit.getPlannedEndTimeHour());
        values.put("plannedEndTimeMinute", visit.getPlannedEndTimeMinute());
        // A null start or end is omitted, and an update keeps the stored value of any omitted
        // column. This method therefore cannot clear a date that was saved before.
        if(visit.getStart()!=null)
            values.put("visitStart", Tools.ParserFormatter_DateToString(visit.getStart()));
        if(visit.getEnd()!=null)
            values.put("visitEnd", Tools.ParserFormatter_DateToString(visit.getEnd()));
        values.put("durationHour", visit.getDurationHour());
        values.put("durationMinute", visit.getDurationMinute());
        values.put("transportTimeHour", visit.getTransportTimeHour());
        values.put("transportTimeMinute", visit.getTransportTimeMinute());
        values.put("latitudeStart", visit.getLatitudStart());
        values.put("longitudeStart", visit.getLongitudStart());
        values.put("latitudeEnd", visit.getLatitudEnd());
        values.put("longitudeEnd", visit.getLongitudEnd());
        values.put("enabled", visit.getEnabled());
        values.put("visitPlanned", visit.getIsPlanned());
        values.put("statusSync", visit.getStatusSync());
        // The column the read helpers load into setRealID is set only here. A row that was
        // inserted but never updated keeps whatever the table holds for it.
        values.put("realId", visit.getRealID());

        SQLiteDatabase bd = SQLiteHelper.getDatabase(context);
        // Because the key is the id and journeyId pair, a row with the same id under another
        // journey is left untouched.
        return bd.update("Visits", values, "id =? And journeyId =? ", new String[]{String.valueOf(visit.getId()), String.valueOf(visit.getJourneyId())});
    }

    /**
     * Changes only statusSync on the row matched by id and journeyId and returns the number of
     * rows changed. It stores the StatusSync ordinal, the number getAllVisitsByJourneyIdSync
     * compares against synchronizedd.
     */
    public long updateStatus(Context context, int id, int journeyId, Visit.StatusSync status) {
        ContentValues values = new ContentValues();
        values.put("statusSync", status.ordinal());

        SQLiteDatabase bd = SQLiteHelper.getDatabase(context);
        return bd.update("Visits", values, "id =? AND journeyId =? ", new String[]{String.valueOf(id), String.valueOf(journeyId)});
    }

    /**
     * Matches on id alone, not on the id and journeyId pair that update uses, so every row with
     * that id is removed whatever its journey. Returns the number of rows deleted.
     */
    public int delete(Context contex, Visit visit) {
        SQLiteDatabase bd = SQLiteHelper.getDatabase(contex);
        return bd.delete("Visits", "id =? ", new String[]{String.valueOf(visit.getId())});
    }

    /**
     * Deletes by visit id, matching on id alone.
     */
    public int deleteById(Context contex, int visitId) {
        // Returns the number of rows removed, which is 0 when no row has the id.
        SQLiteDatabase bd = SQLiteHelper.getDatabase(contex);
        return bd.delete("Visits", "id =? ", new String[]{String.valueOf(visitId)});
    }

    /**
     * Removes every visit of the journey, enabled or not, and returns the count. It opens the
     * database with the stored mContext rather than its context argument, so it depends on
     * getInstance or an insert call having stored a context first.
     */
    public int deleteAll(Context context, int journeyId) {
        SQLiteDatabase bd = SQLiteHelper.getDatabase(mContext);
        return bd.delete("Visits", "journeyId =? " , new String[]{String.valueOf(journeyId)});
    }

    /**
     * Returns every row, enabled or not, in ascending id order. There is no try here, so a read
     * failure reaches the caller, unlike the journey queries below, which return null.
     */
    public List<Visit> getAllVisits(Context context) throws Exception {
        // The helpers look up each of these columns by name with getColumnIndex. This list and
        // their reads must name the same columns, or the lookups find no index.
        String[] fields = new String[]{
                "id",
                "journeyId",
                "storeId",
                "userId",
                "statusVisitId",
                "orderPlanned",
                "orderReal",
                "plannedStartTimeHour",
                "plannedStartTimeHourMinute",
                "plannedEndTimeHour",
                "plannedEndTimeMinute",
                "visitStart",
                "visitEnd",
                "durationHour",
                "durationMinute",
                "transportTimeHour",
                "transportTimeMinute",
                "latitudeStart",
                "longitudeStart",
                "latitudeEnd",
                "longitudeEnd",
                "enabled",
                "visitPlanned",
                "statusSync",
                "realId"
        };
        SQLiteDatabase bd = SQLiteHelper.getDatabase(context);
        // Sorting by id gives creation order for rows written by insert, since each of those gets
        // the previous maximum plus one.
        Cursor adf = bd.query("Visits", fields, null, null, null, null, "id");
        return GetListVisits(adf);
    }

    /**
     * Matches on id alone. If several journeys share the id, GetItemVisit returns the last row the
     * cursor yields; if none matches, it returns null.
     */
    public Visit getVisitByID(Context context, int indicatorId) throws Exception {
        String[] fields = new String[]{
                "id",
                "journeyId",
                "storeId",
                "userId",
                "statusVisitId",
                "orderPlanned",
                "orderReal",
                "plannedStartTimeHour",
                "plannedStartTimeHourMinute",
                "plannedEndTimeHour",
                "plannedEndTimeMinute",
                "visitStart",
                "visitEnd",
                "durationHour",
                "durationMinute",
                "transportTimeHour",
                "transportTimeMinute",
                "latitudeStart",
                "longitudeStart",
                "latitudeEnd",
                "longitudeEnd",
                "enabled",
                "visitPlanned",
                "statusSync",
                "realId"
        };
        SQLiteDatabase bd = SQLiteHelper.getDatabase(context);
        Cursor adf = bd.query("Visits", fields, "id =? ", new String[]{String.valueOf(indicatorId)}, null, null, null);
        return GetItemVisit(adf);
    }

    /**
     * The same lookup narrowed by journeyId, the pair that update and updateStatus also use as
     * their key.
     */
    public Visit getVisitByIDAndJourneyID(Context context, int indicatorId, int journeyID) throws Exception {
        String[] fields = new String[]{
                "id",
                "journeyId",
                "storeId",
                "userId",
                "statusVisitId",
                "orderPlanned",
                "orderReal",
                "plannedStartTimeHour",
                "plannedStartTimeHourMinute",
                "plannedEndTimeHour",
                "plannedEndTimeMinute",
                "visitStart",
                "visitEnd",
                "durationHour",
                "durationMinute",
                "transportTimeHour",
                "transportTimeMinute",
                "latitudeStart",
                "longitudeStart",
                "latitudeEnd",
                "longitudeEnd",
                "enabled",
                "visitPlanned",
                "statusSync",
                "realId"
        };
        SQLiteDatabase bd = SQLiteHelper.getDatabase(context);
        Cursor adf = bd.query("Visits", fields, "id =? AND journeyId =? ", new String[]{String.valueOf(indicatorId),String.valueOf(journeyID)}, null, null, null);
        return GetItemVisit(adf);
    }


    /**
     * Searches across all journeys and statuses. When a store has several visits, the last row
     * returned wins, and null means the store has none.
     */
    public Visit getVisitByStoreID(Context context, int indicatorId) throws Exception {
        String[] fields = new String[]{
                "id",
                "journeyId",
                "storeId",
                "userId",
                "statusVisitId",
                "orderPlanned",
                "orderReal",
                "plannedStartTimeHour",
                "plannedStartTimeHourMinute",
                "plannedEndTimeHour",
                "plannedEndTimeMinute",
                "visitStart",
                "visitEnd",
                "durationHour",
                "durationMinute",
                "transportTimeHour",
                "transportTimeMinute",
                "latitudeStart",
                "longitudeStart",
                "latitudeEnd",
                "longitudeEnd",
                "enabled",
                "visitPlanned",
                "statusSync",
                "realId"
        };

        SQLiteDatabase bd = SQLiteHelper.getDatabase(context);
        Cursor adf = bd.query("Visits", fields, "storeId =?", new String[]{String.valueOf(indicatorId)}, null, null, null);
        return GetItemVisit(adf);
    }

    /**
     * Returns the Pending visit for the store within the given journey, or null when there is
     * none.
     */
    public Visit getVisitByStoreIDJourneyID(Context context, int indicatorId, int journeyId) throws Exception {
        // An empty column array makes the query select every column, so GetItemVisit still finds
        // each name it reads.
        String[] fields = new String[]{};

        SQLiteDatabase bd = SQLiteHelper.getDatabase(context);
        // Pending is compared by its ordinal, the same form that insert and update store.
        Cursor adf = bd.query("Visits", fields, "storeId =? AND journeyId =? AND statusVisitId =?",
                new String[]{String.valueOf(indicatorId),String.valueOf(journeyId),String.valueOf(Visit.StatusVisit.Pending.ordinal())}, null, null, null);
        return GetItemVisit(adf);
    }

    /**
     * Returns the enabled visits of the journey in planned order. The declared Exception does not
     * escape: any failure is printed and the method returns null rather than an empty list, so
     * callers must check for null.
     */
    public List<Visit> getAllVisitsByJourneyId(Context context, int journeyId) throws Exception {
        try
        {
            String[] fields = new String[]{
                    "id",
                    "journeyId",
                    "storeId",
                    "userId",
                    "statusVisitId",
                    "orderPlanned",
                    "orderReal",
                    "plannedStartTimeHour",
                    "plannedStartTimeHourMinute",
                    "plannedEndTimeHour",
                    "plannedEndTimeMinute",
                    "visitStart",
                    "visitEnd",
                    "durationHour",
                    "durationMinute",
                    "transportTimeHour",
                    "transportTimeMinute",
                    "latitudeStart",
                    "longitudeStart",
                    "latitudeEnd",
                    "longitudeEnd",
                    "enabled",
                    "visitPlanned",
                    "statusSync",
                    "realId"
            };
            SQLiteDatabase bd = SQLiteHelper.getDatabase(context);
            // Only rows whose enabled value is 1 are kept. Ordering uses the planned position, not
            // the real one.
            Cursor adf = bd.query("Visits", fields, "journeyId =? AND enabled =?", new String[]{String.valueOf(journeyId), String.valueOf(1) }, null, null, "orderPlanned ASC");
            return GetListVisits(adf);
        }
        catch (Exception e)
        {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Returns every visit of the journey in planned order, whether enabled or not and whatever its
     * sync state. Any failure gives null.
     */
    public List<Visit> GetAllByJourneyIDForSync(Context context, int journeyId) throws Exception {
        try
        {
            String[] fields = new String[]{
                    "id",
                    "journeyId",
                    "storeId",
                    "userId",
                    "statusVisitId",
                    "orderPlanned",
                    "orderReal",
                    "plannedStartTimeHour",
                    "plannedStartTimeHourMinute",
                    "plannedEndTimeHour",
                    "plannedEndTimeMinute",
                    "visitStart",
                    "visitEnd",
                    "durationHour",
                    "durationMinute",
                    "transportTimeHour",
                    "transportTimeMinute",
                    "latitudeStart",
                    "longitudeStart",
                    "latitudeEnd",
                    "longitudeEnd",
                    "enabled",
                    "visitPlanned",
                    "statusSync",
                    "realId"
            };
            SQLiteDatabase bd = SQLiteHelper.getDatabase(context);
            Cursor adf = bd.query("Visits", fields, "journeyId =? ", new String[]{String.valueOf(journeyId)}, null, null, "orderPlanned ASC");
            return GetListVisits(adf);
        }
        catch (Exception e)
        {
            e.printStackTrace();
            return null;
        }
    }


    /**
     * Returns the enabled visits of the journey whose statusSync differs from the synchronizedd
     * ordinal, in planned order. Any failure gives null.
     */
    public List<Visit> getAllVisitsByJourneyIdSync(Context context, int journeyId) throws Exception {
        try
        {
            String[] fields = new String[]{
                    "id",
                    "journeyId",
                    "storeId",
                    "userId",
                    "statusVisitId",
                    "orderPlanned",
                    "orderReal",
                    "plannedStartTimeHour",
                    "plannedStartTimeHourMinute",
                    "plannedEndTimeHour",
                    "plannedEndTimeMinute",
                    "visitStart",
                    "visitEnd",
                    "durationHour",
                    "durationMinute",
                    "transportTimeHour",
                    "transportTimeMinute",
                    "latitudeStart",
                    "longitudeStart",
                    "latitudeEnd",
                    "longitudeEnd",
                    "enabled",
                    "visitPlanned",
                    "statusSync",
                    "realId"
            };
            SQLiteDatabase bd = SQLiteHelper.getDatabase(context);
            // The sync state is excluded with <> on its ordinal. A row whose statusSync is NULL is
            // not returned either, since an SQL comparison with NULL is not true.
            Cursor adf = bd.query("Visits", fields, "journeyId =? AND enabled = ? AND statusSync <> ? ", new String[]{String.valueOf(journeyId), "1", String.valueOf(Visit.StatusSync.synchronizedd.ordinal()) }, null, null, "orderPlanned ASC");
            return GetListVisits(adf);
        }
        catch (Exception e)
        {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Returns the journey's visits that are Finished or InProgress, sorted by their real order.
     * The enabled flag is not checked, and any failure gives null.
     */
    public List<Visit> getCompletedVisitsJourneyId(Context context,  int journeyId) throws Exception {
        try {
            String[] fields = new String[]{
                    "id",
                    "journeyId",
                    "storeId",
                    "userId",
                    "statusVisitId",
                    "orderPlanned",
                    "orderReal",
                    "plannedStartTimeHour",
                    "plannedStartTimeHourMinute",
                    "plannedEndTimeHour",
                    "plannedEndTimeMinute",
                    "visitStart",
                    "visitEnd",
                    "durationHour",
                    "durationMinute",
                    "transportTimeHour",
                    "transportTimeMinute",
                    "latitudeStart",
                    "longitudeStart",
                    "latitudeEnd",
                    "longitudeEnd",
                    "enabled",
                    "visitPlanned",
                    "statusSync",
                    "realId"
            };
            SQLiteDatabase bd = SQLiteHelper.getDatabase(context);
            // The brackets make the journey filter apply to both statuses. Without them, AND would
            // bind first, and an InProgress visit from any journey would also match.
            Cursor adf = bd.query("Visits", fields, "journeyId =? AND ( statusVisitId =? OR statusVisitId =? )",
                    new String[]{String.valueOf(journeyId), String.valueOf(Visit.StatusVisit.Finished.ordinal()), String.valueOf(Visit.StatusVisit.InProgress.ordinal()) }, null, null, "orderReal ASC");
            return GetListVisits(adf);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Returns only the journey's InProgress visits, enabled or not, in planned order. Any failure
     * gives null.
     */
    public List<Visit> getAllOpenVisits(Context context, int journeyId) throws Exception {
        try
        {
            String[] fields = new String[]{
                    "id",
                    "journeyId",
                    "storeId",
                    "userId",
                    "statusVisitId",
                    "orderPlanned",
                    "orderReal",
                    "plannedStartTimeHour",
                    "plannedStartTimeHourMinute",
                    "plannedEndTimeHour",
                    "plannedEndTimeMinute",
                    "visitStart",
                    "visitEnd",
                    "durationHour",
                    "durationMinute",
                    "transportTimeHour",
                    "transportTimeMinute",
                    "latitudeStart",
                    "longitudeStart",
                    "latitudeEnd",
                    "longitudeEnd",
                    "enabled",
                    "visitPlanned",
                    "statusSync",
                    "realId"
            };
            SQLiteDatabase bd = SQLiteHelper.getDatabase(context);
            Cursor adf = bd.query("Visits", fields, "statusVisitId =? AND journeyId =?", new String[]{String.valueOf(Visit.StatusVisit.InProgress.ordinal()), String.valueOf(journeyId) }, null, null, "orderPlanned ASC");
            return GetListVisits(adf);
        }
        catch (Exception e)
        {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Returns Pending, enabled visits from every journey, sorted by orderPlanned. Planned
     * positions from different journeys therefore interleave in one list.
     */
    public List<Visit> getAllPendingVisits(Context context) throws Exception {
        try
        {
            String[] fields = new String[]{
                    "id",
                    "journeyId",
                    "storeId",
                    "userId",
                    "statusVisitId",
                    "orderPlanned",
                    "orderReal",
                    "plannedStartTimeHour",
                    "plannedStartTimeHourMinute",
                    "plannedEndTimeHour",
                    "plannedEndTimeMinute",
                    "visitStart",
                    "visitEnd",
                    "durationHour",
                    "durationMinute",
                    "transportTimeHour",
                    "transportTimeMinute",
                    "latitudeStart",
                    "longitudeStart",
                    "latitudeEnd",
                    "longitudeEnd",
                    "enabled",
                    "visitPlanned",
                    "statusSync",
                    "realId"
            };
            SQLiteDatabase bd = SQLiteHelper.getDatabase(context);
            Cursor adf = bd.query("Visits", fields, "statusVisitId =? AND enabled =?", new String[]{String.valueOf(Visit.StatusVisit.Pending.ordinal()), String.valueOf(1) }, null, null, "orderPlanned ASC");
            return GetListVisits(adf);
        }
        catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Applies the same filter as getAllPendingVisits, narrowed to one journey.
     */
    public List<Visit> getAllPendingVisitsByJourney(Context context, int journeyId) throws Exception {
        try
        {
            String[] fields = new String[]{
                    "id",
                    "journeyId",
                    "storeId",
                    "userId",
                    "statusVisitId",
                    "orderPlanned",
                    "orderReal",
                    "plannedStartTimeHour",
                    "plannedStartTimeHourMinute",
                    "plannedEndTimeHour",
                    "plannedEndTimeMinute",
                    "visitStart",
                    "visitEnd",
                    "durationHour",
                    "durationMinute",
                    "transportTimeHour",
                    "transportTimeMinute",
                    "latitudeStart",
                    "longitudeStart",
                    "latitudeEnd",
                    "longitudeEnd",
                    "enabled",
                    "visitPlanned",
                    "statusSync",
                    "realId"
            };
            SQLiteDatabase bd = SQLiteHelper.getDatabase(context);
            Cursor adf = bd.query("Visits", fields, "statusVisitId =? AND enabled =? AND journeyId =?", new String[]{String.valueOf(Visit.StatusVisit.Pending.ordinal()), String.valueOf(1) , String.valueOf(journeyId) }, null, null, "orderPlanned ASC");
            return GetListVisits(adf);
        }
        catch (Exception e)
        {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Returns all of the journey's visits with the highest real order first. Visits with orderReal
     * 0, which getRealOrder does not count, sort after those with a positive order.
     */
    public List<Visit> getVisitsByJourney(Context context, int journeyId) throws Exception {
        try {
            String[] fields = new String[]{
                    "id",
                    "journeyId",
                    "storeId",
                    "userId",
                    "statusVisitId",
                    "orderPlanned",
                    "orderReal",
                    "plannedStartTimeHour",
                    "plannedStartTimeHourMinute",
                    "plannedEndTimeHour",
                    "plannedEndTimeMinute",
                    "visitStart",
                    "visitEnd",
                    "durationHour",
                    "durationMinute",
                    "transportTimeHour",
                    "transportTimeMinute",
                    "latitudeStart",
                    "longitudeStart",
                    "latitudeEnd",
                    "longitudeEnd",
                    "enabled",
                    "visitPlanned",
                    "statusSync",
                    "realId"
            };
            SQLiteDatabase bd = SQLiteHelper.getDatabase(context);
            Cursor adf = bd.query("Visits", fields, "journeyId =?", new String[]{String.valueOf(journeyId)}, null, null, "orderReal DESC");
            return GetListVisits(adf);
        }
        catch (Exception e)
        {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Sorts ids in ascending order and reads only the first row, so it returns the smallest stored
     * id, not the highest one that GetLastVisitID gives. On an empty table the loop does not run,
     * and the result is whatever id a new Visit starts with.
     */
    public int GetLastAddedVisitID(Context context) {
        Visit visit = new Visit();
        String[] fields = new String[]{
                "id",
                "journeyId",
                "storeId",
                "userId",
                "statusVisitId",
                "orderPlanned",
                "orderReal",
                "plannedStartTimeHour",
                "plannedStartTimeHourMinute",
                "plannedEndTimeHour",
                "plannedEndTimeMinute",
                "visitStart",
                "visitEnd",
                "durationHour",
                "durationMinute",
                "transportTimeHour",
                "transportTimeMinute",
                "latitudeStart",
                "longitudeStart",
                "latitudeEnd",
                "longitudeEnd",
                "enabled",
                "visitPlanned",
                "statusSync",
                "realId"
        };
        SQLiteDatabase bd = SQLiteHelper.getDatabase(context);
        Cursor adf = bd.query("Visits", fields, null, null, null, null, "id ASC");
        // On an empty cursor, moveToFirst fails and isAfterLast is true, so the loop body is
        // skipped.
        adf.moveToFirst();
        while (!adf.isAfterLast()) {
            visit.setId(adf.getInt(adf.getColumnIndex("id")));
            visit.setJourneyId(adf.getInt(adf.getColumnIndex("journeyId")));
            visit.setStoreId(adf.getInt(adf.getColumnIndex("storeId")));
            visit.setUserId(adf.getInt(adf.getColumnIndex("userId")));

            // Maps the stored ordinal back to StatusVisit. A value outside 0 to 5 leaves the
            // status as new Visit() set it.
            switch (adf.getInt(adf.getColumnIndex("statusVisitId"))) {
                case 0:
                    visit.setStatusVisit(Visit.StatusVisit.none);
                    break;
                case 1:
                    visit.setStatusVisit(Visit.StatusVisit.Pending);
                    break;
                case 2:
                    visit.setStatusVisit(Visit.StatusVisit.InProgress);
                    break;
                case 3:
                    visit.setStatusVisit(Visit.StatusVisit.Finished);
                    break;
                case 4:
                    visit.setStatusVisit(Visit.StatusVisit.Canceled);
                    break;
                case 5:
                    visit.setStatusVisit(Visit.StatusVisit.Unvisited);
                    break;
            }
            visit.setOrderPlanned(adf.getInt(adf.getColumnIndex("orderPlanned")));
            visit.setOrderReal(adf.getInt(adf.getColumnIndex("orderReal")));
            visit.setPlannedStartTimeHour(adf.getInt(adf.getColumnIndex("plannedStartTimeHour")));
            visit.setPlannedStartTimeMinute(adf.getInt(adf.getColumnIndex("plannedStartTimeHourMinute")));
            visit.setPlannedEndTimeHour(adf.getInt(adf.getColumnIndex("plannedEndTimeHour")));
            visit.setPlannedEndTimeMinute(adf.getInt(adf.getColumnIndex("plannedEndTimeMinute")));
            // A start date that the parser rejects is printed and skipped, so the remaining fields
            // still load.
            try {
                visit.setStart(Tools.ParserFormatter_DateToSqLite(adf.getString(adf.getColumnIndex("visitStart"))));
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                visit.setEnd(Tools.ParserFormatter_DateToSqLite(adf.getString(adf.getColumnIndex("visitEnd"))));
            } catch (Exception e) {
                e.printStackTrace();
            }
            visit.setDurationHour(adf.getInt(adf.getColumnIndex("durationHour")));
            visit.setDurationMinute(adf.getInt(adf.getColumnIndex("durationMinute")));
            visit.setTransportTimeHour(adf.getInt(adf.getColumnIndex("transportTimeHour")));
            visit.setTransportTimeMinute(adf.getInt(adf.getColumnIndex("transportTimeMinute")));
            visit.setLatitudStart(adf.getDouble(adf.getColumnIndex("latitudeStart")));
            visit.setLongitudStart(adf.getDouble(adf.getColumnIndex("longitudeStart")));
            visit.setLatitudEnd(adf.getDouble(adf.getColumnIndex("latitudeEnd")));
            visit.setLongitudEnd(adf.getDouble(adf.getColumnIndex("longitudeEnd")));
            visit.setEnabled(adf.getInt(adf.getColumnIndex("enabled")));
            visit.setIsPlanned(adf.getInt(adf.getColumnIndex("visitPlanned")));
            visit.setRealID(adf.getInt(adf.getColumnIndex("realId")));
            // The break ends the loop after the first row, so the loop acts as an if on a
            // non-empty cursor.
            break;
        }
        adf.close();
        return  visit.getId();
    }

    /**
     * Returns the highest id, or 0 when the table is empty; insert adds one to this for its next
     * id.
     */
    public int GetLastVisitID(Context context) {
        String[] fields = new String[]{
                "id"
        };

        SQLiteDatabase bd = SQLiteHelper.getDatabase(context);
        // The final argument is the LIMIT, so at most one row, the one with the largest id, is
        // fetched.
        Cursor adf = bd.query("Visits", fields, null, null, null, null, "id DESC", "1");
        int result = 0;
        adf.moveToFirst();
        // Runs at most once because of the break, leaving result at 0 for an empty table.
        while (!adf.isAfterLast()) {
            result = adf.getInt(adf.getColumnIndex("id"));
            break;
        }
        adf.close();
        return result;
    }

    /**
     * Gives the next real-order position in the journey: the highest orderReal above 0 plus one,
     * or 1 when none is set. With stored orders 0, 2 and 5, the query returns 5 and the result is
     * 6. A journey holding only zeros gives 1, and so does any failure.
     */
    public int getRealOrder(Context context, int indicatorId, int journeyId) throws Exception {
        try
        {
            String[] fields = new String[]{
                    "id",
                    "journeyId",
                    "orderReal"
            };
            SQLiteDatabase bd = SQLiteHelper.getDatabase(context);
            // Rows with orderReal 0 are filtered out, and the descending sort with a limit of one
            // leaves only the largest positive order.
            Cursor adf = bd.query("Visits", fields, "journeyId =? AND orderReal > ?", new String[]{String.valueOf(journeyId), "0"}, null, null, "orderReal DESC", "1");


            Visit visit = null;
            adf.moveToFirst();
            while (!adf.isAfterLast()) {
                visit = new Visit();
                visit.setId(adf.getInt(adf.getColumnIndex("id")));
                visit.setJourneyId(adf.getInt(adf.getColumnIndex("journeyId")));
                visit.setOrderReal(adf.getInt(adf.getColumnIndex("orderReal")));
                break;
            }
            adf.close();

            // A null visit means the cursor was empty, so numbering starts at 1.
            return visit != null ? visit.getOrderReal() + 1 : 1;
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return 1;
    }

    /**
     * Builds a Visit from each row in turn, replacing the previous one, so it returns the last
     * row, or null for an empty cursor. It closes the cursor, which the caller must not use
     * afterwards.
     */
    private Visit GetItemVisit(Cursor adf) throws Exception {
        Visit result = null;
        adf.moveToFirst();
        while (!adf.isAfterLast()) {
            result = new Visit();
            result.setId(adf.getInt(adf.getColumnIndex("id")));
            result.setJourneyId(adf.getInt(adf.getColumnIndex("journeyId")));
            result.setStoreId(adf.getInt(adf.getColumnIndex("storeId")));
            result.setUserId(adf.getInt(adf.getColumnIndex("userId")));

            // Uses the same ordinal mapping as the other readers. It has to cover every
            // StatusVisit value that insert or update can write.
            switch (adf.getInt(adf.getColumnIndex("statusVisitId"))) {
                case 0:
                    result.setStatusVisit(Visit.StatusVisit.none);
                    break;
                case 1:
                    result.setStatusVisit(Visit.StatusVisit.Pending);
                    break;
                case 2:
                    result.setStatusVisit(Visit.StatusVisit.InProgress);
                    break;
                case 3:
                    result.setStatusVisit(Visit.StatusVisit.Finished);
                    break;
                case 4:
                    result.setStatusVisit(Visit.StatusVisit.Canceled);
                    break;
                case 5:
                    result.setStatusVisit(Visit.StatusVisit.Unvisited);
                    break;
            }
            result.setOrderPlanned(adf.getInt(adf.getColumnIndex("orderPlanned")));
            result.setOrderReal(adf.getInt(adf.getColumnIndex("orderReal")));
            result.setPlannedStartTimeHour(adf.getInt(adf.getColumnIndex("plannedStartTimeHour")));
            result.setPlannedStartTimeMinute(adf.getInt(adf.getColumnIndex("plannedStartTimeHourMinute")));
            result.setPlannedEndTimeHour(adf.getInt(adf.getColumnIndex("plannedEndTimeHour")));
            result.setPlannedEndTimeMinute(adf.getInt(adf.getColumnIndex("plannedEndTimeMinute")));
            try {
                result.setStart(Tools.ParserFormatter_DateToSqLite(adf.getString(adf.getColumnIndex("visitStart"))));
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                result.setEnd(Tools.ParserFormatter_DateToSqLite(adf.getString(adf.getColumnIndex("visitEnd"))));
            } catch (Exception e) {
                e.printStackTrace();
            }
            result.setDurationHour(adf.getInt(adf.getColumnIndex("durationHour")));
            result.setDurationMinute(adf.getInt(adf.getColumnIndex("durationMinute")));
            result.setTransportTimeHour(adf.getInt(adf.getColumnIndex("transportTimeHour")));
            result.setTransportTimeMinute(adf.getInt(adf.getColumnIndex("transportTimeMinute")));
            result.setLatitudStart(adf.getDouble(adf.getColumnIndex("latitudeStart")));
            result.setLongitudStart(adf.getDouble(adf.getColumnIndex("longitudeStart")));
            result.setLatitudEnd(adf.getDouble(adf.getColumnIndex("latitudeEnd")));
            result.setLongitudEnd(adf.getDouble(adf.getColumnIndex("longitudeEnd")));
            result.setEnabled(adf.getInt(adf.getColumnIndex("enabled")));
            result.setIsPlanned(adf.getInt(adf.getColumnIndex("visitPlanned")));
            // statusSync is copied as a raw int, the same number updateStatus stores as an
            // ordinal.
            result.setStatusSync(adf.getInt(adf.getColumnIndex("statusSync")));
            result.setRealID(adf.getInt(adf.getColumnIndex("realId")));
            // Advancing is what ends the loop. Without it, a non-empty cursor would stay on its
            // first row and the loop would not stop.
            adf.moveToNext();
        }
        // Closed once every row has been read, so callers get no cursor back to manage.
        adf.close();
        return result;
    }

    /**
     * Turns every row into its own Visit in cursor order, so each query's ORDER BY decides the
     * list order. An empty cursor gives an empty list, not null. The cursor is closed before
     * returning.
     */
    private List<Visit> GetListVisits(Cursor adf) throws Exception {
        List<Visit> result = new ArrayList<>();

        adf.moveToFirst();
        while (!adf.isAfterLast()) {
            Visit item = new Visit();
            item.setId(adf.getInt(adf.getColumnIndex("id")));
            item.setJourneyId(adf.getInt(adf.getColumnIndex("journeyId")));
            item.setStoreId(adf.getInt(adf.getColumnIndex("storeId")));
            item.setUserId(adf.getInt(adf.getColumnIndex("userId")));

            // A status outside 0 to 5 leaves the item's status as its constructor set it.
            int status = adf.getInt(adf.getColumnIndex("statusVisitId"));
            switch (status) {
                case 0:
                    item.setStatusVisit(Visit.StatusVisit.none);
                    break;
                case 1:
                    item.setStatusVisit(Visit.StatusVisit.Pending);
                    break;
                case 2:
                    item.setStatusVisit(Visit.StatusVisit.InProgress);
                    break;
                case 3:
                    item.setStatusVisit(Visit.StatusVisit.Finished);
                    break;
                case 4:
                    item.setStatusVisit(Visit.StatusVisit.Canceled);
                    break;
                case 5:
                    item.setStatusVisit(Visit.StatusVisit.Unvisited);
                    break;
            }
            item.setOrderPlanned(adf.getInt(adf.getColumnIndex("orderPlanned")));
            item.setOrderReal(adf.getInt(adf.getColumnIndex("orderReal")));
            item.setPlannedStartTimeHour(adf.getInt(adf.getColumnIndex("plannedStartTimeHour")));
            item.setPlannedStartTimeMinute(adf.getInt(adf.getColumnIndex("plannedStartTimeHourMinute")));
            item.setPlannedEndTimeHour(adf.getInt(adf.getColumnIndex("plannedEndTimeHour")));
            item.setPlannedEndTimeMinute(adf.getInt(adf.getColumnIndex("plannedEndTimeMinute")));
            // Each date is parsed inside its own try. A bad start therefore does not stop the end
            // from loading, and neither one stops the row from being added.
            try {
                item.setStart(Tools.ParserFormatter_DateToSqLite(adf.getString(adf.getColumnIndex("visitStart"))));
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                item.setEnd(Tools.ParserFormatter_DateToSqLite(adf.getString(adf.getColumnIndex("visitEnd"))));
            } catch (Exception e) {
                e.printStackTrace();
            }
            item.setDurationHour(adf.getInt(adf.getColumnIndex("durationHour")));
            item.setDurationMinute(adf.getInt(adf.getColumnIndex("durationMinute")));
            item.setTransportTimeHour(adf.getInt(adf.getColumnIndex("transportTimeHour")));
            item.setTransportTimeMinute(adf.getInt(adf.getColumnIndex("transportTimeMinute")));
            item.setLatitudStart(adf.getDouble(adf.getColumnIndex("latitudeStart")));
            item.setLongitudStart(adf.getDouble(adf.getColumnIndex("longitudeStart")));
            item.setLatitudEnd(adf.getDouble(adf.getColumnIndex("latitudeEnd")));
            item.setLongitudEnd(adf.getDouble(adf.getColumnIndex("longitudeEnd")));
            item.setEnabled(adf.getInt(adf.getColumnIndex("enabled")));
            item.setIsPlanned(adf.getInt(adf.getColumnIndex("visitPlanned")));
            item.setStatusSync(adf.getInt(adf.getColumnIndex("statusSync")));
            item.setRealID(adf.getInt(adf.getColumnIndex("realId")));

            // The item is added only after every field is set. An exception from any other read
            // leaves the method without returning a partial list.
            result.add(item);
            adf.moveToNext();
        }
        adf.close();
        return result;
    }

    //endregion
}
