/*
 * Loads and stores survey executions through Repository_SurveyExecute and can assemble them with
 * their child data. The simple methods forward to a new repository each time. GetSendPrevious and
 * GetSyncVisitSE first fetch executions and then, for each one, attach its answers from
 * Facade_SurveyAnswer.GetByAllExecuteID, which also adds answer images. They then attach the
 * execution-level images from Facade_SurveyImageExcecute, giving a tree of execution, answers,
 * answer images and execution images.
 */
package com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite;

import android.content.Context;

import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.SurveyAnswer;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.SurveyExecute;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.SurveyImageExecute;
import com.valrivik.paxia.labs.demo_auditing.data.repositories.sqlite.Repository_SurveyExecute;

import java.util.ArrayList;
import java.util.List;

public class Facade_SurveyExecute {

    public static int add(Context c, SurveyExecute u) {
        Repository_SurveyExecute r = new Repository_SurveyExecute();
        return r.insert(c, u);

    }

    public static long update(Context c, SurveyExecute u) {
        Repository_SurveyExecute r = new Repository_SurveyExecute();
        return r.update(c, u);

    }

    public static int delete(Context c, SurveyExecute u) {
        Repository_SurveyExecute r = new Repository_SurveyExecute();
        return r.delete(c, u);
    }

    public static int insertAll(Context c, List<SurveyExecute> list) {
        Repository_SurveyExecute r = new Repository_SurveyExecute();

        return r.insertAll(c, list);

    }

    public static List<SurveyExecute> GetAll(Context c) throws Exception {
        Repository_SurveyExecute r = new Repository_SurveyExecute();
        return r.getAllSurveyExecute(c);
    }

    /**
     * Fills the answer and image lists in place on the repository's own objects and returns that
     * same list. An empty result skips the loop and returns the empty list as fetched. Each
     * execution needs two lookups, so five executions need ten, plus the image lookups made for
     * each answer.
     */
    public static List<SurveyExecute> GetSendPrevious(Context c, int idUserSe, int idVisit) throws Exception {
        Repository_SurveyExecute r = new Repository_SurveyExecute();
        List<SurveyExecute> ses = r.getSendPrevious(c, idUserSe, idVisit);
        if (ses.size() > 0) {
            for (SurveyExecute se : ses) {
                List<SurveyAnswer> sas = Facade_SurveyAnswer.GetByAllExecuteID(c, se.getId());
                se.setLsSurveyAnswers(sas);
                List<SurveyImageExecute> sies = Facade_SurveyImageExcecute.GetAllBySurveyExecuteID(c, se.getId());
                se.setLsImages(sies);
            }
        }
        return ses;


    }

    public static SurveyExecute GetByID(Context c, int id) throws Exception {
        Repository_SurveyExecute r = new Repository_SurveyExecute();
        return r.getSurveyExecuteByID(c, id);
    }

    public static SurveyExecute GetSurveyExecuteLastID(Context c) throws Exception {
        Repository_SurveyExecute r = new Repository_SurveyExecute();
        return r.getSurveyExecuteLastID(c);

    }

    public static List<SurveyExecute> GetByVisitID(Context c, int id) throws Exception {
        Repository_SurveyExecute r = new Repository_SurveyExecute();
        return r.getSurveyExecuteByVisitID(c, id);
    }

    public static List<SurveyExecute> GetbyStoreId(Context c, int id) throws Exception {
        Repository_SurveyExecute r = new Repository_SurveyExecute();
        return r.getSurveyExecuteByStoreID(c, id);

    }

    /**
     * Returns the same count that Facade_Survey.GetIndicatorCaptured puts before the slash,
     * because both call the repository's GetCountSurveys with a store ID and a survey ID. Unlike
     * the other Get methods here, it declares no checked exception.
     */
    public static int GetCountSurveys(Context c, int storeID, int surveyID) {
        Repository_SurveyExecute r = new Repository_SurveyExecute();
        return r.GetCountSurveys(c, storeID, surveyID);
    }

    public static List<SurveyExecute> GetSurveyUserExecute(Context c, int idUserSE) throws Exception {
        Repository_SurveyExecute r = new Repository_SurveyExecute();
        return r.GetSurveyUserExecute(c, idUserSE);
    }

    public static List<SurveyExecute> GetSurveyUserExecuteVisit(Context c, int idUserSE, int idVisit) throws Exception {
        Repository_SurveyExecute r = new Repository_SurveyExecute();
        return r.GetSurveyUserExecuteVisit(c, idUserSE, idVisit);
    }

    /**
     * Works like GetSendPrevious, but copies each filled execution into a new list, so the caller
     * gets a list separate from the repository's. The four arguments, including sent, are passed
     * unchanged to the repository.
     */
    public static List<SurveyExecute> GetSyncVisitSE(Context c, int visitID, int visitSurveyID, int storeID, int sent) throws Exception {
        Repository_SurveyExecute r = new Repository_SurveyExecute();
        List<SurveyExecute> ses = r.GetSyncVisitSE(c, visitID, visitSurveyID, storeID, sent);
        List<SurveyExecute> sesLS = new ArrayList<>();
        if (ses.size() > 0) {
            for (SurveyExecute se : ses) {
                List<SurveyAnswer> sas = Facade_SurveyAnswer.GetByAllExecuteID(c, se.getId());
                se.setLsSurveyAnswers(sas);
                List<SurveyImageExecute> sies = Facade_SurveyImageExcecute.GetAllBySurveyExecuteID(c, se.getId());
                se.setLsImages(sies);
                sesLS.add(se);
            }
        }
        return sesLS;
    }

    public static int GetNumberExecute(Context c, int surveyID) throws Exception {
        Repository_SurveyExecute r = new Repository_SurveyExecute();
        return r.getNumberExecute(c, surveyID);

    }

    public static List<SurveyExecute> GetAllByJourneyID(Context c, int journeyID) throws Exception {
        Repository_SurveyExecute r = new Repository_SurveyExecute();
        return r.getAllByJourneyID(c, journeyID);

    }

    public static int DeleteAll(Context c, int surveyId) {
        Repository_SurveyExecute r = new Repository_SurveyExecute();
        return r.deleteAll(c, surveyId);
    }


}
