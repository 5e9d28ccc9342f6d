/*
 * Stores user-to-survey assignments in the SQLite table SurveyUsers and maps each row to a
 * SurveyUser carrying start and end dates, notify, required, quantity, captured and enabled
 * values, plus name, average and application date. insert keeps one row per (userId, surveyId)
 * pair by updating a found row or inserting a new one. insertAll clears the whole table and then
 * writes the given list, so it replaces rather than merges. Dates are written as text through
 * Tools.ParserFormatter_DateToString and read back through Tools.ParserFormatter_DateToSqLite.
 * Queries pass their cursor to one of two private mappers: one returns the last matching row, the
 * other a list, and both close the cursor.
 */
package com.valrivik.paxia.labs.demo_auditing.data.repositories.sqlite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.valrivik.paxia.labs.demo_auditing.Resources.Tools;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.SurveyUser;
import com.valrivik.paxia.labs.demo_auditing.data.repositories.SQLiteHelper;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

public class Repository_SurveyUsers {
     private static Repository_SurveyUsers mSelfInstance;
     /**
      * Context shared by all callers. getInstance sets it on first creation; insert, insertAll and
      * update replace it. deleteAll reads it rather than its own parameter.
      */
     private static Context mContext;
     /**
      * Creates the instance on the first call only. Later calls return the same object and keep
      * the first Context.
      */
     public static Repository_SurveyUsers getInstance(Context context){

         if (mSelfInstance == null){
             mSelfInstance = new Repository_SurveyUsers();
             mContext= context;
         }
         return mSelfInstance;
     }

    // Updates the row when it already exists, otherwise inserts it
    public int insert(Context context,SurveyUser surveyUser){
        mContext = context;
        // Stays 0 if the lookup, a date conversion or the write throws, since the exception is
        // caught and printed below.
        int id =0;
        try {
            long aLong;
            // Looks up by userId and surveyId. A found row is changed in place, so this method
            // does not add a second row for the pair.
            SurveyUser a = getSurveyUsersByUserAndSurveyIDs(mContext, surveyUser.getUserId(), surveyUser.getSurveyId());
             if  (a != null) {
                // update returns a count of changed rows, so this path yields 1 for a single match
                // rather than a row id.
                aLong = update(mContext, surveyUser);
            }
             else{
                ContentValues contentValues = new ContentValues();
                contentValues.put("userId", surveyUser.getUserId());
                contentValues.put("surveyId", surveyUser.getSurveyId());
                // Dates are kept as text from Tools.ParserFormatter_DateToString and parsed back
                // by Tools.ParserFormatter_DateToSqLite in the mappers, so both must use one
                // format.
                contentValues.put("assignmentStarDate", Tools.ParserFormatter_DateToString(surveyUser.getStartDate()));
                contentValues.put("assignmentEndDate", Tools.ParserFormatter_DateToString(surveyUser.getEndDate()));
                contentValues.put("assignmentNotify", surveyUser.getNotify());
                contentValues.put("assignmentRequired", surveyUser.getRequired());
                contentValues.put("assignmentQuantity", surveyUser.getQuantity());
                // ContentValues stores a Boolean as 1 or 0, and the mappers turn only 1 back into
                // true.
                contentValues.put("captured", surveyUser.isCaptured());
                contentValues.put("assignmentEnabled", surveyUser.getEnabled());
                contentValues.put("id", surveyUser.getId());
                contentValues.put("surveyId", surveyUser.getSurveyId());
                contentValues.put("name", surveyUser.getName());
                contentValues.put("surveyAverage", surveyUser.getSurveyAverage());
                // A missing survey date is saved as a single space instead of NULL.
                if (surveyUser.getSurveyDate() != null) {
                    contentValues.put("ApplicationDate", surveyUser.getSurveyDate() );
                }else {
                    contentValues.put("ApplicationDate", " ");
                }
                      // Returns the new row id, or -1 when SQLite does not accept the row.
                      aLong = SQLiteHelper.getDatabase(mContext).insert("SurveyUsers", null, contentValues);

            }
            id =(int) aLong;
        }catch (Exception ex){
            ex.printStackTrace();
        }
        return id;
    }
    /**
     * Deletes every row of the table and returns how many were removed.
     */
    public int deleteAll(Context context){
         return SQLiteHelper.getDatabase(mContext).delete("SurveyUsers",null,null);
    }
    /**
     * Replaces the table contents with the list. All rows are deleted first, then each element is
     * inserted without a lookup. An element that throws is printed and skipped, so only the others
     * end up stored. The result is the value of the last insert that did not throw (a row id, or
     * -1 on failure), and 0 for an empty list.
     */
    public int insertAll(Context context,List<SurveyUser> surveyUsers){
        mContext = context;
        // mContext must already hold the new context from the line above, because deleteAll works
        // through mContext.
        deleteAll(context);
        int id =0;
        for (SurveyUser surveyUser:surveyUsers) {
            try {
                ContentValues contentValues = new ContentValues();
                contentValues.put("userId",surveyUser.getUserId());
                contentValues.put("surveyId",surveyUser.getSurveyId());
                contentValues.put("assignmentStarDate",Tools.ParserFormatter_DateToString(surveyUser.getStartDate()));
                contentValues.put("assignmentEndDate", Tools.ParserFormatter_DateToString(surveyUser.getEndDate()));
                contentValues.put("assignmentNotify",surveyUser.getNotify());
                contentValues.put("assignmentRequired",surveyUser.getRequired());
                contentValues.put("assignmentQuantity",surveyUser.getQuantity());
                contentValues.put("captured",surveyUser.isCaptured());
                contentValues.put("assignmentEnabled",surveyUser.getEnabled());
                contentValues.put("id", surveyUser.getId());
                contentValues.put("name", surveyUser.getName());
                contentValues.put("surveyAverage", surveyUser.getSurveyAverage());
                if (surveyUser.getSurveyDate() != null) {
                    contentValues.put("ApplicationDate", surveyUser.getSurveyDate() );
                }else {
                    contentValues.put("ApplicationDate", " ");
                }
                          id = (int) SQLiteHelper.getDatabase(mContext).insert("SurveyUsers", null, contentValues);


            }catch (Exception ex){
                ex.printStackTrace();
            }
        }

        return id;
    }

    /**
     * Overwrites all thirteen columns in rows whose surveyId and userId match the object, and
     * returns the number of rows changed, 0 when none match. A null survey date is written as NULL
     * here, not as the space that insert uses.
     */
    public long update(Context context ,SurveyUser surveyUsers) throws Exception {
        mContext = context;
        long status=0;
        ContentValues args = new ContentValues();
        if (String.valueOf(surveyUsers.getUserId()) != null) args.put("userId",surveyUsers.getUserId());
        if (String.valueOf(surveyUsers.getSurveyId()) != null)args.put("surveyId", surveyUsers.getSurveyId());
        if (String.valueOf(surveyUsers.getStartDate()) != null)args.put("assignmentStarDate",Tools.ParserFormatter_DateToString(surveyUsers.getStartDate()));
        if (String.valueOf(surveyUsers.getEndDate()) != null)args.put("assignmentEndDate",Tools.ParserFormatter_DateToString( surveyUsers.getEndDate()));
        if (String.valueOf(surveyUsers.getNotify()) != null)args.put("assignmentNotify",surveyUsers.getNotify());
        if (String.valueOf(surveyUsers.getRequired()) != null)args.put("assignmentRequired", surveyUsers.getRequired());
        if (String.valueOf(surveyUsers.getQuantity()) != null)args.put("assignmentQuantity", surveyUsers.getQuantity());
        if (String.valueOf(surveyUsers.isCaptured()) != null)args.put("captured", surveyUsers.isCaptured());
        if (String.valueOf(surveyUsers.getEnabled()) != null)args.put("assignmentEnabled", surveyUsers.getEnabled());
        if (String.valueOf(surveyUsers.getId()) != null) args.put("id", surveyUsers.getId());
        if (String.valueOf(surveyUsers.getName()) != null)args.put("name", surveyUsers.getName());
        if (String.valueOf(surveyUsers.getSurveyAverage()) != null)args.put("surveyAverage", surveyUsers.getSurveyAverage());
        if (String.valueOf(surveyUsers.getSurveyDate()) != null)args.put("ApplicationDate",surveyUsers.getSurveyDate());
        status =SQLiteHelper.getDatabase(mContext).update("SurveyUsers",args,"surveyId =? AND userId =?",new String[]{String.valueOf(surveyUsers.getSurveyId()),String.valueOf(surveyUsers.getUserId())});
        return status;
    }
    /**
     * Removes the rows of every user for the object's surveyId and returns how many were deleted.
     */
    public int delete(Context context, SurveyUser surveyUsers){
        return SQLiteHelper.getDatabase(context).delete("SurveyUsers","surveyId =? ",new String[]{String.valueOf(surveyUsers.getSurveyId())});
    }

    /**
     * Returns every row in the table, ordered by userId.
     */
    public List<SurveyUser> getAllSurveyUsers(Context context) throws Exception {
       List<SurveyUser> surveyUsersList = new ArrayList<>();
        String[] columnsList = {"userId",
                "surveyId",
                "assignmentStarDate",
                "assignmentEndDate",
                "assignmentNotify",
                "assignmentRequired",
                "assignmentQuantity",
                "captured",
                "assignmentEnabled",
                "id",
                "name",
                "surveyAverage",
                "ApplicationDate"
        };
        return GetListSurveyUsers(SQLiteHelper.getDatabase(context)
                .query("SurveyUsers", columnsList,null,null,null,null,"userId"));

    }
    /**
     * Returns one user's rows whose assignmentEnabled equals 1, so disabled assignments are left
     * out.
     */
    public List<SurveyUser> getSurveyUsersByUserID(Context context, int userID) throws Exception {
        String[] columnsList = {"userId",
                "surveyId",
                "assignmentStarDate",
                "assignmentEndDate",
                "assignmentNotify",
                "assignmentRequired",
                "assignmentQuantity",
                "captured",
                "assignmentEnabled",
                "id",
                "name",
                "surveyAverage",
                "ApplicationDate"
        };
        String[] selectonArgs = new String[]{String.valueOf(userID),"1"};
        return  GetListSurveyUsers(SQLiteHelper.getDatabase(context)
                .query("SurveyUsers", columnsList,"userId =? AND assignmentEnabled =? ",selectonArgs,null,null,null));

    }

    /**
     * Returns the rows of every user assigned to one survey; without an ORDER BY the order is not
     * fixed.
     */
    public List<SurveyUser> getSurveyUsersBySurveyID(Context context, int surveyID) throws Exception {
        String[] columnsList = {
                "userId",
                "surveyId",
                "assignmentStarDate",
                "assignmentEndDate",
                "assignmentNotify",
                "assignmentRequired",
                "assignmentQuantity",
                "captured",
                "assignmentEnabled",
                "id",
                "name",
                "surveyAverage",
                "ApplicationDate"
        };
        String[] selectonArgs = new String[]{String.valueOf(surveyID)};
        return  GetListSurveyUsers(SQLiteHelper.getDatabase(context)
                .query("SurveyUsers", columnsList,"surveyId =? ",selectonArgs,null,null,null));

    }
    /**
     * Returns the row for one user and survey, or null when there is none; insert relies on that
     * null to choose a plain insert.
     */
    public SurveyUser getSurveyUsersByUserAndSurveyIDs(Context context, int userID,int surveyID) throws Exception {
        String[] columnsList = {
                "userId",
                "surveyId",
                "assignmentStarDate",
                "assignmentEndDate",
                "assignmentNotify",
                "assignmentRequired",
                "assignmentQuantity",
                "captured",
                "assignmentEnabled",
                "id",
                "name",
                "surveyAverage",
                "ApplicationDate"
        };
        String[] selectonArgs = new String[]{String.valueOf(userID),String.valueOf(surveyID)};
        return GetItemSurveyUsers(SQLiteHelper.getDatabase(context)
                .query("SurveyUsers", columnsList,"userId =? AND surveyId =? ",selectonArgs,null,null,null));
    }

    /**
     * Matches on surveyId alone. When several users share the survey, the mapper keeps whichever
     * row the cursor yields last.
     */
    public SurveyUser getSurveyBySurveyID(Context context,int surveyID) throws Exception {
        String[] columnsList = {
                "userId",
                "surveyId",
                "assignmentStarDate",
                "assignmentEndDate",
                "assignmentNotify",
                "assignmentRequired",
                "assignmentQuantity",
                "captured",
                "assignmentEnabled",
                "id",
                "name",
                "surveyAverage",
                "ApplicationDate"
        };
        String[] selectionArgs = new String[]{String.valueOf(surveyID)};
        return GetItemSurveyUsers(SQLiteHelper.getDatabase(context)
                .query("SurveyUsers", columnsList, "surveyId =?", selectionArgs, null, null, null));
    }

    /**
     * Maps rows until the cursor is past the end, replacing the result each time, so the last row
     * is returned. An empty cursor skips the loop and yields null. The cursor is closed before
     * returning.
     */
    private SurveyUser GetItemSurveyUsers(Cursor cursor) throws Exception{
        cursor.moveToFirst();
        SurveyUser  surveyUsers=null;
        while (!cursor.isAfterLast()) {
            surveyUsers= new SurveyUser();
            surveyUsers.setUserId(cursor.getInt(cursor.getColumnIndex("userId")));
            surveyUsers.setSurveyId(cursor.getInt(cursor.getColumnIndex("surveyId")));
            // A date that fails to parse is printed and left unset on the object, while the rest
            // of the row is still read.
            try{surveyUsers.setStartDate(Tools.ParserFormatter_DateToSqLite(cursor.getString(cursor.getColumnIndex("assignmentStarDate"))));} catch (ParseException e) { e.printStackTrace();}
            try{surveyUsers.setEndDate(Tools.ParserFormatter_DateToSqLite(cursor.getString(cursor.getColumnIndex("assignmentEndDate"))));} catch(ParseException e){e.printStackTrace();}
            surveyUsers.setNotify(cursor.getInt(cursor.getColumnIndex("assignmentNotify")));
            surveyUsers.setRequired(cursor.getInt(cursor.getColumnIndex("assignmentRequired")));
            surveyUsers.setQuantity(cursor.getInt(cursor.getColumnIndex("assignmentQuantity")));
            // Only a stored 1 counts as captured; any other integer gives false.
            if(cursor.getInt(cursor.getColumnIndex("captured")) == 1 ){
                surveyUsers.setCaptured(true);
            }else {
                surveyUsers.setCaptured(false);
            }
            surveyUsers.setEnabled(cursor.getInt(cursor.getColumnIndex("assignmentEnabled")));
            // surveyId is set twice from the same column.
            surveyUsers.setId(cursor.getInt(cursor.getColumnIndex("id")));
            surveyUsers.setSurveyId(cursor.getInt(cursor.getColumnIndex("surveyId")));
            surveyUsers.setName(cursor.getString(cursor.getColumnIndex("name")));
            surveyUsers.setSurveyAverage(cursor.getFloat(cursor.getColumnIndex("surveyAverage")));
            surveyUsers.setSurveyDate(cursor.getString(cursor.getColumnIndex("ApplicationDate")));
            cursor.moveToNext();
        }
        cursor.close();
        return surveyUsers;
    }

    /**
     * Uses the same column mapping as GetItemSurveyUsers but adds each row to a list in cursor
     * order. An empty cursor gives an empty list, and the cursor is closed before returning.
     */
    private List<SurveyUser> GetListSurveyUsers(Cursor cursor) throws Exception{
        List<SurveyUser> surveyUsersList = new ArrayList<>();
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            SurveyUser surveyUsers= new SurveyUser();
            surveyUsers.setUserId(cursor.getInt(cursor.getColumnIndex("userId")));
            surveyUsers.setSurveyId(cursor.getInt(cursor.getColumnIndex("surveyId")));
            try{surveyUsers.setStartDate(Tools.ParserFormatter_DateToSqLite(cursor.getString(cursor.getColumnIndex("assignmentStarDate"))));} catch (ParseException e) { e.printStackTrace();}
            try{surveyUsers.setEndDate(Tools.ParserFormatter_DateToSqLite(cursor.getString(cursor.getColumnIndex("assignmentEndDate"))));} catch(ParseException e){e.printStackTrace();}
            surveyUsers.setNotify(cursor.getInt(cursor.getColumnIndex("assignmentNotify")));
            surveyUsers.setRequired(cursor.getInt(cursor.getColumnIndex("assignmentRequired")));
            surveyUsers.setQuantity(cursor.getInt(cursor.getColumnIndex("assignmentQuantity")));
            if(cursor.getInt(cursor.getColumnIndex("captured")) == 1 ){
                surveyUsers.setCaptured(true);
            }else {
                surveyUsers.setCaptured(false);
            }
            surveyUsers.setEnabled(cursor.getInt(cursor.getColumnIndex("assignmentEnabled")));
            surveyUsers.setId(cursor.getInt(cursor.getColumnIndex("id")));
            surveyUsers.setSurveyId(cursor.getInt(cursor.getColumnIndex("surveyId")));
            surveyUsers.setName(cursor.getString(cursor.getColumnIndex("name")));
            surveyUsers.setSurveyAverage(cursor.getFloat(cursor.getColumnIndex("surveyAverage")));
            surveyUsers.setSurveyDate(cursor.getString(cursor.getColumnIndex("ApplicationDate")));
            surveyUsersList.add(surveyUsers);
            cursor.moveToNext();
        }
        cursor.close();
        return surveyUsersList;
    }
 }
