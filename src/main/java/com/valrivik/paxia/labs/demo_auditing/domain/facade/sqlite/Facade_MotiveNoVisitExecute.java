/*
 * Static access to the no-visit reasons captured per store and journey, each call on a new
 * Repository_MotiveNoVisitExecute. Facade_Journey.SendInfo reads them through getByStoreID for
 * visits marked Unvisited, and delete clears them for a whole journey.
 */
package com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite;

import android.content.Context;

import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.MotiveNoVisitExecute;
import com.valrivik.paxia.labs.demo_auditing.data.repositories.sqlite.Repository_MotiveNoVisitExecute;

public class Facade_MotiveNoVisitExecute {

    public static int addMotiveNoVisitExecute(Context context, MotiveNoVisitExecute motive) {
        return new Repository_MotiveNoVisitExecute().insert(context, motive);
    }

    public static long updateMotiveNoVisitExecute(Context context, MotiveNoVisitExecute motive) {
        return new Repository_MotiveNoVisitExecute().update(context, motive);
    }

    /**
     * Never null: an empty entity comes back when the store has no reason for the journey.
     */
    public static MotiveNoVisitExecute getByStoreID(Context context, int storeId, int journeyId) {
        // Keyed by both store and journey, so one store keeps separate reasons in different
        // journeys.
        return new Repository_MotiveNoVisitExecute().getByStoreID(context, storeId, journeyId);
    }

    public static int GetLastID(Context context) {
        return new Repository_MotiveNoVisitExecute().getLastID(context);
    }

    /**
     * Removes every reason captured in the journey.
     */
    public static int delete(Context context, int journeyId) {
        return new Repository_MotiveNoVisitExecute().delete(context, journeyId);
    }
}
