/*
 * Gives access to survey-to-user assignments through Repository_SurveyUsers, with one new
 * repository per call. GetByUserID keeps only assignments that HandlingDates.validateDateinRange
 * accepts for the current time, the same filter Facade_SurveyStore applies by store.
 * insertSurveyAssignment stores a SurveyAssignment in two steps: first its user assignments, then
 * its store assignments, each through its own repository.
 */
package com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite;

import android.content.Context;

import com.valrivik.paxia.labs.demo_auditing.Resources.HandlingDates;
import com.valrivik.paxia.labs.demo_auditing.data.entities.Process.SurveyAssignment;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.SurveyUser;
import com.valrivik.paxia.labs.demo_auditing.data.repositories.sqlite.Repository_SurveyStores;
import com.valrivik.paxia.labs.demo_auditing.data.repositories.sqlite.Repository_SurveyUsers;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class Facade_SurveyUser {

    public static int add(Context c, SurveyUser u) {
        Repository_SurveyUsers r = new Repository_SurveyUsers();
        return r.insert(c, u);

    }

    public static long update(Context c, SurveyUser u) throws Exception {
        Repository_SurveyUsers r = new Repository_SurveyUsers();
        return r.update(c, u);

    }

    public static int delete(Context c, SurveyUser u) {
        Repository_SurveyUsers r = new Repository_SurveyUsers();
        return r.delete(c, u);
    }


    public static List<SurveyUser> GetAll(Context c) throws Exception {
        Repository_SurveyUsers r = new Repository_SurveyUsers();
        return r.getAllSurveyUsers(c);
    }

    public static List<SurveyUser> GetByUserID(Context c, int id) throws Exception {
        Repository_SurveyUsers r = new Repository_SurveyUsers();
        List<SurveyUser> lsSS = r.getSurveyUsersByUserID(c, id);
        List<SurveyUser> lsSSV = new ArrayList<>();
        if (lsSS.size() > 0) {
            for (SurveyUser ss : lsSS) {
                // The date check uses each row's start and end dates and a fresh new Date(). Rows
                // that fail are left out, and an empty lookup gives an empty new list instead of
                // the repository's list.
                if (HandlingDates.validateDateinRange(ss.getStartDate(), ss.getEndDate(), new Date())) {
                    lsSSV.add(ss);
                }
            }
        }

        return lsSSV;
    }

    public static List<SurveyUser> GetBySurveyID(Context c, int id) throws Exception {
        Repository_SurveyUsers r = new Repository_SurveyUsers();
        return r.getSurveyUsersBySurveyID(c, id);
    }

    public static SurveyUser GetBySurveybyUserAndSurveyIDs(Context c, int userID, int id) throws Exception {
        Repository_SurveyUsers r = new Repository_SurveyUsers();
        return r.getSurveyUsersByUserAndSurveyIDs(c, userID, id);
    }

    public static SurveyUser GetBySurveybySurveyID(Context c, int id) throws Exception {
        Repository_SurveyUsers r = new Repository_SurveyUsers();
        return r.getSurveyBySurveyID(c, id);
    }

    /**
     * Always returns 1, because the results of both insertAll calls are ignored. If the first
     * insert throws, the store assignments are never written, since nothing groups the two calls
     * together.
     */
    public static int insertSurveyAssignment(Context c, SurveyAssignment sa) {
        Repository_SurveyUsers rSU = new Repository_SurveyUsers();
        rSU.insertAll(c, sa.getSurveyUser());

        Repository_SurveyStores rSS = new Repository_SurveyStores();
        rSS.insertAll(c, sa.getSurveyStores());
        return 1;
    }


}
