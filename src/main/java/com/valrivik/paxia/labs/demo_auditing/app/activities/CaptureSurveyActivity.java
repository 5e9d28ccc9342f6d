/*
 * Shows one survey's title and description. On the start button it stores a new SurveyExecute row
 * and opens the survey's first question. The "SurveyType" extra sets the context: "SurveyUser"
 * runs with no visit or store and goes back to CaptureUserSurveyActivity, while any other value
 * loads the current visit from preferences and goes back to MenuSurveyActivity. For surveys of
 * type 3 a spinner lists people still to be evaluated, and surveyedUser is kept in step with it so
 * a spinner position maps to a person id. A popup menu, a help button and a same-day check in
 * onStart lead to other screens.
 */
package com.valrivik.paxia.labs.demo_auditing.app.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.Spinner;
import android.widget.TextView;

import com.valrivik.paxia.labs.demo_auditing.R;
import com.valrivik.paxia.labs.demo_auditing.Resources.Log.LogManager;
import com.valrivik.paxia.labs.demo_auditing.Resources.MessageCreator;
import com.valrivik.paxia.labs.demo_auditing.Resources.Settings.SettingsActivity;
import com.valrivik.paxia.labs.demo_auditing.Resources.SharedPreferencesConfig;
import com.valrivik.paxia.labs.demo_auditing.Resources.Tools;
import com.valrivik.paxia.labs.demo_auditing.Resources.toolbars.toolBars;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.Question;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.Survey;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.SurveyExecute;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.SurveyUser;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.SurveyUserName;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.Visit;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_AnswerImageExcecute;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_Journey;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_Question;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_Survey;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_SurveyAnswer;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_SurveyExecute;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_SurveyImageExcecute;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_SurveyUser;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_SurveyUserName;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_Visit;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CaptureSurveyActivity extends Activity implements PopupMenu.OnMenuItemClickListener{
    TextView txtSurveyTitle;
    TextView txtSurveyDescription;
    Button btnStartSurvey;
    private int surveyId;
    private String surveyType;
    private Survey mySurvey;
    private SurveyUser surveyUser;
    /**
     * Same object as this, set first in onCreate; anonymous listeners use it as the Context for
     * facade calls and dialogs.
     */
    CaptureSurveyActivity obj;
    private Visit currentVisit;
    private List<SurveyUserName> surveyedUsers;
    /**
     * Runs parallel to the spinner: index 0 is the placeholder with id 0, and index i holds the
     * person shown at spinner position i.
     */
    private List<SurveyUserName> surveyedUser;
    /**
     * Execute rows for this survey from GetSurveyUserExecute; an execute whose surveyed id equals
     * a person's id marks that person as already evaluated.
     */
    private List<SurveyExecute> lastUserExecuteId;
    private Spinner sprSurveyedSpinner;
    private LinearLayout surveyedLayout;
    /**
     * Value written to the sign-in preference on logout; nothing in this class changes it from 0.
     */
    private int signout = 0;
    /**
     * Set by the start handler to 1 when the chosen person already has an execute or the
     * placeholder is chosen, then read by Validates.
     */
    private int val = 0;
    /**
     * Holds the caught validation error so the UI runnable can read its message.
     */
    private IllegalArgumentException ax;

    @Override
    public void onBackPressed() {
        // Both branches show a non-cancellable wait dialog, start the previous screen and finish;
        // only the target differs by survey type.
        if (surveyType.equals("SurveyUser")){
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ProgressDialog mensaje = MessageCreator.MakeProgress(CaptureSurveyActivity.this, getString(R.string.msj_PleaseWait_2), false);
                    mensaje.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    mensaje.show();
                }
            });
            // User surveys return to the user-survey screen in its new-survey mode.
            Intent a = new Intent().setClass(CaptureSurveyActivity.this,CaptureUserSurveyActivity.class);
            a.putExtra("SurveyType", "SurveyUser");
            a.putExtra("MenuType", "NewSurvey");
            startActivity(a);
            finish();
        }else{
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ProgressDialog mensaje = MessageCreator.MakeProgress(CaptureSurveyActivity.this, getString(R.string.msj_PleaseWait_2), false);
                    mensaje.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    mensaje.show();
                }
            });
            Intent a = new Intent().setClass(CaptureSurveyActivity.this,MenuSurveyActivity.class);
            startActivity(a);
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_capture_survey);
        obj = this;
        try
        {
            Intent i = getIntent();
            // 0 when the extra is absent.
            surveyId = i.getIntExtra("SurveyId", 0);
            surveyType = i.getStringExtra("SurveyType");
            // Only visit surveys load a visit; for user surveys currentVisit stays null, and the
            // start handler branches on the same test so it never reads it then.
            if (!surveyType.equals("SurveyUser")){
                currentVisit = Facade_Visit.GetByID(this, new SharedPreferencesConfig(this).getPreferenceInt("MyPreferences_GoAuditing2.0_3343452_VisitId"));
            }
            // setControls must run before loadControls and setEvents, since both read the bound
            // views; an exception anywhere here is only printed and the later steps are skipped.
            setControls();
            loadControls();
            setEvents();
        }
        catch(Exception ex)
        {
            ex.printStackTrace();
        }

    }


    private void setControls()
    {
        //to show the actionbar
        new toolBars(this);

        txtSurveyTitle  = (TextView)findViewById(R.id.txtSurveyTitle);
        txtSurveyDescription = (TextView)findViewById(R.id.txtSurveyDescription);
        btnStartSurvey = (Button)findViewById(R.id.btnStartSurvey);
        surveyedLayout= (LinearLayout)findViewById(R.id.surveyedLayout);
        sprSurveyedSpinner = (Spinner)findViewById(R.id.surveyed_spinner);
    }
    private void loadControls()
    {
        try
        {
            // Fetched before the list is built so the filter below can tell which people already
            // have an execute for this survey.
            lastUserExecuteId = Facade_SurveyExecute.GetSurveyUserExecute(obj,surveyId);
            List<String> names = new ArrayList<String>();
            mySurvey=Facade_Survey.GetByID(obj, surveyId);

            txtSurveyTitle.setText(mySurvey.getName());
            txtSurveyDescription.setText(mySurvey.getDescription());

            if(mySurvey.getSurveyType() == 3)
            {
                // The facade is called twice so that one list can be looped over while removals go
                // to the other.
                surveyedUser = Facade_SurveyUserName.GetSurveyedUserBySurveyed(this,surveyId);
                List<SurveyUserName> surveyedUserList = Facade_SurveyUserName.GetSurveyedUserBySurveyed(this,surveyId);
                SurveyUserName userSelect = new SurveyUserName();
                userSelect.setName(getString(R.string.CaptureSurvey_SelectSurvey));
                userSelect.setId(0);
                // The placeholder goes to index 0 of both lists, so spinner position 0 maps to id
                // 0, which Validates rejects.
                surveyedUser.add(0, userSelect);
                surveyedUserList.add(0, userSelect);

                // A person is kept only when no execute refers to their id and their survey
                // average is not above 0. Otherwise they are removed from surveyedUser and their
                // name is not added, which keeps names and surveyedUser aligned. Example: A has id
                // 5, B has id 7 and average 0, and one execute targets id 5; the spinner shows the
                // placeholder and B.
                if(lastUserExecuteId.size() >0)
                {
                    for (SurveyUserName surveyedUserCurrent : surveyedUserList) {
                        boolean found = false;
                        for (SurveyExecute surveyExecuteCurrent : lastUserExecuteId) {
                            if(surveyExecuteCurrent.getSurveyedId() == surveyedUserCurrent.getId() || surveyedUserCurrent.getSurveyAverage() > 0){
                                found = true;
                                break;
                            }
                        }
                        if(found == false){
                            names.add(surveyedUserCurrent.getName());
                        }else{
                            surveyedUser.remove(surveyedUserCurrent);
                        }


                    }
                }else{
                    // With no executes, only the average decides: anyone with an average above 0
                    // is hidden.
                    for (SurveyUserName surveyedUserCurrent : surveyedUserList) {
                        boolean found = false;
                        if(surveyedUserCurrent.getSurveyAverage() > 0){
                            found = true;
                        }
                        if(found == false){
                            names.add(surveyedUserCurrent.getName());
                        }else{
                            surveyedUser.remove(surveyedUserCurrent);
                        }
                    }
                }
                ArrayAdapter<String> adapter2 = new ArrayAdapter<>(this,
                        R.layout.spinner_custom_item, R.id.tvItem, names);
                sprSurveyedSpinner.setAdapter(adapter2);
            }else{
                // Other survey types hide the spinner and leave surveyedUser null, so every later
                // use of it is guarded by a type-3 check.
                sprSurveyedSpinner.setVisibility(View.GONE);
            }

        }
        catch(Exception ex)
        {
            ex.printStackTrace();
        }
    }
    private void setEvents() {
        try
        {
            btnStartSurvey.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try
                    {
                        // The survey is reloaded on every click instead of reusing the one read in
                        // loadControls.
                        mySurvey=Facade_Survey.GetByID(obj, surveyId);
                        if(mySurvey.getSurveyType() == 3)
                        {
                            val = 0;
                            // val becomes 1 if any execute already targets the selected person's
                            // id, or if the placeholder (id 0) is selected.
                            for (SurveyExecute surveyExecuteCurrent : lastUserExecuteId) {
                                if(surveyExecuteCurrent.getSurveyedId() ==surveyedUser.get(sprSurveyedSpinner.getSelectedItemPosition()).getId() ||surveyedUser.get(sprSurveyedSpinner.getSelectedItemPosition()).getId() == 0){
                                    val = 1;
                                }
                            }

                            // Validates first deletes uncaptured executes and may then throw; a
                            // throw skips building and storing the new execute and lands in the
                            // IllegalArgumentException handler below.
                            Validates();
                        }
                        SurveyExecute myExecuteSurvey = new SurveyExecute();
                        // The new id is the last stored id plus 1, for example 41 gives 42; the
                        // row only reaches storage through the add call below.
                        SurveyExecute id=Facade_SurveyExecute.GetSurveyExecuteLastID(obj);
                        myExecuteSurvey.setId(id.getId()+1);
                        myExecuteSurvey.setSurveyId(surveyId);
                        // Visit surveys take the journey and visit from currentVisit and the store
                        // from preferences. User surveys take the journey from preferences and use
                        // 0 for visit and store. Both start unsent.
                        if (!surveyType.equals("SurveyUser")){
                            myExecuteSurvey.setJourneyId(currentVisit.getJourneyId());
                            myExecuteSurvey.setVisitId(currentVisit.getId());
                            myExecuteSurvey.setUserId(new SharedPreferencesConfig(CaptureSurveyActivity.this).getPreferenceInt("MyPreferences_GoAuditing2.0_234532_UserId"));
                            myExecuteSurvey.setStoreId(new SharedPreferencesConfig(CaptureSurveyActivity.this).getPreferenceInt("MyPreferences_GoAuditing2.0_245600_StoreId"));
                            myExecuteSurvey.setSend(0);
                        }else{
                            myExecuteSurvey.setJourneyId(new SharedPreferencesConfig(CaptureSurveyActivity.this).getPreferenceInt("MyPreferences_GoAuditing2.0_3343562_JourneyId"));
                            myExecuteSurvey.setVisitId(0);
                            myExecuteSurvey.setUserId(new SharedPreferencesConfig(CaptureSurveyActivity.this).getPreferenceInt("MyPreferences_GoAuditing2.0_234532_UserId"));
                            myExecuteSurvey.setStoreId(0);
                            myExecuteSurvey.setSend(0);
                        }
                        // Captured 0 marks the execute as in progress; Validates deletes such
                        // rows, with their answers and images, the next time a type-3 survey is
                        // started.
                        myExecuteSurvey.setCaptured(0);
                        myExecuteSurvey.setCreationDate(new Date());
                        if(mySurvey.getSurveyType() == 3)
                        {
                            // Uses the same spinner position as the validation, which indexes
                            // surveyedUser because both lists were built in step.
                            myExecuteSurvey.setSurveyedId(surveyedUser.get(sprSurveyedSpinner.getSelectedItemPosition()).getId());
                        }else{
                            // For other types the surveyed id comes from the survey's SurveyUser
                            // row when there is one; with none it is left unset.
                            surveyUser = Facade_SurveyUser.GetBySurveybySurveyID(obj, surveyId);

                            if(surveyUser != null){
                                myExecuteSurvey.setSurveyedId(surveyUser.getUserId());
                            }

                        }

                        // Type 2 surveys get a running number one above what GetNumberExecute
                        // returns for this survey, for example 3 becomes 4; other types get 0.
                        if(mySurvey.getSurveyType() == 2)
                        {
                            myExecuteSurvey.setNumberId(Facade_SurveyExecute.GetNumberExecute(obj, surveyId)+1);
                        }else{
                            myExecuteSurvey.setNumberId(0);
                        }
                        Facade_SurveyExecute.add(obj, myExecuteSurvey);
                        // Only the first question is opened; the execute id travels with it so
                        // later screens attach answers to this row.
                        Question questionToShow = Facade_Question.GetBySurveyID(obj, surveyId).get(0);
                        if(questionToShow!= null)
                        {
                            Intent i = new Intent(CaptureSurveyActivity.this, QuestionMultipleOptionActivity.class);
                            i.putExtra("SurveyId", surveyId);
                            i.putExtra("QuestionId", questionToShow.getId());
                            i.putExtra("ExecuteId", myExecuteSurvey.getId());
                            i.putExtra("SurveyType", surveyType);
                            startActivity(i);
                            finish();
                        }
                    }
                    catch(IllegalArgumentException iax)
                    {
                        // Only validation errors reach the user, as a one-button alert; any other
                        // failure is just printed.
                        ax = iax;
                        obj.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                final AlertDialog mensaje = MessageCreator.MakeAlert(obj, ax.getMessage(),null,false).create();
                                mensaje.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                mensaje.setOnShowListener(new DialogInterface.OnShowListener() {
                                    @Override
                                    public void onShow(DialogInterface dialog) {
                                        Button btnOk = mensaje.getButton(AlertDialog.BUTTON_NEUTRAL);
                                        btnOk.setTextColor(Color.WHITE);
                                    }
                                });
                                mensaje.show();
                            }
                        });
                    }
                    catch(Exception ex)
                    {
                        ex.printStackTrace();
                    }
                }
            });
        }
        catch(Exception ex)
        {
            ex.printStackTrace();
        }

    }
    /**
     * Opens the survey popup menu anchored on the logout button; the chosen item is handled by
     * onMenuItemClick.
     */
    public void clickHandler(View v) {
        try
        {
            int id = v.getId();
            if (id == R.id.btnCaptureSurvey_logout) {
                PopupMenu popup = new PopupMenu(this, v);
                popup.setOnMenuItemClickListener(this);
                popup.inflate(R.menu.menusurvey);
                popup.show();
            }
        }
        catch(Exception e)
        {
            e.printStackTrace();

        }

    }

    /**
     * First removes every execute still marked captured 0, along with its answer images, survey
     * images and answers. GetAll takes no survey id, so this covers all surveys. It then throws if
     * the chosen person was already evaluated or if the placeholder is chosen.
     */
    private void Validates() {

        List<SurveyExecute> allExecuteSurveyInProgress;
        try
        {
            allExecuteSurveyInProgress=Facade_SurveyExecute.GetAll(obj);
            for (SurveyExecute surveyExecuteInProgress:allExecuteSurveyInProgress){
                if(surveyExecuteInProgress.getCaptured() == 0){
                    // Dependent rows are deleted before the execute row itself.
                    Facade_AnswerImageExcecute.delete(obj,surveyExecuteInProgress.getId());
                    Facade_SurveyImageExcecute.delete(obj, surveyExecuteInProgress.getId());
                    Facade_SurveyAnswer.deleteAll(obj,surveyExecuteInProgress.getId());
                    Facade_SurveyExecute.delete(obj,surveyExecuteInProgress);
                }


            }
        }
        catch(Exception ex)
        {
            ex.printStackTrace();
        }

        // A failed cleanup is only printed, and these checks still run. With val 1 and a real id,
        // the person was already evaluated. The placeholder (id 0) skips the first check and gets
        // the must-select message from the second.
        if(val ==1) {
            if (surveyedUser.get(sprSurveyedSpinner.getSelectedItemPosition()).getId() > 0 && mySurvey.getSurveyType() == 3){
                throw new IllegalArgumentException(getString(R.string.CaptureSurvey_collaborator_evaluated ));
            }

        }if(surveyedUser.get(sprSurveyedSpinner.getSelectedItemPosition()).getId() == 0 && mySurvey.getSurveyType() == 3){
            throw new IllegalArgumentException(getString(R.string.CaptureSurvey_MustSelect_Person));
        }
    }

    /**
     * Each item first asks for confirmation and navigates only from the positive button. Settings
     * keeps this screen open, while sync, performance and logout finish it.
     */
    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {

            case R.id.action_settings:
                runOnUiThread(new Runnable() {
                    public void run() {
                        final AlertDialog mensaje = MessageCreator.MakeConfirm(CaptureSurveyActivity.this, getString(R.string.menu_settings), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                Intent intento = new Intent().setClass(CaptureSurveyActivity.this, SettingsActivity.class);
                                startActivity(intento);
                            }
                        }, null, false).create();
                        mensaje.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        mensaje.setOnShowListener(new DialogInterface.OnShowListener() {
                            @Override
                            public void onShow(DialogInterface dialog) {
                                Button btnOk = mensaje.getButton(AlertDialog.BUTTON_POSITIVE);
                                Button btnCancelar = mensaje.getButton(AlertDialog.BUTTON_NEGATIVE);
                                btnOk.setTextColor(Color.WHITE);
                                btnCancelar.setTextColor(Color.WHITE);
                            }
                        });
                        mensaje.show();
                    }
                });
                break;

            case R.id.action_sync:
                runOnUiThread(new Runnable() {
                    public void run() {
                        final AlertDialog mensaje = MessageCreator.MakeConfirm(CaptureSurveyActivity.this, getString(R.string.confirm_goto_sync), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                Intent intento = new Intent().setClass(CaptureSurveyActivity.this, SynchronizationActivity.class);
                                startActivity(intento);
                                finish();
                            }
                        }, null, false).create();
                        mensaje.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        mensaje.setOnShowListener(new DialogInterface.OnShowListener() {
                            @Override
                            public void onShow(DialogInterface dialog) {
                                Button btnOk = mensaje.getButton(AlertDialog.BUTTON_POSITIVE);
                                Button btnCancelar = mensaje.getButton(AlertDialog.BUTTON_NEGATIVE);
                                btnOk.setTextColor(Color.WHITE);
                                btnCancelar.setTextColor(Color.WHITE);
                            }
                        });
                        mensaje.show();

                    }
                });
                break;
            case R.id.action_performance:
                runOnUiThread(new Runnable() {
                    public void run() {
                        final AlertDialog mensaje = MessageCreator.MakeConfirm(CaptureSurveyActivity.this, getString(R.string.menu_performance), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                Intent intento = new Intent().setClass(CaptureSurveyActivity.this, StorePerformanceActivity.class);
                                startActivity(intento);
                                finish();
                            }
                        }, null, false).create();
                        mensaje.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        mensaje.setOnShowListener(new DialogInterface.OnShowListener() {
                            @Override
                            public void onShow(DialogInterface dialog) {
                                Button btnOk = mensaje.getButton(AlertDialog.BUTTON_POSITIVE);
                                Button btnCancelar = mensaje.getButton(AlertDialog.BUTTON_NEGATIVE);
                                btnOk.setTextColor(Color.WHITE);
                                btnCancelar.setTextColor(Color.WHITE);
                            }
                        });
                        mensaje.show();
                    }
                });
                break;
            case R.id.action_log_out:
                    runOnUiThread(new Runnable() {
                        public void run() {
                            final AlertDialog mensaje = MessageCreator.MakeConfirm(CaptureSurveyActivity.this, getString(R.string.confirm_logout), new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    // Logout stores signout (0) under the sign-in preference
                                    // before returning to SignInActivity.
                                    new SharedPreferencesConfig(CaptureSurveyActivity.this).setPreference("MyPreferences_GoAuditing2.0_234532_SignIn", signout);
                                    Intent intento = new Intent().setClass(CaptureSurveyActivity.this, SignInActivity.class);
                                    startActivity(intento);
                                    finish();
                                }
                            }, null, false).create();
                            mensaje.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                            mensaje.setOnShowListener(new DialogInterface.OnShowListener() {
                                @Override
                                public void onShow(DialogInterface dialog) {
                                    Button btnOk = mensaje.getButton(AlertDialog.BUTTON_POSITIVE);
                                    Button btnCancelar = mensaje.getButton(AlertDialog.BUTTON_NEGATIVE);
                                    btnOk.setTextColor(Color.WHITE);
                                    btnCancelar.setTextColor(Color.WHITE);
                                }
                            });
                            mensaje.show();
                        }
                    });

                break;
        }
        // Returns the base options-menu result for every item, whether handled above or not.
        return super.onOptionsItemSelected(item);
    }

    public void clickHandler_help(View v) {
        try
        {
            int id = v.getId();
            if (id == R.id.btnHelp) {
                Intent a = new Intent().setClass(CaptureSurveyActivity.this,TrainingActivity.class);
                startActivity(a);
            }
        }
        catch(Exception e)
        {
            e.printStackTrace();
            // A failure to open training is printed and also reported through LogManager.
            LogManager.MakeError(this,R.string.error_help, e,false);
        }

    }

    @Override
    protected void onStart() {
        super.onStart();
        Date currentDate = new Date();
        try {
            // Each time the screen starts, the stored journey's date and today are compared as
            // day-only strings. A different day sends the user to RouteActivity and closes this
            // screen. A missing journey or a parse failure is only printed, and the screen stays.
            if (!Tools.ParserFormatter_DateToStringNotHour(Facade_Journey.GetByID(this,new SharedPreferencesConfig(this).getPreferenceInt("MyPreferences_GoAuditing2.0_3343562_JourneyId")).getDate()).equals(Tools.ParserFormatter_DateToStringNotHour(currentDate))) {
                Intent a = new Intent().setClass(this, RouteActivity.class);
                startActivity(a);
                finish();
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }catch (Exception ex) {
            ex.printStackTrace();
        }
    }

}
