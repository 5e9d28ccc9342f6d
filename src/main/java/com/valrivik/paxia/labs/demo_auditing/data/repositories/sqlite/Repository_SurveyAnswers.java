/*
 * Stores survey answers in the SurveyAnswers table, keeping each entity's id in the
 * surveyExecuteId column and reading it back into the id on the way out. Single and bulk inserts
 * build the same eight columns. Update, the deletes and every filtered query select rows by
 * surveyExecuteId, some together with questionId, surveyId and optionId. Queries hand their cursor
 * to GetListSurveyAnswers, which builds the list and closes the cursor. mContext is set by the
 * first getInstance and replaced by insert, insertAll and update, and deleteAll runs against it
 * rather than its argument.
 */
package com.valrivik.paxia.labs.demo_auditing.data.repositories.sqlite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.SurveyAnswer;
import com.valrivik.paxia.labs.demo_auditing.data.repositories.SQLiteHelper;

import java.util.ArrayList;
import java.util.List;

public class Repository_SurveyAnswers {

    private static Context mContext;
    private static Repository_SurveyAnswers mSelfInstance;

    /**
     * Creates the shared instance once; the context of later calls is not stored here.
     */
    public static Repository_SurveyAnswers getInstance(Context context) {
        if (mSelfInstance == null) {
            mSelfInstance = new Repository_SurveyAnswers();
            mContext = context;
        }
        return mSelfInstance;
    }

    /**
     * The entity's id is stored as surveyExecuteId and stays on the entity, so update and delete
     * still match the row. Returns the new SQLite row id, or -1 on failure.
     */
    public int insert(Context context, SurveyAnswer obj) {
        mContext = context;
        ContentValues cv = new ContentValues();
        cv.put("surveyExecuteId", obj.getId());
        cv.put("surveyId", obj.getSurveyId());
        cv.put("questionId", obj.getQuestionId());
        cv.put("optionId", obj.getOptionId());
        cv.put("note", obj.getNote());
        cv.put("value", obj.getValue());
        cv.put("correct", obj.getCorrect());
        cv.put("discard", obj.getDiscard());

        // SQLiteDatabase.insert gives a long row id, and it is narrowed to int here.
        int obId = (int) SQLiteHelper.getDatabase(mContext).insert("SurveyAnswers", null, cv);
        return obId;
    }


    /**
     * Same write as insert for each item, with no transaction around the loop. Returns the last row
     * id, or 0 for an empty list.
     */
    public int insertAll(Context Context, List<SurveyAnswer> list) {
        mContext = Context;
        int ObtId = 0;
        // Each pass repeats the column mapping of insert. A row SQLite rejects yields -1 and the
        // loop goes on, so only the last result reaches the caller.
        for (SurveyAnswer obj : list) {
            ContentValues cv = new ContentValues();
            cv.put("surveyExecuteId", obj.getId());
            cv.put("surveyId", obj.getSurveyId());
            cv.put("questionId", obj.getQuestionId());
            cv.put("optionId", obj.getOptionId());
            cv.put("note", obj.getNote());
            cv.put("value", obj.getValue());
            cv.put("correct", obj.getCorrect());
            cv.put("discard", obj.getDiscard());
            ObtId = (int) SQLiteHelper.getDatabase(mContext).insert("SurveyAnswers", null, cv);
        }

        return ObtId;
    }

    /**
     * String.valueOf never returns null, so all eight columns are always written. The WHERE clause
     * uses surveyExecuteId alone, so every answer sharing that id, across all questions and
     * options, takes these values; the return is how many rows that was.
     */
    public long update(Context context, SurveyAnswer obj) {
        mContext = context;
        ContentValues cv = new ContentValues();
        if (String.valueOf(obj.getId()) != null)
            cv.put("surveyExecuteId", obj.getId());
        if (String.valueOf(obj.getSurveyId()) != null)
            cv.put("surveyId", obj.getSurveyId());
        if (String.valueOf(obj.getQuestionId()) != null)
            cv.put("questionId", obj.getQuestionId());
        if (String.valueOf(obj.getOptionId()) != null)
            cv.put("optionId", obj.getOptionId());
        if (String.valueOf(obj.getNote()) != null)
            cv.put("note", obj.getNote());
        if (String.valueOf(obj.getValue()) != null)
            cv.put("value", obj.getValue());
        if (String.valueOf(obj.getCorrect()) != null)
            cv.put("correct", obj.getCorrect());
        if (String.valueOf(obj.getDiscard()) != null)
            cv.put("discard", obj.getDiscard());
        long rowID = SQLiteHelper.getDatabase(mContext).update("SurveyAnswers", cv,
                "surveyExecuteId =? ",
                new String[]{String.valueOf(obj.getId())});
        return rowID;
    }

    /**
     * Parameters arrive as question then execution, but the arguments are listed execution first
     * to match the placeholders. Example: QuestionId 4 and ExecuteId 9 delete the rows with
     * surveyExecuteId 9 and questionId 4 and return their count.
     */
    public int deleteAllExecute(Context context, int QuestionId, int ExecuteId) {
        int rtn = SQLiteHelper.getDatabase(context).delete("SurveyAnswers", "surveyExecuteId=? AND questionId=?",
                new String[]{String.valueOf(ExecuteId), String.valueOf(QuestionId)});
        return rtn;

    }

    /**
     * Removes a single answer, matched on all four key columns.
     */
    public int delete(Context Context, SurveyAnswer pc) {
        int rtn = SQLiteHelper.getDatabase(Context).delete("SurveyAnswers", "surveyExecuteId =? AND "
                        + "surveyId =? AND " + "questionId =? AND " + "optionId =?",
                new String[]{String.valueOf(pc.getId()), String.valueOf(pc.getSurveyId()), String.valueOf(pc.getQuestionId()), String.valueOf(pc.getOptionId())});
        return rtn;

    }

    /**
     * Returns every answer ordered by surveyExecuteId, or an empty list when the table is empty.
     */
    public List<SurveyAnswer> getAllSurveyAnswers(Context context) throws Exception {
        List<SurveyAnswer> list = new ArrayList<>();
        String[] columns = {
                "surveyExecuteId",
                "surveyId",
                "questionId",
                "optionId",
                "note",
                "value",
                "correct",
                "discard"
            };
        Cursor cursor = SQLiteHelper.getDatabase(context).query("SurveyAnswers", columns,
                null, null, null, null, "surveyExecuteId");
        list = GetListSurveyAnswers(cursor);
        return list;
    }

    /**
     * Returns all answers stored under one execution id. The sort is on that same id, so their
     * order among themselves is left to SQLite.
     */
    public List<SurveyAnswer> getSurveyAnswersByExecuteID(Context context, int _ExecuteID) throws Exception {
        String[] columns = {
                "surveyExecuteId",
                "surveyId",
                "questionId",
                "optionId",
                "note",
                "value",
                "correct",
                "discard"
        };
        String selection = "surveyExecuteId =? ";
        String[] selectionArgs = {
                String.valueOf(_ExecuteID)
        };
        Cursor cursor = SQLiteHelper.getDatabase(context).query("SurveyAnswers", columns,
                selection, selectionArgs, null, null, "surveyExecuteId");
        List<SurveyAnswer> list = GetListSurveyAnswers(cursor);
        return list;
    }

    /**
     * Returns rows matching both the question and the execution. No ORDER BY is given, so the row
     * order is whatever SQLite returns.
     */
    public List<SurveyAnswer> getSurveyAnswersByQuestionID(Context context, int QuestionId, int ExecuteID) throws Exception {
        SurveyAnswer SurveyAnswer = new SurveyAnswer();
        String[] columns = {
                "surveyExecuteId",
                "surveyId",
                "questionId",
                "optionId",
                "note",
                "value",
                "correct",
                "discard"
        };
        String selection = "questionId =? AND " + "surveyExecuteId =? ";
        String[] selectionArgs = {String.valueOf(QuestionId), String.valueOf(ExecuteID)};
        Cursor cursor = SQLiteHelper.getDatabase(context).query("SurveyAnswers", columns,
                selection, selectionArgs, null, null, null);
        List<SurveyAnswer> list = GetListSurveyAnswers(cursor);
        return list;
    }
    public List<SurveyAnswer> getSurveyAnswersBySurveyID(Context context, int SurveyId) throws Exception {
        SurveyAnswer SurveyAnswer = new SurveyAnswer();
        String[] columns = {
                "surveyExecuteId",
                "surveyId",
                "questionId",
                "optionId",
                "note",
                "value",
                "correct",
                "discard"
        };
        String selection = "surveyExecuteId =? ";
        String[] selectionArgs = {String.valueOf(SurveyId)};
        Cursor cursor = SQLiteHelper.getDatabase(context).query("SurveyAnswers", columns,
                selection, selectionArgs, null, null, null);
        List<SurveyAnswer> list = GetListSurveyAnswers(cursor);
        return list;
    }

    private SurveyAnswer GetItemSurveyAnswers(Cursor cursor) throws Exception {
        cursor.moveToFirst();
        SurveyAnswer obj = null;
        while (!cursor.isAfterLast()) {
            obj = new SurveyAnswer();
            obj.setId(cursor.getInt(cursor.getColumnIndex("surveyExecuteId")));
            obj.setSurveyId(cursor.getInt(cursor.getColumnIndex("surveyId")));
            obj.setQuestionId(cursor.getInt(cursor.getColumnIndex("questionId")));
            obj.setOptionId(cursor.getInt(cursor.getColumnIndex("optionId")));
            obj.setNote(cursor.getString(cursor.getColumnIndex("note")));
            obj.setValue(cursor.getInt(cursor.getColumnIndex("value")));
            obj.setCorrect(cursor.getInt(cursor.getColumnIndex("correct")));
            obj.setDiscard(cursor.getInt(cursor.getColumnIndex("discard")));
            cursor.moveToNext();
        }
        cursor.close();
        return obj;
    }

    /**
     * On an empty cursor isAfterLast is true right after moveToFirst, so no rows give an empty
     * list. The note is read as text and the other seven columns as int, and the cursor is closed
     * before returning.
     */
    private List<SurveyAnswer> GetListSurveyAnswers(Cursor cursor) throws Exception {
        List<SurveyAnswer> list = new ArrayList<>();
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            SurveyAnswer obj = new SurveyAnswer();
            obj.setId(cursor.getInt(cursor.getColumnIndex("surveyExecuteId")));
            obj.setSurveyId(cursor.getInt(cursor.getColumnIndex("surveyId")));
            obj.setQuestionId(cursor.getInt(cursor.getColumnIndex("questionId")));
            obj.setOptionId(cursor.getInt(cursor.getColumnIndex("optionId")));
            obj.setNote(cursor.getString(cursor.getColumnIndex("note")));
            obj.setValue(cursor.getInt(cursor.getColumnIndex("value")));
            obj.setCorrect(cursor.getInt(cursor.getColumnIndex("correct")));
            obj.setDiscard(cursor.getInt(cursor.getColumnIndex("discard")));
            list.add(obj);
            cursor.moveToNext();
        }
        cursor.close();
        return list;
    }

    /**
     * Deletes all answers of one execution and returns the count. The database comes from
     * mContext, so getInstance must have been called first; the context argument is not read.
     */
    public int deleteAll(Context context, int ExecuteID) {
        int rtn = SQLiteHelper.getDatabase(mContext).delete("SurveyAnswers", "surveyExecuteId =? ",
                new String[]{String.valueOf(ExecuteID)});
        return rtn;
    }


}
