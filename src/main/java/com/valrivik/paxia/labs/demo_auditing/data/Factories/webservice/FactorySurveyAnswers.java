/*
 * Maps each non-null SurveyAnswer to a DTOSurveyAnswers in a VectorSurveyAnswers, in list order.
 * FactorySurveyExecute calls it for each survey execution's answer list.
 */
package com.valrivik.paxia.labs.demo_auditing.data.Factories.webservice;

import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.SurveyAnswer;
import com.valrivik.paxia.labs.demo_auditing.data.entities.webservice.DTO.DTOSurveyAnswers;
import com.valrivik.paxia.labs.demo_auditing.data.entities.webservice.Vectors.VectorSurveyAnswers;

import java.util.List;

public class FactorySurveyAnswers {
    public static VectorSurveyAnswers Get(List<SurveyAnswer> lsSurveyAnswer) throws Exception {
        VectorSurveyAnswers vecSurveyAnswers = new VectorSurveyAnswers();

        for (SurveyAnswer sa: lsSurveyAnswer) {
            if (sa != null) {
                DTOSurveyAnswers dtoSurveyAnswers = new DTOSurveyAnswers();
                // The survey-execute link is always 0 here rather than taken from the answer,
                // while the survey, question and option ids are copied.
                dtoSurveyAnswers.FK_SurveyExecuteID = 0;
                dtoSurveyAnswers.FK_SurveyID = sa.getSurveyId();
                dtoSurveyAnswers.FK_QuestionID = sa.getQuestionId();
                dtoSurveyAnswers.FK_OptionID = sa.getOptionId();
                dtoSurveyAnswers.AnswerNote = sa.getNote();
                // Images are converted by FactoryAnswerImage.Get for each answer, so any exception
                // it throws propagates out of this method.
                dtoSurveyAnswers.AnswerImage = FactoryAnswerImage.Get(sa.getLsImages());
                vecSurveyAnswers.add(dtoSurveyAnswers);
            }
        }

        return vecSurveyAnswers;
    }
}
