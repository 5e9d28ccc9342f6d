/*
 * Reads and writes rows of the Brands SQLite table through the database that SQLiteHelper hands
 * out, mapping each row to and from a Brand with the columns id, manufacturerId, name and enabled.
 * The class is used as a lazily created singleton, and getInstance, insert and delete share one
 * static context. insert and insertAll ask Facade_Brand whether a brand with the same id already
 * exists, then update that row or insert a new one, so writing the same brand again replaces its
 * row. Each read builds Brand objects or names from a cursor and closes the cursor before
 * returning.
 */
package com.valrivik.paxia.labs.demo_auditing.data.repositories.sqlite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.Brand;
import com.valrivik.paxia.labs.demo_auditing.data.repositories.SQLiteHelper;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_Brand;

import java.util.ArrayList;
import java.util.List;

public class Repository_Brand {


    /**
     * Set by the first getInstance call and overwritten by every insert; delete uses no other
     * context.
     */
    private static Context mContext;

    private static Repository_Brand mSelfInstance;

    /**
     * Creates the instance only on the first call; later calls return it unchanged and keep the
     * context from that first call until insert replaces it.
     */
    public static Repository_Brand getInstance(Context context){

        if(mSelfInstance==null){
            mSelfInstance = new Repository_Brand();
            mContext = context;
        }

        return mSelfInstance;
    }


    /**
     * When the facade finds the brand, returns update's changed-row count. Otherwise returns the
     * row id from SQLiteDatabase.insert, which is -1 if the row is rejected. Any exception is
     * printed and leaves the result at 0. The id column is written explicitly, so rows keep the
     * caller's ids.
     */
    public int insert(Context context, Brand brand){
        int id = 0;
        mContext = context;

        try{
            Brand vTemp = Facade_Brand.GetBrandByID(mContext, brand.getId());
            // A returned Brand with an id of 0 or below counts as "not stored yet".
            if (vTemp.getId() > 0){
                id = (int) update(mContext, brand);
            }else {
                ContentValues values = new ContentValues();
                values.put("id", brand.getId());
                values.put("manufacturerId", brand.getManufacturerId());
                values.put("name", brand.getName());
                values.put("enabled", brand.getEnabled());
                id = (int) SQLiteHelper.getDatabase(mContext).insert("Brands", null, values);
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        return id;
    }

    /**
     * Applies the same update-or-insert step to each brand; an exception on one brand is printed
     * and the loop goes on. Only the last brand's result is returned: inserting brands 7 then 9
     * returns 9, and an empty list returns 0.
     */
    public int insertAll(Context context, List<Brand> brands){

        int id = 0;

        for (Brand object : brands) {
            try{
                Brand vTemp = Facade_Brand.GetBrandByID(context, object.getId());
                if (vTemp.getId() > 0){
                    id = (int) update(context, object);
                }else {
                    ContentValues values = new ContentValues();
                    values.put("id", object.getId());
                    values.put("manufacturerId", object.getManufacturerId());
                    values.put("name", object.getName());
                    values.put("enabled", object.getEnabled());
                    id = (int) SQLiteHelper.getDatabase(context).insert("Brands", null, values);
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        return id;
    }

    /**
     * Writes all four columns to the row whose id matches and returns the number of rows changed,
     * 0 when no row has that id.
     */
    public long update(Context context, Brand brand){

        ContentValues values = new ContentValues();
        if(String.valueOf(brand.getId())!=null)
            values.put("id", brand.getId());
        if(String.valueOf(brand.getManufacturerId())!=null)
            values.put("manufacturerId", brand.getManufacturerId());
        if(String.valueOf(brand.getName())!=null)
            values.put("name", brand.getName());
        if(String.valueOf(brand.getEnabled())!=null)
            values.put("enabled", brand.getEnabled());

        SQLiteDatabase db = SQLiteHelper.getDatabase(context);

        return db.update("Brands", values, "id =? ", new String[]{String.valueOf(brand.getId())});
    }

    /**
     * Reads the static context, so getInstance or insert must have run first; returns the number
     * of rows removed.
     */
    public int delete(Brand brand){

        SQLiteDatabase db = SQLiteHelper.getDatabase(mContext);
        return db.delete("Brands", "id =? ", new String[]{String.valueOf(brand.getId())});
    }

    /**
     * Returns only rows whose enabled value is 1, sorted by name; with no such rows the list is
     * empty.
     */
    public List<Brand> getAllBrand(Context context){

        List<Brand> list = new ArrayList<>();

        String[] columns = {"id", "manufacturerId", "name", "enabled"};
        SQLiteDatabase db = SQLiteHelper.getDatabase(context);
        Cursor cursor = db.query("Brands", columns, "enabled = ?", new String[]{"1"}, null, null, "name ASC");

        cursor.moveToFirst();
        while (!cursor.isAfterLast()){
            Brand brand = new Brand();
            brand.setId(cursor.getInt(cursor.getColumnIndex("id")));
            brand.setManufacturerId(cursor.getInt(cursor.getColumnIndex("manufacturerId")));
            brand.setName(cursor.getString(cursor.getColumnIndex("name")));
            brand.setEnabled(cursor.getInt(cursor.getColumnIndex("enabled")));
            list.add(brand);
            cursor.moveToNext();
        }
        cursor.close();

        return list;
    }

    /**
     * Uses the same filter and order as getAllBrand but collects only the names.
     */
    public List<String> getBrandName(Context context){

        List<String> list = new ArrayList<>();

        String[] columns = {"name"};
        SQLiteDatabase db = SQLiteHelper.getDatabase(context);
        Cursor cursor = db.query("Brands", columns, "enabled = ?", new String[]{"1"}, null, null, "name ASC");

        cursor.moveToFirst();
        while (!cursor.isAfterLast()){
            Brand brand = new Brand();
            list.add(cursor.getString(cursor.getColumnIndex("name")));
            cursor.moveToNext();
        }
        cursor.close();

        return list;
    }

    /**
     * Never returns null: with no match, the Brand created here comes back unpopulated, and if
     * several rows matched, the loop leaves the last row's values.
     */
    public Brand getBrandByID(Context context, int id){

        Brand brand = new Brand();

        String[] columns = {"id", "manufacturerId", "name", "enabled"};
        String[] args = {String.valueOf(id)};
        SQLiteDatabase db = SQLiteHelper.getDatabase(context);
        Cursor cursor = db.query("Brands", columns, "id =? ", args, null, null, "id");

        cursor.moveToFirst();
        while (!cursor.isAfterLast()){
            brand.setId(cursor.getInt(cursor.getColumnIndex("id")));
            brand.setManufacturerId(cursor.getInt(cursor.getColumnIndex("manufacturerId")));
            brand.setName(cursor.getString(cursor.getColumnIndex("name")));
            brand.setEnabled(cursor.getInt(cursor.getColumnIndex("enabled")));

            cursor.moveToNext();
        }
        cursor.close();

        return brand;
    }

    /**
     * Returns every brand of the manufacturer in id order, including disabled ones, because no
     * enabled filter is applied.
     */
    public List<Brand> getBrandByManufacturerID(Context context, int id){

        List<Brand> list = new ArrayList<>();
        String[] columns = {"id", "manufacturerId", "name", "enabled"};
        String[] args = {String.valueOf(id)};
        SQLiteDatabase db = SQLiteHelper.getDatabase(context);
        Cursor cursor = db.query("Brands", columns, "manufacturerId =? ", args, null, null, "id");

        cursor.moveToFirst();
        while (!cursor.isAfterLast()){
            Brand brand = new Brand();
            brand.setId(cursor.getInt(cursor.getColumnIndex("id")));
            brand.setManufacturerId(cursor.getInt(cursor.getColumnIndex("manufacturerId")));
            brand.setName(cursor.getString(cursor.getColumnIndex("name")));
            brand.setEnabled(cursor.getInt(cursor.getColumnIndex("enabled")));

            list.add(brand);
            cursor.moveToNext();
        }
        cursor.close();
        return list;
    }

}
