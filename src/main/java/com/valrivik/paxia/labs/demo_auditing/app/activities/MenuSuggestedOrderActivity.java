/*
 * Shows the suggested order for the current visit. onCreate loads the visit's product indicators
 * using the visit id stored in shared preferences, lists them through SuggestedOrderAdapter, and
 * shows the sum of suggested quantity times price with the configuration locale's currency symbol.
 * The logout button opens a popup menu whose choices reach onMenuItemClick. There, settings, sync,
 * performance, logout and survey each ask for confirmation before moving to another screen. Survey
 * access is gated by a permit lookup, and when it is refused showMessage reuses the dialog created
 * in onCreate. Back always leads to IndicatorsMenuActivity.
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
import android.text.Html;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.valrivik.paxia.labs.demo_auditing.R;
import com.valrivik.paxia.labs.demo_auditing.Resources.Log.LogManager;
import com.valrivik.paxia.labs.demo_auditing.Resources.MessageCreator;
import com.valrivik.paxia.labs.demo_auditing.Resources.Settings.SettingsActivity;
import com.valrivik.paxia.labs.demo_auditing.Resources.SharedPreferencesConfig;
import com.valrivik.paxia.labs.demo_auditing.Resources.menuItem;
import com.valrivik.paxia.labs.demo_auditing.Resources.toolbars.toolBars;
import com.valrivik.paxia.labs.demo_auditing.app.adapters.SuggestedOrderAdapter;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.Permits;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.ProductIndicators;
import com.valrivik.paxia.labs.demo_auditing.data.entities.webservice.Costumuser;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_Costumuser;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_Permits;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_ProductIndicators;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Currency;
import java.util.List;
import java.util.Locale;

public class MenuSuggestedOrderActivity extends Activity implements PopupMenu.OnMenuItemClickListener {

    /**
     * Indicators copied from the query result in load order; this is the list the adapter
     * displays, so row positions match its indexes.
     */
    private ArrayList<ProductIndicators> arrayProductIndicators = new ArrayList<>();
    private SuggestedOrderAdapter adapter;
    /**
     * Raw result of the suggested-order query for the visit; it is replaced wholesale in onCreate.
     */
    private List<ProductIndicators>listProductIndicators = new ArrayList<>();
    /**
     * Value written to the sign-in preference on logout; nothing in this class changes it from 0.
     */
    private int signout = 0;
    /**
     * Created once in onCreate and reused by every showMessage call, so showMessage depends on
     * onCreate having run first.
     */
    Dialog myDialog;
    /**
     * Decimal separator of the default locale's format symbols; it selects which character
     * replaces non-breaking spaces in the total label.
     */
    private char separator;
    private Locale current;
    /**
     * Currency of the configuration locale, used only to obtain the symbol printed before the
     * total.
     */
    private Currency currency2;
    private String symbol;
    private String total;

    /**
     * Replaces the default back behaviour, since super is never called: a non-cancelable wait
     * dialog is posted, IndicatorsMenuActivity is started and this screen is finished.
     */
    @Override
    public void onBackPressed() {
        this.runOnUiThread(new Runnable() {
            public void run() {
                //Mensaje de espera
                final ProgressDialog progess = MessageCreator.MakeProgress(MenuSuggestedOrderActivity.this, getString(R.string.msj_PleaseWait_2), false);
                progess.show();
            }
        });
        Intent audit = new Intent().setClass(MenuSuggestedOrderActivity.this, IndicatorsMenuActivity.class);
        startActivity(audit);
        MenuSuggestedOrderActivity.this.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // A non-null bundle means the activity is being recreated from saved state; the app
        // restarts at the splash screen and System.exit ends the process, so the rest of onCreate
        // never runs in that case.
        if (savedInstanceState != null) {
            Intent intent = new Intent().setClass(this, SplashScreenActivity.class);
            startActivity(intent);
            this.finish();
            System.exit(0);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menu_suggested_order);

        // Built up front so showMessage can fill and show it later without creating a new dialog
        // each time.
        myDialog = new Dialog(this);

        try {
            new toolBars(this);

            // The visit id comes from the same preference key the survey screen reads. The facade
            // returns the indicators whose suggested order belongs to that visit.
            listProductIndicators = Facade_ProductIndicators.GetSuggestedOrderByVisitId(this, new SharedPreferencesConfig(this).getPreferenceInt("MyPreferences_GoAuditing2.0_3343452_VisitId"));
            // Running sum of suggested quantity × unit price over every loaded indicator; with no
            // indicators it stays 0 and the label shows a zero total.
            double total = 0;

            for(ProductIndicators productIndicator : listProductIndicators){
                double order_suggested = productIndicator.getSuggestedOrder();
                // Price is stored as text, so it is parsed here. A null or non-numeric price
                // throws, and the outer catch then leaves the list empty and the total label
                // unset. Example: 3 units at "2.50" add 7.5 to the total.
                double price=Double.parseDouble(productIndicator.getPrice());
                total += (order_suggested*price);
                arrayProductIndicators.add(productIndicator);
            }

            // The adapter receives arrayProductIndicators, filled in the loop above, so it must be
            // created after the loop.
            adapter = new SuggestedOrderAdapter(this, R.layout.layout_suggested_order, arrayProductIndicators);
            ListView dataList =(ListView) findViewById(R.id.list_order_suggestion);
            dataList.setAdapter(adapter);

            // Thousands grouping with at most two fraction digits. For example, 1234567.891
            // formats as 1,234,567.89 under a locale with comma grouping and a period decimal.
            DecimalFormat formato =new DecimalFormat("###,###,###.##");

            // The configuration locale decides the currency. Currency.getInstance throws for a
            // locale without a country, and that exception also lands in the outer catch.
            current = getResources().getConfiguration().locale;

            // Default-locale symbols, the same ones the DecimalFormat above formats with, so the
            // separator matches the formatted text.
            DecimalFormatSymbols dfs = DecimalFormatSymbols.getInstance();

            separator = dfs.getDecimalSeparator();
            currency2 = Currency.getInstance(current);
            symbol = currency2.getSymbol();

            if(formato.format(total).contains("")){
                // Some locales group digits with a non-breaking space. When the decimal separator
                // is '.', those spaces become ','. When it is ',', they become '.'. Example: "1
                // 234,5" becomes "1.234,5". Html.fromHtml renders the amount in bold after the
                // symbol.
                if(separator == '.') {
                    ((TextView) findViewById(R.id.tvTotalCost)).setText(Html.fromHtml("Total: " + symbol + "<b> " + formato.format(total).replace('\u00A0', ',') + "</b>"));
                }
                if (separator==',') {
                    ((TextView) findViewById(R.id.tvTotalCost)).setText(Html.fromHtml("Total: " + symbol + "<b> " + formato.format(total).replace('\u00A0', '.') + "</b>"));
                }
            }else{
                ((TextView) findViewById(R.id.tvTotalCost)).setText(Html.fromHtml("Total: " + symbol + "<b> " + formato.format(total) + "</b>"));
            }

        } catch (Exception e) {
            // Any failure while loading, parsing or formatting is only printed; views already set
            // stay as they are.
            e.printStackTrace();
        }
    }

    /**
     * Click handler for the toolbar button. It reacts only to the logout button, inflating
     * R.menu.menu into a popup whose selections come back to onMenuItemClick through this
     * listener.
     */
    public void clickHandler(View view)
    {
        try {
            if (view.getId() == R.id.MenuProduct_btnLogout) {
                PopupMenu popup = new PopupMenu(this, view);
                popup.setOnMenuItemClickListener(this);
                MenuInflater inflater = popup.getMenuInflater();
                inflater.inflate(R.menu.menu, popup.getMenu());
                popup.show();
            }
        }catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * The saved user id and that user's record are loaded for every selected item before the
     * switch; only the survey case reads them.
     */
    @Override
    public boolean onMenuItemClick(MenuItem item) {
        int request = item.getItemId();

        //Capturar Id guardado del usuario
        int userId = new SharedPreferencesConfig(MenuSuggestedOrderActivity.this).getPreferenceInt("MyPreferences_GoAuditing2.0_234532_UserId");

        // Obtiene el usuario y crea el item de menu
        Costumuser mycostumuser = Facade_Costumuser.GetUser(MenuSuggestedOrderActivity.this, userId);
        menuItem _menuItem = new menuItem();

        // Each case posts work to the UI thread that builds a confirmation dialog with
        // MakeConfirm. The positive listener navigates, and the negative listener is null. Button
        // colours are set from the OnShowListener, once the dialog's buttons exist.
        switch (request) {
            // Settings opens without finishing this activity, so returning from settings comes
            // back to this screen.
            case R.id.action_settings:
                this.runOnUiThread(new Runnable() {
                    public void run() {
                        //Dialogo de confirmacion para ir a proximo
                        final AlertDialog confirmar = MessageCreator.MakeConfirm(MenuSuggestedOrderActivity.this, getString(R.string.menu_settings),
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        //Redireccion al hacer click en Go
                                        Intent setParamsActivity = new Intent().setClass(MenuSuggestedOrderActivity.this, SettingsActivity.class);
                                        startActivity(setParamsActivity);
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

            // Sync passes Back=1 to the synchronization screen and finishes this one.
            case R.id.action_sync:
                this.runOnUiThread(new Runnable() {
                    public void run() {
                        //Dialogo de confirmacion para ir a la ventana
                        final AlertDialog confirmar = MessageCreator.MakeConfirm(MenuSuggestedOrderActivity.this, getString(R.string.confirm_goto_sync),
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        //Redireccion al hacer click en Go
                                        Intent audit = new Intent().setClass(MenuSuggestedOrderActivity.this, SynchronizationActivity.class);
                                        //Back para regrezar
                                        audit.putExtra("Back", 1);
                                        startActivity(audit);
                                        MenuSuggestedOrderActivity.this.finish();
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

            // Performance opens StorePerformanceActivity and finishes this screen.
            case R.id.action_performance:
                this.runOnUiThread(new Runnable() {
                    public void run() {
                        //Dialogo de confirmacion para ir a la ventana
                        final AlertDialog confirmar = MessageCreator.MakeConfirm(MenuSuggestedOrderActivity.this, getString(R.string.menu_performance),
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {

                                        Intent menu = new Intent().setClass(MenuSuggestedOrderActivity.this, StorePerformanceActivity.class);
                                        startActivity(menu);
                                        MenuSuggestedOrderActivity.this.finish();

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

            // On confirmation, the sign-in preference is overwritten with signout (0) before the
            // sign-in screen opens and this one finishes.
            case R.id.action_log_out:
                this.runOnUiThread(new Runnable() {
                    public void run() {
                        //Dialogo de confirmacion para cerrar sesion
                        final AlertDialog confirmar = MessageCreator.MakeConfirm(MenuSuggestedOrderActivity.this, getString(R.string.confirm_logout),
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {

                                        //Guarda el estado de sesion cerrada
                                        new SharedPreferencesConfig(MenuSuggestedOrderActivity.this).setPreference("MyPreferences_GoAuditing2.0_234532_SignIn", signout);
                                        //Redireccion
                                        startActivity(new Intent().setClass(MenuSuggestedOrderActivity.this, SignInActivity.class));
                                        MenuSuggestedOrderActivity.this.finish();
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

            case R.id.action_survey:

                //Obtiene el permiso del modulo de encuestas
                Permits permits = Facade_Permits.getbyModuleAndUser(MenuSuggestedOrderActivity.this, userId, "MenuPrincipal/Encuestas");
                _menuItem.setCatalog(permits.getModule());
                _menuItem.setFree(permits.isFree());

                this.runOnUiThread(new Runnable() {
                    public void run() {

                        //Dialogo de confirmacion para ir a la ventana
                        if ((_menuItem.isFree() && mycostumuser.getAuditingFree().equals("Free")) || (!mycostumuser.getAuditingFree().equals("Free"))) {
                            final AlertDialog confirmar = MessageCreator.MakeConfirm(MenuSuggestedOrderActivity.this, getString(R.string.menu_survey),
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {

                                            Intent intent2 = new Intent().setClass(MenuSuggestedOrderActivity.this, MenuUserSurveyActivity.class);
                                            // The survey menu opens with routePerf=1, and this
                                            // screen stays on the back stack.
                                            intent2.putExtra("routePerf", 1);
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
                        } else {
                            showMessage();
                        }
                    }
                });
                break;

            default:
                break;
        }
        // The value returned to the popup comes from Activity.onOptionsItemSelected for the same
        // item.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Opens TrainingActivity on top of this screen. A failure is printed and reported through
     * LogManager with the help error string.
     */
    public void clickHandler_help(View view) {
        try {
            if (view.getId() == R.id.btnHelp) {
                Intent i = new Intent().setClass(MenuSuggestedOrderActivity.this, TrainingActivity.class);
                startActivity(i);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            LogManager.MakeError(MenuSuggestedOrderActivity.this, R.string.error_help, ex, false);
        }
    }

    /**
     * Loads the free-version message layout into the shared dialog each time. Its OK button only
     * dismisses it, and the window background is cleared before showing.
     */
    public void showMessage() {
        try {
            myDialog.setContentView(R.layout.layout_message_free);
            Button btnOk = (Button) myDialog.findViewById(R.id.btnOk);
            btnOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    myDialog.dismiss();
                }
            });
            //Mostrar ventana
            myDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            myDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
