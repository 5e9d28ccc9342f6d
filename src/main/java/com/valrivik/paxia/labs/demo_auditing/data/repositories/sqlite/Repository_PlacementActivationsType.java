package com.valrivik.paxia.labs.demo_auditing.data.repositories.sqlite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.PlacementActivationsType;
import com.valrivik.paxia.labs.demo_auditing.data.repositories.SQLiteHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Repository for the PlacementActivationsType table, which links placement status ids, stored in
 * the id column, to activation type ids.
 */
public class Repository_PlacementActivationsType {

    private static Repository_PlacementActivationsType mSelfInstance;
    private static Context mContext;

    /**
     * Singleton Implementation
     *
     * @param context
     * @return
     */
    public static Repository_PlacementActivationsType getInstance(Context context) {
        if (mSelfInstance == null) {
            mSelfInstance = new Repository_PlacementActivationsType();
            mContext = context;
        }
        return mSelfInstance;
    }

    /**
     * Inserta el objeto recibido en el repositorio
     *
     * @param context
     * @param placeActType
     * @return regstros insertados
     */
    public int insert(Context context, PlacementActivationsType placeActType) {
        int result;

        mContext = context;
        try {
            ContentValues values = new ContentValues();

            // The id column holds the placement status id, so one status can appear once for each
            // activation type.
            values.put("id", placeActType.getPlacementStatusId());

            values.put("activationTypeId", placeActType.getActivationsTypeId());

            result = (int) SQLiteHelper.getDatabase(mContext).insert("PlacementActivationsType", null, values);
        } catch (Exception e) {
            result = 0;
            e.printStackTrace();
        }

        return result;

    }

    /**
     * Inserta todos los elementos contenidos en la lista recibida
     *
     * @param context
     * @param placeActTypeList
     * @return (int) Cantidad de elementos insertados
     */
    public int insertAll(Context context, List<PlacementActivationsType> placeActTypeList) {
        mContext = context;
        int result = 0;
        // Unlike insert, this loop has no try block, so an exception stops the remaining items and
        // reaches the caller.
        for (PlacementActivationsType placementActivationType : placeActTypeList) {
            ContentValues values = new ContentValues();

            values.put("id", placementActivationType.getPlacementStatusId());

            values.put("activationTypeId", placementActivationType.getActivationsTypeId());

            result = (int) SQLiteHelper.getDatabase(mContext).insert("PlacementActivationsType", null, values);
        }
        return result;
    }


    /**
     * Elimina todos los registros de la tabla
     *
     * @param context
     * @return (int)
     */
    public int delete(Context context) {

        return SQLiteHelper.getDatabase(context).delete("PlacementActivationsType", null, null);

    }

    /**
     * hace un select por el activationTypeId y regresar el id del estatus de colocacion
     *
     * @param context
     * @param activationTypeID
     * @return List<PlacementActivationsType>
     */
    public List<PlacementActivationsType> getByActivationID(Context context, int activationTypeID) throws Exception {
        List<PlacementActivationsType> objList = new ArrayList<PlacementActivationsType>();
        String[] columns = new String[]{"id", "activationTypeId"};
        // The distinct flag stops identical (id, activationTypeId) pairs from appearing more than
        // once; all rows share the filtered activationTypeId, so ordering by it does not change
        // their order.
        Cursor cursor = SQLiteHelper.getDatabase(mContext).query(true, "PlacementActivationsType", columns, "activationTypeId= ?", new String[]{String.valueOf(activationTypeID)}, null, null, "activationTypeId", null);
        objList = GetList(cursor);

        return objList;
    }

    /**
     * Convierte las filas del cursor en una lista y cierra el cursor
     *
     * @return List<PlacementActivationsType>
     */
    private List<PlacementActivationsType> GetList(Cursor cursor) throws Exception {
        List<PlacementActivationsType> ecList = new ArrayList();
        PlacementActivationsType obj;
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            obj = new PlacementActivationsType();
            obj.setPlacementStatusId(cursor.getInt(cursor.getColumnIndex("id")));
            obj.setActivationsTypeId(cursor.getInt(cursor.getColumnIndex("activationTypeId")));
            ecList.add(obj);
            cursor.moveToNext();
        }
        cursor.close();
        return ecList;
    }

    /**
     * Elimina todos los registros de la tabla
     *
     * @param context
     * @return total de filas afectadas
     */
    public int deleteAll(Context context) {
        // Same effect as delete(Context), but it uses the static context rather than the one
        // passed in.
        return SQLiteHelper.getDatabase(mContext).delete("PlacementActivationsType", null, null);
    }
}
