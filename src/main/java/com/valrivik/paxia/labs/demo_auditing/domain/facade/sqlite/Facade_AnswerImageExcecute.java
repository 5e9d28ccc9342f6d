/*
 * Routes create, update, delete and query calls for AnswerImageExecute records to
 * Repository_AnswerImageExecute, with one static method per repository operation. Each method
 * builds a fresh repository, passes the Context and arguments through unchanged, and returns
 * whatever the repository returns. No state is kept between calls, so they can come in any order.
 * Checked exceptions from the methods that declare throws Exception reach the caller untouched.
 */
package com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite;

import android.content.Context;

import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.AnswerImageExecute;
import com.valrivik.paxia.labs.demo_auditing.data.repositories.sqlite.Repository_AnswerImageExecute;

import java.util.List;

public class Facade_AnswerImageExcecute {

    /**
     * Returns the repository's int insert result as is; nothing is validated here.
     */
    public static int addAnswerImageExecute(Context context,AnswerImageExecute item) throws Exception {

        Repository_AnswerImageExecute AnswerImageExecuteRepository = new Repository_AnswerImageExecute();
        return AnswerImageExecuteRepository.insert(context, item);

    }

    public static long updateAnswerImageExecute(Context context,AnswerImageExecute item) throws Exception {

        Repository_AnswerImageExecute AnswerImageExecuteRepository = new Repository_AnswerImageExecute();
        return AnswerImageExecuteRepository.update(context, item);

    }

    public static int deleteAnswerImageExecute(Context context, AnswerImageExecute item) {
        Repository_AnswerImageExecute AnswerImageExecuteRepository = new Repository_AnswerImageExecute();
        return AnswerImageExecuteRepository.delete(context, item);
    }
    /**
     * IsComment is passed as a plain int next to the question execute id, so the repository
     * decides which rows it selects.
     */
    public static int deleteByQuestionExecuteID(Context context, int questionExecuteId, int IsComment) {
        Repository_AnswerImageExecute AnswerImageExecuteRepository = new Repository_AnswerImageExecute();
        return AnswerImageExecuteRepository.deleteByQuestionExecute(context, questionExecuteId, IsComment);
    }
    public static boolean insertAll(Context context, List<AnswerImageExecute> item) throws Exception {

        Repository_AnswerImageExecute AnswerImageExecuteRepository = new Repository_AnswerImageExecute();
        return AnswerImageExecuteRepository.insertAll(context, item);

    }

    public static List<AnswerImageExecute> GetAll(Context context) throws Exception {

        Repository_AnswerImageExecute AnswerImageExecuteRepository = new Repository_AnswerImageExecute();
        return AnswerImageExecuteRepository.getAllAnswerImageExecute(context);

    }

    /**
     * The survey execute id is passed, together with IsComment, to the repository's
     * getAnswerImageExecuteByID, so the lookup key is whatever that method treats its id argument
     * as.
     */
    public static List<AnswerImageExecute> GetAnswerImageExecutesBySurveyExecuteID(Context context, int surveyExecuteId, int IsComment) throws Exception {

        Repository_AnswerImageExecute AnswerImageExecuteRepository = new Repository_AnswerImageExecute();
        return AnswerImageExecuteRepository.getAnswerImageExecuteByID(context, surveyExecuteId, IsComment);

    }

    /**
     * Deletes by id rather than by entity, unlike deleteAnswerImageExecute, which hands the whole
     * item over.
     */
    public static int delete(Context context,int id) {

        Repository_AnswerImageExecute AnswerImageExecuteRepository = new Repository_AnswerImageExecute();
        return AnswerImageExecuteRepository.delete(context,id);

    }
}
