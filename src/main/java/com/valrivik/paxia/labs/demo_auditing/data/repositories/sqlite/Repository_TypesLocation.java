/*
 * Reads and writes rows of the SQLite table TypesLocation, mapping its columns id, locationType,
 * activityType and locationTypeEnabled onto TypesLocation entities through
 * SQLiteHelper.getDatabase. insertAll is an upsert: for each entity it asks
 * Facade_TypesLocation.GetLocationByID whether the id already exists, then calls update or inserts
 * a new row. The two list queries share the same filter, enabled value 1 plus a given activity
 * type, and the same order by locationType ascending; one returns whole entities and the other
 * only the names.
 */
package com.valrivik.paxia.labs.demo_auditing.data.repositories.sqlite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.TypesLocation;
import com.valrivik.paxia.labs.demo_auditing.data.repositories.SQLiteHelper;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_TypesLocation;

import java.util.ArrayList;
import java.util.List;

public class Repository_TypesLocation
{
    private static Context mContext;

    /**
     * Upserts each entity in turn and returns the result of the last one that completed. That
     * result is a row id for an insert but an affected-row count for an update. For example,
     * inserting id 7 returns 7, while updating an existing id 7 returns 1.
     */
    public int insertAll(Context pContext, List<TypesLocation> pTypesLocation)
    {
        int product_id = 0;
        long insert = 0;

        for (TypesLocation typesLocation : pTypesLocation)
        {
            try
            {
                // A positive id on the looked-up entity means the row exists; any other id sends
                // the entity down the insert branch with its own id as the key.
                TypesLocation objTypesLocation = Facade_TypesLocation.GetLocationByID(pContext, typesLocation.getId());
                if (objTypesLocation.getId()>0){
                    insert = update(pContext, typesLocation);
                }else
                {
                    ContentValues values = new ContentValues();
                    values.put("id", typesLocation.getId());
                    values.put("locationType", typesLocation.getname());
                    values.put("activityType", typesLocation.getType());
                    values.put("locationTypeEnabled", typesLocation.getEnabled());
                    // SQLiteDatabase.insert returns -1 when the row cannot be written, so
                    // product_id can end up as -1.
                    insert = SQLiteHelper.getDatabase(pContext).insert("TypesLocation", null, values);
                }

                product_id = (int) insert;
            }
            catch (Exception ex)
            {
                // A failure on one entity is only printed; the loop continues, and product_id
                // keeps the value from the last entity that succeeded.
                ex.printStackTrace();
            }
        }

        return product_id;
    }

    /**
     * Overwrites every mapped column of the row whose id matches the entity's id and returns how
     * many rows changed, 0 when no row has that id.
     */
    public long update(Context pContext, TypesLocation pTypesLocation)
    {
        ContentValues values = new ContentValues();
        if (String.valueOf(pTypesLocation.getId())!=null)
            values.put("id", pTypesLocation.getId());
        if (String.valueOf(pTypesLocation.getname())!=null)
            values.put("locationType", pTypesLocation.getname());
        if (String.valueOf(pTypesLocation.getType())!=null)
            values.put("activityType", pTypesLocation.getType());
        if (String.valueOf(pTypesLocation.getEnabled())!=null)
            values.put("locationTypeEnabled", pTypesLocation.getEnabled());
        return SQLiteHelper.getDatabase(pContext).update("TypesLocation", values, "id =? ",new String[]{ String.valueOf(pTypesLocation.getId())});
    }
    /**
     * Returns a new, unpopulated TypesLocation when no row matches, which insertAll reads as "not
     * present". If several rows matched, the loop keeps the last one in id order.
     */
    public TypesLocation GetLocationByID(Context pContext, int LocationId ){
        TypesLocation objTypesLocation= new TypesLocation();
        String[] projection = {
                "id",
                "locationType",
                "activityType",
                "locationTypeEnabled"

        };

        String Where ="id =? ";
        String[] Args = {String.valueOf(LocationId)};
        String order = "id";

        Cursor c = SQLiteHelper.getDatabase(pContext).query("TypesLocation", projection, Where, Args, null, null, order);
        c.moveToFirst();

        while (!c.isAfterLast())
        {
            objTypesLocation=new TypesLocation();

            objTypesLocation.setId(c.getInt(c.getColumnIndex("id"))) ;
            objTypesLocation.setname(c.getString(c.getColumnIndex("locationType")));
            objTypesLocation.setType(c.getString(c.getColumnIndex("activityType")));
            objTypesLocation.setEnabled(c.getInt(c.getColumnIndex("locationTypeEnabled"))) ;

            c.moveToNext();
        }
        c.close();
        return objTypesLocation;
    }
    /**
     * Returns only enabled rows of one activity type, sorted by name, or an empty list when none
     * match.
     */
    public List<TypesLocation> GetAll(Context pContext, String pActivity_Type)
    {
        List<TypesLocation> ListTypesLocation = new ArrayList<>();

        String[] projection = {
                "id", "locationType","activityType", "locationTypeEnabled"
        };

        String LocationEnabled = "locationTypeEnabled =? AND activityType =? ";
        // The enabled flag is bound as the string "1", so only rows storing exactly that value
        // pass the filter.
        String[] LocationEnabledArgs = {String.valueOf(1), pActivity_Type};
        String order = "locationType ASC";

        Cursor c = SQLiteHelper.getDatabase(pContext).query("TypesLocation", projection, LocationEnabled, LocationEnabledArgs, null, null, order);
        c.moveToFirst();
        while (!c.isAfterLast())
        {
            TypesLocation objTypesLocation =new TypesLocation();
            objTypesLocation.setId(c.getInt(c.getColumnIndex("id"))) ;
            objTypesLocation.setname(c.getString(c.getColumnIndex("locationType")));
            objTypesLocation.setType(c.getString(c.getColumnIndex("activityType")));
            objTypesLocation.setEnabled(c.getInt(c.getColumnIndex("locationTypeEnabled"))) ;
            ListTypesLocation.add(objTypesLocation);
            c.moveToNext();
        }

        c.close();

        return ListTypesLocation;
    }

    /**
     * Runs the same filter and sort as GetAll but projects only the locationType column, producing
     * a list of display names.
     */
    public List<String> getTypeLocationName(Context pContext,String pActivity_Type)
    {
        List<String> ListTypesLocation = new ArrayList<>();
        String[] projection = { "locationType" };
        String LocationEnabled = "locationTypeEnabled =? AND activityType =? ";
        String[] LocationEnabledArgs = {String.valueOf(1), pActivity_Type};
        String order = "locationType ASC";
        Cursor c = SQLiteHelper.getDatabase(pContext).query("TypesLocation", projection, LocationEnabled, LocationEnabledArgs, null, null, order);
        c.moveToFirst();
        while (!c.isAfterLast())
        {
            ListTypesLocation.add((c.getString(c.getColumnIndex("locationType")))) ;
            c.moveToNext();
        }

        c.close();

        return ListTypesLocation;
    }
}
