/*
 * Stores Note records in the SQLite table "Note" and reads them back, through one shared instance
 * returned by getInstance. Writes go through insert or insertAll, which ask Facade_Note whether a
 * row with the note's id exists and then either call update or insert a new row holding every
 * column. Reads query all fourteen columns through SQLiteHelper's database and turn each cursor
 * row into a Note, via GetItemNote, GetListNote or inline copies of the same mapping. Dates are
 * formatted to strings by Tools on write and parsed back on read; a failed conversion is printed
 * and that field is skipped. insert, insertAll and update replace the static context, and delete
 * opens the database with that stored context.
 */
package com.valrivik.paxia.labs.demo_auditing.data.repositories.sqlite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.valrivik.paxia.labs.demo_auditing.Resources.Tools;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.Note;
import com.valrivik.paxia.labs.demo_auditing.data.repositories.SQLiteHelper;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_Note;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

public class Repository_Note {
    //region Var
    private static Repository_Note mSelfInstance;
    /**
     * Shared by all callers: first set by getInstance, then replaced by insert, insertAll and
     * update; delete reads it instead of its own argument.
     */
    private static Context mContext;
    //endregion

    //region Instance
    public static Repository_Note getInstance(Context mContext){
        // Lazily creates the single instance. The context is stored only on this first call, so
        // later calls with another context keep the earlier one until a write method replaces it.
        if(mSelfInstance ==null){
            mSelfInstance = new Repository_Note();
            Repository_Note.mContext = mContext;
        }
        return mSelfInstance;
    }
    //endregion

    //region CRUD
    public int insert(Context mContext, Note mNote) {
        this.mContext = mContext;

        // Stays 0 when an exception is thrown before either branch assigns it, since each branch
        // assigns id only in its last step.
        int id = 0;

        try {
            // Upsert: when a row with this id exists, id receives update's count of changed rows,
            // not a row id. For example, an existing note gives 1.
            if (Facade_Note.GetNoteByID(this.mContext, mNote.getId()) != null) {
                id = (int)this.update(this.mContext, mNote);
            } else {
                ContentValues initialValues = new ContentValues();
                // The note's own id is written explicitly, so the row keeps that id and no new one
                // is assigned.
                initialValues.put("id", mNote.getId());
                initialValues.put("visitId", mNote.getVisitId());
                initialValues.put("journeyId", mNote.getJourneyId());
                initialValues.put("storeId", mNote.getStoreId());
                initialValues.put("userId", mNote.getUserId());
                initialValues.put("creatorId", mNote.getCreatorId());
                initialValues.put("lastModifierId", mNote.getLastModifierId());
                initialValues.put("title", mNote.getTitle());
                initialValues.put("noteText", mNote.getNoteText());
                // ContentValues hands the boolean to SQLite as 1 or 0; every reader here treats
                // only 1 as true.
                initialValues.put("captured", mNote.isCaptured());

                // If formatting throws ParseException, creationDate is left out of the values and
                // the row is still inserted without it.
                try {
                    initialValues.put("creationDate", Tools.ParserFormatter_DateToString(mNote.getCreationDate()));
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                try {
                    initialValues.put("modificationDate", Tools.ParserFormatter_DateToString(mNote.getModificationDate()));
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                initialValues.put("deleteNote", mNote.isDelete());
                initialValues.put("enabled", mNote.getEnabled());
                // SQLiteDatabase.insert returns the new row ID, or -1 on failure; the long is
                // narrowed to int.
                id = (int)SQLiteHelper.getDatabase(this.mContext).insert("Note", null, initialValues);
            }
        } catch (Exception e) {
            // Any other failure, including one from the existence check, is printed and swallowed,
            // so the caller sees 0.
            e.printStackTrace();
        }

        return id;
    }

	/**
	 * Runs the same upsert as insert for each note in list order. A failure on one note is
	 * printed, and the loop goes on to the next. Only the last note that completed sets the
	 * result. Example: note A is new and insert returns row ID 7, then note B exists and update
	 * returns 1, so the method returns 1. An empty list returns 0.
	 */
	public int insertAll(Context context, List<Note> notes) {
		this.mContext = context;
        int id = 0;

		for(Note mNote : notes){
			try {
				if (Facade_Note.GetNoteByID(this.mContext, mNote.getId()) != null) {
					id = (int)this.update(this.mContext, mNote);
				} else {
					ContentValues initialValues = new ContentValues();
					initialValues.put("id", mNote.getId());
					initialValues.put("visitId", mNote.getVisitId());
					initialValues.put("journeyId", mNote.getJourneyId());
					initialValues.put("storeId", mNote.getStoreId());
					initialValues.put("userId", mNote.getUserId());
					initialValues.put("creatorId", mNote.getCreatorId());
					initialValues.put("lastModifierId", mNote.getLastModifierId());
					initialValues.put("title", mNote.getTitle());
					initialValues.put("noteText", mNote.getNoteText());
					initialValues.put("captured", mNote.isCaptured());

					try {
						initialValues.put("creationDate", Tools.ParserFormatter_DateToString(mNote.getCreationDate()));
					} catch (ParseException e) {
						e.printStackTrace();
					}

					try {
						initialValues.put("modificationDate", Tools.ParserFormatter_DateToString(mNote.getModificationDate()));
					} catch (ParseException e) {
						e.printStackTrace();
					}

					// Same columns as insert. Here enabled is put before deleteNote, which does
					// not change the stored row.
					initialValues.put("enabled", mNote.getEnabled());
					initialValues.put("deleteNote", mNote.isDelete());

					id = (int)SQLiteHelper.getDatabase(this.mContext).insert("Note", null, initialValues);
				}
			} catch (Exception e) {
				// Catching inside the loop keeps one bad note from stopping the rest of the batch.
				e.printStackTrace();
			}
		}

		return id;
	}

	/**
	 * Writes the note's columns to the row whose id matches, including id itself. Returns the
	 * number of rows changed, which is 0 when no row has that id, so callers can tell whether
	 * anything was written.
	 */
	public long update(Context context, Note mNote) {
		this.mContext = context;
        ContentValues updateValues = new ContentValues();
        if (String.valueOf(mNote.getId()) != null) {
            updateValues.put("id", mNote.getId());
        }

        if (String.valueOf(mNote.getVisitId()) != null) {
            updateValues.put("visitId", mNote.getVisitId());
        }

        if (String.valueOf(mNote.getJourneyId()) != null) {
            updateValues.put("journeyId", mNote.getJourneyId());
        }

        if (String.valueOf(mNote.getStoreId()) != null) {
            updateValues.put("storeId", mNote.getStoreId());
        }

        if (String.valueOf(mNote.getUserId()) != null) {
            updateValues.put("userId", mNote.getUserId());
        }

        if (String.valueOf(mNote.getCreatorId()) != null) {
            updateValues.put("creatorId", mNote.getCreatorId());
        }

        if (String.valueOf(mNote.getLastModifierId()) != null) {
            updateValues.put("lastModifierId", mNote.getLastModifierId());
        }

        // title and noteText are left out of the values when null, which keeps their stored text
        // unchanged.
        if (mNote.getTitle() != null) {
            updateValues.put("title", mNote.getTitle());
        }

        if (mNote.getNoteText() != null) {
            updateValues.put("noteText", mNote.getNoteText());
        }

        if (String.valueOf(mNote.isCaptured()) != null) {
            updateValues.put("captured", mNote.isCaptured());
        }

        if (String.valueOf(mNote.getCreationDate()) != null) {
            try {
                // On ParseException creationDate is not put, so the stored value stays as it was.
                updateValues.put("creationDate", Tools.ParserFormatter_DateToString(mNote.getCreationDate()));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        if (String.valueOf(mNote.getModificationDate()) != null) {
            try {
                // On ParseException modificationDate is not put, so the stored value stays as it
                // was.
                updateValues.put("modificationDate", Tools.ParserFormatter_DateToString(mNote.getModificationDate()));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

		if (String.valueOf(mNote.getEnabled()) != null) {
			updateValues.put("enabled", mNote.getEnabled());
		}

        if (String.valueOf(mNote.isDelete()) != null) {
            updateValues.put("deleteNote", mNote.isDelete());
        }

        // The id is bound as a string argument for the id =? clause, and SQLite compares it
        // against the column.
        return SQLiteHelper.getDatabase(this.mContext).update("Note", updateValues, "id =? ", new String[]{String.valueOf(mNote.getId())});
    }

	public int delete(Context context, int journeyId) {
		// Removes every note of the journey and returns the number of rows deleted. The database
		// is opened with the stored static context, not the one passed in.
		return SQLiteHelper.getDatabase(this.mContext).delete("Note", "journeyId =? ", new String[]{String.valueOf(journeyId)});
	}

	public int deleteByIDandStoreId(Context context, int id, int storeId) {
		// A row is removed only when both id and storeId match, so the same id under another store
		// is kept.
		return SQLiteHelper.getDatabase(context).delete("Note", "id =? AND storeId =?", new String[]{String.valueOf(id), String.valueOf(storeId)});
	}
    //endregion

    //region GET
    public List<Note> getAllNote(Context context) throws Exception {
        List<Note> mNoteList = new ArrayList();
        String[] mNoteQ = new String[]{"id", "visitId", "journeyId", "storeId", "userId", "creatorId", "lastModifierId", "title", "noteText", "captured", "creationDate", "modificationDate", "enabled", "deleteNote"};
        // Sorted by id; GetListNote consumes and closes this cursor.
        Cursor mCursor = SQLiteHelper.getDatabase(context).query("Note", mNoteQ, null, null, null, null, "id");
        mNoteList = GetListNote(mCursor);
        return mNoteList;
    }

    public Note getNoteByID(Context context, int id) throws Exception {
        Note mNote = new Note();
        String[] mNoteQ = new String[]{"id", "visitId", "journeyId", "storeId", "userId", "creatorId", "lastModifierId", "title", "noteText", "captured", "creationDate", "modificationDate", "enabled", "deleteNote"};
        String[] mIDQ = new String[]{String.valueOf(id)};
        Cursor mCursor = SQLiteHelper.getDatabase(context).query("Note", mNoteQ, "id =? ", mIDQ, null, null, "id");
        // GetItemNote returns null when no row matches, replacing the blank Note created above, so
        // callers must handle null.
        mNote = GetItemNote(mCursor);
        return mNote;
    }

    // Reads only the first row in ascending id order, i.e. the smallest id
    public int getNoteLastID(Context context) throws Exception {
        // Returned as is when the table is empty, so the result is then the id of a freshly
        // constructed Note.
        Note mNote = new Note();
        String[] mNoteQ = new String[]{"id", "visitId", "journeyId", "storeId", "userId", "creatorId", "lastModifierId", "title", "noteText", "captured", "creationDate", "modificationDate", "enabled", "deleteNote"};
        Cursor mCursor = SQLiteHelper.getDatabase(context).query("Note", mNoteQ, null, null, null, null, "id ASC");

        // Only the first row is mapped. Every field is filled, but only the id leaves the method.
        mCursor.moveToFirst();
        if (!mCursor.isAfterLast()) {
            mNote = new Note();
            mNote.setId(mCursor.getInt(mCursor.getColumnIndex("id")));
            mNote.setVisitId(mCursor.getInt(mCursor.getColumnIndex("visitId")));
            mNote.setJourneyId(mCursor.getInt(mCursor.getColumnIndex("journeyId")));
            mNote.setStoreId(mCursor.getInt(mCursor.getColumnIndex("storeId")));
            mNote.setUserId(mCursor.getInt(mCursor.getColumnIndex("userId")));
            mNote.setCreatorId(mCursor.getInt(mCursor.getColumnIndex("creatorId")));
            mNote.setLastModifierId(mCursor.getInt(mCursor.getColumnIndex("lastModifierId")));
            mNote.setTitle(mCursor.getString(mCursor.getColumnIndex("title")));
            mNote.setNoteText(mCursor.getString(mCursor.getColumnIndex("noteText")));
            if (mCursor.getInt(mCursor.getColumnIndex("captured")) == 1) {
                mNote.setCaptured(true);
            } else {
                mNote.setCaptured(false);
            }

            try {
                mNote.setCreationDate(Tools.ParserFormatter_DateToSqLite(mCursor.getString(mCursor.getColumnIndex("creationDate"))));
            } catch (ParseException e) {
                e.printStackTrace();
            }

            try {
                mNote.setModificationDate(Tools.ParserFormatter_DateToSqLite(mCursor.getString(mCursor.getColumnIndex("modificationDate"))));
            } catch (ParseException e) {
                e.printStackTrace();
            }

			mNote.setEnabled(mCursor.getInt(mCursor.getColumnIndex("enabled")));
			if (mCursor.getInt(mCursor.getColumnIndex("deleteNote")) == 1) {
				mNote.setDelete(true);
			} else {
				mNote.setDelete(false);
			}
		}

        // Closed here because this method reads the cursor itself instead of passing it to a
        // helper that would close it.
        mCursor.close();
        return mNote.getId();
    }

    public List<Note> getNoteByStoreID(Context context, int id) throws Exception {
        List<Note> mNoteList = new ArrayList();
        String[] mNoteQ = new String[]{"id", "visitId", "journeyId", "storeId", "userId", "creatorId", "lastModifierId", "title", "noteText", "captured", "creationDate", "modificationDate", "enabled", "deleteNote"};
        String[] mIDQ = new String[]{String.valueOf(id), "1", "0"};//enabled, not deleted
        // captured ASC puts rows stored as 0 before rows stored as 1. Within each group,
        // creationDate strings sort descending by text comparison.
        Cursor mCursor = SQLiteHelper.getDatabase(context).query("Note", mNoteQ, "storeId =? AND enabled =? AND deleteNote =? ", mIDQ, null, null, "captured ASC, creationDate DESC");
        mNoteList = GetListNote(mCursor);
        return mNoteList;
    }

    public List<Note> getNoteByVisitID(Context context, int id) throws Exception {
        List<Note> mNoteList = new ArrayList();
        String[] mNoteQ = new String[]{"id", "visitId", "journeyId", "storeId", "userId", "creatorId", "lastModifierId", "title", "noteText", "captured", "creationDate", "modificationDate", "enabled", "deleteNote"};
        String[] mIDQ = new String[]{String.valueOf(id)};
        // No order is given, unlike the other list queries, so rows come back in whatever order
        // SQLite yields them.
        Cursor mCursor = SQLiteHelper.getDatabase(context).query("Note", mNoteQ, "visitId =? ", mIDQ, null, null, null);
        mNoteList = GetListNote(mCursor);
        return mNoteList;
    }

    /**
     * Steps through every row but overwrites persRet on each, so it returns the Note of the last
     * row, or null for an empty cursor. It closes the cursor before returning.
     */
    private Note GetItemNote(Cursor mCursor) throws Exception {
        Note persRet = null;

        for(mCursor.moveToFirst(); !mCursor.isAfterLast(); mCursor.moveToNext()) {
            persRet = new Note();
            persRet.setId(mCursor.getInt(mCursor.getColumnIndex("id")));
            persRet.setVisitId(mCursor.getInt(mCursor.getColumnIndex("visitId")));
            persRet.setJourneyId(mCursor.getInt(mCursor.getColumnIndex("journeyId")));
            persRet.setStoreId(mCursor.getInt(mCursor.getColumnIndex("storeId")));
            persRet.setUserId(mCursor.getInt(mCursor.getColumnIndex("userId")));
            persRet.setCreatorId(mCursor.getInt(mCursor.getColumnIndex("creatorId")));
            persRet.setLastModifierId(mCursor.getInt(mCursor.getColumnIndex("lastModifierId")));
            persRet.setTitle(mCursor.getString(mCursor.getColumnIndex("title")));
            persRet.setNoteText(mCursor.getString(mCursor.getColumnIndex("noteText")));
            if (mCursor.getInt(mCursor.getColumnIndex("captured")) == 1) {
                persRet.setCaptured(true);
            } else {
                persRet.setCaptured(false);
            }

            try {
                // A date that fails to parse is printed and left unset, so the Note keeps whatever
                // value its constructor gave.
                persRet.setCreationDate(Tools.ParserFormatter_DateToSqLite(mCursor.getString(mCursor.getColumnIndex("creationDate"))));
            } catch (ParseException e) {
                e.printStackTrace();
            }

            try {
                persRet.setModificationDate(Tools.ParserFormatter_DateToSqLite(mCursor.getString(mCursor.getColumnIndex("modificationDate"))));
            } catch (ParseException e) {
                e.printStackTrace();
            }

			persRet.setEnabled(mCursor.getInt(mCursor.getColumnIndex("enabled")));
			if (mCursor.getInt(mCursor.getColumnIndex("deleteNote")) == 1) {
				persRet.setDelete(true);
			} else {
				persRet.setDelete(false);
			}
		}

        mCursor.close();
        return persRet;
    }

    /**
     * Maps each row, in cursor order, to a new Note and adds it to the list. An empty cursor gives
     * an empty list, not null. The cursor is closed here, so the caller must not read it
     * afterward.
     */
    private List<Note> GetListNote(Cursor mCursor) throws Exception {
        List<Note> persRet = new ArrayList();

        for(mCursor.moveToFirst(); !mCursor.isAfterLast(); mCursor.moveToNext()) {
            Note item = new Note();
            item.setId(mCursor.getInt(mCursor.getColumnIndex("id")));
            item.setVisitId(mCursor.getInt(mCursor.getColumnIndex("visitId")));
            item.setJourneyId(mCursor.getInt(mCursor.getColumnIndex("journeyId")));
            item.setStoreId(mCursor.getInt(mCursor.getColumnIndex("storeId")));
            item.setUserId(mCursor.getInt(mCursor.getColumnIndex("userId")));
            item.setCreatorId(mCursor.getInt(mCursor.getColumnIndex("creatorId")));
            item.setLastModifierId(mCursor.getInt(mCursor.getColumnIndex("lastModifierId")));
            item.setTitle(mCursor.getString(mCursor.getColumnIndex("title")));
            item.setNoteText(mCursor.getString(mCursor.getColumnIndex("noteText")));
            // Any value other than 1, including 0, maps to false.
            if (mCursor.getInt(mCursor.getColumnIndex("captured")) == 1) {
                item.setCaptured(true);
            } else {
                item.setCaptured(false);
            }

            try {
                item.setCreationDate(Tools.ParserFormatter_DateToSqLite(mCursor.getString(mCursor.getColumnIndex("creationDate"))));
            } catch (ParseException e) {
                e.printStackTrace();
            }

            try {
                item.setModificationDate(Tools.ParserFormatter_DateToSqLite(mCursor.getString(mCursor.getColumnIndex("modificationDate"))));
            } catch (ParseException e) {
                e.printStackTrace();
            }

            item.setEnabled(mCursor.getInt(mCursor.getColumnIndex("enabled")));
            // The deleteNote flag is read back into the Note, but rows are not filtered on it
            // here.
            if (mCursor.getInt(mCursor.getColumnIndex("deleteNote")) == 1) {
                item.setDelete(true);
            } else {
                item.setDelete(false);
            }

            persRet.add(item);
        }

        // Closed only after a full walk. An exception from a setter or getColumnIndex leaves it
        // open, because the method rethrows instead of catching.
        mCursor.close();
        return persRet;
    }

	/**
	 * Returns every note of the store, whatever its enabled or deleteNote values. A row with a
	 * negative id comes back with id 0 and with the vID and jID passed in instead of its stored
	 * visit and journey ids. Example: a stored row with id -3 under storeId 5 comes back as id 0,
	 * visitId vID, journeyId jID. A row with id 0 or more keeps its stored ids. The table itself
	 * is not modified.
	 */
	public List<Note> GetAllSyncByVisitID(Context context, int storeId, int vID, int jID) {
		String[] attributes = new String[]{"id", "visitId", "journeyId", "storeId", "userId", "creatorId", "lastModifierId", "title", "noteText", "captured", "creationDate", "modificationDate", "enabled", "deleteNote"};
		Cursor mCursor = SQLiteHelper.getDatabase(context).query("Note", attributes, "storeId =? ", new String[]{String.valueOf(storeId)}, null, null, null);

		List<Note> persRet = new ArrayList();
		for(mCursor.moveToFirst(); !mCursor.isAfterLast(); mCursor.moveToNext()) {
			Note item = new Note();

			//REALIZAR UPDATE CORRECT VISIT ID
			if(mCursor.getInt(mCursor.getColumnIndex("id")) < 0){
				int vid = 0;

				// The stored negative id is not copied; the returned Note carries 0.
				item.setId(vid);
				item.setVisitId(vID);
				item.setJourneyId(jID);
			}else{
				item.setId(mCursor.getInt(mCursor.getColumnIndex("id")));
				item.setVisitId(mCursor.getInt(mCursor.getColumnIndex("visitId")));
				item.setJourneyId(mCursor.getInt(mCursor.getColumnIndex("journeyId")));
			}

			// From here on, every row is copied the same way, whatever the sign of its id.
			item.setStoreId(mCursor.getInt(mCursor.getColumnIndex("storeId")));
			item.setUserId(mCursor.getInt(mCursor.getColumnIndex("userId")));
			item.setCreatorId(mCursor.getInt(mCursor.getColumnIndex("creatorId")));
			item.setLastModifierId(mCursor.getInt(mCursor.getColumnIndex("lastModifierId")));
			item.setTitle(mCursor.getString(mCursor.getColumnIndex("title")));
			item.setNoteText(mCursor.getString(mCursor.getColumnIndex("noteText")));
			if (mCursor.getInt(mCursor.getColumnIndex("captured")) == 1) {
				item.setCaptured(true);
			} else {
				item.setCaptured(false);
			}

			try {
				item.setCreationDate(Tools.ParserFormatter_DateToSqLite(mCursor.getString(mCursor.getColumnIndex("creationDate"))));
			} catch (ParseException e) {
				e.printStackTrace();
			}

			try {
				item.setModificationDate(Tools.ParserFormatter_DateToSqLite(mCursor.getString(mCursor.getColumnIndex("modificationDate"))));
			} catch (ParseException e) {
				e.printStackTrace();
			}

			item.setEnabled(mCursor.getInt(mCursor.getColumnIndex("enabled")));

			if (mCursor.getInt(mCursor.getColumnIndex("deleteNote")) == 1) {
				item.setDelete(true);
			} else {
				item.setDelete(false);
			}

			persRet.add(item);
		}

		// Closed after the loop; the returned Notes do not depend on the cursor.
		mCursor.close();
		return persRet;
	}

	/**
	 * Deletes the rows of one store whose id is negative, the same rows GetAllSyncByVisitID
	 * returns with id 0. Rows with id 0 or more, and rows of other stores, are kept.
	 */
	public void deleteOld(Context context, int storeId) {
        // The bound "0" makes the condition id < 0, so a row with id exactly 0 is not removed.
        SQLiteHelper.getDatabase(context).delete("Note", "id < ? AND storeId = ?", new String[]{"0", String.valueOf(storeId)});
    }
    //endregion
}
