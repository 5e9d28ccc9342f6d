/*
 * Maps rows of the ActivationConfig table to and from ActivationConfig models through the shared
 * handle from SQLiteHelper. Writes store dates as text via Tools.ParserFormatter_DateToString, and
 * reads parse them back with ParserFormatter_DateToSqLite. insertAll upserts: for each model it
 * asks Facade_ActivationConfig.GetByID whether the activationId is stored and then calls update or
 * inserts a row. Queries hand their cursor to one of two private mappers, which walk it and close
 * it. A static Context is set by getInstance, insertAll and update, and read by GetByID and
 * deleteAll, so one of the setters must run first.
 */
package com.valrivik.paxia.labs.demo_auditing.data.repositories.sqlite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.valrivik.paxia.labs.demo_auditing.Resources.Tools;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.ActivationConfig;
import com.valrivik.paxia.labs.demo_auditing.data.repositories.SQLiteHelper;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_ActivationConfig;

import java.util.ArrayList;
import java.util.List;

public class Repository_ActivationConfig {

    /***********************************************************************************************
     * Atributos
     **********************************************************************************************/
    private static Repository_ActivationConfig mSelfInstance;
    /**
     * Shared by all callers and overwritten by insertAll and update. GetByID and deleteAll read
     * this stored value instead of their own argument.
     */
    private static Context mContext;
    /***********************************************************************************************
     * Métodos
     **********************************************************************************************/
    public static Repository_ActivationConfig getInstance(Context context) {
        // Only the first call creates the instance and stores its Context; later calls return the
        // same object and leave mContext unchanged.
        if (mSelfInstance == null) {
            mSelfInstance = new Repository_ActivationConfig();
            mContext = context;
        }
        return mSelfInstance;
    }


    /**
     * Returns the new row id from db.insert, which is -1 when SQLite rejects the row. It returns 0
     * when an exception is thrown and printed. The model's description is stored in the
     * "description" column.
     */
    public int insert(Context context, ActivationConfig model) {
        int id = 0;
        try {
            SQLiteDatabase db = SQLiteHelper.getDatabase(context);
            ContentValues values = new ContentValues();
            values.put("activationId", model.getActivationId());
            values.put("activationTypeId", model.getActivationTypeId());
            values.put("activationTypeTitle", model.getActivationTypeTitle());
            values.put("activationQuantity", model.getActivationQuantity());
            values.put("description", model.getActivationDescription());
            // Dates are written as text and parsed back by ParserFormatter_DateToSqLite in the
            // mappers, so the two Tools formats must stay matched.
            values.put("startDate", Tools.ParserFormatter_DateToString(model.getStartDate()));
            values.put("endDate", Tools.ParserFormatter_DateToString(model.getEndDate()));
            values.put("enabled", model.getEnabled());
            values.put("brandId", model.getBrandId());
            values.put("image", model.getImage());
            values.put("required", model.getRequired());
            values.put("SingleCapture", model.getSingleCapture());
            id = (int) db.insert("ActivationConfig", null, values);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return id;
    }
    /**
     * Each model is handled on its own; an exception for one model is printed and the loop moves
     * on to the next. The result reflects only the last model that succeeded: a row id when it was
     * inserted, or the update's affected-row count when it already existed. For example, [new,
     * existing] returns 1 when the update matched one row, and an empty list returns 0.
     */
    public int insertAll(Context context, List<ActivationConfig> models) {
        mContext = context;
        int id = 0;
        for (ActivationConfig model : models) {
            try {
                SQLiteDatabase db = SQLiteHelper.getDatabase(mContext);
                // A non-null result from the facade is taken to mean a row with this activationId
                // is already stored, which sends the model to update instead of insert.
                if (Facade_ActivationConfig.GetByID(mContext, model.getActivationId()) != null)
                {
                    id = (int) update(mContext, model);
                } else {
                    ContentValues values = new ContentValues();
                    values.put("activationId", model.getActivationId());
                    values.put("activationTypeId", model.getActivationTypeId());
                    values.put("activationTypeTitle", model.getActivationTypeTitle());
                    values.put("activationQuantity", model.getActivationQuantity());
                    values.put("description", model.getActivationDescription());
                    values.put("startDate", Tools.ParserFormatter_DateToString(model.getStartDate()));
                    values.put("endDate", Tools.ParserFormatter_DateToString(model.getEndDate()));
                    values.put("enabled", model.getEnabled());
                    values.put("brandId", model.getBrandId());
                    values.put("image", model.getImage());
                    values.put("required", model.getRequired());
                    values.put("SingleCapture", model.getSingleCapture());
                    id = (int) db.insert("ActivationConfig", null, values);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return (id == 0) ? 0 : id;
    }

    /**
     * Rewrites the stored row whose activationId matches the model's and returns the number of
     * rows changed, 0 if none matched. Exceptions propagate, and insertAll catches them.
     */
    public long update(Context context, ActivationConfig activationConfig) throws Exception {
        mContext = context;
        ContentValues values = new ContentValues();
        if (String.valueOf(activationConfig.getActivationId()) != null) {
            values.put("activationId", activationConfig.getActivationId());
        }
        if (String.valueOf(activationConfig.getActivationTypeId()) != null) {
            values.put("activationTypeId", activationConfig.getActivationTypeId());
        }
        if (String.valueOf(activationConfig.getActivationTypeTitle()) != null) {
            values.put("activationTypeTitle", activationConfig.getActivationTypeTitle());
        }
        if (String.valueOf(activationConfig.getActivationQuantity()) != null) {
            values.put("activationQuantity", activationConfig.getActivationQuantity());
        }
        if (String.valueOf(activationConfig.getActivationDescription()) != null) {
            values.put("description", activationConfig.getActivationDescription());
        }
        if (String.valueOf(activationConfig.getStartDate()) != null) {
            values.put("startDate", Tools.ParserFormatter_DateToString(activationConfig.getStartDate()));
        }
        if (String.valueOf(activationConfig.getEndDate()) != null) {
            values.put("endDate", Tools.ParserFormatter_DateToString(activationConfig.getEndDate()));
        }
        if (String.valueOf(activationConfig.getEnabled()) != null) {
            values.put("enabled", activationConfig.getEnabled());
        }
        if (String.valueOf(activationConfig.getBrandId()) != null) {
            values.put("brandId", activationConfig.getBrandId());
        }
        // image is written on every update, so a model holding no image stores NULL over the
        // existing blob.
        values.put("image", activationConfig.getImage());
        if (String.valueOf(activationConfig.getRequired()) != null) {
            values.put("required", activationConfig.getRequired());
        }
        if (String.valueOf(activationConfig.getSingleCapture()) != null) {
            values.put("SingleCapture", activationConfig.getSingleCapture());
        }
        return SQLiteHelper.getDatabase(mContext).update("ActivationConfig", values, "activationId =? ", new String[]{String.valueOf(activationConfig.getActivationId())});
    }

    /**
     * Deletes by activationId alone and returns the number of rows removed, 0 when none matched.
     */
    public int delete(Context context, ActivationConfig activationConfig) {
        SQLiteDatabase db = SQLiteHelper.getDatabase(context);
        return db.delete("ActivationConfig", "activationId =? ", new String[]{String.valueOf(activationConfig.getActivationId())});
    }

    /**
     * Returns every config ordered by activationId, or an empty list for an empty table. Query
     * errors propagate to the caller.
     */
    public List<ActivationConfig> getAllActivationConfig(Context context) throws Exception {
        List<ActivationConfig> lst = new ArrayList<>();
        SQLiteDatabase db = SQLiteHelper.getDatabase(context);
        String[] campos = new String[]{"activationId", "activationTypeId", "activationTypeTitle",
                "activationQuantity", "description", "startDate", "endDate", "enabled",
                "image", "brandId", "required", "SingleCapture"};
        Cursor c = db.query("ActivationConfig", campos, null, null, null, null, "activationId");
        lst = GetListActivationConfig(c);
        return lst;
    }
    /**
     * The configs linked to the store through ActivationStores.
     */
    public List<ActivationConfig> getAllActivationConfigByStoreId(Context context,int storeId) throws Exception {
        List<ActivationConfig> lst = new ArrayList<>();
        SQLiteDatabase db = SQLiteHelper.getDatabase(context);
        String[] campos = new String[]{"activationId", "activationTypeId", "activationTypeTitle",
                "activationQuantity", "description", "startDate", "endDate", "enabled",
                "image", "brandId", "required", "SingleCapture"};
        String[] argumentos = new String[]{String.valueOf(storeId)};
        // The subquery keeps only configs whose activationId appears in ActivationStores for this
        // store. A store with no links gives an empty list.
        Cursor c = db.query("ActivationConfig", campos, "activationId IN (SELECT activationId FROM ActivationStores WHERE storeId =? ) ", argumentos, null, null, "activationId");
        lst = GetListActivationConfig(c);
        return lst;
    }
    public ActivationConfig getActivationConfigByID(Context context,int activationId) throws Exception {
        ActivationConfig model = new ActivationConfig();
        SQLiteDatabase db = SQLiteHelper.getDatabase(context);
        String[] campos = new String[]{"activationId", "activationTypeId", "activationTypeTitle",
                "activationQuantity", "description", "startDate", "endDate", "enabled",
                "image", "brandId", "required", "SingleCapture"};
        String[] argumentos = new String[]{String.valueOf(activationId)};
        Cursor c = db.query("ActivationConfig", campos, "activationId =? ", argumentos, null, null, "activationId");
        // GetItemActivationConfig returns null when no row matches, so callers get null rather
        // than the empty model created above.
        model = GetItemActivationConfig(c);
        return model;
    }

    /**
     * Walks every row and keeps the last one mapped, so several matching rows yield the last in
     * cursor order. An empty cursor yields null. The cursor is closed before returning.
     */
    private ActivationConfig GetItemActivationConfig(Cursor c) throws Exception{
        c.moveToFirst();
        ActivationConfig model = null;
        while (c.isAfterLast() == false) {
            model = new ActivationConfig();
            model.setActivationId(c.getInt(c.getColumnIndex("activationId")));
            model.setActivationTypeId(c.getInt(c.getColumnIndex("activationTypeId")));
            model.setActivationTypeTitle(c.getString(c.getColumnIndex("activationTypeTitle")));
            model.setActivationQuantity(c.getInt(c.getColumnIndex("activationQuantity")));
            model.setActivationDescription(c.getString(c.getColumnIndex("description")));
            model.setStartDate(Tools.ParserFormatter_DateToSqLite(c.getString(c.getColumnIndex("startDate"))));
            model.setEndDate(Tools.ParserFormatter_DateToSqLite(c.getString(c.getColumnIndex("endDate"))));
            model.setEnabled(c.getInt(c.getColumnIndex("enabled")));
            model.setBrandId(c.getInt(c.getColumnIndex("brandId")));
            model.setImage(c.getBlob(c.getColumnIndex("image")));
            model.setRequired(c.getInt(c.getColumnIndex("required")));
            model.setSingleCapture(c.getInt(c.getColumnIndex("SingleCapture")));
            c.moveToNext();
        }
        c.close();
        return model;
    }

    /**
     * Maps each row in cursor order into a new model and closes the cursor afterwards; an empty
     * cursor gives an empty list.
     */
    private List<ActivationConfig> GetListActivationConfig(Cursor c) throws Exception {
        List<ActivationConfig> lst = new ArrayList<ActivationConfig>();
        ActivationConfig model = null;
        c.moveToFirst();
        while (c.isAfterLast() == false) {
            model = new ActivationConfig();
            model.setActivationId(c.getInt(c.getColumnIndex("activationId")));
            model.setActivationTypeId(c.getInt(c.getColumnIndex("activationTypeId")));
            model.setActivationTypeTitle(c.getString(c.getColumnIndex("activationTypeTitle")));
            model.setActivationQuantity(c.getInt(c.getColumnIndex("activationQuantity")));
            model.setActivationDescription(c.getString(c.getColumnIndex("description")));
            model.setStartDate(Tools.ParserFormatter_DateToSqLite(c.getString(c.getColumnIndex("startDate"))));
            model.setEndDate(Tools.ParserFormatter_DateToSqLite(c.getString(c.getColumnIndex("endDate"))));
            model.setEnabled(c.getInt(c.getColumnIndex("enabled")));
            model.setBrandId(c.getInt(c.getColumnIndex("brandId")));
            model.setImage(c.getBlob(c.getColumnIndex("image")));
            model.setRequired(c.getInt(c.getColumnIndex("required")));
            model.setSingleCapture(c.getInt(c.getColumnIndex("SingleCapture")));
            lst.add(model);
            c.moveToNext();
        }
        c.close();
        return lst;
    }

    /**
     * Same lookup as getActivationConfigByID but unordered, and it opens the database with the
     * stored mContext. That only matters before SQLiteHelper has been opened, since getDatabase
     * ignores its argument after its first call.
     */
    public ActivationConfig GetByID(Context context, int activationId) throws Exception {
        SQLiteDatabase db = SQLiteHelper.getDatabase(mContext);
        String[] campos = new String[]{"activationId", "activationTypeId", "activationTypeTitle",
                "activationQuantity", "description", "startDate", "endDate", "enabled",
                "image", "brandId", "required", "SingleCapture"};
        String[] argumentos = new String[]{String.valueOf(activationId)};
        Cursor c = db.query("ActivationConfig", campos, "activationId=? ", argumentos, null, null, null);
        return GetItemActivationConfig( c);
    }
    /**
     * Removes every row of ActivationConfig, since the where clause is null. It also reaches the
     * database through the stored mContext.
     */
    public int deleteAll(Context context) {
        SQLiteDatabase db = SQLiteHelper.getDatabase(mContext);
        return db.delete("ActivationConfig", null, null);
    }
}
