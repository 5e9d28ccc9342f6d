/*
 * Lists the active surveys for the store id saved in shared preferences, skipping repeated
 * surveys. onCreate loads the current visit, walks the store's survey links, keeps each survey
 * that Facade_Survey.GetByIDActive returns as non-null and not yet listed, and shows them through
 * SurveyStoreAdapter. Tapping a row, while the visit is not finished, opens CaptureSurveyActivity
 * for that survey and closes this screen. The logout button's popup menu leads through
 * confirmation dialogs to the sign-in, synchronization, settings or performance screens. Back
 * leads to MainMenuActivity.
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
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupMenu;

import com.valrivik.paxia.labs.demo_auditing.R;
import com.valrivik.paxia.labs.demo_auditing.Resources.Log.LogManager;
import com.valrivik.paxia.labs.demo_auditing.Resources.MessageCreator;
import com.valrivik.paxia.labs.demo_auditing.Resources.Settings.SettingsActivity;
import com.valrivik.paxia.labs.demo_auditing.Resources.SharedPreferencesConfig;
import com.valrivik.paxia.labs.demo_auditing.Resources.toolbars.toolBars;
import com.valrivik.paxia.labs.demo_auditing.app.adapters.SurveyStoreAdapter;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.Survey;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.SurveyStore;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.Visit;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_Survey;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_SurveyStore;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_SurveyUser;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_Visit;

import java.util.ArrayList;
import java.util.List;

public class MenuSurveyActivity extends Activity implements PopupMenu.OnMenuItemClickListener {

    /**
     * De-duplicated surveys in the order first met; the adapter shows this list, so a clicked row
     * position indexes straight into it.
     */
    private ArrayList<Survey> arraySurvey = new ArrayList<>();
    /**
     * Visit loaded once in onCreate; the row click listener reads its status on every tap.
     */
    private Visit currentVisit;
    private ListView dataList;
    /**
     * Value stored in the sign-in preference on logout; it stays 0.
     */
    private int signout = 0;

    /**
     * Runs the default back handling, then starts MainMenuActivity and finishes this activity.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Intent intent = new Intent().setClass(this, MainMenuActivity.class);
        startActivity(intent);
        this.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Recreation from saved state restarts the app at the splash screen; System.exit keeps the
        // rest of onCreate from running.
        if (savedInstanceState != null) {
            Intent intent = new Intent().setClass(this, SplashScreenActivity.class);
            startActivity(intent);
            this.finish();
            System.exit(0);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menu_survey);

        try {
            new toolBars(this);

            //get VisitId
            currentVisit= Facade_Visit.GetByID(this,new SharedPreferencesConfig(this).getPreferenceInt("MyPreferences_GoAuditing2.0_3343452_VisitId"));
            //Capture user
            int userId=new SharedPreferencesConfig(this).getPreferenceInt("MyPreferences_GoAuditing2.0_234532_UserId");
            Facade_SurveyUser.GetByUserID(this, userId);

            // Survey links for the store id kept in shared preferences; one survey may appear in
            // several links.
            List<SurveyStore> surveyStoreList = Facade_SurveyStore.GetByStoreID(this, new SharedPreferencesConfig(this).getPreferenceInt("MyPreferences_GoAuditing2.0_245600_StoreId"));
            for (SurveyStore survey:  surveyStoreList){

                Survey survey_active = Facade_Survey.GetByIDActive(this, survey.getSurveyId());

                // Links whose survey is inactive or missing produce null and are skipped.
                if(survey_active!=null){
                    boolean exist = false;
                    // Linear scan by id keeps each survey once. For example, links to survey 5, 7
                    // and 5 again yield two rows: 5 and 7.
                    for(Survey SurveyStore : arraySurvey){
                        if (SurveyStore.getId()==survey_active.getId())
                        {
                            exist = true;
                            break;
                        }
                    }

                    if(!exist){
                        arraySurvey.add(survey_active);
                    }
                }
            }

            // The adapter is created only after the list is complete, so all surveys appear at
            // first display.
            SurveyStoreAdapter adapter = new SurveyStoreAdapter(this, R.layout.layout_survey, arraySurvey);
            dataList = (ListView) findViewById(R.id.lvSurvey);
            dataList.setAdapter(adapter);

            // Multiple choice mode is set, but a tap still acts on a single row right away through
            // the listener below.
            dataList.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
            dataList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Taps on a finished visit do nothing, so its surveys cannot be opened again
                    // from here.
                    if(currentVisit.getStatusVisit() != Visit.StatusVisit.Finished) {
                        // The wait dialog is posted to the UI thread and not dismissed here; the
                        // activity finishes right after launching the capture screen.
                        runOnUiThread(new Runnable() {
                            public void run() {
                                //Mensaje de espera
                                final ProgressDialog progess = MessageCreator.MakeProgress(MenuSurveyActivity.this, getString(R.string.msj_PleaseWait_2), false);
                                progess.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                                progess.show();
                            }
                        });

                        // The tap position is used as an index into arraySurvey, the same list the
                        // adapter renders.
                        Survey item = arraySurvey.get(position);
                        int survey_id = item.getId();
                        Intent survey_detail = new Intent(MenuSurveyActivity.this, CaptureSurveyActivity.class);
                        survey_detail.putExtra("SurveyId", survey_id);
                        // Passes the survey id and the fixed type label "SurveyStore" as extras to
                        // the capture screen.
                        survey_detail.putExtra("SurveyType", "SurveyStore");
                        startActivity(survey_detail);
                        MenuSurveyActivity.this.finish();
                    }
                }
            });
        } catch (Exception e) {
            // Failures during loading are only printed, leaving the list as far as it was filled.
            e.printStackTrace();
        }
    }

    /**
     * Reacts only to the logout button, inflating R.menu.menusurvey into a popup that reports
     * choices to onMenuItemClick.
     */
    public void clickHandler(View view)
    {
        try {
            if (view.getId() == R.id.Survey_Logout) {
                PopupMenu popup = new PopupMenu(this, view);
                popup.setOnMenuItemClickListener(this);
                MenuInflater inflater = popup.getMenuInflater();
                inflater.inflate(R.menu.menusurvey, popup.getMenu());
                popup.show();
            }
        }catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Each case posts a confirmation dialog to the UI thread and navigates from its positive
     * listener. Button colours are applied in onShow, once the buttons exist.
     */
    @Override
    public boolean onMenuItemClick(MenuItem item) {

        int request = item.getItemId();

        switch (request) {
            // Writes signout (0) to the sign-in preference, then opens the sign-in screen and
            // finishes.
            case R.id.action_log_out:
                this.runOnUiThread(new Runnable() {
                    public void run() {
                        //Dialogo de confirmacion para cerrar sesion
                        final AlertDialog confirmar = MessageCreator.MakeConfirm(MenuSurveyActivity.this, getString(R.string.confirm_logout),
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        //Guarda el estado de sesion cerrada
                                        new SharedPreferencesConfig(MenuSurveyActivity.this).setPreference("MyPreferences_GoAuditing2.0_234532_SignIn", signout);
                                        //Redireccion
                                        startActivity(new Intent().setClass(MenuSurveyActivity.this, SignInActivity.class));
                                        MenuSurveyActivity.this.finish();
                                    }
                                }, null, false).create();

                        //Mostrar ventana
                        confirmar.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                        confirmar.setOnShowListener(new DialogInterface.OnShowListener() {
                            @Override
                            public void onShow(DialogInterface arg0) {
                                confirmar.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.WHITE);
                                confirmar.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.WHITE);
                            }
                        });
                        confirmar.show();
                    }
                });
                break;

            // Opens synchronization without a Back extra, unlike the suggested-order screen, and
            // finishes this activity.
            case R.id.action_sync:
                this.runOnUiThread(new Runnable() {
                    public void run() {
                        //Dialogo de confirmacion para ir a la ventana
                        final AlertDialog confirmar = MessageCreator.MakeConfirm(MenuSurveyActivity.this, getString(R.string.confirm_goto_sync),
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        Intent audit = new Intent().setClass(MenuSurveyActivity.this, SynchronizationActivity.class);
                                        startActivity(audit);
                                        MenuSurveyActivity.this.finish();
                                    }
                                }, null, false).create();
                        //Mostrar ventana
                        confirmar.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                        confirmar.setOnShowListener(new DialogInterface.OnShowListener() {
                            @Override
                            public void onShow(DialogInterface arg0) {
                                confirmar.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.WHITE);
                                confirmar.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.WHITE);
                            }
                        });
                        confirmar.show();
                    }
                });
                break;

            // Settings opens without finishing, so this screen remains underneath.
            case R.id.action_settings:
                this.runOnUiThread(new Runnable() {
                    public void run() {

                        //Dialogo de confirmacion para ir a la ventana
                        final AlertDialog confirmar = MessageCreator.MakeConfirm(MenuSurveyActivity.this, getString(R.string.menu_settings),
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        Intent intent2 = new Intent().setClass(MenuSurveyActivity.this, SettingsActivity.class);
                                        startActivity(intent2);
                                    }
                                }, null, false).create();
                        //Mostrar ventana
                        confirmar.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                        confirmar.setOnShowListener(new DialogInterface.OnShowListener() {
                            @Override
                            public void onShow(DialogInterface arg0) {
                                confirmar.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.WHITE);
                                confirmar.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.WHITE);
                            }
                        });
                        confirmar.show();
                    }
                });
                break;

            // Performance opens MyPerformanceActivity here rather than StorePerformanceActivity,
            // and finishes this screen.
            case R.id.action_performance:
                this.runOnUiThread(new Runnable() {
                    public void run() {
                        //Dialogo de confirmacion para ir a la ventana
                        final AlertDialog confirmar = MessageCreator.MakeConfirm(MenuSurveyActivity.this, getString(R.string.menu_performance),
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        Intent intent2 = new Intent().setClass(MenuSurveyActivity.this, MyPerformanceActivity.class);
                                        startActivity(intent2);
                                        MenuSurveyActivity.this.finish();
                                    }
                                }, null, false).create();
                        //Mostrar ventana
                        confirmar.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                        confirmar.setOnShowListener(new DialogInterface.OnShowListener() {
                            @Override
                            public void onShow(DialogInterface arg0) {
                                confirmar.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.WHITE);
                                confirmar.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.WHITE);
                            }
                        });
                        confirmar.show();
                    }
                });
                break;

            default:
                break;
        }
        // The popup's return value is whatever Activity.onOptionsItemSelected gives for this item.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Opens TrainingActivity over this screen. Errors are printed and reported through LogManager
     * with the help error string.
     */
    public void clickHandler_help(View view) {
        try {
            if (view.getId() == R.id.btnHelp) {
                Intent i = new Intent().setClass(MenuSurveyActivity.this, TrainingActivity.class);
                startActivity(i);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            LogManager.MakeError(MenuSurveyActivity.this, R.string.error_help, ex, false);
        }
    }

}
