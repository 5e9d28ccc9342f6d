/*
 * Pass-through access to the stored competition activity types, each call creating its own
 * repository instance.
 */
package com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite;

import android.content.Context;

import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.ActivitiesTypeCompetition;
import com.valrivik.paxia.labs.demo_auditing.data.repositories.sqlite.Repository_ActivitiesTypeCompetition;

import java.util.List;

public class Facade_ActivitiesTypeCompetition {

    /**
     * Returns the repository's insert result unchanged.
     */
    public static int addActivitiesTypeCompetition(Context context, ActivitiesTypeCompetition _ActivityTypeCompetition) {
        return new Repository_ActivitiesTypeCompetition().insert(context, _ActivityTypeCompetition);
    }

    public static long updateActivitiesTypeCompetition(Context context, ActivitiesTypeCompetition _ActivityTypeCompetition) {
        return new Repository_ActivitiesTypeCompetition().update(context, _ActivityTypeCompetition);
    }

    /**
     * The whole list goes to the repository in one call, and its int result is returned unchanged.
     */
    public static int insertAll(Context context, List<ActivitiesTypeCompetition> _ActivityTypeCompetition) {

        return new Repository_ActivitiesTypeCompetition().insertAll(context, _ActivityTypeCompetition);
    }

    public static List<ActivitiesTypeCompetition> GetAll(Context context) throws Exception {
        return new Repository_ActivitiesTypeCompetition().getAllActivitiesTypeCompetition(context);
    }


    /**
     * Selects a single type by id and returns the repository's result unchanged.
     */
    public static ActivitiesTypeCompetition GetActivitiesTypeCompetitionByID(Context context, int _id) throws Exception {
        return new Repository_ActivitiesTypeCompetition().getActivitiesTypeCompetitionByID(context, _id);
    }
}
