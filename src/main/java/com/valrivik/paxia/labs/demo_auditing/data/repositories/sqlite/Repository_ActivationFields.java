/*
 * Persists field definitions of activation types in the ActivationFields table and reads them back
 * as ActivationFields objects. insert and insertAll work as an upsert: each asks
 * Facade_ActivationFields.GetByID for the object's id, calls update on a non-null result and
 * inserts a new row otherwise. Readers return all fields ordered by id, the enabled fields of one
 * type ordered by fieldorder, or a single field by id. A single instance comes from getInstance,
 * and the static mContext it sets is overwritten by insert, insertAll and update before they touch
 * the database.
 */
package com.valrivik.paxia.labs.demo_auditing.data.repositories.sqlite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.ActivationFields;
import com.valrivik.paxia.labs.demo_auditing.data.repositories.SQLiteHelper;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_ActivationFields;

import java.util.ArrayList;
import java.util.List;

public class Repository_ActivationFields {
    private static Repository_ActivationFields mSelfInstance = null;
    private static Context mContext;

    /**
     * Only the first call stores its context; later calls return the same instance and ignore the
     * argument.
     */
    public static Repository_ActivationFields getInstance(Context context) {
        if (mSelfInstance == null) {
            mSelfInstance = new Repository_ActivationFields();
            mContext = context;
        }
        return mSelfInstance;
    }

    /**
     * The result depends on the branch: for an id the lookup finds it is the number of rows update
     * changed, for a new id it is the row id from the insert, or -1 if SQLite rejects the row; a
     * caught exception leaves 0.
     */
    public int insert(Context context, ActivationFields activation) {
        mContext = context;

        int idIncreased = 0;
        try {

            ActivationFields act = Facade_ActivationFields.GetByID(mContext, activation.getId());
            // A non-null result sends the object to update, which overwrites the row with this id
            // instead of adding a second one.
            if (act != null) {//update
                idIncreased = (int) update(mContext, activation);

            } else {//create
                ContentValues values = new ContentValues();
                // The id comes from the object rather than from SQLite, so it is the same id the
                // lookup above and update match on.
                values.put("id", activation.getId());

                values.put("activationTypeId", activation.getActivationTypeId());
                values.put("title", activation.getTitle());
                values.put("description", activation.getDescription());
                values.put("unitMeasurement", activation.getUnitMeasurement());
                // fieldorder is the sort key of getAllActivationFieldsByActivationTypeId, and
                // enabled has to be 1 for that query to return the field.
                values.put("fieldorder", activation.getFieldorder());
                values.put("fieldTypeId", activation.getFieldTypeId());
                values.put("fieldTypeName", activation.getFieldTypeName());
                values.put("enabled", activation.getEnabled());

                idIncreased = (int) SQLiteHelper.getDatabase(mContext).insert("ActivationFields", null, values);

            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return idIncreased;
    }

    /**
     * Applies the same upsert to each element and returns only the last element's result, 0 for an
     * empty list; an exception on one element is printed and the rest still run.
     */
    public int insertAll(Context context, List<ActivationFields> activationFieldslist) {
        mContext = context;

        int idIncreased = 0;
        for (ActivationFields activation : activationFieldslist) {
            try {

                ActivationFields act = Facade_ActivationFields.GetByID(mContext, activation.getId());
                if (act != null) {//update
                    idIncreased = (int) update(mContext, activation);

                } else {//create
                    // Same column list as insert; a column added here has to be added there, in
                    // update and in the readers' cols as well.
                    ContentValues values = new ContentValues();
                    values.put("id", activation.getId());

                    values.put("activationTypeId", activation.getActivationTypeId());
                    values.put("title", activation.getTitle());
                    values.put("description", activation.getDescription());
                    values.put("unitMeasurement", activation.getUnitMeasurement());
                    values.put("fieldorder", activation.getFieldorder());
                    values.put("fieldTypeId", activation.getFieldTypeId());
                    values.put("fieldTypeName", activation.getFieldTypeName());
                    values.put("enabled", activation.getEnabled());

                    idIncreased = (int) SQLiteHelper.getDatabase(mContext).insert("ActivationFields", null, values);

                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return idIncreased;
    }


    public long update(Context context, ActivationFields activation) {
        mContext = context;
        long increasedrows = 0;
        ContentValues editVals = new ContentValues();

        // String.valueOf yields text even for a null object, so every column is written, id
        // included; since the where clause matches on that id, it keeps its value.
        if (String.valueOf(activation.getId()) != null)
            editVals.put("id", activation.getId());
        if (String.valueOf(activation.getActivationTypeId()) != null)
            editVals.put("activationTypeId", activation.getActivationTypeId());
        if (String.valueOf(activation.getTitle()) != null)
            editVals.put("title", activation.getTitle());
        if (String.valueOf(activation.getDescription()) != null)
            editVals.put("description", activation.getDescription());
        if (String.valueOf(activation.getUnitMeasurement()) != null)
            editVals.put("unitMeasurement", activation.getUnitMeasurement());
        if (String.valueOf(activation.getFieldorder()) != null)
            editVals.put("fieldorder", activation.getFieldorder());

        if (String.valueOf(activation.getFieldTypeId()) != null)
            editVals.put("fieldTypeId", activation.getFieldTypeId());
        if (String.valueOf(activation.getFieldTypeName()) != null)
            editVals.put("fieldTypeName", activation.getFieldTypeName());
        if (String.valueOf(activation.getEnabled()) != null)
            editVals.put("enabled", activation.getEnabled());

        // Returns the number of rows whose id matched, 0 when the id is not stored; no row is
        // created in that case.
        increasedrows = SQLiteHelper.getDatabase(mContext).update("ActivationFields", editVals, "id =? ", new String[]{String.valueOf(activation.getId())});
        return increasedrows;

    }

    /**
     * Removes the row whose id equals the object's id and returns the count removed.
     */
    public int delete(Context context, ActivationFields activation) {
        return SQLiteHelper.getDatabase(context).delete("ActivationFields", "id =? ", new String[]{String.valueOf(activation.getId())});

    }

    /**
     * The argument is matched against activationTypeId, so this deletes every field of that
     * activation type.
     */
    public int deleteByActivationTypeID(Context context, int activationTypeId) {
        return SQLiteHelper.getDatabase(context).delete("ActivationFields", "activationTypeId =? ", new String[]{String.valueOf(activationTypeId)});
    }

    public List<ActivationFields> getAllActivationFields(Context context) {
        List<ActivationFields> activations = new ArrayList<ActivationFields>();
        String[] cols = new String[]{"id", "activationTypeId", "title", "description", "unitMeasurement", "fieldorder", "fieldTypeId", "fieldTypeName", "enabled"};

        // Every field of every type, enabled or not, ordered by id; an empty table gives an empty
        // list because moveToFirst fails and isAfterLast is true.
        Cursor mCursor = SQLiteHelper.getDatabase(context).query("ActivationFields", cols,
                null, null, null, null,
                "id");
        mCursor.moveToFirst();
        while (mCursor.isAfterLast() == false) {
            ActivationFields activation = new ActivationFields();

            activation.setId(mCursor.getInt(mCursor.getColumnIndex("id")));

            activation.setActivationTypeId(mCursor.getInt(mCursor.getColumnIndex("activationTypeId")));
            activation.setTitle(mCursor.getString(mCursor.getColumnIndex("title")));
            activation.setDescription(mCursor.getString(mCursor.getColumnIndex("description")));
            activation.setUnitMeasurement(mCursor.getString(mCursor.getColumnIndex("unitMeasurement")));
            activation.setFieldorder(mCursor.getInt(mCursor.getColumnIndex("fieldorder")));
            activation.setFieldTypeId(mCursor.getInt(mCursor.getColumnIndex("fieldTypeId")));
            activation.setFieldTypeName(mCursor.getString(mCursor.getColumnIndex("fieldTypeName")));
            activation.setEnabled(mCursor.getInt(mCursor.getColumnIndex("enabled")));
            activations.add(activation);

            mCursor.moveToNext();
        }
        mCursor.close();
        return activations;
    }

    public List<ActivationFields> getAllActivationFieldsByActivationTypeId(Context context, int activationTypeId) {
        List<ActivationFields> activations = new ArrayList<ActivationFields>();
        String[] cols = new String[]{"id", "activationTypeId", "title", "description", "unitMeasurement", "fieldorder", "fieldTypeId", "fieldTypeName", "enabled"};
        // The second argument keeps only rows whose enabled column equals 1, so disabled fields
        // are left out.
        String[] args = {String.valueOf(activationTypeId), "1"};
        // Sorted by fieldorder ascending, so fields with fieldorder 3, 1 and 2 come back as 1, 2,
        // 3.
        Cursor mCursor = SQLiteHelper.getDatabase(context).query("ActivationFields", cols,
                "activationTypeId =? And enabled =? ", args, null, null,
                "fieldorder ASC");
        mCursor.moveToFirst();
        while (mCursor.isAfterLast() == false) {
            ActivationFields activation = new ActivationFields();

            activation.setId(mCursor.getInt(mCursor.getColumnIndex("id")));

            activation.setActivationTypeId(mCursor.getInt(mCursor.getColumnIndex("activationTypeId")));
            activation.setTitle(mCursor.getString(mCursor.getColumnIndex("title")));
            activation.setDescription(mCursor.getString(mCursor.getColumnIndex("description")));
            activation.setUnitMeasurement(mCursor.getString(mCursor.getColumnIndex("unitMeasurement")));
            activation.setFieldorder(mCursor.getInt(mCursor.getColumnIndex("fieldorder")));
            activation.setFieldTypeId(mCursor.getInt(mCursor.getColumnIndex("fieldTypeId")));
            activation.setFieldTypeName(mCursor.getString(mCursor.getColumnIndex("fieldTypeName")));
            activation.setEnabled(mCursor.getInt(mCursor.getColumnIndex("enabled")));
            activations.add(activation);

            mCursor.moveToNext();
        }
        mCursor.close();
        return activations;
    }

    /**
     * Returns null when no row has this id, and the last row read if several share it.
     */
    public ActivationFields GetByID(Context context, int id) {

        String[] cols = new String[]{"id", "activationTypeId", "title", "description", "unitMeasurement", "fieldorder", "fieldTypeId", "fieldTypeName", "enabled"};
        Cursor mCursor =  SQLiteHelper.getDatabase(context).query("ActivationFields", cols,
                "id =?", new String[]{String.valueOf(id)}, null, null,
                null);
        mCursor.moveToFirst();

        // Stays null unless the loop reads at least one row, which is how a missing id is
        // reported.
        ActivationFields activation = null;
        while (mCursor.isAfterLast() == false) {
            activation = new ActivationFields();

            activation.setId(mCursor.getInt(mCursor.getColumnIndex("id")));

            activation.setActivationTypeId(mCursor.getInt(mCursor.getColumnIndex("activationTypeId")));
            activation.setTitle(mCursor.getString(mCursor.getColumnIndex("title")));
            activation.setDescription(mCursor.getString(mCursor.getColumnIndex("description")));
            activation.setUnitMeasurement(mCursor.getString(mCursor.getColumnIndex("unitMeasurement")));
            activation.setFieldorder(mCursor.getInt(mCursor.getColumnIndex("fieldorder")));
            activation.setFieldTypeId(mCursor.getInt(mCursor.getColumnIndex("fieldTypeId")));
            activation.setFieldTypeName(mCursor.getString(mCursor.getColumnIndex("fieldTypeName")));
            activation.setEnabled(mCursor.getInt(mCursor.getColumnIndex("enabled")));

            mCursor.moveToNext();
        }
        mCursor.close();
        return activation;
    }

}
