/*
 * Reads and writes rows of the SQLite table SurveyUsers (id, surveyId, name, surveyAverage,
 * ApplicationDate) and maps them to and from SurveyUserName objects. The write methods insert and
 * insertAll first look the row up by id and surveyId. They then call update or do a plain insert,
 * so this code keeps at most one row per (id, surveyId) pair. Each read builds a query through
 * SQLiteHelper.getDatabase and hands the cursor to a private mapper, which copies rows into
 * objects and closes the cursor. insert stores a missing survey date as a single space, and getAll
 * later filters such rows out.
 */
package com.valrivik.paxia.labs.demo_auditing.data.repositories.sqlite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.SurveyUserName;
import com.valrivik.paxia.labs.demo_auditing.data.repositories.SQLiteHelper;

import java.util.ArrayList;
import java.util.List;

public class Repository_SurveyUserName {
     private static Repository_SurveyUserName mSelfInstance;
     /**
      * Context shared by all callers. getInstance sets it only when the instance is first created;
      * insert, insertAll and update replace it with their argument before using it.
      */
     private static Context mContext;
     /**
      * Builds the instance on the first call only. Later calls return the same object and leave
      * the stored Context unchanged.
      */
     public static Repository_SurveyUserName getInstance(Context context){

         if (mSelfInstance == null){
             mSelfInstance = new Repository_SurveyUserName();
             mContext= context;
         }
         return mSelfInstance;
     }

    // Updates the row when it already exists, otherwise inserts it
    public int insert(Context context,SurveyUserName surveyUser){
        mContext = context;
        // Stays 0 when the lookup or the write throws, since the exception is caught and printed
        // below.
        int id =0;
        try {
            long aLong;
            // A non-null result means a row for this id and surveyId pair is already there, which
            // decides between update and insert.
            SurveyUserName a = getSurveyedUsersByUserAndSurveyIDs(mContext, surveyUser.getId(),surveyUser.getSurveyId());
            if  (a != null) {
                 // update returns a count of changed rows, not a row id, so on this path the
                 // method returns for example 1 for one matching row.
                 aLong = update(mContext,surveyUser);
            }else{
                ContentValues contentValues = new ContentValues();
                contentValues.put("id",surveyUser.getId());
                contentValues.put("surveyId",surveyUser.getSurveyId());
                contentValues.put("name", surveyUser.getName());
                contentValues.put("surveyAverage",surveyUser.getSurveyAverage());
                // A null date is stored as a single space. getAll selects ApplicationDate != ' ',
                // so such rows are left out of its result.
                if (surveyUser.getSurveyDate() != null) {
                    contentValues.put("ApplicationDate", surveyUser.getSurveyDate() );
                }else {
                    contentValues.put("ApplicationDate", " ");
                }
                // SQLiteDatabase.insert returns the new row id, or -1 when the row cannot be
                // inserted.
                aLong =SQLiteHelper.getDatabase(mContext).insert("SurveyUsers",null,contentValues);

            }
            // The long is narrowed to int; for example a new row id of 12 is returned as 12.
            id =(int) aLong;
        }catch (Exception ex){
            ex.printStackTrace();
        }
        return id;
    }
    /**
     * Applies the same update-or-insert rule as insert to each element in list order. A failure on
     * one element is printed and the loop moves on. The result is the value from the last element
     * handled without an exception, and 0 for an empty list.
     */
    public int insertAll(Context context,List<SurveyUserName> surveyUsers){
        mContext = context;
        int id =0;
        for (SurveyUserName surveyUser:surveyUsers) {
            try {
                long aLong;
                SurveyUserName a = getSurveyedUsersByUserAndSurveyIDs(mContext, surveyUser.getId(),surveyUser.getSurveyId());
                if  (a != null) {
                    aLong = update(mContext,surveyUser);
                }else{
                    ContentValues contentValues = new ContentValues();
                    contentValues.put("id",surveyUser.getId());
                    contentValues.put("surveyId",surveyUser.getSurveyId());
                    contentValues.put("name", surveyUser.getName());
                    contentValues.put("surveyAverage",surveyUser.getSurveyAverage());
                    // Unlike insert, a null date goes in as SQL NULL here. getAll also leaves such
                    // rows out, because a comparison with NULL is never true in SQLite.
                    contentValues.put("ApplicationDate", surveyUser.getSurveyDate() );
                    aLong =SQLiteHelper.getDatabase(mContext).insert("SurveyUsers",null,contentValues);

                }
                id =(int) aLong;
            }catch (Exception ex){
                ex.printStackTrace();
            }
        }

        return id;
    }

    /**
     * Writes all five columns of the given object into rows whose surveyId and id match it.
     * Returns how many rows changed, which is 0 when none match.
     */
    public long update(Context context ,SurveyUserName surveyUsers) throws Exception {
        mContext = context;
        long status=0;
        ContentValues args = new ContentValues();
        if (String.valueOf(surveyUsers.getId()) != null) args.put("id", surveyUsers.getId());
        if (String.valueOf(surveyUsers.getSurveyId()) != null)args.put("surveyId", surveyUsers.getSurveyId());
        if (String.valueOf(surveyUsers.getName()) != null)args.put("name", surveyUsers.getName());
        if (String.valueOf(surveyUsers.getSurveyAverage()) != null)args.put("surveyAverage",surveyUsers.getSurveyAverage());
        if (String.valueOf(surveyUsers.getSurveyDate()) != null)args.put("ApplicationDate",surveyUsers.getSurveyDate());
        status =SQLiteHelper.getDatabase(mContext).update("SurveyUsers",args, "surveyId =? AND id =?",new String[]{String.valueOf(surveyUsers.getSurveyId()),String.valueOf(surveyUsers.getId())});
        return status;
    }
    /**
     * Removes every row carrying the object's surveyId, whatever its id, and returns the number
     * deleted.
     */
    public int delete(Context context, SurveyUserName surveyUsers){
        return SQLiteHelper.getDatabase(context).delete("SurveyUsers","surveyId =? ",new String[]{String.valueOf(surveyUsers.getSurveyId())});
    }

    /**
     * Returns every row in the table, ordered by surveyId; the list is empty when the table has
     * none.
     */
    public List<SurveyUserName> getAllSurveyUserNames(Context context) throws Exception {
       List<SurveyUserName> surveyUsersList = new ArrayList<>();
        String[] columnsList ={   "id",
                                    "surveyId",
                                    "name",
                                    "surveyAverage",
                                    "ApplicationDate"
                                };
        return GetListSurveyedUsers(SQLiteHelper.getDatabase(context)
                .query("SurveyUsers", columnsList,null,null,null,null,"surveyId"));

    }


    /**
     * Returns the row for one id and surveyId, or null when none matches; insert and insertAll
     * depend on that null to choose an insert.
     */
    public SurveyUserName getSurveyedUsersByUserAndSurveyIDs(Context context, int userId,int surveyId) throws Exception {
        String[] columnsList ={   "id",
                "surveyId",
                "name",
                "surveyAverage",
                "ApplicationDate"
        };

        String[] selectionArgs = new String[]{ String.valueOf(userId),String.valueOf(surveyId)};
        return GetItemSurveyedUsers(SQLiteHelper.getDatabase(context)
                .query("SurveyUsers", columnsList,"id =? AND surveyId =?",selectionArgs,null,null,null));
    }

    /**
     * Maps rows until the cursor is past the end, replacing the result each time, so with several
     * matches the last one is returned. On an empty cursor the loop is skipped and null comes
     * back. The cursor is closed before returning.
     */
    private SurveyUserName GetItemSurveyedUsers(Cursor cursor) throws Exception{
        cursor.moveToFirst();
        SurveyUserName  surveyUsers=null;
        while (!cursor.isAfterLast()) {
            surveyUsers= new SurveyUserName();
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
     * Copies every row into a list in cursor order and closes the cursor; an empty cursor yields
     * an empty list.
     */
    private List<SurveyUserName> GetListSurveyedUsersName(Cursor cursor) throws Exception{
        List<SurveyUserName> surveyUsersList = new ArrayList<>();
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            SurveyUserName surveyUsers= new SurveyUserName();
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

    /**
     * Lists only rows whose ApplicationDate differs from the single space that insert stores for a
     * missing date, so only rows with a recorded date appear.
     */
    public List<SurveyUserName> getAll(Context context) throws Exception {

        String[] columnsList ={   "id",
                "surveyId",
                "name",
                "surveyAverage",
                "ApplicationDate"};
        String[] selectionArgs = {" "};
        return GetListSurveyedUsersName(SQLiteHelper.getDatabase(context).query("SurveyUsers", columnsList,"ApplicationDate !=? ", selectionArgs,null,null,null));
   }

    /**
     * Returns all rows of one survey. ApplicationDate is not selected, so the surveyDate of each
     * result is never set here.
     */
    public List<SurveyUserName> getSurveyedUsersBySurveyedID(Context context, int surveyID) throws Exception {
        String[] columnsList ={   "id",
                "surveyId",
                "name",
                "surveyAverage"};
        String[] selectonArgs = new String[]{String.valueOf(surveyID)};
        return  GetLisUser(SQLiteHelper.getDatabase(context)
                .query("SurveyUsers", columnsList,"surveyId =? ",selectonArgs,null,null,null));

    }



    /**
     * Maps the same way as GetListSurveyedUsersName but skips ApplicationDate, because that column
     * is not part of the query in getSurveyedUsersBySurveyedID.
     */
    private List<SurveyUserName> GetLisUser(Cursor cursor) throws Exception{

        List<SurveyUserName> surveyUsersList = new ArrayList<>();
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            SurveyUserName surveyUsers= new SurveyUserName();
            surveyUsers.setId(cursor.getInt(cursor.getColumnIndex("id")));
            surveyUsers.setSurveyId(cursor.getInt(cursor.getColumnIndex("surveyId")));
            surveyUsers.setName(cursor.getString(cursor.getColumnIndex("name")));
            surveyUsers.setSurveyAverage(cursor.getFloat(cursor.getColumnIndex("surveyAverage")));
            surveyUsersList.add(surveyUsers);
            cursor.moveToNext();
        }
        cursor.close();
        return surveyUsersList;
    }

    /**
     * Copies every row into a list in cursor order and closes the cursor; getAllSurveyUserNames
     * relies on it for the full table read.
     */
    private List<SurveyUserName> GetListSurveyedUsers(Cursor cursor) throws Exception{
        List<SurveyUserName> surveyedUserList = new ArrayList<>();
        cursor.moveToFirst();
        while (!cursor.isAfterLast()){
            SurveyUserName surveyedUsers =new SurveyUserName();
            surveyedUsers.setId(cursor.getInt(cursor.getColumnIndex("id")));
            surveyedUsers.setSurveyId(cursor.getInt(cursor.getColumnIndex("surveyId")));
            surveyedUsers.setName(cursor.getString(cursor.getColumnIndex("name")));
            surveyedUsers.setSurveyAverage(cursor.getFloat(cursor.getColumnIndex("surveyAverage")));
            surveyedUsers.setSurveyDate(cursor.getString(cursor.getColumnIndex("ApplicationDate")));
            surveyedUserList.add(surveyedUsers);
            cursor.moveToNext();

        }
        cursor.close();
        return surveyedUserList;
    }

 }
