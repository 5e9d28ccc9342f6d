/*
 * Stores and reads product rows in the SQLite table "Products" through the database returned by
 * SQLiteHelper.getDatabase. Writes go either through insert, which asks
 * Facade_Products.GetProductByID whether the id already exists and then updates or inserts, or
 * through insertAll, which rebuilds the whole table in one transaction. Reads run query calls with
 * fixed column lists and copy each cursor row field by field into a new Products object.
 * getAllProducts, getProductName and getAllProductsByBrandID return only rows whose enabled column
 * is 1, sorted by name. All methods share a static Context, mContext: insert and insertAll
 * overwrite it, and deleteAll and delete read it instead of taking a context of their own.
 */
package com.valrivik.paxia.labs.demo_auditing.data.repositories.sqlite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteStatement;

import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.Products;
import com.valrivik.paxia.labs.demo_auditing.data.repositories.SQLiteHelper;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_Products;

import java.util.ArrayList;
import java.util.List;

public class Repository_Products {

    /**
     * Shared by every instance method. It is null until getInstance, insert or insertAll assigns
     * it, and deleteAll and delete depend on it having been set.
     */
    private static Context mContext;
    private static Repository_Products mSelfInstance = null;
    /**
     * Creates the single instance on the first call and stores that call's context. Later calls
     * return the same object and ignore their argument, so mContext only changes when insert or
     * insertAll replaces it.
     */
    public static Repository_Products getInstance(Context context)
    {
        if (mSelfInstance == null){
            mSelfInstance = new Repository_Products();
            mContext = context;
        }
        return mSelfInstance;
    }

     /**
      * Upsert by product id: when the facade finds the id, the result is update's count of changed
      * rows; otherwise it is the rowid from SQLiteDatabase.insert, which is -1 when the insert
      * fails. The long is narrowed to int on return. If the lookup itself throws, the exception is
      * printed and the method returns 0.
      */
     public int insert(Context context, Products products){
        mContext = context;
        long res = 0;
       try
       {
           // Existence is checked through the facade before anything is written, so calling insert
           // twice with the same id updates the row instead of adding a second one.
           Products modelo = Facade_Products.GetProductByID(mContext, products.getId());
           if (modelo != null)
           {
               res = update(mContext, products);
           }
           else
           {
               // The keys must match the column names exactly as the read methods spell them in
               // their column arrays, including "suggedtedPrice", or the value lands in an unknown
               // column and the insert fails.
               ContentValues values = new ContentValues();
               values.put("productId", products.getId());
               values.put("categoryId", products.getCategoryId());
               values.put("brandId", products.getBrandId());
               values.put("gtin", products.getGtin());
               values.put("name", products.getName());
               values.put("description", products.getDescription());
               values.put("image", products.getImage());
               values.put("internalKey", products.getInternalKey());
               values.put("principal", products.getPrincipal());
               values.put("competition", products.getCompetition());
               values.put("minimumPrice", products.getMinimunPrice());
               values.put("suggedtedPrice", products.getSuggestedPrice());
               // The maximum price is put as its String form, while the minimum and suggested
               // prices go in as numbers. For example, 12.5 is written as "12.5". The read methods
               // fetch it back with getFloat, like the other prices.
               values.put("maximumPrice", String.valueOf(products.getMaximunPrice()));
               values.put("enabled", products.getEnabled());
               values.put("priceId", products.getPriceID());

               // The null second argument means no nullColumnHack. The returned rowid becomes the
               // method's result.
               res = SQLiteHelper.getDatabase(mContext).insert("Products", null, values);
           }
       } catch (Exception w){
           w.printStackTrace();
       }
        return (int) res;
    }

    /**
     * Replaces the whole table. The delete runs inside the same transaction as the inserts, so if
     * the transaction does not complete, the previous rows remain.
     */
    public int insertAll(Context context, List<Products> productsList) {
        mContext = context;
        // The statement is compiled once and reused for every row. It lists no column names, so
        // its 15 placeholders fill the table's columns in their declared order. The binds below
        // follow productId, categoryId, brandId, gtin, name, description, image, internalKey,
        // principal, competition, minimumPrice, suggedtedPrice, maximumPrice, enabled, priceId,
        // and that order must stay in step with the table definition.
        SQLiteStatement statement = SQLiteHelper.getDatabase(mContext).compileStatement("INSERT INTO Products VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?); ");
        SQLiteHelper.getDatabase(mContext).beginTransaction();
        try {
        // Runs against mContext, which was just set to this call's context, so the delete belongs
        // to the transaction opened above.
        deleteAll(context);
        for (Products products : productsList)
        {
            // Each row has its own try block. A row that throws while binding or executing is
            // printed and skipped, the remaining rows are still written, and the transaction still
            // commits. For example, if the third of five products fails, the table ends up holding
            // four rows.
            try
            {
                // Resets every placeholder before this row's values are bound, so the reused
                // statement starts each row empty.
                statement.clearBindings();
                statement.bindLong(1, products.getId());
                statement.bindLong(2, products.getCategoryId());
                statement.bindLong(3, products.getBrandId());
                // Text and image fields are bound through bindObjectToProgram, which stores a null
                // field as NULL, as the single insert does.
                DatabaseUtils.bindObjectToProgram(statement, 4, products.getGtin());
                DatabaseUtils.bindObjectToProgram(statement, 5, products.getName());
                DatabaseUtils.bindObjectToProgram(statement, 6, products.getDescription());
                DatabaseUtils.bindObjectToProgram(statement, 7, products.getImage());
                DatabaseUtils.bindObjectToProgram(statement, 8, products.getInternalKey());
                statement.bindLong(9, products.getPrincipal());
                statement.bindLong(10, products.getCompetition());
                // All three prices are bound as doubles here, including the maximum price that the
                // single insert writes as text.
                statement.bindDouble(11, products.getMinimunPrice());
                statement.bindDouble(12, products.getSuggestedPrice());
                statement.bindDouble(13, products.getMaximunPrice());
                statement.bindLong(14, products.getEnabled());
                statement.bindLong(15, products.getPriceID());
                // Executes the insert with the current bindings. A constraint failure throws here
                // and is handled by the per-row catch.
                statement.execute();
            }
            catch (Exception p)
            {
                p.printStackTrace();
            }
        }
        // This line is reached only when deleteAll and the loop finish without an exception
        // escaping. Only then does endTransaction commit.
        SQLiteHelper.getDatabase(mContext).setTransactionSuccessful();
        } finally {
            // endTransaction runs in finally, so the transaction is closed on every path. It rolls
            // back, restoring the deleted rows, whenever the success mark above was not set.
            SQLiteHelper.getDatabase(mContext).endTransaction();
        }
        // Returns 1 whatever happened, even when rows were skipped or the list was empty; an empty
        // list still leaves the table emptied.
        return 1;
    }

    /**
     * The null where clause removes every row, and the removed count is returned. The database is
     * opened from mContext, not from the parameter.
     */
    public int deleteAll(Context context){
        return SQLiteHelper.getDatabase(mContext).delete("Products", null, null);
    }

    /**
     * Overwrites all 15 columns of the row whose productId matches, productId included with its
     * own value. It returns the number of rows changed, which is 0 when no row has that id. Unlike
     * deleteAll and delete, it opens the database from its own context parameter.
     */
    public long update(Context context, Products products){

        ContentValues values = new ContentValues();
        values.put("productId", products.getId());
        values.put("categoryId", products.getCategoryId());
        values.put("brandId", products.getBrandId());
        values.put("gtin", products.getGtin());
        values.put("name", products.getName());
        values.put("description", products.getDescription());
        values.put("image", products.getImage());
        values.put("internalKey", products.getInternalKey());
        values.put("principal", products.getPrincipal());
        values.put("competition", products.getCompetition());
        values.put("minimumPrice", products.getMinimunPrice());
        values.put("suggedtedPrice", products.getSuggestedPrice());
        values.put("maximumPrice", String.valueOf(products.getMaximunPrice()));
        values.put("enabled", products.getEnabled());
        values.put("priceId", products.getPriceID());

        // The id is passed as a bound selection argument converted to text, so the "?" placeholder
        // is filled with, say, "42" for id 42.
        return SQLiteHelper.getDatabase(context).update("Products", values, "productId =? ", new String[]{String.valueOf(products.getId())});
    }

    /**
     * Deletes by productId using the stored mContext and returns the number of rows removed.
     */
    public int delete(Products products){
        return SQLiteHelper.getDatabase(mContext).delete("Products", "productId =? ", new String[]{String.valueOf(products.getId())});
    }


    /**
     * Returns every enabled product (enabled = 1) sorted by name in ascending order, as fully
     * populated objects. The list is empty when no row matches.
     */
    public List<Products> getAllProducts(Context context){
        List<Products> products = new ArrayList<>();

        String columns[] = new String[]{"productId", "categoryId", "brandId", "gtin", "name", "description", "image", "internalKey", "principal", "competition", "minimumPrice", "suggedtedPrice", "maximumPrice", "enabled", "priceId"};
        String selection = "enabled =? ";
        String[] selectionArgs = {"1"};
        String orderBy = "name ASC";
        Cursor cursor = SQLiteHelper.getDatabase(context).query("Products", columns, selection, selectionArgs, null, null, orderBy);
        // On an empty result, moveToFirst leaves the cursor with isAfterLast true, so the loop
        // body never runs and the empty list is returned.
        cursor.moveToFirst();

        while (!cursor.isAfterLast())
        {
            Products itemProduct = new Products();
            // Each column index is looked up by name for every row. Ids and flags are read with
            // getInt, image with getBlob, and the three prices with getFloat.
            itemProduct.setId(cursor.getInt(cursor.getColumnIndex("productId")));
            itemProduct.setCategoryId(cursor.getInt(cursor.getColumnIndex("categoryId")));
            itemProduct.setBrandId(cursor.getInt(cursor.getColumnIndex("brandId")));
            itemProduct.setGtin(cursor.getString(cursor.getColumnIndex("gtin")));
            itemProduct.setName(cursor.getString(cursor.getColumnIndex("name")));
            itemProduct.setDescription(cursor.getString(cursor.getColumnIndex("description")));
            itemProduct.setImage(cursor.getBlob(cursor.getColumnIndex("image")));
            itemProduct.setInternalKey(cursor.getString(cursor.getColumnIndex("internalKey")));
            itemProduct.setPrincipal(cursor.getInt(cursor.getColumnIndex("principal")));
            itemProduct.setCompetition(cursor.getInt(cursor.getColumnIndex("competition")));
            itemProduct.setMinimunPrice(cursor.getFloat(cursor.getColumnIndex("minimumPrice")));
            itemProduct.setSuggestedPrice(cursor.getFloat(cursor.getColumnIndex("suggedtedPrice")));
            itemProduct.setMaximunPrice(cursor.getFloat(cursor.getColumnIndex("maximumPrice")));
            itemProduct.setEnabled(cursor.getInt(cursor.getColumnIndex("enabled")));
            itemProduct.setPriceID(cursor.getInt(cursor.getColumnIndex("priceId")));
            products.add(itemProduct);
            cursor.moveToNext();
        }
        // The cursor is closed only after the loop. An exception while reading rows skips this
        // close.
        cursor.close();
        return products;
    }

    /**
     * Returns only the names of enabled products, in the same name order and with the same filter
     * as getAllProducts.
     */
    public List<String> getProductName(Context context){
        List<String> nameList = new ArrayList<>();
        String columns[] = new String[]{"name"};
        String selection = "enabled =? ";
        String[] selectionArgs = {"1"};
        String orderBy = "name ASC";
        Cursor cursor = SQLiteHelper.getDatabase(context).query("Products", columns, selection, selectionArgs, null, null, orderBy);
        cursor.moveToFirst();

        while (!cursor.isAfterLast())
         {
            String productName = cursor.getString(cursor.getColumnIndex("name"));
            nameList.add(productName);
            cursor.moveToNext();
         }
        cursor.close();
        return nameList;
    }



    /**
     * Looks up one product by id without the enabled filter, so disabled products are returned
     * too. It returns null when no row matches, and if several rows shared the id, each iteration
     * replaces itemProduct, so the last row read wins.
     */
    public Products getProductByID(Context context, int productID){
        String columns[] = new String[]{"productId", "categoryId", "brandId", "gtin", "name", "description", "image", "internalKey", "principal", "competition", "minimumPrice", "suggedtedPrice", "maximumPrice",  "enabled", "priceId"};
        String selection = "productId = ?";
        String[] selectionArgs = {String.valueOf(productID)};
        String orderBy =  "productId";
        Cursor cursor = SQLiteHelper.getDatabase(context).query("Products", columns, selection, selectionArgs, null, null, orderBy);
        cursor.moveToFirst();
        Products itemProduct = null;
        while (!cursor.isAfterLast())
        {
            itemProduct = new Products();
            itemProduct.setId(cursor.getInt(cursor.getColumnIndex("productId")));
            itemProduct.setCategoryId(cursor.getInt(cursor.getColumnIndex("categoryId")));
            itemProduct.setBrandId(cursor.getInt(cursor.getColumnIndex("brandId")));
            itemProduct.setGtin(cursor.getString(cursor.getColumnIndex("gtin")));
            itemProduct.setName(cursor.getString(cursor.getColumnIndex("name")));
            itemProduct.setDescription(cursor.getString(cursor.getColumnIndex("description")));
            itemProduct.setImage(cursor.getBlob(cursor.getColumnIndex("image")));
            itemProduct.setInternalKey(cursor.getString(cursor.getColumnIndex("internalKey")));
            itemProduct.setPrincipal(cursor.getInt(cursor.getColumnIndex("principal")));
            itemProduct.setCompetition(cursor.getInt(cursor.getColumnIndex("competition")));
            itemProduct.setMinimunPrice(cursor.getFloat(cursor.getColumnIndex("minimumPrice")));
            itemProduct.setSuggestedPrice(cursor.getFloat(cursor.getColumnIndex("suggedtedPrice")));
            itemProduct.setMaximunPrice(cursor.getFloat(cursor.getColumnIndex("maximumPrice")));
            itemProduct.setEnabled(cursor.getInt(cursor.getColumnIndex("enabled")));
            itemProduct.setPriceID(cursor.getInt(cursor.getColumnIndex("priceId")));
            cursor.moveToNext();

        }
        cursor.close();
        return itemProduct;
    }

    /**
     * Existence check only: it reads just productId with a limit of "1". It returns a Products
     * whose id alone is set, the other fields left at their defaults, or null when the id is
     * absent.
     */
    public Products getExistProduct(Context context, int productID){
        String columns[] = new String[]{"productId"};
        String selection = "productId = ?";
        String[] selectionArgs = {String.valueOf(productID)};
        Cursor cursor = SQLiteHelper.getDatabase(context).query("Products", columns, selection, selectionArgs, null, null, null, "1");
        cursor.moveToFirst();
        Products itemProduct = null;
        if (!cursor.isAfterLast())
        {
            itemProduct = new Products();
            itemProduct.setId(cursor.getInt(cursor.getColumnIndex("productId")));
        }
        cursor.close();
        return itemProduct;
    }

    /**
     * Returns all products of a category, disabled ones included. With no orderBy the row order is
     * whatever SQLite yields.
     */
    public List<Products> getAllProductsByCategoryID(Context context, int categoryID){
        List<Products> products = new ArrayList<>();

        String columns[] = new String[]{"productId", "categoryId", "brandId", "gtin", "name", "description", "image", "internalKey", "principal", "competition", "minimumPrice", "suggedtedPrice", "maximumPrice", "enabled", "priceId"};
        String selection = "categoryId =? ";
        String[] selectionArgs = {String.valueOf(categoryID)};
        String orderBy = null;
        Cursor cursor = SQLiteHelper.getDatabase(context).query("Products", columns, selection, selectionArgs, null, null, orderBy);
        cursor.moveToFirst();

        while (!cursor.isAfterLast())
        {
            Products itemProduct = new Products();
            itemProduct.setId(cursor.getInt(cursor.getColumnIndex("productId")));
            itemProduct.setCategoryId(cursor.getInt(cursor.getColumnIndex("categoryId")));
            itemProduct.setBrandId(cursor.getInt(cursor.getColumnIndex("brandId")));
            itemProduct.setGtin(cursor.getString(cursor.getColumnIndex("gtin")));
            itemProduct.setName(cursor.getString(cursor.getColumnIndex("name")));
            itemProduct.setDescription(cursor.getString(cursor.getColumnIndex("description")));
            itemProduct.setImage(cursor.getBlob(cursor.getColumnIndex("image")));
            itemProduct.setInternalKey(cursor.getString(cursor.getColumnIndex("internalKey")));
            itemProduct.setPrincipal(cursor.getInt(cursor.getColumnIndex("principal")));
            itemProduct.setCompetition(cursor.getInt(cursor.getColumnIndex("competition")));
            itemProduct.setMinimunPrice(cursor.getFloat(cursor.getColumnIndex("minimumPrice")));
            itemProduct.setSuggestedPrice(cursor.getFloat(cursor.getColumnIndex("suggedtedPrice")));
            itemProduct.setMaximunPrice(cursor.getFloat(cursor.getColumnIndex("maximumPrice")));
            itemProduct.setEnabled(cursor.getInt(cursor.getColumnIndex("enabled")));
            itemProduct.setPriceID(cursor.getInt(cursor.getColumnIndex("priceId")));
            products.add(itemProduct);
            cursor.moveToNext();
        }
        cursor.close();
        return products;
    }


    /**
     * Products of one brand that are also enabled, sorted by name. Both placeholders are filled in
     * order, so selectionArgs must list the brand id before "1".
     */
    public List<Products> getAllProductsByBrandID(Context context, int brandID){
        List<Products> products = new ArrayList<>();

        String columns[] = new String[]{"productId", "categoryId", "brandId", "gtin", "name", "description", "image", "internalKey", "principal", "competition", "minimumPrice", "suggedtedPrice", "maximumPrice", "enabled", "priceId"};
        String selection = "brandId =? AND enabled =? ";
        String[] selectionArgs = {String.valueOf(brandID), "1"};
        String orderBy = "name ASC ";
        Cursor cursor = SQLiteHelper.getDatabase(context).query("Products", columns, selection, selectionArgs, null, null, orderBy);
        cursor.moveToFirst();
        while (!cursor.isAfterLast())
        {
            Products itemProduct = new Products();
            itemProduct.setId(cursor.getInt(cursor.getColumnIndex("productId")));
            itemProduct.setCategoryId(cursor.getInt(cursor.getColumnIndex("categoryId")));
            itemProduct.setBrandId(cursor.getInt(cursor.getColumnIndex("brandId")));
            itemProduct.setGtin(cursor.getString(cursor.getColumnIndex("gtin")));
            itemProduct.setName(cursor.getString(cursor.getColumnIndex("name")));
            itemProduct.setDescription(cursor.getString(cursor.getColumnIndex("description")));
            itemProduct.setImage(cursor.getBlob(cursor.getColumnIndex("image")));
            itemProduct.setInternalKey(cursor.getString(cursor.getColumnIndex("internalKey")));
            itemProduct.setPrincipal(cursor.getInt(cursor.getColumnIndex("principal")));
            itemProduct.setCompetition(cursor.getInt(cursor.getColumnIndex("competition")));
            itemProduct.setMinimunPrice(cursor.getFloat(cursor.getColumnIndex("minimumPrice")));
            itemProduct.setSuggestedPrice(cursor.getFloat(cursor.getColumnIndex("suggedtedPrice")));
            itemProduct.setMaximunPrice(cursor.getFloat(cursor.getColumnIndex("maximumPrice")));
            itemProduct.setEnabled(cursor.getInt(cursor.getColumnIndex("enabled")));
            itemProduct.setPriceID(cursor.getInt(cursor.getColumnIndex("priceId")));
            products.add(itemProduct);
            cursor.moveToNext();
        }
        cursor.close();
        return products;
    }
    
}
