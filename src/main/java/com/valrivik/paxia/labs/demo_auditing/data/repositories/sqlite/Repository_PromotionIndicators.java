/*
 * Stores PromotionIndicators entities in the SQLite table "PromotionIndicators" and reads them
 * back, opening the database through SQLiteHelper.getDatabase for each operation. Writes copy the
 * entity's id, visit, journey, store, user, promotion, promotion type, front and stock values into
 * ContentValues, turn the creation date into text with Tools, and store the captured flag under
 * the column "excecuteDate". Reads map cursor rows back into entities, mostly through the two
 * private cursor helpers, which close the cursor they are given. The sign of id splits rows into
 * two groups: the "AtStore" queries take negative ids and the "Contracted" queries take positive
 * ids, so a row with id 0 falls in neither. A static Context is set by getInstance on first
 * creation and replaced by insert, insertAll and update; both delete methods and
 * GetPromotionSyncByVisitID use it, so one of those calls must come first.
 */
package com.valrivik.paxia.labs.demo_auditing.data.repositories.sqlite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.valrivik.paxia.labs.demo_auditing.Resources.Tools;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.PromotionIndicators;
import com.valrivik.paxia.labs.demo_auditing.data.repositories.SQLiteHelper;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * All state is static, so every caller shares the same instance and the same stored Context.
 */
public class Repository_PromotionIndicators {
    /**
     * Shared Context that the database calls fall back on; it holds whichever context was stored
     * last by getInstance, insert, insertAll or update, and stays null until one of them runs.
     */
    private static Context mContext;
    private static Repository_PromotionIndicators mSelfInstance;

    /**
     * Creates the instance lazily; the context is stored only on the call that creates the
     * instance, so later calls return the same object and ignore their context argument.
     */
    public static Repository_PromotionIndicators getInstance(Context context){
        if(mSelfInstance == null)
        {
            mSelfInstance = new Repository_PromotionIndicators();
            mContext = context;
        }
        return mSelfInstance;
    }

    /**
     * Returns the row ID from SQLiteDatabase.insert narrowed to int, which is -1 when the insert
     * fails; the context is also kept in mContext for the methods that rely on it.
     */
    public int insert(Context context, PromotionIndicators indicators)
    {
        mContext = context;
        ContentValues values = new ContentValues();

        values.put("id", indicators.getId());
        values.put("visitId", indicators.getVisitId());
        values.put("journeyId", indicators.getJourneyId());
        values.put("storeId", indicators.getStoreId());
        values.put("userId", indicators.getUserId());
        values.put("promotionId", indicators.getPromotionId());
        values.put("promotionTypeId", indicators.getPromotionTypeId());
        values.put("front", indicators.getFront());
        values.put("stock", indicators.getStock());
        // If formatting the date throws, the stack trace is printed and the row is still inserted,
        // only without a creationDate entry in the values.
        try{
            String _creationDate = Tools.ParserFormatter_DateToString(indicators.getCreationDate());
            values.put("creationDate", _creationDate);
        }catch (Exception ex){ ex.printStackTrace();}
        // The captured boolean goes into the "excecuteDate" column; the readers below treat a
        // stored integer 1 as captured and anything else as not captured.
        values.put("excecuteDate", indicators.isCaptured());

        long _id = SQLiteHelper.getDatabase(mContext).insert("PromotionIndicators", null, values);
        return (int)_id;
    }

    /**
     * Inserts one row per entity in list order, writes each returned row ID back into that entity
     * with setId, and returns the last one. For example, if three inserts return 5, 6 and 7, the
     * entities get those ids and the result is 7. An empty list returns 0. A failed insert sets
     * that entity's id to -1 and the loop continues. The inserts are not wrapped in a transaction,
     * so rows inserted before a failure stay stored.
     */
    public int insertAll(Context context, List<PromotionIndicators> indicatorsList)
    {
        long _id = 0;

        mContext = context;

        for (PromotionIndicators indicators: indicatorsList) {
            ContentValues values = new ContentValues();

            values.put("id", indicators.getId());
            values.put("visitId", indicators.getVisitId());
            values.put("journeyId", indicators.getJourneyId());
            values.put("storeId", indicators.getStoreId());
            values.put("userId", indicators.getUserId());
            values.put("promotionId", indicators.getPromotionId());
            values.put("promotionTypeId", indicators.getPromotionTypeId());
            values.put("front", indicators.getFront());
            values.put("stock", indicators.getStock());
            try{
                String _creationDate = Tools.ParserFormatter_DateToString(indicators.getCreationDate());
                values.put("creationDate", _creationDate);
            }catch (Exception ex){ ex.printStackTrace();}
            values.put("excecuteDate", indicators.isCaptured());

             // The returned row ID replaces whatever id the entity carried before, so callers see
             // the database's value after the call.
             _id = SQLiteHelper.getDatabase(mContext).insert("PromotionIndicators", null, values);
             indicators.setId((int)_id);
        }

        return (int)_id;
    }

    /**
     * Writes each column of the entity into the row whose id equals the entity's id and returns
     * the number of rows changed, which is 0 when no row has that id. Only ParseException from
     * date formatting is caught here; any other exception leaves the method, which declares throws
     * Exception.
     */
    public long update(Context context, PromotionIndicators indicators) throws  Exception{
        mContext = context;
        ContentValues values = new ContentValues();

        if(String.valueOf(indicators.getId())!=null)
        {
            values.put("id", indicators.getId());
        }

        if(String.valueOf(indicators.getVisitId())!=null)
        {
            values.put("visitId", indicators.getVisitId());
        }

        if(String.valueOf(indicators.getJourneyId())!=null)
        {
            values.put("journeyId", indicators.getJourneyId());
        }

        if(String.valueOf(indicators.getStoreId())!=null)
        {
            values.put("storeId", indicators.getStoreId());
        }

        if(String.valueOf(indicators.getUserId())!=null)
        {
            values.put("userId", indicators.getUserId());
        }

        if(String.valueOf(indicators.getPromotionId())!=null)
        {
            values.put("promotionId", indicators.getPromotionId());
        }

        if(String.valueOf(indicators.getPromotionTypeId())!=null)
        {
            values.put("promotionTypeId", indicators.getPromotionTypeId());
        }

        if(String.valueOf(indicators.getFront())!=null)
        {
            values.put("front", indicators.getFront());
        }

        if(String.valueOf(indicators.getStock())!=null)
        {
            values.put("stock", indicators.getStock());
        }

        if(String.valueOf(indicators.getCreationDate())!=null)
        {
            try{
                String _creationDate = Tools.ParserFormatter_DateToString(indicators.getCreationDate());
                values.put("creationDate", _creationDate);
            } catch (ParseException e) { e.printStackTrace();}
        }

        if(String.valueOf(indicators.isCaptured())!=null)
        {
            values.put("excecuteDate", indicators.isCaptured());
        }

        // The id written into the values is the same one used in the where clause, so the row
        // keeps its key.
        return SQLiteHelper.getDatabase(mContext).update("PromotionIndicators", values, "id =? ", new String[]{String.valueOf(indicators.getId())});

    }

    /**
     * Removes rows whose id matches the entity and returns how many were removed; it uses the
     * stored mContext because it takes no context.
     */
    public int delete(PromotionIndicators indicators){
        return SQLiteHelper.getDatabase(mContext).delete("PromotionIndicators",
                "id =? ", new String[]{String.valueOf(indicators.getId())});
    }

    /**
     * Returns every row ordered by id ascending, so negative ids come first: ids -2, 3 and -5 come
     * back as -5, -2, 3.
     */
    public List<PromotionIndicators> getAllPromotionIndicators(Context context) throws  Exception{
        List<PromotionIndicators> indicatorsList = new ArrayList<PromotionIndicators>();

        String[] _columns = new String[] {"id",
                "visitId",
                "journeyId",
                "storeId",
                "userId",
                "promotionId",
                "promotionTypeId",
                "front",
                "stock",
                "creationDate",
                "excecuteDate"
        };

        Cursor cr = SQLiteHelper.getDatabase(context).query("PromotionIndicators", _columns, null, null, null, null, "id");
        indicatorsList.addAll(GetListPromotionIndicators(cr));
        return  indicatorsList;
    }

    /**
     * GetItemPromotionIndicators returns the last matching row, or a newly constructed entity when
     * nothing matches, so an unknown id does not raise an exception.
     */
    public PromotionIndicators getPromotionIndicatorsByID(Context context, int id) throws  Exception{
        PromotionIndicators indicators = new PromotionIndicators();

        String[] _columns = new String[] {"id",
                "visitId",
                "journeyId",
                "storeId",
                "userId",
                "promotionId",
                "promotionTypeId",
                "front",
                "stock",
                "creationDate",
                "excecuteDate"
        };

        String where = "id =? ";
        String[] whereArgs = new String[] {String.valueOf(id)};

        Cursor cr = SQLiteHelper.getDatabase(context).query("PromotionIndicators", _columns, where, whereArgs , null, null, "id");
        indicators = GetItemPromotionIndicators(cr);
        return  indicators;
    }

    //obtengo el id minimo
    public int getLastIDAtStore(Context contextx) {

        // If the query finds no negative id, the loop body never runs and the id of this newly
        // constructed entity is returned.
        PromotionIndicators indicators = new PromotionIndicators();

        String[] columns = new String[] {"id",
                "visitId",
                "journeyId",
                "storeId",
                "userId",
                "promotionId",
                "promotionTypeId",
                "front",
                "stock",
                "creationDate",
                "excecuteDate"
        };

        // Only negative ids are selected, in ascending order, so the first row holds the smallest:
        // for ids -4, -1 and 2 the result is -4.
        Cursor cursor = SQLiteHelper.getDatabase(contextx).query("PromotionIndicators", columns, "id <?", new String[] {"0"}, null, null, "id ASC");

        cursor.moveToFirst();

        while ( !cursor.isAfterLast() )
        {

            indicators = new PromotionIndicators();
            indicators.setId( cursor.getInt(cursor.getColumnIndex("id")) );
            indicators.setVisitId( cursor.getInt(cursor.getColumnIndex("visitId") ) );
            indicators.setJourneyId( cursor.getInt(cursor.getColumnIndex("journeyId") ) );
            indicators.setStoreId( cursor.getInt(cursor.getColumnIndex("storeId") ) );
            indicators.setUserId( cursor.getInt(cursor.getColumnIndex("userId") ) );
            indicators.setPromotionId( cursor.getInt(cursor.getColumnIndex("promotionId") ) );
            indicators.setPromotionTypeId( cursor.getInt(cursor.getColumnIndex("promotionTypeId") ) );
            indicators.setFront( cursor.getInt(cursor.getColumnIndex("front") ) );
            indicators.setStock( cursor.getInt(cursor.getColumnIndex("stock") ) );
            try{
                Date _date = Tools.ParserFormatter_DateToSqLite(cursor.getString(cursor.getColumnIndex("creationDate")));
                indicators.setCreationDate(_date);
            }catch (ParseException e) { e.printStackTrace(); }
            if( cursor.getInt(cursor.getColumnIndex("excecuteDate" ) ) == 1)
                indicators.setCaptured(true);
            else
                indicators.setCaptured(false);

            // Stops after the first row; all columns are mapped, but only the id is used by the
            // return.
            break;
        }
        cursor.close();
        return indicators.getId();
    }

    //obtengo el id  maximo
    public int getLastIDContracted(Context contextx) {

        // With no positive id in the table, this newly constructed entity's id is returned.
        PromotionIndicators indicators = new PromotionIndicators();

        String[] columns = new String[] {"id",
                "visitId",
                "journeyId",
                "storeId",
                "userId",
                "promotionId",
                "promotionTypeId",
                "front",
                "stock",
                "creationDate",
                "excecuteDate"
        };

        // Only positive ids are selected, in descending order, so the first row holds the largest:
        // for ids -4, 2 and 9 the result is 9.
        Cursor cursor = SQLiteHelper.getDatabase(contextx).query("PromotionIndicators", columns, "id >?", new String[] {"0"}, null, null, "id DESC");

        cursor.moveToFirst();

        while ( !cursor.isAfterLast() )
        {

            indicators = new PromotionIndicators();
            indicators.setId( cursor.getInt(cursor.getColumnIndex("id")) );
            indicators.setVisitId( cursor.getInt(cursor.getColumnIndex("visitId") ) );
            indicators.setJourneyId( cursor.getInt(cursor.getColumnIndex("journeyId") ) );
            indicators.setStoreId( cursor.getInt(cursor.getColumnIndex("storeId") ) );
            indicators.setUserId( cursor.getInt(cursor.getColumnIndex("userId") ) );
            indicators.setPromotionId( cursor.getInt(cursor.getColumnIndex("promotionId") ) );
            indicators.setPromotionTypeId( cursor.getInt(cursor.getColumnIndex("promotionTypeId") ) );
            indicators.setFront( cursor.getInt(cursor.getColumnIndex("front") ) );
            indicators.setStock( cursor.getInt(cursor.getColumnIndex("stock") ) );
            try{
                Date _date = Tools.ParserFormatter_DateToSqLite(cursor.getString(cursor.getColumnIndex("creationDate")));
                indicators.setCreationDate(_date);
            }catch (ParseException e) { e.printStackTrace(); }
            if( cursor.getInt(cursor.getColumnIndex("excecuteDate" ) ) == 1)
                indicators.setCaptured(true);
            else
                indicators.setCaptured(false);

            break;
        }
        cursor.close();
        return indicators.getId();
    }

    //Metodo para obtener un item del resultado obtenido de una consulta sqlite
    private PromotionIndicators GetItemPromotionIndicators(Cursor cursor) throws  Exception
    {

        // Returned unchanged when the cursor has no rows.
        PromotionIndicators indicators = new PromotionIndicators();

        // On an empty cursor moveToFirst fails and isAfterLast is true, so the loop is skipped.
        cursor.moveToFirst();

        while ( !cursor.isAfterLast() )
        {

            // Each row replaces the previous entity, so with several rows the result is the last
            // one in cursor order.
            indicators = new PromotionIndicators();
            indicators.setId( cursor.getInt(cursor.getColumnIndex("id")) );
            indicators.setVisitId( cursor.getInt(cursor.getColumnIndex("visitId") ) );
            indicators.setJourneyId( cursor.getInt(cursor.getColumnIndex("journeyId") ) );
            indicators.setStoreId( cursor.getInt(cursor.getColumnIndex("storeId") ) );
            indicators.setUserId( cursor.getInt(cursor.getColumnIndex("userId") ) );
            indicators.setPromotionId( cursor.getInt(cursor.getColumnIndex("promotionId") ) );
            indicators.setPromotionTypeId( cursor.getInt(cursor.getColumnIndex("promotionTypeId") ) );
            indicators.setFront( cursor.getInt(cursor.getColumnIndex("front") ) );
            indicators.setStock( cursor.getInt(cursor.getColumnIndex("stock") ) );
            // A creation date that cannot be parsed is logged and left unset; the rest of the
            // entity is still filled.
            try{
                    Date _date = Tools.ParserFormatter_DateToSqLite(cursor.getString(cursor.getColumnIndex("creationDate")));
                    indicators.setCreationDate(_date);
            }catch (ParseException e) { e.printStackTrace(); }
            if( cursor.getInt(cursor.getColumnIndex("excecuteDate" ) ) == 1)
                indicators.setCaptured(true);
            else
                indicators.setCaptured(false);

            cursor.moveToNext();
        }
        // The cursor is closed here, so the caller must not read from it afterwards.
        cursor.close();
        return indicators;
    }

    //Metodo para obtener una lista del resultado obtenido de una consulta sqlite
    private List<PromotionIndicators> GetListPromotionIndicators(Cursor cursor) throws  Exception
    {

        PromotionIndicators indicators;
        List<PromotionIndicators> allIndicatorss = new ArrayList<>();

        // Rows are added in cursor order, so the list keeps whatever ORDER BY the calling query
        // used.
        cursor.moveToFirst();

        while ( !cursor.isAfterLast() )
        {

            indicators = new PromotionIndicators();
            indicators.setId( cursor.getInt(cursor.getColumnIndex("id")) );
            indicators.setVisitId( cursor.getInt(cursor.getColumnIndex("visitId") ) );
            indicators.setJourneyId( cursor.getInt(cursor.getColumnIndex("journeyId") ) );
            indicators.setStoreId( cursor.getInt(cursor.getColumnIndex("storeId") ) );
            indicators.setUserId( cursor.getInt(cursor.getColumnIndex("userId") ) );
            indicators.setPromotionId( cursor.getInt(cursor.getColumnIndex("promotionId") ) );
            indicators.setPromotionTypeId( cursor.getInt(cursor.getColumnIndex("promotionTypeId") ) );
            indicators.setFront( cursor.getInt(cursor.getColumnIndex("front") ) );
            indicators.setStock( cursor.getInt(cursor.getColumnIndex("stock") ) );
            // A row whose creation date fails to parse is still added, just without a date.
            try{
                Date _date = Tools.ParserFormatter_DateToSqLite(cursor.getString(cursor.getColumnIndex("creationDate")));
                indicators.setCreationDate(_date);
            }catch (ParseException e) { e.printStackTrace(); }
            if( cursor.getInt(cursor.getColumnIndex("excecuteDate" ) ) == 1)
                indicators.setCaptured(true);
            else
                indicators.setCaptured(false);

            allIndicatorss.add(indicators);
            cursor.moveToNext();
        }
        // Closes the cursor passed in; callers hand over ownership of it.
        cursor.close();

        return allIndicatorss;

    }

    /**
     * Sorts ids descending with limit 1, so the largest id is returned, or 0 when the table is
     * empty. Negative ids are included, so a table holding only -1 and -3 yields -1.
     */
    public int GetLastId(Context context) throws Exception {
        int idResult = 0;
        String[] columns = new String[] {"id"};
        Cursor cr = SQLiteHelper.getDatabase(context).query("PromotionIndicators", columns, null, null, null, null, "id DESC", "1");
        cr.moveToFirst();
        while ( !cr.isAfterLast() ) {
            idResult = cr.getInt(cr.getColumnIndex("id" ));
            cr.moveToNext();
        }
        cr.close();
        return idResult;
    }

    /**
     * Counts captured rows for one store and promotion by walking the cursor and returning the
     * list size; rows whose flag is not 1 are not counted.
     */
    public int GetCountPromotionsByStore(Context context, int storeID, int promotionID){

        PromotionIndicators indicators;

        String[] columns = new String[] {"id"};

        String where = "storeId =? AND promotionId =? AND excecuteDate =? ";
        // The third argument "1" matches rows whose captured flag was stored as true.
        String[] whereArgs = new String[] {String.valueOf(storeID),String.valueOf(promotionID),"1"};

        Cursor cursor = SQLiteHelper.getDatabase(context).query("PromotionIndicators", columns, where, whereArgs, null, null, null);

        List<PromotionIndicators> newPromotionIndicatorsList = new ArrayList<PromotionIndicators>();

        cursor.moveToFirst();

        while ( !cursor.isAfterLast() )
        {

            indicators = new PromotionIndicators();
            indicators.setId( cursor.getInt(cursor.getColumnIndex("id")) );
            newPromotionIndicatorsList.add(indicators);

            cursor.moveToNext();
        }
        cursor.close();
        return newPromotionIndicatorsList.size();
    }

    //metodo para saber cuantas promociones se han capturado
    public int GetCountPromotions(Context context, int visitId, int promotionID){

        PromotionIndicators indicators;

        String[] columns = new String[] {"id"};

        // Same count as GetCountPromotionsByStore, keyed by visit instead of store.
        String where = "visitId =? AND promotionId =? AND excecuteDate =? ";
        String[] whereArgs = new String[] {String.valueOf(visitId),String.valueOf(promotionID),"1"};

        Cursor cursor = SQLiteHelper.getDatabase(context).query("PromotionIndicators", columns, where, whereArgs, null, null, null);

        List<PromotionIndicators> newPromotionIndicatorsList = new ArrayList<PromotionIndicators>();

        cursor.moveToFirst();

        while ( !cursor.isAfterLast() )
        {

            indicators = new PromotionIndicators();
            indicators.setId( cursor.getInt(cursor.getColumnIndex("id")) );
            newPromotionIndicatorsList.add(indicators);

            cursor.moveToNext();
        }
        cursor.close();

        return newPromotionIndicatorsList.size();
    }

    /**
     * Returns all rows of the visit regardless of id sign or captured flag, ordered by id
     * ascending.
     */
    public List<PromotionIndicators> getPromotionIndicatorsByVisitID(Context context, int visitID) throws  Exception{

        String[] columns = new String[] {"id",
                "visitId",
                "journeyId",
                "storeId",
                "userId",
                "promotionId",
                "promotionTypeId",
                "front",
                "stock",
                "creationDate",
                "excecuteDate"
        };

        String where = "visitId =? ";
        String[] whereArgs = new String[] {String.valueOf(visitID)};

        Cursor cr = SQLiteHelper.getDatabase(context).query("PromotionIndicators", columns, where, whereArgs , null, null, "id");
        return GetListPromotionIndicators(cr);
    }

    /**
     * Returns only rows with a positive id for the visit, so a row with id 0 is left out.
     */
    public List<PromotionIndicators> getContractedByVisitID(Context context, int visitID) throws  Exception{

        String[] columns = new String[] {"id",
                "visitId",
                "journeyId",
                "storeId",
                "userId",
                "promotionId",
                "promotionTypeId",
                "front",
                "stock",
                "creationDate",
                "excecuteDate"
        };

        String where = "visitId =? AND id >?";
        String[] whereArgs = new String[] {String.valueOf(visitID), "0"};

        Cursor cr = SQLiteHelper.getDatabase(context).query("PromotionIndicators", columns, where, whereArgs , null, null, "id");
        return GetListPromotionIndicators(cr);
    }

    /**
     * Returns only rows with a negative id for the visit; together with getContractedByVisitID
     * this covers every row except one with id 0.
     */
    public List<PromotionIndicators> getAtStoreByVisitID(Context context, int visitID) throws  Exception {
        String[] columns = new String[] {"id",
                "visitId",
                "journeyId",
                "storeId",
                "userId",
                "promotionId",
                "promotionTypeId",
                "front",
                "stock",
                "creationDate",
                "excecuteDate"
        };

        String where = "visitId =? AND id <?";
        String[] whereArgs = new String[] {String.valueOf(visitID), "0"};

        Cursor cr = SQLiteHelper.getDatabase(context).query("PromotionIndicators", columns, where, whereArgs , null, null, "id");
        return GetListPromotionIndicators(cr);
    }

    /**
     * Builds entities from the captured rows of a local visit and puts the global visit and
     * journey ids given by the caller into the returned objects only; the stored rows keep their
     * local ids. It queries through the stored mContext, and the context argument is not used.
     */
    public List<PromotionIndicators> GetPromotionSyncByVisitID(Context context, int visitIDLocal, int visitIDGlobal, int journeyIDGlobal){

        String[] columns = new String[] {"id",
                "visitId",
                "journeyId",
                "storeId",
                "userId",
                "promotionId",
                "promotionTypeId",
                "front",
                "stock",
                "creationDate",
                "excecuteDate"
        };

        // Filters on the local visit id and a captured flag of 1, so uncaptured rows are never
        // returned.
        String where = "visitId =? AND excecuteDate =? ";
        String[] whereArgs = new String[] {String.valueOf(visitIDLocal), "1"};

        Cursor cursor = SQLiteHelper.getDatabase(mContext).query("PromotionIndicators", columns, where, whereArgs, null, null, "id");

        List<PromotionIndicators> allIndicatorss = new ArrayList<>();

        cursor.moveToFirst();

        while ( !cursor.isAfterLast() )
        {
            PromotionIndicators indicators = new PromotionIndicators();
            indicators.setId( cursor.getInt(cursor.getColumnIndex("id")) );
            //se asignan los ids globales de visita y jornada
            indicators.setVisitId( visitIDGlobal );
            indicators.setJourneyId( journeyIDGlobal );

            indicators.setStoreId( cursor.getInt(cursor.getColumnIndex("storeId") ) );
            indicators.setUserId( cursor.getInt(cursor.getColumnIndex("userId") ) );
            indicators.setPromotionId( cursor.getInt(cursor.getColumnIndex("promotionId") ) );
            indicators.setPromotionTypeId( cursor.getInt(cursor.getColumnIndex("promotionTypeId") ) );
            indicators.setFront( cursor.getInt(cursor.getColumnIndex("front") ) );
            indicators.setStock( cursor.getInt(cursor.getColumnIndex("stock") ) );
            try{
                Date _date = Tools.ParserFormatter_DateToSqLite(cursor.getString(cursor.getColumnIndex("creationDate")));
                indicators.setCreationDate(_date);
            }catch (ParseException e) { e.printStackTrace(); }
            // The query admits only rows stored with flag 1, so this branch sets captured to true
            // for each returned entity.
            if( cursor.getInt(cursor.getColumnIndex("excecuteDate" ) ) == 1)
                indicators.setCaptured(true);
            else
                indicators.setCaptured(false);
            allIndicatorss.add(indicators);
            cursor.moveToNext();
        }


        // The cursor is closed only after the loop finishes reading every row.
        cursor.close();
        return allIndicatorss;
    }

    /**
     * No ORDER BY is given, so the rows come back in whatever order SQLite returns them.
     */
    public List<PromotionIndicators> getAllByJourneyID(Context context, int journeyID) throws  Exception{
        PromotionIndicators indicators = new PromotionIndicators();

        String[] _columns = new String[] {"id",
                "visitId",
                "journeyId",
                "storeId",
                "userId",
                "promotionId",
                "promotionTypeId",
                "front",
                "stock",
                "creationDate",
                "excecuteDate"
        };

        String where = "journeyId =? ";
        String[] whereArgs = new String[] {String.valueOf(journeyID)};

        Cursor cr = SQLiteHelper.getDatabase(context).query("PromotionIndicators", _columns, where, whereArgs , null, null, null);
        return  GetListPromotionIndicators(cr);
    }

    /**
     * Unlike GetCountPromotionsByStore, includes rows of the store and promotion whether or not
     * they are captured, in an order SQLite chooses.
     */
    public List<PromotionIndicators> getAllByStoreID(Context context, int storeID, int promotionID) throws  Exception{
        PromotionIndicators indicators = new PromotionIndicators();

        String[] _columns = new String[] {"id",
                "visitId",
                "journeyId",
                "storeId",
                "userId",
                "promotionId",
                "promotionTypeId",
                "front",
                "stock",
                "creationDate",
                "excecuteDate"
        };

        String where = "storeId =? AND promotionId =? ";
        String[] whereArgs = new String[] {String.valueOf(storeID),String.valueOf(promotionID)};

        Cursor cr = SQLiteHelper.getDatabase(context).query("PromotionIndicators", _columns, where, whereArgs , null, null, null);
        return  GetListPromotionIndicators(cr);
    }

    /**
     * Deletes by id through the stored mContext, ignoring the context argument, and returns the
     * number of rows removed, which is 0 when none match.
     */
    public int delete(Context context, int promotionIndicatorsId){
        return SQLiteHelper.getDatabase(mContext).delete("PromotionIndicators",
                "id =? ", new String[]{String.valueOf(promotionIndicatorsId)});
    }

}
