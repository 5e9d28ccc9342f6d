/*
 * Deletes the locally captured audit data from the SQLite store. Creating an instance runs the
 * sweep: it empties the mobile log, loads the journeys from the journey facade and, for each
 * journey, deletes its child records before deleting the journey row. Activations, time motions,
 * surveys, competitions, exhibitions and promotions are each loaded by journey ID, and each one's
 * own detail rows are removed before the row itself. Tables keyed directly by journey ID (notes,
 * shelf participation, product indicators, visits, no-visit motives) are cleared in between, and
 * the journey row goes last. The list fields are only scratch holders that each query overwrites.
 */
package com.valrivik.paxia.labs.demo_auditing.Resources.Sync.DeleteInformation;

import android.content.Context;

import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.ActivationsExecute;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.ActivityCompetition;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.ExhibitionExecute;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.Journey;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.PromotionIndicators;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.SurveyExecute;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.TimeMotions;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_ActivationEvidences;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_ActivationExecuteProducts;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_ActivationsExecute;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_ActivityCompetition;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_AnswerImageExcecute;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_CompetitionImages;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_DetailsTimesMotions;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_ExhibitionExecute;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_ExhibitionImageExecute;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_ExhibitionProducts;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_FieldValuesActivation;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_Journey;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_LogMobile;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_MotiveNoVisitExecute;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_Note;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_ParticipationShelf;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_ProductIndicators;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_PromotionImages;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_PromotionIndicators;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_PromotionProducts;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_PromotionProductsExecute;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_SurveyAnswer;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_SurveyExecute;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_SurveyImageExcecute;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_TimeMotions;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_Visit;

import java.util.ArrayList;
import java.util.List;

/**
 * Has no public state to read. Its only effect is the database deletion started by the
 * constructor, and that deletion can be run again through the public method.
 */
public class DeleteInformation {

    /**
     * Kept from the constructor, but the deletion method uses its own parameter and never reads
     * this field.
     */
    Context context;
    /**
     * Each of these lists is replaced by the matching GetAllByJourneyID result inside the journey
     * loop, so after a run it holds only the rows found for the last journey processed. If there
     * are no journeys, the lists stay as these empty ArrayLists.
     */
    List<ActivityCompetition> ActivityCompetition = new ArrayList<ActivityCompetition>();
    List<TimeMotions> TimeMotions = new ArrayList<TimeMotions>();
    List<SurveyExecute> SurveyExecutes = new ArrayList<SurveyExecute>();
    List<PromotionIndicators> Promotions = new ArrayList<PromotionIndicators>();
    List<ExhibitionExecute> ExhibitionExecutes = new ArrayList<ExhibitionExecute>();
    List<ActivationsExecute> ActivationsExecutes = new ArrayList<ActivationsExecute>();
    List<Journey> journeys = new ArrayList<Journey>();

    /**
     * The whole deletion runs synchronously inside the constructor, on the caller's thread, so
     * building the object is the wipe itself. Exceptions from the deletion are caught below and
     * never reach the code that called new.
     */
    public DeleteInformation(Context context){
        this.context=context;
        DeleteCapturedInformation(context);
    }

    /**
     * Child rows are removed before their parent in every branch, and the journey row is removed
     * last. Each step is a separate facade call, so a failure part way leaves the earlier
     * deletions applied.
     */
    public void DeleteCapturedInformation(Context context){
        try {
            //region ******************************************** Delete CapturedInformation *****************************************************
            Facade_LogMobile.deleteAll(context);
            // If this returned null, the size() call below would throw a NullPointerException,
            // which the catch block swallows before anything past the log is deleted.
            journeys = Facade_Journey.GetAllJourneySync(context);
            if (journeys.size() > 0) {
                for (Journey journey : journeys) {
                    //region ActivationsExecutes
                    ActivationsExecutes = Facade_ActivationsExecute.GetAllByJourneyID(context, journey.getId());
                    if (ActivationsExecutes.size() > 0) {
                        for (ActivationsExecute activationsexecute : ActivationsExecutes) {
                            Facade_ActivationEvidences.deleteAll(context, activationsexecute.getId());
                            Facade_FieldValuesActivation.deleteAll(context, activationsexecute.getId());
                            Facade_ActivationExecuteProducts.delete(context, activationsexecute.getId());
                            Facade_ActivationsExecute.delete(context, activationsexecute.getId());
                        }
                    }
                    //endregion
                    Facade_Note.delete(context, journey.getId());
                    //region TimesMotion
                    TimeMotions = Facade_TimeMotions.GetAllByJourneyID(context, journey.getId());
                    // Each time-motion record has detail rows keyed by its ID. They are cleared
                    // first, then the record is deleted by ID.
                    if (TimeMotions.size() > 0) {
                        for (TimeMotions timemotion : TimeMotions) {
                            Facade_DetailsTimesMotions.deleteAll(context, timemotion.getId());
                            Facade_TimeMotions.DeleteById(context, timemotion.getId());
                        }
                    }
                    //endregion
                    Facade_ParticipationShelf.delete(context, journey.getId());
                    //region SurveyExecute
                    SurveyExecutes = Facade_SurveyExecute.GetAllByJourneyID(context, journey.getId());
                    // The survey image, answer image and answer rows for an execution are deleted
                    // before the execution. Unlike the other parents, the execution is deleted by
                    // passing the whole entity rather than its ID.
                    if (SurveyExecutes.size() > 0) {
                        for (SurveyExecute surveyexecute : SurveyExecutes) {
                            Facade_SurveyImageExcecute.delete(context, surveyexecute.getId());
                            Facade_AnswerImageExcecute.delete(context, surveyexecute.getId());
                            Facade_SurveyAnswer.deleteAll(context, surveyexecute.getId());
                            Facade_SurveyExecute.delete(context, surveyexecute);
                        }
                    }
                    //endregion
                    //region ActivityCompetition
                    ActivityCompetition = Facade_ActivityCompetition.GetAllByJourneyID(context, journey.getId());
                    // Competition images are keyed by the competition activity's ID, so they are
                    // removed per activity before DeleteById removes the activity.
                    if (ActivityCompetition.size() > 0) {
                        for (ActivityCompetition activitycompetition : ActivityCompetition) {
                            Facade_CompetitionImages.delete(context, activitycompetition.getId());
                            Facade_ActivityCompetition.DeleteById(context, activitycompetition.getId());
                        }
                    }
                    //endregion
                    //region Exibition
                    ExhibitionExecutes = Facade_ExhibitionExecute.GetAllByJourneyID(context, journey.getId());
                    // Both exhibition images and exhibition products hang off the exhibition
                    // execution ID and are deleted before the execution row.
                    if (ExhibitionExecutes.size() > 0) {
                        for (ExhibitionExecute exhibition : ExhibitionExecutes) {
                            Facade_ExhibitionImageExecute.delete(context, exhibition.getId());
                            Facade_ExhibitionProducts.delete(context, exhibition.getId());
                            Facade_ExhibitionExecute.delete(context, exhibition.getId());
                        }
                    }
                    //endregion
                    //region Promotion
                    Promotions = Facade_PromotionIndicators.GetAllByJourneyID(context, journey.getId());
                    if (Promotions.size() > 0) {
                        for (PromotionIndicators promotion : Promotions) {
                            // Four deletions per promotion: its images, the executed products, the
                            // promotion products and finally the indicator row. After this loop,
                            // the product indicators, visits, no-visit motives and the journey are
                            // deleted by journey ID.
                            Facade_PromotionImages.delete(context, promotion.getId());
                            Facade_PromotionProductsExecute.delete(context, promotion.getId());
                            Facade_PromotionProducts.delete(context, promotion.getId());
                            Facade_PromotionIndicators.delete(context, promotion.getId());
                        }
                    }
                    //endregion
                    Facade_ProductIndicators.delete(context, journey.getId());
                    //region Visits
                    Facade_Visit.deleteAll(context, journey.getId());
                    //endregion
                    //region Motives
                    Facade_MotiveNoVisitExecute.delete(context, journey.getId());
                    //endregion
                    Facade_Journey.deleteAll(context, journey.getId());
                }
            }
            //endregion
        }catch (Exception e){
            // A single failure from any facade call ends the sweep there, skipping the remaining
            // tables and any later journeys. The stack trace is printed and the method returns
            // normally, so the caller cannot tell a partial run from a complete one.
            e.printStackTrace();
        }
    }
}
