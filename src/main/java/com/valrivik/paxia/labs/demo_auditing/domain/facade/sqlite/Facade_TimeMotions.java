/*
 * Static pass-throughs to Repository_TimeMotions, each creating a repository per call and
 * returning its result as is; the reads declare Exception, so repository failures reach the
 * caller. GetEndSyncVisitTM is the only method that combines sources: it loads the matching
 * motions, then fills each one's detail list from Facade_DetailsTimesMotions before returning
 * them.
 */
package com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite;

import android.content.Context;

import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.TimeMotions;
import com.valrivik.paxia.labs.demo_auditing.data.repositories.sqlite.Repository_TimeMotions;

import java.util.ArrayList;
import java.util.List;

public class Facade_TimeMotions {

    public static int add(Context ctx, TimeMotions timeMotions) {
        return new Repository_TimeMotions().insert(ctx, timeMotions);
    }

    public static long update(Context ctx, TimeMotions timeMotions) {
        return new Repository_TimeMotions().update(ctx, timeMotions);
    }

    public static int delete(Context ctx, TimeMotions timeMotions) {
        return new Repository_TimeMotions().delete(ctx, timeMotions);
    }

    /**
     * Calls the repository's deleteByID, while DeleteById below calls deleteById; these are two
     * separate repository methods.
     */
    public static int deleteById( Context ctx,  int id )
    {
        return new Repository_TimeMotions().deleteByID(ctx, id);
    }

    public static int insertAll(Context ctx, List<TimeMotions> timeMotions) {
        return new Repository_TimeMotions().insertAll(ctx, timeMotions);
    }

    public static List<TimeMotions> GetAll(Context ctx) throws Exception {
        return new Repository_TimeMotions().getAllTimeMotions(ctx);
    }

    public static TimeMotions GetByID(Context ctx, int id) throws Exception {
        return new Repository_TimeMotions().getTimeMotionsByID(ctx, id);
    }

    public static List<TimeMotions> GetByVisitID(Context ctx, int visitId) throws Exception {
        return new Repository_TimeMotions().getTimeMotionsByVisitID(ctx, visitId);
    }

    public static List<TimeMotions> GetByStoreID(Context ctx, int storeId) throws Exception {
        return new Repository_TimeMotions().getTimeMotionsByStoreID(ctx, storeId);
    }
    public static TimeMotions GetLastID(Context ctx) throws Exception {
        return new Repository_TimeMotions().getTimeMotionsLastID(ctx);
    }

    /**
     * The result holds the same motions in repository order, each given its details via
     * setLsDetailsTM, so the returned objects are the repository's own instances changed in place;
     * no matches give an empty list.
     */
    public static List<TimeMotions> GetEndSyncVisitTM(Context ctx, int visitId, int idVisitType, int storeId) throws Exception {
        List<TimeMotions> ltm = new Repository_TimeMotions().GetEndSyncVisitTM(ctx, visitId, idVisitType, storeId);
        List<TimeMotions> lstm = new ArrayList<>();
        if(ltm.size() > 0){
            for(TimeMotions tm : ltm)
            {
                // One detail lookup per motion, keyed by its id, so three motions mean three extra
                // lookups; an exception from any of them aborts the call after earlier motions
                // were already filled.
                tm.setLsDetailsTM(Facade_DetailsTimesMotions.GetByTimeMotionID(ctx, tm.getId()));
                lstm.add(tm);
            }
        }
        return lstm;
    }
    public static List<TimeMotions> GetAllByJourneyID(Context ctx, int journeyId) throws Exception {
        return new Repository_TimeMotions().getAllByJourneyID(ctx, journeyId);
    }

    public static  int DeleteById(Context ctx, int ID){
        return new Repository_TimeMotions().deleteById(ctx, ID);
    }

}
