/*
 * Refreshes the locally stored user from the web service during synchronization. It loads the
 * saved user by the id held in preferences and authenticates again with that user's name and
 * password. It then stores the operations service URL and fetches the user's permits and account
 * validity, rejecting a disabled or out-of-date account. Finally it replaces the local user record
 * and its permits, and writes the id, profile type and email back to preferences. Any failure is
 * recorded on the activity's shared error fields and reported through sendMessageError, so later
 * steps that check errorOccurred skip their work.
 */
package com.valrivik.paxia.labs.demo_auditing.Resources.Sync.User;

import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.preference.PreferenceManager;

import com.valrivik.paxia.labs.demo_auditing.R;
import com.valrivik.paxia.labs.demo_auditing.Resources.ApplicationContextProvider;
import com.valrivik.paxia.labs.demo_auditing.Resources.SharedPreferencesConfig;
import com.valrivik.paxia.labs.demo_auditing.Resources.Tools;
import com.valrivik.paxia.labs.demo_auditing.app.activities.SynchronizationActivity;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.Permits;
import com.valrivik.paxia.labs.demo_auditing.data.entities.webservice.Costumuser;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_Costumuser;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_Permits;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.webservice.Facade_WebServices;

import java.util.List;

public class UserUpdate extends AsyncTask<String, String, Boolean> {

    /**
     * Must be set before execute(); it supplies the error fields and serves as the context for
     * database and preference access.
     */
    public SynchronizationActivity mActivity;

    @Override
    protected Boolean doInBackground(String... strings) {

        try {

            // Skips the whole refresh when an earlier sync step has already failed.
            if (!mActivity.errorOccurred) {


                //OBTENEMOS EL USUARIO GUARDADO LOCALMENTE (NOMBRE Y CONTRASEÑA)
                Costumuser mobileSolicitude = Facade_Costumuser.GetUser(
                        mActivity, new SharedPreferencesConfig(mActivity).getPreferenceInt("MyPreferences_GoAuditing2.0_234532_UserId"));

                //AUTENTICAMOS AL USUARIO EN EL WEBSERVICE
                Costumuser cUser = Facade_WebServices.AuthenticateMobileUser(mobileSolicitude.getName().toString(), mobileSolicitude.getPassword().toString());

                //VERIFICAMOS QUE NO TRAIGA UN ERROR AL AUTENTICARSE
                if (cUser.getWsUrl() == null || cUser.getWsUrl().equals(""))
                    throw new Exception(mActivity.getString(R.string.auth_complete));

                //SE GUARDA EL URL DEL WEBSERVICE DE OPERACIONES
                new SharedPreferencesConfig(mActivity).setPreference("MyPreferences_GoAuditing2.0_234532_WSOperation", cUser.getWsUrl() + "Services/wsOperations.asmx");

                //OBTENEMOS LOS PERMISOS DEL USUARIO
                List<Permits> list = Facade_WebServices.UserPermits(cUser.getId());

                // Validity and the stored record are both keyed by the id returned from
                // authentication, not by the id read from preferences.
                if (cUser != null) {

                    // OBTENEMOS EL ESTATUS DEL USUARIO
                    Costumuser costumUserWS = Facade_WebServices.GetUserValidity(cUser.getId());

                    // SI NO ESTA HABILITADO EL USUARIO
                    if (costumUserWS.getEnabledAuditing() == 0) {

                        // An EnabledAuditing value of 0 rejects the account; the thrown message
                        // reaches only exGlobal, while the activity shows the generic update
                        // error.
                        throw new Exception(mActivity.getString(R.string.auth_inactive));
                    }

                    // SI ESTA FUERA DE LA VIGENCIA DEFINIDA POR EL SERVER
                    if (!Tools.IsValidity(costumUserWS.getStartValidity(), costumUserWS.getEndValidity())) {

                        // Rejects the account when Tools.IsValidity returns false for the server's
                        // start and end validity.
                        throw new Exception(mActivity.getString(R.string.auth_validity));
                    }

                    // SI YA EXISTE SE ACTUALIZAN LOS DATOS, SI NO SE ADICIONA LOS DATOS
                    Costumuser costumUserDB = Facade_Costumuser.GetUser(mActivity, cUser.getId());
                    // An existing local record is replaced by deleting it and adding it again
                    // rather than updating it in place, and its permits are rewritten for the same
                    // id.
                    if (costumUserDB != null) {

                        // Keeps the locally stored status so a refresh does not reset it; the
                        // remaining fields are taken from the validity response, not from the
                        // authentication result.
                        cUser.setEstatus(costumUserDB.getEstatus());
                        cUser.setEnabledAuditing(costumUserWS.getEnabledAuditing());
                        cUser.setEndValidity(costumUserWS.getEndValidity());
                        cUser.setStartValidity(costumUserWS.getStartValidity());
                        cUser.setProfileType(costumUserWS.getProfileType());
                        cUser.setShowTicket(costumUserWS.getShowTicket());
                        cUser.setKey(costumUserWS.getKey());
                        cUser.setVersionApp(costumUserWS.getVersionApp());

                        // BORRAMOS AL USUARIO DE LA DB
                        Facade_Costumuser.DeleteUser(mActivity, cUser.getId());

                        // ADICIONAMOS AL USUARIO
                        Facade_Costumuser.AddUser(mActivity, cUser);

                        // ACTUALIZAMOS LOS PERMISOS DEL USUARIO
                        Facade_Permits.UpdateAllPermits(mActivity, list, cUser.getId());

                    } else {

                        // A user not yet stored starts at the Logged level; the other fields are
                        // filled exactly as in the branch above.
                        cUser.setEstatus(Costumuser.AuthorizationLevel.Logged);
                        cUser.setEnabledAuditing(costumUserWS.getEnabledAuditing());
                        cUser.setEndValidity(costumUserWS.getEndValidity());
                        cUser.setStartValidity(costumUserWS.getStartValidity());
                        cUser.setProfileType(costumUserWS.getProfileType());
                        cUser.setShowTicket(costumUserWS.getShowTicket());
                        cUser.setKey(costumUserWS.getKey());
                        cUser.setVersionApp(costumUserWS.getVersionApp());

                        // ADICIONAMOS AL USUARIO A LA DB
                        Facade_Costumuser.AddUser(mActivity, cUser);

                        // ACTUALIZAMOS LOS PERMISOS DEL USUARIO
                        Facade_Permits.UpdateAllPermits(mActivity, list, cUser.getId());
                    }

                    // ACTUALIZAMOS LAS PREFERENCIAS DEL USUARIO
                    new SharedPreferencesConfig(mActivity).setPreference("MyPreferences_GoAuditing2.0_234532_UserId", cUser.getId());
                    // Written after the database changes, so the stored id points at the record
                    // just added and the next run loads that record.
                    new SharedPreferencesConfig(mActivity).setPreference("MyPreferences_GoAuditing2.0_187932_ProfileType", cUser.getProfileType());

                    // ESTABLECEMOS EL MAIL RECIBIDO POR WS
                    SharedPreferences mSharedPreferences = PreferenceManager
                            .getDefaultSharedPreferences(ApplicationContextProvider.getContext());
                    // The email goes to the default shared preferences under pref_key_email,
                    // separate from the named preferences used above; apply() writes in the
                    // background.
                    SharedPreferences.Editor mEditor = mSharedPreferences.edit();

                    mEditor.putString(mActivity.getString(R.string.pref_key_email), cUser.getEmail().toString());
                    mEditor.apply();
                }
            }

        } catch (Exception e) {

            mActivity.errorOccurred = true;
            mActivity.error = mActivity.getString(R.string.error_update_user);
            // The error text is always the generic update message, so the specific cause, such as
            // an inactive or expired account, is kept only in exGlobal.
            mActivity.exGlobal = e;
            mActivity.sendMessageError();
        }
        // Always returns true and onPostExecute does nothing, so success or failure is known only
        // through errorOccurred.
        return true;
    }

    @Override
    protected void onPostExecute(final Boolean success) {
    }

}
