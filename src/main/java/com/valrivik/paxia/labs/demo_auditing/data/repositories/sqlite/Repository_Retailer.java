package com.valrivik.paxia.labs.demo_auditing.data.repositories.sqlite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.Retailer;
import com.valrivik.paxia.labs.demo_auditing.data.repositories.SQLiteHelper;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_Retailer;

import java.util.ArrayList;
import java.util.List;

/**
 * Singleton repository for the "Retailers" table with four columns.
 */
public class Repository_Retailer {

	private static Repository_Retailer mSelfInstance;
	private static Context mContext;

	/**
	 * As with the other repositories, only the first context passed is stored.
	 */
	public static Repository_Retailer getInstance(Context ctx) {
		if (mSelfInstance == null) {
			mSelfInstance = new Repository_Retailer();
			mContext = ctx;
		}
		return mSelfInstance;
	}
	public int insert(Context ctx, Retailer retailer) {
		long ret = 0;
		try {
			// The existence test here is the returned id being above 0, while insertAll tests for
			// null; these differ when the lookup returns an empty object instead of null.
			Retailer r1 = Facade_Retailer.GetByID(ctx, retailer.getId());
			if(r1.getId() > 0)
				ret = update(ctx,retailer);
			else {
				ContentValues initialValues = new ContentValues();
				initialValues.put("id", retailer.getId());
				initialValues.put("channelId", retailer.getChannelId());
				initialValues.put("name", retailer.getName());
				initialValues.put("enabled", retailer.getEnabled());
				ret = SQLiteHelper.getDatabase(ctx).insert("Retailers", null, initialValues);
			}
		} catch (Exception e) {
			// Exceptions, including one from the lookup, are printed and swallowed, and 0 is
			// returned.
			e.printStackTrace();
		}
		return (int) ret;
	}

	/**
	 * Add into the Database a List of Retailer.
	 *
	 * @param ctx
	 * @param retailer
	 * @return
	 */
	public int insertAll(Context ctx, List<Retailer> retailer) {
		long ret = 0;
		// Each retailer is upserted separately; a failure on one does not stop the loop.
		for (Retailer r : retailer) {
			try {
				Retailer r1 = Facade_Retailer.GetByID(ctx, r.getId());

				if(r1!= null)
					ret = update(ctx,r);
				else {
					ContentValues initialValues = new ContentValues();
					initialValues.put("id", r.getId());
					initialValues.put("channelId", r.getChannelId());
					initialValues.put("name", r.getName());
					initialValues.put("enabled", r.getEnabled());
					ret = SQLiteHelper.getDatabase(ctx).insert("Retailers", null, initialValues);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// Returns the result for the last retailer only; 0 for an empty list.
		return (int) ret;
	}

	/**
	 * Update into the Database a Retailer by id.
	 *
	 * @param ctx
	 * @param retailer
	 * @return
	 */
	public long update(Context ctx, Retailer retailer) {
		ContentValues args = new ContentValues();
		// The id is rewritten with its own value, since it is also the match key in the where
		// clause.
		args.put("id", retailer.getId());
		args.put("channelId", retailer.getChannelId());
		args.put("name", retailer.getName());
		args.put("enabled", retailer.getEnabled());
		return SQLiteHelper.getDatabase(ctx).update("Retailers", args, "id =? ", new String[]{String.valueOf(retailer.getId())});
	}

	/**
	 * Delete from the Database a Retailer by id.
	 *
	 * @param ctx
	 * @param retailer
	 * @return
	 */
	public int delete(Context ctx, Retailer retailer) {
		return SQLiteHelper.getDatabase(ctx).delete("Retailers", "id =? ", new String[]{String.valueOf(retailer.getId())});
	}

	/**
	 * Get the list of all Retailers ordered by name
	 *
	 * @param ctx
	 * @return
	 * @throws Exception
	 */
	public List<Retailer> getAllRetailers(Context ctx) throws Exception {
		String[] columns = new String[]{"id", "channelId", "name", "enabled"};
		// Sorted by name so lists appear alphabetically.
		String order = "name ASC ";
		Cursor c = SQLiteHelper.getDatabase(ctx).query("Retailers", columns, null, null, null, null, order);
		return GetListRetailers(c);
	}

	/**
	 * Get the Retailer by RetailerID
	 *
	 * @param ctx
	 * @param RetailerID
	 * @return
	 * @throws Exception
	 */
	public Retailer getRetailerByID(Context ctx, int RetailerID) throws Exception {
		String[] columns = new String[]{"id", "channelId", "name", "enabled"};
		String where = "id =?";
		String[] selectionArgs = {String.valueOf(RetailerID)};
		Cursor c = SQLiteHelper.getDatabase(ctx).query("Retailers", columns, where, selectionArgs, null, null, null);
		// Returns null when no retailer has that id.
		return GetItemRetailer(c);
	}

	/**
	 * Get the list of Retailers by ChannelId
	 *
	 * @param ctx
	 * @param ChannelId
	 * @return
	 * @throws Exception
	 */
	public List<Retailer> getRetailerByChannelID(Context ctx, int ChannelId) throws Exception {
		String[] columns = new String[]{"id", "channelId", "name", "enabled"};
		String order = "id";
		String where = "channelId =?";
		String[] selectionArgs = {String.valueOf(ChannelId)};
		Cursor c = SQLiteHelper.getDatabase(ctx).query("Retailers", columns, where, selectionArgs, null, null, order);
		return GetListRetailers(c);
	}
	/*
	 * Get a Retailer from the cursor @param c.
	 *
	 * @param c
	 * @return
	 * @throws Exception
	 */
	private Retailer GetItemRetailer(Cursor c) throws Exception {
		Retailer Retailer = null;
		c.moveToFirst();
		// Each row overwrites the previous one, so the last matching row wins.
		while (!c.isAfterLast()) {
			Retailer = new Retailer();
			Retailer.setId(c.getInt(c.getColumnIndex("id")));
			Retailer.setChannelId(c.getInt(c.getColumnIndex("channelId")));
			Retailer.setName(c.getString(c.getColumnIndex("name")));
			Retailer.setEnabled(c.getInt(c.getColumnIndex("enabled")));
			c.moveToNext();
		}
		c.close();
		return Retailer;
	}

	/**
	 * Get the list of Retailers from the cursor @param c.
	 *
	 * @param c
	 * @return
	 * @throws Exception
	 */
	private List<Retailer> GetListRetailers(Cursor c) throws Exception {
		List<Retailer> Retailers = new ArrayList<Retailer>();
		Retailer Retailer;

		// An empty cursor gives an empty list; the cursor is closed before returning.
		c.moveToFirst();
		while (!c.isAfterLast()) {
			Retailer = new Retailer();
			Retailer.setId(c.getInt(c.getColumnIndex("id")));
			Retailer.setChannelId(c.getInt(c.getColumnIndex("channelId")));
			Retailer.setName(c.getString(c.getColumnIndex("name")));
			Retailer.setEnabled(c.getInt(c.getColumnIndex("enabled")));
			Retailers.add(Retailer);
			c.moveToNext();
		}
		c.close();
		return Retailers;
	}
}
