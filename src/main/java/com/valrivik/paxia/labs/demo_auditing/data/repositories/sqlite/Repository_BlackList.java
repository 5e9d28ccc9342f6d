/*
 * Stores BlackList entries in the SQLite table BlackList: insertAll writes them, deleteAll empties
 * the table, and the static getAll reads every row back through GetList. The entity's BlackListId
 * and Enabled fields live in the id and status columns. Dates are stored as text with
 * Tools.ParserFormatter_DateToString and parsed back with ParserFormatter_DateToSqLite.
 */
package com.valrivik.paxia.labs.demo_auditing.data.repositories.sqlite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.valrivik.paxia.labs.demo_auditing.Resources.Tools;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.BlackList;
import com.valrivik.paxia.labs.demo_auditing.data.repositories.SQLiteHelper;

import java.util.ArrayList;
import java.util.List;

public class Repository_BlackList {
    private static Repository_BlackList mSelfInstance;
    private static Context mContext;

    public static Repository_BlackList getInstance(Context context) {
        if (mSelfInstance == null) {
            mSelfInstance = new Repository_BlackList();
            mContext = context;
        }
        return mSelfInstance;
    }

    /**
     * Each item is inserted inside its own try, so an exception on one is printed and the loop
     * moves on to the next. Returns the row id of the last insert that ran (-1 if that insert
     * failed), or 0 for an empty list.
     */
    public int insertAll(Context context, List<BlackList> itemList) {
        mContext = context;
        int rowItem = 0;
        for (BlackList item : itemList) {
            try {
                ContentValues values = new ContentValues();
                values.put("id", item.getBlackListId());
                values.put("Name", item.getName());
                values.put("status", item.getEnabled());
                // Null dates are left out of the row instead of being passed to the formatter.
                if (item.getCreateDate() != null) {
                    values.put("createDate", Tools.ParserFormatter_DateToString(item.getCreateDate()));
                }
                if (item.getModifyDate() != null) {
                    values.put("modifyDate", Tools.ParserFormatter_DateToString(item.getModifyDate()));
                }

                rowItem = (int) SQLiteHelper.getDatabase(mContext).insert("BlackList", null, values);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return rowItem;
    }


    /**
     * Removes every row with a single DELETE statement, using the context that is passed in.
     */
    public void deleteAll(Context context){
        String CLOSE_FILE = "delete from BlackList";
        SQLiteHelper.getDatabase(context).execSQL(CLOSE_FILE);
    }

    /**
     * Static, so no instance is needed. With no filter and no order given, rows come back in
     * SQLite's own order.
     */
    public static List<BlackList> getAll(Context context) throws Exception {
        String where = null;
        String[] whereArgs = null;
        String order = null;
        String[] columns = {"id"
                , "Name"
                , "status"
                , "createDate"
                , "modifyDate"};
        Cursor cursor = SQLiteHelper.getDatabase(context).query("BlackList", columns, where, whereArgs, null, null, order);
        return GetList(cursor);
    }

    private static List<BlackList> GetList(Cursor cursor) throws Exception {
        List<BlackList> list = new ArrayList<BlackList>();
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            BlackList item = new BlackList();

            item.setBlackListId(cursor.getInt(cursor.getColumnIndex("id")));
            item.setName(cursor.getString(cursor.getColumnIndex("Name")));
            item.setEnabled(cursor.getInt(cursor.getColumnIndex("status")));

            // Both dates share one try: if createDate fails to parse, modifyDate is never read for
            // that item, yet the item is still added to the list.
            try {

                item.setCreateDate(Tools.ParserFormatter_DateToSqLite(cursor.getString(cursor.getColumnIndex("createDate"))));
                item.setModifyDate(Tools.ParserFormatter_DateToSqLite(cursor.getString(cursor.getColumnIndex("modifyDate"))));
            } catch (Exception e) {
                e.printStackTrace();
            }
            list.add(item);
            cursor.moveToNext();
        }
        cursor.close();
        return list;
    }
}
