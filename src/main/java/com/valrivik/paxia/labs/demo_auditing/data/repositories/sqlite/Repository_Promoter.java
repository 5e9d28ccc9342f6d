/*
 * Stores and reads promoter rows in the Promoters SQLite table through the database handle from
 * SQLiteHelper. Writes go through insert or insertAll, which look the promoter up via
 * Facade_Promoter, try an update by Id, and insert a new row only when that update matched
 * nothing. Reads filter on enabled = 1 and hand the cursor to one of two private mappers, which
 * copy each row into a Promoter and close the cursor. A single shared instance and a static
 * context are kept, and insert, insertAll and update replace that context with the one they are
 * given.
 */
package com.valrivik.paxia.labs.demo_auditing.data.repositories.sqlite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.Promoter;
import com.valrivik.paxia.labs.demo_auditing.data.repositories.SQLiteHelper;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_Promoter;

import java.util.ArrayList;
import java.util.List;

public class Repository_Promoter {

    /**
     * Created lazily by getInstance and returned to every caller; it holds no per-instance state.
     */
    private static Repository_Promoter mSelfInstance;
    /**
     * Set on the first getInstance call and replaced by insert, insertAll and update with their
     * own argument before they use it.
     */
    private static Context mContext;

    /**
     * The context is stored only when the instance is first created; later calls return the same
     * instance and ignore their argument.
     */
    public static Repository_Promoter getInstance(Context context) {
        if (mSelfInstance == null) {
            mSelfInstance = new Repository_Promoter();
            mContext = context;
        }
        return mSelfInstance;
    }

    /**
     * Returns the affected-row count when an existing row was updated, otherwise the row id from
     * SQLiteDatabase.insert, which is -1 when the insert fails; the long is cast to int.
     */
    public int insert(Context context, Promoter promoter) {

        mContext = context;

        // Stays 0 when an exception is thrown before any write completes, so 0 is also what a
        // failed lookup returns.
        long rowID = 0;
        try {
            // An already stored promoter is updated instead of inserted again
            Promoter promoterExist = Facade_Promoter.GetByID(mContext, promoter.getId());

            if (promoterExist != null) {
                rowID = update(mContext, promoter);
            }
            else if ((rowID = update(mContext, promoter)) == 0) {
                ContentValues values = new ContentValues();
                values.put("Id", promoter.getId());
                values.put("supervisorId", promoter.getSupervisorId());
                values.put("name", promoter.getName());
                values.put("enabled", promoter.getEnabled());
                rowID = SQLiteHelper.getDatabase(mContext).insert("Promoters", null, values);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return (int) rowID;
    }

    /**
     * Applies insert's update-or-insert rule to each promoter in turn. A promoter that throws is
     * printed and skipped and the loop goes on. The result is only the row count or row id of the
     * last promoter processed, or 0 for an empty list.
     */
    public int insertAll(Context context, List<Promoter> promoters) {

        mContext = context;
        long rowID = 0;

        for (Promoter promoter : promoters) {
            try {

                Promoter promoterExist = Facade_Promoter.GetByID(mContext, promoter.getId());

                if (promoterExist != null) {
                    rowID = update(mContext, promoter);
                }
                else if ((rowID = update(mContext, promoter)) == 0) {
                    ContentValues values = new ContentValues();
                    values.put("Id", promoter.getId());
                    values.put("supervisorId", promoter.getSupervisorId());
                    values.put("name", promoter.getName());
                    values.put("enabled", promoter.getEnabled());
                    rowID = SQLiteHelper.getDatabase(mContext).insert("Promoters", null, values);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return (int) rowID;
    }

    /**
     * Returns the number of rows whose Id equals the promoter's Id; insert and insertAll treat 0
     * as the signal to insert.
     */
    public long update(Context context, Promoter promoter) {

        mContext = context;
        ContentValues values = new ContentValues();

        // String.valueOf never yields null, so this check and the ones below always pass and every
        // column, Id included, is written.
        if (String.valueOf(promoter.getId()) != null) {
            values.put("Id", promoter.getId());
        }

        if (String.valueOf(promoter.getSupervisorId()) != null) {
            values.put("supervisorId", promoter.getSupervisorId());
        }

        if (String.valueOf(promoter.getName()) != null) {
            values.put("name", promoter.getName());
        }

        if (String.valueOf(promoter.getEnabled()) != null) {
            values.put("enabled", promoter.getEnabled());
        }

        // Id is both written and used in the where clause, so the matched row keeps its Id.
        long rowId = SQLiteHelper.getDatabase(mContext).update("Promoters", values, "Id =? ", new String[]{String.valueOf(promoter.getId())});

        return rowId;
    }

    /**
     * Returns the number of rows removed, 0 when no row has this Id; disabled rows are removed
     * too.
     */
    public int delete(Context context, Promoter promoter) {

        return SQLiteHelper.getDatabase(context).delete("Promoters", "Id =? ", new String[]{String.valueOf(promoter.getId())});
    }

    /**
     * Only rows with enabled = 1 are returned, sorted by name ascending; an empty result gives an
     * empty list.
     */
    public List<Promoter> getAllPromoters(Context context) throws Exception {

        List<Promoter> promoters = new ArrayList<>();
        String[] columns = new String[]{
                "Id",
                "supervisorId",
                "name",
                "enabled"
        };

        String where = "enabled =? ";
        String[] whereArgs = new String[]{"1"};
        String orderBy = "name ASC ";

        Cursor cursor = SQLiteHelper.getDatabase(context).query("Promoters", columns, where, whereArgs, null, null, orderBy);
        promoters = GetListPromoters(cursor);

        return promoters;
    }

    /**
     * Returns null when no enabled row has this Id, because GetItemPromoters returns null for an
     * empty cursor; the Promoter created first is always replaced.
     */
    public Promoter getPromotersByID(Context context, int ID) throws Exception {

        Promoter promoters = new Promoter();
        String[] columns = new String[]{
                "Id",
                "supervisorId",
                "name",
                "enabled"
        };

        String where = "Id =? AND enabled =? ";
        String[] whereArgs = new String[]{String.valueOf(ID), "1"};
        String orderBy = "Id";

        Cursor cursor = SQLiteHelper.getDatabase(context).query("Promoters", columns, where, whereArgs, null, null, orderBy);
        promoters = GetItemPromoters(cursor);

        return promoters;
    }

    /**
     * Returns the enabled promoters of one supervisor. Because every matched row has the same
     * supervisorId, the ordering gives no defined order among them.
     */
    public List<Promoter> getPromotersBySupervisorID(Context context, int supervisorID) throws Exception {

        List<Promoter> promoters = new ArrayList<>();
        String[] columns = new String[]{
                "Id",
                "supervisorId",
                "name",
                "enabled"
        };

        String where = "supervisorId =? AND enabled =? ";
        String[] whereArgs = new String[]{String.valueOf(supervisorID), "1"};
        String orderBy = "supervisorId";

        Cursor cursor = SQLiteHelper.getDatabase(context).query("Promoters", columns, where, whereArgs, null, null, orderBy);
        promoters = GetListPromoters(cursor);

        return promoters;
    }

    /**
     * Walks every row but keeps only the last one mapped, so with several matches the result is
     * the last row in query order, and with none it is null. The cursor is closed here, so callers
     * must not reuse it.
     */
    private Promoter GetItemPromoters(Cursor cursor) throws Exception {

        Promoter promoter = null;

        // On an empty cursor isAfterLast is already true after moveToFirst, so the loop body never
        // runs.
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {

            promoter = new Promoter();
            promoter.setId(cursor.getInt(cursor.getColumnIndex("Id")));
            promoter.setSupervisorId(cursor.getInt(cursor.getColumnIndex("supervisorId")));
            promoter.setName(cursor.getString(cursor.getColumnIndex("name")));
            promoter.setEnabled(cursor.getInt(cursor.getColumnIndex("enabled")));

            cursor.moveToNext();
        }
        cursor.close();

        return promoter;
    }

    /**
     * Maps every row into a new Promoter in cursor order, then closes the cursor.
     */
    private List<Promoter> GetListPromoters(Cursor cursor) throws Exception {

        List<Promoter> promoters = new ArrayList<>();
        Promoter promoter;

        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {

            promoter = new Promoter();
            promoter.setId(cursor.getInt(cursor.getColumnIndex("Id")));
            promoter.setSupervisorId(cursor.getInt(cursor.getColumnIndex("supervisorId")));
            promoter.setName(cursor.getString(cursor.getColumnIndex("name")));
            promoter.setEnabled(cursor.getInt(cursor.getColumnIndex("enabled")));
            promoters.add(promoter);

            cursor.moveToNext();
        }

        cursor.close();

        return promoters;
    }

}
