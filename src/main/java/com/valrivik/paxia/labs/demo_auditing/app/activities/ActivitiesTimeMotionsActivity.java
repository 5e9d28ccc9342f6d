/*
 * Lists the activities set up for the current store's time-and-motion list and lets the user pick
 * a supervisor, then one of that supervisor's promoters, before the chosen activity is handed to
 * CaptureTimeMotionActivity for timing. onCreate reads the measurement's state from the launching
 * Intent, then runs setControls, loadControls and setEvents in that order, because the spinners
 * and backing lists that later handlers read are built there. The record keyed by timeMotionId is
 * the shared state. The save button, onExit and onBackPressed each either close it by summing its
 * captured detail durations or delete it together with its details. onStart sends the user back to
 * the route screen whenever the stored journey date is not today.
 */
package com.valrivik.paxia.labs.demo_auditing.app.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.Spinner;

import com.valrivik.paxia.labs.demo_auditing.R;
import com.valrivik.paxia.labs.demo_auditing.Resources.HandlingDates;
import com.valrivik.paxia.labs.demo_auditing.Resources.Log.LogManager;
import com.valrivik.paxia.labs.demo_auditing.Resources.MessageCreator;
import com.valrivik.paxia.labs.demo_auditing.Resources.Settings.SettingsActivity;
import com.valrivik.paxia.labs.demo_auditing.Resources.SharedPreferenceManager;
import com.valrivik.paxia.labs.demo_auditing.Resources.SharedPreferencesConfig;
import com.valrivik.paxia.labs.demo_auditing.Resources.Tools;
import com.valrivik.paxia.labs.demo_auditing.Resources.menuItem;
import com.valrivik.paxia.labs.demo_auditing.Resources.toolbars.toolBars;
import com.valrivik.paxia.labs.demo_auditing.app.adapters.TimeMotionActivitiesAdapter;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.DetailsTimesMotions;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.Permits;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.Promoter;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.Supervisor;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.TimeMotionActivities;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.TimeMotionList;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.TimeMotions;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.TimeMovementsStores;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.Visit;
import com.valrivik.paxia.labs.demo_auditing.data.entities.webservice.Costumuser;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_Costumuser;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_DetailsTimesMotions;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_Journey;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_Permits;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_Promoter;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_Supervisor;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_TimeMotionActivities;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_TimeMotionList;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_TimeMotions;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_TimeMovementsStores;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_Visit;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Screen for choosing which activity of a time-and-motion measurement to time next. It also hosts
 * the overflow menu for sync, survey, performance, settings and logout. Every menu path that
 * leaves the time-motion flow either keeps or deletes the measurement first.
 */
@SuppressWarnings("deprecation")
public class ActivitiesTimeMotionsActivity extends Activity implements PopupMenu.OnMenuItemClickListener {
    // Declaracion de variables
    private int signout = 0;
    /**
     * Starts as the PromoterId extra. loadControls replaces it with the measurement's timed
     * promoter when timeMotionId is non-zero, and the promoter spinner listener updates it. It is
     * forwarded to the capture screen and written onto the measurement when that record has no
     * promoter yet.
     */
    private int promoterId;         // id promoter
    /**
     * The timed promoter id read from the stored measurement in loadControls, used to find the
     * matching promoter row to preselect.
     */
    private int selectedPromoters;  // promoters
    private int storeId;
    /**
     * Backing list of the promoter spinner. Index 0 always holds a placeholder with id 0, so a
     * spinner position maps directly to a list index. FillList replaces the whole list whenever
     * the supervisor changes.
     */
    private List<Promoter> promoters;
    /**
     * Backing list of the supervisor spinner, with the same id-0 placeholder at index 0 as
     * promoters.
     */
    private List<Supervisor> supervisors;
    /**
     * Id of the activity already started for this measurement, taken from the Intent. While it is
     * non-zero, tapping a different activity only shows which one is in progress.
     */
    private int activityId;         // id activity
    /**
     * Key of the TimeMotions record this screen works on. It is 0 when the launching Intent
     * carries no TimeMotionId extra.
     */
    private int timeMotionId;       // id time motion
    /**
     * Supervisor id from the Intent, updated by the supervisor spinner listener and forwarded
     * unchanged to the capture screen.
     */
    private int superId;
    private int detailId;
    private ListView dataList;
    /**
     * Passed through from the Intent to the capture screen under the same key.
     */
    private String lastchrono;
    /**
     * Chronometer start read from the StarChrono extra and forwarded under that same key when an
     * activity is opened.
     */
    private Calendar startChrono;
    /**
     * When equal to 1, opening an activity first resets the persisted time value to 0.
     */
    private int chronoEnd;
    private int selectedSuoer;
    /**
     * Holds the supervisors label from setControls, and is then overwritten in loadControls with
     * the placeholder text shown as the first supervisor row.
     */
    private String supervisorSpn;
    private String promotersSpn;
    private Spinner sprSuperSpinner;
    private Spinner sprPromoterSpinner;
    /**
     * Adapter for the activities list, created in loadControls with the activities and
     * timeMotionId.
     */
    TimeMotionActivitiesAdapter adapter;
    /**
     * This activity, assigned in onCreate and used as the Context inside the anonymous listeners
     * and runnables.
     */
    ActivitiesTimeMotionsActivity obj;
    /**
     * Single Dialog created in onCreate and reused by showMessage each time the free-version
     * notice is shown.
     */
    Dialog myDialog;

    // Eventos al inciar clase
    @Override
    protected void onCreate(Bundle bundle) {
        // A non-null bundle means the system is recreating this screen. Instead of rebuilding from
        // the bundle, it restarts the app at the splash screen and ends the process. The fields
        // below are only filled from the Intent, so they would be empty after a recreate.
        if (bundle != null) {
            startActivity(new Intent().setClass(ActivitiesTimeMotionsActivity.this, SplashScreenActivity.class));
            finish();
            System.exit(0);
        }
        // super.onCreate is called only after the recreate check, so a recreated instance never
        // reaches the layout setup.
        super.onCreate(bundle);
        setContentView(R.layout.activity_activities_time_motions);
        obj = this;
        // Created once here so every later showMessage call works on the same dialog instance.
        myDialog = new Dialog(this);
        try {

            Intent data = getIntent();
            // Every int extra defaults to 0 when absent. A 0 timeMotionId skips the spinner
            // restore in loadControls, and a 0 activityId lets any activity be opened.
            timeMotionId = data.getIntExtra("TimeMotionId", 0);
            detailId = data.getIntExtra("DetailId", 0);
            chronoEnd = data.getIntExtra("chronoEnd", 0);
            // The Calendar travels as a Serializable extra; the cast yields null when the extra is
            // missing, and that null is forwarded as is.
            startChrono = (Calendar) data.getSerializableExtra("StarChrono");
            lastchrono = data.getStringExtra("lastchrono");
            superId = data.getIntExtra("SuperId", 0);
            promoterId = data.getIntExtra("PromoterId", 0);
            activityId = data.getIntExtra("ActivityId", 0);
            // The order is required. setControls finds the spinners that loadControls fills, and
            // setEvents attaches the selection listeners only after loadControls has set the
            // adapters and initial selections.
            setControls();              // Asignacion de controles de vista
            loadControls();             // Carga de informacion a controles de vista
            setEvents();
        } catch (Exception ex) {
            ex.printStackTrace();
            LogManager.MakeError(ActivitiesTimeMotionsActivity.this, R.string.error_show, ex, true);
        }
    }

    // Asignacion de controles de vista
    private void setControls() throws Exception {
        // A toolBars instance is built with this activity; the reference is not kept.
        toolBars toolBar = new toolBars(this);
        supervisorSpn = getResources().getString(R.string.supervisors);
        promotersSpn = getResources().getString(R.string.promoters);
        dataList = (ListView) findViewById(R.id.lvActivities);
        sprSuperSpinner = (Spinner) findViewById(R.id.super_spinner);
        sprPromoterSpinner = (Spinner) findViewById(R.id.promoter_spinner);

        // The current visit comes from the visit id kept in shared preferences. When that visit is
        // Finished, the save button is hidden, so the measurement cannot be closed from this
        // screen.
        SharedPreferencesConfig preferencesConfig   = new SharedPreferencesConfig(this);
        int visitId = preferencesConfig.getPreferenceInt("MyPreferences_GoAuditing2.0_3343452_VisitId");
        Visit visit       = Facade_Visit.GetByID(this, visitId);
        if (visit.getStatusVisit() == Visit.StatusVisit.Finished){
            Button btnTimeMotions=(Button)findViewById(R.id.btnSaveMedition);
            btnTimeMotions.setVisibility(View.GONE);
        }
    }

    // Carga de informacion a controles de vista
    private void loadControls() throws Exception {

        // Label lists for the two spinners, built in the same order as the supervisors and
        // promoters lists so that positions line up.
        List<String> spinnerArray = new ArrayList<>();
        List<String> spinnerArrayP = new ArrayList<>();
        // All supervisors are loaded, then a placeholder with id 0 and the prompt text is put at
        // index 0. The spinner therefore opens on the prompt, and onItemClick treats id 0 as no
        // choice made.
        supervisors = Facade_Supervisor.GetAll(obj);
        supervisorSpn = super.getString(R.string.time_activities_supervisor);
        Supervisor objS = new Supervisor();
        objS.setName(supervisorSpn);
        objS.setId(0);
        supervisors.add(0, objS);
        for (Supervisor sp : supervisors)
            spinnerArray.add(sp.getName());
        // Both spinners use the custom item layout and write each name into its tvItem text view.
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, R.layout.spinner_custom_item, R.id.tvItem, spinnerArray);
        sprSuperSpinner.setAdapter(adapter);
        // The promoter spinner starts with every promoter plus the same id-0 placeholder. It stays
        // disabled until a real supervisor is selected and FillList narrows the list.
        promoters = Facade_Promoter.GetAll(this);
        Promoter objP = new Promoter();
        objP.setName(super.getString(R.string.time_activities_promoter));
        objP.setId(0);
        promoters.add(0, objP);
        for (Promoter p : promoters)
            spinnerArrayP.add(p.getName());
        ArrayAdapter<String> adapterP = new ArrayAdapter<>(this, R.layout.spinner_custom_item, R.id.tvItem, spinnerArrayP);
        sprPromoterSpinner.setAdapter(adapterP);
        sprPromoterSpinner.setEnabled(false);
        ArrayList<TimeMotionActivities> arrayActivities = new ArrayList<>();
        // The store id from preferences selects the store's mapping row, which names the
        // time-motion list to show. When no mapping exists, the else branch at the end deletes the
        // measurement and returns to the menu.
        TimeMovementsStores mtStore = Facade_TimeMovementsStores.GetByStoreID(obj, (new SharedPreferencesConfig(this)).getPreferenceInt("MyPreferences_GoAuditing2.0_245600_StoreId"));
        if (mtStore != null) {        // Obteniendo el listado de actividades según la tienda
            int TimeMotionsListId = mtStore.getTimeMotionsListId();
            TimeMotionList mtList = Facade_TimeMotionList.GetByID(obj, TimeMotionsListId);
            Calendar date = Calendar.getInstance();      // Calcula la fecha actual
            // The list is rejected when today lies outside its start and end dates, or when its
            // enabled flag is 0. The alert's accept button deletes the current measurement and
            // returns to the time-motions menu. The activities below are still loaded while the
            // alert is up.
            if (!HandlingDates.validateDateinRange(mtList.getStartDate(), mtList.getEndDate(), date.getTime()) || mtList.getEnabled() == 0) {
                obj.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        AlertDialog mensaje = MessageCreator.MakeAlert(obj, getString(R.string.time_activities_not_activities), new DialogInterface.OnClickListener() {
                            @Override   // Eventos del boton pulsado
                            public void onClick(DialogInterface dialog, int which) {        // Boton Aceptar
                                // The measurement opened for this screen is deleted, so an
                                // unusable list leaves no empty record behind.
                                Facade_TimeMotions.deleteById(obj, timeMotionId);
                                Intent iSend = new Intent().setClass(ActivitiesTimeMotionsActivity.this, MenuTimeMotionsActivity.class);
                                startActivity(iSend);
                                obj.finish();
                            }
                        }, false).create();
                        // 0x00000000 is fully transparent ARGB, so only the dialog's own layout is
                        // drawn. Every dialog in this screen repeats this step.
                        mensaje.getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
                        mensaje.setOnShowListener(new DialogInterface.OnShowListener() {
                            @Override
                            public void onShow(DialogInterface arg0) {
                                // Alerts here show only the neutral button, so only that button's
                                // text is recolored once the dialog exists.
                                mensaje.getButton(AlertDialog.BUTTON_NEUTRAL).setTextColor(Color.WHITE);
                            }
                        });
                        mensaje.show();
                    }
                });
            }
            // The activities of the list are copied into arrayActivities. The click listener
            // indexes this same list by the clicked position, so it must match the adapter's data.
            List<TimeMotionActivities> lstActivities = Facade_TimeMotionActivities.GetByListID(obj, TimeMotionsListId);
            for (TimeMotionActivities temp : lstActivities)
                arrayActivities.add(temp);
            // The adapter receives timeMotionId together with the activities and the
            // layout_tmactivities row layout.
            this.adapter = new TimeMotionActivitiesAdapter(ActivitiesTimeMotionsActivity.this, R.layout.layout_tmactivities, arrayActivities, timeMotionId);
            ListView listProducts = (ListView) findViewById(R.id.lvActivities);
            listProducts.setAdapter(this.adapter);
            // Multiple choice mode lets the ListView keep a checked state for more than one row.
            listProducts.setChoiceMode(AbsListView.CHOICE_MODE_MULTIPLE);
            listProducts.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int index, long id) {
                    // The click index equals the position in arrayActivities because the adapter
                    // was built from that list.
                    TimeMotionActivities oItemSelect = arrayActivities.get(index);
                    try {
                        // The detail for this measurement and activity decides what happens. With
                        // no detail, or one not yet captured, the activity may be opened after the
                        // checks below. A captured detail only shows the time_activities_msj_close
                        // toast.
                        DetailsTimesMotions objDetail = Facade_DetailsTimesMotions.GetByIDandActivityID(obj, timeMotionId, oItemSelect.getId());
                        if (objDetail == null || !objDetail.isCaptured()) {
                            // An activity already in progress blocks switching. For example, with
                            // activityId 5, tapping the item with id 7 shows an alert naming
                            // activity 5. Tapping the item with id 5 continues to the supervisor
                            // and promoter checks, and so does any tap when activityId is 0.
                            if (activityId > 0 && oItemSelect.getId() != activityId) {
                                TimeMotionActivities timeMotionAux = Facade_TimeMotionActivities.GetByID(obj, activityId);
                                final String activityOnStart = timeMotionAux.getTitle();
                                obj.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        AlertDialog mensaje = MessageCreator.MakeAlert(obj, getString(R.string.time_activities_msj_previous) + activityOnStart, null, false).create();
                                        mensaje.getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
                                        mensaje.setOnShowListener(new DialogInterface.OnShowListener() {
                                            @Override
                                            public void onShow(DialogInterface arg0) {
                                                mensaje.getButton(AlertDialog.BUTTON_NEUTRAL).setTextColor(Color.WHITE);
                                            }
                                        });
                                        mensaje.show();
                                    }
                                });
                            } else {
                                // The selected spinner position indexes supervisors directly.
                                // Position 0 is the id-0 placeholder, which asks the user to
                                // choose a supervisor.
                                Supervisor mtSupervisor = supervisors.get(sprSuperSpinner.getSelectedItemPosition());
                                if (mtSupervisor.getId() == 0) {
                                    obj.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            AlertDialog mensaje = MessageCreator.MakeAlert(obj, getString(R.string.time_activities_select_supervisor), null, false).create();
                                            mensaje.getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
                                            mensaje.setOnShowListener(new DialogInterface.OnShowListener() {
                                                @Override
                                                public void onShow(DialogInterface arg0) {
                                                    mensaje.getButton(AlertDialog.BUTTON_NEUTRAL).setTextColor(Color.WHITE);
                                                }
                                            });
                                            mensaje.show();
                                        }
                                    });
                                } else {
                                    // The same position-to-index lookup is done on promoters. The
                                    // id-0 placeholder asks the user to choose a promoter.
                                    Promoter mtPromoters = promoters.get(sprPromoterSpinner.getSelectedItemPosition());
                                    if (mtPromoters.getId() == 0) {
                                        obj.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                AlertDialog mensaje = MessageCreator.MakeAlert(obj, getString(R.string.time_activities_select_promoter), null, false).create();
                                                mensaje.getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
                                                mensaje.setOnShowListener(new DialogInterface.OnShowListener() {
                                                    @Override
                                                    public void onShow(DialogInterface arg0) {
                                                        mensaje.getButton(AlertDialog.BUTTON_NEUTRAL).setTextColor(Color.WHITE);
                                                    }
                                                });
                                                mensaje.show();
                                            }
                                        });
                                    } else {
                                        // A non-cancelable wait dialog is posted to the UI thread
                                        // while the measurement is updated and the capture screen
                                        // is launched.
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                ProgressDialog mProgres = MessageCreator.MakeProgress(ActivitiesTimeMotionsActivity.this, ActivitiesTimeMotionsActivity.this.getString(R.string.msj_PleaseWait_2), false);
                                                mProgres.getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
                                                mProgres.show();
                                            }
                                        });

                                        // The tapped activity becomes the one in progress and is
                                        // forwarded under ActivityId.
                                        activityId = oItemSelect.getId();
                                        // chronoEnd 1 resets the persisted time value to 0L before
                                        // the capture screen opens.
                                        if (chronoEnd == 1)
                                            SharedPreferenceManager.instance().persistTimeSpentOnLevel(0L);
                                        TimeMotions objTimeMotions = new TimeMotions();
                                        // The stored record replaces the freshly built
                                        // TimeMotions, so the update below writes back the
                                        // persisted row.
                                        objTimeMotions = Facade_TimeMotions.GetByID(obj, timeMotionId);
                                        // The promoter is recorded only when the measurement has
                                        // none yet (id below 1). The first promoter chosen
                                        // therefore stays bound to the measurement, and later
                                        // visits lock the spinners to it in loadControls.
                                        if (objTimeMotions.getTimedPromoterId() < 1) {
                                            objTimeMotions.setTimedPromoterId(promoterId);
                                            Facade_TimeMotions.update(obj, objTimeMotions);
                                        }
                                        // The capture screen gets the same keys onCreate reads:
                                        // TimeMotionId, ActivityId, lastchrono, StarChrono,
                                        // SuperId and PromoterId. DetailId and chronoEnd are not
                                        // forwarded.
                                        Intent inten = new Intent(ActivitiesTimeMotionsActivity.this, CaptureTimeMotionActivity.class);
                                        inten.putExtra("TimeMotionId", timeMotionId);
                                        inten.putExtra("ActivityId", activityId);
                                        inten.putExtra("lastchrono", lastchrono);
                                        inten.putExtra("StarChrono", startChrono);
                                        inten.putExtra("SuperId", superId);
                                        inten.putExtra("PromoterId", promoterId);
                                        // Launched with request code 1, and this screen finishes
                                        // right after starting it.
                                        ActivitiesTimeMotionsActivity.this.startActivityForResult(inten, 1);
                                        ActivitiesTimeMotionsActivity.this.finish();
                                    }
                                }
                            }
                        } else {
                            ActivitiesTimeMotionsActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    MessageCreator.MakeToast(obj, getString(R.string.time_activities_msj_close)).show();
                                }
                            });
                        }
                    } catch (Exception ex) {
                        // Lookup or update failures during the click are printed and reported with
                        // the error_selectElement message.
                        ex.printStackTrace();
                        LogManager.MakeError(ActivitiesTimeMotionsActivity.this, R.string.error_selectElement, ex, true);
                    }
                }
            });
            // This restores the spinners from the stored measurement, so a return to this screen
            // shows the promoter already being timed and its supervisor.
            TimeMotions mt = Facade_TimeMotions.GetByID(obj, timeMotionId);
            if (timeMotionId != 0) {
                selectedPromoters = mt.getTimedPromoterId();
                promoterId = selectedPromoters;
                // Both counters start at -1 and grow before each comparison, so at the break they
                // hold the matching index. For example, with promoters [placeholder 0, id 12, id
                // 15] and a timed id of 15, selPro ends at 2. With no match the loop ends at the
                // last index and spinSup stays a new Promoter.
                int sel = -1;
                int selPro = -1;
                Promoter spinSup = new Promoter();
                for (Promoter s : promoters) {
                    selPro++;
                    if (s.getId() == selectedPromoters) {
                        spinSup = s;
                        break;
                    }
                }
                // The selection is made without animation. The promoter list is still the full
                // list here, so selPro indexes correctly into it.
                sprPromoterSpinner.setSelection(selPro, false);
                // The supervisor row is found through the selected promoter's supervisor id, using
                // the same -1 start counting as the promoter loop.
                for (Supervisor su : supervisors) {
                    sel++;
                    if (su.getId() == spinSup.getSupervisorId())
                        break;
                }
                sprSuperSpinner.setSelection(sel, false);
                // Once the measurement has a timed promoter, both spinners are disabled so that
                // supervisor and promoter can no longer change for it.
                if (promoterId > 0) {
                    sprPromoterSpinner.setEnabled(false);
                    sprSuperSpinner.setEnabled(false);
                }
            }
        } else {
            // The store has no mapping: the measurement is deleted, the no-activity message is
            // logged, and the user returns to the time-motions menu.
            Facade_TimeMotions.deleteById(obj, timeMotionId);
            LogManager.MakeError(ActivitiesTimeMotionsActivity.this, getString(R.string.time_activities_msj_noactivity), null, true);
            startActivity(new Intent().setClass(ActivitiesTimeMotionsActivity.this, MenuTimeMotionsActivity.class));
            obj.finish();
        }
    }

    // Asignacion de eventos
    private void setEvents() {
        // superId is always updated. The promoter list is refilled only while this spinner is
        // enabled, so when loadControls has locked the spinners, the restored promoter selection
        // keeps indexing the full list it was set against.
        sprSuperSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                try {
                    superId = supervisors.get(sprSuperSpinner.getSelectedItemPosition()).getId();
                    if (sprSuperSpinner.isEnabled())
                        FillList(supervisors.get(sprSuperSpinner.getSelectedItemPosition()).getId());
                } catch (Exception e) {
                    // Failures while reading the selection or refilling promoters appear only as a
                    // toast.
                    MessageCreator.MakeToast(getApplicationContext(), getString(R.string.time_motions_problem_promoters)).show();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parentView) {
            }
        });
        // promoterId follows the selected row. The placeholder row gives 0, and onItemClick
        // rejects that through its own id check on the list item.
        sprPromoterSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                try {
                    // Promoter lookup failures are logged through LogManager with the
                    // time_motions_problem_promoter message.
                    promoterId = promoters.get(sprPromoterSpinner.getSelectedItemPosition()).getId();
                } catch (Exception e) {
                    LogManager.MakeError(ActivitiesTimeMotionsActivity.this, ActivitiesTimeMotionsActivity.this.getString(R.string.time_motions_problem_promoter), e, true);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parentView) {
            }
        });
    }

    /**
     * Refills the promoter spinner for a supervisor. supId 0, the placeholder, loads all promoters
     * and disables the spinner, while any other id loads only that supervisor's promoters and
     * enables it. For example, selecting a supervisor with two promoters gives the rows [prompt,
     * first, second].
     */
    private void FillList(int supId) throws Exception {
        List<String> spinnerArrayP = new ArrayList<>();
        List<Promoter> promotersPan;
        if (supId == 0) {
            promotersPan = Facade_Promoter.GetAll(obj);
            sprPromoterSpinner.setEnabled(false);
        } else {
            promotersPan = Facade_Promoter.GetBySupervisorID(obj, supId);
            sprPromoterSpinner.setEnabled(true);
        }
        // promoters is replaced before the placeholder is added at index 0, so spinner positions
        // and list indices stay aligned for onItemClick and the promoter listener.
        promoters = promotersPan;
        Promoter objP = new Promoter();
        objP.setName(obj.getString(R.string.time_activities_promoter));
        objP.setId(0);
        promoters.add(0, objP);
        for (Promoter p : promoters)
            spinnerArrayP.add(p.getName());
        ArrayAdapter<String> adapterP = new ArrayAdapter<>(this, R.layout.spinner_custom_item, R.id.tvItem, spinnerArrayP);
        sprPromoterSpinner.setAdapter(adapterP);
    }

    // Eventos de los botones pulsados
    public void clickHandler(View view) {
        // The save button is disabled at once to block a second tap during the save. The
        // no-details and failure paths enable it again.
        if (view.getId() == R.id.btnSaveMedition) {
            try {
                Button btnSave = (Button) findViewById(R.id.btnSaveMedition);
                btnSave.setEnabled(false);
                // Saving needs at least one detail recorded for this measurement; otherwise the
                // time_motions_one_measu alert is shown.
                List<DetailsTimesMotions> ldtotal = Facade_DetailsTimesMotions.GetByTimeMotionID(obj, timeMotionId);
                if (ldtotal.size() > 0) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ProgressDialog mProgres = MessageCreator.MakeProgress(ActivitiesTimeMotionsActivity.this, ActivitiesTimeMotionsActivity.this.getString(R.string.time_motions_save), false);
                            mProgres.getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
                            mProgres.show();
                        }
                    });
                    Calendar date = Calendar.getInstance();      // Calcula la fecha actual
                    TimeMotions objTimeMotions = new TimeMotions();
                    objTimeMotions = Facade_TimeMotions.GetByID(obj, timeMotionId);
                    // Closing a measurement sets its end to now, marks it captured, and adds every
                    // detail's full duration to the stored duration. For example, a stored 0 with
                    // details of 30 and 45 becomes 75.
                    objTimeMotions.setEndMeasuring(date.getTime());
                    objTimeMotions.setCaptured(true);
                    for (DetailsTimesMotions dt : ldtotal)
                        objTimeMotions.setDuration(objTimeMotions.getDuration() + dt.getFullDuration());
                    Facade_TimeMotions.update(obj, objTimeMotions);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            MessageCreator.MakeToast(ActivitiesTimeMotionsActivity.this, getString(R.string.time_motions_saved)).show();
                        }
                    });
                    // After a successful save the user goes back to the time-motions menu and this
                    // screen finishes.
                    startActivity(new Intent(this, MenuTimeMotionsActivity.class));
                    finish();
                } else {
                    btnSave.setEnabled(true);
                    obj.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            AlertDialog mensaje = MessageCreator.MakeAlert(obj, getString(R.string.time_motions_one_measu), null, false).create();
                            mensaje.getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
                            mensaje.setOnShowListener(new DialogInterface.OnShowListener() {
                                @Override
                                public void onShow(DialogInterface arg0) {
                                    mensaje.getButton(AlertDialog.BUTTON_NEUTRAL).setTextColor(Color.WHITE);
                                }
                            });
                            mensaje.show();
                        }
                    });
                }
            } catch (Exception ex) {
                // On any save failure the button is enabled again so the user can retry, and the
                // problem is logged with the time_motions_problem_saved message.
                Button btnSave = (Button) findViewById(R.id.btnSaveMedition);
                btnSave.setEnabled(true);
                LogManager.MakeError(ActivitiesTimeMotionsActivity.this, getString(R.string.time_motions_problem_saved), ex, true);
                ex.printStackTrace();
            }
        }
        if (view.getId() == R.id.ActivitiesTM_Logout) {
            // The corner button opens a popup inflated from R.menu.menu, and this activity handles
            // its items in onMenuItemClick.
            PopupMenu popup = new PopupMenu(this, view);
            popup.setOnMenuItemClickListener(this);
            popup.inflate(R.menu.menu);
            popup.show();
        }
    }

    // Eventos del submenu pulsado en la esquina superior dercha
    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Handles the popup menu. Each case first asks for confirmation on the UI thread and only
        // then navigates. Sync and logout go through onExit, which decides what happens to the
        // open measurement.
        int id = item.getItemId();
        // Instancia de usuario para confirmar el estatus de la licencia
        int userId = new SharedPreferencesConfig(this).getPreferenceInt("MyPreferences_GoAuditing2.0_234532_UserId");
        // The user record from the stored user id is loaded before the switch; the survey case
        // reads its auditing plan.
        final Costumuser mycostumuser = Facade_Costumuser.GetUser(this,userId);
        //Instancia de menuItem para obtener mdulo y la propiedad free o licencia
        final menuItem _menuItem = new menuItem();

        switch (id) {
            case R.id.action_sync:
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        AlertDialog mensaje = MessageCreator.MakeConfirm(ActivitiesTimeMotionsActivity.this, ActivitiesTimeMotionsActivity.this.getString(R.string.confirm_goto_sync), new DialogInterface.OnClickListener() {
                            @Override   // Eventos del boton pulsado
                            public void onClick(DialogInterface dialog, int which) {        // Boton Aceptar
                                // 0 tells onExit to continue to the synchronization screen instead
                                // of signing out.
                                onExit(0);
                            }
                        }, null, false).create();
                        mensaje.getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
                        mensaje.setOnShowListener(new DialogInterface.OnShowListener() {
                            @Override
                            public void onShow(DialogInterface arg0) {
                                mensaje.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.WHITE);
                                mensaje.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.WHITE);
                            }
                        });
                        mensaje.show();
                    }
                });
                break;
            case R.id.action_survey:
                //Recuperando la vista con la bandera de free o con licencia para presentar la encuesta.
                Permits _permits = Facade_Permits.getbyModuleAndUser(this, userId, "MenuPrincipal/Encuestas");
                _menuItem.setCatalog(_permits.getModule());
                _menuItem.setFree(_permits.isFree());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The survey is offered to any user whose plan is not Free, and to Free
                        // users only when the module is marked free. A Free user with a non-free
                        // module gets the showMessage notice instead.
                        if ((_menuItem.isFree() && (mycostumuser.getAuditingFree().equals("Free"))) || !(mycostumuser.getAuditingFree().equals("Free"))) {
                            AlertDialog mensaje = MessageCreator.MakeConfirm(ActivitiesTimeMotionsActivity.this, ActivitiesTimeMotionsActivity.this.getString(R.string.menu_survey), new DialogInterface.OnClickListener() {
                                @Override   // Eventos del boton pulsado
                                public void onClick(DialogInterface dialog, int which) {        // Boton Aceptar
                                    Intent intent = new Intent().setClass(ActivitiesTimeMotionsActivity.this, MenuUserSurveyActivity.class);
                                    // The survey menu is opened with routePerf set to 1, and this
                                    // screen stays open underneath.
                                    intent.putExtra("routePerf", 1);
                                    startActivity(intent);
                                }
                            }, null, false).create();
                            mensaje.getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
                            mensaje.setOnShowListener(new DialogInterface.OnShowListener() {
                                @Override
                                public void onShow(DialogInterface arg0) {
                                    mensaje.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.WHITE);
                                    mensaje.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.WHITE);
                                }
                            });
                            mensaje.show();
                        } else {
                            showMessage();
                        }
                    }
                });
                break;

            case R.id.action_performance:
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        AlertDialog mensaje = MessageCreator.MakeConfirm(ActivitiesTimeMotionsActivity.this, ActivitiesTimeMotionsActivity.this.getString(R.string.menu_performance), new DialogInterface.OnClickListener() {
                            @Override   // Eventos del boton pulsado
                            public void onClick(DialogInterface dialog, int which) {        // Boton Aceptar
                                // Performance leaves through its own path and not through onExit,
                                // so the measurement records are left as they are.
                                Intent intent = new Intent().setClass(ActivitiesTimeMotionsActivity.this,StorePerformanceActivity.class);
                                startActivity(intent);
                                finish();
                            }
                        }, null, false).create();
                        mensaje.getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
                        mensaje.setOnShowListener(new DialogInterface.OnShowListener() {
                            @Override
                            public void onShow(DialogInterface arg0) {
                                mensaje.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.WHITE);
                                mensaje.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.WHITE);
                            }
                        });
                        mensaje.show();
                    }
                });
                break;

            case R.id.action_settings:
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        AlertDialog mensaje = MessageCreator.MakeConfirm(ActivitiesTimeMotionsActivity.this, ActivitiesTimeMotionsActivity.this.getString(R.string.menu_settings), new DialogInterface.OnClickListener() {
                            @Override   // Eventos del boton pulsado
                            public void onClick(DialogInterface dialog, int which) {        // Boton Aceptar
                                // Settings opens on top of this screen without finishing it.
                                Intent intent = new Intent().setClass(ActivitiesTimeMotionsActivity.this, SettingsActivity.class);
                                startActivity(intent);
                            }
                        }, null, false).create();
                        mensaje.getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
                        mensaje.setOnShowListener(new DialogInterface.OnShowListener() {
                            @Override
                            public void onShow(DialogInterface arg0) {
                                mensaje.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.WHITE);
                                mensaje.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.WHITE);
                            }
                        });
                        mensaje.show();
                    }
                });
                break;

            case R.id.action_log_out:
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        AlertDialog mensaje = MessageCreator.MakeConfirm(ActivitiesTimeMotionsActivity.this, ActivitiesTimeMotionsActivity.this.getString(R.string.confirm_logout), new DialogInterface.OnClickListener() {
                            @Override   // Eventos del boton pulsado
                            public void onClick(DialogInterface dialog, int which) {        // Boton Aceptar
                                // 1 tells onExit to clear the sign-in flag and go to the sign-in
                                // screen.
                                onExit(1);
                            }
                        }, null, false).create();
                        mensaje.getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
                        mensaje.setOnShowListener(new DialogInterface.OnShowListener() {
                            @Override
                            public void onShow(DialogInterface arg0) {
                                mensaje.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.WHITE);
                                mensaje.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.WHITE);
                            }
                        });
                        mensaje.show();
                    }
                });
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Shows the free-version notice in the shared dialog. The layout is set again on every call,
     * so the OK listener is always attached to the current button. Failures are only printed.
     */
    public void showMessage(){
        try {
            myDialog.setContentView(R.layout.layout_message_free);
            Button mb_ok = (Button) myDialog.findViewById(R.id.btnOk);
            mb_ok.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    myDialog.dismiss();
                }
            });

            myDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
            myDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Leaves the time-motion flow before a sync (logout 0) or a logout (logout 1). With details
     * recorded, a confirm dialog lets the user keep the records as they are or delete the
     * measurement and its details. With none, the measurement is deleted at once.
     */
    public void onExit(final int logout) {
        try {
            final List<DetailsTimesMotions> ldtotal = Facade_DetailsTimesMotions.GetByTimeMotionID(obj,
                    timeMotionId);
            if (ldtotal.size() > 0)
                obj.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        AlertDialog mensaje = MessageCreator.MakeConfirm(obj, getString(R.string.time_activities_exit), new DialogInterface.OnClickListener() {
                            @Override   // Eventos del boton pulsado
                            public void onClick(DialogInterface dialog, int which) {        // Boton Aceptar
                                // Accept keeps the measurement and its details unchanged; unlike
                                // onBackPressed it does not set an end time or captured flag.
                                if (logout == 1) {

                                    SharedPreferencesConfig preferencesConfig = new SharedPreferencesConfig(ActivitiesTimeMotionsActivity.this);
                                    // signout is 0 and no code here changes it, so this writes 0
                                    // to the sign-in preference before the sign-in screen opens.
                                    preferencesConfig.setPreference("MyPreferences_GoAuditing2.0_234532_SignIn",
                                            signout);

                                    Intent intent = new Intent().setClass(ActivitiesTimeMotionsActivity.this, SignInActivity.class);
                                    startActivity(intent);
                                    obj.finish();
                                } else {
                                    Intent intent = new Intent().setClass(ActivitiesTimeMotionsActivity.this, SynchronizationActivity.class);
                                    startActivity(intent);
                                    finish();
                                }
                            }
                        }, new DialogInterface.OnClickListener() {
                            @Override   // Eventos del boton pulsado
                            public void onClick(DialogInterface dialog, int which) {        // Boton Cancelar
                                // Cancel deletes the measurement and all of its details before
                                // navigating.
                                Facade_TimeMotions.deleteById(obj, timeMotionId);
                                Facade_DetailsTimesMotions.deleteByTimeMotionId(obj, timeMotionId);
                                if (logout == 1) {
                                    SharedPreferencesConfig preferencesConfig = new SharedPreferencesConfig(ActivitiesTimeMotionsActivity.this);
                                    preferencesConfig.setPreference("MyPreferences_GoAuditing2.0_234532_SignIn",
                                            signout);
                                    Intent iSend = new Intent().setClass(ActivitiesTimeMotionsActivity.this, SignInActivity.class);
                                    startActivity(iSend);
                                    obj.finish();
                                } else {
                                    Intent intent = new Intent().setClass(ActivitiesTimeMotionsActivity.this, SynchronizationActivity.class);
                                    startActivity(intent);
                                    finish();
                                }
                            }
                        }, false).create();

                        mensaje.getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
                        mensaje.setOnShowListener(new DialogInterface.OnShowListener() {
                            @Override
                            public void onShow(DialogInterface arg0) {
                                mensaje.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.WHITE);
                                mensaje.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.WHITE);
                            }
                        });
                        mensaje.show();
                    }
                });
            else {
                // With no details, only the measurement row is deleted, a toast reports that there
                // are no measurements, and navigation follows immediately.
                Facade_TimeMotions.deleteById(obj, timeMotionId);
                MessageCreator.MakeToast(this, getString(R.string.time_activities_no_meas)).show();
                if (logout == 1) {
                    new SharedPreferencesConfig(this).setPreference("MyPreferences_GoAuditing2.0_234532_SignIn", signout);
                    startActivity(new Intent().setClass(ActivitiesTimeMotionsActivity.this, SignInActivity.class));
                } else {
                    startActivity(new Intent().setClass(ActivitiesTimeMotionsActivity.this, SynchronizationActivity.class));
                }
                finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogManager.MakeError(ActivitiesTimeMotionsActivity.this, getString(R.string.time_motions_problem_saved), e, true);
        }
    }

    /**
     * For a finished visit, back goes straight to the time-motions menu without touching any
     * records. For an open visit, the measurement is closed or discarded first.
     */
    @Override
    public void onBackPressed() {
        try {
            int visitId = (new SharedPreferencesConfig(this)).getPreferenceInt("MyPreferences_GoAuditing2.0_3343452_VisitId");
            Visit visit = Facade_Visit.GetByID(this, visitId);
            /*Menu dinamico, no permite regresar en las visitas que ya han sido salvadas o finalizadas*/
            if (visit.getStatusVisit() ==  Visit.StatusVisit.Finished) {
                startActivity(new Intent().setClass(ActivitiesTimeMotionsActivity.this, MenuTimeMotionsActivity.class));
            } else {
                /*Obteniendo el detalle de las activadades realizadas. Si existe un detalle se puede obtener el resumen de tiempos,
                de lo contrario, se le mostrara un mensaje al usuario, y el movimiento completo se eliminara junto con el detalle*/
                final List<DetailsTimesMotions> ldtotal = Facade_DetailsTimesMotions.GetByTimeMotionID(obj, timeMotionId);


                // With details, accept closes the measurement the same way the save button does
                // (end time now, captured, durations summed) and cancel deletes the measurement
                // and its details. Both then return to the menu.
                if (ldtotal.size() > 0) {
                    obj.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            AlertDialog mensaje = MessageCreator.MakeConfirm(obj, getString(R.string.time_activities_exit), new DialogInterface.OnClickListener() {
                                @Override   // Eventos del boton pulsado
                                public void onClick(DialogInterface dialog, int which) {        // Boton Aceptar
                                    Calendar date = Calendar.getInstance();      // Calcula la fecha actual
                                    TimeMotions objTimeMotions = new TimeMotions();
                                    try {
                                        objTimeMotions = Facade_TimeMotions.GetByID(obj, timeMotionId);
                                        objTimeMotions.setEndMeasuring(date.getTime());
                                        objTimeMotions.setCaptured(true);
                                        for (DetailsTimesMotions dt : ldtotal) {
                                            objTimeMotions.setDuration(objTimeMotions.getDuration() + dt.getFullDuration());
                                        }
                                        Facade_TimeMotions.update(obj, objTimeMotions);
                                        ActivitiesTimeMotionsActivity.this.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                MessageCreator.MakeToast(ActivitiesTimeMotionsActivity.this, ActivitiesTimeMotionsActivity.this.getString(R.string.time_activities_msj_save)).show();
                                            }
                                        });
                                    } catch (Exception e) {
                                        // A failure while closing is only printed, and the user is
                                        // still sent to the menu.
                                        e.printStackTrace();
                                    }
                                    Intent iSend = new Intent().setClass(ActivitiesTimeMotionsActivity.this, MenuTimeMotionsActivity.class);
                                    startActivity(iSend);
                                    obj.finish();
                                }
                            }, new DialogInterface.OnClickListener() {
                                @Override   // Eventos del boton pulsado
                                public void onClick(DialogInterface dialog, int which) {        // Boton Cancelar
                                    Facade_TimeMotions.deleteById(obj, timeMotionId);
                                    Facade_DetailsTimesMotions.deleteByTimeMotionId(obj, timeMotionId);
                                    Intent iSend = new Intent().setClass(ActivitiesTimeMotionsActivity.this, MenuTimeMotionsActivity.class);
                                    startActivity(iSend);
                                    obj.finish();
                                }
                            }, false).create();

                            mensaje.getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
                            mensaje.setOnShowListener(new DialogInterface.OnShowListener() {
                                @Override
                                public void onShow(DialogInterface arg0) {
                                    mensaje.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.WHITE);
                                    mensaje.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.WHITE);
                                }
                            });
                            mensaje.show();
                        }
                    });
                } else {
                    // With no details, the measurement is deleted, a no-measurements toast is
                    // shown, and the menu opens.
                    Facade_TimeMotions.deleteById(obj, timeMotionId);
                    MessageCreator.MakeToast(this, getString(R.string.time_activities_no_meas)).show();
                    startActivity(new Intent().setClass(ActivitiesTimeMotionsActivity.this, MenuTimeMotionsActivity.class));
                }
            }
        } catch (Exception ex) {
            // Any failure while reading the visit or details shows the
            // time_activities_msj_problem_save toast.
            ex.printStackTrace();
            MessageCreator.MakeToast(this, getString(R.string.time_activities_msj_problem_save)).show();
        }


    }


    /**
     * The help button opens the training screen; failures are logged with error_help.
     */
    public void clickHandler_help(View view) {
        try {
        if (view.getId() == R.id.btnHelp) {
            Intent iTraining = new Intent().setClass(this, TrainingActivity.class);
            startActivity(iTraining);
        }
        }catch (Exception e){
            e.printStackTrace();
            LogManager.MakeError(this, R.string.error_help, e, false);
        }
    }

    /**
     * Runs every time the screen becomes visible. The stored journey's date and today are both
     * formatted without the hour and compared as strings, so any difference in day sends the user
     * to RouteActivity. A screen left open past midnight is redirected on its next start.
     */
    @Override
    protected void onStart() {
        super.onStart();
        Date date = new Date();
        /**
         * Si la fecha de la jornada seleccionada ya no es la fecha actual,
         * se regresa a la pantalla de rutas
         */
        try {
            if (!(Tools.ParserFormatter_DateToStringNotHour(Facade_Journey.GetByID(this,
                    new SharedPreferencesConfig(this).getPreferenceInt("MyPreferences_GoAuditing2.0_3343562_JourneyId"))
                    .getDate()).equals(Tools.ParserFormatter_DateToStringNotHour(date)))) {
                startActivity(new Intent().setClass(this, RouteActivity.class));
                finish();
            }
        } catch (ParseException e1) {
            e1.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
