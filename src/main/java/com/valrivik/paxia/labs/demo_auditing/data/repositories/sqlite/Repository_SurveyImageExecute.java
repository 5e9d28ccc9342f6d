package com.valrivik.paxia.labs.demo_auditing.data.repositories.sqlite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.valrivik.paxia.labs.demo_auditing.Resources.Tools;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.SurveyImageExecute;
import com.valrivik.paxia.labs.demo_auditing.data.repositories.SQLiteHelper;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

/**
 * Repository for the SurveyImageExecute table; the image blob is stored in the "signature" column
 * and the survey execute id in "answerExecuteId".
 */
public class Repository_SurveyImageExecute {
    // Static - only the first time a section is initialized, memory is allocated by the runtime for the local class.
    //Self-reference object, Repository_SurveyImageExecute
    private static Repository_SurveyImageExecute mSelfInstance;
    //Local context object
    private static Context mContext;

    /**
     * Return a single distributed reference of the Repository_SurveyImageExecute object.
     * initialize is from the section that requires it.
     *
     * @param context
     * @return
     */
    public static Repository_SurveyImageExecute getInstance(Context context) {
        // Lazy singleton without synchronization: two threads arriving together can each create an
        // instance, and the last assignment wins.
        if (mSelfInstance == null) {
            //Create a instance of Repository_SurveyImageExecute class and assign
            mSelfInstance = new Repository_SurveyImageExecute();
            // The context is kept only from the first call; later calls to getInstance do not
            // replace it, though insert and insertAll do.
            mContext = context;
        }
        return mSelfInstance;
    }

    /**
     * Insert a single register to Survey image execute
     *
     * @param entity
     * @return int
     */
    public int insert(Context context, SurveyImageExecute entity) {
        //Update the current reference of the mContext field
        this.mContext = context;

        // Create object to store the query string.
        ContentValues cValues = new ContentValues();


        // The entity id is written too, so the row id comes from the entity rather than being left
        // for SQLite to assign.
        cValues.put("id", entity.getId());
        cValues.put("answerExecuteId", entity.getSurveyExecuteId());
        cValues.put("signature", entity.getImage());
        // The date is stored in the form that the readers parse, and a null date leaves the column
        // empty.
        try { cValues.put("creationDate", Tools.ParserFormatter_DateToString(entity.getCreationDate())); } catch (ParseException e) { e.printStackTrace(); }


        // insert row into SQLite
        int id = (int) SQLiteHelper.getDatabase(mContext).insert("SurveyImageExecute", null, cValues);

        //Assign the id to entity
        entity.setId(id);
        // SQLiteDatabase.insert returns -1 on failure, so -1 is returned here and is also written
        // into the entity id.
        return id;

    }


    /**
     * Insert all records from entity list
     *
     * @param context
     * @param entityList
     * @return boolean
     */
    public boolean insertAll(Context context, List<SurveyImageExecute> entityList) {

        //Update the current reference of the mContext field
        this.mContext = context;

        //Loop the list
        for (SurveyImageExecute item : entityList) {
            // Create object to store the query string.
            ContentValues cValues = new ContentValues();

            //Assign field with asigned values
            cValues.put("id", item.getId());
            cValues.put("answerExecuteId", item.getSurveyExecuteId());
            cValues.put("signature", item.getImage());
            try { cValues.put("creationDate", Tools.ParserFormatter_DateToString(item.getCreationDate())); } catch (ParseException e) { e.printStackTrace(); }


            // insert row into SQLite and assign the id to the item
            item.setId((int) SQLiteHelper.getDatabase(mContext).insert("SurveyImageExecute", null, cValues));
        }//--for
        // Always returns true; a failed insert shows up only as -1 in that item's id.
        return true;
    }

    /**
     * Modifies an existing record.
     * Modificar un registro existente.
     *
     * @param entity Entity of new registration to be modified
     * @param context Activity context
     * @return number of rows updated
     */
    public long update(Context context, SurveyImageExecute entity) {
        // Unlike insert, this uses the context argument and leaves the stored mContext unchanged.
        ContentValues cValues = new ContentValues();



        cValues.put("id", entity.getId());
        cValues.put("answerExecuteId", entity.getSurveyExecuteId());
        cValues.put("signature", entity.getImage());
        try { cValues.put("creationDate", Tools.ParserFormatter_DateToString(entity.getCreationDate())); } catch (ParseException e) { e.printStackTrace(); }


        // Rows are matched on the entity's current id, and the same id is also written back into
        // the row.
        return SQLiteHelper.getDatabase(context).update("SurveyImageExecute", cValues, "id =? ",
                new String[]{String.valueOf(entity.getId())});
    }


    /**
     * Delete a single record by its id from SurveyImageExecute table.
     *
     * @param context Activity context
     * @param entity
     * @return int
     */
    public int delete(Context context, SurveyImageExecute entity) {

        // Returns the number of rows removed, 0 if no row has that id.
        return SQLiteHelper.getDatabase(context).delete("SurveyImageExecute", "id =? ",
                new String[]{String.valueOf(entity.getId())});
    }

    /**
     * Delete the records of the given execute from SurveyImageExecute table.
     *
     * @param context Activity context
     * @param exhibitionExecuteId execute id of the records to remove
     * @return number of rows deleted
     */
    public int deleteByExhibitionExecuteID(Context context, int exhibitionExecuteId) {

        // Removes every image row whose answerExecuteId matches the given value.
        return SQLiteHelper.getDatabase(context).delete("SurveyImageExecute",
                "answerExecuteId =? ",
                new String[]{String.valueOf(exhibitionExecuteId)});
    }

    /**
     * Get all record into SurveyImageExecute table.
     * Obtiene todos los registros de SurveyImageExecute.
     *
     * @param context Activity context
     * @return List<SurveyImageExecute>answer list
     */
    public List<SurveyImageExecute> getAllSurveyImageExecute(Context context) {
        // An empty table gives an empty list, never null.
        List<SurveyImageExecute> list = new ArrayList<>();
        String[] columns = {

                "id",
                "answerExecuteId",
                "signature",
                "creationDate"


        };
        // Controls what tuples are shown
        Cursor c = SQLiteHelper.getDatabase(context).query("SurveyImageExecute", columns,
                null, null, null, null, "id");
        //Define the pointer at the beginning of the table
        c.moveToFirst();
        // Records the table until the last
        while (!c.isAfterLast()) {
            // Add record to the list
            SurveyImageExecute entity = new SurveyImageExecute();

            // getColumnIndex returns -1 for a column missing from the projection, which makes the
            // getter throw.
            entity.setId(c.getInt(c.getColumnIndex("id")));
            entity.setSurveyExecuteId(c.getInt(c.getColumnIndex("answerExecuteId")));
            entity.setImage(c.getBlob(c.getColumnIndex("signature")));

            try {
                // A date that cannot be parsed leaves creationDate unset and the row is still
                // added to the list.
                entity.setCreationDate(Tools.ParserFormatter_DateToSqLite(c.getString(c.getColumnIndex("creationDate"))));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            list.add(entity);
            //Move to the next pointer c.
            c.moveToNext();
        }
        // The cursor is closed only after the loop ends; an exception in the loop leaves it open.
        c.close();
        //Returns a list with the elements obtained
        return list;
    }

    /**
     * Get the records of the given execute from SurveyImageExecute table.
     *
     * @param context Activity context
     * @param surveyExecuteId execute id to find
     * @return List<SurveyImageExecute> list entity
     */
    public List<SurveyImageExecute> getAnswerImageExecuteByID(Context context, int surveyExecuteId) {
        // Rows come back in whatever order SQLite returns them, because no ORDER BY is given.
        List<SurveyImageExecute> list = new ArrayList<>();
        String[] columns = {

                "id",
                "answerExecuteId",
                "signature",
                "creationDate"


        };

        //Query parameter values
        String[] args = {String.valueOf(surveyExecuteId)};

        // Controls what tuples are shown
        Cursor c = SQLiteHelper.getDatabase(context).query("SurveyImageExecute", columns,
                "answerExecuteId =? ", args, null, null, null);
        c.moveToFirst();
        // Records the table until the last
        while (!c.isAfterLast()) {
            // Add record to the list
            SurveyImageExecute entity = new SurveyImageExecute();

            entity.setId(c.getInt(c.getColumnIndex("id")));
            entity.setSurveyExecuteId(c.getInt(c.getColumnIndex("answerExecuteId")));
            entity.setImage(c.getBlob(c.getColumnIndex("signature")));

            try {
                // Parse failures are only printed, and the entity keeps its default creation date.
                entity.setCreationDate(Tools.ParserFormatter_DateToSqLite(c.getString(c.getColumnIndex("creationDate"))));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            list.add(entity);
            //Move to the next pointer c.
            c.moveToNext();
        }
        c.close();
        //Returns a list with the elements obtained
        return list;
    }


    /**
     * Delete the records of the given execute from SurveyImageExecute table,
     * using the stored context.
     *
     * @param  surveyExecuteId execute id of the records to remove
     * @param  context Activity context
     * @return  int value of rows deleted.
     */
    public int delete(Context context, int surveyExecuteId) {

        // Uses the stored mContext and not the context argument, so it depends on an earlier
        // getInstance or insert call.
        return SQLiteHelper.getDatabase(mContext).delete("SurveyImageExecute", "answerExecuteId =? ",
                new String[]{String.valueOf(surveyExecuteId)});
    }
}
