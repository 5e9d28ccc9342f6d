/*
 * Converts SurveyExecute records into a VectorSurveyExecute, keeping one DTOSurveyExecute for each
 * non-null record with a positive captured count. Each DTO nests answers built by
 * FactorySurveyAnswers and signature images built by FactorySurveyImage. The survey type name
 * comes from looking up the survey with Facade_Survey.GetByID through the given Context. The
 * nested conversions and the lookup run for every non-null record, before the captured check
 * decides whether the DTO is kept.
 */
package com.valrivik.paxia.labs.demo_auditing.data.Factories.webservice;

import android.content.Context;

import com.valrivik.paxia.labs.demo_auditing.Resources.Tools;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.Survey;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.SurveyExecute;
import com.valrivik.paxia.labs.demo_auditing.data.entities.webservice.DTO.DTOSurveyExecute;
import com.valrivik.paxia.labs.demo_auditing.data.entities.webservice.Vectors.VectorSurveyExecute;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_Survey;

import java.util.List;

public class FactorySurveyExecute {
    public static VectorSurveyExecute Get(Context ctx, List<SurveyExecute> lsSurveyExecute) throws Exception {
        VectorSurveyExecute vecSurveyExecute = new VectorSurveyExecute();

        for (SurveyExecute se: lsSurveyExecute) {
            if (se != null) {
                DTOSurveyExecute dto = new DTOSurveyExecute();
                dto.PK_SurveyExecuteID = 0;

                // Surveys without a store are sent without a visit
                if (se.getStoreId() == 0) {
                    dto.FK_VisitID = 0;
                } else {
                    dto.FK_VisitID = se.getVisitId();
                }

                dto.FK_JourneyID = se.getJourneyId();
                dto.FK_StoreID = se.getStoreId();
                dto.FK_UserID = se.getUserId();
                dto.FK_SurveyID = se.getSurveyId();
                dto.SurveyExecuteCreationDate = Tools.ParserFormatter_DateToString(se.getCreationDate()).replace(' ', 'T');
                // The average is sent as String.valueOf text, so a double 4.0 returned by
                // getAverage becomes "4.0".
                dto.SurveyAverage = String.valueOf(se.getAverage());
                dto.SurveyTotal = se.getTotal();
                dto.SurveyNote = se.getNote();
                dto.SurveyAnswers = FactorySurveyAnswers.Get(se.getLsSurveyAnswers());
                dto.UserSurveyedID = se.getSurveyedId();
                dto.SurveySignature = FactorySurveyImage.Get(se.getLsImages());
                Survey survey = Facade_Survey.GetByID(ctx, se.getSurveyId());

                String surveyType = "";

                if (survey != null) {
                    // Types 1, 2 and 3 map to fixed Spanish labels. Any other type, or a survey
                    // that the lookup does not find, leaves the name as the empty string.
                    switch (survey.getSurveyType()) {
                        case 1: surveyType = "Tradicional";
                            break;
                        case 2: surveyType = "Para Evaluación";
                            break;
                        case 3: surveyType = "De Desempeño";
                            break;
                    }
                }

                dto.SurveyTypeName = surveyType;

                // A record whose getCaptured() is 0 or less is dropped only after its DTO is fully
                // built, so the output can be shorter than the input list.
                if (se.getCaptured() > 0) {
                    vecSurveyExecute.add(dto);
                }
            }
        }

        return vecSurveyExecute;
    }
}
