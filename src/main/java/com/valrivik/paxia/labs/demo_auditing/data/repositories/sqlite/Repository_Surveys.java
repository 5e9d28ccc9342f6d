/*
 * Reads and writes rows of the SQLite table "Surveys" through the database handle from
 * SQLiteHelper, mapping each row to a Survey entity. Writes go through insert or insertAll, which
 * ask Facade_Survey for a record with the same id and then either call update or build a full
 * ContentValues row for a plain insert. Reads run a query and hand the cursor to one of two
 * parsers, which build either the last matching Survey or a list of all rows, then close the
 * cursor. The one shared instance and the static mContext are set by getInstance, and mContext is
 * overwritten by insert, insertAll and update.
 */
package com.valrivik.paxia.labs.demo_auditing.data.repositories.sqlite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.Survey;
import com.valrivik.paxia.labs.demo_auditing.data.repositories.SQLiteHelper;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_Survey;

import java.util.ArrayList;
import java.util.List;

public class Repository_Surveys {
    private static Repository_Surveys mSelfInstance;
    /**
     * Static, so it is shared by every caller; insert, insertAll and update replace it with their
     * own argument before use, while delete and the query methods use their context parameter
     * directly.
     */
    private static Context mContext;

    // --------------------------------------------
    // ------------- Singleton Instance -----------
    // --------------------------------------------
    public static Repository_Surveys getInstance(Context context) {
        // The instance is created, and the context stored, only on the first call; later calls
        // return the same object and ignore their context argument.
        if (mSelfInstance == null) {
            mSelfInstance = new Repository_Surveys();
            mContext = context;
        }
        return mSelfInstance;
    }

    // --------------------------------------------
    // ------------ Method Insert Data ------------
    // --------------------------------------------
    public int insert(Context context, Survey survey) {
        mContext = context;
        long _idKey = 0L;
        try {
            // If the facade lookup returns a record for this id, the row is updated instead of
            // inserted, so a second insert with the same id changes the existing row rather than
            // adding another.
            Survey _Survey = Facade_Survey.GetByID(mContext, survey.getId());

            if (_Survey != null) {
                _idKey = update(mContext, survey);
            } else {

                ContentValues values = new ContentValues();
                values.put("id", survey.getId());
                values.put("name", survey.getName());
                values.put("description", survey.getDescription());
                values.put("enabled", survey.getEnabled());
                values.put("surveyType", survey.getSurveyType());
                values.put("surveyNote", survey.getNotes());
                values.put("signature", survey.getSignature());
                values.put("video", survey.getVideo());

                // SQLiteDatabase.insert returns the new row id, or -1 when the insert fails
                // without throwing.
                _idKey = SQLiteHelper.getDatabase(mContext).insert("Surveys", null, values);
            }
        } catch (Exception e) {
            // There was an error
            e.printStackTrace();
        }
        // The result means different things per path: a row id from the insert path, or the count
        // of changed rows from the update path; it stays 0 when an exception is caught, and the
        // long is narrowed to int.
        return (int) _idKey;
    }

    /**
     * Applies the same update-or-insert choice as insert to each item in order; a failure on one
     * item is printed and the loop goes on, only the last item's result is returned, and an empty
     * list returns 0.
     */
    public int insertAll(Context context, List<Survey> itemsSurveys) {
        mContext = context;
        long _idKey = 0L;
        for (Survey item : itemsSurveys) {
            try {
                Survey _Survey = Facade_Survey.GetByID(mContext, item.getId());
                if (_Survey != null) {
                    _idKey = update(mContext, item);
                } else {

                    ContentValues values = new ContentValues();
                    values.put("id", item.getId());
                    values.put("name", item.getName());
                    values.put("description", item.getDescription());
                    values.put("enabled", item.getEnabled());
                    values.put("surveyType", item.getSurveyType());
                    values.put("surveyNote", item.getNotes());
                    values.put("signature", item.getSignature());
                    values.put("video", item.getVideo());

                    _idKey = SQLiteHelper.getDatabase(mContext).insert("Surveys", null, values);
                }
            } catch (Exception e) {
                // There was an error
                e.printStackTrace();
            }
        }
        return (int) _idKey;
    }


    // --------------------------------------------
    // ------------ Method Update Data ------------
    // --------------------------------------------
    public long update(Context context, Survey survey) {
        mContext = context;

        ContentValues values = new ContentValues();
        // String.valueOf returns a string for any argument, "null" for a null reference, so each
        // of these checks passes and every column, id included, is put into the update.
        if (String.valueOf(survey.getId()) != null) {
            values.put("id", survey.getId());
        }
        if (String.valueOf(survey.getName()) != null) {
            values.put("name", survey.getName());
        }
        if (String.valueOf(survey.getDescription()) != null) {
            values.put("description", survey.getDescription());
        }
        if (String.valueOf(survey.getEnabled()) != null) {
            values.put("enabled", survey.getEnabled());
        }
        if (String.valueOf(survey.getSurveyType()) != null) {
            values.put("surveyType", survey.getSurveyType());
        }
        if (String.valueOf(survey.getNotes()) != null) {
            values.put("surveyNote", survey.getNotes());
        }
        if (String.valueOf(survey.getSignature()) != null) {
            values.put("signature", survey.getSignature());
        }
        if (String.valueOf(survey.getVideo()) != null) {
            values.put("video", survey.getVideo());
        }

        // The row is matched on the survey's id bound as a string argument; the return is the
        // number of rows changed, 0 when no row has that id.
        return SQLiteHelper.getDatabase(mContext).update("Surveys", values, "id =? ",
                new String[]{String.valueOf(survey.getId())});
    }


    // --------------------------------------------
    // ------------ Method Delete Data ------------
    // --------------------------------------------
    public int delete(Context context, Survey surveys) {
        // Only the id of the given survey is used; returns the number of rows deleted, 0 when none
        // match.
        return SQLiteHelper.getDatabase(context).delete("Surveys", "id =? ",
                new String[]{String.valueOf(surveys.getId())});
    }


    // --------------------------------------------
    // ------------- Method get by ALL ------------
    // --------------------------------------------
    public List<Survey> getAllSurveys(Context context) throws Exception {
        Cursor crs = null;

        List<Survey> itemsSurveys = new ArrayList<Survey>();
        String[] listColumns = new String[]{"id", "name", "description", "enabled", "surveyType", "surveyNote", "signature", "video"};
        // All rows, unfiltered, ordered by id ascending.
        crs = SQLiteHelper.getDatabase(context).query("Surveys", listColumns, null, null,
                null, null, "id");
        itemsSurveys = GetListSurveys(crs);


        return itemsSurveys;
    }

    // -----------------------------------------------
    // ------------- Method get by (ID) ------------
    // -----------------------------------------------
    public Survey getSurveysByID(Context context, int id) throws Exception {
        Survey item = null;
        Cursor crs = null;
        String[] listColumns = new String[]{"id", "name", "description", "enabled", "surveyType", "surveyNote", "signature", "video"};
        String[] listFilters = new String[]{String.valueOf(id)};
        // No ordering is given; if several rows share the id, GetItemSurveys keeps whichever the
        // cursor yields last.
        crs = SQLiteHelper.getDatabase(context).query("Surveys", listColumns, "id =? ", listFilters,
                null, null, null);
        item = GetItemSurveys(crs);

        return item;
    }


    // ------------------------------------------
    // ------- Method Parser Cursor+Entity ------
    // ------------------------------------------
    private Survey GetItemSurveys(Cursor crs) throws Exception {

        // Every row is read but item is replaced each time, so the result is the last row, or null
        // when the cursor is empty; the cursor is closed here, so callers must not use it
        // afterwards.
        Survey item = null;

        crs.moveToFirst();
        while (!crs.isAfterLast()) {

            item = new Survey();

            item.setId(crs.getInt(crs.getColumnIndex("id")));
            item.setName(crs.getString(crs.getColumnIndex("name")));
            item.setDescription(crs.getString(crs.getColumnIndex("description")));
            item.setEnabled(crs.getInt(crs.getColumnIndex("enabled")));
            item.setSurveyType(crs.getInt(crs.getColumnIndex("surveyType")));
            item.setNotes(crs.getInt(crs.getColumnIndex("surveyNote")));
            item.setSignature(crs.getInt(crs.getColumnIndex("signature")));
            item.setVideo(crs.getInt(crs.getColumnIndex("video")));

            crs.moveToNext();
        }
        crs.close();
        return item;
    }

    /**
     * Builds one Survey per row in cursor order and closes the cursor; an empty cursor gives an
     * empty list, never null.
     */
    private List<Survey> GetListSurveys(Cursor crs) throws Exception {

        List<Survey> items = new ArrayList<Survey>();

        crs.moveToFirst();
        while (!crs.isAfterLast()) {

            Survey item = new Survey();

            item.setId(crs.getInt(crs.getColumnIndex("id")));
            item.setName(crs.getString(crs.getColumnIndex("name")));
            item.setDescription(crs.getString(crs.getColumnIndex("description")));
            item.setEnabled(crs.getInt(crs.getColumnIndex("enabled")));
            item.setSurveyType(crs.getInt(crs.getColumnIndex("surveyType")));
            item.setNotes(crs.getInt(crs.getColumnIndex("surveyNote")));
            item.setSignature(crs.getInt(crs.getColumnIndex("signature")));
            item.setVideo(crs.getInt(crs.getColumnIndex("video")));

            items.add(item);
            crs.moveToNext();
        }
        crs.close();
        return items;
    }

    // ----------------------------------------------
    // ---------- Method get active by ID ----------
    // ----------------------------------------------
    public Survey GetByIDActive(Context context, int id) throws Exception {
        Survey item = null;
        Cursor crs = null;
        String[] listColumns = new String[]{"id", "name", "description", "enabled", "surveyType", "surveyNote", "signature", "video"};
        // The enabled filter is bound as the string "1", so a row is returned only when it has
        // this id and enabled equals 1; otherwise the result is null.
        String[] listFilters = new String[]{String.valueOf(id), "1"};
        crs = SQLiteHelper.getDatabase(context).query("Surveys", listColumns, "id =? AND enabled =? ", listFilters,
                null, null, null);
        item = GetItemSurveys(crs);

        return item;
    }

}
