/*
 * Stores and reads exhibition rows, each combining contract fields with exhibition fields, in the
 * SQLite table Exhibitions reached through SQLiteHelper.getDatabase. A single shared instance
 * comes from getInstance. The insert, insertAll and update methods replace the static mContext
 * with the context they are given, and deleteAll uses that stored context rather than its
 * argument, so one of those calls must run first. Writes turn the two contract dates into text
 * with Tools.ParserFormatter_DateToString. Every read goes through getExhibition, which parses the
 * dates back and returns at most one Exhibition for lookups keyed on exhibitionID, optionally
 * narrowed by Type or by both enabled flags.
 */
package com.valrivik.paxia.labs.demo_auditing.data.repositories.sqlite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteStatement;

import com.valrivik.paxia.labs.demo_auditing.Resources.Tools;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.Exhibition;
import com.valrivik.paxia.labs.demo_auditing.data.repositories.SQLiteHelper;

import java.util.ArrayList;
import java.util.List;

public class Repository_Exhibitions {

    private static Repository_Exhibitions mSelfInstance;
    /**
     * Context shared by every method that has no context argument of its own; set by the first
     * getInstance call and replaced on each insert, insertAll or update.
     */
    private static Context mContext;

    /**
     * Only the first call stores its context; later calls return the same instance and ignore
     * their argument.
     */
    static public Repository_Exhibitions getInstance(Context context) {
        if (mSelfInstance == null) {
            mSelfInstance = new Repository_Exhibitions();
            mContext = context;
        }
        return mSelfInstance;
    }


    /**
     * Writes every item with one compiled statement and returns 1 however many rows succeed,
     * including for an empty list.
     */
    public int insertAll(Context context, List<Exhibition> items) {
        mContext = context;
        // The VALUES list is positional, so the sixteen bindings below must follow the table's
        // column order: contract fields first, then exhibition fields, ending with
        // placementStatusId and locationTypeId.
        final String sql = "INSERT INTO Exhibitions VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?); ";
        SQLiteStatement statement = SQLiteHelper.getDatabase(mContext).compileStatement(sql);
        // All rows go into one transaction. Text and image fields go through bindObjectToProgram,
        // which stores a null as NULL; a row that still throws is only logged and skipped, so the
        // rest are still committed.
        SQLiteHelper.getDatabase(mContext).beginTransaction();
        for (Exhibition item : items) {

            try {
                // Resets every parameter to NULL so that nothing bound for the previous row is
                // carried into this one.
                statement.clearBindings();
                statement.bindLong(1, item.getcontractID());
                DatabaseUtils.bindObjectToProgram(statement, 2, item.getcontractAgreementCode());
                DatabaseUtils.bindObjectToProgram(statement, 3, item.getcontractDescription());
                // Android's bindString rejects null, so if the formatter returns null for a date,
                // this call throws and the catch below skips the row.
                statement.bindString(4, Tools.ParserFormatter_DateToString(item.getcontractStartDate()));
                statement.bindString(5, Tools.ParserFormatter_DateToString(item.getcontractEndDate()));
                statement.bindLong(6, item.getcontractEnabled());
                statement.bindLong(7, item.getexhibitionID());
                statement.bindLong(8, item.getspaceTypeID());
                DatabaseUtils.bindObjectToProgram(statement, 9, item.getexhibitionDescription());
                statement.bindLong(10, item.getexhibitionQuantity());
                DatabaseUtils.bindObjectToProgram(statement, 11, item.getImage());
                statement.bindLong(12, item.getexhibitionEnabled());
                statement.bindLong(13, item.getRequired());
                DatabaseUtils.bindObjectToProgram(statement, 14, item.getType());
                statement.bindLong(15, item.getPlacementStatusId());
                statement.bindLong(16, item.getLocationTypeID());
                statement.execute();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        // The commit happens after the loop whatever rows failed, so the rows that did execute are
        // kept.
        SQLiteHelper.getDatabase(mContext).setTransactionSuccessful();
        SQLiteHelper.getDatabase(mContext).endTransaction();
        return 1;
    }

    /**
     * Maps each field to its column by name for SQLiteDatabase.insert, so unlike insertAll the
     * table's column order does not matter; a date formatting error propagates to the caller.
     */
    public ContentValues getContentValues(Exhibition exhibition) throws Exception {
        ContentValues values = new ContentValues();
        values.put("contractID", exhibition.getcontractID());
        values.put("contractAgreementCode", exhibition.getcontractAgreementCode());
        values.put("contractDescription", exhibition.getcontractDescription());
        values.put("contractStartDate", Tools.ParserFormatter_DateToString(exhibition.getcontractStartDate()));
        values.put("contractEndDate", Tools.ParserFormatter_DateToString(exhibition.getcontractEndDate()));
        values.put("contractEnabled", exhibition.getcontractEnabled());

        values.put("exhibitionID", exhibition.getexhibitionID());
        values.put("spaceTypeID", exhibition.getspaceTypeID());
        values.put("exhibitionDescription", exhibition.getexhibitionDescription());
        values.put("exhibitionQuantity", exhibition.getexhibitionQuantity());
        values.put("image", exhibition.getImage());
        values.put("exhibitionEnabled", exhibition.getexhibitionEnabled());
        values.put("required", exhibition.getRequired());
        values.put("Type", exhibition.getType());
        values.put("placementStatusId", exhibition.getPlacementStatusId());
        values.put("locationTypeId", exhibition.getLocationTypeID());

        return values;
    }


    /**
     * Returns the new row id cast to int, or -1 when SQLiteDatabase.insert reports a failure such
     * as a constraint conflict.
     */
    public int insert(Context context, Exhibition item) throws Exception {
        mContext = context;


        int insertvalue = -1;
        insertvalue = (int) SQLiteHelper.getDatabase(mContext).insert("Exhibitions", null, getContentValues(item));
        return insertvalue;
    }

    public long  update(Context context, Exhibition exhibition) throws Exception {
        mContext = context;

        ContentValues values = new ContentValues();
        // String.valueOf never returns null, because a null object yields the text "null". Each of
        // these checks therefore passes, and every column, exhibitionID included, is written from
        // the item.
        if (String.valueOf(exhibition.getcontractID()) != null)
            values.put("contractID", exhibition.getcontractID());
        if (String.valueOf(exhibition.getcontractAgreementCode()) != null)
            values.put("contractAgreementCode", exhibition.getcontractAgreementCode());
        if (String.valueOf(exhibition.getcontractDescription()) != null)
            values.put("contractDescription", exhibition.getcontractDescription());
        if (String.valueOf(exhibition.getcontractEnabled()) != null)
            values.put("contractEnabled", exhibition.getcontractEnabled());
        if (String.valueOf(exhibition.getcontractStartDate()) != null)
            values.put("contractStartDate", Tools.ParserFormatter_DateToString(exhibition.getcontractStartDate()));
        if (String.valueOf(exhibition.getcontractEndDate()) != null)
            values.put("contractEndDate", Tools.ParserFormatter_DateToString(exhibition.getcontractEndDate()));
        if (String.valueOf(exhibition.getexhibitionQuantity()) != null)
            values.put("exhibitionQuantity", exhibition.getexhibitionQuantity());
        if (String.valueOf(exhibition.getexhibitionID()) != null)
            values.put("exhibitionID", exhibition.getexhibitionID());
        if (String.valueOf(exhibition.getspaceTypeID()) != null)
            values.put("spaceTypeID", exhibition.getspaceTypeID());
        if (String.valueOf(exhibition.getexhibitionDescription()) != null)
            values.put("exhibitionDescription", exhibition.getexhibitionDescription());
        if (String.valueOf( exhibition.getexhibitionEnabled())!= null)
            values.put("exhibitionEnabled", exhibition.getexhibitionEnabled());
        if (String.valueOf(exhibition.getImage()) != null)
            values.put("image", exhibition.getImage());
        if (String.valueOf(exhibition.getRequired()) != null)
            values.put("required", exhibition.getRequired());
        if (String.valueOf(exhibition.getType()) != null)
            values.put("Type", exhibition.getType());
        if (String.valueOf(exhibition.getPlacementStatusId()) != null)
            values.put("placementStatusId", exhibition.getPlacementStatusId());
        if (String.valueOf(exhibition.getLocationTypeID()) != null)
            values.put("locationTypeId", exhibition.getLocationTypeID());

        // Rows are matched on the item's own exhibitionID; the result is the number of rows
        // changed, 0 when none matches.
        long value = SQLiteHelper.getDatabase(mContext).update("Exhibitions", values, "exhibitionID =? ",
                new String[]{String.valueOf(exhibition.getexhibitionID())});
        return  value;

    }

    /**
     * Both exhibitionID and Type must match, with Type compared as exact text; returns null when
     * no row fits.
     */
    public Exhibition getByType(Context context, int id, String type) {
        Exhibition output = null;
        List<Exhibition> objects = new ArrayList<>();
        String[] columns = new String[]{"contractID", "contractAgreementCode", "contractDescription", "contractStartDate",
                "contractEndDate", "contractEnabled", "exhibitionID", "spaceTypeID",
                "exhibitionDescription", "exhibitionQuantity", "image", "exhibitionEnabled",
                "required", "Type", "placementStatusId", "locationTypeId"
        };

        Cursor cursor = SQLiteHelper.getDatabase(context).query("Exhibitions", columns, "exhibitionID =? AND Type =? ",
                new String[]{String.valueOf(id), type},null, null, null);

        output = getExhibition(cursor);
        return output;
    }
    public Exhibition getById(Context context, int id) {

        Exhibition output = null;
        List<Exhibition> objects = new ArrayList<>();
        String[] columns = new String[]{"contractID", "contractAgreementCode", "contractDescription", "contractStartDate",
                "contractEndDate", "contractEnabled", "exhibitionID", "spaceTypeID",
                "exhibitionDescription", "exhibitionQuantity", "image", "exhibitionEnabled",
                "required", "Type", "placementStatusId", "locationTypeId"
        };

        Cursor cursor = SQLiteHelper.getDatabase(context).query("Exhibitions", columns, "exhibitionID =?",
                new String[]{String.valueOf(id)}, null, null, null);

        output = getExhibition(cursor);
        return output;
    }

    /**
     * Builds a new Exhibition for each row, so with several matching rows the last one read wins,
     * and with none the result is null. The cursor is closed here, so callers must not use it
     * afterwards.
     */
    private Exhibition getExhibition(Cursor cursor) {

        Exhibition output = null;
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            output = new Exhibition();
            output.setcontractID(cursor.getInt(cursor.getColumnIndex("contractID")));
            output.setcontractAgreementCode(cursor.getString(cursor.getColumnIndex("contractAgreementCode")));
            output.setcontractDescription(cursor.getString(cursor.getColumnIndex("contractDescription")));
            // Both dates share one try block, so if the start date fails to parse, the end date is
            // left unset too.
            try {
                output.setcontractStartDate(Tools.ParserFormatter_DateToSqLite(cursor.getString(cursor.getColumnIndex("contractStartDate"))));
                output.setcontractEndDate(Tools.ParserFormatter_DateToSqLite(cursor.getString(cursor.getColumnIndex("contractEndDate"))));
            } catch (Exception e) {
                // dates that cannot be parsed are left unset
            }
            output.setcontractEnabled(cursor.getInt(cursor.getColumnIndex("contractEnabled")));
            output.setexhibitionID(cursor.getInt(cursor.getColumnIndex("exhibitionID")));
            output.setspaceTypeID(cursor.getInt(cursor.getColumnIndex("spaceTypeID")));
            output.setexhibitionDescription(cursor.getString(cursor.getColumnIndex("exhibitionDescription")));
            output.setexhibitionQuantity(cursor.getInt(cursor.getColumnIndex("exhibitionQuantity")));
            output.setexhibitionEnabled(cursor.getInt(cursor.getColumnIndex("exhibitionEnabled")));
            // The image is read back as a blob, matching the byte value bound when the row was
            // written.
            output.setImage(cursor.getBlob(cursor.getColumnIndex("image")));
            output.setRequired(cursor.getInt(cursor.getColumnIndex("required")));
            output.setType(cursor.getString(cursor.getColumnIndex("Type")));
            output.setPlacementStatusId(cursor.getInt(cursor.getColumnIndex("placementStatusId")));
            output.setLocationTypeID(cursor.getInt(cursor.getColumnIndex("locationTypeId")));
            cursor.moveToNext();
        }
        cursor.close();
        return output;
    }

    /**
     * Returns the exhibition only when contractEnabled and exhibitionEnabled are both 1; otherwise
     * the result is null, the same as for an unknown id.
     */
    public Exhibition getExhibitionValidById(Context context, int id) {

        Exhibition output = null;
        String[] columns = new String[]{"contractID", "contractAgreementCode", "contractDescription", "contractStartDate",
                "contractEndDate", "contractEnabled", "exhibitionID", "spaceTypeID",
                "exhibitionDescription", "exhibitionQuantity", "image", "exhibitionEnabled",
                "required", "Type", "placementStatusId", "locationTypeId"
        };

        Cursor cursor = SQLiteHelper.getDatabase(context).query("Exhibitions", columns, "exhibitionID =? AND contractEnabled =? AND exhibitionEnabled =? ",
                new String[]{String.valueOf(id),"1","1"}, null, null, null);

        output = getExhibition(cursor);
        return output;
    }

    //region Deletes
    public int deleteAll(Context context) {
        // mContext Declared Globally no Intern
        int response = 0;
        // Removes every row in Exhibitions and returns the number deleted.
        response = SQLiteHelper.getDatabase(mContext).delete("Exhibitions", null, null);
        return response;
    }

    //endregion
}
