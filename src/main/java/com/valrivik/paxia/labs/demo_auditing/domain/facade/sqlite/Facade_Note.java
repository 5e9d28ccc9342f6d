/*
 * Static access to store notes, each call on a new Repository_Note. Notes created on the device
 * carry negative ids below the smallest stored one; at sync time GetAllSyncByVisitID moves them to
 * the real visit and journey ids, and deleteOld removes them once they are sent.
 */
package com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite;

import android.content.Context;

import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.Note;
import com.valrivik.paxia.labs.demo_auditing.data.repositories.sqlite.Repository_Note;

import java.util.List;

public class Facade_Note {

    public static int addNote(Context context, Note note) {
        return new Repository_Note().insert(context, note);
    }

    public static long updateNote(Context context, Note note) {
        return new Repository_Note().update(context, note);
    }

    public static int insertAll(Context context, List<Note> notes) {
        // Stores a downloaded list of notes and returns the repository's int result.
        return new Repository_Note().insertAll(context, notes);
    }

    /**
     * Removes every note of the journey.
     */
    public static int delete(Context context, int journeyId) {
        return new Repository_Note().delete(context, journeyId);
    }

    /**
     * Removes the notes created on the device (negative ids) for the store, once they are sent.
     */
    public static void deleteOld(Context context, int storeId) {
        new Repository_Note().deleteOld(context, storeId);
    }

    /**
     * Null when no note has that id.
     */
    public static Note GetNoteByID(Context context, int id) throws Exception {
        return new Repository_Note().getNoteByID(context, id);
    }

    /**
     * Returns the smallest stored id; new notes on the device take ids below it.
     */
    public static int GetNoteLastID(Context context) throws Exception {
        // Example: with stored ids -2, 5 and 9 this returns -2, and the next device note takes an
        // id below -2.
        return new Repository_Note().getNoteLastID(context);
    }

    public static List<Note> GetAllByStoreID(Context context, int storeId) throws Exception {
        return new Repository_Note().getNoteByStoreID(context, storeId);
    }

    /**
     * Every note of the store, with the notes created on the device moved to the real visit and
     * journey ids, ready to send.
     */
    public static List<Note> GetAllSyncByVisitID(Context context, int storeId, int visitRealId, int journeyRealId) {
        return new Repository_Note().GetAllSyncByVisitID(context, storeId, visitRealId, journeyRealId);
    }
}
