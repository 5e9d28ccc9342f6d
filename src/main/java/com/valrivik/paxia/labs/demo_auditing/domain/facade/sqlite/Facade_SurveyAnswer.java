/*
 * Handles survey answers in SQLite through Repository_SurveyAnswers, with each call using a new
 * repository and returning its result unchanged. GetByAllExecuteID goes further: it loads the
 * answers of one execution and attaches to each answer the images found through
 * Facade_AnswerImageExcecute. Facade_SurveyExecute relies on this when it assembles full
 * executions.
 */
package com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite;

import android.content.Context;

import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.SurveyAnswer;
import com.valrivik.paxia.labs.demo_auditing.data.repositories.sqlite.Repository_SurveyAnswers;

import java.util.ArrayList;
import java.util.List;

public class Facade_SurveyAnswer {

    public static int add(Context c, SurveyAnswer u) {
        Repository_SurveyAnswers r = new Repository_SurveyAnswers();
        return r.insert(c, u);

    }

    public static long update(Context c, SurveyAnswer u) {
        Repository_SurveyAnswers r = new Repository_SurveyAnswers();
        return r.update(c, u);

    }

    public static int delete(Context c, SurveyAnswer u) {
        Repository_SurveyAnswers r = new Repository_SurveyAnswers();
        return r.delete(c, u);
    }

    public static int insertAll(Context c, List<SurveyAnswer> list) {
        Repository_SurveyAnswers r = new Repository_SurveyAnswers();

        return r.insertAll(c, list);

    }

    public static List<SurveyAnswer> GetAll(Context c) throws Exception {
        Repository_SurveyAnswers r = new Repository_SurveyAnswers();
        return r.getAllSurveyAnswers(c);
    }

    /**
     * Passes both the execution ID and the question ID to the repository's deleteAllExecute, so
     * both values must belong to the same execution context the caller intends to clear.
     */
    public static int deleteAllExecute(Context c, int surveyExecuteID, int questionID) throws Exception {
        Repository_SurveyAnswers r = new Repository_SurveyAnswers();
        return r.deleteAllExecute(c, surveyExecuteID, questionID);

    }

    public static List<SurveyAnswer> GetByExecuteID(Context c, int ID) throws Exception {
        Repository_SurveyAnswers r = new Repository_SurveyAnswers();
        return r.getSurveyAnswersByExecuteID(c, ID);
    }

    public static List<SurveyAnswer> GetByQuestionID(Context c, int ID, int questionID) throws Exception {
        Repository_SurveyAnswers r = new Repository_SurveyAnswers();
        return r.getSurveyAnswersByQuestionID(c, ID, questionID);
    }

    public static List<SurveyAnswer> GetSurveyID(Context c, int ID) throws Exception {
        Repository_SurveyAnswers r = new Repository_SurveyAnswers();
        return r.getSurveyAnswersBySurveyID(c, ID);
    }

    /**
     * Builds a new list instead of returning the repository's list, adding answers in repository
     * order after setting each one's images; an empty lookup gives a new empty list. Each answer
     * costs one more image lookup, keyed by the answer's own ID and question ID, so 10 answers
     * mean 10 extra image lookups.
     */
    public static List<SurveyAnswer> GetByAllExecuteID(Context c, int ID) throws Exception {
        Repository_SurveyAnswers r = new Repository_SurveyAnswers();

        List<SurveyAnswer> list = r.getSurveyAnswersByExecuteID(c, ID);
        List<SurveyAnswer> lssa = new ArrayList<>();
        if (list.size() > 0) {
            for (SurveyAnswer sa : list) {
                sa.setLsImages(Facade_AnswerImageExcecute.GetAnswerImageExecutesBySurveyExecuteID(c, sa.getId(), sa.getQuestionId()));
                lssa.add(sa);
            }
        }
        return lssa;
    }

    public static int deleteAll(Context c, int surveyId) {
        Repository_SurveyAnswers r = new Repository_SurveyAnswers();
        return r.deleteAll(c, surveyId);
    }
}
