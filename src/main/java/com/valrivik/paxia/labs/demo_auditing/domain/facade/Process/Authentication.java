/*
 * Logs a user in online and syncs the server's account data into local storage. ValidateAccess
 * checks connectivity, authenticates against a web service, saves the operations service URL and
 * the email in preferences, and fetches permits and account validity. It then rejects disabled or
 * out-of-window accounts and merges the server data into the locally stored user, replacing that
 * record and its permits. Every failure returns a user with status Deny, and the reason is left in
 * the public Error field for the caller to show.
 */
package com.valrivik.paxia.labs.demo_auditing.domain.facade.Process;

import android.app.Activity;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.valrivik.paxia.labs.demo_auditing.R;
import com.valrivik.paxia.labs.demo_auditing.Resources.ApplicationContextProvider;
import com.valrivik.paxia.labs.demo_auditing.Resources.ConnectivityKit;
import com.valrivik.paxia.labs.demo_auditing.Resources.SharedPreferencesConfig;
import com.valrivik.paxia.labs.demo_auditing.Resources.Tools;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.Permits;
import com.valrivik.paxia.labs.demo_auditing.data.entities.webservice.Costumuser;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_Costumuser;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_Permits;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.webservice.Facade_WebServices;

import java.util.List;

public class Authentication {
    private String userName;
    private String password;
    private int update;
    private Activity activity;
    /**
     * Null after a successful validation; otherwise holds the message of the failure that produced
     * the Deny result.
     */
    public String Error;



    public Authentication(Activity pActivity, String pUserName, String pPassword, int pUpdate){
        activity = pActivity;
        userName = pUserName;
        password = pPassword;
        update = pUpdate;
    }

    public Costumuser ValidateAccess() throws Exception {
        Costumuser objCostumuser;
        // Reset on each call so a message from an earlier attempt does not carry over.
        Error=null;
        try {
            if (ConnectivityKit.VerifyConnection(activity)){
                objCostumuser = Facade_WebServices.AuthenticateMobileUser(userName, password);
                // An empty or missing service URL counts as incomplete authentication and raises
                // auth_complete, which the catch below turns into Deny.
                if (objCostumuser.getWsUrl() != null && !objCostumuser.getWsUrl().equals("")) {
                    // The operations endpoint is the returned base URL with
                    // "Services/wsOperations.asmx" appended, so the base URL needs a trailing
                    // separator. The URL and email are saved before the enablement and validity
                    // checks, so they stay stored even when access is then denied.
                    new SharedPreferencesConfig(activity).setPreference("MyPreferences_GoAuditing2.0_234532_WSOperation", objCostumuser.getWsUrl()+ "Services/wsOperations.asmx");

                    List<Permits> permits = Facade_WebServices.UserPermits(objCostumuser.getId());

                    if (objCostumuser != null) {

                        SharedPreferences.Editor sharedPrefs =
                                PreferenceManager.getDefaultSharedPreferences(ApplicationContextProvider.getContext()).edit();
                        sharedPrefs.putString(activity.getString(R.string.pref_key_email), objCostumuser.getEmail());
                        sharedPrefs.apply();

                        Costumuser oCostumuser = Facade_WebServices.GetUserValidity(objCostumuser.getId());
                        // An enabled flag of 0, or a validity window that Tools.IsValidity
                        // rejects, throws with a localized message and ends in Deny.
                        if (oCostumuser.getEnabledAuditing() == 0)
                            throw new Exception(activity.getString(R.string.auth_inactive));
                        if (!Tools.IsValidity(oCostumuser.getStartValidity(), oCostumuser.getEndValidity()))
                            throw new Exception(activity.getString(R.string.auth_validity));

                        Costumuser objLocalUser = Facade_Costumuser.GetUser(activity, objCostumuser.getId());
                        // An existing local user keeps its stored status, while the server-side
                        // fields are refreshed from the validity response.
                        if (objLocalUser != null) {
                            objCostumuser.setEstatus(objLocalUser.getEstatus());
                            objCostumuser.setEnabledAuditing(oCostumuser.getEnabledAuditing());
                            objCostumuser.setEndValidity(oCostumuser.getEndValidity());
                            objCostumuser.setStartValidity(oCostumuser.getStartValidity());
                            objCostumuser.setProfileType(oCostumuser.getProfileType());
                            objCostumuser.setShowTicket(oCostumuser.getShowTicket());
                            objCostumuser.setKey(oCostumuser.getKey());
                            objCostumuser.setVersionApp(oCostumuser.getVersionApp());
                            objCostumuser.setOrganizationalStructure(oCostumuser.getOrganizationalStructure());
                            // The local record is replaced by deleting and then re-adding it, so
                            // the stored row always holds the merged object.
                            Facade_Costumuser.DeleteUser(activity, objCostumuser.getId());
                            Facade_Costumuser.AddUser(activity, objCostumuser);

                            Facade_Permits.UpdateAllPermits(activity, permits, objCostumuser.getId());
                        } else {
                            // A user stored here for the first time starts with status Logged.
                            objCostumuser.setEstatus(Costumuser.AuthorizationLevel.Logged);
                            objCostumuser.setEnabledAuditing(oCostumuser.getEnabledAuditing());
                            objCostumuser.setEndValidity(oCostumuser.getEndValidity());
                            objCostumuser.setStartValidity(oCostumuser.getStartValidity());
                            objCostumuser.setProfileType(oCostumuser.getProfileType());
                            objCostumuser.setShowTicket(oCostumuser.getShowTicket());
                            objCostumuser.setKey(oCostumuser.getKey());
                            objCostumuser.setVersionApp(oCostumuser.getVersionApp());
                            objCostumuser.setOrganizationalStructure(oCostumuser.getOrganizationalStructure());
                            Facade_Costumuser.AddUser(activity, objCostumuser);

                            Facade_Permits.UpdateAllPermits(activity, permits, objCostumuser.getId());
                        }

                        // User id and profile type are saved for later screens only on the success
                        // path.
                        new SharedPreferencesConfig(activity).setPreference("MyPreferences_GoAuditing2.0_234532_UserId", objCostumuser.getId());
                        new SharedPreferencesConfig(activity).setPreference("MyPreferences_GoAuditing2.0_187932_ProfileType", objCostumuser.getProfileType());
                    }
                } else
                    throw new Exception(activity.getString(R.string.auth_complete));
            }
            else {
                // No connection gives Deny without throwing, and Error holds the connection
                // message.
                objCostumuser= new Costumuser();
                objCostumuser.setEstatus(Costumuser.AuthorizationLevel.Deny);
                Error= activity.getString(R.string.auth_connection);
            }
        }
        catch
                (Exception ex)
        {
            // Any exception raised in the flow, including the checks above, becomes a Deny user
            // carrying the exception's message.
            objCostumuser= new Costumuser();
            objCostumuser.setEstatus(Costumuser.AuthorizationLevel.Deny);
            ex.printStackTrace();
            Error=ex.getMessage();
        }
        return objCostumuser;
    }

}
