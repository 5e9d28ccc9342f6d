/*
 * Stores SpaceType records in the SQLite table SpaceTypes and reads them back. Callers share one
 * instance from getInstance. insert and insertAll act as upserts: they ask Facade_SpaceType
 * whether the id already exists, then call update or do a plain insert. The static mContext is
 * shared state: getInstance sets it on first use, insert and insertAll replace it, and delete
 * reads it instead of taking a context, so one of those calls must run before delete.
 */
package com.valrivik.paxia.labs.demo_auditing.data.repositories.sqlite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.SpaceType;
import com.valrivik.paxia.labs.demo_auditing.data.repositories.SQLiteHelper;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_SpaceType;

import java.util.ArrayList;
import java.util.List;

public class Repository_SpaceType {
    private static Repository_SpaceType mSelfInstance;
    /**
     * Context read by delete; each insert or insertAll call overwrites it, so it holds whichever
     * context was passed most recently.
     */
    private static Context mContext;

    /**
     * Creates the instance and records the context only on the first call; later calls return the
     * same object and drop their context argument.
     */
    public static Repository_SpaceType getInstance(Context context) {
        if (null == mSelfInstance) {
            mSelfInstance = new Repository_SpaceType();
            mContext = context;
        }
        return mSelfInstance;
    }

    public int insert(Context context, SpaceType spacetype) {

        mContext = context;

        int count = 0;
        try {

            // An id above zero on the looked-up record counts as an existing row. A null result
            // would throw on getId, be caught below, and leave the count at 0.
            SpaceType space_existed = Facade_SpaceType.GetSpaceTypeByID(mContext, spacetype.getId());
            long row = 0;
            if(space_existed.getId() > 0){
                row = update(mContext, spacetype);
            }else{
                ContentValues v_SpaceType = new ContentValues();
                v_SpaceType.put("id", spacetype.getId());
                v_SpaceType.put("channelId", spacetype.getName());
                v_SpaceType.put("name", spacetype.getImage());
                v_SpaceType.put("enabled", spacetype.getEnabled());

                 row = SQLiteHelper.getDatabase(mContext)
                        .insert("SpaceTypes", null, v_SpaceType);
            }

            // Holds the rows changed by update, or the new row id from SQLiteDatabase.insert,
            // which is -1 when that insert fails; stays 0 if anything above throws.
            count = (int) row;

        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return count;
    }

    /**
     * Runs the same upsert for every item, each inside its own try, so one failing item does not
     * stop the rest. Count is reassigned for each item, so the result reflects only the last item;
     * an empty list returns 0.
     */
    public int insertAll(Context context, List<SpaceType> spacetype) {
        mContext = context;

        int count = 0;
        for (SpaceType space : spacetype) {
            try {
                SpaceType space_existed = Facade_SpaceType.GetSpaceTypeByID(mContext, space.getId());
                long row = 0;
                if(space_existed.getId() > 0){
                    row = update(mContext, space);
                }else{
                    ContentValues v_SpaceType = new ContentValues();
                    v_SpaceType.put("id", space.getId());
                    v_SpaceType.put("channelId", space.getName());
                    v_SpaceType.put("name", space.getImage());
                    v_SpaceType.put("enabled", space.getEnabled());
                     row = SQLiteHelper.getDatabase(mContext)
                            .insert("SpaceTypes", null, v_SpaceType);
                }

                count = (int) row;

            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return count;
    }

    /**
     * Writes all four columns of the row whose id matches and returns the number of rows changed,
     * which is 0 when no row has that id.
     */
    public long update(Context context,SpaceType spacetype) {
        ContentValues v_SpaceType = new ContentValues();
        v_SpaceType.put("id", spacetype.getId());
        v_SpaceType.put("channelId", spacetype.getName());
        v_SpaceType.put("name", spacetype.getImage());
        v_SpaceType.put("enabled", spacetype.getEnabled());

        return SQLiteHelper.getDatabase(context)
                .update("SpaceTypes", v_SpaceType, "id =? ",
                        new String[]{String.valueOf(spacetype.getId())});
    }

    /**
     * Removes the row with this id through the static context and returns the number of rows
     * deleted.
     */
    public int delete(SpaceType spacetype) {
        return SQLiteHelper.getDatabase(mContext)
                .delete("SpaceTypes", "id =? ",
                        new String[]{String.valueOf(spacetype.getId())});
    }

    /**
     * Reads only rows whose enabled column equals 1, sorted ascending by channelId, and maps each
     * one to a new SpaceType; with no matches the list is empty.
     */
    public List<SpaceType> getAllSpaceTypes(Context context) {
        List<SpaceType> spaceTypesList = new ArrayList<SpaceType>();
        String[] projectionKPI = {"id",
                "channelId",
                "name",
                "enabled"};

        Cursor cursor =SQLiteHelper.getDatabase(context).query("SpaceTypes",
                projectionKPI,
                "enabled = ? ",
                new String[]{"1"},
                null,
                null,
                "channelId ASC");

        // On an empty result the cursor is already past the last row, so the loop body never runs.
        cursor.moveToFirst();


        while (!cursor.isAfterLast()) {
            SpaceType spacetype = new SpaceType();
            spacetype.setId(cursor.getInt(cursor.getColumnIndex("id")));
            spacetype.setName(cursor.getString(cursor.getColumnIndex("channelId")));
            spacetype.setImage(cursor.getBlob(cursor.getColumnIndex("name")));
            spacetype.setEnabled(cursor.getInt(cursor.getColumnIndex("enabled")));
            spaceTypesList.add(spacetype);
            cursor.moveToNext();
        }
        // Make sure to close the cursor
        cursor.close();
        return spaceTypesList;
    }

    /**
     * Starts from a blank SpaceType, which is returned unchanged when no row has this id; when
     * several rows match, each overwrites it and the last one in id order wins.
     */
    public SpaceType getSpaceTypesByID(Context context,int id) {
        SpaceType spacetype = new SpaceType();
        String[] projectionSpaceTypes = {"id",
                "channelId",
                "name",
                "enabled"};

        String[] where_args_scopes = {
                String.valueOf(id)};

        Cursor cursor = SQLiteHelper.getDatabase(context).query("SpaceTypes",
                projectionSpaceTypes,
                "id =? ",
                where_args_scopes,
                null,
                null,
                "id");

        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            spacetype = new SpaceType();
            spacetype.setId(cursor.getInt(cursor.getColumnIndex("id")));
            spacetype.setName(cursor.getString(cursor.getColumnIndex("channelId")));
            spacetype.setImage(cursor.getBlob(cursor.getColumnIndex("name")));
            spacetype.setEnabled(cursor.getInt(cursor.getColumnIndex("enabled")));
            cursor.moveToNext();
        }
        // Make sure to close the cursor
        cursor.close();
        return spacetype;
    }

}
