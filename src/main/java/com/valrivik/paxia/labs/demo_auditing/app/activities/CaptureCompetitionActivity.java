/*
 * Screen for recording one competitor activity during a store visit: the user picks an activity
 * type and a brand, may enter a quantity and a comment of up to 250 characters, and attaches up to
 * five photos. When opened with a nonzero CompetitionId extra it loads that record and its images
 * for editing; with 0 it creates a new record when saved. Photos are kept as compressed byte
 * arrays in lsimgs, which the gallery adapter, the camera and viewer results and the save task all
 * read or change. Saving runs in an AsyncTask that validates the input, writes the record,
 * replaces its images and then returns to the competition menu. A popup menu, runtime permission
 * handling and a same-day journey check in onStart surround this flow.
 */
package com.valrivik.paxia.labs.demo_auditing.app.activities;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.StatFs;
import android.provider.Settings;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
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
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.ActivitiesTypeCompetition;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.ActivityCompetition;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.CompetitionBrands;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.CompetitionImages;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.CompetitionManufacturer;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.Permits;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.Products;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.PromotionProducts;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.Visit;
import com.valrivik.paxia.labs.demo_auditing.data.entities.webservice.Costumuser;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_ActivitiesTypeCompetition;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_ActivityCompetition;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_CompetitionBrands;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_CompetitionImages;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_CompetitionManufacturer;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_Costumuser;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_Journey;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_Permits;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_Visit;

import java.io.File;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Implements the popup listener so that the menu opened by clickHandler sends each choice to
 * onMenuItemClick on this same instance.
 */
public class CaptureCompetitionActivity extends Activity implements PopupMenu.OnMenuItemClickListener {
    /**
     * Request code for the runtime permission prompt; it is checked in onRequestPermissionsResult
     * and is separate from the activity result codes 1 (camera) and 2 (image viewer).
     */
    public static final int MY_PERMISSIONS_REQUEST_CAMERA = 1;
    /**
     * Value written to the sign-in preference on logout; it stays 0 for the life of the screen.
     */
    private int signout = 0;

    /**
     * Single dialog reused by showMessage, which resets its content view on every call.
     */
    Dialog myDialog;
    private View mLayout;
    /**
     * Carries the validation failure from the background save thread to the UI runnable that shows
     * its message.
     */
    private IllegalArgumentException validationError;
    private LinearLayout commentLayout;
    private LinearLayout typeLayout;
    private LinearLayout brandLayout;
    private LinearLayout camp1Layout;
    private EditText txtQuantity;
    private EditText txtComment;
    private ImageButton btnAddPictureMaterial;
    private ListView lstProducts;
    /**
     * Captured or loaded photos as byte arrays; list order is the gallery position, the viewer's
     * delete index refers to it, and the camera button caps it at five entries.
     */
    List<byte[]> lsimgs = new ArrayList<>();
    private LinearLayout ubicationLayout;
    private LinearLayout manufacturerLayout;
    private LinearLayout list_productsLayout;
    private TextView txvproducts;
    private Button btnProductSave;
    private Spinner sprTypeSpinner;
    private Spinner sprBrandSpinner;
    private Visit currentVisit;

    private int selectedType;
    private int selectedbrand;
    private int selectedSpaceType;
    private int estadoVisita;
    /**
     * Id of the record being edited; 0 means a new one, and CreateNegotiatedSpace replaces it with
     * the new id so images attach to that record.
     */
    private int parentId;
    private int typeId;
    private EditText input;
    private Spinner sprManufacturerSpinner;
    private List<CompetitionManufacturer> manufacturer;
    private List<CompetitionBrands> brands;
    private List<ActivitiesTypeCompetition> activitiesTypes;
    private List<Products> allProducts;
    private Products selectedProduct;
    private ArrayList<PromotionProducts> arrayProducts;
    private List<Products> itemsProductAll;
    private List<Integer> listNewSpace;
    private int IdSelected;
    private int selectManufact;
    private TextView txtCount;
    Gallery gallery;
    Bitmap btmSelected;
    List<CompetitionImages> pivote;
    /**
     * Characters the comment box rejects, consulted by filter below.
     */
    private String blockCharacterSet = "&+-_'@~#^|%&*@#%&-+*'~`|\u2022\u221a\u03c0\u00f7\u00d7\u00b6\u2206\u00a3\u00a2\u20ac\u00a5^\u00b0={}\u00a9\u00ae\u2122\u2105[]<>\u2030\u20b1\u20ac\u00a2\u00a3\u00a5-\u00b7_\u00b1\u2605\u2021\u2020\u201e\u201c\u201d\u00ab\u00bb\u2018\u2019\u2039\u203a\u2663\u2660\u266a\u2665\u2666|\u03a0\u00a7\u2206\u00b6\u2190\u2191\u2193\u2192\u2032\u2033\u221e\u2260\u2248";

    private InputFilter filter = new InputFilter() {

        @Override
        public CharSequence filter(CharSequence source, int start, int end,
                                   Spanned dest, int dstart, int dend) {
            // Rejection is by substring: the whole inserted text must occur inside
            // blockCharacterSet, so a single typed character from the set is dropped, while longer
            // pasted text is kept unless it matches a run of the set exactly. Returning ""
            // discards the input and returning null keeps it as typed, per the InputFilter
            // contract.
            if (source != null && blockCharacterSet.contains(("" + source))) {
                return "";
            }
            return null;
        }
    };

    /**
     * Activity reference used by the inner classes and the background task as their context.
     */
    CaptureCompetitionActivity obj;
    String path;

    @Override
    public void onBackPressed() {
        // The progress dialog only covers the brief switch back to the menu; finish() below ends
        // this screen together with its dialog.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ProgressDialog progressDialog = MessageCreator.MakeProgress(CaptureCompetitionActivity.this,
                        getString(R.string.msj_PleaseWait_2), false);
                progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                progressDialog.show();
            }
        });
        startActivity(new Intent().setClass(this, MenuCompetitionActivity.class));
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // A non-null bundle means the system is recreating this screen, so the app restarts from
        // the splash screen and ends the process instead of restoring the half-filled form;
        // super.onCreate is never reached on that path.
        if (savedInstanceState != null) {
            Intent intent = new Intent().setClass(this, SplashScreenActivity.class);
            startActivity(intent);
            finish();
            System.exit(0);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_capture_competition);
        obj = this;
        myDialog = new Dialog(this);

        try {
            // 0 when the extra is absent, which makes the screen treat the entry as new.
            parentId = this.getIntent().getIntExtra("CompetitionId", 0);
            SharedPreferencesConfig spc = new SharedPreferencesConfig(this);
            int visitId = spc.getPreferenceInt("MyPreferences_GoAuditing2.0_3343452_VisitId");
            // The visit must be loaded before setControls, which reads its status to hide the save
            // button.
            currentVisit = Facade_Visit.GetByID(this, visitId);
            setControls();
            // loadControls fills lsimgs when an existing record is edited, so the gallery adapter
            // check below has to come after it.
            loadControls();
            setEvents();
            path = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator
                    + "Phoenix" + File.separator + "default";
            gallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position,
                                        long id) {
                    try {
                        // Decodes the stored bytes and encodes them again to hand the image to the
                        // viewer through Configuration; the viewer gets the position so it can
                        // return it in a delete request, handled under request code 2 in
                        // onActivityResult.
                        btmSelected = Tools.GetImage(lsimgs.get(position));
                        Configuration.set_ImageEvidence(Tools.GetByteArray(btmSelected));
                        Intent i = new Intent(CaptureCompetitionActivity.this, ImageViewerActivity.class);
                        i.putExtra("Position", position);
                        i.putExtra("Title", getString(R.string.CaptureCompetition_evidence));
                        startActivityForResult(i, 2);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });

            // A new record starts with no photos, so the gallery stays without an adapter until
            // the first capture sets one.
            if (lsimgs.size() > 0) {
                gallery.setAdapter(new ImageAdapter(obj));
            }
            this.txtComment.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Refreshes the counter after every edit; the 250 matches the LengthFilter set
                    // in setControls, so it shows for example "12/250" once twelve characters are
                    // typed.
                    txtCount.setText(getString(R.string.characters) + " " + s.toString().length() + "/250");
                }
            });


        } catch (Exception exc) {
            exc.printStackTrace();
        }
    }


    private void setControls() {
        new toolBars(this);
        typeLayout = (LinearLayout) findViewById(R.id.typeLayout);
        sprTypeSpinner = (Spinner) findViewById(R.id.type_spinner);
        brandLayout = (LinearLayout) findViewById(R.id.brandLayout);
        sprBrandSpinner = (Spinner) findViewById(R.id.brand_spinner);
        camp1Layout = (LinearLayout) findViewById(R.id.camp1Layout);
        this.txtQuantity = (EditText) findViewById(R.id.txtQuantity);
        this.commentLayout = (LinearLayout) findViewById(R.id.commentLayout);
        this.txtComment = (EditText) findViewById(R.id.txtComment);
        // The character filter runs first, then the length cap of 250 characters.
        txtComment.setFilters(new InputFilter[]{filter, new InputFilter.LengthFilter(250)});
        gallery = (Gallery) findViewById(R.id.galGalery);
        btnAddPictureMaterial = (ImageButton) findViewById(R.id.btnCamera);
        btnProductSave = (Button) findViewById(R.id.btnProductSave);
        txtCount = (TextView) findViewById(R.id.txtCount);
        mLayout = findViewById(R.id.sample_main_layout);

        // A finished visit is read-only here: without the button, no save task can be started.
        if (currentVisit.getStatusVisit() == Visit.StatusVisit.Finished) btnProductSave.setVisibility(View.GONE);
    }

    /**
     * Fills both spinners and, when editing, restores the saved choices, quantity, comment and
     * images.
     */
    private void loadControls() {
        try {
            this.listNewSpace = new ArrayList<>();
            List<String> items1 = new ArrayList<>();
            List<String> items3 = new ArrayList<>();
            activitiesTypes = Facade_ActivitiesTypeCompetition.GetAll(this);
            ActivitiesTypeCompetition option = new ActivitiesTypeCompetition();
            option.setName(getString(R.string.CaptureCompetition_SelectActivity));
            option.setId(0);
            // A placeholder with id 0 goes to index 0, so spinner position i always maps to
            // activitiesTypes.get(i); Validate and the save code rely on this, and position 0
            // means nothing chosen.
            this.activitiesTypes.add(0, option);
            for (ActivitiesTypeCompetition _item : activitiesTypes
                    ) {
                items1.add(_item.getName());
            }

            ArrayAdapter<String> adapter1 = new ArrayAdapter<>(this, R.layout.spinner_custom_item, R.id.tvItem, items1);
            this.sprTypeSpinner.setAdapter(adapter1);
            // The manufacturer list is loaded here but the brand spinner below lists every brand.
            manufacturer = Facade_CompetitionManufacturer.GetAll(this);
            this.brands = Facade_CompetitionBrands.GetAll(this);
            CompetitionBrands cb = new CompetitionBrands();
            cb.setName(getString(R.string.CaptureCompetition_SelectBrand));
            cb.setId(0);
            // Same placeholder rule as the type list: position 0 carries id 0 and means no brand.
            this.brands.add(0, cb);
            for (CompetitionBrands cb2 : this.brands
                    ) {
                items3.add(cb2.getName());
            }

            ArrayAdapter<String> adapter3 = new ArrayAdapter<>(this, R.layout.spinner_custom_item, R.id.tvItem, items3);
            this.sprBrandSpinner.setAdapter(adapter3);
            // The lookup runs even for a new record; its result is read only inside the parentId
            // check that follows.
            ActivityCompetition activityCompetitionByID = Facade_ActivityCompetition.GetActivityCompetitionByID(obj, this.parentId);
            if (parentId != 0) {
                selectedType = activityCompetitionByID.getActivitiesTypeCompetitionId();
                // Linear search from -1 gives the spinner position of the saved id, for example
                // ids [0, 5, 7] with saved id 7 end at index 2; if no id matches, the loop runs
                // out with index at the last position, so the last entry is selected.
                int index=-1;
                for (ActivitiesTypeCompetition atc: activitiesTypes
                        ) {
                    index++;
                    if (atc.getId()==selectedType){
                        break;
                    }

                }

                // Passing false sets the selection without the layout animation.
                sprTypeSpinner.setSelection(index, false);
                 selectedbrand = activityCompetitionByID.getCompetitionBrandId();
                 index = -1;
                for (CompetitionBrands cb3: this.brands
                     ) {
                    index++;
                    if (cb3.getId() == selectedbrand) {
                        break;
                    }
                }
                sprBrandSpinner.setSelection(index, false);

                // A stored quantity of 0 is shown as an empty field rather than "0".
                if (activityCompetitionByID.getQuantity()!=0) {
                    txtQuantity.setText(String.valueOf(activityCompetitionByID.getQuantity()));
                }else{
                    txtQuantity.setText("");
                }

                if (activityCompetitionByID.getComment()!=null){
                    txtComment.setText(String.valueOf(activityCompetitionByID.getComment()));
                }else{
                    txtComment.setText("");
                }

                // The saved images are appended to lsimgs in the order returned, which becomes
                // their gallery order.
                List<CompetitionImages> competitionImages = Facade_CompetitionImages.GetCompetitionImagesByActivityCompetitionID(obj, parentId);
                for (CompetitionImages ci : competitionImages
                        ) {
                    lsimgs.add(ci.getImage());
                }

            }
        } catch (Exception exc) {
            exc.printStackTrace();
        }
    }

    private void setEvents() {


        // Lets the multi-line comment box scroll its own text inside scrolling parents.
        this.txtComment.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                /* Prevenir problemas con padres del EditText y ListView */
                v.getParent().requestDisallowInterceptTouchEvent(true);
                // The parent may intercept again once the finger lifts; returning false leaves the
                // EditText to handle the touch as usual.
                if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                }
                return false;
            }

        });



        this.btnAddPictureMaterial.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Capture is allowed while there are 0 to 4 photos, so at most five can be
                // attached; the button is disabled until onActivityResult runs, which blocks a
                // second camera launch from a double tap.
                if (lsimgs.size() <= 4) {
                    btnAddPictureMaterial.setEnabled(false);
                    TakePicture();
                } else {
                    final AlertDialog mensaje = MessageCreator.MakeDialog(obj, getString(R.string.CaptureCompetition_Alert), getString(R.string.CaptureCompetition_MaxPhotos_Allowed),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                }
                            }, false).create();
                    mensaje.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    mensaje.setOnShowListener(new DialogInterface.OnShowListener() {
                        @Override
                        public void onShow(DialogInterface dialog) {
                            mensaje.getButton(DialogInterface.BUTTON_NEUTRAL).setTextColor(Color.WHITE);
                        }
                    });
                    mensaje.show();
                }
            }
        });

        //region Click en botón "Guardar"
        this.btnProductSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Disabled so a second tap cannot start a parallel save; the task's finally block
                // enables it again.
                btnProductSave.setEnabled(false);
                new ProductSave().execute();
            }
        });
    }


    /**
     * Reloads the brand spinner: id 0 lists every brand, any other id only the brands of that
     * manufacturer, and the id-0 placeholder is added first as in loadControls.
     */
    private void FillList(int _id) throws Exception {

        List<String> items1 = new ArrayList<>();
        if (_id == 0) {
            this.brands = Facade_CompetitionBrands.GetAll(obj);
        } else {
            this.brands = Facade_CompetitionBrands.GetCompetitionBrandsByManufacturerID(obj, _id);
        }

        CompetitionBrands cb2 = new CompetitionBrands();
        cb2.setName(getString(R.string.CaptureCompetition_SelectBrand));
        cb2.setId(0);
        this.brands.add(0, cb2);
        for (CompetitionBrands cb : this.brands
                ) {
            items1.add(cb.getName());
        }

        ArrayAdapter<String> adapter1 = new ArrayAdapter<>(this, R.layout.spinner_custom_item, R.id.tvItem, items1);
        this.sprBrandSpinner.setAdapter(adapter1);

    }


    /**
     * Checks free external storage before opening the camera screen under request code 1.
     */
    private void TakePicture() {

        try {
            System.gc();
            StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
            // Both factors are cast to long before multiplying so large volumes cannot overflow
            // int arithmetic.
            long bytesAvailable = (long) stat.getBlockSize() * (long) stat.getAvailableBlocks();
            // 1048576 is 1024 × 1024 bytes, so this is whole MiB; for example 25,600 free blocks
            // of 4096 bytes give 104,857,600 bytes, exactly 100, which is not below 100 and lets
            // the camera open.
            long megAvailable = (bytesAvailable / 1048576);
            if (megAvailable < 100) {
                AlertDialog mensaje = MessageCreator.MakeDialog(obj, getString(R.string.CaptureCompetition_Alert), getString(R.string.CaptureCompetition_InsufficientMemory),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        }, false).create();
                mensaje.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                mensaje.setOnShowListener(new DialogInterface.OnShowListener() {
                    @Override
                    public void onShow(DialogInterface dialog) {
                        mensaje.getButton(DialogInterface.BUTTON_NEUTRAL).setTextColor(Color.WHITE);
                    }
                });
                mensaje.show();

            } else {
                Intent i = new Intent(this,
                        CameraActivity.class);
                startActivityForResult(i, 1);
            }

        } catch (Exception e) {
            e.printStackTrace();
            // Any failure while checking storage or launching the camera ends in a toast instead
            // of leaving the screen.
            MessageCreator.MakeToast(getBaseContext(), getString(R.string.CaptureCompetition_Error)).show();
        }
    }

    @Override
    protected void onActivityResult(final int requestCode, int resultCode,
                                    Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs for every result, including the viewer's, which re-enables the camera button
        // disabled before launch.
        btnAddPictureMaterial.setEnabled(true);
        switch (requestCode) {
            case 1:
                if (resultCode == RESULT_OK) {
                    try {
                        // The camera screen returns the saved file path under "Address"; the image
                        // is read from that file, compressed to bytes and added at the end of the
                        // list.
                        Bitmap myBitmap = Tools
                                .GetBitmapEvidence(data.getStringExtra("Address"));
                        lsimgs.add(Tools.GetByteArray(myBitmap));
                        // A new adapter is set on each change so the gallery picks up the new list
                        // size.
                        gallery.setAdapter(new ImageAdapter(obj));
                        btmSelected = myBitmap;

                    } catch (Exception e) {
                        e.printStackTrace();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                MessageCreator.MakeToast(getBaseContext(), getString(R.string.CaptureCompetition_Error_GetPhoto)).show();
                            }
                        });

                    }
                    break;
                } else if (resultCode == RESULT_CANCELED) {
                    MessageCreator.MakeToast(obj, getString(R.string.CaptureCompetition_EvidenceCancel)).show();
                } else {
                    final AlertDialog mensaje = MessageCreator.MakeAlert(obj,
                            getString(R.string.CaptureCompetition_Noprocess_photo), null, false).create();
                    mensaje.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    mensaje.setOnShowListener(new DialogInterface.OnShowListener() {
                        @Override
                        public void onShow(DialogInterface dialog) {
                            mensaje.getButton(DialogInterface.BUTTON_NEUTRAL).setTextColor(Color.WHITE);
                        }
                    });
                    mensaje.show();
                }
                break;
            case 2:
                if (resultCode == RESULT_OK) {
                    // The viewer returns the position to delete; -1 means nothing was removed, and
                    // a valid index drops that photo and rebuilds the gallery.
                    int pos = data.getIntExtra("Position", -1);
                    if (pos != -1) {
                        lsimgs.remove(pos);
                        gallery.setAdapter(new ImageAdapter(obj));
                    }
                }

        }
    }

    /**
     * Gallery adapter that reads the activity's lsimgs directly, so its count and images follow
     * the list without being copied.
     */
    public class ImageAdapter extends BaseAdapter {
        private Context context;

        public ImageAdapter(Context c) {
            context = c;
        }

        // ---returns the number of images---
        public int getCount() {
            return lsimgs.size();
        }

        // ---returns the ID of an item---
        public Object getItem(int position) {
            // Positions double as items and ids because the images only exist as bytes in lsimgs.
            return position;
        }

        public long getItemId(int position) {
            return position;
        }

        // ---returns an ImageView view---
        public View getView(int position, View convertView,
                            ViewGroup parent) {
            // Each call builds a new view and decodes the bytes again, with no reuse of
            // convertView; the size is fixed at 180 by 200 pixels.
            ImageView imageView = new ImageView(context);
            imageView.setImageBitmap(
                    Tools.GetImage(lsimgs.get(position)));
            imageView.setLayoutParams(new Gallery.LayoutParams(180, 200));
            return imageView;
        }
    }


    /**
     * Only reacts to the logout button id; it opens the shared menu resource as a popup whose
     * choices arrive in onMenuItemClick.
     */
    public void clickHandler(View v) {
        if (v.getId() == R.id.CaptureCompetition_btnLogout) {

            //creating a popup menu
            PopupMenu popup = new PopupMenu(this, v);
            popup.setOnMenuItemClickListener(this);
            //inflating menu from xml resource
            popup.inflate(R.menu.menu);
            //displaying the popup
            popup.show();
        }
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {

        // The user is loaded before the switch because only the survey branch reads it, inside its
        // runnable.
        int id = item.getItemId();
        SharedPreferencesConfig spc = new SharedPreferencesConfig(this);
        int userID = spc
                .getPreferenceInt("MyPreferences_GoAuditing2.0_234532_UserId");
        final Costumuser mycostumuser = Facade_Costumuser.GetUser(this, userID);
        menuItem _item = new menuItem();
        switch (id) {
            case R.id.action_survey:
                // Looks up the user's permit for the surveys module and copies its module name and
                // free flag into a menu item for the check below.
                Permits permit = Facade_Permits.getbyModuleAndUser(this, userID, "MenuPrincipal/Encuestas");
                _item.setCatalog(permit.getModule());
                _item.setFree(permit.isFree());

                // onMenuItemClick already runs on the UI thread, so runOnUiThread executes the
                // runnable at once; the same holds for the other cases.
                runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        // Access rule: a user whose AuditingFree value is not "Free" always gets
                        // the confirmation, while a "Free" user gets it only when the permit is
                        // free; a "Free" user with a non-free permit sees showMessage instead.
                        if ((_item.isFree() && mycostumuser.getAuditingFree().equals("Free")) || !mycostumuser.getAuditingFree().equals("Free")) {
                            AlertDialog mensaje = MessageCreator.MakeConfirm(obj, getString(R.string.menu_survey), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    Intent intent1 = new Intent()
                                            .setClass(CaptureCompetitionActivity.this,
                                                    MenuUserSurveyActivity.class);
                                    // routePerf is set to 1 for the survey menu.
                                    intent1.putExtra("routePerf", 1);
                                    startActivity(intent1);
                                }
                            }, null, false).create();
                            mensaje.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                            mensaje.setOnShowListener(new DialogInterface.OnShowListener() {
                                @Override
                                public void onShow(DialogInterface dialog) {
                                    mensaje.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(Color.WHITE);
                                    mensaje.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.WHITE);
                                }
                            });
                            mensaje.show();
                        } else {
                            showMessage();
                        }
                    }
                });


                break;
            case R.id.action_settings:
                runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        // Settings opens without finishing this screen, so going back returns to
                        // the form as it was.
                        AlertDialog mensaje = MessageCreator.MakeConfirm(obj, getString(R.string.menu_settings), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Intent intent = new Intent()
                                        .setClass(CaptureCompetitionActivity.this,
                                                SettingsActivity.class);
                                startActivity(intent);
                            }
                        }, null, false).create();
                        mensaje.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        mensaje.setOnShowListener(new DialogInterface.OnShowListener() {
                            @Override
                            public void onShow(DialogInterface dialog) {
                                mensaje.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(Color.WHITE);
                                mensaje.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.WHITE);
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
                        AlertDialog mensaje = MessageCreator.MakeConfirm(obj, getString(R.string.confirm_goto_sync), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Intent intent = new Intent()
                                        .setClass(CaptureCompetitionActivity.this,
                                                SynchronizationActivity.class);
                                startActivity(intent);
                                // Sync and performance close this screen after launching, so any
                                // unsaved entry is dropped.
                                finish();
                            }
                        }, null, false).create();
                        mensaje.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        mensaje.setOnShowListener(new DialogInterface.OnShowListener() {
                            @Override
                            public void onShow(DialogInterface dialog) {
                                mensaje.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(Color.WHITE);
                                mensaje.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.WHITE);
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
                        AlertDialog mensaje = MessageCreator.MakeConfirm(obj, getString(R.string.menu_performance), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Intent intent1_ = new Intent()
                                        .setClass(CaptureCompetitionActivity.this,
                                                StorePerformanceActivity.class);
                                startActivity(intent1_);
                                finish();
                            }
                        }, null, false).create();
                        mensaje.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        mensaje.setOnShowListener(new DialogInterface.OnShowListener() {
                            @Override
                            public void onShow(DialogInterface dialog) {
                                mensaje.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(Color.WHITE);
                                mensaje.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.WHITE);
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
                        AlertDialog mensaje = MessageCreator.MakeConfirm(obj, getString(R.string.confirm_logout), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Writes signout (0) to the sign-in preference before opening the
                                // sign-in screen and closing this one.
                                new SharedPreferencesConfig(
                                        CaptureCompetitionActivity.this)

                                        .setPreference(
                                                "MyPreferences_GoAuditing2.0_234532_SignIn",
                                                signout);
                                Intent intent = new Intent()
                                        .setClass(CaptureCompetitionActivity.this,
                                                SignInActivity.class);
                                startActivity(intent);
                                finish();
                            }
                        }, null, false).create();
                        mensaje.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        mensaje.setOnShowListener(new DialogInterface.OnShowListener() {
                            @Override
                            public void onShow(DialogInterface dialog) {
                                mensaje.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(Color.WHITE);
                                mensaje.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.WHITE);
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
     * Opens the camera under request code 1 when camera and storage access are both held;
     * otherwise it collects only the missing permissions and offers them through an indefinite
     * snackbar.
     */
    public void askForPermissons() {
        int permissionCheck1 = ContextCompat.checkSelfPermission(CaptureCompetitionActivity.this,
                Manifest.permission.CAMERA);
        int permissionCheck2 = ContextCompat.checkSelfPermission(CaptureCompetitionActivity.this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        boolean Allgranted = permissionCheck1 == PackageManager.PERMISSION_GRANTED && permissionCheck2 == PackageManager.PERMISSION_GRANTED;
        if (Allgranted) {
            Intent i = new Intent(this,
                    CameraActivity.class);
            startActivityForResult(i, 1);
        } else {
            List<String> listPermissions = new ArrayList<>();
            if (permissionCheck1 != PackageManager.PERMISSION_GRANTED){
                listPermissions.add(Manifest.permission.CAMERA);
            }
            if (permissionCheck2 != PackageManager.PERMISSION_GRANTED){
                listPermissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
            if (!listPermissions.isEmpty()){
                // The request is made only when the user taps the snackbar action, and its outcome
                // arrives in onRequestPermissionsResult under MY_PERMISSIONS_REQUEST_CAMERA.
                Snackbar.make(mLayout, this.getString(R.string.CaptureCompetition_Permits), Snackbar.LENGTH_INDEFINITE).setAction(this.getString(R.string.CaptureCompetition_AcceptPermits), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Request the missing permissions.
                        ActivityCompat.requestPermissions(CaptureCompetitionActivity.this,
                                listPermissions.toArray(new String[listPermissions.size()]), MY_PERMISSIONS_REQUEST_CAMERA);
                    }
                }).setActionTextColor(Color.WHITE).show();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_CAMERA: {
                // An empty result array, which the platform delivers when the request is
                // interrupted, starts as not granted, and any single denial clears the flag.
                boolean allGranted = grantResults.length > 0;
                for (int result : grantResults) {
                    if (result != PackageManager.PERMISSION_GRANTED) {
                        allGranted = false;
                    }
                }
                if (allGranted) {
                    Intent i = new Intent(this,
                            CameraActivity.class);
                    startActivityForResult(i, 1);
                } else {
                    // permission denied
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            final AlertDialog mensaje = MessageCreator.MakeDialog(obj, CaptureCompetitionActivity.this.getString(R.string.msj_notice), CaptureCompetitionActivity.this.getString(R.string.CaptureCompetition_somepermits_notapproved),
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            // Opens this app's system details page, where the user
                                            // can grant the refused permissions by hand.
                                            Intent i = new Intent();
                                            i.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                            i.addCategory(Intent.CATEGORY_DEFAULT);
                                            i.setData(Uri.parse("package:" + getPackageName()));
                                            startActivity(i);
                                        }
                                    }, false).create();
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
        }
    }


    public void clickHandler_help(View v) {
        try {
            // Opens the training screen only for the help button id; a failure is logged through
            // LogManager.
            if (v.getId() == R.id.btnHelp) {
                Intent intent = new Intent().setClass(this, TrainingActivity.class);
                startActivity(intent);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            LogManager.MakeError(this, R.string.error_help, ex, false);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every return to the screen, not only at creation.
        Date currentTime = new Date();
        try {
            SharedPreferencesConfig spre = new SharedPreferencesConfig(this);
            int journeyId = spre.getPreferenceInt("MyPreferences_GoAuditing2.0_3343562_JourneyId");
            // Compares the journey date and today formatted without the hour, so only the calendar
            // day matters; a journey from an earlier day sends the user to the route screen and
            // closes this one.
            boolean sameDate = (Tools.ParserFormatter_DateToStringNotHour(Facade_Journey.GetByID(this, journeyId).getDate())).equals(Tools.ParserFormatter_DateToStringNotHour(currentTime));
            if (!sameDate) {
                Intent sw = new Intent().setClass(this, RouteActivity.class);
                startActivity(sw);
                finish();
            }


        } catch (ParseException ex) {
            ex.printStackTrace();

        } catch (Exception exc) {
            exc.printStackTrace();
        }


    }

    /**
     * Background save: Validate and SaveContracted run off the UI thread, and every dialog they
     * show is posted back with runOnUiThread.
     */
    class ProductSave extends AsyncTask<String, String, Boolean> {
        @Override
        protected Boolean doInBackground(String... f_url) {


            try {
                Validate();
                SaveContracted();
                // true means both steps ran without an escaping exception; a validation failure or
                // any other exception ends in null.
                return true;


            } catch (IllegalArgumentException ex) {
                // The exception is kept in a field so the UI runnable can read its message after
                // doInBackground has moved on.
                validationError = ex;
                obj.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        final AlertDialog mensaje = MessageCreator.MakeAlert(obj, validationError.getMessage(), null, false).create();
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

            } catch (Exception exc) {
                exc.printStackTrace();
            } finally {
                // Runs on every path, so the save button is enabled again after success and after
                // failure.
                obj.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        btnProductSave.setEnabled(true);
                    }
                });

            }
            return null;

        }


        /**
         * Inserts a new activity record built from the visit, the stored preferences and the form,
         * then makes its id the parentId the images are attached to.
         */
        private void CreateNegotiatedSpace() {
            try {
                ActivityCompetition activityCompetition = new ActivityCompetition();
                int item_actualizar = 1;
                // The new id is the largest stored id plus one, for example 41 gives 42; if the
                // lookup throws, the id stays 1.
                try {
                    item_actualizar = Facade_ActivityCompetition
                            .GetLastId(obj) + 1;
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

                activityCompetition.setId(item_actualizar);
                activityCompetition.setVisitId(currentVisit.getId());
                activityCompetition.setJourneyId(currentVisit.getJourneyId());
                activityCompetition.setStoreId(new SharedPreferencesConfig(CaptureCompetitionActivity.this).getPreferenceInt("MyPreferences_GoAuditing2.0_245600_StoreId"));
                activityCompetition.setUserId(new SharedPreferencesConfig(CaptureCompetitionActivity.this).getPreferenceInt("MyPreferences_GoAuditing2.0_234532_UserId"));
                // The spinner positions index the lists whose element 0 is the placeholder, so the
                // stored ids come straight from the chosen entries.
                activityCompetition.setActivitiesTypeCompetitionId(activitiesTypes.get(sprTypeSpinner.getSelectedItemPosition()).getId());
                // The manufacturer is always stored as 0 here.
                activityCompetition.setCompetitionManufacturerId(0);
                activityCompetition.setCompetitionBrandId(brands.get(sprBrandSpinner.getSelectedItemPosition()).getId());
                // A blank quantity is left unset; non-numeric text makes parseInt throw, which the
                // outer catch prints, and the record is then not added.
                if (!txtQuantity.getText().toString().trim().equals("")) {
                    activityCompetition.setQuantity(Integer.parseInt(txtQuantity.getText().toString().trim()));
                }
                activityCompetition.setComment(txtComment.getText().toString().trim());
                activityCompetition.setCaptured(true);
                activityCompetition.setCreationDate(new Date());
                activityCompetition.setEnabled(1);
                Facade_ActivityCompetition.addActivityCompetition(obj, activityCompetition);
                // parentId changes only after the insert call returns, so the images below go to
                // the new record.
                parentId = item_actualizar;


            } catch (Exception ex) {
                ex.printStackTrace();

            }
        }

        /**
         * Creates the record when none exists, replaces all of its images with the current list,
         * updates its fields and returns to the competition menu.
         */
        private void SaveContracted() {
            try {

                if (parentId == 0) {
                    CreateNegotiatedSpace();
                }

                List<CompetitionImages> cis = new ArrayList<>();
                // Image ids count from 1 within this record's list, so two photos get ids 1 and 2
                // whatever other records hold.
                int c=0;
                for (byte[] bts : lsimgs
                        ) {
                    c++;
                    CompetitionImages competitionImages = new CompetitionImages();
                    competitionImages.setActivityCompetitionId(parentId);
                    competitionImages.setImage(bts);
                    competitionImages.setId(c);
                    cis.add(competitionImages);
                }

                // A snapshot of every stored image is kept in pivote before the record's old
                // images are deleted.
                pivote = Facade_CompetitionImages.GetAll(obj);
        // Deleting first and then inserting the whole list makes removals done in the viewer take
        // effect; photos loaded for editing are written back unchanged.
        Facade_CompetitionImages.deleteByActivityCompetitionId(obj,parentId);
                // The record is updated only when the images were stored; otherwise a toast is
                // shown and the method returns with the record untouched.
                if (Facade_CompetitionImages.insertAll(obj, cis)) {

                    ActivityCompetition activityCompetition=Facade_ActivityCompetition.GetActivityCompetitionByID(obj,parentId);
                    activityCompetition.setActivitiesTypeCompetitionId(activitiesTypes.get(sprTypeSpinner.getSelectedItemPosition()).getId());
                    activityCompetition.setCompetitionManufacturerId(0);
                    activityCompetition.setCompetitionBrandId(brands.get(sprBrandSpinner.getSelectedItemPosition()).getId());
                    // An empty quantity field is stored as 0, the same value loadControls shows as
                    // an empty field.
                    if (txtQuantity.getText().toString().matches("")){
                        activityCompetition.setQuantity(0);
                    }else{
                        activityCompetition.setQuantity(Integer.parseInt(txtQuantity.getText().toString()));
                    }

                    activityCompetition.setComment(txtComment.getText().toString().trim());
                    activityCompetition.setCaptured(true);
                    // The creation date is reset to the time of this save, also when an existing
                    // record is edited.
                    activityCompetition.setCreationDate(new Date());
                    Facade_ActivityCompetition.updateActivityCompetition(obj,activityCompetition);
                    obj.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ProgressDialog progressDialog = MessageCreator.MakeProgress(CaptureCompetitionActivity.this,
                                    getString(R.string.CaptureCompetition_SaveInfo), false);
                            progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                            progressDialog.show();
                        }
                    });
                    Intent intent = new Intent()
                            .setClass(CaptureCompetitionActivity.this,
                                    MenuCompetitionActivity.class);
                    // Exhibicion is set to 1 on the intent back to the competition menu.
                    intent.putExtra("Exhibicion", 1);
                    startActivity(intent);
                    obj.finish();

                } else {

                    MessageCreator.MakeToast(getBaseContext(), getString(R.string.CaptureCompetition_nosave_photos)).show();
                    return;
                }
            } catch (Exception ex) {
                ex.printStackTrace();


                // Any exception in creating or updating ends in an alert on the UI thread; what
                // the database already holds stays as written.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        final AlertDialog mensaje = MessageCreator.MakeAlert(CaptureCompetitionActivity.this,
                                getString(R.string.CaptureCompetition_ProblemSave_Activity), null, false).create();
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

        /**
         * Checks three rules in order and throws the first failure, whose message doInBackground
         * shows in an alert.
         */
        private void Validate() {
            // Position 0 is the placeholder, so an activity type must be chosen.
            if (sprTypeSpinner.getSelectedItemPosition() == 0) {
                throw new IllegalArgumentException(getString(R.string.CaptureCompetition_MustSelect_Activity));
            }
            // Either a comment or a brand is needed: an empty comment together with the brand
            // placeholder fails, for example a comment "x" with no brand and two photos passes all
            // three rules.
            if (txtComment.getText().toString().matches("") && sprBrandSpinner.getSelectedItemPosition()<= 0) {
                throw new IllegalArgumentException(getString(R.string.CaptureCompetition_Comment_Brand));
            }
            // At least one photo is required, so together with the camera cap a saved record holds
            // 1 to 5 images.
            if (lsimgs.size() == 0) {
                throw new IllegalArgumentException(getString(R.string.CaptureCompetition_AddAtLeast_oneimage));
            }


        }

    }


    /**
     * Shows the notice used when a free user picks a non-free survey module; the OK button only
     * dismisses it.
     */
    public void showMessage() {
        try {

            myDialog.setContentView(R.layout.layout_message_free);
            Button btn_Ok = (Button) myDialog.findViewById(R.id.btnOk);
            btn_Ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    myDialog.dismiss();
                }
            });
            myDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            myDialog.show();
        } catch (Exception ex) {
            // A failure while building the dialog is printed and no notice is shown.
            ex.printStackTrace();
        }

    }

}
