/*
 * Shows the current visit's promotion indicators in an expandable list with a planned group and an
 * at-store group, and opens CapturePromotionsActivity for a tapped entry or for a new one.
 * onCreate reads the visit and store ids from shared preferences, loads the lists through the
 * facades and puts them into an ordered map. The adapter and the child click handler both read
 * that map's key order. A popup menu leads to sync, settings, performance, surveys or logout, each
 * behind a confirm dialog. onStart sends the user to RouteActivity when the stored journey's date
 * is not today.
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
import com.valrivik.paxia.labs.demo_auditing.app.adapters.PromotionAdapter;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.Permits;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.PromotionIndicators;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.Visit;
import com.valrivik.paxia.labs.demo_auditing.data.entities.webservice.Costumuser;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_Costumuser;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_Journey;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_Permits;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_PromotionIndicators;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_Visit;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;

public class MenuPromotionActivity extends Activity implements PopupMenu.OnMenuItemClickListener {
    /**
     * Insertion order fixes group 0 as planned promotions and group 1 as promotions at the store.
     * The child click handler depends on this order, because it looks up a group's title by
     * groupPosition in promotionsLinkedHashMapKeys.
     */
    LinkedHashMap<String, List<PromotionIndicators>> promotionsLinkedHashMap = new LinkedHashMap<>();
    List<String> promotionsLinkedHashMapKeys;
    PromotionAdapter adapter;
    /**
     * Holds this activity once onCreate has run; onBackPressed finishes the screen through it.
     */
    MenuPromotionActivity obj;
    /**
     * Built once in onCreate and reused by showMessage each time the free-account notice is
     * needed.
     */
    Dialog myDialog;
    private Visit currentVisit;
    /**
     * Stays 0 and is written to the sign-in preference when the user confirms logout.
     */
    private int signout = 0;
    /**
     * Receives the result of GeneratePromotionIndicators. The groups on screen are filled from the
     * two lists below, which are queried after that call.
     */
    List<PromotionIndicators> promotionIndicators = new ArrayList<PromotionIndicators>();
    /**
     * These are the same list objects that go into the map, so a childPosition from the adapter
     * can index them directly.
     */
    List<PromotionIndicators> promotionIndicatorsContracted = new ArrayList<PromotionIndicators>();
    List<PromotionIndicators> promotionIndicatorsAtStore = new ArrayList<PromotionIndicators>();
    ExpandableListView expandableListView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menu_promotion);
        obj = this;
        myDialog = new Dialog(this);

        // Setup runs in a single try block. If any step throws, the trace is printed and the steps
        // after it are skipped, so the list or its listeners may never be attached.
        try {
            new toolBars(this);

            // The visit id saved in preferences picks the visit. Its id keys every indicator query
            // below, and its status controls the add button.
            currentVisit = Facade_Visit.GetByID(this, new SharedPreferencesConfig(this)
                    .getPreferenceInt("MyPreferences_GoAuditing2.0_3343452_VisitId"));
            //region Listado de promociones
            promotionIndicators = Facade_PromotionIndicators.GeneratePromotionIndicators(this, currentVisit.getId(), new SharedPreferencesConfig(this)
                    .getPreferenceInt("MyPreferences_GoAuditing2.0_245600_StoreId"));
            // Contracted indicators for the visit fill the planned group, and the at-store query
            // on the next line fills the second group.
            promotionIndicatorsContracted = Facade_PromotionIndicators.GetContractedByVisitID(this, currentVisit.getId());
            promotionIndicatorsAtStore = Facade_PromotionIndicators.GetAtStoreByVisitID(this, currentVisit.getId());
            expandableListView = (ExpandableListView) findViewById(R.id.expandableList);
            // The localized titles serve as map keys. The click handler later compares a group's
            // key with this same string to decide which list a child belongs to.
            promotionsLinkedHashMap.put(getString(R.string.MenuPromotion_msg_plannedPromotions), promotionIndicatorsContracted);
            promotionsLinkedHashMap.put(getString(R.string.MenuPromotion_msg_promotionsStore), promotionIndicatorsAtStore);
            // The key list is copied from the map in insertion order. The adapter receives it, and
            // the click handler indexes it by groupPosition.
            promotionsLinkedHashMapKeys = new ArrayList<String>(promotionsLinkedHashMap.keySet());
            adapter = new PromotionAdapter(this, promotionsLinkedHashMap, promotionsLinkedHashMapKeys);
            expandableListView.setAdapter(adapter);
            // Every group starts expanded, so both lists are visible without a tap.
            for (int i = 0; i < adapter.getGroupCount(); i++)
                expandableListView.expandGroup(i);

            // A finished visit hides the add button, so no new promotion can be started from this
            // screen.
            if (currentVisit.getStatusVisit() == Visit.StatusVisit.Finished) {Button btnAutoPromo = (Button) findViewById(R.id.btnAddPromo);btnAutoPromo.setVisibility(View.GONE);
            }
            //endregion
            //region Expandir saltar
            expandableListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
                @Override
                public void onGroupExpand(int groupPosition) {}
            });
            expandableListView.setOnGroupCollapseListener(new ExpandableListView.OnGroupCollapseListener() {
                @Override
                public void onGroupCollapse(int groupPosition) {}
            });

            // The group indicator is moved to the right edge. For example, a 1080 px wide screen
            // at density 2 gets bounds from 1080 - 70 = 1010 to 1080 - 10 = 1070 px.
            int width = this.getResources().getDisplayMetrics().widthPixels;
            expandableListView.setIndicatorBounds(width - GetPixelsFromDips(35), width - GetPixelsFromDips(5));
            //endregion
            //seleccionamos que promoOn quermos capturar.
            expandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
                @Override
                public boolean onChildClick(ExpandableListView parent, View view, int groupPosition, int childPosition, long id) {
                    // matches needs the whole key to fit the planned-promotions title. Any other
                    // group key takes the else branch and reads the at-store list.
                    if (promotionsLinkedHashMapKeys.get(groupPosition).matches(getString(R.string.MenuPromotion_msg_plannedPromotions))) {
                        Intent i = new Intent(MenuPromotionActivity.this, CapturePromotionsActivity.class);
                        // ExecutesId carries the indicator's id and TypeId its promotion type,
                        // both read from the list behind the tapped group.
                        i.putExtra("ExecutesId", promotionIndicatorsContracted.get(childPosition).getId());
                        i.putExtra("TypeId", promotionIndicatorsContracted.get(childPosition).getPromotionTypeId());
                        startActivityForResult(i, 1);
                        // This screen is closed right after the capture screen is launched.
                        finish();
                    } else {
                        Intent i = new Intent(MenuPromotionActivity.this, CapturePromotionsActivity.class);
                        i.putExtra("ExecutesId", promotionIndicatorsAtStore.get(childPosition).getId());
                        i.putExtra("TypeId", promotionIndicatorsAtStore.get(childPosition).getPromotionTypeId());
                        startActivityForResult(i, 1);
                        finish();
                    }
                    // Returning false reports the click as not consumed.
                    return false;
                }
            });
        } catch (Exception e) {e.printStackTrace();}
    }

    /**
     * Shared onClick target for the add button and the menu button. The branch is chosen by the
     * clicked view's id, and any exception is only printed.
     */
    public void clickHandler(View v) {
        try {
            // The button is disabled first so a second tap cannot launch another capture screen
            // before this activity finishes. The intent has no extras, unlike the list taps, which
            // pass ExecutesId and TypeId.
            if (v.getId() == R.id.btnAddPromo) {Button btnAutoPromo = (Button) findViewById(R.id.btnAddPromo);btnAutoPromo.setEnabled(false);//autopromo
                startActivityForResult(new Intent(this, CapturePromotionsActivity.class), 1);
                finish();}//autopromo
            if (v.getId() == R.id.MenuPromotion_btnLogout) {
                // The popup is anchored to the tapped button and inflated from R.menu.menu. Item
                // taps come back to onMenuItemClick through this activity.
                PopupMenu popup = new PopupMenu(this, v);
                popup.setOnMenuItemClickListener(this); // to implement on click event on items of menu
                popup.inflate(R.menu.menu);
                popup.show();
            }
        } catch (Exception e) {e.printStackTrace();}
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // The user id and user record are loaded on every item tap, whichever item was chosen.
        // Only the survey branch uses them.
        final int id = item.getItemId();
        int userid = new SharedPreferencesConfig(this).getPreferenceInt("MyPreferences_GoAuditing2.0_234532_UserId");
        final Costumuser mycostumuser = Facade_Costumuser.GetUser(this, userid);
        final menuItem _menuItem = new menuItem();
        switch (id) {
            case R.id.action_sync:
                // Each branch builds its confirm dialog on the UI thread, and the dialog's
                // positive listener does the navigation. Sync, performance and logout finish this
                // screen after starting the next one; settings and survey leave it open
                // underneath.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        AlertDialog mensaje = MessageCreator.MakeConfirm(MenuPromotionActivity.this, getString(R.string.confirm_goto_sync), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Intent intent = new Intent().setClass(MenuPromotionActivity.this, SynchronizationActivity.class);
                                startActivity(intent);
                                finish();
                            }
                        }, null, false).create();
                        // The transparent window background lets the dialog's own layout show
                        // without the default frame.
                        mensaje.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                        // The dialog buttons can only be colored once the dialog is shown, so the
                        // white text color is applied in the show listener.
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
                break;
            case R.id.action_settings:
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        AlertDialog mensaje = MessageCreator.MakeConfirm(MenuPromotionActivity.this, getString(R.string.menu_settings), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Intent intent = new Intent().setClass(MenuPromotionActivity.this, SettingsActivity.class);
                                startActivity(intent);
                            }
                        }, null, false).create();
                        mensaje.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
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
                break;
            case R.id.action_performance:
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        AlertDialog mensaje = MessageCreator.MakeConfirm(MenuPromotionActivity.this, getString(R.string.menu_performance), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Intent intent = new Intent().setClass(MenuPromotionActivity.this, StorePerformanceActivity.class);
                                startActivity(intent);
                                finish();
                            }
                        }, null, false).create();
                        mensaje.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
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
                break;
            case R.id.action_survey:

                // Looks up this user's permit for the survey module and copies its module and free
                // flag into _menuItem, which the UI-thread runnable reads.
                Permits _permits = Facade_Permits.getbyModuleAndUser(this, userid, "MenuPrincipal/Encuestas");
                _menuItem.setCatalog(_permits.getModule());
                _menuItem.setFree(_permits.isFree());

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        // Surveys open for any user whose auditing mode is not "Free", or for a
                        // "Free" user when the permit is marked free. For example, a "Free" user
                        // whose permit is not free falls through to showMessage.
                        if ((_menuItem.isFree() && mycostumuser.getAuditingFree().equals("Free")) || (!mycostumuser.getAuditingFree().equals("Free"))) {

                            AlertDialog mensaje = MessageCreator.MakeConfirm(MenuPromotionActivity.this, getString(R.string.menu_survey), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    Intent intent = new Intent().setClass(MenuPromotionActivity.this, MenuUserSurveyActivity.class);
                                    // routePerf is passed as 1 to the survey menu screen.
                                    intent.putExtra("routePerf", 1);
                                    startActivity(intent);
                                }
                            }, null, false).create();
                            mensaje.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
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
                break;
            case R.id.action_log_out:
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        AlertDialog mensaje = MessageCreator.MakeConfirm(MenuPromotionActivity.this, getString(R.string.confirm_logout), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                                // Writes signout (0) to the sign-in flag before opening the
                                // sign-in screen and closing this one.
                                new SharedPreferencesConfig(MenuPromotionActivity.this)
                                        .setPreference("MyPreferences_GoAuditing2.0_234532_SignIn", signout);

                                startActivity(new Intent().setClass(MenuPromotionActivity.this, SignInActivity.class));
                                finish();
                            }
                        }, null, false).create();
                        mensaje.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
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
                break;
        }
        // The method's result is whatever the base onOptionsItemSelected returns for this item.
        return super.onOptionsItemSelected(item);
    }

    public void showMessage() {
        try {
            // The notice layout is set again on every call, and its OK button is wired to dismiss
            // the shared dialog.
            myDialog.setContentView(R.layout.layout_message_free);
            Button btnOk = (Button) myDialog.findViewById(R.id.btnOk);
            btnOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    myDialog.dismiss();
                }
            });
            myDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            myDialog.show();
        } catch (Exception e) {e.printStackTrace();}
    }

    @Override
    public void onBackPressed() {
        // The base handler runs first. After it, IndicatorsMenuActivity is started so that back
        // leads to the indicators menu.
        super.onBackPressed();
        try {
            Intent intento = new Intent().setClass(this, IndicatorsMenuActivity.class);
            startActivity(intento);
            obj.finish();
        } catch (Exception e) {e.printStackTrace();}
    }

    //Expandable View
    public int GetPixelsFromDips(float dips) {
        // Get the screen's density scale
        final float scale = getResources().getDisplayMetrics().density;
        // Convert the dps to pixels, based on density scale
        return (int) (dips * scale + 0.5f);
    }

    /**
     * Opens the training screen for the help button. A failure is logged through LogManager with
     * the help error string, not only printed.
     */
    public void clickHandler_help(View v) {
        try {
            if (v.getId() == R.id.btnHelp) {startActivity(new Intent().setClass(this, TrainingActivity.class));
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogManager.MakeError(this, R.string.error_help, e, false);
        }
    }

    //validacion de ruta por fecha
    @Override
    protected void onStart() {
        super.onStart();
        Date datev = new Date();
        String dateToday = "";
        try {
            String PreviousDate = "";
            int JourneyId = new SharedPreferencesConfig(this)
                    .getPreferenceInt("MyPreferences_GoAuditing2.0_3343562_JourneyId");
            PreviousDate = Tools.ParserFormatter_DateToStringNotHour(Facade_Journey.GetByID(this, JourneyId).getDate());
            dateToday = Tools.ParserFormatter_DateToStringNotHour(datev);
            if (!PreviousDate.equals(dateToday)) {
                Intent intent = new Intent().setClass(this, RouteActivity.class);
                startActivity(intent);
                finish();
            }
        } catch (ParseException e) {
            e.printStackTrace();
        } catch (Exception e) {e.printStackTrace();}
    }
}
