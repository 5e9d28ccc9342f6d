/*
 * Gives static access to the question table, building a new Repository_Questions per call and
 * keeping no state. Apart from plain create, read, update and delete, it supports survey
 * navigation. GetNext and GetBack find a neighbouring question from survey, section and question
 * ids. GetLastQuestionBySurveyId and GetQuestionEvidence each return one specific question. All
 * choices are made by the repository queries.
 */
package com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite;

import android.content.Context;

import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.Question;
import com.valrivik.paxia.labs.demo_auditing.data.repositories.sqlite.Repository_Questions;

import java.util.List;

public class Facade_Question {
    /**
     * Returns the repository's int insert result; update below returns a long and delete an int.
     */
    public static int add(Context context, Question question) {
        Repository_Questions repository_questions = new Repository_Questions();
        return repository_questions.insert(context,question);
    }

    public static long update(Context context, Question question) {
        Repository_Questions repository_questions = new Repository_Questions();
        return repository_questions.update(context,question);

    }

    public static int delete(Context context, Question question) {
        Repository_Questions repository_questions = new Repository_Questions();
        return repository_questions.delete(context,question);
    }

    public static int insertAll(Context context, List<Question> lsData) {
        Repository_Questions repository_questions = new Repository_Questions();
        return repository_questions.insertAll(context,lsData);
    }

    public static List<Question> GetAll(Context context) throws Exception {
        Repository_Questions repository_questions = new Repository_Questions();
        return repository_questions.getAllQuestions(context);
    }

    public static Question GetByID(Context context, int id) throws Exception {
        Repository_Questions repository_questions = new Repository_Questions();
        return repository_questions.getQuestionsByID(context,id);
    }

    /**
     * Returns the single question the repository treats as last for the survey.
     */
    public static Question GetLastQuestionBySurveyId(Context context, int surveyId) throws Exception {
        Repository_Questions repository_questions = new Repository_Questions();
        return repository_questions.getLastQuestionBySurveyId(context,surveyId);
    }

    /**
     * Returns every question of one survey, in the order the repository produces.
     */
    public static List<Question> GetBySurveyID(Context context, int surveyId) throws Exception {
        Repository_Questions repository_questions = new Repository_Questions();
        return repository_questions.getQuestionsBySurveyID(context,surveyId);
    }

    /**
     * Returns the question after questionId within the given survey and section. What follows, and
     * what comes back at the end, is decided by the repository. Unlike most readers here, it
     * declares no Exception.
     */
    public static Question GetNext(Context context, int surveyID, int sectionID, int questionId) {
        Repository_Questions repository_questions = new Repository_Questions();
        return repository_questions.GetNext(context,surveyID, sectionID, questionId);
    }

    /**
     * Same inputs as GetNext, moving the other way; the repository decides the result at the first
     * question.
     */
    public static Question GetBack(Context context, int surveyID, int sectionID, int questionId) {
        Repository_Questions repository_questions = new Repository_Questions();
        return repository_questions.GetBack(context,surveyID, sectionID, questionId);
    }

    /**
     * Picks a question by survey and section only, with no question id.
     */
    public static Question GetQuestionEvidence(Context context, int surveyID, int sectionID) throws Exception {
        Repository_Questions repository_questions = new Repository_Questions();
        return repository_questions.getQuestionsEvidence(context,surveyID, sectionID);
    }
}
