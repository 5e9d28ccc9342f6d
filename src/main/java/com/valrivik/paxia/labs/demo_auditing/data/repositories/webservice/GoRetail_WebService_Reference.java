/*
 * Wraps a SOAP web service for a retail auditing app. Each public method builds a ksoap2 request
 * for one named operation, adds the caller's arguments and an access token, sends it through one
 * shared HTTP transport, and returns the raw SoapObject or SoapPrimitive reply. Download methods
 * (Get…) mostly send a user ID, a last-update time and an isComplete flag. Upload methods (Set…)
 * register a class mapping and send a whole vector of captured records. Every method reuses one
 * envelope and one transport, so calls on one instance must not overlap, and envelope settings
 * made by one method stay in force for all later calls.
 */
package com.valrivik.paxia.labs.demo_auditing.data.repositories.webservice;

import android.content.Context;

import com.valrivik.paxia.labs.demo_auditing.Resources.SharedPreferencesConfig;
import com.valrivik.paxia.labs.demo_auditing.Resources.Tools;
import com.valrivik.paxia.labs.demo_auditing.Security.Configuration;
import com.valrivik.paxia.labs.demo_auditing.data.entities.Process.Profile;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.SurveyExecute;
import com.valrivik.paxia.labs.demo_auditing.data.entities.webservice.DTO.DTOJourneys;
import com.valrivik.paxia.labs.demo_auditing.data.entities.webservice.DTO.DTOSurveyExecute;
import com.valrivik.paxia.labs.demo_auditing.data.entities.webservice.Vectors.VectorActivationExecute;
import com.valrivik.paxia.labs.demo_auditing.data.entities.webservice.Vectors.VectorCompetitionExecute;
import com.valrivik.paxia.labs.demo_auditing.data.entities.webservice.Vectors.VectorExhibitionExecute;
import com.valrivik.paxia.labs.demo_auditing.data.entities.webservice.Vectors.VectorGeolocationExecute;
import com.valrivik.paxia.labs.demo_auditing.data.entities.webservice.Vectors.VectorLogMobile;
import com.valrivik.paxia.labs.demo_auditing.data.entities.webservice.Vectors.VectorNote;
import com.valrivik.paxia.labs.demo_auditing.data.entities.webservice.Vectors.VectorParticipationShelfExecute;
import com.valrivik.paxia.labs.demo_auditing.data.entities.webservice.Vectors.VectorProductIndicator;
import com.valrivik.paxia.labs.demo_auditing.data.entities.webservice.Vectors.VectorPromotions;
import com.valrivik.paxia.labs.demo_auditing.data.entities.webservice.Vectors.VectorString;
import com.valrivik.paxia.labs.demo_auditing.data.entities.webservice.Vectors.VectorSurveyExecute;
import com.valrivik.paxia.labs.demo_auditing.data.entities.webservice.Vectors.VectorTimeMotionExecute;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_SurveyExecute;

import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Vector;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.MarshalBase64;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

/**
 * Holds the endpoint, the shared envelope and transport, the device language and every operation
 * name. Create one instance per endpoint URL and call its methods one at a time, off the Android
 * main thread, because each method does blocking network I/O through transport.call.
 */
public class GoRetail_WebService_Reference
{
	/**
	 * Endpoint address given to the constructor. The transport is bound to it when it is created,
	 * so assigning this field later would not redirect any call.
	 */
	private String URL;
	/**
	 * Shared ksoap2 HTTP transport. Every method posts through it, passing its own SOAPAction
	 * value, so requests leave one at a time through the same connection settings.
	 */
	private HttpTransportSE transport;
	/**
	 * Single envelope reused by every call. Each method replaces its output object before calling.
	 * After the call, the same envelope holds the parsed reply that getResponse and bodyIn read,
	 * so a second call on this instance overwrites the first call's reply.
	 */
	private SoapSerializationEnvelope envelop;

	/**
	 * ISO language code of the device's default locale, for example "es" on a Spanish-language
	 * device. It is sent to the calls that take a language: authentication, mail validation,
	 * password recovery and password change.
	 */
	private String mLanguage;

	/**
	 * XML namespace of every request element and the prefix of every SOAPAction value below. It
	 * has to match the namespace that the server's operations declare, or the server will not
	 * recognise the requests.
	 */
	private final String NAMESPACE = "http://tempuri.org/";

	/**
	 * Token sent by the account-level calls: authentication, geography lookup, terms acceptance,
	 * mail validation, permissions, profile update, password recovery, password change and device
	 * registration.
	 */
	private final String mTokenMaster = "YOUR_MASTER_TOKEN";
	/**
	 * Token sent by every catalogue download and data upload, and also by the user validity check,
	 * the mail change, the date-time lookup and the log upload.
	 */
	private final String mTokenClient = "YOUR_CLIENT_TOKEN";

	//	Constantes Para el uso correcto de los webservice (Nombre de la acción)
	private final String METHOD_AuthenticateMobileUser = "Authenticate_leng";
	private final String METHOD_PassRecoveryRequest = "Recovery_leng";
	private final String METHOD_GETGEOGRAPHY = "GetGeography";
	private final String METHOD_ChangePassword = "ChangePassword_Leng";
	private final String METHOD_ChangePasswordExpired = "ChangePasswordExpired";
	private final String METHOD_ChangeEmail = "ChangeEmail";
	private final String METHOD_GetUserValidity = "GetUserValidity";
	private final String METHOD_GetPermissions = "GetPermissions";
	private final String METHOD_GetBrands = "GetBrands";
	/**
	 * The server operation is the string value, not the constant's name. For example, the formats
	 * download calls the operation named GetFormat, and the products download calls
	 * GetProductPrice. Rename the value only if the server renames the operation.
	 */
	private final String METHOD_GetFormats = "GetFormat";
	private final String METHOD_GetRetailes = "GetRetailers";
	private final String METHOD_GetStores = "GetStores";
	private final String METHOD_GetProducts = "GetProductPrice";
	private final String METHOD_GetCategories = "GetCategories";
	private final String METHOD_GetTypesSpaces = "GetTypesSpaces";
	private final String METHOD_GetStoreProducts = "GetStoreProducts";
	private final String METHOD_GetJourney = "GetJourney";
	private final String METHOD_GetPromotionType = "GetPromotionType";
	private final String METHOD_GetActivationTypes = "GetActivationTypes";
	private final String METHOD_GetPromotions = "GetPromotion";
	private final String METHOD_GetActivationConfig = "GetActivationConfig";
	private final String METHOD_GetPlacementStatus = "GetPlacementStatus";
	private final String METHOD_GetTypesLocation = "GetTypesLocation";
	private final String METHOD_GetExhibition = "GetExhibition";
	private final String METHOD_GetNote = "GetNote";
	private final String METHOD_GetNotification = "GetNotification";
	private final String METHOD_GetNotificationAttach = "GetNotificationAttach";
	private final String METHOD_GetMotives = "GetMotives";
	private final String METHOD_GetMotiveTypes = "GetMotiveTypes";
	private final String METHOD_GetCompetitionBrands = "GetCompetitionBrand";
	private final String METHOD_GetCompetitionManufacturers = "GetCompetitionManufacturer";
	private final String METHOD_GetCompetitionActivityTypes = "GetCompetitionActivityType";
	private final String METHOD_GetParticipationShelf = "GetParticipationShelf";
	private final String METHOD_GetSurveys = "GetSurvey";
	private final String METHOD_GetQuestion = "GetSurveyQuestion";
	private final String METHOD_GetOption = "GetSurveyOption";
	private final String METHOD_GetSurveyAssignment = "GetSurveyAssignment";
	private final String METHOD_GetSurveyUsersRespond = "GetSurveyUsersRespond";
	private final String METHOD_GetInactiveVisits = "GetInactiveVisits";
	private final String METHOD_GetSellOut = "GetSellOut";
	private final String METHOD_SetJourney = "SetJourney";
	private final String METHOD_SetProfileUpdate = "SetProfileUpdate";
	private final String METHOD_SetExhibition = "SetExhibition";
	private final String METHOD_SetActivation = "SetActivation";
	private final String METHOD_SetCompetition = "SetCompetition";
	private final String METHOD_SetParticipationShelf = "SetParticipationShelf";
	private final String METHOD_SetProductPrice = "SetProductPrice";
	private final String METHOD_SetPromotion = "SetPromotion";
	private final String METHOD_SetTimeMotion = "SetTimeMotion";
	private final String METHOD_SetNote = "SetNote";
	private final String METHOD_SetSurvey = "SetSurvey";
	private final String METHOD_SetLogMobile = "SetLogMobile";
	private final String METHOD_RegisterGcm = "RegisterGcm";
	private final String METHOD_GetDateTime = "GetDateTime";
	private final String METHOD_SetGeolocation = "SetGeolocation";
	private final String METHOD_SETTERMSCONDITIONS = "SetTermsAndConditions";
	private final String METHOD_MAILVALIDATOR = "MailValidator";
	private final String METHOD_SetLog = "SetLog";
	private final String METHOD_GetTraining = "GetTraining";
	private final String METHOD_GetBlackList = "GetBlackList";

	/**
	 * These operation names begin with a lowercase letter. SOAP operation names are
	 * case-sensitive, so they must stay exactly as the server publishes them, unlike the
	 * capitalised names above.
	 */
	private final String  METHOD_GetActivationsExecute ="getActivationExecute";
	private final String  METHOD_GetActivationExecuteProducts ="getActivationExecuteProducts";
	private final String  METHOD_GetActivationFields ="getActivationFields";

	private final String  METHOD_GetExhibitionExecute ="getExhibitionsExecute";
	private final String  METHOD_GetActivityCompetitionExecute ="getActivityCompetitionExecute";
	private final String  METHOD_GetSurveyExecute ="getSurveyExecute";
	private final String  METHOD_GetTimeMotionList ="GetTimeMotionList";
	private final String  METHOD_GetSupervisorPromotor ="GetSupervisorPromotor";




	//	Constantes Para el uso correcto de los webservice
	private final String SOAP_ACTION_AuthenticateMobileUser = NAMESPACE + METHOD_AuthenticateMobileUser;
	/**
	 * Each SOAPAction is NAMESPACE with the operation name appended. For example, the geography
	 * lookup sends the namespace text followed by GetGeography. The transport sends this value as
	 * the SOAPAction HTTP header, and it has to agree with the element name the request carries.
	 */
	private final String SOAP_ACTION_GetGeography = NAMESPACE + METHOD_GETGEOGRAPHY;
	private final String SOAP_ACTION_SetTermsAndConditions = NAMESPACE + METHOD_SETTERMSCONDITIONS;
	private final String SOAP_ACTION_MailValidator = NAMESPACE + METHOD_MAILVALIDATOR;
	private final String SOAP_ACTION_PassRecoveryRequest = NAMESPACE + METHOD_PassRecoveryRequest;
	private final String SOAP_ACTION_ChangePassword = NAMESPACE + METHOD_ChangePassword;
	private final String SOAP_ACTION_ChangePasswordExpired = NAMESPACE + METHOD_ChangePasswordExpired;
	private final String SOAP_ACTION_ChangeMail = NAMESPACE + METHOD_ChangeEmail;
	private final String SOAP_ACTION_GetUserValidity = NAMESPACE + METHOD_GetUserValidity;
	private final String SOAP_ACTION_GetPermissions = NAMESPACE + METHOD_GetPermissions;
	private final String SOAP_ACTION_GetBrands = NAMESPACE + METHOD_GetBrands;
	private final String SOAP_ACTION_GetFormats = NAMESPACE + METHOD_GetFormats;
	private final String SOAP_ACTION_GetRetailers = NAMESPACE + METHOD_GetRetailes;
	private final String SOAP_ACTION_GetStores = NAMESPACE + METHOD_GetStores;
	private final String SOAP_ACTION_GetProducts = NAMESPACE + METHOD_GetProducts;
	private final String SOAP_ACTION_GetCategories = NAMESPACE + METHOD_GetCategories;
	private final String SOAP_ACTION_GetTypesSpaces = NAMESPACE + METHOD_GetTypesSpaces;
	private final String SOAP_ACTION_GetStoreProducts = NAMESPACE + METHOD_GetStoreProducts;
	private final String SOAP_ACTION_GetJourney = NAMESPACE + METHOD_GetJourney;
	private final String SOAP_ACTION_GetPromotionType = NAMESPACE + METHOD_GetPromotionType;
	private final String SOAP_ACTION_GetActivationTypes = NAMESPACE + METHOD_GetActivationTypes;
	private final String SOAP_ACTION_GetPromotion = NAMESPACE + METHOD_GetPromotions;
	private final String SOAP_ACTION_GetActivationConfig = NAMESPACE + METHOD_GetActivationConfig;
	private final String SOAP_ACTION_GetPlacementStatus = NAMESPACE + METHOD_GetPlacementStatus;
	private final String SOAP_ACTION_GETTypesLocation = NAMESPACE + METHOD_GetTypesLocation;
	private final String SOAP_ACTION_GetExhibition = NAMESPACE + METHOD_GetExhibition;
	/**
	 * The competition activity action is built from the constant whose value is
	 * GetCompetitionActivityType, singular, even though this constant's name says ActivationTypes.
	 */
	private final String SOAP_ACTION_GetCompetitionActivationTypes = NAMESPACE + METHOD_GetCompetitionActivityTypes;
	private final String SOAP_ACTION_GetCompetitionBrands = NAMESPACE + METHOD_GetCompetitionBrands;
	private final String SOAP_ACTION_GetCompetitionManufacturers = NAMESPACE + METHOD_GetCompetitionManufacturers;
	private final String SOAP_ACTION_GetNote = NAMESPACE + METHOD_GetNote;
	private final String SOAP_ACTION_GetNotification = NAMESPACE + METHOD_GetNotification;
	private final String SOAP_ACTION_GetNotificationAttach = NAMESPACE + METHOD_GetNotificationAttach;

	private final String SOAP_ACTION_GetParticipationShelf = NAMESPACE + METHOD_GetParticipationShelf;
	private final String SOAP_ACTION_GetSupervisorPromotor = NAMESPACE + METHOD_GetSupervisorPromotor;
	private final String SOAP_ACTION_GetSurveys = NAMESPACE + METHOD_GetSurveys;
	private final String SOAP_ACTION_GetInactiveVisits = NAMESPACE + METHOD_GetInactiveVisits;
	private final String SOAP_ACTION_GetTimeMotionList = NAMESPACE + METHOD_GetTimeMotionList;
	private final String SOAP_ACTION_GetQuestion = NAMESPACE + METHOD_GetQuestion;
	private final String SOAP_ACTION_GetOption = NAMESPACE + METHOD_GetOption;
	private final String SOAP_ACTION_GetSurveyAssignment = NAMESPACE + METHOD_GetSurveyAssignment;
	private final String SOAP_ACTION_GetSurveyUsersRespond = NAMESPACE + METHOD_GetSurveyUsersRespond;
	/**
	 * Built from METHOD_GetSellOut. Only GetSellOut sends it, even though the constant's name
	 * leaves out the Get prefix.
	 */
	private final String SOAP_ACTION_SellOut = NAMESPACE + METHOD_GetSellOut;
	private final String SOAP_ACTION_GetMotives = NAMESPACE + METHOD_GetMotives;
	private final String SOAP_ACTION_GetMotiveTypes = NAMESPACE + METHOD_GetMotiveTypes;
	private final String SOAP_ACTION_SetJourney = NAMESPACE + METHOD_SetJourney;
	private final String SOAP_ACTION_SetProfileUpdate = NAMESPACE + METHOD_SetProfileUpdate;
	private final String SOAP_ACTION_SetExhibition = NAMESPACE + METHOD_SetExhibition;
	private final String SOAP_ACTION_SetActivation = NAMESPACE + METHOD_SetActivation;
	private final String SOAP_ACTION_SetCompetition = NAMESPACE + METHOD_SetCompetition;
	private final String SOAP_ACTION_SetParticipationShelf = NAMESPACE + METHOD_SetParticipationShelf;
	private final String SOAP_ACTION_SetProductPrice = NAMESPACE + METHOD_SetProductPrice;
	private final String SOAP_ACTION_SetPromotion = NAMESPACE + METHOD_SetPromotion;
	private final String SOAP_ACTION_SetLogMobile = NAMESPACE + METHOD_SetLogMobile;
	private final String SOAP_ACTION_SetTimeMotion = NAMESPACE + METHOD_SetTimeMotion;
	private final String SOAP_ACTION_SetNote = NAMESPACE + METHOD_SetNote;
	private final String SOAP_ACTION_SetSurvey = NAMESPACE + METHOD_SetSurvey;
	private final String SOAP_ACTION_SetGeolocation = NAMESPACE + METHOD_SetGeolocation;
	private final String SOAP_ACTION_RegisterGcm = NAMESPACE + METHOD_RegisterGcm;
	private final String SOAP_ACTION_GetDateTime = NAMESPACE + METHOD_GetDateTime;
	private final String SOAP_ACTION_SetLog = NAMESPACE + METHOD_SetLog;
	private final String SOAP_ACTION_GetTraining = NAMESPACE + METHOD_GetTraining;
	private final String SOAP_ACTION_GetBlackList = NAMESPACE + METHOD_GetBlackList;

	/**
	 * These actions keep the lowercase operation names defined above, so the header text matches
	 * the operation exactly.
	 */
	private final String  SOAP_ACTION_GetActivationsExecute =NAMESPACE+ METHOD_GetActivationsExecute;
	private final String  SOAP_ACTION_GetActivationExecuteProducts =NAMESPACE+ METHOD_GetActivationExecuteProducts;
	private final String  SOAP_ACTION_GetActivationFields =NAMESPACE+ METHOD_GetActivationFields;

	private final String  SOAP_ACTION_GetExhibitionExecute =NAMESPACE+ METHOD_GetExhibitionExecute;
	private final String  SOAP_ACTION_GetActivityCompetitionExecute =NAMESPACE+ METHOD_GetActivityCompetitionExecute;
	private final String  SOAP_ACTION_GetSurveyExecute =NAMESPACE+ METHOD_GetSurveyExecute;

	/**
	 * Builds the SOAP 1.1 envelope and the HTTP transport for the given endpoint, using the
	 * response timeout and content length from Configuration. It also records the device language
	 * once, so a locale change after construction does not reach this instance.
	 */
	public GoRetail_WebService_Reference(String URL)
	{
		//Parametros de Sobre de SOAP
		envelop = new SoapSerializationEnvelope(SoapEnvelope.VER11);
		// dotNet mode switches ksoap2 to the element layout that .NET-style services expect for
		// request parameters. It is set once here, and every later call inherits it.
		envelop.dotNet = true;
		//Set de URL
		this.URL = URL;
		//Instancia de Transporte Http
		transport = new HttpTransportSE(this.URL, Configuration.getTimeout_Response_SW(), Configuration.getContentLength());

		// Locale.getDefault is read at construction, not on each call, so mLanguage stays fixed
		// for the instance's lifetime.
		Locale locale = Locale.getDefault();
		mLanguage = locale.getLanguage();
	}

	/**
	 * @param Email
	 * @param Password
	 * @return Response Web Service
	 * @throws Exception
	 */
	public SoapObject AuthenticateMobilUser(String Email, String Password) throws Exception
	{
		// Sends user name, password, language and the master token, and returns the reply object
		// unchanged on success. A reply with exactly three properties counts as an error. It
		// becomes an Exception whose message is the reply's ErrorDescription, or an empty message
		// when its ErrorCode is -500.
		String FeedBack = "";
		// Starts as an empty object rather than null, so the catch block can read it even when the
		// transport call throws before any reply arrives.
		SoapObject result = new SoapObject();

		// The request element takes the operation's name and NAMESPACE. Properties added below are
		// written as child elements in the order they are added.
		SoapObject request = new SoapObject(NAMESPACE, METHOD_AuthenticateMobileUser);
		try
		{
			request.addProperty("userName", Email);
			request.addProperty("password", Password);
			request.addProperty("language", mLanguage);
			request.addProperty("token", mTokenMaster);
			//Parametros de salida del WebService
			envelop.setOutputSoapObject(request);
			//Llamada del WebService
			transport.call(SOAP_ACTION_AuthenticateMobileUser,envelop);

			// getResponse returns the single child of the reply body when there is one. With
			// several children it returns a Vector instead, and this cast would then throw into
			// the catch block.
			result = (SoapObject)envelop.getResponse();

			// A reply with exactly three properties is treated as the server's error object. The
			// empty message thrown here is replaced in the catch block by one built from the
			// reply.
			if (result.getPropertyCount()==3)
				throw new Exception(FeedBack);

			return result;

		}
		catch (Exception e)
		{
			e.printStackTrace();
			// CASO EN EL QUE EL ERROR VENGA DESDE WEB SERVICE
			if (result!=null && !result.getPropertySafelyAsString("ErrorCode").equals("-500"))
			{
				FeedBack = result.getPropertySafely("ErrorDescription").toString();
			}
			// The original exception, including transport and parsing failures, is replaced by
			// this one. Only the stack trace printed above keeps the cause.
			throw new Exception(FeedBack);
		}
	}
	/**
	 * @param PostalCode
	 * @return
	 * @throws Exception
	 */
	public SoapObject GetGeography(String PostalCode) throws Exception
	{
		// Looks up geography data for a postal code using the master token. Error detection and
		// message mapping match the authentication call: a three-property reply is an error, and
		// its ErrorDescription becomes the message unless ErrorCode is -500.
		String FeedBack = "";
		SoapObject result = new SoapObject();

		SoapObject request = new SoapObject(NAMESPACE, METHOD_GETGEOGRAPHY);
		try
		{
			request.addProperty("PostalCode", PostalCode);
			request.addProperty("token", mTokenMaster);
			//Parametros de salida del WebService
			envelop.setOutputSoapObject(request);
			//Llamada del WebService
			transport.call(SOAP_ACTION_GetGeography,envelop);

			result = (SoapObject)envelop.getResponse();

			if (result.getPropertyCount()==3)
				throw new Exception(FeedBack);

			return result;

		}
		catch (Exception e)
		{
			e.printStackTrace();
			// CASO EN EL QUE EL ERROR VENGA DESDE WEB SERVICE
			if (result!=null && !result.getPropertySafelyAsString("ErrorCode").equals("-500"))
			{
				FeedBack = result.getPropertySafely("ErrorDescription").toString();
			}
			throw new Exception(FeedBack);
		}
	}

	/**
	 * @param userID
	 * @return
	 * @throws Exception
	 */
	public SoapPrimitive setTermsConditions(int userID) throws Exception
	{
		// Records a user's acceptance of the terms, sending the user ID and the master token, and
		// returns the server's primitive reply. The request is set on the envelope before the try,
		// so only the call and the reply handling go through the error mapping.
		SoapObject result = new SoapObject();

		SoapObject request = new SoapObject(NAMESPACE, METHOD_SETTERMSCONDITIONS);
		request.addProperty("UserID", userID);
		request.addProperty("token", mTokenMaster);
		envelop.setOutputSoapObject(request);

		try
		{
			transport.call(SOAP_ACTION_SetTermsAndConditions,envelop);

			// bodyIn is the parsed body element. A normal reply has one child, the result value.
			// With more than one child, getResponse returns a Vector of all children, and the item
			// at index 1 is read as the error object carrying ErrorCode and ErrorDescription.
			if (((SoapObject)envelop.bodyIn).getPropertyCount()>1)
			{
				result = (SoapObject) ((Vector)envelop.getResponse()).get(1);
				throw new Exception("Error");
			}
			else
			{
				// With a single-child reply, getResponse returns that child itself. It must be a
				// primitive: any other type makes the cast throw, and the catch then reports the
				// generic Error message.
				return (SoapPrimitive)envelop.getResponse();
			}
		}
		catch (Exception e)
		{
			String error= result.getPropertySafely("ErrorCode").toString();
			// Only codes -600, -601, -602 and -603 pass their ErrorDescription through to the
			// caller. Every other failure, including transport errors and unlisted codes, becomes
			// the fixed message Error.
			if( e.getMessage() == "Error" && result != null && (  error.equals("-600") || error.equals("-601") || error.equals("-602") || error.equals("-603") ) )
			{
				String errorDesc = result.getPropertySafely("ErrorDescription").toString();
				throw new Exception(errorDesc);
			}
			else
			{
				throw new Exception("Error");
			}

		}
	}

	/**
	 * @param Email
	 * @param userID
	 * @param code
	 * @return
	 * @throws Exception
	 */
	public SoapPrimitive MailValidator(String Email, int userID, String code) throws Exception
	{
		// Submits an email, person ID and code with the master token and language, and returns the
		// primitive reply. It uses the same error protocol as the terms call: more than one body
		// child means an error, and only codes -600 to -603 keep their description.
		SoapObject result = new SoapObject();

		SoapObject request = new SoapObject(NAMESPACE, METHOD_MAILVALIDATOR);
		request.addProperty("Email", Email);
		request.addProperty("PersonID", userID);
		request.addProperty("Code", code);
		request.addProperty("token", mTokenMaster);
		request.addProperty("language", mLanguage);
		envelop.setOutputSoapObject(request);
		try
		{
			transport.call(SOAP_ACTION_MailValidator,envelop);

			if (((SoapObject)envelop.bodyIn).getPropertyCount()>1)
			{
				result = (SoapObject) ((Vector)envelop.getResponse()).get(1);
				throw new Exception("Error");
			}
			else
			{
				return (SoapPrimitive)envelop.getResponse();
			}
		}
		catch (Exception e)
		{
			String error= result.getPropertySafely("ErrorCode").toString();
			if( e.getMessage() == "Error" && result != null && (  error.equals("-600") || error.equals("-601") || error.equals("-602") || error.equals("-603") ) )
			{
				String errorDesc = result.getPropertySafely("ErrorDescription").toString();
				throw new Exception(errorDesc);
			}
			else
			{
				throw new Exception("Error");
			}

		}
	}

	/**
	 * @param userID
	 * @return
	 * @throws Exception
	 */
	public SoapObject GetPermissions(int userID) throws Exception
	{
		// Fetches a user's permissions with the master token. The transport call sits outside the
		// try, so network and parsing exceptions reach the caller unchanged. Only a three-property
		// error reply goes through the message mapping inside the try.
		String FeedBack = "";

		SoapObject request = new SoapObject(NAMESPACE, METHOD_GetPermissions);
		request.addProperty("UserID", userID);
		request.addProperty("token", mTokenMaster);
		envelop.setOutputSoapObject(request);

		transport.call(SOAP_ACTION_GetPermissions,envelop);
		// A reply that is not an object makes this cast throw before the try, so the caller gets a
		// ClassCastException, not a mapped message.
		SoapObject result = (SoapObject)envelop.getResponse();

		try
		{
			if(result.getPropertyCount() == 3  )
				throw new Exception(FeedBack);

			return result;
		}
		catch (Exception e)
		{
			e.printStackTrace();

			// As in authentication, code -500 gives an empty message and any other code gives the
			// ErrorDescription text.
			if (result!=null && !result.getPropertySafelyAsString("ErrorCode").equals("-500"))
				FeedBack = result.getPropertySafely("ErrorDescription").toString();

			throw new Exception(FeedBack);
		}
	}

	/**
	 * @param profile
	 * @return
	 */
	public SoapPrimitive updateProfile(Profile profile)
	{
		// Uploads a Profile object with the master token and returns the server's primitive reply,
		// or null on any failure. Every exception is printed and swallowed, so callers must test
		// for null instead of catching.
		SoapPrimitive result = null;

		SoapObject objectItem = new SoapObject();
		// The PropertyInfo gives both the element name Profile and its Java type, so ksoap2 writes
		// the object under that element name instead of a generated one.
		PropertyInfo info=new PropertyInfo();
		info.setName("Profile");
		info.setType(Profile.class);
		info.setValue(profile);

		SoapObject request = new SoapObject(NAMESPACE, METHOD_SetProfileUpdate);
		request.addProperty(info);
		request.addProperty("token", mTokenMaster);
		// These settings change the shared envelope and are not reset. Implicit types (no xsi:type
		// attributes), the schema encoding style and the Base64 marshaller for byte arrays stay
		// active for every later call made through this instance.
		envelop.dotNet = true;
		envelop.implicitTypes = true;
		envelop.encodingStyle = "http://www.w3.org/2001/XMLSchema";

		new MarshalBase64().register(envelop);
		envelop.setOutputSoapObject(request);
		try
		{
			transport.call(SOAP_ACTION_SetProfileUpdate,envelop);

			// A reply with more than one body child is treated as an error. The index-1 element is
			// read, the thrown exception is only printed, and the method returns null.
			if (((SoapObject)envelop.bodyIn).getPropertyCount()>1)
			{
				objectItem = (SoapObject) ((Vector)envelop.getResponse()).get(1);
				throw new Exception("Error");
			}

			result = (SoapPrimitive)envelop.getResponse();

		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		return  result;
	}

	/**
	 * Checks whether a user account is still valid, using the client token. An error is detected
	 * when the text ErrorMessage appears anywhere in the printed body, not by property count. The
	 * message then becomes the reply's ErrorDescription. Any other failure becomes the fixed
	 * Spanish message Ocurrió un error.
	 */
	public SoapObject GetUserValidity(int userID) throws Exception
	{
		SoapObject result = new SoapObject();

		SoapObject request = new SoapObject(NAMESPACE, METHOD_GetUserValidity);
		request.addProperty("userID", userID);
		request.addProperty("token", mTokenClient);
		envelop.setOutputSoapObject(request);

		try
		{
			transport.call(SOAP_ACTION_GetUserValidity,envelop);
			result = (SoapObject)envelop.getResponse();

			// bodyIn.toString renders the whole parsed body, so this test matches wherever that
			// word appears in the reply's text.
			if (envelop.bodyIn.toString().contains("ErrorMessage"))
				throw new Exception("Error");

			// getResponse is read again. The envelope has not changed since the line above, so it
			// yields the same reply that result already holds.
			return (SoapObject)envelop.getResponse();
		}
		catch (Exception e)
		{
			//CASO EN EL CUAL SOLO SE OBTENGA UN ERROR DESDE EL WEB SERVICE
			if (e.getMessage()=="Error")
			{
				String errorDesc = result.getPropertySafely("ErrorDescription").toString();
				throw new Exception(errorDesc);
			}
			else
			{
				throw new Exception("Ocurrió un error");
			}
		}
	}

	/**
	 * @param email
	 * @return
	 * @throws Exception
	 */
	public SoapPrimitive PassRecoveryRequest(String email) throws Exception
	{
		// Starts password recovery for a contact email, sending the language and the master token,
		// and returns the primitive reply. Error handling matches the terms call: codes -600 to
		// -603 pass their description through, and anything else becomes the message Error.
		SoapObject result = new SoapObject();
		SoapObject request = new SoapObject(NAMESPACE, METHOD_PassRecoveryRequest);
		request.addProperty("mailContact", email);
		request.addProperty("language", mLanguage);
		request.addProperty("token", mTokenMaster);
		envelop.setOutputSoapObject(request);

		try
		{
			transport.call(SOAP_ACTION_PassRecoveryRequest,envelop);

			if (((SoapObject)envelop.bodyIn).getPropertyCount()>1)
			{
				result = (SoapObject) ((Vector)envelop.getResponse()).get(1);
				throw new Exception("Error");
			}
			else
			{
				return (SoapPrimitive)envelop.getResponse();
			}
		}
		catch (Exception e)
		{
			String error= result.getPropertySafely("ErrorCode").toString();
			if( e.getMessage() == "Error" && result != null && (  error.equals("-600") || error.equals("-601") || error.equals("-602") || error.equals("-603") ) )
			{
				String errorDesc = result.getPropertySafely("ErrorDescription").toString();
				throw new Exception(errorDesc);
			}
			else
			{
				throw new Exception("Error");
			}

		}
	}

	/**
	 * @param idUser
	 * @param emailOld
	 * @param emailNew
	 * @return
	 * @throws Exception
	 */
	public SoapPrimitive ChangeMail(int idUser,String emailOld, String emailNew) throws Exception
	{
		// Changes a user's email from the old address to the new one, using the client token. It
		// uses the same multi-child error protocol, but passes through only codes -50101 and
		// -2146233088. Every other failure becomes a fixed Spanish message saying the mail change
		// was not possible.
		SoapObject result = new SoapObject();

		SoapObject request = new SoapObject(NAMESPACE, METHOD_ChangeEmail);
		request.addProperty("userID", idUser);
		request.addProperty("userName", emailOld);
		request.addProperty("userMailNew", emailNew);
		request.addProperty("token", mTokenClient);
		envelop.setOutputSoapObject(request);

		try
		{
			transport.call(SOAP_ACTION_ChangeMail,envelop);
			if (((SoapObject)envelop.bodyIn).getPropertyCount()>1)
			{
				result = (SoapObject) ((Vector)envelop.getResponse()).get(1);
				throw new Exception("Error");
			}
			else
			{
				return (SoapPrimitive)envelop.getResponse();
			}
		}
		catch (Exception e)
		{
			String error= result.getPropertySafely("ErrorCode").toString();
			// The code list here differs from the other primitive-returning calls. A server code
			// outside these two loses its description and the caller sees only the fixed message.
			if( e.getMessage() == "Error"  && result != null && ( error.equals("-50101") || error.equals("-2146233088") ) )
			{
				String errorDesc = result.getPropertySafely("ErrorDescription").toString();
				throw new Exception(errorDesc);
			}
			else
			{
				throw new Exception("No fue posible realizar el cambio de correo.");
			}
		}
	}

	/**
	 * @param userName
	 * @param newPass
	 * @param oldPass
	 * @return
	 * @throws Exception
	 */
	public SoapObject PassChange(String userName, String newPass, String oldPass) throws Exception
	{
		// Sends the user name, the new and old password values as given by the caller, the
		// language and the master token. It returns the reply object with no error mapping.
		// Transport failures, SOAP faults and cast failures reach the caller directly, and an
		// error reply is returned like a success, so the caller must inspect it.
		SoapObject request = new SoapObject(NAMESPACE, METHOD_ChangePassword);
		request.addProperty("UserName", userName);
		request.addProperty("UserHashNew", newPass);
		request.addProperty("UserHashOld", oldPass);
		request.addProperty("language", mLanguage);
		request.addProperty("token", mTokenMaster);
		envelop.setOutputSoapObject(request);

		transport.call(SOAP_ACTION_ChangePassword,envelop);

		return (SoapObject)envelop.getResponse();
	}
	/**
	 * @param userId
	 * @param isComplete
	 * @param lastUpdate
	 * @return
	 * @throws Exception
	 */
	public SoapObject GetBrands(int userId, boolean isComplete,Date lastUpdate) throws Exception
	{
		// Downloads brands, sending the last-update time, the isComplete flag, the user ID and the
		// client token, and returns the reply object without parsing it. The other catalogue
		// downloads below follow this same structure.
		SoapObject result = new SoapObject();
		SoapObject request = new SoapObject(NAMESPACE, METHOD_GetBrands);
		// Every space in the formatted time becomes T, so a date and time separated by a space
		// take the xsd:dateTime form with T between them. This relies on Tools putting no other
		// spaces in its output. The other downloads format their dates the same way.
		request.addProperty("lastUpdate", Tools.ParserFormatter_DateToString(lastUpdate).replace(' ', 'T'));
		request.addProperty("isComplete", isComplete);
		request.addProperty("userID", userId);
		request.addProperty("token", mTokenClient);

		envelop.setOutputSoapObject(request);

		// The call is outside the try, so network, timeout and XML errors propagate to the caller
		// as thrown. Only a failure while reading the reply, such as a SOAP fault raised by
		// getResponse or a reply that is not an object, reaches the catch.
		transport.call(SOAP_ACTION_GetBrands,envelop);

		try
		{
			return (SoapObject)envelop.getResponse();
		}
		catch (Exception e)
		{
			e.printStackTrace();
			String FeedBack="";
			// CASO EN EL QUE EL ERROR VENGA DESDE WEB SERVICE
			if (!result.getPropertySafelyAsString("ErrorCode").equals("-500"))
			{
				FeedBack = result.getPropertySafely("ErrorDescription").toString();
			}
			throw new Exception(FeedBack);
		}
	}

	/**
	 * @param userId
	 * @param isComplete
	 * @param lastUpdate
	 * @return
	 * @throws Exception
	 */
	public SoapObject GetFormats(int userId, boolean isComplete,Date lastUpdate) throws Exception
	{
		// Downloads formats through the operation named GetFormat. The request shape and error
		// handling are the same as the brands download.
		SoapObject result = new SoapObject();
		SoapObject request = new SoapObject(NAMESPACE, METHOD_GetFormats);
		request.addProperty("lastUpdate", Tools.ParserFormatter_DateToString(lastUpdate).replace(' ', 'T'));
		request.addProperty("isComplete", isComplete);
		request.addProperty("userID", userId);
		request.addProperty("token", mTokenClient);

		envelop.setOutputSoapObject(request);

		transport.call(SOAP_ACTION_GetFormats,envelop);

		try					 	{			
			return (SoapObject)envelop.getResponse();
		}
		catch (Exception e)
		{
			e.printStackTrace();
			String FeedBack="";
			// CASO EN EL QUE EL ERROR VENGA DESDE WEB SERVICE
			if (!result.getPropertySafelyAsString("ErrorCode").equals("-500"))
			{
				FeedBack = result.getPropertySafely("ErrorDescription").toString();
			}
			throw new Exception(FeedBack);
		}
	}

	/**
	 * @param userId
	 * @param isComplete
	 * @param lastUpdate
	 * @return
	 * @throws Exception
	 */
	public SoapObject GetRetailers(int userId, boolean isComplete,Date lastUpdate) throws Exception
	{
		// Downloads retailers with the same four parameters as the brands call. Transport errors
		// escape uncaught, and only reply-reading errors are mapped.
		SoapObject result = new SoapObject();
		SoapObject request = new SoapObject(NAMESPACE, METHOD_GetRetailes);
		request.addProperty("lastUpdate", Tools.ParserFormatter_DateToString(lastUpdate).replace(' ', 'T'));
		request.addProperty("isComplete", isComplete);
		request.addProperty("userID", userId);
		request.addProperty("token", mTokenClient);

		envelop.setOutputSoapObject(request);

		transport.call(SOAP_ACTION_GetRetailers,envelop);

		try		 	{					
			return (SoapObject)envelop.getResponse();
		}
		catch (Exception e)
		{
			e.printStackTrace();
			String FeedBack="";
			// CASO EN EL QUE EL ERROR VENGA DESDE WEB SERVICE
			if (!result.getPropertySafelyAsString("ErrorCode").equals("-500"))
			{
				FeedBack = result.getPropertySafely("ErrorDescription").toString();
			}
			throw new Exception(FeedBack);
		}
	}

	/**
	 * @param userId
	 * @param isComplete
	 * @param lastUpdate
	 * @return
	 * @throws Exception
	 */
	public SoapObject GetStores(int userId, boolean isComplete,Date lastUpdate) throws Exception
	{
		// Downloads stores for a user with the usual lastUpdate, isComplete, userID and token
		// parameters. The reply object is returned untouched for the caller to parse.
		SoapObject result = new SoapObject();
		SoapObject request = new SoapObject(NAMESPACE, METHOD_GetStores);
		request.addProperty("lastUpdate", Tools.ParserFormatter_DateToString(lastUpdate).replace(' ', 'T'));
		request.addProperty("isComplete", isComplete);
		request.addProperty("userID", userId);
		request.addProperty("token", mTokenClient);

		envelop.setOutputSoapObject(request);

		transport.call(SOAP_ACTION_GetStores,envelop);

		try
		{
			return (SoapObject)envelop.getResponse();
		}
		catch (Exception e)
		{
			e.printStackTrace();
			String FeedBack="";
			// CASO EN EL QUE EL ERROR VENGA DESDE WEB SERVICE
			if (!result.getPropertySafelyAsString("ErrorCode").equals("-500"))
			{
				FeedBack = result.getPropertySafely("ErrorDescription").toString();
			}
			throw new Exception(FeedBack);
		}
	}

	/**
	 * @param userId
	 * @param isComplete
	 * @param lastUpdate
	 * @return
	 * @throws Exception
	 */
	public SoapObject GetProducts(int userId, boolean isComplete, Date lastUpdate) throws Exception
	{
		// Downloads product prices through the GetProductPrice operation. Here the token is added
		// before userID, and ksoap2 writes properties in the order they are added, so this
		// request's element order differs from the other downloads.
		SoapObject result = new SoapObject();
		SoapObject request = new SoapObject(NAMESPACE, METHOD_GetProducts);
		request.addProperty("lastUpdate", Tools.ParserFormatter_DateToString(lastUpdate).replace(' ', 'T'));
		request.addProperty("isComplete", isComplete);
		request.addProperty("token", mTokenClient);
		request.addProperty("userID", userId);

		envelop.setOutputSoapObject(request);

		transport.call(SOAP_ACTION_GetProducts,envelop);
		try
		{
			return (SoapObject)envelop.getResponse();
		}
		catch (Exception e)
		{
			e.printStackTrace();
			String FeedBack="";
			// CASO EN EL QUE EL ERROR VENGA DESDE WEB SERVICE
			if (!result.getPropertySafelyAsString("ErrorCode").equals("-500"))
			{
				FeedBack = result.getPropertySafely("ErrorDescription").toString();
			}
			throw new Exception(FeedBack);
		}
	}

	/**
	 * @param userId
	 * @param isComplete
	 * @param lastUpdate
	 * @return
	 * @throws Exception
	 */
	public SoapObject GetCategories(int userId, boolean isComplete, Date lastUpdate) throws Exception
	{
		// Downloads categories with the standard download parameters. Only a failure while reading
		// the reply is turned into a message-bearing Exception.
		SoapObject result = new SoapObject();
		SoapObject request = new SoapObject(NAMESPACE, METHOD_GetCategories);

		request.addProperty("lastUpdate", Tools.ParserFormatter_DateToString(lastUpdate).replace(' ', 'T'));
		request.addProperty("isComplete", isComplete);
		request.addProperty("userID", userId);
		request.addProperty("token", mTokenClient);
		envelop.setOutputSoapObject(request);

		transport.call(SOAP_ACTION_GetCategories,envelop);
		try
		{
			return (SoapObject)envelop.getResponse();
		}
		catch (Exception e)
		{
			e.printStackTrace();
			String FeedBack="";
			// CASO EN EL QUE EL ERROR VENGA DESDE WEB SERVICE
			if (!result.getPropertySafelyAsString("ErrorCode").equals("-500"))
			{
				FeedBack = result.getPropertySafely("ErrorDescription").toString();
			}
			throw new Exception(FeedBack);
		}
	}

	/**
	 * @param userId
	 * @param isComplete
	 * @param lastUpdate
	 * @return
	 * @throws Exception
	 */
	public SoapObject GetTypesSpaces(int userId, boolean isComplete, Date lastUpdate) throws Exception
	{
		// Downloads space types with the standard download parameters. The reply is returned
		// unparsed.
		SoapObject result = new SoapObject();
		SoapObject request = new SoapObject(NAMESPACE, METHOD_GetTypesSpaces);

		request.addProperty("lastUpdate", Tools.ParserFormatter_DateToString(lastUpdate).replace(' ', 'T'));
		request.addProperty("isComplete", isComplete);
		request.addProperty("userID", userId);
		request.addProperty("token", mTokenClient);
		envelop.setOutputSoapObject(request);

		transport.call(SOAP_ACTION_GetTypesSpaces,envelop);
		try
		{
			return (SoapObject)envelop.getResponse();
		}
		catch (Exception e)
		{
			e.printStackTrace();
			String FeedBack="";
			// CASO EN EL QUE EL ERROR VENGA DESDE WEB SERVICE
			if (!result.getPropertySafelyAsString("ErrorCode").equals("-500"))
			{
				FeedBack = result.getPropertySafely("ErrorDescription").toString();
			}
			throw new Exception(FeedBack);
		}
	}

	/**
	 * @param userId
	 * @param storeId
	 * @return
	 * @throws Exception
	 */
	public SoapObject GetStoreProducts(int userId, int storeId) throws Exception
	{
		// Downloads the products of one store for a user. It sends no date or flag, so every call
		// asks for the same store and user pair in full.
		SoapObject result = new SoapObject();
		SoapObject request = new SoapObject(NAMESPACE, METHOD_GetStoreProducts);
		request.addProperty("userID", userId);
		request.addProperty("storeID", storeId);
		request.addProperty("token", mTokenClient);

		envelop.setOutputSoapObject(request);

		transport.call(SOAP_ACTION_GetStoreProducts,envelop);
		try
		{
			return (SoapObject)envelop.getResponse();
		}
		catch (Exception e)
		{
			e.printStackTrace();
			String FeedBack="";
			// CASO EN EL QUE EL ERROR VENGA DESDE WEB SERVICE
			if (!result.getPropertySafelyAsString("ErrorCode").equals("-500"))
			{
				FeedBack = result.getPropertySafely("ErrorDescription").toString();
			}
			throw new Exception(FeedBack);
		}
	}

	/**
	 * @param dateNow
	 * @param userId
	 * @return
	 * @throws Exception
	 */
	public SoapObject GetJourneys(Date dateNow, int userId) throws Exception
	{
		// Downloads the journeys for a user on the given day, with the client token.
		SoapObject result = new SoapObject();
		SoapObject request = new SoapObject(NAMESPACE, METHOD_GetJourney);
		// The date is formatted without its time part by ParserFormatter_DateToStringNotHour. The
		// space-to-T replacement is still applied, so any space in that output becomes T as well.
		request.addProperty("dateNow", Tools.ParserFormatter_DateToStringNotHour(dateNow).replace(' ', 'T'));
		request.addProperty("userID", userId);
		request.addProperty("token", mTokenClient);
		envelop.setOutputSoapObject(request);

		transport.call(SOAP_ACTION_GetJourney,envelop);
		try
		{
			return (SoapObject)envelop.getResponse();
		}
		catch (Exception e)
		{
			e.printStackTrace();
			String FeedBack="";
			// CASO EN EL QUE EL ERROR VENGA DESDE WEB SERVICE
			if (!result.getPropertySafelyAsString("ErrorCode").equals("-500"))
			{
				FeedBack = result.getPropertySafely("ErrorDescription").toString();
			}
			throw new Exception(FeedBack);
		}
	}

	/**
	 * @param isComplete
	 * @param lastUpdate
	 * @return
	 * @throws Exception
	 */
	public SoapObject GetPromotionTypes(boolean isComplete, Date lastUpdate) throws Exception
	{
		// Downloads promotion types. This catalogue is not scoped by user, so only the date, the
		// flag and the token are sent.
		SoapObject result = new SoapObject();
		SoapObject request = new SoapObject(NAMESPACE, METHOD_GetPromotionType);
		request.addProperty("lastUpdate", Tools.ParserFormatter_DateToString(lastUpdate).replace(' ', 'T'));
		request.addProperty("isComplete", isComplete);
		request.addProperty("token", mTokenClient);

		envelop.setOutputSoapObject(request);

		transport.call(SOAP_ACTION_GetPromotionType,envelop);
		try
		{
			return (SoapObject)envelop.getResponse();
		}
		catch (Exception e)
		{
			e.printStackTrace();
			String FeedBack="";
			// CASO EN EL QUE EL ERROR VENGA DESDE WEB SERVICE
			if (!result.getPropertySafelyAsString("ErrorCode").equals("-500"))
			{
				FeedBack = result.getPropertySafely("ErrorDescription").toString();
			}
			throw new Exception(FeedBack);
		}
	}

	/**
	 * @param isComplete
	 * @param lastUpdate
	 * @return
	 * @throws Exception
	 */
	public SoapObject GetActivationTypes(boolean isComplete, Date lastUpdate) throws Exception
	{
		// Downloads activation types with only the date, flag and token. Its errors are handled
		// like the other downloads.
		SoapObject result = new SoapObject();
		SoapObject request = new SoapObject(NAMESPACE, METHOD_GetActivationTypes);
		request.addProperty("lastUpdate", Tools.ParserFormatter_DateToString(lastUpdate).replace(' ', 'T'));
		request.addProperty("isComplete", isComplete);
		request.addProperty("token", mTokenClient);

		envelop.setOutputSoapObject(request);

		transport.call(SOAP_ACTION_GetActivationTypes,envelop);
		try
		{
			return (SoapObject)envelop.getResponse();
		}
		catch (Exception e)
		{
			e.printStackTrace();
			String FeedBack="";
			// CASO EN EL QUE EL ERROR VENGA DESDE WEB SERVICE
			if (!result.getPropertySafelyAsString("ErrorCode").equals("-500"))
			{
				FeedBack = result.getPropertySafely("ErrorDescription").toString();
			}
			throw new Exception(FeedBack);
		}
	}

	/**
	 * @param lastUpdate
	 * @param isComplete
	 * @param userId
	 * @param storeId
	 * @return
	 * @throws Exception
	 */
	public SoapObject GetActivationConfig(Date lastUpdate, boolean isComplete, int userId, int storeId) throws Exception
	{
		// Downloads the activation configuration for one user and one store. This is one of the
		// few downloads that also send storeID together with the date and flag.
		SoapObject result = new SoapObject();
		SoapObject request = new SoapObject(NAMESPACE, METHOD_GetActivationConfig);
		request.addProperty("lastUpdate",Tools.ParserFormatter_DateToString(lastUpdate).replace(' ', 'T'));
		request.addProperty("isComplete", isComplete);
		request.addProperty("userID", userId);
		request.addProperty("storeID", storeId);
		request.addProperty("token", mTokenClient);

		envelop.setOutputSoapObject(request);

		transport.call(SOAP_ACTION_GetActivationConfig,envelop);
		try
		{
			return (SoapObject)envelop.getResponse();
		}
		catch (Exception e)
		{
			e.printStackTrace();
			String FeedBack="";
			// CASO EN EL QUE EL ERROR VENGA DESDE WEB SERVICE
			if (!result.getPropertySafelyAsString("ErrorCode").equals("-500"))
			{
				FeedBack = result.getPropertySafely("ErrorDescription").toString();
			}
			throw new Exception(FeedBack);
		}
	}

	/**
	 * @param userId
	 * @param storeID
	 * @param isComplete
	 * @param lastUpdate
	 * @return
	 * @throws Exception
	 */
	public SoapObject GetPromotionConfig(int userId,int storeID, boolean isComplete,Date lastUpdate) throws Exception
	{
		// Downloads the promotions configured for a user and a store through the GetPromotion
		// operation, with the usual date and flag.
		SoapObject result = new SoapObject();
		SoapObject request = new SoapObject(NAMESPACE, METHOD_GetPromotions);
		request.addProperty("lastUpdate", Tools.ParserFormatter_DateToString(lastUpdate).replace(' ', 'T'));
		request.addProperty("isComplete", isComplete);
		request.addProperty("userID", userId);
		request.addProperty("storeID", storeID);
		request.addProperty("token", mTokenClient);

		envelop.setOutputSoapObject(request);

		transport.call(SOAP_ACTION_GetPromotion,envelop);
		try
		{
			return (SoapObject)envelop.getResponse();
		}
		catch (Exception e)
		{
			e.printStackTrace();
			String FeedBack="";
			// CASO EN EL QUE EL ERROR VENGA DESDE WEB SERVICE
			if (!result.getPropertySafelyAsString("ErrorCode").equals("-500"))
			{
				FeedBack = result.getPropertySafely("ErrorDescription").toString();
			}
			throw new Exception(FeedBack);
		}
	}

	/**
	 * @param isComplete
	 * @param lastUpdate
	 * @return
	 * @throws Exception
	 */
	public SoapObject GetPlacementStatus(boolean isComplete, Date lastUpdate) throws Exception
	{
		// Downloads placement statuses with only the date, flag and token. The reply is returned
		// as is.
		SoapObject result = new SoapObject();
		SoapObject request = new SoapObject(NAMESPACE, METHOD_GetPlacementStatus);
		request.addProperty("lastUpdate", Tools.ParserFormatter_DateToString(lastUpdate).replace(' ', 'T'));
		request.addProperty("isComplete", isComplete);
		request.addProperty("token", mTokenClient);

		envelop.setOutputSoapObject(request);

		transport.call(SOAP_ACTION_GetPlacementStatus,envelop);
		try
		{
			return (SoapObject)envelop.getResponse();
		}
		catch (Exception e)
		{
			e.printStackTrace();
			String FeedBack="";
			// CASO EN EL QUE EL ERROR VENGA DESDE WEB SERVICE
			if (!result.getPropertySafelyAsString("ErrorCode").equals("-500"))
			{
				FeedBack = result.getPropertySafely("ErrorDescription").toString();
			}
			throw new Exception(FeedBack);
		}
	}

	/**
	 * @param isComplete
	 * @param lastUpdate
	 * @return
	 * @throws Exception
	 */
	public SoapObject GetTypesLocation(boolean isComplete, Date lastUpdate) throws Exception
	{
		// Downloads location types. Its action constant uses the GETTypesLocation spelling, but
		// its value is built from the GetTypesLocation operation name.
		SoapObject result = new SoapObject();
		SoapObject request = new SoapObject(NAMESPACE, METHOD_GetTypesLocation);
		request.addProperty("lastUpdate", Tools.ParserFormatter_DateToString(lastUpdate).replace(' ', 'T'));
		request.addProperty("isComplete", isComplete);
		request.addProperty("token", mTokenClient);

		envelop.setOutputSoapObject(request);

		transport.call(SOAP_ACTION_GETTypesLocation,envelop);
		try
		{
			return (SoapObject)envelop.getResponse();
		}
		catch (Exception e)
		{
			e.printStackTrace();
			String FeedBack="";
			// CASO EN EL QUE EL ERROR VENGA DESDE WEB SERVICE
			if (!result.getPropertySafelyAsString("ErrorCode").equals("-500"))
			{
				FeedBack = result.getPropertySafely("ErrorDescription").toString();
			}
			throw new Exception(FeedBack);
		}
	}

	/**
	 * @param userId
	 * @param storeId
	 * @param isComplete
	 * @param lastUpdate
	 * @return
	 * @throws Exception
	 */
	public SoapObject GetExhibition(int userId,int storeId, boolean isComplete,Date lastUpdate) throws Exception
	{
		// Downloads the exhibitions for a user at a store, using the standard date and flag
		// parameters.
		SoapObject result = new SoapObject();
		SoapObject request = new SoapObject(NAMESPACE, METHOD_GetExhibition);
		request.addProperty("lastUpdate", Tools.ParserFormatter_DateToString(lastUpdate).replace(' ', 'T'));
		request.addProperty("isComplete", isComplete);
		request.addProperty("userID", userId);
		request.addProperty("storeID", storeId);
		request.addProperty("token", mTokenClient);

		envelop.setOutputSoapObject(request);

		transport.call(SOAP_ACTION_GetExhibition,envelop);
		try
		{
			return (SoapObject)envelop.getResponse();
		}
		catch (Exception e)
		{
			e.printStackTrace();
			String FeedBack="";
			// CASO EN EL QUE EL ERROR VENGA DESDE WEB SERVICE
			if (!result.getPropertySafelyAsString("ErrorCode").equals("-500"))
			{
				FeedBack = result.getPropertySafely("ErrorDescription").toString();
			}
			throw new Exception(FeedBack);
		}
	}

	/**
	 * @param isComplete
	 * @param lastUpdate
	 * @return
	 * @throws Exception
	 */
	public SoapObject GetCompetitionActivityTypes(boolean isComplete, Date lastUpdate) throws Exception
	{
		// Downloads competition activity types through the singular GetCompetitionActivityType
		// operation. Only the date, flag and token are sent.
		SoapObject result = new SoapObject();
		SoapObject request = new SoapObject(NAMESPACE, METHOD_GetCompetitionActivityTypes);
		request.addProperty("lastUpdate", Tools.ParserFormatter_DateToString(lastUpdate).replace(' ', 'T'));
		request.addProperty("isComplete", isComplete);
		request.addProperty("token", mTokenClient);

		envelop.setOutputSoapObject(request);

		transport.call(SOAP_ACTION_GetCompetitionActivationTypes,envelop);
		try
		{
			return (SoapObject)envelop.getResponse();
		}
		catch (Exception e)
		{
			e.printStackTrace();
			String FeedBack="";
			// CASO EN EL QUE EL ERROR VENGA DESDE WEB SERVICE
			if (!result.getPropertySafelyAsString("ErrorCode").equals("-500"))
			{
				FeedBack = result.getPropertySafely("ErrorDescription").toString();
			}
			throw new Exception(FeedBack);
		}
	}

	/**
	 * @param isComplete
	 * @param lastUpdate
	 * @return
	 * @throws Exception
	 */
	public SoapObject GetCompetitionBrands(boolean isComplete, Date lastUpdate) throws Exception
	{
		// Downloads competition brands with only the date, flag and token.
		SoapObject result = new SoapObject();
		SoapObject request = new SoapObject(NAMESPACE, METHOD_GetCompetitionBrands);
		request.addProperty("lastUpdate", Tools.ParserFormatter_DateToString(lastUpdate).replace(' ', 'T'));
		request.addProperty("isComplete", isComplete);
		request.addProperty("token", mTokenClient);

		envelop.setOutputSoapObject(request);

		transport.call(SOAP_ACTION_GetCompetitionBrands,envelop);
		try
		{
			return (SoapObject)envelop.getResponse();
		}
		catch (Exception e)
		{
			e.printStackTrace();
			String FeedBack="";
			// CASO EN EL QUE EL ERROR VENGA DESDE WEB SERVICE
			if (!result.getPropertySafelyAsString("ErrorCode").equals("-500"))
			{
				FeedBack = result.getPropertySafely("ErrorDescription").toString();
			}
			throw new Exception(FeedBack);
		}
	}

	/**
	 * @param isComplete
	 * @param lastUpdate
	 * @return
	 * @throws Exception
	 */
	public SoapObject GetCompetitionManufacturer(boolean isComplete, Date lastUpdate) throws Exception
	{
		// Downloads competition manufacturers through the singular GetCompetitionManufacturer
		// operation, with the same parameters as the competition brands.
		SoapObject result = new SoapObject();
		SoapObject request = new SoapObject(NAMESPACE, METHOD_GetCompetitionManufacturers);
		request.addProperty("lastUpdate", Tools.ParserFormatter_DateToString(lastUpdate).replace(' ', 'T'));
		request.addProperty("isComplete", isComplete);
		request.addProperty("token", mTokenClient);

		envelop.setOutputSoapObject(request);

		transport.call(SOAP_ACTION_GetCompetitionManufacturers,envelop);
		try
		{
			return (SoapObject)envelop.getResponse();
		}
		catch (Exception e)
		{
			e.printStackTrace();
			String FeedBack="";
			// CASO EN EL QUE EL ERROR VENGA DESDE WEB SERVICE
			if (!result.getPropertySafelyAsString("ErrorCode").equals("-500"))
			{
				FeedBack = result.getPropertySafely("ErrorDescription").toString();
			}
			throw new Exception(FeedBack);
		}
	}

	/**
	 * @param userId
	 * @return
	 * @throws Exception
	 */
	public SoapObject GetParticipationShelf(int userId) throws Exception
	{
		// Downloads participation-shelf data for a user. Only userID and the token are sent, with
		// no date or flag.
		SoapObject result = new SoapObject();
		SoapObject request = new SoapObject(NAMESPACE, METHOD_GetParticipationShelf);
		request.addProperty("userID", userId);
		request.addProperty("token", mTokenClient);

		envelop.setOutputSoapObject(request);

		transport.call(SOAP_ACTION_GetParticipationShelf,envelop);
		try
		{
			return (SoapObject)envelop.getResponse();
		}
		catch (Exception e)
		{
			e.printStackTrace();
			String FeedBack="";
			// CASO EN EL QUE EL ERROR VENGA DESDE WEB SERVICE
			if (!result.getPropertySafelyAsString("ErrorCode").equals("-500"))
			{
				FeedBack = result.getPropertySafely("ErrorDescription").toString();
			}
			throw new Exception(FeedBack);
		}
	}

	/**
	 * @param userId
	 * @param startDate
	 * @param endDate
	 * @return
	 * @throws Exception
	 */
	public SoapObject GetInactiveVisits(int userId, Date startDate, Date endDate) throws Exception
	{
		// Downloads inactive visits for a user between two times. Both ends are formatted the same
		// way, and the code does not check that the start comes before the end.
		SoapObject result = new SoapObject();
		SoapObject request = new SoapObject(NAMESPACE, METHOD_GetInactiveVisits);
		request.addProperty("StartDate",Tools.ParserFormatter_DateToString(startDate).replace(' ', 'T'));
		request.addProperty("EndDate", Tools.ParserFormatter_DateToString(endDate).replace(' ', 'T'));
		request.addProperty("userID", userId);
		request.addProperty("token", mTokenClient);

		envelop.setOutputSoapObject(request);

		transport.call(SOAP_ACTION_GetInactiveVisits,envelop);
		try
		{
			return (SoapObject)envelop.getResponse();
		}
		catch (Exception e)
		{
			e.printStackTrace();
			String FeedBack="";
			// CASO EN EL QUE EL ERROR VENGA DESDE WEB SERVICE
			if (!result.getPropertySafelyAsString("ErrorCode").equals("-500"))
			{
				FeedBack = result.getPropertySafely("ErrorDescription").toString();
			}
			throw new Exception(FeedBack);
		}
	}

	/**
	 * @param userId
	 * @param isComplete
	 * @param lastUpdate
	 * @return
	 * @throws Exception
	 */
	public SoapObject GetSurveys(int userId,boolean isComplete, Date lastUpdate) throws Exception
	{
		// Downloads surveys. In this and the three survey downloads that follow, userID is added
		// before isComplete, which changes the element order in the request.
		SoapObject result = new SoapObject();
		SoapObject request = new SoapObject(NAMESPACE, METHOD_GetSurveys);
		request.addProperty("lastUpdate", Tools.ParserFormatter_DateToString(lastUpdate).replace(' ', 'T'));
		request.addProperty("userID", userId);
		request.addProperty("isComplete", isComplete);
		request.addProperty("token", mTokenClient);

		envelop.setOutputSoapObject(request);

		transport.call(SOAP_ACTION_GetSurveys,envelop);
		try
		{
			return (SoapObject)envelop.getResponse();
		}
		catch (Exception e)
		{
			e.printStackTrace();
			String FeedBack="";
			// CASO EN EL QUE EL ERROR VENGA DESDE WEB SERVICE
			if (!result.getPropertySafelyAsString("ErrorCode").equals("-500"))
			{
				FeedBack = result.getPropertySafely("ErrorDescription").toString();
			}
			throw new Exception(FeedBack);
		}
	}

	/**
	 * @param userId
	 * @param isComplete
	 * @param lastUpdate
	 * @return
	 * @throws Exception
	 */
	public SoapObject GetQuestion(int userId,boolean isComplete, Date lastUpdate) throws Exception
	{
		// Downloads survey questions through the GetSurveyQuestion operation, with the same
		// parameters as the surveys call.
		SoapObject result = new SoapObject();
		SoapObject request = new SoapObject(NAMESPACE, METHOD_GetQuestion);
		request.addProperty("lastUpdate", Tools.ParserFormatter_DateToString(lastUpdate).replace(' ', 'T'));
		request.addProperty("userID", userId);
		request.addProperty("isComplete", isComplete);
		request.addProperty("token", mTokenClient);

		envelop.setOutputSoapObject(request);

		transport.call(SOAP_ACTION_GetQuestion,envelop);
		try
		{
			return (SoapObject)envelop.getResponse();
		}
		catch (Exception e)
		{
			e.printStackTrace();
			String FeedBack="";
			// CASO EN EL QUE EL ERROR VENGA DESDE WEB SERVICE
			if (!result.getPropertySafelyAsString("ErrorCode").equals("-500"))
			{
				FeedBack = result.getPropertySafely("ErrorDescription").toString();
			}
			throw new Exception(FeedBack);
		}
	}

	/**
	 * @param userId
	 * @param isComplete
	 * @param lastUpdate
	 * @return
	 * @throws Exception
	 */
	public SoapObject GetOption(int userId,boolean isComplete, Date lastUpdate) throws Exception
	{
		// Downloads survey options through the GetSurveyOption operation. Its parameters and error
		// handling match the questions call.
		SoapObject result = new SoapObject();
		SoapObject request = new SoapObject(NAMESPACE, METHOD_GetOption);
		request.addProperty("lastUpdate", Tools.ParserFormatter_DateToString(lastUpdate).replace(' ', 'T'));
		request.addProperty("userID", userId);
		request.addProperty("isComplete", isComplete);
		request.addProperty("token", mTokenClient);

		envelop.setOutputSoapObject(request);

		transport.call(SOAP_ACTION_GetOption,envelop);
		try
		{
			return (SoapObject)envelop.getResponse();

		}
		catch (Exception e)
		{
			e.printStackTrace();
			String FeedBack="";
			// CASO EN EL QUE EL ERROR VENGA DESDE WEB SERVICE
			if (!result.getPropertySafelyAsString("ErrorCode").equals("-500"))
			{
				FeedBack = result.getPropertySafely("ErrorDescription").toString();
			}
			throw new Exception(FeedBack);
		}
	}

	/**
	 * @param userId
	 * @param isComplete
	 * @param lastUpdate
	 * @return
	 * @throws Exception
	 */
	public SoapObject GetSurveyAssignment(int userId,boolean isComplete, Date lastUpdate) throws Exception
	{
		// Downloads survey assignments for a user with the standard date and flag parameters.
		SoapObject result = new SoapObject();
		SoapObject request = new SoapObject(NAMESPACE, METHOD_GetSurveyAssignment);
		request.addProperty("lastUpdate", Tools.ParserFormatter_DateToString(lastUpdate).replace(' ', 'T'));
		request.addProperty("userID", userId);
		request.addProperty("isComplete", isComplete);
		request.addProperty("token", mTokenClient);

		envelop.setOutputSoapObject(request);

		transport.call(SOAP_ACTION_GetSurveyAssignment,envelop);
		try
		{
			return (SoapObject)envelop.getResponse();
		}
		catch (Exception e)
		{
			e.printStackTrace();
			String FeedBack="";
			// CASO EN EL QUE EL ERROR VENGA DESDE WEB SERVICE
			if (!result.getPropertySafelyAsString("ErrorCode").equals("-500"))
			{
				FeedBack = result.getPropertySafely("ErrorDescription").toString();
			}
			throw new Exception(FeedBack);
		}
	}

	/**
	 * @param userId
	 * @param isComplete
	 * @param lastUpdate
	 * @return
	 * @throws Exception
	 */
	public SoapObject GetSurveyUsersRespond(int userId,boolean isComplete, Date lastUpdate) throws Exception
	{
		// Downloads the records of which users respond to which surveys, using the standard survey
		// download parameters.
		SoapObject result = new SoapObject();
		SoapObject request = new SoapObject(NAMESPACE, METHOD_GetSurveyUsersRespond);
		request.addProperty("lastUpdate", Tools.ParserFormatter_DateToString(lastUpdate).replace(' ', 'T'));
		request.addProperty("userID", userId);
		request.addProperty("isComplete", isComplete);
		request.addProperty("token", mTokenClient);

		envelop.setOutputSoapObject(request);

		transport.call(SOAP_ACTION_GetSurveyUsersRespond,envelop);
		try
		{
			return (SoapObject)envelop.getResponse();
		}
		catch (Exception e)
		{
			e.printStackTrace();
			String FeedBack="";
			// CASO EN EL QUE EL ERROR VENGA DESDE WEB SERVICE
			if (!result.getPropertySafelyAsString("ErrorCode").equals("-500"))
			{
				FeedBack = result.getPropertySafely("ErrorDescription").toString();
			}
			throw new Exception(FeedBack);
		}
	}

	/**
	 * @param userId
	 * @return
	 * @throws Exception
	 */
	public SoapObject GetSellOut(int userId) throws Exception
	{
		// Downloads sell-out data for a user. Only userID and the token are sent.
		SoapObject result = new SoapObject();
		SoapObject request = new SoapObject(NAMESPACE, METHOD_GetSellOut);
		request.addProperty("userID", userId);
		request.addProperty("token", mTokenClient);

		envelop.setOutputSoapObject(request);

		transport.call(SOAP_ACTION_SellOut,envelop);
		try
		{
			return (SoapObject)envelop.getResponse();
		}
		catch (Exception e)
		{
			e.printStackTrace();
			String FeedBack="";
			// CASO EN EL QUE EL ERROR VENGA DESDE WEB SERVICE
			if (!result.getPropertySafelyAsString("ErrorCode").equals("-500"))
			{
				FeedBack = result.getPropertySafely("ErrorDescription").toString();
			}
			throw new Exception(FeedBack);
		}
	}
	/**
	 * @param userId
	 * @param isComplete
	 * @param lastUpdate
	 * @return
	 * @throws Exception
	 */
	public SoapObject GetMotiveNoVisit(int userId, boolean isComplete,Date lastUpdate) throws Exception
	{
		// Calls the GetMotives operation with date, flag and user. GetMotives below calls the same
		// operation with only the user and token, so the two methods send different parameter sets
		// to one operation.
		SoapObject result = new SoapObject();
		SoapObject request = new SoapObject(NAMESPACE, METHOD_GetMotives);
		request.addProperty("lastUpdate", Tools.ParserFormatter_DateToString(lastUpdate).replace(' ', 'T'));
		request.addProperty("isComplete", isComplete);
		request.addProperty("userID", userId);
		request.addProperty("token", mTokenClient);

		envelop.setOutputSoapObject(request);

		transport.call(SOAP_ACTION_GetMotives,envelop);

		try		 	{
			return (SoapObject)envelop.getResponse();
		}
		catch (Exception e)
		{
			e.printStackTrace();
			String FeedBack="";
			// CASO EN EL QUE EL ERROR VENGA DESDE WEB SERVICE
			if (!result.getPropertySafelyAsString("ErrorCode").equals("-500"))
			{
				FeedBack = result.getPropertySafely("ErrorDescription").toString();
			}
			throw new Exception(FeedBack);
		}
	}
	/**
	 * @param userId
	 * @return
	 * @throws Exception
	 */
	public SoapObject GetMotives(int userId) throws Exception
	{
		// Sends only userID and the token to the GetMotives operation, without the date and flag
		// that GetMotiveNoVisit adds.
		SoapObject result = new SoapObject();
		SoapObject request = new SoapObject(NAMESPACE, METHOD_GetMotives);
		request.addProperty("userID", userId);
		request.addProperty("token", mTokenClient);

		envelop.setOutputSoapObject(request);

		transport.call(SOAP_ACTION_GetMotives,envelop);
		try
		{
			return (SoapObject)envelop.getResponse();
		}
		catch (Exception e)
		{
			e.printStackTrace();
			String FeedBack="";
			// CASO EN EL QUE EL ERROR VENGA DESDE WEB SERVICE
			if (!result.getPropertySafelyAsString("ErrorCode").equals("-500"))
			{
				FeedBack = result.getPropertySafely("ErrorDescription").toString();
			}
			throw new Exception(FeedBack);
		}
	}

	/**
	 * @param userId
	 * @return
	 * @throws Exception
	 */
	public SoapObject GetMotiveTypes(int userId) throws Exception
	{
		// Downloads motive types for a user with only userID and the token.
		SoapObject result = new SoapObject();
		SoapObject request = new SoapObject(NAMESPACE, METHOD_GetMotiveTypes);
		request.addProperty("userID", userId);
		request.addProperty("token", mTokenClient);

		envelop.setOutputSoapObject(request);

		transport.call(SOAP_ACTION_GetMotiveTypes,envelop);
		try	 	{
			return (SoapObject)envelop.getResponse();
		}
		catch (Exception e)
		{
			e.printStackTrace();
			String FeedBack="";
			// CASO EN EL QUE EL ERROR VENGA DESDE WEB SERVICE
			if (!result.getPropertySafelyAsString("ErrorCode").equals("-500"))
			{
				FeedBack = result.getPropertySafely("ErrorDescription").toString();
			}
			throw new Exception(FeedBack);
		}
	}

	/**
	 * @return
	 * @throws Exception
	 */
	public SoapObject GetBlackList() throws Exception
	{
		// Downloads the blacklist. The token is its only parameter, so every user receives the
		// same request.
		SoapObject result = new SoapObject();
		SoapObject request = new SoapObject(NAMESPACE, METHOD_GetBlackList);
		request.addProperty("token", mTokenClient);

		envelop.setOutputSoapObject(request);

		transport.call(SOAP_ACTION_GetBlackList,envelop);
		try	 	{
			return (SoapObject)envelop.getResponse();
		}
		catch (Exception e)
		{
			e.printStackTrace();
			String FeedBack="";
			// CASO EN EL QUE EL ERROR VENGA DESDE WEB SERVICE
			if (!result.getPropertySafelyAsString("ErrorCode").equals("-500"))
			{
				FeedBack = result.getPropertySafely("ErrorDescription").toString();
			}
			throw new Exception(FeedBack);
		}
	}

	/**
	 * @param journey
	 * @throws Exception
	 */
	public SoapObject SetJourney(DTOJourneys journey) throws Exception
	{
		// Uploads one journey DTO with the client token and returns the reply object. A body with
		// more than one child is an error, and its index-1 element supplies the ErrorDescription
		// used as the message. Any other failure becomes Ocurrió un error.
		SoapObject result = new SoapObject();

		// implicitTypes stops ksoap2 from writing xsi:type attributes on the serialised elements.
		// The flag stays set on the shared envelope for all later calls.
		envelop.implicitTypes  = true;

		SoapObject request = new SoapObject(NAMESPACE, METHOD_SetJourney);
		// addMapping ties the element name journey in NAMESPACE to DTOJourneys, so the envelope
		// knows which class serialises that element. A throwaway instance supplies the class.
		// Mappings accumulate on the shared envelope across calls.
		envelop.addMapping(NAMESPACE, "journey", new DTOJourneys().getClass());
		request.addProperty("journey", journey);
		request.addProperty("token", mTokenClient);

		envelop.setOutputSoapObject(request);

		try
		{
			transport.call(SOAP_ACTION_SetJourney,envelop);

			if (((SoapObject)envelop.bodyIn).getPropertyCount() > 1)
			{
				result = (SoapObject) ((Vector)envelop.getResponse()).get(1);
				throw new Exception("Error");
			}

			return  (SoapObject)envelop.getResponse();
		}
		catch (Exception e)
		{
			if( e.getMessage() == "Error" )
			{
				String errorDesc = result.getPropertySafely("ErrorDescription").toString();
				throw new Exception(errorDesc);
			}
			else
			{
				throw new Exception("Ocurrió un error");
			}
		}
	}

	/**
	 * @param vectorExhibitionExecute
	 * @return
	 * @throws Exception
	 */
	public SoapObject SetExhibition(VectorExhibitionExecute vectorExhibitionExecute) throws Exception
	{
		// Uploads a vector of executed exhibitions under the element name exhibitions. The class
		// mapping is registered on the shared envelope before the request is sent.
		SoapObject result = new SoapObject();
		envelop.implicitTypes = true;

		SoapObject request = new SoapObject(NAMESPACE, METHOD_SetExhibition);

		envelop.addMapping(NAMESPACE, "exhibitions", new VectorExhibitionExecute().getClass());
		request.addProperty("exhibitions", vectorExhibitionExecute);
		request.addProperty("token", mTokenClient);

		envelop.setOutputSoapObject(request);

		try
		{
			transport.call(SOAP_ACTION_SetExhibition,envelop);
			result = (SoapObject)envelop.getResponse();

			if (result != null || envelop.bodyIn.toString().contains("ErrorMessage") )
				throw new Exception("Error");

			return (SoapObject)envelop.getResponse();
		}
		catch (Exception e)
		{
			//CASO EN EL CUAL SOLO SE OBTENGA UN ERROR DESDE EL WEB SERVICE
			if (e.getMessage()=="Error")
			{
				// For a failure thrown with the message Error by the check above, the text of
				// result's ErrorDescription becomes the message. Any other exception becomes
				// Ocurrió un error.
				String errorDesc = result.getPropertySafely("ErrorDescription").toString();
				throw new Exception(errorDesc);
			}
			else
			{
				throw new Exception("Ocurrió un error");
			}
		}
	}

	/**
	 * @param vectorActivationExecute
	 * @return
	 * @throws Exception
	 */
	public SoapObject SetActivation(VectorActivationExecute vectorActivationExecute) throws Exception
	{

		// Uploads executed activations under the element name activations, with the client token.
		// The error mapping follows the exhibition upload.
		SoapObject objectItem = new SoapObject();
		SoapObject result = new SoapObject();
		envelop.implicitTypes = true;

		SoapObject request = new SoapObject(NAMESPACE, METHOD_SetActivation);

		// The mapping's element name must match the property name added next, or the vector is
		// written without the registered class.
		envelop.addMapping(NAMESPACE, "activations", new VectorActivationExecute().getClass());
		request.addProperty("activations", vectorActivationExecute);
		request.addProperty("token", mTokenClient);

		envelop.setOutputSoapObject(request);

		try
		{
			transport.call(SOAP_ACTION_SetActivation,envelop);

			result = (SoapObject)envelop.getResponse();

			if (result != null || envelop.bodyIn.toString().contains("ErrorMessage") )
				throw new Exception("Error");

			objectItem = (SoapObject)envelop.getResponse();
		}
		catch (Exception e)
		{
			//CASO EN EL CUAL SOLO SE OBTENGA UN ERROR DESDE EL WEB SERVICE
			if (e.getMessage()=="Error")
			{
				String errorDesc = result.getPropertySafely("ErrorDescription").toString();
				throw new Exception(errorDesc);
			}
			else
			{
				throw new Exception("Ocurrió un error");
			}
		}

		return request;
	}

	/**
	 * @param vectorCompetitionExecute
	 * @return
	 * @throws Exception
	 */
	public SoapObject SetCompetition(VectorCompetitionExecute vectorCompetitionExecute) throws Exception
	{
		// Uploads executed competition activities under the element name activitiesCompetition.
		// Registration, the call and the error mapping follow the activation upload.
		SoapObject objectItem = new SoapObject();
		SoapObject result = new SoapObject();
		envelop.implicitTypes = true;

		SoapObject request = new SoapObject(NAMESPACE, METHOD_SetCompetition);

		envelop.addMapping(NAMESPACE, "activitiesCompetition", new VectorCompetitionExecute().getClass());
		request.addProperty("activitiesCompetition", vectorCompetitionExecute);
		request.addProperty("token", mTokenClient);

		envelop.setOutputSoapObject(request);

		try
		{
			transport.call(SOAP_ACTION_SetCompetition,envelop);

			result = (SoapObject)envelop.getResponse();

			if (result != null || envelop.bodyIn.toString().contains("ErrorMessage") )
				throw new Exception("Error");

			objectItem = (SoapObject)envelop.getResponse();
		}
		catch (Exception e)
		{

			//CASO EN EL CUAL SOLO SE OBTENGA UN ERROR DESDE EL WEB SERVICE
			if (e.getMessage()=="Error")
			{
				String errorDesc = result.getPropertySafely("ErrorDescription").toString();
				throw new Exception(errorDesc);
			}
			else
			{
				throw new Exception("Ocurrió un error");
			}

		}

		return request;
	}

	/**
	 * @param vectorParticipationShelfExecute
	 * @return
	 * @throws Exception
	 */
	public SoapObject SetParticipationShelf(VectorParticipationShelfExecute vectorParticipationShelfExecute) throws Exception
	{

		// Uploads executed participation-shelf records under the element name participationShelf,
		// using the same mapping and error handling as the other vector uploads.
		SoapObject objectItem = new SoapObject();
		SoapObject result = new SoapObject();
		envelop.implicitTypes = true;

		SoapObject request = new SoapObject(NAMESPACE, METHOD_SetParticipationShelf);

		envelop.addMapping(NAMESPACE, "participationShelf", new VectorParticipationShelfExecute().getClass());
		request.addProperty("participationShelf", vectorParticipationShelfExecute);
		request.addProperty("token", mTokenClient);

		envelop.setOutputSoapObject(request);

		try
		{
			transport.call(SOAP_ACTION_SetParticipationShelf,envelop);

			result = (SoapObject)envelop.getResponse();

			if (result != null || envelop.bodyIn.toString().contains("ErrorMessage") )
				throw new Exception("Error");

			objectItem = (SoapObject)envelop.getResponse();
		}
		catch (Exception e)
		{
			//CASO EN EL CUAL SOLO SE OBTENGA UN ERROR DESDE EL WEB SERVICE
			if (e.getMessage()=="Error")
			{
				String errorDesc = result.getPropertySafely("ErrorDescription").toString();
				throw new Exception(errorDesc);
			}
			else
			{
				throw new Exception("Ocurrió un error");
			}

		}

		return request;
	}

	/**
	 * @param vectorProductIndicator
	 * @return
	 * @throws Exception
	 */
	public SoapObject SetProductPrice(VectorProductIndicator vectorProductIndicator) throws Exception
	{
		// Uploads product indicators under the element name indicators. Here the token is added
		// before the vector, so the token element comes first in the request.
		SoapObject result = new SoapObject();
		envelop.implicitTypes = true;

		SoapObject request = new SoapObject(NAMESPACE, METHOD_SetProductPrice);

		envelop.addMapping(NAMESPACE, "indicators", new VectorProductIndicator().getClass());
		request.addProperty("token", mTokenClient);
		request.addProperty("indicators", vectorProductIndicator);

		envelop.setOutputSoapObject(request);

		try
		{
			transport.call(SOAP_ACTION_SetProductPrice,envelop);

			result = (SoapObject)envelop.getResponse();

			if (result != null || envelop.bodyIn.toString().contains("ErrorMessage") )
				throw new Exception("Error");

			return (SoapObject)envelop.getResponse();
		}
		catch (Exception e)
		{
			//CASO EN EL CUAL SOLO SE OBTENGA UN ERROR DESDE EL WEB SERVICE
			if (e.getMessage()=="Error")
			{
				String errorDesc = result.getPropertySafely("ErrorDescription").toString();
				throw new Exception(errorDesc);
			}
			else
			{
				throw new Exception("Ocurrió un error");
			}
		}
	}

	/**
	 * @param vectorLogMobile
	 * @return
	 * @throws Exception
	 */
	public SoapObject SetLogMobile(VectorLogMobile vectorLogMobile) throws Exception
	{
		// Uploads mobile log entries under the generic element name data, with the token written
		// first.
		SoapObject objectItem = new SoapObject();
		SoapObject result = new SoapObject();
		envelop.implicitTypes = true;

		SoapObject request = new SoapObject(NAMESPACE, METHOD_SetLogMobile);

		// The mapped element name data must stay identical to the property name used below for the
		// vector to use this class.
		envelop.addMapping(NAMESPACE, "data", new VectorLogMobile().getClass());

		request.addProperty("token", mTokenClient);
		request.addProperty("data", vectorLogMobile);

		envelop.setOutputSoapObject(request);

		try
		{
			transport.call(SOAP_ACTION_SetLogMobile,envelop);
			result = (SoapObject)envelop.getResponse();

			if (result != null || envelop.bodyIn.toString().contains("ErrorMessage") )
				throw new Exception("Error");

			objectItem = (SoapObject)envelop.getResponse();
		}
		catch (Exception e)
		{
			//CASO EN EL CUAL SOLO SE OBTENGA UN ERROR DESDE EL WEB SERVICE
			if (e.getMessage()=="Error")
			{
				String errorDesc = result.getPropertySafely("ErrorDescription").toString();
				throw new Exception(errorDesc);
			}
			else
			{
				throw new Exception("Ocurrió un error");
			}

		}

		return request;
	}

	/**
	 * @param vectorPromotions
	 * @return
	 * @throws Exception
	 */
	public SoapObject SetPromotion(VectorPromotions vectorPromotions) throws Exception
	{
		// Uploads promotion records under the element name promotions, with the token written
		// before the vector, and the usual Error and Ocurrió un error mapping.
		SoapObject objectItem = new SoapObject();
		SoapObject result = new SoapObject();
		envelop.implicitTypes = true;

		SoapObject request = new SoapObject(NAMESPACE, METHOD_SetPromotion);

		envelop.addMapping(NAMESPACE, "promotions", new VectorPromotions().getClass());
		request.addProperty("token", mTokenClient);
		request.addProperty("promotions", vectorPromotions);

		envelop.setOutputSoapObject(request);

		try
		{
			transport.call(SOAP_ACTION_SetPromotion,envelop);
			result = (SoapObject)envelop.getResponse();

			if (result != null || envelop.bodyIn.toString().contains("ErrorMessage") )
				throw new Exception("Error");

			objectItem = (SoapObject)envelop.getResponse();
		}
		catch (Exception e)
		{
			//CASO EN EL CUAL SOLO SE OBTENGA UN ERROR DESDE EL WEB SERVICE
			if (e.getMessage()=="Error")
			{
				String errorDesc = result.getPropertySafely("ErrorDescription").toString();
				throw new Exception(errorDesc);
			}
			else
			{
				throw new Exception("Ocurrió un error");
			}
		}

		return request;
	}

	/**
	 * @param vectorTimeMotionExecute
	 * @return
	 * @throws Exception
	 */
	public SoapObject SetTimeMotion(VectorTimeMotionExecute vectorTimeMotionExecute) throws Exception
	{
		// Uploads executed time-motion records under the element name timeMotionExecute, with the
		// token first. The error handling is the same as the other uploads.
		SoapObject objectItem = new SoapObject();
		SoapObject result = new SoapObject();
		envelop.implicitTypes = true;

		SoapObject request = new SoapObject(NAMESPACE, METHOD_SetTimeMotion);

		envelop.addMapping(NAMESPACE, "timeMotionExecute", new VectorTimeMotionExecute().getClass());
		request.addProperty("token", mTokenClient);
		request.addProperty("timeMotionExecute", vectorTimeMotionExecute);

		envelop.setOutputSoapObject(request);

		try
		{
			transport.call(SOAP_ACTION_SetTimeMotion,envelop);

			result = (SoapObject)envelop.getResponse();

			if (result != null || envelop.bodyIn.toString().contains("ErrorMessage") )
				throw new Exception("Error");

			objectItem = (SoapObject)envelop.getResponse();
		}
		catch (Exception e)
		{

			//CASO EN EL CUAL SOLO SE OBTENGA UN ERROR DESDE EL WEB SERVICE
			if (e.getMessage()=="Error")
			{
				String errorDesc = result.getPropertySafely("ErrorDescription").toString();
				throw new Exception(errorDesc);
			}
			else
			{
				throw new Exception("Ocurrió un error");
			}
		}

		return request;
	}
	/**
	 * @param vectorNote
	 * @return
	 * @throws Exception
	 */
	public SoapObject SetNote(VectorNote vectorNote) throws Exception
	{
		// Uploads notes under the element name notes. It registers the VectorNote mapping on the
		// shared envelope before sending.
		SoapObject objectItem = new SoapObject();
		SoapObject result = new SoapObject();
		envelop.implicitTypes  = true;

		SoapObject request = new SoapObject(NAMESPACE, METHOD_SetNote);

		envelop.addMapping(NAMESPACE, "notes", new VectorNote().getClass());
		request.addProperty("notes", vectorNote);
		request.addProperty("token", mTokenClient);

		envelop.setOutputSoapObject(request);

		try
		{
			transport.call(SOAP_ACTION_SetNote,envelop);

			result = (SoapObject)envelop.getResponse();

			if(result != null || envelop.bodyIn.toString().contains("ErrorMessage") )
				throw new Exception("Error");

			objectItem = (SoapObject)envelop.getResponse();
		}
		catch (Exception e)
		{

			//CASO EN EL CUAL SOLO SE OBTENGA UN ERROR DESDE EL WEB SERVICE
			if (e.getMessage()=="Error")
			{
				String errorDesc = result.getPropertySafely("ErrorDescription").toString();
				throw new Exception(errorDesc);
			}
			else
			{
				throw new Exception("Ocurrió un error");
			}
		}

		return request;
	}

	/**
	 * @param vectorGeolocationExecute
	 * @return
	 * @throws Exception
	 */
	public SoapObject SetGeolocation(VectorGeolocationExecute vectorGeolocationExecute) throws Exception
	{
		// Uploads geolocation records under the element name geolocations, with the client token.
		// Errors are mapped as in the other vector uploads.
		SoapObject objectItem = new SoapObject();
		SoapObject result = new SoapObject();
		envelop.implicitTypes  = true;

		SoapObject request = new SoapObject(NAMESPACE, METHOD_SetGeolocation);

		envelop.addMapping(NAMESPACE, "geolocations", new VectorGeolocationExecute().getClass());
		request.addProperty("geolocations", vectorGeolocationExecute);
		request.addProperty("token", mTokenClient);

		envelop.setOutputSoapObject(request);

		try
		{
			transport.call(SOAP_ACTION_SetGeolocation,envelop);

			result = (SoapObject)envelop.getResponse();

			if(result != null || envelop.bodyIn.toString().contains("ErrorMessage"))
				throw new Exception("Error");

			objectItem = (SoapObject)envelop.getResponse();
		}
		catch (Exception e)
		{

			if (e.getMessage()=="Error")
			{
				String errorDesc = result.getPropertySafely("ErrorDescription").toString();
				throw new Exception(errorDesc);
			}
			else
			{
				throw new Exception("Ocurrió un error");
			}
		}

		return request;
	}

	/**
	 * Sends log lines for a user as a VectorString under the element name logs, with the client
	 * token, and returns true when it finishes. Exceptions raised inside the try, including
	 * transport failures and error replies, are caught and not passed on.
	 */
	public boolean SetLog(int userID,String log, VectorString vectorLogs) throws Exception
	{
		//Declaramos la respuesta del servicio  SoapPrimitive para manejar los casos de respuesta del request
		SoapObject result = new SoapObject();
		SoapPrimitive resultsRequest = null;

		//Requeridas para poder enviar un array recibir un SoapObject
		envelop.implicitTypes  = true;

		//Acción del webservice que se quiere se visualice en el request
		SoapObject request = new SoapObject(NAMESPACE,METHOD_SetLog);

		//Mapeamos el tipo de dato que se va a enviar al Webservice
		envelop.addMapping(NAMESPACE, "logs", new VectorString().getClass());

		//Agregamos los valores que recivira el webservice entre parentesis y la variable que mandaremos
		request.addProperty("userID", userID);
		// The name element carries the same userID value as the element before it.
		request.addProperty("name", userID);
		request.addProperty("logs", vectorLogs);
		request.addProperty("token", mTokenClient);

		envelop.setOutputSoapObject(request);

		try
		{
			transport.call(SOAP_ACTION_SetLog,envelop);

			// As in the other primitive-returning calls, more than one body child marks an error
			// reply, and its element at index 1 is the error object.
			if(((SoapObject)envelop.bodyIn).getPropertyCount()> 1)
			{
				result = (SoapObject) ((Vector)envelop.getResponse()).get(1);
				throw new Exception("Error");
			}

			resultsRequest = (SoapPrimitive)envelop.getResponse();

		}
		catch (Exception e)
		{

		}

		return true;
	}

	/**
	 * @param vectorSurveyExecute
	 * @return
	 * @throws Exception
	 */
	public SoapObject SetSurvey(VectorSurveyExecute vectorSurveyExecute) throws Exception
	{
		// Uploads executed surveys under the element name surveyExecute. It maps failures to
		// ErrorDescription or Ocurrió un error, as the other uploads do.
		SoapObject result = new SoapObject();
		envelop.implicitTypes = true;

		SoapObject request = new SoapObject(NAMESPACE, METHOD_SetSurvey);

		envelop.addMapping(NAMESPACE, "surveyExecute", new VectorSurveyExecute().getClass());
		request.addProperty("surveyExecute", vectorSurveyExecute);
		request.addProperty("token", mTokenClient);

		envelop.setOutputSoapObject(request);

		try
		{
			transport.call(SOAP_ACTION_SetSurvey,envelop);

			result = (SoapObject)envelop.getResponse();



			if (result != null || envelop.bodyIn.toString().contains("ErrorMessage") )
				throw new Exception("Error");

			return (SoapObject)envelop.getResponse();
		}
		catch (Exception e)
		{
			//CASO EN EL CUAL SOLO SE OBTENGA UN ERROR DESDE EL WEB SERVICE
			if (e.getMessage()=="Error")
			{
				String errorDesc = result.getPropertySafely("ErrorDescription").toString();

				throw new Exception(errorDesc);
			}
			else
			{
				throw new Exception("Ocurrió un error");
			}
		}
	}
	/**
	 * Marks locally stored survey executions as sent by comparing each uploaded DTO with every row
	 * from Facade_SurveyExecute.GetAll. Rows tied to a store match on store, survey and surveyed
	 * user. Rows without one match on user, survey and surveyed user. The work grows as DTO count
	 * times local row count.
	 */
	private  void UpdateSend(VectorSurveyExecute vectorSurveyExecute,Context context) throws Exception
	{
		// All local rows are loaded once before the loops, so rows added while the loops run are
		// not considered.
		List<SurveyExecute> listSurveyExecute = Facade_SurveyExecute.GetAll(context);

		for (DTOSurveyExecute se : vectorSurveyExecute)
		{
			for (SurveyExecute s : listSurveyExecute)
			{
				// A store ID above zero selects the store-based match. Zero or a negative value
				// falls to the user-based match in the else branch.
				if(s.getStoreId() > 0)
				{
					// Rows whose send value is already 1 are skipped here, so they are not written
					// again in this branch.
					if(s.getSend() != 1)
					{
						// All three fields must be equal. Matching only survey and store would
						// also mark other surveyed users' rows at the same store.
						if (s.getStoreId() == se.FK_StoreID && s.getSurveyId() == se.FK_SurveyID && s.getSurveyedId()==se.UserSurveyedID )
						{

							s.setSend(1);

							// Each matched row is written back at once, so if a later update
							// throws, the rows already processed stay marked as sent.
							Facade_SurveyExecute.update(context,s);
						}
					}

				}
				else
				{
					if(s.getSend() != 1)
					{
						// Without a store, the DTO's user ID, survey ID and surveyed user ID
						// identify the row.
						if (s.getUserId() == se.FK_UserID && s.getSurveyId() == se.FK_SurveyID && s.getSurveyedId()==se.UserSurveyedID )
							s.setSend(1);
					}

					Facade_SurveyExecute.update(context,s);
				}

			}

		}


	}

	/**
	 * @return
	 * @throws Exception
	 */
	public SoapObject GetTraining() throws Exception
	{
		// Downloads training content with only the client token. Here the transport call is inside
		// the try, so network errors are also converted into an Exception whose message comes from
		// the local result's error fields.
		SoapObject result = new SoapObject();
		SoapObject request = new SoapObject(NAMESPACE, METHOD_GetTraining);
		request.addProperty("token", mTokenClient);
		envelop.setOutputSoapObject(request);
		try		 {
			transport.call(SOAP_ACTION_GetTraining,envelop);
			return (SoapObject)envelop.getResponse();
		}
		catch (Exception e)
		{
			e.printStackTrace();
			String FeedBack="";
			// CASO EN EL QUE EL ERROR VENGA DESDE WEB SERVICE
			if (!result.getPropertySafelyAsString("ErrorCode").equals("-500"))
			{
				FeedBack = result.getPropertySafely("ErrorDescription").toString();
			}
			throw new Exception(FeedBack);
		}
	}

	/**
	 * Downloads supervisor and promoter relations for a user. The signature takes the date before
	 * the flag, but the request is built in the usual lastUpdate, isComplete, userID, token order,
	 * so callers must watch the argument order.
	 */
	public SoapObject GetSupervisors(int userId, Date lastUpdate, boolean isComplete) throws Exception
	{

		SoapObject result = new SoapObject();
		SoapObject request = new SoapObject(NAMESPACE, METHOD_GetSupervisorPromotor);

		request.addProperty("lastUpdate", Tools.ParserFormatter_DateToString(lastUpdate).replace(' ', 'T'));
		request.addProperty("isComplete", isComplete);
		request.addProperty("userID", userId);

		request.addProperty("token", mTokenClient);

		envelop.setOutputSoapObject(request);

		// The call is outside the try, as in the other downloads, so transport failures reach the
		// caller unmapped.
		transport.call(SOAP_ACTION_GetSupervisorPromotor,envelop);
		try
		{
			return (SoapObject)envelop.getResponse();
		}
		catch (Exception e)
		{
			e.printStackTrace();
			String FeedBack="";
			if (!result.getPropertySafelyAsString("ErrorCode").equals("-500"))
			{
				FeedBack = result.getPropertySafely("ErrorDescription").toString();
			}
			throw new Exception(FeedBack);
		}
	}

	/**
	 * @param userId
	 * @param storeId
	 * @param lastUpdate
	 * @param isComplete
	 * @return
	 * @throws Exception
	 */
	public SoapObject GetTimeMotionList(int userId, int storeId, Date lastUpdate, boolean isComplete) throws Exception
	{
		// Downloads the time-motion list for a user at a store with the standard date and flag. As
		// in GetSupervisors, the date comes before the flag in the signature.
		SoapObject result = new SoapObject();
		SoapObject request = new SoapObject(NAMESPACE, METHOD_GetTimeMotionList);

		request.addProperty("lastUpdate", Tools.ParserFormatter_DateToString(lastUpdate).replace(' ', 'T'));
		request.addProperty("isComplete", isComplete);
		request.addProperty("userID", userId);
		request.addProperty("storeID", storeId);

		request.addProperty("token", mTokenClient);

		envelop.setOutputSoapObject(request);

		transport.call(SOAP_ACTION_GetTimeMotionList,envelop);
		try
		{
			return (SoapObject)envelop.getResponse();
		}
		catch (Exception e)
		{
			e.printStackTrace();
			String FeedBack="";
			if (!result.getPropertySafelyAsString("ErrorCode").equals("-500"))
			{
				FeedBack = result.getPropertySafely("ErrorDescription").toString();
			}
			throw new Exception(FeedBack);
		}
	}

	/**
	 * @param userId
	 * @param storeId
	 * @return
	 * @throws Exception
	 */
	public SoapObject GetNote(int userId, int storeId) throws Exception
	{
		// Downloads notes for a user at a store. Only the two IDs and the token are sent, with no
		// date or flag.
		SoapObject result = new SoapObject();
		SoapObject request = new SoapObject(NAMESPACE, METHOD_GetNote);

		request.addProperty("userID", userId);
		request.addProperty("storeID", storeId);

		request.addProperty("token", mTokenClient);

		envelop.setOutputSoapObject(request);

		transport.call(SOAP_ACTION_GetNote,envelop);
		try
		{
			return (SoapObject)envelop.getResponse();
		}

		catch (Exception e)
		{
			e.printStackTrace();
			String FeedBack="";
			if (!result.getPropertySafelyAsString("ErrorCode").equals("-500"))
			{
				FeedBack = result.getPropertySafely("ErrorDescription").toString();
			}
			throw new Exception(FeedBack);
		}
	}

	/**
	 * Downloads notifications for a user at a store with the two IDs and the client token. The
	 * error handling is the download pattern: transport errors pass through, and reply-reading
	 * errors are mapped.
	 */
	public SoapObject GetNotification(int userId, int storeId) throws Exception
	{
		SoapObject result = new SoapObject();
		SoapObject request = new SoapObject(NAMESPACE, METHOD_GetNotification);

		request.addProperty("userID", userId);
		request.addProperty("storeID", storeId);

		request.addProperty("token", mTokenClient);

		envelop.setOutputSoapObject(request);

		transport.call(SOAP_ACTION_GetNotification,envelop);
		try
		{
			return (SoapObject)envelop.getResponse();
		}

		catch (Exception e)
		{
			e.printStackTrace();
			String FeedBack="";
			if (!result.getPropertySafelyAsString("ErrorCode").equals("-500"))
			{
				FeedBack = result.getPropertySafely("ErrorDescription").toString();
			}
			throw new Exception(FeedBack);
		}
	}
	/**
	 * @param notificationId
	 * @return
	 * @throws Exception
	 */
	public SoapObject GetNotificationAttach(int notificationId) throws Exception
	{
		// Downloads the attachment of one notification by its ID. Both setting the envelope and
		// the call are inside the try, so transport failures are also converted into the mapped
		// Exception.
		SoapObject result = new SoapObject();

		SoapObject request = new SoapObject(NAMESPACE, METHOD_GetNotificationAttach);
		request.addProperty("notificationID", notificationId);
		request.addProperty("token", mTokenClient);

		try		 {
			envelop.setOutputSoapObject(request);
			transport.call(SOAP_ACTION_GetNotificationAttach,envelop);
			return	(SoapObject) envelop.getResponse();

		}
		catch (Exception e)
		{
			e.printStackTrace();
			String FeedBack="";
			// CASO EN EL QUE EL ERROR VENGA DESDE WEB SERVICE
			if (!result.getPropertySafelyAsString("ErrorCode").equals("-500"))
			{
				FeedBack = result.getPropertySafely("ErrorDescription").toString();
			}
			throw new Exception(FeedBack);
		}
	}

	/**
	 * Registers the device with three registration strings and the master token, then returns the
	 * text of the primitive reply. The user ID comes from shared preferences rather than from the
	 * caller. Every failure is replaced by an Exception with an empty message after its stack
	 * trace is printed.
	 */
	public String RegisterGcm(String registerGcmImei,String registerGcmNumber,String registerGcmToken, Context context) throws Exception
	{
		SharedPreferencesConfig sharedPreferencesConfig = new SharedPreferencesConfig(context);
		// The preference key must match the one the user ID was stored under. Whatever
		// getPreferenceInt returns for an absent key is sent as UserID.
		int id = sharedPreferencesConfig.getPreferenceInt("MyPreferences_GoAuditing2.0_234532_UserId");
		SoapObject request = new SoapObject(NAMESPACE, METHOD_RegisterGcm);

		request.addProperty("UserID", id);
		request.addProperty("RegisterGCMImei", registerGcmImei);
		request.addProperty("RegisterGCMNumber", registerGcmNumber);
		request.addProperty("RegisterGCMToken", registerGcmToken);
		request.addProperty("token", mTokenMaster);

		try
		{
			envelop.setOutputSoapObject(request);
			transport.call(SOAP_ACTION_RegisterGcm,envelop);
			// The cast requires a primitive reply. An object reply makes it throw, and the catch
			// turns that into the empty-message Exception.
			SoapPrimitive  resultsRequest = (SoapPrimitive)envelop.getResponse();
			// toString on the primitive yields the reply's text content, which becomes the
			// returned value.
			String result = resultsRequest.toString();

			if (request.getPropertyCount()==3)
				throw new Exception("");

			return result;

		}
		catch (Exception e)
		{
			e.printStackTrace();
			throw new Exception("");
		}
	}

	/**
	 * Asks the server for the date and time at a latitude and longitude given as strings, with the
	 * client token, and returns the primitive reply. A body with more than one child is treated as
	 * an error.
	 */
	public SoapPrimitive GetDateTime(String latitude, String longitude) throws Exception
	{

		SoapObject result = new SoapObject();
		SoapObject objectItem = new SoapObject();

		SoapObject request = new SoapObject(NAMESPACE, METHOD_GetDateTime);

		request.addProperty("latitude", latitude);
		request.addProperty("longitude", longitude);
		request.addProperty("token", mTokenClient);

		try
		{
			envelop.setOutputSoapObject(request);

			transport.call(SOAP_ACTION_GetDateTime,envelop);

			// A reply with several body children comes back from getResponse as a Vector. Its
			// index-1 element is taken as the error object before the failure is raised.
			if (((SoapObject)envelop.bodyIn).getPropertyCount()>1)
			{
				objectItem = (SoapObject) ((Vector)envelop.getResponse()).get(1);

				throw new Exception("Error");
			}

			return (SoapPrimitive)envelop.getResponse();
		}
		catch (Exception e)
		{
			e.printStackTrace();

			String FeedBack="";
			// As in the downloads, the message is empty for code -500 and otherwise comes from the
			// local result's ErrorDescription.
			if (!result.getPropertySafelyAsString("ErrorCode").equals("-500"))
			{
				FeedBack = result.getPropertySafely("ErrorDescription").toString();
			}
			throw new Exception(FeedBack);
		}
	}
}
