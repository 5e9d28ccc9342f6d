/*
 * Stores and reads ActivityCompetition rows in the SQLite table of the same name, using the
 * database that SQLiteHelper.getDatabase hands out. Writers copy each entity field into a
 * ContentValues under the matching column and turn creationDate into text with
 * Tools.ParserFormatter_DateToString. Readers rebuild entities from a Cursor in
 * GetItemActivityCompetition or GetListActivityCompetition and parse the date text back with
 * ParserFormatter_DateToSqLite. One instance is kept in a static field along with a static
 * Context: getInstance sets it on its first call, and insert, insertAll and update overwrite it.
 * delete, deleteById, GetAllVisitID, GetSyncAllVisitID and getAllByJourneyID open the database
 * with that stored Context, so one of those setters must have run first.
 */
package com.valrivik.paxia.labs.demo_auditing.data.repositories.sqlite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.valrivik.paxia.labs.demo_auditing.Resources.Tools;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.ActivityCompetition;
import com.valrivik.paxia.labs.demo_auditing.data.repositories.SQLiteHelper;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

public class Repository_ActivityCompetition {
    private static Repository_ActivityCompetition mSelfInstance;
    /**
     * Static, so every caller shares it; it holds the Context most recently passed to getInstance
     * (first call only), insert, insertAll or update.
     */
    private static Context mContext;

    /**
     * Only the first call creates the instance and stores its Context; later calls return the same
     * instance and ignore their argument, so mContext keeps the first Context until a write
     * replaces it.
     */
    public static Repository_ActivityCompetition getInstance(Context context) {
        if (mSelfInstance == null) {
            mSelfInstance = new Repository_ActivityCompetition();
            mContext = context;
        }
        return mSelfInstance;
    }

    /**
     * Writes one row, stores the row id from SQLiteDatabase.insert (cast to int) in the item and
     * returns it. insert gives -1 when the row cannot be written, so in that case the item's id
     * becomes -1 as well.
     */
    public int insert(Context context, ActivityCompetition itemActivityCompetition) {
        mContext = context;
        ContentValues values = new ContentValues();
        values.put("id", itemActivityCompetition.getId());
        values.put("visitId", itemActivityCompetition.getVisitId());
        values.put("journeyId", itemActivityCompetition.getJourneyId());
        values.put("storeId", itemActivityCompetition.getStoreId());
        values.put("userId", itemActivityCompetition.getUserId());
        values.put("activitiesTypeCompetitionId", itemActivityCompetition.getActivitiesTypeCompetitionId());
        values.put("competitionBrandId", itemActivityCompetition.getCompetitionBrandId());
        values.put("competitionManufacturerId", itemActivityCompetition.getCompetitionManufacturerId());
        values.put("quantity", itemActivityCompetition.getQuantity());
        values.put("comment", itemActivityCompetition.getComment());
        // If formatting the date throws, the exception is printed and the row is still inserted,
        // without a creationDate value.
        try {
            values.put("creationDate", Tools.ParserFormatter_DateToString(itemActivityCompetition.getCreationDate()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        values.put("enabled", itemActivityCompetition.getEnabled());

        int rowInserted = (int) SQLiteHelper.getDatabase(mContext).insert("ActivityCompetition", null, values);
        itemActivityCompetition.setId(rowInserted);
        return rowInserted;
    }

    /**
     * Inserts the items in list order with the same column mapping as insert and writes each row
     * id back into its item. Returns the row id of the last item, or 0 for an empty list. Example:
     * three items stored as rows 7, 8 and 9 return 9, and a -1 from an earlier item does not show
     * in the result.
     */
    public int insertAll(Context context, List<ActivityCompetition> itemList) {
        mContext = context;
        int mRowItem = 0;
        for (ActivityCompetition item : itemList) {
            ContentValues values = new ContentValues();
            values.put("id", item.getId());
            values.put("visitId", item.getVisitId());
            values.put("journeyId", item.getJourneyId());
            values.put("storeId", item.getStoreId());
            values.put("userId", item.getUserId());
            values.put("activitiesTypeCompetitionId", item.getActivitiesTypeCompetitionId());
            values.put("competitionBrandId", item.getCompetitionBrandId());
            values.put("competitionManufacturerId", item.getCompetitionManufacturerId());
            values.put("quantity", item.getQuantity());
            values.put("comment", item.getComment());
            try {
                values.put("creationDate", Tools.ParserFormatter_DateToString(item.getCreationDate()));
            } catch (Exception e) {
                e.printStackTrace();
            }
            values.put("enabled", item.getEnabled());

            int rowInserted = (int) SQLiteHelper.getDatabase(mContext).insert("ActivityCompetition", null, values);
            item.setId(rowInserted);
            mRowItem = rowInserted;
        }
        return mRowItem;
    }


    /**
     * Builds values from every field of the item, including id, and rewrites the row whose id
     * equals the item's id. Returns the number of rows changed, which is 0 when no row has that
     * id.
     */
    public long update(Context context, ActivityCompetition itemActivityCompetition) {
        mContext = context;
        ContentValues values = new ContentValues();
        if (String.valueOf(itemActivityCompetition.getId()) != null) {
            values.put("id", itemActivityCompetition.getId());
        }
        if (String.valueOf(itemActivityCompetition.getVisitId()) != null) {
            values.put("visitId", itemActivityCompetition.getVisitId());
        }
        if (String.valueOf(itemActivityCompetition.getJourneyId()) != null) {
            values.put("journeyId", itemActivityCompetition.getJourneyId());
        }
        if (String.valueOf(itemActivityCompetition.getStoreId()) != null) {
            values.put("storeId", itemActivityCompetition.getStoreId());
        }
        if (String.valueOf(itemActivityCompetition.getUserId()) != null) {
            values.put("userId", itemActivityCompetition.getUserId());
        }
        if (String.valueOf(itemActivityCompetition.getActivitiesTypeCompetitionId()) != null) {
            values.put("activitiesTypeCompetitionId", itemActivityCompetition.getActivitiesTypeCompetitionId());
        }
        if (String.valueOf(itemActivityCompetition.getCompetitionBrandId()) != null) {
            values.put("competitionBrandId", itemActivityCompetition.getCompetitionBrandId());
        }
        if (String.valueOf(itemActivityCompetition.getCompetitionManufacturerId()) != null) {
            values.put("competitionManufacturerId", itemActivityCompetition.getCompetitionManufacturerId());
        }
        if (String.valueOf(itemActivityCompetition.getQuantity()) != null) {
            values.put("quantity", itemActivityCompetition.getQuantity());
        }
        if (String.valueOf(itemActivityCompetition.getComment()) != null) {
            values.put("comment", itemActivityCompetition.getComment());
        }
        if (String.valueOf(itemActivityCompetition.getCreationDate()) != null) {
            // A date that fails to format is left out of the values, so the stored creationDate
            // keeps its old value.
            try {
                values.put("creationDate", Tools.ParserFormatter_DateToString(itemActivityCompetition.getCreationDate()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (String.valueOf(itemActivityCompetition.getEnabled()) != null) {
            values.put("enabled", itemActivityCompetition.getEnabled());
        }


        String stSQL = String.valueOf(itemActivityCompetition.getId());

        return SQLiteHelper.getDatabase(mContext).update("ActivityCompetition"
                , values
                , "id =? "
                , new String[]{String.valueOf(itemActivityCompetition.getId())});
    }

    /**
     * Removes the row with the item's id and returns the count removed. It opens the database with
     * the stored mContext, so getInstance or a write must have set it.
     */
    public int delete(ActivityCompetition itemActivityCompetition) {
        return SQLiteHelper.getDatabase(mContext).delete("ActivityCompetition", "id =? ", new String[]{String.valueOf(itemActivityCompetition.getId())});
    }

    /**
     * Returns every row ordered by id as a new list, which is empty when the table has no rows.
     */
    public List<ActivityCompetition> getAllActivityCompetition(Context context) throws Exception {
        List<ActivityCompetition> list = new ArrayList<ActivityCompetition>();
        String[] columns = {"id"
                , "visitId"
                , "journeyId"
                , "storeId"
                , "userId"
                , "activitiesTypeCompetitionId"
                , "competitionBrandId"
                , "competitionManufacturerId"
                , "quantity"
                , "comment"
                , "creationDate"
                , "enabled"};
        Cursor cursor = SQLiteHelper.getDatabase(context).query("ActivityCompetition", columns, null, null, null, null, "id");
        return GetListActivityCompetition(cursor);
    }

    /**
     * Looks up rows by id through GetItemActivityCompetition, so it returns null, not an empty
     * entity, when nothing matches.
     */
    public ActivityCompetition getActivityCompetitionByID(Context context, int id) throws Exception {
        ActivityCompetition item = new ActivityCompetition();
        String[] columns = {"id"
                , "visitId"
                , "journeyId"
                , "storeId"
                , "userId"
                , "activitiesTypeCompetitionId"
                , "competitionBrandId"
                , "competitionManufacturerId"
                , "quantity"
                , "comment"
                , "creationDate"
                , "enabled"};
        String where = "id =? ";
        String[] whereArgs = {String.valueOf(id)};
        Cursor cursor = SQLiteHelper.getDatabase(context).query("ActivityCompetition", columns, where, whereArgs, null, null, "id");
        return GetItemActivityCompetition(cursor);
    }

    /**
     * Returns the highest id in the table, or 0 when the table is empty. The query sorts by id
     * descending with a limit of "1", so the loop body runs at most once. Example: ids 3, 5 and 12
     * give 12.
     */
    public int getLastID(Context context) throws Exception {
        String[] columns = {"id"};
        Cursor cursor = SQLiteHelper.getDatabase(context).query("ActivityCompetition", columns, null, null, null, null, "id DESC", "1");
        cursor.moveToFirst();
        int numStore = 0;
        while (!cursor.isAfterLast()) {
            numStore = cursor.getInt(cursor.getColumnIndex("id"));
            cursor.moveToNext();
        }
        // Make sure to close the cursor
        cursor.close();
        return numStore;
    }

    /**
     * Builds a fresh entity for each cursor row and overwrites the previous one, so only the last
     * row in id order is returned. Returns null when the cursor is empty, and closes the cursor in
     * both cases.
     */
    private ActivityCompetition GetItemActivityCompetition(Cursor cursor) throws Exception {
        ActivityCompetition itemActivityCompetition = null;
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            itemActivityCompetition = new ActivityCompetition();

            itemActivityCompetition.setId(cursor.getInt(cursor.getColumnIndex("id")));
            itemActivityCompetition.setVisitId(cursor.getInt(cursor.getColumnIndex("visitId")));
            itemActivityCompetition.setJourneyId(cursor.getInt(cursor.getColumnIndex("journeyId")));
            itemActivityCompetition.setStoreId(cursor.getInt(cursor.getColumnIndex("storeId")));
            itemActivityCompetition.setUserId(cursor.getInt(cursor.getColumnIndex("userId")));
            itemActivityCompetition.setActivitiesTypeCompetitionId(cursor.getInt(cursor.getColumnIndex("activitiesTypeCompetitionId")));
            itemActivityCompetition.setCompetitionBrandId(cursor.getInt(cursor.getColumnIndex("competitionBrandId")));
            itemActivityCompetition.setCompetitionManufacturerId(cursor.getInt(cursor.getColumnIndex("competitionManufacturerId")));
            itemActivityCompetition.setQuantity(cursor.getInt(cursor.getColumnIndex("quantity")));
            itemActivityCompetition.setComment(cursor.getString(cursor.getColumnIndex("comment")));
            try {
                // A date that fails to parse leaves creationDate unset on the entity, and the
                // remaining columns of the row are still read.
                itemActivityCompetition.setCreationDate(Tools.ParserFormatter_DateToSqLite(cursor.getString(cursor.getColumnIndex("creationDate"))));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            itemActivityCompetition.setEnabled(cursor.getInt(cursor.getColumnIndex("enabled")));
            cursor.moveToNext();
        }
        cursor.close();
        return itemActivityCompetition;
    }

    /**
     * Turns each cursor row into a new entity, keeps cursor order and closes the cursor
     * afterwards. The whole-table, by-visit and by-journey readers all share this mapping.
     */
    private List<ActivityCompetition> GetListActivityCompetition(Cursor cursor) throws Exception {
        List<ActivityCompetition> list = new ArrayList<ActivityCompetition>();
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            ActivityCompetition itemActivityCompetition = new ActivityCompetition();

            itemActivityCompetition.setId(cursor.getInt(cursor.getColumnIndex("id")));
            itemActivityCompetition.setVisitId(cursor.getInt(cursor.getColumnIndex("visitId")));
            itemActivityCompetition.setJourneyId(cursor.getInt(cursor.getColumnIndex("journeyId")));
            itemActivityCompetition.setStoreId(cursor.getInt(cursor.getColumnIndex("storeId")));
            itemActivityCompetition.setUserId(cursor.getInt(cursor.getColumnIndex("userId")));
            itemActivityCompetition.setActivitiesTypeCompetitionId(cursor.getInt(cursor.getColumnIndex("activitiesTypeCompetitionId")));
            itemActivityCompetition.setCompetitionBrandId(cursor.getInt(cursor.getColumnIndex("competitionBrandId")));
            itemActivityCompetition.setCompetitionManufacturerId(cursor.getInt(cursor.getColumnIndex("competitionManufacturerId")));
            itemActivityCompetition.setQuantity(cursor.getInt(cursor.getColumnIndex("quantity")));
            itemActivityCompetition.setComment(cursor.getString(cursor.getColumnIndex("comment")));
            try {
                itemActivityCompetition.setCreationDate(Tools.ParserFormatter_DateToSqLite(cursor.getString(cursor.getColumnIndex("creationDate"))));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            itemActivityCompetition.setEnabled(cursor.getInt(cursor.getColumnIndex("enabled")));

            list.add(itemActivityCompetition);
            cursor.moveToNext();
        }
        cursor.close();
        return list;
    }

    /**
     * Returns the rows with the given visitId in ascending id order. The query uses the stored
     * mContext, so getInstance or a write must have set it first.
     */
    public List<ActivityCompetition> GetAllVisitID(Context context, int visiID) throws Exception {
        List<ActivityCompetition> list = new ArrayList<ActivityCompetition>();
        String[] columns = {"id"
                , "visitId"
                , "journeyId"
                , "storeId"
                , "userId"
                , "activitiesTypeCompetitionId"
                , "competitionBrandId"
                , "competitionManufacturerId"
                , "quantity"
                , "comment"
                , "creationDate"
                , "enabled"};
        String where = "visitId =?";
        String[] whereArgs = {String.valueOf(visiID)};
        String orderBy = "id ASC";
        Cursor cursor = SQLiteHelper.getDatabase(mContext).query("ActivityCompetition", columns, where, whereArgs, null, null, orderBy);
        return GetListActivityCompetition(cursor);
    }

    /**
     * Reads the rows of visit visiID but returns them with visitId replaced by visiIDNew and
     * journeyId replaced by updateJourneyId; nothing is written back here, so storing the new ids
     * takes a separate update. Example: rows of visit 4 read with visiIDNew 90 and updateJourneyId
     * 12 come back with visitId 90, journeyId 12 and their other fields as stored.
     */
    public List<ActivityCompetition> GetSyncAllVisitID(Context context, int visiID, int visiIDNew, int updateJourneyId) {
        String[] columns = {"id"
                , "visitId"
                , "journeyId"
                , "storeId"
                , "userId"
                , "activitiesTypeCompetitionId"
                , "competitionBrandId"
                , "competitionManufacturerId"
                , "quantity"
                , "comment"
                , "creationDate"
                , "enabled"};
        String where = "visitId =? ";
        String[] whereArgs = {String.valueOf(visiID)};
        String orderBy = "id ASC";
        Cursor cursor = SQLiteHelper.getDatabase(mContext).query("ActivityCompetition", columns, where, whereArgs, null, null, orderBy);

        List<ActivityCompetition> list = new ArrayList<ActivityCompetition>();
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            ActivityCompetition itemActivityCompetition = new ActivityCompetition();

            itemActivityCompetition.setId(cursor.getInt(cursor.getColumnIndex("id")));
            itemActivityCompetition.setVisitId(visiIDNew);
            itemActivityCompetition.setJourneyId(updateJourneyId);
            itemActivityCompetition.setStoreId(cursor.getInt(cursor.getColumnIndex("storeId")));
            itemActivityCompetition.setUserId(cursor.getInt(cursor.getColumnIndex("userId")));
            itemActivityCompetition.setActivitiesTypeCompetitionId(cursor.getInt(cursor.getColumnIndex("activitiesTypeCompetitionId")));
            itemActivityCompetition.setCompetitionBrandId(cursor.getInt(cursor.getColumnIndex("competitionBrandId")));
            itemActivityCompetition.setCompetitionManufacturerId(cursor.getInt(cursor.getColumnIndex("competitionManufacturerId")));
            itemActivityCompetition.setQuantity(cursor.getInt(cursor.getColumnIndex("quantity")));
            itemActivityCompetition.setComment(cursor.getString(cursor.getColumnIndex("comment")));
            try {
                // A creationDate that fails to parse is printed and left unset, and the item is
                // still added to the list.
                itemActivityCompetition.setCreationDate(Tools.ParserFormatter_DateToSqLite(cursor.getString(cursor.getColumnIndex("creationDate"))));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            itemActivityCompetition.setEnabled(cursor.getInt(cursor.getColumnIndex("enabled")));

            list.add(itemActivityCompetition);
            cursor.moveToNext();
        }
        cursor.close();
        return list;
    }

    /**
     * Returns the rows of one journey ordered by id, mapped by GetListActivityCompetition and
     * queried through the stored mContext.
     */
    public List<ActivityCompetition> getAllByJourneyID(Context context, int journeyId) throws Exception {
        List<ActivityCompetition> list = new ArrayList<ActivityCompetition>();
        String[] columns = {"id"
                , "visitId"
                , "journeyId"
                , "storeId"
                , "userId"
                , "activitiesTypeCompetitionId"
                , "competitionBrandId"
                , "competitionManufacturerId"
                , "quantity"
                , "comment"
                , "creationDate"
                , "enabled"};
        String where = "journeyId =?";
        String[] whereArgs = {String.valueOf(journeyId)};
        String orderBy = "id";
        Cursor cursor = SQLiteHelper.getDatabase(mContext).query("ActivityCompetition", columns, where, whereArgs, null, null, orderBy);
        return GetListActivityCompetition(cursor);
    }

    /**
     * Deletes by id alone, using the stored mContext, and returns the number of rows removed (0 if
     * none).
     */
    public int deleteById(Context context, int id) {
        return SQLiteHelper.getDatabase(mContext).delete("ActivityCompetition", "id =? ", new String[]{String.valueOf(id)});
    }

}
