/*
 * Stores and reads location-check records in the GeolocationExecute SQLite table, each one mapped
 * to a GeolocationExecute object with thirteen columns. insert chooses ids itself: it asks
 * GetLastGeoExecuteID for the current highest id, adds one, and writes that id back into the
 * object. Updates either rewrite a list of records matched by id alone (UpdateAll) or one record
 * matched by id and type together (update). Reads filter one visit's records by type and the Sent
 * flag, and getGeoStartAndEnd and getGeoProcess split a visit's unsent records by whether type is
 * "Process".
 */
package com.valrivik.paxia.labs.demo_auditing.data.repositories.sqlite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.GeolocationExecute;
import com.valrivik.paxia.labs.demo_auditing.data.repositories.SQLiteHelper;

import java.util.ArrayList;
import java.util.List;

public class Repository_GeolocationExecute {
    /**
     * Set from the context argument on every insert call. The other methods use their own context
     * parameter instead.
     */
    private static Context mContext = null;
    //inserta
    public  int insert(Context oContext,GeolocationExecute oGeo) throws Exception {
        // The id is computed here rather than left to SQLite, and the caller's object receives it.
        // On any exception the stack trace is printed and 0 is returned.
        SQLiteDatabase db;
        int id=0;
        mContext =oContext;
        try {
            // With stored ids 1 to 7 the highest is 7, so the new row gets 8. An empty table gives
            // a highest id of 0, so the first row gets 1.
            id=GetLastGeoExecuteID(mContext)+1;
            ContentValues values = new ContentValues();
            values.put("id", id);
            values.put("visitId", oGeo.getVisitId());
            values.put("storeId", oGeo.getStoreId());
            values.put("userId", oGeo.getUserId());
            values.put("type", oGeo.getType());
            values.put("Storelatitude", oGeo.getStorelatitude());
            values.put("Storelongitude", oGeo.getStorelongitude());
            values.put("Actuallatitude", oGeo.getActuallatitude());
            values.put("Actuallongitude", oGeo.getActuallongitude());
            values.put("outRange", oGeo.getOutRange());
            values.put("maxRange", oGeo.getMaxRange());
            values.put("visitRealID", oGeo.getVisitRealID());
            values.put("Sent", oGeo.getSent());

            db = SQLiteHelper.getDatabase(mContext);
            db.insert("GeolocationExecute", null, values);
            // Writing the id back lets the same object be passed to update or UpdateAll later,
            // since both match rows by id.
            oGeo.setId(id);
        } catch (Exception e) {
            e.printStackTrace();
            // Returning 0 keeps failure apart from assigned ids, which start at 1 on an empty
            // table.
            return 0;
        }
        return id;
    }
    /**
     * Sorts ids in descending order and limits the query to one row, so only the highest id is
     * read. An empty table returns 0.
     */
    public  int GetLastGeoExecuteID(Context oContext) {
        int Id=0;
        SQLiteDatabase db = SQLiteHelper.getDatabase(oContext);
        String[] columns = {"id"};
        Cursor cursor = db.query(
                "GeolocationExecute",
                columns,
                null,
                null,
                null,
                null,
                "id DESC","1");
        // populate the list from the DB
        cursor.moveToFirst();
        // The break makes this loop act as an if: at most the first row is read.
        while (!cursor.isAfterLast()) {
            Id =cursor.getInt( cursor.getColumnIndex("id"));
            break;
        }
        // always close the cursor
        cursor.close();
        return Id;
    }

    /**
     * Each record is matched by id alone and has all thirteen columns rewritten. Exceptions are
     * caught per record, so the rest still run. r is overwritten on each pass, so the result is
     * only the last record's changed-row count, and an empty list gives 0.
     */
    public int UpdateAll(Context oContext,List<GeolocationExecute> lstGE){
        SQLiteDatabase db;
        int r=0;
        for (GeolocationExecute Data: lstGE) {
            try {
                ContentValues values = new ContentValues();
                values.put("id", Data.getId());
                values.put("visitId", Data.getVisitId());
                values.put("storeId", Data.getStoreId());
                values.put("userId", Data.getUserId());
                values.put("type", Data.getType());
                values.put("Storelatitude", Data.getStorelatitude());
                values.put("Storelongitude", Data.getStorelongitude());
                values.put("Actuallatitude", Data.getActuallatitude());
                values.put("Actuallongitude", Data.getActuallongitude());
                values.put("outRange", Data.getOutRange());
                values.put("maxRange", Data.getMaxRange());
                values.put("visitRealID", Data.getVisitRealID());
                values.put("Sent", Data.getSent());

                db = SQLiteHelper.getDatabase(oContext);
                r =  db.update(
                        "GeolocationExecute",
                        values,
                        "id =? ",
                        new String[] {String.valueOf(Data.getId())});
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return r;
    }

    //Actualiza
    public long update(Context mContext,GeolocationExecute oGe) throws Exception {
        // Unlike UpdateAll, this matches on both id and type, so a record whose type has changed
        // in memory matches no row and 0 is returned.
        ContentValues values = new ContentValues();
        values.put("id", oGe.getId());
        values.put("visitId", oGe.getVisitId());
        values.put("storeId", oGe.getStoreId());
        values.put("userId", oGe.getUserId());
        values.put("type", oGe.getType());
        values.put("Storelatitude", oGe.getStorelatitude());
        values.put("Storelongitude", oGe.getStorelongitude());
        values.put("Actuallatitude", oGe.getActuallatitude());
        values.put("Actuallongitude", oGe.getActuallongitude());
        values.put("outRange", oGe.getOutRange());
        values.put("maxRange", oGe.getMaxRange());
        values.put("visitRealID", oGe.getVisitRealID());
        values.put("Sent", oGe.getSent());
        // The two selection arguments fill the placeholders in order: the id first, then the type
        // string.
        return SQLiteHelper.getDatabase(mContext).update(
                "GeolocationExecute",
                values,
                "id =? And type =? ",
                new String[] {String.valueOf(oGe.getId()),oGe.getType()});
    }
    /**
     * If several rows match, GetItemGeo keeps the last one and returns null when none do.
     */
    public GeolocationExecute getGeo(Context oContext,int visitId,String type) throws Exception {
        // The column list has to name every column that GetItemGeo reads. Java accepts the
        // trailing comma after the last entry.
        String[] columns = {
                "id",
                "visitId",
                "storeId",
                "userId",
                "type",
                "Storelatitude",
                "Storelongitude",
                "Actuallatitude",
                "Actuallongitude",
                "outRange",
                "maxRange",
                "visitRealID",
                "Sent",
        };
        // The visit id and the type fill the two placeholders in the order they appear in the
        // selection.
        String[] param=new String[]{String.valueOf(visitId),type};

        // make the query for "select * from GeolocationExecute where visitId =? And type =? "
        Cursor cursor = SQLiteHelper.getDatabase(oContext).query(
                "GeolocationExecute",
                columns,
                "visitId =? AND type =? ",
                param,
                null,
                null,
                null);

        // populate the lItems from the DB
        return GetItemGeo(cursor);
    }
    /**
     * Public, so other callers can hand it any cursor whose columns include these thirteen names.
     * It closes the cursor before returning.
     */
    public GeolocationExecute GetItemGeo(Cursor oCursor) throws Exception
    {
        GeolocationExecute oGE = null;
        // populate the list from the DB
        oCursor.moveToFirst();
        while (!oCursor.isAfterLast()) {
            oGE = new GeolocationExecute();
            // getColumnIndex gives -1 for a name that was not queried, so each name read here must
            // be in the query's column list. The getter types (double for coordinates, float for
            // outRange, int for the rest except type) match the setters they feed.
            oGE.setId(oCursor.getInt(oCursor.getColumnIndex("id")));
            oGE.setVisitId(oCursor.getInt(oCursor.getColumnIndex("visitId")));
            oGE.setStoreId(oCursor.getInt(oCursor.getColumnIndex("storeId")));
            oGE.setUserId(oCursor.getInt(oCursor.getColumnIndex("userId")));
            oGE.setType(oCursor.getString(oCursor.getColumnIndex("type")));
            oGE.setStorelatitude(oCursor.getDouble(oCursor.getColumnIndex("Storelatitude")));
            oGE.setStorelongitude(oCursor.getDouble(oCursor.getColumnIndex("Storelongitude")));
            oGE.setActuallatitude(oCursor.getDouble(oCursor.getColumnIndex("Actuallatitude")));
            oGE.setActuallongitude(oCursor.getDouble(oCursor.getColumnIndex("Actuallongitude")));
            oGE.setOutRange(oCursor.getFloat(oCursor.getColumnIndex("outRange")));
            oGE.setMaxRange(oCursor.getInt(oCursor.getColumnIndex("maxRange")));
            oGE.setVisitRealID(oCursor.getInt(oCursor.getColumnIndex("visitRealID")));
            oGE.setSent(oCursor.getInt(oCursor.getColumnIndex("Sent")));
            oCursor.moveToNext();
        }
        // always close the cursor
        oCursor.close();
        return oGE;
    }

    /**
     * Sent is bound as a string, like every selection argument. No ordering is requested, so rows
     * come back in whatever order SQLite returns. No match gives an empty list.
     */
    public List<GeolocationExecute> getGeoByVisitId(Context oContext,int VisitID,int Sent) throws Exception {
        SQLiteDatabase db = SQLiteHelper.getDatabase(oContext);
        String[] columns = {
                "id",
                "visitId",
                "storeId",
                "userId",
                "type",
                "Storelatitude",
                "Storelongitude",
                "Actuallatitude",
                "Actuallongitude",
                "outRange",
                "maxRange",
                "visitRealID",
                "Sent",
        };
        // The visit id fills the first placeholder and the Sent value the second.
        String[] param=new String[]{String.valueOf(VisitID),String.valueOf(Sent)};
        // make the query for "select * from GeolocationExecute where visitId =? AND Sent =? "
        Cursor cursor = db.query(
                "GeolocationExecute",
                columns,
                "visitId =? AND Sent =? ",param,
                null,
                null,
                null);
        // This mapping repeats the one in GetItemGeo, but it adds every row to a list instead of
        // keeping the last one. A column added to the table has to be added in each of these
        // copies.
        List<GeolocationExecute> lGe = new ArrayList<GeolocationExecute>();
        // populate the lItems from the DB
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            GeolocationExecute oGE = new GeolocationExecute();
            oGE.setId(cursor.getInt(cursor.getColumnIndex("id")));
            oGE.setVisitId(cursor.getInt(cursor.getColumnIndex("visitId")));
            oGE.setStoreId(cursor.getInt(cursor.getColumnIndex("storeId")));
            oGE.setUserId(cursor.getInt(cursor.getColumnIndex("userId")));
            oGE.setType(cursor.getString(cursor.getColumnIndex("type")));
            oGE.setStorelatitude(cursor.getDouble(cursor.getColumnIndex("Storelatitude")));
            oGE.setStorelongitude(cursor.getDouble(cursor.getColumnIndex("Storelongitude")));
            oGE.setActuallatitude(cursor.getDouble(cursor.getColumnIndex("Actuallatitude")));
            oGE.setActuallongitude(cursor.getDouble(cursor.getColumnIndex("Actuallongitude")));
            oGE.setOutRange(cursor.getFloat(cursor.getColumnIndex("outRange")));
            oGE.setMaxRange(cursor.getInt(cursor.getColumnIndex("maxRange")));
            oGE.setVisitRealID(cursor.getInt(cursor.getColumnIndex("visitRealID")));
            oGE.setSent(cursor.getInt(cursor.getColumnIndex("Sent")));
            lGe.add(oGE);
            cursor.moveToNext();
        }
        // always close the cursor
        cursor.close();
        return lGe;
    }

    /**
     * Returns the visit's unsent records, Sent = 0, whose type is anything except "Process".
     * getGeoProcess returns the same visit's unsent records whose type is "Process", so the two
     * calls do not overlap.
     */
    public List<GeolocationExecute> getGeoStartAndEnd(Context oContext,int VisitID) throws Exception {
        SQLiteDatabase db = SQLiteHelper.getDatabase(oContext);
        String[] columns = {
                "id",
                "visitId",
                "storeId",
                "userId",
                "type",
                "Storelatitude",
                "Storelongitude",
                "Actuallatitude",
                "Actuallongitude",
                "outRange",
                "maxRange",
                "visitRealID",
                "Sent",
        };
        // The three values fill the placeholders in order: the visit id, the type "Process" for
        // the <> test, and 0 for Sent.
        String[] param=new String[] {String.valueOf(VisitID),"Process",String.valueOf(0)};

        // make the query for unsent rows of the visit whose type is not "Process"
        Cursor cursor = db.query(
                "GeolocationExecute",
                columns,
                "visitId =? AND type <>? AND Sent =? ",
                param,
                null,
                null,
                null);
        List<GeolocationExecute> lGe = new ArrayList<GeolocationExecute>();
        // populate the lItems from the DB
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            GeolocationExecute oGE = new GeolocationExecute();
            oGE.setId(cursor.getInt(cursor.getColumnIndex("id")));
            oGE.setVisitId(cursor.getInt(cursor.getColumnIndex("visitId")));
            oGE.setStoreId(cursor.getInt(cursor.getColumnIndex("storeId")));
            oGE.setUserId(cursor.getInt(cursor.getColumnIndex("userId")));
            oGE.setType(cursor.getString(cursor.getColumnIndex("type")));
            oGE.setStorelatitude(cursor.getDouble(cursor.getColumnIndex("Storelatitude")));
            oGE.setStorelongitude(cursor.getDouble(cursor.getColumnIndex("Storelongitude")));
            oGE.setActuallatitude(cursor.getDouble(cursor.getColumnIndex("Actuallatitude")));
            oGE.setActuallongitude(cursor.getDouble(cursor.getColumnIndex("Actuallongitude")));
            oGE.setOutRange(cursor.getFloat(cursor.getColumnIndex("outRange")));
            oGE.setMaxRange(cursor.getInt(cursor.getColumnIndex("maxRange")));
            oGE.setVisitRealID(cursor.getInt(cursor.getColumnIndex("visitRealID")));
            oGE.setSent(cursor.getInt(cursor.getColumnIndex("Sent")));
            lGe.add(oGE);
            cursor.moveToNext();
        }
        // always close the cursor
        cursor.close();
        return lGe;
    }

    /**
     * Returns the unsent (Sent = 0) records of the visit whose type is exactly "Process". No
     * ordering is requested, and an empty list means there are none.
     */
    public List<GeolocationExecute> getGeoProcess(Context oContext,int VisitID) throws Exception {
        SQLiteDatabase db = SQLiteHelper.getDatabase(oContext);
        String[] columns = {
                "id",
                "visitId",
                "storeId",
                "userId",
                "type",
                "Storelatitude",
                "Storelongitude",
                "Actuallatitude",
                "Actuallongitude",
                "outRange",
                "maxRange",
                "visitRealID",
                "Sent",
        };
        // Same argument order as in getGeoStartAndEnd, but here "Process" is used in an equality
        // test.
        String[] param=new String[]{String.valueOf(VisitID),"Process",String.valueOf(0)};

        Cursor cursor = db.query(
                "GeolocationExecute",
                columns,
                "visitId =? AND type =? AND Sent =? ",
                param,
                null,
                null,
                null);
        List<GeolocationExecute> lGe = new ArrayList<GeolocationExecute>();
        // populate the lItems from the DB
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            GeolocationExecute oGE = new GeolocationExecute();
            oGE.setId(cursor.getInt(cursor.getColumnIndex("id")));
            oGE.setVisitId(cursor.getInt(cursor.getColumnIndex("visitId")));
            oGE.setStoreId(cursor.getInt(cursor.getColumnIndex("storeId")));
            oGE.setUserId(cursor.getInt(cursor.getColumnIndex("userId")));
            oGE.setType(cursor.getString(cursor.getColumnIndex("type")));
            oGE.setStorelatitude(cursor.getDouble(cursor.getColumnIndex("Storelatitude")));
            oGE.setStorelongitude(cursor.getDouble(cursor.getColumnIndex("Storelongitude")));
            oGE.setActuallatitude(cursor.getDouble(cursor.getColumnIndex("Actuallatitude")));
            oGE.setActuallongitude(cursor.getDouble(cursor.getColumnIndex("Actuallongitude")));
            oGE.setOutRange(cursor.getFloat(cursor.getColumnIndex("outRange")));
            oGE.setMaxRange(cursor.getInt(cursor.getColumnIndex("maxRange")));
            oGE.setVisitRealID(cursor.getInt(cursor.getColumnIndex("visitRealID")));
            oGE.setSent(cursor.getInt(cursor.getColumnIndex("Sent")));
            lGe.add(oGE);
            cursor.moveToNext();
        }
        // always close the cursor
        cursor.close();
        return lGe;
    }
}
