/*
 * Forwards reads and writes of SurveyUserName records to Repository_SurveyUserName, creating a new
 * repository in each method and returning its result unchanged.
 */
package com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite;

import android.content.Context;

import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.SurveyUserName;
import com.valrivik.paxia.labs.demo_auditing.data.repositories.sqlite.Repository_SurveyUserName;

import java.util.List;

public class Facade_SurveyUserName {

    /**
     * insert and addSurveyUserName make the same repository insert call. Only insert declares
     * Exception, which forces its callers to catch or rethrow.
     */
    public static int insert(Context c, SurveyUserName p) throws Exception {
        Repository_SurveyUserName r = new Repository_SurveyUserName();
        return r.insert(c, p);

    }

    public static int addSurveyUserName(Context c, SurveyUserName p) {
        Repository_SurveyUserName r = new Repository_SurveyUserName();
        return r.insert(c, p);

    }

    public static long updateSurveyUserName(Context c, SurveyUserName p) throws Exception {
        Repository_SurveyUserName r = new Repository_SurveyUserName();
        return r.update(c, p);

    }

    public static int insertAll(Context c, List<SurveyUserName> list) {
        Repository_SurveyUserName r = new Repository_SurveyUserName();
        return r.insertAll(c, list);

    }

    public static List<SurveyUserName> GetAll(Context c) throws Exception {
        Repository_SurveyUserName r = new Repository_SurveyUserName();
        return r.getAllSurveyUserNames(c);
    }

    public static List<SurveyUserName> GetSurveyedUserBySurveyed(Context c, int storeValue) throws Exception {
        Repository_SurveyUserName r = new Repository_SurveyUserName();
        return r.getSurveyedUsersBySurveyedID(c, storeValue);
    }

    /**
     * GetAll and GetAllSurveyedUser both return whole lists, but they call different repository
     * methods, getAllSurveyUserNames and getAll.
     */
    public static List<SurveyUserName> GetAllSurveyedUser(Context c) throws Exception {
        Repository_SurveyUserName r = new Repository_SurveyUserName();
        return r.getAll(c);
    }


}
