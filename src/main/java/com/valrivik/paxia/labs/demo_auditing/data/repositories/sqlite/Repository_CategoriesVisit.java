/*
 * Stores the links between a visit and its categories in the CategoriesVisit table, which has the
 * columns visitId and categoryId. The class is a lazily created singleton whose static context is
 * set by getInstance and replaced by insert and insertAll. Inserts add rows without looking up
 * existing pairs. Both deletes remove every row of a visit. The read methods turn cursors into
 * CategoriesVisit objects through two private helpers, and both helpers close the cursor.
 */
package com.valrivik.paxia.labs.demo_auditing.data.repositories.sqlite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.CategoriesVisit;
import com.valrivik.paxia.labs.demo_auditing.data.repositories.SQLiteHelper;

import java.util.ArrayList;
import java.util.List;

public class Repository_CategoriesVisit {


    private static Context mContext;

    private static Repository_CategoriesVisit mSelfInstance;

    /**
     * Creates the instance only on the first call; the context passed then stays until insert or
     * insertAll replaces it.
     */
    public static Repository_CategoriesVisit getInstance(Context context){

        if(mSelfInstance==null){
            mSelfInstance = new Repository_CategoriesVisit();
            mContext = context;
        }

        return mSelfInstance;
    }

    /**
     * Returns the new row id, or -1 from SQLiteDatabase.insert if the row could not be added.
     */
    public int insert(Context context, CategoriesVisit categoriesVisit){

        mContext = context;

        ContentValues values = new ContentValues();

        values.put("visitId", categoriesVisit.getVisitId());
        values.put("categoryId", categoriesVisit.getCategoryId());

        SQLiteDatabase db = SQLiteHelper.getDatabase(mContext);

        return (int) db.insert("CategoriesVisit", null, values);
    }

    /**
     * Each row gets the visitID argument instead of the visit id held by each object, so one list
     * can be attached to any visit. Returns the row id of the last insert, -1 if that insert
     * failed, or 0 for an empty list.
     */
    public int insertAll(Context context, List<CategoriesVisit> categoriesVisit, int visitID){

        mContext = context;

        int id = 0;

        for (CategoriesVisit object : categoriesVisit) {

            ContentValues values = new ContentValues();

            values.put("visitId", visitID);
            values.put("categoryId", object.getCategoryId());
            SQLiteDatabase db = SQLiteHelper.getDatabase(mContext);
            id = (int) db.insert("CategoriesVisit", null, values);
        }

        return id;
    }

    /**
     * Removes all category rows of the object's visit, not just the row for its own category;
     * returns the count removed.
     */
    public int delete(Context context,CategoriesVisit categoriesVisit){
        SQLiteDatabase db = SQLiteHelper.getDatabase(context);

        return db.delete("CategoriesVisit", "visitId =? ", new String[]{String.valueOf(categoriesVisit.getVisitId())});
    }

    public int delete(Context context, int VisitID){
        SQLiteDatabase db = SQLiteHelper.getDatabase(context);

        return db.delete("CategoriesVisit", "visitId =? ", new String[]{String.valueOf(VisitID)});
    }

    /**
     * Rows come back sorted by visitId; an empty table gives an empty list.
     */
    public List<CategoriesVisit> getAllCategoriesVisit(Context context) throws Exception {

        String[] columns = {"visitId", "categoryId"};
        SQLiteDatabase db = SQLiteHelper.getDatabase(context);
        Cursor cursor = db.query("CategoriesVisit", columns, null, null, null, null, "visitId");

        return GetListCategoriesVisit(cursor);
    }

    public List<CategoriesVisit> getAllCategoriesVisitByVisitId(Context context, int id) throws Exception{

        String[] columns = {"visitId", "categoryId"};
        SQLiteDatabase db = SQLiteHelper.getDatabase(context);
        // No order is given, so rows come back in whatever order SQLite returns them.
        Cursor cursor = db.query("CategoriesVisit", columns, "visitId =?", new String[]{String.valueOf(id)}, null , null, null);

        return GetListCategoriesVisit(cursor);
    }

    /**
     * Maps only the first row of the cursor, then closes it; returns null when the cursor is
     * empty, so callers must check for null.
     */
    private CategoriesVisit GetItemCategoriesVisit(Cursor cursor) throws Exception{

        CategoriesVisit categoriesVisit = null;

        cursor.moveToFirst();
        if (!cursor.isAfterLast()){

            categoriesVisit = new CategoriesVisit();
            categoriesVisit.setVisitId(cursor.getInt(cursor.getColumnIndex("visitId")));
            categoriesVisit.setCategoryId(cursor.getInt(cursor.getColumnIndex("categoryId")));

            cursor.moveToNext();
        }
        cursor.close();

        return categoriesVisit;
    }

    /**
     * Reads from the first row until past the last, then closes the cursor, so callers cannot
     * reuse it afterwards.
     */
    private List<CategoriesVisit> GetListCategoriesVisit(Cursor cursor) throws Exception{
        List<CategoriesVisit> list = new ArrayList<>();

        cursor.moveToFirst();
        while (!cursor.isAfterLast()){

            CategoriesVisit categoriesVisit = new CategoriesVisit();
            categoriesVisit.setVisitId(cursor.getInt(cursor.getColumnIndex("visitId")));
            categoriesVisit.setCategoryId(cursor.getInt(cursor.getColumnIndex("categoryId")));


            list.add(categoriesVisit);
            cursor.moveToNext();
        }
        cursor.close();

        return list;
    }

    /**
     * Returns one object for the row matching both ids, or null when that visit-category pair is
     * not stored.
     */
    public CategoriesVisit GetAllByVisitIDCategoryID(Context context, int visitID, int categoryID) throws Exception{
        String[] columns = {"visitId", "categoryId"};
        String[] args = {String.valueOf(visitID), String.valueOf(categoryID)};
        SQLiteDatabase db = SQLiteHelper.getDatabase(context);
        Cursor cursor = db.query("CategoriesVisit", columns, "visitId = ? AND categoryId =? ", args, null, null, null);

        return GetItemCategoriesVisit(cursor);
    }

}
