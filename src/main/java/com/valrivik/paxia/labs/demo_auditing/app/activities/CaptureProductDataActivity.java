/*
 * Captures one product's audit data during the current store visit: shelf and warehouse counts,
 * shelf and discount prices, a suggested order, and an optional promotion event with a description
 * and start and end dates. onCreate reads the product, indicator and list filters from the intent
 * and the visit id from shared preferences, loads the product and its indicator through the
 * facades, fills the form and wires the date pickers, the event spinner and the save button.
 * Saving checks the event dates, copies every field into the indicator, writes it through
 * Facade_ProductIndicators and reopens MenuProductActivity with the same filters and position, as
 * back does. A popup menu leads to logout, sync, performance, survey and settings after a
 * confirmation. onStart sends the user to RouteActivity when the stored journey date is not today.
 */
package com.valrivik.paxia.labs.demo_auditing.app.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.Spinner;
import android.widget.TextView;

import com.valrivik.paxia.labs.demo_auditing.R;
import com.valrivik.paxia.labs.demo_auditing.Resources.Log.LogManager;
import com.valrivik.paxia.labs.demo_auditing.Resources.MessageCreator;
import com.valrivik.paxia.labs.demo_auditing.Resources.NumberTextWatcher;
import com.valrivik.paxia.labs.demo_auditing.Resources.Settings.SettingsActivity;
import com.valrivik.paxia.labs.demo_auditing.Resources.SharedPreferencesConfig;
import com.valrivik.paxia.labs.demo_auditing.Resources.Tools;
import com.valrivik.paxia.labs.demo_auditing.Resources.menuItem;
import com.valrivik.paxia.labs.demo_auditing.Resources.toolbars.toolBars;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.Permits;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.ProductIndicators;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.Products;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.PromotionTypes;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.Visit;
import com.valrivik.paxia.labs.demo_auditing.data.entities.webservice.Costumuser;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_Costumuser;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_Journey;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_Permits;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_ProductIndicators;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_Products;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_PromotionTypes;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_Visit;

import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Currency;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Implements PopupMenu.OnMenuItemClickListener so the popup built in clickHandler can pass its
 * item clicks straight to onMenuItemClick.
 */
public class CaptureProductDataActivity extends Activity implements PopupMenu.OnMenuItemClickListener {

    /**
     * Form inputs: counts and suggested order are parsed as ints on save, the two price fields are
     * reformatted per locale, and the event date fields hold yyyy/MM/dd text.
     */
    private EditText txtExhibicion, txtBodega, txtCurrent, etDiscount, txtSugerenciaPedido, etDateStartEvent, etDateEndEvent;
    private Button btGuardar;
    /**
     * posicion, selectedCategory and selectedProduct come from the intent and are only passed back
     * to MenuProductActivity so the product list reopens at the same place; productoId and
     * productIndicatorId choose which rows onCreate loads.
     */
    private int posicion, productIndicatorId, productoId, selectedType = 0, selectedCategory;
    private String selectedProduct;
    /**
     * The indicator row being edited; it is loaded in onCreate, changed in place by the save
     * handler and written back whole, and it stays null if the lookup finds nothing.
     */
    private ProductIndicators spacePlano;
    private Visit currentVisit;
    /**
     * Promotion types from the database with a placeholder inserted at index 0, so a spinner
     * position is also an index into this list and position 0 means no event.
     */
    private List<PromotionTypes> promotionTypes;
    /**
     * Holds the saving progress dialog so the save handler's catch block can dismiss it after a
     * failure.
     */
    private ProgressDialog progressSaving;

    /**
     * Date last picked for the event start; it starts at the current time and sets the date the
     * start picker opens on.
     */
    Calendar calendarioS;
    Calendar calendarioE;

    /*Format money*/
    private char separator;
    private Currency currency2;
    /**
     * Configuration locale used to format prices for display and to choose how typed prices are
     * normalised on save.
     */
    private Locale current;
    /**
     * Last string produced by cambioMoneda, which also returns it.
     */
    private String Formato;

    /*Event*/
    private Spinner sprTypeEvent;
    private EditText txtDescription;
    private LinearLayout layoutDescription, layoutDates;

    /**
     * Reusable dialog that showMessage fills with the free-version message layout.
     */
    Dialog myDialog;
	/**
	 * Value written to the sign-in preference when the user confirms logout.
	 */
	private int	signout = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // When the activity is rebuilt from saved state, it starts the splash screen and ends the
        // process, so none of the setup below runs on restored state.
        if (savedInstanceState != null) {
            Intent splash = new Intent().setClass(this, SplashScreenActivity.class);
            startActivity(splash);
            finish();
            System.exit(0);
        }
        myDialog = new Dialog(this);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_capture_product_data);
        try {
            Intent intent = getIntent();
            // Missing int extras default to 0, and ProductFilter may be null; all of them are only
            // passed on, apart from the two ids used for lookups.
            productoId = intent.getIntExtra("ProductId", 0);
            posicion = intent.getIntExtra("Posicion", 0);
            productIndicatorId = intent.getIntExtra("ProductIndicatorId", 0);
            selectedCategory = intent.getIntExtra("CategoryFilter", 0);
            selectedProduct = intent.getStringExtra("ProductFilter");

            // The current visit id is kept in shared preferences rather than in the intent, so it
            // must be set before this screen opens.
            int preference = new SharedPreferencesConfig(this).getPreferenceInt("MyPreferences_GoAuditing2.0_3343452_VisitId");
            currentVisit = Facade_Visit.GetByID(this, preference);
            toolBars toolBar = new toolBars(this);

            txtExhibicion = (EditText) findViewById(R.id.txtExhibicion);
            txtBodega = (EditText) findViewById(R.id.txtBodega);
            txtCurrent = (EditText) findViewById(R.id.txtCurrent);
            etDiscount = (EditText) findViewById(R.id.etDiscount);
            txtSugerenciaPedido = (EditText) findViewById(R.id.txtSugerenciaPedido);
            btGuardar = (Button) findViewById(R.id.btnProductSave);

            /*Event*/
            sprTypeEvent = (Spinner) findViewById(R.id.event_spinner);
            txtDescription = (EditText) findViewById(R.id.txtDescription);
            etDateStartEvent = (EditText) findViewById(R.id.DateProductEventStart);
            etDateEndEvent = (EditText) findViewById(R.id.DateProductEventEnd);

            layoutDescription = (LinearLayout) findViewById(R.id.Layout4);
            layoutDates = (LinearLayout) findViewById(R.id.Layout3);

            /*Load names event type*/
            List<String> typeNames = new ArrayList<>();
            // Adds the placeholder after loading so that database ids and list positions stay
            // aligned, for example [placeholder id 0, type id 5, type id 7] shows id 7 at position
            // 2.
            promotionTypes = Facade_PromotionTypes.GetAll(this);
            PromotionTypes tipos = new PromotionTypes();
            tipos.setId(0);
            tipos.setName(getString(R.string.productEvent));
            promotionTypes.add(0, tipos);
            for (PromotionTypes tms : promotionTypes) {
                typeNames.add(tms.getName());
            }
            // Spinner labels are built in the same order as promotionTypes, which keeps the
            // selected position usable as a list index.
            ArrayAdapter<String> adpPromotionTypes = new ArrayAdapter<String>(this, R.layout.spinner_custom_item, R.id.tvItem, typeNames);
            sprTypeEvent.setAdapter(adpPromotionTypes);

            txtExhibicion.requestFocus();

            /*Currency*/
            current = getResources().getConfiguration().locale;
            // The decimal separator comes from the configuration locale, like the price watchers
            // and cambioMoneda, so the save path reads back what the watchers formatted.
            DecimalFormatSymbols symbols = DecimalFormatSymbols.getInstance(current);
            separator = symbols.getDecimalSeparator();
            // Both price fields use NumberTextWatcher with the same locale that cambioMoneda
            // formats with, so typed and loaded prices look alike.
            txtCurrent.addTextChangedListener(new NumberTextWatcher(txtCurrent, current));
            etDiscount.addTextChangedListener(new NumberTextWatcher(etDiscount, current));

            try {

                // A finished visit hides the save button, leaving the form read-only; if the visit
                // lookup returned null, this line throws and the inner catch skips all the
                // listener setup below.
                if (currentVisit.getStatusVisit() == Visit.StatusVisit.Finished) {
                    btGuardar.setVisibility(View.GONE);
                }
                // The product supplies the title, the minimum and maximum price labels and the
                // suggested price as the hint of the current price field.
                Products producto = Facade_Products.GetProductByID(this, productoId);
                if (producto != null) {
                    TextView lblTitle = (TextView) findViewById(R.id.lblTitleProductEdit);
                    lblTitle.setText(producto.getName());

                    TextView lblMin = (TextView) findViewById(R.id.lblMin);
                    lblMin.setText(String.valueOf(producto.getMinimunPrice()));

                    TextView lblMax = (TextView) findViewById(R.id.lblMax);
                    lblMax.setText(String.valueOf(producto.getMaximunPrice()));

                    txtCurrent.setHint(String.valueOf(producto.getSuggestedPrice()));
                }
                // Only an indicator already marked captured prefills the form; a new one leaves
                // every field empty.
                spacePlano = Facade_ProductIndicators.GetIndicatorByID(this, productIndicatorId);
                if (spacePlano != null) {
                    if (spacePlano.isCaptured()) {
                        // The save path writes 0 for an empty count, so a stored 0 is shown as an
                        // empty field, which keeps the round trip stable.
                        if (spacePlano.getExistShelf() > 0) {
                            txtExhibicion.setText(String.valueOf(spacePlano.getExistShelf()));
                        } else {
                            txtExhibicion.setText("");
                        }
                        if (spacePlano.getExistCellar() > 0) {
                            txtBodega.setText(String.valueOf(spacePlano.getExistCellar()));
                        } else {
                            txtBodega.setText("");
                        }
                        if (spacePlano.getSuggestedOrder() > 0) {
                            txtSugerenciaPedido.setText(String.valueOf(spacePlano.getSuggestedOrder()));
                        } else {
                            txtSugerenciaPedido.setText("");
                        }
                        // Prices are stored as strings, with "0" standing for no value because the
                        // save path writes "0" when the field is empty.
                        if (!spacePlano.getDiscountPrice().equals("0")) {
                            // cambioMoneda turns the dot-decimal stored value into locale format,
                            // for example "1234.5" shows as "1,234.5" in an English locale.
                            etDiscount.setText(cambioMoneda(spacePlano.getDiscountPrice()));
                        } else {
                            etDiscount.setText("");
                        }
                        if (!spacePlano.getPrice().equals("0")) {
                            txtCurrent.setText(cambioMoneda(spacePlano.getPrice()));
                        } else {
                            txtCurrent.setText("");
                        }
                        /*Load type product event*/
                        int cont = -1;
                        // Scans for the stored type id; when it is not found, cont ends on the
                        // last index, so the check below falls back to the placeholder.
                        for (PromotionTypes tms : promotionTypes) {
                            cont++;
                            if (tms.getId() == spacePlano.getPromotionTypeId()) {
                                break;
                            }
                        }
                        // Example: the list [0, 5, 7] with stored id 7 selects position 2, while
                        // stored id 9 leaves cont at 2, whose id 7 does not match, so position 0
                        // is selected; the false argument turns off the selection animation.
                        sprTypeEvent.setSelection(promotionTypes.get(cont).getId() == spacePlano.getPromotionTypeId() ? cont : 0, false);
                        txtDescription.setText(spacePlano.getProductEventDescription());
                        etDateStartEvent.setText(spacePlano.getProductEventStart());
                        etDateEndEvent.setText(spacePlano.getProductEventEnd());
                    }
                }

                /*Pick Date Start Event*/
                calendarioS = Calendar.getInstance();
                dateS = new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        calendarioS.set(Calendar.YEAR, year);
                        calendarioS.set(Calendar.MONTH, monthOfYear);
                        calendarioS.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                        // Writes the picked start date into its field in yyyy/MM/dd form, the same
                        // pattern validate parses.
                        actualizarInput("S");
                    }
                };
                etDateStartEvent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        new DatePickerDialog(CaptureProductDataActivity.this, dateS, calendarioS.get(Calendar.YEAR), calendarioS.get(Calendar.MONTH),
                                calendarioS.get(Calendar.DAY_OF_MONTH)).show();
                    }
                });
                /*Pick Date End Event*/
                calendarioE = Calendar.getInstance();
                dateE = new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        calendarioE.set(Calendar.YEAR, year);
                        calendarioE.set(Calendar.MONTH, monthOfYear);
                        calendarioE.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                        // The "E" flag makes actualizarInput write to the end-date field instead
                        // of the start-date field.
                        actualizarInput("E");
                    }
                };
                etDateEndEvent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        new DatePickerDialog(CaptureProductDataActivity.this, dateE, calendarioE.get(Calendar.YEAR), calendarioE.get(Calendar.MONTH),
                                calendarioE.get(Calendar.DAY_OF_MONTH)).show();
                    }
                });
                // Shows the description and date sections only for a real promotion type; choosing
                // the placeholder hides them and clears their text, so a save then stores an empty
                // description and empty dates.
                sprTypeEvent.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                    @Override
                    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                        if (sprTypeEvent.getSelectedItemPosition() > 0) {
                            layoutDescription.setVisibility(View.VISIBLE);
                            layoutDates.setVisibility(View.VISIBLE);
                        }
                        if (sprTypeEvent.getSelectedItemPosition() <= 0) {
                            layoutDescription.setVisibility(View.GONE);
                            layoutDates.setVisibility(View.GONE);
                            txtDescription.setText("");
                            etDateStartEvent.setText("");
                            etDateEndEvent.setText("");
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> adapterView) {
                    }
                });

                // Save flow: check the dates, lock the button, show progress, copy every field
                // into spacePlano, write it, then return to the product list; any exception in
                // these steps lands in the catch, which undoes the lock and reports the problem.
                btGuardar.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        try {
                            // validate rejects only an end date before the start date; in that
                            // case nothing is written and the date alert is shown.
                            if (validate()) {
                                // Disabling the button stops a second tap from starting another
                                // save while this one runs; the catch turns it back on.
                                btGuardar.setEnabled(false);
                                final String savinginfo = getString(R.string.savinginfo);
                                // The click already runs on the UI thread, so the dialog is shown
                                // right away, and its reference is stored for the catch block.
                                runOnUiThread(new Runnable() {
                                    public void run() {
                                        ProgressDialog progress = MessageCreator.MakeProgress(CaptureProductDataActivity.this, savinginfo, false);
                                        progressSaving = progress;
                                        progress.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                        progress.show();
                                    }
                                });

                                // An empty field is stored as 0, and non-numeric text makes
                                // Integer.parseInt throw, which goes to the catch and the problem
                                // alert.
                                if (txtExhibicion.getText().toString().matches("")) {
                                    spacePlano.setExistShelf(0);
                                } else {
                                    spacePlano.setExistShelf(Integer.parseInt(txtExhibicion.getText().toString()));
                                }
                                if (txtBodega.getText().toString().matches("")) {
                                    spacePlano.setExistCellar(0);
                                } else {
                                    spacePlano.setExistCellar(Integer.parseInt(txtBodega.getText().toString()));
                                }
                                /*Assigning prices with dot in case to work as US */
                                if (txtCurrent.getText().toString().matches("")) {
                                    spacePlano.setPrice("0");
                                } else {
                                    spacePlano.setPrice((separator == '.') ? cambio(txtCurrent.getText().toString(), "punto").trim() :
                                            cambio(txtCurrent.getText().toString(), "coma").trim());
                                }
                                if (etDiscount.getText().toString().matches("")) {
                                    spacePlano.setDiscountPrice("0");
                                } else {
                                    spacePlano.setDiscountPrice((separator == '.') ? cambio(etDiscount.getText().toString(), "punto").trim() :
                                            cambio(etDiscount.getText().toString(), "coma").trim());
                                }
                                if (txtSugerenciaPedido.getText().toString().matches("")) {
                                    spacePlano.setSuggestedOrder(0);
                                } else {
                                    spacePlano.setSuggestedOrder(Integer.parseInt(txtSugerenciaPedido.getText().toString()));
                                }
                                /*Event*/
                                if (sprTypeEvent.getSelectedItemPosition() <= 0) {
                                    spacePlano.setPromotionTypeId(0);
                                } else {
                                    spacePlano.setPromotionTypeId(promotionTypes.get(sprTypeEvent.getSelectedItemPosition()).getId());
                                }
                                // A description made only of whitespace is stored as an empty
                                // string, and other text is stored trimmed.
                                if (txtDescription.getText().toString().trim().matches("")) {
                                    spacePlano.setProductEventDescription("");
                                } else {
                                    spacePlano.setProductEventDescription(txtDescription.getText().toString().trim());
                                }
                                // Event dates are stored as the yyyy/MM/dd text the pickers wrote,
                                // not as parsed dates.
                                if (etDateEndEvent.getText().toString().matches("")) {
                                    spacePlano.setProductEventEnd("");
                                } else {
                                    spacePlano.setProductEventEnd(etDateEndEvent.getText().toString());
                                }
                                if (etDateStartEvent.getText().toString().matches("")) {
                                    spacePlano.setProductEventStart("");
                                } else {
                                    spacePlano.setProductEventStart(etDateStartEvent.getText().toString());
                                }

                                // This check comes after spacePlano has already been dereferenced
                                // above, so a null indicator fails earlier and lands in the catch.
                                if (spacePlano != null) {
                                    // Marking the row captured makes the next visit to this screen
                                    // prefill the form; the creation date is reset on every save.
                                    spacePlano.setCaptured(true);
                                    spacePlano.setCreationDate(new Date());
                                    Facade_ProductIndicators.updateProductIndicators(CaptureProductDataActivity.this, spacePlano);
                                    // The indicator id and the list filters go back to
                                    // MenuProductActivity, and finish removes this screen instead
                                    // of leaving it on the stack.
                                    Intent menuproduct = new Intent().setClass(CaptureProductDataActivity.this, MenuProductActivity.class);
                                    menuproduct.putExtra("espacioPlanogramaVisitaId", spacePlano.getId());
                                    menuproduct.putExtra("CategoryFilter", selectedCategory);
                                    menuproduct.putExtra("Position", posicion);
                                    menuproduct.putExtra("ProductFilter", selectedProduct);
									startActivity(menuproduct);
									finish();
								}
                            } else {
                                // Shown when validate fails; the dialog's neutral button is made
                                // white once the dialog is displayed.
                                final AlertDialog mensaje = MessageCreator.MakeAlert(CaptureProductDataActivity.this, getString(R.string.CaptureProduct_Date), null, false).create();
                                mensaje.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                mensaje.setOnShowListener(new DialogInterface.OnShowListener() {
                                    @Override
                                    public void onShow(DialogInterface dialog) {
                                        mensaje.getButton(DialogInterface.BUTTON_NEUTRAL).setTextColor(Color.WHITE);
                                    }
                                });
                                mensaje.show();
                            }

                        } catch (Exception e) {
                            // progressSaving is null only if no save has reached the progress step
                            // yet; dismissing it and re-enabling the button let the user correct
                            // the input and try again.
                            if (progressSaving != null) {
                                progressSaving.dismiss();
                            }
                            btGuardar.setEnabled(true);
                            e.printStackTrace();
                            runOnUiThread(new Runnable() {
                                public void run() {
                                    final AlertDialog mensaje = MessageCreator.MakeAlert(CaptureProductDataActivity.this, getString(R.string.captute_product_msg_problem_saving), null, false).create();
                                    mensaje.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                    mensaje.setOnShowListener(new DialogInterface.OnShowListener() {
                                        @Override
                                        public void onShow(DialogInterface dialog) {
                                            mensaje.getButton(DialogInterface.BUTTON_NEUTRAL).setTextColor(Color.WHITE);
                                        }
                                    });
                                    mensaje.show();
                                }
                            });
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // Back always rebuilds the product list with the current filters instead of popping the
        // stack; the indicator id is passed only when spacePlano is loaded.
        final String waitPlease = getString(R.string.waitplease);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // This dialog's reference is not kept, and it is shown while MenuProductActivity
                // starts and this activity finishes.
                ProgressDialog progress = MessageCreator.MakeProgress(CaptureProductDataActivity.this, waitPlease, false);
                progress.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                progress.show();
            }
        });



        // Rebuilds the product list with the filters and position this screen was opened with.
        Intent intent = new Intent().setClass(CaptureProductDataActivity.this, MenuProductActivity.class);
        intent.putExtra("CategoryFilter", selectedCategory);
        if (spacePlano != null) {
            intent.putExtra("espacioPlanogramaVisitaId", spacePlano.getId());
        }
        intent.putExtra("Position", posicion);
        intent.putExtra("ProductFilter", selectedProduct);
        startActivity(intent);
        finish();
    }

    /*CLICK HANDLER EVENT*/
    public void clickHandler(View view) {
        try {
            // Only the logout button id is handled here; it opens the popup menu whose item clicks
            // go to onMenuItemClick.
            int id = view.getId();

            if (id == R.id.MenuProduct_btnLogout) {
                PopupMenu popup = new PopupMenu(this, view);
                popup.setOnMenuItemClickListener(this);
                popup.inflate(R.menu.menu);
                popup.show();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // The user record and its id are loaded from preferences on every item click, even though
        // only the survey branch reads them.
        final int id = item.getItemId();
        final String title = "Free";
		int	preference = new SharedPreferencesConfig(this).getPreferenceInt("MyPreferences_GoAuditing2.0_234532_UserId");
		final Costumuser mycostumuser = Facade_Costumuser.GetUser(this, preference);
        final menuItem _menuItem = new menuItem();

        // Each branch asks for confirmation first; the positive action of logout, sync and
        // performance finishes this screen, while survey and settings leave it on the back stack.
        if (id == R.id.action_log_out) {
            runOnUiThread(new Runnable() {
                public void run() {
                    final AlertDialog mensaje = MessageCreator.MakeConfirm(CaptureProductDataActivity.this,
                            getString(R.string.confirm_logout), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Writing signout (0) to the sign-in preference before opening
                                    // SignInActivity is what marks the user as signed out.
                                    new SharedPreferencesConfig(CaptureProductDataActivity.this)
                                            .setPreference("MyPreferences_GoAuditing2.0_234532_SignIn", signout);
									Intent signin = new Intent().setClass(CaptureProductDataActivity.this, SignInActivity.class);
									startActivity(signin);
									finish();
								}
							}, null, false).create();
					mensaje.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    mensaje.setOnShowListener(new DialogInterface.OnShowListener() {
                        @Override
                        public void onShow(DialogInterface dialog) {
                            mensaje.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.WHITE);
                            mensaje.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(Color.WHITE);
						}
					});
					mensaje.show();
				}
			});
        } else if (id == R.id.action_sync) {
            runOnUiThread(new Runnable() {
                public void run() {
                    final AlertDialog mensaje = MessageCreator.MakeConfirm(CaptureProductDataActivity.this,
                            getString(R.string.confirm_goto_sync), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    Intent intent = new Intent().setClass(CaptureProductDataActivity.this, SynchronizationActivity.class);
                                    startActivity(intent);
                                    finish();
                                }
                            }, null, false).create();
                    mensaje.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    mensaje.setOnShowListener(new DialogInterface.OnShowListener() {
                        @Override
                        public void onShow(DialogInterface dialog) {
                            mensaje.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.WHITE);
                            mensaje.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(Color.WHITE);
                        }
                    });
                    mensaje.show();
                }
            });
        } else if (id == R.id.action_performance) {
            runOnUiThread(new Runnable() {
                public void run() {
                    final AlertDialog mensaje = MessageCreator.MakeConfirm(CaptureProductDataActivity.this,
                            getString(R.string.menu_performance), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    Intent intent = new Intent().setClass(CaptureProductDataActivity.this, StorePerformanceActivity.class);
                                    startActivity(intent);
                                    finish();
                                }
                            }, null, false).create();
                    mensaje.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    mensaje.setOnShowListener(new DialogInterface.OnShowListener() {
                        @Override
                        public void onShow(DialogInterface dialog) {
                            mensaje.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.WHITE);
                            mensaje.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(Color.WHITE);
                        }
                    });
                    mensaje.show();
                }
            });
        } else if (id == R.id.action_survey) {

            // The survey permission is looked up by the user id and the module key for the surveys
            // menu.
            Permits permit = Facade_Permits.getbyModuleAndUser(this, preference, "MenuPrincipal/Encuestas");
            _menuItem.setCatalog(permit.getModule());
            _menuItem.setFree(permit.isFree());

            runOnUiThread(new Runnable() {
                public void run() {
                    // Because && binds tighter than ||, the survey opens when the user's
                    // auditing-free value is not "Free", or when it is "Free" and the permit is
                    // free; only a "Free" user with a non-free permit gets the message from
                    // showMessage.
                    if (_menuItem.isFree() && mycostumuser.getAuditingFree().equals(title) || !mycostumuser.getAuditingFree().equals(title)) {
                        final AlertDialog mensaje = MessageCreator.MakeConfirm(CaptureProductDataActivity.this,
                                getString(R.string.menu_survey), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        Intent intent = new Intent().setClass(CaptureProductDataActivity.this, MenuUserSurveyActivity.class);
                                        // routePerf is set to 1 for MenuUserSurveyActivity, and
                                        // this screen stays open below it.
                                        intent.putExtra("routePerf", 1);
                                        startActivity(intent);
                                    }
                                }, null, false).create();
                        mensaje.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        mensaje.setOnShowListener(new DialogInterface.OnShowListener() {
                            @Override
                            public void onShow(DialogInterface dialog) {
                                mensaje.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.WHITE);
                                mensaje.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(Color.WHITE);
                            }
                        });
                        mensaje.show();
                    } else {
                        showMessage();
                    }
                }
            });
        } else if (id == R.id.action_settings) {
            runOnUiThread(new Runnable() {
                public void run() {
                    final AlertDialog mensaje = MessageCreator.MakeConfirm(CaptureProductDataActivity.this,
                            getString(R.string.menu_settings), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Settings opens on top of this screen without finishing it,
                                    // so back returns here.
                                    Intent intent = new Intent().setClass(CaptureProductDataActivity.this, SettingsActivity.class);
                                    startActivity(intent);
                                }
                            }, null, false).create();
                    mensaje.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    mensaje.setOnShowListener(new DialogInterface.OnShowListener() {
                        @Override
                        public void onShow(DialogInterface dialog) {
                            mensaje.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.WHITE);
                            mensaje.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(Color.WHITE);
                        }
                    });
                    mensaje.show();
                }
            });
        }
        // After a branch has queued its dialog, the return value comes from the Activity
        // options-item handler for the same item.
        return super.onOptionsItemSelected(item);
    }


    public void showMessage() {
        try {

            // Resets the shared dialog's layout on every call, so the OK button listener is
            // attached again each time it is shown.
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

    public void clickHandler_help(View view) {
        try {
            int id = view.getId();
            // Only the help button id opens TrainingActivity; a failure is logged through
            // LogManager with the help error string.
            if (id == R.id.btnHelp) {
                Intent training = new Intent().setClass(this, TrainingActivity.class);
                startActivity(training);
            }

        } catch (Exception e) {
            e.printStackTrace();
            LogManager.MakeError(this, R.string.error_help, e, false);
        }
    }

    /*tranform string numeric*/
    public String cambio(final String cadena, String conversion) {
        // "punto" removes grouping commas; "coma" removes grouping dots and then turns the decimal
        // comma into a dot, for example "1.234,50" becomes "1234.50"; any other mode returns the
        // text unchanged.
        String resultado;
        if (conversion.equals("punto")) {
            resultado = cadena.replace(",", "");
        } else {
            resultado = cadena;
        }
        if (conversion.equals("coma")) {
            resultado = resultado.replace(".", "");
            resultado = resultado.replace(",", ".");
        }
        return resultado;
    }

    /*Format money*/
    public String cambioMoneda(final String cadena) {
        // Reads the locale again on each call, and the input must be dot-decimal text that
        // Double.parseDouble accepts, like the strings the save path writes; other text throws
        // NumberFormatException.
        current = getResources().getConfiguration().locale;
        double nf = Double.parseDouble(cadena);
        NumberFormat en = NumberFormat.getNumberInstance(current);
        Formato = en.format(nf);
        return Formato;
    }

    /*Event*/
    /*Listener DatePicker*/
    DatePickerDialog.OnDateSetListener dateS;
    /**
     * dateS and dateE are created in onCreate and handed to each DatePickerDialog the date fields
     * open, and each writes into its own calendar.
     */
    DatePickerDialog.OnDateSetListener dateE;


    /*update to EditText*/
    public void actualizarInput(String param) {
        // Locale.US keeps the written digits and separators in the plain yyyy/MM/dd form that
        // validate and the stored event fields expect.
        String myFormat = "yyyy/MM/dd";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);

        if (param.equals("E")) {
            etDateEndEvent.setText(sdf.format(calendarioE.getTime()));
        } else {
            etDateStartEvent.setText(sdf.format(calendarioS.getTime()));
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Compares only the day part of the stored journey date with today; on a different day the
        // user goes to RouteActivity and this screen finishes.
        Date date = new Date();
        try {
            // A missing journey makes GetByID's result null, and the resulting exception is only
            // printed, so the screen stays open.
            int Pre = new SharedPreferencesConfig(this).getPreferenceInt("MyPreferences_GoAuditing2.0_3343562_JourneyId");
            if (!Tools.ParserFormatter_DateToStringNotHour(Facade_Journey.GetByID(CaptureProductDataActivity.this, Pre).getDate())
                    .equals(Tools.ParserFormatter_DateToStringNotHour(date))) {
                Intent intent = new Intent().setClass(CaptureProductDataActivity.this, RouteActivity.class);
                startActivity(intent);
                finish();
            }
        } catch (ParseException ex) {
            ex.printStackTrace();
        } catch (Exception eh) {
            eh.printStackTrace();
        }
    }

    /*Validate end date >= start date; unparsable dates pass*/
    public boolean validate() {
        boolean val = true;
        // Uses the same yyyy/MM/dd pattern the pickers write; if either field is empty or does not
        // parse, the exception leaves val true, so a single event date passes.
        SimpleDateFormat simpleDate = new SimpleDateFormat("yyyy/MM/dd");
        try {
            Date fechaEnd = simpleDate.parse(String.valueOf(etDateEndEvent.getText()));
            Date fechaStart = simpleDate.parse(String.valueOf(etDateStartEvent.getText()));

            // Example: an end date one day before the start is neither after it nor equal to it,
            // so val becomes false; the same day or any later day passes.
            if(!fechaEnd.after(fechaStart) && !fechaStart.equals(fechaEnd)){
                val = false;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return val;
    }
}
