/*
 * Lets the user find a store and add it as an unplanned visit to the current journey. Choosing a
 * retailer makes FillSpinners fill the format spinner. The search button then runs searchStores
 * for the chosen format, narrowed by a typed store number if one is given. Long-pressing a result
 * opens a context menu; after the user confirms, addVisit inserts the visit. Both spinners keep a
 * placeholder entry with id 0 at position 0, and the retailers, formats and searchedStores lists
 * stay index-aligned with what the widgets show, so positions read from the widgets index straight
 * into those lists. A popup menu offers navigation to other screens and logout.
 */
package com.valrivik.paxia.labs.demo_auditing.app.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.Spinner;

import com.valrivik.paxia.labs.demo_auditing.R;
import com.valrivik.paxia.labs.demo_auditing.Resources.Log.LogManager;
import com.valrivik.paxia.labs.demo_auditing.Resources.Settings.SettingsActivity;
import com.valrivik.paxia.labs.demo_auditing.Resources.SharedPreferencesConfig;
import com.valrivik.paxia.labs.demo_auditing.Resources.menuItem;
import com.valrivik.paxia.labs.demo_auditing.Resources.toolbars.toolBars;
import com.valrivik.paxia.labs.demo_auditing.app.adapters.AddStoreAdapter;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.Format;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.Permits;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.Retailer;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.Store;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.Visit;
import com.valrivik.paxia.labs.demo_auditing.data.entities.webservice.Costumuser;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_Costumuser;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_Format;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_Permits;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_Retailer;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_Store;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_Visit;

import java.util.ArrayList;
import java.util.List;

/**
 * Also serves as the click listener of the popup menu opened in clickHandler, so those choices
 * arrive in onMenuItemClick.
 */
public class AddStoreActivity extends Activity implements PopupMenu.OnMenuItemClickListener {

    private Spinner sprRetailerSpinner;
    private Spinner sprFormatSpinner;
    private Spinner sprStoreSpinner;
    private String retailerSpn;
    private String formatSpn;
    private String storeSpn;
    private ListView dataList;
    /**
     * Assigned only in searchStores, which builds a new adapter on every search; it stays null
     * until the first search.
     */
    AddStoreAdapter adapter;
    ImageButton btnSearchStore;
    EditText txtStoreNumber;

    /**
     * Value written to the sign-in preference on logout; nothing in this class changes it from 0.
     */
    private int signout = 0;
    /**
     * Journey id taken from the TodayJourney extra, or 0 when the extra is absent; every new visit
     * is tied to this id and the duplicate check reads its visits.
     */
    private int todayjourneyId;
    /**
     * Holds the retailer's id rather than its spinner position, so the placeholder gives 0.
     */
    private int selectedRetailer;
    private int selectedFormat;
    private int selectedStore;

    /**
     * Index 0 is the placeholder inserted in loadControls, so a retailer spinner position is also
     * the index of its entry here.
     */
    private List<Retailer> retailers;
    /**
     * Replaced as a whole whenever the retailer changes, and index 0 holds the id-0 placeholder in
     * both places it is filled.
     */
    private List<Format> formats;
    private List<Store> stores;
    /**
     * Result of the last search, in the same order as the list rows, so a row position from the
     * context menu indexes it directly.
     */
    private List<Store> searchedStores;
    /**
     * Created once in onCreate and reused by showMessage, which sets its content each time.
     */
    Dialog myDialog;

    @Override
    public void onBackPressed() {
        // After the default back handling this starts RouteActivity and finishes, so leaving by
        // back leads to the route screen.
        super.onBackPressed();
        startActivity(new Intent(AddStoreActivity.this, RouteActivity.class));
        finish();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_store);

        myDialog = new Dialog(this);
        try {
            // getIntExtra falls back to 0 when the extra is missing; addVisit then skips loading
            // existing visits and the new visit gets journey id 0.
            todayjourneyId = getIntent().getIntExtra("TodayJourney",0);
            // The order matters: setControls binds the views and placeholder labels that
            // loadControls reads, and setEvents attaches listeners to those same views. An
            // exception in any step skips the steps after it and is only printed.
            setControls();
            loadControls();
            setEvents();
        } catch (Exception ex) {
           ex.printStackTrace();
        }
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        menu.setHeaderTitle(getString(R.string.options_label));
        // Ids 111 (add) and 112 (cancel) are the values matched in onContextItemSelected.
        menu.add(0,111,0,getString(R.string.addStore_label_add));
        menu.add(0,112,0,getString(R.string.cancel_label));
        super.onCreateContextMenu(menu, v, menuInfo);
    }

    @Override
    public boolean onContextItemSelected(final MenuItem item) {
        // The cast holds because the menu is registered on the ListView, whose context-menu info
        // carries the position of the long-pressed row.
        final AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo ) item.getMenuInfo();
        switch (item.getItemId()){
            case 111:
            // The position indexes searchedStores, which holds the same stores in the same order
            // as the adapter list built in searchStores.
            final int storeId = searchedStores.get(info.position).getId();
            final String addStore = searchedStores.get(info.position).getName();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        final AlertDialog mensaje = com.valrivik.paxia.labs.demo_auditing.Resources.MessageCreator.MakeConfirm(
                                AddStoreActivity.this
                                , getString(R.string.confirm_store_label)+addStore+" "+getString(R.string.confirm_store_ruote_label)+getString(R.string.addStore_to_eliminated)
                                , new DialogInterface.OnClickListener() {
                                    @Override public void onClick(DialogInterface dialogInterface, int i) {
                                        // The visit is added only when the user confirms; the
                                        // negative choice has no listener and just closes the
                                        // dialog.
                                        addVisit(storeId);
                                    }},null, false).create();
                        // The transparent background and the white button text below are the
                        // styling repeated for the alert dialogs in this activity.
                        mensaje.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        mensaje.setOnShowListener( new DialogInterface.OnShowListener() {
                            @Override public void onShow(DialogInterface arg0) {
                                // The dialog's buttons can be fetched only once it is shown, so
                                // their colours are set in the show listener.
                                mensaje.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.WHITE);
                                mensaje.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.WHITE);
                            }});
                        mensaje.show();
                    }
                });
            break;
            case 112:
                // Cancel only asks the adapter to redraw the current rows; searchedStores is
                // untouched.
                adapter.notifyDataSetChanged();
            break;
        }
        return super.onContextItemSelected(item);
    }

    private void setControls() {
        final toolBars toolbars  = new toolBars(this) ;
        try {

            // These labels become the id-0 placeholder entries that open each spinner list.
            retailerSpn = getResources().getString(R.string.retailerspn);
            formatSpn =  getResources().getString(R.string.formatspn);
            storeSpn = getResources().getString(R.string.storespn);
            dataList = (ListView)findViewById(R.id.lvstores);
            // Registering the result list enables the long-press menu built in
            // onCreateContextMenu.
            registerForContextMenu(dataList);
            sprRetailerSpinner = (Spinner) findViewById(R.id.retailer_spinner);
            sprFormatSpinner = (Spinner) findViewById(R.id.format_spinner);
            sprStoreSpinner = (Spinner) findViewById(R.id.store_spinner);
            // The store spinner is hidden; stores are picked from the result list instead.
            sprStoreSpinner.setVisibility(View.GONE);
            btnSearchStore = (ImageButton)findViewById(R.id.btnSearchStore);
            txtStoreNumber = (EditText)findViewById(R.id.txtStoreNumber);
        } catch (Exception ex) {
            ex.printStackTrace();
            // If a view lookup fails, the remaining fields stay null and a toast reports the load
            // problem.
            com.valrivik.paxia.labs.demo_auditing.Resources.MessageCreator.MakeToast(this, getString(R.string.problem_informationload_label)).show();
        }
    }

    private void loadControls(){
        try {

            List<String> Retailers = new ArrayList<String>();
            List<String> Formats = new ArrayList<String>();
            List<String> Stores = new ArrayList<String>();

            ArrayAdapter retailerArrayAdapter;
            ArrayAdapter formatArrayAdapter;

            // The list returned here must accept insertion, since the placeholder is added at
            // index 0 just below.
            retailers = Facade_Retailer.GetAll(this);
            Retailer chosseRetailer = new Retailer();
            chosseRetailer.setName(retailerSpn);
            // Id 0 marks the placeholder: FillSpinners tests the id, while the search button tests
            // position 0, which is where this entry sits.
            chosseRetailer.setId(0);
            retailers.add(0,chosseRetailer);

            for (Retailer x : retailers) {
                Retailers.add(x.getName());
            }

            retailerArrayAdapter = new ArrayAdapter<String>(this, R.layout.spinner_custom_item,R.id.tvItem, Retailers);
            sprRetailerSpinner.setAdapter(retailerArrayAdapter);
            Format chosseFormat = new Format();
            chosseFormat.setName(formatSpn);
            chosseFormat.setId(0);
            // Until a retailer selection triggers FillSpinners, the format spinner lists only its
            // placeholder.
            formats = new ArrayList<>();
            formats.add(0,chosseFormat);
            for (Format x : formats) {
                Formats.add(x.getName());
            }

            formatArrayAdapter = new ArrayAdapter<String>(this,R.layout.spinner_custom_item,R.id.tvItem, Formats);
            sprFormatSpinner.setAdapter(formatArrayAdapter);


            // Right after the adapter is set the selection is position 0, the placeholder with id
            // 0, so the format spinner starts disabled until a real retailer is chosen.
            if (retailers.get(sprRetailerSpinner.getSelectedItemPosition()).getId()<1)
                sprFormatSpinner.setEnabled(false);


        } catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

    private void setEvents() {

        sprRetailerSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                try
                {
                // The id is read through the spinner position; picking the placeholder yields 0,
                // which makes FillSpinners load every format. A failure shows a filtering-error
                // toast instead of crashing.
                selectedRetailer = retailers.get(sprRetailerSpinner.getSelectedItemPosition()).getId();
                FillSpinners(selectedRetailer);
                }catch (Exception e){com.valrivik.paxia.labs.demo_auditing.Resources.MessageCreator.MakeToast(AddStoreActivity.this,getString(R.string.problem_filtering_label)).show();}

            }
            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });

        // The format choice is read only when the search button is pressed, so this listener does
        // nothing.
        sprFormatSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
        {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3){ }
            @Override
            public void onNothingSelected(AdapterView<?> arg0){}
        });


        btnSearchStore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            // Position 0 is the placeholder in both spinners, so a search needs a real retailer
            // and a real format; the retailer is checked first and only the first missing choice
            // is reported.
            if (sprRetailerSpinner.getSelectedItemPosition()==0){
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        final AlertDialog mensaje = com.valrivik.paxia.labs.demo_auditing.Resources.MessageCreator.MakeAlert(
                                AddStoreActivity.this
                                , getString(R.string.select_retailer)
                                , null, false).create();
                        mensaje.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        mensaje.setOnShowListener( new DialogInterface.OnShowListener() {
                            @Override public void onShow(DialogInterface arg0) {
                                mensaje.getButton(AlertDialog.BUTTON_NEUTRAL).setTextColor(Color.WHITE);
                            }});
                        mensaje.show();
                    }
                });
            }
            else   if (sprFormatSpinner.getSelectedItemPosition()==0){
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        final AlertDialog mensaje = com.valrivik.paxia.labs.demo_auditing.Resources.MessageCreator.MakeAlert(
                                AddStoreActivity.this
                                , getString(R.string.select_format)
                                , null, false).create();
                        mensaje.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        mensaje.setOnShowListener( new DialogInterface.OnShowListener() {
                            @Override public void onShow(DialogInterface arg0) {
                                mensaje.getButton(AlertDialog.BUTTON_NEUTRAL).setTextColor(Color.WHITE);
                            }});
                        mensaje.show();
                    }
                });
            }
            else {
                // searchStores runs only after both spinners are past their placeholders, which it
                // relies on when reading the format id.
                searchStores();
            }

            }
        });


    }

    /**
     * Rebuilds formats and the format spinner for the given retailer id and puts the placeholder
     * back at index 0. The list and adapter are replaced together so spinner positions keep
     * matching formats. Exceptions go up to the retailer listener, whose catch shows a
     * filtering-error toast.
     */
    private void FillSpinners( int selectedRetailer) throws Exception {

        ArrayAdapter formatArrayAdapter;
        List<String> Formats = new ArrayList<String>();

            // For id 0 every format is loaded, but the spinner's enabled state is left as it was,
            // so a spinner disabled in loadControls stays disabled.
            if (selectedRetailer==0)
            formats = Facade_Format.GetAll(this);
            else {
                formats = Facade_Format.GetFormatByRetailerID(AddStoreActivity.this, selectedRetailer);
                sprFormatSpinner.setEnabled(true);
            }

            Format chosseFormat = new Format();
            chosseFormat.setName(formatSpn);
            chosseFormat.setId(0);
            // The list returned by either facade call must accept insertion for this placeholder.
            formats.add(0,chosseFormat);

            for (Format x : formats) {
                Formats.add(x.getName());
            }

            formatArrayAdapter = new ArrayAdapter<String>(this,R.layout.spinner_custom_item,R.id.tvItem, Formats);
            sprFormatSpinner.setAdapter(formatArrayAdapter);


    }

    /**
     * Adds the store as a visit of today's journey unless that journey already has a visit for it.
     * Exceptions are only printed, leaving the screen as it was.
     */
    private void addVisit(int storeId) {
        try{

            boolean exist = false;
            List<Visit> visits = new ArrayList<>();
            // With a journey id of 0 or less the list stays empty, so the loop finds no match and
            // the insert goes ahead.
            if (todayjourneyId > 0)
                visits =  Facade_Visit.GetAllByJourneyID(AddStoreActivity.this,todayjourneyId);
            // A visit with the same store id shows the already-exists alert and stops the scan;
            // exist then blocks the insert.
            for(Visit v:visits) {
                if (v.getStoreId() == storeId) {
                exist= true;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        final AlertDialog mensaje = com.valrivik.paxia.labs.demo_auditing.Resources.MessageCreator.MakeAlert(
                                AddStoreActivity.this
                                , getString(R.string.store_exist_label)
                                , null, false).create();
                        mensaje.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        mensaje.setOnShowListener( new DialogInterface.OnShowListener() {
                            @Override public void onShow(DialogInterface arg0) {
                                mensaje.getButton(AlertDialog.BUTTON_NEUTRAL).setTextColor(Color.WHITE);
                            }});
                        mensaje.show();
                    }
                });
                break;
                }
            }
            if (exist !=true ){
                // The new id is the value from GetLastVisitID plus one, e.g. 41 gives 42.
                int logId = Facade_Visit.GetLastVisitID(this);
                Visit visit = new Visit();
                visit.setId(logId + 1);
                visit.setJourneyId(todayjourneyId);
                SharedPreferencesConfig pref = new SharedPreferencesConfig(this);
                // The user id comes from the stored preferences, under the same key read in
                // onMenuItemClick.
                int user=  pref.getPreferenceInt("MyPreferences_GoAuditing2.0_234532_UserId");
                visit.setUserId(user);
                // New visits start pending, with sync status none, enabled (1) and not planned
                // (0).
                visit.setStatusVisit(Visit.StatusVisit.Pending);
                visit.setStatusSync(Visit.StatusSync.none.ordinal());
                visit.setStoreId(storeId);
                visit.setEnabled(1);
                visit.setIsPlanned(0);

                // A positive result from add counts as success; the user is then sent back to the
                // route screen and this activity finishes.
                if (Facade_Visit.add(AddStoreActivity.this, visit) > 0) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            com.valrivik.paxia.labs.demo_auditing.Resources.MessageCreator.MakeToast(AddStoreActivity.this,getString(R.string.storeadd_sucess_label)).show();
                        }
                    });

                    startActivity(new Intent(AddStoreActivity.this, RouteActivity.class));
                    finish();
                }
                else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            final AlertDialog mensaje = com.valrivik.paxia.labs.demo_auditing.Resources.MessageCreator.MakeAlert(
                                    AddStoreActivity.this
                                    , getString(R.string.notpossible_visitadd_label)
                                    , null, false).create();
                            mensaje.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                            mensaje.setOnShowListener(new DialogInterface.OnShowListener() {
                                @Override
                                public void onShow(DialogInterface arg0) {
                                    mensaje.getButton(AlertDialog.BUTTON_NEUTRAL).setTextColor(Color.WHITE);

                                }
                            });
                            mensaje.show();
                            // recreate rebuilds the activity, so the spinners and the list return
                            // to their starting state.
                            recreate();
                        }
                    });
                }
            }
        }catch (Exception ex){
         ex.printStackTrace();
        }
    }

    /**
     * Loads the stores of the selected format into the list, replacing any earlier results. The
     * format id is read through the spinner position, which matches its index in formats.
     */
    private void searchStores() {
        try {
            ArrayList<Store> approvedstores = new ArrayList<>();
            // An empty box lists every store of the format. Otherwise the text must parse as an
            // int: "12" filters by store number 12, while "12a" makes parseInt throw, the catch
            // prints it, and the earlier list stays shown.
            if (txtStoreNumber.getText().toString().matches("")) {
                searchedStores = Facade_Store.GetAllByFormatID(AddStoreActivity.this, formats.get(sprFormatSpinner.getSelectedItemPosition()).getId());
            }else{
                searchedStores = Facade_Store.GetStoreByFormatIdAndStoreNumber(AddStoreActivity.this, formats.get(sprFormatSpinner.getSelectedItemPosition()).getId(),Integer.parseInt(txtStoreNumber.getText().toString()));
            }

            // An empty result shows an alert but still falls through, so the list is replaced with
            // an empty one.
            if (searchedStores.size() == 0){
                runOnUiThread(new Runnable() {
                    @Override public void run() {
                        final AlertDialog mensaje = com.valrivik.paxia.labs.demo_auditing.Resources.MessageCreator.MakeAlert(AddStoreActivity.this, getString(R.string.Nostores_found_label), null, false).create();
                        mensaje.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        mensaje.setOnShowListener( new DialogInterface.OnShowListener() {
                            @Override public void onShow(DialogInterface arg0) { mensaje.getButton(AlertDialog.BUTTON_NEUTRAL).setTextColor(Color.WHITE); }});
                        mensaje.show(); }
                });

            }else {

                // Copying in the same order keeps list positions equal to searchedStores indices,
                // which the context menu relies on.
                for(Store r : searchedStores){
                    approvedstores.add(r);
                }

            }

                // The ListView found here has the same id as dataList, so the context menu
                // registered in setControls applies to these rows.
                adapter = new AddStoreAdapter(this, (R.layout.layout_add_store), approvedstores);
                ListView listView = (ListView) findViewById(R.id.lvstores);
                listView.setAdapter(adapter);
                listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
            }catch (Exception ex){ex.printStackTrace();}

    }

    /**
     * Only the logout button opens the popup; its choices come back through onMenuItemClick
     * because this activity is the listener.
     */
    public void clickHandler(View view){
        try {
            if (view.getId() == R.id.AddStore_Logout) {


                PopupMenu popup = new PopupMenu(this, view);
                popup.setOnMenuItemClickListener(this);
                popup.inflate(R.menu.menu);
                popup.show();
            }
        }catch (Exception ex){ex.printStackTrace();}
    }

    /**
     * Menu clicked
     * */
    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Each case shows a confirm dialog and acts only on the positive choice. The user id and
        // user record fetched here are read by the survey case.
        final int itemId = item.getItemId();
        SharedPreferencesConfig pref = new SharedPreferencesConfig(AddStoreActivity.this);
        int user =  pref.getPreferenceInt("MyPreferences_GoAuditing2.0_234532_UserId");
        final Costumuser mycostumuser = Facade_Costumuser.GetUser(AddStoreActivity.this,user);
        final menuItem _menuItem = new menuItem();

        switch (itemId) {

            case R.id.action_performance:

                runOnUiThread(new Runnable() {
                    @Override public void run() {
                        final AlertDialog mensaje = com.valrivik.paxia.labs.demo_auditing.Resources.MessageCreator.MakeConfirm(AddStoreActivity.this, getString(R.string.menu_performance),
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // Performance and sync finish this activity after starting
                                        // the next screen; settings and survey do not, so back
                                        // returns here from those.
                                        Intent i = new Intent().setClass(AddStoreActivity.this, StorePerformanceActivity.class);
                                        startActivity(i);
                                        finish();
                                    }
                                },
                                null, false) .create();
                        mensaje.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        mensaje.setOnShowListener( new DialogInterface.OnShowListener() {
                            @Override public void onShow(DialogInterface arg0) {
                                mensaje.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.WHITE);
                                mensaje.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.WHITE);
                            }});
                        mensaje.show();
                    }
                });
                break;
            case R.id.action_sync:
                runOnUiThread(new Runnable() {
                    @Override public void run() {
                        final AlertDialog mensaje = com.valrivik.paxia.labs.demo_auditing.Resources.MessageCreator.MakeConfirm(AddStoreActivity.this, getString(R.string.confirm_goto_sync),
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        Intent i = new Intent().setClass(AddStoreActivity.this, SynchronizationActivity.class);
                                        startActivity(i);
                                        finish();
                                    }
                                },
                                null, false) .create();
                        mensaje.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        mensaje.setOnShowListener( new DialogInterface.OnShowListener() {
                            @Override public void onShow(DialogInterface arg0) {
                                mensaje.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.WHITE);
                                mensaje.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.WHITE);
                            }});
                        mensaje.show();
                    }
                });
                break;
            case R.id.action_settings:
                runOnUiThread(new Runnable() {
                    @Override public void run() {
                        final AlertDialog mensaje = com.valrivik.paxia.labs.demo_auditing.Resources.MessageCreator.MakeConfirm(AddStoreActivity.this, getString(R.string.menu_settings), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Intent i = new Intent().setClass(AddStoreActivity.this, SettingsActivity.class);
                                startActivity(i);
                            }
                        }, null, false).create();
                        mensaje.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        mensaje.setOnShowListener( new DialogInterface.OnShowListener() {
                            @Override public void onShow(DialogInterface arg0) {
                                mensaje.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.WHITE);
                                mensaje.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.WHITE);
                            }});
                        mensaje.show();
                    }
                }); break;
            case R.id.action_survey:
                // The permit for the survey module is fetched for the stored user, and its module
                // and free flag are copied into _menuItem for the check below.
                Permits permits = Facade_Permits.getbyModuleAndUser(AddStoreActivity.this,user,"MenuPrincipal/Encuestas");
                _menuItem.setCatalog(permits.getModule());
                _menuItem.setFree( permits.isFree() );
                runOnUiThread(new Runnable() {
                    @Override public void run() {
                        // Java reads this as (permit free and user Free) or user not Free. A user
                        // whose AuditingFree is "Free" reaches surveys only through a free permit:
                        // such a user with a non-free permit gets showMessage, while any user
                        // whose value is not "Free" gets the confirm dialog.
                        if (_menuItem.isFree() && mycostumuser.getAuditingFree().equals("Free") || !mycostumuser.getAuditingFree().equals("Free")){
                            final AlertDialog mensaje = com.valrivik.paxia.labs.demo_auditing.Resources.MessageCreator.MakeConfirm(AddStoreActivity.this, getString(R.string.menu_survey), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    Intent i = new Intent().setClass(AddStoreActivity.this, MenuUserSurveyActivity.class);
                                    i.putExtra("routePerf",1);
                                    startActivity(i);
                                }
                            }, null, false).create();
                            mensaje.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                            mensaje.setOnShowListener( new DialogInterface.OnShowListener() {
                                @Override public void onShow(DialogInterface arg0) {
                                    mensaje.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.WHITE);
                                    mensaje.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.WHITE);}
                            });
                            mensaje.show();
                        }
                        else
                            showMessage();
                    }});
                break;
            case R.id.action_log_out:
                runOnUiThread(new Runnable() {
                    @Override public void run() {final AlertDialog mensaje = com.valrivik.paxia.labs.demo_auditing.Resources.MessageCreator.MakeConfirm(AddStoreActivity.this, getString(R.string.confirm_logout), new DialogInterface.OnClickListener() {
                        @Override public void onClick(DialogInterface dialog, int which) {
                            SharedPreferencesConfig pref = new SharedPreferencesConfig(AddStoreActivity.this);

                            // Stores signout (0) under the sign-in key, then opens the sign-in
                            // screen and finishes this activity.
                            pref.setPreference("MyPreferences_GoAuditing2.0_234532_SignIn",signout);
                            Intent  i = new Intent().setClass(AddStoreActivity.this, SignInActivity.class);
                            startActivity(i);
                            finish();}},null, false).create();
                        mensaje.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        mensaje.setOnShowListener( new DialogInterface.OnShowListener() {
                            @Override public void onShow(DialogInterface arg0) {
                                mensaje.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.WHITE);
                                mensaje.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.WHITE);}});
                        mensaje.show();}});
                break; }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Opens the training screen; a failure is both printed and passed to LogManager.
     */
    public void clickHandler_help(View view){
        try {
            if (view.getId() == R.id.btnHelp) {
                Intent myIntent = new Intent().setClass(AddStoreActivity.this, TrainingActivity.class);
                startActivity(myIntent);
            }
        } catch (Exception ex) { ex.printStackTrace();
            LogManager.MakeError(this, R.string.error_help, ex, false);
        } }

    /**
     * Shows the shared myDialog with the free-account message layout; it is reached when the
     * survey check fails. Its OK button only dismisses the dialog, and the layout is set again on
     * each call.
     */
    public void showMessage() {
        try{
            myDialog.setContentView(R.layout.layout_message_free);
            Button btnClose = (Button)myDialog.findViewById(R.id.btnOk);
            btnClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    myDialog.dismiss();
                }
            });
            myDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            myDialog.show();
        }catch (Exception ex){ex.printStackTrace();}
    }
}
