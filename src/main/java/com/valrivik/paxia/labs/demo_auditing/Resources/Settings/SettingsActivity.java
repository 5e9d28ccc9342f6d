/*
 * Lets the signed-in user edit their account data, loaded from the local user store, and sends the
 * changes to the web service through three AsyncTask inner classes. A changed work e-mail,
 * personal e-mail or phone goes first through SendCode, which makes a 4-digit code, delivers it by
 * SMS or by a mail-validation call, and opens ConfirmationCodeActivity. onActivityResult then
 * either runs ChangeMail or records the value as verified and calls SaveProfile again.
 * pendingType, pendingValue and code are shared by SendCode, the confirmation result and the
 * background tasks, and onSaveInstanceState keeps them across recreation. Without a connection,
 * SaveProfile stores a reduced profile locally instead of uploading it.
 */
package com.valrivik.paxia.labs.demo_auditing.Resources.Settings;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Patterns;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.valrivik.paxia.labs.demo_auditing.R;
import com.valrivik.paxia.labs.demo_auditing.Resources.ConnectivityKit;
import com.valrivik.paxia.labs.demo_auditing.Resources.LocaleManager;
import com.valrivik.paxia.labs.demo_auditing.Resources.Log.LogManager;
import com.valrivik.paxia.labs.demo_auditing.Resources.MessageCreator;
import com.valrivik.paxia.labs.demo_auditing.Resources.SharedPreferencesConfig;
import com.valrivik.paxia.labs.demo_auditing.Resources.toolbars.toolBars;
import com.valrivik.paxia.labs.demo_auditing.Security.Configuration;
import com.valrivik.paxia.labs.demo_auditing.app.activities.ChangePasswordActivity;
import com.valrivik.paxia.labs.demo_auditing.app.activities.ConfirmationCodeActivity;
import com.valrivik.paxia.labs.demo_auditing.data.entities.Process.Profile;
import com.valrivik.paxia.labs.demo_auditing.data.entities.webservice.Costumuser;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_Costumuser;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_Profile;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.webservice.Facade_WebServices;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.webservice.Facade_twilio;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Account settings of the signed-in user: contact data, e-mail, password and language. A new
 * e-mail, personal e-mail or phone is applied only after ConfirmationCodeActivity confirms the
 * 4-digit code sent to it.
 */
public class SettingsActivity extends Activity {
    /**
     * Request code checked in onActivityResult; results for any other request are ignored.
     */
    static final int REQUEST_CONFIRMATION_CODE = 1;
    /**
     * Locale codes in the same order as the spinner labels built in SetLanguages, so a spinner
     * position indexes straight into this array.
     */
    private final String[] languages = {"es", "en"};
    EditText etEmail, etPersonalEmail, etLada, etPhone, etEmergencyName, etEmergencyPhone, etStreet, etExternalNumber, etInternalNumber;
    /**
     * Set to this in onCreate; ShowMessage uses it as the dialog's context.
     */
    SettingsActivity obj;
    Costumuser user;
    /**
     * languagePosition is the spinner position of the active language; the spinner listener
     * compares against it to tell a user's choice from the initial selection.
     */
    int userId, languagePosition;
    /**
     * email is the current work e-mail that the change-mail button compares against. code,
     * pendingType ("email", "personalEmail" or "phone") and pendingValue describe the one
     * confirmation in progress. The verified fields hold values already confirmed but not yet
     * saved, so SaveProfile does not ask for them again.
     */
    String email, code, pendingType, pendingValue, verifiedPersonalEmail, verifiedPhone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        // Restores the confirmation in progress, so a result from ConfirmationCodeActivity still
        // finds its pendingType and code after the activity was recreated.
        if (savedInstanceState != null) {
            pendingType = savedInstanceState.getString("pendingType");
            pendingValue = savedInstanceState.getString("pendingValue");
            code = savedInstanceState.getString("code");
            verifiedPersonalEmail = savedInstanceState.getString("verifiedPersonalEmail");
            verifiedPhone = savedInstanceState.getString("verifiedPhone");
        }
        try {
            obj = this;
            toolBars tbHead = new toolBars(this);
            userId = new SharedPreferencesConfig(this).getPreferenceInt(SharedPreferencesConfig.pref_userID);
            user = Facade_Costumuser.GetUser(this, userId);
            // The default preferences are read first because ChangeMail writes the new address
            // there; the stored user's e-mail is used only when the key is absent.
            email = PreferenceManager.getDefaultSharedPreferences(this).getString(getString(R.string.pref_key_email), user.getEmail());
            etEmail = (EditText) findViewById(R.id.etSettingsEmail);
            etPersonalEmail = (EditText) findViewById(R.id.etSettingsPersonalEmail);
            etLada = (EditText) findViewById(R.id.etSettingsLada);
            etPhone = (EditText) findViewById(R.id.etSettingsPhone);
            etEmergencyName = (EditText) findViewById(R.id.etSettingsEmergencyName);
            etEmergencyPhone = (EditText) findViewById(R.id.etSettingsEmergencyPhone);
            etStreet = (EditText) findViewById(R.id.etSettingsStreet);
            etExternalNumber = (EditText) findViewById(R.id.etSettingsExternalNumber);
            etInternalNumber = (EditText) findViewById(R.id.etSettingsInternalNumber);

            ((TextView) findViewById(R.id.tvSettingsUser)).setText(user.getPersonName() + " " + user.getParentalLastName());
            etEmail.setText(email);
            etPersonalEmail.setText(user.getPersonalEmail());
            etPhone.setText(user.getPhone());
            etEmergencyName.setText(user.getEmergencyName());
            etEmergencyPhone.setText(user.getEmergencyPhone());
            etStreet.setText(user.getStreet());
            etExternalNumber.setText(user.getExternalNumber());
            etInternalNumber.setText(user.getInternalNumber());
            SetLanguages();
        } catch (Exception e) {
            e.printStackTrace();
            LogManager.MakeError(this, R.string.error_show, e, true);
        }
    }

    private void SetLanguages() {
        Spinner spLanguage = (Spinner) findViewById(R.id.spLanguage);
        spLanguage.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_item,
                new String[]{getString(R.string.settings_language_es), getString(R.string.settings_language_en)}));
        // Picks the position of the device's current language. With no match, languagePosition
        // keeps its value, which is 0 (Spanish) on a fresh instance.
        for (int i = 0; i < languages.length; i++) {
            if (languages[i].equals(Locale.getDefault().getLanguage())) {
                languagePosition = i;
            }
        }
        // When the spinner reports this initial selection, the listener's guard sees an equal
        // position and does nothing.
        spLanguage.setSelection(languagePosition);
        spLanguage.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Solo una eleccion del usuario cambia el idioma, no la seleccion inicial
                if (position != languagePosition) {
                    // Updating languagePosition before applying the locale means a repeated report
                    // of the same position does not set the locale twice.
                    languagePosition = position;
                    LocaleManager.setNewLocale(getApplicationContext(), languages[position]);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /**
     * Dispatches on the clicked view's id; any other id does nothing.
     */
    public void clickHandler(View view) {
        int id = view.getId();
        if (id == R.id.btnChangeEmail) {
            String newMail = etEmail.getText().toString().trim();
            if (!Patterns.EMAIL_ADDRESS.matcher(newMail).matches()) {
                ShowMessage(getString(R.string.invalid_mail));
            } else if (!newMail.equals(email)) {
                SendCode("email", newMail);
            }
        } else if (id == R.id.btnSaveProfile) {
            SaveProfile();
        } else if (id == R.id.btnChangePassword) {
            Intent i = new Intent(this, ChangePasswordActivity.class);
            i.putExtra("userName", user.getName());
            i.putExtra("userOldPas", user.getPassword());
            startActivity(i);
        }
    }

    /**
     * A new personal e-mail or phone is confirmed first, one at a time; when nothing is left to
     * confirm the profile is sent. Without a connection only the emergency contact is kept, to be
     * sent later.
     */
    private void SaveProfile() {
        String personalEmail = etPersonalEmail.getText().toString().trim();
        String phone = etPhone.getText().toString().trim();
        // Phone and both emergency fields are required. The personal e-mail may be empty and is
        // format-checked only when filled. The branches run in order, so the connectivity check
        // comes before any confirmation: offline, a changed phone or personal e-mail is neither
        // confirmed nor saved.
        if (phone.equals("") || etEmergencyName.getText().toString().trim().equals("") || etEmergencyPhone.getText().toString().trim().equals("")) {
            ShowMessage(getString(R.string.settings_empty_fields));
        } else if (!personalEmail.equals("") && !Patterns.EMAIL_ADDRESS.matcher(personalEmail).matches()) {
            ShowMessage(getString(R.string.invalid_mail));
        } else if (!ConnectivityKit.VerifyConnection(this)) {
            // ReadForm(false) carries over only the emergency name and phone. They are written to
            // the local user and added as a Profile through Facade_Profile.add, and the in-memory
            // user becomes that edited copy.
            Costumuser edited = ReadForm(false);
            Facade_Costumuser.UpdateProfile_notconnection(edited);
            Facade_Profile.add(this, BuildProfile(edited));
            user = edited;
            ShowMessage(getString(R.string.settings_saved_offline));
        } else if (!personalEmail.equals("") && !personalEmail.equals(user.getPersonalEmail()) && !personalEmail.equals(verifiedPersonalEmail)) {
            SendCode("personalEmail", personalEmail);
        } else if (!phone.equals(user.getPhone()) && !phone.equals(verifiedPhone)) {
            // The phone code goes by SMS to the area code plus the phone, so an empty area code is
            // refused before anything is sent.
            if (etLada.getText().toString().trim().equals("")) {
                ShowMessage(getString(R.string.settings_empty_fields));
            } else {
                SendCode("phone", phone);
            }
        } else {
            // Reached only when each contact value equals the stored one or was verified in this
            // activity.
            new UpdateProfile().execute(ReadForm(true));
        }
    }

    /**
     * The stored user with the form applied; without a connection only the fields that can be
     * kept offline.
     */
    private Costumuser ReadForm(boolean connected) {
        // Starts from the user as read again from the local store, so properties the form does not
        // edit keep their stored values.
        Costumuser edited = Facade_Costumuser.GetUser(this, userId);
        edited.setEmergencyName(etEmergencyName.getText().toString().trim());
        edited.setEmergencyPhone(etEmergencyPhone.getText().toString().trim());
        if (connected) {
            edited.setPersonalEmail(etPersonalEmail.getText().toString().trim());
            edited.setPhone(etPhone.getText().toString().trim());
            edited.setStreet(etStreet.getText().toString().trim());
            edited.setExternalNumber(etExternalNumber.getText().toString().trim());
            edited.setInternalNumber(etInternalNumber.getText().toString().trim());
        }
        return edited;
    }

    /**
     * Maps a user onto the Profile that is uploaded online and added locally offline; numeric text
     * that cannot be parsed becomes 0 through ToInt.
     */
    private Profile BuildProfile(Costumuser u) {
        Profile profile = new Profile();
        profile.setPersonID(u.getPersonId());
        profile.setUserID(u.getId());
        profile.setUserName(u.getName());
        profile.setAvatar(u.getImage());
        profile.setMailContactPrincipal(u.getEmail());
        profile.setMailContactPersonal(u.getPersonalEmail());
        profile.setPhoneContactPrincipal(u.getPhone());
        profile.setPhoneContactEmergency(u.getEmergencyPhone());
        profile.setPhoneContactEmergencyName(u.getEmergencyName());
        // The birth date is set only when present, and it is formatted with the web-service
        // pattern under Locale.US so the text does not depend on the device locale.
        if (u.getDateBirth() != null) {
            profile.setPersonBirthDate(new SimpleDateFormat(Configuration.getFormatterDate_WS(), Locale.US).format(u.getDateBirth()));
        }
        profile.setAddressStreet(u.getStreet());
        profile.setAddressExternalNumber(ToInt(u.getExternalNumber()));
        profile.setAddressInternalNumber(ToInt(u.getInternalNumber()));
        profile.setBoroughID(ToInt(u.getBoroughid()));
        return profile;
    }

    /**
     * Returns 0 for null, empty or non-numeric text: "12B" gives 0, "7" gives 7.
     */
    private int ToInt(String value) {
        try {
            return Integer.parseInt(value);
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Starts one confirmation. The type, value and new code replace any earlier pending ones, so
     * only the latest code can match.
     */
    private void SendCode(String type, String value) {
        if (!ConnectivityKit.VerifyConnection(this)) {
            ShowMessage(getString(R.string.not_connection));
            return;
        }
        pendingType = type;
        pendingValue = value;
        // nextInt(10000) gives 0 to 9999, and %04d left-pads it to four digits, e.g. 42 becomes
        // "0042".
        code = String.format(Locale.US, "%04d", new SecureRandom().nextInt(10000));
        // The area code is read here, on the UI thread, and passed to the task; it is used only
        // when pendingType is "phone".
        new SendCode().execute(etLada.getText().toString().trim());
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("pendingType", pendingType);
        outState.putString("pendingValue", pendingValue);
        outState.putString("code", code);
        outState.putString("verifiedPersonalEmail", verifiedPersonalEmail);
        outState.putString("verifiedPhone", verifiedPhone);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_CONFIRMATION_CODE) {
            return;
        }
        // A work e-mail is changed on the server at once. A personal e-mail or phone is only
        // marked verified, and SaveProfile runs again so it can confirm the other value or upload.
        if (resultCode == Activity.RESULT_OK) {
            if (pendingType.equals("email")) {
                new ChangeMail().execute(pendingValue);
            } else {
                if (pendingType.equals("phone")) {
                    verifiedPhone = pendingValue;
                } else {
                    verifiedPersonalEmail = pendingValue;
                }
                SaveProfile();
            }
        } else if (data != null) {
            //reintentar: se envia un codigo nuevo
            SendCode(pendingType, pendingValue);
        }
        //cancelar (sin data): AlertActivationActivity ya se mostro y nada cambia
    }

    /**
     * Builds the alert through MessageCreator and gives its window a transparent background. The
     * neutral button is coloured in an OnShowListener because AlertDialog creates its buttons only
     * when the dialog is shown.
     */
    private void ShowMessage(final String message) {
        final AlertDialog mensaje = MessageCreator.MakeAlert(obj, message, null, false).create();
        mensaje.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mensaje.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                mensaje.getButton(DialogInterface.BUTTON_NEUTRAL).setTextColor(Color.WHITE);
            }
        });
        mensaje.show();
    }

    /**
     * Delivers the pending code on a background thread: by SMS when pendingType is "phone",
     * otherwise through the mail-validation web service with the person id. Its only argument is
     * the area code; it reads pendingType, pendingValue and code from the activity.
     */
    class SendCode extends AsyncTask<String, String, Boolean> {
        private ProgressDialog dialog;
        private String error = "", lada;

        public SendCode() {
            dialog = MessageCreator.MakeProgress(SettingsActivity.this, getString(R.string.msj_pleaseWait), false);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dialog.show();
        }

        @Override
        protected Boolean doInBackground(String... datos) {
            lada = datos[0];
            try {
                if (pendingType.equals("phone")) {
                    return Facade_twilio.sendMessageTwilio(SettingsActivity.this, lada + pendingValue,
                            getString(R.string.settings_sms_code, code), getString(R.string.sms_sender));
                }
                return Facade_WebServices.MailValidator(pendingValue, user.getPersonId(), code);
            } catch (Exception e) {
                e.printStackTrace();
                // The message is kept for onPostExecute, which falls back to a generic text when
                // it is null or empty.
                error = e.getMessage();
            }
            return false;
        }

        @Override
        protected void onPostExecute(Boolean sent) {
            super.onPostExecute(sent);
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            // The confirmation screen gets the expected code together with the phone and area
            // code, or the e-mail and person id.
            if (sent) {
                Intent i = new Intent(SettingsActivity.this, ConfirmationCodeActivity.class);
                i.putExtra("code", code);
                i.putExtra("type", pendingType);
                if (pendingType.equals("phone")) {
                    i.putExtra("phone", pendingValue);
                    i.putExtra("lada", lada);
                } else {
                    i.putExtra("email", pendingValue);
                    i.putExtra("personId", user.getPersonId());
                }
                startActivityForResult(i, REQUEST_CONFIRMATION_CODE);
            } else {
                ShowMessage(error == null || error.equals("") ? getString(R.string.settings_code_not_sent) : error);
            }
        }
    }

    /**
     * Changes the work e-mail on the server from email to the confirmed address, then updates the
     * preference, the email field and the local user.
     */
    class ChangeMail extends AsyncTask<String, String, Boolean> {
        private ProgressDialog dialog;
        private String error = "", newMail;

        public ChangeMail() {
            dialog = MessageCreator.MakeProgress(SettingsActivity.this, getString(R.string.msj_pleaseWait), false);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dialog.show();
        }

        @Override
        protected Boolean doInBackground(String... datos) {
            newMail = datos[0];
            try {
                // The call's return value is not used; only an exception counts as a failure.
                Facade_WebServices.ChangeMail(userId, email, newMail);
                return true;
            } catch (Exception e) {
                e.printStackTrace();
                error = e.getMessage();
            }
            return false;
        }

        @Override
        protected void onPostExecute(Boolean changed) {
            super.onPostExecute(changed);
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            if (changed) {
                // The preference is written because onCreate reads it before the user's e-mail, so
                // the next start shows the new address.
                PreferenceManager.getDefaultSharedPreferences(SettingsActivity.this).edit()
                        .putString(getString(R.string.pref_key_email), newMail).apply();
                email = newMail;
                user.setEmail(newMail);
                Facade_Costumuser.UpdateProfile(user);
                ShowMessage(getString(R.string.settings_mail_changed));
            } else {
                ShowMessage(error);
            }
        }
    }

    /**
     * Uploads the form as a Profile. Only when the service accepts it is the same user written to
     * the local store and made the activity's user; a rejected or failed upload leaves the local
     * data unchanged.
     */
    class UpdateProfile extends AsyncTask<Costumuser, String, Boolean> {
        private ProgressDialog dialog;
        private Costumuser edited;

        public UpdateProfile() {
            dialog = MessageCreator.MakeProgress(SettingsActivity.this, getString(R.string.savinginfo), false);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dialog.show();
        }

        @Override
        protected Boolean doInBackground(Costumuser... datos) {
            edited = datos[0];
            try {
                // BuildProfile runs here on the background thread and only reads the given user.
                return Facade_WebServices.updateProfile(BuildProfile(edited));
            } catch (Exception e) {
                // El servicio regresa null cuando falla
                e.printStackTrace();
            }
            return false;
        }

        @Override
        protected void onPostExecute(Boolean sent) {
            super.onPostExecute(sent);
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            if (sent) {
                Facade_Costumuser.UpdateProfile(edited);
                user = edited;
                ShowMessage(getString(R.string.settings_saved));
            } else {
                ShowMessage(getString(R.string.settings_not_saved));
            }
        }
    }
}
