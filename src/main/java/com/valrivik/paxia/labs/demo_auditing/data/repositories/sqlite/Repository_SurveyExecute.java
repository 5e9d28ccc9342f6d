/*
 * Stores and loads SurveyExecute records in the SQLite table "SurveyExecute", reaching the
 * database through SQLiteHelper.getDatabase(context). Each write copies the entity's getters into
 * ContentValues and turns creationDate into text with Tools. Each read queries a fixed column list
 * and rebuilds entities row by row, either through the shared GetListSurveyExecute and
 * GetItemSurveyExecute helpers or through inline loops, parsing creationDate back with Tools. The
 * static fields hold one shared instance and one shared Context: getInstance sets them, insert,
 * insertAll and update overwrite the Context, and deleteAll reads it. GetSyncVisitSE and
 * getSendPrevious return entities whose visit or journey ids come from the caller rather than from
 * the row.
 */
package com.valrivik.paxia.labs.demo_auditing.data.repositories.sqlite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.valrivik.paxia.labs.demo_auditing.Resources.Tools;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.SurveyExecute;
import com.valrivik.paxia.labs.demo_auditing.data.repositories.SQLiteHelper;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

/**
 * Every query and write names the table "SurveyExecute" and its columns as literal strings, so a
 * renamed column must be changed in each column array, where clause and ContentValues key below.
 */
public class Repository_SurveyExecute {

    /**
     * Created lazily by getInstance and never reset, so every caller of getInstance shares this
     * one object.
     */
    private static Repository_SurveyExecute mSelfInstance;
    /**
     * Static, so it is shared by the whole process. getInstance sets it only on the first call,
     * while insert, insertAll and update replace it with their own argument. deleteAll opens the
     * database from this field instead of from its parameter.
     */
    private static Context mContext;

    /**
     * Returns the shared instance, creating it on the first call. Only that first call stores the
     * context: a later call with a different context returns the same object and leaves mContext
     * unchanged.
     */
    public static Repository_SurveyExecute getInstance(Context context) {

        if (mSelfInstance == null) {
            mSelfInstance = new Repository_SurveyExecute();
            mContext = context;
        }

        return mSelfInstance;
    }


    /**
     * Writes one row from the entity, including the send flag, and returns the row id that SQLite
     * reports. The entity is changed too: its id is replaced by that returned value.
     */
    public int insert(final Context context, SurveyExecute surveyExecute) {

        // Replaces the shared context before the database is opened from it at the insert call
        // below.
        mContext = context;

        ContentValues values = new ContentValues();
        values.put("surveyExecuteId", surveyExecute.getId());
        values.put("visitId", surveyExecute.getVisitId());
        values.put("journeyId", surveyExecute.getJourneyId());
        values.put("storeId", surveyExecute.getStoreId());
        values.put("userId", surveyExecute.getUserId());
        values.put("surveyId", surveyExecute.getSurveyId());
        values.put("captured", surveyExecute.getCaptured());
        values.put("surveyedId", surveyExecute.getSurveyedId());
        values.put("average", surveyExecute.getAverage());
        values.put("total", surveyExecute.getTotal());
        values.put("note", surveyExecute.getNote());
        values.put("video", surveyExecute.getVideo());
        values.put("numberid", surveyExecute.getNumberId());
        values.put("send", surveyExecute.getSend());

        // If the date cannot be converted, the exception is printed and swallowed, so the row is
        // still inserted with no creationDate value in the ContentValues.
        try {
            values.put("creationDate", Tools.ParserFormatter_DateToString(surveyExecute.getCreationDate()));
        } catch (Exception e){ e.printStackTrace(); }

        // SQLiteDatabase.insert returns the new row id as a long, or -1 on error; the cast keeps
        // only the int part.
        int lastId =(int) SQLiteHelper.getDatabase(mContext).insert("SurveyExecute", null, values);
        // Writing the id back lets the caller keep using the same object for update or delete. On
        // a failed insert the entity's id becomes -1.
        surveyExecute.setId(lastId);

        return lastId;
    }


    //Insertamos todos los registros de la lista (sin el campo send)
    public int insertAll(final Context context,  List<SurveyExecute> surveys) {

        // Replaces the shared context before any row is written, the same way insert does.
        mContext = context;

        // Stays 0 when the list is empty, because the loop body never runs.
        int lastId = 0;

        // Each element is inserted with its own insert call and gets its id replaced. A row
        // already written stays in the table whatever happens to a later element.
        for (SurveyExecute survey: surveys) {

            ContentValues values = new ContentValues();

            values.put("surveyExecuteId", survey.getId());
            values.put("visitId", survey.getVisitId());
            values.put("journeyId",survey.getJourneyId());
            values.put("storeId",survey.getStoreId());
            values.put("userId",survey.getUserId());
            values.put("surveyId", survey.getSurveyId());
            values.put("captured", survey.getCaptured());
            values.put("surveyedId", survey.getSurveyedId());
            values.put("average", survey.getAverage());
            values.put("total", survey.getTotal());
            values.put("note", survey.getNote());
            values.put("video", survey.getVideo());
            values.put("numberid", survey.getNumberId());


            try {
                values.put("creationDate", Tools.ParserFormatter_DateToString(survey.getCreationDate()));
            } catch (Exception e){ e.printStackTrace(); }
            // Overwritten on every pass, so after the loop it holds the id of the last element's
            // insert. Example: three surveys that receive ids 10, 11 and 12 make the method return
            // 12.
            lastId = (int) SQLiteHelper.getDatabase(mContext).insert("SurveyExecute", null, values);
            survey.setId(lastId);

        }
        // Only the last id is returned; the ids of the earlier rows can be read from the entities
        // in the list.
        return lastId;
    }

    //Actualizar
    public long update(final Context context, SurveyExecute surveyExecute) {

        // Sets the shared context that the update call below opens the database from.
        mContext = context;

        // Covers the same columns as insert, send included, so one call can rewrite the whole row
        // from the entity.
        ContentValues values = new ContentValues();
        if( String.valueOf(surveyExecute.getId()) != null ) values.put("surveyExecuteId", surveyExecute.getId());
        if( String.valueOf(surveyExecute.getVisitId()) != null ) values.put("visitId", surveyExecute.getVisitId());
        if( String.valueOf(surveyExecute.getJourneyId()) != null ) values.put("journeyId", surveyExecute.getJourneyId());
        if( String.valueOf(surveyExecute.getStoreId()) != null ) values.put("storeId", surveyExecute.getStoreId());
        if( String.valueOf(surveyExecute.getUserId()) != null ) values.put("userId", surveyExecute.getUserId());
        if( String.valueOf(surveyExecute.getSurveyId()) != null ) values.put("surveyId", surveyExecute.getSurveyId());
        if( String.valueOf(surveyExecute.getCaptured()) != null ) values.put("captured", surveyExecute.getCaptured());
        // The date is converted inside a try block; on failure the exception is printed and
        // creationDate is left out, so the stored date stays as it was.
        if( String.valueOf(surveyExecute.getCreationDate()) != null )  {
            try {values.put("creationDate", Tools.ParserFormatter_DateToString(surveyExecute.getCreationDate()));} catch (Exception e){ e.printStackTrace(); }
        }
        if( String.valueOf(surveyExecute.getSurveyedId()) != null ) values.put("surveyedId", surveyExecute.getSurveyedId());
        if( String.valueOf(surveyExecute.getAverage()) != null ) values.put("average", surveyExecute.getAverage());
        if( String.valueOf(surveyExecute.getTotal()) != null ) values.put("total", surveyExecute.getTotal());
        if( String.valueOf(surveyExecute.getNote()) != null ) values.put("note", surveyExecute.getNote());
        if( String.valueOf(surveyExecute.getVideo()) != null ) values.put("video", surveyExecute.getVideo());
        if( String.valueOf(surveyExecute.getNumberId()) != null ) values.put("numberid", surveyExecute.getNumberId());
        if( String.valueOf(surveyExecute.getSend()) != null ) values.put("send", surveyExecute.getSend());

        // The row is matched by the entity's own id. The result is the number of rows changed,
        // which is 0 when no row has that surveyExecuteId.
        return SQLiteHelper.getDatabase(mContext).update("SurveyExecute", values, "surveyExecuteId =? ", new String[]{ String.valueOf(surveyExecute.getId()) });
    }

    //Eliminar por ID
    public int delete(final Context context, SurveyExecute surveyExecute) {

        // Uses the context argument directly and leaves mContext alone. Returns the number of rows
        // removed, 0 when the id is absent.
        return SQLiteHelper.getDatabase(context).delete("SurveyExecute", "surveyExecuteId =? ", new String[] { String.valueOf(surveyExecute.getId()) });

    } //End Eliminar por ID

    /**
     * Returns every row of the table ordered by surveyExecuteId ascending, or an empty list when
     * the table is empty.
     */
    public List<SurveyExecute> getAllSurveyExecute(final Context context) throws Exception {

        List<SurveyExecute> SurveyExecuteList = new ArrayList<SurveyExecute>();

        // The column list leaves out "send", and GetListSurveyExecute never calls setSend, so the
        // entities returned here carry whatever send value SurveyExecute has by default.
        String[] columns = new String[] {

                "surveyExecuteId",
                "visitId",
                "journeyId",
                "storeId",
                "userId",
                "surveyId",
                "captured",
                "creationDate",
                "surveyedId",
                "average",
                "total",
                "note",
                "video",
                "numberid"

        };

        // Null selection and arguments mean no filter, so the whole table is read.
        Cursor cursor = SQLiteHelper.getDatabase(context).query( "SurveyExecute" , columns, null, null, null, null, "surveyExecuteId");



        // GetListSurveyExecute walks the cursor and also closes it.
        return SurveyExecuteList = GetListSurveyExecute(cursor);

    }


    //Encontrar por ID
    public SurveyExecute getSurveyExecuteByID(final Context context , int surveyExecuteId) throws Exception {

        // This new object is replaced by the helper's result on return, so a missing id yields
        // null rather than an empty entity.
        SurveyExecute surveyExecute = new SurveyExecute();

        String[] columns = new String[] {


                "surveyExecuteId",
                "visitId",
                "journeyId",
                "storeId",
                "userId",
                "surveyId",
                "captured",
                "creationDate",
                "surveyedId",
                "average",
                "total",
                "note",
                "video",
                "numberid"

        };

        String where = "surveyExecuteId =? ";

        String[] whereArgs = { String.valueOf(surveyExecuteId) };

        // Sorted by surveyExecuteId ascending. When several rows share the id,
        // GetItemSurveyExecute keeps the one with the largest surveyExecuteId.
        Cursor cursor = SQLiteHelper.getDatabase(context).query( "SurveyExecute" , columns, where, whereArgs, null, null, "surveyExecuteId");

        // Callers must check for null, because GetItemSurveyExecute returns null when the cursor
        // has no rows.
        return surveyExecute = GetItemSurveyExecute(cursor);

    } //End Encontrar por ID



    //Encontrar todo por ID de visita
    public List<SurveyExecute> getSurveyExecuteByVisitID(final Context context , int visitId) throws Exception {


        String[] columns = new String[] {


                "surveyExecuteId",
                "visitId",
                "journeyId",
                "storeId",
                "userId",
                "surveyId",
                "captured",
                "creationDate",
                "surveyedId",
                "average",
                "total",
                "note",
                "video",
                "numberid"

        };

        // Matches every row of one visit whatever its captured or send state.
        String where = "visitId =? " ;



        String[] whereArgs = { String.valueOf(visitId)};

        // No order is given, so the list follows whatever order SQLite returns.
        Cursor cursor = SQLiteHelper.getDatabase(context).query( "SurveyExecute" , columns, where, whereArgs, null, null, null);



        return GetListSurveyExecute(cursor);

    } //End Encontrar todo por ID de visita


    //Encontrar todo por ID de tienda
    public List<SurveyExecute> getSurveyExecuteByStoreID(final Context context , int storeId) throws Exception {


        String[] columns = new String[] {


                "surveyExecuteId",
                "visitId",
                "journeyId",
                "storeId",
                "userId",
                "surveyId",
                "captured",
                "creationDate",
                "surveyedId",
                "average",
                "total",
                "note",
                "video",
                "numberid"

        };

        // Matches on storeId only, so rows from different visits and journeys of the same store
        // are returned together.
        String where = "storeId =? " ;



        String[] whereArgs = { String.valueOf(storeId)};

        // No order is given here either; callers that need a stable order must sort the result
        // themselves.
        Cursor cursor = SQLiteHelper.getDatabase(context).query( "SurveyExecute" , columns, where, whereArgs, null, null, null);



        return GetListSurveyExecute(cursor);

    } //End Encontrar todo por ID de tienda


    //Encontrar ultimo Id
    public SurveyExecute getSurveyExecuteLastID(final Context context) throws Exception {

        // Returned unchanged when the table is empty, so an empty table gives an entity with
        // default field values instead of null, unlike getSurveyExecuteByID.
        SurveyExecute SurveyEntity = new SurveyExecute();

        String[] columns = new String[] {

                "surveyExecuteId",
                "visitId",
                "journeyId",
                "storeId",
                "userId",
                "surveyId",
                "captured",
                "creationDate",
                "surveyedId",
                "average",
                "total",
                "note",
                "video",
                "numberid"

        };



        // Descending order puts the row with the greatest surveyExecuteId first, and only that
        // first row is read below.
        Cursor cursor = SQLiteHelper.getDatabase(context).query("SurveyExecute" ,
                columns, null, null, null,
                null, "surveyExecuteId DESC"); //Ordenado por id descendente para leer solo el primero (max id)

        // moveToFirst on an empty cursor leaves it after the last row, which the check below
        // detects.
        cursor.moveToFirst();

        // Entered at most once: only the first row is mapped and any other rows are ignored.
        if (cursor.isAfterLast() == false) {

            SurveyEntity = new SurveyExecute();

            SurveyEntity.setId(cursor.getInt(cursor.getColumnIndex("surveyExecuteId")));
            SurveyEntity.setVisitId(cursor.getInt(cursor.getColumnIndex("visitId")));
            SurveyEntity.setJourneyId(cursor.getInt(cursor.getColumnIndex("journeyId")));
            SurveyEntity.setStoreId(cursor.getInt(cursor.getColumnIndex("storeId")));
            SurveyEntity.setUserId(cursor.getInt(cursor.getColumnIndex("userId")));
            SurveyEntity.setSurveyId(cursor.getInt(cursor.getColumnIndex("surveyId")));
            SurveyEntity.setCaptured(cursor.getInt(cursor.getColumnIndex("captured")));
            try {
                // A date that fails to parse is printed and skipped, so the entity keeps its
                // default creationDate while the other fields are still filled.
                SurveyEntity.setCreationDate(Tools.ParserFormatter_DateToSqLite( cursor.getString(cursor.getColumnIndex("creationDate"))));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            SurveyEntity.setSurveyedId(cursor.getInt(cursor.getColumnIndex("surveyedId")));
            SurveyEntity.setAverage(cursor.getFloat(cursor.getColumnIndex("average")));
            SurveyEntity.setTotal(cursor.getInt(cursor.getColumnIndex("total")));
            SurveyEntity.setNote(cursor.getString(cursor.getColumnIndex("note")));
            SurveyEntity.setVideo(cursor.getString(cursor.getColumnIndex("video")));
            SurveyEntity.setNumberId(cursor.getInt(cursor.getColumnIndex("numberid")));

        }//End Cursor


        cursor.close();

        // The cursor is already closed, so the entity holds only copied values.
        return SurveyEntity;

    }//End Encontrar ultimo ID


    //Obtener capturados por encuesta
    public List<SurveyExecute> GetSurveyUserExecute(final Context context , int surveyId) throws Exception {

        String[] columns = new String[] {

                "surveyExecuteId",
                "visitId",
                "journeyId",
                "storeId",
                "userId",
                "surveyId",
                "captured",
                "creationDate",
                "surveyedId",
                "average",
                "total",
                "note",
                "video",
                "numberid"

        };

        // Returns only rows marked captured for one survey, across all visits.
        String where = "captured =? AND surveyId =? " ;

        // The literal "1" binds to the captured placeholder and the survey id to the second, in
        // that order.
        String[] whereArgs = {"1", String.valueOf(surveyId) };


        Cursor cursor = SQLiteHelper.getDatabase(context).query( "SurveyExecute" , columns, where, whereArgs, null, null, null);



        return GetListSurveyExecute(cursor);

    }


    //Obtener capturados por visita y encuesta
    public List<SurveyExecute> GetSurveyUserExecuteVisit(final Context context , int visitId, int surveyId) throws Exception {

        String[] columns = new String[] {

                "surveyExecuteId",
                "visitId",
                "journeyId",
                "storeId",
                "userId",
                "surveyId",
                "captured",
                "creationDate",
                "surveyedId",
                "average",
                "total",
                "note",
                "video",
                "numberid"

        };

        // Narrows GetSurveyUserExecute to a single visit.
        String where = "visitId =? AND captured =? AND surveyId =? " ;

        // Bound in order: visit id, the captured flag "1", then the survey id, matching the three
        // placeholders.
        String[] whereArgs = { String.valueOf(visitId), "1", String.valueOf(surveyId) };


        Cursor cursor = SQLiteHelper.getDatabase(context).query( "SurveyExecute" , columns, where, whereArgs, null, null, null);



        return GetListSurveyExecute(cursor);

    }


    //Entidad item (el ultimo registro del cursor, o null si esta vacio)
    private SurveyExecute GetItemSurveyExecute(Cursor cursor) throws Exception {

        // Stays null when the cursor is empty, which is the null that getSurveyExecuteByID passes
        // back.
        SurveyExecute SurveyEntity = null;

        // Each pass creates a new entity and replaces the last one, so only the final row survives
        // the loop.
        cursor.moveToFirst();
        while (cursor.isAfterLast() == false) {

            SurveyEntity = new SurveyExecute();

            SurveyEntity.setId(cursor.getInt(cursor.getColumnIndex("surveyExecuteId")));
            SurveyEntity.setVisitId(cursor.getInt(cursor.getColumnIndex("visitId")));
            SurveyEntity.setJourneyId(cursor.getInt(cursor.getColumnIndex("journeyId")));
            SurveyEntity.setStoreId(cursor.getInt(cursor.getColumnIndex("storeId")));
            SurveyEntity.setUserId(cursor.getInt(cursor.getColumnIndex("userId")));
            SurveyEntity.setSurveyId(cursor.getInt(cursor.getColumnIndex("surveyId")));
            SurveyEntity.setCaptured(cursor.getInt(cursor.getColumnIndex("captured")));
            try {
                SurveyEntity.setCreationDate(Tools.ParserFormatter_DateToSqLite( cursor.getString(cursor.getColumnIndex("creationDate"))));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            SurveyEntity.setSurveyedId(cursor.getInt(cursor.getColumnIndex("surveyedId")));
            SurveyEntity.setAverage(cursor.getFloat(cursor.getColumnIndex("average")));
            SurveyEntity.setTotal(cursor.getInt(cursor.getColumnIndex("total")));
            SurveyEntity.setNote(cursor.getString(cursor.getColumnIndex("note")));
            SurveyEntity.setVideo(cursor.getString(cursor.getColumnIndex("video")));
            SurveyEntity.setNumberId(cursor.getInt(cursor.getColumnIndex("numberid")));

            cursor.moveToNext();
        }

        // Closes the cursor that its caller opened, so the caller must not use it afterwards.
        cursor.close();

        return SurveyEntity;
    } //End Entidad item


    //Obtener lista
    private List<SurveyExecute> GetListSurveyExecute(Cursor cursor) throws Exception {
        // Starts empty, so a query that matches nothing gives an empty list rather than null.
        List<SurveyExecute> SurveyList = new ArrayList<SurveyExecute>();

        cursor.moveToFirst();
        // Each row becomes a new entity appended in cursor order, so the list keeps the sort order
        // of the query.
        while (cursor.isAfterLast() == false) {

            SurveyExecute SurveyExecuteEntity  = new SurveyExecute();

            SurveyExecuteEntity.setId(cursor.getInt(cursor.getColumnIndex("surveyExecuteId")));
            SurveyExecuteEntity.setVisitId(cursor.getInt(cursor.getColumnIndex("visitId")));
            SurveyExecuteEntity.setJourneyId(cursor.getInt(cursor.getColumnIndex("journeyId")));
            SurveyExecuteEntity.setStoreId(cursor.getInt(cursor.getColumnIndex("storeId")));
            SurveyExecuteEntity.setUserId(cursor.getInt(cursor.getColumnIndex("userId")));
            SurveyExecuteEntity.setSurveyId(cursor.getInt(cursor.getColumnIndex("surveyId")));
            SurveyExecuteEntity.setCaptured(cursor.getInt(cursor.getColumnIndex("captured")));

            try {
                // A row whose date fails to parse is still added to the list, without a
                // creationDate.
                SurveyExecuteEntity.setCreationDate(Tools.ParserFormatter_DateToSqLite( cursor.getString(cursor.getColumnIndex("creationDate"))));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            SurveyExecuteEntity.setSurveyedId(cursor.getInt(cursor.getColumnIndex("surveyedId")));
            SurveyExecuteEntity.setAverage(cursor.getFloat(cursor.getColumnIndex("average")));
            SurveyExecuteEntity.setTotal(cursor.getInt(cursor.getColumnIndex("total")));
            SurveyExecuteEntity.setNote(cursor.getString(cursor.getColumnIndex("note")));
            SurveyExecuteEntity.setVideo(cursor.getString(cursor.getColumnIndex("video")));
            SurveyExecuteEntity.setNumberId(cursor.getInt(cursor.getColumnIndex("numberid")));

            SurveyList.add(SurveyExecuteEntity);
            cursor.moveToNext();
        }

        // Closed here for every caller, so queries that hand their cursor to this helper need no
        // close of their own.
        cursor.close();

        return SurveyList;
    } //End Obtener lista



    //Obtener por visita (capturados) o sin tienda ni visita de la jornada, asignando visita y jornada dadas
    public List<SurveyExecute> GetSyncVisitSE(final Context context , int Visitkey, int Visit_Id, int Journey_Id, int sJourneyID) {

        // The same columns as the other full reads, without "send".
        String[] columns = new String[] {

                "surveyExecuteId",
                "visitId",
                "journeyId",
                "storeId",
                "userId",
                "surveyId",
                "captured",
                "creationDate",
                "surveyedId",
                "average",
                "total",
                "note",
                "video",
                "numberid"

        };



        // Two groups of rows are joined by OR: captured rows of one visit, and rows of a journey
        // that have both storeId and visitId equal to 0.
        String where = "(visitId =? AND captured =? ) OR (journeyId= ? AND storeId= ? AND visitId= ? )" ;


        // Example: Visitkey 12 and sJourneyID 30 give (visitId 12 AND captured 1) OR (journeyId 30
        // AND storeId 0 AND visitId 0). Visit_Id and Journey_Id take no part in the filter.
        String[] whereArgs = { String.valueOf(Visitkey), "1",
                String.valueOf(sJourneyID), "0", "0" };

        Cursor cursor = SQLiteHelper.getDatabase(context).query( "SurveyExecute" , columns, where, whereArgs, null, null, null);


        List<SurveyExecute> SurveyList = new ArrayList<SurveyExecute>();

        cursor.moveToFirst();
        while (cursor.isAfterLast() == false) {

            SurveyExecute surveyExecuteEntity  = new SurveyExecute();

            surveyExecuteEntity.setId(cursor.getInt(cursor.getColumnIndex("surveyExecuteId")));
            // The row's own visitId is not read; every returned entity gets the caller's Visit_Id,
            // so rows from both groups come back under the same visit.
            surveyExecuteEntity.setVisitId(Visit_Id);
            // Likewise the stored journeyId is replaced by Journey_Id, which need not equal the
            // sJourneyID used in the filter.
            surveyExecuteEntity.setJourneyId(Journey_Id);
            surveyExecuteEntity.setStoreId(cursor.getInt(cursor.getColumnIndex("storeId")));
            surveyExecuteEntity.setUserId(cursor.getInt(cursor.getColumnIndex("userId")));
            surveyExecuteEntity.setSurveyId(cursor.getInt(cursor.getColumnIndex("surveyId")));
            surveyExecuteEntity.setCaptured(cursor.getInt(cursor.getColumnIndex("captured")));

            try {
                surveyExecuteEntity.setCreationDate(Tools.ParserFormatter_DateToSqLite( cursor.getString(cursor.getColumnIndex("creationDate"))));
            } catch (ParseException e) {
                e.printStackTrace();
            }

            surveyExecuteEntity.setSurveyedId(cursor.getInt(cursor.getColumnIndex("surveyedId")));
            surveyExecuteEntity.setAverage(cursor.getFloat(cursor.getColumnIndex("average")));
            surveyExecuteEntity.setTotal(cursor.getInt(cursor.getColumnIndex("total")));
            surveyExecuteEntity.setNote(cursor.getString(cursor.getColumnIndex("note")));
            surveyExecuteEntity.setVideo(cursor.getString(cursor.getColumnIndex("video")));
            surveyExecuteEntity.setNumberId(cursor.getInt(cursor.getColumnIndex("numberid")));

            SurveyList.add(surveyExecuteEntity);
            cursor.moveToNext();
        }

        cursor.close();

        return SurveyList;


    }


    /**
     * Counts the captured rows for one visit and one survey. Example: three matching rows give 3,
     * and no match gives 0.
     */
    public int GetCountSurveys(Context context, int visitId, int idSurvey) {
        // Only the id column is read, because the rows are counted and not returned.
        String[] columns = new String[] {

                "surveyExecuteId",

        };

        // The same rows that GetSurveyUserExecuteVisit returns, with the arguments bound in a
        // different order.
        String where = "visitId =? AND surveyId =? AND captured =? " ;

        String[] whereArgs = { String.valueOf(visitId), String.valueOf(idSurvey), "1"};

        Cursor cursor = SQLiteHelper.getDatabase(context).query( "SurveyExecute" , columns, where, whereArgs, null, null, null);

        List<SurveyExecute> SurveyList = new ArrayList<SurveyExecute>();

        // Each row adds one entity to a list whose only use is its size.
        cursor.moveToFirst();
        while (cursor.isAfterLast() == false) {

            SurveyExecute surveyExecuteEntity  = new SurveyExecute();

            surveyExecuteEntity.setId(cursor.getInt(cursor.getColumnIndex("surveyExecuteId")));

            SurveyList.add(surveyExecuteEntity);
            cursor.moveToNext();
        }

        cursor.close();
        // The cursor is closed before returning, so only the count leaves the method.
        return SurveyList.size();
    }


    /**
     * Counts captured rows for one survey across every visit. It gives the same number as the size
     * of GetSurveyUserExecute's list, without mapping the full rows.
     */
    public int GetCountSurveysUser(Context context, int idSurvey) {
        String[] columns = new String[] {

                "surveyExecuteId",

        };

        // Bound in order: survey id, then the captured flag "1".
        String where = "surveyId =? AND captured =? " ;

        String[] whereArgs = { String.valueOf(idSurvey), "1"};

        Cursor cursor = SQLiteHelper.getDatabase(context).query( "SurveyExecute" , columns, where, whereArgs, null, null, null);

        List<SurveyExecute> SurveyList = new ArrayList<SurveyExecute>();

        cursor.moveToFirst();
        while (cursor.isAfterLast() == false) {

            SurveyExecute surveyExecuteEntity  = new SurveyExecute();

            surveyExecuteEntity.setId(cursor.getInt(cursor.getColumnIndex("surveyExecuteId")));

            SurveyList.add(surveyExecuteEntity);
            cursor.moveToNext();
        }

        cursor.close();
        // Returns 0 when no row of that survey is captured.
        return SurveyList.size();
    }


    //Obtener el numberid maximo de la encuesta
    public int getNumberExecute(final Context context , int surveyId) throws Exception {


        // Returned as is when the survey has no rows, so callers receive 0 for a survey never
        // executed.
        int maximoId = 0;

        String[] columns = new String[] {

                "numberid"

        };

        String where = "surveyId =? " ;



        String[] whereArgs = { String.valueOf(surveyId) };

        // Sorting numberid descending with limit "1" returns only the row with the largest value.
        // Example: numberid values 3, 7 and 5 for the survey give 7.
        Cursor cursor = SQLiteHelper.getDatabase(context).query( "SurveyExecute" , columns, where, whereArgs, null, null, "numberid DESC", "1");//Traer solo el ultimo

        cursor.moveToFirst();

        // False when the survey has no rows, which leaves the 0 set above.
        if (cursor.isAfterLast() == false) {

            maximoId = cursor.getInt(cursor.getColumnIndex("numberid"));

        }//End Cursor

        cursor.close();

        // Counts all rows of the survey, captured or not.
        return maximoId ;

    }//End Obtener el numberid maximo de la encuesta


    //Encontrar todo por ID de jornada
    public List<SurveyExecute> getAllByJourneyID(final Context context , int journeyId) throws Exception {


        String[] columns = new String[] {


                "surveyExecuteId",
                "visitId",
                "journeyId",
                "storeId",
                "userId",
                "surveyId",
                "captured",
                "creationDate",
                "surveyedId",
                "average",
                "total",
                "note",
                "video",
                "numberid"

        };

        // Matches every row of one journey whatever its store, visit or captured state.
        String where = "journeyId =? " ;



        String[] whereArgs = { String.valueOf(journeyId)};

        // Ordered by surveyExecuteId ascending, so rows come back in the order they were inserted
        // when ids are assigned in increasing order.
        Cursor cursor = SQLiteHelper.getDatabase(context).query( "SurveyExecute" , columns, where, whereArgs, null, null, "surveyExecuteId");



        return GetListSurveyExecute(cursor);

    } //End Encontrar todo por ID de jornada


    //Obtener capturados no enviados sin tienda de la jornada
    public List<SurveyExecute> getSendPrevious(final Context context , int jorneyID, int JourIDSinHora) throws Exception {


        String[] columns = new String[] {


                "surveyExecuteId",
                "visitId",
                "journeyId",
                "storeId",
                "userId",
                "surveyId",
                "captured",
                "creationDate",
                "surveyedId",
                "average",
                "total",
                "note",
                "video",
                "numberid"

        };

        // Selects rows that are captured, have send equal to 0, have storeId 0 and belong to the
        // given journey.
        String where = "captured =?  AND send =? AND  storeId =? and journeyId =? ";


        // The journey filter uses JourIDSinHora; jorneyID is used only as the value written into
        // the returned entities.
        String[] whereArgs = { String.valueOf(1), String.valueOf(0), String.valueOf(0), String.valueOf(JourIDSinHora)};


        Cursor cursor = SQLiteHelper.getDatabase(context).query( "SurveyExecute" , columns, where, whereArgs,
                null, null, "surveyExecuteId");


        List<SurveyExecute> SurveyList = new ArrayList<SurveyExecute>();

        cursor.moveToFirst();
        while (cursor.isAfterLast() == false) {

            SurveyExecute surveyExecuteEntity  = new SurveyExecute();

            // visitId is neither read nor set here, so the returned entities keep SurveyExecute's
            // default visitId.
            surveyExecuteEntity.setId(cursor.getInt(cursor.getColumnIndex("surveyExecuteId")));

            // The stored journeyId is replaced by the caller's jorneyID, which need not equal the
            // JourIDSinHora used in the filter.
            surveyExecuteEntity.setJourneyId(jorneyID);
            surveyExecuteEntity.setStoreId(cursor.getInt(cursor.getColumnIndex("storeId")));
            surveyExecuteEntity.setUserId(cursor.getInt(cursor.getColumnIndex("userId")));
            surveyExecuteEntity.setSurveyId(cursor.getInt(cursor.getColumnIndex("surveyId")));
            surveyExecuteEntity.setCaptured(cursor.getInt(cursor.getColumnIndex("captured")));

            try {
                surveyExecuteEntity.setCreationDate(Tools.ParserFormatter_DateToSqLite( cursor.getString(cursor.getColumnIndex("creationDate"))));
            } catch (ParseException e) {
                e.printStackTrace();
            }

            surveyExecuteEntity.setSurveyedId(cursor.getInt(cursor.getColumnIndex("surveyedId")));
            surveyExecuteEntity.setAverage(cursor.getFloat(cursor.getColumnIndex("average")));
            surveyExecuteEntity.setTotal(cursor.getInt(cursor.getColumnIndex("total")));
            surveyExecuteEntity.setNote(cursor.getString(cursor.getColumnIndex("note")));
            surveyExecuteEntity.setVideo(cursor.getString(cursor.getColumnIndex("video")));
            surveyExecuteEntity.setNumberId(cursor.getInt(cursor.getColumnIndex("numberid")));

            SurveyList.add(surveyExecuteEntity);
            cursor.moveToNext();
        }

        cursor.close();

        return SurveyList;

    }


    //Eliminar surveyexecute
    public int deleteAll(final Context context, int surveyExecuteIdr) {

        // The context argument is not used; the database comes from the static mContext, so
        // getInstance or one of the write methods must have run first. Returns the number of rows
        // removed for that single id.
        return SQLiteHelper.getDatabase(mContext).delete("SurveyExecute", "surveyExecuteId =? ", new String[] { String.valueOf(surveyExecuteIdr) });

    } //End Eliminar por ID


}
