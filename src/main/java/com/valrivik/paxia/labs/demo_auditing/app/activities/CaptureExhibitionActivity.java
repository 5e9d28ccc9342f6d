/*
 * Lets a user record one exhibition at a store during a visit and save it to local SQLite through
 * the Facade classes. The user picks a space type, placement status and location from spinners,
 * lists products with their front counts, and attaches photos. onCreate reads the intent extras
 * and the current visit, then calls setControls to bind views, loadControls to fill the spinners
 * and restore either a saved execution (SavedInformation) or the configured template
 * (configuredExhibition), and setEvents to wire the buttons. The in-memory lists arrayProducts and
 * lsimgs are the shared state that the dialogs, the swipe list, the gallery and the save task all
 * read and change. ExhibitionSave runs Validates, inserts or updates the execution row, rewrites
 * its products and images, and returns to MenuExhibitionActivity.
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
import android.view.WindowManager;
import android.widget.AbsListView;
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
import android.widget.RelativeLayout;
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
import com.valrivik.paxia.labs.demo_auditing.app.adapters.ExhibitionProductsAdapter;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.Exhibition;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.ExhibitionExecute;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.ExhibitionImageExecute;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.ExhibitionProductConfig;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.ExhibitionProducts;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.Permits;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.PlacementStatus;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.Products;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.SpaceType;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.TypesLocation;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.Visit;
import com.valrivik.paxia.labs.demo_auditing.data.entities.webservice.Costumuser;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_Costumuser;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_ExhibitionExecute;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_ExhibitionImageExecute;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_ExhibitionProducts;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_ExhibitionProductsConfig;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_Exhibitions;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_Journey;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_Permits;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_PlacementStatus;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_Products;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_SpaceType;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_TypesLocation;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_Visit;

import java.io.File;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Implements PopupMenu.OnMenuItemClickListener so that the popup opened in clickHandler reports
 * its choice to onMenuItemClick on this activity.
 */
public class CaptureExhibitionActivity extends Activity  implements PopupMenu.OnMenuItemClickListener {

    /**
     * Value written to the sign-in preference when the user confirms logout. Nothing in this class
     * changes it from 0.
     */
    private int signout = 0;
    private EditText etxThirdField;
    private EditText etxSecondField;
    private TextView txvSecondField;
    private TextView txvThirdField;
    private EditText etxFirstField;
    private TextView txvfirstField;
    private LinearLayout camp1Layout;
    private LinearLayout camp2Layout;
    private LinearLayout SecondLayout;
    /**
     * Read only by Validates, where a nonzero value skips every check except the description
     * check. Nothing in this class assigns it after initialisation.
     */
    private int back = 0;
    private int product = 0;
    private  List<Products> itemsProductAll;
    private  List<Products> allProducts;
    private  List<Integer> listNewSpace;

    /**
     * Set when a suggestion in the product autocomplete is tapped. AddProduct falls back to it
     * when the typed text matches no product name exactly.
     */
    private Products selectedProduct;
    private String titleProduct;
    /**
     * Product id of the row that the open fronts dialog is editing. The dialog handlers find the
     * row again by this id rather than by list position, because the list can be rebuilt or
     * reordered while the dialog is open.
     */
    private  int IdSelected;

    Bitmap btmSelected;
    Gallery gallery;
    ImageView im;
    String nombre;
    CaptureExhibitionActivity activityContext;
    private  List<Tuple<Integer, String>> products;
    private ImageButton btnAddProduct;
    private AutoCompleteTextView txtAddProduct;
    private Button btnProductCancel;

    private int estadoVisita;
    private Spinner sprBrandSpinner;
    private Spinner sprTypeLocation;
    private  List<SpaceType> spaceTypes;
    private  List<TypesLocation> locationTypes;
    private Spinner sprTypeSpinner;
    private Spinner sprStatusSpinner;
    private ImageButton btnAddPictureMaterial;
    private ImageButton btnViewPicture;
    private ImageButton btnAddProductImage;
    /**
     * Product rows shown in the swipe list. configuredExhibition and SavedInformation replace it
     * with a new list. The fronts dialogs, AddProduct and swipe delete change it in place, and the
     * save task writes every entry out. Each ExhibitionProductsAdapter built in this class is
     * handed this list.
     */
    private ArrayList<ExhibitionProducts> arrayProducts = new ArrayList<>();
    private Button btnExhibitionSave;
    /**
     * Space type id taken from the template or the saved execution. It is used only to find the
     * matching spinner position.
     */
    private  int selectedSpaceType;
    private  int selectedTypeLocation;

    private  int selectedPlacementStatus;
    /**
     * Intent extra: 0 means an existing exhibition, and loadControls then restores data for
     * executesID. Any other value starts an empty capture and limits the placement choices to
     * "Estatico" and "NewPlacement".
     */
    private  int newExhibition;
    /**
     * Intent extras. exhibitionID keys the template and its configured products, and executesID
     * keys the execution row that is restored or updated. Both default to 0 when the extra is
     * absent.
     */
    private  int exhibitionID;
    private  int executesID;
    private  LinearLayout LayoutDescription;
    private  EditText description;
    private LinearLayout Brand;
    private  int PlacementStatusId;
    private  int parentId;
    private  String nameType;
    /**
     * Placement entities in the same order as the entries of the status spinner. Index i here is
     * spinner position i, so the save code can turn a selected position into an id.
     */
    private  List<PlacementStatus> placementStatus = new ArrayList<>();
    /**
     * Intent extra read only in loadControls. For an existing exhibition it makes the placement
     * choices depend on the current PlacementStatusId.
     */
    private  Boolean capture=false;
    /**
     * Template exhibition loaded in loadControls. configuredExhibition reads its description,
     * space type and location, and a non-null value together with type "Negociada" locks editing.
     */
    private Exhibition ex = null;
    private  RelativeLayout producsLayout;
    private  List<ExhibitionExecute> exhibitionExecuteList=null;
    private Visit currentVisit;
    private SwipeMenuListView lstProductsConf;
    private  String pathPicture;
    /**
     * Holds the last validation exception so that a runnable posted to the UI thread can read its
     * message after the catch block has ended.
     */
    private IllegalArgumentException validationError=null;
    /**
     * EditText of the fronts dialog that is currently open. Each new dialog replaces it, and the
     * button handlers read its text when clicked.
     */
    private  EditText input;
    String path;
    Dialog myDialog;

    /**
     * Encoded photo bytes in gallery order, so gallery position i is element i. setEvents allows a
     * new photo only while the list holds at most four, which caps it at five.
     */
    List<byte[]> lsimgs = new ArrayList<>();

    /**
     * Shows a wait dialog, starts MenuExhibitionActivity and finishes this activity, so it leaves
     * the back stack without saving anything.
     */
    @Override
    public void onBackPressed() {
        try {
            // runOnUiThread runs the action at once when called on the main thread, as it is here,
            // so the dialog is shown before navigation starts.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ProgressDialog mensaje = MessageCreator.MakeProgress(activityContext,  getString(R.string.msj_PleaseWait_2), false);
                    mensaje.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    mensaje.show();
                }
            });

            Intent intentProducts = new Intent().setClass(CaptureExhibitionActivity.this, MenuExhibitionActivity.class);
            startActivity(intentProducts);
            finish();
        }catch (IllegalArgumentException e){
            // Stored in a field so the posted runnable can read the message, the same pattern that
            // ExhibitionSave uses.
            this.validationError = e;
            activityContext.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    final AlertDialog mensaje;
                    mensaje = MessageCreator.MakeAlert(activityContext, validationError.getMessage(), null, false).create();
                    mensaje.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    mensaje.setOnShowListener(new DialogInterface.OnShowListener() {
                        @Override
                        public void onShow( final DialogInterface arg0 ) {
                            mensaje.getButton( AlertDialog.BUTTON_NEUTRAL ).setTextColor( Color.WHITE );
                        }
                    });
                    mensaje.show();
                }
            });
        }
    }

    /**
     * Reads the launch extras, loads the visit, builds the screen, and then attaches the swipe
     * menu and the gallery handlers.
     */
    @Override
    protected void onCreate(Bundle instance){
        super.onCreate(instance);
        setContentView(R.layout.activity_capture_exhibition);
        activityContext = this;
        myDialog = new Dialog(this);

        Intent intent = getIntent();
        // Absent numeric extras become 0 and "capture" becomes false. nameType gets no default,
        // and setControls calls matches on it, so a launch without "TypeName" ends in the outer
        // catch.
        exhibitionID = intent.getIntExtra("ExhibitionId", 0);
        executesID = intent.getIntExtra("ExecutesId", 0);
        PlacementStatusId = intent.getIntExtra("PlacementStatusId",0);
        newExhibition = intent.getIntExtra("newExhibition", 0);
        nameType = intent.getStringExtra("TypeName");
        capture = intent.getBooleanExtra("capture", false);

        try {
            SharedPreferencesConfig shared = new SharedPreferencesConfig(this);
            // The visit must be loaded before setControls, which reads its status to decide
            // whether the save button is shown.
            currentVisit = Facade_Visit.GetByID(this, shared.getPreferenceInt("MyPreferences_GoAuditing2.0_3343452_VisitId"));

            // This order is needed: setControls binds the views that loadControls fills, and
            // setEvents attaches listeners to those same views.
            setControls();
            loadControls();
            setEvents();

            try {
                // create "cancel" and "delete" items
                SwipeMenuCreator creator = new SwipeMenuCreator() {

                    @Override
                    public void create(SwipeMenu menu) {
                        // Create different menus depending on the view type
                        switch (menu.getViewType()) {
                            case 0:
                                createDescat(menu);

                                break;
                        }
                    }

                    // Adds a cancel button and then a delete button, each 170dp wide. The order in
                    // which they are added gives them indexes 0 and 1 in onMenuItemClick.
                    public void createDescat(SwipeMenu menu){
                        SwipeMenuItem cancel = new SwipeMenuItem(getApplicationContext());

                        cancel.setBackground(new ColorDrawable(Color.rgb(148, 152, 155)));
                        cancel.setWidth(dp2px(170));
                        cancel.setTitle(getString(R.string.cancel));
                        cancel.setTitleSize(18);
                        cancel.setTitleColor(Color.WHITE);
                        menu.addMenuItem(cancel);

                        SwipeMenuItem deleteItem = new SwipeMenuItem(
                                getApplicationContext());
                        deleteItem.setBackground(new ColorDrawable(ContextCompat.getColor(CaptureExhibitionActivity.this ,R.color.colorRedDiscontinued)));

                        deleteItem.setWidth(dp2px(170));
                        deleteItem.setTitle(getString(R.string.delete));
                        deleteItem.setTitleSize(18);
                        deleteItem.setTitleColor(Color.WHITE);
                        menu.addMenuItem(deleteItem);
                    }

                };
                // set creator
                if(currentVisit.getStatusVisit() == Visit.StatusVisit.Finished){
                    lstProductsConf.setMenuCreator(null);
                }else {
                    lstProductsConf.setMenuCreator(creator);
                }

                lstProductsConf.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(final int position, SwipeMenu menu, int index) {
                        ExhibitionProducts localItem = arrayProducts.get(position);

                        // index 0 is the cancel button, which only lets the menu close. index 1 is
                        // delete.
                        switch (index) {
                            case 0:
                                break;
                            case 1:
                                try {
                                    ExhibitionProducts arrayProduct = arrayProducts.get(position);
                                    // Only rows whose assig is 0, such as rows added in this
                                    // session by AddProduct, can be removed. Any other value shows
                                    // the deleting-failed alert and leaves the list unchanged.
                                    if(arrayProduct.getAssig() == 0) {
                                        final ExhibitionProductsAdapter adapter = new ExhibitionProductsAdapter(activityContext, R.layout.layout_exhibitionproduct, arrayProducts);
                                        arrayProducts.remove(position);
                                        adapter.notifyDataSetChanged();

                                        lstProductsConf.setAdapter(adapter);
                                    }else{
                                        activityContext.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                final AlertDialog mensaje;
                                                mensaje = MessageCreator.MakeAlert(activityContext, getString(R.string.CaptureExhibition_msg_deletingProductFailed), null, false).create();
                                                mensaje.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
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
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                break;
                        }
                        return false;
                    }
                });

                // set SwipeListener
                lstProductsConf.setOnSwipeListener(new SwipeMenuListView.OnSwipeListener() {

                    @Override
                    public void onSwipeStart(int position) {
                        // swipe start
                    }

                    @Override
                    public void onSwipeEnd(int position) {
                        // swipe end
                    }
                });

                // set MenuStateChangeListener
                lstProductsConf.setOnMenuStateChangeListener(new SwipeMenuListView.OnMenuStateChangeListener() {
                    @Override
                    public void onMenuOpen(int position) {
                    }

                    @Override
                    public void onMenuClose(int position) {
                    }
                });

            }catch (Exception e){
                e.printStackTrace();
            }
            path = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "Phoenix" + File.separator + "default";

            // A tap stores the chosen photo's bytes in Configuration for the viewer and opens
            // ImageViewerActivity with request code 2. onActivityResult case 2 then removes the
            // photo at the Position the viewer returns.
            gallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                    try {
                        // The bytes are decoded to a Bitmap and re-encoded with Tools before they
                        // are handed to Configuration. btmSelected keeps the decoded image.
                        btmSelected = Tools.GetImage(lsimgs.get(position));
                        Configuration.set_ImageEvidence(Tools.GetByteArray(btmSelected));

                        // Iniciamos la actividad
                        Intent intent = new Intent(CaptureExhibitionActivity.this, ImageViewerActivity.class);
                        intent.putExtra("Position", position);
                        intent.putExtra("Title", getString(R.string.CaptureExhibition_title_evidence));

                        startActivityForResult(intent, 2);
                    }catch (Exception ex){
                        ex.printStackTrace();
                    }
                }
            });

            // ImageAdapter reads lsimgs directly, so this adapter shows any images that
            // SavedInformation restored during loadControls.
            gallery.setAdapter(new ImageAdapter(activityContext));
        }catch (Exception e){
            e.printStackTrace();
            // Any failure during setup, including a missing visit or a null TypeName, is caught
            // here and reported through LogManager.
            LogManager.MakeError(this, R.string.error_show, e, true);
        }
    }

    /**
     * Converts density-independent pixels to pixels for the current screen. For example, 170dp at
     * density 2.0 is 340px, truncated to an int.
     */
    private  int dp2px(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                getResources().getDisplayMetrics());
    }

    /**
     * Binds the views and applies the visibility rules that depend on the visit status and the
     * exhibition type. It needs currentVisit and nameType to be set first.
     */
    private void setControls(){
        new toolBars(this);
         description = (EditText) findViewById(R.id.txtDescription);
        LayoutDescription = (LinearLayout) findViewById(R.id.LayoutDescription);
        txtAddProduct = (AutoCompleteTextView)findViewById(R.id.txt_add_product);
        producsLayout = (RelativeLayout)findViewById(R.id.producsLayout);

        sprTypeSpinner = (Spinner)findViewById(R.id.activation_spinner);
        sprStatusSpinner = (Spinner)findViewById(R.id.status_spinner);

        btnAddProduct = (ImageButton)findViewById(R.id.btnAddProduct);

        gallery = (Gallery)findViewById(R.id.galGalery);

        btnAddPictureMaterial = (ImageButton)findViewById(R.id.btnCamera);

        btnExhibitionSave = (Button)findViewById(R.id.btnProductSave);

        lstProductsConf = (SwipeMenuListView)findViewById(R.id.list_products);
        // Allows several rows to be checked at once in the swipe list.
        lstProductsConf.setChoiceMode(AbsListView.CHOICE_MODE_MULTIPLE);

        SecondLayout = (LinearLayout)findViewById(R.id.SeconLayout);


        btnAddProduct.setEnabled(true);

        sprBrandSpinner = (Spinner)findViewById(R.id.status_spinner);
        sprTypeLocation = (Spinner)findViewById(R.id.location_spinner_ex);

        // A finished visit is read-only here: without the save button, ExhibitionSave can never
        // start.
        if(this.currentVisit.getStatusVisit() == Visit.StatusVisit.Finished){
            this.btnExhibitionSave.setVisibility(View.GONE);
        }

        // String.matches needs the whole string to match the pattern. A pattern with no regex
        // metacharacters therefore acts as an equality test, so only the exact type "Contratada"
        // hides the description block.
        if(nameType.matches("Contratada")){
            LayoutDescription.setVisibility(View.GONE);
        }
    }

    /**
     * Fills the product autocomplete and the three spinners, then restores data for an existing
     * exhibition. Each spinner gets a placeholder at index 0, which Validates treats as "nothing
     * chosen", and a list of entities kept in the same order as the spinner entries.
     */
    private void loadControls(){
        try {
            listNewSpace = new ArrayList<>();
            List<String> itemsProducts = new ArrayList<>();
            List<String> itemsSpaceType = new ArrayList<>();
            List<String> itemsPlacement = new ArrayList<>();
            List<String> itemsLocation = new ArrayList<>();
            List<String> itemsBrands = new ArrayList<>();

            ex = Facade_Exhibitions.getById(activityContext,exhibitionID);
            exhibitionExecuteList = Facade_ExhibitionExecute.GetAll(activityContext);

            this.itemsProductAll = Facade_Products.GetAll(this);
            for (Products item :this.itemsProductAll) {
                itemsProducts.add(item.getName());
            }

            ArrayAdapter<String> adp = new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, itemsProducts);
            // A threshold of 1 shows suggestions after the first typed character.
            this.txtAddProduct.setThreshold(1);
            this.txtAddProduct.setAdapter(adp);

            this.spaceTypes = Facade_SpaceType.GetAll(this);
            this.locationTypes = Facade_TypesLocation.GetAll(this, "Exhibitions");

            SpaceType defaultSelectType = new SpaceType();
            defaultSelectType.setId(0);
            defaultSelectType.setName(getString(R.string.capture_select_Type));

            // The placeholder has id 0 and sits at spinner position 0. It is also the entry the
            // position search in SavedInformation lands on when the stored id is 0.
            this.spaceTypes.add(0, defaultSelectType);
            for (SpaceType item : this.spaceTypes) {
                itemsSpaceType.add(item.getName());
            }

            ArrayAdapter<String> adpSpaceType = new ArrayAdapter<String>(this, R.layout.spinner_custom_item, R.id.tvItem, itemsSpaceType);
            this.sprTypeSpinner.setAdapter(adpSpaceType);


            // The placement choices depend on the exhibition type and on how the screen was
            // launched. The placeholder is added first so that every filter below keeps it at
            // index 0.
            List<PlacementStatus> accion= Facade_PlacementStatus.GetByTypeID(this, "Exhibitions");

            PlacementStatus selectType = new PlacementStatus();
            selectType.setId(0);
            selectType.setname(getString(R.string.CaptureExhibition_lbl_selectPlacement));
            // These values pass every filter below ("Exhibitions" for the Contratada branch and
            // "Estatico" for the others), so the placeholder always stays at spinner position 0.
            selectType.setPlacementStatusPdV("Estatico");
            selectType.setType("Exhibitions");

            accion.add(0, selectType);
            // Type "Contratada" keeps every placement of type "Exhibitions", regardless of its PdV
            // value.
            if(this.nameType.equals("Contratada")){
                for (PlacementStatus item : accion) {
                    if(item.getType().equals("Exhibitions")) {
                        itemsPlacement.add(item.getname());
                        this.placementStatus.add(item);
                    }
                }
            }else{

                if(newExhibition==0){
                    // An existing exhibition opened for capture limits the choices according to
                    // its current placement. If the current placement is "NewPlacement", null,
                    // "NewPlacement" and "Estatico" entries are offered. Otherwise "Estatico",
                    // "MaintainPlacement" and "RemovalPlacement" entries are offered.
                    if(capture){
                        PlacementStatus placement = Facade_PlacementStatus.GetPlacementStatusByID(this,PlacementStatusId);
                        if(placement.getPlacementStatusPdV().matches("NewPlacement")){
                            for (PlacementStatus item : accion) {
                                if(item.getPlacementStatusPdV() == null || item.getPlacementStatusPdV().matches("NewPlacement") || item.getPlacementStatusPdV().matches("Estatico")){
                                    itemsPlacement.add(item.getname());
                                    this.placementStatus.add(item);
                                }
                            }
                        }else{
                            for (PlacementStatus item : accion) {
                                switch (item.getPlacementStatusPdV()){
                                    case "Estatico":
                                        itemsPlacement.add(item.getname());
                                        this.placementStatus.add(item);
                                        break;
                                    case "MaintainPlacement":
                                        itemsPlacement.add(item.getname());
                                        this.placementStatus.add(item);
                                        break;
                                    case "RemovalPlacement":
                                        itemsPlacement.add(item.getname());
                                        this.placementStatus.add(item);
                                        break;
                                }
                            }
                        }
                    }else{
                        // An existing exhibition opened without the capture flag always gets the
                        // "Estatico", "MaintainPlacement" and "RemovalPlacement" entries.
                        for (PlacementStatus item : accion) {
                            switch (item.getPlacementStatusPdV()){
                                case "Estatico":
                                    itemsPlacement.add(item.getname());
                                    this.placementStatus.add(item);
                                    break;
                                case "MaintainPlacement":
                                    itemsPlacement.add(item.getname());
                                    this.placementStatus.add(item);
                                    break;
                                case "RemovalPlacement":
                                    itemsPlacement.add(item.getname());
                                    this.placementStatus.add(item);
                                    break;
                            }
                        }
                    }

                }else{
                    // A new exhibition can only start as "Estatico" or "NewPlacement".
                    for (PlacementStatus item : accion) {
                        if(item.getPlacementStatusPdV().matches("Estatico") || item.getPlacementStatusPdV().matches("NewPlacement")){
                            itemsPlacement.add(item.getname());
                            this.placementStatus.add(item);
                        }
                    }
                }
            }

            // The spinner text comes from itemsPlacement, which was filled in the same loop as
            // placementStatus, so both lists stay index-aligned.
            ArrayAdapter<String> adpStatus = new ArrayAdapter<String>(this, R.layout.spinner_custom_item, R.id.tvItem, itemsPlacement);
            this.sprStatusSpinner.setAdapter(adpStatus);

            // The location placeholder has id -1 rather than 0. A location id of 0 therefore never
            // matches the placeholder in the position searches.
            this.locationTypes = Facade_TypesLocation.GetAll(this,"Exhibitions");
            TypesLocation defaultSelectLocation = new TypesLocation();
            defaultSelectLocation.setId(-1);
            defaultSelectLocation.setname(getString(R.string.capture_select_Location));
            this.locationTypes.add(0, defaultSelectLocation);
            for (TypesLocation item : this.locationTypes) {
                itemsLocation.add(item.getname());
            }
            ArrayAdapter<String> adpLocation = new ArrayAdapter<String>(this, R.layout.spinner_custom_item, R.id.tvItem, itemsLocation);
            this.sprTypeLocation.setAdapter(adpLocation);

            // For an existing exhibition, a captured execution is restored from its own saved rows
            // and an uncaptured one is filled from the template. A new exhibition keeps the
            // placeholders and an empty product list.
            if (newExhibition == 0) {

                ExhibitionExecute exhibitionExecute = Facade_ExhibitionExecute.GetExhibitionExecuteByID(activityContext, executesID);
                if (exhibitionExecute.isCaptured()) {
                    // Only "Negociada" executions carry a description, which matches what the save
                    // paths write.
                    if (nameType.matches("Negociada")) {
                        description.setText(exhibitionExecute.getDescription().toString());
                    }
                    SavedInformation(exhibitionExecute);
                }else{
                    configuredExhibition();
                }
            }

        } catch (Exception ex) {
            ex.printStackTrace();
            LogManager.MakeError(this, R.string.error_show, ex, false);
        }
    }

    /**
     * Fills the form from the template exhibition ex and its configured product list. This is used
     * the first time an existing exhibition is captured.
     */
    private void configuredExhibition(){
        try {
            int position = -1;
            // Replaces the shared list, so the adapter set below and the later save see only the
            // template's products.
            this.arrayProducts = new ArrayList<>();


            description.setText(ex.getexhibitionDescription());
            this.selectedSpaceType = ex.getspaceTypeID();

            // Finds the spinner position of the template's space type. For example, with ids [0,
            // 4, 9] and a selected id of 9, position goes 0, 1, 2 and the loop stops at 2. An id
            // that is not in the list leaves position at the last index.
            for (SpaceType s: spaceTypes) {
                position += 1;
                if (s.getId() == this.selectedSpaceType)
                    break;
            }

            this.sprTypeSpinner.setSelection(position, false);

            this.selectedTypeLocation =ex.getLocationTypeID();

            // A template location id of 0 skips the search. The placeholder's id is -1, so 0 would
            // not match any entry.
            if(this.ex.getLocationTypeID()!= 0){
                position = -1;
                for (TypesLocation s: locationTypes) {
                    position += 1;
                    if (s.getId() == this.selectedTypeLocation)
                        break;
                }
                this.sprTypeLocation.setSelection(position, false);
            }else{
                position = -1;
                this.sprTypeLocation.setSelection(position, false);
            }

            List<ExhibitionProductConfig> exConfig = Facade_ExhibitionProductsConfig.getByExhibitionId(this,exhibitionID);

                for (ExhibitionProductConfig item : exConfig) {
                    // Each configured product becomes an in-memory row that carries the template's
                    // front count.
                    ExhibitionProducts exhibitionProducts = new ExhibitionProducts(item.getexhibitionID(), item.getproductId(), item.getFront(), 0, false);
                    this.arrayProducts.add(exhibitionProducts);
                }

                final ExhibitionProductsAdapter adapter = new ExhibitionProductsAdapter(this, R.layout.layout_exhibitionproduct, arrayProducts);
                lstProductsConf.setAdapter(adapter);

            // For "Negociada" the product section is hidden and the description and space type are
            // locked. Only the placement, the location and the photos stay editable.
            if(nameType.matches("Negociada")) {
                producsLayout.setVisibility(View.GONE);
                description.setFocusable(false);
                description.setEnabled(false);
                sprTypeSpinner.setEnabled(false);

            }

        } catch (Exception ex) {
            ex.printStackTrace();
            LogManager.MakeError(this, R.string.error_show, ex, false);
        }
    }

    /**
     * Restores a captured execution. It selects its space type, placement and location, appends
     * its stored images to lsimgs, and replaces arrayProducts with its stored product rows.
     */
    private void SavedInformation(ExhibitionExecute exhibitionExecute){
        int position =-1;
        this.arrayProducts = new ArrayList<>();
        try {

            this.selectedSpaceType = exhibitionExecute.getSpaceTypeId();

            for (SpaceType s: spaceTypes) {
                position += 1;
                if (s.getId() == this.selectedSpaceType)
                    break;
            }

            this.sprTypeSpinner.setSelection(position, false);

            this.selectedPlacementStatus = exhibitionExecute.getPlacementStatusId();

            // The search runs over the filtered placementStatus list. If the saved placement was
            // filtered out, position ends on the last offered entry.
            position =-1;
            for (PlacementStatus s: placementStatus) {
                position += 1;
                if (s.getId() == this.selectedPlacementStatus)
                    break;
            }

            this.sprStatusSpinner.setSelection(position, false);

            // The location search runs only for a positive id. Otherwise the spinner keeps its
            // default first entry, the placeholder.
            if(exhibitionExecute.getLocationTypeId()>0){
                position = -1;
                for (TypesLocation s: locationTypes) {
                    ++position;
                    if (s.getId() == exhibitionExecute.getLocationTypeId())
                        break;
                }
                this.sprTypeLocation.setSelection(position, false);
            }

            List<ExhibitionImageExecute> exImage = Facade_ExhibitionImageExecute.GetExhibitionImageExecutesByExhibitionExecuteID(activityContext,exhibitionExecute.getId());

                // Images are appended to lsimgs. On a freshly created activity the list starts
                // empty, so it ends up holding exactly the stored images.
                for (ExhibitionImageExecute item : exImage) {
                    lsimgs.add(item.getImage());
                }

            List<ExhibitionProducts> exhibitionProducts = Facade_ExhibitionProducts.GetAllByExhibitionExecuteID(this,exhibitionExecute.getId());

                for (ExhibitionProducts item : exhibitionProducts) {
                    this.arrayProducts.add(item);
                }

                final ExhibitionProductsAdapter adapter = new ExhibitionProductsAdapter(this, R.layout.layout_exhibitionproduct, arrayProducts);
                lstProductsConf.setAdapter(adapter);

            // Same locks as configuredExhibition, plus the location spinner. The lock applies only
            // when the template exhibition was found.
            if(nameType.matches("Negociada") && ex != null){
                producsLayout.setVisibility(View.GONE);
                description.setFocusable(false);
                description.setEnabled(false);
                sprTypeSpinner.setEnabled(false);
                sprTypeLocation.setEnabled(false);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            LogManager.MakeError(this, R.string.error_show, ex, false);
        }
    }

    /**
     * Attaches the listeners for the camera, adding a product, saving, editing fronts and touch
     * handling in the product list.
     */
    private void setEvents(){

        this.btnAddPictureMaterial.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The check runs before the photo is added. With 4 photos the camera opens and the
                // list can reach 5. With 5 photos the warning is shown instead.
                if(lsimgs.size() <=4){
                    // Disabled so that a second tap cannot open the camera twice. onActivityResult
                    // re-enables it for any result.
                    btnAddPictureMaterial.setEnabled(false);
                    TakePicture();
                }else {
                    final AlertDialog mensaje;
                    mensaje = MessageCreator.MakeDialog(activityContext, getString(R.string.CaptureExhibition_msg_warning),
                            getString(R.string.CaptureExhibition_lbl_warning) + " \n\n", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                }
                            }, false).create();

                    mensaje.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    mensaje.setOnShowListener(new DialogInterface.OnShowListener() {
                        @Override
                        public void onShow(DialogInterface arg0) {
                            mensaje.getButton(AlertDialog.BUTTON_NEUTRAL).setTextColor(Color.WHITE);
                        }
                    });
                    mensaje.show();
                }
            }
        });

        this.txtAddProduct.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                selectedProduct = itemsProductAll.get(position);
            }
        });

        this.btnAddProduct.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With THREAD_POOL_EXECUTOR, this task can run at the same time as other
                // AsyncTasks instead of waiting behind them on the default serial executor.
                new AddProduct().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
        });

        this.btnExhibitionSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabled so that a second save task cannot start. ExhibitionSave re-enables it
                // in its finally block.
                btnExhibitionSave.setEnabled(false);
                new ExhibitionSave().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
        });


        this.lstProductsConf.setOnItemClickListener(  new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // Starts the fronts dialog chain at the tapped row.
                GenerateNext(position);
            }
        });

        txtAddProduct.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {

            }
        });

        ListView listView =(ListView) findViewById(R.id.list_products);
        // Asks the ancestors to stop intercepting the current gesture, so drags and swipes reach
        // the list. Returning false leaves the normal list handling in place.
        listView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                v.getParent().requestDisallowInterceptTouchEvent(true);
                return false;
            }
        });
    }

    /**
     * Opens a numeric fronts dialog for the row at position. Its "next" button saves the value and
     * moves on to the following row, "Ok" saves the value and stops, and cancel stops without
     * saving. For example, with 3 rows, tapping row 1 and then "next" twice reaches position 3,
     * where 3 + 1 <= 3 is false, so the list is simply reloaded.
     */
    private void GenerateNext(final int position){
        try {
            // A "Negociada" exhibition with a loaded template is read-only here, so taps do
            // nothing.
            if(!(nameType.matches("Negociada") && ex != null)) {

                if (position + 1 <= arrayProducts.size()) {
                    ExhibitionProducts iPoductExhibition = arrayProducts.get(position);
                    input = new EditText(activityContext);
                    IdSelected = iPoductExhibition.getProductId();
                    // A front of 0 shows an empty field so that the hint is visible.
                    input.setText(String.valueOf(iPoductExhibition.getFront() > 0 ? iPoductExhibition.getFront() : ""));
                    for (Products pt: itemsProductAll) {
                        if(pt.getId()== iPoductExhibition.getProductId()){
                            titleProduct = pt.getName();
                            break;
                        }
                    }
                    input.setInputType(InputType.TYPE_CLASS_NUMBER);
                    InputFilter[] FilterArray = new InputFilter[1];
                    // Five digits allow at most 99999, so Integer.valueOf below always fits in an
                    // int.
                    FilterArray[0] = new InputFilter.LengthFilter(5);
                    input.setFilters(FilterArray);
                    input.setHint(R.string.Fronts);

                    final AlertDialog mensaje;
                    // The three listeners go with the "next" label, "Ok" and the cancel label, in
                    // that order. The last argument is passed as false.
                    mensaje = MessageCreator.MakePopup(activityContext, input, titleProduct,  getString(R.string.CaptureExhibition_msg_next), new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    try {
                                        String a = input.getText().toString();
                                        // An empty field is saved as 0 fronts.
                                        int front = a.equals("") ? 0 : Integer.valueOf(a);

                                        ExhibitionProducts exhibitionProduct = null;
                                        int index = 0;

                                        for (ExhibitionProducts item : arrayProducts) {
                                            if (item.getProductId() == IdSelected) {
                                                exhibitionProduct = item;
                                                break;
                                            }
                                            index += 1;
                                        }
                                        if (exhibitionProduct != null) {
                                            exhibitionProduct.setFront(front);
                                            exhibitionProduct.setCaptured(true);
                                            // Any assig other than 1 is reset to 0. This keeps
                                            // rows deletable by swipe unless they are marked 1.
                                            if(!(exhibitionProduct.getAssig()==1)) {
                                                exhibitionProduct.setAssig(0);
                                            }
                                        }

                                        // The same object is removed and put back at the same
                                        // index, so the list order does not change.
                                        arrayProducts.remove(index);
                                        arrayProducts.add(index, exhibitionProduct);

                                        // Opens the next row's dialog. The current dialog does not
                                        // reload the list itself, because the chain reloads once
                                        // at its end.
                                        GenerateNext(position + 1);
                                    }catch (Exception ex){
                                        ex.printStackTrace();
                                    }

                                }
                            }, "Ok", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    try {
                                        String a = input.getText().toString();
                                        int front = a.equals("") ? 0 : Integer.valueOf(a);

                                        ExhibitionProducts exhibitionProduct = null;
                                        // Shadows the method's position parameter. Here it is the
                                        // index found by product id.
                                        int position = 0;

                                        for (ExhibitionProducts item : arrayProducts) {
                                            if (item.getProductId() == IdSelected) {
                                                exhibitionProduct = item;
                                                break;
                                            }
                                            position += 1;
                                        }
                                        if (exhibitionProduct != null) {
                                            exhibitionProduct.setFront(front);
                                            exhibitionProduct.setCaptured(true);
                                        }

                                        arrayProducts.remove(position);
                                        arrayProducts.add(position, exhibitionProduct);
                                        // Rebuilds the adapter so that the new front count is
                                        // displayed.
                                        LoadProducts();
                                        activityContext.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                activityContext.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                                            }
                                        });
                                    }catch (Exception ex){
                                        ex.printStackTrace();
                                    }

                                }
                            }, getString(R.string.CaptureExhibition_lbl_cancel),new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    // Cancel discards only this dialog's value. Fronts saved by
                                    // earlier "next" steps in the chain stay in arrayProducts.
                                    LoadProducts();
                                    activityContext.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            activityContext.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                                        }
                                    });
                                }
                            }
                            , false
                    ).create();
                    // Opens the keyboard with the dialog so the number can be typed at once.
                    mensaje.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
                    mensaje.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    mensaje.setOnShowListener(new DialogInterface.OnShowListener() {
                        @Override
                        public void onShow(final DialogInterface arg0) {
                            mensaje.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.WHITE);
                            mensaje.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.WHITE);
                        }
                    });
                    mensaje.show();
                } else
                    LoadProducts();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            LogManager.MakeError(this, getString(R.string.CaptureExhibition_msg_problemSelProd), ex, true);
        }
    }

    /**
     * Adds the typed product to arrayProducts on a background thread and then opens a fronts
     * dialog for it. Rejections (empty text, unknown product, already listed) are shown as alerts
     * on the UI thread.
     */
    class AddProduct extends AsyncTask<String, String, Boolean> {
        @Override
        protected Boolean doInBackground(String... params) {
            boolean result = false;
            try {
                // Reset on every run, so it only ever holds the product added by this run.
                listNewSpace = new ArrayList<>();
                if(!txtAddProduct.getText().toString().isEmpty()){
                    // An exact, case-sensitive match on the typed name takes priority. If none
                    // matches, the last tapped suggestion is used, and if there is none the "not
                    // valid" alert is shown.
                    Products productSearch = selectedProduct;
                    for (Products pt: itemsProductAll) {
                        if(txtAddProduct.getText().toString().equals(pt.getName())){
                            titleProduct = pt.getName();
                            productSearch = pt;
                            break;
                        }
                    }

                    if(productSearch != null){
                        boolean validDescap = false;
                        for (ExhibitionProducts item : arrayProducts) {
                            // Each product may appear only once in the list. A second attempt
                            // shows the "exists in list" alert.
                            if (item.getProductId() == productSearch.getId()) {
                                validDescap = true;
                                break;
                            }
                        }

                        if (!validDescap) {
                            if (arrayProducts.size() > 0)
                                arrayProducts.size();

                            final ExhibitionProducts exhibitionProduct = new ExhibitionProducts();
                            exhibitionProduct.setProductId(productSearch.getId());
                            // The new row is keyed to exhibitionID at this point. The save paths
                            // later set the execution id again.
                            exhibitionProduct.setExhibitionExecuteId(exhibitionID);
                            // The add is posted to the UI thread, and ShowProductCapture then
                            // posts its dialog. The main thread runs posted actions in order, so
                            // the row exists before the dialog's OK handler searches for it by
                            // IdSelected.
                            activityContext.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    arrayProducts.add(exhibitionProduct);
                                }
                            });
                            IdSelected = exhibitionProduct.getProductId();
                            listNewSpace.add(exhibitionProduct.getProductId());

                            ShowProductCapture();



                        }
                        else{
                            activityContext.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    final AlertDialog mensaje;
                                    mensaje = MessageCreator.MakeAlert(activityContext, getString(R.string.CaptureExhibition_msg_existinList), null, false).create();
                                    mensaje.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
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
                    }else{
                        activityContext.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                final AlertDialog mensaje;
                                mensaje = MessageCreator.MakeAlert(activityContext, getString(R.string.CaptureExhibition_msg_notValid), null, false).create();
                                mensaje.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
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

                }
                else{
                    activityContext.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            final AlertDialog mensaje;
                            mensaje = MessageCreator.MakeAlert(activityContext, getString(R.string.CaptureExhibition_msg_enterProdName), null, false).create();
                            mensaje.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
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
                // true is returned even when an alert was shown. null is returned only when an
                // exception escapes.
                result = true;
            } catch (Exception ex) {
                ex.printStackTrace();
                LogManager.MakeError(CaptureExhibitionActivity.this, getString(R.string.CaptureExhibition_msg_addingProductFailed), ex, true);
                return null;
            }
            return result;
        }

        /**
         * Clears the search box and shows a numeric fronts dialog for the product just added. OK
         * writes the front count, sets assig to 0, marks the row captured and reloads the list.
         * Cancel only hides the keyboard, and the added row stays in arrayProducts.
         */
        private void ShowProductCapture(){
            activityContext.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    activityContext.txtAddProduct.setText("");
                    input = new EditText(activityContext);
                    input.setText("");
                    input.setInputType(InputType.TYPE_CLASS_NUMBER);
                    InputFilter[] FilterArray = new InputFilter[1];
                    FilterArray[0] = new InputFilter.LengthFilter(5);
                    input.setFilters(FilterArray);
                    input.setHint(R.string.Fronts);

                    final AlertDialog mensaje;
                    mensaje = MessageCreator.MakePopup(activityContext, input, titleProduct, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    try {
                                        String a = input.getText().toString();
                                        // An empty field is saved as 0 fronts, as in GenerateNext.
                                        int front = a.equals("") ? 0 : Integer.valueOf(a);

                                        ExhibitionProducts exhibitionProduct = null;
                                        int position = 0;

                                        for (ExhibitionProducts item : arrayProducts) {
                                            if (item.getProductId() == IdSelected) {
                                                exhibitionProduct = item;
                                                break;
                                            }
                                            position += 1;
                                        }
                                        if (exhibitionProduct != null) {
                                            exhibitionProduct.setFront(front);
                                            exhibitionProduct.setAssig(0);
                                            exhibitionProduct.setCaptured(true);
                                        }

                                        // The row is removed and put back at the same index, so
                                        // its place in the list does not change.
                                        arrayProducts.remove(position);
                                        arrayProducts.add(position, exhibitionProduct);
                                        LoadProducts();
                                        activityContext.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                activityContext.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                                            }
                                        });

                                    }
                                    catch (Exception ex){
                                        ex.printStackTrace();
                                    }

                                }
                            }, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    activityContext.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            activityContext.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                                        }
                                    });
                                }
                            }
                            , false
                    ).create();
                    mensaje.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
                    mensaje.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    mensaje.setOnShowListener(new DialogInterface.OnShowListener() {
                        @Override
                        public void onShow(final DialogInterface arg0) {
                            mensaje.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.WHITE);
                            mensaje.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.WHITE);
                        }
                    });
                    mensaje.show();
                }
            });

        }
    }

    /**
     * Validates the form and writes the execution, then navigates away on success. Validation
     * messages are shown as an alert, and other failures go to LogManager.
     */
    class ExhibitionSave extends AsyncTask<String, String, Boolean> {
        @Override
        protected Boolean doInBackground(String... params) {
            // Stays null on any failure and becomes true only after the write path returns.
            Boolean result = null;

            try {

                // Runs before any database call, so a failed check leaves stored data untouched.
                Validates();

                // An existing execution that is already captured is updated in place. Every other
                // case goes through SaveExhibitionExecute.
                if(newExhibition == 0) {
                    ExhibitionExecute exhibitionExecute = Facade_ExhibitionExecute.GetExhibitionExecuteByID(activityContext,executesID);
                    if (exhibitionExecute.isCaptured()) {
                        UpdateExhibitionExecute(exhibitionExecute);
                    } else {
                        SaveExhibitionExecute();
                    }
                }else{
                 SaveExhibitionExecute();
                }

                result = true;

            }catch(IllegalArgumentException e){
                validationError = e;
                activityContext.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        final AlertDialog mensaje;
                        mensaje = MessageCreator.MakeAlert(activityContext, validationError.getMessage(), null, false).create();
                        mensaje.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        mensaje.setOnShowListener(new DialogInterface.OnShowListener() {
                            @Override
                            public void onShow(final DialogInterface arg0) {
                                mensaje.getButton(AlertDialog.BUTTON_NEUTRAL).setTextColor(Color.WHITE);
                            }
                        });
                        mensaje.show();
                    }
                });
            } catch (Exception ex) {
                ex.printStackTrace();
                LogManager.MakeError(CaptureExhibitionActivity.this, getString(R.string.CaptureExhibition_msg_savingExhibitionFailed), ex, true);
            } finally{
                // Runs on success and on failure. After a successful save the activity is already
                // finishing, so the button state no longer matters there.
                activityContext.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        btnExhibitionSave.setEnabled(true);
                    }
                });
            }
            return result;
        }

        /**
         * Builds an execution from the current selections. It inserts a new row for "Negociada"
         * and overwrites row executesID for other types. Then it rewrites the product rows and
         * images and, if the images were stored, returns to MenuExhibitionActivity.
         */
        private void  SaveExhibitionExecute(){
            ExhibitionExecute exhibitionExecute = new ExhibitionExecute();
            ExhibitionProducts exhibitionProducts = new ExhibitionProducts();
            List<ExhibitionImageExecute> lsExhibitionImage = new ArrayList<ExhibitionImageExecute>();
            int executeId= 0;
            try {


                exhibitionExecute.setVisitId(currentVisit.getId());
                exhibitionExecute.setJourneyId(currentVisit.getJourneyId());
                // Store and user ids come from shared preferences, not from the visit.
                exhibitionExecute.setStoreId(new SharedPreferencesConfig(CaptureExhibitionActivity.this).getPreferenceInt("MyPreferences_GoAuditing2.0_245600_StoreId"));
                exhibitionExecute.setUserId(new SharedPreferencesConfig(CaptureExhibitionActivity.this).getPreferenceInt("MyPreferences_GoAuditing2.0_234532_UserId"));
                // The selected spinner positions index the lists built in loadControls, which hold
                // the placeholder at index 0. Validates has already rejected position 0 here.
                exhibitionExecute.setSpaceTypeId(spaceTypes.get(sprTypeSpinner.getSelectedItemPosition()).getId());
                exhibitionExecute.setPlacementStatusId(placementStatus.get(sprStatusSpinner.getSelectedItemPosition()).getId());
                exhibitionExecute.setLocationTypeId(locationTypes.get(sprTypeLocation.getSelectedItemPosition()).getId());
                exhibitionExecute.setType(nameType);
                exhibitionExecute.setCaptured(true);
                exhibitionExecute.setCreationDate(new Date());
                exhibitionExecute.setEnabled(1);
                exhibitionExecute.setExhibitionId(exhibitionID);

                // Only "Negociada" keeps the typed description. Other types store an empty string.
                if(nameType.matches("Negociada")){
                    exhibitionExecute.setDescription(description.getText().toString());
                }else {
                    exhibitionExecute.setDescription("");
                }


                if(nameType.equals("Negociada")){
                    // A new "Negociada" row always gets an id below zero. For example, a returned
                    // value of 5 gives 4, which is at least 0 and becomes -1. A value of -3 gives
                    // -4, which is kept.
                    int lastID = Facade_ExhibitionExecute.GetLastIDAtStore(activityContext) -1;
                    lastID = lastID >= 0? -1 : lastID;
                    executeId = lastID;
                    exhibitionExecute.setId(executeId);
                    Facade_ExhibitionExecute.addExhibitionExecute(activityContext, exhibitionExecute);
                }else{
                    executeId = executesID;
                    exhibitionExecute.setId(executesID);
                    Facade_ExhibitionExecute.updateExhibitionExecute(activityContext, exhibitionExecute);
                }

                // Existing product rows are removed before every in-memory row is added again.
                Facade_ExhibitionProducts.delete(activityContext, exhibitionID);
                for (ExhibitionProducts item : arrayProducts) {
                    // One ExhibitionProducts object is filled again for each row before it is
                    // passed to addExhibitionProducts.
                    exhibitionProducts.setFront(item.getFront());
                    exhibitionProducts.setCaptured(true);
                    exhibitionProducts.setAssig(item.getAssig());
                    exhibitionProducts.setExhibitionExecuteId(executeId);
                    exhibitionProducts.setProductId(item.getProductId());
                    Facade_ExhibitionProducts.addExhibitionProducts(activityContext, exhibitionProducts);
                }

                // Image ids are numbered 1, 2, ... n in gallery order.
                int cont = 0;
                for(byte[]img : lsimgs){
                    cont ++;

                    ExhibitionImageExecute exImage = new ExhibitionImageExecute();
                    exImage.setExhibitionExecuteId(executeId);
                    exImage.setImage(img);
                    exImage.setId(cont);

                    lsExhibitionImage.add(exImage);
                }

                // Old images of this execution are deleted first, so the new numbering starts
                // fresh.
                Facade_ExhibitionImageExecute.deleteByExhibitionExecuteeID(activityContext, executeId);
                // Navigation happens only when every image was inserted. The "Exhibicion" extra is
                // 2 for "Negociada" and 1 otherwise. If insertion fails, the user stays on this
                // screen.
                if(Facade_ExhibitionImageExecute.insertAll(activityContext,lsExhibitionImage)) {
                    activityContext.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ProgressDialog mensaje = MessageCreator.MakeProgress(CaptureExhibitionActivity.this, getString(R.string.CaptureExhibition_msg_saving), false);
                            mensaje.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                            mensaje.show();
                        }
                    });

                    Intent intentProducts = new Intent().setClass(CaptureExhibitionActivity.this, MenuExhibitionActivity.class);
                    if (nameType.matches("Negociada")) {
                        intentProducts.putExtra("Exhibicion", 2);
                    } else {
                        intentProducts.putExtra("Exhibicion", 1);
                    }
                    startActivity(intentProducts);
                    activityContext.finish();
                }else{
                    MessageCreator.MakeToast(getBaseContext(), getString(R.string.CaptureExhibition_msg_savingEvidenceFailed)).show();
                }

            }catch (Exception ex){
                ex.printStackTrace();
                LogManager.MakeError(CaptureExhibitionActivity.this, getString(R.string.CaptureExhibition_msg_savingExhibitionFailed), ex, true);
            }
        }

        /**
         * Updates a captured execution in place. It refreshes the selections, the description and
         * the creation date, then replaces its product rows and images.
         */
        private void UpdateExhibitionExecute(ExhibitionExecute exhibitionExecute){
            int cont = 0;
            List<ExhibitionImageExecute> lsExhibitionImage = new ArrayList<ExhibitionImageExecute>();
            try {


                exhibitionExecute.setPlacementStatusId(placementStatus.get(sprStatusSpinner.getSelectedItemPosition()).getId());
                exhibitionExecute.setLocationTypeId(locationTypes.get(sprTypeLocation.getSelectedItemPosition()).getId());
                exhibitionExecute.setSpaceTypeId(spaceTypes.get(sprTypeSpinner.getSelectedItemPosition()).getId());
                exhibitionExecute.setCreationDate(new Date());
                exhibitionExecute.setCaptured(true);
                if(nameType.matches("Negociada")){
                    exhibitionExecute.setDescription(description.getText().toString());
                }else {
                    exhibitionExecute.setDescription("");
                }
                Facade_ExhibitionExecute.updateExhibitionExecute(activityContext, exhibitionExecute);
                // The stored rows are read before the delete, so their existing fields, such as
                // assig, are reused when they are written again.
                List<ExhibitionProducts> storedProducts = Facade_ExhibitionProducts.GetAllByExhibitionExecuteID(activityContext, exhibitionExecute.getId());
                Facade_ExhibitionProducts.delete(activityContext, exhibitionExecute.getId());
                for (ExhibitionProducts item : arrayProducts) {
                    // Each product row is matched to its stored row by product id. Products added
                    // in this session that have no stored row yet start from a new row.
                    ExhibitionProducts exhibitionProducts = null;
                    for (ExhibitionProducts stored : storedProducts) {
                        if (stored.getProductId() == item.getProductId()) {
                            exhibitionProducts = stored;
                            break;
                        }
                    }
                    if (exhibitionProducts == null) {
                        exhibitionProducts = new ExhibitionProducts();
                    }
                    if(exhibitionProducts!= null) {
                        exhibitionProducts.setFront(item.getFront());
                        // The captured flag is set only for a front count above 0. A reused stored
                        // row otherwise keeps its earlier flag.
                        if (exhibitionProducts.getFront() > 0)
                            exhibitionProducts.setCaptured(true);

                        // Same normalisation as in GenerateNext: any value other than 1 becomes 0.
                        if (!(exhibitionProducts.getAssig() == 1)) {
                            exhibitionProducts.setAssig(0);
                        }

                        exhibitionProducts.setExhibitionExecuteId(exhibitionExecute.getId());
                        exhibitionProducts.setProductId(item.getProductId());

                        Facade_ExhibitionProducts.addExhibitionProducts(activityContext, exhibitionProducts);
                    }
                }

                // Images are numbered from 1 in gallery order, after which the old images are
                // deleted and the new ones inserted.
                for(byte[]img : lsimgs){
                    cont ++;

                    ExhibitionImageExecute exhibitionImage = new ExhibitionImageExecute();
                    exhibitionImage.setExhibitionExecuteId(exhibitionExecute.getId());
                    exhibitionImage.setImage(img);
                    exhibitionImage.setId(cont);

                    lsExhibitionImage.add(exhibitionImage);
                }
                Facade_ExhibitionImageExecute.deleteByExhibitionExecuteeID(activityContext,exhibitionExecute.getId());
                if (Facade_ExhibitionImageExecute.insertAll(activityContext, lsExhibitionImage)) {
                    activityContext.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ProgressDialog mensaje = MessageCreator.MakeProgress(CaptureExhibitionActivity.this, getString(R.string.CaptureExhibition_msg_saving), false);
                            mensaje.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                            mensaje.show();
                        }
                    });
                    Intent intentProducts = new Intent().setClass(CaptureExhibitionActivity.this, MenuExhibitionActivity.class);
                    if (nameType.matches("Negociada")) {
                        intentProducts.putExtra("Exhibicion", 2);
                    } else {
                        intentProducts.putExtra("Exhibicion", 1);
                    }
                    startActivity(intentProducts);
                    activityContext.finish();
                }else{
                    MessageCreator.MakeToast(getBaseContext(), getString(R.string.CaptureExhibition_msg_savingEvidenceFailed)).show();
                }

                }catch (Exception ex){
                    ex.printStackTrace();
                    LogManager.MakeError(CaptureExhibitionActivity.this, getString(R.string.CaptureExhibition_msg_savingExhibitionFailed), ex, true);
                }
            }

    }

    /**
     * Checks the form in a fixed order and throws IllegalArgumentException with the first failing
     * message. Position 0 is each spinner's placeholder. The description check does not depend on
     * back, and trim makes a description of only spaces count as empty.
     */
    private void Validates(){
        if (this.sprTypeSpinner.getSelectedItemPosition() == 0 && (back==0)) {
            throw new IllegalArgumentException(getString(R.string.CaptureExhibition_msg_selType));
        }

        if (this.sprStatusSpinner.getSelectedItemPosition() == 0 && (back==0)) {
            throw new IllegalArgumentException(getString(R.string.CaptureExhibition_msg_selPlacement));
        }

        if (this.sprTypeLocation.getSelectedItemPosition() == 0 && (back==0)) {
            throw new IllegalArgumentException(getString(R.string.CaptureExhibition_msg_selLoc));
        }

        if (this.arrayProducts.size() == 0 && (back==0)) {
            throw new IllegalArgumentException(getString(R.string.CaptureExhibition_msg_selProduct));
        }

        if (lsimgs.size() == 0 && (back==0)) {
            throw new IllegalArgumentException(getString(R.string.CaptureExhibition_msg_addEvidence));
        }

        if(nameType.equals("Negociada") && description.getText().toString().trim().equals("")){
            throw new IllegalArgumentException(getString(R.string.CaptureExhibition_msg_description));
        }

    }

    /**
     * Rebuilds the product list adapter on the UI thread, so it can be called from the dialogs and
     * from background threads. The try covers only the posting of the runnable, not what the
     * runnable does later.
     */
    private void LoadProducts(){

        try {
                activityContext.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        final ExhibitionProductsAdapter adapter = new ExhibitionProductsAdapter(activityContext, R.layout.layout_exhibitionproduct, arrayProducts);
                        lstProductsConf.setAdapter(adapter);
                    }
                });

        }catch (Exception ex){
            ex.printStackTrace();
            LogManager.MakeError(CaptureExhibitionActivity.this, getString(R.string.CaptureExhibition_msg_loadingProductFailed), ex, false);
        }
    }

    /**
     * Checks free external storage and then opens CameraActivity with request code 1.
     * onActivityResult case 1 appends the photo it returns.
     */
    private void TakePicture() {
        try {

            System.gc();
            StatFs stat = new StatFs(Environment.getExternalStorageDirectory()
                    .getPath());
            // Free bytes are block size times available blocks. For example, 4096-byte blocks ×
            // 20,000 blocks = 81,920,000 bytes, which is 78 MiB after dividing by 1048576, below
            // 100, so the warning is shown.
            long bytesAvailable = (long) stat.getBlockSize()
                    * (long) stat.getAvailableBlocks();

            if (bytesAvailable / 1048576 < 100) {
                final AlertDialog mensaje;
                mensaje = MessageCreator.MakeDialog(this, getString(R.string.CaptureExhibition_msg_warning),
                        getString(R.string.CaptureExhibition_msg_spaceInMemory) + " \n\n" + getString(R.string.CaptureExhibition_msg_freeMemory), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                            }
                        }, false).create();

                mensaje.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                mensaje.setOnShowListener(new DialogInterface.OnShowListener() {
                    @Override
                    public void onShow(DialogInterface arg0) {
                        mensaje.getButton(AlertDialog.BUTTON_NEUTRAL).setTextColor(Color.WHITE);
                    }
                });
                mensaje.show();
            } else {

                Intent i = new Intent(CaptureExhibitionActivity.this, CameraActivity.class);
                startActivityForResult(i, 1);
            }

        } catch (Exception ex) {
            ex.printStackTrace();
            LogManager.MakeError(this, getString(R.string.CaptureExhibition_msg_takeEvidenceFailed), ex, true);
        }
    }

    /**
     * Handles the camera result (request 1) and the image viewer result (request 2). Both rebuild
     * the gallery adapter after changing lsimgs.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Re-enables the camera button for any result, including a cancel.
        btnAddPictureMaterial.setEnabled(true);
        Bitmap btmResult = null;

        switch (requestCode) {
            case 1:

                if (resultCode == RESULT_OK) {
                    try {

                        // The camera returns a file location under "Address". The bitmap read from
                        // it is encoded to bytes and appended, so the new photo becomes the last
                        // item in the gallery.
                        String Address = data.getStringExtra("Address");
                        btmResult = Tools.GetBitmapEvidence(Address);

                        lsimgs.add(Tools.GetByteArray(btmResult));

                        gallery.setAdapter(new ImageAdapter(activityContext));


                        btmSelected = btmResult;

                    }catch (Exception ex){
                        ex.printStackTrace();
                        LogManager.MakeError(this, getString(R.string.CaptureExhibition_msg_gettingFottoFailed), ex, true);
                    }
                }
                else if (resultCode == RESULT_CANCELED) {
                    MessageCreator.MakeToast(activityContext, getString(R.string.CaptureExhibition_msg_canceledEvidencePhoto)).show();
                }
                else {
                    // Any result code other than OK or CANCELED is reported as a processing
                    // failure with no exception attached.
                    LogManager.MakeError(this, getString(R.string.CaptureExhibition_msg_processingPhotoFailed), null, true);
                }
                break;
            case 2:
                if (resultCode == RESULT_OK) {
                    // A missing "Position" extra gives -1, and then nothing is removed.
                    int Position = data.getIntExtra("Position", -1);
                    if (Position != -1) {
                        lsimgs.remove(Position);
                        gallery.setAdapter(new ImageAdapter(activityContext));
                    }
                }
                break;
        }
    }

    /**
     * Only the logout button's id opens the popup menu. The popup sends its choice to
     * onMenuItemClick.
     */
    public void clickHandler(View v) {
        switch (v.getId()) {
            case (R.id.CaptureExhibition_Logout): // Abrimos el Menu PupUp
                PopupMenu popupMenu = new PopupMenu(this, v);
                popupMenu.setOnMenuItemClickListener(this);
                popupMenu.inflate(R.menu.menu);
                popupMenu.show();
                break;
        }
    }

    /**
     * Every choice first asks for confirmation. Sync, performance and logout finish this activity
     * when confirmed, while settings and survey leave it on the back stack. The user is loaded for
     * every item, but only the survey branch uses it.
     */
    @Override
    public boolean onMenuItemClick(MenuItem item) {
        int id = item.getItemId();
        int userId= new SharedPreferencesConfig(this).getPreferenceInt("MyPreferences_GoAuditing2.0_234532_UserId");
        Costumuser mycostumuser = Facade_Costumuser.GetUser(this,userId);
        Permits perm;
        final menuItem men = new menuItem();

        switch (id) {
            case R.id.action_sync:

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        final AlertDialog mensaje;
                        mensaje = MessageCreator.MakeConfirm(CaptureExhibitionActivity.this, getString(R.string.confirm_goto_sync), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {

                                Intent intent = new Intent().setClass(CaptureExhibitionActivity.this, SynchronizationActivity.class);
                                startActivity(intent);
                                finish();
                            }
                        },
                                null, false).create();
                        mensaje.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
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
                case R.id.action_performance:
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            final AlertDialog mensaje;
                            mensaje = MessageCreator.MakeConfirm(CaptureExhibitionActivity.this, getString(R.string.menu_performance), new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    Intent nextScreen = new Intent().setClass(CaptureExhibitionActivity.this, StorePerformanceActivity.class);
                                    startActivity(nextScreen);
                                    finish();
                                }
                            },
                                    null, false).create();
                            mensaje.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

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
                        final AlertDialog mensaje;
                        mensaje = MessageCreator.MakeConfirm(CaptureExhibitionActivity.this, getString(R.string.confirm_logout), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {

                                SharedPreferencesConfig shared = new SharedPreferencesConfig(CaptureExhibitionActivity.this);
                                // Writes signout into the sign-in preference before the sign-in
                                // screen opens.
                                shared.setPreference("MyPreferences_GoAuditing2.0_234532_SignIn", signout);
                                Intent nextScreen = new Intent().setClass(CaptureExhibitionActivity.this, SignInActivity.class);
                                startActivity(nextScreen);
                                finish();
                            }
                        },
                                null, false).create();
                        mensaje.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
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
                        final AlertDialog mensaje;
                        mensaje = MessageCreator.MakeConfirm(CaptureExhibitionActivity.this, getString(R.string.menu_settings), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                Intent intent = new Intent().setClass(CaptureExhibitionActivity.this, SettingsActivity.class);
                                startActivity(intent);
                            }
                        },
                                null, false).create();
                        mensaje.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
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


                // The survey permission is looked up for the "MenuPrincipal/Encuestas" module and
                // the current user.
                perm = Facade_Permits.getbyModuleAndUser(this,userId,"MenuPrincipal/Encuestas");
                men.setCatalog(perm.getModule());
                men.setFree(perm.isFree());

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        // The survey opens for any user whose flag is not "Free", and for a "Free"
                        // user only when the module is marked free. Otherwise the free-version
                        // message is shown.
                        if((men.isFree() && mycostumuser.getAuditingFree().equals("Free")) || !mycostumuser.getAuditingFree().equals("Free")){
                            final AlertDialog mensaje;
                            mensaje = MessageCreator.MakeConfirm(CaptureExhibitionActivity.this, getString(R.string.menu_survey), new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    Intent intent = new Intent().setClass(CaptureExhibitionActivity.this, MenuUserSurveyActivity.class);
                                    intent.putExtra("routePerf", 1);
                                    startActivity(intent);
                                }
                            },
                                    null, false).create();
                            mensaje.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                            mensaje.setOnShowListener(new DialogInterface.OnShowListener() {
                                @Override
                                public void onShow(DialogInterface arg0) {
                                    mensaje.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.WHITE);
                                    mensaje.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.WHITE);
                                }
                            });
                            mensaje.show();
                        }else{
                            showMessage();
                        }
                    }
                });

                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Shows the free-version notice in the Dialog created in onCreate. Its OK button only
     * dismisses it.
     */
    public void showMessage(){
        try {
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

        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    /**
     * Opens TrainingActivity when the help button is clicked. Any failure is reported through
     * LogManager.
     */
    public void clickHandler_help (View v) {
        try {
            switch (v.getId()) {
                case (R.id.btnHelp): // Seccion de Ayuda
                    startActivity(new Intent().setClass(this, TrainingActivity.class));
                    break;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            LogManager.MakeError(this, R.string.error_help, ex, true);
        }
    }

    /**
     * On every start, the stored journey date is compared with today at day precision. For
     * example, a journey dated yesterday at 18:00 and a current time of 09:00 today format as
     * different days, so RouteActivity opens and this activity finishes.
     */
    @Override
    protected void onStart() {
        super.onStart();

        Date currentDate = new Date();

        try {
            if(!Tools.ParserFormatter_DateToStringNotHour(Facade_Journey.GetByID(this, new SharedPreferencesConfig(this).getPreferenceInt("MyPreferences_GoAuditing2.0_3343562_JourneyId")).getDate()).equals(Tools.ParserFormatter_DateToStringNotHour(currentDate))){
                Intent intent = new Intent().setClass(this, RouteActivity.class);
                startActivity(intent);
                finish();
            }

        } catch (ParseException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Gallery adapter that reads lsimgs directly, so its count and images follow the list. It is
     * rebuilt after each change.
     */
    public class ImageAdapter extends BaseAdapter  {
        private Context context;

        public ImageAdapter(Context c) {
            context = c;
        }

        public int getCount() {
            return lsimgs.size();
        }

        public Object getItem(int position) {
            return position;
        }

        public long getItemId(int position) {
            return position;
        }

        /**
         * Each call makes a new ImageView and decodes the bytes again. The layout is fixed at 180
         * by 200 pixels.
         */
        public View getView(int position, View convertView, ViewGroup parent) {

            ImageView imageView = new ImageView(context);
            imageView.setImageBitmap(Tools.GetImage(lsimgs.get(position)));
            imageView.setLayoutParams(new Gallery.LayoutParams(180, 200));
            return imageView;
        }
    }

    /**
     * Holds two values of any types in final fields. It is the element type of the products field.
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
