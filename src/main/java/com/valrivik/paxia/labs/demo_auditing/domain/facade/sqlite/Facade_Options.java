/*
 * Exposes create, update, delete and several lookups for Option entities by delegating to
 * Repository_Options. Each call creates its own repository and keeps nothing between calls.
 * Lookups can select by option id, by question id, the maximum for a question, or by survey.
 */
package com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite;

import android.content.Context;

import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.Option;
import com.valrivik.paxia.labs.demo_auditing.data.repositories.sqlite.Repository_Options;

import java.util.List;

public class Facade_Options
{
    /**
     * Returns the repository insert result as an int, while update returns a long.
     */
    public static int add(Context applicationContext, Option option)
    {
        Repository_Options options = new Repository_Options();
        return options.insert(applicationContext, option);
    }

    /**
     * Update result is passed through as a long from Repository_Options.update.
     */
    public static long update(Context applicationContext, Option option)
    {
        Repository_Options options = new Repository_Options();
        return options.update(applicationContext, option);
    }

    /**
     * Deletes by passing the whole Option entity, so the repository decides which field identifies
     * the row.
     */
    public static int delete(Context applicationContext, Option option)
    {
        Repository_Options options = new Repository_Options();
        return options.delete(applicationContext, option);
    }

    public static int insertAll(Context applicationContext, List<Option> options)
    {
        Repository_Options repository_options = new Repository_Options();
        return repository_options.insertAll(applicationContext, options);
    }

    public static List<Option> GetAll(Context applicationContext) throws Exception
    {
        List<Option> options;
        Repository_Options repository_options = new Repository_Options();
        options = repository_options.getAllOptions(applicationContext);
        return options;
    }

    /**
     * Returns a single Option for one id, not a list.
     */
    public static Option GetByID(Context applicationContext, int optionID) throws Exception
    {
        Repository_Options repository_options = new Repository_Options();
        return repository_options.getOptionsByID(applicationContext, optionID);
    }

    /**
     * Returns every option tied to one question, as a list.
     */
    public static List<Option> GetByQuestionID(Context applicationContext, int questionId) throws Exception
    {
        Repository_Options options = new Repository_Options();
        return options.getOptionsByQuestionID(applicationContext, questionId);
    }

    /**
     * Returns one Option from getOptionsMaxByQuestionID; which column decides the maximum is set
     * inside the repository.
     */
    public static Option GetMaxByQuestionID(Context applicationContext, int questionId) throws Exception
    {
        Repository_Options options = new Repository_Options();
        return options.getOptionsMaxByQuestionID(applicationContext, questionId);
    }

    /**
     * The argument named questionId is handed to getOptionsBySurveyID as its survey filter.
     */
    public static List<Option> GetBySurveyID(Context applicationContext, int questionId) throws Exception
    {
        Repository_Options options = new Repository_Options();
        return options.getOptionsBySurveyID(applicationContext, questionId);
    }
}
