/*
 * Maps the Categories SQLite table to Category entities with id, fatherId, manufacturerId,
 * categoryTypeId, name and enabled, using the database from SQLiteHelper. The class works as a
 * lazily created singleton, and getInstance, insert and delete share one static context. insert
 * and insertAll ask Facade_Category whether the id is already stored, then update that row or
 * insert a new one that keeps the caller's id. Reads return all categories, one category by id, or
 * the enabled categories a visit reaches through its products and product indicators.
 */
package com.valrivik.paxia.labs.demo_auditing.data.repositories.sqlite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;

import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.Category;
import com.valrivik.paxia.labs.demo_auditing.data.repositories.SQLiteHelper;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_Category;

import java.util.ArrayList;
import java.util.List;

public class Repository_Category {


    /**
     * Set by the first getInstance call and by each insert; delete reads only this context.
     */
    private static Context mContext;

    private static Repository_Category mSelfInstance;

    /**
     * Creates the instance only on the first call; later calls leave the stored context as it is.
     */
    public static Repository_Category getInstance(Context context){

        if(mSelfInstance==null){
            mSelfInstance = new Repository_Category();
            mContext = context;
        }

        return mSelfInstance;
    }



    /**
     * Updates when the facade returns a category with a positive id, and returns the changed-row
     * count. Otherwise inserts and returns the new row id, or -1 if SQLite rejects the row. A
     * thrown exception is printed and leaves the result at 0.
     */
    public int insert(Context context, Category category){
        int id = 0;
        mContext = context;

        try{

            Category vTemp = Facade_Category.GetCategoryByID(mContext, category.getId());

            if (vTemp.getId() > 0){
                id = (int) update(mContext, category);
            }else {

                ContentValues values = new ContentValues();
                values.put("id", category.getId());
                values.put("fatherId", category.getFatherId());
                values.put("manufacturerId", category.getManufacturerId());
                // The entity's type id is stored in the column named categoryTypeId, which every
                // query here also reads.
                values.put("categoryTypeId", category.getTypeId());
                values.put("name", category.getName());
                values.put("enabled", category.getEnabled());
                SQLiteDatabase db = SQLiteHelper.getDatabase(mContext);
                id = (int) db.insert("Categories", null, values);
            }

        }catch (Exception e){
            e.printStackTrace();
        }

        return id;
    }

    /**
     * Applies the insert-or-update step to each category and carries on after a printed exception.
     * Only the last category's result is returned, and an empty list returns 0.
     */
    public int insertAll(Context context,List<Category> categories){
        int id = 0;

        for (Category object : categories) {
            try{
                Category vTemp = Facade_Category.GetCategoryByID(context, object.getId());

                if (vTemp.getId() > 0){
                    id = (int) update(context, object);
                }else {
                    ContentValues values = new ContentValues();
                    values.put("id", object.getId());
                    values.put("fatherId", object.getFatherId());
                    values.put("manufacturerId", object.getManufacturerId());
                    values.put("categoryTypeId", object.getTypeId());
                    values.put("name", object.getName());
                    values.put("enabled", object.getEnabled());
                    id = (int) SQLiteHelper.getDatabase(context).insert("Categories", null, values);
                }

            }catch (Exception e){
                e.printStackTrace();
            }
        }

        return id;
    }

    /**
     * Overwrites all six columns of the row with the category's id and returns how many rows
     * changed.
     */
    public long update(Context context, Category category){

        ContentValues values = new ContentValues();
        if(String.valueOf(category.getId())!=null)
            values.put("id", category.getId());
        if(String.valueOf(category.getFatherId())!=null)
            values.put("fatherId", category.getFatherId());
        if(String.valueOf(category.getManufacturerId())!=null)
            values.put("manufacturerId", category.getManufacturerId());
        if(String.valueOf(category.getTypeId())!=null)
            values.put("categoryTypeId", category.getTypeId());
        if(String.valueOf(category.getName())!=null)
            values.put("name", category.getName());
        if(String.valueOf(category.getEnabled())!=null)
            values.put("enabled", category.getEnabled());

        SQLiteDatabase db = SQLiteHelper.getDatabase(context);

        return db.update("Categories", values, "id =? ", new String[]{String.valueOf(category.getId())});
    }

    /**
     * Uses the static context, so getInstance or insert must have been called before.
     */
    public int delete(Category category){
        SQLiteDatabase db = SQLiteHelper.getDatabase(mContext);

        return db.delete("Categories", "id =? ", new String[]{String.valueOf(category.getId())});
    }

    /**
     * Returns every category, disabled ones included, ordered by id.
     */
    public List<Category> getAllCategories(Context context){
        List<Category> list = new ArrayList<>();

        String[] columns = {"id", "fatherId", "manufacturerId", "categoryTypeId","name", "enabled"};
        SQLiteDatabase db = SQLiteHelper.getDatabase(context);

        Cursor cursor = db.query("Categories", columns, null, null, null, null, "id");

        cursor.moveToFirst();
        while (!cursor.isAfterLast()){
            Category category = new Category();
            category.setId(cursor.getInt(cursor.getColumnIndex("id")));
            category.setFatherId(cursor.getInt(cursor.getColumnIndex("fatherId")));
            category.setManufacturerId(cursor.getInt(cursor.getColumnIndex("manufacturerId")));
            category.setTypeId(cursor.getInt(cursor.getColumnIndex("categoryTypeId")));
            category.setName(cursor.getString(cursor.getColumnIndex("name")));
            category.setEnabled(cursor.getInt(cursor.getColumnIndex("enabled")));
            list.add(category);
            cursor.moveToNext();
        }
        cursor.close();

        return list;
    }

    /**
     * Joins Categories to Products on categoryId and Products to ProductIndicators on productId,
     * keeping rows whose indicator belongs to the visit and whose category is enabled. DISTINCT
     * collapses duplicates, so a category with three indicated products in the visit appears once.
     * Only id and name are filled on each result, sorted by name.
     */
    public List<Category> getCategoryByVisitID(Context context, int id){

        List<Category> list = new ArrayList<>();
        String[] columns = {"ca.id", "ca.name"};


        SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
        qb.setDistinct(true);
        qb.setTables("Categories ca INNER JOIN Products p ON ca.id = p.categoryId INNER JOIN ProductIndicators pi ON p.productId = pi.productId");
        // The int visit id is concatenated into the selection text, so the query below receives no
        // selection arguments.
        String selection = "pi." + "visitId = " + String.valueOf(id) + " AND ca.enabled = 1";
        Cursor cursor = qb.query(SQLiteHelper.getDatabase(context), columns, selection, null, null, null, "ca.name ASC");

        cursor.moveToFirst();
        while (!cursor.isAfterLast()){
            Category category = new Category();
            category.setId(cursor.getInt(cursor.getColumnIndex("id")));
            category.setName(cursor.getString(cursor.getColumnIndex("name")));
            list.add(category);
            cursor.moveToNext();
        }
        cursor.close();

        return list;
    }

    /**
     * Never returns null: with no match, the empty Category created first is returned. The loop
     * builds a new object for each row, so the last matching row wins.
     */
    public Category getCategoryByID(Context context, int id){

        Category category = new Category();
        String[] columns = {"id", "fatherId", "manufacturerId", "categoryTypeId", "name", "enabled"};
        String[] args = {String.valueOf(id)};
        SQLiteDatabase db = SQLiteHelper.getDatabase(context);
        Cursor cursor = db.query("Categories", columns, "id =? ", args, null, null, "id");

        cursor.moveToFirst();
        while (!cursor.isAfterLast()){
            category = new Category();
            category.setId(cursor.getInt(cursor.getColumnIndex("id")));
            category.setFatherId(cursor.getInt(cursor.getColumnIndex("fatherId")));
            category.setManufacturerId(cursor.getInt(cursor.getColumnIndex("manufacturerId")));
            category.setTypeId(cursor.getInt(cursor.getColumnIndex("categoryTypeId")));
            category.setName(cursor.getString(cursor.getColumnIndex("name")));
            category.setEnabled(cursor.getInt(cursor.getColumnIndex("enabled")));

            cursor.moveToNext();
        }
        cursor.close();

        return category;
    }

}
