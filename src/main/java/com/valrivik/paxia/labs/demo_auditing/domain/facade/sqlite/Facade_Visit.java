/*
 * Static entry points for visit records in local SQLite storage, plus three workflows built on the
 * related facades and repositories. Most methods pass straight through to a new Repository_Visit.
 * Send_InfoSync walks a journey's visits and pushes each visit's captured data to the web service
 * in a fixed stage order, storing the stage reached after each step. ValidateCloseVisit compares
 * required surveys, activations, promotions and exhibitions for a store against captured counts
 * and builds one message line per shortfall. CheckSupervisorVisits seeds up to 20 planned visits
 * from focus stores when a journey has none.
 */
package com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite;

import android.content.Context;

import com.valrivik.paxia.labs.demo_auditing.Resources.ValidateResult;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.ActivationConfig;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.ActivationStores;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.ActivationsExecute;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.ActivityCompetition;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.Exhibition;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.ExhibitionExecute;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.ExhibitionStore;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.Journey;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.Note;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.ParticipationShelf;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.ProductIndicators;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.Promotion;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.PromotionIndicators;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.PromotionStore;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.SellOutStores;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.Survey;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.SurveyExecute;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.SurveyStore;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.TimeMotions;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.Visit;
import com.valrivik.paxia.labs.demo_auditing.data.repositories.sqlite.Repository_ActivationConfig;
import com.valrivik.paxia.labs.demo_auditing.data.repositories.sqlite.Repository_ActivationsExecute;
import com.valrivik.paxia.labs.demo_auditing.data.repositories.sqlite.Repository_ExhibitionExecute;
import com.valrivik.paxia.labs.demo_auditing.data.repositories.sqlite.Repository_Exhibitions;
import com.valrivik.paxia.labs.demo_auditing.data.repositories.sqlite.Repository_Promotion;
import com.valrivik.paxia.labs.demo_auditing.data.repositories.sqlite.Repository_PromotionIndicators;
import com.valrivik.paxia.labs.demo_auditing.data.repositories.sqlite.Repository_SellOutStores;
import com.valrivik.paxia.labs.demo_auditing.data.repositories.sqlite.Repository_SurveyExecute;
import com.valrivik.paxia.labs.demo_auditing.data.repositories.sqlite.Repository_Surveys;
import com.valrivik.paxia.labs.demo_auditing.data.repositories.sqlite.Repository_Visit;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.webservice.Facade_WebServices;

import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

/**
 * Holds no fields, so every method is static and keeps no state between calls; each call builds
 * its own repository instances.
 */
public class Facade_Visit {

    /**
     * Returns whatever int the repository's insert reports; CheckSupervisorVisits relies on this
     * to store each new visit before it reads the next id.
     */
    public static int add(Context context, Visit visit) throws Exception {
        return new Repository_Visit().insert(context, visit);
    }

    public static long update(Context context, Visit visit) throws Exception {
        return new Repository_Visit().update(context, visit);
    }

    public static int delete(Context context, Visit visit) {
        return new Repository_Visit().delete(context, visit);
    }

    public static int deleteById(Context context, int id) {
        return new Repository_Visit().deleteById(context, id);
    }

    /**
     * Bulk variant of add; exceptions from the repository propagate to the caller.
     */
    public static int insertAll(Context context, List<Visit> Visits) throws Exception {
        return new Repository_Visit().insertAll(context, Visits);
    }

    public static List<Visit> GetAll(Context context) throws Exception {

        return new Repository_Visit().getAllVisits(context);
    }
    public static Visit GetByID(Context context, int id) throws Exception {

        return new Repository_Visit().getVisitByID(context, id);
    }

    public static Visit GetVisitByIDAndJourneyID(Context context, int id,int JourneyID) throws Exception {

        return new Repository_Visit().getVisitByIDAndJourneyID(context, id,JourneyID);
    }
    public static Visit GetByStoreID(Context context, int StoreID) throws Exception {

        return new Repository_Visit().getVisitByStoreID(context, StoreID);
    }

    /**
     * Looks up by store within one journey, unlike GetByStoreID, which takes no journey.
     */
    public static Visit GetByStoreIDJourneyID(Context context, int StoreID,int JourneyId) throws Exception {

        return new Repository_Visit().getVisitByStoreIDJourneyID(context, StoreID,JourneyId);
    }

    public static List<Visit> GetAllByJourneyID(Context context, int JourneyID) throws Exception {
        return new Repository_Visit().getAllVisitsByJourneyId(context, JourneyID);
    }

    /**
     * Sync-specific query kept separate from GetAllByJourneyID; the repository defines which
     * visits it selects.
     */
    public static List<Visit> GetAllByJourneyIDForSync(Context context, int JourneyID) throws Exception {
        return new Repository_Visit().GetAllByJourneyIDForSync(context, JourneyID);
    }

    public static List<Visit> GetAllOpenVisits(Context context, int JourneyID) throws Exception {

        return new Repository_Visit().getAllOpenVisits(context, JourneyID);

    }

    public static List<Visit> getAllPendingVisits(Context context) throws Exception {
        return new Repository_Visit().getAllPendingVisits(context);
    }

    public static List<Visit> getAllPendingVisitsByJourney(Context context, int JourneyID) throws Exception {
        return new Repository_Visit().getAllPendingVisitsByJourney(context, JourneyID);
    }

    /**
     * Makes the same repository call as GetAllByJourneyID; CheckSupervisorVisits uses this one.
     */
    public static List<Visit> getByJourneyId(Context context, int JourneyID) throws Exception{
        return new Repository_Visit().getAllVisitsByJourneyId(context, JourneyID);
    }

    /**
     * CheckSupervisorVisits adds one to this value to make the id of each new visit.
     */
    public static int GetLastVisitID(Context context) {

        return new Repository_Visit().GetLastVisitID(context);
    }

    public static int GetRealOrder(Context context, int order,int RealJourneyId) throws Exception {

        return new Repository_Visit().getRealOrder(context,order,RealJourneyId);
    }

    /**
     * With IsEndJourney true, every visit of the journey runs through the stage chain; otherwise
     * only visits whose stored status is Finished do. In-progress visits instead send Start and
     * Process geolocation events. Any failure escapes as an exception, and the method returns true
     * whenever it finishes.
     */
    public static boolean Send_InfoSync(final Context context, final Journey journey, boolean IsEndJourney) throws Exception {

        List<ActivationsExecute> ActivationsExecutes;
        List<TimeMotions> TimeMotions;
        List<ParticipationShelf> PShelf;
        List<SurveyExecute> SExecute;
        List<ActivityCompetition> ACompetition;
        List<ExhibitionExecute> EExhibitions;
        List<ProductIndicators> ProdInd;
        List<Note> Notas;
        List<PromotionIndicators> PotInd;

        for(Visit visit: journey.getVisits()){

            // Re-reads the visit from storage, so the Finished or InProgress decision uses the
            // stored status, not the one on the journey's in-memory copy.
            Visit VisitInDB = Facade_Visit.GetByID(context, visit.getId());

            //Si se envian todas la visitas
             if (IsEndJourney || VisitInDB.getStatusVisit().ordinal() == Visit.StatusVisit.Finished.ordinal()) {
                // The stages are separate ifs, not else-ifs, and each one advances the in-memory
                // status to the next stage. A visit starting at Products therefore runs every
                // later stage in the same pass. If a send throws, updateStatus for that stage has
                // not run yet, so the stored stage still points at the failed step.
                if (visit.getStatusSync() == Visit.StatusSync.Products.ordinal()) {
                    //SE ENVIAN LOS INDICADORES DE PRECIOS
                    ProdInd = Facade_ProductIndicators.GetIndicatorSyncByVisitID(context, visit.getId(), visit.getRealID(), journey.getRealId());

                    // An empty list skips the web call, but the stage still advances, so a visit
                    // with nothing captured moves on.
                    if(ProdInd.size() > 0) {
                        Facade_WebServices.setProducts(ProdInd);
                    }
                    // The stage is persisted first and then mirrored on the in-memory visit, which
                    // is what lets the next if match.
                    updateStatus(context, visit.getId(), journey.getId(), Visit.StatusSync.Promotions);
                    visit.setStatusSync(Visit.StatusSync.Promotions.ordinal());
                }
                if (visit.getStatusSync() == Visit.StatusSync.Promotions.ordinal()) {
                    //SE ENVIAN LAS PROMOCIONES
                    PotInd = Facade_PromotionIndicators.GetAllEndVisitPI(context, visit.getId(), visit.getRealID(), journey.getRealId());

                    if(PotInd.size() > 0) {
                        Facade_WebServices.setPromotions(PotInd);
                    }
                    updateStatus(context, visit.getId(), journey.getId(), Visit.StatusSync.Activations);
                    visit.setStatusSync(Visit.StatusSync.Activations.ordinal());
                }
                // Activations use the same query-send-advance pattern as the two stages above:
                // local visit id, remote visit id and remote journey id.
                if (visit.getStatusSync() == Visit.StatusSync.Activations.ordinal()) {
                    //SE ENVIAN LAS ACTIVACIONES
                    ActivationsExecutes = Facade_ActivationsExecute.GetActivationSync(context,visit.getId(), visit.getRealID(), journey.getRealId());

                    if(ActivationsExecutes.size() > 0) {
                        Facade_WebServices.setActivations(ActivationsExecutes);
                    }
                    updateStatus(context, visit.getId(), journey.getId(), Visit.StatusSync.Exhibitions);
                    visit.setStatusSync(Visit.StatusSync.Exhibitions.ordinal());

                }
                if (visit.getStatusSync() == Visit.StatusSync.Exhibitions.ordinal()) {
                    //SE ENVIAN LAS EXHIBICIONES
                    EExhibitions = Facade_ExhibitionExecute.GetSyncByVisitId(context, visit.getId(), visit.getRealID(), journey.getRealId());

                    if(EExhibitions.size() > 0) {
                        Facade_WebServices.setExhibitions(EExhibitions);
                    }
                    updateStatus(context, visit.getId(), journey.getId(), Visit.StatusSync.Competition);
                    visit.setStatusSync(Visit.StatusSync.Competition.ordinal());

                }
                // Competition activity goes out before shelf participation; changing the order
                // means changing the enum value each stage writes.
                if (visit.getStatusSync() == Visit.StatusSync.Competition.ordinal()) {
                    //SE ENVIA LA ACTIVIDAD DE LA COMPETENCIA
                    ACompetition = Facade_ActivityCompetition.GetSyncVisitID(context, visit.getId(), visit.getRealID(), journey.getRealId());
                    if(ACompetition.size() > 0) {
                        Facade_WebServices.setCompetitions(ACompetition);
                    }
                    updateStatus(context, visit.getId(), journey.getId(), Visit.StatusSync.ParticipationShelf);
                    visit.setStatusSync(Visit.StatusSync.ParticipationShelf.ordinal());
                }
                if (visit.getStatusSync() == Visit.StatusSync.ParticipationShelf.ordinal()) {
                    //SE ENVIA LA PARTICIPACION EN LINEA
                    PShelf = Facade_ParticipationShelf.GetParticipationShelfByStructureIDAndVisitId(context, visit.getId(),visit.getRealID(),journey.getRealId());
                    if(PShelf.size() > 0) {
                        Facade_WebServices.setParticipationShelf(PShelf);
                    }
                    updateStatus(context, visit.getId(), journey.getId(), Visit.StatusSync.Surveys);
                    visit.setStatusSync(Visit.StatusSync.Surveys.ordinal());
                }
                // Unlike the other stages, the survey query also gets the journey id taken from
                // the stored visit, and the web call receives the context.
                if (visit.getStatusSync() == Visit.StatusSync.Surveys.ordinal()) {
                    //SE ENVIA EL RESULTADO DE LAS ENCUENSTAS
                    SExecute = Facade_SurveyExecute.GetSyncVisitSE(context, visit.getId(),visit.getRealID(),journey.getRealId(), VisitInDB.getJourneyId());
                    if(SExecute.size() > 0) {
                        Facade_WebServices.setSurveys(context, SExecute);
                    }
                    updateStatus(context, visit.getId(), journey.getId(), Visit.StatusSync.TimeMotions);
                    visit.setStatusSync(Visit.StatusSync.TimeMotions.ordinal());
                }
                // Time motions are the last stage before notes; they advance to Notas.
                if (visit.getStatusSync() == Visit.StatusSync.TimeMotions.ordinal()) {
                    //SE ENVIA EL TIEMPO DE LOS MOVIMIENTOS
                    TimeMotions = Facade_TimeMotions.GetEndSyncVisitTM(context, visit.getId(), visit.getRealID(), journey.getRealId());
                    if (TimeMotions.size() > 0) {
                        Facade_WebServices.setTimeMotion(TimeMotions);
                    }
                    updateStatus(context, visit.getId(), journey.getId(), Visit.StatusSync.Notas);
                    visit.setStatusSync(Visit.StatusSync.Notas.ordinal());
                }
                if (visit.getStatusSync() == Visit.StatusSync.Notas.ordinal()) {
                    //SE ENVIAN TODAS LAS NOTAS
                    Notas = Facade_Note.GetAllSyncByVisitID(context, visit.getStoreId(), visit.getRealID(), journey.getRealId());
                    if (Notas.size() > 0) {
                        Facade_WebServices.setNote(Notas);
                    }
                    // Old notes for the store are removed only after the send call returns, so a
                    // failed send leaves them in place.
                    Facade_Note.deleteOld(context, visit.getStoreId());
                    // The stored status jumps straight to synchronizedd, while the in-memory one
                    // moves to Geolocalization. The end geolocation event below therefore runs
                    // only within this pass and is not a stored stage.
                    updateStatus(context, visit.getId(), journey.getId(), Visit.StatusSync.synchronizedd);
                    visit.setStatusSync(Visit.StatusSync.Geolocalization.ordinal());
                }
                if (visit.getStatusSync() == Visit.StatusSync.Geolocalization.ordinal()) {
                    //SE ENVIA LA GEOLOCALIZACION Y EL STATUS DE LA VISITA FINALIZADA
                    Facade_GeolocationExecute.Send_InfoSync(context, visit.getId(), visit.getRealID(), "End");
                    visit.setStatusSync(Visit.StatusSync.synchronizedd.ordinal());
                }
            }
            else {
                // Reached only when the journey is not ending and the stored visit is not
                // Finished; visits in other states send nothing here apart from the log below.
                if(VisitInDB.getStatusVisit().ordinal() == Visit.StatusVisit.InProgress.ordinal()) {
                    // "Start" goes out before "Process" for an in-progress visit.
                    Facade_GeolocationExecute.Send_InfoSync(context, visit.getId(), visit.getRealID(), "Start");
                    Facade_GeolocationExecute.Send_InfoSync(context, visit.getId(), visit.getRealID(), "Process");
                }
            }

            // The mobile log is sent for every visit, whichever branch ran above.
            Facade_LogMobile.Send_InfoSync(context,visit.getId(),visit.getRealID());
        }



        return true;
    }

    /**
     * Sends the given surveys and then sets the send flag on each passed object; nothing in this
     * method writes those flags back to storage.
     */
    private static void sendPreviousSurveys(Context context, List<SurveyExecute> SExecute) throws Exception {
        if(SExecute.size() > 0) {
            Facade_WebServices.setSurveys(context, SExecute);
            for (SurveyExecute survey : SExecute) {
                survey.setSend(1);
            }
        }
    }

    /**
     * Persists the sync stage for the visit, keyed by the local visit id and the local journey id.
     */
    private static void updateStatus(Context context, int VisitID, int JourneyID, Visit.StatusSync StatusSync) {
        new Repository_Visit().updateStatus(context,VisitID,JourneyID,StatusSync);
    }

    /**
     * The result starts as correct with an empty message. Each required item whose captured count
     * is below its quantity sets it to incorrect and appends a line. For example, a required
     * survey with quantity 3 and one capture appends "\n • Encuesta: <name> 1/3". Entries with
     * required not equal to 1 are never checked.
     */
    public static ValidateResult ValidateCloseVisit(Context context, int VisitId, int StoreID, int JourneyId) throws Exception {

        List<ActivationStores> ActivationStores;
        List<PromotionStore> PromotionStores;
        List<ExhibitionStore> ExhibitionStores;
        List<SurveyStore> SurveyStores;

        // Captured once, so every date-window comparison below uses the same instant.
        Date Today = new Date();

        ValidateResult ValidateResult = new ValidateResult();
        ValidateResult.setIsCorrect(true);

        ValidateResult.setResult("");


            //VALIDA LAS ENCUESTAS
            SurveyStores = Facade_SurveyStore.GetByStoreID(context,StoreID);
            if(SurveyStores.size() > 0)
            {
                for(SurveyStore SS: SurveyStores) {
                    if(SS.getRequired() == 1){
                        // Survey captures are counted within this visit only.
                        int count = new Repository_SurveyExecute().GetCountSurveys(context, VisitId, SS.getSurveyId());
                        if(count < SS.getQuantity()){
                            Survey Survey = new Repository_Surveys().getSurveysByID(context, SS.getSurveyId());
                            // A missing or disabled survey never blocks closing; surveys have no
                            // date window here.
                            if(Survey != null && Survey.getEnabled() == 1) {
                                ValidateResult.setIsCorrect(false);
                                ValidateResult.setResult(ValidateResult.getResult() + "\n • Encuesta: " + Survey.getName() + " " + count + "/" + SS.getQuantity());
                            }
                        }
                    }
                }


            }

            //VALIDA LAS ACTIVACIONES
            ActivationStores = Facade_ActivationStores.GetActivationStoresByStoreID(context, StoreID);
            if(ActivationStores.size() > 0)
            {
               for(ActivationStores AS: ActivationStores)
               {
                   if(AS.getRequired() == 1) {
                       int count = 0;
                       // SingleCapture 0 counts activations within this visit; any other value
                       // counts them for the whole store, so captures from another visit can
                       // satisfy the quota.
                       if(AS.getSingleCapture() == 0) {
                           count = new Repository_ActivationsExecute().GetCountActivations(context, VisitId, AS.getId());
                       }
                       else {

                           count = new Repository_ActivationsExecute().GetCountActivationsByStore(context, StoreID, AS.getId());
                       }
                       if (count < AS.getQuantity()) {
                           ActivationConfig Activation = new Repository_ActivationConfig().getActivationConfigByID(context, AS.getId());
                           // The activation blocks only while enabled and strictly inside its
                           // window: start before now and end after now. A date equal to now does
                           // not count as inside.
                           if(Activation != null && Activation.getEnabled() == 1 && Activation.getEndDate().compareTo(Today) > 0 && Activation.getStartDate().compareTo(Today) < 0) {
                               ValidateResult.setIsCorrect(false);
                               ValidateResult.setResult(ValidateResult.getResult() + "\n • Activación: " + Activation.getActivationDescription() + " " + count + "/" + AS.getQuantity());
                           }
                       }
                   }
               }
            }

            //VALIDA LA PROMOCION
            PromotionStores = Facade_PromotionStores.getPromotionsStore(context, StoreID);
            if(PromotionStores.size() > 0)
            {
                for(PromotionStore PS: PromotionStores)
                {
                    if(PS.getRequired() == 1) {
                        int count = 0;
                        // Promotions follow the same split as activations: per-visit count when
                        // SingleCapture is 0, per-store count otherwise.
                        if(PS.getSingleCapture() == 0) {
                            count = new Repository_PromotionIndicators().GetCountPromotions(context, VisitId, PS.getPromotionId());
                        }
                        else
                        {
                            count = new Repository_PromotionIndicators().GetCountPromotionsByStore(context, StoreID, PS.getPromotionId());
                        }
                        if (count < PS.getQuantity()) {
                            Promotion Promotion = new Repository_Promotion().getPromotionByID(context, PS.getPromotionId());
                            // Same strict window rule as activations: a promotion that has not
                            // started yet or has already ended is ignored.
                            if(Promotion != null && Promotion.getEnabled() == 1 && Promotion.getEndDate().compareTo(Today) > 0 && Promotion.getStartDate().compareTo(Today) < 0) {
                                ValidateResult.setIsCorrect(false);
                                ValidateResult.setResult(ValidateResult.getResult() + "\n • Promoción: " + Promotion.getDescription() + " " + count + "/" + PS.getQuantity());
                            }
                        }
                    }
                }
            }

            //VALIDA LAS EXHIBICIONES
            ExhibitionStores = Facade_ExhibitionStores.getByStoreId(context, StoreID);
            if(ExhibitionStores.size() > 0)
            {
                for(ExhibitionStore ES: ExhibitionStores) {
                    if(ES.getRequired() == 1) {
                        // Exhibitions have no single-capture option and are always counted within
                        // this visit.
                        int count = new Repository_ExhibitionExecute().GetCountExhibition(context, VisitId, ES.getexhibitionID());
                        if (count < ES.getQuantity()) {
                            Exhibition Exhibition =  new Repository_Exhibitions().getById(context, ES.getexhibitionID());
                            // An enabled exhibition inside its contract window reports the
                            // contract description. When the first test fails, the else-if still
                            // flags an enabled, already-started exhibition whose type is
                            // "Negociada", even after its contract end date, and reports the
                            // exhibition description instead.
                            if(Exhibition != null && Exhibition.getcontractEnabled() == 1 && Exhibition.getcontractEndDate().compareTo(Today) > 0 && Exhibition.getcontractStartDate().compareTo(Today) < 0) {
                                ValidateResult.setIsCorrect(false);
                                ValidateResult.setResult(ValidateResult.getResult() + "\n • Exhibición: " + Exhibition.getcontractDescription() + " " + count + "/" + ES.getQuantity());
                            }
                            else if(Exhibition != null && Exhibition.getcontractEnabled() == 1 && Exhibition.getcontractStartDate().compareTo(Today) < 0 && Exhibition.getType().equals("Negociada")) {
                                ValidateResult.setIsCorrect(false);
                                ValidateResult.setResult(ValidateResult.getResult() + "\n • Exhibición: " + Exhibition.getexhibitionDescription() + " " + count + "/" + ES.getQuantity());
                            }
                        }
                    }
                }
            }

        // Callers read isCorrect for the decision and result for the newline-separated list of
        // shortfalls.
        return ValidateResult;
    }

    /**
     * Creates planned visits only when the journey has no visits yet; otherwise it changes
     * nothing.
     */
    public static void CheckSupervisorVisits(Context context, int JourneyID, int userId) throws Exception {

        List<Visit> visits = Facade_Visit.getByJourneyId(context,JourneyID);

        if(visits.size() == 0) {

            // Calendar.MONTH is zero-based, so adding 1 gives 1 to 12 for the focus-shop query.
            int month = Calendar.getInstance().get(Calendar.MONTH) + 1;
            List<SellOutStores> FocusShops = new Repository_SellOutStores().getFocusShops(context, month);
            // Sorts ascending by getCMvsOBJETIVEpz, so the lowest values get the first slots and
            // the lowest planned order numbers.
            Collections.sort(FocusShops, new Comparator<SellOutStores>() {
                @Override
                public int compare(SellOutStores g1, SellOutStores g2) {
                    // Double.compareTo orders NaN after every other value and -0.0 before 0.0, so
                    // NaN entries sort last.
                    return new Double(g1.getCMvsOBJETIVEpz()).compareTo(new Double(g2.getCMvsOBJETIVEpz()));
                }
            });
            // Resets focus flags before the loop marks the chosen stores with updateFocusTrue;
            // doing it afterwards would clear those marks.
            Facade_SellOutStores.updateFocusInitial(context);

            // Se crean como maximo 20 visitas planeadas
            int index = 1;
            for(SellOutStores FS: FocusShops) {
                // The index starts at 1 and stops below 21, so at most 20 visits are created; once
                // the limit is reached, break ends the loop.
                if(index < 21 ) {

                    Visit visit = new Visit();
                    // Each new id is the current last id plus one. This works because add stores
                    // the visit before the next iteration reads the last id again.
                    visit.setId(Facade_Visit.GetLastVisitID(context) + 1);
                    visit.setStoreId(FS.getStoreid());
                    visit.setUserId(userId);
                    visit.setJourneyId(JourneyID);
                    visit.setStatusVisit(Visit.StatusVisit.Pending);
                    // The planned order follows the sort above: 1 for the lowest value, up to 20.
                    visit.setOrderPlanned(index);
                    // A new visit starts at the none sync stage, so Send_InfoSync's stage chain
                    // does not pick it up until its status changes.
                    visit.setStatusSync(Visit.StatusSync.none.ordinal());
                    visit.setEnabled(1);
                    visit.setIsPlanned(1);

                    Facade_Visit.add(context, visit);
                    // The store is marked as focus only after its visit has been added, so a
                    // failed add leaves it unmarked.
                    Facade_SellOutStores.updateFocusTrue(context,FS.getStoreid());

                    index++;
                }
                else
                {
                    break;
                }
            }
        }

    }

    /**
     * Removes every visit of the given journey and returns the repository's count.
     */
    public static int deleteAll(Context context, int JourneyId) {
        return new Repository_Visit().deleteAll(context, JourneyId);
    }
}
