/*
 * Connects the app to its remote SOAP services. Each public method creates a
 * GoRetail_WebService_Reference for one of two endpoint URLs, calls one remote operation, and
 * turns the returned SoapObject tree into the app's entity objects or a plain status value.
 * Download methods loop over the response's child elements and read named fields with
 * getPropertySafely. They map "true" text flags to 1/0 integers, decode Base64 images into byte
 * arrays, and attach nested child lists (stores, products, visits, fields) to their parent entity.
 * Two download methods also write rows into the local SQLite database while they parse. Upload
 * methods hand entity lists to factory classes that build the request, and they return true once
 * the call completes. The only shared state is the pair of URLs fixed when an instance is created.
 */
package com.valrivik.paxia.labs.demo_auditing.data.repositories.webservice;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.util.Base64;

import com.valrivik.paxia.labs.demo_auditing.Resources.ApplicationContextProvider;
import com.valrivik.paxia.labs.demo_auditing.Resources.SharedPreferencesConfig;
import com.valrivik.paxia.labs.demo_auditing.Resources.Tools;
import com.valrivik.paxia.labs.demo_auditing.Resources.Training;
import com.valrivik.paxia.labs.demo_auditing.Security.Configuration;
import com.valrivik.paxia.labs.demo_auditing.data.Factories.webservice.FactoryActivationExecute;
import com.valrivik.paxia.labs.demo_auditing.data.Factories.webservice.FactoryCompetitionExecute;
import com.valrivik.paxia.labs.demo_auditing.data.Factories.webservice.FactoryExhibitions;
import com.valrivik.paxia.labs.demo_auditing.data.Factories.webservice.FactoryGeolocationExecute;
import com.valrivik.paxia.labs.demo_auditing.data.Factories.webservice.FactoryJourney;
import com.valrivik.paxia.labs.demo_auditing.data.Factories.webservice.FactoryLog;
import com.valrivik.paxia.labs.demo_auditing.data.Factories.webservice.FactoryLogMobile;
import com.valrivik.paxia.labs.demo_auditing.data.Factories.webservice.FactoryNote;
import com.valrivik.paxia.labs.demo_auditing.data.Factories.webservice.FactoryParticipationShelfExecute;
import com.valrivik.paxia.labs.demo_auditing.data.Factories.webservice.FactoryProductIndicator;
import com.valrivik.paxia.labs.demo_auditing.data.Factories.webservice.FactoryPromotions;
import com.valrivik.paxia.labs.demo_auditing.data.Factories.webservice.FactorySurveyExecute;
import com.valrivik.paxia.labs.demo_auditing.data.Factories.webservice.FactoryTimeMotionExecute;
import com.valrivik.paxia.labs.demo_auditing.data.entities.Process.Geography;
import com.valrivik.paxia.labs.demo_auditing.data.entities.Process.Profile;
import com.valrivik.paxia.labs.demo_auditing.data.entities.Process.PromotionDetail;
import com.valrivik.paxia.labs.demo_auditing.data.entities.Process.SurveyAssignment;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.ActivationConfig;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.ActivationConfigProducts;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.ActivationFields;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.ActivationStores;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.ActivationTypes;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.ActivationsExecute;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.ActivitiesTypeCompetition;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.ActivityCompetition;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.BlackList;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.Brand;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.CategoriesVisit;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.Category;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.CompetitionBrands;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.CompetitionManufacturer;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.Exhibition;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.ExhibitionExecute;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.ExhibitionProductConfig;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.ExhibitionStore;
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
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.NotificationStores;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.Option;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.ParticipationShelf;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.ParticipationStructures;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.Permits;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.PlacementActivationsType;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.PlacementStatus;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.ProductIndicators;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.Products;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.Promoter;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.Promotion;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.PromotionIndicators;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.PromotionProducts;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.PromotionStore;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.PromotionTypes;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.Question;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.Retailer;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.SellOutStoreProducts;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.SellOutStores;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.SpaceType;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.Store;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.StoreProduct;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.Supervisor;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.Survey;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.SurveyExecute;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.SurveyStore;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.SurveyUser;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.TimeMotionActivities;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.TimeMotionList;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.TimeMotions;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.TimeMovementsStores;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.TypesLocation;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.Visit;
import com.valrivik.paxia.labs.demo_auditing.data.entities.webservice.Costumuser;
import com.valrivik.paxia.labs.demo_auditing.data.repositories.SQLiteHelper;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

/**
 * Holds no per-call state besides the two endpoint URLs, so one instance can serve several calls,
 * and every method opens a fresh reference object. Authentication, geography, terms, mail
 * validation, permits, profile, password recovery, password change and push registration go to
 * UrlWS, and every other remote call goes to UrlWSOperation. Error handling differs by method.
 * Some swallow per-item parse errors and still add the partly filled entity. Some add only fully
 * parsed entities. Some stop at the first bad item and return what was collected. Some let any
 * exception reach the caller.
 */
public class Reposiroty_WebServices {
    // region Variables

    private String UrlWS = Configuration.get_url_WebService();

    /**
     * Endpoint for every other remote call. The initializer block assigns it once when the
     * repository is constructed, so a value stored in preferences afterwards only takes effect for
     * repositories created later.
     */
    private String UrlWSOperation;

    {
        // Uses the application-wide context from ApplicationContextProvider, so constructing this
        // class needs no Context argument. It does rely on the provider already holding a context
        // at that moment.
        SharedPreferencesConfig mSharedPreferencesConfig = new SharedPreferencesConfig(ApplicationContextProvider.getContext());
        // The preference name is two string literals joined into one key, and the stored value
        // becomes the operation endpoint used by most download and upload methods.
        UrlWSOperation = mSharedPreferencesConfig.getPreference("MyPreferences_GoAuditing2.0_234532_" +
                "WSOperation");

    }

    // endregion

    // region Session Services

    public Costumuser AuthenticateMobileUser(String UserName,String Password) throws Exception {

        Costumuser pCostumuser =new Costumuser();
        GoRetail_WebService_Reference oWsr= new GoRetail_WebService_Reference(UrlWS);
        // A single remote call, after which every line only reads fields of the returned
        // SoapObject. Nothing here is wrapped in a try, so any parse failure propagates out and
        // the caller gets an exception instead of a partly filled user.
        SoapObject request = oWsr.AuthenticateMobilUser(UserName, Password);
        // User name and password are copied from the arguments, not from the response, so the
        // returned object carries exactly what the caller supplied.
        pCostumuser.setName(UserName);
        pCostumuser.setPassword(Password);
        // Dates are read as text with an empty-string default and handed to
        // Tools.ParserFormatter_Date, which decides what an empty or malformed date becomes.
        pCostumuser.setLast_update(Tools.ParserFormatter_Date(request.getPropertySafelyAsString("LastPasswordUpdateDate", "")));
        // These two counts are read without a default. A non-numeric value makes Integer.parseInt
        // throw NumberFormatException, which aborts the whole authentication.
        pCostumuser.setPassword_days(Integer.parseInt(request.getPropertySafely("PasswordChangeDays").toString()));
        pCostumuser.setDaysToExpire(Integer.parseInt(request.getPropertySafely("AlertDaysPassword").toString()));
        // Identifiers fall back to the text "-1" when the element is absent, so a missing UserID
        // yields id -1 rather than an exception.
        pCostumuser.setId(Integer.parseInt(request.getPropertySafely("UserID", "-1").toString()));
        pCostumuser.setPersonId(Integer.parseInt(request.getPropertySafely("PersonID", "-1").toString()));
        pCostumuser.setGoRetailId(request.getPropertySafely("PersonGoRetailID", "-1").toString());
        pCostumuser.setPersonName(request.getPropertySafely("PersonName").toString());
        pCostumuser.setParentalLastName(request.getPropertySafely("PersonLastName").toString());
        pCostumuser.setMaternalLastName(request.getPropertySafely("PersonMiddle").toString());
        // The enabled flag is set to 1 unconditionally, and the response is never consulted for
        // it.
        pCostumuser.setUserEnabled(1);
        // Boolean.parseBoolean returns true only for the text true in any letter case. The "-1"
        // default, like any other text, yields false, so an absent element means the password
        // change and terms flags are off.
        pCostumuser.setPassChange(Boolean.parseBoolean(request.getPropertySafely("UserChangePassword", "-1").toString()));
        pCostumuser.setTermsConditions(Boolean.parseBoolean(request.getPropertySafely("TermsConditions", "-1").toString()));
        pCostumuser.setAuditingFree(request.getPropertySafely("TypePackages").toString());
        pCostumuser.setUserLastAccessDate(Tools.ParserFormatter_Date(request.getPropertySafelyAsString("UserLastAccessDate", "")));
        pCostumuser.setDateBirth(Tools.ParserFormatter_Date(request.getPropertySafelyAsString("PersonBirthDate", "")));
        // ksoap2 renders an element with no content as the text anyType{}. The guard copies the
        // street only when real text arrived, otherwise the field keeps whatever a new Costumuser
        // holds. The same pattern applies to the next three address fields.
        if(!request.getPropertySafelyAsString("AddressStreet","").equals("anyType{}"))
        {pCostumuser.setStreet(request.getPropertySafely("AddressStreet").toString());}
        if(!request.getPropertySafelyAsString("AddressExternalNumber","").equals("anyType{}"))
        {pCostumuser.setExternalNumber(request.getPropertySafely("AddressExternalNumber").toString());}
        if(!request.getPropertySafelyAsString("BoroughPostalCode","").equals("anyType{}"))
        {pCostumuser.setPostalcode(request.getPropertySafely("BoroughPostalCode").toString());}
        if(!request.getPropertySafelyAsString("FK_BoroughID","").equals("anyType{}"))
        {pCostumuser.setBoroughid(request.getPropertySafely("FK_BoroughID").toString());}
        // Unlike the street fields above, the phone gets an explicit empty string when the element
        // is empty, so callers never see anyType{} in it.
        if(request.getPropertySafelyAsString("PhoneContactPrincipal","").equals("anyType{}"))
        {pCostumuser.setPhone("");}
        else{

            // replaceAll with the pattern \D+ removes every run of non-digits. For example, "(55)
            // 1234-5678" becomes "5512345678". The emergency phone and the internal and external
            // numbers below are cleaned the same way.
            pCostumuser.setPhone(request.getPropertySafely("PhoneContactPrincipal").toString().replaceAll("\\D+",""));
        }

        pCostumuser.setCostumerId(Integer.parseInt(request.getPropertySafely("CostomerID", "-1").toString()));
        pCostumuser.setCostumerName(request.getPropertySafely("CustumerName").toString());
        // The logo arrives as Base64 text, and its UTF-8 bytes are decoded into raw image bytes.
        // The guard keeps the anyType{} placeholder from being fed to the decoder.
        if(!request.getPropertySafelyAsString("CostumerLogo","").equals("anyType{}"))
        {pCostumuser.setLogo(Base64.decode(request.getPropertySafelyAsString("CostumerLogo", "").getBytes("utf-8"), Base64.DEFAULT));}
        // The value under PersonImageURL is treated as Base64 image data and decoded the same way
        // as the logo, not stored as a link.
        if(!request.getPropertySafelyAsString("PersonImageURL","").equals("anyType{}"))
        {pCostumuser.setImage(Base64.decode(request.getPropertySafelyAsString("PersonImageURL", "").getBytes("utf-8"), Base64.DEFAULT));}

        if(request.getPropertySafelyAsString("MailContactPersonal","").equals("anyType{}"))
        {pCostumuser.setPersonalEmail("");}
        else{
            pCostumuser.setPersonalEmail(request.getPropertySafely("MailContactPersonal").toString());
        }
        if(request.getPropertySafelyAsString("PhoneContactEmergencyName","").equals("anyType{}"))
        {pCostumuser.setEmergencyName("");}
        else{
            pCostumuser.setEmergencyName(request.getPropertySafely("PhoneContactEmergencyName").toString());
        }
        if(request.getPropertySafelyAsString("PhoneContactEmergency","").equals("anyType{}"))
        {pCostumuser.setEmergencyPhone("");}
        else{
            pCostumuser.setEmergencyPhone(request.getPropertySafely("PhoneContactEmergency").toString().replaceAll("\\D+",""));
        }
        if(request.getPropertySafelyAsString("AddressInternalNumber","").equals("anyType{}"))
        {pCostumuser.setInternalNumber("");}
        else{
            pCostumuser.setInternalNumber(request.getPropertySafely("AddressInternalNumber").toString().replaceAll("\\D+",""));
        }
        // This block writes ExternalNumber a second time, so it replaces the value assigned a few
        // lines above. It stores digits only when the element has content and an empty string
        // otherwise. For example, "12-B" ends as "12".
        if(request.getPropertySafelyAsString("AddressExternalNumber","").equals("anyType{}"))
        {pCostumuser.setExternalNumber("");}
        else{
            pCostumuser.setExternalNumber(request.getPropertySafely("AddressExternalNumber").toString().replaceAll("\\D+",""));
        }
        if(request.getPropertySafelyAsString("MailContactPrincipal","").equals("anyType{}"))
        {pCostumuser.setEmail("");}
        else{
            pCostumuser.setEmail(request.getPropertySafely("MailContactPrincipal").toString());
        }
        // The WsUrl, employer and app version are stored as the raw text of their elements, with
        // no default and no cleaning.
        pCostumuser.setWsUrl(request.getPropertySafely("UrlGoAuditing").toString());
        pCostumuser.setEmployer(request.getPropertySafely("Employer").toString());
        pCostumuser.setVersionApp(request.getPropertySafely("VersionApp").toString());

        // ValidatePassword defaults to "0" when absent, so a missing flag parses to 0 instead of
        // throwing.
        pCostumuser.setSecure_password(Integer.parseInt(request.getPropertySafely("ValidatePassword","0").toString()));//Valida que la contraseña no sea insegura
        return pCostumuser;
    }

    // endregion

    // region Geography Services

    public Geography GetGeography(String Key) throws Exception {

        Geography pGeography=new Geography();
        GoRetail_WebService_Reference oWsr= new GoRetail_WebService_Reference(UrlWS);
        // Sends the key to the session endpoint and expects a single flat object back, not a list
        // of children.
        SoapObject request = oWsr.GetGeography(Key);

        // No field here has a default. Every numeric id goes straight through Integer.parseInt, so
        // one malformed id makes the whole lookup throw.
        pGeography.setCountryId(Integer.parseInt(request.getPropertySafely("CountryID").toString()));
        pGeography.setCountryName(request.getPropertySafely("CountryName").toString());
        pGeography.setStateId(Integer.parseInt(request.getPropertySafely("StateID").toString()));
        pGeography.setStateName(request.getPropertySafely("StateName").toString());
        pGeography.setMuniciplaityId(Integer.parseInt(request.getPropertySafely("MunicipalityID").toString()));
        pGeography.setMuniciplaityName(request.getPropertySafely("MunicipalityName").toString());
        pGeography.setBoroughId(Integer.parseInt(request.getPropertySafely("BoroughID").toString()));
        pGeography.setBoroughName(request.getPropertySafely("BoroughName").toString());
        pGeography.setPostalCode(request.getPropertySafely("BoroughPostalCode").toString());
        return pGeography;
    }

    // endregion

    // region Setting Services

    public boolean setTermsConditions(int ID) throws Exception {// Confirma que acepta los terminos y condiciones

        boolean ban = false;
        GoRetail_WebService_Reference oWs = new GoRetail_WebService_Reference(UrlWS);
        SoapPrimitive response = oWs.setTermsConditions(ID);
        // Only the exact lowercase text true counts as acceptance. "True", "1" or an empty value
        // all return false because equals is case-sensitive.
        if (response.getValue().toString().equals("true")){
            ban = true;
        }
        else {
            ban = false;
        }
        return ban;
    }

    // endregion

    // region Validation Services
    public boolean MailValidator(String Mail, int IdUserGoRetail,String Tkn) throws Exception {// Mail validator recibe un mail y un Usuario y regresa un bool que indica la validez del mail.

        boolean valid = false;

        GoRetail_WebService_Reference oWsr= new GoRetail_WebService_Reference(UrlWS);
        // The mail, the user id and the token are forwarded unchanged, and validity is decided
        // entirely by the service.
        SoapPrimitive xRequest = oWsr.MailValidator(Mail, IdUserGoRetail, Tkn);
        // Uses the same exact comparison as setTermsConditions: any response other than the
        // lowercase text true means the mail is reported invalid.
        if(xRequest.getValue().toString().equals("true")) {
            valid = true;
        }
        else {
            valid = false;
        }
        return valid;
    }

    // endregion

    // region Permits Services

    public List<Permits> UserPermits(int UserId) throws Exception {

        List<Permits> lstPermits= new ArrayList<>();
        GoRetail_WebService_Reference oWsr= new GoRetail_WebService_Reference(UrlWS);
        // Each child of the response is one permission record. The cast to SoapObject happens
        // outside the try, so a primitive child throws ClassCastException and ends the call.
        SoapObject request = oWsr.GetPermissions(UserId);
        Permits pPermits;
        SoapObject soapObject;
        for(int i=0; i<request.getPropertyCount();i++){
            soapObject=(SoapObject) request.getProperty(i);
            pPermits=new Permits();
            // Field errors are caught per record and the Permits object is still added, possibly
            // with only the module path filled in.
            try{
                pPermits.setModule(soapObject.getPropertySafely("ModulePath").toString());
                // A missing ModuleFree falls back to "-1", which parseBoolean reads as false, so
                // an absent element means the module is not free.
                pPermits.setFree(Boolean.parseBoolean(soapObject.getPropertySafely("ModuleFree", "-1").toString()));
            }catch(Exception Ex){Ex.printStackTrace();}
            lstPermits.add(pPermits);
        }
        return lstPermits;
    }

    // endregion

    // region Profile Services

    public boolean updateProfile(Profile Profile) throws Exception
    {
        boolean response=false;
        GoRetail_WebService_Reference oWs = new GoRetail_WebService_Reference(UrlWS);
        SoapPrimitive request = oWs.updateProfile(Profile);
        // The profile counts as updated only when the service answers with the lowercase text
        // true.
        if (request.getValue().toString().equals("true")){response=true;}else{response=false;}
        return response;
    }

    // endregion

    // region Recovery Password Services

    public String PasswordRecoveryRequest(String Account) throws Exception {
        GoRetail_WebService_Reference oWsr= new GoRetail_WebService_Reference(UrlWS);
        SoapPrimitive request=oWsr.PassRecoveryRequest(Account);
        // Returns the service's raw answer as text and leaves its interpretation to the caller.
        return request.getValue().toString();
    }

    // endregion

    // region Change Mail Services

    public String ChangeMail(int UserId, String Password, String NewMail) throws Exception {
        // Unlike the other account operations, the mail change goes to the operation endpoint read
        // from preferences.
        GoRetail_WebService_Reference oWsr= new GoRetail_WebService_Reference(UrlWSOperation);
        SoapPrimitive request=oWsr.ChangeMail(UserId,Password,NewMail);
        return request.getValue().toString();
    }

    // endregion

    // region Change Password Services

    public List<String> ChangePassword(String OldPass, String NewPass, String ConfirmPass) throws Exception {

        List<String> lstSoapPrimitive=new ArrayList<>();

        GoRetail_WebService_Reference oWsr= new GoRetail_WebService_Reference(UrlWS);
        SoapObject request=oWsr.PassChange(OldPass, NewPass, ConfirmPass);

        // Each child property is turned into its string form in response order. For example, a
        // reply with three children yields a three-element list, and the caller must rely on that
        // position order.
        for(int i=0; i< request.getPropertyCount(); i++)
            lstSoapPrimitive.add(request.getProperty(i).toString());
        return lstSoapPrimitive;

    }

    // endregion

    // region Brand Services

    public List<Brand> GetBrands(int UserId, boolean isSync, Date updateDate) throws Exception {

        List<Brand> lstBrand= new ArrayList<>();// se crea una lista vacía

        GoRetail_WebService_Reference oWsr= new GoRetail_WebService_Reference(UrlWSOperation);
        // isSync and updateDate are forwarded as they are, and the service decides which brands
        // come back for them.
        SoapObject request = oWsr.GetBrands(UserId,isSync,updateDate);

        Brand pBrand;
        SoapObject soapObject;
        for ( int i=0; i< request.getPropertyCount(); i++)
        {
            // The cast happens before the try, so a child that is not a SoapObject ends the whole
            // download with ClassCastException.
            soapObject=(SoapObject) request.getProperty(i);
            pBrand= new Brand();
            try{
                pBrand.setId(Integer.parseInt(soapObject.getPropertySafely("BrandID").toString()));
                pBrand.setName(soapObject.getPropertySafely("BrandName").toString());
                pBrand.setManufacturerId(Integer.parseInt(soapObject.getPropertySafely("ManufacturerID").toString()));
                // String.matches("true") needs the whole text to be exactly true, so "True" or "1"
                // store 0. The same 1/0 mapping is used for every enabled flag in the downloads
                // below.
                if(soapObject.getPropertySafely("BrandEnabled").toString().matches("true")){pBrand.setEnabled(1);}else{pBrand.setEnabled(0);}
            }catch(Exception Ex){Ex.printStackTrace();}
            // Runs after the catch, so a record that failed halfway is still returned with only
            // the fields set before the failure.
            lstBrand.add(pBrand);
        }
        return lstBrand;
    }

    // endregion

    // region Retailer Services

    public List<Retailer> GetRetailers(int UserId, boolean isSync, Date updateDate) throws Exception {

        List<Retailer> lstRetailers= new ArrayList<>();// se crea una lista vacía

        GoRetail_WebService_Reference oWsr= new GoRetail_WebService_Reference(UrlWSOperation);
        // Has the same shape as GetBrands: one Retailer per child, flags mapped to 1/0, and
        // partial records kept when a field fails.
        SoapObject request = oWsr.GetRetailers(UserId,isSync,updateDate);

        Retailer pRetailer;
        SoapObject soapObject;
        for ( int i=0; i< request.getPropertyCount(); i++)
        {
            soapObject=(SoapObject) request.getProperty(i);
            pRetailer= new Retailer();
            try{
                pRetailer.setId(Integer.parseInt(soapObject.getPropertySafely("RetailerID").toString()));
                pRetailer.setName(soapObject.getPropertySafely("RetailerName").toString());
                pRetailer.setChannelId(Integer.parseInt(soapObject.getPropertySafely("ChannelID").toString()));
                if(soapObject.getPropertySafely("RetailerEnabled").toString().matches("true")){pRetailer.setEnabled(1);}else{pRetailer.setEnabled(0);}
            }catch(Exception Ex){Ex.printStackTrace();}
            lstRetailers.add(pRetailer);
        }
        return lstRetailers;
    }

    // endregion

    // region Enabled User Services

    public Costumuser GetUserValidity(int userId) throws Exception {
        GoRetail_WebService_Reference oWSR = new GoRetail_WebService_Reference(UrlWSOperation);
        // The call returns a single user record, not a list of children.
        SoapObject xRequest = oWSR.GetUserValidity(userId);

        Costumuser user = null;

        // An empty response makes the method return null instead of an object, so callers must
        // check for null before reading validity dates or flags.
        if (xRequest.getPropertyCount() > 0) {
            user = new Costumuser();

            user.setId(Integer.parseInt(xRequest.getPropertySafely("UserID").toString()));
            user.setStartValidity(Tools.ParserFormatter_Date(xRequest.getPropertySafelyAsString("UserStartingDate", "")));
            user.setEndValidity(Tools.ParserFormatter_Date(xRequest.getPropertySafelyAsString("UserEndingTime", "")));
            // Type falls back to an empty string. ShowTicket and UserID have no default and throw
            // on non-numeric text, and no try catches that here.
            user.setProfileType(xRequest.getPropertySafelyAsString("Type", ""));
            user.setShowTicket(Integer.parseInt(xRequest.getPropertySafely("ShowTicket").toString()));
            user.setKey(xRequest.getPropertySafely("UserKey").toString());
            user.setOrganizationalStructure(xRequest.getPropertySafely("OrganizationalStructureName").toString());
            // UserEnabled sets EnabledAuditing as a 1/0 integer, using the same whole-text match
            // on true.
            if(xRequest.getPropertySafely("UserEnabled").toString().matches("true")) {
                user.setEnabledAuditing(1);
            } else {
                user.setEnabledAuditing(0);
            }
        }

        return user;
    }

    // endregion

    // region Format Services

    public List<Format> GetFormats(int UserId, boolean isSync, Date updateDate) throws Exception
    {
        List<Format> lstFormat= new ArrayList<>();// se crea la lista vacía

        GoRetail_WebService_Reference oWsr= new GoRetail_WebService_Reference(UrlWSOperation);
        SoapObject request = oWsr.GetFormats(UserId,isSync,updateDate);// se lanza la operación a GoRetail_WS

        Format pFormat;
        SoapObject soapObject;
        for ( int i=0; i< request.getPropertyCount(); i++)
        {
            soapObject=(SoapObject) request.getProperty(i);
            pFormat= new Format();
            try{
                pFormat.setId(Integer.parseInt(soapObject.getPropertySafely("FormatID").toString()));
                pFormat.setName(soapObject.getPropertySafely("FormatName").toString());
                pFormat.setRetailerId(Integer.parseInt(soapObject.getPropertySafely("RetailerID").toString()));
                // FormatImage is read with an empty-string default and its UTF-8 bytes are
                // Base64-decoded into the logo bytes.
                pFormat.setLogo(Base64.decode(soapObject.getPropertySafelyAsString("FormatImage", "").getBytes("utf-8"), Base64.DEFAULT));
                if(soapObject.getPropertySafely("FormatEnabled").toString().matches("true")){pFormat.setEnabled(1);}else{pFormat.setEnabled(0);}
            }catch(Exception Ex){Ex.printStackTrace();}
            // Partly parsed formats are kept, as in the other catalogue downloads.
            lstFormat.add(pFormat);
        }
        return lstFormat;
    }

    // endregion

    // region Store Services

    public List<Store> GetStores(int UserId, boolean isSync, Date updateDate) throws Exception {

        List<Store> lstStores= new ArrayList<>();// se crea una lista vacía

      GoRetail_WebService_Reference oWsr= new GoRetail_WebService_Reference(UrlWSOperation);
        // Store records carry address, geography, schedule and range data. All fields are parsed
        // inside one try, so an error at any field leaves the later fields unset while the store
        // is still added.
        SoapObject request = oWsr.GetStores(UserId,isSync,updateDate);

        Store pStore;
        SoapObject soapObject;
        for ( int i=0; i< request.getPropertyCount(); i++)
        {
            soapObject=(SoapObject) request.getProperty(i);
            pStore= new Store();
            try{
            pStore.setId(Integer.parseInt(soapObject.getPropertySafely("StoreID").toString()));
            pStore.setName(soapObject.getPropertySafely("StoreName").toString());
            pStore.setFormatId(Integer.parseInt(soapObject.getPropertySafely("FormatID").toString()));
            pStore.setInternalKey(soapObject.getPropertySafely("StoreInternalKey").toString());
            pStore.setNumber(Integer.parseInt(soapObject.getPropertySafely("StoreNumber").toString()));
            pStore.setStreet(soapObject.getPropertySafely("AddressStreet").toString());
            pStore.setAddressExternalNumber(soapObject.getPropertySafely("AddressExternalNumber").toString());
            pStore.setAddressInternalNumber(soapObject.getPropertySafely("AddressInternalNumber").toString());
            // Coordinates are parsed as float, which keeps roughly seven significant digits. For
            // example, -99.1332083 comes back as about -99.13321.
            pStore.setLatitude(Float.parseFloat(soapObject.getPropertySafely("AddressLatitude").toString()));
            pStore.setLongitude(Float.parseFloat(soapObject.getPropertySafely("AddressLongitude").toString()));
            pStore.setBoroughName(soapObject.getPropertySafely("BoroughName").toString());
            pStore.setBoroughId(Integer.parseInt(soapObject.getPropertySafely("BoroughID").toString()));
            pStore.setMunicipalityId(Integer.parseInt(soapObject.getPropertySafely("MunicipalityID").toString()));
            pStore.setMunicipalityName(soapObject.getPropertySafely("MunicipalityName").toString());
            pStore.setCityId(Integer.parseInt(soapObject.getPropertySafely("CityID").toString()));
            pStore.setCityName(soapObject.getPropertySafely("CityName").toString());
            pStore.setStateId(Integer.parseInt(soapObject.getPropertySafely("StateID").toString()));
            pStore.setStateName(soapObject.getPropertySafely("StateName").toString());
            pStore.setNielsenAreaId(Integer.parseInt(soapObject.getPropertySafely("NielsenAreaID").toString()));
            pStore.setNielsenAreaName(soapObject.getPropertySafely("NielsenAreaName").toString());
            // MaxRange has no default, so a non-numeric value stops parsing this store here and
            // the remaining schedule and flag fields stay unset.
            pStore.setMaxRange(Integer.parseInt(soapObject.getPropertySafely("MaxRange").toString()));
            // Pulse uses the same whole-text true match as the enabled flags.
            if(soapObject.getPropertySafely("Pulse").toString().matches("true")){pStore.setPulse(1);}else{pStore.setPulse(0);}
            // Schedule bounds are stored as the raw text the service sends, without parsing.
            pStore.setStartSchedule(soapObject.getPropertySafely("StartSchedule").toString());
            pStore.setEndSchedule(soapObject.getPropertySafely("EndSchedule").toString());
            pStore.setFrecuency(Integer.parseInt(soapObject.getPropertySafely("Frecuency").toString()));
            if(soapObject.getPropertySafely("StoreEnabled").toString().matches("true")){pStore.setEnabled(1);}else{pStore.setEnabled(0);}
            }catch(Exception Ex){Ex.printStackTrace();}
            lstStores.add(pStore);
        }
        return lstStores;
    }

    // endregion

    // region Product Services

    public List<Products> GetProducts(int UserId, boolean isSync,  Date updateDate) throws Exception {

        List<Products> lstProducts= new ArrayList<>();// se crea una lista vacía

        GoRetail_WebService_Reference oWsr= new GoRetail_WebService_Reference(UrlWSOperation);
        // Each product record arrives with price, brand and manufacturer fields already included,
        // so no second lookup is made.
        SoapObject request = oWsr.GetProducts(UserId,isSync,updateDate);

        Products pProducts;
        SoapObject soapObject;
        for ( int i=0; i< request.getPropertyCount(); i++)
        {
            soapObject=(SoapObject) request.getProperty(i);
            pProducts= new Products();
            try{
                // The PK_ and FK_ keys are the element names in the response and must match
                // exactly, case included.
                pProducts.setId(Integer.parseInt(soapObject.getPropertySafely("PK_ProductID").toString()));
                pProducts.setCategoryId(Integer.parseInt(soapObject.getPropertySafely("FK_CategoryID").toString()));
                pProducts.setBrandId(Integer.parseInt(soapObject.getPropertySafely("FK_BrandID").toString()));
                pProducts.setGtin(soapObject.getPropertySafely("ProductGTIN").toString());
                pProducts.setName(soapObject.getPropertySafely("ProductName").toString());
                pProducts.setDescription(soapObject.getPropertySafely("ProductDescription").toString());
                pProducts.setImage(Base64.decode(soapObject.getPropertySafelyAsString("ProductImage", "").getBytes("utf-8"), Base64.DEFAULT));
                pProducts.setInternalKey(soapObject.getPropertySafely("ProductInternalSKU").toString());
                // The three prices are parsed as float. A non-numeric price skips the remaining
                // fields of this product, but the product is still added.
                pProducts.setMinimunPrice(Float.parseFloat(soapObject.getPropertySafely("PriceLeast").toString()));
                pProducts.setSuggestedPrice(Float.parseFloat(soapObject.getPropertySafely("PriceSuggested").toString()));
                pProducts.setMaximunPrice(Float.parseFloat(soapObject.getPropertySafely("PriceMost").toString()));
                pProducts.setManufacturerID(Integer.parseInt(soapObject.getPropertySafely("FK_ManufacturerID").toString()));
                pProducts.setManufacturer(soapObject.getPropertySafely("Manufacturer").toString());
                pProducts.setBrand(soapObject.getPropertySafely("Brand").toString());
                pProducts.setPriceID(Integer.parseInt(soapObject.getPropertySafely("PK_PriceID").toString()));
                // The principal, competition and enabled flags are each stored as 1 or 0.
                if(soapObject.getPropertySafely("ProductPrincipal").toString().matches("true")){pProducts.setPrincipal(1);}else{pProducts.setPrincipal(0);}
                if(soapObject.getPropertySafely("ProductCompetition").toString().matches("true")){pProducts.setCompetition(1);}else{pProducts.setCompetition(0);}
                if(soapObject.getPropertySafely("ProductEnabled").toString().matches("true")){pProducts.setEnabled(1);}else{pProducts.setEnabled(0);}
            }catch(Exception Ex){Ex.printStackTrace();}
            lstProducts.add(pProducts);
        }
        return lstProducts;
    }

    // endregion

    // region Store Product Services

    public String CreateInsert(StoreProduct pStoreProduct)
    {
    // Builds, without executing, one INSERT statement by formatting the five values with %s. For
    // example, product 5, store 7, enabled 1, discontinued 0 and DDI 3 give INSERT INTO
    // StoreProducts(productId, storeId, enabled, discontinued, DDI) VALUES(5, 7, 1, 0, 3);
    // followed by a space. This overload is picked over the ActivationStores one by parameter
    // type.
    return String.format("INSERT INTO StoreProducts(productId, storeId, enabled, discontinued, DDI) VALUES(%s, %s, %s, %s, %s); ",
            pStoreProduct.getProductId(),
            pStoreProduct.getStoreId(),
            pStoreProduct.getProductStoreEnabled(),
            pStoreProduct.getProductStoreDiscontinued(),
            pStoreProduct.getDdi());
    }

    /**
     * Downloads store-product assignments and, while parsing, inserts each one into the local
     * StoreProducts table. The returned list mirrors the inserted rows. isSync is an int here,
     * unlike the boolean used by most other downloads.
     */
    public List<StoreProduct> GetStoreProducts(int UserId, int isSync) throws Exception {

        List<StoreProduct> lstStoreProducts= new ArrayList<>();// se crea una lista vacía

        GoRetail_WebService_Reference oWsr= new GoRetail_WebService_Reference(UrlWSOperation);
        SoapObject request = oWsr.GetStoreProducts(UserId,isSync);

        StoreProduct pStoreProducts;
        SoapObject soapObject;
        // The database comes from SQLiteHelper through the application context, not from a
        // caller-supplied context.
        SQLiteDatabase db = SQLiteHelper.getDatabase(ApplicationContextProvider.getContext());
        // Nine placeholders are bound by position: product, store, enabled, discontinued, DDI,
        // current sale, store inventory, tub inventory and last date, in that order. Changing the
        // column list means renumbering every bind below.
        String SQL = "INSERT INTO StoreProducts(productId, storeId, enabled, discontinued, DDI, CurrentSale, INVStore, INVTub, LastDate) VALUES (?,?,?,?,?,?,?,?,?); ";
        // The statement is compiled once and reused for every row, which avoids building and
        // parsing an SQL string per record.
        SQLiteStatement stmt = db.compileStatement(SQL);

        // Batching all inserts in one transaction turns many commits into one. If an exception
        // escapes before setTransactionSuccessful, endTransaction still runs and the
        // transaction is rolled back.
        db.beginTransaction();
        try {

        for ( int i=0; i< request.getPropertyCount(); i++)
        {
            // The cast is outside the inner try, so a non-object child throws out of the loop. The
            // finally block then ends the transaction without success, and no row from this
            // download is kept.
            soapObject=(SoapObject) request.getProperty(i);
            pStoreProducts= new StoreProduct();
            // Field errors are caught here, and the record still goes on to be bound and inserted
            // with whatever fields were set before the error.
            try{
                pStoreProducts.setProductId(Integer.parseInt(soapObject.getPropertySafely("ProductID").toString()));
                pStoreProducts.setStoreId(Integer.parseInt(soapObject.getPropertySafely("StoreID").toString()));
                if(soapObject.getPropertySafely("ProductStoreDiscontinued").toString().matches("true")){pStoreProducts.setProductStoreDiscontinued(1);}else{pStoreProducts.setProductStoreDiscontinued(0);}
                if(soapObject.getPropertySafely("ProductStoreEnabled").toString().matches("true")){pStoreProducts.setProductStoreEnabled(1);}else{pStoreProducts.setProductStoreEnabled(0);}
                pStoreProducts.setDdi(Integer.parseInt(soapObject.getPropertySafely("DDI").toString()));
                // The response's CumulativeSale fills the current-sale field. INVStore, INVTub and
                // LastDateSell below follow the same read-and-parse pattern.
                if (soapObject.getPropertySafely("CumulativeSale").toString() != null) {
                    pStoreProducts.setCurrentsale(Integer.parseInt(soapObject.getPropertySafely("CumulativeSale").toString()));
                } else {
                    pStoreProducts.setCurrentsale(0);
                }
                if (soapObject.getPropertySafely("INVStore").toString() != null) {
                    pStoreProducts.setInvstore(Integer.parseInt(soapObject.getPropertySafely("INVStore").toString()));
                } else {
                    pStoreProducts.setInvstore(0);
                }
                if (soapObject.getPropertySafely("INVTub").toString() != null) {
                    pStoreProducts.setInvtub(Integer.parseInt(soapObject.getPropertySafely("INVTub").toString()));
                } else {
                    pStoreProducts.setInvtub(0);
                }
                if (soapObject.getPropertySafely("LastDateSell").toString() != null) {
                    pStoreProducts.setLastdate(soapObject.getPropertySafely("LastDateSell").toString());
                } else {
                    pStoreProducts.setLastdate("");
                }
            }catch(Exception Ex){Ex.printStackTrace();}

            // clearBindings resets all nine parameters before the new values are bound, so no
            // value from the previous row carries over into this one.
            stmt.clearBindings();
            stmt.bindLong(1, pStoreProducts.getProductId());
            stmt.bindLong(2, pStoreProducts.getStoreId());
            stmt.bindLong(3, pStoreProducts.getProductStoreEnabled());
            stmt.bindLong(4, pStoreProducts.getProductStoreDiscontinued());
            // DDI and current sale are bound as doubles, the other numbers as longs, and the last
            // date as text.
            stmt.bindDouble(5, pStoreProducts.getDdi());
            stmt.bindDouble(6, pStoreProducts.getCurrentsale());
            stmt.bindLong(7, pStoreProducts.getInvstore());
            stmt.bindLong(8, pStoreProducts.getInvtub());
            stmt.bindString(9,pStoreProducts.getLastdate());
            // Runs the insert for this row inside the open transaction. Nothing is committed until
            // setTransactionSuccessful and endTransaction both run.
            stmt.execute();
            lstStoreProducts.add(pStoreProducts);
        }
        // Reached only when every row was inserted. Marking success here is what makes
        // endTransaction commit instead of rolling back.
        db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    return lstStoreProducts;
    }

    // endregion

    // region Category Services

    public List<Category> GetCategories(int UserId, boolean isSync, Date updateDate) throws Exception {

        List<Category> lstCategory = new ArrayList<>();// se crea una lista vacía

        GoRetail_WebService_Reference oWsr= new GoRetail_WebService_Reference(UrlWSOperation);
        // Each category carries a parent id, so the flat list keeps the parent links between
        // categories.
        SoapObject request = oWsr.GetCategories(UserId, isSync, updateDate);

        Category pCategory;
        SoapObject soapObject;
        for ( int i=0; i< request.getPropertyCount(); i++)
        {
            soapObject=(SoapObject) request.getProperty(i);
            pCategory= new Category();
            try
            {
                pCategory.setId(Integer.parseInt(soapObject.getPropertySafely("CategoryID").toString()));

                // CategoryFatherID has no default. A non-numeric parent id skips type,
                // manufacturer, name and enabled for this category, which is still added.
                pCategory.setFatherId(Integer.parseInt(soapObject.getPropertySafely("CategoryFatherID").toString()));

                pCategory.setTypeId(Integer.parseInt(soapObject.getPropertySafely("CategoryTypeID").toString()));

                pCategory.setManufacturerId(Integer.parseInt(soapObject.getPropertySafely("ManufacturerID").toString()));

                pCategory.setName(soapObject.getPropertySafely("CategoryName").toString());

                if(soapObject.getPropertySafely("CategoryEnabled").toString().matches("true")){
                    pCategory.setEnabled(1);}
                else{pCategory.setEnabled(0);}

            }catch(Exception Ex){Ex.printStackTrace();}
            lstCategory.add(pCategory);// se agrega el objeto de tipo category a la lista de objetos tipo categorys
        }
        return lstCategory;// se regrese la lista creada (lstcategory)
    }

    // endregion

    // region Space Type Services

    public List<SpaceType> GetSpaceTypes(int UserId, boolean isSync, Date updateDate) throws Exception {

        List<SpaceType> lstSpaceTypes= new ArrayList<>();// se crea una lista vacía

        GoRetail_WebService_Reference oWsr= new GoRetail_WebService_Reference(UrlWSOperation);
        // The remote operation is named GetTypesSpaces, and its children become the space-type
        // list.
        SoapObject request = oWsr.GetTypesSpaces(UserId,isSync,updateDate);

        SpaceType pSpaceType;
        SoapObject soapObject;
        for ( int i=0; i< request.getPropertyCount(); i++)
        {
            soapObject=(SoapObject) request.getProperty(i);
            pSpaceType= new SpaceType();
            try{
                pSpaceType.setId(Integer.parseInt(soapObject.getPropertySafely("SpaceTypeID").toString()));
                pSpaceType.setName(soapObject.getPropertySafely("SpaceTypeName").toString());
                if(soapObject.getPropertySafely("SpaceTypeEnabled").toString().matches("true")){pSpaceType.setEnabled(1);}else{pSpaceType.setEnabled(0);}
            }catch(Exception Ex){Ex.printStackTrace();}
            lstSpaceTypes.add(pSpaceType);
        }
        return lstSpaceTypes;
    }

    // endregion

    // region Journey & Routes Services

    public List<Journey> GetJourney(Date start, int UserId, Context Context) throws Exception {

        List<Journey> lstJourney = new ArrayList<>();

        GoRetail_WebService_Reference OGoRetail_WSR = new GoRetail_WebService_Reference(UrlWSOperation);
        // Journeys are requested by start date and user, without sync flags.
        SoapObject request = OGoRetail_WSR.GetJourneys(start, UserId);

        for(int i = 0; i < request.getPropertyCount(); i++) {
            Journey pJourney = new Journey();
            SoapObject JourneyNode = (SoapObject) request.getProperty(i);
            // Route, user and status ids fall back to "-1" and the enabled flag to "0", so missing
            // elements produce these values rather than exceptions. This method has no try, so any
            // other parse error propagates to the caller.
            pJourney.setRouteId(Integer.parseInt(JourneyNode.getPropertySafely("FK_RouteID", "-1").toString()));
            pJourney.setUserId(Integer.parseInt(JourneyNode.getPropertySafely("FK_UserID", "-1").toString()));

            // The journey date goes through the shared date parser with an empty-string default.
            pJourney.setDate(Tools.ParserFormatter_Date(JourneyNode.getPropertySafelyAsString("JourneyDate","")));

            pJourney.setStatusSynchroId(Integer.parseInt(JourneyNode.getPropertySafely("FK_StatusSyncID", "-1").toString()));
            pJourney.setEnabled(Integer.parseInt(JourneyNode.getPropertySafely("JourneyEnabled", "0").toString()));

            List<Visit> lstVisits = new ArrayList<>();

            // Visits is read with getProperty, not the defaulting variant, and cast directly. A
            // journey without this node makes the whole call fail.
            SoapObject VisitsNode = (SoapObject) JourneyNode.getProperty("Visits");

            if (VisitsNode.getPropertyCount() > 0) {
                for (int j = 0; j < VisitsNode.getPropertyCount(); j++) {
                    SoapObject VisitNode = (SoapObject) VisitsNode.getProperty(j);
                    Visit pVisit = new Visit();

                    pVisit.setStoreId(Integer.parseInt(VisitNode.getPropertySafely("FK_StoreID", "-1").toString()));
                    pVisit.setUserId(Integer.parseInt(VisitNode.getPropertySafely("FK_UserID", "-1").toString()));

                    // Every downloaded visit starts as Pending with sync status none, whatever the
                    // service sends.
                    pVisit.setStatusVisit(Visit.StatusVisit.Pending);
                    pVisit.setOrderPlanned(Integer.parseInt(VisitNode.getPropertySafely("VisitOrderPlanned", "-1").toString()));
                    // Planned start and end come as separate hour and minute integers, each -1
                    // when absent. For example, 9 and 30 mean 09:30.
                    pVisit.setPlannedStartTimeHour(Integer.parseInt(VisitNode.getPropertySafely("VisitPlannedStartTime_Hour", "-1").toString()));
                    pVisit.setPlannedStartTimeMinute(Integer.parseInt(VisitNode.getPropertySafely("VisitPlannedStartTime_Minute", "-1").toString()));
                    pVisit.setPlannedEndTimeHour(Integer.parseInt(VisitNode.getPropertySafely("VisitPlannedEndTime_Hour", "-1").toString()));
                    pVisit.setPlannedEndTimeMinute(Integer.parseInt(VisitNode.getPropertySafely("VisitPlannedEndTime_Minute", "-1").toString()));
                    pVisit.setStatusSync(Visit.StatusSync.none.ordinal());
                    pVisit.setEnabled(Integer.parseInt(VisitNode.getPropertySafely("VisitEnabled", "0").toString()));
                    pVisit.setIsPlanned(Integer.parseInt(VisitNode.getPropertySafely("VisitIsPlanned", "0").toString()));
                    List<CategoriesVisit> lstCategories = new ArrayList<>();
                    // Categories holds bare category ids as primitives, and each one becomes a
                    // CategoriesVisit with only the id set.
                    SoapObject CategoriesNode = (SoapObject) VisitNode.getProperty("Categories");
                    if (CategoriesNode.getPropertyCount() > 0)
                    {
                        for (int k = 0; k < CategoriesNode.getPropertyCount(); k++)
                        {
                            SoapPrimitive CategoryNode = (SoapPrimitive) CategoriesNode.getProperty(k);
                            CategoriesVisit pCategories = new CategoriesVisit();
                            pCategories.setCategoryId(Integer.parseInt(CategoryNode.toString()));
                            lstCategories.add(pCategories);
                        }
                        // The category list is attached only when at least one id came back. A
                        // visit without categories keeps whatever a new Visit holds.
                        pVisit.setCategoriesVisits(lstCategories);
                    }

                    // A disabled visit first removes the earliest visit already collected for the
                    // same store, then is added itself. For example, store 10 enabled followed by
                    // store 10 disabled leaves only the disabled entry. Only the first match is
                    // removed, and an enabled visit never removes anything.
                    if(pVisit.getEnabled() != 1){
                        for(int l = 0; l < lstVisits.size(); l++){
                            if(lstVisits.get(l).getStoreId() == pVisit.getStoreId()){
                                lstVisits.remove(l);
                                break;
                            }
                        }
                    }

                    lstVisits.add(pVisit);
                }
            }

            // The visit list is attached even when it is empty.
            pJourney.setVisits(lstVisits);
            lstJourney.add(pJourney);
        }
        return lstJourney;
    }

    // endregion

    // region Activation Type Services

    public List<ActivationTypes> ActivationTypes(boolean isSync, Date updatedDate)throws Exception{
        List<ActivationTypes> lstActivationTypes= new ArrayList<>();

        GoRetail_WebService_Reference oWsr = new GoRetail_WebService_Reference(UrlWSOperation);
        // Activation types are requested without a user id, using only the sync flag and the date.
        SoapObject request = oWsr.GetActivationTypes(isSync,updatedDate);

        ActivationTypes pActivationTypes;
        SoapObject xItem;
        for(int i=0; i < request.getPropertyCount(); i++)
        {
            xItem = (SoapObject) request.getProperty(i);
            pActivationTypes = new ActivationTypes();
            try{
                pActivationTypes.setId(Integer.parseInt(xItem.getPropertySafely("ActivationTypeID").toString()));
                pActivationTypes.setTitle(xItem.getPropertySafely("ActivationTypeTitle").toString());
                pActivationTypes.setDescription(xItem.getPropertySafely("ActivationTypeDescription").toString());
                // The type image is Base64 text decoded through its UTF-8 bytes, and an absent
                // image uses the empty-string default.
                pActivationTypes.setImage(Base64.decode(xItem.getPropertySafelyAsString("ActivationTypeImage", "").getBytes("utf-8"), Base64.DEFAULT));
                if(xItem.getPropertySafely("ActivationTypeEnabled").toString().matches("true")){pActivationTypes.setEnabled(1);}else{pActivationTypes.setEnabled(0);}
                List<ActivationFields> lstActivationFields= new ArrayList<>();
                SoapObject xRequest;
                // ActivationFields nests the field definitions of this type. They are parsed
                // inside the same try, so an error in any field drops the whole field list while
                // the type is still added.
                xRequest= (SoapObject) xItem.getProperty("ActivationFields");
                for(int j=0; j< xRequest.getPropertyCount(); j++)
                {
                    SoapObject xSoapItem= (SoapObject) xRequest.getProperty(j);
                    ActivationFields pActivationFields= new ActivationFields();
                    pActivationFields.setId(Integer.parseInt(xSoapItem.getPropertySafely("ActivationFieldID").toString()));
                    pActivationFields.setTitle(xSoapItem.getPropertySafely("ActivationFieldTitle").toString());
                    pActivationFields.setActivationTypeId(Integer.parseInt(xSoapItem.getPropertySafely("ActivationTypeID").toString()));
                    pActivationFields.setDescription(xSoapItem.getPropertySafely("ActivationFieldDescription").toString());
                    pActivationFields.setUnitMeasurement(xSoapItem.getPropertySafely("ActivationFieldUnitMeasurement").toString());
                    // ActivationFieldOrder is stored on each field. The list itself keeps response
                    // order and is not sorted by it.
                    pActivationFields.setFieldorder(Integer.parseInt(xSoapItem.getPropertySafely("ActivationFieldOrder").toString()));
                    if(xSoapItem.getPropertySafely("ActivationFieldEnabled").toString().matches("true")){pActivationFields.setEnabled(1);}else{pActivationFields.setEnabled(0);}
                    pActivationFields.setFieldTypeId(Integer.parseInt(xSoapItem.getPropertySafely("FieldTypeID").toString()));
                    pActivationFields.setFieldTypeName(xSoapItem.getPropertySafely("FieldTypeName").toString());
                    lstActivationFields.add(pActivationFields);
                }
                pActivationTypes.setActivationFields(lstActivationFields);
            }
            catch (Exception Ex) {
            Ex.printStackTrace();
            }
            lstActivationTypes.add(pActivationTypes);
        }

        return lstActivationTypes;
    }

    // endregion

    // region Promotion Type Services

    public List<PromotionTypes> PromotionTypes(boolean isSync, Date updatedDate)throws Exception{
        List<PromotionTypes> lstPromotionTypes= new ArrayList<>();
        GoRetail_WebService_Reference oWsr= new GoRetail_WebService_Reference(UrlWSOperation);
        // Promotion types are parsed into an id, a name and a 1/0 enabled flag.
        SoapObject request= oWsr.GetPromotionTypes(isSync,updatedDate);
        PromotionTypes pPromotionTypes;
        SoapObject xItem;
        for(int i=0; i< request.getPropertyCount(); i++)
        {
            xItem= (SoapObject) request.getProperty(i);
            pPromotionTypes= new PromotionTypes();
            try{
                pPromotionTypes.setId(Integer.parseInt(xItem.getPropertySafely("PK_PromotionTypeID").toString()));
                pPromotionTypes.setName(xItem.getPropertySafely("PromotionTypeName").toString());
                if(xItem.getPropertySafely("PromotionTypeEnabled").toString().matches("true")){pPromotionTypes.setEnabled(1);}else{pPromotionTypes.setEnabled(0);}
            }catch(Exception ex){ex.printStackTrace();}
            lstPromotionTypes.add(pPromotionTypes);
        }
        return lstPromotionTypes;
    }

    // endregion Promotion type

    // region Promotion Services

    public List<PromotionDetail> GetPromotions(int UserId, int isSync, boolean isFullSync, Date updatedDate)throws Exception
    {
        List<PromotionDetail> lstPromotionDetail=new ArrayList<>();
        GoRetail_WebService_Reference oWsr= new GoRetail_WebService_Reference(UrlWSOperation);
        // isSync arrives as an int and isFullSync as a boolean, and both go to the service
        // unchanged.
        SoapObject request= oWsr.GetPromotionConfig(UserId, isSync, isFullSync, updatedDate);
        SoapObject xItem;
        Promotion pPromotion;
        for(int i=0; i < request.getPropertyCount(); i++)
        {
            xItem= (SoapObject) request.getProperty(i);
            pPromotion= new Promotion();
            try{
                // The promotion, its products and its stores are all parsed inside one try. The
                // PromotionDetail is added only at the end, so any failure drops that promotion
                // entirely rather than keeping a partial one.
                pPromotion.setId(Integer.parseInt(xItem.getPropertySafely("PK_PromotionID").toString()));
                pPromotion.setTypeID(Integer.parseInt(xItem.getPropertySafely("FK_PromotionTypeID").toString()));
                pPromotion.setDescription(xItem.getPropertySafely("PromotionDescription").toString());
                pPromotion.setType(xItem.getPropertySafely("PromotionType").toString());
                pPromotion.setCode(xItem.getPropertySafely("PromotionCode").toString());
                pPromotion.setEndDate(Tools.ParserFormatter_Date(xItem.getPropertySafelyAsString("PromotionEndDate", "")));
                pPromotion.setStartDate(Tools.ParserFormatter_Date(xItem.getPropertySafelyAsString("PromotionStartDate","")));
                // PromotionImage is decoded from Base64, while the start and end dates above use
                // the shared date parser.
                pPromotion.setImage(Base64.decode(xItem.getPropertySafelyAsString("PromotionImage", "").getBytes("utf-8"), Base64.DEFAULT));

                if(xItem.getPropertySafely("PromotionEnabled").toString().matches("true")
                ) {
                    pPromotion.setEnabled(1);
                }else{pPromotion.setEnabled(0);}

                if(xItem.getPropertySafely("PromotionRequired").toString().matches("true")
                        ) {
                    pPromotion.setRequired(1);
                }else{pPromotion.setRequired(0);}

                List<PromotionProducts> lstPromotionProducts= new ArrayList<>();
                // Products are objects holding a product id and a principal flag, and each one is
                // tied back to this promotion's id.
                SoapObject xRequest= (SoapObject) xItem.getProperty("Products");
                for(int j=0; j< xRequest.getPropertyCount(); j++)
                {
                    PromotionProducts pPromotionProducts;
                    SoapObject xSoapItem= (SoapObject) xRequest.getProperty(j);
                    pPromotionProducts= new PromotionProducts();
                    pPromotionProducts.setProductId(Integer.parseInt(xSoapItem.getPropertySafely("FK_ProductID").toString()));
                    pPromotionProducts.setPromotionId(pPromotion.getId());
                    if(xSoapItem.getPropertySafely("PromotionProductPrincipal").toString().matches("true")){
                        pPromotionProducts.setProductMain(1);
                    }
                    else{pPromotionProducts.setProductMain(0);
                    }
                    lstPromotionProducts.add(pPromotionProducts);
                }
                List<PromotionStore> lstPromotionStores=new ArrayList<>();
                SoapObject xRequestStore= (SoapObject) xItem.getProperty("Stores");
                for(int j=0; j< xRequestStore.getPropertyCount(); j++)
                {
                    PromotionStore pPromotionStore=new PromotionStore();
                    // Stores arrive as bare store-id primitives read through getValue.
                    SoapPrimitive xSoapPrimitive= (SoapPrimitive) xRequestStore.getProperty(j);
                    pPromotionStore.setStoreId(Integer.parseInt(xSoapPrimitive.getValue().toString()));
                    pPromotionStore.setPromotionId(pPromotion.getId());
                    // Every store row inherits the promotion's required flag and a fixed quantity
                    // of 1.
                    pPromotionStore.setRequired(pPromotion.getRequired());
                    pPromotionStore.setQuantity(1);
                    // PromotionSingleCapture belongs to the promotion element, so it is re-read
                    // for each store and gives the same 1/0 value to all of them.
                    if (xItem.getPropertySafely("PromotionSingleCapture").toString().matches("true")) {
                        pPromotionStore.setSingleCapture(1);
                    }
                    else{pPromotionStore.setSingleCapture(0);
                    }
                    lstPromotionStores.add(pPromotionStore);
                }
                lstPromotionDetail.add(new PromotionDetail(pPromotion, lstPromotionProducts, lstPromotionStores));
            }
            catch (Exception ex){ex.printStackTrace();}
        }
        return lstPromotionDetail;
    }

    // endregion

    // region Activation Services

    public String CreateInsert(ActivationStores pActivationStores)
    {
        // Formats one INSERT for ActivationStores from activationId, storeId, quantity and
        // required. The single-capture flag is not part of the statement. For example, activation
        // 4, store 12, quantity 2 and required 1 give VALUES(4, 12, 2, 1); followed by a space.
        return String.format("INSERT INTO ActivationStores(activationId, storeId, quantity, required) VALUES(%s, %s, %s, %s); ",
                pActivationStores.getId(),
                pActivationStores.getStoreId(),
                pActivationStores.getQuantity(),
                pActivationStores.getRequired());
    }

    /**
     * Parses activation configurations and inserts each activation-store pair into the local
     * database while parsing. Products are only returned in the list, not stored. There is no try
     * here, so any parse error propagates to the caller.
     */
    public List<ActivationConfig> GetActivationConfig(Date UpdatedDate, boolean isSync, int userId, int isFullSync) throws Exception {
        List<ActivationConfig> lstActivationConfig =new ArrayList<>();

        SQLiteDatabase db = SQLiteHelper.getDatabase(ApplicationContextProvider.getContext());
        GoRetail_WebService_Reference WSR = new GoRetail_WebService_Reference(UrlWSOperation);
        SoapObject request = WSR.GetActivationConfig(UpdatedDate, isSync, userId, isFullSync);

        for(int i =0; i < request.getPropertyCount(); i++)
        {
        ActivationConfig pActivationConfig = new ActivationConfig();
        SoapObject xItem = (SoapObject) request.getProperty(i);
        // Numeric fields default to "-1", and text fields default to the string "-1". An absent
        // title or description therefore shows up as the text -1.
        pActivationConfig.setActivationId(Integer.parseInt(xItem.getPropertySafely("ActivationID", "-1").toString()));
        pActivationConfig.setActivationTypeId(Integer.parseInt(xItem.getPropertySafely("ActivationTypeID", "-1").toString()));
        pActivationConfig.setActivationTypeTitle(xItem.getPropertySafely("ActivationTypeTitle", "-1").toString());
        pActivationConfig.setActivationQuantity(Integer.parseInt(xItem.getPropertySafely("ActivationQuantity", "-1").toString()));
        pActivationConfig.setActivationDescription(xItem.getPropertySafely("ActivationDescription", "-1").toString());
        pActivationConfig.setStartDate(Tools.ParserFormatter_Date(xItem.getPropertySafelyAsString("ActivationStartDate","")));
        pActivationConfig.setEndDate(Tools.ParserFormatter_Date(xItem.getPropertySafelyAsString("ActivationEndDate","")));
        if(xItem.getPropertySafely("ActivationEnabled").toString().matches("true")){pActivationConfig.setEnabled(1);}else{pActivationConfig.setEnabled(0);}
        pActivationConfig.setBrandId(Integer.parseInt(xItem.getPropertySafely("BrandID", "-1").toString()));
        pActivationConfig.setImage(Base64.decode(xItem.getPropertySafelyAsString("ActivationImage", "").getBytes("utf-8"), Base64.DEFAULT));
        if(xItem.getPropertySafely("ActivationRequired").toString().matches("true")) {pActivationConfig.setRequired(1);}else{pActivationConfig.setRequired(0);}

        List<ActivationStores> lstActivationStores = new ArrayList<>();
        // Stores holds bare store ids. Each becomes one ActivationStores row that shares the
        // activation's id and quantity.
        SoapObject StoresNode = (SoapObject) xItem.getProperty("Stores");
        for(int j =0; j < StoresNode.getPropertyCount(); j++)
        {
            SoapPrimitive soapPrimitive =(SoapPrimitive) StoresNode.getProperty(j);
            ActivationStores activationStores = new ActivationStores();
            activationStores.setId(pActivationConfig.getActivationId());
            activationStores.setStoreIdId(Integer.parseInt(soapPrimitive.toString()));
            activationStores.setQuantity(pActivationConfig.getActivationQuantity());
            // Required and single capture are read from the activation element again for each
            // store, so all stores of one activation get identical flags.
            if(xItem.getPropertySafely("ActivationRequired").toString().matches("true")) {activationStores.setRequired(1);}else{activationStores.setRequired(0);}
            if(xItem.getPropertySafely("ActivationSingleCapture").toString().matches("true")) {activationStores.setSingleCapture(1);}else{activationStores.setSingleCapture(0);}
            // Each row is written with execSQL as soon as it is built, outside any transaction.
            // Rows for earlier activations stay in the table if a later one fails to parse.
            db.execSQL(CreateInsert(activationStores));
            lstActivationStores.add(activationStores);
        }
        pActivationConfig.setLsActivationStores(lstActivationStores);

        List<ActivationConfigProducts> lstActivationConfigProducts= new ArrayList<>();
        // Products are bare product ids. Unlike stores, they are not written to the database here.
        SoapObject ProductsNode = (SoapObject) xItem.getProperty("Products");
        for(int j =0; j < ProductsNode.getPropertyCount(); j++) {
            SoapPrimitive soapPrimitive = (SoapPrimitive) ProductsNode.getProperty(j);
            ActivationConfigProducts activationConfigProducts = new ActivationConfigProducts();
            activationConfigProducts.setActivationId(pActivationConfig.getActivationId());
            activationConfigProducts.setProductId(Integer.parseInt(soapPrimitive.toString()));
            lstActivationConfigProducts.add(activationConfigProducts);

            }
        pActivationConfig.setLsActivationProducts(lstActivationConfigProducts);

        lstActivationConfig.add(pActivationConfig);
        }

        return lstActivationConfig;
    }

    // endregion

    // region Placement Status Services

    public List<PlacementStatus> GetPlacementStatus(Date UpdatedDate, boolean isSync) throws Exception {
        List<PlacementStatus> lstPlacementStatuses = new ArrayList<>();

        GoRetail_WebService_Reference WSR = new GoRetail_WebService_Reference(UrlWSOperation);
        // The reference takes isSync before the date, the reverse of this method's parameter
        // order.
        SoapObject request = WSR.GetPlacementStatus(isSync, UpdatedDate);

        for(int i = 0; i < request.getPropertyCount(); i++)
        {
            PlacementStatus pPlacementStatus = new PlacementStatus();
            SoapObject xItem = (SoapObject) request.getProperty(i);
            pPlacementStatus.setId(Integer.parseInt(xItem.getPropertySafely("PlacementStatusID", "-1").toString()));
            // Description, name and type default to the text "-1" when absent.
            pPlacementStatus.setDescription(xItem.getPropertySafely("PlacementStatusDescription", "-1").toString());
            pPlacementStatus.setname(xItem.getPropertySafely("PlacementStatusName", "-1").toString());
            if (xItem.getPropertySafely("PlacementStatusEnabled").toString().matches("true")) {
                pPlacementStatus.setEnabled(1);
            } else {
                pPlacementStatus.setEnabled(0);
            }
            pPlacementStatus.setType(xItem.getPropertySafely("PlacementStatusType", "-1").toString());

            List<PlacementActivationsType> lstMode_PlacementActivationsType = new ArrayList<>();
            // PlacementActivationType lists the activation type ids linked to this status, one
            // primitive per id.
            SoapObject ListXactivationType = (SoapObject) xItem.getProperty("PlacementActivationType");
            for(int j = 0; j < ListXactivationType.getPropertyCount(); j++)
            {
                SoapPrimitive soap = (SoapPrimitive) ListXactivationType.getProperty(j);
                PlacementActivationsType pMode_PlacementActivationsType = new PlacementActivationsType();
                pMode_PlacementActivationsType.setPlacementStatusId(pPlacementStatus.getId());
                pMode_PlacementActivationsType.setActivationsTypeId(Integer.parseInt(soap.getValue().toString()));
                lstMode_PlacementActivationsType.add(pMode_PlacementActivationsType);
            }
            pPlacementStatus.setList_PlacementActivationsType(lstMode_PlacementActivationsType);
            // PlacementStatusPdV defaults to an empty string, unlike the other text fields here.
            pPlacementStatus.setPlacementStatusPdV(xItem.getPropertySafely("PlacementStatusPdV", "").toString());
            lstPlacementStatuses.add(pPlacementStatus);
        }
        return lstPlacementStatuses;
    }

    // endregion

    // region Types Location Services

    public List<TypesLocation> GetTypesLocation(Date UpdatedDate, boolean isSync) throws Exception
    {
        List<TypesLocation> lsttypesLocation = new ArrayList<>();

        GoRetail_WebService_Reference WSR = new GoRetail_WebService_Reference(UrlWSOperation);
        // Uses the same argument order as GetPlacementStatus: the sync flag first, then the date.
        SoapObject request = WSR.GetTypesLocation(isSync, UpdatedDate);

        for(int i = 0; i < request.getPropertyCount(); i++)
        {
            TypesLocation pTypesLocation = new TypesLocation();
            SoapObject xItem = (SoapObject) request.getProperty(i);
            pTypesLocation.setId(Integer.parseInt(xItem.getPropertySafely("LocationTypeID", "-1").toString()));
            pTypesLocation.setname(xItem.getPropertySafely("LocationTypeName", "-1").toString());
            // ActivityType is stored as the location's type text and defaults to "-1".
            pTypesLocation.setType(xItem.getPropertySafely("ActivityType", "-1").toString());

            if (xItem.getPropertySafely("LocationTypeEnabled").toString().matches("true"))
            {
                pTypesLocation.setEnabled(1);
            } else {
                pTypesLocation.setEnabled(0);
            }
            lsttypesLocation.add(pTypesLocation);
             }
        return lsttypesLocation;
    }

    // endregion

    // region Exhibition Services

    public List<Exhibition> GetExhibition(int UserId,int isSync, boolean isFullSync, Date updatedDate)throws Exception
    {
        List<Exhibition> lstExhibition=new ArrayList<>();
        GoRetail_WebService_Reference oWsr=new GoRetail_WebService_Reference(UrlWSOperation);
        // Exhibitions combine contract data, products and stores. The int isSync and the boolean
        // isFullSync are forwarded unchanged.
        SoapObject request=oWsr.GetExhibition(UserId, isSync, isFullSync, updatedDate);
        SoapObject xItem;
        Exhibition pExhibition;
        for(int i=0; i< request.getPropertyCount(); i++)
        {
            xItem = (SoapObject) request.getProperty(i);
            pExhibition= new Exhibition();
            try{
                // A null result from getPropertySafely sets the contract id to 0. Otherwise the
                // value is parsed with "-1" as the default for an absent element.
                if(xItem.getPropertySafely("PK_ContractID") == null){
                    pExhibition.setcontractID(0);
                }else{
                    pExhibition.setcontractID(Integer.parseInt(xItem.getPropertySafely("PK_ContractID", "-1").toString()));
                }

                pExhibition.setcontractAgreementCode(xItem.getPropertySafely("ContractAgreementCode", "").toString());
                pExhibition.setcontractDescription(xItem.getPropertySafely("ContractDescription", "").toString());
                pExhibition.setcontractStartDate(Tools.ParserFormatter_Date(xItem.getPropertySafelyAsString("ContractStartDate", "")));
                pExhibition.setcontractEndDate(Tools.ParserFormatter_Date(xItem.getPropertySafelyAsString("ContractEndDate", "")));
                // The exhibition id, space type and quantity have no default. A non-numeric value
                // drops the exhibition, because it is added only at the end of the try.
                pExhibition.setexhibitionID(Integer.parseInt(xItem.getPropertySafely("PK_ExhibitionID").toString()));
                pExhibition.setspaceTypeID(Integer.parseInt(xItem.getPropertySafely("FK_SpaceTypeID").toString()));
                pExhibition.setexhibitionDescription(xItem.getPropertySafely("ExhibitionDescription").toString());
                pExhibition.setexhibitionQuantity(Integer.parseInt(xItem.getPropertySafely("ExhibitionQuantity").toString()));
                pExhibition.setImage(Base64.decode(xItem.getPropertySafelyAsString("ExhibitionImage", "").getBytes("utf-8"), Base64.DEFAULT));
                if(xItem.getPropertySafely("ContractEnabled").toString().matches("true")){pExhibition.setcontractEnabled(1);}else{pExhibition.setcontractEnabled(0);}
                if(xItem.getPropertySafely("ExhibitionEnabled").toString().matches("true")){pExhibition.setexhibitionEnabled(1);}else{pExhibition.setexhibitionEnabled(0);}
                if(xItem.getPropertySafely("ExhibitionRequired").toString().matches("true")){pExhibition.setRequired(1);}else{pExhibition.setRequired(0);}
                pExhibition.setPlacementStatusId(Integer.parseInt(xItem.getPropertySafely("FK_PlacementStatusID").toString()));
                pExhibition.setLocationTypeID(Integer.parseInt(xItem.getPropertySafely("FK_LocationTypeID").toString()));
                // The negotiate flag picks one of two fixed type labels: true gives Negociada, and
                // anything else gives Contratada.
                if(xItem.getPropertySafely("ExhibitionNegotiate").toString().matches("true")){pExhibition.setType("Negociada");}else{pExhibition.setType("Contratada");}
                List<ExhibitionProductConfig> lstExhibitionProductConfig=new ArrayList<>();
                // Products are objects holding a product id and a front value, and each one is
                // linked back to this exhibition's id.
                SoapObject xRequest= (SoapObject) xItem.getProperty("Products");
                for(int j=0; j< xRequest.getPropertyCount(); j++)
                {
                    SoapObject xSoapObject=(SoapObject) xRequest.getProperty(j);
                    ExhibitionProductConfig pExhibitionProductConfig= new ExhibitionProductConfig();
                    pExhibitionProductConfig.setproductId(Integer.parseInt(xSoapObject.getPropertySafely("ProductID").toString()));
                    pExhibitionProductConfig.setFront(Integer.parseInt(xSoapObject.getPropertySafely("ExhibitionProductFront").toString()));
                    pExhibitionProductConfig.setexhibitionID(pExhibition.getexhibitionID());
                    lstExhibitionProductConfig.add(pExhibitionProductConfig);
                }
                List<ExhibitionStore> lstExhibitionStore=new ArrayList<>();
                SoapObject xRequestStores= (SoapObject) xItem.getProperty("Stores");
                for(int j=0; j< xRequestStores.getPropertyCount(); j++)
                {
                    SoapPrimitive xSoapPrimitive=(SoapPrimitive) xRequestStores.getProperty(j);
                    ExhibitionStore pExhibitionStore=new ExhibitionStore();
                    pExhibitionStore.setstoreId(Integer.parseInt(xSoapPrimitive.getValue().toString()));
                    pExhibitionStore.setexhibitionID(pExhibition.getexhibitionID());
                    // Every store row copies the exhibition's required flag and quantity. For
                    // example, quantity 3 gives each listed store a quantity of 3.
                    pExhibitionStore.setRequired(pExhibition.getRequired());
                    pExhibitionStore.setQuantity(pExhibition.getexhibitionQuantity());
                    lstExhibitionStore.add(pExhibitionStore);
                }
                pExhibition.setExhibitionProductConfig(lstExhibitionProductConfig);
                pExhibition.setExhibitionStores(lstExhibitionStore);
                // Added only after products and stores are attached, so a failure anywhere in this
                // item leaves it out of the result.
                lstExhibition.add(pExhibition);
            }catch(Exception Ex){Ex.printStackTrace();}
        }
        return lstExhibition;
    }

    // endregion

    // region Competition Activity Services

    public List<ActivitiesTypeCompetition> GetCompetitionActivityTypes(boolean isSync, Date UpdateDate) throws Exception {
        List<ActivitiesTypeCompetition> lstActivitiesTypeCompetition = new ArrayList<>();
        GoRetail_WebService_Reference oWsr = new GoRetail_WebService_Reference(UrlWSOperation);
        // Competition activity types are parsed into an id, a name and a 1/0 enabled flag, and
        // partly parsed entries are kept.
        SoapObject request = oWsr.GetCompetitionActivityTypes(isSync, UpdateDate);

        SoapObject xItem;
        ActivitiesTypeCompetition pActivitiesTypeCompetition;

        for(int i = 0; i < request.getPropertyCount(); i++)
        {
            xItem = (SoapObject) request.getProperty(i);
            pActivitiesTypeCompetition = new ActivitiesTypeCompetition();

            try {
                pActivitiesTypeCompetition.setId(Integer.parseInt(xItem.getPropertySafely("PK_ActivityTypeID").toString()));
                pActivitiesTypeCompetition.setName(xItem.getPropertySafely("ActivityTypeName").toString());
                if (xItem.getPropertySafely("ActivityTypeEnabled").toString().matches("true")) {
                    pActivitiesTypeCompetition.setEnabled(1);
                } else {pActivitiesTypeCompetition.setEnabled(0);
                }
            }catch (Exception Ex) {
                Ex.printStackTrace();
            }
            lstActivitiesTypeCompetition.add(pActivitiesTypeCompetition);
        }
        return lstActivitiesTypeCompetition;
    }

    // endregion

    // region Competition Brands Services

    public List<CompetitionBrands> GetCompetitionBrands(boolean isSync, Date UpdateDate) throws Exception {
        List<CompetitionBrands> lstCompetitionBrands = new ArrayList<>();

        GoRetail_WebService_Reference oWsr = new GoRetail_WebService_Reference(UrlWSOperation);
        SoapObject request = oWsr.GetCompetitionBrands(isSync, UpdateDate);

        SoapObject xItem;
        CompetitionBrands pCompetitionBrands;

        for(int i = 0; i < request.getPropertyCount(); i++)
        {
            xItem = (SoapObject) request.getProperty(i);
            pCompetitionBrands = new CompetitionBrands();

            try {
                pCompetitionBrands.setId(Integer.parseInt(xItem.getPropertySafely("PK_CompetitionBrandID").toString()));
                // The manufacturer key is spelled FK_CompetitionManufactureID in the response and
                // is read exactly that way.
                pCompetitionBrands.setCompetitionManufacturerId(Integer.parseInt(xItem.getPropertySafely("FK_CompetitionManufactureID").toString()));
                pCompetitionBrands.setName(xItem.getPropertySafely("CompetitionBrandName").toString());
                if(xItem.getPropertySafely("CompetitionBrandEnabled").toString().matches("true"))
                {
                    pCompetitionBrands.setEnabled(1);
                }
                else {
                    pCompetitionBrands.setEnabled(0);
                }
            }catch (Exception Ex)
            {
                Ex.printStackTrace();
            }
            lstCompetitionBrands.add(pCompetitionBrands);
        }
        return lstCompetitionBrands;
    }

    // endregion

    // region Competition Manufacturer Services

    public List<CompetitionManufacturer> GetCompetitionManufacturers(boolean isSync, Date UpdateDate) throws Exception {
        List<CompetitionManufacturer> lstCompetitionManufacturer = new ArrayList<>();

        GoRetail_WebService_Reference oWsr = new GoRetail_WebService_Reference(UrlWSOperation);
        // Competition manufacturers are parsed like the competition brands above, with partial
        // entries kept.
        SoapObject request = oWsr.GetCompetitionManufacturer(isSync, UpdateDate);

        SoapObject xItem;
        CompetitionManufacturer pCompetitionManufacturer;

        for(int i = 0; i < request.getPropertyCount(); i++)
        {
            xItem = (SoapObject) request.getProperty(i);
            pCompetitionManufacturer = new CompetitionManufacturer();

            try {
                pCompetitionManufacturer.setId(Integer.parseInt(xItem.getPropertySafely("PK_CompetitionManufacturerID").toString()));
                pCompetitionManufacturer.setName(xItem.getPropertySafely("CompetitionManufacturerName").toString());
                if(xItem.getPropertySafely("CompetitionManufacturerEnabled").toString().matches("true"))
                {
                    pCompetitionManufacturer.setEnabled(1);
                }
                else {
                    pCompetitionManufacturer.setEnabled(0);
                }
            }catch (Exception Ex)
            {
                Ex.printStackTrace();
            }
            lstCompetitionManufacturer.add(pCompetitionManufacturer);
        }
        return lstCompetitionManufacturer;
    }

    // endregion

    // region Time Motion Services

    public List<TimeMotionList> GetTimeMotionList(int UserId, int isSync, boolean isFullSync, Date UpdateDate) throws Exception {
        List<TimeMotionList> lstTimeMotionList = new ArrayList<>();

        GoRetail_WebService_Reference oWsr = new GoRetail_WebService_Reference(UrlWSOperation);
        // The reference takes the date before isFullSync, the reverse of this method's parameter
        // order.
        SoapObject request = oWsr.GetTimeMotionList(UserId, isSync, UpdateDate, isFullSync);

        TimeMotionList pTimeMotionList ;// Objeto tipo TimeMotionList
        SoapObject xItem;
        // The try wraps the whole loop. The first failing list stops parsing, and the lists
        // already collected are returned without an exception.
        try {
            for (int index = 0; index < request.getPropertyCount(); index++) {
                pTimeMotionList = new TimeMotionList();
                xItem = (SoapObject) request.getProperty(index);
                TimeMotionList pMTimeMotionList = new TimeMotionList();
                pMTimeMotionList.setId(Integer.parseInt(xItem.getPropertySafely("PK_TimeMotionListID", "-1").toString()));
                pMTimeMotionList.setDescription(xItem.getPropertySafely("TimeMotionListDescription").toString());
                pMTimeMotionList.setStartDate(Tools.ParserFormatter_Date(xItem.getPropertySafelyAsString("TimeMotionListStartDate", "")));
                pMTimeMotionList.setEndDate(Tools.ParserFormatter_Date(xItem.getPropertySafelyAsString("TimeMotionListEndDate", "")));

                if (xItem.getPropertySafely("TimeMotionListEnabled").toString().matches("true")) {
                    pMTimeMotionList.setEnabled(1);
                } else {
                    pMTimeMotionList.setEnabled(0);
                }
                List<TimeMotionActivities> lstMode_TimeMotionActivities = new ArrayList<>();
                // Activities nest under the list. Each one carries the list id found in its own
                // element, not the parent's id.
                SoapObject Node_TimeMotionActivities = (SoapObject) xItem.getProperty("TimeMotionActivities");
                for (int j = 0; j < Node_TimeMotionActivities.getPropertyCount(); j++) {
                    SoapObject Soap = (SoapObject) Node_TimeMotionActivities.getProperty(j);
                    TimeMotionActivities pTimeMotionActivities = new TimeMotionActivities();
                    pTimeMotionActivities.setId(Integer.parseInt(Soap.getPropertySafely("PK_TimeMotionActivityID", "-1").toString()));
                    pTimeMotionActivities.setTimeMotionListId(Integer.parseInt(Soap.getPropertySafely("FK_TimeMotionListID", "-1").toString()));
                    pTimeMotionActivities.setTitle(Soap.getPropertySafely("TimeMotionActivityTitle").toString());
                    pTimeMotionActivities.setDescription(Soap.getPropertySafely("TimeMotionActivityDescription").toString());
                    // The activity's enabled flag is written onto the activity itself.
                    if(Soap.getPropertySafely("TimeMotionActivityEnabled").toString().matches("true")) {
                        pTimeMotionActivities.setEnabled(1);
                    }
                    else{pTimeMotionActivities.setEnabled(0);}
                    lstMode_TimeMotionActivities.add(pTimeMotionActivities);
                }
                pMTimeMotionList.setTMActivities(lstMode_TimeMotionActivities);

                List<TimeMovementsStores> lstTimeMotionStores = new ArrayList<>();
                SoapObject xRequestStores = (SoapObject) xItem.getProperty("Stores");
                for (int i = 0; i < xRequestStores.getPropertyCount(); i++) {
                    SoapPrimitive xSoapPrimitive = (SoapPrimitive) xRequestStores.getProperty(i);
                    TimeMovementsStores pTimeMovementsStores = new TimeMovementsStores();
                    pTimeMovementsStores.setTimeMotionsListId(pMTimeMotionList.getId());
                    // Stores are bare ids read through toString and tied to this list's id.
                    pTimeMovementsStores.setStoreId(Integer.parseInt(xSoapPrimitive.toString()));
                    lstTimeMotionStores.add(pTimeMovementsStores);

                }
                pMTimeMotionList.setTMStores(lstTimeMotionStores);
                // A list is added only after its activities and stores are attached.
                lstTimeMotionList.add(pMTimeMotionList);
            }
        }catch (Exception Ext){
            Ext.printStackTrace();
        }

        return lstTimeMotionList;
    }

    // endregion

    // region Supervisors Services

    public List<Supervisor> GetSupervisors(int UserId, Date updateDate, boolean isSync) throws Exception {
        List<Supervisor> lstSupervisor= new ArrayList<>();
        GoRetail_WebService_Reference oWsr=new GoRetail_WebService_Reference(UrlWSOperation);
        // Supervisors come with their promoters nested, and the reference takes the date before
        // isSync.
        SoapObject request=oWsr.GetSupervisors(UserId, updateDate, isSync);
        SoapObject xItem;
        Supervisor pSupervisor;
        List<Promoter> lstPromoters;
        Promoter pPromoter;
        for(int a=0; a < request.getPropertyCount(); a++)
        {
            xItem=(SoapObject) request.getProperty(a);
            pSupervisor=new Supervisor();
            // Ids default to -1. The Status element sets the enabled flag for both supervisors and
            // promoters.
            pSupervisor.setId(Integer.parseInt(xItem.getPropertySafely("SupervisorId", "-1").toString()));
            pSupervisor.setName(xItem.getPropertySafely("SupervisorName").toString());
            if(xItem.getPropertySafely("Status").toString().matches("true"))
            {pSupervisor.setEnabled(1);}
            else{pSupervisor.setEnabled(0);}
            //se obtienen los promotores
            lstPromoters=new ArrayList<>();
            // The response spells this node Promotors, and it is read with getProperty, not the
            // defaulting getter. A supervisor without it makes the call fail, since no try is
            // present.
            SoapObject xRequestPromoter= (SoapObject) xItem.getProperty("Promotors");
            for(int b=0; b< xRequestPromoter.getPropertyCount(); b++)
            {
                SoapObject xSoapPromoter=(SoapObject) xRequestPromoter.getProperty(b);
                pPromoter= new Promoter();
                pPromoter.setId(Integer.parseInt(xSoapPromoter.getPropertySafely("PromotorId", "-1").toString()));
                // Each promoter is linked to its supervisor through the parent's id, not through a
                // value in the promoter element.
                pPromoter.setSupervisorId(pSupervisor.getId());
                pPromoter.setName(xSoapPromoter.getPropertySafely("PromotorName").toString());
                if(xSoapPromoter.getPropertySafely("Status").toString().matches("true"))
                {pPromoter.setEnabled(1);}
                else{pPromoter.setEnabled(0);}
                lstPromoters.add(pPromoter);
            }
            pSupervisor.setLsPromoters(lstPromoters);
            lstSupervisor.add(pSupervisor);
        }
        return lstSupervisor;
    }

    // endregion

    // region Note Services

    public List<Note> GetNote(int VisitId, int UserId)throws Exception{
        List<Note> lstNote=new ArrayList<>();

        GoRetail_WebService_Reference oWsr = new GoRetail_WebService_Reference(UrlWSOperation);
        // Notes are requested for one visit and user. The method has no try, so a malformed note
        // fails the whole call.
        SoapObject request = oWsr.GetNote(VisitId,UserId);

        SoapObject xItem;//Obtiene por cada "Note" del SW
        Note pItem;
        for(int i = 0; i< request.getPropertyCount(); i++)
        {
            xItem=(SoapObject) request.getProperty(i);
            pItem=new Note();
            pItem.setId(Integer.parseInt(xItem.getPropertySafely("PK_NoteID", "-1").toString()));
            pItem.setVisitId(Integer.parseInt(xItem.getPropertySafely("FK_VisitID", "-1").toString()));
            pItem.setJourneyId(Integer.parseInt(xItem.getPropertySafely("FK_JourneyID", "-1").toString()));
            pItem.setStoreId(Integer.parseInt(xItem.getPropertySafely("FK_StoreID", "-1").toString()));
            pItem.setUserId(Integer.parseInt(xItem.getPropertySafely("FK_UserID", "-1").toString()));
            pItem.setTitle(xItem.getPropertySafely("NoteTitle").toString());
            pItem.setNoteText(xItem.getPropertySafely("NoteText").toString());
            if (xItem.getPropertySafely("NoteEnabled").toString().matches("true"))
            {
                pItem.setEnabled(1);
            }
            else{pItem.setEnabled(0);}
            pItem.setCreationDate(Tools.ParserFormatter_Date(xItem.getPropertySafelyAsString("NoteCaptureDate", "")));
            pItem.setModificationDate(Tools.ParserFormatter_Date(xItem.getPropertySafelyAsString("NoteModifiedDate", "")));
            // Details holds the per-reader states of the note, and the loop below folds them into
            // one set of fields on the note.
            SoapObject xDetails=(SoapObject)xItem.getProperty("Details"); //Obtiene los datos de appdetailsnote
            for(int j=0 ;j<xDetails.getPropertyCount(); j++)
            {
                SoapObject xDetailNote= (SoapObject) xDetails.getProperty(j);//se obtiene cada una de las lecturas de nota
                // Empty detail elements are skipped. Each non-empty one overwrites the last
                // modifier and the read and delete flags, so the last non-empty detail wins. For
                // example, read=true followed by read=false leaves captured false.
                if(xDetailNote.getPropertyCount() > 0)
                {
                    pItem.setLastModifierId(Integer.parseInt(xDetailNote.getPropertySafely("UserID", "-1").toString()));
                    if(xDetailNote.getPropertySafely("NoteRead").toString().matches("true"))
                    {pItem.setCaptured(true);}
                    else{pItem.setCaptured(false);}
                    if(xDetailNote.getPropertySafely("NoteDelete").toString().matches("true"))
                    {pItem.setDelete(true);}
                    else{pItem.setDelete(false);}
                }
            }
            lstNote.add(pItem);
        }
        return lstNote;
    }

    // endregion

    // region Notification Services

    public List<Notification> GetNotification(int UserId, int isSync) throws Exception {
        List<Notification> lstNotification = new ArrayList<>();// se crea una lista vacía
        GoRetail_WebService_Reference oWsr = new GoRetail_WebService_Reference(UrlWSOperation);// se le pasa la ruta del wsdl a la operacion GoRetail
        // isSync is an int here, and only the user id and sync flag are sent.
        SoapObject request = oWsr.GetNotification(UserId, isSync);

        Notification pNotification;
        SoapObject xItem;

        // The try covers the whole loop, so the first bad notification stops parsing and the ones
        // before it are returned.
        try
        {
            for(int i = 0; i < request.getPropertyCount(); i++)
            {
                xItem = (SoapObject) request.getProperty(i);
                pNotification = new Notification();

                pNotification.setId(Integer.parseInt(xItem.getPropertySafely("PK_NotificationID", "-1").toString()));
                pNotification.setTitle(xItem.getPropertySafely("NotificationTitle").toString());
                pNotification.setDescription(xItem.getPropertySafely("NotificationDescription").toString());
                pNotification.setCreationDate(Tools.ParserFormatter_Date(xItem.getPropertySafelyAsString("NotificationCreationDate", "")));
                pNotification.setStartDate(Tools.ParserFormatter_Date(xItem.getPropertySafelyAsString("NotificationStartDate", "")));
                pNotification.setEndDate(Tools.ParserFormatter_Date(xItem.getPropertySafelyAsString("NotificationEndDate", "")));
                pNotification.setUrl(xItem.getPropertySafely("NotificationURL").toString());

                // NotificationUsers is stored as a 1/0 flag using the same whole-text true match.
                if(xItem.getPropertySafely("NotificationUsers").toString().matches("true")){pNotification.setUsers(1);
                }
                else{pNotification.setUsers(0);
                }

                if(xItem.getPropertySafely("NotificationEnabled").toString().matches("true")){pNotification.setEnabled(1);
                }
                else{pNotification.setEnabled(0);
                }

                List<NotificationStores> lstNotificationStores = new ArrayList<>();// se crea una lista vacia
                // Stores are bare store ids, and each is linked back to the notification id.
                SoapObject xRequest = (SoapObject) xItem.getProperty("Stores");// tiendas de la notificación

                for(int j = 0; j < xRequest.getPropertyCount(); j++)
                {
                    SoapPrimitive xSoapPrimitive = (SoapPrimitive) xRequest.getProperty(j);
                    NotificationStores pNotificationStores = new NotificationStores();
                    pNotificationStores.setStoreId(Integer.parseInt(xSoapPrimitive.getValue().toString()));
                    pNotificationStores.setNotificationId(pNotification.getId());
                    lstNotificationStores.add(pNotificationStores);
                }
                pNotification.setLsStores(lstNotificationStores);
                lstNotification.add(pNotification);
            }
        }catch (Exception Ex) {
            Ex.printStackTrace();
        }
        return lstNotification;
    }

    // endregion

    // region Notification File Services

    public NotificationFile GetNotificationFile(int NotificationId) throws Exception {
        GoRetail_WebService_Reference WSR = new GoRetail_WebService_Reference(UrlWSOperation);//Creo un objeto tipo Wsr para que tenga los HTTP de UrlWSOperation
        SoapObject request = WSR.GetNotificationAttach(NotificationId); //Addjunto del Webservice
        NotificationFile notificationFile = new NotificationFile();

        // The attachment reply is read by position, not by name: index 0 is the notification id, 1
        // the extension and 2 the Base64 file body. Reordered elements in the response would land
        // in the wrong fields.
        notificationFile.setNotificationId(Integer.parseInt(request.getProperty(0).toString()));
        notificationFile.setExtension(request.getProperty(1).toString());
        // String.valueOf turns the third property into text, and its UTF-8 bytes are then
        // Base64-decoded into the file content.
        notificationFile.setFile(Base64.decode(String.valueOf(request.getProperty(2)).getBytes("utf-8"), Base64.DEFAULT));

        return notificationFile;
    }

    // endregion

    // region Participation Shelf Services

    public List<ParticipationStructures>GetParticipationShelf (int UserID) throws  Exception{

        List<ParticipationStructures> lstParticipationStructures = new ArrayList<>();
        GoRetail_WebService_Reference oGoRetail_WebService_Reference = new GoRetail_WebService_Reference(UrlWSOperation);
        // Participation structures are fetched by user id alone, with no sync flags. There is no
        // try, so a malformed item fails the call.
        SoapObject xStructures = oGoRetail_WebService_Reference.GetParticipationShelf(UserID);

        for(int i = 0; i < xStructures.getPropertyCount(); i++){
            ParticipationStructures pParticipationStructures = new ParticipationStructures();
            SoapObject xItem = (SoapObject) xStructures.getProperty(i);

            pParticipationStructures.setId(Integer.parseInt(xItem.getPropertySafely("PK_ParticipationStructureID", "-1").toString()));
            pParticipationStructures.setOrder(Integer.parseInt(xItem.getPropertySafely("ParticipationStructureOrder", "-1").toString()));
            pParticipationStructures.setName(xItem.getPropertySafely("ParticipationStructureName", "-1").toString());
            // Father id, order and objective all default to -1 when absent, and the name defaults
            // to the text -1.
            pParticipationStructures.setFatherId(Integer.parseInt(xItem.getPropertySafely("FK_ParticipationStructureFatherID", "-1").toString()));
            pParticipationStructures.setObjetive(Integer.parseInt(xItem.getPropertySafely("ParticipationStructureObjective", "-1").toString()));

            if (xItem.getPropertySafely("ParticipationStructureEnabled").toString().matches("true")) {
                pParticipationStructures.setEnabled(1);
            } else {
                pParticipationStructures.setEnabled(0);
            }
            lstParticipationStructures.add(pParticipationStructures);
        }
        return lstParticipationStructures;
    }

    // endregion

    // region Inactive Visit Services

    public List<InactivateRoute> GetInactiveVisits(int pUserId, Date initialDate, Date endDate) throws Exception
    {
        List<InactivateRoute> lInactivateRoutes = new ArrayList<>();
        GoRetail_WebService_Reference oGoRetail_Webservice_Reference = new GoRetail_WebService_Reference(UrlWSOperation);
        // Inactive visits are requested for one user over the range from initialDate to endDate.
        SoapObject xStructures = oGoRetail_Webservice_Reference.GetInactiveVisits(pUserId, initialDate, endDate);

        for(int i = 0; i < xStructures.getPropertyCount(); i++){
            InactivateRoute inactivateRoute = new InactivateRoute();
            SoapObject pItem = (SoapObject) xStructures.getProperty(i);
            // Uses a per-item try, so a failing field leaves the later fields unset and the route
            // is still added.
            try {
                inactivateRoute.setUserID(Integer.parseInt(pItem.getPropertySafely("UserID", "-1").toString()));
                inactivateRoute.setRouteID(Integer.parseInt(pItem.getPropertySafely("RouteID", "-1").toString()));
                inactivateRoute.setStoreID(Integer.parseInt(pItem.getPropertySafely("StoreID", "-1").toString()));
                // VisitDate uses the shared date parser, and Motive is text that defaults to the
                // string -1.
                inactivateRoute.setVisitDate(Tools.ParserFormatter_Date(pItem.getPropertySafelyAsString("VisitDate","")));
                inactivateRoute.setMotive(pItem.getPropertySafely("Motive", "-1").toString());
                inactivateRoute.setStatus(Integer.parseInt(pItem.getPropertySafely("Status", "-1").toString()));
            }catch (Exception excep) {
                excep.printStackTrace();
            }
            lInactivateRoutes.add(inactivateRoute);

        }
        return lInactivateRoutes;
    }

    // endregion

    // region Survey Services

    public List<Survey> GetSurvey(int UserID, boolean isSync, Date updateDate) throws Exception {

        List<Survey> lstSurvey = new ArrayList<>();

        GoRetail_WebService_Reference oWsr = new GoRetail_WebService_Reference(UrlWSOperation);
        // Surveys are fetched for the user with the boolean sync flag and the date.
        SoapObject request = oWsr.GetSurveys(UserID, isSync, updateDate);

        Survey pSurvey;
        SoapObject xItem;

        for (int i = 0; i < request.getPropertyCount(); i++) {
            xItem = (SoapObject) request.getProperty(i);
            pSurvey = new Survey();

            try {
                pSurvey.setId(Integer.parseInt(xItem.getPropertySafely("PK_SurveyID").toString()));
                pSurvey.setName(xItem.getPropertySafely("SurveyName").toString());
                pSurvey.setDescription(xItem.getPropertySafely("SurveyDescription").toString());
                if (xItem.getPropertySafely("SurveyEnabled").toString().matches("true")) {
                    pSurvey.setEnabled(1);
                } else {
                    pSurvey.setEnabled(0);
                }
                // SurveyTypeID is parsed without a default, and the notes and signature flags
                // follow as 1/0 values.
                pSurvey.setSurveyType(Integer.parseInt(xItem.getPropertySafely("SurveyTypeID").toString()));
                if (xItem.getPropertySafely("SurveyNotes").toString().matches("true")) {
                    pSurvey.setNotes(1);
                } else {
                    pSurvey.setNotes(0);
                }
                if (xItem.getPropertySafely("SurveySignature").toString().matches("true")) {
                    pSurvey.setSignature(1);
                } else {
                    pSurvey.setSignature(0);
                }
            } catch (Exception Ex) {
                Ex.printStackTrace();
            }
            lstSurvey.add(pSurvey);
        }
        return lstSurvey;
    }

    public List<Question> GetQuestion(int UserId, boolean isSync, Date updateDate) throws Exception {

        List<Question> lstQuestion = new ArrayList<>();//se crea una lista vacía

        GoRetail_WebService_Reference oWsr = new GoRetail_WebService_Reference(UrlWSOperation);//Se le pasa la ruta del wsdl a la operacion Go Retail
        SoapObject request = oWsr.GetQuestion(UserId, isSync, updateDate);

        Question pQuestion;// Se crea un objeto Question
        SoapObject xItem;

        for(int i = 0; i < request.getPropertyCount(); i++){
            xItem = (SoapObject) request.getProperty(i);
            pQuestion = new Question();

            try {
                pQuestion.setId(Integer.parseInt(xItem.getPropertySafely("PK_QuestionID").toString()));
                // The response key FK_SurveryID is spelled this way and must match exactly.
                // GetOptions reads the same key.
                pQuestion.setSurveyId(Integer.parseInt(xItem.getPropertySafely("FK_SurveryID").toString()));
                pQuestion.setType(Integer.parseInt(xItem.getPropertySafely("FK_QuestionTypeID").toString()));
                pQuestion.setTypeName(xItem.getPropertySafely("QuestionTypeName").toString());
                pQuestion.setDescription(xItem.getPropertySafely("QuestionDescription").toString());
                pQuestion.setQuestionOrder(Integer.parseInt(xItem.getPropertySafely("QuestionOrder").toString()));
                if (xItem.getPropertySafely("QuestionMultipleChoice").toString().matches("true")) {
                    pQuestion.setMultipleChoice(1);
                } else {
                    pQuestion.setMultipleChoice(0);
                }
                if (xItem.getPropertySafely("QuestionEnabled").toString().matches("true")) {
                    pQuestion.setEnabled(1);
                } else {
                    pQuestion.setEnabled(0);
                }
                if (xItem.getPropertySafely("QuestionNotes").toString().matches("true")) {
                    pQuestion.setNotes(1);
                } else {
                    pQuestion.setNotes(0);
                }
                // The evidence text maps to an integer: Foto gives 2, Ninguna gives 1 and anything
                // else gives 0. Both comparisons need the whole text to match, case included.
                if (xItem.getPropertySafely("QuestionEvidence").toString().matches("Foto")) {
                    pQuestion.setImage(2);
                } else if (xItem.getPropertySafely("QuestionEvidence").toString().matches("Ninguna")) {
                    pQuestion.setImage(1);
                } else {
                    pQuestion.setImage(0);
                }
                // QuestionValue is parsed last. A failure earlier in the record leaves it unset
                // while the question is still added.
                pQuestion.setValue(Integer.parseInt(xItem.getPropertySafely("QuestionValue").toString()));
            } catch (Exception Ex) {
                Ex.printStackTrace();
            }
            lstQuestion.add(pQuestion);
        }
        return lstQuestion;

    }

    public List<Option> GetOptions(int UserId, boolean isSync, Date updateDate) throws Exception {

        List<Option> lstOption = new ArrayList<>();

        GoRetail_WebService_Reference oWsr = new GoRetail_WebService_Reference(UrlWSOperation);
        SoapObject request = oWsr.GetOption(UserId, isSync, updateDate);

        Option pOption;
        SoapObject xItem;

        for(int i = 0; i < request.getPropertyCount(); i++){
            xItem = (SoapObject) request.getProperty(i);
            pOption = new Option();

            try{
                pOption.setId(Integer.parseInt(xItem.getPropertySafely("PK_OptionID").toString()));
                pOption.setQuestionId(Integer.parseInt(xItem.getPropertySafely("FK_QuestionID").toString()));
                // Each option records both its question id and its survey id.
                pOption.setSurveyId(Integer.parseInt(xItem.getPropertySafely("FK_SurveryID").toString()));
                pOption.setName(xItem.getPropertySafely("OptionName").toString());
                // OptionImage is decoded from Base64 like the other images, with an empty-string
                // default.
                pOption.setImage(Base64.decode(xItem.getPropertySafelyAsString("OptionImage", "").getBytes("utf-8"), Base64.DEFAULT));
                if(xItem.getPropertySafely("OptionStatus").toString().matches("true")){
                    pOption.setEnabled(1);
                }
                else{pOption.setEnabled(0);
                }

                if(xItem.getPropertySafely("OptionCorrectAnswer").toString().matches("true")){
                    pOption.setCorrect(1);
                }
                else{pOption.setCorrect(0);
                }
                // QuestionDiscard is read from the option element and stored as the option's
                // discard flag.
                if(xItem.getPropertySafely("QuestionDiscard").toString().matches("true")){
                    pOption.setDiscard(1);
                }
                else{pOption.setDiscard(0);
                }
                pOption.setDescription(xItem.getPropertySafely("OptionLevelDescription").toString());
                // OptionLevelValue has no default. An option without a numeric level falls into
                // the catch at this last step and is still added.
                pOption.setLevel(Integer.parseInt(xItem.getPropertySafely("OptionLevelValue").toString()));


            }catch (Exception Ex) {
                Ex.printStackTrace();
            }
            lstOption.add(pOption);
        }

        return lstOption;
    }

    /**
     * Builds a SurveyAssignment holding two lists, one of user-based assignments and one of
     * store-based assignments, and each response item feeds exactly one of them. There is no try,
     * so a malformed item fails the whole call.
     */
    public SurveyAssignment GetSurveyAssignment(int UserId, boolean isSync, Date updateDate, Context context) throws Exception {

        List<SurveyStore> lstSurveyStore = new ArrayList<>();
        List<SurveyUser> lstSurveyUser = new ArrayList<>();
        SurveyAssignment surveyAssignment = new SurveyAssignment();

        GoRetail_WebService_Reference oWsr = new GoRetail_WebService_Reference(UrlWSOperation);
        SoapObject request = oWsr.GetSurveyAssignment(UserId, isSync, updateDate);

        SurveyUser pSurveyUser;
        SoapObject xItem;

        for(int i = 0; i < request.getPropertyCount(); i++){
            xItem = (SoapObject) request.getProperty(i);
            // pSurveyUser serves as a template: it is filled from the item but never added itself,
            // and only copies of it are.
            pSurveyUser = new SurveyUser();

                pSurveyUser.setSurveyId(Integer.parseInt(xItem.getPropertySafely("FK_SurveyID").toString()));
                pSurveyUser.setStartDate(Tools.ParserFormatter_Date(xItem.getPropertySafelyAsString("AssignmentSurveyStartDate", "")));
                pSurveyUser.setEndDate(Tools.ParserFormatter_Date(xItem.getPropertySafelyAsString("AssignmentSurveyEndDate", "")));
                pSurveyUser.setQuantity(Integer.parseInt(xItem.getPropertySafely("AssignmentSurveyQuantity").toString()));
                // The user id comes from the stored preference, not from the response, and a new
                // SharedPreferencesConfig is built for each item.
                pSurveyUser.setUserId(new SharedPreferencesConfig(context).getPreferenceInt("MyPreferences_GoAuditing2.0_234532_UserId"));
                if(xItem.getPropertySafely("AssignmentSurveyNotify").toString().matches("true")){
                    pSurveyUser.setNotify(1);
                }
                else{pSurveyUser.setNotify(0);
                }

                if(xItem.getPropertySafely("AssignmentSurveyRequired").toString().matches("true")){
                    pSurveyUser.setRequired(1);
                }
                else{pSurveyUser.setRequired(0);
                }

                if(xItem.getPropertySafely("AssignmentSurveyEnabled").toString().matches("true")){
                    pSurveyUser.setEnabled(1);
                }
                else{pSurveyUser.setEnabled(0);
                }

                Boolean isUser = false;

                // Only the exact text true selects the per-user branch. Any other value, including
                // a missing flag, falls through to the store branch.
                if(xItem.getPropertySafely("AssignmentSurveyAssignmentUser").toString().matches("true")){
                    isUser = true;
                }

                if(isUser)
                {
                    SoapObject xUsers = (SoapObject) xItem.getProperty("AssignmentsSurveyedUser");
                    if(xUsers.getPropertyCount() > 0){
                        for(int x = 0; x < xUsers.getPropertyCount(); x++){
                            SoapObject pUser = (SoapObject) xUsers.getProperty(x);
                            // Each user entry starts as a copy of the template through the copy
                            // constructor, then gets its own id, name, average and date. For
                            // example, three surveyed users give three SurveyUser entries.
                            SurveyUser surveyUser = new SurveyUser(pSurveyUser);
                            surveyUser.setId(Integer.parseInt(pUser.getPropertySafely("UserSurveyedID").toString()));
                            surveyUser.setName(pUser.getPropertySafely("UserSurveyedName").toString());
                            surveyUser.setSurveyAverage(Float.parseFloat(pUser.getPropertySafely("SurveyAverage").toString()));
                            surveyUser.setSurveyDate(pUser.getPropertySafely("ApplicationDate").toString());
                            lstSurveyUser.add(surveyUser);
                        }
                    }
                }else{
                    // In the store branch, each store id becomes a SurveyStore whose fields are
                    // copied one by one from the template. For example, an item with four stores
                    // yields four SurveyStore rows.
                    SoapObject xStores = (SoapObject) xItem.getProperty("AssignmentStores");
                    for(int x = 0; x< xStores.getPropertyCount(); x++){
                        SoapPrimitive xStore = (SoapPrimitive) xStores.getProperty(x);
                        SurveyStore surveyStore = new SurveyStore();
                        surveyStore.setSurveyId(pSurveyUser.getSurveyId());
                        surveyStore.setStartDate(pSurveyUser.getStartDate());
                        surveyStore.setEndDate(pSurveyUser.getEndDate());
                        surveyStore.setQuantity(pSurveyUser.getQuantity());
                        surveyStore.setNotify(pSurveyUser.getNotify());
                        surveyStore.setRequired(pSurveyUser.getRequired());
                        surveyStore.setEnabled(pSurveyUser.getEnabled());
                        surveyStore.setStoreId(Integer.parseInt(xStore.getValue().toString()));
                        lstSurveyStore.add(surveyStore);
                    }
                }
        }
        // Both lists are set even when empty.
        surveyAssignment.setSurveyStores(lstSurveyStore);
        surveyAssignment.setSurveyUser(lstSurveyUser);
        return surveyAssignment;
    }

    // endregion

    // region Sell Out Services

    public List<SellOutStores> GetSellOut(int UserId) throws Exception {

        List<SellOutStores> lstSellOutStores = new ArrayList<>();


        GoRetail_WebService_Reference oWsr = new GoRetail_WebService_Reference(UrlWSOperation);
        // Sell-out metrics are fetched per user, and each item describes one store for one month
        // and year.
        SoapObject request = oWsr.GetSellOut(UserId);

        SellOutStores pSellOutStores;
        SoapObject xItem;

        for(int a = 0; a < request.getPropertyCount(); a++)
        {
            xItem = (SoapObject) request.getProperty(a);
            pSellOutStores = new SellOutStores();

            try
            {
                pSellOutStores.setStoreid(Integer.parseInt(xItem.getPropertySafely("PK_StoreID").toString()));
                pSellOutStores.setRetailerid(Integer.parseInt(xItem.getPropertySafely("PK_RetailerID").toString()));
                // Metric keys are read exactly as named in the response, and every numeric one is
                // parsed without a default, so one bad value drops the store.
                pSellOutStores.setVisitEffectiveness(Integer.parseInt(xItem.getPropertySafely("Efectividad_Visitas").toString()));
                pSellOutStores.setVisitMinutes(Integer.parseInt(xItem.getPropertySafely("Minutos_Visita").toString()));
                pSellOutStores.setPiecesObjective(Integer.parseInt(xItem.getPropertySafely("Objetivo_Piezas").toString()));
                pSellOutStores.setPiecesSold(Integer.parseInt(xItem.getPropertySafely("Venta_Piezas").toString()));
                pSellOutStores.setClosingProjection(Integer.parseInt(xItem.getPropertySafely("Proyeccion_cierre").toString()));
                pSellOutStores.setScopeProjection(Integer.parseInt(xItem.getPropertySafely("Alcance_proyeccion").toString()));
                pSellOutStores.setDdi(Integer.parseInt(xItem.getPropertySafely("DDI").toString()));
                pSellOutStores.setInv(Integer.parseInt(xItem.getPropertySafely("INV").toString()));
                pSellOutStores.setAuditingUpdate(xItem.getPropertySafely("Actualizacion_GoAuditingDate").toString());
                pSellOutStores.setSellOutUpdate(xItem.getPropertySafely("Actualizacion_SellOutDate").toString());
                pSellOutStores.setMonthNumber(Integer.parseInt(xItem.getPropertySafely("Numero_Mes").toString()));
                pSellOutStores.setMonth(xItem.getPropertySafely("Mes").toString());
                // The year key contains a non-ASCII letter, so the source encoding must keep it
                // intact for the lookup to match.
                pSellOutStores.setYear(Integer.parseInt(xItem.getPropertySafely("Año").toString()));
                pSellOutStores.setStartJourney(xItem.getPropertySafely("Inicio_Jornada").toString());
                pSellOutStores.setEndJourney(xItem.getPropertySafely("Fin_Jornada").toString());
                // Visits per day, store participation, the INF-checked metric and attendance are
                // floats, and the other metrics are ints.
                pSellOutStores.setAverday(Float.parseFloat(xItem.getPropertySafely("PVisitPerDay").toString()));
                pSellOutStores.setObjvol(Integer.parseInt(xItem.getPropertySafely("ObjectiveVolumen").toString()));
                pSellOutStores.setParticipationStore(Float.parseFloat(xItem.getPropertySafely("ParticipationStore").toString()));

                //Cambio de INF por 0 en METRICA
                if(xItem.getPropertySafely("CMvsOBJETIVEpz").toString().equals("INF") ) {
                    // Float.parseFloat accepts Infinity but not INF, so this literal would
                    // otherwise throw and drop the store. It is stored as 0.0 instead.
                    pSellOutStores.setCMvsOBJETIVEpz(Float.parseFloat("0.0"));
                }else{
                    pSellOutStores.setCMvsOBJETIVEpz(Float.parseFloat(xItem.getPropertySafely("CMvsOBJETIVEpz").toString()));
                }

                pSellOutStores.setAssistance(Float.parseFloat(xItem.getPropertySafely("Asistencia").toString()));

                pSellOutStores.setPromTransfer(Integer.parseInt(xItem.getPropertySafely("PromTraslado").toString()));

                List<SellOutStoreProducts> lstSellOutStoreProducts = new ArrayList<>();
                // hasProperty guards the optional no-sale product list. A store without it is
                // still added, with no product list set.
                if(xItem.hasProperty("Producto_Sin_Venta")){
                    SoapObject NoSale = (SoapObject) xItem.getProperty("Producto_Sin_Venta");
                    if(NoSale.getPropertyCount() > 0){
                        for(int index = 0; index < NoSale.getPropertyCount(); index++){
                            SellOutStoreProducts pSellOutStoreProduct = new SellOutStoreProducts();
                            // Each entry is a bare product id, and the store id, month and year
                            // are copied from the parent record.
                            pSellOutStoreProduct.setProductId(Integer.parseInt(NoSale.getProperty(index).toString()));
                            pSellOutStoreProduct.setStoreId(pSellOutStores.getStoreid());
                            pSellOutStoreProduct.setMonthNumber(pSellOutStores.getMonthNumber());
                            pSellOutStoreProduct.setYear(pSellOutStores.getYear());
                            lstSellOutStoreProducts.add(pSellOutStoreProduct);
                        }

                        if(lstSellOutStoreProducts.size() > 0){
                            pSellOutStores.setLsSOStoreProducts(lstSellOutStoreProducts);
                        }
                    }
                }
                // Added at the end of the try, so a store with any unparsable metric is left out
                // entirely.
                lstSellOutStores.add(pSellOutStores);
            }catch (Exception Ex)
            {
                Ex.printStackTrace();
            }
        }
        return lstSellOutStores;
    }

    // endregion

    // region Black List Services

    public List<BlackList> GetBlackList() throws Exception {
        List<BlackList> lstBlackList = new ArrayList<>();

        GoRetail_WebService_Reference oWsr= new GoRetail_WebService_Reference(UrlWSOperation);
        SoapObject request = oWsr.GetBlackList();

        BlackList pBlackList;
        SoapObject xItem;

        for(int a = 0; a < request.getPropertyCount(); a++)
        {
            xItem = (SoapObject) request.getProperty(a);


            // The BlackList is created and added inside the try, so an entry with a bad id is
            // skipped rather than kept partly filled.
            try
            {pBlackList = new BlackList();

                pBlackList.setBlackListId(Integer.parseInt(xItem.getPropertySafely("BlackListID").toString()));
                pBlackList.setName(xItem.getPropertySafely("BlackListName").toString());
                if(xItem.getPropertySafely("Status").toString().matches("true")){ pBlackList.setEnabled(1);} else{pBlackList.setEnabled(0);}
                pBlackList.setCreateDate(Tools.ParserFormatter_Date(xItem.getPropertySafelyAsString("CreateDate", "")));
                // The modification date is read from the element named ModifyDa, exactly as
                // spelled.
                pBlackList.setModifyDate(Tools.ParserFormatter_Date(xItem.getPropertySafelyAsString("ModifyDa", "")));
                lstBlackList.add(pBlackList);
            }catch (Exception Ex)
            {
                Ex.printStackTrace();
            }
        }
        return lstBlackList;
    }

    // endregion

    // region Manufacturer Services

    public List<CompetitionBrands> CompetitionBrands(boolean isSync, Date UpdateDate) throws Exception {
        List<CompetitionBrands> lstCompetitionBrands = new ArrayList<>();

        GoRetail_WebService_Reference oWsr = new GoRetail_WebService_Reference(UrlWSOperation);
        // Calls the same remote operation as GetCompetitionBrands and parses the same fields the
        // same way.
        SoapObject request = oWsr.GetCompetitionBrands(isSync, UpdateDate);

        SoapObject xItem;
        CompetitionBrands pCompetitionBrands;

        for(int i = 0; i < request.getPropertyCount(); i++)
        {
            xItem = (SoapObject) request.getProperty(i);
            pCompetitionBrands = new CompetitionBrands();

            try {
                pCompetitionBrands.setId(Integer.parseInt(xItem.getPropertySafely("PK_CompetitionBrandID").toString()));
                pCompetitionBrands.setCompetitionManufacturerId(Integer.parseInt(xItem.getPropertySafely("FK_CompetitionManufactureID").toString()));
                pCompetitionBrands.setName(xItem.getPropertySafely("CompetitionBrandName").toString());
                if(xItem.getPropertySafely("CompetitionBrandEnabled").toString().matches("true")){
                    pCompetitionBrands.setEnabled(1);
                }
                else {
                    pCompetitionBrands.setEnabled(0);
                }
            }catch (Exception Ex)
            {
                Ex.printStackTrace();
            }
            lstCompetitionBrands.add(pCompetitionBrands);
        }
        return lstCompetitionBrands;
    }

    // endregion

    // region Competition Manufacturer Services

    public List<CompetitionManufacturer> CompetitionManufacturers(boolean isSync, Date UpdateDate) throws Exception {
        List<CompetitionManufacturer> lstCompetitionManufacturer = new ArrayList<>();

        GoRetail_WebService_Reference oWsr = new GoRetail_WebService_Reference(UrlWSOperation);
        // Calls the same remote operation as GetCompetitionManufacturers and parses it the same
        // way.
        SoapObject request = oWsr.GetCompetitionManufacturer(isSync, UpdateDate);

        SoapObject xItem;
        CompetitionManufacturer pCompetitionManufacturer;

        for(int i = 0; i < request.getPropertyCount(); i++)
        {
            xItem = (SoapObject) request.getProperty(i);
            pCompetitionManufacturer = new CompetitionManufacturer();

            try {
                pCompetitionManufacturer.setId(Integer.parseInt(xItem.getPropertySafely("PK_CompetitionManufacturerID").toString()));
                pCompetitionManufacturer.setName(xItem.getPropertySafely("CompetitionManufacturerName").toString());
                if(xItem.getPropertySafely("CompetitionManufacturerEnabled").toString().matches("true"))
                {
                    pCompetitionManufacturer.setEnabled(1);
                }
                else {
                    pCompetitionManufacturer.setEnabled(0);
                }
            }catch (Exception Ex)
            {
                Ex.printStackTrace();
            }
            lstCompetitionManufacturer.add(pCompetitionManufacturer);
        }
        return lstCompetitionManufacturer;
    }

    // endregion

    // region Motive No Visit Services

    public List<MotiveNoVisit> GetMotiveNoVisit(int userId, boolean isSync, Date updateDate) throws Exception {
        List<MotiveNoVisit> lstMotiveNoVisit = new ArrayList<>();

        GoRetail_WebService_Reference oWsr = new GoRetail_WebService_Reference(UrlWSOperation);
        // Motives are fetched with the user, sync flag and date, and entries that fail partway are
        // still added.
        SoapObject request = oWsr.GetMotiveNoVisit(userId,isSync,updateDate);

        MotiveNoVisit pMotiveNoVisit;
        SoapObject xItem;

        for(int i =0; i <request.getPropertyCount(); i++){
            xItem = (SoapObject) request.getProperty(i);
            pMotiveNoVisit= new MotiveNoVisit();

            try{
                pMotiveNoVisit.setId(Integer.parseInt(xItem.getPropertySafely("MotiveID").toString()));
                pMotiveNoVisit.setMotiveName(xItem.getPropertySafely("MotiveName").toString());
                pMotiveNoVisit.setMotiveTypeId(Integer.parseInt(xItem.getPropertySafely("MotiveTypeID").toString()));
                if(xItem.getPropertySafely("MotiveEnabled").toString().matches("true")){
                    pMotiveNoVisit.setEnabled(1);
                }
                else{
                    pMotiveNoVisit.setEnabled(0);
                }
            }catch (Exception Ex){
                Ex.printStackTrace();
            }
            lstMotiveNoVisit.add(pMotiveNoVisit);
        }
        return lstMotiveNoVisit;
    }

    // endregion

    // region Motive Services

    public List<MotiveNoVisit> GetMotives(int UserId) throws Exception {
        List<MotiveNoVisit> lstMotiveNoVisit = new ArrayList<>();

        GoRetail_WebService_Reference oWsr = new GoRetail_WebService_Reference(UrlWSOperation);
        // Builds the same entity type from the same fields as GetMotiveNoVisit, but from a
        // different remote operation that takes only the user id.
        SoapObject request = oWsr.GetMotives(UserId);

        MotiveNoVisit pMotiveNoVisit;
        SoapObject xItem;

        for(int i =0; i <request.getPropertyCount(); i++){
            xItem = (SoapObject) request.getProperty(i);
            pMotiveNoVisit= new MotiveNoVisit();

            try{
                pMotiveNoVisit.setId(Integer.parseInt(xItem.getPropertySafely("MotiveID").toString()));
                pMotiveNoVisit.setMotiveName(xItem.getPropertySafely("MotiveName").toString());
                pMotiveNoVisit.setMotiveTypeId(Integer.parseInt(xItem.getPropertySafely("MotiveTypeID").toString()));
                if(xItem.getPropertySafely("MotiveEnabled").toString().matches("true")){
                    pMotiveNoVisit.setEnabled(1);
                }
                else{
                    pMotiveNoVisit.setEnabled(0);
                }
            }catch (Exception Ex){
                Ex.printStackTrace();
            }
            lstMotiveNoVisit.add(pMotiveNoVisit);
        }
        return lstMotiveNoVisit;
    }

    // endregion

    // region Motive Type Services

    public List<MotiveNoVisitType> GetMotiveTypes(int userId) throws Exception {
        List<MotiveNoVisitType> lstMotiveNoVisitType = new ArrayList<>();

        GoRetail_WebService_Reference oWsr = new GoRetail_WebService_Reference(UrlWSOperation);
        // Motive types are parsed into an id, a name and a 1/0 enabled flag, and partly parsed
        // entries are kept.
        SoapObject request = oWsr.GetMotiveTypes(userId);

        MotiveNoVisitType pMotiveNoVisitType;
        SoapObject xItem;

        for(int i =0; i <request.getPropertyCount(); i++){
            xItem = (SoapObject) request.getProperty(i);
            pMotiveNoVisitType= new MotiveNoVisitType();

            try{
                pMotiveNoVisitType.setId(Integer.parseInt(xItem.getPropertySafely("MotiveTypeID").toString()));
                pMotiveNoVisitType.setMotiveTypeName(xItem.getPropertySafely("MotiveTypeName").toString());
                if(xItem.getPropertySafely("MotiveTypeEnabled").toString().matches("true")){
                    pMotiveNoVisitType.setEnabled(1);
                }
                else{
                    pMotiveNoVisitType.setEnabled(0);
                }
            }catch (Exception Ex){
                Ex.printStackTrace();
            }
            lstMotiveNoVisitType.add(pMotiveNoVisitType);
        }
        return lstMotiveNoVisitType;
    }

    // endregion

    // region Journey save new record service

    public Journey SetJourney(Journey pJourney) throws Exception {
        Journey journey = new Journey();

        GoRetail_WebService_Reference oWSR = new GoRetail_WebService_Reference(UrlWSOperation);
        // FactoryJourney converts the local journey into the request. The reply becomes a new
        // Journey that holds only the ids the service returns, not a copy of the input.
        SoapObject response = oWSR.SetJourney(FactoryJourney.Get(pJourney));

        // Both the journey id and a real id come back, each -1 when absent.
        journey.setId(Integer.parseInt(response.getPropertySafely("PK_JourneyID", "-1").toString()));
        journey.setRealId(Integer.parseInt(response.getPropertySafely("PK_JourneyRealID", "-1").toString()));

        List<Visit> lstVisits = new ArrayList<>();
        // Visits is read with getProperty and must be present. Each returned visit has only its
        // id, real id and store id set.
        SoapObject Node_Visits = (SoapObject) response.getProperty("Visits");
        if(Node_Visits.getPropertyCount() > 0){
            for(int i= 0; i< Node_Visits.getPropertyCount(); i++){
                Visit visit = new Visit();
                SoapObject Node_Visit = (SoapObject) Node_Visits.getProperty(i);
                visit.setId(Integer.parseInt(Node_Visit.getPropertySafely("PK_VisitID", "-1").toString()));
                visit.setRealID(Integer.parseInt(Node_Visit.getPropertySafely("PK_VisitRealID", "-1").toString()));
                visit.setStoreId(Integer.parseInt(Node_Visit.getPropertySafely("FK_StoreID", "-1").toString()));
                lstVisits.add(visit);
            }
        }
        journey.setVisits(lstVisits);

        return journey;
    }

    // endregion

    // region Upload Activities

    public boolean SetProducts(List<ProductIndicators> pProducts) throws Exception {

        GoRetail_WebService_Reference oGoRetail_WebService_Reference = new GoRetail_WebService_Reference(UrlWSOperation);
        // The factory builds the SOAP payload from the indicator list. The reply is not inspected,
        // and true is returned whenever the call completes, so a failure shows up only as an
        // exception. Every upload method below follows this pattern.
        oGoRetail_WebService_Reference.SetProductPrice(FactoryProductIndicator.Get(pProducts));

        return true;
    }

    public boolean SetPromotions(List<PromotionIndicators> pPromotions) throws Exception {

        GoRetail_WebService_Reference oGoRetail_WebService_Reference = new GoRetail_WebService_Reference(UrlWSOperation);
        // Builds the promotion payload with FactoryPromotions, sends it, and returns true.
        oGoRetail_WebService_Reference.SetPromotion(FactoryPromotions.Get(pPromotions));

        return true;
    }

    public boolean SetActivations(List<ActivationsExecute> pActivations) throws Exception{

        GoRetail_WebService_Reference oGoRetail_WebService_Reference =new GoRetail_WebService_Reference(UrlWSOperation);
        oGoRetail_WebService_Reference.SetActivation(FactoryActivationExecute.Get(pActivations));

        return true;
    }

    public boolean SetExhibitions(List<ExhibitionExecute> oExhibitionExecute) throws Exception{// se pasa una lista de exhibiciones a guardar en el webservice

        GoRetail_WebService_Reference oGoRetail_WebService_Reference=new GoRetail_WebService_Reference(UrlWSOperation);
        oGoRetail_WebService_Reference.SetExhibition(FactoryExhibitions.Get(oExhibitionExecute));//se construye la petición SOAP
        return true;
    }

    public boolean SetCompetitions(List<ActivityCompetition> oActivityCompetition) throws Exception{// Se pasa una lista de competencia a guardar en el webservice

        GoRetail_WebService_Reference oGoRetail_WebService_Reference=new GoRetail_WebService_Reference(UrlWSOperation);
        oGoRetail_WebService_Reference.SetCompetition(FactoryCompetitionExecute.Get(oActivityCompetition));//se construye la petición SOAP
        return true;
    }

    public boolean SetSurveys(Context context, List<SurveyExecute> oSurveyExecute) throws Exception{

        GoRetail_WebService_Reference oGoRetail_WebService_Reference=new GoRetail_WebService_Reference(UrlWSOperation);
        // The survey factory also takes a Context, which none of the other upload factories here
        // receives.
        oGoRetail_WebService_Reference.SetSurvey(FactorySurveyExecute.Get(context, oSurveyExecute));
        return true;
    }

    public boolean SetParticipationShelf (List<ParticipationShelf> oParticipationShelf) throws  Exception{
        GoRetail_WebService_Reference oGoRetail_WebService_Reference = new GoRetail_WebService_Reference(UrlWSOperation);
        oGoRetail_WebService_Reference.SetParticipationShelf(FactoryParticipationShelfExecute.Get(oParticipationShelf));
        return true;
    }

    public  boolean SetTimeMotion(List<TimeMotions> pTimeMotion)throws  Exception{
        GoRetail_WebService_Reference oGoRetail_WebService_Reference = new GoRetail_WebService_Reference(UrlWSOperation);
        oGoRetail_WebService_Reference.SetTimeMotion(FactoryTimeMotionExecute.Get(pTimeMotion));
        return true;
    }

    public boolean SetNote(List<Note> pNote) throws Exception{
        GoRetail_WebService_Reference oGoRetail_WebService_Reference=new GoRetail_WebService_Reference(UrlWSOperation);
        oGoRetail_WebService_Reference.SetNote(FactoryNote.Get(pNote));
        return true;
    }

    public boolean SetLogMobile(List<LogMobile> pLogMobile) throws Exception
    {
        GoRetail_WebService_Reference oGoRetail_WebService_Reference = new GoRetail_WebService_Reference(UrlWSOperation);
        // Mobile log entries, and the geolocations below, are sent with the same
        // build-send-return-true pattern.
        oGoRetail_WebService_Reference.SetLogMobile(FactoryLogMobile.Get(pLogMobile));
        return true;
    }

    public boolean SetGeolocation(List<GeolocationExecute> pGeolocations) throws Exception
    {
        GoRetail_WebService_Reference oGoRetail_WebService_Reference = new GoRetail_WebService_Reference(UrlWSOperation);
        oGoRetail_WebService_Reference.SetGeolocation(FactoryGeolocationExecute.Get(pGeolocations));

        return true;
    }

    // endregion

    // region Register GCM

    public String RegisterGCM(String registrationKey, String IMEI, String Version, Context context) throws Exception{

        // Push registration goes to the session endpoint. The key, device identifier, version and
        // context are passed through, and the service's reply string is returned.
        GoRetail_WebService_Reference oGoRetail_WebService_Reference= new GoRetail_WebService_Reference(UrlWS);
        return oGoRetail_WebService_Reference.RegisterGcm(registrationKey,IMEI,Version, context);
    }

    // endregion

    // region Get Date Service

    public String GetDateTime (String date, String GUID) throws Exception{
        GoRetail_WebService_Reference oGoRetail_WebService_Reference = new GoRetail_WebService_Reference(UrlWSOperation);
        // The reference result is converted with toString, and its format is whatever the service
        // returns for the date and GUID sent.
        return oGoRetail_WebService_Reference.GetDateTime(date,GUID).toString();
    }

    // endregion

    // region Set Log Service

    public Boolean SetLog(int level,String Description,List<String> pDetail) throws Exception{
        GoRetail_WebService_Reference oGoRetail_WebService_Reference = new GoRetail_WebService_Reference(UrlWSOperation);
        // FactoryLog wraps the detail lines, while the level and description go as they are. The
        // Boolean result is always true when no exception occurs.
        oGoRetail_WebService_Reference.SetLog(level,Description,FactoryLog.Get(pDetail));
        return true;
    }

    // endregion

    // region Training Services

    /**
     * Se obtienen todas las capacitaciones desde el servicio web.
     * @return : ArrayList<Training>
     */
    public ArrayList<Training> GetTraining()throws Exception
    {
        ArrayList<Training> Result = new ArrayList<>(); //Lista de capacitaciones.
        GoRetail_WebService_Reference oWS = new GoRetail_WebService_Reference(UrlWSOperation);// Se obtiene el SoapObject desde el WS.
        SoapObject response = oWS.GetTraining();
        // The child count is read once before the loop.
        final int size = response.getPropertyCount();
        // The try wraps the loop, so the first training item that fails to parse ends the loop and
        // the items before it are returned.
        try
        {
            for(int i = 0; i < size; i++)// Recorrido de las estructuras de capacitaciones.
            {
                SoapObject xItem = (SoapObject)response.getProperty(i);
                Training ItemResult = new Training();
                ItemResult.setID(Integer.parseInt(xItem.getPropertySafely("TrainingID").toString()));
                ItemResult.setTitle(xItem.getPropertySafely("Title").toString());
                ItemResult.setSubTitle(xItem.getPropertySafely("SubTitle").toString());
                ItemResult.setOrder(Integer.parseInt(xItem.getPropertySafely("Order").toString()));
                ItemResult.setUrl(xItem.getPropertySafely("Url").toString());
                // Icon is decoded from Base64 through its UTF-8 bytes, with an empty-string
                // default.
                ItemResult.setIcon(Base64.decode(xItem.getPropertySafelyAsString("Icon", "").getBytes("utf-8"), Base64.DEFAULT));
                Result.add(ItemResult);
            }
        }
        catch(Exception Ex)
        {
            Ex.printStackTrace();
        }
        return Result; //Se regresa la colección.
    };

    // endregion
}
