/*
 * Shows a menu of indicator modules built from the current user's permit records and sends each
 * tap to the matching screen. onCreate runs setControls, loadControls and setEvents in that order:
 * the list view must be found before loadControls sets its adapter, and setEvents then attaches
 * the click listener to it. itemsMenu is shared by the adapter and the click listener, so a tapped
 * position maps straight to the item whose ID picks the destination. A user whose stored
 * AuditingFree value is "Free" can open only items flagged free and gets a message dialog
 * otherwise. onStart sends the user to the route screen whenever the stored journey's date is not
 * today.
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
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.PopupMenu;

import com.valrivik.paxia.labs.demo_auditing.R;
import com.valrivik.paxia.labs.demo_auditing.Resources.Log.LogManager;
import com.valrivik.paxia.labs.demo_auditing.Resources.MessageCreator;
import com.valrivik.paxia.labs.demo_auditing.Resources.Settings.SettingsActivity;
import com.valrivik.paxia.labs.demo_auditing.Resources.SharedPreferencesConfig;
import com.valrivik.paxia.labs.demo_auditing.Resources.Tools;
import com.valrivik.paxia.labs.demo_auditing.Resources.menuItem;
import com.valrivik.paxia.labs.demo_auditing.Resources.toolbars.toolBars;
import com.valrivik.paxia.labs.demo_auditing.app.adapters.MainMenuAdapter;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.Permits;
import com.valrivik.paxia.labs.demo_auditing.data.entities.webservice.Costumuser;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_Costumuser;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_Journey;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_Permits;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_ProductIndicators;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Implements PopupMenu.OnMenuItemClickListener so the popup built in clickHandler reports its
 * choices to onMenuItemClick.
 */
public class IndicatorsMenuActivity extends Activity implements PopupMenu.OnMenuItemClickListener {

    private ListView mListViewItems;
    /**
     * Row order in the list equals index order here, because the adapter is built over this same
     * list; entries follow permit order, with the suggestion row appended last.
     */
    private ArrayList<menuItem> itemsMenu = new ArrayList<>();

    /**
     * The value written under the sign-in preference on log-out; nothing in this class changes it
     * from 0.
     */
    private int signout = 0;

    //Global Popup
    Dialog myDialog;
    /**
     * Holds the most recent progress dialog from an item tap so GenerateProductIndicators can
     * dismiss it when generation fails.
     */
    ProgressDialog progressDialog;

    //Free Version
    int mUserID;
    Costumuser mycostumuser;
    /**
     * Stays false unless setEvents finds the user's AuditingFree value equal to "Free" (exact,
     * case-sensitive match).
     */
    Boolean isFree = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_indicators_menu);

        // Created once and reused by every showMessage call, so at most one free-version message
        // dialog exists per screen.
        myDialog = new Dialog(this);

        // Any exception in setup is only logged at info level under the app name, and the screen
        // stays up with whatever steps had already run.
        try {
            setControls();
            loadControls();
            setEvents();
        } catch (Exception ex) {
            Log.i(getResources().getString(R.string.app_name), String.valueOf(ex));
        }
    }

    private void setControls() {
        // Constructed with this activity for its setup effect; the instance is not kept.
        new toolBars(this);
        mListViewItems = findViewById(R.id.ListViewItems);
    }

    private void loadControls() {

        // Permits are read for the user ID stored in shared preferences; an empty list leaves the
        // menu empty, because the suggestion row also depends on a permit.
        List<Permits> permitsList = Facade_Permits.getAll(this, new SharedPreferencesConfig(this).getPreferenceInt("MyPreferences_GoAuditing2.0_234532_UserId"));
        Boolean labelSuggested = false;

        for (Permits permits : permitsList) {

            menuItem menuItem = null;

            // Modules match by exact string, including the space after the slash in two of the
            // keys; any module not listed adds no row, and a duplicated permit would add a
            // duplicated row.
            switch (permits.getModule()) {
                case "Indicadores/PreciosYProductos":
                    // Only the prices-and-products permit turns on the suggestion row, which is
                    // added once after the loop whatever the permit order.
                    labelSuggested = true;
                    menuItem = new menuItem();
                    // The string resource ID doubles as the item's identity; the click switch in
                    // setEvents branches on it.
                    menuItem.setID(R.string.precios_productos_title);
                    menuItem.setCatalog(getString(R.string.precios_productos_title));
                    menuItem.setImage(R.drawable.preciosyproductos);
                    // The free flag is copied from the permit so the tap handler can decide access
                    // without re-reading permits.
                    menuItem.setFree(permits.isFree());
                    itemsMenu.add(menuItem);
                    break;

                case "Indicadores/ Promociones":
                    menuItem = new menuItem();
                    menuItem.setID(R.string.promociones_title);
                    menuItem.setCatalog(getString(R.string.promociones_title));
                    menuItem.setImage(R.drawable.promociones);
                    menuItem.setFree(permits.isFree());
                    itemsMenu.add(menuItem);
                    break;

                case "Indicadores/ ExhibicionesAdicionales":
                    menuItem = new menuItem();
                    menuItem.setID(R.string.exhibiciones_title);
                    menuItem.setCatalog(getString(R.string.exhibiciones_title));
                    menuItem.setImage(R.drawable.exhibiciones);
                    menuItem.setFree(permits.isFree());
                    itemsMenu.add(menuItem);
                    break;

                case "Indicadores/Activaciones":
                    menuItem = new menuItem();
                    menuItem.setID(R.string.activaciones_title);
                    menuItem.setCatalog(getString(R.string.activaciones_title));
                    menuItem.setImage(R.drawable.activaciones);
                    menuItem.setFree(permits.isFree());
                    itemsMenu.add(menuItem);
                    break;

            }
        }

        if (labelSuggested) {
            // setFree is never called on this row, so for free users access to it rests on
            // menuItem's default flag.
            menuItem menu9 = new menuItem();
            menu9.setID(R.string.sugerencia_title);
            menu9.setCatalog(getString(R.string.sugerencia_title));
            menu9.setImage(R.drawable.sugerencia);
            itemsMenu.add(menu9);
        }

        // The adapter receives itemsMenu itself, which keeps list positions and itemsMenu indexes
        // aligned.
        MainMenuAdapter menuAdapter = new MainMenuAdapter(this, R.layout.layout_menu_item, itemsMenu);

        mListViewItems.setAdapter(menuAdapter);
    }

    private void setEvents() {
        mUserID = new SharedPreferencesConfig(this).getPreferenceInt("MyPreferences_GoAuditing2.0_234532_UserId");
        // The user record is loaded once here; taps then rely on the cached isFree rather than
        // re-reading it.
        mycostumuser = Facade_Costumuser.GetUser(this, mUserID);
        if (mycostumuser.getAuditingFree().equals("Free")){
            isFree = true;
        }
        mListViewItems.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                try {
                    // Position indexes itemsMenu directly because the adapter shows that same list
                    // in the same order.
                    menuItem menuItem = itemsMenu.get(position);
                    // Every branch below uses the access rule !isFree || (isFree && isFreeOption),
                    // which reduces to "not a free user, or the option is free"; for example, a
                    // free user tapping a non-free row gets no progress dialog and falls through
                    // to showMessage.
                    Boolean isFreeOption = menuItem.isFree();

                    //Loading View
                    if (!isFree || (isFree && isFreeOption)){
                    // The click listener already runs on the UI thread, so this Runnable runs at
                    // once, and the dialog is up before the switch starts a task or another
                    // screen.
                    IndicatorsMenuActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ProgressDialog dialog = MessageCreator.MakeProgress(IndicatorsMenuActivity.this, getString(R.string.msj_getInformation), false);
                            // Kept in the field so GenerateProductIndicators.onPostExecute can
                            // dismiss it after a failure.
                            progressDialog = dialog;
                            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                            dialog.show();
                        }
                    });
                    }
                    Intent intent;

                    // Branches on the string resource ID set in loadControls; unknown IDs hit
                    // default and do nothing, which leaves any progress dialog already shown in
                    // place.
                    switch (menuItem.getID()) {
                        case R.string.precios_productos_title:
                                if (!isFree || (isFree && isFreeOption)){
                                    GenerateProductIndicators generateProductIndicators = new GenerateProductIndicators();
                                    // executeOnExecutor with THREAD_POOL_EXECUTOR runs the task on
                                    // the shared pool instead of AsyncTask's default serial
                                    // executor, so it does not queue behind other AsyncTasks.
                                    generateProductIndicators.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                                }else{
                                    showMessage();
                                }

                            break;

                        case R.string.promociones_title:
                            if (!isFree || (isFree && isFreeOption)){
                                intent = new Intent().setClass(IndicatorsMenuActivity.this, MenuPromotionActivity.class);
                                startActivity(intent);
                                // Finishing removes this menu from the back stack, so the user
                                // does not come back here from the opened screen.
                                finish();
                            }else{
                                showMessage();
                            }

                            break;

                        case R.string.exhibiciones_title:
                            if (!isFree || (isFree && isFreeOption)){
                                intent = new Intent().setClass(IndicatorsMenuActivity.this, MenuExhibitionActivity.class);
                                startActivity(intent);
                                finish();
                            }else{
                                showMessage();
                            }

                            break;

                        case R.string.activaciones_title:
                            if (!isFree || (isFree && isFreeOption)){
                                intent = new Intent().setClass(IndicatorsMenuActivity.this, MenuActivationsActivity.class);
                                startActivity(intent);
                                finish();
                            }else{
                                showMessage();
                            }

                            break;

                        case R.string.sugerencia_title:
                            if (!isFree || (isFree && isFreeOption)){
                                intent = new Intent().setClass(IndicatorsMenuActivity.this, MenuSuggestedOrderActivity.class);
                                startActivity(intent);
                                finish();
                            }else{
                                showMessage();
                            }


                            break;

                        default:
                            break;
                    }

                } catch (Exception ex) {
                    // The user hears of the failure only through the toast carrying the exception
                    // message.
                    ex.getStackTrace();
                    MessageCreator.MakeToast(getBaseContext(), "Error: " + ex.getMessage()).show();
                }

            }
        });
    }

    /**
     * Each call sets the layout again and rebinds the OK button on the shared dialog; the
     * transparent window background lets the layout's own shape show, and any exception is only
     * printed.
     */
    public void showMessage(){
        try {
            myDialog.setContentView(R.layout.layout_message_free);
            final Button ok = myDialog.findViewById(R.id.btnOk);
            ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    myDialog.dismiss();
                }
            });
            myDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            myDialog.show();
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    /**
     * After super.onBackPressed finishes this activity, MainMenuActivity is started explicitly, so
     * Back always leads to the main menu whatever the back stack holds.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Intent intent = new Intent().setClass(this, MainMenuActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * Only the menu image button is handled; any other view ID does nothing.
     */
    public void clickHandler(View v) {
        switch (v.getId()) {
            case R.id.indicators_menu_ImgBtnMenu:
                PopupMenu p = new PopupMenu(this, v);
                p.setOnMenuItemClickListener(this);
                p.inflate(R.menu.menu);
                p.show();
                break;
        }
    }

    /**
     * Training opens without finishing this screen, so Back returns here; a failure is reported
     * through LogManager with the error_help message.
     */
    public void clickHandler_help(View v) {
        try {
            switch (v.getId()) {
                case R.id.btnHelp:
                    Intent intent = new Intent().setClass(IndicatorsMenuActivity.this, TrainingActivity.class);
                    startActivity(intent);
                    break;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            LogManager.MakeError(this, R.string.error_help, ex, false);
        }
    }

    /**
     * Each option shows a confirm dialog and acts only on the positive button; sync, performance
     * and log-out also finish this screen, while settings and survey leave it on the stack, so
     * onStart's date check runs again on return.
     */
    @Override
    public boolean onMenuItemClick(MenuItem item) {

        int id = item.getItemId();
        int userid = new SharedPreferencesConfig(this).getPreferenceInt("MyPreferences_GoAuditing2.0_234532_UserId");
        // Loaded fresh on each menu click into a local that shadows the field, so the survey check
        // uses the current stored value.
        Costumuser mycostumuser = Facade_Costumuser.GetUser(this, userid);
        // Used only by the survey case, to carry the permit's module and free flag into the
        // Runnable.
        menuItem menuItem = new menuItem();
        switch (id) {
            case R.id.action_sync:
                IndicatorsMenuActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        AlertDialog mensaje = MessageCreator.MakeConfirm(IndicatorsMenuActivity.this, getString(R.string.confirm_goto_sync), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int idr) {
                                Intent intent = new Intent().setClass(IndicatorsMenuActivity.this, SynchronizationActivity.class);
                                startActivity(intent);
                                finish();
                            }
                        }, null, false).create();
                        mensaje.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        mensaje.setOnShowListener(new DialogInterface.OnShowListener() {
                            @Override
                            public void onShow(DialogInterface dialog) {
                                // The dialog's buttons are set up when it is shown, so their text
                                // color is applied in the show listener rather than right after
                                // create.
                                mensaje.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.WHITE);
                                mensaje.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.WHITE);
                            }
                        });
                        mensaje.show();
                    }
                });

                break;
            case R.id.action_settings:

                IndicatorsMenuActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        AlertDialog mensaje = MessageCreator.MakeConfirm(IndicatorsMenuActivity.this, getString(R.string.menu_settings), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int idr) {
                                Intent intent = new Intent().setClass(IndicatorsMenuActivity.this, SettingsActivity.class);
                                startActivity(intent);
                            }
                        }, null, false).create();
                        mensaje.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        mensaje.setOnShowListener(new DialogInterface.OnShowListener() {
                            @Override
                            public void onShow(DialogInterface dialog) {
                                mensaje.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.WHITE);
                                mensaje.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.WHITE);
                            }
                        });
                        mensaje.show();
                    }
                });

                break;
            case R.id.action_performance:
                IndicatorsMenuActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        AlertDialog mensaje = MessageCreator.MakeConfirm(IndicatorsMenuActivity.this, getString(R.string.menu_performance), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int idr) {
                                Intent intent = new Intent().setClass(IndicatorsMenuActivity.this, StorePerformanceActivity.class);
                                startActivity(intent);
                                finish();
                            }
                        }, null, false).create();
                        mensaje.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        mensaje.setOnShowListener(new DialogInterface.OnShowListener() {
                            @Override
                            public void onShow(DialogInterface dialog) {
                                mensaje.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.WHITE);
                                mensaje.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.WHITE);
                            }
                        });
                        mensaje.show();
                    }
                });

                break;
            case R.id.action_survey:
                // The survey permit is looked up by a fixed module name for this user; its free
                // flag decides access for free users.
                Permits permits = Facade_Permits.getbyModuleAndUser(this, userid, "MenuPrincipal/Encuestas");
                menuItem.setCatalog(permits.getModule());
                menuItem.setFree(permits.isFree());

                IndicatorsMenuActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The same access rule as the list: for example, a "Free" user with a
                        // non-free survey permit gets showMessage, and a user whose value is
                        // anything else always gets the confirm dialog.
                        if ((menuItem.isFree() && mycostumuser.getAuditingFree().equals("Free")) || (!mycostumuser.getAuditingFree().equals("Free"))) {
                            AlertDialog mensaje = MessageCreator.MakeConfirm(IndicatorsMenuActivity.this, getString(R.string.menu_survey), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int idr) {
                                    Intent intent = new Intent().setClass(IndicatorsMenuActivity.this, MenuUserSurveyActivity.class);
                                    intent.putExtra("routePerf", 1);
                                    startActivity(intent);
                                }
                            }, null, false).create();
                            mensaje.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                            mensaje.setOnShowListener(new DialogInterface.OnShowListener() {
                                @Override
                                public void onShow(DialogInterface dialog) {
                                    mensaje.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.WHITE);
                                    mensaje.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.WHITE);
                                }
                            });
                            mensaje.show();
                        }else{
                            showMessage();
                        }
                    }
                });

                break;
            case R.id.action_log_out:
                IndicatorsMenuActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        AlertDialog mensaje = MessageCreator.MakeConfirm(IndicatorsMenuActivity.this, getString(R.string.confirm_logout), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                // The sign-in preference is overwritten with signout (0) before
                                // the sign-in screen opens and this one finishes.
                                new SharedPreferencesConfig(IndicatorsMenuActivity.this).setPreference("MyPreferences_GoAuditing2.0_234532_SignIn", signout);
                                Intent intent = new Intent().setClass(IndicatorsMenuActivity.this, SignInActivity.class);
                                startActivity(intent);
                                finish();
                            }
                        }, null, false).create();

                        mensaje.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        mensaje.setOnShowListener(new DialogInterface.OnShowListener() {
                            @Override
                            public void onShow(DialogInterface dialog) {
                                mensaje.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.WHITE);
                                mensaje.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.WHITE);
                            }
                        });
                        mensaje.show();
                    }
                });
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Runs the product-indicator generation off the UI thread. The result is false when generation
     * throws; onPostExecute then dismisses the progress dialog shown on the tap and shows the
     * error. On success, leaving the screen is what removes it.
     */
    class GenerateProductIndicators extends AsyncTask<String, String, Boolean> {
        /**
         * Written in doInBackground and read in onPostExecute; AsyncTask makes background results
         * visible to onPostExecute on the UI thread.
         */
        private String errorMessage;

        @Override
        protected Boolean doInBackground(String... params) {

            try {
                // Generation uses the visit ID and store ID stored in shared preferences; a throw
                // here skips the navigation below.
                Facade_ProductIndicators.GenerateProductIndicators(
                        IndicatorsMenuActivity.this,
                        new SharedPreferencesConfig(IndicatorsMenuActivity.this).getPreferenceInt("MyPreferences_GoAuditing2.0_3343452_VisitId"),
                        new SharedPreferencesConfig(IndicatorsMenuActivity.this).getPreferenceInt("MyPreferences_GoAuditing2.0_245600_StoreId"));
                // Starting the next screen and finishing this one both happen on the background
                // thread, and only after generation returns without throwing. On failure the
                // error is shown and the user stays on this menu.
                Intent intent = new Intent().setClass(IndicatorsMenuActivity.this, MenuProductActivity.class);
                startActivity(intent);
                finish();
            } catch (Exception ex) {
                ex.printStackTrace();
                errorMessage = ex.getMessage();
                return false;
            }
            // On true, onPostExecute does nothing, and the progress dialog goes away with this
            // finished screen.
            return true;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            // Runs on the UI thread, so the dialog and toast calls here are made from the thread
            // that owns them.
            if (!result) {
                // Guarded so a missing dialog reference does not stop the error toast.
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                MessageCreator.MakeToast(getBaseContext(), "Error: " + errorMessage).show();
            }
        }
    }

    @Override
    protected void onStart() {
        // Runs on every start, including a return from settings, survey or training, so the
        // journey date is checked each time the screen becomes visible.
        super.onStart();

        Date now = new Date();

        try {
            // Both the journey's date and now are formatted without the time of day, so only the
            // calendar day is compared; for example, a journey dated yesterday at 18:00 against
            // today at 09:00 gives different strings.
            String journeyDate = Tools.ParserFormatter_DateToStringNotHour(Facade_Journey.GetByID(this, new SharedPreferencesConfig(this).getPreferenceInt("MyPreferences_GoAuditing2.0_3343562_JourneyId")).getDate());

            String today = Tools.ParserFormatter_DateToStringNotHour(now);

            // On a mismatch the route screen opens and this one finishes; a parse or lookup
            // exception is only printed and leaves the user on this menu.
            if (!journeyDate.equals(today)) {
                Intent intent = new Intent().setClass(this, RouteActivity.class);
                startActivity(intent);
                IndicatorsMenuActivity.this.finish();
            }

        } catch (ParseException ex) {
            ex.printStackTrace();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

}
