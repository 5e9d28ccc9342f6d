/*
 * Keeps image answers in the AnswerImageExecute SQLite table, each row tied to an answerExecuteId
 * and a questionId and carrying the image bytes as a blob. The entity calls the answerExecuteId
 * column its SurveyExecuteId, and every writer and reader maps between the two names. Writes turn
 * creationDate into text with Tools.ParserFormatter_DateToString, and reads parse it back with
 * ParserFormatter_DateToSqLite. One instance and a static Context are kept; insert and insertAll
 * replace that Context, and delete(Context, int) relies on it.
 */
package com.valrivik.paxia.labs.demo_auditing.data.repositories.sqlite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.valrivik.paxia.labs.demo_auditing.Resources.Tools;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.AnswerImageExecute;
import com.valrivik.paxia.labs.demo_auditing.data.repositories.SQLiteHelper;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

public class Repository_AnswerImageExecute {
    private static Repository_AnswerImageExecute mSelfInstance;
    private static Context mContext;

    public static Repository_AnswerImageExecute getInstance(Context context) {
        if (mSelfInstance == null) {
            mSelfInstance = new Repository_AnswerImageExecute();
            mContext = context;
        }
        return mSelfInstance;
    }

    /**
     * Inserts one row, writes the returned row id (cast to int, -1 on failure) back into the item
     * and returns it.
     */
    public int insert(Context context, AnswerImageExecute item) {
        mContext = context;
        ContentValues values = new ContentValues();
        values.put("id", item.getId());
        values.put("answerExecuteId", item.getSurveyExecuteId());
        values.put("questionId", item.getQuestionId());
        values.put("image", item.getImage());
        // The date is stored in the form that the readers parse with ParserFormatter_DateToSqLite;
        // a null date leaves the column empty.
        try { values.put("creationDate", Tools.ParserFormatter_DateToString(item.getCreationDate())); } catch (ParseException e) { e.printStackTrace(); }
        int rowItem = (int) SQLiteHelper.getDatabase(mContext).insert("AnswerImageExecute", null, values);
        item.setId(rowItem);
        return rowItem;
    }

    /**
     * Inserts the items one by one and stores each row id in its item. It returns true on every
     * call, so a failed row shows up only as -1 in that item's id.
     */
    public boolean insertAll(Context context, List<AnswerImageExecute> itemList) {
        mContext = context;
        for (AnswerImageExecute item : itemList) {
            ContentValues values = new ContentValues();
            values.put("id", item.getId());
            values.put("answerExecuteId", item.getSurveyExecuteId());
            values.put("questionId", item.getQuestionId());
            values.put("image", item.getImage());
            try { values.put("creationDate", Tools.ParserFormatter_DateToString(item.getCreationDate())); } catch (ParseException e) { e.printStackTrace(); }
            int rowItem = (int) SQLiteHelper.getDatabase(mContext).insert("AnswerImageExecute", null, values);
            item.setId(rowItem);
        }
        return true;
    }


    /**
     * Rewrites all five columns of the row whose id matches the item and returns the number of
     * rows changed. Unlike insert, it uses its context argument and leaves mContext unchanged.
     */
    public long update(Context context, AnswerImageExecute item) {
        ContentValues values = new ContentValues();
        values.put("id", item.getId());
        values.put("answerExecuteId", item.getSurveyExecuteId());
        values.put("questionId", item.getQuestionId());
        values.put("image", item.getImage());
        try { values.put("creationDate", Tools.ParserFormatter_DateToString(item.getCreationDate())); } catch (ParseException e) { e.printStackTrace(); }
        return SQLiteHelper.getDatabase(context).update("AnswerImageExecute"
                , values
                , "id =? "
                , new String[]{String.valueOf(item.getId())});
    }

    public int delete(Context context, AnswerImageExecute item) {
        return SQLiteHelper.getDatabase(context).delete("AnswerImageExecute", "id =? ", new String[]{String.valueOf(item.getId())});
    }

    /**
     * Removes the images of one question within one answer execution. whereArgs lists questionId
     * before answerExecuteID to match the order of the placeholders.
     */
    public int deleteByQuestionExecute(Context context, int answerExecuteID, int questionId) {
        return SQLiteHelper.getDatabase(context).delete("AnswerImageExecute", "questionId =? AND answerExecuteId =?", new String[]{String.valueOf(questionId), String.valueOf(answerExecuteID)});
    }

    /**
     * Reads every row in id order and loads each image blob in full into its entity.
     */
    public List<AnswerImageExecute> getAllAnswerImageExecute(Context context) {
        List<AnswerImageExecute> list = new ArrayList<AnswerImageExecute>();
        String[] columns = {"id"
                , "answerExecuteId"
                , "questionId"
                , "image"
                , "creationDate"};
        String orderBy = "id";
        Cursor cursor = SQLiteHelper.getDatabase(context).query("AnswerImageExecute", columns, null, null, null, null, orderBy);
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {

            AnswerImageExecute item = new AnswerImageExecute();
            item.setId(cursor.getInt(cursor.getColumnIndex("id")));
            item.setSurveyExecuteId(cursor.getInt(cursor.getColumnIndex("answerExecuteId")));
            item.setQuestionId(cursor.getInt(cursor.getColumnIndex("questionId")));
            item.setImage(cursor.getBlob(cursor.getColumnIndex("image")));

            try {
                // A creationDate that fails to parse is printed and left unset, and the image is
                // still added to the list.
                item.setCreationDate(Tools.ParserFormatter_DateToSqLite(cursor.getString(cursor.getColumnIndex("creationDate"))));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            list.add(item);
            cursor.moveToNext();
        }
        cursor.close();
        return list;
    }

    /**
     * Returns the images for one answer execution and question. No ORDER BY is given, so rows come
     * back in SQLite's own order, and the list is empty when nothing matches.
     */
    public List<AnswerImageExecute> getAnswerImageExecuteByID(Context context, int answerExecuteID, int questionId) {
        List<AnswerImageExecute> list = new ArrayList<AnswerImageExecute>();
        String[] columns = {"id"
                , "answerExecuteId"
                , "questionId"
                , "image"
                , "creationDate"};
        String where = "answerExecuteId =? AND questionId =? ";
        String[] whereArgs = {String.valueOf(answerExecuteID), String.valueOf(questionId)};
        String orderBy = null;
        Cursor cursor = SQLiteHelper.getDatabase(context).query("AnswerImageExecute", columns, where, whereArgs, null, null, orderBy);
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {

            AnswerImageExecute item = new AnswerImageExecute();
            item.setId(cursor.getInt(cursor.getColumnIndex("id")));
            item.setSurveyExecuteId(cursor.getInt(cursor.getColumnIndex("answerExecuteId")));
            item.setQuestionId(cursor.getInt(cursor.getColumnIndex("questionId")));
            item.setImage(cursor.getBlob(cursor.getColumnIndex("image")));

            try {
                item.setCreationDate(Tools.ParserFormatter_DateToSqLite(cursor.getString(cursor.getColumnIndex("creationDate"))));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            list.add(item);
            cursor.moveToNext();
        }
        cursor.close();
        return list;
    }

    /**
     * This overload removes every image of an answer execution whatever its question. It uses the
     * stored mContext, which getInstance or an insert must have set.
     */
    public int delete(Context context, int answerExecuteID) {
        return SQLiteHelper.getDatabase(mContext).delete("AnswerImageExecute", "answerExecuteId =? ", new String[]{String.valueOf(answerExecuteID)});
    }

}
