/*
 * Stores the values entered for activation fields, one row per field per activation run, in the
 * SQLite table FieldValuesActivation. Ids are assigned in code, not by the database: each insert
 * reads the highest id through GetLastId and writes that value plus one. Reads go through two
 * cursor helpers, GetItemFieldValuesActivation for one row and GetListFieldValuesActivation for
 * many, and both close the cursor they are given. A single instance comes from getInstance. The
 * insert, insertAll and update methods replace the static mContext, and deleteAll then uses it.
 */
package com.valrivik.paxia.labs.demo_auditing.data.repositories.sqlite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.FieldValuesActivation;
import com.valrivik.paxia.labs.demo_auditing.data.repositories.SQLiteHelper;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("ALL")
public class Repository_FieldValuesActivation {

    private static Repository_FieldValuesActivation mSelfInstance;
    private static Context mContext;

    /**
     * Only the first call stores its context; later calls return the existing instance unchanged.
     */
    static public Repository_FieldValuesActivation getInstance( Context context) {
        if (mSelfInstance == null) {
            mSelfInstance = new Repository_FieldValuesActivation();
            mContext = context;
        }
        return mSelfInstance;
    }

    /**
     * The id is computed before insertion; for example, with ids 1 to 4 stored, the new row gets
     * id 5. The item's id is then set to the value that SQLiteDatabase.insert returns, which is
     * the row id, or -1 on failure.
     */
    public int insert(Context context, FieldValuesActivation item) {
        mContext = context;

        int insertvalue = -1;

        ContentValues values = new ContentValues();
        values.put("id", GetLastId(context)+1);
        values.put("activationFieldId", item.getActivationFieldId());
        values.put("fieldTypeId", item.getFieldTypeId());
        values.put("activationExecuteId", item.getActivationExecuteId());
        values.put("fieldValue", item.getFieldValue());

        insertvalue = (int) SQLiteHelper.getDatabase(mContext).insert("FieldValuesActivation", null, values);
        item.setId(insertvalue);
        return insertvalue;
    }

    /**
     * Each item queries GetLastId again, so ids rise one at a time as rows are written. There is
     * no transaction, so a failure partway through leaves the earlier rows stored. Returns the
     * last insert's result, or 0 for an empty list.
     */
    public int insertAll(Context context, List<FieldValuesActivation> items) {
        mContext = context;
        int insertvalue = 0;
        for (FieldValuesActivation item : items) {

            ContentValues values = new ContentValues();
            values.put("id", GetLastId(context)+1);
            values.put("activationFieldId", item.getActivationFieldId());
            values.put("fieldTypeId", item.getFieldTypeId());
            values.put("activationExecuteId", item.getActivationExecuteId());
            values.put("fieldValue", item.getFieldValue());

            insertvalue = (int) SQLiteHelper.getDatabase(mContext).insert("FieldValuesActivation", null, values);
            item.setId(insertvalue);
        }
        return insertvalue;
    }

    public long update(Context context, FieldValuesActivation item) {
        mContext = context;

        ContentValues values = new ContentValues();
        // String.valueOf never returns null, so every check passes and all five columns are
        // written.
        if (String.valueOf(item.getId()) != null)
            values.put("id", item.getId());
        if (String.valueOf(item.getActivationFieldId()) != null)
            values.put("activationFieldId", item.getActivationFieldId());
        if (String.valueOf(item.getFieldTypeId()) != null)
            values.put("fieldTypeId", item.getFieldTypeId());
        if (String.valueOf(item.getActivationExecuteId()) != null)
            values.put("activationExecuteId", item.getActivationExecuteId());
        if (String.valueOf(item.getFieldValue()) != null)
            values.put("fieldValue", item.getFieldValue());


        // Matches the row by the item's id and returns the number of rows changed, 0 when no row
        // has that id.
        long value = SQLiteHelper.getDatabase(mContext).update("FieldValuesActivation", values, "id =? ",
                new String[]{String.valueOf(item.getId())});
        return value;
    }

    /**
     * Uses the context argument directly and returns the number of rows removed, 0 when no row has
     * this id.
     */
    public int delete(Context context, FieldValuesActivation item) {

        int response = 0;
        response = SQLiteHelper.getDatabase(context).delete("FieldValuesActivation", "id =? ",
                new String[]{String.valueOf(item.getId())});

        return response;
    }


    /**
     * Returns every row ordered by id, or an empty list when the table is empty.
     */
    public List<FieldValuesActivation> getAllFieldValuesActivation(Context context) throws Exception {

        List<FieldValuesActivation> objects = new ArrayList<>();
        String[] columns = new String[]{"id", "activationFieldId", "fieldTypeId", "activationExecuteId", "fieldValue"};

        objects = GetListFieldValuesActivation(SQLiteHelper.getDatabase(context).query("FieldValuesActivation", columns,
                null, null, null, null, "id"));

        return objects;
    }
    /**
     * The result is null, not the empty object created below, when no row has this id.
     */
    public FieldValuesActivation getFieldValuesActivationByID(Context context, int inputid)  throws Exception {
        FieldValuesActivation output = new FieldValuesActivation();
        String[] columns = new String[]{"id", "activationFieldId", "fieldTypeId", "activationExecuteId", "fieldValue"};
        String[] where = new String[]{String.valueOf(inputid)};
        Cursor cursor = SQLiteHelper.getDatabase(context).query("FieldValuesActivation", columns, "id =? ",
                where, null, null, "id");
        output = GetItemFieldValuesActivation(cursor);
        return output;
    }

    /**
     * When several rows share this run and field, the last row read is returned; the result is
     * null when none exist.
     */
    public FieldValuesActivation getFieldValuesActivationByExecuteAndFieldID(Context context, int inputActivationExecuteId,int inputActivationFieldId)  throws Exception {
        FieldValuesActivation output = new FieldValuesActivation();
        String[] columns = new String[]{"id", "activationFieldId", "fieldTypeId", "activationExecuteId", "fieldValue"};
        Cursor cursor = SQLiteHelper.getDatabase(context).query("FieldValuesActivation", columns, "activationExecuteId =? AND activationFieldId =? ",
                new String[]{String.valueOf(inputActivationExecuteId), String.valueOf(inputActivationFieldId)}, null, null, "activationExecuteId");

        output = GetItemFieldValuesActivation(cursor);
        return output;
    }

    /**
     * Returns all values of one activation run in ascending id order; the list is empty, never
     * null, when the run has none.
     */
    public List<FieldValuesActivation> getFieldValuesActivationByActivationExecuteID(Context context, int inputActivationExecuteId)  throws Exception {
        List<FieldValuesActivation> output = null;
        FieldValuesActivation items = new FieldValuesActivation();
        String[] columns = new String[]{"id", "activationFieldId", "fieldTypeId", "activationExecuteId", "fieldValue"};
        Cursor cursor = SQLiteHelper.getDatabase(context).query("FieldValuesActivation", columns, "activationExecuteId =? ",
                new String[]{String.valueOf(inputActivationExecuteId)}, null, null, "id ASC");
        output = GetListFieldValuesActivation(cursor);
        return output;
    }


    /**
     * Each row replaces the previous result, so the last row read is the one returned, or null for
     * an empty cursor.
     */
    private FieldValuesActivation GetItemFieldValuesActivation(Cursor cursor)  throws Exception {

        FieldValuesActivation output = null;
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            output = new FieldValuesActivation();
            output.setId(cursor.getInt(cursor.getColumnIndex("id")));
            output.setActivationFieldId(cursor.getInt(cursor.getColumnIndex("activationFieldId")));
            output.setFieldTypeId(cursor.getInt(cursor.getColumnIndex("fieldTypeId")));
            output.setActivationExecuteId(cursor.getInt(cursor.getColumnIndex("activationExecuteId")));
            output.setFieldValue(cursor.getString(cursor.getColumnIndex("fieldValue")));
            cursor.moveToNext();
        }
        cursor.close();
        return output;
    }

    private List<FieldValuesActivation> GetListFieldValuesActivation(Cursor cursor)  throws Exception{

        List<FieldValuesActivation> output = new ArrayList<>();
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            FieldValuesActivation items = new FieldValuesActivation();
            items.setId(cursor.getInt(cursor.getColumnIndex("id")));
            items.setActivationFieldId(cursor.getInt(cursor.getColumnIndex("activationFieldId")));
            items.setFieldTypeId(cursor.getInt(cursor.getColumnIndex("fieldTypeId")));
            items.setActivationExecuteId(cursor.getInt(cursor.getColumnIndex("activationExecuteId")));
            items.setFieldValue(cursor.getString(cursor.getColumnIndex("fieldValue")));
            output.add(items);
            cursor.moveToNext();
        }
        cursor.close();
        return output;
    }

    public int deletebyActivationExecuteID(Context context, int activationexecuteId) {
        int response = 0;
        response = SQLiteHelper.getDatabase(context).delete("FieldValuesActivation", "activationExecuteId =? ",
                new String[]{String.valueOf(activationexecuteId)});
        return response;
    }

    /**
     * Sorting by id descending with a limit of "1" reads only the highest id. An empty table gives
     * 0, so the first row inserted gets id 1.
     */
    public int GetLastId(Context context) {

        int lastID = 0;
        String columns[] = {"id"};
        Cursor cursor = SQLiteHelper.getDatabase(context).query("FieldValuesActivation", columns, null,
                null, null, null, "id DESC", "1");

        cursor.moveToFirst();

        while (!cursor.isAfterLast()) {
            lastID = cursor.getInt(cursor.getColumnIndex("id"));
            cursor.moveToNext();
        }
        cursor.close();
        return lastID;
    }

    /**
     * Removes only the rows of one activation run, going through the stored mContext, and returns
     * how many were deleted.
     */
    public int deleteAll(Context context,int activationExecuteId) {
        // mContext Declared Globally no Intern
        int response = 0;
        response = SQLiteHelper.getDatabase(mContext).delete("FieldValuesActivation", "activationExecuteId =? ",
                new String[]{String.valueOf(activationExecuteId)});
        return response;
    }
}
