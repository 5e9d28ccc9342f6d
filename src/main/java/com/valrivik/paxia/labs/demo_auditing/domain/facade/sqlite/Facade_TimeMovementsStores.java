/*
 * Static pass-throughs for TimeMovementsStores rows, the rows addTimeMotionListComplete writes for
 * each list, each delegating to a new Repository_TimeMovementsStores. No update is offered here;
 * Facade_TimeMotionList replaces a list's rows by deleting and reinserting them.
 */
package com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite;

import android.content.Context;

import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.TimeMovementsStores;
import com.valrivik.paxia.labs.demo_auditing.data.repositories.sqlite.Repository_TimeMovementsStores;

import java.util.List;

public class Facade_TimeMovementsStores {

    public static int add(Context ctx, TimeMovementsStores timeMotionStores) {
        return new Repository_TimeMovementsStores().insert(ctx, timeMotionStores);
    }

    public static int delete(Context ctx, TimeMovementsStores timeMotionStores) {
        return new Repository_TimeMovementsStores().delete(ctx, timeMotionStores);
    }

    public static int insertAll(Context ctx, List<TimeMovementsStores> timeMotionStores) {
        return new Repository_TimeMovementsStores().insertAll(ctx, timeMotionStores);
    }

    public static List<TimeMovementsStores> GetAll(Context ctx) throws Exception {
        return new Repository_TimeMovementsStores().getAllTimeMovementsStores(ctx);
    }

    /**
     * Yields a single row for a store id, unlike GetByTimeMotionID, which returns a list for a
     * time motion id; which row comes back when several share a store is left to the repository.
     */
    public static TimeMovementsStores GetByStoreID(Context ctx, int storeId) throws  Exception {
        return new Repository_TimeMovementsStores().getTimeMovementsStoresByStoreID(ctx, storeId);
    }

    public static List<TimeMovementsStores> GetByTimeMotionID(Context ctx, int timeMotionID) throws Exception  {
        return new Repository_TimeMovementsStores().getTimeMovementsStoresByTimeMotionID(ctx, timeMotionID);
    }
}
