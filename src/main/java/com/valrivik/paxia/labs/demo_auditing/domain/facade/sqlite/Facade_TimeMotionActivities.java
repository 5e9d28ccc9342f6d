/*
 * Forwards time-motion activity persistence to Repository_TimeMotionActivities. Each method makes
 * a new repository, passes the Context and arguments through and returns the repository's result
 * unchanged, with no state shared between calls. The read methods declare Exception, while the
 * write methods do not.
 */
package com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite;

import android.content.Context;

import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.TimeMotionActivities;
import com.valrivik.paxia.labs.demo_auditing.data.repositories.sqlite.Repository_TimeMotionActivities;

import java.util.List;

public class Facade_TimeMotionActivities {

    public static int add(Context c, TimeMotionActivities u) {
        Repository_TimeMotionActivities r = new Repository_TimeMotionActivities();
        return r.insert(c, u);

    }

    public static long update(Context c, TimeMotionActivities u) {
        Repository_TimeMotionActivities r = new Repository_TimeMotionActivities();
        return r.update(c, u);

    }

    /**
     * Deletes by an int ID rather than by entity, unlike the delete methods of most sibling
     * facades, which take the whole object.
     */
    public static int delete(Context c, int id) {
        Repository_TimeMotionActivities r = new Repository_TimeMotionActivities();
        return r.delete(c, id);
    }

    public static int insertAll(Context c, List<TimeMotionActivities> list) {
        Repository_TimeMotionActivities r = new Repository_TimeMotionActivities();
        return r.insertAll(c, list);

    }

    public static List<TimeMotionActivities> GetAll(Context c) throws Exception {
        Repository_TimeMotionActivities r = new Repository_TimeMotionActivities();

        return r.getAllTimeMotionActivities(c);
    }

    public static TimeMotionActivities GetByID(Context c, int id) throws Exception {
        Repository_TimeMotionActivities r = new Repository_TimeMotionActivities();

        return r.getTimeMotionActivitiesByID(c, id);
    }

    /**
     * Looks up by a list ID rather than the record ID used by GetByID, and returns a list where
     * GetByID returns a single object.
     */
    public static List<TimeMotionActivities> GetByListID(Context c, int listID) throws Exception {
        Repository_TimeMotionActivities r = new Repository_TimeMotionActivities();

        return r.getTimeMotionActivitiesByListID(c, listID);
    }


}
