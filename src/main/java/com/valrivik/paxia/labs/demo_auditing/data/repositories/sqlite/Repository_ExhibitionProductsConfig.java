/*
 * Keeps the per-exhibition product configuration, a product id and front count for each exhibition
 * id, in the ExhibitionProductsConfig table. insertAll bulk-loads rows through one compiled
 * positional statement inside a transaction. insert first asks Facade_ExhibitionProductsConfig for
 * the exhibition's rows, then updates an equal entry or inserts a new row. Reads map each row to a
 * new entity and close the cursor. deleteAll reads the static mContext, so getInstance or a write
 * call must set it first.
 */
package com.valrivik.paxia.labs.demo_auditing.data.repositories.sqlite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.ExhibitionProductConfig;
import com.valrivik.paxia.labs.demo_auditing.data.repositories.SQLiteHelper;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_ExhibitionProductsConfig;

import java.util.ArrayList;
import java.util.List;

public class Repository_ExhibitionProductsConfig {
    private static Repository_ExhibitionProductsConfig mSelfInstance;

    private static Context mContext;

    /**
     * The context is stored only when the instance is first created; later calls return the same
     * instance unchanged.
     */
    public static Repository_ExhibitionProductsConfig getInstance(Context context) {
        if (mSelfInstance == null) {
            mSelfInstance = new Repository_ExhibitionProductsConfig();
            mContext = context;
        }
        return mSelfInstance;
    }


    /**
     * VALUES (?,?,?) binds by column position, so the table must have exactly three columns in the
     * order exhibition id, product id, front; each value is bound as a long.
     */
    public int insertAll(Context context, List<ExhibitionProductConfig> exhibitionProductsConfig) {
        mContext = context;

        String sql = "INSERT INTO ExhibitionProductsConfig VALUES (?,?,?); ";
        SQLiteStatement statement = SQLiteHelper.getDatabase(mContext).compileStatement(sql);

        SQLiteHelper.getDatabase(mContext).beginTransaction();

        for (ExhibitionProductConfig exProdConfig : exhibitionProductsConfig) {
            // A row whose binding or execute throws is printed and skipped while the loop goes on,
            // and the transaction is still marked successful, so the other rows are committed.
            // Returns 1 in every case, even for an empty list.
            try {
                statement.clearBindings();
                statement.bindLong(1, exProdConfig.getexhibitionID());
                statement.bindLong(2, exProdConfig.getproductId());
                statement.bindLong(3, exProdConfig.getFront());

                statement.execute();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // setTransactionSuccessful has to come before endTransaction; otherwise endTransaction
        // rolls back every row inserted in the loop.
        SQLiteHelper.getDatabase(mContext).setTransactionSuccessful();
        SQLiteHelper.getDatabase(mContext).endTransaction();
        return 1;
    }

    /**
     * A new row returns its row id, but when contains finds an equal entity, judged by the
     * entity's equals, the result is update's affected row count, such as 1, rather than a row id.
     */
    public int insert(Context context, ExhibitionProductConfig exhibitionsmobile) {
        mContext = context;
        long id;

        List<ExhibitionProductConfig> exhibitionsMobiles = Facade_ExhibitionProductsConfig.getByExhibitionId(mContext, exhibitionsmobile.getexhibitionID());
        if (exhibitionsMobiles.contains(exhibitionsmobile)) {
            id = update(mContext, exhibitionsmobile);
        } else {
            ContentValues values = new ContentValues();

            values.put("exhibitionID",
                exhibitionsmobile.getexhibitionID());
            values.put("productID",
                exhibitionsmobile.getproductId());
            values.put("productFront",
                exhibitionsmobile.getFront());

            id = SQLiteHelper.getDatabase(mContext).insert("ExhibitionProductsConfig",
                null, values);
        }
        return (int) id;
    }

    public int deleteByExhibitionID(Context context, int ExhibitionID) {
        int rowCount = SQLiteHelper.getDatabase(context).delete("ExhibitionProductsConfig",
            "exhibitionID =? ",
            new String[]{String.valueOf(ExhibitionID)});

        return rowCount;
    }
    /**
     * exhibitionID and productID are written back with the same values used in the WHERE clause,
     * so in effect only productFront changes. Returns rows affected, 0 when the pair is absent.
     */
    public long update(Context context, ExhibitionProductConfig exhibitionsMobile) {
        mContext = context;

        ContentValues values = new ContentValues();

        if (String.valueOf(exhibitionsMobile.getexhibitionID()) != null) {
            values.put("exhibitionID",
                exhibitionsMobile.getexhibitionID());
        }
        if (String.valueOf(exhibitionsMobile.getproductId()) != null) {
            values.put("productID",
                exhibitionsMobile.getproductId());
        }
        if (String.valueOf(exhibitionsMobile.getFront()) != null) {
            values.put("productFront",
                exhibitionsMobile.getFront());
        }

        return SQLiteHelper.getDatabase(mContext).update("ExhibitionProductsConfig",
            values,
            "exhibitionID =? AND "
                + "productID =? ",
            new String[]{String.valueOf(exhibitionsMobile.getexhibitionID()),
                String.valueOf(exhibitionsMobile.getproductId())});
    }

    /**
     * No ORDER BY is given, so rows come in whatever order SQLite returns them; the list is empty
     * when the exhibition has no rows.
     */
    public List<ExhibitionProductConfig> getAllByExhibitionId(Context context, int ExhibitionId) {
        List<ExhibitionProductConfig> listExhibitionsMobile = new ArrayList<>();
        String[] columns = {"exhibitionID",
            "productID",
            "productFront"}; // all columns

        String whereClause =
            "exhibitionID =?";
        String[] whereArgs = {String.valueOf(ExhibitionId)};

        Cursor cursor =
            SQLiteHelper.getDatabase(context).query("ExhibitionProductsConfig", columns,
                whereClause, whereArgs, null, null, null);

        cursor.moveToFirst();

        while (!cursor.isAfterLast()) {
            ExhibitionProductConfig exhibitionsMobile = new ExhibitionProductConfig();
            exhibitionsMobile.setexhibitionID(cursor.getInt(cursor.getColumnIndex("exhibitionID")));
            exhibitionsMobile.setproductId(cursor.getInt(cursor.getColumnIndex("productID")));
            exhibitionsMobile.setFront(cursor.getInt(cursor.getColumnIndex("productFront")));
            listExhibitionsMobile.add(exhibitionsMobile);
            cursor.moveToNext();
        }
        cursor.close(); // Cursor should be closed

        return listExhibitionsMobile;
    }

    /**
     * The context argument is not used; the stored mContext is. Clears the whole table and returns
     * the deleted count.
     */
    public int deleteAll(Context context) {
        int rowCount = SQLiteHelper.getDatabase(mContext).delete("ExhibitionProductsConfig", null, null);
        return rowCount;
    }
}
