/*
 * Static entry points that hand TimeMotionList records to a new Repository_TimeMotionList on each
 * call and return its result unchanged. Only addTimeMotionListComplete has logic of its own: it
 * walks each list and writes it with its child activities and store rows through three
 * repositories, in a fixed order per list. No fields are kept, so calls share nothing but the
 * database reached through the Context.
 */
package com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite;

import android.content.Context;

import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.TimeMotionActivities;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.TimeMotionList;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.TimeMovementsStores;
import com.valrivik.paxia.labs.demo_auditing.data.repositories.sqlite.Repository_TimeMotionActivities;
import com.valrivik.paxia.labs.demo_auditing.data.repositories.sqlite.Repository_TimeMotionList;
import com.valrivik.paxia.labs.demo_auditing.data.repositories.sqlite.Repository_TimeMovementsStores;

import java.util.List;

public class Facade_TimeMotionList {

    public static int add(Context ctx, TimeMotionList timeMotionList) {
        return new Repository_TimeMotionList().insert(ctx, timeMotionList);
    }

    /**
     * Returns 1 whatever the individual inserts return, so callers get no per-row outcome; an
     * empty input list makes no writes and still returns 1.
     */
    public static int addTimeMotionListComplete(Context ctx, List<TimeMotionList> timeMotionListList) {
        // For each list the parent row is inserted first, then its activities, then its store
        // rows; a null input list, or a null from getTMActivities or getTMStores, throws
        // NullPointerException from the for-each.
        for (TimeMotionList tm : timeMotionListList) {
            new Repository_TimeMotionList().insert(ctx, tm);

            for( TimeMotionActivities timeMotionActivities: tm.getTMActivities() ) {
                new Repository_TimeMotionActivities() .insert(ctx, timeMotionActivities);
            }

            // Replace the stores linked to this list with the ones it carries now
            new Repository_TimeMovementsStores().deleteByTimeMotionListID(ctx, tm.getId());
            for( TimeMovementsStores timeMovementsStores : tm.getTMStores() )  {
                new Repository_TimeMovementsStores().insert(ctx, timeMovementsStores);
            }
        }

        return 1;
    }

    public static long update(Context ctx, TimeMotionList timeMotionList) {
        return new Repository_TimeMotionList().update(ctx, timeMotionList);
    }

    public static int delete(Context ctx, TimeMotionList timeMotionList) {
        return new Repository_TimeMotionList().delete(ctx, timeMotionList);
    }

    public static int insertAll(Context ctx, List<TimeMotionList> timeMotionList) {
        return new Repository_TimeMotionList().insertAll(ctx, timeMotionList);
    }

    public static List<TimeMotionList> GetAll(Context ctx) throws Exception {
        return new Repository_TimeMotionList().getAllTimeMotionList(ctx);
    }

    public static TimeMotionList GetByID(Context ctx, int id) throws Exception  {
        return new Repository_TimeMotionList().getTimeMotionListByID(ctx, id);
    }

    /**
     * Runs the same repository lookup as GetByID, so for the same id both calls make an identical
     * request.
     */
    public static TimeMotionList GetTimeMotionListLastID(Context ctx, int id) throws  Exception {
        return new Repository_TimeMotionList().getTimeMotionListByID(ctx, id);
    }

}
