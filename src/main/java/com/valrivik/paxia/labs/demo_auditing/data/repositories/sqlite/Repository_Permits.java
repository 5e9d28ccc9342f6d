package com.valrivik.paxia.labs.demo_auditing.data.repositories.sqlite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.Permits;
import com.valrivik.paxia.labs.demo_auditing.data.repositories.SQLiteHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Repository for the Permits table, which holds one row per module and user and a Free flag.
 */
public class Repository_Permits {

    private static Repository_Permits mSelfInstance;
    private static Context mContext;

    /**
     * Singleton Implementation
     *
     * @return
     */
    public static Repository_Permits getInstance(Context context) {
        if (mSelfInstance == null) {
            mSelfInstance = new Repository_Permits();
            mContext = context;
        }
        return mSelfInstance;
    }



    /**
     * Inserta el permiso recibido en el repositorio
     *
     * @param context
     * @param obj
     * @return regstros insertados
     */
    public int insert(Context context, Permits obj) {
        mContext = context;

        ContentValues values = new ContentValues();

        values.put("modul", obj.getModule());

        values.put("UsuarioID", obj.getUserID());

        // The boolean is stored through ContentValues and read back in getAllByUser and
        // getbyModuleAndUser by comparing its text with "1".
        values.put("Free", obj.isFree());

        int result = (int) SQLiteHelper.getDatabase(mContext).insert("Permits", null, values);
        return result;
    }

    /**
     * Inserta todos los permisos contenidos en la lista recibida para el usuario indicado
     *
     * @param context
     * @param objList
     * @return (int) Cantidad de elementos insertados
     */
    public int insertAll(Context context, List<Permits> objList, int userid) {
        mContext = context;
        int result = 0;
        for (Permits obj : objList) {
            ContentValues values = new ContentValues();
            values.put("modul", obj.getModule());

            // The userid parameter is used for every row and the user id held in each object is
            // ignored.
            values.put("UsuarioID", userid);

            values.put("Free", obj.isFree());
            // No duplicate check is made here, so callers that reload permissions clear them first
            // with DeleteAll; result keeps only the last rowid.
            result = (int) SQLiteHelper.getDatabase(mContext).insert("Permits", null, values);
        }
        return result;
    }

    /**
     * Elimina los permisos del usuario indicado
     *
     * @param context
     * @return total de filas afectadas
     */
    public int DeleteAll(Context context, int userID) throws Exception {
        mContext = context;

        return SQLiteHelper.getDatabase(mContext).delete("Permits", "UsuarioID= ?", new String[]{String.valueOf(userID)});

    }

    /**
     * No actualiza nada; siempre regresa 0
     *
     * @param context
     * @param
     * @return (long)
     */
    public long update(Context context, Permits obj) {
        ContentValues values = new ContentValues();
        values.put("modul", obj.getModule());

        return 0;
    }

    /**
     * No elimina nada; siempre regresa 0
     *
     * @param context
     * @param
     * @return (int)
     */
    public int delete(Context context, Permits obj) {

        return 0;
    }


    /**
     * Regresa un permiso vacío, sin consultar el repositorio
     *
     * @param context
     * @param idmodule,usuarioID
     * @return Permit
     */
    public Permits getPermitByUserAndModul(Context context, String idmodule, String usuarioID) {
        Permits obj = new Permits();
        return obj;
    }


    /**
     * obtiene todos los permisos del usuario
     *
     * @param context
     * @param usuarioID
     * @return List<Permits>
     */
    public List<Permits> getAllByUser(Context context, int usuarioID) {
        List<Permits> objList = new ArrayList();
        Permits obj;
        String[] columns = new String[]{"modul", "Free"};
        String[] args = new String[]{String.valueOf(usuarioID)};
        Cursor cursor = SQLiteHelper.getDatabase(context).query("Permits", columns, "UsuarioID=?", args, null, null, null);
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            obj = new Permits();
            obj.setModule(cursor.getString(cursor.getColumnIndex("modul")));
            // matches("1") needs the whole text to be exactly "1"; any other value counts as not
            // free, and a NULL value would throw.
            if (cursor.getString(cursor.getColumnIndex("Free")).matches("1")) {
                obj.setFree(true);
            } else
                obj.setFree(false);
            objList.add(obj);
            cursor.moveToNext();
        }
        cursor.close();
        return objList;
    }

    public Permits getbyModuleAndUser(Context context, int usuario, String module) {
        // If no row matches, a new empty Permits object is returned rather than null.
        Permits obj = new Permits();
        // Passing null columns selects every column, which provides the UsuarioID read below.
        String[] columns = null;
        String[] args = new String[]{String.valueOf(usuario), module};
        Cursor cursor = SQLiteHelper.getDatabase(context).query("Permits", columns, "UsuarioID=? and modul=?", args, null, null, null);
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            obj.setUserID(Integer.parseInt(cursor.getString(cursor.getColumnIndex("UsuarioID"))));
            obj.setModule(cursor.getString(cursor.getColumnIndex("modul")));

            if (cursor.getString(cursor.getColumnIndex("Free")).matches("1")) {
                obj.setFree(true);
            } else
                obj.setFree(false);
            cursor.moveToNext();
        }
        cursor.close();
        return obj;
    }
}
