/*
 * Reads and writes competition activities recorded during visits, each call creating its own
 * repository instance. GetSyncVisitID loads the activities selected by visit, journey and user,
 * and attaches each one's competition images before returning them.
 */
package com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite;

import android.content.Context;

import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.ActivityCompetition;
import com.valrivik.paxia.labs.demo_auditing.data.repositories.sqlite.Repository_ActivityCompetition;

import java.util.ArrayList;
import java.util.List;

public class Facade_ActivityCompetition {
    public static int addActivityCompetition(Context context, ActivityCompetition _item) {
        return new Repository_ActivityCompetition().insert(context, _item);
    }

    public static long updateActivityCompetition(Context context, ActivityCompetition _item) {
        return new Repository_ActivityCompetition().update(context, _item);
    }

    public static int insertAll(Context context, List<ActivityCompetition> _item) {

        return new Repository_ActivityCompetition().insertAll(context, _item);
    }

    public static List<ActivityCompetition> GetAll(Context context) throws Exception {
        return new Repository_ActivityCompetition().getAllActivityCompetition(context);
    }

    public static List<ActivityCompetition> GetAllVisitID(Context context, int _id) throws Exception {
        return new Repository_ActivityCompetition().GetAllVisitID(context, _id);
    }

    public static ActivityCompetition GetActivityCompetitionByID(Context context, int _id) throws Exception {
        return new Repository_ActivityCompetition().getActivityCompetitionByID(context, _id);
    }

    /**
     * Returns the repository's getLastID value unchanged.
     */
    public static int GetLastId(Context context) throws Exception {
        return new Repository_ActivityCompetition().getLastID(context);
    }

    /**
     * Loads the activities matching the visit, journey and user ids. It sets each one's image list
     * from Facade_CompetitionImages, keyed by the activity id, and collects them into a new list.
     * When nothing matches, it returns an empty list.
     */
    public static List<ActivityCompetition> GetSyncVisitID(Context context, int _idVisit, int _idJourney, int _idUser)
            throws Exception
    {
        List<ActivityCompetition> ls = new Repository_ActivityCompetition().GetSyncAllVisitID(context, _idVisit, _idJourney, _idUser);
        List<ActivityCompetition> activities = new ArrayList<ActivityCompetition>();
        if (ls.size() > 0) {

            for (ActivityCompetition activityCompetition : ls) {
                activityCompetition.setLsImages(Facade_CompetitionImages.GetCompetitionImagesByActivityCompetitionID(context, activityCompetition.getId()));
                activities.add(activityCompetition);
            }
        }

        return activities;
    }

    public static List<ActivityCompetition> GetAllByJourneyID(Context context, int _id) throws Exception {
        return new Repository_ActivityCompetition().getAllByJourneyID(context, _id);
    }

    /**
     * Deletes by an int id and returns the repository's result.
     */
    public static int DeleteById(Context context, int _item) {
        return new Repository_ActivityCompetition().deleteById(context, _item);
    }
}
