/*
 * Reads and writes rows of the ActivationsExecute SQLite table, mapping its fourteen columns to
 * and from ActivationsExecute objects. Writes build a ContentValues from the object's getters.
 * They turn the creation date into text through Tools and store the captured flag in the column
 * captures. Reads run a query through SQLiteHelper.getDatabase, walk the cursor, and turn captures
 * back into a boolean by testing for 1. One shared instance holds a static Context, mContext,
 * which getInstance sets once and insert, insertAll and update overwrite. Both delete methods and
 * GetByID query through mContext, so they rely on one of those calls having set it first.
 */
package com.valrivik.paxia.labs.demo_auditing.data.repositories.sqlite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.valrivik.paxia.labs.demo_auditing.Resources.Tools;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.ActivationsExecute;
import com.valrivik.paxia.labs.demo_auditing.data.repositories.SQLiteHelper;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

/**
 * Keeps no per-call state apart from mContext; every query method closes its cursor before it
 * returns normally.
 */
public class Repository_ActivationsExecute {
    /**
     * The single instance handed out by getInstance; null until the first call.
     */
    private static Repository_ActivationsExecute mSelfInstance;
    /**
     * Static, so every caller shares the last value stored; the two delete methods and GetByID
     * reach the database only through this field.
     */
    private static Context mContext;

    /**
     * Es un singleton por tanto usaremos el método getInstance para obtener una instancia única
     **/
    public static Repository_ActivationsExecute getInstance(Context context){
        // Only the first call stores its context. Later calls return the same instance and leave
        // mContext unchanged, so a different context passed later has no effect here; insert,
        // insertAll and update are the calls that replace it.
        if(mSelfInstance == null){
            mSelfInstance = new Repository_ActivationsExecute();
            mContext = context;
        }

        return mSelfInstance;
    }

    /**
     * Inserta un ActivationsExecute en la base de datos.
     *
     * @param ctx                      Contexto de donde se llama al método
     * @param activationsExecute    Objeto que se insertará en la base de datos.
     * @return Devuelve el id insertado.
     */
    public int insert(Context ctx, ActivationsExecute activationsExecute){
        // Stores ctx as the shared context, so later calls to delete and GetByID use this one too.
        mContext = ctx;
        // Keys are the table's column names and must match the names the query methods read back
        // by getColumnIndex.
        ContentValues values = new ContentValues();

        // Añadir los valores de ActivationsExecute a insertar.
        values.put("id", activationsExecute.getId());
        // The object's own id is written into the id column, so the row keeps the id the caller
        // chose, including a negative one of the kind getAtStoreByVisitID and GetLessId look for.
        values.put("visitId", activationsExecute.getVisitId());
        values.put("journeyId", activationsExecute.getJourneyId());
        values.put("storeId",activationsExecute.getStoreId());
        values.put("userId", activationsExecute.getUserId());
        values.put("activationTypeId", activationsExecute.getActivationTypeId());
        values.put("placementStatusId", activationsExecute.getPlacementStatusId());
        // The location type is stored under typeLocationId, the same column name every read maps
        // back to setLocationTypeId.
        values.put("typeLocationId", activationsExecute.getLocationTypeId());
        // Stored from the captured flag; every read method turns it back into true only when the
        // stored integer is 1.
        values.put("captures", activationsExecute.isCaptured());
        // Any exception while formatting the date is printed and creationDate is simply left out
        // of values, so the row is still inserted, just without that column set here.
        try {
            values.put("creationDate", Tools.ParserFormatter_DateToString(activationsExecute.getCreationDate()));
        }catch (Exception ex){
            ex.printStackTrace();
        }
        values.put("enabled",activationsExecute.getEnabled());
        values.put("activationId", activationsExecute.getActivationId());
        values.put("quantity", activationsExecute.getQuantity());
        values.put("description", activationsExecute.getDescription());
        // Insertar el id en un long.
        long insertId = SQLiteHelper.getDatabase(mContext).insert("ActivationsExecute", null, values);
        // Poner el long convertido en id al id del ActivationsExecute.

        activationsExecute.setId((int)insertId);
        // SQLiteDatabase.insert returns the new row id, or -1 when the insert fails, and that
        // value is narrowed to int for both the object's id and the result. A failed insert
        // therefore also overwrites the object's id with -1.
        return (int)insertId;
    }

    /**
     * Inserts each element in list order, one insert per row, with no enclosing transaction. If
     * one row fails, the rows already inserted remain. Each row's "activationId" is put into
     * values.
     */
    public int insertAll(Context ctx,List<ActivationsExecute> listActivationsExecute){
        // Stays 0 when the list is empty, so an empty list returns 0 without any database call.
        long insertId = 0;
        mContext = ctx;
        // Each element gets its own ContentValues and its own insert call. A failed insert returns
        // -1 rather than throwing, so the loop carries on with the next element and that element's
        // id becomes -1.
        for(ActivationsExecute activationsExecute: listActivationsExecute) {
            ContentValues values = new ContentValues();
            // Añadir los valores de ActivationsExecute a insertar.
            values.put("id", activationsExecute.getId());
            values.put("visitId", activationsExecute.getVisitId());
            values.put("journeyId", activationsExecute.getJourneyId());
            values.put("storeId", activationsExecute.getStoreId());
            values.put("userId", activationsExecute.getUserId());
            values.put("activationTypeId", activationsExecute.getActivationTypeId());
            values.put("placementStatusId", activationsExecute.getPlacementStatusId());
            values.put("typeLocationId", activationsExecute.getLocationTypeId());
            values.put("captures", activationsExecute.isCaptured());
            // As in insert, a formatting failure only drops creationDate from this one row; the
            // other elements are unaffected.
            try {
                values.put("creationDate", Tools.ParserFormatter_DateToString(activationsExecute.getCreationDate()));
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            values.put("enabled", activationsExecute.getEnabled());
            values.put("activationId", activationsExecute.getActivationId());
            values.put("quantity", activationsExecute.getQuantity());
            values.put("description", activationsExecute.getDescription());
            // Insertar el id en un long.
            insertId = SQLiteHelper.getDatabase(mContext).insert("ActivationsExecute", null, values);
            // Poner el long convertido en id al id del ActivationsExecute.
            activationsExecute.setId((int) insertId);
        }
        // Only the last insert's result is returned. For three elements whose inserts return 12,
        // 13 and -1, the result is -1 while the first two objects hold ids 12 and 13. Per-row
        // outcomes are visible only through the ids set on the list's objects.
        return (int)insertId;
    }

    /**
     * Actualiza un ActivationsExecute
     *
     * @param ctx Contexto de donde se llama al método
     * @param activationsExecute A actualizar.
     * @return Devuelve el número de datos actualizados, en este caso debería de ser 1.
     */
    public long update(Context ctx, ActivationsExecute activationsExecute){
        // Stores ctx as the shared context, as insert does.
        mContext = ctx;
        ContentValues values = new ContentValues();
        // Actualiza los valores que no son null en el objeto que se pase por parámetro.
        if(String.valueOf(activationsExecute.getId()) != null){values.put("id", activationsExecute.getId());}
        if(String.valueOf(activationsExecute.getVisitId()) != null){values.put("visitId", activationsExecute.getVisitId());}
        if(String.valueOf(activationsExecute.getJourneyId()) != null){values.put("journeyId", activationsExecute.getJourneyId());}
        if(String.valueOf(activationsExecute.getStoreId()) != null){values.put("storeId",activationsExecute.getStoreId());}
        if(String.valueOf(activationsExecute.getUserId()) != null){values.put("userId", activationsExecute.getUserId());}
        if(String.valueOf(activationsExecute.getActivationTypeId()) != null){values.put("activationTypeId", activationsExecute.getActivationTypeId());}
        if(String.valueOf(activationsExecute.getPlacementStatusId()) != null){values.put("placementStatusId", activationsExecute.getPlacementStatusId());}
        if(String.valueOf(activationsExecute.getLocationTypeId()) != null){values.put("typeLocationId", activationsExecute.getLocationTypeId());}
        if(String.valueOf(activationsExecute.isCaptured()) != null){values.put("captures", activationsExecute.isCaptured());}
        // A date that fails to format is printed and left out of values, so the stored
        // creationDate stays as it was while the other columns are still updated.
        if(String.valueOf(activationsExecute.getCreationDate()) != null){
            try {
                values.put("creationDate", Tools.ParserFormatter_DateToString(activationsExecute.getCreationDate()));
            }catch (Exception ex){
                ex.printStackTrace();
            }
        }
        // enabled and quantity are written like the other fields. activationId is never put into
        // values, so update leaves the stored activationId untouched.
        if(String.valueOf(activationsExecute.getEnabled()) != null){values.put("enabled",activationsExecute.getEnabled());}
        if(String.valueOf(activationsExecute.getQuantity()) != null){values.put("quantity", activationsExecute.getQuantity());}
        // A null description is left out of values, so the stored description is kept rather than
        // cleared.
        if(activationsExecute.getDescription() != null){values.put("description", activationsExecute.getDescription());}
        // Returns the number of rows whose id matched, widened to long; 0 means no row has this
        // id.
        return SQLiteHelper.getDatabase(mContext).update(
                "ActivationsExecute",
                values,
                "id =? ",
                new String[]{String.valueOf(activationsExecute.getId())});
    }

    /**
     * Deletes by the object's id on the database reached through mContext. It returns the number
     * of rows removed, which is 0 when the id is absent.
     */
    public int delete(ActivationsExecute activationsExecute){
        return SQLiteHelper.getDatabase(mContext).delete(
                "ActivationsExecute",
                "id =? ",
                new String[]{String.valueOf(activationsExecute.getId())});
    }

    /**
     * Obtiene todos los ActivationsExecute de la base de datos.
     * @param ctx Contexto de donde se llama al método
     * @return Lista de ActivationsExecute existentes en la base de datos.
     */
    public List<ActivationsExecute> getAllActivationsExecute(Context ctx){
        // Returns an empty list, never null, when the table has no rows.
        List<ActivationsExecute> lstActivationsExecute = new ArrayList<>();
        // Every name read by getColumnIndex below must appear here; reads are by name, so the
        // order of this array does not matter.
        String[] projection = new String[]{
                "id",
                "visitId",
                "journeyId",
                "storeId",
                "userId",
                "activationTypeId",
                "placementStatusId",
                "typeLocationId",
                "captures",
                "creationDate",
                "enabled",
                "quantity",
                "activationId",
                "description"
        };
        // No selection is passed, so every row is returned, sorted by id ascending. With ids 5, -2
        // and 1 the list comes back as -2, 1, 5.
        Cursor cursor = SQLiteHelper.getDatabase(ctx).query(
                "ActivationsExecute",
                projection,
                null,
                null,
                null,
                null,
                "id"
        );

        // Mover el cursor hacia el primer objeto devuelto de la base de datos.
        cursor.moveToFirst();
        // Mientras el cursor no haya pasado de la última posición.
        while (!cursor.isAfterLast()){
            // A fresh object per row, so the list never holds the same instance twice.
            ActivationsExecute activationsExecute = new ActivationsExecute();

            // Each column is fetched by its name. The same row-to-object mapping is repeated in
            // each full-row query below, so a new column has to be added to every projection and
            // every one of these blocks.
            activationsExecute.setId(cursor.getInt(cursor.getColumnIndex("id")));
            activationsExecute.setVisitId(cursor.getInt(cursor.getColumnIndex("visitId")));
            activationsExecute.setJourneyId(cursor.getInt(cursor.getColumnIndex("journeyId")));
            activationsExecute.setStoreId(cursor.getInt(cursor.getColumnIndex("storeId")));
            activationsExecute.setUserId(cursor.getInt(cursor.getColumnIndex("userId")));
            activationsExecute.setActivationTypeId(cursor.getInt(cursor.getColumnIndex("activationTypeId")));
            activationsExecute.setPlacementStatusId(cursor.getInt(cursor.getColumnIndex("placementStatusId")));
            activationsExecute.setLocationTypeId(cursor.getInt(cursor.getColumnIndex("typeLocationId")));

            // Only the integer 1 counts as captured; 0 or any other number gives false.
            int captures = cursor.getInt(cursor.getColumnIndex("captures"));
            if(captures == 1){
                activationsExecute.setCaptured(true);
            }else{
                activationsExecute.setCaptured(false);
            }
            // Only ParseException is caught. An unparseable date is printed and the object keeps
            // whatever creationDate its constructor gave it, and the row is still added to the
            // list.
            try {
                activationsExecute.setCreationDate(Tools.ParserFormatter_DateToSqLite(cursor.getString(cursor.getColumnIndex("creationDate"))));
            }catch (ParseException parse){
                parse.printStackTrace();
            }
            activationsExecute.setEnabled(cursor.getInt(cursor.getColumnIndex("enabled")));
            activationsExecute.setQuantity(cursor.getInt(cursor.getColumnIndex("quantity")));
            activationsExecute.setActivationID(cursor.getInt(cursor.getColumnIndex("activationId")));
            activationsExecute.setDescription(cursor.getString(cursor.getColumnIndex("description")));
            // Añadir el objeto ActivationsExecute a una lista que luego se retornará.
            lstActivationsExecute.add(activationsExecute);
            // Mover el cursor hacia el siguiente objeto.
            cursor.moveToNext();
        }
        // Cerrar el cursor
        cursor.close();
        return lstActivationsExecute;
    }

    /**
     * Looks up one row by id. Unlike GetByID, it returns a new empty ActivationsExecute when no
     * row matches, so a missing id cannot be told apart by a null check.
     */
    public ActivationsExecute getActivationsExecuteByID(Context ctx, int id){
        ActivationsExecute activationsExecute = new ActivationsExecute();
        String[] projection = new String[]{
                "id",
                "visitId",
                "journeyId",
                "storeId",
                "userId",
                "activationTypeId",
                "placementStatusId",
                "typeLocationId",
                "captures",
                "creationDate",
                "enabled",
                "quantity",
                "activationId",
                "description"
        };
        // The id is bound as an argument; for id 15 the selection id =? is matched against the
        // text "15".
        String[] arguments = new String[]{
                String.valueOf(id)
        };
        // Sorted by id. If several rows shared the id, the loop would overwrite the object on each
        // row and the last one would be returned.
        Cursor cursor = SQLiteHelper.getDatabase(ctx).query(
                "ActivationsExecute",
                projection,
                "id =? ",
                arguments,
                null,
                null,
                "id"
        );

        // Mover el cursor hacia el primer objeto devuelto de la base de datos.
        cursor.moveToFirst();
        // Mientras el cursor no haya pasado de la última posición.
        while (!cursor.isAfterLast()){

            // The object is replaced on every row, so the default built before the query is
            // returned only when the cursor is empty.
            activationsExecute = new ActivationsExecute();
            activationsExecute.setId(cursor.getInt(cursor.getColumnIndex("id")));
            activationsExecute.setVisitId(cursor.getInt(cursor.getColumnIndex("visitId")));
            activationsExecute.setJourneyId(cursor.getInt(cursor.getColumnIndex("journeyId")));
            activationsExecute.setStoreId(cursor.getInt(cursor.getColumnIndex("storeId")));
            activationsExecute.setUserId(cursor.getInt(cursor.getColumnIndex("userId")));
            activationsExecute.setActivationTypeId(cursor.getInt(cursor.getColumnIndex("activationTypeId")));
            activationsExecute.setPlacementStatusId(cursor.getInt(cursor.getColumnIndex("placementStatusId")));
            activationsExecute.setLocationTypeId(cursor.getInt(cursor.getColumnIndex("typeLocationId")));

            activationsExecute.setCaptured(Boolean.valueOf(cursor.getString(cursor.getColumnIndex("captures"))));

            int captures = cursor.getInt(cursor.getColumnIndex("captures"));
            if(captures == 1){
                activationsExecute.setCaptured(true);
            }else{
                activationsExecute.setCaptured(false);
            }
            try {
                activationsExecute.setCreationDate(Tools.ParserFormatter_DateToSqLite(cursor.getString(cursor.getColumnIndex("creationDate"))));
            }catch (ParseException parse){
                parse.printStackTrace();
            }
            activationsExecute.setEnabled(cursor.getInt(cursor.getColumnIndex("enabled")));
            activationsExecute.setQuantity(cursor.getInt(cursor.getColumnIndex("quantity")));
            activationsExecute.setActivationID(cursor.getInt(cursor.getColumnIndex("activationId")));
            activationsExecute.setDescription(cursor.getString(cursor.getColumnIndex("description")));
            // Mover el cursor hacia el siguiente objeto.
            cursor.moveToNext();
        }

        // Cerrar el cursor
        cursor.close();
        // With no match, this is the object built before the query, still holding its constructor
        // defaults.
        return activationsExecute;
    }

    /**
     * Returns every row of one visit, whatever its captures value, in ascending id order; an
     * unknown visit gives an empty list.
     */
    public List<ActivationsExecute> getActivationsExecuteByVisitID(Context ctx, int VisitID){
        List<ActivationsExecute> lstActivationsExecute = new ArrayList<>();
        String[] projection = new String[]{
                "id",
                "visitId",
                "journeyId",
                "storeId",
                "userId",
                "activationTypeId",
                "placementStatusId",
                "typeLocationId",
                "captures",
                "creationDate",
                "enabled",
                "activationId",
                "quantity",
                "description"
        };
        String[] arguments = new String[]{
                String.valueOf(VisitID)
        };
        Cursor cursor = SQLiteHelper.getDatabase(ctx).query(
                "ActivationsExecute",
                projection,
                "visitId =? ",
                arguments,
                null,
                null,
                "id"
        );

        // On an empty result moveToFirst leaves the cursor past the end, so isAfterLast is true at
        // once and the loop body never runs.
        cursor.moveToFirst();
        while (!cursor.isAfterLast()){
            // A new object per row, filled by the same column mapping as getAllActivationsExecute.
            ActivationsExecute activationsExecute = new ActivationsExecute();
            activationsExecute.setId(cursor.getInt(cursor.getColumnIndex("id")));
            activationsExecute.setVisitId(cursor.getInt(cursor.getColumnIndex("visitId")));
            activationsExecute.setJourneyId(cursor.getInt(cursor.getColumnIndex("journeyId")));
            activationsExecute.setStoreId(cursor.getInt(cursor.getColumnIndex("storeId")));
            activationsExecute.setUserId(cursor.getInt(cursor.getColumnIndex("userId")));
            activationsExecute.setActivationTypeId(cursor.getInt(cursor.getColumnIndex("activationTypeId")));
            activationsExecute.setPlacementStatusId(cursor.getInt(cursor.getColumnIndex("placementStatusId")));
            activationsExecute.setLocationTypeId(cursor.getInt(cursor.getColumnIndex("typeLocationId")));

            int captures = cursor.getInt(cursor.getColumnIndex("captures"));
            if(captures == 1){
                activationsExecute.setCaptured(true);
            }else{
                activationsExecute.setCaptured(false);
            }
            try {
                activationsExecute.setCreationDate(Tools.ParserFormatter_DateToSqLite(cursor.getString(cursor.getColumnIndex("creationDate"))));
            }catch (ParseException parse){
                parse.printStackTrace();
            }
            activationsExecute.setEnabled(cursor.getInt(cursor.getColumnIndex("enabled")));
            activationsExecute.setActivationID(cursor.getInt(cursor.getColumnIndex("activationId")));
            activationsExecute.setQuantity(cursor.getInt(cursor.getColumnIndex("quantity")));
            activationsExecute.setDescription(cursor.getString(cursor.getColumnIndex("description")));
            // Añadir el objeto ActivationsExecute a una lista que luego se retornará.
            lstActivationsExecute.add(activationsExecute);
            // Mover el cursor hacia el siguiente objeto.
            cursor.moveToNext();
        }

        //Cerrar el cursor
        cursor.close();
        return lstActivationsExecute;
    }

    /**
     * Returns a visit's rows whose id is above zero, in ascending id order. Together with
     * getAtStoreByVisitID it splits a visit's rows by the sign of their id, and a row with id 0 is
     * in neither list.
     */
    public List<ActivationsExecute> getContractedByVisitID(Context ctx, int VisitID){
        List<ActivationsExecute> lstActivationsExecute = new ArrayList<>();
        String[] projection = new String[]{
                "id",
                "visitId",
                "journeyId",
                "storeId",
                "userId",
                "activationTypeId",
                "placementStatusId",
                "typeLocationId",
                "captures",
                "creationDate",
                "enabled",
                "activationId",
                "quantity",
                "description"
        };
        // The bound "0" fills the id >? placeholder. For visit 7 with rows of ids -2, 0 and 4,
        // only the row with id 4 is returned.
        String[] arguments = new String[]{
                String.valueOf(VisitID),
                "0"
        };
        Cursor cursor = SQLiteHelper.getDatabase(ctx).query(
                "ActivationsExecute",
                projection,
                "visitId =? AND id >?",
                arguments,
                null,
                null,
                "id"
        );

        cursor.moveToFirst();
        while (!cursor.isAfterLast()){
            ActivationsExecute activationsExecute = new ActivationsExecute();
            activationsExecute.setId(cursor.getInt(cursor.getColumnIndex("id")));
            activationsExecute.setVisitId(cursor.getInt(cursor.getColumnIndex("visitId")));
            activationsExecute.setJourneyId(cursor.getInt(cursor.getColumnIndex("journeyId")));
            activationsExecute.setStoreId(cursor.getInt(cursor.getColumnIndex("storeId")));
            activationsExecute.setUserId(cursor.getInt(cursor.getColumnIndex("userId")));
            activationsExecute.setActivationTypeId(cursor.getInt(cursor.getColumnIndex("activationTypeId")));
            activationsExecute.setPlacementStatusId(cursor.getInt(cursor.getColumnIndex("placementStatusId")));
            activationsExecute.setLocationTypeId(cursor.getInt(cursor.getColumnIndex("typeLocationId")));

            int captures = cursor.getInt(cursor.getColumnIndex("captures"));
            if(captures == 1){
                activationsExecute.setCaptured(true);
            }else{
                activationsExecute.setCaptured(false);
            }
            try {
                activationsExecute.setCreationDate(Tools.ParserFormatter_DateToSqLite(cursor.getString(cursor.getColumnIndex("creationDate"))));
            }catch (ParseException parse){
                parse.printStackTrace();
            }
            activationsExecute.setEnabled(cursor.getInt(cursor.getColumnIndex("enabled")));
            activationsExecute.setActivationID(cursor.getInt(cursor.getColumnIndex("activationId")));
            activationsExecute.setQuantity(cursor.getInt(cursor.getColumnIndex("quantity")));
            activationsExecute.setDescription(cursor.getString(cursor.getColumnIndex("description")));
            // Añadir el objeto ActivationsExecute a una lista que luego se retornará.
            lstActivationsExecute.add(activationsExecute);
            // Mover el cursor hacia el siguiente objeto.
            cursor.moveToNext();
        }

        //Cerrar el cursor
        cursor.close();
        return lstActivationsExecute;
    }

    /**
     * Counterpart of getContractedByVisitID for ids below zero. The ascending order puts the most
     * negative id first.
     */
    public List<ActivationsExecute> getAtStoreByVisitID(Context ctx, int VisitID){
        List<ActivationsExecute> lstActivationsExecute = new ArrayList<>();
        String[] projection = new String[]{
                "id",
                "visitId",
                "journeyId",
                "storeId",
                "userId",
                "activationTypeId",
                "placementStatusId",
                "typeLocationId",
                "captures",
                "creationDate",
                "enabled",
                "activationId",
                "quantity",
                "description"
        };
        // With visit 7 holding ids -5, -2, 0 and 4, the selection id <? with "0" returns the rows
        // -5 then -2.
        String[] arguments = new String[]{
                String.valueOf(VisitID),
                "0"
        };
        Cursor cursor = SQLiteHelper.getDatabase(ctx).query(
                "ActivationsExecute",
                projection,
                "visitId =? AND id <?",
                arguments,
                null,
                null,
                "id"
        );

        cursor.moveToFirst();
        while (!cursor.isAfterLast()){
            ActivationsExecute activationsExecute = new ActivationsExecute();
            activationsExecute.setId(cursor.getInt(cursor.getColumnIndex("id")));
            activationsExecute.setVisitId(cursor.getInt(cursor.getColumnIndex("visitId")));
            activationsExecute.setJourneyId(cursor.getInt(cursor.getColumnIndex("journeyId")));
            activationsExecute.setStoreId(cursor.getInt(cursor.getColumnIndex("storeId")));
            activationsExecute.setUserId(cursor.getInt(cursor.getColumnIndex("userId")));
            activationsExecute.setActivationTypeId(cursor.getInt(cursor.getColumnIndex("activationTypeId")));
            activationsExecute.setPlacementStatusId(cursor.getInt(cursor.getColumnIndex("placementStatusId")));
            activationsExecute.setLocationTypeId(cursor.getInt(cursor.getColumnIndex("typeLocationId")));

            int captures = cursor.getInt(cursor.getColumnIndex("captures"));
            if(captures == 1){
                activationsExecute.setCaptured(true);
            }else{
                activationsExecute.setCaptured(false);
            }
            try {
                activationsExecute.setCreationDate(Tools.ParserFormatter_DateToSqLite(cursor.getString(cursor.getColumnIndex("creationDate"))));
            }catch (ParseException parse){
                parse.printStackTrace();
            }
            activationsExecute.setEnabled(cursor.getInt(cursor.getColumnIndex("enabled")));
            activationsExecute.setActivationID(cursor.getInt(cursor.getColumnIndex("activationId")));
            activationsExecute.setQuantity(cursor.getInt(cursor.getColumnIndex("quantity")));
            activationsExecute.setDescription(cursor.getString(cursor.getColumnIndex("description")));
            // Añadir el objeto ActivationsExecute a una lista que luego se retornará.
            lstActivationsExecute.add(activationsExecute);
            // Mover el cursor hacia el siguiente objeto.
            cursor.moveToNext();
        }

        //Cerrar el cursor
        cursor.close();
        return lstActivationsExecute;
    }
    
    /**
     * Returns the largest id in the table. An empty table gives 0. When every id is negative the
     * result is negative, for example -1 for ids -3 and -1. With ids -3, -1 and 5 the result is 5.
     */
    public int GetHigherId(Context ctx) throws Exception {
        int id = 0;
        String[] projection = new String[]{
                "id"
        };


        // The descending sort with limit "1" leaves at most one row in the cursor, so the loop
        // below runs at most once.
        Cursor cursor = SQLiteHelper.getDatabase(ctx).query(
                "ActivationsExecute",
                projection,
                null,
                null,
                null,
                null,
                "id DESC",
                "1"
        );

        // On an empty table the loop does not run and id keeps its starting 0.
        cursor.moveToFirst();
        while (!cursor.isAfterLast()){
            id = cursor.getInt(cursor.getColumnIndex("id"));
            // Mover el cursor hacia el siguiente objeto.
            cursor.moveToNext();
        }

        //Cerrar el cursor
        cursor.close();
        return id;
    }

    /**
     * Returns the smallest negative id, using "id ASC" with a limit of 1. A table without negative
     * ids gives 0. With ids -3, -1 and 5 the result is -3.
     */
    public int GetLessId(Context ctx) throws Exception {
        // Starts at 0, which is the result when no id is below zero.
        int id = 0;
        String[] projection = new String[]{
                "id"
        };

        Cursor cursor = SQLiteHelper.getDatabase(ctx).query(
                "ActivationsExecute",
                projection,
                "id <?",
                new String[]{"0"},
                null,
                null,
                "id ASC",
                "1"
        );

        // The limit leaves at most one row, the most negative id, so the loop assigns id at most
        // once.
        cursor.moveToFirst();
        while (!cursor.isAfterLast()){
            id = cursor.getInt(cursor.getColumnIndex("id"));
            // Mover el cursor hacia el siguiente objeto.
            cursor.moveToNext();
        }

        //Cerrar el cursor
        cursor.close();
        return id;
    }

    /**
     * Returns the row with this id, or null when none exists. The query runs on the database
     * reached through mContext rather than ctx, and it has no order clause.
     */
    public ActivationsExecute GetByID(Context ctx, int id){
        String[] projection = new String[]{
                "id",
                "visitId",
                "journeyId",
                "storeId",
                "userId",
                "activationTypeId",
                "placementStatusId",
                "typeLocationId",
                "captures",
                "creationDate",
                "enabled",
                "quantity",
                "activationId",
                "description"
        };

        // The selection id=? is bound to the requested id, so only rows with that exact id are
        // read.
        Cursor cursor = SQLiteHelper.getDatabase(mContext).query(
                "ActivationsExecute",
                projection,
                "id=?",
                new String[] { String.valueOf(id) },
                null,
                null,
                null
        );

        // Stays null when the cursor is empty, which is how a missing id shows here.
        // getActivationsExecuteByID returns an empty object instead.
        ActivationsExecute activationsExecute = null;
        cursor.moveToFirst();
        // Each matching row replaces the object, so if more than one row matched, the last one the
        // cursor yields is returned.
        while (!cursor.isAfterLast()) {
            activationsExecute = new ActivationsExecute();
            activationsExecute.setId(cursor.getInt(cursor.getColumnIndex("id")));
            activationsExecute.setVisitId(cursor.getInt(cursor.getColumnIndex("visitId")));
            activationsExecute.setJourneyId(cursor.getInt(cursor.getColumnIndex("journeyId")));
            activationsExecute.setStoreId(cursor.getInt(cursor.getColumnIndex("storeId")));
            activationsExecute.setUserId(cursor.getInt(cursor.getColumnIndex("userId")));
            activationsExecute.setActivationTypeId(cursor.getInt(cursor.getColumnIndex("activationTypeId")));
            activationsExecute.setPlacementStatusId(cursor.getInt(cursor.getColumnIndex("placementStatusId")));
            activationsExecute.setLocationTypeId(cursor.getInt(cursor.getColumnIndex("typeLocationId")));

            int captures = cursor.getInt(cursor.getColumnIndex("captures"));
            if(captures == 1){
                activationsExecute.setCaptured(true);
            }else{
                activationsExecute.setCaptured(false);
            }
            try {
                activationsExecute.setCreationDate(Tools.ParserFormatter_DateToSqLite(cursor.getString(cursor.getColumnIndex("creationDate"))));
            }catch (ParseException parse){
                parse.printStackTrace();
            }
            activationsExecute.setEnabled(cursor.getInt(cursor.getColumnIndex("enabled")));
            activationsExecute.setQuantity(cursor.getInt(cursor.getColumnIndex("quantity")));

            activationsExecute.setActivationID(cursor.getInt(cursor.getColumnIndex("activationId")));
            activationsExecute.setDescription(cursor.getString(cursor.getColumnIndex("description")));
            cursor.moveToNext();
        }
        cursor.close();

        return activationsExecute;
    }

    /**
     * Obtiene los ActivationsExecute capturados de una visita, sustituyendo el id de visita y de
     * jornada por los recibidos.
     */
    public List<ActivationsExecute> GetActivationsExecuteSyncByVisitID(Context ctx, int visit_id,
                                                                       int real_visit_id, int real_journey_id){
        // Returns an empty list when the visit has no captured rows.
        List<ActivationsExecute> lstActivationsExecute = new ArrayList<>();
        String[] projection = new String[]{
                "id",
                "visitId",
                "journeyId",
                "storeId",
                "userId",
                "activationTypeId",
                "placementStatusId",
                "typeLocationId",
                "captures",
                "creationDate",
                "enabled",
                "activationId",
                "quantity",
                "description"
        };
        // Binds the visit id and "1", so only rows whose captures equals 1 are read. For visit 7
        // holding rows with captures 1, 0 and 1, two objects come back.
        String[] arguments = new String[]{
                String.valueOf(visit_id),
                "1"
        };
        // Sorted by id ascending, so rows with negative ids come before positive ones in the list.
        Cursor cursor = SQLiteHelper.getDatabase(ctx).query(
                "ActivationsExecute",
                projection,
                "visitId =? AND captures =? ",
                arguments,
                null,
                null,
                "id"
        );

        cursor.moveToFirst();
        while (!cursor.isAfterLast()){
            ActivationsExecute activationsExecute = new ActivationsExecute();
            activationsExecute.setId(cursor.getInt(cursor.getColumnIndex("id")));
            // The stored visitId and journeyId are replaced by real_visit_id and real_journey_id
            // on the returned objects only; the table rows keep their old values. Reading visit 7
            // with 120 and 45 gives objects with visitId 120 and journeyId 45.
            activationsExecute.setVisitId(real_visit_id);
            activationsExecute.setJourneyId(real_journey_id);
            // All the other columns, including the id, are copied from the row unchanged.
            activationsExecute.setStoreId(cursor.getInt(cursor.getColumnIndex("storeId")));
            activationsExecute.setUserId(cursor.getInt(cursor.getColumnIndex("userId")));
            activationsExecute.setActivationTypeId(cursor.getInt(cursor.getColumnIndex("activationTypeId")));
            activationsExecute.setPlacementStatusId(cursor.getInt(cursor.getColumnIndex("placementStatusId")));
            activationsExecute.setLocationTypeId(cursor.getInt(cursor.getColumnIndex("typeLocationId")));

            int captures = cursor.getInt(cursor.getColumnIndex("captures"));
            if(captures == 1){
                activationsExecute.setCaptured(true);
            }else{
                activationsExecute.setCaptured(false);
            }
            try {
                activationsExecute.setCreationDate(Tools.ParserFormatter_DateToSqLite(cursor.getString(cursor.getColumnIndex("creationDate"))));
            }catch (ParseException parse){
                parse.printStackTrace();
            }
            activationsExecute.setEnabled(cursor.getInt(cursor.getColumnIndex("enabled")));
            activationsExecute.setActivationID(cursor.getInt(cursor.getColumnIndex("activationId")));
            activationsExecute.setQuantity(cursor.getInt(cursor.getColumnIndex("quantity")));
            activationsExecute.setDescription(cursor.getString(cursor.getColumnIndex("description")));
            // Añadir el objeto ActivationsExecute a una lista que luego se retornará.
            lstActivationsExecute.add(activationsExecute);
            // Mover el cursor hacia el siguiente objeto.
            cursor.moveToNext();
        }

        //Cerrar el cursor
        cursor.close();
        return lstActivationsExecute;
    }

    /**
     * Counts the captured rows of one visit for one activation by collecting id-only objects and
     * returning the list size. For visit 7 with three rows of activation 3, two of them with
     * captures 1, the result is 2. No matching row gives 0.
     */
    public int GetCountActivations(Context ctx, int visit_id, int activation_id){

        // Only the id column is fetched, since nothing but the number of rows is used.
        String[] projection = new String[]{
                "id"
        };
        // Bound in the order of the placeholders: visit, activation, then "1" for captures.
        String[] args = new String[]{
                String.valueOf(visit_id),
                String.valueOf(activation_id),
                "1"
        };

        // No sort order is given, since the order does not affect the count.
        Cursor cursor = SQLiteHelper.getDatabase(ctx).query(
                "ActivationsExecute",
                projection,
                "visitId =? AND activationId =? AND captures =? ",
                args,
                null,
                null,
                null
        );

        List<ActivationsExecute> lstActivationsExecute = new ArrayList<>();
        cursor.moveToFirst();
        while (!cursor.isAfterLast()){
            ActivationsExecute activationsExecute = new ActivationsExecute();
            activationsExecute.setId(cursor.getInt(cursor.getColumnIndex("id")));
            lstActivationsExecute.add(activationsExecute);
            // Mover el cursor hacia el siguiente objeto.
            cursor.moveToNext();
        }

        //Cerrar el cursor
        cursor.close();
        // The list serves only to be counted; its objects are discarded.
        return lstActivationsExecute.size();
    }

    /**
     * The same count as GetCountActivations, but over every visit of a store. Captured rows of the
     * activation from any visit count, while rows of other activations or with captures other than
     * 1 are skipped.
     */
    public int GetCountActivationsByStore(Context ctx, int store_id, int activation_id){

        String[] projection = new String[]{
                "id"
        };
        // Bound in the order of the selection's placeholders: store, activation, then "1" for
        // captures.
        String[] args = new String[]{
                String.valueOf(store_id),
                String.valueOf(activation_id),
                "1"
        };

        // As in GetCountActivations, only ids are read and no sort is needed.
        Cursor cursor = SQLiteHelper.getDatabase(ctx).query(
                "ActivationsExecute",
                projection,
                "storeId =? AND activationId =? AND captures =? ",
                args,
                null,
                null,
                null
        );

        List<ActivationsExecute> lstActivationsExecute = new ArrayList<>();
        cursor.moveToFirst();
        while (!cursor.isAfterLast()){
            ActivationsExecute activationsExecute = new ActivationsExecute();
            activationsExecute.setId(cursor.getInt(cursor.getColumnIndex("id")));
            lstActivationsExecute.add(activationsExecute);
            // Mover el cursor hacia el siguiente objeto.
            cursor.moveToNext();
        }

        //Cerrar el cursor
        cursor.close();
        return lstActivationsExecute.size();
    }


    /**
     * Returns every row of one journey in ascending id order, whatever its captures value. A
     * journey with no rows gives an empty list.
     */
    public List<ActivationsExecute> getAllByJourneyID(Context ctx, int journeyID) {
        List<ActivationsExecute> activationsExecute = new ArrayList<>();
        String[] projection = new String[]{
                "id",
                "visitId",
                "journeyId",
                "storeId",
                "userId",
                "activationTypeId",
                "placementStatusId",
                "typeLocationId",
                "captures",
                "creationDate",
                "enabled",
                "quantity",
                "activationId",
                "description"
        };
        String [] arguments = new String[]{
                String.valueOf(journeyID)
        };
        // journeyId is the only filter, so rows from every visit and store of the journey are
        // included.
        Cursor cursor = SQLiteHelper.getDatabase(ctx).query(
                "ActivationsExecute",
                projection,
                "journeyId =? ",
                arguments,
                null,
                null,
                "id"
        );

        // Mover el cursor hacia el primer objeto devuelto de la base de datos.
        cursor.moveToFirst();
        // Mientras el cursor no haya pasado de la última posición.
        while (!cursor.isAfterLast()){
            // Each row gets its own object, which is added to the list named activationsExecute
            // below.
            ActivationsExecute activationsExecuteDefault = new ActivationsExecute();

            activationsExecuteDefault.setId(cursor.getInt(cursor.getColumnIndex("id")));
            activationsExecuteDefault.setVisitId(cursor.getInt(cursor.getColumnIndex("visitId")));
            activationsExecuteDefault.setJourneyId(cursor.getInt(cursor.getColumnIndex("journeyId")));
            activationsExecuteDefault.setStoreId(cursor.getInt(cursor.getColumnIndex("storeId")));
            activationsExecuteDefault.setUserId(cursor.getInt(cursor.getColumnIndex("userId")));
            activationsExecuteDefault.setActivationTypeId(cursor.getInt(cursor.getColumnIndex("activationTypeId")));
            activationsExecuteDefault.setPlacementStatusId(cursor.getInt(cursor.getColumnIndex("placementStatusId")));
            activationsExecuteDefault.setLocationTypeId(cursor.getInt(cursor.getColumnIndex("typeLocationId")));

            int captures = cursor.getInt(cursor.getColumnIndex("captures"));
            if(captures == 1){
                activationsExecuteDefault.setCaptured(true);
            }else{
                activationsExecuteDefault.setCaptured(false);
            }
            try {
                activationsExecuteDefault.setCreationDate(Tools.ParserFormatter_DateToSqLite(cursor.getString(cursor.getColumnIndex("creationDate"))));
            }catch (ParseException parse){
                parse.printStackTrace();
            }
            activationsExecuteDefault.setEnabled(cursor.getInt(cursor.getColumnIndex("enabled")));
            activationsExecuteDefault.setQuantity(cursor.getInt(cursor.getColumnIndex("quantity")));
            activationsExecuteDefault.setActivationID(cursor.getInt(cursor.getColumnIndex("activationId")));
            activationsExecuteDefault.setDescription(cursor.getString(cursor.getColumnIndex("description")));
            // Añadir el objeto ActivationsExecute a una lista que luego se retornará.
            activationsExecute.add(activationsExecuteDefault);
            // Mover el cursor hacia el siguiente objeto.
            cursor.moveToNext();
        }
        // Cerrar el cursor
        cursor.close();
        return activationsExecute;
    }

    /**
     * Returns all rows for one store and one activation in ascending id order, whatever their
     * captures value. GetCountActivationsByStore counts only the captured rows among these.
     */
    public List<ActivationsExecute> getAllByStoreID(Context ctx, int storeID, int ActivationId) {
        List<ActivationsExecute> activationsExecute = new ArrayList<>();
        String[] projection = new String[]{
                "id",
                "visitId",
                "journeyId",
                "storeId",
                "userId",
                "activationTypeId",
                "placementStatusId",
                "typeLocationId",
                "captures",
                "creationDate",
                "enabled",
                "quantity",
                "activationId",
                "description"
        };
        // Store first, then activation, to match the order of the two placeholders.
        String [] arguments = new String[]{
                String.valueOf(storeID),
                String.valueOf(ActivationId)
        };
        // No visit filter, so rows from every visit to the store are included.
        Cursor cursor = SQLiteHelper.getDatabase(ctx).query(
                "ActivationsExecute",
                projection,
                "storeId =? AND activationId =? ",
                arguments,
                null,
                null,
                "id"
        );

        // Mover el cursor hacia el primer objeto devuelto de la base de datos.
        cursor.moveToFirst();
        // Mientras el cursor no haya pasado de la última posición.
        while (!cursor.isAfterLast()){
            ActivationsExecute activationsExecuteDefault = new ActivationsExecute();

            activationsExecuteDefault.setId(cursor.getInt(cursor.getColumnIndex("id")));
            activationsExecuteDefault.setVisitId(cursor.getInt(cursor.getColumnIndex("visitId")));
            activationsExecuteDefault.setJourneyId(cursor.getInt(cursor.getColumnIndex("journeyId")));
            activationsExecuteDefault.setStoreId(cursor.getInt(cursor.getColumnIndex("storeId")));
            activationsExecuteDefault.setUserId(cursor.getInt(cursor.getColumnIndex("userId")));
            activationsExecuteDefault.setActivationTypeId(cursor.getInt(cursor.getColumnIndex("activationTypeId")));
            activationsExecuteDefault.setPlacementStatusId(cursor.getInt(cursor.getColumnIndex("placementStatusId")));
            activationsExecuteDefault.setLocationTypeId(cursor.getInt(cursor.getColumnIndex("typeLocationId")));

            int captures = cursor.getInt(cursor.getColumnIndex("captures"));
            if(captures == 1){
                activationsExecuteDefault.setCaptured(true);
            }else{
                activationsExecuteDefault.setCaptured(false);
            }
            try {
                activationsExecuteDefault.setCreationDate(Tools.ParserFormatter_DateToSqLite(cursor.getString(cursor.getColumnIndex("creationDate"))));
            }catch (ParseException parse){
                parse.printStackTrace();
            }
            activationsExecuteDefault.setEnabled(cursor.getInt(cursor.getColumnIndex("enabled")));
            activationsExecuteDefault.setQuantity(cursor.getInt(cursor.getColumnIndex("quantity")));
            activationsExecuteDefault.setActivationID(cursor.getInt(cursor.getColumnIndex("activationId")));
            activationsExecuteDefault.setDescription(cursor.getString(cursor.getColumnIndex("description")));
            // Añadir el objeto ActivationsExecute a una lista que luego se retornará.
            activationsExecute.add(activationsExecuteDefault);
            // Mover el cursor hacia el siguiente objeto.
            cursor.moveToNext();
        }
        // Cerrar el cursor
        cursor.close();
        return activationsExecute;
    }

    /*** DELETE - REMOVE ***/
    public int delete(Context ctx, int ID){
        // Deletes by id on the database reached through mContext; ctx is not used. Returns the
        // number of rows removed, which is 0 when no row has this id.
        return SQLiteHelper.getDatabase(mContext).delete(
                "ActivationsExecute",
                "id =? ",
                new String[]{String.valueOf(ID)});
    }
}
