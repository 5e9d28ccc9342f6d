/*
 * Reads and writes surveys through Repository_Surveys and builds text progress indicators that
 * compare a count of executed surveys with a target quantity. The CRUD and lookup methods each
 * create a new repository and forward to it. The two indicator methods combine three repositories:
 * Repository_SurveyExecute supplies the count, and a SurveyUser assignment supplies the quantity.
 * GetIndicatorCaptured falls back to a SurveyStore assignment when no SurveyUser assignment is
 * found.
 */
package com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite;

import android.content.Context;

import com.valrivik.paxia.labs.demo_auditing.app.activities.CaptureUserSurveyActivity;
import com.valrivik.paxia.labs.demo_auditing.app.activities.MenuSurveyActivity;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.Survey;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.SurveyStore;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.SurveyUser;
import com.valrivik.paxia.labs.demo_auditing.data.repositories.sqlite.Repository_SurveyExecute;
import com.valrivik.paxia.labs.demo_auditing.data.repositories.sqlite.Repository_SurveyStores;
import com.valrivik.paxia.labs.demo_auditing.data.repositories.sqlite.Repository_SurveyUsers;
import com.valrivik.paxia.labs.demo_auditing.data.repositories.sqlite.Repository_Surveys;

import java.util.List;

public class Facade_Survey {

    public static int add(Context c, Survey u) {
        Repository_Surveys r = new Repository_Surveys();
        return r.insert(c, u);

    }

    public static long update(Context c, Survey u) {
        Repository_Surveys r = new Repository_Surveys();
        return r.update(c, u);

    }

    public static int delete(Context c, Survey u) {
        Repository_Surveys r = new Repository_Surveys();
        return r.delete(c, u);
    }

    public static int insertAll(Context c, List<Survey> list) {
        Repository_Surveys r = new Repository_Surveys();
        return r.insertAll(c, list);

    }

    public static List<Survey> GetAll(Context c) throws Exception {
        Repository_Surveys r = new Repository_Surveys();

        return r.getAllSurveys(c);
    }

    public static Survey GetByID(Context c, int id) throws Exception {
        Repository_Surveys r = new Repository_Surveys();

        return r.getSurveysByID(c, id);
    }

    /**
     * This method and GetByIDSurveyActive both forward to the same repository method,
     * GetByIDActive. They differ only in the activity type the caller must pass as the Context.
     */
    public static Survey GetByIDActive(MenuSurveyActivity c, int id) throws Exception {
        Repository_Surveys r = new Repository_Surveys();

        return r.GetByIDActive(c, id);
    }

    public static Survey GetByIDSurveyActive(CaptureUserSurveyActivity c, int id) throws Exception {
        Repository_Surveys r = new Repository_Surveys();

        return r.GetByIDActive(c, id);
    }

    /**
     * The count comes first from GetCountSurveys. When a SurveyUser is found, the result is "count
     * / quantity" whatever its required flag, so 3 executions against a quantity of 5 give "3 /
     * 5". With no SurveyUser, the first SurveyStore in the list decides: required == 1 gives "3 /
     * 5", any other value gives just "3", and an empty list gives an empty string.
     */
    public static String GetIndicatorCaptured(Context c, int storeRemoteID, int userID, int surveyID, int visitUserID) throws Exception {
        int cant = new Repository_SurveyExecute().GetCountSurveys(c, storeRemoteID, surveyID);
        SurveyUser su = new Repository_SurveyUsers().getSurveyUsersByUserAndSurveyIDs(c, visitUserID, surveyID);
        if (su != null) {
            if (su.getRequired() == 1) {
                return cant + " / " + su.getQuantity();
            } else
                return cant + " / " + su.getQuantity();

        } else {
            List<SurveyStore> ss = new Repository_SurveyStores().getSurveyStoresBySurveyIDAndStoreID(c, userID, surveyID);
            if (ss.size() > 0) {
                if (ss.get(0).getRequired() == 1)
                    return cant + " / " + ss.get(0).getQuantity();
                else
                    return cant + "";
            } else
                return "";

        }

    }

    /**
     * Counts executions per visit user with GetCountSurveysUser. When a SurveyUser is found, it
     * returns "count / quantity", such as "2 / 4". Without one it returns an empty string, so
     * callers must handle "" instead of a bare count.
     */
    public static String GetIndicatorCapturedUser(Context c, int visitUserID, int surveyID) throws Exception {
        int cant = new Repository_SurveyExecute().GetCountSurveysUser(c, visitUserID);
        SurveyUser su = new Repository_SurveyUsers().getSurveyUsersByUserAndSurveyIDs(c, surveyID, visitUserID);
        if (su != null) {
            if (su.getRequired() == 1)
                return cant + " / " + su.getQuantity();
            else
                return cant + " / " + su.getQuantity();

        } else {
            return "";
        }


    }
}
