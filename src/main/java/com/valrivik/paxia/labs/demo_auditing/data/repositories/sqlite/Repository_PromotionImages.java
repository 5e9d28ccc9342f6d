/*
 * Stores and reads image rows for promotion indicators in the PromotionImages table. Inserts copy
 * the object's fields into ContentValues and write the returned row id back into the object.
 * Update and one delete match on id, while deleteByPromotionIndicatorID and the int overload of
 * delete remove all rows of one promotionIndicatorId. The read methods map each cursor row into a
 * PromotionImages object with the image read as a blob, then close the cursor. A shared instance
 * and a static context are kept.
 */
package com.valrivik.paxia.labs.demo_auditing.data.repositories.sqlite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.PromotionImages;
import com.valrivik.paxia.labs.demo_auditing.data.repositories.SQLiteHelper;

import java.util.ArrayList;
import java.util.List;

public class Repository_PromotionImages {

    /**
     * Created lazily by getInstance and shared by all callers.
     */
    private static Repository_PromotionImages mSelfInstance;
    /**
     * Set on the first getInstance call and replaced by insert and insertAll; the int overload of
     * delete reads it without setting it.
     */
    private static Context mContext;

    /**
     * The context is stored only when the instance is first created; later calls ignore their
     * argument.
     */
    public static Repository_PromotionImages getInstance(Context context) {
        if (mSelfInstance == null) {
            mSelfInstance = new Repository_PromotionImages();
            mContext = context;
        }
        return mSelfInstance;
    }

    /**
     * Writes the object's own id as a column too, then overwrites the object's id with the row id
     * that SQLiteDatabase.insert returned, which is -1 after a failed insert; the same value is
     * returned as an int.
     */
    public int insert(Context context, PromotionImages promotionImages) {
        mContext = context;
        long rowID = 0;

        ContentValues values = new ContentValues();
        values.put("id", promotionImages.getId());
        values.put("promotionIndicatorId", promotionImages.getPromotionIndicatorId());
        values.put("spaceTypeId", promotionImages.getSpaceTypeId());
        values.put("image", promotionImages.getImage());

        rowID = SQLiteHelper.getDatabase(mContext).insert("PromotionImages", null, values);
        promotionImages.setId((int) rowID);

        return (int) rowID;
    }

    /**
     * Inserts each item separately, with the same id write-back as insert, and returns true
     * whatever the individual results, including for an empty list. The only way to find a failed
     * row is an object whose id is now -1.
     */
    public boolean insertAll(Context context, List<PromotionImages> promotionImagesList) {

        mContext = context;
        long rowID = 0;

        for (PromotionImages promotionImages : promotionImagesList) {

            ContentValues values = new ContentValues();
            values.put("id", promotionImages.getId());
            values.put("promotionIndicatorId", promotionImages.getPromotionIndicatorId());
            values.put("spaceTypeId", promotionImages.getSpaceTypeId());
            values.put("image", promotionImages.getImage());

            rowID = SQLiteHelper.getDatabase(mContext).insert("PromotionImages", null, values);
            promotionImages.setId((int) rowID);
        }
        return true;
    }

    /**
     * Overwrites every column of the row whose id matches and returns the number of rows changed,
     * 0 when the id is absent. It uses the argument context, not the static one.
     */
    public long update(Context context, PromotionImages promotionImages) {

        long rowId = 0;
        ContentValues values = new ContentValues();

        values.put("id", promotionImages.getId());
        values.put("promotionIndicatorId", promotionImages.getPromotionIndicatorId());
        values.put("spaceTypeId", promotionImages.getSpaceTypeId());
        values.put("image", promotionImages.getImage());

        rowId = SQLiteHelper.getDatabase(context).update("PromotionImages", values, "id =? ", new String[]{String.valueOf(promotionImages.getId())});

        return rowId;
    }

    public int delete(Context context, PromotionImages promotionImages) {

        // Removes only the row with this id and returns the count removed.
        return SQLiteHelper.getDatabase(context).delete("PromotionImages", "id =? ", new String[]{String.valueOf(promotionImages.getId())});
    }

    /**
     * Deletes every image of one promotion indicator.
     */
    public int deleteByPromotionIndicatorID(Context context, int promotionIndicatorId) {

        return SQLiteHelper.getDatabase(context).delete("PromotionImages", "promotionIndicatorId =? ", new String[]{String.valueOf(promotionIndicatorId)});
    }

    /**
     * Returns every image row ordered by promotionIndicatorId, so the images of one indicator come
     * out together; an empty table gives an empty list.
     */
    public List<PromotionImages> getAllPromotionImages(Context context) {

        List<PromotionImages> promotionImagesList = new ArrayList<>();
        PromotionImages promotionImages;

        String[] columns = new String[]{
                "id",
                "promotionIndicatorId",
                "spaceTypeId",
                "image"
        };

        Cursor cursor = SQLiteHelper.getDatabase(context).query("PromotionImages", columns, null, null, null, null, "promotionIndicatorId");
        // On an empty cursor isAfterLast is already true, so the loop is skipped and only close
        // runs.
        cursor.moveToFirst();

        while (!cursor.isAfterLast()) {
            promotionImages = new PromotionImages();
            promotionImages.setId(cursor.getInt(cursor.getColumnIndex("id")));
            promotionImages.setPromotionIndicatorId(cursor.getInt(cursor.getColumnIndex("promotionIndicatorId")));
            promotionImages.setSpaceTypeId(cursor.getInt(cursor.getColumnIndex("spaceTypeId")));
            promotionImages.setImage(cursor.getBlob(cursor.getColumnIndex("image")));
            promotionImagesList.add(promotionImages);
            cursor.moveToNext();
        }
        cursor.close();

        return promotionImagesList;
    }

    /**
     * Returns the images of one indicator, in no defined order; the list is empty when the
     * indicator has none.
     */
    public List<PromotionImages> getPromotionImagesByPromotionIndicatorID(Context context, int promotionIndicatorId) {

        List<PromotionImages> promotionImagesList = new ArrayList<>();
        PromotionImages promotionImages;

        String[] columns = new String[]{
                "id",
                "promotionIndicatorId",
                "spaceTypeId",
                "image"
        };

        String where = "promotionIndicatorId =? ";
        String[] whereArgs = new String[]{String.valueOf(promotionIndicatorId)};

        Cursor cursor = SQLiteHelper.getDatabase(context).query("PromotionImages", columns, where, whereArgs, null, null, null);
        cursor.moveToFirst();

        while (!cursor.isAfterLast()) {
            promotionImages = new PromotionImages();
            promotionImages.setId(cursor.getInt(cursor.getColumnIndex("id")));
            promotionImages.setPromotionIndicatorId(cursor.getInt(cursor.getColumnIndex("promotionIndicatorId")));
            promotionImages.setSpaceTypeId(cursor.getInt(cursor.getColumnIndex("spaceTypeId")));
            promotionImages.setImage(cursor.getBlob(cursor.getColumnIndex("image")));
            promotionImagesList.add(promotionImages);
            cursor.moveToNext();
        }
        cursor.close();

        return promotionImagesList;
    }

    /**
     * Overload that deletes by indicator, like deleteByPromotionIndicatorID, but through the stored
     * static context, so that context must already be set.
     */
    public int delete(Context context, int promotionsIndicatorID) {

        int rowId = 0;

        // Returns the number of rows removed, 0 when the indicator has no images.
        rowId = SQLiteHelper.getDatabase(mContext).delete("PromotionImages", "promotionIndicatorId =? ", new String[]{String.valueOf(promotionsIndicatorID)});

        return rowId;
    }
}
