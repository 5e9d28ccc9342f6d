/*
 * Stores and reads per-store sell-out figures in the SellOutStores SQLite table via
 * SQLiteHelper.getDatabase. Entities go in through getContentValues and insert. Each full-row read
 * asks for the same 24 columns and turns the cursor into entities with getSellOutStore, which
 * keeps one row, or GetListSOStore, which keeps all. Rows with storeId 0 are what the totals
 * queries read, and a focusShop flag is cleared on all rows by updateFocusInitial and set per
 * store by updateFocus. getStoresIDFocus, deleteAll and getFocusShops query through a static
 * context set by getInstance and the write methods, while the other reads use their argument.
 */
package com.valrivik.paxia.labs.demo_auditing.data.repositories.sqlite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.SellOutStores;
import com.valrivik.paxia.labs.demo_auditing.data.repositories.SQLiteHelper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class Repository_SellOutStores {

    static private Repository_SellOutStores mSelfInstance = null;
    /**
     * Static and shared by all calls. It is set on the first getInstance and again by insert,
     * updateFocus and updateFocusInitial, and getStoresIDFocus, deleteAll and getFocusShops query
     * through it, so one of those must have run first.
     */
    static private Context mContext;

    /**
     * Creates the instance on the first call only, so a context given on later calls is not kept.
     */
    public static Repository_SellOutStores getInstance(Context context) {
        if (mSelfInstance == null) {
            mSelfInstance = new Repository_SellOutStores();
            mContext = context;
        }
        return mSelfInstance;
    }


    /**
     * Builds the insert values under the same column names that getSellOutStore and GetListSOStore
     * read back, so a key renamed here must be renamed there and in the query projections too.
     */
    public ContentValues getContentValues(SellOutStores stores)throws  Exception{

        ContentValues values = new ContentValues();


        // An entity inserted with storeId 0 is one that getTotals and getAllTotals will return.
        values.put("storeId", stores.getStoreid());
        values.put("retailID", stores.getRetailerid());
        values.put("visitEffectiveness", stores.getVisitEffectiveness());
        values.put("visitMinutes", stores.getVisitMinutes());
        values.put("piecesObjective", stores.getPiecesObjective());
        values.put("piecesSold", stores.getPiecesSold());
        values.put("closingProjection", stores.getClosingProjection());
        values.put("scopeProjection", stores.getScopeProjection());
        values.put("ddi", stores.getDdi());
        values.put("inv",stores.getInv());
        values.put("auditingUpdate", stores.getAuditingUpdate());
        values.put( "sellOutUpdate", stores.getSellOutUpdate());
        values.put("monthNumber", stores.getMonthNumber());
        values.put("month", stores.getMonthNumber());
        values.put("year", stores.getYear());
        values.put("startJourney", stores.getStartJourney());
        values.put("endJourney", stores.getEndJourney());
        values.put("averageDay", stores.getAverday());
        values.put("volumenGoal", stores.getObjvol());
        values.put("participationStore", stores.getParticipationStore());
        values.put("CMvsObjetivePz", stores.getCMvsOBJETIVEpz());
        values.put("assistance",stores.getAssistance());
        values.put("promTransfer", stores.getPromTransfer());
        values.put("focusShop", stores.getFocusShop());

        return values;
    }

    public int insert(Context context, SellOutStores auditingStores)throws  Exception {

        int iRetorno;
        mContext = context;

        ContentValues cv = getContentValues(auditingStores);

        // Returns the new row id cast to int, or -1 if SQLite rejects the row. Exceptions are not
        // caught here and reach the caller.
        iRetorno = (int) SQLiteHelper.getDatabase(mContext).insert("SellOutStores", null, cv);

        return iRetorno;
    }

    public int updateFocus(Context context, int storeId)throws  Exception {

        int iRetorno;
        mContext = context;

        ContentValues cv = new ContentValues();


        cv.put("focusShop", 1);

        String whereClause = "storeId =? ";
        String [] whereClauseArgs = new String[]{
                String.valueOf(storeId)
        };


        // Sets focusShop to 1 on every row of the store, whatever its month or year, and returns
        // the number of rows changed, which is 0 when the store has no rows.
        iRetorno = SQLiteHelper.getDatabase(mContext).update("SellOutStores", cv, whereClause ,whereClauseArgs);

        return iRetorno;
    }

    public List<Integer> getStoresIDFocus(Context context) throws Exception {


        String[] columns = new String[]{
                "storeId"
        };

        // Returns the storeId of each row with focusShop 1. There is no DISTINCT, so a store
        // flagged on several month rows appears once per row.
        Cursor cursor= SQLiteHelper.getDatabase(mContext).query("SellOutStores", columns,"focusShop = ? ", new String[]{"1"},
                null, null, null);
        List<Integer> list= new ArrayList<>();
        // An empty result leaves the cursor after the last row at once, giving an empty list.
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            int storeID = cursor.getInt(cursor.getColumnIndex("storeId"));
            list.add(storeID);
            cursor.moveToNext();
        }
        cursor.close();
        return list;
    }

    public int updateFocusInitial(Context context)throws  Exception {

        int iRetorno;
        mContext = context;


        ContentValues cv = new ContentValues();
        cv.put("focusShop", 0);

        // The null where clause clears focusShop on every row, so running this before updateFocus
        // leaves flagged only the stores marked afterwards.
        iRetorno = SQLiteHelper.getDatabase(mContext).update("SellOutStores", cv,null,null);

        return iRetorno;
    }

    public SellOutStores getByStoreId(Context context, int storeID){


        Calendar calendar = Calendar.getInstance();
        // Calendar.MONTH counts from 0, so adding 1 gives 1 to 12. In March it returns 2 and the
        // query looks for monthNumber 3.
        int month = calendar.get(Calendar.MONTH) + 1;

        String[] columns = new String[]{
                "storeId",
                "retailID",
                "visitEffectiveness",
                "visitMinutes",
                "piecesObjective",
                "piecesSold",
                "closingProjection",
                "scopeProjection",
                "ddi",
                "inv",
                "auditingUpdate",
                "sellOutUpdate",
                "monthNumber",
                "month",
                "year",
                "startJourney",
                "endJourney",
                "averageDay",
                "volumenGoal",
                "participationStore",
                "CMvsObjetivePz",
                "assistance",
                "promTransfer",
                "focusShop"
        };

        // Matches store and month number but not year, so rows for that month in other years also
        // qualify. getSellOutStore then keeps the last row read, or returns null when there is
        // none.
        return getSellOutStore(SQLiteHelper.getDatabase(context).query("SellOutStores", columns,
                "storeId =? AND monthNumber =?",
                new String[]{String.valueOf(storeID),String.valueOf(month)},
                null, null, null));
    }
    
    public List<SellOutStores> getCurrentMonth(Context context, int monthNumber){
        String[] columns = new String[]{
                "storeId",
                "retailID",
                "visitEffectiveness",
                "visitMinutes",
                "piecesObjective",
                "piecesSold",
                "closingProjection",
                "scopeProjection",
                "ddi",
                "inv",
                "auditingUpdate",
                "sellOutUpdate",
                "monthNumber",
                "month",
                "year",
                "startJourney",
                "endJourney",
                "averageDay",
                "volumenGoal",
                "participationStore",
                "CMvsObjetivePz",
                "assistance",
                "promTransfer",
                "focusShop"
        };
        // Returns every row for the given month number, of any year, including the storeId 0 row,
        // or an empty list when none match.
        return GetListSOStore(SQLiteHelper.getDatabase(context).query("SellOutStores", columns,
                "monthNumber =?",
                new String[]{String.valueOf(monthNumber)},
                null, null, null));
    }

    public List<SellOutStores> getLastMonth(Context context, int monthNumber){
        String[] columns = new String[]{
                "storeId",
                "retailID",
                "visitEffectiveness",
                "visitMinutes",
                "piecesObjective",
                "piecesSold",
                "closingProjection",
                "scopeProjection",
                "ddi",
                "inv",
                "auditingUpdate",
                "sellOutUpdate",
                "monthNumber",
                "month",
                "year",
                "startJourney",
                "endJourney",
                "averageDay",
                "volumenGoal",
                "participationStore",
                "CMvsObjetivePz",
                "assistance",
                "promTransfer",
                "focusShop"
        };
        // Runs the same query as getCurrentMonth, so only the month number the caller passes makes
        // the result a different month.
        return GetListSOStore(SQLiteHelper.getDatabase(context).query("SellOutStores", columns,
                "monthNumber =?",
                new String[]{String.valueOf(monthNumber)},
                null, null, null));
    }

    public List<SellOutStores> getAllTotals(Context context){
        String[] columns = new String[]{
                "storeId",
                "retailID",
                "visitEffectiveness",
                "visitMinutes",
                "piecesObjective",
                "piecesSold",
                "closingProjection",
                "scopeProjection",
                "ddi",
                "inv",
                "auditingUpdate",
                "sellOutUpdate",
                "monthNumber",
                "month",
                "year",
                "startJourney",
                "endJourney",
                "averageDay",
                "volumenGoal",
                "participationStore",
                "CMvsObjetivePz",
                "assistance",
                "promTransfer",
                "focusShop"
        };
        // Selects every row stored under storeId 0, one entry per matching row across all months
        // and years.
        return GetListSOStore(SQLiteHelper.getDatabase(context).query("SellOutStores", columns,
                "storeId =?",
                new String[]{String.valueOf(0)},
                null, null, null));
    }

    public SellOutStores getTotals(Context context, int monthNumber){
        String[] columns = new String[]{
                "storeId",
                "retailID",
                "visitEffectiveness",
                "visitMinutes",
                "piecesObjective",
                "piecesSold",
                "closingProjection",
                "scopeProjection",
                "ddi",
                "inv",
                "auditingUpdate",
                "sellOutUpdate",
                "monthNumber",
                "month",
                "year",
                "startJourney",
                "endJourney",
                "averageDay",
                "volumenGoal",
                "participationStore",
                "CMvsObjetivePz",
                "assistance",
                "promTransfer",
                "focusShop"
        };
        // Returns the storeId 0 row for the given month, or null. If several years share that
        // month, the last row read is returned.
        return getSellOutStore(SQLiteHelper.getDatabase(context).query("SellOutStores", columns,
                "storeId =? AND monthNumber =?",
                new String[]{String.valueOf(0), String.valueOf(monthNumber)},
                null, null, null));
    }


    public List<SellOutStores> getAll(Context context){

        String[] columns = new String[]{
                "storeId",
                "retailID",
                "visitEffectiveness",
                "visitMinutes",
                "piecesObjective",
                "piecesSold",
                "closingProjection",
                "scopeProjection",
                "ddi",
                "inv",
                "auditingUpdate",
                "sellOutUpdate",
                "monthNumber",
                "month",
                "year",
                "startJourney",
                "endJourney",
                "averageDay",
                "volumenGoal",
                "participationStore",
                "CMvsObjetivePz",
                "assistance",
                "promTransfer",
                "focusShop"
        };

        // No filter, so every row of the table is loaded into memory at once.
        return GetListSOStore(SQLiteHelper.getDatabase(context).query("SellOutStores", columns,
                null, null,null, null, null));
    }

    /**
     * Each row replaces the previous entity, so the result is the cursor's last row, or null when
     * the cursor is empty. The cursor is closed before returning.
     */
    private SellOutStores getSellOutStore(Cursor cursor){

        SellOutStores stores = null;

        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            stores = new SellOutStores();

            // Columns are looked up by name, so the cursor must carry all 24 columns the full-row
            // queries list. The date-like and month fields are read with getString, and
            // averageDay, participationStore, CMvsObjetivePz and assistance with getFloat.
            stores.setStoreid(cursor.getInt(cursor.getColumnIndex("storeId")));
            stores.setRetailerid(cursor.getInt(cursor.getColumnIndex("retailID")));
            stores.setVisitEffectiveness(cursor.getInt(cursor.getColumnIndex("visitEffectiveness")));
            stores.setVisitMinutes(cursor.getInt(cursor.getColumnIndex("visitMinutes")));
            stores.setPiecesObjective(cursor.getInt(cursor.getColumnIndex("piecesObjective")));
            stores.setPiecesSold(cursor.getInt(cursor.getColumnIndex("piecesSold")));
            stores.setClosingProjection(cursor.getInt(cursor.getColumnIndex("closingProjection")));
            stores.setScopeProjection(cursor.getInt(cursor.getColumnIndex("scopeProjection")));
            stores.setDdi(cursor.getInt(cursor.getColumnIndex("ddi")));
            stores.setInv(cursor.getInt(cursor.getColumnIndex("inv")));
            stores.setAuditingUpdate(cursor.getString(cursor.getColumnIndex("auditingUpdate")));
            stores.setSellOutUpdate(cursor.getString(cursor.getColumnIndex("sellOutUpdate")));
            stores.setMonthNumber(cursor.getInt(cursor.getColumnIndex("monthNumber")));
            stores.setMonth(cursor.getString(cursor.getColumnIndex("month")));
            stores.setYear(cursor.getInt(cursor.getColumnIndex("year")));
            stores.setStartJourney(cursor.getString(cursor.getColumnIndex("startJourney")));
            stores.setEndJourney(cursor.getString(cursor.getColumnIndex("endJourney")));
            stores.setAverday(cursor.getFloat(cursor.getColumnIndex("averageDay")));
            stores.setObjvol(cursor.getInt(cursor.getColumnIndex("volumenGoal")));
            stores.setParticipationStore(cursor.getFloat(cursor.getColumnIndex("participationStore")));
            stores.setCMvsOBJETIVEpz(cursor.getFloat(cursor.getColumnIndex("CMvsObjetivePz")));
            stores.setAssistance(cursor.getFloat(cursor.getColumnIndex("assistance")));
            stores.setPromTransfer(cursor.getInt(cursor.getColumnIndex("promTransfer")));
            stores.setFocusShop(cursor.getInt(cursor.getColumnIndex("focusShop")));

            cursor.moveToNext();
        }

        cursor.close();
        return stores;

    }


    /**
     * Uses the same mapping as getSellOutStore but keeps every row in cursor order. An empty
     * cursor gives an empty list, and the cursor is closed before returning, so a caller cannot
     * read it again.
     */
    public List<SellOutStores> GetListSOStore(Cursor cursor){

        List<SellOutStores> list= new ArrayList<>();

        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            SellOutStores stores = new SellOutStores();

            stores.setStoreid(cursor.getInt(cursor.getColumnIndex("storeId")));
            stores.setRetailerid(cursor.getInt(cursor.getColumnIndex("retailID")));
            stores.setVisitEffectiveness(cursor.getInt(cursor.getColumnIndex("visitEffectiveness")));
            stores.setVisitMinutes(cursor.getInt(cursor.getColumnIndex("visitMinutes")));
            stores.setPiecesObjective(cursor.getInt(cursor.getColumnIndex("piecesObjective")));
            stores.setPiecesSold(cursor.getInt(cursor.getColumnIndex("piecesSold")));
            stores.setClosingProjection(cursor.getInt(cursor.getColumnIndex("closingProjection")));
            stores.setScopeProjection(cursor.getInt(cursor.getColumnIndex("scopeProjection")));
            stores.setDdi(cursor.getInt(cursor.getColumnIndex("ddi")));
            stores.setInv(cursor.getInt(cursor.getColumnIndex("inv")));
            stores.setAuditingUpdate(cursor.getString(cursor.getColumnIndex("auditingUpdate")));
            stores.setSellOutUpdate(cursor.getString(cursor.getColumnIndex("sellOutUpdate")));
            stores.setMonthNumber(cursor.getInt(cursor.getColumnIndex("monthNumber")));
            stores.setMonth(cursor.getString(cursor.getColumnIndex("month")));
            stores.setYear(cursor.getInt(cursor.getColumnIndex("year")));
            stores.setStartJourney(cursor.getString(cursor.getColumnIndex("startJourney")));
            stores.setEndJourney(cursor.getString(cursor.getColumnIndex("endJourney")));
            stores.setAverday(cursor.getFloat(cursor.getColumnIndex("averageDay")));
            stores.setObjvol(cursor.getInt(cursor.getColumnIndex("volumenGoal")));
            stores.setParticipationStore(cursor.getFloat(cursor.getColumnIndex("participationStore")));
            stores.setCMvsOBJETIVEpz(cursor.getFloat(cursor.getColumnIndex("CMvsObjetivePz")));
            stores.setAssistance(cursor.getFloat(cursor.getColumnIndex("assistance")));
            stores.setPromTransfer(cursor.getInt(cursor.getColumnIndex("promTransfer")));
            stores.setFocusShop(cursor.getInt(cursor.getColumnIndex("focusShop")));
            list.add(stores);
            cursor.moveToNext();
        }

        cursor.close();

        return list;
    }




    public int deleteAll(Context context) {
        // Removes every row with a null where clause, through the stored context rather than the
        // argument.
        int iRetorno = SQLiteHelper.getDatabase(mContext).delete("SellOutStores",null, null);
        return iRetorno;
    }


    public List<SellOutStores> getFocusShops(Context context, int monthNumber){
        String[] columns = new String[]{
                "storeId",
                "CMvsObjetivePz",
                "participationStore"
        };
        // Returns at most 30 rows of the given month, of any year, whose participationStore is
        // above 0, highest first, with the limit passed to SQLite as the string 30. Rows with a
        // null or 0 participationStore are left out.
        Cursor cursor = SQLiteHelper.getDatabase(mContext).query("SellOutStores", columns,
                "monthNumber =? AND participationStore > 0", new String[]{String.valueOf(monthNumber)}, null, null,
                "participationStore DESC", "30");

        List<SellOutStores> list= new ArrayList<>();

        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            // Only storeId, participationStore and CMvsObjetivePz are filled, and every other
            // field keeps the value a new SellOutStores starts with.
            SellOutStores stores = new SellOutStores();
            stores.setStoreid(cursor.getInt(cursor.getColumnIndex("storeId")));
            stores.setParticipationStore(cursor.getFloat(cursor.getColumnIndex("participationStore")));
            stores.setCMvsOBJETIVEpz(cursor.getFloat(cursor.getColumnIndex("CMvsObjetivePz")));
            list.add(stores);
            cursor.moveToNext();
        }

        cursor.close();

        return list;
    }

    public  List<SellOutStores> getByRetailId(Context context,int retaildID){
        String[] columns = new String[]{
                "storeId",
                "retailID",
                "visitEffectiveness",
                "visitMinutes",
                "piecesObjective",
                "piecesSold",
                "closingProjection",
                "scopeProjection",
                "ddi",
                "inv",
                "auditingUpdate",
                "sellOutUpdate",
                "monthNumber",
                "month",
                "year",
                "startJourney",
                "endJourney",
                "averageDay",
                "volumenGoal",
                "participationStore",
                "CMvsObjetivePz",
                "assistance",
                "promTransfer",
                "focusShop"
        };
        // Returns all rows of the retailer across every month and year, matched on the retailID
        // column that getContentValues fills from getRetailerid.
        return GetListSOStore(SQLiteHelper.getDatabase(context).query("SellOutStores", columns,
                "retailID =? ",
                new String[]{String.valueOf(retaildID)},
                null, null, null));
    }

}
