/*
 * Stores Notification objects as rows of the SQLite "Notification" table and reads them back.
 * insert and insertAll first look the id up through Facade_Notification and call update when a row
 * is found; otherwise they build a ContentValues row. The three dates are written as strings from
 * Tools.ParserFormatter_DateToString and read back with Tools.ParserFormatter_DateToSqLite. The
 * shared instance and a static Context are set by getInstance. insertAll and update overwrite that
 * Context, and delete relies on whichever Context was stored last.
 */
package com.valrivik.paxia.labs.demo_auditing.data.repositories.sqlite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.valrivik.paxia.labs.demo_auditing.Resources.Tools;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.Notification;
import com.valrivik.paxia.labs.demo_auditing.data.repositories.SQLiteHelper;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_Notification;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

public class Repository_Notification {
    /**
     * Shared instance, created lazily on the first getInstance call.
     */
    private static Repository_Notification mSelfInstance;
    /**
     * Static Context read by delete; set only on the first getInstance call and replaced on every
     * insertAll and update call.
     */
    private static Context mContext;

    public Repository_Notification() {
    }

    /**
     * Later calls return the same instance and keep the Context from the first call, so the
     * context argument is ignored after that.
     */
    public static Repository_Notification getInstance(Context context) {
        if (mSelfInstance == null) {
            mSelfInstance = new Repository_Notification();
            mContext = context;
        }
        return mSelfInstance;
    }

    /**
     * Upsert for one notification: returns the new row id from SQLiteDatabase.insert (-1 when
     * SQLite rejects the row) or the updated row count from update; returns 0 if the lookup,
     * update or insert throws.
     */
    public int insert(Context ctx, Notification notification) {
        int result =0;
        try {

            // An existing notification is updated instead of inserted again
            Notification _exists  = Facade_Notification.GetNotificationByID(ctx, notification.getId());
            if (_exists != null) {
                result = (int) update(ctx, notification);
            } else {

                SQLiteDatabase database = SQLiteHelper.getDatabase(ctx);
                ContentValues values;
                values = new ContentValues();
                values.put("id", notification.getId());
                values.put("title", notification.getTitle());
                values.put("description", notification.getDescription());

                // Each date conversion has its own try so that a failing date only leaves that
                // column out; the row is still inserted without it.
                try {
                    values.put("startDate", Tools.ParserFormatter_DateToString(notification.getStartDate()));
                }catch (Exception e){
                    e.printStackTrace();
                }

                try {
                    values.put("endDate", Tools.ParserFormatter_DateToString(notification.getEndDate()));
                }catch (Exception e){
                    e.printStackTrace();
                }

                values.put("url", notification.getUrl());
                values.put("users", notification.getUsers());
                values.put("enabled", notification.getEnabled());

                try {
                    values.put("creationDate", Tools.ParserFormatter_DateToString(notification.getCreationDate()));
                }catch (Exception e){
                    e.printStackTrace();
                }

                // A boolean is put here; SQLite stores it as 1 or 0, which is what the read
                // helpers turn back into true or false.
                values.put("seen", notification.isSeen());

                // The long row id is cast to int, so the caller sees -1 for a failed insert.
                result = (int) database.insert("Notification", null, values);
            }
        }catch (Exception e){
            // Any failure, including in the existence lookup, is printed and swallowed, leaving
            // result at 0.
            e.printStackTrace();
        }


        return result;
    }

    /**
     * Runs the same upsert as insert for each element in list order and returns only the result of
     * the last element; an empty list returns 0. A failure on one element is printed and the loop
     * moves on to the next.
     */
    public int insertAll(Context ctx, List<Notification> notifications) {
        // Replaces the static Context, which changes the database used by a later delete.
        mContext = ctx;
        int result =0;

        for (Notification notification : notifications) {
            try {
                Notification _exists  = Facade_Notification.GetNotificationByID(mContext, notification.getId());
                if (_exists != null) {
                    result = (int) update(mContext, notification);
                } else {
                    SQLiteDatabase database = SQLiteHelper.getDatabase(mContext);
                    ContentValues values;
                    values = new ContentValues();
                    values.put("id", notification.getId());
                    values.put("title", notification.getTitle());
                    values.put("description", notification.getDescription());

                    try {
                        values.put("startDate", Tools.ParserFormatter_DateToString(notification.getStartDate()));
                    }catch (Exception e){
                        e.printStackTrace();
                    }

                    try {
                        values.put("endDate", Tools.ParserFormatter_DateToString(notification.getEndDate()));
                    }catch (Exception e){
                        e.printStackTrace();
                    }

                    values.put("url", notification.getUrl());
                    values.put("users", notification.getUsers());
                    values.put("enabled", notification.getEnabled());

                    try {
                        values.put("creationDate", Tools.ParserFormatter_DateToString(notification.getCreationDate()));
                    }catch (Exception e){
                        e.printStackTrace();
                    }

                    values.put("seen", notification.isSeen());

                    result = (int) database.insert("Notification", null, values);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        return result;
    }

    /**
     * Rewrites the row whose id matches notification.getId() and returns the number of rows
     * changed (0 when none match). Every column is written, and the id is rewritten with the same
     * value.
     */
    public long update(Context ctx,Notification notification) {
        mContext = ctx;
        SQLiteDatabase database = SQLiteHelper.getDatabase(mContext);
        ContentValues values;
        values = new ContentValues();

        if (String.valueOf(notification.getId()) != null) {
            values.put("id", notification.getId());
        }

        if (String.valueOf(notification.getTitle()) != null) {
            values.put("title", notification.getTitle());
        }

        if (String.valueOf(notification.getDescription()) != null) {
            values.put("description", notification.getDescription());
        }

        // If a date conversion throws, that column is omitted from the update, so the stored value
        // for it stays unchanged.
        if (String.valueOf(notification.getStartDate()) != null) {
            try {
                values.put("startDate", Tools.ParserFormatter_DateToString(notification.getStartDate()));
            }catch (Exception e){
                e.printStackTrace();
            }
        }

        if (String.valueOf(notification.getEndDate()) != null) {
            try {
                values.put("endDate", Tools.ParserFormatter_DateToString(notification.getEndDate()));
            }catch (Exception e){
                e.printStackTrace();
            }
        }

        if (String.valueOf(notification.getUrl()) != null) {
            values.put("url", notification.getUrl());
        }

        if (String.valueOf(notification.getUsers()) != null) {
            values.put("users", notification.getUsers());
        }

        if (String.valueOf(notification.getEnabled()) != null) {
            values.put("enabled", notification.getEnabled());
        }
        if (String.valueOf(notification.getCreationDate()) != null) {
            try {
                values.put("creationDate", Tools.ParserFormatter_DateToString(notification.getCreationDate()));
            }catch (Exception e){
                e.printStackTrace();
            }
        }

        if (String.valueOf(notification.isSeen()) != null) {
            values.put("seen", notification.isSeen());
        }

        // The id is bound as a string argument to the placeholder, and SQLite compares it with the
        // stored id.
        return database.update("Notification", values,
                "id =? ", new String[]{String.valueOf(notification.getId())});
    }

    /**
     * Uses the static mContext rather than a parameter, so getInstance, insertAll or update must
     * have set it first. Returns the number of rows removed.
     */
    public int delete(Notification notification) {
        SQLiteDatabase database = SQLiteHelper.getDatabase(mContext);
        return database.delete("Notification",
                "id =? ", new String[]{String.valueOf(notification.getId())});
    }

    /**
     * Returns every row, ordered by id ascending. Query and mapping exceptions other than date
     * ParseExceptions propagate to the caller.
     */
    public List<Notification> getAllNotification(Context ctx) throws Exception {
        List<Notification> list = new ArrayList<Notification>();
        String[] resultColumn = new String[] {  "id",
                                                "title",
                                                "description",
                                                "startDate",
                                                "endDate",
                                                "url",
                                                "users",
                                                "enabled",
                                                "creationDate",
                                                "seen"};
        SQLiteDatabase database = SQLiteHelper.getDatabase(ctx);
        Cursor cursor = database.query("Notification", resultColumn,
                null, null, null, null, "id");
        list = GetListNotification(cursor);

        return list;
    }

    /**
     * Returns rows with users = 1 and enabled = 1, sorted by the stored creationDate text in
     * descending order.
     */
    public List<Notification> getAllUserNotification(Context ctx) throws Exception {
        List<Notification> list = new ArrayList<Notification>();
        String[] resultColumn = new String[] {  "id",
                "title",
                "description",
                "startDate",
                "endDate",
                "url",
                "users",
                "enabled",
                "creationDate",
                "seen"};
        // Both placeholders are bound to "1", one for users and one for enabled.
        String[] selectionArguments = new String[]{String.valueOf(1), "1"};
        SQLiteDatabase database = SQLiteHelper.getDatabase(ctx);
        Cursor cursor = database.query("Notification", resultColumn,
                "users =? AND enabled =? ", selectionArguments,
                null, null, "creationDate DESC");
        list = GetListNotification(cursor);

        return list;
    }

    /**
     * Looks up one row by id, restricted to enabled = 1, so a disabled notification is returned as
     * null just like a missing one.
     */
    public Notification getNotificationByID(Context ctx, int id) throws Exception {
        Notification obj = new Notification();
        String[] resultColumn = new String[] {  "id",
                "title",
                "description",
                "startDate",
                "endDate",
                "url",
                "users",
                "enabled",
                "creationDate",
                "seen"};
        String[] selectionArguments = new String[]{String.valueOf(id), "1"};
        SQLiteDatabase database = SQLiteHelper.getDatabase(ctx);
        Cursor cursor = database.query("Notification", resultColumn,
                "id =? AND enabled =? ", selectionArguments,
                null, null, null);
        // The helper closes the cursor and returns null when no row matched.
        obj = GetItemNotification(cursor);
        return obj;
    }

    /**
     * Walks every row of the cursor and maps each one, so the returned object is the last row;
     * returns null for an empty cursor. The cursor is closed before returning.
     */
    private Notification GetItemNotification(Cursor cursor) throws Exception {
        cursor.moveToFirst();
        Notification item = null;
        while (!cursor.isAfterLast()) {
            item = new Notification();
            item.setId(cursor.getInt(cursor.getColumnIndex("id")));
            item.setTitle(cursor.getString(cursor.getColumnIndex("title")));
            item.setDescription(cursor.getString(cursor.getColumnIndex("description")));
            // Only ParseException is caught, and the date is then left unset on the item; other
            // exceptions propagate.
            try {
                item.setStartDate(Tools.ParserFormatter_DateToSqLite(cursor.getString(cursor.getColumnIndex("startDate"))));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            try {
                item.setEndDate(Tools.ParserFormatter_DateToSqLite(cursor.getString(cursor.getColumnIndex("endDate"))));
            } catch (ParseException e) {
                e.printStackTrace();
            }

            item.setUrl(cursor.getString(cursor.getColumnIndex("url")));
            item.setUsers(cursor.getInt(cursor.getColumnIndex("users")));
            item.setEnabled(cursor.getInt(cursor.getColumnIndex("enabled")));
            try {
                item.setCreationDate(Tools.ParserFormatter_DateToSqLite(cursor.getString(cursor.getColumnIndex("creationDate"))));
            } catch (ParseException e) {
                e.printStackTrace();
            }

            // 1 maps to true and any other stored integer to false; for example, the 1 written by
            // update for seen = true reads back as true.
            int mSeen = cursor.getInt(cursor.getColumnIndex("seen"));
            if (mSeen == 1) {
                item.setSeen(true);
            } else {
                item.setSeen(false);
            }

            cursor.moveToNext();
        }

        cursor.close();
        return item;
    }

    /**
     * Builds one Notification per cursor row in the cursor's order, using the same column mapping
     * as GetItemNotification. A cursor with no rows gives an empty list, and the cursor is closed
     * afterwards.
     */
    private List<Notification> GetListNotification(Cursor cursor) throws Exception {
        List<Notification> list = new ArrayList<>();
        Notification item;
        cursor.moveToFirst();

        while (!cursor.isAfterLast()) {
            item = new Notification();
            item.setId(cursor.getInt(cursor.getColumnIndex("id")));
            item.setTitle(cursor.getString(cursor.getColumnIndex("title")));
            item.setDescription(cursor.getString(cursor.getColumnIndex("description")));
            try {
                item.setStartDate(Tools.ParserFormatter_DateToSqLite(cursor.getString(cursor.getColumnIndex("startDate"))));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            try {
                item.setEndDate(Tools.ParserFormatter_DateToSqLite(cursor.getString(cursor.getColumnIndex("endDate"))));
            } catch (ParseException e) {
                e.printStackTrace();
            }

            item.setUrl(cursor.getString(cursor.getColumnIndex("url")));
            item.setUsers(cursor.getInt(cursor.getColumnIndex("users")));
            item.setEnabled(cursor.getInt(cursor.getColumnIndex("enabled")));
            try {
                item.setCreationDate(Tools.ParserFormatter_DateToSqLite(cursor.getString(cursor.getColumnIndex("creationDate"))));
            } catch (ParseException e) {
                e.printStackTrace();
            }

            int mSeen = cursor.getInt(cursor.getColumnIndex("seen"));
            if (mSeen == 1) {
                item.setSeen(true);
            } else {
                item.setSeen(false);
            }

            // Each iteration creates a fresh Notification, so the list entries are independent
            // objects.
            list.add(item);
            cursor.moveToNext();
        }

        cursor.close();
        return list;
    }
}
