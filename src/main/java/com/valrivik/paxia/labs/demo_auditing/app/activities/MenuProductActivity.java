/*
 * Shows the product indicators of the current visit in a swipeable list filtered by category and
 * by product-name text, and lets the user open a row for data capture or toggle its discontinued
 * flag. onCreate reads the visit id from shared preferences, builds the category spinner with two
 * extra leading entries, restores category, search text and scroll position from intent extras,
 * and wires the listeners. Choosing a category calls FillList, and typing in the search box
 * schedules a SearchProductAsync run 800 ms after the last keystroke. A popup menu leads to the
 * settings, sign-out, sync, survey and performance screens, and onStart sends the user to
 * RouteActivity whenever the stored journey's date is not today.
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
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.Spinner;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.valrivik.paxia.labs.demo_auditing.R;
import com.valrivik.paxia.labs.demo_auditing.Resources.Log.LogManager;
import com.valrivik.paxia.labs.demo_auditing.Resources.MessageCreator;
import com.valrivik.paxia.labs.demo_auditing.Resources.Settings.SettingsActivity;
import com.valrivik.paxia.labs.demo_auditing.Resources.SharedPreferencesConfig;
import com.valrivik.paxia.labs.demo_auditing.Resources.Tools;
import com.valrivik.paxia.labs.demo_auditing.Resources.menuItem;
import com.valrivik.paxia.labs.demo_auditing.Resources.toolbars.toolBars;
import com.valrivik.paxia.labs.demo_auditing.app.adapters.ProductAdapter;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.Category;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.Permits;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.ProductIndicators;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.Visit;
import com.valrivik.paxia.labs.demo_auditing.data.entities.webservice.Costumuser;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_Category;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_Costumuser;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_Journey;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_Permits;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_ProductIndicators;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_Visit;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Also acts as the popup menu's click listener, so the logout button's menu entries arrive in
 * onMenuItemClick below.
 */
public class MenuProductActivity extends Activity implements PopupMenu.OnMenuItemClickListener {

    /**
     * Rows behind the list adapter; the click and swipe handlers index it by list position, so it
     * must always be replaced together with the adapter, as FillList and the placeholder branch of
     * the spinner listener do.
     */
    public ArrayList<ProductIndicators> arraySpaces;
    public ProductAdapter adapter;
    public Visit currentVisit;
    /**
     * Search box; it is only visible while a real category (spinner position above 0) is chosen,
     * and the search timer checks that visibility before searching.
     */
    private EditText mtxtSearchProduct;
    private Spinner mAutoCompleteTsearch_category;
    private int mSelectedId;
    /**
     * Shared progress dialog, first shown by onCreate and dismissed by FillList or by the
     * placeholder branch of the spinner listener; the search timer replaces it with a new one.
     */
    ProgressDialog mProgressDialog;
    /**
     * Spinner entries in spinner order: index 0 is the placeholder (id 0), index 1 is the
     * "principals" entry (id -1), and the visit's own categories follow from index 2, so
     * categories.get(getSelectedItemPosition()) always yields the id of the selected entry.
     */
    List<Category> categories;
    /**
     * List position to scroll to after the first load, taken from the "Position" extra; FillList
     * uses it once and resets it to 0 so later reloads don't jump.
     */
    public int positionItem;
    private String searchProduct;
    /**
     * True from onCreate until FillList finishes a load; the search timer does nothing while it is
     * true.
     */
    public boolean isLoad;
    Dialog myDialog;
    /**
     * Debounce timer for the search box; each text change cancels the pending one before a new one
     * is scheduled.
     */
    private Timer timer;
    private SwipeMenuListView dataList;
    /**
     * Value written to the sign-in preference on logout.
     */
    private int signout = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // When the system rebuilds this activity from saved state, the app restarts from the
        // splash screen and ends the process instead of restoring, so nothing below runs in that
        // case.
        if (savedInstanceState != null) {
            Intent i = new Intent().setClass(this, SplashScreenActivity.class);
            startActivity(i);
            finish();
            System.exit(0);
        }
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_menu_product);
        myDialog = new Dialog(this);
        try {

            toolBars mtoolbars = new toolBars(this);
            // onCreate already runs on the UI thread, so runOnUiThread runs this at once and the
            // dialog is up before the slow database reads below.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mProgressDialog = MessageCreator.MakeProgress(MenuProductActivity.this, getString(R.string.msj_pleaseWait), false);
                    mProgressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    mProgressDialog.show();
                }
            });

            // Missing int extras default to 0, which selects the placeholder category and means no
            // scrolling.
            mSelectedId = getIntent().getIntExtra("espacioPlanogramaVisitaId", 0);
            int CategoryFilter = getIntent().getIntExtra("CategoryFilter", 0);
            positionItem = getIntent().getIntExtra("Position", 0);
            searchProduct = getIntent().getStringExtra("ProductFilter");
            // Blocks the search timer until the first list load completes.
            isLoad = true;

            SharedPreferencesConfig preferencesConfig = new SharedPreferencesConfig(this);
            int currentVisitId = preferencesConfig.getPreferenceInt("MyPreferences_GoAuditing2.0_3343452_VisitId");
            // currentVisit is used by the category query, FillList and the swipe-menu setup; any
            // exception in this setup block is only printed, and onCreate then continues with the
            // swipe-menu block.
            currentVisit = Facade_Visit.GetByID(MenuProductActivity.this, currentVisitId);

            dataList = (SwipeMenuListView) findViewById(R.id.lvProductoM);
            dataList.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);

            // The two synthetic entries are inserted at the front so that spinner position and
            // list index stay aligned.
            categories = Facade_Category.GetCategoriesByVisitID(this, currentVisit.getId());
            Category cat = new Category();
            cat.setName(MenuProductActivity.this.getString(R.string.menuproduct_select_categ));
            cat.setId(0);
            categories.add(0, cat);
            Category cat2 = new Category();
            cat2.setName(getString(R.string.principals));
            cat2.setId(-1);
            categories.add(1, cat2);

            mAutoCompleteTsearch_category = (Spinner) findViewById(R.id.txt_search_category);

            // Spinner labels are built in the same order as categories, keeping positions
            // interchangeable between the two lists.
            List<String> lisCategory = new ArrayList<String>();
            for (Category c : categories) {
                String name = c.getName();
                lisCategory.add(name);
            }
            ArrayAdapter<String> adapterCategory = new ArrayAdapter<String>(MenuProductActivity.this, R.layout.spinner_custom_item, R.id.tvItem, lisCategory);

            mAutoCompleteTsearch_category.setAdapter(adapterCategory);

            mAutoCompleteTsearch_category.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                @Override
                public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {

                    try {
                        // Any position above 0, including the "principals" entry, shows the search
                        // box and loads the list; position 0 clears and hides the search box and
                        // shows an empty list instead of querying.
                        if (mAutoCompleteTsearch_category.getSelectedItemPosition() > 0) {
                            mtxtSearchProduct.setVisibility(View.VISIBLE);
                            FillList();
                        } else {
                            mtxtSearchProduct.setText("");
                            mtxtSearchProduct.setVisibility(View.GONE);

                            // A fresh empty list and adapter are installed so the click handlers
                            // never index rows of an earlier category.
                            arraySpaces = new ArrayList<ProductIndicators>();

                            adapter = new ProductAdapter(MenuProductActivity.this, R.layout.layout_products, arraySpaces);
                            dataList.setAdapter(adapter);

                            if (mProgressDialog != null)
                                mProgressDialog.dismiss();
                        }

                    } catch (Exception e) {
                        // On failure the user is told and the activity is recreated; recreate()
                        // passes a saved-state bundle, so the check at the top of onCreate
                        // restarts the app from the splash screen.
                        String filterErrorText = getString(R.string.errorfilterproducs);

                        MessageCreator.MakeToast(MenuProductActivity.this, filterErrorText).show();
                        MenuProductActivity.this.recreate();
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> arg0) {
                }
            });
            // Finds the spinner index of the category id passed in the "CategoryFilter" extra.
            // Example: id 0 gives i = 0, id -1 gives i = 1, and a visit category stored fourth
            // gives i = 5. If no id matches, the loop runs out with i at the last index, so the
            // last category is selected.
            int i = -1;
            for (Category c : categories) {
                i++;
                if (c.getId() == CategoryFilter)
                    break;
            }
            // categories always holds at least the two synthetic entries, so i is never below 0; a
            // real category also reveals the search layout, while index 0 leaves it as laid out.
            if (i > 0) {
                mAutoCompleteTsearch_category.setSelection(i, false);
                LinearLayout mLinearS = (LinearLayout) findViewById(R.id.layoutSearchProd);
                mLinearS.setVisibility(View.VISIBLE);
            } else
                mAutoCompleteTsearch_category.setSelection(i, false);

            // Discontinued rows (flag 1) ignore taps. Any other row opens the capture screen with
            // the indicator and product ids, its list position and the current category id and
            // search text, then finishes this activity.
            dataList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    ProductIndicators item = arraySpaces.get(position);
                    if (item.getDiscontinued() != 1) {
                        final String waitPlease = getString(R.string.waitplease);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                final ProgressDialog progressDialog = MessageCreator.MakeProgress(MenuProductActivity.this, waitPlease, false);
                                progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                progressDialog.show();
                            }
                        });

                        int ProductId = item.getProductId();
                        Intent intent = new Intent(MenuProductActivity.this, CaptureProductDataActivity.class);
                        intent.putExtra("ProductIndicatorId", item.getId());
                        intent.putExtra("ProductId", ProductId);
                        intent.putExtra("Posicion", position);
                        // The category id is read through the spinner position, which matches the
                        // categories index.
                        intent.putExtra("CategoryFilter", categories.get(mAutoCompleteTsearch_category.getSelectedItemPosition()).getId());
                        intent.putExtra("ProductFilter", mtxtSearchProduct.getText().toString().trim());

                        // Request code 1 is the one onActivityResult checks for.
                        startActivityForResult(intent, 1);
                        finish();
                    }
                }
            });

            mtxtSearchProduct = (EditText) findViewById(R.id.txtSearchProduct);

            // Debounce: each edit first calls onTextChanged, which cancels the timer from the
            // previous edit, and then afterTextChanged, which schedules a new one. Example: typing
            // "ab" quickly schedules a search for "a", cancels it on "b", and only one search
            // runs, 800 ms after "b".
            mtxtSearchProduct.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (timer != null)
                        timer.cancel();
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    try {
                        timer = new Timer();

                        // Espera 800 ms sin cambios antes de buscar
                        timer.schedule(new TimerTask() {
                            @Override
                            public void run() {
                                // This runs on the Timer's own thread, hence the UI-thread hop for
                                // the dialog; it searches only once the first load has finished
                                // and the search box is showing.
                                if (!isLoad && mtxtSearchProduct.getVisibility() == View.VISIBLE) {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            mProgressDialog = MessageCreator.MakeProgress(MenuProductActivity.this, getString(R.string.msj_pleaseWait), false);
                                            mProgressDialog.show();
                                        }
                                    });

                                    // The search task gets the activity, the list view, the
                                    // selected category id and the trimmed text; the category id
                                    // again comes from the spinner position.
                                    SearchProductAsync mSearchProductAsync = new SearchProductAsync();
                                    mSearchProductAsync.mMenuProductActivity = MenuProductActivity.this;
                                    mSearchProductAsync.dataList = dataList;
                                    mSearchProductAsync.categoryID = categories.get(mAutoCompleteTsearch_category.getSelectedItemPosition()).getId();

                                    mSearchProductAsync.productName = mtxtSearchProduct.getText().toString().trim();

                                    mSearchProductAsync.execute();

                                    if (mProgressDialog != null)
                                        mProgressDialog.dismiss();
                                }
                            }
                        }, 800);
                    } catch (Exception e) {
                        if (mProgressDialog != null)
                            mProgressDialog.dismiss();

                        e.printStackTrace();
                    }
                }
            });

            // Restoring the text fires the text watcher, and FillList reads the box's text, so the
            // restored filter also narrows the first load; searchProduct is then blanked so the
            // extra is used only once.
            if (searchProduct != null && !searchProduct.equals("")) {
                mtxtSearchProduct.setText(searchProduct);
                searchProduct = "";

                //Visualizar layout
                LinearLayout mLinearS = (LinearLayout) findViewById(R.id.layoutSearchProd);
                mLinearS.setVisibility(View.VISIBLE);
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }

        try {
            // Builds each row's swipe menu from the view type the list reports for it: type 0 gets
            // "cancel" plus "discontinued", type 1 gets "cancel" plus "undiscontinued". Both put
            // the toggle at index 1, which lets the click handler below switch on the index alone.
            SwipeMenuCreator creator = new SwipeMenuCreator() {

                @Override
                public void create(SwipeMenu menu) {

                    int viewType = menu.getViewType();
                    switch (viewType){
                        case 0:
                            createDescat(menu);
                            break;
                        case 1://catalogo
                            createCatalo(menu);
                            break;
                    }
                }

                public void createDescat(SwipeMenu menu){

                    // create "open" item
                    SwipeMenuItem openItem = new SwipeMenuItem(getApplicationContext());
                    openItem.setBackground(new ColorDrawable(Color.rgb(0x94, 0x98, 0x9B)));
                    // set item width
                    openItem.setWidth(dp2px(170));
                    // set item title
                    openItem.setTitle(getString(R.string.cancel));
                    // set item title fontsize
                    openItem.setTitleSize(18);
                    // set item title font color
                    openItem.setTitleColor(Color.WHITE);
                    // add to menu
                    menu.addMenuItem(openItem);
                    // create "delete" item
                    SwipeMenuItem deleteItem = new SwipeMenuItem(getApplicationContext());
                    deleteItem.setBackground(new ColorDrawable(ContextCompat.getColor(MenuProductActivity.this, R.color.colorRedDiscontinued)));
                    deleteItem.setWidth(dp2px(170));
                    deleteItem.setTitle(getString(R.string.discontinued));
                    deleteItem.setTitleSize(18);
                    deleteItem.setTitleColor(Color.WHITE);
                    menu.addMenuItem(deleteItem);
                }

                public void createCatalo(SwipeMenu menu){

                    // create "open" item
                    SwipeMenuItem openItem = new SwipeMenuItem(getApplicationContext());
                    openItem.setBackground(new ColorDrawable(Color.rgb(0x94, 0x98, 0x9B)));
                    // set item width
                    openItem.setWidth(dp2px(170));
                    // set item title
                    openItem.setTitle(getString(R.string.cancel));
                    // set item title fontsize
                    openItem.setTitleSize(18);
                    // set item title font color
                    openItem.setTitleColor(Color.WHITE);
                    // add to menu
                    menu.addMenuItem(openItem);

                    // create "edit" item
                    SwipeMenuItem editItem = new SwipeMenuItem(getApplicationContext());
                    editItem.setWidth(dp2px(170));
                    editItem.setBackground(new ColorDrawable(ContextCompat.getColor(MenuProductActivity.this, R.color.colorGreenG)));
                    editItem.setTitle(getString(R.string.undiscontinued));
                    editItem.setTitleSize(18);
                    editItem.setTitleColor(Color.WHITE);
                    menu.addMenuItem(editItem);
                }
            };
            // set creator
            if(currentVisit.getStatusVisit() == Visit.StatusVisit.Finished)
                dataList.setMenuCreator(null);
            else
                dataList.setMenuCreator(creator);

            // listener item click event
            dataList.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
                    // Index 0 is "cancel" and only closes the menu; index 1 toggles the
                    // discontinued flag.
                    final ProductIndicators item = arraySpaces.get(position);
                    switch (index) {
                        case 0:
                            break;
                        case 1:// delete
                            try{

                                // The indicator is reloaded from the database by id so the toggle
                                // works on the stored value rather than on the list copy.
                                ProductIndicators mProductIndicators = Facade_ProductIndicators.GetIndicatorByID(MenuProductActivity.this, item.getId());

                                // Only a stored 0 becomes 1; any other value becomes 0.
                                // Discontinuing also marks the indicator captured, and undoing it
                                // clears captured.
                                if(mProductIndicators.getDiscontinued() == 0){
                                    mProductIndicators.setDiscontinued(1);
                                    mProductIndicators.setCaptured(true);
                                }
                                else{
                                    mProductIndicators.setDiscontinued(0);
                                    mProductIndicators.setCaptured(false);
                                }

                                // The creation date is stamped with the current time on every
                                // toggle before saving.
                                mProductIndicators.setCreationDate(new Date());
                                Facade_ProductIndicators.updateProductIndicators(MenuProductActivity.this, mProductIndicators);

                                // Only the flag is copied into the in-memory row, and the adapter
                                // is told to redraw with it.
                                arraySpaces.get(position).setDiscontinued(mProductIndicators.getDiscontinued());
                                adapter.notifyDataSetChanged();

                            }catch(Exception ex){
                                ex.printStackTrace();
                            }

                            break;
                        default:
                            break;
                    }
                    // false : close the menu; true : not close the menu
                    return false;
                }
            });

            // set SwipeListener
            dataList.setOnSwipeListener(new SwipeMenuListView.OnSwipeListener() {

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
            dataList.setOnMenuStateChangeListener(new SwipeMenuListView.OnMenuStateChangeListener() {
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
    }

    /**
     * Converts density-independent pixels into pixels with the display metrics, truncating any
     * fraction when casting to int.
     */
    private int dp2px(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                getResources().getDisplayMetrics());
    }

    /**
     * Reloads the list for the current visit, the selected category id and the trimmed search
     * text, always on the UI thread. It then either installs the result with a new adapter or, for
     * large unfiltered results, discards it and asks for a category.
     */
    protected void FillList() throws Exception {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    arraySpaces = Facade_ProductIndicators.GetArrayIndicatorByCategory_name(MenuProductActivity.this, currentVisit.getId(),
                            categories.get(mAutoCompleteTsearch_category.getSelectedItemPosition()).getId(), mtxtSearchProduct.getText().toString().trim());

                    // A result of 100 or more rows is dropped when the selected id is neither
                    // positive nor -1. Example: 150 rows under id 0 show the alert and an empty
                    // list, while 150 rows under category 7 or under "principals" (-1) are shown.
                    if(arraySpaces.size() >= 100 && !(categories.get(mAutoCompleteTsearch_category.getSelectedItemPosition()).getId() > 0) && !(categories.get(mAutoCompleteTsearch_category.getSelectedItemPosition()).getId() == (-1))) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // This call is already on the UI thread, so the inner
                                // runOnUiThread runs at once; the empty list and adapter replace
                                // the oversized result so row indices still line up.
                                arraySpaces = new ArrayList<ProductIndicators>();

                                adapter = new ProductAdapter(MenuProductActivity.this, R.layout.layout_products, arraySpaces);
                                dataList.setAdapter(adapter);

                                AlertDialog mensaje = MessageCreator.MakeAlert(MenuProductActivity.this, getString(R.string.product_msj_selectcategory), null, false).create();
                                mensaje.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                                mensaje.setOnShowListener(new DialogInterface.OnShowListener() {
                                    @Override
                                    public void onShow(DialogInterface dialog) {
                                        // The neutral button's text is recoloured only once the
                                        // dialog is showing, because its buttons are not available
                                        // before then.
                                        mensaje.getButton(AlertDialog.BUTTON_NEUTRAL).setTextColor(Color.WHITE);
                                    }
                                });
                                mensaje.show();
                            }
                        });
                    }
                    else {
                        adapter = new ProductAdapter(MenuProductActivity.this, R.layout.layout_products, arraySpaces);
                        dataList.setAdapter(adapter);

                        // Scrolls once to the position restored from the intent, then resets it so
                        // later reloads start at the top.
                        if (positionItem > 0) {
                            dataList.setSelection(positionItem);
                            positionItem = 0;
                        }
                    }

                    // Set after either branch, which lets the search timer act from now on.
                    isLoad = false;

                    if (mProgressDialog != null)
                        mProgressDialog.dismiss();
                } catch (Exception ex) {
                    ex.printStackTrace();

                    // The progress dialog is dismissed on failure too, so it never stays up after
                    // an error.
                    if (mProgressDialog != null)
                        mProgressDialog.dismiss();
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // When the capture screen returns OK, a new instance of this screen is started without
        // extras, so it opens with the placeholder category, no search text and no scroll, and
        // this instance is finished.
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                try {
                    Intent i = new Intent(this, MenuProductActivity.class);
                    startActivity(i);
                    finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // After the default back handling, the indicators menu screen is started explicitly and
        // this activity is finished.
        super.onBackPressed();
        try {
            Intent intent = new Intent().setClass(this, IndicatorsMenuActivity.class);
            startActivity(intent);
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles two buttons by view id: the logout button opens the popup menu, whose choices come
     * back to onMenuItemClick, and the search button toggles the search layout between shown and
     * hidden.
     */
    public void clickHandler(View v) {
        try {
            if (v.getId() == R.id.MenuProduct_btnLogout) {
                PopupMenu popup = new PopupMenu(this, v);
                popup.setOnMenuItemClickListener(MenuProductActivity.this);
                popup.inflate(R.menu.menu);
                popup.show();
            } else if (v.getId() == R.id.btnSearchProduct) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        LinearLayout mLinearS = (LinearLayout) findViewById(R.id.layoutSearchProd);

                        if (mLinearS.getVisibility() == View.GONE) //mLinear estaba oculto
                            mLinearS.setVisibility(View.VISIBLE); //por lo tanto se hace visible
                        else
                            mLinearS.setVisibility(View.GONE);

                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onMenuItemClick(MenuItem menu) {
        // The user id and user record are loaded for every menu choice, but only the survey branch
        // uses them.
        int mItemId = menu.getItemId();
        SharedPreferencesConfig preferencesConfig = new SharedPreferencesConfig(MenuProductActivity.this);
        int UserId = preferencesConfig.getPreferenceInt("MyPreferences_GoAuditing2.0_234532_UserId");
        Costumuser mycostumuser = Facade_Costumuser.GetUser(this, UserId);
        menuItem _menuItem = new menuItem();
        // Each choice opens a confirm dialog whose button text is made white once it is showing;
        // settings and survey start their screen and keep this one, while logout, sync and
        // performance finish it.
        if (mItemId == R.id.action_settings) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    final AlertDialog mensaje = MessageCreator.MakeConfirm(MenuProductActivity.this, getString(R.string.menu_settings), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent = new Intent().setClass(MenuProductActivity.this, SettingsActivity.class);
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
        }
        // Boton de salida de la aplicacion
        else if (mItemId == R.id.action_log_out) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    // Confirming logout writes signout (0) to the sign-in preference before
                    // opening the sign-in screen and finishing.
                    final AlertDialog mensaje = MessageCreator.MakeConfirm(MenuProductActivity.this, getString(R.string.confirm_logout), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            SharedPreferencesConfig preferencesConfig = new SharedPreferencesConfig(MenuProductActivity.this);
                            preferencesConfig.setPreference("MyPreferences_GoAuditing2.0_234532_SignIn", signout);
                            startActivity(new Intent().setClass(MenuProductActivity.this
                                    , SignInActivity.class));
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
        } else if (mItemId == R.id.action_sync) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    final AlertDialog mensaje = MessageCreator.MakeConfirm(MenuProductActivity.this, getString(R.string.confirm_goto_sync), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent = new Intent().setClass(MenuProductActivity.this, SynchronizationActivity.class);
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
        } else if (mItemId == R.id.action_survey) {
            // The survey permit is looked up for this user and the survey module; its module and
            // free flag are copied into _menuItem for the check below.
            Permits mPermits = Facade_Permits.getbyModuleAndUser
                    (MenuProductActivity.this, UserId,
                            "MenuPrincipal/Encuestas");
            _menuItem.setCatalog(mPermits.getModule());
            _menuItem.setFree(mPermits.isFree());
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // && binds tighter than ||, so the survey is refused only when the user's
                    // auditing value equals "Free" and the module is not free. Example: a "Free"
                    // user with a free module, or any user whose value is not "Free", gets the
                    // confirm dialog; a "Free" user with a non-free module gets showMessage
                    // instead.
                    if (_menuItem.isFree() && mycostumuser.getAuditingFree().equals("Free")
                            || !mycostumuser.getAuditingFree().equals("Free")) {
                        final AlertDialog mensaje = MessageCreator.MakeConfirm(MenuProductActivity.this, getString(R.string.menu_survey), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Intent intent = new Intent().setClass(MenuProductActivity.this, MenuUserSurveyActivity.class);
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

                    } else {
                        showMessage();
                    }
                }
            });
        } else if (mItemId == R.id.action_performance) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    final AlertDialog mensaje = MessageCreator.MakeConfirm(MenuProductActivity.this, getString(R.string.menu_performance), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent = new Intent().setClass(MenuProductActivity.this, StorePerformanceActivity.class);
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
        }

        // The popup choice is passed on to the activity's options-item handling, and that result
        // is returned.
        return super.onOptionsItemSelected(menu);
    }

    /**
     * Opens the training screen from the help button; a failure is printed and also reported
     * through LogManager.
     */
    public void clickHandler_help(View v) {
        try {
            if (v.getId() == R.id.btnHelp) {
                Intent i = new Intent().setClass(MenuProductActivity.this, TrainingActivity.class);
                startActivity(i);
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogManager.MakeError(MenuProductActivity.this, R.string.error_help, e, false);
        }
    }

    /**
     * Reuses the single dialog created in onCreate, loading the free-version message layout into
     * it; its OK button only dismisses the dialog.
     */
    public void showMessage() {
        try {
            myDialog.setContentView(R.layout.layout_message_free);

            final Button btn = (Button) myDialog.findViewById(R.id.btnOk);

            btn.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    myDialog.dismiss();
                }
            });
            myDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            myDialog.show();

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Runs on every start, including returns from other screens, so the journey date is checked
     * again each time.
     */
    @Override
    protected void onStart() {
        super.onStart();

        //Controlar la ruta al inicio de la aplicación
        Date today = new Date();
        try {
            SharedPreferencesConfig preferencesConfig = new SharedPreferencesConfig(this);
            int currentJourneyId = preferencesConfig.getPreferenceInt("MyPreferences_GoAuditing2.0_3343562_JourneyId");

            // Both dates are formatted without the time of day, so only the calendar day counts.
            // Example: a journey dated yesterday at 09:00 gives a different string from today's,
            // and the user is sent to RouteActivity and this screen finishes.
            if (!Tools.ParserFormatter_DateToStringNotHour(Facade_Journey.GetByID(this, currentJourneyId).getDate()).equals(Tools.ParserFormatter_DateToStringNotHour(today))) {
                startActivity(new Intent().setClass(this, RouteActivity.class));
                finish();
            }
        } catch (ParseException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
