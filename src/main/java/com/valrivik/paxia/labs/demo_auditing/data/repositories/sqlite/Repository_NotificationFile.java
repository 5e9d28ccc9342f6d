/*
 * Persists NotificationFile rows, each made of a notification id, a file blob and an extension, in
 * the SQLite "NotificationFile" table. Inserts perform no existence check, so the same
 * notification id can gain several rows. update and delete match on notificationId alone and
 * therefore affect every row of that notification. The readers map cursor rows back to objects,
 * and the by-id lookup returns a single object or null.
 */
package com.valrivik.paxia.labs.demo_auditing.data.repositories.sqlite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.NotificationFile;
import com.valrivik.paxia.labs.demo_auditing.data.repositories.SQLiteHelper;

import java.util.ArrayList;
import java.util.List;

public class Repository_NotificationFile {
    private static Repository_NotificationFile mSelfInstance;
    private static Context mContext;

    public Repository_NotificationFile() {
    }

    /**
     * Lazily creates the shared instance; the Context is stored only on the first call.
     */
    public static Repository_NotificationFile getInstance(Context context) {
        if (mSelfInstance == null) {
            mSelfInstance = new Repository_NotificationFile();
            mContext = context;
        }
        return mSelfInstance;
    }

    /**
     * Returns the new row id, cast from long, or -1 when SQLite rejects the row.
     */
    public int insert(Context ctx, NotificationFile notificationFile) {
        SQLiteDatabase database = SQLiteHelper.getDatabase(ctx);
        ContentValues values;
        values = new ContentValues();
        values.put("notificationId", notificationFile.getNotificationId());
        values.put("file", notificationFile.getFile());
        values.put("extension", notificationFile.getExtension());

        return (int) database.insert("NotificationFile", null, values);
    }

    /**
     * Inserts each element in order and returns the row id of the last insert (0 for an empty
     * list). An exception stops the loop, and rows already inserted stay in the table.
     */
    public int insertAll(Context ctx, List<NotificationFile> notifications) {
        SQLiteDatabase database;
        int result = 0;
        ContentValues values;

        for (NotificationFile notificationFile : notifications) {
            values = new ContentValues();
            values.put("notificationId", notificationFile.getNotificationId());
            values.put("file", notificationFile.getFile());
            values.put("extension", notificationFile.getExtension());

            database = SQLiteHelper.getDatabase(ctx);
            result = (int) database.insert("NotificationFile", null, values);
        }
        return result;
    }

    /**
     * Writes the same file and extension into every row with this notificationId and returns how
     * many rows changed.
     */
    public long update(Context ctx, NotificationFile notificationFile) {
        SQLiteDatabase database = SQLiteHelper.getDatabase(ctx);
        ContentValues values;
        values = new ContentValues();
        values.put("notificationId", notificationFile.getNotificationId());
        values.put("file", notificationFile.getFile());
        values.put("extension", notificationFile.getExtension());

        return database.update("NotificationFile", values,
                "notificationId =? ", new String[]{String.valueOf(notificationFile.getNotificationId())});
    }

    /**
     * Removes all file rows of the notification, not only one, and returns the count removed.
     */
    public int delete(Context ctx, NotificationFile notificationFile) {
        SQLiteDatabase database = SQLiteHelper.getDatabase(ctx);
        return database.delete("NotificationFile",
                "notificationId =? ", new String[]{String.valueOf(notificationFile.getNotificationId())});
    }

    /**
     * Returns every file row ordered by notificationId; each blob is loaded into memory.
     */
    public List<NotificationFile> getAllNotificationFile(Context ctx) throws Exception {
        List<NotificationFile> obj = new ArrayList<NotificationFile>();
        String[] resultColumn = new String[] {  "notificationId",
                                                "file",
                                                "extension"};
        SQLiteDatabase database = SQLiteHelper.getDatabase(ctx);
        Cursor cursor = database.query("NotificationFile", resultColumn,
                null, null, null, null, "notificationId");
        obj = GetListNotificationFile(cursor);

        return obj;
    }

    /**
     * Returns null both when no row matches and when the query or mapping throws, so callers
     * cannot tell these cases apart.
     */
    public NotificationFile getNotificationFileByNotificationID(Context ctx, int id) throws Exception {
        try {


            NotificationFile obj;
            String[] resultColumn = new String[]{
                    "notificationId",
                    "file",
                    "extension"
            };


            SQLiteDatabase database = SQLiteHelper.getDatabase(ctx);
            Cursor cursor = database.query("NotificationFile", resultColumn,
                    "notificationId =?",
                    new String[]{String.valueOf(id)},
                    null, null, null);
            obj = GetItemNotificationFile(cursor);
            return obj;
        }catch (Exception e){
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Maps each row in turn and keeps only the last, so with several files for one notification
     * the last row returned by the cursor wins; returns null for an empty cursor. The cursor is
     * closed before returning.
     */
    private NotificationFile GetItemNotificationFile(Cursor cursor) throws Exception {
        cursor.moveToFirst();
        NotificationFile item = null;
        while (!cursor.isAfterLast()) {
            item = new NotificationFile();
            item.setNotificationId(cursor.getInt(cursor.getColumnIndex("notificationId")));
            item.setFile(cursor.getBlob(cursor.getColumnIndex("file")));
            item.setExtension(cursor.getString(cursor.getColumnIndex("extension")));

            cursor.moveToNext();
        }

        cursor.close();
        return item;
    }

    /**
     * One NotificationFile per cursor row in cursor order; returns an empty list when there are no
     * rows. The cursor is closed afterwards.
     */
    private List<NotificationFile> GetListNotificationFile(Cursor cursor) throws Exception {
        List<NotificationFile> list = new ArrayList<>();
        NotificationFile item = null;
        cursor.moveToFirst();

        while (!cursor.isAfterLast()) {
            item = new NotificationFile();
            item.setNotificationId(cursor.getInt(cursor.getColumnIndex("notificationId")));
            item.setFile(cursor.getBlob(cursor.getColumnIndex("file")));
            item.setExtension(cursor.getString(cursor.getColumnIndex("extension")));

            list.add(item);
            cursor.moveToNext();
        }
        cursor.close();
        return list;
    }
}
