/*
 * Persists links between notifications and stores as (notificationId, storeId) rows in the SQLite
 * "NotificationStores" table. Before inserting, insert and insertAll fetch the existing links for
 * the notification through Facade_NotificationStores and skip any pair already in that list.
 * Whether a pair counts as present depends on how NotificationStores.equals compares instances.
 * Queries return links for all notifications, for one store or for one notification. delete
 * removes every link of a notification at once.
 */
package com.valrivik.paxia.labs.demo_auditing.data.repositories.sqlite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.NotificationStores;
import com.valrivik.paxia.labs.demo_auditing.data.repositories.SQLiteHelper;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_NotificationStores;

import java.util.ArrayList;
import java.util.List;

public class Repository_NotificationStores {
    private static Repository_NotificationStores mSelfInstance;
    private static Context mContext;

    public Repository_NotificationStores() {
    }

    /**
     * The shared instance is created on the first call; only that call's Context is kept.
     */
    public static Repository_NotificationStores getInstance(Context context) {
        if (mSelfInstance == null) {
            mSelfInstance = new Repository_NotificationStores();
            mContext = context;
        }
        return mSelfInstance;
    }

    /**
     * Returns the new row id, -1 if SQLite rejects the row, and 0 when the pair is already linked
     * or when the lookup or insert throws.
     */
    public int insert(Context ctx, NotificationStores ns) {
        int result = 0;
        try {
            // Only pairs not yet stored for this notification are inserted
            List<NotificationStores> notificationStoresList = Facade_NotificationStores.GetNotificationStoresByNotficationID(ctx, ns.getNotificationId());
            // Relies on List.contains and therefore on NotificationStores.equals; with identity
            // equality, a freshly built object never matches and is always inserted.
            if (!notificationStoresList.contains(ns)) {
                SQLiteDatabase database;
                ContentValues values;

                values = new ContentValues();
                values.put("notificationId", ns.getNotificationId());
                values.put("storeId", ns.getStoreId());
                database = SQLiteHelper.getDatabase(ctx);
                result = (int) database.insert("NotificationStores", null, values);
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Applies the insert check to each link in order. result holds the row id of the last pair
     * actually inserted, since skipped pairs leave it unchanged; an empty list or a list of only
     * existing pairs returns 0. A failing element is printed and the loop continues.
     */
    public int insertAll(Context ctx, List<NotificationStores> notificationStores) {
        // Replaces the static Context, and the lookups and inserts in the loop below use it.
        mContext = ctx;

        int result = 0;

        for (NotificationStores ns : notificationStores) {
            try {
                List<NotificationStores> notificationStoresList = Facade_NotificationStores.GetNotificationStoresByNotficationID(mContext, ns.getNotificationId());
                if (!notificationStoresList.contains(ns)) {
                    SQLiteDatabase database;
                    ContentValues values;

                    values = new ContentValues();
                    values.put("notificationId", ns.getNotificationId());
                    values.put("storeId", ns.getStoreId());
                    database = SQLiteHelper.getDatabase(mContext);

                    result = (int) database.insert("NotificationStores", null, values);
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * Matches on notificationId only, so every store link of that notification is removed whatever
     * storeId the argument holds. Returns the count removed.
     */
    public int delete(Context ctx, NotificationStores notificationStores) {
        SQLiteDatabase database = SQLiteHelper.getDatabase(ctx);
        return database.delete("NotificationStores",
                "notificationId =? ", new String[]{String.valueOf(notificationStores.getNotificationId())});
    }

    /**
     * Returns all links ordered by notificationId.
     */
    public List<NotificationStores> getAllNotificationStores(Context ctx) throws Exception {
        List<NotificationStores> obj = new ArrayList<NotificationStores>();
        String[] resultColumn = new String[] {  "notificationId",
                                                "storeId"};
        SQLiteDatabase database = SQLiteHelper.getDatabase(ctx);
        Cursor cursor = database.query("NotificationStores", resultColumn,
                null, null, null, null, "notificationId");
        obj = GetListNotificationStores(cursor);

        return obj;
    }

    /**
     * Returns all links for the given store in the order the database returns them, or an empty
     * list.
     */
    public List<NotificationStores> getNotificationStoresByStoreID(Context ctx, int storeId) throws Exception {
        List<NotificationStores> obj = new ArrayList<NotificationStores>();
        String[] resultColumn = new String[] {  "notificationId",
                "storeId"};
        String[] selectionArguments = new String[]{String.valueOf(storeId)};
        SQLiteDatabase database = SQLiteHelper.getDatabase(ctx);
        Cursor cursor = database.query("NotificationStores", resultColumn,
                "storeId =? ", selectionArguments, null, null, null);
        obj = GetListNotificationStores(cursor);
        return obj;
    }

    /**
     * Returns all links for the given notification, or an empty list when it has none; this is the
     * kind of list the insert paths test against.
     */
    public List<NotificationStores> getNotificationStoresByNotficationID(Context ctx, int notificationId) throws Exception {
        List<NotificationStores> obj = new ArrayList<NotificationStores>();
        String[] resultColumn = new String[] {  "notificationId",
                "storeId"};
        String[] selectionArguments = new String[]{String.valueOf(notificationId)};
        SQLiteDatabase database = SQLiteHelper.getDatabase(ctx);
        Cursor cursor = database.query("NotificationStores", resultColumn,
                "notificationId =? ", selectionArguments, null, null, null);
        obj = GetListNotificationStores(cursor);
        return obj;
    }

    /**
     * Maps every row but keeps only the last; returns null for an empty cursor. The cursor is
     * closed before returning.
     */
    private NotificationStores GetItemNotificationStores(Cursor cursor) throws Exception {
        cursor.moveToFirst();
        NotificationStores item = null;
        while (!cursor.isAfterLast()) {
            item = new NotificationStores();
            item.setNotificationId(cursor.getInt(cursor.getColumnIndex("notificationId")));
            item.setStoreId(cursor.getInt(cursor.getColumnIndex("storeId")));

            cursor.moveToNext();
        }
        cursor.close();
        return item;
    }

    /**
     * One NotificationStores per cursor row in cursor order; returns an empty list for no rows.
     * The cursor is closed afterwards.
     */
    private List<NotificationStores> GetListNotificationStores(Cursor cursor) throws Exception {
        List<NotificationStores> list = new ArrayList<>();
        NotificationStores item;
        cursor.moveToFirst();

        while (!cursor.isAfterLast()) {
            item = new NotificationStores();
            item.setNotificationId(cursor.getInt(cursor.getColumnIndex("notificationId")));
            item.setStoreId(cursor.getInt(cursor.getColumnIndex("storeId")));

            list.add(item);
            cursor.moveToNext();
        }
        cursor.close();
        return list;
    }
}
