/*
 * Static pass-through layer between the app's callers and the web-service repository. Each method
 * builds a fresh Reposiroty_WebServices, hands it its arguments and returns that object's result.
 * The class has no fields, so nothing is cached or shared between calls, and the methods can be
 * called in any order. The methods cover account calls (login, profile, mail and password),
 * downloads that mostly pair a downloadAll flag with a last-synchronization date, and uploads
 * whose names start with set or Set, most of them returning a Boolean. Exceptions from the
 * repository are not caught here and reach the caller unchanged. SetLog is the only method with
 * logic of its own.
 */
package com.valrivik.paxia.labs.demo_auditing.domain.facade.webservice;

import android.content.Context;

import com.valrivik.paxia.labs.demo_auditing.Resources.Training;
import com.valrivik.paxia.labs.demo_auditing.data.entities.Process.Geography;
import com.valrivik.paxia.labs.demo_auditing.data.entities.Process.Profile;
import com.valrivik.paxia.labs.demo_auditing.data.entities.Process.PromotionDetail;
import com.valrivik.paxia.labs.demo_auditing.data.entities.Process.SurveyAssignment;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.ActivationConfig;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.ActivationTypes;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.ActivationsExecute;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.ActivitiesTypeCompetition;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.ActivityCompetition;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.BlackList;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.Brand;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.Category;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.CompetitionBrands;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.CompetitionManufacturer;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.Exhibition;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.ExhibitionExecute;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.Format;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.GeolocationExecute;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.InactivateRoute;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.Journey;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.LogMobile;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.MotiveNoVisit;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.MotiveNoVisitType;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.Note;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.Notification;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.NotificationFile;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.Option;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.ParticipationShelf;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.ParticipationStructures;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.Permits;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.PlacementStatus;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.ProductIndicators;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.Products;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.PromotionIndicators;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.PromotionTypes;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.Question;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.Retailer;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.SellOutStores;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.SpaceType;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.Store;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.StoreProduct;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.Supervisor;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.Survey;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.SurveyExecute;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.TimeMotionList;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.TimeMotions;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.TypesLocation;
import com.valrivik.paxia.labs.demo_auditing.data.entities.webservice.Costumuser;
import com.valrivik.paxia.labs.demo_auditing.data.repositories.webservice.Reposiroty_WebServices;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Holds only static methods. Because every call creates its own repository object, two concurrent
 * calls share nothing at this level.
 */
public class Facade_WebServices {
    /**
     * Forwards the credentials unchanged. The returned Costumuser, or any exception thrown, comes
     * straight from the repository.
     */
    public static Costumuser AuthenticateMobileUser(String email, String password) throws Exception {
        return new Reposiroty_WebServices().AuthenticateMobileUser(email, password);
    }

    public static Geography GetGeography(String country) throws Exception {
        return new Reposiroty_WebServices().GetGeography(country);
    }

    /**
     * The boolean is the repository's answer, passed back without being checked.
     */
    public static boolean setTermsConditions(int userId) throws Exception {
        return new Reposiroty_WebServices().setTermsConditions(userId);
    }

    /**
     * Passes mail, user id and validation code in that order. None are validated here, so empty
     * strings reach the repository as given.
     */
    public static boolean MailValidator(String mail, int id, String validationCode) throws Exception {
        return new Reposiroty_WebServices().MailValidator(mail, id, validationCode);
    }

    public static List<Permits> UserPermits(int userId) throws Exception {
        return new Reposiroty_WebServices().UserPermits(userId);
    }

    public static boolean updateProfile(Profile obj) throws Exception {
        return new Reposiroty_WebServices().updateProfile(obj);
    }

    public static String PasswordRecoveryRequest(String email) throws Exception {
        return new Reposiroty_WebServices().PasswordRecoveryRequest(email);
    }

    /**
     * Both the old and the new mail are sent with the user id. The String result is returned as
     * is.
     */
    public static String ChangeMail(int userId, String oldmail, String newMail) throws Exception {
        return new Reposiroty_WebServices().ChangeMail(userId, oldmail, newMail);
    }

    /**
     * Returns a list of strings from the repository rather than a flag. The list is handed back
     * with no interpretation here.
     */
    public static List<String> ChangePassword(String email, String oldPassword, String password) throws Exception {
        return new Reposiroty_WebServices().ChangePassword(email, oldPassword, password);

    }

    /**
     * The downloads from here through GetSpaceTypes, apart from GetStoreProducts, share one
     * signature: company id, downloadAll flag, then last synchronization date, forwarded in that
     * same order.
     */
    public static List<Products> GetProducts(int companyId, boolean downloadAll, Date LastSyncronization) throws Exception {
        return new Reposiroty_WebServices().GetProducts(companyId, downloadAll, LastSyncronization);
    }

    public static List<Brand> GetBrands(int companyId, boolean downloadAll, Date LastSyncronization) throws Exception {
        return new Reposiroty_WebServices().GetBrands(companyId, downloadAll, LastSyncronization);
    }

    public static List<Retailer> GetRetailers(int companyId, boolean downloadAll, Date LastSyncronization) throws Exception {
        return new Reposiroty_WebServices().GetRetailers(companyId, downloadAll, LastSyncronization);
    }

    public static List<Format> GetFormats(int companyId, boolean downloadAll, Date LastSyncronization) throws Exception {
        return new Reposiroty_WebServices().GetFormats(companyId, downloadAll, LastSyncronization);
    }

    public static List<Store> GetStores(int companyId, boolean downloadAll, Date LastSyncronization) throws Exception {
        return new Reposiroty_WebServices().GetStores(companyId, downloadAll, LastSyncronization);
    }

    /**
     * Unlike its neighbours, this download has no flag or date and is keyed by company id and user
     * id.
     */
    public static List<StoreProduct> GetStoreProducts(int companyId, int userId) throws Exception {
        return new Reposiroty_WebServices().GetStoreProducts(companyId, userId);
    }

    public static List<Category> GetCategories(int companyId, boolean downloadAll, Date LastSyncronization) throws Exception {
        return new Reposiroty_WebServices().GetCategories(companyId, downloadAll, LastSyncronization);
    }

    public static List<SpaceType> GetSpaceTypes(int companyId, boolean downloadAll, Date LastSyncronization) throws Exception {
        return new Reposiroty_WebServices().GetSpaceTypes(companyId, downloadAll, LastSyncronization);
    }

    /**
     * The facade name is plural but it calls GetJourney. The date comes first, and the Android
     * Context is passed through to the repository.
     */
    public static List<Journey> GetJourneys(Date lastsync, int companyId, Context cx) throws Exception {
        return new Reposiroty_WebServices().GetJourney(lastsync, companyId, cx);
    }

    /**
     * Calls the repository method named ActivationTypes, which has no Get prefix. No company id is
     * sent, only the flag and the date.
     */
    public static List<ActivationTypes> GetActivationTypes(boolean downloadAll, Date LastSyncronization) throws Exception {
        return new Reposiroty_WebServices().ActivationTypes(downloadAll, LastSyncronization);
    }

    /**
     * Calls the repository method named PromotionTypes, with the same flag-then-date arguments and
     * no company id.
     */
    public static List<PromotionTypes> GetPromotionTypes(boolean downloadAll, Date LastSyncronization) throws Exception {
        return new Reposiroty_WebServices().PromotionTypes(downloadAll, LastSyncronization);
    }

    /**
     * The parameter order is date, flag, journey id, company id, which differs from GetPromotions
     * below. The repository method takes the same order, so the values pass through unchanged.
     */
    public static List<ActivationConfig> GetActivationConfig(Date LastSyncronization, boolean downloadAll, int journeyId, int companyId) throws Exception {
        return new Reposiroty_WebServices().GetActivationConfig(LastSyncronization, downloadAll, journeyId, companyId);
    }

    /**
     * Journey id, then company id, then flag and date. GetTimeMotionList and GetExhibition use
     * this same order.
     */
    public static List<PromotionDetail> GetPromotions(int journeyId, int companyId, boolean downloadAll, Date LastSyncronization) throws Exception {
        return new Reposiroty_WebServices().GetPromotions(journeyId, companyId, downloadAll, LastSyncronization);
    }

    public static List<TimeMotionList> GetTimeMotionList(int journeyId, int companyId, boolean downloadAll, Date LastSyncronization) throws Exception {
        return new Reposiroty_WebServices().GetTimeMotionList(journeyId, companyId, downloadAll, LastSyncronization);
    }

    /**
     * The order is company id, date, flag, unlike the flag-before-date order of most downloads
     * here. Callers must follow this signature exactly.
     */
    public static List<Supervisor> GetSupervisors(int companyID, Date lastsync, boolean downloadAll) throws Exception {
        return new Reposiroty_WebServices().GetSupervisors(companyID, lastsync, downloadAll);
    }

    /**
     * Keyed by completescheduleid and company id, with no sync flag or date.
     */
    public static List<Note> GetNote(int completescheduleid, int companyId) throws Exception {
        return new Reposiroty_WebServices().GetNote(completescheduleid, companyId);
    }

    public static List<MotiveNoVisit> GetMotives(int companyid) throws Exception {
        return new Reposiroty_WebServices().GetMotives(companyid);
    }

    public static List<MotiveNoVisitType> GetMotiveTypes(int companyId) throws Exception {
        return new Reposiroty_WebServices().GetMotiveTypes(companyId);
    }

    public static List<Notification> GetNotification(int CompanyId, int userid) throws Exception {
        return new Reposiroty_WebServices().GetNotification(CompanyId, userid);
    }

    /**
     * Returns a single NotificationFile for one attachment id rather than a list.
     */
    public static NotificationFile GetNotificationFile(int attachmentId) throws Exception {
        return new Reposiroty_WebServices().GetNotificationFile(attachmentId);
    }

    /**
     * The facade takes the flag first but the repository takes the date first, so the two
     * arguments are swapped on the way through. For example, GetPlacementStatus(true, d) calls the
     * repository's GetPlacementStatus(d, true).
     */
    public static List<PlacementStatus> GetPlacementStatus(boolean downloadAll, Date LastSyncronization) throws Exception {
        return new Reposiroty_WebServices().GetPlacementStatus(LastSyncronization, downloadAll);
    }

    /**
     * Same swap as GetPlacementStatus: the date moves ahead of the flag.
     */
    public static List<TypesLocation> GetTypesLocation(boolean downloadAll, Date LastSyncronization) throws Exception {
        return new Reposiroty_WebServices().GetTypesLocation(LastSyncronization, downloadAll);
    }

    public static List<Exhibition> GetExhibition(int journeyId, int companyId, boolean downloadAll, Date LastSyncronization) throws Exception {
        return new Reposiroty_WebServices().GetExhibition(journeyId, companyId, downloadAll, LastSyncronization);
    }

    /**
     * This and the next two competition lookups take only the flag and the date, with no company
     * or journey id.
     */
    public static List<ActivitiesTypeCompetition> GetCompetitionActivityTypes(boolean downloadAll, Date LastSyncronization) throws Exception {
        return new Reposiroty_WebServices().GetCompetitionActivityTypes(downloadAll, LastSyncronization);
    }

    public static List<CompetitionBrands> GetCompetitionBrands(boolean downloadAll, Date LastSyncronization) throws Exception {
        return new Reposiroty_WebServices().GetCompetitionBrands(downloadAll, LastSyncronization);
    }

    public static List<CompetitionManufacturer> GetCompetitionManufacturers(boolean downloadAll, Date LastSyncronization) throws Exception {
        return new Reposiroty_WebServices().GetCompetitionManufacturers(downloadAll, LastSyncronization);
    }

    /**
     * The name mentions shelf participation, but the method returns a list of
     * ParticipationStructures, keyed only by store id.
     */
    public static List<ParticipationStructures> GetParticipationShelf(int storeId) throws Exception {
        return new Reposiroty_WebServices().GetParticipationShelf(storeId);
    }

    /**
     * The start and end dates are forwarded as given, with no check here that start comes before
     * end.
     */
    public static List<InactivateRoute> GetInactiveVisits(int companyid, Date startDate, Date endDate) throws Exception {
        return new Reposiroty_WebServices().GetInactiveVisits(companyid, startDate, endDate);
    }

    /**
     * Returns one SurveyAssignment object rather than a list. Along with GetJourneys, it is one of
     * two downloads that also carry a Context.
     */
    public static SurveyAssignment GetSurveyAssignment(int companyId, boolean downloadAll, Date LastSyncronization, Context ctx) throws Exception {
        return new Reposiroty_WebServices().GetSurveyAssignment(companyId, downloadAll, LastSyncronization, ctx);
    }

    public static List<Survey> GetSurvey(int companyId, boolean downloadAll, Date LastSyncronization) throws Exception {
        return new Reposiroty_WebServices().GetSurvey(companyId, downloadAll, LastSyncronization);
    }

    public static List<Question> GetQuestion(int companyId, boolean downloadAll, Date LastSyncronization) throws Exception {
        return new Reposiroty_WebServices().GetQuestion(companyId, downloadAll, LastSyncronization);

    }

    /**
     * Forwards to the plural repository method GetOptions.
     */
    public static List<Option> GetOption(int companyId, boolean downloadAll, Date LastSyncronization) throws Exception {
        return new Reposiroty_WebServices().GetOptions(companyId, downloadAll, LastSyncronization);
    }

    public static List<SellOutStores> GetSellOut(int userId) throws Exception {
        return new Reposiroty_WebServices().GetSellOut(userId);
    }

    /**
     * Takes no arguments, so every call sends the same request.
     */
    public static List<BlackList> GetBlackList() throws Exception {
        return new Reposiroty_WebServices().GetBlackList();
    }


    /**
     * Sends one Journey and returns the Journey object produced by the repository, not a flag.
     */
    public static Journey setJourney(Journey journey) throws Exception {
        return new Reposiroty_WebServices().SetJourney(journey);
    }

    /**
     * Each upload from here to setLogMobile forwards its list without checking for null or
     * emptiness, unlike SetLog. Each returns the repository's boxed Boolean, so a null from there
     * comes back as null.
     */
    public static Boolean setProducts(List<ProductIndicators> productIndicators) throws Exception {
        return new Reposiroty_WebServices().SetProducts(productIndicators);
    }

    public static Boolean setPromotions(List<PromotionIndicators> promotionIndicators) throws Exception {
        return new Reposiroty_WebServices().SetPromotions(promotionIndicators);
    }

    public static Boolean setActivations(List<ActivationsExecute> activations) throws Exception {
        return new Reposiroty_WebServices().SetActivations(activations);
    }

    public static Boolean setExhibitions(List<ExhibitionExecute> exhibitions) throws Exception {
        return new Reposiroty_WebServices().SetExhibitions(exhibitions);
    }

    public static Boolean setCompetitions(List<ActivityCompetition> competitions) throws Exception {
        return new Reposiroty_WebServices().SetCompetitions(competitions);
    }

    public static Boolean setParticipationShelf(List<ParticipationShelf> participationShelf) throws Exception {
        return new Reposiroty_WebServices().SetParticipationShelf(participationShelf);
    }

    /**
     * The Context is passed first here, ahead of the survey list, matching the repository's
     * parameter order.
     */
    public static Boolean setSurveys(Context ctx, List<SurveyExecute> surveyExecute) throws Exception {
        return new Reposiroty_WebServices().SetSurveys(ctx, surveyExecute);
    }

    public static Boolean setTimeMotion(List<TimeMotions> timeMotion) throws Exception {
        return new Reposiroty_WebServices().SetTimeMotion(timeMotion);
    }

    public static Boolean setNote(List<Note> notes) throws Exception {
        return new Reposiroty_WebServices().SetNote(notes);
    }

    /**
     * Named with a capital S, unlike the other uploads, but it behaves the same: the list goes
     * straight through.
     */
    public static Boolean SetGeolocation(List<GeolocationExecute> geolocations) throws Exception {
        return new Reposiroty_WebServices().SetGeolocation(geolocations);
    }
    public static Boolean setLogMobile(List<LogMobile> logs) throws Exception {
        return new Reposiroty_WebServices().SetLogMobile(logs);
    }
    /**
     * Sends GCMToken, imei and deviceName together with a Context, and returns the repository's
     * String response untouched.
     */
    public static String registerGCM(String GCMToken, String imei, String deviceName, Context ctx) throws Exception {
        return new Reposiroty_WebServices().RegisterGCM(GCMToken, imei, deviceName, ctx);
    }
    /**
     * Both arguments are plain strings, and the result stays a String. No parsing into a Date
     * happens here.
     */
    public static String getDateTime(String format, String timeZone) throws Exception {
        return new Reposiroty_WebServices().GetDateTime(format, timeZone);
    }
    /**
     * Returns a Costumuser for the given user id, the same type that AuthenticateMobileUser
     * returns.
     */
    public static Costumuser GetUserValidity(int userId) throws Exception {
        return new Reposiroty_WebServices().GetUserValidity(userId);
    }

    /**
     * Skips the repository for an empty log. With 0 entries it returns true without creating a
     * repository object. With, say, 3 entries it forwards all three and returns the repository's
     * answer. A null log throws NullPointerException at the size check.
     */
    public static boolean SetLog(int userId, String email, List<String> log) throws Exception {
        if (log.size() > 0) {
            return new Reposiroty_WebServices().SetLog(userId, email, log);
        }else {
            // Returning true when there is nothing to send means callers see an empty log the same
            // way as an upload the repository accepted.
            return true;
        }
    }
    /**
     * The declared return type is ArrayList rather than List, so callers get the concrete type
     * from the repository.
     */
    public static ArrayList<Training> GetTraining()throws Exception {
        return new Reposiroty_WebServices().GetTraining();
    }

}
