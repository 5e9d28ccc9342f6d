/*
 * Shows the current visit's activations in an expandable list with two groups, planned
 * (contracted) and at the store, and opens the capture screen for the one tapped. onCreate reads
 * the visit and store ids from shared preferences and loads both lists through the facades. It
 * puts the lists in a LinkedHashMap keyed by localized group titles, and the insertion order of
 * that map fixes the group order. The child click handler maps the group position back to the
 * right list through the copied key list. A popup menu leads to other screens, and onStart sends
 * the user to the route screen when the stored journey is not dated today.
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
import com.valrivik.paxia.labs.demo_auditing.app.adapters.ActivationAdapter;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.ActivationFields;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.ActivationsExecute;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.Permits;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.Visit;
import com.valrivik.paxia.labs.demo_auditing.data.entities.webservice.Costumuser;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_ActivationsExecute;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_Costumuser;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_Journey;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_Permits;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_Visit;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Activity for the activation menu; it is also the popup menu listener, because clickHandler
 * registers this instance on the popup it builds.
 */
public class MenuActivationsActivity extends Activity implements PopupMenu.OnMenuItemClickListener {

    ExpandableListView expandableListView;
    ActivationAdapter adapter;
    /**
     * Copy of the map's keys in insertion order, so index i is the title of group i. The child
     * click handler depends on that to tell the two groups apart.
     */
    List<String> activationsLinkedHashMapKeys;
    /**
     * Single dialog created in onCreate and reused by showMessage; its content view is set again
     * on each call.
     */
    Dialog myDialog;
    /**
     * Set to this at the start of onCreate; used as the context for the facade calls and finished
     * in onBackPressed.
     */
    MenuActivationsActivity obj;
    private Visit currentVisit;
    /**
     * Group title to child list; a LinkedHashMap keeps the order in which onCreate inserts the
     * groups, and the adapter's groups follow that order.
     */
    LinkedHashMap<String, List<ActivationsExecute>> activationsLinkedHashMap = new LinkedHashMap<>();
    List<ActivationFields> activationFields = new ArrayList();
    List<ActivationsExecute> activationsExecutes = new ArrayList();
    /**
     * Children of the planned group; a child position from the list view indexes this list
     * directly.
     */
    List<ActivationsExecute> activationsExecutesContracted = new ArrayList();
    /**
     * Children of the at-store group, indexed by child position just like the planned list.
     */
    List<ActivationsExecute> activationsExecutesAtStore = new ArrayList();

    /**
     * Value written to the sign-in preference when the user confirms logout.
     */
    private int signout = 0;

    /**
     * Loads the data and builds the list; any exception stops the remaining setup steps and only
     * prints a stack trace.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menu_activations);
        // Must be set before the facade calls below, which take obj as their context.
        obj = this;
        myDialog = new Dialog(this);
        try {

            // The visit comes from the id stored in shared preferences; every later query uses its
            // id.
            currentVisit = Facade_Visit.GetByID(this, new SharedPreferencesConfig(this).getPreferenceInt("MyPreferences_GoAuditing2.0_3343452_VisitId"));
            /*cargando lista*/
            activationsExecutes = Facade_ActivationsExecute.GenerateActivationsExecute(obj, currentVisit.getId(), new SharedPreferencesConfig(this).getPreferenceInt("MyPreferences_GoAuditing2.0_245600_StoreId"));
            // The planned and at-store lists are queried separately by visit id and become the two
            // groups.
            activationsExecutesContracted = Facade_ActivationsExecute.GetActivationsExecuteContractedByVisitID(obj, currentVisit.getId());
            activationsExecutesAtStore = Facade_ActivationsExecute.GetActivationsExecuteAtStoreByVisitID(obj, currentVisit.getId());

            /*boton superior*/
            toolBars mtoolBars = new toolBars(this);

            expandableListView = (ExpandableListView) findViewById(R.id.expandableList);
            // Inserted first, so the planned title is group 0 and the at-store title is group 1.
            activationsLinkedHashMap.put(getString(R.string.activation_type_planned), activationsExecutesContracted);
            activationsLinkedHashMap.put(getString(R.string.activation_type_store), activationsExecutesAtStore);

            // Snapshot of the keys taken after both puts, so it has exactly the two group titles
            // in group order.
            activationsLinkedHashMapKeys = new ArrayList<>(activationsLinkedHashMap.keySet());

            adapter = new ActivationAdapter(this, activationsLinkedHashMap, activationsLinkedHashMapKeys);
            expandableListView.setAdapter(adapter);

            // Expands every group when the screen opens, so all activations are visible without
            // tapping a header.
            for (int i = 0; i < adapter.getGroupCount(); i++)
                expandableListView.expandGroup(i);

            // On a finished visit the button that adds an at-store activation is hidden, so no new
            // capture can start from it.
            if (currentVisit.getStatusVisit() == Visit.StatusVisit.Finished) {
                Button btnActivationAtStore = findViewById(R.id.tvActivationAtStore);
                btnActivationAtStore.setVisibility(View.GONE);
            }

            // Expand and collapse listeners are set but do nothing.
            expandableListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
                @Override
                public void onGroupExpand(int groupPosition) {
                }
            });

            expandableListView.setOnGroupCollapseListener(new ExpandableListView.OnGroupCollapseListener() {
                @Override
                public void onGroupCollapse(int groupPosition) {
                }
            });


            // Moves the group indicator to the right edge. Example: 1080 px wide at density 3.0
            // gives 35 dp = 105 px and 5 dp = 15 px, so the bounds run from 975 to 1065.
            int width = getResources().getDisplayMetrics().widthPixels;
            expandableListView.setIndicatorBounds(width - GetPixelsFromDips(35), width - GetPixelsFromDips(5));

            // Picks the source list from the group title, passes the activation's id and type to
            // the capture screen, then finishes this activity.
            expandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
                @Override
                public boolean onChildClick(ExpandableListView parent, View v,
                                            int groupPosition, int childPosition, long id) {
                    //selecciona si es activacion planeada o en tienda
                     if (activationsLinkedHashMapKeys.get(groupPosition).matches(getString(R.string.activation_type_planned))) {

                        // The nonzero and zero id branches start the capture screen with the same
                        // two extras, ExecutesId and TypeId.
                        if (activationsExecutesContracted.get(childPosition).getId() != 0) {
                            Intent intent = new Intent(MenuActivationsActivity.this, CaptureActivationsActivity.class);
                            intent.putExtra("ExecutesId", activationsExecutesContracted.get(childPosition).getId());
                            intent.putExtra("TypeId", activationsExecutesContracted.get(childPosition).getActivationTypeId());
                            startActivityForResult(intent, 1);
                            finish();
                        } else {

                            Intent intent = new Intent(MenuActivationsActivity.this, CaptureActivationsActivity.class);
                            intent.putExtra("ExecutesId", activationsExecutesContracted.get(childPosition).getId());
                            intent.putExtra("TypeId", activationsExecutesContracted.get(childPosition).getActivationTypeId());
                            startActivityForResult(intent, 1);
                            finish();

                        }

                    } else {
                        // Any group whose title does not match the planned title is read from the
                        // at-store list.
                        if (activationsExecutesAtStore.get(childPosition).getId() != 0) {
                            Intent intent = new Intent(MenuActivationsActivity.this, CaptureActivationsActivity.class);
                            intent.putExtra("ExecutesId", activationsExecutesAtStore.get(childPosition).getId());
                            intent.putExtra("TypeId", activationsExecutesAtStore.get(childPosition).getActivationTypeId());
                            startActivityForResult(intent, 1);
                            finish();
                        } else {

                            Intent intent = new Intent(MenuActivationsActivity.this, CaptureActivationsActivity.class);
                            intent.putExtra("ExecutesId", activationsExecutesAtStore.get(childPosition).getId());
                            intent.putExtra("TypeId", activationsExecutesAtStore.get(childPosition).getActivationTypeId());
                            startActivityForResult(intent, 1);
                            finish();
                        }

                    }
                    // Returning false reports the click as not consumed.
                    return false;
                }

            });
        } catch (Exception ex) {
            ex.printStackTrace();

        }
    }

    /**
     * Handles two views by id: the at-store button starts a new capture, and the logout button
     * opens the popup menu.
     */
    public void clickHandler(View view) {
        try {
            if (view.getId() == R.id.tvActivationAtStore) {

                Button button = (Button) findViewById(R.id.tvActivationAtStore);
                // Disabled before navigating so a second tap cannot start two capture screens; the
                // catch block turns it back on if starting fails.
                button.setEnabled(false);

                // No extras are put on this intent, unlike the list clicks, which pass ExecutesId
                // and TypeId.
                Intent intent = new Intent(MenuActivationsActivity.this, CaptureActivationsActivity.class);

                startActivity(intent);
                finish();
            }
            // This button only shows the menu; the chosen item, logout included, is handled in
            // onMenuItemClick.
            if (view.getId() == R.id.MenuActivation_btnLogout)
            {
                PopupMenu popup = new PopupMenu(this, view);
                popup.setOnMenuItemClickListener(this);
                popup.inflate(R.menu.menu);
                popup.show();
            }
        }catch(Exception ex)
        {
            ex.printStackTrace();
            Button button = (Button) findViewById(R.id.tvActivationAtStore);
            button.setEnabled(true);
        }

    }


    /**
     * Reads the user id and loads the user before the switch because the survey case checks the
     * user's auditing mode. Each case shows a confirm dialog whose positive action opens another
     * screen.
     */
    @Override
    public boolean onMenuItemClick(MenuItem item) {

        int id = item.getItemId();
        int userId = new SharedPreferencesConfig(this).getPreferenceInt("MyPreferences_GoAuditing2.0_234532_UserId");
        final Costumuser mycostumuser = Facade_Costumuser.GetUser(MenuActivationsActivity.this, userId);
        menuItem _menuItem = new menuItem();

        switch (id) {
            case R.id.action_performance:
                // Performance, sync and logout finish this activity after starting the next one;
                // settings and survey do not, so back returns here.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        final AlertDialog mensaje = MessageCreator.MakeConfirm(MenuActivationsActivity.this, getString(R.string.menu_performance), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                Intent in = new Intent().setClass(MenuActivationsActivity.this, StorePerformanceActivity.class);
                                startActivity(in);
                                finish();
                            }
                        }, null, false).create();
                        // Transparent background for the dialog window; the button text colors are
                        // set in onShow, once the dialog is shown with its buttons.
                        mensaje.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                        mensaje.setOnShowListener(new DialogInterface.OnShowListener() {
                            @Override
                            public void onShow(DialogInterface dialog) {

                                Button btnPositive = mensaje.getButton(AlertDialog.BUTTON_POSITIVE);
                                btnPositive.setTextColor(Color.WHITE);
                                Button btnNegative = mensaje.getButton(AlertDialog.BUTTON_NEGATIVE);
                                btnNegative.setTextColor(Color.WHITE);
                            }
                        });
                        mensaje.show();
                    }
                });

                break;
            case R.id.action_sync:
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        final AlertDialog mensaje = MessageCreator.MakeConfirm(MenuActivationsActivity.this, getString(R.string.confirm_goto_sync), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                Intent in = new Intent().setClass(MenuActivationsActivity.this, SynchronizationActivity.class);
                                startActivity(in);
                                finish();
                            }
                        }, null, false).create();
                        mensaje.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                        mensaje.setOnShowListener(new DialogInterface.OnShowListener() {
                            @Override
                            public void onShow(DialogInterface dialog) {

                                Button btnPositive = mensaje.getButton(AlertDialog.BUTTON_POSITIVE);
                                btnPositive.setTextColor(Color.WHITE);
                                Button btnNegative = mensaje.getButton(AlertDialog.BUTTON_NEGATIVE);
                                btnNegative.setTextColor(Color.WHITE);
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
                        final AlertDialog mensaje = MessageCreator.MakeConfirm(MenuActivationsActivity.this, getString(R.string.menu_settings), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                Intent in = new Intent().setClass(MenuActivationsActivity.this, SettingsActivity.class);
                                startActivity(in);
                            }
                        }, null, false).create();
                        mensaje.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                        mensaje.setOnShowListener(new DialogInterface.OnShowListener() {
                            @Override
                            public void onShow(DialogInterface dialog) {

                                Button btnPositive = mensaje.getButton(AlertDialog.BUTTON_POSITIVE);
                                btnPositive.setTextColor(Color.WHITE);
                                Button btnNegative = mensaje.getButton(AlertDialog.BUTTON_NEGATIVE);
                                btnNegative.setTextColor(Color.WHITE);
                            }
                        });
                        mensaje.show();
                    }
                });
                break;
            case R.id.action_survey:
                // The permit for the survey module is fetched for this user, and its free flag
                // decides whether a Free user may open surveys.
                Permits permits = Facade_Permits.getbyModuleAndUser(this, userId,"MenuPrincipal/Encuestas");
                _menuItem.setCatalog(permits.getModule());
                _menuItem.setFree(permits.isFree());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Read as (permit free and user Free) or user not Free. Users whose mode
                        // is not Free always get the survey, while Free users get it only if the
                        // permit is free; otherwise showMessage runs.
                        if(_menuItem.isFree() && mycostumuser.getAuditingFree().equals("Free") || !mycostumuser.getAuditingFree().equals("Free"))
                        {
                            final AlertDialog mensaje = MessageCreator.MakeConfirm(MenuActivationsActivity.this, getString(R.string.menu_survey), new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    Intent in = new Intent().setClass(MenuActivationsActivity.this, MenuUserSurveyActivity.class);
                                    // routePerf is set to 1 for the survey screen.
                                    in.putExtra("routePerf",1);
                                    startActivity(in);
                                }
                            }, null, false).create();
                            mensaje.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                            mensaje.setOnShowListener(new DialogInterface.OnShowListener() {
                                @Override
                                public void onShow(DialogInterface dialog) {

                                    Button btnPositive = mensaje.getButton(AlertDialog.BUTTON_POSITIVE);
                                    btnPositive.setTextColor(Color.WHITE);
                                    Button btnNegative = mensaje.getButton(AlertDialog.BUTTON_NEGATIVE);
                                    btnNegative.setTextColor(Color.WHITE);
                                }
                            });
                            mensaje.show();
                        }
                        else
                            showMessage();

                    }

                });
                break;
            case R.id.action_log_out:
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        final AlertDialog mensaje = MessageCreator.MakeConfirm(MenuActivationsActivity.this, getString(R.string.confirm_logout), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                // Writes signout, which is 0, to the sign-in preference before
                                // returning to the sign-in screen.
                                new SharedPreferencesConfig(MenuActivationsActivity.this).setPreference("MyPreferences_GoAuditing2.0_234532_SignIn", signout);
                                Intent in = new Intent().setClass(MenuActivationsActivity.this, SignInActivity.class);
                                startActivity(in);
                                finish();
                            }
                        }, null, false).create();
                        mensaje.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                        mensaje.setOnShowListener(new DialogInterface.OnShowListener() {
                            @Override
                            public void onShow(DialogInterface dialog) {

                                Button btnPositive = mensaje.getButton(AlertDialog.BUTTON_POSITIVE);
                                btnPositive.setTextColor(Color.WHITE);
                                Button btnNegative = mensaje.getButton(AlertDialog.BUTTON_NEGATIVE);
                                btnNegative.setTextColor(Color.WHITE);
                            }
                        });
                        mensaje.show();
                    }
                });
                break;
        }
        // The result comes from the options-menu handler of the superclass, whatever item was
        // chosen.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Shows the layout_message_free content in the shared dialog; OK only dismisses it. Exceptions
     * are printed and not rethrown.
     */
    public void showMessage()
    {
        try {
            myDialog.setContentView(R.layout.layout_message_free);
            Button btn_ok = (Button) myDialog.findViewById(R.id.btnOk);
            btn_ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    myDialog.dismiss();
                }
            });
            myDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            myDialog.show();
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

    /**
     * Lets the superclass handle back first, then opens the indicators menu and finishes obj.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        try{
            Intent i =new Intent().setClass(this, IndicatorsMenuActivity.class);
            startActivity(i);
            obj.finish();
        }catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

    /**
     * Converts dp to pixels by the screen density, and adding 0.5 before the int cast rounds to
     * nearest. Example: 35 dp at density 2.625 is 91.875, plus 0.5 is 92.375, which gives 92 px.
     */
    public int GetPixelsFromDips(float dips)
    {
        final float scale = getResources().getDisplayMetrics().density;
        return (int) (dips * scale + 0.5f);
    }

    /**
     * Opens the training screen without finishing this one, so back returns here; a failure is
     * printed and passed to LogManager.MakeError with the error_help message.
     */
    public void clickHandler_help(View view)
    {
        try {
            if (view.getId() == R.id.btnHelp) {
                Intent in = new Intent().setClass(this, TrainingActivity.class);
                startActivity(in);
            }
        }
        catch (Exception ex)
        {
            ex.printStackTrace();

            LogManager.MakeError(this, R.string.error_help, ex, false);
        }
    }

    /**
     * Runs each time the activity becomes visible, so coming back on a later day also redirects.
     * The journey's date and the current date are formatted without the hour and compared as
     * strings, which ignores the time of day.
     */
    @Override
    protected void onStart() {
        super.onStart();

        Date currentDate = new Date();
        try {


            // The journey comes from the id in shared preferences; if it or its date cannot be
            // read, the exception is caught and the screen stays open.
            String journeyDate = Tools.ParserFormatter_DateToStringNotHour(Facade_Journey.GetByID(this,
                    (new SharedPreferencesConfig(this)).getPreferenceInt("MyPreferences_GoAuditing2.0_3343562_JourneyId")).getDate());
            String today = Tools.ParserFormatter_DateToStringNotHour(currentDate);

            // Any difference in the day-only strings sends the user to the route screen and
            // finishes this one.
            if(!journeyDate.equals(today))
            {
                Intent in = new Intent().setClass(this, RouteActivity.class);
                startActivity(in);
                finish();
            }


        } catch (ParseException e) {
            e.printStackTrace();
        }catch(Exception ex)
        {
            ex.printStackTrace();
        }

    }
}
