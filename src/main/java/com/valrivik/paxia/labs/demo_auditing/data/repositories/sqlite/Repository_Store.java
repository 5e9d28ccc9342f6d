/*
 * Stores Store records in the SQLite table Stores and reads them back. Callers share one instance
 * from getInstance. insert and insertAll act as upserts: a non-null result from
 * Facade_Store.GetByID sends the record to update, which rewrites every column, while a null
 * result leads to a plain insert. updateGeo changes only the range, pulse, schedule and frequency
 * columns. Each query method builds the same 26-column projection and passes its cursor to
 * GetListStores or GetItemStore, which map the rows to Store objects and close the cursor.
 */
package com.valrivik.paxia.labs.demo_auditing.data.repositories.sqlite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.Store;
import com.valrivik.paxia.labs.demo_auditing.data.repositories.SQLiteHelper;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_Store;

import java.util.ArrayList;
import java.util.List;

public class Repository_Store {

    /**
     * Single shared instance, created lazily by getInstance.
     */
    private static Repository_Store mSelfInstance;
    private static Context mContext= null;


    /**
     * Creates the instance and records the context only on the first call; later calls return the
     * same object and drop their argument.
     */
    public static Repository_Store getInstance(Context _def_Context) {
        if (null == mSelfInstance) {
            mSelfInstance = new Repository_Store();
            mContext = _def_Context;
        }

        return mSelfInstance;
    }

    /**
     * Upsert for one store, keyed on its id; the caller's context is used for both the lookup and
     * the write.
     */
    public int insert(Context context,Store s){
        int count = 0;
        try{

            Store store = Facade_Store.GetByID(context, s.getId());
            long row = 0;
            // A non-null lookup result means a row with this id exists, so the whole record
            // overwrites it instead of adding a duplicate.
            if(store != null){
                row = update(context, s);
            }else{
                // The column names written here must stay identical to the projections used by the
                // query methods, because GetListStores and GetItemStore look up each column by
                // name.
                ContentValues values = new ContentValues();
                values.put("id", s.getId());
                values.put("formatId", s.getFormatId());
                values.put("internalKey", s.getInternalKey());
                values.put("name", s.getName());
                values.put("number", s.getNumber());
                values.put("street", s.getStreet());
                values.put("externalNumber", s.getAddressExternalNumber());
                values.put("internalNumber", s.getAddressInternalNumber());
                values.put("latitude", s.getLatitude());
                values.put("longitude", s.getLongitude());
                values.put("boroughId", s.getBoroughId());
                values.put("boroughName", s.getBoroughName());
                values.put("municipalityId", s.getMunicipalityId());
                values.put("municipalityName", s.getMunicipalityName());
                values.put("cityId", s.getCityId());
                values.put("cityName", s.getCityName());
                values.put("stateId", s.getStateId());
                values.put("stateName", s.getStateName());
                values.put("nielsenAreaId", s.getNielsenAreaId());
                values.put("nielsenAreaName", s.getNielsenAreaName());
                values.put("enabled", s.getEnabled());
                values.put("MaxRange", s.getMaxRange());
                values.put("pulse", s.getPulse());
                values.put("startSchedule", s.getStartSchedule());
                values.put("endSchedule", s.getEndSchedule());
                values.put("frecuency", s.getFrecuency());

                // SQLiteDatabase.insert returns the new row id, or -1 when the insert fails.
                row = SQLiteHelper.getDatabase(context).insert("Stores", null, values);
            }

            // Holds the rows changed by update or the new row id, narrowed to int; it stays 0 if
            // the lookup or the write throws.
            count = (int) row;
        }catch (Exception e){
            e.printStackTrace();

        }
        return count;
    }

    /**
     * Applies the same upsert to every store, each in its own try, so an exception for one store
     * is printed and the loop moves on. Count is reassigned for each store, so the value returned
     * belongs to the last store only; an empty list returns 0.
     */
    public int insertAll(Context context,List<Store> stores){
        int count = 0;
        for (Store s : stores) {
            try {
                Store store = Facade_Store.GetByID(context, s.getId());
                long row = 0;
                if(store != null){
                    row = update(context, s);
                }else{
                    ContentValues values = new ContentValues();
                    values.put("id", s.getId());
                    values.put("formatId", s.getFormatId());
                    values.put("internalKey", s.getInternalKey());
                    values.put("name", s.getName());
                    values.put("number", s.getNumber());
                    values.put("street", s.getStreet());
                    values.put("externalNumber", s.getAddressExternalNumber());
                    values.put("internalNumber", s.getAddressInternalNumber());
                    values.put("latitude", s.getLatitude());
                    values.put("longitude", s.getLongitude());
                    values.put("boroughId", s.getBoroughId());
                    values.put("boroughName", s.getBoroughName());
                    values.put("municipalityId", s.getMunicipalityId());
                    values.put("municipalityName", s.getMunicipalityName());
                    values.put("cityId", s.getCityId());
                    values.put("cityName", s.getCityName());
                    values.put("stateId", s.getStateId());
                    values.put("stateName", s.getStateName());
                    values.put("nielsenAreaId", s.getNielsenAreaId());
                    values.put("nielsenAreaName", s.getNielsenAreaName());
                    values.put("enabled", s.getEnabled());
                    values.put("MaxRange", s.getMaxRange());
                    values.put("pulse", s.getPulse());
                    values.put("startSchedule", s.getStartSchedule());
                    values.put("endSchedule", s.getEndSchedule());
                    values.put("frecuency", s.getFrecuency());
                    row = SQLiteHelper.getDatabase(context).insert("Stores", null, values);
                }

                count = (int) row;
            } catch (Exception e) {
                e.printStackTrace();

            }
        }
        return count;
    }

    /**
     * Rewrites all 26 columns of the row whose id matches, id included. Returns the number of rows
     * changed, which is 0 when no row has that id, so the store is not added.
     */
    public long update(Context context,Store s) {

        ContentValues values = new ContentValues();
        values.put("id", s.getId());
        values.put("formatId", s.getFormatId());
        values.put("internalKey", s.getInternalKey());
        values.put("name", s.getName());
        values.put("number", s.getNumber());
        values.put("street", s.getStreet());
        values.put("externalNumber", s.getAddressExternalNumber());
        values.put("internalNumber", s.getAddressInternalNumber());
        values.put("latitude", s.getLatitude());
        values.put("longitude", s.getLongitude());
        values.put("boroughId", s.getBoroughId());
        values.put("boroughName", s.getBoroughName());
        values.put("municipalityId", s.getMunicipalityId());
        values.put("municipalityName", s.getMunicipalityName());
        values.put("cityId", s.getCityId());
        values.put("cityName", s.getCityName());
        values.put("stateId", s.getStateId());
        values.put("stateName", s.getStateName());
        values.put("nielsenAreaId", s.getNielsenAreaId());
        values.put("nielsenAreaName", s.getNielsenAreaName());
        values.put("enabled", s.getEnabled());
        values.put("MaxRange", s.getMaxRange());
        values.put("pulse", s.getPulse());
        values.put("startSchedule", s.getStartSchedule());
        values.put("endSchedule", s.getEndSchedule());
        values.put("frecuency", s.getFrecuency());
        return SQLiteHelper.getDatabase(context)
                .update("Stores", values, "id =? ",
                        new String[]{String.valueOf(s.getId())});
    }

    /**
     * Updates only MaxRange, pulse, startSchedule, endSchedule and frecuency for each store,
     * leaving address and naming columns untouched. A store whose id is not in the table changes
     * nothing.
     */
    public int updateGeo(Context context, List<Store> listGeos){

        int count = 0;
        long row =0 ;
        for(Store geo : listGeos){
            ContentValues v_Store = new ContentValues();
            v_Store.put("MaxRange", geo.getMaxRange());
            v_Store.put("pulse", geo.getPulse());
            v_Store.put("startSchedule", geo.getStartSchedule());
            v_Store.put("endSchedule", geo.getEndSchedule());
            v_Store.put("frecuency", geo.getFrecuency());
            // Row is reassigned on each pass; for stores with ids 5, 7 and 9, only the count for
            // id 9 reaches the return value.
            row = SQLiteHelper.getDatabase(context).update("Stores", v_Store, "id =? ",new String[] {String.valueOf(geo.getId())});


        }
        // With an empty list the loop never runs, so row stays 0 and the method returns 0.
        count = (int) row;
        return count;
    }


    /**
     * Deletes the row with this store's id and returns how many rows were removed, 0 if none
     * matched.
     */
    public int delete(Context context,Store store) {

        return SQLiteHelper.getDatabase(context).delete("Stores", "id =? ",
                new String[]{String.valueOf(store.getId())});
    }

    /**
     * Returns every row regardless of its enabled value, ordered by id.
     */
    public List<Store> getAllStores(Context context) throws Exception {

        String[] projectionStore = {"id",
                "formatId",
                "internalKey",
                "name",
                "number",
                "street",
                "externalNumber",
                "internalNumber",
                "latitude",
                "longitude",
                "boroughId",
                "boroughName",
                "municipalityId",
                "municipalityName",
                "cityId",
                "cityName",
                "stateId",
                "stateName",
                "nielsenAreaId",
                "nielsenAreaName",
                "enabled",
                "MaxRange",
                "pulse",
                "startSchedule",
                "endSchedule",
                "frecuency"};


        // The null selection, grouping and having arguments mean no filter is applied.
        Cursor reader = SQLiteHelper.getDatabase(context).query("Stores", projectionStore, null, null, null, null,
                "id");
        return GetListStores(reader);
    }

    /**
     * Returns null when no row has this id. No sort order is given, so if several rows shared the
     * id, which one is returned would depend on the database.
     */
    public Store getStoreByID(Context context ,int id) throws Exception {

        String[] projectionStore = {"id",
                "formatId",
                "internalKey",
                "name",
                "number",
                "street",
                "externalNumber",
                "internalNumber",
                "latitude",
                "longitude",
                "boroughId",
                "boroughName",
                "municipalityId",
                "municipalityName",
                "cityId",
                "cityName",
                "stateId",
                "stateName",
                "nielsenAreaId",
                "nielsenAreaName",
                "enabled",
                "MaxRange",
                "pulse",
                "startSchedule",
                "endSchedule",
                "frecuency"};


        String[] where_args_store = {
                String.valueOf(id)};

        Cursor cursor =   SQLiteHelper.getDatabase(context).query("Stores", projectionStore, "id =?",
                where_args_store, null, null, null);
        return GetItemStore(cursor);
    }

    /**
     * Every store with the given formatId, ordered by id; an empty list when none match.
     */
    public List<Store> getStoreByFormatID(Context context,int formatId) throws Exception {


        String[] projectionStore = {"id",
                "formatId",
                "internalKey",
                "name",
                "number",
                "street",
                "externalNumber",
                "internalNumber",
                "latitude",
                "longitude",
                "boroughId",
                "boroughName",
                "municipalityId",
                "municipalityName",
                "cityId",
                "cityName",
                "stateId",
                "stateName",
                "nielsenAreaId",
                "nielsenAreaName",
                "enabled",
                "MaxRange",
                "pulse",
                "startSchedule",
                "endSchedule",
                "frecuency"};


        String[] where_args_store = {
                String.valueOf(formatId)};

        Cursor cursor = SQLiteHelper.getDatabase(context).query("Stores", projectionStore, "formatId =?",
                where_args_store, null, null, "id");


        return GetListStores(cursor);
    }

    /**
     * Only rows whose enabled column equals 1, ordered by id.
     */
    public List<Store> getStoreActive(Context _context) throws Exception {

        String[] projectionStore = {"id",
                "formatId",
                "internalKey",
                "name",
                "number",
                "street",
                "externalNumber",
                "internalNumber",
                "latitude",
                "longitude",
                "boroughId",
                "boroughName",
                "municipalityId",
                "municipalityName",
                "cityId",
                "cityName",
                "stateId",
                "stateName",
                "nielsenAreaId",
                "nielsenAreaName",
                "enabled",
                "MaxRange",
                "pulse",
                "startSchedule",
                "endSchedule",
                "frecuency"};


        String[] where_args_store = {
                String.valueOf(1)};

        Cursor cursor = SQLiteHelper.getDatabase(_context).query("Stores", projectionStore, "enabled =?",
                where_args_store, null, null, "id");


        return GetListStores(cursor);
    }


    /**
     * A row matches only when both formatId and number equal the arguments. Results are sorted by
     * formatId, which is the same for all of them, so their relative order is left to SQLite.
     */
    public List<Store>  getStoreByFormatIdAndStoreNumber(Context _context,
                                                        int idFormat,int storeNumber) throws Exception {
        String[] projectionStores = {"id",
                "formatId",
                "internalKey",
                "name",
                "number",
                "street",
                "externalNumber",
                "internalNumber",
                "latitude",
                "longitude",
                "boroughId",
                "boroughName",
                "municipalityId",
                "municipalityName",
                "cityId",
                "cityName",
                "stateId",
                "stateName",
                "nielsenAreaId",
                "nielsenAreaName",
                "enabled",
                "MaxRange",
                "pulse",
                "startSchedule",
                "endSchedule",
                "frecuency"};

        String[] where_args_account = {
                String.valueOf(idFormat),
                String.valueOf(storeNumber)
        };

        Cursor cursor = SQLiteHelper.getDatabase(_context).query("Stores",
                projectionStores,
                "formatId =? AND number =?",
                where_args_account,
                null,
                null,
                "formatId");

        return GetListStores(cursor);
    }

    /**
     * Walks every row and builds a new Store for each, so the last row wins; returns null when the
     * cursor is empty. Closes the cursor before returning.
     */
    private Store GetItemStore(Cursor cursor) throws Exception{
        Store store = null;
        // On an empty result the cursor is already past the last row, so the loop is skipped and
        // store stays null.
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {


            store = new Store();
            store.setId(cursor.getInt(cursor.getColumnIndex("id")));
            store.setFormatId(cursor.getInt(cursor.getColumnIndex("formatId")));
            store.setInternalKey(cursor.getString(cursor.getColumnIndex("internalKey")));
            store.setName(cursor.getString(cursor.getColumnIndex("name")));
            store.setNumber(cursor.getInt(cursor.getColumnIndex("number")));
            store.setStreet(cursor.getString(cursor.getColumnIndex("street")));
            store.setAddressExternalNumber(cursor.getString(cursor.getColumnIndex("externalNumber")));
            store.setAddressInternalNumber(cursor.getString(cursor.getColumnIndex("internalNumber")));
            // Latitude and longitude are read with getFloat, so stored values come back at float
            // precision.
            store.setLatitude(cursor.getFloat(cursor.getColumnIndex("latitude")));
            store.setLongitude(cursor.getFloat(cursor.getColumnIndex("longitude")));
            store.setBoroughId(cursor.getInt(cursor.getColumnIndex("boroughId")));
            store.setBoroughName(cursor.getString(cursor.getColumnIndex("boroughName")));
            store.setMunicipalityId(cursor.getInt(cursor.getColumnIndex("municipalityId")));
            store.setMunicipalityName(cursor.getString(cursor.getColumnIndex("municipalityName")));
            store.setCityId(cursor.getInt(cursor.getColumnIndex("cityId")));
            store.setCityName(cursor.getString(cursor.getColumnIndex("cityName")));
            store.setStateId(cursor.getInt(cursor.getColumnIndex("stateId")));
            store.setStateName(cursor.getString(cursor.getColumnIndex("stateName")));
            store.setNielsenAreaId(cursor.getInt(cursor.getColumnIndex("nielsenAreaId")));
            store.setNielsenAreaName(cursor.getString(cursor.getColumnIndex("nielsenAreaName")));
            store.setEnabled(cursor.getInt(cursor.getColumnIndex("enabled")));
            store.setMaxRange(cursor.getInt(cursor.getColumnIndex("MaxRange")));
            store.setPulse(cursor.getInt(cursor.getColumnIndex("pulse")));
            store.setStartSchedule(cursor.getString(cursor.getColumnIndex("startSchedule")));
            store.setEndSchedule(cursor.getString(cursor.getColumnIndex("endSchedule")));
            store.setFrecuency(cursor.getInt(cursor.getColumnIndex("frecuency")));


            cursor.moveToNext();
        }

        // Closed here, so callers must not read the cursor after passing it in.
        cursor.close();

        return store;
    }

    /**
     * Turns each row into a Store, keeping the cursor's order (the caller's ORDER BY). An empty
     * cursor gives an empty list. The cursor is closed afterwards and cannot be reused.
     */
    private List<Store> GetListStores(Cursor cursor) throws Exception {
        List<Store> stores = new ArrayList<>();

        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            Store store = new Store();
            store.setId(cursor.getInt(cursor.getColumnIndex("id")));
            store.setFormatId(cursor.getInt(cursor.getColumnIndex("formatId")));
            store.setInternalKey(cursor.getString(cursor.getColumnIndex("internalKey")));
            store.setName(cursor.getString(cursor.getColumnIndex("name")));
            store.setNumber(cursor.getInt(cursor.getColumnIndex("number")));
            store.setStreet(cursor.getString(cursor.getColumnIndex("street")));
            store.setAddressExternalNumber(cursor.getString(cursor.getColumnIndex("externalNumber")));
            store.setAddressInternalNumber(cursor.getString(cursor.getColumnIndex("internalNumber")));
            store.setLatitude(cursor.getFloat(cursor.getColumnIndex("latitude")));
            store.setLongitude(cursor.getFloat(cursor.getColumnIndex("longitude")));
            store.setBoroughId(cursor.getInt(cursor.getColumnIndex("boroughId")));
            store.setBoroughName(cursor.getString(cursor.getColumnIndex("boroughName")));
            store.setMunicipalityId(cursor.getInt(cursor.getColumnIndex("municipalityId")));
            store.setMunicipalityName(cursor.getString(cursor.getColumnIndex("municipalityName")));
            store.setCityId(cursor.getInt(cursor.getColumnIndex("cityId")));
            store.setCityName(cursor.getString(cursor.getColumnIndex("cityName")));
            store.setStateId(cursor.getInt(cursor.getColumnIndex("stateId")));
            store.setStateName(cursor.getString(cursor.getColumnIndex("stateName")));
            store.setNielsenAreaId(cursor.getInt(cursor.getColumnIndex("nielsenAreaId")));
            store.setNielsenAreaName(cursor.getString(cursor.getColumnIndex("nielsenAreaName")));
            store.setEnabled(cursor.getInt(cursor.getColumnIndex("enabled")));
            store.setMaxRange(cursor.getInt(cursor.getColumnIndex("MaxRange")));
            store.setPulse(cursor.getInt(cursor.getColumnIndex("pulse")));
            store.setStartSchedule(cursor.getString(cursor.getColumnIndex("startSchedule")));
            store.setEndSchedule(cursor.getString(cursor.getColumnIndex("endSchedule")));
            store.setFrecuency(cursor.getInt(cursor.getColumnIndex("frecuency")));

            // Each row gets its own Store object, so entries in the list do not share state.
            stores.add(store);
            cursor.moveToNext();
        }

        cursor.close();

        return stores;
    }

}
