/*
 * Stores and reads survey answer options in the SQLite table Options, using the database handle
 * from SQLiteHelper. A single shared instance is handed out by getInstance, and each write method
 * first replaces the static context with the one passed in. insert and insertAll perform an
 * upsert: they look the option up by its optionId with getOptionsByID, then call update when a row
 * exists, or insert a new row carrying the caller's id when it does not. Every read builds a
 * cursor over the same ten columns and hands it to GetItemOptions or GetListOptions, which map
 * each row to an Option and close the cursor.
 */
package com.valrivik.paxia.labs.demo_auditing.data.repositories.sqlite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.Option;
import com.valrivik.paxia.labs.demo_auditing.data.repositories.SQLiteHelper;

import java.util.ArrayList;
import java.util.List;

public class Repository_Options {
    /**
     * Shared by all callers through the single instance. getInstance sets it only on the first
     * call, and insert, insertAll and update overwrite it on every call. delete and the queries
     * never read it, because they use the context argument directly.
     */
    private static Context mContext;
    private static Repository_Options mSelfInstance;

    /**
     * Only the first call creates the instance and records its context; later calls return that
     * same instance and ignore their argument.
     */
    public static Repository_Options getInstance(Context context) {
        if(mSelfInstance==null) {
            mSelfInstance = new Repository_Options();
            mContext = context;
        }
        return mSelfInstance;
    }

    // insert a single option, or update it if it already exists
    public  int insert(Context context, Option option){
        mContext=context;
        int newId = 0;
        Option existing=null;
        try {
            // The lookup uses the option's own id; a null result means no row has that optionId
            // yet, which selects the insert branch.
            existing = getOptionsByID(mContext, option.getId());

            if(existing!=null){
                // On this path the returned value is the number of rows updated (normally 1), not
                // a row id, so it is not written back through setId below.
                newId = (int) update(mContext, option);
            }else {
                ContentValues values = new ContentValues();
                // The caller's id is stored explicitly in optionId, so the row keeps the id chosen
                // outside this class rather than one generated here.
                values.put("optionId", option.getId());
                values.put("questionId", option.getQuestionId());
                values.put("surveyId", option.getSurveyId());
                values.put("name", option.getName());
                values.put("imageUrl", option.getImage());
                values.put("enabled",option.getEnabled());
                values.put("correct", option.getCorrect());
                values.put("questionDiscard", option.getDiscard());
                values.put("description",option.getDescription());
                values.put("value",option.getLevel());
                // SQLiteDatabase.insert returns the new row id, or -1 when the insert fails, and
                // that value is written back into the option below.
                newId = (int) SQLiteHelper.getDatabase(mContext).insert("Options", null, values);
            }
        } catch (Exception e) {
            // Any failure is printed and swallowed, so newId stays 0 and, unless the
            // option was found already stored, its id is overwritten with 0.
            e.printStackTrace();
        }
        // The option's id is replaced unless the row already existed and was updated.
        if(existing==null) {
            option.setId(newId);
        }
        // The result is a row id on the insert path and an updated-row count on the update path,
        // so the number alone does not tell callers which path ran.
        return newId;
    }

    // insert a list of options, updating the ones that already exist
    public  int insertAll(Context context, List<Option> options){
        // Runs the same upsert as insert for each option, but it never calls setId, so new options
        // keep the id they arrived with.
        mContext=context;
        int result = 0;

        for (Option option : options) {
            // An exception for one option is printed and the loop moves on, so the options after
            // it are still written.
            try {
                Option existing=null;
                int newId=0;

                    existing = getOptionsByID(mContext, option.getId());

                if(existing!=null){
                    newId = (int) update(mContext, option);
                }else {
                    ContentValues values = new ContentValues();
                    values.put("optionId", option.getId());
                    values.put("questionId", option.getQuestionId());
                    values.put("surveyId", option.getSurveyId());
                    values.put("name", option.getName());
                    values.put("imageUrl", option.getImage());
                    values.put("enabled",option.getEnabled());
                    values.put("correct", option.getCorrect());
                    values.put("questionDiscard", option.getDiscard());
                    values.put("description",option.getDescription());
                    values.put("value",option.getLevel());
                    newId = (int) SQLiteHelper.getDatabase(mContext).insert("Options", null, values);
                }
                // Only the last option's outcome is kept. For example, a new option inserted as
                // row 7 followed by an existing one updated (count 1) returns 1. An empty list
                // returns 0, and a failing last option leaves the previous value.
                result = newId;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    //update an option.
    public long update(Context context, Option option) {
        // Writes every field of the option into the row whose optionId equals option.getId(),
        // including optionId itself with that same value.
        mContext=context;
        ContentValues cv = new ContentValues();

        if (String.valueOf(option.getId()) != null) {
            cv.put("optionId", option.getId());
        }
        if (String.valueOf(option.getQuestionId()) != null) {
            cv.put("questionId", option.getQuestionId());
        }
        if (String.valueOf(option.getSurveyId()) != null) {
            cv.put("surveyId", option.getSurveyId());
        }
        if (String.valueOf(option.getName()) != null) {
            cv.put("name", option.getName());
        }
        if (String.valueOf(option.getImage()) != null) {
            cv.put("imageUrl", option.getImage());
        }
        if (String.valueOf(option.getEnabled()) != null) {
            cv.put("enabled",option.getEnabled());
        }
        if (String.valueOf(option.getCorrect()) != null) {
            cv.put("correct", option.getCorrect());
        }
        if (String.valueOf(option.getDiscard()) != null) {
            cv.put("questionDiscard", option.getDiscard());
        }
        if (String.valueOf(option.getDescription()) != null) {
            cv.put("description", option.getDescription());
        }
        if (String.valueOf(option.getLevel()) != null) {
            cv.put("value", option.getLevel());
        }

            // Returns the number of rows changed, which is 0 when no row has that optionId.
            return SQLiteHelper.getDatabase(mContext).update("Options", cv, "optionId =? ", new String[]{String.valueOf(option.getId())});

    }

    //Delete an option
    public int delete(Context context, Option option){
        // Removes the rows matching the option's id and returns how many were deleted; it uses the
        // passed context and leaves the stored context untouched.
        return SQLiteHelper.getDatabase(context).delete("Options","optionId =? ", new String[]{String.valueOf(option.getId())});
    }

    //Get all options
    public List<Option> getAllOptions(Context context)throws Exception {
        List<Option> options = new ArrayList<>();
        String[] cols = {"optionId", "questionId", "surveyId", "name", "imageUrl", "enabled", "correct",
                "questionDiscard", "description", "value"};
        // Rows are ordered by optionId; an empty table yields an empty list, not null.
        Cursor c = SQLiteHelper.getDatabase(context).query("Options",cols,null,null,null,null,"optionId");
        options = GetListOptions(c);

        return options;
    }

    //Get option by id
    public Option getOptionsByID(Context context, int id)throws Exception {
        Option option = null;
        String[] cols = {"optionId", "questionId", "surveyId", "name", "imageUrl", "enabled", "correct",
                "questionDiscard", "description", "value"};
        String[] conditionArgs = {String.valueOf(id)};

        // Filters on optionId, so the helper returns that row's Option, or null when nothing
        // matches; insert and insertAll rely on that null to choose between inserting and
        // updating.
        Cursor c = SQLiteHelper.getDatabase(context).query("Options",cols,"optionId =? ",conditionArgs,null,null,"optionId");
        option = GetItemOptions(c);

        return option;
    }

    //Get options by question id
    public List<Option> getOptionsByQuestionID(Context context, int id)throws Exception {
        List<Option> options = new ArrayList<>();
        String[] cols = {"optionId", "questionId", "surveyId", "name", "imageUrl", "enabled", "correct",
                "questionDiscard", "description", "value"};
        String[] conditionArgs = {String.valueOf(id)};

        // No order is given, so rows come back in whatever order SQLite returns them.
        Cursor c = SQLiteHelper.getDatabase(context).query("Options",cols,"questionId =? ",conditionArgs,null,null,null);
        options = GetListOptions(c);
        return options;
    }

    //Get the enabled option with the highest value for a question
    public Option getOptionsMaxByQuestionID(Context context, int id)throws Exception {
        Option option = null;
        String[] cols = {"optionId", "questionId", "surveyId", "name", "imageUrl", "enabled", "correct",
                "questionDiscard", "description", "value"};
        String[] conditionArgs = {String.valueOf(id),"1"};

        // Only rows with enabled = 1 are considered. Sorting by value descending with a limit of 1
        // keeps the highest value, and among equal values the winning row is not fixed. The result
        // is null when the question has no enabled option.
        Cursor c = SQLiteHelper.getDatabase(context).query("Options",cols,"questionId =? AND enabled =? ",conditionArgs,null,null,"value DESC ","1");
        option = GetItemOptions(c);
        return option;
    }

    //Get options by survey id
    public List<Option> getOptionsBySurveyID(Context context, int id)throws Exception {
        List<Option> options = new ArrayList<>();
        String[] cols = {"optionId", "questionId", "surveyId", "name", "imageUrl", "enabled", "correct",
                "questionDiscard", "description", "value"};
        String[] conditionArgs = {String.valueOf(id)};

        Cursor c = SQLiteHelper.getDatabase(context).query("Options",cols,"surveyId =? ",conditionArgs,null,null,null);
        options = GetListOptions(c);
        return options;
    }

    private Option GetItemOptions(Cursor c) throws  Exception{
        //Reads the rows of the cursor, keeping the last one; null when there are none
        Option option= null;
        // On an empty cursor moveToFirst fails and isAfterLast is already true, so the loop body
        // never runs.
        c.moveToFirst();
        while( ! c.isAfterLast()){

            option= new Option();
            option.setId(c.getInt(c.getColumnIndex("optionId")));
            option.setQuestionId(c.getInt(c.getColumnIndex("questionId")));
            option.setSurveyId(c.getInt(c.getColumnIndex("surveyId")));
            option.setName(c.getString(c.getColumnIndex("name")));
            // The imageUrl column is read as a blob and set as the option's image.
            option.setImage(c.getBlob(c.getColumnIndex("imageUrl")));
            option.setEnabled(c.getInt(c.getColumnIndex("enabled")));
            option.setCorrect(c.getInt(c.getColumnIndex("correct")));
            option.setDiscard(c.getInt(c.getColumnIndex("questionDiscard")));
            option.setDescription(c.getString(c.getColumnIndex("description")));
            option.setLevel(c.getInt(c.getColumnIndex("value")));
            c.moveToNext();

        }
        // The cursor is closed here, so callers must not use it after handing it over.
        c.close();
        return option;
    }

    /**
     * Maps every row, in cursor order, to a new Option. An empty cursor gives an empty list, and
     * the cursor is closed before the method returns.
     */
    private List<Option> GetListOptions(Cursor c) throws  Exception{
        List<Option> options= new ArrayList<>();
        Option option;
        //Loop through all rows returned of this query and building a list of options
        c.moveToFirst();
        while( ! c.isAfterLast()){

            option= new Option();
            option.setId(c.getInt(c.getColumnIndex("optionId")));
            option.setQuestionId(c.getInt(c.getColumnIndex("questionId")));
            option.setSurveyId(c.getInt(c.getColumnIndex("surveyId")));
            option.setName(c.getString(c.getColumnIndex("name")));
            option.setImage(c.getBlob(c.getColumnIndex("imageUrl")));
            option.setEnabled(c.getInt(c.getColumnIndex("enabled")));
            option.setCorrect(c.getInt(c.getColumnIndex("correct")));
            option.setDiscard(c.getInt(c.getColumnIndex("questionDiscard")));
            option.setDescription(c.getString(c.getColumnIndex("description")));
            option.setLevel(c.getInt(c.getColumnIndex("value")));
            options.add(option);
            c.moveToNext();
        }
        c.close();
        return options;
    }
}
