/*
 * Stores and reads product indicator rows in the SQLite table ProductIndicators for visits,
 * through one shared repository object. Writes turn an entity into ContentValues column by column.
 * Reads turn cursor rows back into entities through three row mappers that read the same columns:
 * one fills a List, one an ArrayList, and one returns a single row or null. Visit-scoped reads
 * join Products and Categories so they can filter on product flags and sort by category name, then
 * product name. A static Context is shared by every call; insert, insertAll and update replace it,
 * and several reads and both deletes open the database with it instead of their argument, so it
 * must already be set.
 */
package com.valrivik.paxia.labs.demo_auditing.data.repositories.sqlite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteQueryBuilder;

import com.valrivik.paxia.labs.demo_auditing.Resources.Tools;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.ProductIndicators;
import com.valrivik.paxia.labs.demo_auditing.data.repositories.SQLiteHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds no per-instance state; all state lives in the two static fields, so every caller of
 * getInstance works on the same object and the same Context.
 */
public class Repository_ProductIndicators {
    /**
     * Context passed to SQLiteHelper.getDatabase by the methods that ignore their own context
     * argument; first set by getInstance and later overwritten by insert, insertAll and update.
     */
    private static Context mContext;
    /**
     * Created lazily by the first getInstance call and kept in this static field afterwards.
     */
    private static Repository_ProductIndicators mSelfInstance;


    /**
     * Creates the shared instance on the first call and records that call's context. Later calls
     * return the same object and ignore their context argument, so after the first call mContext
     * changes only through the write methods.
     */
    public static Repository_ProductIndicators getInstance(Context context){
        if(mSelfInstance==null){
            Repository_ProductIndicators mInstance = new Repository_ProductIndicators();
            mSelfInstance = mInstance;
            mContext = context;
        }

        return mSelfInstance;
    }

    /**
     * Writes one entity as a new row and returns the row id from SQLiteDatabase.insert, narrowed
     * to int, or -1 if the insert failed. The entity's own id goes into productIndicatorsid as
     * given. The booleans unavailable and captured are stored as 1 or 0, which is what the mappers
     * compare against when they read the row back.
     */
    public int insert(Context contextDB, ProductIndicators entity) throws Exception {
        // Replaces the shared context, so the methods that later read mContext open the database
        // through this one.
        Repository_ProductIndicators.mContext = contextDB;

        ContentValues productIndicatorsValues = new ContentValues();
        productIndicatorsValues.put("productIndicatorsid", entity.getId());
        productIndicatorsValues.put("visitId", entity.getVisitId());
        productIndicatorsValues.put("journeyId", entity.getJourneyId());
        productIndicatorsValues.put("storeId", entity.getStoreId());
        productIndicatorsValues.put("userId", entity.getUserId());
        productIndicatorsValues.put("priceId", entity.getPriceId());
        productIndicatorsValues.put("productId", entity.getProductId());
        productIndicatorsValues.put("existShelf", entity.getExistShelf());
        productIndicatorsValues.put("existCellar", entity.getExistCellar());
        productIndicatorsValues.put("price", entity.getPrice());
        productIndicatorsValues.put("discountPrice", entity.getDiscountPrice());
        productIndicatorsValues.put("suggestedOrder", entity.getSuggestedOrder());
        productIndicatorsValues.put("discontinued", entity.getDiscontinued());
        productIndicatorsValues.put("unavailable", entity.isUnavailable());
        productIndicatorsValues.put("captured", entity.isCaptured());
        // The date is stored as text made by Tools.ParserFormatter_DateToString, and the mappers
        // parse it back with Tools.ParserFormatter_DateToSqLite, so a change to one format affects
        // what the other can read.
        productIndicatorsValues.put("creationDate",Tools.ParserFormatter_DateToString(entity.getCreationDate()));
        productIndicatorsValues.put("enabled", entity.getEnabled());
        productIndicatorsValues.put("promotionTypeId", entity.getPromotionTypeId());
        productIndicatorsValues.put("descriptionEvent", entity.getProductEventDescription());
        productIndicatorsValues.put("dateEndEvent", entity.getProductEventEnd());
        productIndicatorsValues.put("dateStartEvent", entity.getProductEventStart());

        return (int) SQLiteHelper.getDatabase(Repository_ProductIndicators.mContext).insert("ProductIndicators", null, productIndicatorsValues);

    }

    /**
     * Inserts each item in list order with its own insert call. insert reports a failed row as -1;
     * that value is written into the item and the loop carries on. Returns the result of the last
     * insert, or 0 for an empty list. For items [a, b] stored as rows 7 and 8, it returns 8 and a
     * ends up holding id 7.
     */
    public int insertAll(Context contextDB,List<ProductIndicators> items) throws Exception {
        Repository_ProductIndicators.mContext = contextDB;
        // Stays 0 when the list is empty; otherwise it holds the latest insert result.
        int dummyid = 0;

        for (ProductIndicators item :items)
        {
            ContentValues productIndicatorsValues = new ContentValues();
            productIndicatorsValues.put("productIndicatorsid", item.getId());
            productIndicatorsValues.put("visitId", item.getVisitId());
            productIndicatorsValues.put("journeyId", item.getJourneyId());
            productIndicatorsValues.put("storeId", item.getStoreId());
            productIndicatorsValues.put("userId", item.getUserId());
            productIndicatorsValues.put("priceId", item.getPriceId());
            productIndicatorsValues.put("productId", item.getProductId());
            productIndicatorsValues.put("existShelf", item.getExistShelf());
            productIndicatorsValues.put("existCellar", item.getExistCellar());
            productIndicatorsValues.put("price", item.getPrice());
            productIndicatorsValues.put("discountPrice", item.getDiscountPrice());
            productIndicatorsValues.put("suggestedOrder", item.getSuggestedOrder());
            productIndicatorsValues.put("discontinued", item.getDiscontinued());
            productIndicatorsValues.put("unavailable", item.isUnavailable());
            productIndicatorsValues.put("captured", item.isCaptured());
            productIndicatorsValues.put("creationDate",Tools.ParserFormatter_DateToString(item.getCreationDate()));
            productIndicatorsValues.put("enabled", item.getEnabled());
            productIndicatorsValues.put("promotionTypeId", item.getPromotionTypeId());
            productIndicatorsValues.put("descriptionEvent", item.getProductEventDescription());
            productIndicatorsValues.put("dateEndEvent", item.getProductEventEnd());
            productIndicatorsValues.put("dateStartEvent", item.getProductEventStart());

            dummyid = (int) SQLiteHelper.getDatabase(Repository_ProductIndicators.mContext).insert("ProductIndicators", null, productIndicatorsValues);

            // Overwrites the caller's id with the new row id, or with -1 if this row failed.
            item.setId(dummyid);
        }
        return dummyid;

    }

    /**
     * Rewrites every mapped column of the row whose productIndicatorsid equals the entity's id.
     * Returns the number of rows changed, which is 0 when no row has that id. The id column is
     * among the values set, so the matched row keeps the same key.
     */
    public long update(Context contextDB,ProductIndicators entity) throws Exception {
        Repository_ProductIndicators.mContext = contextDB;

        getAllProductIndicators(Repository_ProductIndicators.mContext);
        ContentValues productIndicatorsValues = new ContentValues();

        if(String.valueOf(entity.getId()) != null) {
            productIndicatorsValues.put("productIndicatorsid", entity.getId());
        }
        if(String.valueOf(entity.getVisitId()) != null) {
            productIndicatorsValues.put("visitId", entity.getVisitId());
        }
        if(String.valueOf(entity.getJourneyId()) != null) {
            productIndicatorsValues.put("journeyId", entity.getJourneyId());
        }
        if(String.valueOf(entity.getStoreId()) != null) {
            productIndicatorsValues.put("storeId", entity.getStoreId());
        }
        if(String.valueOf(entity.getUserId()) != null) {
            productIndicatorsValues.put("userId", entity.getUserId());
        }
        if(String.valueOf(entity.getPriceId()) != null) {
            productIndicatorsValues.put("priceId", entity.getPriceId());
        }
        if(String.valueOf(entity.getProductId()) != null) {
            productIndicatorsValues.put("productId", entity.getProductId());
        }
        if(String.valueOf(entity.getExistShelf()) != null) {
            productIndicatorsValues.put("existShelf", entity.getExistShelf());
        }
        if(String.valueOf(entity.getExistCellar()) != null) {
            productIndicatorsValues.put("existCellar", entity.getExistCellar());
        }
        if(String.valueOf(entity.getPrice()) != null) {
            productIndicatorsValues.put("price", entity.getPrice());
        }
        if(String.valueOf(entity.getDiscountPrice()) != null) {
            productIndicatorsValues.put("discountPrice", entity.getDiscountPrice());
        }
        if(String.valueOf(entity.getSuggestedOrder()) != null) {
            productIndicatorsValues.put("suggestedOrder", entity.getSuggestedOrder());
        }
        if(String.valueOf(entity.getDiscontinued()) != null) {
            productIndicatorsValues.put("discontinued", entity.getDiscontinued());
        }
        if(String.valueOf(entity.isUnavailable()) != null) {
            productIndicatorsValues.put("unavailable", entity.isUnavailable());
        }
        if(String.valueOf(entity.isCaptured()) != null) {
            productIndicatorsValues.put("captured", entity.isCaptured());
        }
        if(String.valueOf(entity.getCreationDate()) != null) {
            productIndicatorsValues.put("creationDate", Tools.ParserFormatter_DateToString(entity.getCreationDate()));
        }
        if(String.valueOf(entity.getEnabled()) != null) {
            productIndicatorsValues.put("enabled", entity.getEnabled());
        }
        if(String.valueOf(entity.getPromotionTypeId()) != null) {
            productIndicatorsValues.put("promotionTypeId", entity.getPromotionTypeId());
        }
        if(String.valueOf(entity.getProductEventDescription()) != null) {
            productIndicatorsValues.put("descriptionEvent", entity.getProductEventDescription());
        }

        if(String.valueOf(entity.getProductEventEnd()) != null) {
            productIndicatorsValues.put("dateEndEvent", entity.getProductEventEnd());
        }
        if(String.valueOf(entity.getProductEventStart()) != null) {
            productIndicatorsValues.put("dateStartEvent", entity.getProductEventStart());
        }
         // The id is matched as a bound string argument, as in delete and getProductIndicatorByID.
         return SQLiteHelper.getDatabase(Repository_ProductIndicators.mContext).update("ProductIndicators", productIndicatorsValues,
                "productIndicatorsid =?", new String[]{String.valueOf(entity.getId())});

    }

    /**
     * Deletes the row with the entity's id and returns how many rows were removed, 0 when none
     * matches. It opens the database through the shared mContext, so getInstance or a write method
     * must have set it first.
     */
    public int delete(ProductIndicators entity){
        return SQLiteHelper.getDatabase(mContext).delete("ProductIndicators", "productIndicatorsid =? ",
                new String[]{String.valueOf(entity.getId()) });
    }

    /**
     * Reads every row of the table sorted by productIndicatorsid ascending; an empty table gives
     * an empty list.
     */
    public List<ProductIndicators> getAllProductIndicators(Context contextDB) throws Exception {

        List<ProductIndicators> items = new ArrayList<ProductIndicators>();
        // The mappers look up each of these names, so a column they read but this list omits would
        // not be found in the cursor.
        String[] columnas = new String[]{"productIndicatorsid","visitId","journeyId"
                ,"storeId","userId"
                ,"priceId","productId","existShelf","existCellar"
                ,"price","discountPrice","suggestedOrder","discontinued","unavailable","captured"
                ,"creationDate","enabled","promotionTypeId","descriptionEvent","dateEndEvent","dateStartEvent"};
        Cursor c = SQLiteHelper.getDatabase(contextDB).query("ProductIndicators",
                columnas, null, null, null, null, "productIndicatorsid");
        items = getItems(c);

        return items;
    }

    /**
     * Returns the single row with this id, or null when none exists; the new ProductIndicators
     * created first is always replaced by getItem's result.
     */
    public ProductIndicators getProductIndicatorByID(Context contextDB,int Id) throws Exception {

        ProductIndicators item = new ProductIndicators();
        String[] columnas = new String[]{"productIndicatorsid","visitId","journeyId"
                ,"storeId","userId"
                ,"priceId","productId","existShelf","existCellar"
                ,"price","discountPrice","suggestedOrder","discontinued","unavailable","captured"
                ,"creationDate","enabled","promotionTypeId","descriptionEvent","dateEndEvent","dateStartEvent"};

        Cursor c = SQLiteHelper.getDatabase(contextDB).query("ProductIndicators",
                columnas, "productIndicatorsid =?", new String[]{String.valueOf(Id)}, null, null, null);
        item = getItem(c);

        return item;
    }

    /**
     * The table string carries both the joins and the WHERE clause, with the visit id written into
     * the text; the builder only wraps it in SELECT and ORDER BY.
     */
    public List<ProductIndicators> getProductIndicatorByVisitID(Context contextDB,int Id) throws Exception {

        List<ProductIndicators> items = new ArrayList<ProductIndicators>();
        SQLiteQueryBuilder builder = new SQLiteQueryBuilder();
        // The list holds every row of the visit. Rows are
        // sorted by category name, then product name.
        builder.setTables("ProductIndicators pi INNER JOIN Products p ON pi.productId = p.productId INNER JOIN Categories c ON p.categoryId = c.id WHERE pi.visitId = " + String.valueOf(Id));
        // A null projection selects every column of the three joined tables; getItems then reads
        // the indicator columns from that result by name.
        Cursor c = builder.query(SQLiteHelper.getDatabase(contextDB),
                null, null, null, null, null, "c.name ASC , p.name ASC");
        items = getItems(c);
        return items;
    }

    /**
     * Uses the same join and order as getProductIndicatorByVisitID but keeps only rows whose
     * product has enabled = 1, and returns an ArrayList. The database comes from the shared
     * mContext; contextDB is not used.
     */
    public ArrayList<ProductIndicators> getArrayProductIndicatorByVisitID(Context contextDB, int Id)throws Exception {

        SQLiteQueryBuilder builder = new SQLiteQueryBuilder();
        builder.setTables("ProductIndicators pi INNER JOIN Products p ON pi.productId = p.productId INNER JOIN Categories c ON p.categoryId = c.id WHERE " +
                " p.enabled = 1 AND pi.visitId = " + String.valueOf(Id));
        Cursor cursor = builder.query(
                SQLiteHelper.getDatabase(mContext),
                null, null, null, null, null, "c.name ASC , p.name ASC"
        );
        return getArrayItems(cursor);
    }


    /**
     * Keeps only the visit's rows whose product has principal = 1 and enabled = 1, sorted by
     * category name, then product name. A visit with no such products gives an empty list.
     */
    public List<ProductIndicators> GetIndicatorByClave(Context contextDB, int visitID) throws Exception {
        List<ProductIndicators> items = new ArrayList<ProductIndicators>();

        SQLiteQueryBuilder builder = new SQLiteQueryBuilder();
        builder.setTables("ProductIndicators pi INNER JOIN Products p ON pi.productId = p.productId INNER JOIN Categories c ON p.categoryId = c.id WHERE p.principal = 1 AND p.enabled = 1 AND pi.visitId = " + String.valueOf(visitID));
        Cursor cursor =builder.query(
                SQLiteHelper.getDatabase(contextDB),
                null, null, null, null, null, "c.name ASC , p.name ASC"
        );
        items = getItems(cursor);


        return items;
    }

    /**
     * ArrayList counterpart of GetIndicatorByClave with the same filter and order, except the
     * database comes from the shared mContext and contextDB is not used.
     */
    public ArrayList<ProductIndicators> GetArrayIndicatorByClave(Context contextDB, int visitID) throws Exception {
        ArrayList<ProductIndicators> items = new ArrayList<ProductIndicators>();

        SQLiteQueryBuilder builder = new SQLiteQueryBuilder();
        builder.setTables("ProductIndicators pi INNER JOIN Products p ON pi.productId = p.productId INNER JOIN Categories c ON p.categoryId = c.id WHERE p.principal = 1 AND p.enabled = 1 AND pi.visitId = " + String.valueOf(visitID));
        Cursor cursor =builder.query(
                SQLiteHelper.getDatabase(mContext),
                null, null, null, null, null, "c.name ASC , p.name ASC"
        );
        items = getArrayItems(cursor);


        return items;
    }


    /**
     * Maps every cursor row to an entity in cursor order, then closes the cursor, so the caller
     * must not use it afterwards. On an empty cursor, moveToFirst leaves it after the last row,
     * the loop never runs and an empty list comes back. Each column is found by name with
     * getColumnIndex, so the column order of the query does not matter.
     */
    private List<ProductIndicators> getItems(Cursor cursor)throws Exception {
        List<ProductIndicators> list = new ArrayList<>();
        cursor.moveToFirst();
        while (!cursor.isAfterLast())
        {
            ProductIndicators item = new ProductIndicators(
            );

            // productIndicatorsid fills the entity id, the key that update, delete and
            // getProductIndicatorByID match on.
            item.setId(cursor.getInt(cursor.getColumnIndex("productIndicatorsid")));
            item.setVisitId(cursor.getInt(cursor.getColumnIndex("visitId")));
            item.setJourneyId(cursor.getInt(cursor.getColumnIndex("journeyId")));
            item.setStoreId(cursor.getInt(cursor.getColumnIndex("storeId")));
            item.setUserId(cursor.getInt(cursor.getColumnIndex("userId")));
            item.setPriceId(cursor.getInt(cursor.getColumnIndex("priceId")));
            item.setProductId(cursor.getInt(cursor.getColumnIndex("productId")));
            item.setExistShelf(cursor.getInt(cursor.getColumnIndex("existShelf")));
            item.setExistCellar(cursor.getInt(cursor.getColumnIndex("existCellar")));
            // Price and discount price stay text exactly as stored; no number parsing happens
            // here.
            item.setPrice(cursor.getString(cursor.getColumnIndex("price")));
            item.setDiscountPrice(cursor.getString(cursor.getColumnIndex("discountPrice")));
            item.setSuggestedOrder(cursor.getInt(cursor.getColumnIndex("suggestedOrder")));
            item.setDiscontinued(cursor.getInt(cursor.getColumnIndex("discontinued")));

            // Only a stored 1 maps to true; 0 or any other value gives false.
            if(cursor.getInt(cursor.getColumnIndex("unavailable")) == 1)
            {
                item.setUnavailable(true);
            }
            else
            {
                item.setUnavailable(false);
            }

            if(cursor.getInt(cursor.getColumnIndex("captured")) == 1)
            {
                item.setCaptured(true);
            }
            else
            {
                item.setCaptured(false);
            }

            // Parses the stored text back into a date with the Tools helper, the reverse of the
            // formatting used by insert and update.
            item.setCreationDate(Tools.ParserFormatter_DateToSqLite(cursor.getString(cursor.getColumnIndex("creationDate"))));
            item.setEnabled(cursor.getInt(cursor.getColumnIndex("enabled")));
            item.setPromotionTypeId(cursor.getInt(cursor.getColumnIndex("promotionTypeId")));

            item.setProductEventDescription(cursor.getString(cursor.getColumnIndex("descriptionEvent")));
            item.setProductEventStart(cursor.getString(cursor.getColumnIndex("dateStartEvent")));
            item.setProductEventEnd(cursor.getString(cursor.getColumnIndex("dateEndEvent")));

            list.add(item);
            cursor.moveToNext();
        }
        cursor.close();

        return list;
    }

    /**
     * Same mapping as getItems, field by field, but builds an ArrayList for callers that need that
     * type. A change to one mapper needs the same change in getItems and getItem.
     */
    private ArrayList<ProductIndicators> getArrayItems(Cursor cursor)throws Exception {
        ArrayList<ProductIndicators> list = new ArrayList<>();
        cursor.moveToFirst();
        while (!cursor.isAfterLast())
        {
            ProductIndicators item = new ProductIndicators(
            );

            item.setId(cursor.getInt(cursor.getColumnIndex("productIndicatorsid")));
            item.setVisitId(cursor.getInt(cursor.getColumnIndex("visitId")));
            item.setJourneyId(cursor.getInt(cursor.getColumnIndex("journeyId")));
            item.setStoreId(cursor.getInt(cursor.getColumnIndex("storeId")));
            item.setUserId(cursor.getInt(cursor.getColumnIndex("userId")));
            item.setPriceId(cursor.getInt(cursor.getColumnIndex("priceId")));
            item.setProductId(cursor.getInt(cursor.getColumnIndex("productId")));
            item.setExistShelf(cursor.getInt(cursor.getColumnIndex("existShelf")));
            item.setExistCellar(cursor.getInt(cursor.getColumnIndex("existCellar")));
            item.setPrice(cursor.getString(cursor.getColumnIndex("price")));
            item.setDiscountPrice(cursor.getString(cursor.getColumnIndex("discountPrice")));
            item.setSuggestedOrder(cursor.getInt(cursor.getColumnIndex("suggestedOrder")));
            item.setDiscontinued(cursor.getInt(cursor.getColumnIndex("discontinued")));

            if(cursor.getInt(cursor.getColumnIndex("unavailable")) == 1)
            {
                item.setUnavailable(true);
            }
            else
            {
                item.setUnavailable(false);
            }

            if(cursor.getInt(cursor.getColumnIndex("captured")) == 1)
            {
                item.setCaptured(true);
            }
            else
            {
                item.setCaptured(false);
            }

            item.setCreationDate(Tools.ParserFormatter_DateToSqLite(cursor.getString(cursor.getColumnIndex("creationDate"))));
            item.setEnabled(cursor.getInt(cursor.getColumnIndex("enabled")));
            item.setPromotionTypeId(cursor.getInt(cursor.getColumnIndex("promotionTypeId")));

            item.setProductEventDescription(cursor.getString(cursor.getColumnIndex("descriptionEvent")));
            item.setProductEventStart(cursor.getString(cursor.getColumnIndex("dateStartEvent")));
            item.setProductEventEnd(cursor.getString(cursor.getColumnIndex("dateEndEvent")));

            list.add(item);
            cursor.moveToNext();
        }
        cursor.close();

        return list;
    }


    /**
     * Maps only the first row of the cursor, or returns null when the cursor is empty; any further
     * rows are ignored. The cursor is closed in both cases.
     */
    private ProductIndicators getItem(Cursor cursor) throws Exception {
        cursor.moveToFirst();
        ProductIndicators item;
        if (!cursor.isAfterLast()) {
            item = new ProductIndicators();

            item.setId(cursor.getInt(cursor.getColumnIndex("productIndicatorsid")));
            item.setVisitId(cursor.getInt(cursor.getColumnIndex("visitId")));
            item.setJourneyId(cursor.getInt(cursor.getColumnIndex("journeyId")));
            item.setStoreId(cursor.getInt(cursor.getColumnIndex("storeId")));
            item.setUserId(cursor.getInt(cursor.getColumnIndex("userId")));
            item.setPriceId(cursor.getInt(cursor.getColumnIndex("priceId")));
            item.setProductId(cursor.getInt(cursor.getColumnIndex("productId")));
            item.setExistShelf(cursor.getInt(cursor.getColumnIndex("existShelf")));
            item.setExistCellar(cursor.getInt(cursor.getColumnIndex("existCellar")));
            item.setPrice(cursor.getString(cursor.getColumnIndex("price")));
            item.setDiscountPrice(cursor.getString(cursor.getColumnIndex("discountPrice")));
            item.setSuggestedOrder(cursor.getInt(cursor.getColumnIndex("suggestedOrder")));
            item.setDiscontinued(cursor.getInt(cursor.getColumnIndex("discontinued")));

            if(cursor.getInt(cursor.getColumnIndex("unavailable")) == 1)
            {
                item.setUnavailable(true);
            }
            else
            {
                item.setUnavailable(false);
            }

            if(cursor.getInt(cursor.getColumnIndex("captured")) == 1)
            {
                item.setCaptured(true);
            }
            else
            {
                item.setCaptured(false);
            }

            item.setCreationDate(Tools.ParserFormatter_DateToSqLite(cursor.getString(cursor.getColumnIndex("creationDate"))));
            item.setEnabled(cursor.getInt(cursor.getColumnIndex("enabled")));
            item.setPromotionTypeId(cursor.getInt(cursor.getColumnIndex("promotionTypeId")));

            item.setProductEventDescription(cursor.getString(cursor.getColumnIndex("descriptionEvent")));
            item.setProductEventStart(cursor.getString(cursor.getColumnIndex("dateStartEvent")));
            item.setProductEventEnd(cursor.getString(cursor.getColumnIndex("dateEndEvent")));


        }
        else
        {
            item = null;
        }
        cursor.close();
        return item;
    }

    /**
     * Returns the visit's rows for one category, joined and sorted like the other visit queries.
     * Unlike getArrayProductIndicatorByCategoryID, it does not filter on the product's enabled
     * flag.
     */
    public List<ProductIndicators> getProductIndicatorByCategoryID(Context contextDB,int visitId,int categoryId) throws Exception {

        List<ProductIndicators> items = new ArrayList<ProductIndicators>();
        SQLiteQueryBuilder builder = new SQLiteQueryBuilder();
        builder.setTables("ProductIndicators pi INNER JOIN Products p ON pi.productId = p.productId INNER JOIN Categories c ON p.categoryId = c.id WHERE p.categoryId = " + String.valueOf(categoryId) + " AND pi.visitId = " + String.valueOf(visitId));
        Cursor c =builder.query(
                SQLiteHelper.getDatabase(contextDB),
                null, null, null, null, null, "c.name ASC , p.name ASC"
        );
        items = getItems(c);

        return items;
    }


    /**
     * Adds p.enabled = 1 to the category and visit filter, returns an ArrayList and opens the
     * database through the shared mContext.
     */
    public ArrayList<ProductIndicators> getArrayProductIndicatorByCategoryID(Context contextDB,int visitId,int categoryId) throws Exception {

        ArrayList<ProductIndicators> items = new ArrayList<ProductIndicators>();
        SQLiteQueryBuilder builder = new SQLiteQueryBuilder();
        builder.setTables("ProductIndicators pi INNER JOIN Products p ON pi.productId = p.productId INNER JOIN Categories c ON p.categoryId = c.id WHERE " +
                "p.categoryId = " + String.valueOf(categoryId) + " AND p.enabled = 1 AND pi.visitId = " + String.valueOf(visitId));
        Cursor cursor =builder.query(
                SQLiteHelper.getDatabase(mContext),
                null, null, null, null, null, "c.name ASC , p.name ASC"
        );
        items = getArrayItems(cursor);

        return items;
    }


    /**
     * Returns the highest productIndicatorsid by sorting in descending order with a limit of one
     * row, or 0 when the table is empty. For ids 3, 9 and 5 it returns 9.
     */
    public int GetLastId(Context contextDB) throws Exception {
        String[] columnas = new String[]{"productIndicatorsid"};
        Cursor c = SQLiteHelper.getDatabase(contextDB).query(
                "ProductIndicators", columnas, null, null, null, null, "productIndicatorsid DESC" , "1");
        int lastId = 0;
        c.moveToFirst();
        if (!c.isAfterLast())
        {
            lastId = c.getInt(c.getColumnIndex("productIndicatorsid"));


        }
        c.close();
        return lastId;
    }


    /**
     * Builds copies of the captured rows of visit oldID, assigned to visit newID and journey
     * oldJourneyId, without writing anything to the database. Only the copies carry the cleaned
     * price values; the source rows stay as stored. Copies come back in productIndicatorsid order,
     * and an old visit with no captured rows gives an empty list.
     */
    public List<ProductIndicators> getProductSyncIndicatorByVisitID(Context contextDB, int oldID , int newID, int oldJourneyId) throws Exception {

        List<ProductIndicators> items = new ArrayList<ProductIndicators>();
        String[] columnas = new String[]{"productIndicatorsid","visitId","journeyId"
                ,"storeId","userId"
                ,"priceId","productId","existShelf","existCellar"
                ,"price","discountPrice","suggestedOrder","discontinued","unavailable","captured"
                ,"creationDate","enabled","promotionTypeId","descriptionEvent","dateEndEvent","dateStartEvent"};
        // captured is matched against "1", the value a true flag is stored as.
        String[] variables = {String.valueOf(oldID) , "1"};
        Cursor cursor = SQLiteHelper.getDatabase(contextDB).query("ProductIndicators",
                columnas, "visitId =? AND captured =? ", variables, null, null, "productIndicatorsid");

        items = getItems(cursor);
        // Copies collect here; the items read from the database are left unchanged.
        List<ProductIndicators> tempItems = new ArrayList<ProductIndicators>();

        for (ProductIndicators item :items) {

            ProductIndicators temp = new ProductIndicators();
            String val = "0";
            // Reset to 0 so the copy does not carry the source row's id; insertAll writes the new
            // row id over it.
            temp.setId(0);
            temp.setVisitId(newID);
            temp.setJourneyId(oldJourneyId);
            temp.setStoreId(item.getStoreId());
            temp.setUserId(item.getUserId());
            temp.setPriceId(item.getPriceId());
            temp.setProductId(item.getProductId());
            temp.setExistShelf(item.getExistShelf());
            temp.setExistCellar(item.getExistCellar());

            // more than one dot means thousands separators: drop them all
            val = item.getPrice();
            // Dots are counted as the length before minus the length after removing them:
            // "1.234.567" has 2 dots and becomes "1234567", while "12.50" has 1 dot and is kept.
            if ((val.length() - val.replace(".", "").length()) > 1) {
                val = val.replace(".", "");
            }
            // The parse only tests the text, and the parsed value is discarded. Anything
            // Float.valueOf rejects, such as "12,50" or "abc", becomes "0".
            try {
                Float tempFloat = Float.valueOf(val);
            } catch (Exception e) {
                val = "0";
            }

            temp.setPrice(val);

            // The discount price goes through the same dot removal and parse check as the price.
            val = item.getDiscountPrice();

            if ((val.length() - val.replace(".", "").length()) > 1) {
                val = val.replace(".", "");
            }
            try {
                Float tempFloat = Float.valueOf(val);
            } catch (Exception e) {
                val = "0";
            }

            temp.setDiscountPrice(val);

            temp.setSuggestedOrder(item.getSuggestedOrder());
            temp.setDiscontinued(item.getDiscontinued());
            temp.setUnavailable(item.isUnavailable());
            // Every copy is captured here, since the query selected only captured rows.
            temp.setCaptured(item.isCaptured());
            temp.setCreationDate(item.getCreationDate());
            temp.setEnabled(item.getEnabled());
            temp.setPromotionTypeId(item.getPromotionTypeId());
            temp.setProductEventDescription(item.getProductEventDescription());
            temp.setProductEventEnd(item.getProductEventEnd());
            temp.setProductEventStart(item.getProductEventStart());

            tempItems.add(temp);

        }

        return tempItems;
    }


    /**
     * Returns the visit's rows whose suggestedOrder is above 0, so rows with 0 or a negative value
     * are left out, sorted by category name, then product name.
     */
    public List<ProductIndicators> GetSuggestedOrderByVisitId(Context contextDB, int visitId) throws Exception {
        List<ProductIndicators> items = new ArrayList<ProductIndicators>();

        SQLiteQueryBuilder builder = new SQLiteQueryBuilder();
        builder.setTables("ProductIndicators pi INNER JOIN Products p ON pi.productId = p.productId INNER JOIN Categories c ON p.categoryId = c.id WHERE pi.visitId = " + String.valueOf(visitId) + " AND suggestedOrder > 0");
        Cursor cursor =builder.query(
                SQLiteHelper.getDatabase(contextDB),
                null, null, null, null, null, "c.name ASC , p.name ASC"
        );
        items = getItems(cursor);


        return items;
    }

    /**
     * Builds a filtered ArrayList of the visit's rows with enabled products. A non-empty Name adds
     * a contains-match on the product name, and a categoryID above 0 adds a category match. For
     * Name "cola" and categoryID 4, the filter ends with P.name LIKE '%cola%' AND p.categoryId =
     * 4.
     */
    public ArrayList<ProductIndicators> GetArrayIndicatorByCategory_name(Context contextDB, int visitID, int categoryID, String Name) throws Exception {

        ArrayList<ProductIndicators> items = new ArrayList<ProductIndicators>();

        SQLiteQueryBuilder builder = new SQLiteQueryBuilder();
        // Qualifying every column with pi limits the result to indicator columns, so names shared
        // with Products or Categories are not what getArrayItems reads.
        String[] columnas = new String[]{"pi.productIndicatorsid","pi.visitId","pi.journeyId"
                ,"pi.storeId","pi.userId" , "pi.priceId","pi.productId","pi.existShelf","pi.existCellar"
                ,"pi.price","pi.discountPrice","pi.suggestedOrder","pi.discontinued","pi.unavailable","pi.captured"
                ,"pi.creationDate","pi.enabled","pi.promotionTypeId","pi.descriptionEvent","pi.dateEndEvent","pi.dateStartEvent"};
        String Where =  "ProductIndicators pi INNER JOIN Products p ON pi.productId = p.productId INNER JOIN Categories c ON p.categoryId = c.id WHERE " +
                "p.enabled = 1 AND pi.visitId = " + String.valueOf(visitID);

        if(Name!=null&&!Name.equals("")){
            // Each single quote in Name is doubled so the text stays inside the quoted LIKE
            // pattern; it's becomes it''s.
            Where += " AND P.name LIKE '%"+Name.replace("'", "''")+"%'";
        }

        // A categoryID of 0 or less skips the category filter and returns all categories.
        if(categoryID > 0){
            Where += " AND p.categoryId = " + String.valueOf(categoryID);
        }

        builder.setTables(Where);
        // The database comes from the shared mContext; contextDB is not used.
        Cursor cursor =builder.query(
                SQLiteHelper.getDatabase(mContext),
                columnas, null, null, null, null, "c.name ASC , p.name ASC"
        );
        items = getArrayItems(cursor);


        return items;
    }

    /**
     * Deletes every row of the journey and returns how many were removed, 0 when it has none. Like
     * the other delete, it opens the database through the shared mContext, not contextDB.
     */
    public int delete(Context contextDB, int journeyId){
        return SQLiteHelper.getDatabase(mContext).delete("ProductIndicators", "journeyId =? ",
                new String[]{String.valueOf(journeyId) });
    }
}
