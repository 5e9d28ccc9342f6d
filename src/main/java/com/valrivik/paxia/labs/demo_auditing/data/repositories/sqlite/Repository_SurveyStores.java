package com.valrivik.paxia.labs.demo_auditing.data.repositories.sqlite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.valrivik.paxia.labs.demo_auditing.Resources.Tools;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.SurveyStore;
import com.valrivik.paxia.labs.demo_auditing.data.repositories.SQLiteHelper;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

/**
 * Repository for the SurveyStores table; a row is identified by its surveyId and storeId pair.
 */
public class Repository_SurveyStores {
    // Static - only the first time a section is initialized, memory is allocated by the runtime for the local class.
    //Self-reference object, Repository_SurveyStores
    private static Repository_SurveyStores mSelfInstance;
    //Local scope object-context
    private static Context mContext;


    /**
     * Return a single distributed reference of the Repository_SurveyStores object.
     * initialize is from the section that requires it.
     *
     * @param  context Activity context
     * @return A mSelfInstance object
     */
    public static Repository_SurveyStores getInstance(Context context) {
        // Lazy singleton without synchronization; the first context passed in is the one kept.
        if (mSelfInstance == null) {
            //Create a instance of Repository_SurveyStores class and assign
            mSelfInstance = new Repository_SurveyStores();
            mContext = context;
        }
        return mSelfInstance;
    }

    /**
     * Insert a single record into SurveyStores table.
     *
     * @param  context Activity context
     * @param  entity SurveyStores object.
     * @return System generated identificator
     */
    public int insert(Context context, SurveyStore entity) {
        // Any exception, including one thrown by the lookup or by update, turns into a return
        // value of 0.
        try {
            //Update the current reference of the mContext field
            this.mContext = context;
            // On the update path this holds the number of updated rows and not a row id.
            long rowID = 0;
            //Validation of duplicate record
            if (getSurveyStoresBySurveyID(mContext, entity.getSurveyId()).contains(entity)) {
                //Update
                rowID = update(mContext, entity);
            } else {

                // Create object to store the query string.
                ContentValues cValues = new ContentValues();

                //Assign field with asigned values
                cValues.put("storeId", entity.getStoreId());
                cValues.put("surveyId", entity.getSurveyId());
                cValues.put("assignmentStarDate", Tools.ParserFormatter_DateToString(entity.getStartDate()));
                cValues.put("assignmentEndDate", Tools.ParserFormatter_DateToString(entity.getEndDate()));
                cValues.put("assignmentNotify", entity.getNotify());
                cValues.put("assignmentRequired", entity.getRequired());
                cValues.put("assignmentQuantity", entity.getQuantity());
                cValues.put("captured", entity.isCaptured());
                cValues.put("assignmentEnabled", entity.getEnabled());

                // insert row into SQLite
                rowID = SQLiteHelper.getDatabase(mContext).insert("SurveyStores", null, cValues);
            }
            return (int) rowID;
        } catch (Exception e) {
            e.printStackTrace();
            // A return value of 0 cannot tell a failure apart from an update that matched no row.
            return 0;
        }
    }

    /**
     * Ignores the context argument and uses mContext, which is null if neither getInstance nor an
     * insert method has run.
     */
    public int deleteAll(Context context) {
        return SQLiteHelper.getDatabase(mContext).delete("SurveyStores", null, null);
    }

    /**
     * Insert all records from entity list.
     *
     * @param  context Activity context
     * @param  entityList SurveyStores object list.
     * @return System generated identificator
     */
    public int insertAll(Context context, List<SurveyStore> entityList) {
        //Update the current reference of the mContext field
        this.mContext = context;
        // Only the row id from the last insert attempt is returned, or 0 for an empty list.
        int rowID = 0;

        //Delete previous records
        deleteAll(context);

        //Loop the list
        for (SurveyStore item : entityList) {
            try {
                // Create object to store the query string.
                ContentValues cValues = new ContentValues();

                //Assign field with asigned values
                cValues.put("storeId", item.getStoreId());
                cValues.put("surveyId", item.getSurveyId());
                cValues.put("assignmentStarDate", Tools.ParserFormatter_DateToString(item.getStartDate()));
                cValues.put("assignmentEndDate", Tools.ParserFormatter_DateToString(item.getEndDate()));
                cValues.put("assignmentNotify", item.getNotify());
                cValues.put("assignmentRequired", item.getRequired());
                cValues.put("assignmentQuantity", item.getQuantity());
                cValues.put("captured", item.isCaptured());
                cValues.put("assignmentEnabled", item.getEnabled());


                // insert row into SQLite
                rowID = (int) SQLiteHelper.getDatabase(mContext).insert("SurveyStores", null, cValues);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }//--for
        // Returns -1 if the last insert failed; failures earlier in the list are not reported.
        return rowID;
    }


    /**
     * Update a single entity in SurveyStores table.
     *
     * @param  context Activity context
     * @param  entity SurveyStores Object
     * @return number of rows updated
     */
    public long update(Context context, SurveyStore entity) throws Exception {

        //Update the current reference of the mContext field
        this.mContext = context;

        ContentValues cValues = new ContentValues();
        // String.valueOf never returns null, so each of these checks is always true and every
        // column is written.
        if (String.valueOf(entity.getStoreId()) != null)
            cValues.put("storeId", entity.getStoreId());
        if (String.valueOf(entity.getSurveyId()) != null)
            cValues.put("surveyId", entity.getSurveyId());
        if (String.valueOf(entity.getStartDate()) != null)
            cValues.put("assignmentStarDate", Tools.ParserFormatter_DateToString(entity.getStartDate()));
        if (String.valueOf(entity.getEndDate()) != null)
            cValues.put("assignmentEndDate", Tools.ParserFormatter_DateToString(entity.getEndDate()));
        if (String.valueOf(entity.getNotify()) != null)
            cValues.put("assignmentNotify", entity.getNotify());
        if (String.valueOf(entity.getRequired()) != null)
            cValues.put("assignmentRequired", entity.getRequired());
        if (String.valueOf(entity.getQuantity()) != null)
            cValues.put("assignmentQuantity", entity.getQuantity());
        if (String.valueOf(entity.isCaptured()) != null)
            cValues.put("captured", entity.isCaptured());
        if (String.valueOf(entity.getEnabled()) != null)
            cValues.put("assignmentEnabled", entity.getEnabled());

        // Rows are matched on the survey and store pair, and both key values are also written back
        // unchanged.
        long rowid = SQLiteHelper.getDatabase(mContext).update("SurveyStores", cValues, "surveyId =? AND storeId =?",
                new String[]{String.valueOf(entity.getSurveyId()), String.valueOf(entity.getStoreId())});

        return rowid;
    }


    /**
     * Delete all entities of the survey of the given entity in SurveyStores table.
     *
     * @param  context Activity context
     * @param  entity SurveyStores entity
     * @return number of rows deleted
     */
    public int delete(Context context, SurveyStore entity) {
        // Deletes every store assignment of the entity's survey, not just the row for this store.
        return SQLiteHelper.getDatabase(context).delete("SurveyStores", "surveyId =? ",
                new String[]{String.valueOf(entity.getSurveyId())});
    }

    /**
     * Get all record into SurveyStores table.
     *
     * @param  context Activity context
     * @return List of SurveyStores objects
     */
    public List<SurveyStore> getAllSurveyStores(Context context) throws Exception {
        List<SurveyStore> list = new ArrayList<>();
        String[] columns = {

                "storeId",
                "surveyId",
                "assignmentStarDate",
                "assignmentEndDate",
                "assignmentNotify",
                "assignmentRequired",
                "assignmentQuantity",
                "captured",
                "assignmentEnabled"

        };

        // Controls what tuples are shown
        Cursor c = SQLiteHelper.getDatabase(context).query("SurveyStores", columns,
                null, null, null, null, "storeId");
        // GetListSurveyStores closes the cursor once it has read all the rows.
        return GetListSurveyStores(c);
    }

    /**
     *
     * Get the enabled entities of a store into SurveyStores table.
     *
     * @param  context Activity context
     * @param  id Store ID
     * @return List of SurveyStore objects
     */
    public List<SurveyStore> getSurveyStoresByStoreID(Context context, int id) throws Exception {
        // DISTINCT sits before the first column, so it applies to the whole selected row, not only
        // to storeId.
        String[] columns = {

                "DISTINCT storeId",
                "surveyId",
                "assignmentStarDate",
                "assignmentEndDate",
                "assignmentNotify",
                "assignmentRequired",
                "assignmentQuantity",
                "captured",
                "assignmentEnabled"

        };
        //Query parameter values
        String[] args = {String.valueOf(id), "1"};

        // Controls what tuples are shown
        Cursor c = SQLiteHelper.getDatabase(context).query("SurveyStores", columns,
                "storeId = ? AND assignmentEnabled = ? ", args, null, null, null);
        // Only rows with assignmentEnabled = 1 are returned.
        return GetListSurveyStores(c);
    }

    /**
     *
     * Get the entities of a survey into SurveyStores table.
     *
     * @param  context Activity context
     * @param  id Survey ID
     * @return List of SurveyStore objects
     */
    public List<SurveyStore> getSurveyStoresBySurveyID(Context context, int id) throws Exception {
        String[] columns = {

                "storeId",
                "surveyId",
                "assignmentStarDate",
                "assignmentEndDate",
                "assignmentNotify",
                "assignmentRequired",
                "assignmentQuantity",
                "captured",
                "assignmentEnabled"

        };

        //Query parameter values
        String[] args = {String.valueOf(id)};

        // Controls what tuples are shown
        Cursor c = SQLiteHelper.getDatabase(context).query("SurveyStores", columns,
                "surveyId =? ", args, null, null, null);
        return GetListSurveyStores(c);
    }

    /**
     *
     * Get a single entity by IDs into SurveyStores table.
     *
     * @param  context Activity context
     * @param  id Survey ID
     * @param  id_store Store ID
     * @return SurveyStore object
     */
    public SurveyStore getSurveyStoresByIDs(Context context, int id, int id_store) throws Exception {
        String[] columns = {

                "storeId",
                "surveyId",
                "assignmentStarDate",
                "assignmentEndDate",
                "assignmentNotify",
                "assignmentRequired",
                "assignmentQuantity",
                "captured",
                "assignmentEnabled"

        };

        //Query parameter values
        String[] args = {String.valueOf(id), String.valueOf(id_store)};

        // Controls what tuples are shown
        Cursor c = SQLiteHelper.getDatabase(context).query("SurveyStores", columns,
                "surveyId =? AND storeId =? ", args, null, null, null);
        // Returns null when no row matches; if several rows match, the last one read wins.
        return GetItemSurveyStores(c);
    }

    /**
     * Get a list of entities by IDs into SurveyStores table.
     *
     * @param  context Activity context
     * @param  id_store Store ID
     * @param  id Survey ID
     * @return List of SurveyStores objects
     */
    public List<SurveyStore> getSurveyStoresBySurveyIDAndStoreID(Context context, int id_store, int id) throws Exception {
        // The parameters arrive as store id then survey id, but the query arguments are bound as
        // survey id then store id.
        String[] columns = {

                "storeId",
                "surveyId",
                "assignmentStarDate",
                "assignmentEndDate",
                "assignmentNotify",
                "assignmentRequired",
                "assignmentQuantity",
                "captured",
                "assignmentEnabled"

        };

        //Query parameter values
        String[] args = {String.valueOf(id), String.valueOf(id_store)};

        // Controls what tuples are shown
        Cursor c = SQLiteHelper.getDatabase(context).query("SurveyStores", columns,
                "surveyId =? AND storeId = ?", args, null, null, null);
        return GetListSurveyStores(c);
    }

    /**
     * Cursor for retrieving records
     *
     * @param  c Cursor
     * @return SurveyStore object of the last row, or null if there is none
     */
    private SurveyStore GetItemSurveyStores(Cursor c) throws Exception {
        // Each row read replaces the previous entity, so only the last row survives.
        SurveyStore entity = null;
        //Define the pointer at the beginning of the table
        c.moveToFirst();

        // Records the table until the last
        while (!c.isAfterLast()) {
            entity = new SurveyStore();
            entity.setStoreId(c.getInt(c.getColumnIndex("storeId")));
            entity.setSurveyId(c.getInt(c.getColumnIndex("surveyId")));
            try {
                entity.setStartDate(Tools.ParserFormatter_DateToSqLite(c.getString(c.getColumnIndex("assignmentStarDate"))));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // This parse sits outside the try block, so a ParseException here propagates to the
            // caller.
            entity.setEndDate(Tools.ParserFormatter_DateToSqLite(c.getString(c.getColumnIndex("assignmentEndDate"))));
            entity.setNotify(c.getInt(c.getColumnIndex("assignmentNotify")));
            entity.setRequired(c.getInt(c.getColumnIndex("assignmentRequired")));
            entity.setQuantity(c.getInt(c.getColumnIndex("assignmentQuantity")));

            // Only the stored value 1 counts as captured; any other value, including 0, reads as
            // false.
            if (c.getInt(c.getColumnIndex("captured")) == 1) {
                entity.setCaptured(true);
            } else {
                entity.setCaptured(false);
            }
            entity.setEnabled(c.getInt(c.getColumnIndex("assignmentEnabled")));

            //Move to the next pointer c.
            c.moveToNext();
        }
        c.close();
        //Returns the element obtained
        return entity;
    }


    /**
     * Cursor for retrieving records
     *
     * @param  c Cursor
     * @return List of SurveyStores objects
     */
    private List<SurveyStore> GetListSurveyStores(Cursor c) throws Exception {
        // Returns an empty list when no row matches.
        List<SurveyStore> list = new ArrayList<>();
        //Define the pointer at the beginning of the table
        c.moveToFirst();

        // Records the table until the last
        while (!c.isAfterLast()) {
            // Add record to the list
            SurveyStore entity = new SurveyStore();
            entity.setStoreId(c.getInt(c.getColumnIndex("storeId")));
            entity.setSurveyId(c.getInt(c.getColumnIndex("surveyId")));
            try {
                entity.setStartDate(Tools.ParserFormatter_DateToSqLite(c.getString(c.getColumnIndex("assignmentStarDate"))));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // An unparseable end date aborts the whole read and leaves the cursor unclosed.
            entity.setEndDate(Tools.ParserFormatter_DateToSqLite(c.getString(c.getColumnIndex("assignmentEndDate"))));
            entity.setNotify(c.getInt(c.getColumnIndex("assignmentNotify")));
            entity.setRequired(c.getInt(c.getColumnIndex("assignmentRequired")));
            entity.setQuantity(c.getInt(c.getColumnIndex("assignmentQuantity")));

            if (c.getInt(c.getColumnIndex("captured")) == 1) {
                entity.setCaptured(true);
            } else {
                entity.setCaptured(false);
            }
            entity.setEnabled(c.getInt(c.getColumnIndex("assignmentEnabled")));

            list.add(entity);
            //Move to the next pointer c.
            c.moveToNext();
        }
        c.close();
        //Returns a list with the elements obtained
        return list;
    }
}
