/*
 * Reads and writes execution-level survey images through Repository_SurveyImageExecute, with a new
 * repository per call and results passed back unchanged. Facade_SurveyExecute uses
 * GetAllBySurveyExecuteID to attach these images to the executions it loads. Unlike the other
 * facades here, insertAll returns a boolean.
 */
package com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite;

import android.content.Context;

import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.SurveyImageExecute;
import com.valrivik.paxia.labs.demo_auditing.data.repositories.sqlite.Repository_SurveyImageExecute;

import java.util.List;

public class Facade_SurveyImageExcecute {

    public static int addSurveyImageExecute(Context c, SurveyImageExecute u) throws Exception {
        Repository_SurveyImageExecute r = new Repository_SurveyImageExecute();
        return r.insert(c, u);

    }

    public static long updateSurveyImageExecute(Context c, SurveyImageExecute u) throws Exception {
        Repository_SurveyImageExecute r = new Repository_SurveyImageExecute();
        return r.update(c, u);

    }

    public static int deleteSurveyImageExecute(Context c, SurveyImageExecute u) {
        Repository_SurveyImageExecute r = new Repository_SurveyImageExecute();
        return r.delete(c, u);
    }

    public static int deleteSurveyImageExecuteByExecuteID(Context c, int ID) {
        Repository_SurveyImageExecute r = new Repository_SurveyImageExecute();
        return r.deleteByExhibitionExecuteID(c, ID);
    }

    public static boolean insertAll(Context c, List<SurveyImageExecute> list) throws Exception {
        Repository_SurveyImageExecute r = new Repository_SurveyImageExecute();
        return r.insertAll(c, list);

    }

    public static List<SurveyImageExecute> GetAll(Context c) throws Exception {
        Repository_SurveyImageExecute r = new Repository_SurveyImageExecute();
        return r.getAllSurveyImageExecute(c);
    }

    /**
     * GetByExecuteID and GetAllBySurveyExecuteID both call the repository's
     * getAnswerImageExecuteByID with the ID they receive, so they return the same result for equal
     * arguments.
     */
    public static List<SurveyImageExecute> GetByExecuteID(Context c, int ID) throws Exception {
        Repository_SurveyImageExecute r = new Repository_SurveyImageExecute();
        return r.getAnswerImageExecuteByID(c, ID);
    }


    public static List<SurveyImageExecute> GetAllBySurveyExecuteID(Context c, int ID) throws Exception {
        Repository_SurveyImageExecute r = new Repository_SurveyImageExecute();
        return r.getAnswerImageExecuteByID(c, ID);
    }


    /**
     * Deletes by an int ID through the repository's int overload of delete. This differs from
     * deleteSurveyImageExecute, which passes a whole entity.
     */
    public static int delete(Context c, int surveyId) {
        Repository_SurveyImageExecute r = new Repository_SurveyImageExecute();
        return r.delete(c, surveyId);
    }

}
