/*
 * Stores ExhibitionImageExecute objects in the ExhibitionImageExecute SQLite table and reads them
 * back. The image is written and read as a blob, and creationDate as a string made by Tools. Each
 * method gets the database from SQLiteHelper per call, and the two readers map cursor rows inline
 * before closing the cursor. One instance is held statically, with a context that getInstance
 * sets, insert and insertAll replace, and the int overload of delete uses.
 */
package com.valrivik.paxia.labs.demo_auditing.data.repositories.sqlite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.valrivik.paxia.labs.demo_auditing.Resources.Tools;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.ExhibitionImageExecute;
import com.valrivik.paxia.labs.demo_auditing.data.repositories.SQLiteHelper;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

public class Repository_ExhibitionImageExecute {

    private static Context mContext;
    private static Repository_ExhibitionImageExecute mSelfInstance;

    public static Repository_ExhibitionImageExecute getInstance(Context context){

        if (mSelfInstance == null) {
            mSelfInstance = new Repository_ExhibitionImageExecute();
            mContext = context;
        }
        return mSelfInstance;
    }


    /**
     * Writes one row and returns the new rowid, also set on the entity. A failed insert gives -1.
     */
    public int insert(Context context, ExhibitionImageExecute exhibitionImageExecute) {

        mContext = context;

        ContentValues values = new ContentValues();

        values.put("id", exhibitionImageExecute.getId());
        values.put("exhibitionExecuteId", exhibitionImageExecute.getExhibitionExecuteId());
        values.put("image",exhibitionImageExecute.getImage());
        // The date is stored through the Tools formatter and read back with
        // ParserFormatter_DateToSqLite; a null date leaves the column empty.
        try { values.put("creationDate",Tools.ParserFormatter_DateToString(exhibitionImageExecute.getCreationDate())); } catch (ParseException e) { e.printStackTrace(); }

        //Opening the database
        SQLiteDatabase database = SQLiteHelper.getDatabase(mContext);

        int insertID = (int) database.insert("ExhibitionImageExecute", null, values);
        exhibitionImageExecute.setId(insertID);
        //return id register
        return insertID;
    }

    /**
     * Inserts the entities in list order, one insert per entity and no transaction, setting each
     * entity's id to its rowid, or to -1 on failure. It returns true whatever the individual
     * results, including for an empty list.
     */
    public boolean insertAll(Context context, List<ExhibitionImageExecute> exhibitionImageExecuteList) {

        mContext = context;
        int InsertId= 0;

        for (ExhibitionImageExecute exhibitionImageExecute : exhibitionImageExecuteList) {

            ContentValues values = new ContentValues();

            values.put("id", exhibitionImageExecute.getId());
            values.put("exhibitionExecuteId", exhibitionImageExecute.getExhibitionExecuteId());
            values.put("image",exhibitionImageExecute.getImage());
            try { values.put("creationDate",Tools.ParserFormatter_DateToString(exhibitionImageExecute.getCreationDate())); } catch (ParseException e) { e.printStackTrace(); }

            //Opening the database
            SQLiteDatabase database = SQLiteHelper.getDatabase(mContext);

            InsertId = (int) database.insert("ExhibitionImageExecute", null, values);
            exhibitionImageExecute.setId(InsertId);
        }

        return true;
    }


    /**
     * Rewrites all four columns of the row with the entity's id and returns the number of rows
     * changed. Unlike insert, it uses the argument context and leaves the static one alone.
     */
    public long update(Context context, ExhibitionImageExecute exhibitionImageExecute) {

        ContentValues values = new ContentValues();

        values.put("id", exhibitionImageExecute.getId());
        values.put("exhibitionExecuteId", exhibitionImageExecute.getExhibitionExecuteId());
        values.put("image",exhibitionImageExecute.getImage());
        try { values.put("creationDate",Tools.ParserFormatter_DateToString(exhibitionImageExecute.getCreationDate())); } catch (ParseException e) { e.printStackTrace(); }

        SQLiteDatabase database = SQLiteHelper.getDatabase(context);
        return database.update("ExhibitionImageExecute", values, "id =? ", new String[] { String.valueOf(exhibitionImageExecute.getId()) });
    }

    public int delete(Context context, ExhibitionImageExecute exhibitionImageExecute) {

        SQLiteDatabase database = SQLiteHelper.getDatabase(context);
        return database.delete("ExhibitionImageExecute", "id =? ", new String[] { String.valueOf(exhibitionImageExecute.getId()) });
    }

    /**
     * Removes all images attached to one exhibition execute and returns how many rows were
     * deleted.
     */
    public int deleteByExhibitionExecuteID(Context context, int id) {

        SQLiteDatabase database = SQLiteHelper.getDatabase(context);
        return database.delete("ExhibitionImageExecute", "exhibitionExecuteId =? ", new String[] { String.valueOf(id) });
    }

    //get All Register
    public List<ExhibitionImageExecute> getAllExhibitionImageExecute(Context context){
        // Returns every image ordered by id ascending. An empty table gives an empty list.
        List<ExhibitionImageExecute> list = new ArrayList<ExhibitionImageExecute>();

        String[] columns_exhibitionimageexecute = {
                "id",
                "exhibitionExecuteId",
                "image",
                "creationDate"
        };

        SQLiteDatabase database = SQLiteHelper.getDatabase(context);
        Cursor c = database.query("ExhibitionImageExecute", columns_exhibitionimageexecute, null, null, null, null, "id");
        c.moveToFirst();

        while (!c.isAfterLast()) {

            ExhibitionImageExecute item = new ExhibitionImageExecute();
            item.setId(c.getInt(c.getColumnIndex("id")));
            item.setExhibitionExecuteId(c.getInt(c.getColumnIndex("exhibitionExecuteId")));
            item.setImage(c.getBlob(c.getColumnIndex("image")));
            // If creationDate fails to parse, the error is printed and the setter is skipped for
            // that item.
            try {item.setCreationDate(Tools.ParserFormatter_DateToSqLite(c.getString(c.getColumnIndex("creationDate")))); } catch (ParseException e) { e.printStackTrace(); }
            list.add(item);
            c.moveToNext();
        }
        // Make sure to close the cursor
        c.close();
        return list;
    }

    /**
     * Returns the images of one exhibition execute, mapped the same way as the full listing but
     * with no order clause.
     */
    public List<ExhibitionImageExecute> getExhibitionImageExecuteByExhibitionExecuteID(Context context,  int exhibitionExecuteId) {
        List<ExhibitionImageExecute> list = new ArrayList<ExhibitionImageExecute>();

        String[] columns_exhibitionimageexecute = {
                "id",
                "exhibitionExecuteId",
                "image",
                "creationDate"
        };

        String arg[] = {String.valueOf(exhibitionExecuteId)};
        SQLiteDatabase database = SQLiteHelper.getDatabase(context);
        Cursor c = database.query("ExhibitionImageExecute", columns_exhibitionimageexecute, "exhibitionExecuteId =? ", arg, null, null, null);
        c.moveToFirst();

        while (!c.isAfterLast()) {

            ExhibitionImageExecute item = new ExhibitionImageExecute();
            item.setId(c.getInt(c.getColumnIndex("id")));
            item.setExhibitionExecuteId(c.getInt(c.getColumnIndex("exhibitionExecuteId")));
            item.setImage(c.getBlob(c.getColumnIndex("image")));
            try {item.setCreationDate(Tools.ParserFormatter_DateToSqLite(c.getString(c.getColumnIndex("creationDate")))); } catch (ParseException e) { e.printStackTrace(); }
            list.add(item);
            c.moveToNext();
        }
        // Make sure to close the cursor
        c.close();
        return list;
    }

    /**
     * Despite its single int, this deletes by exhibitionExecuteId rather than by row id, like
     * deleteByExhibitionExecuteID. It opens the database through the static context instead of the
     * argument.
     */
    public int delete(Context context, int id) {

        SQLiteDatabase database = SQLiteHelper.getDatabase(mContext);
        return database.delete("ExhibitionImageExecute", "exhibitionExecuteId =? ", new String[] { String.valueOf(id) });
    }
}
