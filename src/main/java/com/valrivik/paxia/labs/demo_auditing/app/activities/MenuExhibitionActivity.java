/*
 * Shows the current visit's exhibitions in an expandable list with two groups, contracted and
 * negotiated. onCreate builds both groups from the visit and store ids kept in shared preferences.
 * Tapping a row, or the add button, starts CaptureExhibitionActivity with extras describing that
 * row (or a blank negotiated exhibition) and closes this screen. A popup menu opened from the
 * logout button leads to logout, sync, settings, survey or performance behind a confirmation
 * dialog; survey may show a notice instead, depending on the user's permits and "Free" status.
 * onStart sends the user to RouteActivity whenever the stored journey's date is not today.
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
import android.util.DisplayMetrics;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.PopupMenu;

import com.valrivik.paxia.labs.demo_auditing.R;
import com.valrivik.paxia.labs.demo_auditing.Resources.Log.LogManager;
import com.valrivik.paxia.labs.demo_auditing.Resources.MessageCreator;
import com.valrivik.paxia.labs.demo_auditing.Resources.Settings.SettingsActivity;
import com.valrivik.paxia.labs.demo_auditing.Resources.SharedPreferencesConfig;
import com.valrivik.paxia.labs.demo_auditing.Resources.Tools;
import com.valrivik.paxia.labs.demo_auditing.Resources.menuItem;
import com.valrivik.paxia.labs.demo_auditing.Resources.toolbars.toolBars;
import com.valrivik.paxia.labs.demo_auditing.app.adapters.ExhibitionAdapter;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.ExhibitionExecute;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.Permits;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.Visit;
import com.valrivik.paxia.labs.demo_auditing.data.entities.webservice.Costumuser;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_Costumuser;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_ExhibitionExecute;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_Journey;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_Permits;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_Visit;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;

public class MenuExhibitionActivity extends Activity implements PopupMenu.OnMenuItemClickListener {

    /**
     * Maps group title to its child rows. LinkedHashMap keeps insertion order, so the contracted
     * group becomes group 0 and the negotiated group becomes group 1.
     */
    LinkedHashMap<String, List<ExhibitionExecute>> exhibitionsLinkedHashMap = new LinkedHashMap<String, List<ExhibitionExecute>>();
    /**
     * Built from the map's keys in insertion order, so index i is the title of adapter group i;
     * onChildClick relies on this when it looks up groupPosition.
     */
    List<String> exhibitionsLinkedHashMapKeys; // for group list headers
    ExpandableListView expandableListView;
    /**
     * Set to this activity in onCreate; onBackPressed finishes through it.
     */
    MenuExhibitionActivity obj;
    private Visit currentVisit;
    /**
     * Written to the sign-in preference when logout is confirmed; nothing here changes it, so the
     * value stored is always 0.
     */
    private int signout = 0;
    ExhibitionAdapter adapter;
    /**
     * Created once in onCreate and reused by showMessage each time the free-user notice is needed.
     */
    Dialog myDialog;

    /**
     * The same list instances go into the map and the adapter. onChildClick indexes them directly
     * with childPosition, so replacing them without rebuilding the adapter would make clicks open
     * the wrong rows.
     */
    List<ExhibitionExecute> exhibitionExecuteContracted = new ArrayList<>();
    List<ExhibitionExecute> exhibitionExecuteNegotiate = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menu_exhibition);
        obj = MenuExhibitionActivity.this;

        myDialog = new Dialog(this);
        new toolBars(MenuExhibitionActivity.this);

        try {
            // If the visit lookup fails or returns null, the catch below logs the error and the
            // list may be left empty or only partly wired.
            int visitId = new SharedPreferencesConfig(MenuExhibitionActivity.this).getPreferenceInt("MyPreferences_GoAuditing2.0_3343452_VisitId");
            int storeId = new SharedPreferencesConfig(MenuExhibitionActivity.this).getPreferenceInt("MyPreferences_GoAuditing2.0_245600_StoreId");
            currentVisit = Facade_Visit.GetByID(this, visitId);
            // The type strings "Negociada" and "Contratada" select which executes are generated;
            // the same strings are sent later as the TypeName extra.
            exhibitionExecuteNegotiate = Facade_ExhibitionExecute.GenerateExhibitionExecute(MenuExhibitionActivity.this,visitId,storeId,"Negociada");
            exhibitionExecuteContracted = Facade_ExhibitionExecute.GenerateExhibitionExecute(MenuExhibitionActivity.this,visitId,storeId,"Contratada");

            expandableListView = (ExpandableListView) findViewById(R.id.expandableList);

            // Contracted is inserted before negotiated, so it is listed first.
            exhibitionsLinkedHashMap.put(getString(R.string.exhibitions_contrated),exhibitionExecuteContracted);
            exhibitionsLinkedHashMap.put(getString(R.string.exhibitions_negotiated),exhibitionExecuteNegotiate);

            exhibitionsLinkedHashMapKeys = new ArrayList<String>(exhibitionsLinkedHashMap.keySet());
            adapter = new ExhibitionAdapter(this, exhibitionsLinkedHashMap,exhibitionsLinkedHashMapKeys);

            expandableListView.setAdapter(adapter);
            // Opens every group so that all rows are visible without tapping a header.
            for (int i = 0; i < adapter.getGroupCount(); i++)
                expandableListView.expandGroup(i);

            // A finished visit can no longer add exhibitions, so the add button is hidden;
            // existing rows can still be opened.
            if (currentVisit.getStatusVisit()== Visit.StatusVisit.Finished){
                Button addpromobutton =(Button) findViewById(R.id.btnAddPromo);
                addpromobutton.setVisibility(View.GONE);
            }

            // Listener is fired if group is expanded
            // Listener is fired if group is collapsed
            expandableListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
                @Override
                public void onGroupExpand(int i) {
                }
            });
            expandableListView.setOnGroupCollapseListener(new ExpandableListView.OnGroupCollapseListener() {
                @Override
                public void onGroupCollapse(int i) {
                }
            });

            // Para la posición de las flechas de expandir
            DisplayMetrics metrics;
            metrics = MenuExhibitionActivity.this.getResources().getDisplayMetrics();
            int width = metrics.widthPixels;
            // Puts the expand arrow in a 30dp band that ends 5dp from the right edge. For example,
            // with width 1080 and density 3.0 the bounds are 1080-105=975 to 1080-15=1065.
            expandableListView.setIndicatorBounds(width - GetPixelsFromDips(35), width - GetPixelsFromDips(5));

            expandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
                @Override
                public boolean onChildClick(ExpandableListView parent, View v, int groupPosition,
                                            int childPosition, long id) {
                    // Chooses the source list from the group's title; any group whose title does
                    // not match the contracted title is read from the negotiated list.
                    if (exhibitionsLinkedHashMapKeys.get(groupPosition).matches(getString(R.string.exhibitions_contrated))) {
                        Intent intent = new Intent(MenuExhibitionActivity.this, CaptureExhibitionActivity.class);
                        // Existing row: sends its exhibition id, execute id, placement status and
                        // captured flag, with newExhibition 0 so the capture screen edits this row
                        // rather than creating one.
                        intent.putExtra("ExhibitionId", exhibitionExecuteContracted.get(childPosition).getExhibitionId());
                        intent.putExtra("ExecutesId", exhibitionExecuteContracted.get(childPosition).getId());
                        intent.putExtra("PlacementStatusId", exhibitionExecuteContracted.get(childPosition).getPlacementStatusId());
                        intent.putExtra("TypeName", "Contratada");
                        intent.putExtra("newExhibition",0);
                        intent.putExtra("capture",exhibitionExecuteContracted.get(childPosition).isCaptured());
                        startActivity(intent);
                        // Closes this screen after starting the capture screen, so it does not
                        // stay on the back stack.
                        finish();
                    }else {
                        Intent intent = new Intent(MenuExhibitionActivity.this, CaptureExhibitionActivity.class);
                        intent.putExtra("ExhibitionId", exhibitionExecuteNegotiate.get(childPosition).getExhibitionId());
                        intent.putExtra("ExecutesId", exhibitionExecuteNegotiate.get(childPosition).getId());
                        intent.putExtra("PlacementStatusId", exhibitionExecuteNegotiate.get(childPosition).getPlacementStatusId());
                        intent.putExtra("TypeName", "Negociada");
                        intent.putExtra("newExhibition",0);
                        intent.putExtra("capture",exhibitionExecuteNegotiate.get(childPosition).isCaptured());
                        startActivity(intent);
                        finish();
                    }
                    // Returning false reports the click as unhandled to the list view.
                    return false;
                }
            });
        } catch (Exception e) {
            // Any setup failure is printed and reported through LogManager with the generic error
            // string.
            e.printStackTrace();
            LogManager.MakeError(MenuExhibitionActivity.this, R.string.error_show, e, true);
        }
    }

    /**
     * Handles views by id. The add button starts a new negotiated exhibition; the logout button
     * opens the popup menu. Failures are logged with the selection-failed message.
     */
    public void clickHandler(View v) {
        try {
            if (v.getId() == R.id.btnAddPromo) {
                Button addpromobutton =(Button) findViewById(R.id.btnAddPromo);
                // Disabled at once so a quick second tap cannot start another capture before
                // finish takes effect.
                addpromobutton.setEnabled(false);
                Intent intent = new Intent(this, CaptureExhibitionActivity.class);
                // A new exhibition has no ids yet, so every id is 0 and newExhibition is 1; new
                // entries are always of type "Negociada".
                intent.putExtra("ExhibitionId",0);
                intent.putExtra("ExecutesId",0);
                intent.putExtra("newExhibition",1);
                intent.putExtra("PlacementStatusId",0);
                intent.putExtra("ExecutesId",0);
                intent.putExtra("TypeName","Negociada");
                startActivity(intent);
                finish();
            }
            if (v.getId() == R.id.MenuExhibitions_Logout) {
                // Anchored to the tapped view; the chosen item is handled by onMenuItemClick
                // because this activity is the listener.
                PopupMenu popupMenu = new PopupMenu(this, v);
                popupMenu.setOnMenuItemClickListener(this);
                popupMenu.inflate(R.menu.menu);
                popupMenu.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
            String message = this.getString(R.string.MenuExhibition_msg_failedSelecting);
            LogManager.MakeError(MenuExhibitionActivity.this, message, e, true);
        }
    }

    /**
     * The user id and user record are loaded before the switch, so they are read for every item,
     * including ones that do not use them. The popup calls back on the UI thread, so each
     * runOnUiThread block runs immediately.
     */
    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        int id = menuItem.getItemId();
        int iduser = new SharedPreferencesConfig(MenuExhibitionActivity.this).getPreferenceInt("MyPreferences_GoAuditing2.0_234532_UserId");
        final Costumuser mycostumuser = Facade_Costumuser.GetUser(this, iduser);
        menuItem _menuItem = new menuItem();

        switch (id) {
            case R.id.action_log_out:
            {
                runOnUiThread(new Runnable() {
                    public void run() {
                        AlertDialog mensaje = MessageCreator.MakeConfirm(MenuExhibitionActivity.this, getString(R.string.confirm_logout),
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int id) {
                                        // Stores signout (0) in the sign-in preference before
                                        // returning to SignInActivity.
                                        new SharedPreferencesConfig(MenuExhibitionActivity.this).setPreference("MyPreferences_GoAuditing2.0_234532_SignIn", signout);
                                        startActivity(new Intent().setClass(MenuExhibitionActivity.this, SignInActivity.class));
                                        finish();
                                    }
                                }, null, false).create();
                        // A ColorDrawable of 0 is fully transparent, so only the dialog's own
                        // layout is drawn.
                        mensaje.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                        mensaje.setOnShowListener(new DialogInterface.OnShowListener() {
                            @Override
                            public void onShow(DialogInterface arg0) {
                                // getButton only returns the buttons once the dialog has been
                                // shown, so the white text colour is applied in onShow.
                                mensaje.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.WHITE);
                                mensaje.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.WHITE);
                            }
                        });
                        mensaje.show();
                    }
                });
            }
            break;
            case R.id.action_sync:
            {
                runOnUiThread(new Runnable() {
                    public void run() {
                        AlertDialog mensaje = MessageCreator.MakeConfirm(MenuExhibitionActivity.this, getString(R.string.confirm_goto_sync),
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int id) {
                                        Intent intent = new Intent().setClass(MenuExhibitionActivity.this, SynchronizationActivity.class);
                                        startActivity(intent);
                                        // Unlike settings and survey, confirming sync closes this
                                        // screen.
                                        finish();
                                    }
                                }, null, false).create();
                        mensaje.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                        mensaje.setOnShowListener(new DialogInterface.OnShowListener() {
                            @Override
                            public void onShow(DialogInterface arg0) {
                                mensaje.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.WHITE);
                                mensaje.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.WHITE);
                            }
                        });
                        mensaje.show();
                    }
                });
            }
            break;
            case R.id.action_settings:
            {
                runOnUiThread(new Runnable() {
                    public void run() {
                        AlertDialog mensaje = MessageCreator.MakeConfirm(MenuExhibitionActivity.this, getString(R.string.menu_settings),
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int id) {
                                        Intent intent = new Intent().setClass(MenuExhibitionActivity.this, SettingsActivity.class);
                                        // Settings opens without finish(), so pressing back there
                                        // returns to this list.
                                        startActivity(intent);

                                    }
                                }, null, false).create();
                        mensaje.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                        mensaje.setOnShowListener(new DialogInterface.OnShowListener() {
                            @Override
                            public void onShow(DialogInterface arg0) {
                                mensaje.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.WHITE);
                                mensaje.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.WHITE);
                            }
                        });
                        mensaje.show();
                    }
                });
            }
            break;
            case R.id.action_survey: {
                // Only the survey item needs the module permit for "MenuPrincipal/Encuestas" and
                // the current user.
                Permits permits = Facade_Permits.getbyModuleAndUser(this, iduser, "MenuPrincipal/Encuestas");
                _menuItem.setCatalog(permits.getModule());
                _menuItem.setFree(permits.isFree());
                runOnUiThread(new Runnable() {
                    public void run() {
                        // && binds tighter than ||, so the dialog appears when the user is not
                        // "Free", or when the user is "Free" and the module is marked free.
                        // Example: a "Free" user with a non-free module falls through to
                        // showMessage.
                        if (_menuItem.isFree() && mycostumuser.getAuditingFree().equals("Free") || !mycostumuser.getAuditingFree().equals("Free")) {
                            AlertDialog mensaje = MessageCreator.MakeConfirm(MenuExhibitionActivity.this, getString(R.string.menu_survey),
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int id) {
                                            Intent intent = new Intent().setClass(MenuExhibitionActivity.this, MenuUserSurveyActivity.class);
                                            // routePerf 1 is passed to the survey menu; this
                                            // screen does not finish, so back returns here.
                                            intent.putExtra("routePerf", 1);
                                            startActivity(intent);
                                        }
                                    }, null, false).create();
                            mensaje.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                            mensaje.setOnShowListener(new DialogInterface.OnShowListener() {
                                @Override
                                public void onShow(DialogInterface arg0) {
                                    mensaje.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.WHITE);
                                    mensaje.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.WHITE);
                                }
                            });
                            mensaje.show();
                        } else {
                            showMessage();
                        }
                    }
                });
            }
            break;
            case R.id.action_performance:
            {
                runOnUiThread(new Runnable() {
                    public void run() {
                        AlertDialog mensaje = MessageCreator.MakeConfirm(MenuExhibitionActivity.this, getString(R.string.menu_performance),
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int id) {
                                        Intent intent = new Intent().setClass(MenuExhibitionActivity.this, StorePerformanceActivity.class);
                                        startActivity(intent);
                                        // Performance, like sync and logout, replaces this screen
                                        // instead of stacking on top of it.
                                        finish();
                                    }
                                }, null, false).create();
                        mensaje.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                        mensaje.setOnShowListener(new DialogInterface.OnShowListener() {
                            @Override
                            public void onShow(DialogInterface arg0) {
                                mensaje.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.WHITE);
                                mensaje.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.WHITE);
                            }
                        });
                        mensaje.show();
                    }
                });
            }
            break;
            default:
                break;
        }
        // Each dialog was queued above before this returns; the return value comes from the base
        // options-item handler.
        return super.onOptionsItemSelected(menuItem);
    }

    /**
     * Resets the dialog's layout on every call and wires OK to dismiss it. Any failure is only
     * printed, so the user may see nothing.
     */
    public void showMessage() {
        try {
            myDialog.setContentView(R.layout.layout_message_free);

            Button btnOk = (Button) myDialog.findViewById(R.id.btnOk);

            btnOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    myDialog.dismiss();
                }
            });

            myDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            myDialog.show();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // The base call finishes this activity first. IndicatorsMenuActivity is then started
        // explicitly, so back always leads there whatever screen opened this one.
        super.onBackPressed();
        try {
            Intent intent = new Intent().setClass(this, IndicatorsMenuActivity.class);
            startActivity(intent);
            obj.finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Converts dp to pixels with the screen density. Adding 0.5 before truncating rounds positive
     * values to the nearest pixel: 35dp at density 2.0 gives 70.5, which becomes 70.
     */
    public int GetPixelsFromDips(float dips) {
        // Get the screen's density scale
        final float scale = getResources().getDisplayMetrics().density;
        // Convert the dps to pixels, based on density scale
        return (int) (dips * scale + 0.5f);
    }

    /**
     * Opens TrainingActivity on top of this screen without finishing it; a failure is reported
     * with the help error string.
     */
    public void clickHandler_help(View v) {
        try {
            if (v.getId() == R.id.btnHelp) {
                Intent intent = new Intent().setClass(this, TrainingActivity.class);
                startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogManager.MakeError(this, R.string.error_help, e, true);
        }
    }

    /**
     * Runs every time the screen becomes visible, including after returning from settings, survey
     * or help.
     */
    @Override
    protected void onStart() {
        super.onStart();
        Date actualDate = new Date();
        try {
            // The journey date and today's date are both formatted without the hour, so only the
            // calendar day is compared.
            int iduserJou = new SharedPreferencesConfig(MenuExhibitionActivity.this).getPreferenceInt("MyPreferences_GoAuditing2.0_3343562_JourneyId");
            String filterDate =Tools.ParserFormatter_DateToStringNotHour(Facade_Journey.GetByID(this, iduserJou).getDate());
            String datetd = Tools.ParserFormatter_DateToStringNotHour(actualDate);
            // A different day means the journey is outdated, so the user is sent to RouteActivity
            // and this screen closes.
            if (!filterDate.equals(datetd)) {
                Intent intent = new Intent().setClass(this, RouteActivity.class);
                startActivity(intent);
                finish();
            }
        } catch (ParseException e) {
            // A parse error or missing journey is only printed, so the user stays on this screen.
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
