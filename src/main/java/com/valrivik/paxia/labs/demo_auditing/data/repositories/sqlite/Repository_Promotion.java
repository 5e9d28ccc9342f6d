/*
 * Maps Promotion objects to and from the Promotions SQLite table. Writes build ContentValues,
 * either all at once in GetContent for inserts or column by column in update, and they turn dates
 * into text with Tools.ParserFormatter_DateToString. Reads query by id or fetch all rows, then
 * pass the cursor to GetItem or GetList, which parse the stored date strings back with
 * Tools.ParserFormatter_DateToSqLite and close the cursor. The lookups differ only in their
 * filters: GetByID and getPromotionByID include disabled rows, getPromotionValidById keeps only
 * rows with enabled = 1, and GetAll has no filter.
 */
package com.valrivik.paxia.labs.demo_auditing.data.repositories.sqlite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.valrivik.paxia.labs.demo_auditing.Resources.Tools;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.Promotion;
import com.valrivik.paxia.labs.demo_auditing.data.repositories.SQLiteHelper;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

public class Repository_Promotion {

    /**
     * Created lazily by getInstance and shared by all callers.
     */
    private static Repository_Promotion mSelfInstance;
    /**
     * Set on the first getInstance call and replaced by insert, update and delete. deleteAll reads
     * it without setting it.
     */
    private static Context mContext;

    /**
     * The context is stored only when the instance is first created; later calls ignore their
     * argument.
     */
    public static Repository_Promotion getInstance(Context context) {
        if (mSelfInstance == null) {
            mSelfInstance = new Repository_Promotion();
            mContext = context;
        }
        return mSelfInstance;
    }

    /**
     * Builds the full column set for one promotion, id included, so insert stores the id carried
     * by the object. An exception from the date formatting reaches the caller, unlike in update,
     * where it is caught.
     */
    public ContentValues GetContent(Promotion promotion) throws Exception {

        ContentValues values = new ContentValues();

        values.put("id", promotion.getId());
        values.put("typeID", promotion.getTypeID());
        values.put("type", promotion.getType());
        values.put("description", promotion.getDescription());
        values.put("code", promotion.getCode());
        values.put("startDate", Tools.ParserFormatter_DateToString(promotion.getStartDate()));
        values.put("endDate", Tools.ParserFormatter_DateToString(promotion.getEndDate()));
        values.put("image", promotion.getImage());
        values.put("enabled", promotion.getEnabled());
        values.put("required", promotion.getRequired());

        return values;
    }

    /**
     * Returns the new row id cast to int, or -1 when SQLiteDatabase.insert fails. No existing-row
     * check is made, so the caller must choose between insert and update.
     */
    public int insert(Context context, Promotion promotion) throws Exception {
        mContext = context;
        ContentValues values = GetContent(promotion);

        long rowID = SQLiteHelper.getDatabase(mContext).insert("Promotions", null, values);
        return (int) rowID;
    }

    /**
     * Returns the number of rows with this id that were changed, 0 when none exists. Every column
     * is set, since String.valueOf never returns null.
     */
    public long update(Context context, Promotion promotion) {

        mContext = context;
        ContentValues values = new ContentValues();

        if (String.valueOf(promotion.getId()) != null) {
            values.put("id", promotion.getId());
        }

        if (String.valueOf(promotion.getTypeID()) != null) {
            values.put("typeID", promotion.getTypeID());
        }

        if (String.valueOf(promotion.getType()) != null) {
            values.put("type", promotion.getType());
        }

        if (String.valueOf(promotion.getDescription()) != null) {
            values.put("description", promotion.getDescription());
        }

        if (String.valueOf(promotion.getCode()) != null) {
            values.put("code", promotion.getCode());
        }

        // A formatting failure only leaves endDate out of the values. The stored end date then
        // stays as it was while the other columns are still written.
        if (String.valueOf(promotion.getEndDate()) != null) {
            try {
                values.put("endDate", Tools.ParserFormatter_DateToString(promotion.getEndDate()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Same rule for startDate: on failure the stored value is kept.
        if (String.valueOf(promotion.getStartDate()) != null) {
            try {
                values.put("startDate", Tools.ParserFormatter_DateToString(promotion.getStartDate()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (String.valueOf(promotion.getImage()) != null) {
            values.put("image", promotion.getImage());
        }

        if (String.valueOf(promotion.getEnabled()) != null) {
            values.put("enabled", promotion.getEnabled());
        }

        if (String.valueOf(promotion.getRequired()) != null) {
            values.put("required", promotion.getRequired());
        }

        // id is both written and matched, so the row keeps its id.
        long rowId = SQLiteHelper.getDatabase(mContext).update("Promotions", values, "id =? ", new String[]{String.valueOf(promotion.getId())});

        return rowId;
    }

    /**
     * Returns how many rows with this id were removed, 0 if none.
     */
    public int delete(Context context, Promotion promotion) {
        mContext = context;
        int rowId = 0;

        rowId = SQLiteHelper.getDatabase(mContext).delete("Promotions", "id =? ", new String[]{String.valueOf(promotion.getId())});
        return rowId;
    }

    /**
     * Maps the rows of the cursor and returns the last one, or null when the cursor is empty; the
     * cursor is closed before returning.
     */
    private Promotion GetItem(Cursor cursor) throws Exception {

        Promotion promotion = null;
        cursor.moveToFirst();

        while (!cursor.isAfterLast()) {
            promotion = new Promotion();
            promotion.setId(cursor.getInt(cursor.getColumnIndex("id")));
            promotion.setTypeID(cursor.getInt(cursor.getColumnIndex("typeID")));
            promotion.setType(cursor.getString(cursor.getColumnIndex("type")));
            promotion.setDescription(cursor.getString(cursor.getColumnIndex("description")));
            promotion.setCode(cursor.getString(cursor.getColumnIndex("code")));
            // A date that fails to parse is printed and left unset by this code, while the rest of
            // the row is still mapped; other exceptions propagate to the caller.
            try {
                promotion.setEndDate(Tools.ParserFormatter_DateToSqLite(cursor.getString(cursor.getColumnIndex("endDate"))));
            }
            catch (ParseException e) {
                e.printStackTrace();
            }

            try {
                promotion.setStartDate(Tools.ParserFormatter_DateToSqLite(cursor.getString(cursor.getColumnIndex("startDate"))));
            }
            catch (ParseException e) {
                e.printStackTrace();
            }

            promotion.setImage(cursor.getBlob(cursor.getColumnIndex("image")));
            promotion.setEnabled(cursor.getInt(cursor.getColumnIndex("enabled")));
            promotion.setRequired(cursor.getInt(cursor.getColumnIndex("required")));

            cursor.moveToNext();
        }
        cursor.close();

        return promotion;
    }

    /**
     * Uses the same mapping as GetItem but collects every row in cursor order; an empty cursor
     * gives an empty list.
     */
    private List<Promotion> GetList(Cursor cursor) throws Exception {

        List<Promotion> promotions = new ArrayList<>();
        Promotion promotion = null;
        cursor.moveToFirst();

        while (!cursor.isAfterLast()) {
            promotion = new Promotion();
            promotion.setId(cursor.getInt(cursor.getColumnIndex("id")));
            promotion.setTypeID(cursor.getInt(cursor.getColumnIndex("typeID")));
            promotion.setType(cursor.getString(cursor.getColumnIndex("type")));
            promotion.setDescription(cursor.getString(cursor.getColumnIndex("description")));
            promotion.setCode(cursor.getString(cursor.getColumnIndex("code")));
            // Parse failures are handled as in GetItem: the date is skipped and the promotion is
            // still added to the list.
            try {
                promotion.setEndDate(Tools.ParserFormatter_DateToSqLite(cursor.getString(cursor.getColumnIndex("endDate"))));
            }
            catch (ParseException e) {
                e.printStackTrace();
            }

            try {
                promotion.setStartDate(Tools.ParserFormatter_DateToSqLite(cursor.getString(cursor.getColumnIndex("startDate"))));

            }
            catch (ParseException e) {
                e.printStackTrace();
            }

            promotion.setImage(cursor.getBlob(cursor.getColumnIndex("image")));
            promotion.setEnabled(cursor.getInt(cursor.getColumnIndex("enabled")));
            promotion.setRequired(cursor.getInt(cursor.getColumnIndex("required")));
            promotions.add(promotion);

            cursor.moveToNext();
        }
        cursor.close();

        return promotions;
    }

    /**
     * The result includes disabled rows and is null when no row matches.
     */
    public Promotion GetByID(Context context, int promotionId) throws Exception {
        String[] cols = new String[]{"id",
                "typeID",
                "type",
                "description",
                "code",
                "endDate",
                "startDate",
                "image",
                "enabled",
                "required"};
        Cursor cursor = SQLiteHelper.getDatabase(context).query("Promotions", cols, "id= ?", new String[]{String.valueOf(promotionId)}, null, null, null);

        return GetItem(cursor);
    }

    /**
     * Returns all promotions, disabled ones included, in whatever order SQLite yields, since no
     * orderBy is given.
     */
    public List<Promotion> GetAll(Context context) throws Exception {

        String[] cols = new String[]{"id",
                "typeID",
                "type",
                "description",
                "code",
                "endDate",
                "startDate",
                "image",
                "enabled",
                "required"};
        Cursor cursor = SQLiteHelper.getDatabase(context).query("Promotions", cols, null, null, null, null, null);

        return GetList(cursor);
    }

    /**
     * Matches the argument against the id column, not typeID, and keeps only enabled rows. Returns
     * null when the promotion is missing or disabled.
     */
    public Promotion getPromotionValidById(Context context, int promotionTypeID) throws Exception {

        String[] cols = new String[]{"id",
                "typeID",
                "type",
                "description",
                "code",
                "endDate",
                "startDate",
                "image",
                "enabled",
                "required"};
        Cursor cursor = SQLiteHelper.getDatabase(context).query("Promotions", cols, "id =? AND enabled =? ", new String[]{String.valueOf(promotionTypeID), "1"}, null, null, null);

        return GetItem(cursor);
    }

    /**
     * Removes every row and returns the count. It runs on the static context rather than the
     * argument, so getInstance or a previous insert, update or delete must already have set it.
     */
    public int deleteAll(Context context) {

        return SQLiteHelper.getDatabase(mContext).delete("Promotions", null, null);
    }

    /**
     * Gives the same result as GetByID, disabled rows included. Ordering by id only matters if
     * several rows share the id, and then the last one is returned.
     */
    public Promotion getPromotionByID(Context context, int promotionTypeID) throws Exception {

        // This object is replaced by GetItem's result, so when no row matches the method returns
        // null, not this blank object.
        Promotion promotion = new Promotion();
        String[] columns = new String[]{
                "id",
                "typeID",
                "type",
                "description",
                "code",
                "endDate",
                "startDate",
                "image",
                "enabled",
                "required"
        };

        String where = "id =? ";
        String[] whereArgs = new String[]{String.valueOf(promotionTypeID)};
        String orderBy = "id";

        Cursor cursor = SQLiteHelper.getDatabase(context).query("Promotions", columns, where, whereArgs, null, null, orderBy);
        promotion = GetItem(cursor);
        return promotion;
    }
}
