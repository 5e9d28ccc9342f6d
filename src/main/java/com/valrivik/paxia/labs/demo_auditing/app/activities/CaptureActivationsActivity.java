/*
 * Captures or edits one activation record for the current visit. The user picks an activation
 * type, a placement status and a location, fills up to three typed fields, adds catalog products
 * and attaches photo evidence, and everything is written to the local store through the Facade_
 * classes. onCreate reads the "ExecutesId" and "TypeId" extras and then runs setControls,
 * loadControls and setEvents in that order, because each step relies on views or lists prepared by
 * the one before. parentId ties every step together: 0 means a new record, a positive value means
 * a stored record whose products, field values, status and evidence are preloaded, and a negative
 * value is a record this screen created earlier. ProductSave validates and writes on a thread-pool
 * AsyncTask, then returns to MenuActivationsActivity. Photos come back from CameraActivity through
 * onActivityResult and are kept as byte arrays in lsimgs, which also backs the gallery.
 */
package com.valrivik.paxia.labs.demo_auditing.app.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.StatFs;
import android.support.v4.content.ContextCompat;
import android.text.InputFilter;
import android.text.InputType;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Gallery;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.Spinner;
import android.widget.TextView;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.valrivik.paxia.labs.demo_auditing.R;
import com.valrivik.paxia.labs.demo_auditing.Resources.Camera.CameraActivity;
import com.valrivik.paxia.labs.demo_auditing.Resources.Log.LogManager;
import com.valrivik.paxia.labs.demo_auditing.Resources.MessageCreator;
import com.valrivik.paxia.labs.demo_auditing.Resources.Settings.SettingsActivity;
import com.valrivik.paxia.labs.demo_auditing.Resources.SharedPreferencesConfig;
import com.valrivik.paxia.labs.demo_auditing.Resources.Tools;
import com.valrivik.paxia.labs.demo_auditing.Resources.menuItem;
import com.valrivik.paxia.labs.demo_auditing.Resources.toolbars.toolBars;
import com.valrivik.paxia.labs.demo_auditing.Security.Configuration;
import com.valrivik.paxia.labs.demo_auditing.app.ImageViewers.ImageViewerActivity;
import com.valrivik.paxia.labs.demo_auditing.app.adapters.ActitionProductsAdapter;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.ActivationEvidences;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.ActivationExecuteProducts;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.ActivationFields;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.ActivationTypes;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.ActivationsExecute;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.Brand;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.FieldValuesActivation;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.Permits;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.PlacementActivationsType;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.PlacementStatus;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.Products;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.TypesLocation;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.Visit;
import com.valrivik.paxia.labs.demo_auditing.data.entities.webservice.Costumuser;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_ActivationEvidences;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_ActivationExecuteProducts;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_ActivationFields;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_ActivationTypes;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_ActivationsExecute;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_Brand;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_Costumuser;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_FieldValuesActivation;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_Journey;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_Permits;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_PlacementActivationsType;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_PlacementStatus;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_Products;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_TypesLocation;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_Visit;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Implements PopupMenu.OnMenuItemClickListener so that the popup opened by clickHandler reports
 * its choices to onMenuItemClick on this same instance.
 */
public class CaptureActivationsActivity extends Activity  implements PopupMenu.OnMenuItemClickListener{

    private AutoCompleteTextView txtAddProduct;
    private Spinner sprTypeSpinner, sprStatusSpinner, sprBrandSpinner, sprTypeLocation;
    private ImageButton btnAddProduct;
    private Button btnProductSave;
    private LinearLayout brandLayout;
    private EditText etxFirstField;
    private EditText etxSecondField;
    private EditText etxThirdField;
    private EditText input;
    private TextView txvfirstField;
    private TextView txvSecondField;
    private TextView txvThirdField;
    /**
     * Swipeable list of arrayProducts, drawn by ActitionProductsAdapter; on an unfinished visit a
     * swipe shows "cancel" and "delete" items built in onCreate.
     */
    private SwipeMenuListView lstProducts;
    /**
     * Receives the full evidence list read through Facade_ActivationEvidences.GetAll during each
     * save path.
     */
    List<ActivationEvidences> pivote;
    /**
     * In-memory product rows of this activation, shown by lstProducts and written back on save.
     * Rows with assig 0 were added here and can be swiped away; rows with any other assig value
     * can't be deleted from this screen.
     */
    private ArrayList<ActivationExecuteProducts> arrayProducts ;
    private ArrayList<ActivationExecuteProducts> arrayProductsGu ;
    private Products selectedProduct;
    private String titleProduct;
    /**
     * Holds the last validation or back-navigation IllegalArgumentException, so the Runnable
     * posted to the UI thread can read its message when it builds the alert.
     */
    private IllegalArgumentException ax;
    /**
     * Product ids added through AddProduct in this session, in the order they were added;
     * SaveNegotiated with parentId 0 inserts only the rows whose product id appears here.
     */
    private List<Integer> listNewSpace;
    private String pathPicture;
    /**
     * Activation type id from the "TypeId" extra; it only selects the activationFields loaded in
     * onCreate, before FillList reloads them for the chosen type.
     */
    private int typeId;
    /**
     * Key of the activation being edited, from the "ExecutesId" extra with default 0. Zero means
     * nothing is stored yet; CreateNegotiatedSpace replaces it with the new record's id so later
     * writes attach to that record.
     */
    private int parentId;
    /**
     * Id of the stored placement status of the record being edited, used only to find its position
     * in placementStatus.
     */
    private int selectedPlacementStatus;
    private int IdSelected;
    /**
     * selectedSpaceType is the stored activation type id of the edited record; loadControls uses
     * it to find the type spinner position.
     */
    private int selectedTypeLocation, selectedSpaceType;
    /**
     * Entries aligned one to one with sprStatusSpinner positions; index 0 is a placeholder with id
     * 0, so the spinner's position indexes this list directly when saving.
     */
    private List<PlacementStatus> placementStatus;
    /**
     * Aligned with sprBrandSpinner: index 0 is a placeholder with id 0 and index 1 is "Prod,
     * Clave" with id -1, and both ids make FilterProd load every product.
     */
    private List<Brand> brands;
    private List<ActivationFields> activationFields;
    private List<PlacementActivationsType> activationsTypes;
    /**
     * Aligned with sprTypeSpinner; index 0 is a placeholder with id -1, which FillList treats as
     * no type chosen.
     */
    private List<ActivationTypes> spaceTypes;
    /**
     * Aligned with sprTypeLocation; index 0 is a placeholder with id -1 and Validates rejects
     * position 0.
     */
    private List<TypesLocation> locationTypes;
    /**
     * Products of the last FilterProd call; only their names feed the autocomplete list.
     */
    private List<Products> allProducts;
    private List<Tuple<Integer, String>> products;
    private List<FieldValuesActivation> fieldValuesActivations;
    /**
     * Full product catalog loaded once in loadControls. AddProduct matches the typed name against
     * this list, not against the brand-filtered allProducts.
     */
    private List<Products> itemsProductAll;
    /**
     * Visit whose id is read from preferences in onCreate; a Finished status hides the save button
     * and removes the swipe menu.
     */
    private Visit currentVisit;
    /**
     * Value written to the sign-in preference on logout; nothing in this class changes it from 0.
     */
    private int signout=0;

    /**
     * Validates applies each rule only while this is 0; ProductSave sets it to 0 right before
     * validating.
     */
    private int back = 0;

    /**
     * Set to 1 when LoadProductsInit loads stored products for an existing record, and to 0 for a
     * new one.
     */
    private int product = 0;

    /**
     * Directory path under external storage, computed in onCreate.
     */
    String path;

    // Images taken as evidence
    List<byte[]> lsimgs = new ArrayList<>();



    /**
     * The three field rows are shown for the first one, two or three entries of activationFields;
     * further entries get no row.
     */
    private LinearLayout camp1Layout;
    private LinearLayout camp2Layout;
    private LinearLayout camp3Layout;

    /**
     * Horizontal strip of evidence thumbnails backed by ImageAdapter over lsimgs; tapping one
     * opens ImageViewerActivity.
     */
    Gallery gallery;
    ImageView im;
    /**
     * Last bitmap either decoded for the viewer or loaded from a camera result.
     */
    Bitmap btmSelected;



    /**
     * Back navigation shows a progress dialog, opens MenuActivationsActivity and finishes, without
     * saving anything captured on this screen.
     */
    @Override
    public void onBackPressed(){
        try {

            // onBackPressed runs on the UI thread, so runOnUiThread runs this Runnable at once
            // instead of queuing it.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ProgressDialog mensaje = MessageCreator.MakeProgress(CaptureActivationsActivity.this, getString(R.string.msj_PleaseWait_2), false);
                    mensaje.getWindow().setBackgroundDrawable
                            (new ColorDrawable(android.graphics.Color.TRANSPARENT));
                    mensaje.show();
                }
            });


            // Unlike the save paths, which pass "Exhibicion" 1 or 2, this intent carries no extra.
            Intent go = new Intent().setClass(CaptureActivationsActivity.this, MenuActivationsActivity.class);
            startActivity(go);
            finish();
        }catch (IllegalArgumentException ae) {
            ax = ae;
            // Shows the exception message in the same transparent alert style, with the neutral
            // button text tinted white once the dialog is shown.
            obj.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    final AlertDialog.Builder builder = MessageCreator
                            .MakeAlert(CaptureActivationsActivity.this.obj, ax.getMessage(), null, false);
                    final AlertDialog mensaje = builder.create();
                    mensaje.getWindow().setBackgroundDrawable(
                            new ColorDrawable(android.graphics.Color.TRANSPARENT));
                    mensaje.setOnShowListener(new DialogInterface.OnShowListener() {
                        @Override
                        public void onShow(DialogInterface dialog) {
                            (mensaje.getButton(AlertDialog.BUTTON_NEUTRAL))
                                    .setTextColor(Color.WHITE);
                        }
                    });
                    mensaje.show();
                }
            });
        }
    }



    /**
     * Reads the launch extras, loads the visit and fields, builds the views, then wires the swipe
     * menu, the gallery and its click handling. Every step sits inside one try, so a failure is
     * only printed and the screen stays up with whatever was already set.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_capture_activations);
        // Must be set before loadControls, which passes obj to the facades and adapters; a null
        // here would make those calls fail inside the catch.
        obj = this;

        // Single dialog instance reused by showMessage for the "free" notice.
        myDialog = new Dialog(this);
        android.content.Intent locIntent = getIntent();
        // Missing extras default to 0, so starting without them opens an empty new capture.
        parentId = locIntent.getIntExtra("ExecutesId", 0);
        typeId = locIntent.getIntExtra("TypeId", 0);


        try {
            // Both loads must run before setControls, which reads currentVisit's status and sizes
            // the field rows from activationFields.
            currentVisit = Facade_Visit.GetByID(this, new SharedPreferencesConfig(this).getPreferenceInt("MyPreferences_GoAuditing2.0_3343452_VisitId"));
            activationFields = Facade_ActivationFields.GetAllActivationFieldsByActivationTypeId(this, typeId);

            // setControls binds the views, loadControls fills them and preloads an existing
            // record, and setEvents attaches the listeners afterwards.
            setControls();
            loadControls();
            setEvents();
            try {
                // Builds the swipe actions for each list row; exceptions in this whole block are
                // printed and leave the list without swipe handling.
                SwipeMenuCreator creator = new SwipeMenuCreator() {

                    @Override
                    public void create(SwipeMenu menu) {
                        // Only view type 0 gets items; rows of any other type would get an empty
                        // swipe menu.
                        final int viewType = menu.getViewType();
                        switch (viewType) {
                            case(0):
                                createDescat(menu);
                                break;
                        }
                    }

                    // Adds two items, "cancel" first and "delete" second, each 170 dp wide; that
                    // order gives the indexes 0 and 1 that onMenuItemClick switches on.
                    public void createDescat(SwipeMenu menu){
                        {
                            // create "cancelar" item
                            SwipeMenuItem itemCance = new SwipeMenuItem(
                                    getApplicationContext());
                            // set item background
                            itemCance.setBackground(new ColorDrawable(Color.rgb(148, 152,
                                    155)));
                            // set item width
                            itemCance.setWidth(dp2px(170));
                            // set item title
                            itemCance.setTitle(getString(R.string.cancel));
                            // set item title fontsize
                            itemCance.setTitleSize(18);
                            // set item title font color
                            itemCance.setTitleColor(Color.WHITE);
                            // add to menu
                            menu.addMenuItem(itemCance);

                            // create "delete" item
                            SwipeMenuItem item = new SwipeMenuItem(getApplicationContext());
                            // set item background
                            item.setBackground(new ColorDrawable(ContextCompat.getColor(CaptureActivationsActivity.this, R.color.colorRedDiscontinued)));
                            // set item width
                            item.setWidth(dp2px(170));
                            // set item title
                            item.setTitle(getString(R.string.delete));
                            // set item title fontsize
                            item.setTitleSize(18);
                            // set item title font color
                            item.setTitleColor(Color.WHITE);
                            // add to menu
                            menu.addMenuItem(item);

                        }
                    }

                };
                // set creator

                if(currentVisit.getStatusVisit()==Visit.StatusVisit.Finished){
                    // A finished visit gets no swipe menu at all, so its products can't be removed
                    // from the list.
                    lstProducts.setMenuCreator(null);
                }else{
                    lstProducts.setMenuCreator(creator);
                }


                // Swipe-menu item clicks
                lstProducts.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
                        // position is the row index in arrayProducts, and index is the swiped
                        // item: 0 is cancel and 1 is delete.
                        final ActivationExecuteProducts product = arrayProducts.get(position);
                        switch (index) {
                            // Cancel does nothing; returning false below still closes the menu.
                            case 0:
                                break;

                            case 1:
                                try {
                                    ActivationExecuteProducts opd = arrayProducts.get(position);

                                    // Only rows added on this screen (assig 0) may be removed; any
                                    // other row shows the "not eliminated" alert instead.
                                    if (opd.getAssig() == 0) {
                                        //Delete item
                                        IdSelected = opd.getProductId();
                                        // The adapter wraps the same arrayProducts instance, so
                                        // removing the row and then setting the adapter shows the
                                        // shortened list.
                                        ActitionProductsAdapter adp = new ActitionProductsAdapter(obj, R.layout.layout_productexhibition, arrayProducts);
                                        arrayProducts.remove(position);
                                        adp.notifyDataSetChanged();
                                        lstProducts.setAdapter(adp);
                                    }else{
                                        // Already on the UI thread, so this Runnable runs at once.
                                        obj.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                final AlertDialog.Builder builder = MessageCreator
                                                        .MakeAlert(CaptureActivationsActivity.this.obj,
                                                                getString(R.string.capture_product_noteliminated), null, false);
                                                final AlertDialog mensaje = builder.create();
                                                mensaje.getWindow().setBackgroundDrawable(
                                                        new ColorDrawable(android.graphics.Color.TRANSPARENT));
                                                mensaje.setOnShowListener(new DialogInterface.OnShowListener() {
                                                    @Override
                                                    public void onShow(DialogInterface dialog) {
                                                        (mensaje.getButton(AlertDialog.BUTTON_NEUTRAL))
                                                                .setTextColor(Color.WHITE);
                                                    }
                                                });
                                                mensaje.show();
                                            }
                                        });
                                    }

                                } catch (Exception ex){
                                    ex.printStackTrace();
                                }
                                break;
                        }
                        // false : close the menu; true : not close the menu
                        return false;
                    }
                });
                // set SwipeListener
                lstProducts.setOnSwipeListener(new SwipeMenuListView.OnSwipeListener() {

                    @Override
                    public void onSwipeStart(int position) {
                    }

                    @Override
                    public void onSwipeEnd(int position) {
                    }
                });

                // set MenuStateChangeListener
                lstProducts.setOnMenuStateChangeListener(new SwipeMenuListView.OnMenuStateChangeListener() {
                    @Override
                    public void onMenuOpen(int position) {
                    }

                    @Override
                    public void onMenuClose(int position) {
                    }
                });

            } catch (Exception ex) {
                ex.printStackTrace();
            }

            // Path of the evidence resource
            path = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "Phoenix" + File.separator + "default";
            // A tap re-encodes the chosen evidence as PNG (quality is ignored for PNG, which is
            // lossless), hands the bytes to Configuration.set_ImageEvidence and opens
            // ImageViewerActivity with request code 2. onActivityResult removes the image at the
            // "Position" the viewer returns.
            gallery.setOnItemClickListener(new AdapterView.OnItemClickListener()
            {
                public void onItemClick(AdapterView<?> parent, View v,
                                        int position, long id)
                {
                    try{
                        btmSelected = Tools.GetImage(lsimgs.get(position));

                        ByteArrayOutputStream stream = new ByteArrayOutputStream();
                        btmSelected.compress(Bitmap.CompressFormat.PNG, 100, stream);
                        byte[] btmArray = stream.toByteArray();
                        Configuration.set_ImageEvidence(btmArray);

                        Intent locIntent = new Intent(CaptureActivationsActivity.this, ImageViewerActivity.class);
                        locIntent.putExtra("Position", position);
                        locIntent.putExtra("Title", getString(R.string.Capture_Acti_evidence));
                        startActivityForResult(locIntent, 2);
                    } catch (Exception ex){
                        ex.printStackTrace();
                    }
                }
            });


            // The adapter reads lsimgs live, so images preloaded by loadControls already show
            // here.
            gallery.setAdapter(new ImageAdapter(obj));


        } catch (Exception ex) {
            ex.printStackTrace();
        }


    }


    /**
     * Converts density-independent pixels to whole pixels for the screen; for example 170 dp at a
     * density of 2.0 gives 340 px, and any fraction is cut off by the int cast.
     */
    private int dp2px(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                getResources().getDisplayMetrics());
    }




    /**
     * Binds all views and decides which of them the current visit and field count allow; needs
     * currentVisit and activationFields loaded first.
     */
    private void setControls() {
        toolBars badge = new toolBars(this);

        txtAddProduct = (AutoCompleteTextView) findViewById(R.id.txt_add_product);
        sprTypeSpinner = (Spinner) findViewById(R.id.activation_spinner);
        sprStatusSpinner = (Spinner) findViewById(R.id.status_spinner);
        sprBrandSpinner = (Spinner) findViewById(R.id.brand_spinner);
        sprTypeLocation = (Spinner) findViewById(R.id.location_spinner);
        btnAddProduct = (ImageButton) findViewById(R.id.btnAddProduct);

        gallery = (Gallery) findViewById(R.id.galGalery);

        btnAddPictureMaterial = (ImageButton) findViewById(R.id.btnCamera);
        btnProductSave = (Button) findViewById(R.id.btnProductSave);
        lstProducts = (SwipeMenuListView) findViewById(R.id.list_products);
        // Multiple choice mode lets several rows be checked at once in the product list.
        lstProducts.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);

        //Brand
        brandLayout = (LinearLayout) findViewById(R.id.brandLayout);
        txvfirstField = (TextView) findViewById(R.id.camp1);
        txvSecondField = (TextView) findViewById(R.id.camp2);
        txvThirdField = (TextView) findViewById(R.id.camp3);
        etxFirstField = (EditText) findViewById(R.id.txtcamp1);
        etxSecondField = (EditText) findViewById(R.id.txtcamp2);
        etxThirdField = (EditText) findViewById(R.id.txtcamp3);
        camp1Layout = (LinearLayout) findViewById(R.id.camp1Layout);
        camp2Layout = (LinearLayout) findViewById(R.id.camp2Layout);
        camp3Layout = (LinearLayout) findViewById(R.id.camp3Layout);

        btnAddProduct.setEnabled(true);

        // A finished visit hides the save button, so the screen becomes read-only for saving.
        if (currentVisit.getStatusVisit() == Visit.StatusVisit.Finished){
            btnProductSave.setVisibility(View.GONE);
        }


        // All three rows start hidden and are then shown up to the field count: one field shows
        // camp1, two show camp1 and camp2, and three or more show all three.
        camp1Layout.setVisibility(View.GONE);
        camp2Layout.setVisibility(View.GONE);
        camp3Layout.setVisibility(View.GONE);
        if (activationFields.size() == 1){
            camp1Layout.setVisibility(View.VISIBLE);
        }else if (activationFields.size() == 2){
            camp1Layout.setVisibility(View.VISIBLE);
            camp2Layout.setVisibility(View.VISIBLE);
        }else if  (activationFields.size() > 2){
            camp1Layout.setVisibility(View.VISIBLE);
            camp2Layout.setVisibility(View.VISIBLE);
            camp3Layout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Fills the autocomplete and the four spinners, each with a placeholder at index 0, then, when
     * parentId is set, preselects the stored type, location, status and brand and loads stored
     * evidence. It ends by loading the product list, and any exception is printed, leaving
     * whatever was filled so far.
     */
    private void loadControls() {
        try {
            listNewSpace = new ArrayList<>();
            List<String> pronamehint;
            pronamehint = new ArrayList<>();

            List<String> activationTypeID;
            activationTypeID = new ArrayList<>();

            List<String> statusnames = new ArrayList<>();

            //Set Adapter of Product
            itemsProductAll = Facade_Products.GetAll(this);
            List<String> ListProductName = Facade_Products.GetProductName(this);
            ArrayAdapter<String> itemsAdapter1 = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, ListProductName);
            // A threshold of 1 shows suggestions as soon as one character is typed.
            txtAddProduct.setThreshold(1);
            txtAddProduct.setAdapter(itemsAdapter1);

            //Type Activation
            spaceTypes = Facade_ActivationTypes.GetAll(this);
            List<String> ListIDTypes = Facade_ActivationTypes.GetAllActivationTypesName(this);
            ActivationTypes act = new ActivationTypes();
            act.setId(-1);
            act.setTitle(getString(R.string.capture_select_Type));
            spaceTypes.add(0, act);
            ListIDTypes.add(0, getString(R.string.capture_select_Type));
            // Attach the activation types to the type spinner
            ArrayAdapter<String> adapterbrand = new ArrayAdapter<String>(this, R.layout.spinner_custom_item, R.id.tvItem, ListIDTypes);
            sprTypeSpinner.setAdapter(adapterbrand);

            //Type Status
            placementStatus = new ArrayList<>();
            PlacementStatus plast = new PlacementStatus();
            plast.setId(0);
            plast.setname(getString(R.string.capture_select_StatePlacement));
            placementStatus.add(0, plast);
            for (PlacementStatus sta : placementStatus) {
                statusnames.add(sta.getname());
            }
            ArrayAdapter<String> adapterst = new ArrayAdapter<String>(this, R.layout.spinner_custom_item, R.id.tvItem, statusnames);
            sprStatusSpinner.setAdapter(adapterst);
            sprStatusSpinner.setEnabled(false);

            // Two synthetic entries go to indexes 0 and 1 of both lists, keeping brand positions
            // aligned with the spinner.
            brands = Facade_Brand.GetAll(this);
            List<String> ListBrandsName = Facade_Brand.GetBrandName(this);
            Brand bra = new Brand();
            bra.setName(getString(R.string.capture_select_Brand));
            bra.setId(0);
            brands.add(0, bra);
            Brand bra1 = new Brand();
            bra1.setName("Prod, Clave");
            bra1.setId(-1);
            brands.add(1, bra1);
            ListBrandsName.add(0, getString(R.string.capture_select_Brand));
            ListBrandsName.add(1, "Prod, Clave");
            // Attach the brands to the brand spinner
            ArrayAdapter<String> adapterbra = new ArrayAdapter<String>(this, R.layout.spinner_custom_item, R.id.tvItem, ListBrandsName);
            sprBrandSpinner.setAdapter(adapterbra);

            // Only location types tagged "Activations" are offered, and the names come from the
            // same filter so both lists align.
            locationTypes = Facade_TypesLocation.GetAll(this, "Activations");
            List<String> ListLocationsName = Facade_TypesLocation.GetTypeLocationName(this, "Activations");
            TypesLocation loc = new TypesLocation();
            loc.setId(-1);
            loc.setname(getString(R.string.capture_select_Location));
            locationTypes.add(0, loc);
            ListLocationsName.add(0, getString(R.string.capture_select_Location));
            ArrayAdapter<String> adapterlo = new ArrayAdapter<String>(this, R.layout.spinner_custom_item, R.id.tvItem, ListLocationsName);
            sprTypeLocation.setAdapter(adapterlo);

            //Loading Initiative
            if (parentId != 0) {
                ActivationsExecute activationExecute = Facade_ActivationsExecute.GetActivationsExecuteByID(obj, parentId);
                // Resolving through GetActivationTypeByID yields the stored type id that the
                // spinner loop below looks for.
                selectedSpaceType = Facade_ActivationTypes.GetActivationTypeByID(this, activationExecute.getActivationTypeId()).getId();
                activationsTypes = Facade_PlacementActivationsType.GetByActivationID(this, activationExecute.getActivationTypeId());
                // Each enabled status resets placementStatus to the placeholder plus that status
                // and sets a new adapter; FillList below rebuilds both for the same type,
                // replacing this content.
                for (PlacementActivationsType t : activationsTypes) {
                    placementStatus = new ArrayList<>();
                    PlacementStatus plasts = Facade_PlacementStatus.GetPlacementStatusByID(this, t.getPlacementStatusId());
                    if (plasts.getEnabled() == 1) {
                        placementStatus.add(plasts);
                        PlacementStatus plas = new PlacementStatus();
                        plas.setId(0);
                        plas.setname(getString(R.string.capture_select_StatePlacement));
                        placementStatus.add(0, plas);
                        for (PlacementStatus sts : placementStatus) {
                            statusnames.add(sts.getname());
                        }
                        // Attach the placement status to the status spinner
                        ArrayAdapter<String> adp2 = new ArrayAdapter<String>(this, R.layout.spinner_custom_item, R.id.tvItem, statusnames);
                        sprStatusSpinner.setAdapter(adp2);
                        sprStatusSpinner.setEnabled(true);
                    }
                }
                // The counter starts at -1 and is increased before the check, so it ends on the
                // matching index; a match on the third entry gives 2. With no match it ends on the
                // last index.
                int posi_typepositionspace = -1;
                //First obtain the name of Type SPINNER
                for (ActivationTypes type : spaceTypes) {
                    posi_typepositionspace += 1;
                    if (type.getId() == selectedSpaceType)
                        break;
                }
                sprTypeSpinner.setSelection(posi_typepositionspace, false);
                // The type of a stored record can't be changed here, since SaveContracted writes
                // the record back without touching its type.
                if (parentId > 0) {
                    sprTypeSpinner.setEnabled(false);
                }
                int posi_locationpositionspace = -1;
                // Only a stored location id above 0 is preselected; otherwise the spinner stays on
                // the placeholder and Validates asks for one.
                if (activationExecute.getLocationTypeId() > 0) {
                    for (TypesLocation loca : locationTypes) {
                        posi_locationpositionspace += 1;
                        if (loca.getId() == activationExecute.getLocationTypeId())
                            break;
                    }
                    sprTypeLocation.setSelection(posi_locationpositionspace, false);
                }
                // Rebuilds placementStatus, the status spinner and the field rows for the stored
                // type, and fills the field boxes from saved values.
                FillList(activationExecute.getActivationTypeId());

                // Must run after FillList, because FillList replaced placementStatus and the
                // position has to be found in the new list.
                int posi_statuspositionspace = -1;
                selectedPlacementStatus = Facade_PlacementStatus.GetPlacementStatusByID(this, activationExecute.getPlacementStatusId()).getId();
                for (PlacementStatus type : placementStatus) {
                    posi_statuspositionspace += 1;
                    if (type.getId() == selectedPlacementStatus)
                        break;
                }
                sprStatusSpinner.setSelection(posi_statuspositionspace, false);


                // Stored evidence is copied into lsimgs so the gallery shows it and a new save
                // writes it back.
                for (ActivationEvidences evi : Facade_ActivationEvidences.GetActivationEvidencesByActivationExecuteID(obj, parentId)) {
                    lsimgs.add(evi.getImage());
                }
                // The brand spinner is set from the brand of the first stored product only; with
                // no stored products it stays on the placeholder.
                List<ActivationExecuteProducts> list = Facade_ActivationExecuteProducts.GetProductactivationExecuteByID(obj, parentId);
                if (list.size() > 0) {
                    Products prod = Facade_Products.GetProductByID(obj, list.get(0).getProductId());
                    if (brands.size() > 0) {
                        int positionbrand = -1;
                        for (Brand brand1 : brands) {
                            positionbrand += 1;
                            if (brand1.getId() == prod.getBrandId()) {
                                break;
                            }
                        }
                        sprBrandSpinner.setSelection(positionbrand, false);
                    }
                }
            }
            // Runs for new and existing records alike, so arrayProducts is never null after
            // loadControls completes.
            LoadProductsInit();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Creates a fresh arrayProducts and binds it to lstProducts: for an existing record it holds
     * every stored product row, for a new one it starts empty because the loop walks an empty
     * list.
     */
    private void LoadProductsInit(){
        try {
            arrayProducts = new ArrayList<>();

            if (parentId != 0){
                // Marks that the list came from storage.
                product = 1;
                List<ActivationExecuteProducts> items = new ArrayList<>();
                for (ActivationExecuteProducts productsDispl: Facade_ActivationExecuteProducts.GetProductactivationExecuteByID(this, parentId)) {
                    arrayProducts.add(productsDispl);
                }
                ActitionProductsAdapter adp = new ActitionProductsAdapter(this, R.layout.layout_productexhibition, arrayProducts);
                lstProducts.setAdapter(adp);
            } else {
                product = 0;
                List<ActivationExecuteProducts> items = new ArrayList<>();
                for (ActivationExecuteProducts productsDispl: items) {
                    arrayProducts.add(productsDispl);
                }
                ActitionProductsAdapter adp = new ActitionProductsAdapter(this, R.layout.layout_productexhibition, arrayProducts);

                lstProducts.setAdapter(adp);
            }

        } catch (Exception e) {e.printStackTrace();}
    }



    /**
     * Attaches the spinner, button and touch listeners. Spinner listeners look up ids by position
     * in the aligned lists, and the save and camera buttons are disabled while their work is
     * pending.
     */
    private void setEvents() {
        try {
            // A brand change narrows the autocomplete; a failure only shows a toast and keeps the
            // old suggestions.
            sprBrandSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    try {
                        FilterProd(brands.get(sprBrandSpinner.getSelectedItemPosition()).getId());
                    } catch (Exception ex) {
                        MessageCreator.MakeToast(CaptureActivationsActivity.this, getString(R.string.capture_problemfiltering_products)).show();
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });

            // A type change reloads statuses and fields; choosing the placeholder passes -1, which
            // leaves the status spinner disabled.
            sprTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    try {
                        FillList(spaceTypes.get(sprTypeSpinner.getSelectedItemPosition()).getId());
                    } catch (Exception ex) {
                        MessageCreator.MakeToast(CaptureActivationsActivity.this, getString(R.string.capture_problemfiltering_brands)).show();
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });


            sprTypeLocation.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    try {
                        // The product filter follows the brand spinner, so a location change keeps
                        // the current brand filter.
                        FilterProd(brands.get(sprBrandSpinner.getSelectedItemPosition()).getId());
                    } catch (Exception ex) {
                        MessageCreator.MakeToast(CaptureActivationsActivity.this, getString(R.string.capture_problemfiltering_locationType)).show();
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });

            // Allows a new photo while lsimgs holds at most four images, so the limit is five;
            // with five already taken the max-photos dialog appears. The button stays disabled
            // until onActivityResult re-enables it.
            btnAddPictureMaterial.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (lsimgs.size() <= 4) {
                        btnAddPictureMaterial.setEnabled(false);
                        TakePicture();
                    } else {
                        final AlertDialog.Builder builder = MessageCreator
                                .MakeDialog(CaptureActivationsActivity.this.obj, getString(R.string.capture_Alert), getString(R.string.capture_MaxPhotos_Allowed),
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                            }
                                        }, false);
                        final AlertDialog mensaje = builder.create();
                        mensaje.getWindow().setBackgroundDrawable(
                                new ColorDrawable(android.graphics.Color.TRANSPARENT));
                        mensaje.setOnShowListener(new DialogInterface.OnShowListener() {
                            @Override
                            public void onShow(DialogInterface dialog) {
                                (mensaje.getButton(AlertDialog.BUTTON_NEUTRAL))
                                        .setTextColor(Color.WHITE);
                            }
                        });
                        mensaje.show();
                    }
                }
            });


            // Product lookup runs off the UI thread; its dialogs and list changes are posted back
            // with runOnUiThread.
            btnAddProduct.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new AddProduct().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                }
            });

            // Disabling first stops a double tap from starting two saves; ProductSave's finally
            // block turns the button back on.
            btnProductSave.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    btnProductSave.setEnabled(false);
                    new ProductSave().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                }
            });

            // The list sits inside a scrolling parent, and asking the parent not to intercept lets
            // the list scroll by itself; returning false still lets the list handle the event.
            ListView lstPro = (ListView) findViewById(R.id.list_products);
            lstPro.setOnTouchListener(new ListView.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Setting on Touch Listener for handling the touch inside ScrollView
                    // Disallow the touch request for parent scroll on touch of child view
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    return false;
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Whatever parentId is, it posts a new ActitionProductsAdapter over arrayProducts. It is
     * called from ShowProductCapture's UI Runnable, so runOnUiThread runs the rebuild at once,
     * before the two refresh calls below.
     */
    private void LoadProducts(){
        try{
            if (parentId != 0){
                obj.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ActitionProductsAdapter adp = new ActitionProductsAdapter(obj, R.layout.layout_productexhibition, arrayProducts);
                        lstProducts.setAdapter(adp);
                    }
                });
            }else{
                obj.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ActitionProductsAdapter adp = new ActitionProductsAdapter(obj, R.layout.layout_productexhibition, arrayProducts);
                        lstProducts.setAdapter(adp);
                    }
                });
            }
            lstProducts.refreshDrawableState();
            lstProducts.deferNotifyDataSetChanged();
        } catch (Exception ex){
            ex.printStackTrace();
        }
    }

    /**
     * Checks the form in order and throws IllegalArgumentException with the message of the first
     * failing rule; ProductSave shows that message. Every rule is skipped when back isn't 0.
     */
    private void Validates() {
        // Position 0 is the placeholder in each spinner, so it counts as nothing chosen.
        if (sprTypeSpinner.getSelectedItemPosition() == 0 && back == 0) {
            throw new IllegalArgumentException(getString(R.string.capture_select_typeinitiative));
        }
        if (sprStatusSpinner.getSelectedItemPosition() == 0 && back == 0) {
            throw new IllegalArgumentException(getString(R.string.capture_select_placementstatus));
        }
        if (sprTypeLocation.getSelectedItemPosition() == 0 && back == 0) {
            throw new IllegalArgumentException(getString(R.string.capture_select_location_must));
        }
        //Obtain fields
        if (activationFields.size() == 1 && back == 0) {
            // matches("") is true only for an empty string, so a value of a single space passes
            // this check, while the save trims it to an empty value.
            if (etxFirstField.getText().toString().matches("")) {
                throw new IllegalArgumentException(getString(R.string.capture_requestedfield));
            }
        } else if (activationFields.size() == 2 && back == 0) {
            if (etxFirstField.getText().toString().matches("") || etxSecondField.getText().toString().matches("")) {
                throw new IllegalArgumentException(getString(R.string.capture_twofields_requested));
            }
        } else if (activationFields.size() > 2 && back == 0) {
            if (etxFirstField.getText().toString().matches("") || etxSecondField.getText().toString().matches("") || etxThirdField.getText().toString().matches("")) {
                throw new IllegalArgumentException(getString(R.string.capture_threefields_requested));
            }
        }
        // At least one product row and one evidence image are required before anything is written.
        if (arrayProducts.size() == 0 && back == 0) {
            throw new IllegalArgumentException(getString(R.string.capture_addatleast_oneproduct));
        }
        if (lsimgs.size() == 0 && back == 0) {
            throw new IllegalArgumentException(getString(R.string.capture_addatleast_oneimage));
        }
    }

    /**
     * Adds the product whose name was typed in txtAddProduct to arrayProducts. It returns true
     * once any outcome, including an alert, has been handled, and null if an exception was caught.
     */
    class AddProduct extends AsyncTask<String, String, Boolean> {

        @Override
        protected Boolean doInBackground(String... y) {
            Boolean flat;

            try {
                Products selProduct = null;
                // An empty box shows the product-name alert and adds nothing.
                if (!txtAddProduct.getText().toString().isEmpty()) {
                    for (Products producto : itemsProductAll) {
                        // Exact, case-sensitive match against the full catalog; "cola" won't match
                        // a product named "Cola", and the first product with that name wins.
                        if (txtAddProduct.getText().toString().equals(producto.getName())) {
                            selProduct = producto;
                            break;
                        }
                    }
                    if (selProduct != null) {
                        titleProduct = selProduct.getName();
                        // Both branches check for duplicates by product id and build the same new
                        // row.
                        if (parentId > 0){
                            boolean existPro = false;
                            // A product already in the list, stored or newly added, triggers the
                            // "product exists" alert instead of a second row.
                            for (ActivationExecuteProducts itemP : arrayProducts) {
                                if (itemP.getProductId() == selProduct.getId())
                                {
                                    existPro = true;
                                    break;
                                }
                            }
                            if (!existPro){
                                int position = arrayProducts.size() > 0 ? arrayProducts.size() : 0;
                                final ActivationExecuteProducts item = new ActivationExecuteProducts();
                                item.setProductId(selProduct.getId());
                                // The row carries the current parentId; for a new record that is 0
                                // until SaveNegotiated sets the created id before inserting.
                                item.setId(parentId);
                                item.setAssig(0);
                                // The add is posted to the UI thread, and ShowProductCapture posts
                                // its Runnable afterwards; the UI thread runs them in posting
                                // order, so the list is rebuilt after the row is in it.
                                obj.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        arrayProducts.add(item);
                                    }
                                });
                                IdSelected = item.getProductId();
                                // Recording the id is what makes SaveNegotiated insert this row
                                // when the record is new.
                                listNewSpace.add(item.getProductId());
                                ShowProductCapture();
                            } else {
                                obj.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        final AlertDialog.Builder builder = MessageCreator
                                                .MakeAlert(CaptureActivationsActivity.this.obj, getString(R.string.capture_productexist), null, false);
                                        final AlertDialog mensaje = builder.create();
                                        mensaje.getWindow().setBackgroundDrawable(
                                                new ColorDrawable(android.graphics.Color.TRANSPARENT));
                                        mensaje.setOnShowListener(new DialogInterface.OnShowListener() {
                                            @Override
                                            public void onShow(DialogInterface dialog) {
                                                (mensaje.getButton(AlertDialog.BUTTON_NEUTRAL))
                                                        .setTextColor(Color.WHITE);
                                            }
                                        });
                                        mensaje.show();
                                    }
                                });
                            }
                        }else {
                            boolean existPro = false;
                            for (ActivationExecuteProducts itemP : arrayProducts) {
                                if (itemP.getProductId() == selProduct.getId())
                                {
                                    existPro = true;
                                    break;
                                }
                            }
                            if (!existPro){
                                int position = arrayProducts.size() > 0 ? arrayProducts.size() : 0;
                                final ActivationExecuteProducts item = new ActivationExecuteProducts();
                                item.setProductId(selProduct.getId());
                                item.setId(parentId);
                                item.setAssig(0);
                                obj.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        arrayProducts.add(item);
                                    }
                                });
                                IdSelected = item.getProductId();
                                listNewSpace.add(item.getProductId());
                                ShowProductCapture();
                            } else {
                                obj.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        final AlertDialog.Builder builder = MessageCreator
                                                .MakeAlert(CaptureActivationsActivity.this.obj, getString(R.string.capture_productexist), null, false);
                                        final AlertDialog mensaje = builder.create();
                                        mensaje.getWindow().setBackgroundDrawable(
                                                new ColorDrawable(android.graphics.Color.TRANSPARENT));
                                        mensaje.setOnShowListener(new DialogInterface.OnShowListener() {
                                            @Override
                                            public void onShow(DialogInterface dialog) {
                                                (mensaje.getButton(AlertDialog.BUTTON_NEUTRAL))
                                                        .setTextColor(Color.WHITE);
                                            }
                                        });
                                        mensaje.show();
                                    }
                                });
                            }

                        }
                    } else {
                        // Typed text that names no catalog product shows the "not valid" alert.
                        obj.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                final AlertDialog.Builder builder = MessageCreator
                                        .MakeAlert(CaptureActivationsActivity.this.obj, getString(R.string.capture_product_notvalid), null, false);
                                final AlertDialog mensaje = builder.create();
                                mensaje.getWindow().setBackgroundDrawable(
                                        new ColorDrawable(android.graphics.Color.TRANSPARENT));
                                mensaje.setOnShowListener(new DialogInterface.OnShowListener() {
                                    @Override
                                    public void onShow(DialogInterface dialog) {
                                        (mensaje.getButton(AlertDialog.BUTTON_NEUTRAL))
                                                .setTextColor(Color.WHITE);
                                    }
                                });
                                mensaje.show();
                            }
                        });
                    }
                }else {
                    obj.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            final AlertDialog.Builder builder = MessageCreator
                                    .MakeAlert(CaptureActivationsActivity.this.obj, getString(R.string.capture_ProductName), null, false);
                            final AlertDialog mensaje = builder.create();
                            mensaje.getWindow().setBackgroundDrawable(
                                    new ColorDrawable(android.graphics.Color.TRANSPARENT));
                            mensaje.setOnShowListener(new DialogInterface.OnShowListener() {
                                @Override
                                public void onShow(DialogInterface dialog) {
                                    (mensaje.getButton(AlertDialog.BUTTON_NEUTRAL))
                                            .setTextColor(Color.WHITE);
                                }
                            });
                            mensaje.show();
                        }
                    });
                }
                flat = true;
            } catch (Exception e) {
                e.printStackTrace();
                flat = null;
            }
            return flat;
        }

        /**
         * Clears the typed name and rebuilds the list on the UI thread.
         */
        private void ShowProductCapture() {
            obj.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    obj.txtAddProduct.setText("");
                    try {
                        LoadProducts();
                    } catch (Exception ex){
                        ex.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * Runs validation and the save on a background thread; Validates failures become an alert with
     * their message, and other exceptions are only printed.
     */
    class ProductSave extends AsyncTask<String, String, Boolean> {

        @Override
        protected Boolean doInBackground(String... y) {
            Boolean flat;

            try {
                // Resetting back before Validates makes every rule apply to this save.
                back = 0;
                Validates();
                // A positive id is a stored record and goes to SaveContracted; 0 (new) or a
                // negative id (created here earlier) goes to SaveNegotiated.
                if (parentId > 0){
                    SaveContracted();
                } else {
                    SaveNegotiated();
                }


                flat = true;
            } catch (IllegalArgumentException iae) {
                ax = iae;
                obj.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        final AlertDialog.Builder builder = MessageCreator
                                .MakeAlert(CaptureActivationsActivity.this.obj, ax.getMessage(), null, false);
                        final AlertDialog mensaje = builder.create();
                        mensaje.getWindow().setBackgroundDrawable(
                                new ColorDrawable(android.graphics.Color.TRANSPARENT));
                        mensaje.setOnShowListener(new DialogInterface.OnShowListener() {
                            @Override
                            public void onShow(DialogInterface dialog) {
                                (mensaje.getButton(AlertDialog.BUTTON_NEUTRAL))
                                        .setTextColor(Color.WHITE);
                            }
                        });
                        mensaje.show();
                    }
                });
                flat = null;
            } catch (Exception e) {
                e.printStackTrace();
                flat = null;
            } finally {
                // Runs on success and failure alike, re-enabling the button disabled by the click
                // handler.
                obj.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        btnProductSave.setEnabled(true);
                    }
                });
            }
            return flat;
        }

        /**
         * Inserts a new activation record for the current visit from the spinner selections and
         * then makes its id the new parentId.
         */
        private void CreateNegotiatedSpace(){
            try {
                ActivationsExecute actitionPoint = new ActivationsExecute();
                // The new id is one below what GetLessId returns: -3 gives -4, and 1 gives 0,
                // which is replaced by -1, so id 0, meaning "new" everywhere else here, is never
                // written.
                int lastID = Facade_ActivationsExecute.GetLessId(obj) - 1;
                lastID = lastID == 0 ? -1 : lastID;
                actitionPoint.setId(lastID);

                actitionPoint.setVisitId(currentVisit.getId());
                // Spinner positions index spaceTypes, placementStatus and locationTypes directly,
                // which Validates has already checked are past the placeholder.
                actitionPoint.setActivationTypeId((spaceTypes.get(sprTypeSpinner.getSelectedItemPosition())).getId());
                actitionPoint.setPlacementStatusId((placementStatus.get(sprStatusSpinner.getSelectedItemPosition())).getId());
                actitionPoint.setLocationTypeId((locationTypes.get(sprTypeLocation.getSelectedItemPosition())).getId());
                actitionPoint.setCaptured(true);
                actitionPoint.setCreationDate(new Date());
                actitionPoint.setJourneyId(currentVisit.getJourneyId());
                // Store and user ids come from the shared preferences, like the visit id in
                // onCreate.
                actitionPoint.setStoreId(new SharedPreferencesConfig(CaptureActivationsActivity.this).getPreferenceInt("MyPreferences_GoAuditing2.0_245600_StoreId"));
                actitionPoint.setUserId(new SharedPreferencesConfig(CaptureActivationsActivity.this).getPreferenceInt("MyPreferences_GoAuditing2.0_234532_UserId"));
                actitionPoint.setEnabled(1);
                Facade_ActivationsExecute.addActivationsExecute(obj, actitionPoint);
                // parentId changes only after addActivationsExecute returns; if it throws, the
                // catch prints the error and parentId keeps its old value.
                parentId = lastID;
            }catch (Exception ex){
                ex.printStackTrace();
            }

        }

        /**
         * For a new record it creates the parent and inserts the products, field values and
         * evidence; for a record with a negative id it rewrites its products, fields and evidence
         * and updates the parent. Both end by opening MenuActivationsActivity with "Exhibicion" 2.
         */
        private void SaveNegotiated() {
            try {
                if (parentId == 0) {
                    /*Create the negotiate task without initiative*/
                    CreateNegotiatedSpace();
                    /*Products*/
                    for (int produc : listNewSpace) {
                        ActivationExecuteProducts selectedProduct = null;
                        for (ActivationExecuteProducts itemP : arrayProducts) {
                            if (itemP.getProductId() == produc){
                                selectedProduct = itemP;
                                break;
                            }
                        }
                        if (selectedProduct != null){
                            arrayProducts.remove(selectedProduct);
                            selectedProduct.setId(parentId);
                            Facade_ActivationExecuteProducts.addActivationExecuteProducts(obj, selectedProduct);
                        }
                    }


                    // Evidence rows are numbered from 1 on each save; three images get ids 1, 2
                    // and 3.
                    int id = 0;
                    List<ActivationEvidences> evidences = new ArrayList<>();
                    for (byte[] img : lsimgs) {
                        ActivationEvidences ev = new ActivationEvidences();
                        id = id + 1;
                        ev.setActivationExecuteId(parentId);
                        ev.setImage(img);
                        ev.setId(id);
                        evidences.add(ev);
                    }

                    try {
                        List<ActivationEvidences> ae = new ArrayList();
                        ae = Facade_ActivationEvidences.GetAll(obj);
                        pivote = ae;
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }

                    // The first, second and third configured fields take the first, second and
                    // third boxes; a fourth field or later falls through the switch and isn't
                    // stored.
                    List<FieldValuesActivation> fieldValuesActivations = new ArrayList<>();
                    int counterFields = 0;
                    for (ActivationFields field : activationFields) {
                        counterFields += 1;
                        switch (counterFields) {
                            case 1:
                                FieldValuesActivation fieldValue1 = new FieldValuesActivation();
                                fieldValue1.setActivationExecuteId(parentId);
                                fieldValue1.setActivationFieldId(field.getId());
                                fieldValue1.setFieldTypeId(field.getFieldTypeId());
                                fieldValue1.setFieldValue(etxFirstField.getText().toString().trim());
                                fieldValuesActivations.add(fieldValue1);
                                break;
                            case 2:
                                FieldValuesActivation fieldValue2 = new FieldValuesActivation();
                                fieldValue2.setActivationExecuteId(parentId);
                                fieldValue2.setActivationFieldId(field.getId());
                                fieldValue2.setFieldTypeId(field.getFieldTypeId());
                                fieldValue2.setFieldValue(etxSecondField.getText().toString().trim());
                                fieldValuesActivations.add(fieldValue2);
                                break;
                            case 3:
                                FieldValuesActivation fieldValue3 = new FieldValuesActivation();
                                fieldValue3.setActivationExecuteId(parentId);
                                fieldValue3.setActivationFieldId(field.getId());
                                fieldValue3.setFieldTypeId(field.getFieldTypeId());
                                fieldValue3.setFieldValue(etxThirdField.getText().toString().trim());
                                fieldValuesActivations.add(fieldValue3);
                                break;
                        }
                    }
                    Facade_FieldValuesActivation.insertAll(CaptureActivationsActivity.this, fieldValuesActivations);

                    // Existing evidence for this id is deleted before inserting, so saving again
                    // replaces the images instead of adding copies.
                    Facade_ActivationEvidences.deleteByActivationExecuteID(obj, parentId);
                    Facade_ActivationEvidences.insertAll(obj, evidences);
                } else {
                    /*Update the regular task without initiative*/
                    ActivationsExecute condEdit = Facade_ActivationsExecute.GetByID(CaptureActivationsActivity.this, parentId);
                    condEdit.setId(parentId);
                    condEdit.setActivationTypeId((spaceTypes.get(sprTypeSpinner.getSelectedItemPosition())).getId());
                    condEdit.setPlacementStatusId((placementStatus.get(sprStatusSpinner.getSelectedItemPosition())).getId());
                    condEdit.setLocationTypeId((locationTypes.get(sprTypeLocation.getSelectedItemPosition())).getId());
                    condEdit.setCreationDate(new Date());
                    condEdit.setCaptured(true);
                    // Stored product rows for this id are cleared through deleteAll and then every
                    // row in arrayProducts is added.
                    Facade_ActivationExecuteProducts.deleteAll(CaptureActivationsActivity.this, parentId);
                    for (ActivationExecuteProducts product: arrayProducts) {
                        Facade_ActivationExecuteProducts.addActivationExecuteProducts(obj, product);
                    }
                    // Field values are deleted and rebuilt from the three boxes, so a cleared box
                    // is stored as an empty value.
                    Facade_FieldValuesActivation.deletebyActivationExecuteID(CaptureActivationsActivity.this, parentId);

                    List<FieldValuesActivation> fieldValuesActivations = new ArrayList<>();
                    int counterFields = 0;
                    for (ActivationFields field : activationFields) {
                        counterFields += 1;
                        switch (counterFields) {
                            case 1:
                                FieldValuesActivation fieldValue1 = new FieldValuesActivation();
                                fieldValue1.setActivationExecuteId(parentId);
                                fieldValue1.setActivationFieldId(field.getId());
                                fieldValue1.setFieldTypeId(field.getFieldTypeId());
                                fieldValue1.setFieldValue(etxFirstField.getText().toString().trim());
                                fieldValuesActivations.add(fieldValue1);
                                break;
                            case 2:
                                FieldValuesActivation fieldValue2 = new FieldValuesActivation();
                                fieldValue2.setActivationExecuteId(parentId);
                                fieldValue2.setActivationFieldId(field.getId());
                                fieldValue2.setFieldTypeId(field.getFieldTypeId());
                                fieldValue2.setFieldValue(etxSecondField.getText().toString().trim());
                                fieldValuesActivations.add(fieldValue2);
                                break;
                            case 3:
                                FieldValuesActivation fieldValue3 = new FieldValuesActivation();
                                fieldValue3.setActivationExecuteId(parentId);
                                fieldValue3.setActivationFieldId(field.getId());
                                fieldValue3.setFieldTypeId(field.getFieldTypeId());
                                fieldValue3.setFieldValue(etxThirdField.getText().toString().trim());
                                fieldValuesActivations.add(fieldValue3);
                                break;
                        }
                    }
                    Facade_FieldValuesActivation.insertAll(CaptureActivationsActivity.this, fieldValuesActivations);

                    int id = 0;
                    List<ActivationEvidences> evidences = new ArrayList<>();
                    for (byte[] img : lsimgs) {
                        ActivationEvidences ev = new ActivationEvidences();
                        id = id + 1;
                        ev.setActivationExecuteId(parentId);
                        ev.setImage(img);
                        ev.setId(id);
                        evidences.add(ev);
                    }

                    try {
                        List<ActivationEvidences> ae = new ArrayList();
                        ae = Facade_ActivationEvidences.GetAll(obj);
                        pivote = ae;
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }

                    Facade_ActivationEvidences.deleteByActivationExecuteID(obj, parentId);

                    // The record update waits for the evidence insert; if insertAll returns false
                    // the record keeps its old values, yet the code below still leaves the screen.
                    if (Facade_ActivationEvidences.insertAll(obj, evidences)) {
                        Facade_ActivationsExecute.updateActivationsExecute(obj,condEdit);
                    }

                }

                // Shows a progress dialog on the UI thread while this thread starts
                // MenuActivationsActivity and finishes the activity.
                obj.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ProgressDialog mensaje = MessageCreator.MakeProgress(CaptureActivationsActivity.this,
                                getString(R.string.capture_Savinginformation), false);
                        mensaje.getWindow().setBackgroundDrawable(
                                new ColorDrawable(android.graphics.Color.TRANSPARENT));
                        mensaje.show();
                    }
                });
                Intent go = new Intent().setClass(CaptureActivationsActivity.this, MenuActivationsActivity.class);
                go.putExtra("Exhibicion" , 2);
                startActivity(go);
                obj.finish();
            }catch (Exception ex){
                ex.printStackTrace();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        final AlertDialog.Builder builder = MessageCreator
                                .MakeAlert(CaptureActivationsActivity.this, getString(R.string.capture_Savinginitiative), null, false);
                        final AlertDialog mensaje = builder.create();
                        mensaje.getWindow().setBackgroundDrawable(
                                new ColorDrawable(android.graphics.Color.TRANSPARENT));
                        mensaje.setOnShowListener(new DialogInterface.OnShowListener() {
                            @Override
                            public void onShow(DialogInterface dialog) {
                                (mensaje.getButton(AlertDialog.BUTTON_NEUTRAL))
                                        .setTextColor(Color.WHITE);
                            }
                        });
                        mensaje.show();
                    }
                });
            }
        }

        /**
         * Saves a stored record with a positive id: products, field values and evidence are
         * rewritten, then status, location, date and the captured flag are updated. The type isn't
         * changed. On success it opens MenuActivationsActivity with "Exhibicion" 1.
         */
        private void SaveContracted(){
            try {

                Facade_ActivationExecuteProducts.deleteAll(CaptureActivationsActivity.this, parentId);
                for (ActivationExecuteProducts product: arrayProducts) {
                    // deleteAll removed only the rows with assig 0, so only those are written back;
                    // assigned rows (assig 1, copied from the configuration) stayed in storage.
                    if (product.getAssig() == 0){
                        Facade_ActivationExecuteProducts.addActivationExecuteProducts(obj, product);
                    }
                }
                // Field values are replaced wholesale, in the same order-to-box mapping as
                // SaveNegotiated.
                Facade_FieldValuesActivation.deletebyActivationExecuteID(CaptureActivationsActivity.this, parentId);
                int id = 0;
                List<FieldValuesActivation> fieldValuesActivations = new ArrayList<>();
                int counterFields = 0;
                for (ActivationFields field : activationFields) {
                    counterFields += 1;
                    switch (counterFields) {
                        case 1:
                            FieldValuesActivation fieldValue1 = new FieldValuesActivation();
                            fieldValue1.setActivationExecuteId(parentId);
                            fieldValue1.setActivationFieldId(field.getId());
                            fieldValue1.setFieldTypeId(field.getFieldTypeId());
                            fieldValue1.setFieldValue(etxFirstField.getText().toString().trim());
                            fieldValuesActivations.add(fieldValue1);
                            break;
                        case 2:
                            FieldValuesActivation fieldValue2 = new FieldValuesActivation();
                            fieldValue2.setActivationExecuteId(parentId);
                            fieldValue2.setActivationFieldId(field.getId());
                            fieldValue2.setFieldTypeId(field.getFieldTypeId());
                            fieldValue2.setFieldValue(etxSecondField.getText().toString().trim());
                            fieldValuesActivations.add(fieldValue2);
                            break;
                        case 3:
                            FieldValuesActivation fieldValue3 = new FieldValuesActivation();
                            fieldValue3.setActivationExecuteId(parentId);
                            fieldValue3.setActivationFieldId(field.getId());
                            fieldValue3.setFieldTypeId(field.getFieldTypeId());
                            fieldValue3.setFieldValue(etxThirdField.getText().toString().trim());
                            fieldValuesActivations.add(fieldValue3);
                            break;
                    }
                }
                Facade_FieldValuesActivation.insertAll(CaptureActivationsActivity.this, fieldValuesActivations);
                // Evidence ids restart at 1 for this record.
                id = 0;

                List<ActivationEvidences> evidences = new ArrayList<>();
                for (byte[] img : lsimgs) {
                    ActivationEvidences ev = new ActivationEvidences();
                    id = id + 1;
                    ev.setActivationExecuteId(parentId);
                    ev.setImage(img);
                    ev.setId(id);
                    evidences.add(ev);

                }

                List<ActivationEvidences> ae = new ArrayList();
                ae = Facade_ActivationEvidences.GetAll(obj);
                pivote = ae;

                // Deleting first means the insert replaces the record's images instead of
                // duplicating them.
                Facade_ActivationEvidences.deleteByActivationExecuteID(obj, parentId);

                // Only a successful evidence insert updates the record and leaves the screen;
                // otherwise a toast is shown and the activity stays open with its data.
                if (Facade_ActivationEvidences.insertAll(obj, evidences)) {
                    ActivationsExecute condEdit = Facade_ActivationsExecute.GetActivationsExecuteByID(obj, parentId);
                    condEdit.setPlacementStatusId((placementStatus.get(sprStatusSpinner.getSelectedItemPosition())).getId());
                    condEdit.setLocationTypeId((locationTypes.get(sprTypeLocation.getSelectedItemPosition())).getId());
                    condEdit.setCreationDate(new Date());
                    condEdit.setCaptured(true);
                    Facade_ActivationsExecute.updateActivationsExecute(obj, condEdit);
                    obj.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ProgressDialog mensaje = MessageCreator.MakeProgress(CaptureActivationsActivity.this,
                                    getString(R.string.capture_Savinginformation), false);
                            mensaje.getWindow().setBackgroundDrawable(
                                    new ColorDrawable(android.graphics.Color.TRANSPARENT));
                            mensaje.show();
                        }
                    });
                    Intent go = new Intent().setClass(CaptureActivationsActivity.this, MenuActivationsActivity.class);
                    go.putExtra("Exhibicion" , 1);
                    startActivity(go);
                    obj.finish();
                } else {
                    MessageCreator.MakeToast(getBaseContext(), getString(R.string.capture_photosevidecing_notsave)).show();
                }

            }catch (Exception ex){
                ex.printStackTrace();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        final AlertDialog.Builder builder = MessageCreator
                                .MakeAlert(CaptureActivationsActivity.this, getString(R.string.capture_problem_savingActivation), null, false);
                        final AlertDialog mensaje = builder.create();
                        mensaje.getWindow().setBackgroundDrawable(
                                new ColorDrawable(android.graphics.Color.TRANSPARENT));
                        mensaje.setOnShowListener(new DialogInterface.OnShowListener() {
                            @Override
                            public void onShow(DialogInterface dialog) {
                                (mensaje.getButton(AlertDialog.BUTTON_NEUTRAL))
                                        .setTextColor(Color.WHITE);
                            }
                        });
                        mensaje.show();
                    }
                });
            }
        }
    }

    /**
     * Rebuilds the status list for activation type value (placeholder id 0 plus the enabled
     * statuses), reloads activationFields for that type and loads saved field values for parentId.
     * It then, on the UI thread, shows the field rows and sets their labels, hints, input types
     * and saved text. It is called from loadControls and from the type spinner listener.
     */
    private void FillList(int value) throws Exception{
        /*Set general variable*/
        List<String> statusnames = new ArrayList<>();

        /*Set General List*/
        activationsTypes = Facade_PlacementActivationsType.GetByActivationID(this, value);

        // Statuses whose enabled flag isn't 1 are left out, so they can't be picked.
        placementStatus = new ArrayList<>();
        for (PlacementActivationsType t : activationsTypes) {
            PlacementStatus plasts = Facade_PlacementStatus.GetPlacementStatusByID(this, t.getPlacementStatusId());
            if (plasts.getEnabled() == 1){
                placementStatus.add(plasts);
            }

        }

        PlacementStatus plast = new PlacementStatus();
        plast.setId(0);
        plast.setname(getString(R.string.capture_select_StatePlacement));
        placementStatus.add(0, plast);

        for (PlacementStatus sta : placementStatus) {
            statusnames.add(sta.getname());
        }
        ArrayAdapter<String> adapterst = new ArrayAdapter<String>(this, R.layout.spinner_custom_item, R.id.tvItem, statusnames);
        sprStatusSpinner.setAdapter(adapterst);

        // The type placeholder id -1 keeps the status spinner disabled; any real type enables it.
        if (value != -1){
            sprStatusSpinner.setEnabled(true);
        }else{
            sprStatusSpinner.setEnabled(false);
        }
        activationFields = Facade_ActivationFields.GetAllActivationFieldsByActivationTypeId(this, value);

        // Saved values are looked up by parentId, so a new record (id 0) gets the empty branch
        // below unless values are stored under 0.
        List<FieldValuesActivation>  myFieldvalues = Facade_FieldValuesActivation.GetByActivationExecuteID(obj, parentId);
        // Both callers run on the UI thread, so this Runnable runs at once.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    int counter = 0;
                    camp1Layout.setVisibility(View.GONE);
                    camp2Layout.setVisibility(View.GONE);
                    camp3Layout.setVisibility(View.GONE);
                    if (activationFields.size() == 1){
                        camp1Layout.setVisibility(View.VISIBLE);
                    }else if (activationFields.size() == 2){
                        camp1Layout.setVisibility(View.VISIBLE);
                        camp2Layout.setVisibility(View.VISIBLE);
                    }else if  (activationFields.size() > 2){
                        camp1Layout.setVisibility(View.VISIBLE);
                        camp2Layout.setVisibility(View.VISIBLE);
                        camp3Layout.setVisibility(View.VISIBLE);
                    }

                    // With saved values, labels and types come from each value's own field in
                    // stored order; without them, they come from activationFields in order.
                    if (myFieldvalues.size() > 0){
                        for (FieldValuesActivation fieldValues: myFieldvalues){
                            counter += 1;
                            ActivationFields field = Facade_ActivationFields.GetByID(CaptureActivationsActivity.this, fieldValues.getActivationFieldId());
                            // A value whose field can't be found is skipped, but the counter has
                            // already moved on, so the next value still goes to the next box.
                            if (field != null) {
                                switch (counter) {
                                    case 1:
                                        txvfirstField.setText(field.getTitle());
                                        etxFirstField.setHint(field.getUnitMeasurement());
                                        assignType(etxFirstField, field.getFieldTypeName());
                                        etxFirstField.setText(fieldValues.getFieldValue());
                                        break;
                                    case 2:
                                        txvSecondField.setText(field.getTitle());
                                        etxSecondField.setHint(field.getUnitMeasurement());
                                        assignType(etxSecondField, field.getFieldTypeName());
                                        etxSecondField.setText(fieldValues.getFieldValue());
                                        break;
                                    case 3:
                                        txvThirdField.setText(field.getTitle());
                                        etxThirdField.setHint(field.getUnitMeasurement());
                                        assignType(etxThirdField, field.getFieldTypeName());
                                        etxThirdField.setText(fieldValues.getFieldValue());
                                        break;
                                }
                            }
                        }
                    }else {
                        for (ActivationFields field : activationFields) {
                            counter += 1;
                            switch (counter) {
                                case 1:
                                    assignType(etxFirstField, field.getFieldTypeName());
                                    txvfirstField.setText(field.getTitle());
                                    etxFirstField.setHint(field.getUnitMeasurement());
                                    break;
                                case 2:
                                    assignType(etxSecondField, field.getFieldTypeName());
                                    txvSecondField.setText(field.getTitle());
                                    etxSecondField.setHint(field.getUnitMeasurement());
                                    break;
                                case 3:
                                    assignType(etxThirdField, field.getFieldTypeName());
                                    txvThirdField.setText(field.getTitle());
                                    etxThirdField.setHint(field.getUnitMeasurement());
                                    break;
                            }
                        }
                    }
                } catch (Exception ex){
                    ex.printStackTrace();
                }
            }
        });
    }


    /**
     * Picks the keyboard type and maximum length from the field type name. "Número" allows 7
     * digits, "Número con Decimal" 9 characters with a decimal point, "Texto" 50 characters, and
     * any other name keeps the current input type with a limit of 10. The new filter array
     * replaces every filter already on the EditText.
     */
    private void assignType(EditText et, String type){
        int maxLenght = 10;
        switch (type.trim()){
            case "Número": {et.setInputType(InputType.TYPE_CLASS_NUMBER); maxLenght = 7;} break;
            case "Número con Decimal": {et.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL); maxLenght = 9;} break;
            case "Texto": {et.setInputType(InputType.TYPE_CLASS_TEXT);maxLenght = 50;} break;
        }

        InputFilter[] FilterArray = new InputFilter[1];
        FilterArray[0] = new InputFilter.LengthFilter(maxLenght );
        et.setFilters(FilterArray);

    }


    private ImageButton btnAddPictureMaterial;
    /**
     * Set to this in onCreate and used by inner classes and Runnables as the context and as a way
     * to reach this activity.
     */
    CaptureActivationsActivity obj;
    Dialog myDialog;


    /**
     * Refills the autocomplete suggestions for a brand id: 0 (placeholder) and -1 ("Prod, Clave")
     * both load every product, any other id loads that brand's products. It doesn't change
     * itemsProductAll, so AddProduct still accepts any catalog name typed exactly.
     */
    private void FilterProd(int idFilter) throws Exception{
        //Set General Variables
        List<String> pronamehint = new ArrayList<>();

        if (idFilter != 0)
        {
            if (idFilter == -1)
            {
                allProducts = Facade_Products.GetAll(obj);
            }
            else
            {
                allProducts = Facade_Products.GetAllProductsByBrandID(obj, idFilter);
            }
        }else
        {
            allProducts = Facade_Products.GetAll(obj);
        }


        for (Products item: allProducts){
            pronamehint.add(item.getName());
        }

        ArrayAdapter<String> itemsAdapter1 = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, pronamehint);
        txtAddProduct.setThreshold(1);
        txtAddProduct.setAdapter(itemsAdapter1);
    }

    /**
     * Opens TrainingActivity only when the clicked view is btnHelp; a failure is printed and
     * passed to LogManager.MakeError.
     */
    public void clickHandler_help(View view){
        try {
            if (view.getId() == R.id.btnHelp){
                startActivity(new Intent().setClass(this, TrainingActivity.class));
            }
        }catch (Exception ex){
            ex.printStackTrace();
            LogManager.MakeError(this, R.string.error_help, ex, false);
        }
    }

    /**
     * Thumbnail adapter over lsimgs. getItem and getItemId both return the position, and the view
     * count follows lsimgs, so callers set a new adapter after changing the list.
     */
    public class ImageAdapter extends BaseAdapter {
        // Create member variables
        private Context context;
        public ImageAdapter(Context c) {
            context = c;
        }
        @Override
        public int getCount() {
            return lsimgs.size();
        }
        @Override
        public Object getItem(int position) {
            return position;
        }
        @Override
        public long getItemId(int position) { return position; }
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Each call builds a new 180 by 200 pixel ImageView and decodes the bytes again,
            // without reusing convertView.
            ImageView im = new ImageView(context);
            im.setImageBitmap(Tools.GetImage(lsimgs.get(position)));
            im.setLayoutParams(new Gallery.LayoutParams(180, 200));
            return im;
        }
    }




    // Launch the camera, if there is enough free space
    private void TakePicture() {
        // Checks free external storage, shows an alert below 100 MiB and otherwise starts
        // CameraActivity with request code 1; any exception shows a toast with its message.
        try {
            //Free the heap memory before launch the camera app
            System.gc();
            // Free bytes are available blocks times block size, computed in doubles so the product
            // can't overflow an int.
            StatFs statFs = new StatFs(Environment.getExternalStorageDirectory().getPath());
            double sdAvailSize = (double) statFs.getAvailableBlocks() * (double) statFs.getBlockSize();
            //One binary megabyte equals 1,048,576 bytes
            double mibAvailable = sdAvailSize / 1048576;

            // The camera opens only when at least 100 MiB are free, for example 50,000 free blocks
            // of 4,096 bytes is about 195 MiB.
            if (mibAvailable < 100) {
                AlertDialog.Builder builder = MessageCreator
                        .MakeDialog(obj, getString(R.string.capture_Alert), getString(R.string.capture_Insufficient_spacememory),
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                    }
                                }, false);
                AlertDialog mensaje = builder.create();
                mensaje.getWindow().setBackgroundDrawable(
                        new ColorDrawable(android.graphics.Color.TRANSPARENT));
                mensaje.setOnShowListener(new DialogInterface.OnShowListener() {
                    @Override
                    public void onShow(DialogInterface dialog) {
                        (mensaje.getButton(AlertDialog.BUTTON_NEUTRAL))
                                .setTextColor(Color.WHITE);
                    }
                });
                mensaje.show();
            } else {
                //Show the photo capturing
                Intent it = new Intent(this, CameraActivity.class);
                // Request code 1 is handled in onActivityResult, which appends the photo to
                // lsimgs.
                startActivityForResult(it, 1);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            MessageCreator.MakeToast(getBaseContext(), getString(R.string.capture_Error)+ex.getMessage()).show();
        }
    }

    /**
     * Handles the camera (1) and image viewer (2) results. The camera button is re-enabled for any
     * result, including a cancel.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        btnAddPictureMaterial.setEnabled(true);
        switch (requestCode) {
            case 1:

                if (resultCode == Activity.RESULT_OK) {
                    try {
                        // CameraActivity returns the saved image's file path under "Address"; it
                        // is loaded as a bitmap and converted to bytes for lsimgs.
                        String imageFilePath = data.getStringExtra("Address");

                        Bitmap b = Tools.GetBitmapEvidence(imageFilePath);

                        byte[] byteArray = Tools.GetByteArray(b);

                        lsimgs.add(byteArray);
                        // A new adapter makes the gallery show the added image.
                        gallery.setAdapter(new ImageAdapter(obj));

                        btmSelected = b;

                    } catch (Exception ex) {
                        ex.printStackTrace();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                MessageCreator.MakeToast(getBaseContext(), getString(R.string.capture_Error_gettingPhoto)).show();
                            }
                        });
                    }
                } else if (resultCode == Activity.RESULT_CANCELED) {
                    // A cancelled capture adds nothing and only shows a toast.
                    MessageCreator.MakeToast(obj, getString(R.string.capture_evidence_canceled)).show();
                } else {
                    // Any other result code gets the processing-error alert.
                    final AlertDialog.Builder builder = MessageCreator
                            .MakeAlert(obj, getString(R.string.capture_error_processingPhoto), null,
                                    false);
                    final AlertDialog mensaje = builder.create();
                    mensaje.getWindow().setBackgroundDrawable(
                            new ColorDrawable(android.graphics.Color.TRANSPARENT));
                    mensaje.setOnShowListener(new DialogInterface.OnShowListener() {
                        @Override
                        public void onShow(DialogInterface dialog) {
                            (mensaje.getButton(AlertDialog.BUTTON_NEUTRAL))
                                    .setTextColor(Color.WHITE);
                        }
                    });
                    mensaje.show();
                }
                break;
            case 2:
                if (resultCode == RESULT_OK)
                {
                    try
                    {
                        // -1 is the fallback when the viewer returns no "Position", and then
                        // nothing is removed.
                        int intExtra = data.getIntExtra("Position", -1);
                        if (intExtra != -1)
                        {
                            // The int argument selects List.remove(int index), so the image at
                            // that gallery position is removed, not an element equal to it.
                            lsimgs.remove(intExtra);

                            gallery.setAdapter(new ImageAdapter(obj));
                        }
                    }
                    catch (Exception ex)
                    {
                        ex.printStackTrace();
                    }


                }
                break;
        }
    }

    /**
     * Opens the popup from R.menu.menu when the logout button is clicked, with this activity as
     * its listener.
     */
    public void clickHandler(View v){
        try{
            if (v.getId() == R.id.CaptureActivation_btnLogout){
                PopupMenu pop = new PopupMenu(this, v);
                pop.setOnMenuItemClickListener(this);
                pop.inflate(R.menu.menu);
                pop.show();
            }

        }catch (Exception ex){
            ex.printStackTrace();
        }

    }

    /**
     * Reads the signed-in user's id and record for every choice, then shows a confirm dialog for
     * the chosen item. Logout, sync and performance finish this screen when confirmed, while
     * settings and survey open on top of it. Exceptions are printed, and the result comes from
     * super.onOptionsItemSelected.
     */
    @Override
    public boolean onMenuItemClick(MenuItem item) {
        try {
            int idUser = new SharedPreferencesConfig(CaptureActivationsActivity.this).getPreferenceInt("MyPreferences_GoAuditing2.0_234532_UserId");
            Costumuser mycostumuser = Facade_Costumuser.GetUser(this, idUser);
            menuItem _menuItem = new menuItem();
            switch (item.getItemId()) {
                case R.id.action_log_out:
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            AlertDialog.Builder b =MessageCreator
                                    .MakeConfirm
                                            (CaptureActivationsActivity.this,
                                                    getString(R.string.confirm_logout),
                                                    new DialogInterface.OnClickListener() {
                                                        @Override
                                                        public void onClick(DialogInterface dialog, int which) {
                                                            //No Signed
                                                            new SharedPreferencesConfig(CaptureActivationsActivity.this).setPreference
                                                                    ("MyPreferences_GoAuditing2.0_234532_SignIn", signout);
                                                            Intent it = new Intent().setClass(CaptureActivationsActivity.this, SignInActivity.class);
                                                            startActivity(it);
                                                            finish();
                                                        }
                                                    },
                                                    null,
                                                    false);

                            AlertDialog al = b.create();
                            al.getWindow().setBackgroundDrawable(
                                    new ColorDrawable(android.graphics.Color.TRANSPARENT));
                            al.setOnShowListener( new DialogInterface.OnShowListener() {
                                @Override
                                public void onShow(DialogInterface arg0) {
                                    al.getButton(AlertDialog.BUTTON_NEGATIVE)
                                            .setTextColor(Color.WHITE);
                                    al.getButton(AlertDialog.BUTTON_POSITIVE)
                                            .setTextColor(Color.WHITE);
                                }
                            });
                            al.show();
                        }
                    });
                    break;
                case R.id.action_settings:
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            AlertDialog.Builder b =MessageCreator
                                    .MakeConfirm
                                            (CaptureActivationsActivity.this,
                                                    getString(R.string.menu_settings),
                                                    new DialogInterface.OnClickListener() {
                                                        @Override
                                                        public void onClick(DialogInterface dialog, int which) {
                                                            Intent it = new Intent().setClass(CaptureActivationsActivity.this, SettingsActivity.class);
                                                            startActivity(it);
                                                        }
                                                    },
                                                    null,
                                                    false);

                            AlertDialog al = b.create();
                            al.getWindow().setBackgroundDrawable(
                                    new ColorDrawable(android.graphics.Color.TRANSPARENT));
                            al.setOnShowListener( new DialogInterface.OnShowListener() {
                                @Override
                                public void onShow(DialogInterface arg0) {
                                    al.getButton(AlertDialog.BUTTON_NEGATIVE)
                                            .setTextColor(Color.WHITE);
                                    al.getButton(AlertDialog.BUTTON_POSITIVE)
                                            .setTextColor(Color.WHITE);
                                }
                            });
                            al.show();
                        }
                    });
                    break;
                case R.id.action_survey:
                    // Looks up the survey permission for this user and module; its module and free
                    // flag are copied into _menuItem for the check below.
                    Permits permits = Facade_Permits.getbyModuleAndUser(CaptureActivationsActivity.this
                            , idUser, "MenuPrincipal/Encuestas");
                    _menuItem.setCatalog(permits.getModule());
                    _menuItem.setFree( permits.isFree());
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The condition reduces to: the user's AuditingFree is "Free" and the
                            // permission isn't free; in that case the "free" notice appears, and
                            // every other combination gets the survey confirm.
                            if ((!_menuItem.isFree() || !mycostumuser.getAuditingFree().equals("Free"))
                                    && mycostumuser.getAuditingFree().equals("Free")) {
                                showMessage();
                            } else {
                                AlertDialog.Builder b = MessageCreator
                                        .MakeConfirm
                                                (CaptureActivationsActivity.this,
                                                        getString(R.string.menu_survey),
                                                        new DialogInterface.OnClickListener() {
                                                            @Override
                                                            public void onClick(DialogInterface dialog, int which) {
                                                                Intent it = new Intent().setClass(CaptureActivationsActivity.this, MenuUserSurveyActivity.class);
                                                                it.putExtra("routePerf", 1);
                                                                startActivity(it);
                                                            }
                                                        },
                                                        null,
                                                        false);

                                AlertDialog al = b.create();
                                al.getWindow().setBackgroundDrawable(
                                        new ColorDrawable(android.graphics.Color.TRANSPARENT));
                                al.setOnShowListener(new DialogInterface.OnShowListener() {
                                    @Override
                                    public void onShow(DialogInterface arg0) {
                                        al.getButton(AlertDialog.BUTTON_NEGATIVE)
                                                .setTextColor(Color.WHITE);
                                        al.getButton(AlertDialog.BUTTON_POSITIVE)
                                                .setTextColor(Color.WHITE);
                                    }
                                });
                                al.show();
                            }
                        }
                    });
                    break;
                case R.id.action_sync:
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            AlertDialog.Builder b =MessageCreator
                                    .MakeConfirm
                                            (CaptureActivationsActivity.this,
                                                    getString(R.string.confirm_goto_sync),
                                                    new DialogInterface.OnClickListener() {
                                                        @Override
                                                        public void onClick(DialogInterface dialog, int which) {
                                                            Intent it = new Intent().setClass(CaptureActivationsActivity.this, SynchronizationActivity.class);
                                                            startActivity(it);
                                                            finish();
                                                        }
                                                    },
                                                    null,
                                                    false);

                            AlertDialog al = b.create();
                            al.getWindow().setBackgroundDrawable(
                                    new ColorDrawable(android.graphics.Color.TRANSPARENT));
                            al.setOnShowListener( new DialogInterface.OnShowListener() {
                                @Override
                                public void onShow(DialogInterface arg0) {
                                    al.getButton(AlertDialog.BUTTON_NEGATIVE)
                                            .setTextColor(Color.WHITE);
                                    al.getButton(AlertDialog.BUTTON_POSITIVE)
                                            .setTextColor(Color.WHITE);
                                }
                            });
                            al.show();
                        }
                    });
                    break;
                case R.id.action_performance:
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            AlertDialog.Builder b =MessageCreator
                                    .MakeConfirm
                                            (CaptureActivationsActivity.this,
                                                    getString(R.string.menu_performance),
                                                    new DialogInterface.OnClickListener() {
                                                        @Override
                                                        public void onClick(DialogInterface dialog, int which) {
                                                            Intent it = new Intent().setClass(CaptureActivationsActivity.this, StorePerformanceActivity.class);
                                                            startActivity(it);
                                                            finish();
                                                        }
                                                    },
                                                    null,
                                                    false);

                            AlertDialog al = b.create();
                            al.getWindow().setBackgroundDrawable(
                                    new ColorDrawable(android.graphics.Color.TRANSPARENT));
                            al.setOnShowListener( new DialogInterface.OnShowListener() {
                                @Override
                                public void onShow(DialogInterface arg0) {
                                    al.getButton(AlertDialog.BUTTON_NEGATIVE)
                                            .setTextColor(Color.WHITE);
                                    al.getButton(AlertDialog.BUTTON_POSITIVE)
                                            .setTextColor(Color.WHITE);
                                }
                            });
                            al.show();
                        }
                    });
                    break;
            }
        } catch (Exception ex){
            ex.printStackTrace();
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Sets the "free" layout on the shared myDialog each time, wires its OK button to dismiss it
     * and shows it.
     */
    public void showMessage() {
        try{
            myDialog.setContentView(R.layout.layout_message_free);
            final Button btnv= (Button)myDialog.findViewById(R.id.btnOk);

            btnv.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View v) {
                    myDialog.dismiss();
                }
            });

            myDialog.getWindow().setBackgroundDrawable(
                    new ColorDrawable(Color.TRANSPARENT));
            myDialog.show();
        }
        catch(Exception ex)
        {
            ex.printStackTrace();
        }
    }

    /**
     * On every start, including a return from the camera or viewer, compares the stored journey's
     * date with today, both formatted without the hour. On a different day it opens RouteActivity
     * and finishes. Any exception, such as a missing journey, is printed and the screen stays.
     */
    @Override
    protected void onStart(){
        super.onStart();
        Date currentDate = new Date();
        String Today = null;
        String currentJourney = null;

        try{
            int currentJourneyId = new SharedPreferencesConfig(this).getPreferenceInt("MyPreferences_GoAuditing2.0_3343562_JourneyId");

            currentJourney = Tools.ParserFormatter_DateToStringNotHour(Facade_Journey.GetByID(this, currentJourneyId).getDate());

            Today = Tools.ParserFormatter_DateToStringNotHour(currentDate);

            if (!currentJourney.equals(Today)){
                Intent it = new Intent().setClass(this, RouteActivity.class);
                startActivity(it);
                finish();
            }


        }catch (ParseException pe){
            pe.printStackTrace();
        }catch (Exception e){
            e.printStackTrace();
        }


    }

    /**
     * Immutable pair whose two public final fields are set once in the constructor; it is the
     * element type of products.
     */
    public class Tuple<X, Y> {
        public final X x;
        public final Y y;

        public Tuple(X x, Y y) {
            this.x = x;
            this.y = y;
        }
    }
}
