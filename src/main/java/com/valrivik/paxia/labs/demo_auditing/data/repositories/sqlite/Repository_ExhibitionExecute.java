/*
 * Stores and reads ExhibitionExecute records in the local SQLite table of the same name, using the
 * database that SQLiteHelper returns for a Context. Write methods copy an entity into
 * ContentValues column by column. Most read methods run a query and copy each cursor row into a
 * new entity using one fixed column-to-setter mapping, turning captured from an integer into a
 * boolean and creationDate from text into a date through Tools. A single shared instance and a
 * static Context are kept: getInstance stores the first context, and insert, insertAll and update
 * overwrite it. Several lookups and both deletes open the database through that stored context
 * instead of their argument, so one of those calls must run first. Single-entity lookups return a
 * blank entity when nothing matches, and list lookups return an empty list.
 */
package com.valrivik.paxia.labs.demo_auditing.data.repositories.sqlite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.valrivik.paxia.labs.demo_auditing.Resources.Tools;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.ExhibitionExecute;
import com.valrivik.paxia.labs.demo_auditing.data.repositories.SQLiteHelper;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

/**
 * Has no explicit constructor, so the default public one exists and instances can also be made
 * with new; getInstance only shares the one it creates itself.
 */
public class Repository_ExhibitionExecute {

    /**
     * Created lazily by getInstance and never reset afterwards, so every caller of getInstance
     * gets this same object.
     */
    private static Repository_ExhibitionExecute mSelfInstance;
    /**
     * Static, so it is shared by all instances and holds whichever context was stored last.
     * delete, GetAllByJourneyID, GetByExhibitionId, GetByValidate and GetByExhibitionIdStatus open
     * the database through it. It stays null until getInstance, insert, insertAll or update has
     * stored a context.
     */
    private static Context mContext;




    /**
     * Returns the shared repository, creating it on the first call. The context is stored only on
     * that first call, so a context passed to a later call is ignored unless insert, insertAll or
     * update replaced mContext in between.
     */
    public static Repository_ExhibitionExecute getInstance(Context context) {
        if (mSelfInstance == null) {
            mSelfInstance = new Repository_ExhibitionExecute();
            mContext = context;
        }
        return mSelfInstance;
    }

    /**
     * Inserts one entity as a new row and returns the row ID that SQLite reports, which is also
     * written into the entity passed in.
     */
    public int insert(Context context, ExhibitionExecute exhibitionExecute) {
        // Replaces the shared context, so methods that read mContext later will use this one.
        mContext = context;
        SQLiteDatabase db = SQLiteHelper.getDatabase(mContext);
        int idIsert = 0;
        ContentValues value = new ContentValues();
        // Column names differ from the getter names in two places: getLocationTypeId goes to
        // typeLocationId, and getExhibitionId goes to exhibitionID. Every reader below uses the
        // same spellings, so renaming a column means changing both sides.
        value.put("id", exhibitionExecute.getId());
        value.put("visitId", exhibitionExecute.getVisitId());
        value.put("journeyId", exhibitionExecute.getJourneyId());
        value.put("storeId", exhibitionExecute.getStoreId());
        value.put("userId", exhibitionExecute.getUserId());
        value.put("spaceTypeId", exhibitionExecute.getSpaceTypeId());
        value.put("placementStatusId", exhibitionExecute.getPlacementStatusId());
        value.put("typeLocationId", exhibitionExecute.getLocationTypeId());
        value.put("type", exhibitionExecute.getType());
        // ContentValues keeps the boolean, and Android binds it as 1 or 0. The readers treat only
        // a stored 1 as captured.
        value.put("captured", exhibitionExecute.isCaptured());
        value.put("description", exhibitionExecute.getDescription());
        // If formatting the date throws, the exception is printed and creationDate is left out of
        // the values, so the insert still goes ahead without it.
        try {
            value.put("creationDate", Tools.ParserFormatter_DateToString(exhibitionExecute.getCreationDate()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Put after the date step, so exhibitionID is still written when the date formatting
        // failed.
        value.put("exhibitionID", exhibitionExecute.getExhibitionId());

        // SQLiteDatabase.insert returns the new row ID, or -1 when the insert fails; the long is
        // narrowed to int here.
        idIsert = (int) db.insert("ExhibitionExecute", null, value);
        // The caller's object is changed: it receives the returned ID, which is -1 if the insert
        // failed.
        exhibitionExecute.setId(idIsert);
        return idIsert;
    }


    /**
     * Inserts the entities in list order, one insert call each, and writes each new row ID back
     * into its entity. Only the ID of the last insert is returned. An empty list returns 0, and a
     * null list throws NullPointerException when the for loop starts.
     */
    public int insertAll(Context context, List<ExhibitionExecute> exhibitionExecutes) {
        mContext = context;
        SQLiteDatabase db = SQLiteHelper.getDatabase(mContext);
        int idIsert = 0;

        for (ExhibitionExecute exhibitionExecute : exhibitionExecutes
        ) {
            // A fresh ContentValues per entity, so no column from the previous entity carries over
            // into the next row.
            ContentValues value = new ContentValues();
            value.put("id", exhibitionExecute.getId());
            value.put("visitId", exhibitionExecute.getVisitId());
            value.put("journeyId", exhibitionExecute.getJourneyId());
            value.put("storeId", exhibitionExecute.getStoreId());
            value.put("userId", exhibitionExecute.getUserId());
            value.put("spaceTypeId", exhibitionExecute.getSpaceTypeId());
            value.put("placementStatusId", exhibitionExecute.getPlacementStatusId());
            value.put("typeLocationId", exhibitionExecute.getLocationTypeId());
            value.put("type", exhibitionExecute.getType());
            value.put("captured", exhibitionExecute.isCaptured());
            value.put("description", exhibitionExecute.getDescription());
            try {
                value.put("creationDate", Tools.ParserFormatter_DateToString(exhibitionExecute.getCreationDate()));
            } catch (Exception e) {
                e.printStackTrace();
            }
            value.put("exhibitionID", exhibitionExecute.getExhibitionId());

            // SQLiteDatabase.insert reports a failed row as -1 instead of throwing. That entity
            // gets -1, and the loop goes on with the next one.
            idIsert = (int) db.insert("ExhibitionExecute", null, value);
            exhibitionExecute.setId(idIsert);
        }


        // The result reflects only the final element. For three entities inserted as rows 5, 6 and
        // 7 it returns 7, and if the last insert failed it returns -1.
        return idIsert;
    }


    /**
     * Writes the entity's columns onto the row whose id equals the entity's id. Returns the number
     * of rows changed, widened to long, which is 0 when no row has that id.
     */
    public long update(Context context, ExhibitionExecute exhibitionExecute) {
        mContext = context;
        SQLiteDatabase db = SQLiteHelper.getDatabase(mContext);
        ContentValues value = new ContentValues();

        if (String.valueOf(exhibitionExecute.getId()) != null)
            value.put("id", exhibitionExecute.getId());

        if (String.valueOf(exhibitionExecute.getVisitId()) != null)
            value.put("visitId", exhibitionExecute.getVisitId());

        if (String.valueOf(exhibitionExecute.getJourneyId()) != null)
            value.put("journeyId", exhibitionExecute.getJourneyId());

        if (String.valueOf(exhibitionExecute.getStoreId()) != null)
            value.put("storeId", exhibitionExecute.getStoreId());

        if (String.valueOf(exhibitionExecute.getUserId()) != null)
            value.put("userId", exhibitionExecute.getUserId());

        if (String.valueOf(exhibitionExecute.getSpaceTypeId()) != null)
            value.put("spaceTypeId", exhibitionExecute.getSpaceTypeId());

        if (String.valueOf(exhibitionExecute.getPlacementStatusId()) != null)
            value.put("placementStatusId", exhibitionExecute.getPlacementStatusId());

        if (String.valueOf(exhibitionExecute.getLocationTypeId()) != null)
            value.put("typeLocationId", exhibitionExecute.getLocationTypeId());

        // When getType returns null, the type column is missing from the values, so the stored
        // type is kept unchanged.
        if (exhibitionExecute.getType() != null)
            value.put("type", exhibitionExecute.getType());

        if (String.valueOf(exhibitionExecute.isCaptured()) != null)
            value.put("captured", exhibitionExecute.isCaptured());

        if (String.valueOf(exhibitionExecute.getDescription()) != null)
            value.put("description", exhibitionExecute.getDescription());

        // A formatting exception is printed and creationDate is left out of the values, so the row
        // keeps its stored date.
        if (String.valueOf(exhibitionExecute.getCreationDate()) != null)
            try {
                value.put("creationDate", Tools.ParserFormatter_DateToString(exhibitionExecute.getCreationDate()));
            } catch (Exception e) {
                e.printStackTrace();
            }

        if (String.valueOf(exhibitionExecute.getExhibitionId()) != null)
            value.put("exhibitionID", exhibitionExecute.getExhibitionId());


        // The values also contain id, but it is the same id the where clause matches, so the row's
        // key does not change.
        return db.update("ExhibitionExecute", value, "id =? ", new String[]{String.valueOf(exhibitionExecute.getId())});
    }


    /**
     * Removes the row with the entity's id through the shared mContext and returns how many rows
     * were removed (0 or more). The entity itself still holds its id afterwards.
     */
    public int delete(ExhibitionExecute exhibitionExecute) {
        return SQLiteHelper.getDatabase(mContext).delete("ExhibitionExecute", "id =? ", new String[]{String.valueOf(exhibitionExecute.getId())});
    }


    /**
     * Reads every row in ascending id order into a new list; an empty table gives an empty list.
     */
    public List<ExhibitionExecute> getAllExhibitionExecute(Context context) {
        List<ExhibitionExecute> exhibitionExecutes = new ArrayList<>();

        // The order of names here does not affect the mapping, because each value is found with
        // getColumnIndex by name. A name listed here that the table lacks makes the query fail.
        String[] colnames = new String[13];
        colnames[0] = "id";
        colnames[1] = "visitId";
        colnames[2] = "journeyId";
        colnames[3] = "storeId";
        colnames[4] = "userId";
        colnames[5] = "spaceTypeId";
        colnames[6] = "placementStatusId";
        colnames[7] = "typeLocationId";
        colnames[8] = "type";
        colnames[9] = "captured";
        colnames[10] = "creationDate";
        colnames[11] = "exhibitionID";
        colnames[12] = "description";

        SQLiteDatabase db = SQLiteHelper.getDatabase(context);
        // Passing id as orderBy sorts by id ascending.
        Cursor cursor = db.query("ExhibitionExecute", colnames, null, null, null, null, "id");


        // On an empty cursor, moveToFirst fails and isAfterLast is true, so the loop body never
        // runs.
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            ExhibitionExecute exhibitionExecute = new ExhibitionExecute();

            exhibitionExecute.setId(cursor.getInt(cursor.getColumnIndex("id")));
            exhibitionExecute.setVisitId(cursor.getInt(cursor.getColumnIndex("visitId")));
            exhibitionExecute.setJourneyId(cursor.getInt(cursor.getColumnIndex("journeyId")));
            exhibitionExecute.setStoreId(cursor.getInt(cursor.getColumnIndex("storeId")));
            exhibitionExecute.setUserId(cursor.getInt(cursor.getColumnIndex("userId")));
            exhibitionExecute.setSpaceTypeId(cursor.getInt(cursor.getColumnIndex("spaceTypeId")));
            exhibitionExecute.setPlacementStatusId(cursor.getInt(cursor.getColumnIndex("placementStatusId")));
            exhibitionExecute.setLocationTypeId(cursor.getInt(cursor.getColumnIndex("typeLocationId")));
            exhibitionExecute.setType(cursor.getString(cursor.getColumnIndex("type")));
            // Only a stored 1 counts as captured; 0 or any other value becomes false.
            if (cursor.getInt(cursor.getColumnIndex("captured")) == 1) {
                exhibitionExecute.setCaptured(true);
            } else {
                exhibitionExecute.setCaptured(false);
            }
            // A ParseException from the stored date text is printed, and the entity keeps whatever
            // creation date a new ExhibitionExecute starts with.
            try {
                exhibitionExecute.setCreationDate(Tools.ParserFormatter_DateToSqLite(cursor.getString(cursor.getColumnIndex("creationDate"))));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            exhibitionExecute.setExhibitionId(cursor.getInt(cursor.getColumnIndex("exhibitionID")));
            exhibitionExecute.setDescription(cursor.getString(cursor.getColumnIndex("description")));

            // A new entity is made for each row, so the list elements do not share state.
            exhibitionExecutes.add(exhibitionExecute);
            cursor.moveToNext();
        }
        cursor.close();
        return exhibitionExecutes;
    }


    /**
     * Returns every row of one visit in ascending id order. The visit id is bound as a string
     * selection argument.
     */
    public List<ExhibitionExecute> GetByVisitID(Context context,int visitID) {

        List<ExhibitionExecute> exhibitionExecuteList = new ArrayList<>();

        String[] colnames = new String[13];
        colnames[0] = "id";
        colnames[1] = "visitId";
        colnames[2] = "journeyId";
        colnames[3] = "storeId";
        colnames[4] = "userId";
        colnames[5] = "spaceTypeId";
        colnames[6] = "placementStatusId";
        colnames[7] = "typeLocationId";
        colnames[8] = "type";
        colnames[9] = "captured";
        colnames[10] = "creationDate";
        colnames[11] = "exhibitionID";
        colnames[12] = "description";


        SQLiteDatabase db = SQLiteHelper.getDatabase(context);


        String where = "visitId =?";
        String[] values = {String.valueOf(visitID)};

        Cursor cursor = db.query("ExhibitionExecute", colnames, where, values, null, null, "id");


        // Same cursor-to-entity copy as getAllExhibitionExecute, with an empty list when the visit
        // has no rows.
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            ExhibitionExecute exhibitionExecute = new ExhibitionExecute();

            exhibitionExecute.setId(cursor.getInt(cursor.getColumnIndex("id")));
            exhibitionExecute.setVisitId(cursor.getInt(cursor.getColumnIndex("visitId")));
            exhibitionExecute.setJourneyId(cursor.getInt(cursor.getColumnIndex("journeyId")));
            exhibitionExecute.setStoreId(cursor.getInt(cursor.getColumnIndex("storeId")));
            exhibitionExecute.setUserId(cursor.getInt(cursor.getColumnIndex("userId")));
            exhibitionExecute.setSpaceTypeId(cursor.getInt(cursor.getColumnIndex("spaceTypeId")));
            exhibitionExecute.setPlacementStatusId(cursor.getInt(cursor.getColumnIndex("placementStatusId")));
            exhibitionExecute.setLocationTypeId(cursor.getInt(cursor.getColumnIndex("typeLocationId")));
            exhibitionExecute.setType(cursor.getString(cursor.getColumnIndex("type")));
            if (cursor.getInt(cursor.getColumnIndex("captured")) == 1) {
                exhibitionExecute.setCaptured(true);
            } else {
                exhibitionExecute.setCaptured(false);
            }
            try {
                exhibitionExecute.setCreationDate(Tools.ParserFormatter_DateToSqLite(cursor.getString(cursor.getColumnIndex("creationDate"))));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            exhibitionExecute.setExhibitionId(cursor.getInt(cursor.getColumnIndex("exhibitionID")));
            exhibitionExecute.setDescription(cursor.getString(cursor.getColumnIndex("description")));

            exhibitionExecuteList.add(exhibitionExecute);
            cursor.moveToNext();
        }
        cursor.close();
        return exhibitionExecuteList;
    }

    /**
     * Narrows the visit filter to one exhibition as well. For visit 12 and exhibition 4 it returns
     * only rows with visitId 12 and exhibitionID 4, in id order.
     */
    public List<ExhibitionExecute> GetContractByVisitID(Context context,int visitID, int exhibitionID) {

        List<ExhibitionExecute> exhibitionExecuteList = new ArrayList<>();

        String[] colnames = new String[13];
        colnames[0] = "id";
        colnames[1] = "visitId";
        colnames[2] = "journeyId";
        colnames[3] = "storeId";
        colnames[4] = "userId";
        colnames[5] = "spaceTypeId";
        colnames[6] = "placementStatusId";
        colnames[7] = "typeLocationId";
        colnames[8] = "type";
        colnames[9] = "captured";
        colnames[10] = "creationDate";
        colnames[11] = "exhibitionID";
        colnames[12] = "description";


        SQLiteDatabase db = SQLiteHelper.getDatabase(context);


        // Both conditions must hold. The values array gives visit then exhibition, matching the
        // two placeholders in order.
        String where = "visitId =? AND exhibitionID =?";
        String[] values = {String.valueOf(visitID), String.valueOf(exhibitionID)};

        Cursor cursor = db.query("ExhibitionExecute", colnames, where, values, null, null, "id");


        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            ExhibitionExecute exhibitionExecute = new ExhibitionExecute();

            exhibitionExecute.setId(cursor.getInt(cursor.getColumnIndex("id")));
            exhibitionExecute.setVisitId(cursor.getInt(cursor.getColumnIndex("visitId")));
            exhibitionExecute.setJourneyId(cursor.getInt(cursor.getColumnIndex("journeyId")));
            exhibitionExecute.setStoreId(cursor.getInt(cursor.getColumnIndex("storeId")));
            exhibitionExecute.setUserId(cursor.getInt(cursor.getColumnIndex("userId")));
            exhibitionExecute.setSpaceTypeId(cursor.getInt(cursor.getColumnIndex("spaceTypeId")));
            exhibitionExecute.setPlacementStatusId(cursor.getInt(cursor.getColumnIndex("placementStatusId")));
            exhibitionExecute.setLocationTypeId(cursor.getInt(cursor.getColumnIndex("typeLocationId")));
            exhibitionExecute.setType(cursor.getString(cursor.getColumnIndex("type")));
            if (cursor.getInt(cursor.getColumnIndex("captured")) == 1) {
                exhibitionExecute.setCaptured(true);
            } else {
                exhibitionExecute.setCaptured(false);
            }
            try {
                exhibitionExecute.setCreationDate(Tools.ParserFormatter_DateToSqLite(cursor.getString(cursor.getColumnIndex("creationDate"))));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            exhibitionExecute.setExhibitionId(cursor.getInt(cursor.getColumnIndex("exhibitionID")));
            exhibitionExecute.setDescription(cursor.getString(cursor.getColumnIndex("description")));

            exhibitionExecuteList.add(exhibitionExecute);
            cursor.moveToNext();
        }
        cursor.close();
        return exhibitionExecuteList;
    }

    /**
     * Returns the rows of one visit whose exhibitionID is 0 and whose type is the exact text
     * Negociada, in id order.
     */
    public List<ExhibitionExecute> GetNegociatedByVisitID(Context context, int visitID) {

        List<ExhibitionExecute> exhibitionExecuteList = new ArrayList<>();

        String[] colnames = new String[13];
        colnames[0] = "id";
        colnames[1] = "visitId";
        colnames[2] = "journeyId";
        colnames[3] = "storeId";
        colnames[4] = "userId";
        colnames[5] = "spaceTypeId";
        colnames[6] = "placementStatusId";
        colnames[7] = "typeLocationId";
        colnames[8] = "type";
        colnames[9] = "captured";
        colnames[10] = "creationDate";
        colnames[11] = "exhibitionID";
        colnames[12] = "description";


        SQLiteDatabase db = SQLiteHelper.getDatabase(context);
        // Fixed at 0 rather than taken as a parameter, so only rows stored with exhibitionID 0 can
        // match.
        int exhibitionID = 0;


        String where = "visitId =? AND exhibitionID =? AND type =?";
        // The text is compared with SQLite's default case-sensitive equality, so a different case
        // or spelling finds no rows.
        String[] values = {String.valueOf(visitID), String.valueOf(exhibitionID), "Negociada"};

        Cursor cursor = db.query("ExhibitionExecute", colnames, where, values, null, null, "id");


        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            ExhibitionExecute exhibitionExecute = new ExhibitionExecute();

            exhibitionExecute.setId(cursor.getInt(cursor.getColumnIndex("id")));
            exhibitionExecute.setVisitId(cursor.getInt(cursor.getColumnIndex("visitId")));
            exhibitionExecute.setJourneyId(cursor.getInt(cursor.getColumnIndex("journeyId")));
            exhibitionExecute.setStoreId(cursor.getInt(cursor.getColumnIndex("storeId")));
            exhibitionExecute.setUserId(cursor.getInt(cursor.getColumnIndex("userId")));
            exhibitionExecute.setSpaceTypeId(cursor.getInt(cursor.getColumnIndex("spaceTypeId")));
            exhibitionExecute.setPlacementStatusId(cursor.getInt(cursor.getColumnIndex("placementStatusId")));
            exhibitionExecute.setLocationTypeId(cursor.getInt(cursor.getColumnIndex("typeLocationId")));
            exhibitionExecute.setType(cursor.getString(cursor.getColumnIndex("type")));
            if (cursor.getInt(cursor.getColumnIndex("captured")) == 1) {
                exhibitionExecute.setCaptured(true);
            } else {
                exhibitionExecute.setCaptured(false);
            }
            try {
                exhibitionExecute.setCreationDate(Tools.ParserFormatter_DateToSqLite(cursor.getString(cursor.getColumnIndex("creationDate"))));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            exhibitionExecute.setExhibitionId(cursor.getInt(cursor.getColumnIndex("exhibitionID")));
            exhibitionExecute.setDescription(cursor.getString(cursor.getColumnIndex("description")));

            exhibitionExecuteList.add(exhibitionExecute);
            cursor.moveToNext();
        }
        cursor.close();
        return exhibitionExecuteList;
    }


    /**
     * Looks up one row by id. When no row matches, the blank entity created first is returned
     * instead of null, so callers must check its fields rather than test for null.
     */
    public ExhibitionExecute getExhibitionExecuteByID(Context context, int id) {

        ExhibitionExecute exhibitionExecute = new ExhibitionExecute();
        String[] colnames = new String[13];
        colnames[0] = "id";
        colnames[1] = "visitId";
        colnames[2] = "journeyId";
        colnames[3] = "storeId";
        colnames[4] = "userId";
        colnames[5] = "spaceTypeId";
        colnames[6] = "placementStatusId";
        colnames[7] = "typeLocationId";
        colnames[8] = "type";
        colnames[9] = "captured";
        colnames[10] = "creationDate";
        colnames[11] = "exhibitionID";
        colnames[12] = "description";

        String where;
        where = "id =? ";


        String[] parameter;
        parameter = new String[]{String.valueOf(id)};


        SQLiteDatabase sqLiteDatabase = SQLiteHelper.getDatabase(context);

        // Ordering by id matters only if several rows share the id.
        Cursor cursor = sqLiteDatabase.query("ExhibitionExecute", colnames, where, parameter, null, null, "id");

        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            // Each row replaces the entity. If more than one row matched, the last one in id order
            // would be returned.
            exhibitionExecute = new ExhibitionExecute();

            exhibitionExecute.setId(cursor.getInt(cursor.getColumnIndex("id")));
            exhibitionExecute.setVisitId(cursor.getInt(cursor.getColumnIndex("visitId")));
            exhibitionExecute.setJourneyId(cursor.getInt(cursor.getColumnIndex("journeyId")));
            exhibitionExecute.setStoreId(cursor.getInt(cursor.getColumnIndex("storeId")));
            exhibitionExecute.setUserId(cursor.getInt(cursor.getColumnIndex("userId")));
            exhibitionExecute.setSpaceTypeId(cursor.getInt(cursor.getColumnIndex("spaceTypeId")));
            exhibitionExecute.setPlacementStatusId(cursor.getInt(cursor.getColumnIndex("placementStatusId")));
            exhibitionExecute.setLocationTypeId(cursor.getInt(cursor.getColumnIndex("typeLocationId")));
            exhibitionExecute.setType(cursor.getString(cursor.getColumnIndex("type")));
            if (cursor.getInt(cursor.getColumnIndex("captured")) == 1) {
                exhibitionExecute.setCaptured(true);
            } else {
                exhibitionExecute.setCaptured(false);
            }
            try {
                exhibitionExecute.setCreationDate(Tools.ParserFormatter_DateToSqLite(cursor.getString(cursor.getColumnIndex("creationDate"))));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            exhibitionExecute.setExhibitionId(cursor.getInt(cursor.getColumnIndex("exhibitionID")));
            exhibitionExecute.setDescription(cursor.getString(cursor.getColumnIndex("description")));

            cursor.moveToNext();
        }

        cursor.close();


        // Never null: either the matching row or the entity created at the top.
        return exhibitionExecute;
    }



    /**
     * Sorts the whole table by id ascending and stops after the first row, so it returns the
     * smallest id. With ids 3, 8 and 15 it returns 3.
     */
    public int getLastIDAtStore(Context context) {

        // When the table is empty, the id of this blank entity is what gets returned.
        ExhibitionExecute exhibitionExecute = new ExhibitionExecute();
        String[] colnames = new String[13];
        colnames[0] = "id";
        colnames[1] = "visitId";
        colnames[2] = "journeyId";
        colnames[3] = "storeId";
        colnames[4] = "userId";
        colnames[5] = "spaceTypeId";
        colnames[6] = "placementStatusId";
        colnames[7] = "typeLocationId";
        colnames[8] = "type";
        colnames[9] = "captured";
        colnames[10] = "creationDate";
        colnames[11] = "exhibitionID";
        colnames[12] = "description";


        SQLiteDatabase sqLiteDatabase = SQLiteHelper.getDatabase(context);

        Cursor cursor = sqLiteDatabase.query("ExhibitionExecute", colnames, null, null, null, null, "id ASC");

        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            exhibitionExecute = new ExhibitionExecute();

            exhibitionExecute.setId(cursor.getInt(cursor.getColumnIndex("id")));
            exhibitionExecute.setVisitId(cursor.getInt(cursor.getColumnIndex("visitId")));
            exhibitionExecute.setJourneyId(cursor.getInt(cursor.getColumnIndex("journeyId")));
            exhibitionExecute.setStoreId(cursor.getInt(cursor.getColumnIndex("storeId")));
            exhibitionExecute.setUserId(cursor.getInt(cursor.getColumnIndex("userId")));
            exhibitionExecute.setSpaceTypeId(cursor.getInt(cursor.getColumnIndex("spaceTypeId")));
            exhibitionExecute.setPlacementStatusId(cursor.getInt(cursor.getColumnIndex("placementStatusId")));
            exhibitionExecute.setLocationTypeId(cursor.getInt(cursor.getColumnIndex("typeLocationId")));
            exhibitionExecute.setType(cursor.getString(cursor.getColumnIndex("type")));
            if (cursor.getInt(cursor.getColumnIndex("captured")) == 1) {
                exhibitionExecute.setCaptured(true);
            } else {
                exhibitionExecute.setCaptured(false);
            }
            try {
                exhibitionExecute.setCreationDate(Tools.ParserFormatter_DateToSqLite(cursor.getString(cursor.getColumnIndex("creationDate"))));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            exhibitionExecute.setExhibitionId(cursor.getInt(cursor.getColumnIndex("exhibitionID")));
            exhibitionExecute.setDescription(cursor.getString(cursor.getColumnIndex("description")));

            // Leaving after the first row means only the lowest-id row is copied.
            break;
        }

        cursor.close();


        // Only the id is used; the other copied fields are dropped with the entity.
        return exhibitionExecute.getId();
    }


    /**
     * Same steps as getLastIDAtStore but sorted by id descending, so it returns the largest id.
     * With ids 3, 8 and 15 it returns 15. An empty table gives the id of a new ExhibitionExecute.
     */
    public int getLastIDContracted(Context context){


        ExhibitionExecute exhibitionExecute = new ExhibitionExecute();
        String[] colnames = new String[13];
        colnames[0] = "id";
        colnames[1] = "visitId";
        colnames[2] = "journeyId";
        colnames[3] = "storeId";
        colnames[4] = "userId";
        colnames[5] = "spaceTypeId";
        colnames[6] = "placementStatusId";
        colnames[7] = "typeLocationId";
        colnames[8] = "type";
        colnames[9] = "captured";
        colnames[10] = "creationDate";
        colnames[11] = "exhibitionID";
        colnames[12] = "description";


        SQLiteDatabase sqLiteDatabase = SQLiteHelper.getDatabase(context);

        Cursor cursor = sqLiteDatabase.query("ExhibitionExecute", colnames, null, null, null, null, "id DESC");

        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            exhibitionExecute = new ExhibitionExecute();

            exhibitionExecute.setId(cursor.getInt(cursor.getColumnIndex("id")));
            exhibitionExecute.setVisitId(cursor.getInt(cursor.getColumnIndex("visitId")));
            exhibitionExecute.setJourneyId(cursor.getInt(cursor.getColumnIndex("journeyId")));
            exhibitionExecute.setStoreId(cursor.getInt(cursor.getColumnIndex("storeId")));
            exhibitionExecute.setUserId(cursor.getInt(cursor.getColumnIndex("userId")));
            exhibitionExecute.setSpaceTypeId(cursor.getInt(cursor.getColumnIndex("spaceTypeId")));
            exhibitionExecute.setPlacementStatusId(cursor.getInt(cursor.getColumnIndex("placementStatusId")));
            exhibitionExecute.setLocationTypeId(cursor.getInt(cursor.getColumnIndex("typeLocationId")));
            exhibitionExecute.setType(cursor.getString(cursor.getColumnIndex("type")));
            if (cursor.getInt(cursor.getColumnIndex("captured")) == 1) {
                exhibitionExecute.setCaptured(true);
            } else {
                exhibitionExecute.setCaptured(false);
            }
            try {
                exhibitionExecute.setCreationDate(Tools.ParserFormatter_DateToSqLite(cursor.getString(cursor.getColumnIndex("creationDate"))));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            exhibitionExecute.setExhibitionId(cursor.getInt(cursor.getColumnIndex("exhibitionID")));
            exhibitionExecute.setDescription(cursor.getString(cursor.getColumnIndex("description")));

            // only the first row (highest id) is needed
            break;
        }

        cursor.close();


        // Only the id of the first, highest row leaves this method.
        return exhibitionExecute.getId();

    }

    /**
     * Fetches only the id column, sorted descending with a limit of 1, so it returns the largest
     * id. On an empty table it returns 0, where getLastIDContracted returns the blank entity's id
     * instead.
     */
    public int GetLastId(Context context) throws Exception {

        String[] colnames = new String[1];
        colnames[0] = "id";

        SQLiteDatabase db = SQLiteHelper.getDatabase(context);
        // The last argument is the SQL LIMIT, so at most one row is fetched: the one with the
        // highest id.
        Cursor cursor = db.query("ExhibitionExecute", colnames, null, null, null, null, "id DESC", "1");

        int ID = 0;

        cursor.moveToFirst();
        // Because of the limit of 1, this loop runs at most once.
        while (!cursor.isAfterLast()) {
            ID = cursor.getInt(cursor.getColumnIndex("id"));

            cursor.moveToNext();
        }
        cursor.close();

        // Returns 0 both when the table is empty and when the highest stored id is 0.
        return ID;
    }

    /**
     * Returns the captured rows of one visit in ascending id order. In each returned entity,
     * visitId and journeyId are replaced by newVisitID and newJourneyID. The database rows
     * themselves are not changed.
     */
    public List<ExhibitionExecute> GetSyncByVisitID(Context context, int visitID, int newVisitID, int newJourneyID) {
        String where;
        List<ExhibitionExecute> exhibitionExecuteList = new ArrayList<>();

        String[] colnames = new String[13];
        colnames[0] = "id";
        colnames[1] = "visitId";
        colnames[2] = "journeyId";
        colnames[3] = "storeId";
        colnames[4] = "userId";
        colnames[5] = "spaceTypeId";
        colnames[6] = "placementStatusId";
        colnames[7] = "typeLocationId";
        colnames[8] = "type";
        colnames[9] = "captured";
        colnames[10] = "creationDate";
        colnames[11] = "exhibitionID";
        colnames[12] = "description";

        where = "visitId =? AND captured =? ";

        // captured is matched against the text 1, the value a true captured flag is stored as by
        // insert and update.
        String[] parameater = {String.valueOf(visitID), "1"};

        SQLiteDatabase db = SQLiteHelper.getDatabase(context);
        Cursor cursor = db.query("ExhibitionExecute", colnames, where, parameater, null, null, "id");


        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            ExhibitionExecute exhibitionExecute = new ExhibitionExecute();

            exhibitionExecute.setId(cursor.getInt(cursor.getColumnIndex("id")));
            // The stored visit and journey are not read; the new values take their place while
            // every other field is copied as stored.
            exhibitionExecute.setVisitId(newVisitID);
            exhibitionExecute.setJourneyId(newJourneyID);
            exhibitionExecute.setStoreId(cursor.getInt(cursor.getColumnIndex("storeId")));
            exhibitionExecute.setUserId(cursor.getInt(cursor.getColumnIndex("userId")));
            exhibitionExecute.setSpaceTypeId(cursor.getInt(cursor.getColumnIndex("spaceTypeId")));
            exhibitionExecute.setPlacementStatusId(cursor.getInt(cursor.getColumnIndex("placementStatusId")));
            exhibitionExecute.setLocationTypeId(cursor.getInt(cursor.getColumnIndex("typeLocationId")));
            exhibitionExecute.setType(cursor.getString(cursor.getColumnIndex("type")));
            // The where clause admits only captured rows, so every entity returned here is marked
            // captured.
            if (cursor.getInt(cursor.getColumnIndex("captured")) == 1) {
                exhibitionExecute.setCaptured(true);
            } else {
                exhibitionExecute.setCaptured(false);
            }
            try {
                exhibitionExecute.setCreationDate(Tools.ParserFormatter_DateToSqLite(cursor.getString(cursor.getColumnIndex("creationDate"))));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            exhibitionExecute.setDescription(cursor.getString(cursor.getColumnIndex("description")));
            exhibitionExecute.setExhibitionId(cursor.getInt(cursor.getColumnIndex("exhibitionID")));

            exhibitionExecuteList.add(exhibitionExecute);
            cursor.moveToNext();
        }
        cursor.close();
        return exhibitionExecuteList;
    }


    /**
     * Counts the captured rows for one visit and exhibition by reading only their ids and
     * returning the size of the collected list. Two matching rows give 2, and no match gives 0.
     */
    public int GetCountExhibition(Context context,int visitID, int exhibition_id){

        String  where = "visitId =? AND exhibitionID =? AND captured =? ";
        String[] parameter= {String.valueOf(visitID),String.valueOf(exhibition_id),"1"};
        String select = "id";

        // No order is given, which does not matter because only the number of rows is used.
        Cursor cursor = SQLiteHelper.getDatabase(context).query("ExhibitionExecute",new String[]{select},where,parameter,null,null,null);

        List<ExhibitionExecute> list = new ArrayList<>();

        cursor.moveToFirst();

        while (!cursor.isAfterLast()){

            ExhibitionExecute e = new ExhibitionExecute();

            e.setId(cursor.getInt(cursor.getColumnIndex("id")));

            // Each entity carries only its id; the list exists just to be counted.
            list.add(e);

            cursor.moveToNext();
        }

        cursor.close();

        return list.size();

    }


    /**
     * Returns every row of one journey, across all of its visits, in id order.
     */
    public List<ExhibitionExecute> GetAllByJourneyID(Context context, int journeyID) {

        List<ExhibitionExecute> exhibitionExecuteList = new ArrayList<>();

        String[] colnames = new String[13];
        colnames[0] = "id";
        colnames[1] = "visitId";
        colnames[2] = "journeyId";
        colnames[3] = "storeId";
        colnames[4] = "userId";
        colnames[5] = "spaceTypeId";
        colnames[6] = "placementStatusId";
        colnames[7] = "typeLocationId";
        colnames[8] = "type";
        colnames[9] = "captured";
        colnames[10] = "creationDate";
        colnames[11] = "exhibitionID";
        colnames[12] = "description";


        // Uses the shared mContext and not the context argument, so getInstance, insert, insertAll
        // or update must already have stored a context.
        SQLiteDatabase db = SQLiteHelper.getDatabase(mContext);


        String where = "journeyId =? ";
        String[] values = {String.valueOf(journeyID)};

        Cursor cursor = db.query("ExhibitionExecute", colnames, where, values, null, null, "id");


        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            ExhibitionExecute exhibitionExecute = new ExhibitionExecute();

            exhibitionExecute.setId(cursor.getInt(cursor.getColumnIndex("id")));
            exhibitionExecute.setVisitId(cursor.getInt(cursor.getColumnIndex("visitId")));
            exhibitionExecute.setJourneyId(cursor.getInt(cursor.getColumnIndex("journeyId")));
            exhibitionExecute.setStoreId(cursor.getInt(cursor.getColumnIndex("storeId")));
            exhibitionExecute.setUserId(cursor.getInt(cursor.getColumnIndex("userId")));
            exhibitionExecute.setSpaceTypeId(cursor.getInt(cursor.getColumnIndex("spaceTypeId")));
            exhibitionExecute.setPlacementStatusId(cursor.getInt(cursor.getColumnIndex("placementStatusId")));
            exhibitionExecute.setLocationTypeId(cursor.getInt(cursor.getColumnIndex("typeLocationId")));
            exhibitionExecute.setType(cursor.getString(cursor.getColumnIndex("type")));
            if (cursor.getInt(cursor.getColumnIndex("captured")) == 1) {
                exhibitionExecute.setCaptured(true);
            } else {
                exhibitionExecute.setCaptured(false);
            }
            try {
                exhibitionExecute.setCreationDate(Tools.ParserFormatter_DateToSqLite(cursor.getString(cursor.getColumnIndex("creationDate"))));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            exhibitionExecute.setExhibitionId(cursor.getInt(cursor.getColumnIndex("exhibitionID")));
            // Unlike the captured boolean set above, enabled receives the raw stored integer, so
            // any value passes through unchanged.
            exhibitionExecute.setEnabled(cursor.getInt(cursor.getColumnIndex("captured")));
            exhibitionExecute.setDescription(cursor.getString(cursor.getColumnIndex("description")));


            exhibitionExecuteList.add(exhibitionExecute);
            cursor.moveToNext();
        }
        cursor.close();
        return exhibitionExecuteList;
    }
    

    /**
     * Deletes by id and returns the number of rows removed, 0 when the id is absent. Like the
     * other delete, it uses the shared mContext rather than its context argument.
     */
    public int delete(Context context,int id) {
        return SQLiteHelper.getDatabase(mContext).delete("ExhibitionExecute", "id =? ", new String[]{String.valueOf(id)});
    }


    /**
     * Returns the rows matching one visit, one store and an exact type string, in id order. Type
     * is bound as a selection argument, and Android's argument binding rejects null with
     * IllegalArgumentException, so Type must be non-null.
     */
    public List<ExhibitionExecute> GetByType(Context context, int visitID, String Type, int storeID ) {

        List<ExhibitionExecute> exhibitionExecuteList = new ArrayList<>();

        String[] colnames = new String[13];
        colnames[0] = "id";
        colnames[1] = "visitId";
        colnames[2] = "journeyId";
        colnames[3] = "storeId";
        colnames[4] = "userId";
        colnames[5] = "spaceTypeId";
        colnames[6] = "placementStatusId";
        colnames[7] = "typeLocationId";
        colnames[8] = "type";
        colnames[9] = "captured";
        colnames[10] = "creationDate";
        colnames[11] = "exhibitionID";
        colnames[12] = "description";




        SQLiteDatabase db = SQLiteHelper.getDatabase(context);


        String where = "visitId =? AND storeId =? AND type =?";
        // The values follow the placeholder order (visit, store, type), which differs from the
        // parameter order of the method.
        String[] values = {String.valueOf(visitID),String.valueOf(storeID),Type};

        Cursor cursor = db.query("ExhibitionExecute", colnames, where, values, null, null, "id");


        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            ExhibitionExecute exhibitionExecute = new ExhibitionExecute();

            exhibitionExecute.setId(cursor.getInt(cursor.getColumnIndex("id")));
            exhibitionExecute.setVisitId(cursor.getInt(cursor.getColumnIndex("visitId")));
            exhibitionExecute.setJourneyId(cursor.getInt(cursor.getColumnIndex("journeyId")));
            exhibitionExecute.setStoreId(cursor.getInt(cursor.getColumnIndex("storeId")));
            exhibitionExecute.setUserId(cursor.getInt(cursor.getColumnIndex("userId")));
            exhibitionExecute.setSpaceTypeId(cursor.getInt(cursor.getColumnIndex("spaceTypeId")));
            exhibitionExecute.setPlacementStatusId(cursor.getInt(cursor.getColumnIndex("placementStatusId")));
            exhibitionExecute.setLocationTypeId(cursor.getInt(cursor.getColumnIndex("typeLocationId")));
            exhibitionExecute.setType(cursor.getString(cursor.getColumnIndex("type")));
            if (cursor.getInt(cursor.getColumnIndex("captured")) == 1) {
                exhibitionExecute.setCaptured(true);
            } else {
                exhibitionExecute.setCaptured(false);
            }
            try {
                exhibitionExecute.setCreationDate(Tools.ParserFormatter_DateToSqLite(cursor.getString(cursor.getColumnIndex("creationDate"))));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            exhibitionExecute.setExhibitionId(cursor.getInt(cursor.getColumnIndex("exhibitionID")));
            exhibitionExecute.setDescription(cursor.getString(cursor.getColumnIndex("description")));


            exhibitionExecuteList.add(exhibitionExecute);
            cursor.moveToNext();
        }
        cursor.close();
        return exhibitionExecuteList;

    }



    /**
     * Returns one entity for an exhibition within a visit. With matching ids 4 and 9 the row with
     * id 9 is returned, and a blank entity when none match.
     */
    public ExhibitionExecute GetByExhibitionId(Context context, int exhibitionID, int visitID) {

        ExhibitionExecute exhibitionExecuteList = new ExhibitionExecute();

        String[] colnames = new String[13];
        colnames[0] = "id";
        colnames[1] = "visitId";
        colnames[2] = "journeyId";
        colnames[3] = "storeId";
        colnames[4] = "userId";
        colnames[5] = "spaceTypeId";
        colnames[6] = "placementStatusId";
        colnames[7] = "typeLocationId";
        colnames[8] = "type";
        colnames[9] = "captured";
        colnames[10] = "creationDate";
        colnames[11] = "exhibitionID";
        colnames[12] = "description";


        // The shared mContext opens the database; the context argument is not used.
        SQLiteDatabase db = SQLiteHelper.getDatabase(mContext);


        String where = "exhibitionID =? AND visitId =? ";
        String[] values = {String.valueOf(exhibitionID), String.valueOf(visitID)};

        // Ascending id order decides which match survives the loop: the last one, with the highest
        // id.
        Cursor cursor = db.query("ExhibitionExecute", colnames, where, values, null, null, "id");


        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            exhibitionExecuteList = new ExhibitionExecute();

            exhibitionExecuteList.setId(cursor.getInt(cursor.getColumnIndex("id")));
            exhibitionExecuteList.setVisitId(cursor.getInt(cursor.getColumnIndex("visitId")));
            exhibitionExecuteList.setJourneyId(cursor.getInt(cursor.getColumnIndex("journeyId")));
            exhibitionExecuteList.setStoreId(cursor.getInt(cursor.getColumnIndex("storeId")));
            exhibitionExecuteList.setUserId(cursor.getInt(cursor.getColumnIndex("userId")));
            exhibitionExecuteList.setSpaceTypeId(cursor.getInt(cursor.getColumnIndex("spaceTypeId")));
            exhibitionExecuteList.setPlacementStatusId(cursor.getInt(cursor.getColumnIndex("placementStatusId")));
            exhibitionExecuteList.setLocationTypeId(cursor.getInt(cursor.getColumnIndex("typeLocationId")));
            exhibitionExecuteList.setType(cursor.getString(cursor.getColumnIndex("type")));
            if (cursor.getInt(cursor.getColumnIndex("captured")) == 1) {
                exhibitionExecuteList.setCaptured(true);
            } else {
                exhibitionExecuteList.setCaptured(false);
            }
            try {
                exhibitionExecuteList.setCreationDate(Tools.ParserFormatter_DateToSqLite(cursor.getString(cursor.getColumnIndex("creationDate"))));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            exhibitionExecuteList.setExhibitionId(cursor.getInt(cursor.getColumnIndex("exhibitionID")));
            // enabled gets the raw captured integer, as in GetAllByJourneyID.
            exhibitionExecuteList.setEnabled(cursor.getInt(cursor.getColumnIndex("captured")));
            exhibitionExecuteList.setDescription(cursor.getString(cursor.getColumnIndex("description")));

            cursor.moveToNext();
        }
        cursor.close();
        // Returns the blank entity from the top when no row matched.
        return exhibitionExecuteList;

    }



    /**
     * Returns the last row read for the given visit, type, placement status and space type,
     * or a blank entity when nothing matches. The order is unspecified because no orderBy is
     * given.
     */
    public ExhibitionExecute GetByValidate(Context context, int visitId, String type, int placementStatusId, int spaceTypeId) {

        ExhibitionExecute exhibitionExecuteList = new ExhibitionExecute();

        String[] colnames = new String[13];
        colnames[0] = "id";
        colnames[1] = "visitId";
        colnames[2] = "journeyId";
        colnames[3] = "storeId";
        colnames[4] = "userId";
        colnames[5] = "spaceTypeId";
        colnames[6] = "placementStatusId";
        colnames[7] = "typeLocationId";
        colnames[8] = "type";
        colnames[9] = "captured";
        colnames[10] = "creationDate";
        colnames[11] = "exhibitionID";
        colnames[12] = "description";


        // The shared mContext opens the database, so context is not used and mContext must already
        // be set.
        SQLiteDatabase db = SQLiteHelper.getDatabase(mContext);


        String where = "visitId =? AND type =? AND placementStatusId =? AND spaceTypeId =? ";

        // type is bound as a string like the integers, so a null type is rejected by Android's
        // argument binding.
        String[] values = {String.valueOf(visitId), type, String.valueOf(placementStatusId),String.valueOf(spaceTypeId)};

        Cursor cursor = db.query("ExhibitionExecute", colnames, where, values, null, null, null);


        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            exhibitionExecuteList = new ExhibitionExecute();

            exhibitionExecuteList.setId(cursor.getInt(cursor.getColumnIndex("id")));
            exhibitionExecuteList.setVisitId(cursor.getInt(cursor.getColumnIndex("visitId")));
            exhibitionExecuteList.setJourneyId(cursor.getInt(cursor.getColumnIndex("journeyId")));
            exhibitionExecuteList.setStoreId(cursor.getInt(cursor.getColumnIndex("storeId")));
            exhibitionExecuteList.setUserId(cursor.getInt(cursor.getColumnIndex("userId")));
            exhibitionExecuteList.setSpaceTypeId(cursor.getInt(cursor.getColumnIndex("spaceTypeId")));
            exhibitionExecuteList.setPlacementStatusId(cursor.getInt(cursor.getColumnIndex("placementStatusId")));
            exhibitionExecuteList.setLocationTypeId(cursor.getInt(cursor.getColumnIndex("typeLocationId")));
            exhibitionExecuteList.setType(cursor.getString(cursor.getColumnIndex("type")));
            if (cursor.getInt(cursor.getColumnIndex("captured")) == 1) {
                exhibitionExecuteList.setCaptured(true);
            } else {
                exhibitionExecuteList.setCaptured(false);
            }
            try {
                exhibitionExecuteList.setCreationDate(Tools.ParserFormatter_DateToSqLite(cursor.getString(cursor.getColumnIndex("creationDate"))));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            exhibitionExecuteList.setExhibitionId(cursor.getInt(cursor.getColumnIndex("exhibitionID")));
            // enabled gets the raw captured integer here as well, alongside the captured boolean.
            exhibitionExecuteList.setEnabled(cursor.getInt(cursor.getColumnIndex("captured")));
            exhibitionExecuteList.setDescription(cursor.getString(cursor.getColumnIndex("description")));

            cursor.moveToNext();
        }
        cursor.close();
        return exhibitionExecuteList;

    }

    /**
     * Returns one entity for an exhibition and visit filtered by statusID. When nothing matches it
     * returns a blank entity, never null.
     */
    public ExhibitionExecute GetByExhibitionIdStatus(Context context, int exhibitionID, int visitID, int statusID) {

        ExhibitionExecute exhibitionExecuteList = new ExhibitionExecute();

        String[] colnames = new String[13];
        colnames[0] = "id";
        colnames[1] = "visitId";
        colnames[2] = "journeyId";
        colnames[3] = "storeId";
        colnames[4] = "userId";
        colnames[5] = "spaceTypeId";
        colnames[6] = "placementStatusId";
        colnames[7] = "typeLocationId";
        colnames[8] = "type";
        colnames[9] = "captured";
        colnames[10] = "creationDate";
        colnames[11] = "exhibitionID";
        colnames[12] = "description";


        // Uses the shared mContext; the context argument plays no part.
        SQLiteDatabase db = SQLiteHelper.getDatabase(mContext);


        // statusID is matched against the spaceTypeId column
        String where = "exhibitionID =? AND spaceTypeId =? AND visitId =? ";

        // The values must follow the placeholder order (exhibition, then statusID, then visit),
        // which is not the order of the method's parameters.
        String[] values = {String.valueOf(exhibitionID), String.valueOf(statusID), String.valueOf(visitID)};

        // No orderBy is passed, so with several matches the row kept is whichever SQLite yields
        // last.
        Cursor cursor = db.query("ExhibitionExecute", colnames, where, values, null, null, null);


        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            // The entity is replaced for each row, so only the final row's values survive.
            exhibitionExecuteList = new ExhibitionExecute();

            exhibitionExecuteList.setId(cursor.getInt(cursor.getColumnIndex("id")));
            exhibitionExecuteList.setVisitId(cursor.getInt(cursor.getColumnIndex("visitId")));
            exhibitionExecuteList.setJourneyId(cursor.getInt(cursor.getColumnIndex("journeyId")));
            exhibitionExecuteList.setStoreId(cursor.getInt(cursor.getColumnIndex("storeId")));
            exhibitionExecuteList.setUserId(cursor.getInt(cursor.getColumnIndex("userId")));
            exhibitionExecuteList.setSpaceTypeId(cursor.getInt(cursor.getColumnIndex("spaceTypeId")));
            exhibitionExecuteList.setPlacementStatusId(cursor.getInt(cursor.getColumnIndex("placementStatusId")));
            exhibitionExecuteList.setLocationTypeId(cursor.getInt(cursor.getColumnIndex("typeLocationId")));
            exhibitionExecuteList.setType(cursor.getString(cursor.getColumnIndex("type")));
            if (cursor.getInt(cursor.getColumnIndex("captured")) == 1) {
                exhibitionExecuteList.setCaptured(true);
            } else {
                exhibitionExecuteList.setCaptured(false);
            }
            try {
                exhibitionExecuteList.setCreationDate(Tools.ParserFormatter_DateToSqLite(cursor.getString(cursor.getColumnIndex("creationDate"))));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            exhibitionExecuteList.setExhibitionId(cursor.getInt(cursor.getColumnIndex("exhibitionID")));
            exhibitionExecuteList.setEnabled(cursor.getInt(cursor.getColumnIndex("captured")));
            exhibitionExecuteList.setDescription(cursor.getString(cursor.getColumnIndex("description")));

            cursor.moveToNext();
        }
        cursor.close();
        return exhibitionExecuteList;

    }


}
