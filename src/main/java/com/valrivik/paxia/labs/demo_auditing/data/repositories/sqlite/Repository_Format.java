/*
 * Reads and writes rows of the Formats SQLite table as Format objects, using the database that
 * SQLiteHelper.getDatabase returns for the context passed to each method. Before writing, both
 * insert methods ask Facade_Format.GetByID whether the id is already stored and switch to update
 * when it is, so inserting the same id twice rewrites one row instead of adding a second. Each
 * query builds a Cursor over the same five columns and passes it to GetItemFormat or
 * GetListFormats, which turn rows into Format objects and close the cursor. One shared instance is
 * kept in a static field and returned by getInstance.
 */
package com.valrivik.paxia.labs.demo_auditing.data.repositories.sqlite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.Format;
import com.valrivik.paxia.labs.demo_auditing.data.repositories.SQLiteHelper;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_Format;

import java.util.ArrayList;
import java.util.List;

public class Repository_Format {
    private static Repository_Format mSelfInstance = null;
    private static Context mContext = null;

    /**
     * Creates the instance on the first call and stores that call's context. Later calls return
     * the same instance and leave the stored context unchanged. The instance methods all take
     * their own context argument.
     */
    public static Repository_Format getInstance(Context applicationContext) {
        if(mSelfInstance==null)
        {
            mSelfInstance = new Repository_Format();
            mContext=applicationContext;
        }
        return mSelfInstance;
    }

    //inserta
    public int insert(Context mContext, Format oFormat) {
        SQLiteDatabase db;
        int id = 0;
        // When the id is new, the result is the row id from SQLiteDatabase.insert, which is -1 if
        // SQLite rejects the row. When the id exists, the result is update's count of changed rows
        // instead, so an existing id 5 gives 1, not 5. Any exception is printed and 0 is returned.
        try {
            if(Facade_Format.GetByID(mContext,oFormat.getId())!=null)
            {
                id=(int)update(mContext,oFormat);
            }
            else
            {
                ContentValues values = new ContentValues();
                values.put("id", oFormat.getId());
                values.put("retailerId", oFormat.getRetailerId());
                values.put("name", oFormat.getName());
                values.put("logo", oFormat.getLogo());
                values.put("enabled", oFormat.getEnabled());

                db = SQLiteHelper.getDatabase(mContext);
                id = (int) db.insert("Formats", null, values);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return id;
    }
    /**
     * Runs the same insert-or-update step on each Format in list order. Each item has its own
     * catch, so a failing item does not stop the rest. Only the last item's result is returned:
     * three new formats give the third one's row id, and an empty list gives 0.
     */
    public int insertAll(Context mContext, List<Format> lFormat) {
        SQLiteDatabase db;
        int id = 0;
        for(Format Data: lFormat) {
            try {
                if(Facade_Format.GetByID(mContext,Data.getId())!=null)
                {
                    id=(int)update(mContext,Data);
                }
                else {
                    ContentValues values = new ContentValues();
                    values.put("id", Data.getId());
                    values.put("retailerId", Data.getRetailerId());
                    values.put("name", Data.getName());
                    values.put("logo", Data.getLogo());
                    values.put("enabled", Data.getEnabled());


                    db = SQLiteHelper.getDatabase(mContext);
                    id = (int) db.insert("Formats", null, values);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return id;
    }
    //Actualiza
    public long update(Context mContext,Format oFormat) {
        // Matches on id alone and writes every column, including id with its own value. Returns
        // the number of rows changed, which is 0 when no row has that id.
        ContentValues values = new ContentValues();
        values.put("id", oFormat.getId());
        values.put("retailerId", oFormat.getRetailerId());
        values.put("name", oFormat.getName());
        values.put("logo", oFormat.getLogo());

        values.put("enabled", oFormat.getEnabled());

        return SQLiteHelper.getDatabase(mContext).update(
                "Formats",
                values,
                "id =? ",
                new String[] {String.valueOf(oFormat.getId())});
    }
    //Elimina
    public int delete(Context mContext,Format oFormat) {
        // Only the id of oFormat is read. Returns the number of rows removed.
        return SQLiteHelper.getDatabase(mContext).delete(
                "Formats",
                "id =? ",
                new String[] { String.valueOf(oFormat.getId()) });
    }
    /**
     * Rows come back sorted by name, ascending. An empty table gives an empty list, not null.
     */
    public List<Format> getAllFormats(Context mContext) throws Exception {
        // define the columns we want to work with
        String[] columns = {
                "id",
                "retailerId",
                "name",
                "logo",
                "enabled"
        };

        // make the query for "select * from Formats order by name asc"
        Cursor cursor = SQLiteHelper.getDatabase(mContext).query(
                "Formats",
                columns,
                null,
                null,
                null,
                null,
                "name ASC ");
        // populate the list from the DB
        return  GetListFormats(cursor);
    }


    /**
     * Any exception from the query or the mapping is printed and null is returned. A missing id
     * also gives null, because GetItemFormat finds no rows.
     */
    public Format getFormatByID(Context mContext, int ID) throws Exception {
        Format oFormat;
        try {
            // define the columns we want to work with
            String[] columns = {
                    "id",
                    "retailerId",
                    "name",
                    "logo",
                    "enabled"
            };
            // make the query for "select * from Formats where id =?"
            Cursor cursor = SQLiteHelper.getDatabase(mContext).query(
                    "Formats",
                    columns,
                    "id =?",
                    new String[]{String.valueOf(ID)},
                    null,
                    null,
                    null);
            // populate the Format from the DB
            return GetItemFormat(cursor);

        }
        catch (Exception e)
        {
            oFormat=null;
            e.printStackTrace();
        }
        return oFormat;
    }
    /**
     * Results are ordered by id. A retailer with no formats gives an empty list.
     */
    public List<Format> getFormatByRetailerID(Context mContext, int RetailerID) throws Exception {
        // define the columns we want to work with
        String[] columns = {
                "id",
                "retailerId",
                "name",
                "logo",
                "enabled"
        };

        // make the query for "select * from Formats where retailerId =? order by id"
        Cursor cursor = SQLiteHelper.getDatabase(mContext).query(
                "Formats",
                columns,
                "retailerId =?",
                new String[] {String.valueOf(RetailerID)},
                null,
                null,
                "id");
        // populate the list from the DB
        return  GetListFormats(cursor);
    }
    /**
     * The loop builds a Format for every row but keeps only the last one, and it returns null when
     * the cursor is empty. The cursor is closed here, so callers must not use it afterwards.
     */
    private Format GetItemFormat(Cursor oCursor) throws Exception
    {
        Format oFormat = null;
        // populate the list from the DB
        oCursor.moveToFirst();
        while (!oCursor.isAfterLast()) {
            oFormat = new Format();
            // getColumnIndex returns -1 for a name missing from the queried columns, so every name
            // read here must also be in the caller's column list.
            oFormat.setId(oCursor.getInt(oCursor.getColumnIndex("id")));
            oFormat.setRetailerId(oCursor.getInt(oCursor.getColumnIndex("retailerId")));
            oFormat.setName(oCursor.getString(oCursor.getColumnIndex("name")));
            oFormat.setLogo(oCursor.getBlob(oCursor.getColumnIndex("logo")));
            oFormat.setEnabled(oCursor.getInt(oCursor.getColumnIndex("enabled")));
            oCursor.moveToNext();
        }
        // always close the cursor
        oCursor.close();
        return oFormat;
    }

    /**
     * Maps every row, in the cursor's order, to a new Format. It closes the cursor before
     * returning, and an empty cursor gives an empty list.
     */
    private List<Format> GetListFormats(Cursor oCursor) throws Exception
    {
        List<Format> lFormats = new ArrayList<Format>();
        oCursor.moveToFirst();
        while (!oCursor.isAfterLast()) {
            Format oFormat = new Format();
            oFormat.setId(oCursor.getInt(oCursor.getColumnIndex("id")));
            oFormat.setRetailerId(oCursor.getInt(oCursor.getColumnIndex("retailerId")));
            oFormat.setName(oCursor.getString(oCursor.getColumnIndex("name")));
            oFormat.setLogo(oCursor.getBlob(oCursor.getColumnIndex("logo")));
            oFormat.setEnabled(oCursor.getInt(oCursor.getColumnIndex("enabled")));
            lFormats.add(oFormat);
            oCursor.moveToNext();
        }
        // always close the cursor
        oCursor.close();
        return lFormats;
    }
}
