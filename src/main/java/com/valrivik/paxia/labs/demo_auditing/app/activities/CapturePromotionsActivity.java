/*
 * Lets a user record a promotion space during a store visit and save it through the SQLite
 * facades: its type, brand, product, location, fronts and stock counts, plus up to five photos.
 * The int extra ExecutesId, held in parentId, picks the mode: a positive id goes through
 * SaveContracted, 0 creates a new space, and a negative id reopens a space made earlier by
 * CreateNegotiatedSpace. onCreate reads the extras and the started visit, then calls setControls,
 * loadControls and setEvents in that order, because each step needs the fields set by the one
 * before. Photos live in lsimgs and arrive from CameraActivity and are removed through
 * ImageViewerActivity, both via onActivityResult. The ProductSave task validates the form, writes
 * the rows off the UI thread and returns to MenuPromotionActivity.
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
import com.valrivik.paxia.labs.demo_auditing.app.adapters.PromotionProductsAdapter;
import com.valrivik.paxia.labs.demo_auditing.data.entities.Process.ImageLocation;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.Brand;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.Permits;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.Products;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.PromotionImages;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.PromotionIndicators;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.PromotionProductsExecute;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.PromotionTypes;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.SpaceType;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.Visit;
import com.valrivik.paxia.labs.demo_auditing.data.entities.webservice.Costumuser;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_Brand;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_Costumuser;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_Journey;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_Permits;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_Products;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_PromotionImages;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_PromotionIndicators;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_PromotionProductsExecute;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_PromotionTypes;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_SpaceType;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_Visit;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Implements the popup menu listener so clickHandler can pass the activity itself to the PopupMenu
 * it builds from the toolbar button.
 */
public class CapturePromotionsActivity extends Activity implements  PopupMenu.OnMenuItemClickListener {

    /**
     * Created once in onCreate and reused by showMessage, so the same dialog instance is shown
     * again on each call.
     */
    Dialog myDialog;
	String path;
	private Spinner sprTypeSpinner;
	private Spinner sprBrandSpinner;
	private Spinner sprProductSpinner;
	private Spinner sprUbicationSpinner;
	private List<Tuple<Integer, String>> products;
	private Products selectedProduct;
	/**
	 * Brand id to preselect. loadControls derives it from the product of a negative-id space and
	 * otherwise leaves it 0, which matches the placeholder brand at index 0.
	 */
	private int selectedbrand;
	private int selectedType;
	private int selectedSpaceType;
	private ArrayList<PromotionProductsExecute> arrayProducts;
	private ListView lstProducts;
	private Button btnProductSave;
	private ImageButton btnAddPictureMaterial;
	Gallery gallery;
	private EditText etxFirstField;
	private EditText etxSecondField;
	private TextView txvfirstField;
	private TextView txvSecondField;
	private EditText input;
	private List<SpaceType> spaceTypes;
	private List<PromotionTypes> promotionTypes;
	Bitmap btmSelected;
	/**
	 * Promotion indicator id from the ExecutesId extra: above 0 is an existing indicator saved by
	 * SaveContracted, 0 means none exists yet, and below 0 is a space created by
	 * CreateNegotiatedSpace. CreateNegotiatedSpace overwrites it with the new id, so the writes
	 * that follow in SaveNegotiated point at that id.
	 */
	private int parentId;
	private int typeId;
	/**
	 * Carries the validation exception from doInBackground into the UI-thread runnable that shows
	 * its message.
	 */
	private IllegalArgumentException ax;
	private Visit objVisitStarted;
	private List<Brand> brands;
	/**
	 * Current contents of the product spinner, with a placeholder at index 0. Spinner positions
	 * index this list, so it must be replaced together with the adapter, as FillList does.
	 */
	private List<Products> allProducts;
	private List<Products> itemsProductAll;
	private List<Integer> listNewSpace;
	private int estadoVisita;
	/**
	 * Product id to restore after the brand listener first rebuilds the product spinner. It is set
	 * in loadControls and reset to 0 once used, so the restore happens only once.
	 */
	private int selectProduct;
	private int IdSelected;
	private TextView txvproducts;
	private LinearLayout camp1Layout;
	private LinearLayout camp2Layout;
	private LinearLayout productLayout;
	private LinearLayout typeLayout;
	private LinearLayout ubicationLayout;
	private LinearLayout brandLayout;
	private LinearLayout list_productsLayout;
	List<PromotionImages> pivote;
	/**
	 * The activity itself, used as the context and finish target from inner classes and runnables.
	 */
	CapturePromotionsActivity obj;
	/**
	 * Written to the sign-in preference on logout. It starts at 0 and nothing here changes it.
	 */
	private int signout = 0;

	/**
	 * Shows a wait dialog, then opens MenuPromotionActivity explicitly and finishes, instead of
	 * using the default back handling. This runs on the UI thread, so runOnUiThread executes the
	 * runnable at once, before the new activity starts.
	 */
	@Override
	public void onBackPressed() {

		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				ProgressDialog mensaje = MessageCreator.MakeProgress(obj, getString(R.string.msj_PleaseWait_2), false);
				mensaje.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
				mensaje.show();
			}
		});

				startActivity(new Intent().setClass(this, MenuPromotionActivity.class));
				obj.finish();

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_capture_promotions);
		obj = this;
        myDialog = new Dialog(this);
		try{
			Intent prevIntent = getIntent();
			// A missing extra gives 0, which selects the new-space mode.
			parentId = prevIntent.getIntExtra("ExecutesId", 0);
			typeId = prevIntent.getIntExtra("TypeId", 0);
			// The visit must be loaded before setControls, which reads its status, and before any
			// save, which copies its id and journey id.
			objVisitStarted = Facade_Visit.GetByID(this, new SharedPreferencesConfig(this).getPreferenceInt("MyPreferences_GoAuditing2.0_3343452_VisitId"));
            // Order matters: setControls finds the views and sets visibility from parentId,
            // loadControls fills them and presets selections, and setEvents attaches listeners
            // last.
            setControls();
            loadControls();
            setEvents();



			path = android.os.Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "Phoenix" + File.separator + "default";
			// Tapping a photo re-encodes it as PNG into Configuration's static evidence slot for
			// the viewer, then starts the viewer with request code 2. onActivityResult reads the
			// Position the viewer returns and deletes that photo.
			gallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					try{
						btmSelected = Tools.GetImage(lsimgs.get(position).getImage());
						ByteArrayOutputStream bos = new ByteArrayOutputStream();
						btmSelected.compress(Bitmap.CompressFormat.PNG,100, bos);
						Configuration.set_ImageEvidence(bos.toByteArray());
						Intent viewImageIntent = new Intent(CapturePromotionsActivity.this, ImageViewerActivity.class);
						viewImageIntent.putExtra("Position", position);
						viewImageIntent.putExtra("Title", getString(R.string.Capture_promo_evidence));
						startActivityForResult(viewImageIntent, 2);
					}catch (Exception e){
						e.printStackTrace();
					}
				}
			});
			// Set after loadControls so the gallery shows any stored photos already copied into
			// lsimgs.
			gallery.setAdapter(new ImageAdapter(obj));

		}catch (Exception e){
		    e.printStackTrace();
		}
	}

	private void setControls() {
		toolBars elements = new toolBars(this);
		sprTypeSpinner = (Spinner) findViewById(R.id.type_spinner);
		sprProductSpinner = (Spinner) findViewById(R.id.product_spinner);
		sprBrandSpinner = (Spinner) findViewById(R.id.brand_spinner);
		sprUbicationSpinner = (Spinner) findViewById(R.id.ubication_spinner);
		gallery = (Gallery) findViewById(R.id.galGalery);
		btnAddPictureMaterial = (ImageButton) findViewById(R.id.btnCamera);
		btnProductSave = (Button) findViewById(R.id.btnProductSave);
		lstProducts = (ListView) findViewById(R.id.list_products);
		txvfirstField=(TextView) findViewById(R.id.camp1);
		txvSecondField=(TextView) findViewById(R.id.camp2);
		txvproducts= (TextView) findViewById(R.id.txvproducts);
		etxFirstField=(EditText) findViewById(R.id.txtfronts);
		etxSecondField=(EditText) findViewById(R.id.txtstock);
		camp1Layout=(LinearLayout) findViewById(R.id.camp1Layout);
		camp2Layout= (LinearLayout) findViewById(R.id.camp2Layout);
		productLayout=(LinearLayout) findViewById(R.id.productLayout);
		typeLayout=(LinearLayout) findViewById(R.id.typeLayout);
		ubicationLayout=(LinearLayout) findViewById(R.id.ubicationLayout);
		brandLayout = (LinearLayout) findViewById(R.id.brandLayout);
		list_productsLayout = (LinearLayout) findViewById(R.id.list_productsLayout);

		// A positive id keeps its stored type, brand and product, so those pickers are hidden and
		// the stored product list is shown instead. For 0 or a negative id the pickers are shown
		// and the list is hidden.
		if(parentId>0){
			productLayout.setVisibility(View.GONE);
			typeLayout.setVisibility(View.GONE);
			brandLayout.setVisibility(View.GONE);
		}
		else
		{
			txvproducts.setVisibility(View.GONE);
			list_productsLayout.setVisibility(View.GONE);
		}

	// A finished visit hides the save button, so nothing on this screen can be saved for it.
	if (objVisitStarted.getStatusVisit() == Visit.StatusVisit.Finished) {
		btnProductSave.setVisibility(View.GONE);
	}

	}

	private void loadControls() {
		try {
			listNewSpace=new ArrayList<Integer>();
				ArrayList<String> spinnerArray = new ArrayList<String>();
				ArrayList<String> spinernaryBprand = new ArrayList<String>();
				ArrayList<String> spinnerArrayType = new ArrayList<String>();
				ArrayList<String> spinnerArrayLocation = new ArrayList<String>();
				ArrayList<String> spinnerArrayPorductName = new ArrayList<String>();
				itemsProductAll=Facade_Products.GetAll(CapturePromotionsActivity.this);

				for (Products prod : itemsProductAll) {
					spinnerArray.add(prod.getName());
				}

				// Each lookup list gets a placeholder with id 0 at index 0, so spinner position 0
				// means nothing chosen. Validate relies on this and rejects position 0.
				promotionTypes = Facade_PromotionTypes.GetAll(this);
				PromotionTypes show = new PromotionTypes();
				show.setId(0);
				show.setName(getString(R.string.CapturePromotions_SelectPromotion));
				promotionTypes.add(0, show);
 				for (PromotionTypes status : promotionTypes) {
					spinnerArrayType.add(status.getName());
				}

				ArrayAdapter<String> adap = new ArrayAdapter<String>(this, R.layout.spinner_custom_item, R.id.tvItem, spinnerArrayType);
				sprTypeSpinner.setAdapter(adap);
				spaceTypes = Facade_SpaceType.GetAll(this);
				SpaceType showSpaceType = new SpaceType();
				showSpaceType.setId(0);
				showSpaceType.setName(getString(R.string.CapturePromotions_SelectLocation));
				spaceTypes.add(0,showSpaceType);
				for (SpaceType space : spaceTypes) {
					spinnerArrayLocation.add(space.getName());
				}
				ArrayAdapter<String> spaces = new ArrayAdapter<String>(this, R.layout.spinner_custom_item, R.id.tvItem, spinnerArrayLocation);
				sprUbicationSpinner.setAdapter(spaces);
			    // allProducts and itemsProductAll are the same list object, so the placeholder
			    // added below appears in both.
			    allProducts=itemsProductAll;
				Products showProduct = new Products();
				showProduct.setId(0);
				showProduct.setName(getString(R.string.CapturePromotions_SelectProduct));
				allProducts.add(0, showProduct);
				for (Products prod : allProducts) {
					spinnerArrayPorductName.add(prod.getName());
				}
				ArrayAdapter<String> adaptpr = new ArrayAdapter<String>(this, R.layout.spinner_custom_item, R.id.tvItem, spinnerArrayPorductName);
				sprProductSpinner.setAdapter(adaptpr);
				brands = Facade_Brand.GetAll(this);

				Brand showBrand = new Brand();
				showBrand.setName(getString(R.string.CapturePromotions_SelectBrand));
				showBrand.setId(0);
				brands.add(0, showBrand);

				// A second synthetic brand with id -1 sits at index 1. FillList treats both 0 and
				// -1 as no brand filter and loads every product.
				Brand showProdClave = new Brand();
				showProdClave.setName("Prod. Clave");
				showProdClave.setId(-1);
				brands.add(1, showProdClave);

				for (Brand brand : brands) {
					spinernaryBprand.add(brand.getName());
				}
				ArrayAdapter<String> adapBrand = new ArrayAdapter<String>(this, R.layout.spinner_custom_item, R.id.tvItem, spinernaryBprand);
				sprBrandSpinner.setAdapter(adapBrand);
				PromotionIndicators objInfo = Facade_PromotionIndicators.GetPromotionIndicatorsByID(obj, parentId);
				if(parentId!=0){
										if(parentId<0){//Nuevo espacio
										// For a negative-id space the stored type is looked up and
										// its spinner index is found by a linear scan. aux counts
										// entries up to the match, so a match in the third entry
										// gives 2. With no match the scan ends on the last index.
										PromotionTypes proprodtype=Facade_PromotionTypes.GetPromotionTypeByID(this, objInfo.getPromotionTypeId());
										selectedType=proprodtype.getId();
										int aux=-1;
										for(PromotionTypes sptype : promotionTypes){aux++; if(sptype.getId() == selectedType){ break; }
											}
										sprTypeSpinner.setSelection(aux, false);
										}

					List<PromotionProductsExecute> ppes=Facade_PromotionProductsExecute.GetProductPromotionExecute(this, parentId);
							if(parentId<0){//Nuevo espacio
								// The first stored product row decides the product. If the list is
								// empty, get(0) throws and the outer catch skips the rest of the
								// loading.
								PromotionProductsExecute ppe=ppes.get(0);
								selectProduct=ppe.getProductId();int aux=-1;
								// The matching product's brand becomes selectedbrand, so the brand
								// spinner below can be set to it.
								for(Products prd : allProducts){aux++; if(prd.getId() == selectProduct){ selectedbrand=prd.getBrandId(); break;
								}}
								       sprProductSpinner.setSelection(aux, false); }

							 // For a positive id selectedbrand is still 0 here, so the scan stops
							 // on the placeholder at index 0.
							 if(brands.size()>0) {
							int aux2 = -1;
							for (Brand br : brands) {
								aux2++;
								if (br.getId() == selectedbrand) {
									break;
								}
							}
							sprBrandSpinner.setSelection(aux2, false);

								}
				// Fronts and stock are prefilled only for an indicator already captured. Otherwise
				// the fields stay empty, and Validate requires input before saving.
				if(objInfo.isCaptured()){
						                     etxFirstField.setText(String.valueOf(objInfo.getFront()));
										 etxSecondField.setText(String.valueOf(objInfo.getStock()));
										}
				// Stored photos are copied into lsimgs, so a save writes them again together with
				// any new ones.
				List<PromotionImages> imagenes= Facade_PromotionImages.GetPromotionImagesByPromotionIndicatorID(obj, parentId);
				for(PromotionImages img : imagenes) {
					ImageLocation lmimages=new ImageLocation(); lmimages.setSpaceTypeId(img.getSpaceTypeId());lmimages.setImage(img.getImage()); lsimgs.add(lmimages);
				}
										if(imagenes.size()>0) {
											// The location spinner takes the space type of the
											// first stored photo.
											selectedSpaceType=imagenes.get(0).getSpaceTypeId();
											int aux3=-1;
											for(SpaceType st : spaceTypes){aux3++; if(st.getId()==selectedSpaceType) {break; }}
											sprUbicationSpinner.setSelection(aux3, false);}
										}
				// Runs inside the try, so an earlier exception also leaves the product list
				// without an adapter.
				LoadProductsInit();
				} catch (Exception ex) {
					ex.printStackTrace();
				}
	}

        /**
         * Copies the indicator's stored product rows into arrayProducts and binds them to the
         * list. For parentId 0 there are no stored rows and the list starts empty.
         */
        private void LoadProductsInit(){

            try {
                arrayProducts = new ArrayList<PromotionProductsExecute>();
                if(parentId!=0) {
                    List<PromotionProductsExecute> items = new ArrayList<PromotionProductsExecute>();
                    List<PromotionProductsExecute> aux = Facade_PromotionProductsExecute.GetProductPromotionExecute(this, parentId);
                    for (PromotionProductsExecute execProd : aux) {
                        arrayProducts.add(execProd); }

                    lstProducts.setAdapter(new PromotionProductsAdapter(this, R.layout.layout_productexhibition, arrayProducts));
                }else {
                    List<PromotionProductsExecute> items = new ArrayList<PromotionProductsExecute>();
                    for (PromotionProductsExecute execProd : items) {
                        arrayProducts.add(execProd);
                    }
                    lstProducts.setAdapter(new PromotionProductsAdapter(CapturePromotionsActivity.this, R.layout.layout_productexhibition, arrayProducts));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

	private void setEvents() {
		try {
					// Every brand change rebuilds the product spinner, which resets its selection
					// to the placeholder. This also runs after the preset in loadControls, so a
					// product restored there is reselected once after the first rebuild.
					sprBrandSpinner.setOnItemSelectedListener(new Spinner.OnItemSelectedListener() {
			            @Override
			            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
			                try {
			                	// Reads the position from the spinner rather than the callback
			                	// argument. Both index brands, whose order matches the adapter.
			                	Brand bra = brands.get(sprBrandSpinner.getSelectedItemPosition());
			                    FillList(bra.getId());
			                    // FillList has replaced allProducts, so the preset product's index
			                    // is searched again in the filtered list. If the product is not in
			                    // it, no selection is made and the placeholder stays.
			                    if (selectProduct != 0) {
			                        for (int k = 0; k < allProducts.size(); k++) {
			                            if (allProducts.get(k).getId() == selectProduct) { sprProductSpinner.setSelection(k, false); break; }
			                        }
			                        selectProduct = 0;
			                    }
			                } catch (Exception e) {
			                		// A failed filter keeps the previous product spinner and only
			                		// shows a toast.
			                		MessageCreator.MakeToast(obj, getString(R.string.CapturePromotions_ProblemFiltering_Products)).show();
			                }
			            }

			            @Override
			            public void onNothingSelected(AdapterView<?> arg0) {

			            }
			        });
					btnAddPictureMaterial.setOnClickListener(new View.OnClickListener() {
			        @Override
			        public void onClick(View v) {

						// size<=4 lets a capture start while at most four photos exist, which caps
						// the gallery at five photos.
						if(lsimgs.size()<=4) {

							// A location must be chosen first, because onActivityResult tags the
							// new photo with the space type selected at that moment.
							if (sprUbicationSpinner.getSelectedItemPosition() == 0) {
								obj.runOnUiThread(new Runnable() {
									@Override
									public void run() {
										final AlertDialog mensaje = MessageCreator.MakeAlert(obj, getString(R.string.CapturePromotions_SelectLocation_Promotion), null, false).create();
										mensaje.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
										mensaje.setOnShowListener(new DialogInterface.OnShowListener() {
											@Override
											public void onShow(DialogInterface dialog) {
												Button nbutton = mensaje.getButton(DialogInterface.BUTTON_NEUTRAL);
												nbutton.setTextColor(Color.WHITE);
											}
										});

										mensaje.show();
									}
								});
							} else {
								// Disabled so a second tap cannot start another camera.
								// onActivityResult enables it again for any result.
								btnAddPictureMaterial.setEnabled(false);
								TakePicture();
							}
						}else {
							final AlertDialog mensaje = MessageCreator.MakeDialog(obj, getString(R.string.CapturePromotions_Alert), getString(R.string.CapturePromotions_MaxPhotos), new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
								}
							}, false).create();
							mensaje.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
							mensaje.setOnShowListener(new DialogInterface.OnShowListener() {
								@Override
								public void onShow(DialogInterface dialog) {
									Button nbutton = mensaje.getButton(DialogInterface.BUTTON_NEUTRAL);
									nbutton.setTextColor(Color.WHITE);
								}
							});
							mensaje.show();
						}
			        }
			    });
					btnProductSave.setOnClickListener(new View.OnClickListener() {
			        @Override
			        public void onClick(View v) {
						// Disabled while the save runs. ProductSave's finally re-enables it on
						// every outcome.
						btnProductSave.setEnabled(false);
						// Runs on the thread pool so the SQLite writes stay off the UI thread. The
						// task reaches the UI only through runOnUiThread.
						new ProductSave().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
			        }
			    });
						ListView objListView = (ListView) findViewById(R.id.list_products);
						objListView.setOnTouchListener(new ListView.OnTouchListener() {
						/*
						fix to be able to use scrollView along listview
						 */
						@Override
							public boolean onTouch(View v, MotionEvent event) {
								// Asking the parent not to intercept lets the list keep the whole
								// touch stream and scroll inside the outer layout. Returning false
								// still lets the list handle the event itself.
								v.getParent().requestDisallowInterceptTouchEvent(true);

							return false;
						}
					});
						} catch (Exception e) {e.printStackTrace(); }
				}

					/**
					 * Rebinds arrayProducts to the product list through runOnUiThread, so it can
					 * be called from a worker thread. refreshDrawableState runs on the calling
					 * thread.
					 */
					private void LoadProducts(){
						try {
							if(parentId!=0) {
								obj.runOnUiThread(new Runnable() {
									@Override
									public void run() {
										lstProducts.setAdapter(new PromotionProductsAdapter(obj, R.layout.layout_productexhibition, arrayProducts));
									}
								});

							}else{
								obj.runOnUiThread(new Runnable() {
									@Override
									public void run() {
										lstProducts.setAdapter(new PromotionProductsAdapter(obj, R.layout.layout_productexhibition, arrayProducts));
									}
								});

								}
								lstProducts.refreshDrawableState();


						}catch (Exception e)
						{ e.printStackTrace();

						}

					}

				/**
				 * Rebuilds the product choices for a brand. Ids 0 and -1, the two synthetic
				 * brands, load every product, and any other id loads only that brand's products. A
				 * fresh placeholder goes to index 0 each time, which keeps the position-0 rule
				 * used by Validate. Facade errors pass to the caller, which shows a toast.
				 */
				private void FillList(int brandId) throws Exception{
		ArrayList<String> spinnerArrayProduct = new ArrayList<String>();
		if (brandId != 0 && brandId != -1) {
				allProducts = Facade_Products.GetAllProductsByBrandID(obj, brandId);
		}else{
			allProducts=Facade_Products.GetAll(obj);
		}

				Products newProduct = new Products();
				newProduct.setId(0);
				newProduct.setName(getString(R.string.CapturePromotions_SelectProduct));
				allProducts.add(0, newProduct);
				for (Products prod : allProducts) {
					spinnerArrayProduct.add(prod.getName());
				}
		ArrayAdapter<String> adaptProduct = new ArrayAdapter<String>(this, R.layout.spinner_custom_item, R.id.tvItem, spinnerArrayProduct);
		sprProductSpinner.setAdapter(adaptProduct);
	}

    private void TakePicture() {

        try {
            System.gc();
            StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
            // Free bytes are block size times available blocks, widened to long first so large
            // volumes do not overflow int. For example, 4096-byte blocks with 25,000 free give
            // 102,400,000 bytes, which divided by 1,048,576 truncates to 97 MB: under 100, so the
            // warning shows. With 25,600 blocks the result is exactly 100 and the camera opens.
            long bytesAvailable = (long)stat.getBlockSize() * (long)stat.getAvailableBlocks();
            long megAvailable = bytesAvailable / 1048576;

            if(megAvailable<100)
            {
                final AlertDialog mensaje = MessageCreator.MakeDialog(obj, getString(R.string.CapturePromotions_Alert), getString(R.string.CapturePromotions_Insufficient_Memory), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                }, false).create();

                mensaje.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                mensaje.setOnShowListener(new DialogInterface.OnShowListener() {
                    @Override
                    public void onShow(DialogInterface dialog) {
                        Button nbutton = mensaje.getButton(DialogInterface.BUTTON_NEUTRAL);
                        nbutton.setTextColor(Color.WHITE);
                    }
                });
                mensaje.show();
            }
            else {
                Intent i = new Intent(this, CameraActivity.class);
                // Request code 1 sends the result to the photo branch of onActivityResult.
                startActivityForResult(i, 1);
            }
        }catch (Exception ex){
            ex.printStackTrace();
            MessageCreator.MakeToast(getBaseContext(), getString(R.string.CapturePromotions_Error)+ ex.getMessage()).show();

        }
    }

	/**
	 * Bound from the layout. It handles only the toolbar menu button, opening the shared menu with
	 * this activity as listener.
	 */
	public void clickHandler(View target) {
		switch (target.getId()) {
			case R.id.btnMenu_Promotionlogout:
                PopupMenu popupMenu = new PopupMenu(this, target);
                popupMenu.setOnMenuItemClickListener(this);
                popupMenu.inflate(R.menu.menu);
                popupMenu.show();
				break;
		}
	}

	/**
	 * Each action asks for confirmation first. Logout, sync and performance finish this screen,
	 * while settings and survey leave it on the back stack.
	 */
	@Override
	public boolean onMenuItemClick(MenuItem item) {
		int userId = new SharedPreferencesConfig(this).getPreferenceInt("MyPreferences_GoAuditing2.0_234532_UserId");
		final int userIdMenu = userId;
		Costumuser mycostumuser = Facade_Costumuser.GetUser(this, userId);
		menuItem _menuItem = new menuItem();
		switch (item.getItemId()) {
			case R.id.action_log_out:
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						final AlertDialog mensaje = MessageCreator.MakeConfirm(obj, getString(R.string.confirm_logout), new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								SharedPreferencesConfig preferences = new SharedPreferencesConfig(CapturePromotionsActivity.this);
								// Stores signout, 0, under the sign-in key before opening
								// SignInActivity.
								preferences.setPreference("MyPreferences_GoAuditing2.0_234532_SignIn", signout);
								startActivity(new Intent().setClass(CapturePromotionsActivity.this, SignInActivity.class));
								obj.finish();
							}
						}, null, false).create();
						mensaje.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
						mensaje.setOnShowListener(new DialogInterface.OnShowListener() {
							@Override
							public void onShow(DialogInterface dialog) {
								Button nbutton = mensaje.getButton(DialogInterface.BUTTON_POSITIVE);
								nbutton.setTextColor(Color.WHITE);
								Button nbuton2 = mensaje.getButton(DialogInterface.BUTTON_NEGATIVE);
								nbuton2.setTextColor(Color.WHITE);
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
						final AlertDialog mensaje = MessageCreator.MakeConfirm(obj, getString(R.string.confirm_goto_sync), new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								Intent intent = new Intent().setClass(obj, SynchronizationActivity.class);
								startActivity(intent);
								obj.finish();
							}
						}, null, false).create();
						mensaje.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
						mensaje.setOnShowListener(new DialogInterface.OnShowListener() {
							@Override
							public void onShow(DialogInterface dialog) {
								Button nbutton = mensaje.getButton(DialogInterface.BUTTON_POSITIVE);
								nbutton.setTextColor(Color.WHITE);
								Button nbuton2 = mensaje.getButton(DialogInterface.BUTTON_NEGATIVE);
								nbuton2.setTextColor(Color.WHITE);
							}});
						mensaje.show();
					}});
				break;

			case R.id.action_settings:
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						final AlertDialog mensaje = MessageCreator.MakeConfirm(obj, getString(R.string.menu_settings), new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								Intent intent = new Intent().setClass(obj, SettingsActivity.class);
								startActivity(intent);}
						}, null, false).create();
						mensaje.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
						mensaje.setOnShowListener(new DialogInterface.OnShowListener() {
							@Override
							public void onShow(DialogInterface dialog) {
								Button nbutton = mensaje.getButton(DialogInterface.BUTTON_POSITIVE);
								nbutton.setTextColor(Color.WHITE);
								Button nbuton2 = mensaje.getButton(DialogInterface.BUTTON_NEGATIVE);
								nbuton2.setTextColor(Color.WHITE);
							}});
						mensaje.show();
					}});
				break;

			case R.id.action_performance:
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						final AlertDialog mensaje = MessageCreator.MakeConfirm(obj, getString(R.string.menu_performance), new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								Intent intent = new Intent().setClass(obj, StorePerformanceActivity.class);
								startActivity(intent);
								obj.finish();
							}}, null, false).create();
						mensaje.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
						mensaje.setOnShowListener(new DialogInterface.OnShowListener() {
							@Override
							public void onShow(DialogInterface dialog) {
								Button nbutton = mensaje.getButton(DialogInterface.BUTTON_POSITIVE);
								nbutton.setTextColor(Color.WHITE);
								Button nbuton2 = mensaje.getButton(DialogInterface.BUTTON_NEGATIVE);
								nbuton2.setTextColor(Color.WHITE);
							}});
						mensaje.show();
					}});
				break;

			case R.id.action_survey:
				// The survey module permit is read before the runnable, so its free flag is
				// already in _menuItem when the check runs.
				Permits _permits = Facade_Permits.getbyModuleAndUser(this, userIdMenu, "MenuPrincipal/Encuestas");
				_menuItem.setCatalog(_permits.getModule());
				_menuItem.setFree(_permits.isFree());
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						// Java groups this as (free permit and Free user) or not a Free user. So
						// only a Free user whose permit is not free gets showMessage instead of
						// the survey prompt.
						if (_menuItem.isFree() && mycostumuser.getAuditingFree().equals("Free")||!mycostumuser.getAuditingFree().equals("Free")){
							final AlertDialog mensaje = MessageCreator.MakeConfirm(obj, getString(R.string.menu_survey), new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									Intent intent = new Intent().setClass(obj
											, MenuUserSurveyActivity.class);
									intent.putExtra("routePerf", 1);
									startActivity(intent);
								}
							}, null, false).create();
							mensaje.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
							mensaje.setOnShowListener(new DialogInterface.OnShowListener() {
								@Override
								public void onShow(DialogInterface dialog) {
									Button nbutton = mensaje.getButton(DialogInterface.BUTTON_POSITIVE);
									nbutton.setTextColor(Color.WHITE);
									Button nbuton2 = mensaje.getButton(DialogInterface.BUTTON_NEGATIVE);
									nbuton2.setTextColor(Color.WHITE);
								}
							});
							mensaje.show();
						}else{
							showMessage();
							}
					}});
				break;

			default:
				break;
		}

		return super.onOptionsItemSelected(item);
	}

	/**
	 * Shows the free-user notice in the shared myDialog. The content view is set again on every
	 * call, and the OK button only dismisses the dialog.
	 */
	public void showMessage() {
		try {
			myDialog.setContentView(R.layout.layout_message_free);
			Button btnclose = (Button) myDialog.findViewById(R.id.btnOk);

			btnclose.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					myDialog.dismiss();
				}
			});

			myDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
			myDialog.show();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}


	/**
	 * Handles the camera result (request code 1) and the image viewer result (request code 2).
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Re-enabled first, for every request code, so the camera button recovers after a cancel
		// or an error too.
		btnAddPictureMaterial.setEnabled(true);
		switch(requestCode)
		{
			case 1:
            //Validación para la imagen capturada
                if (resultCode == Activity.RESULT_OK) {
                    //Si el código de respuesta de la actividad es RESULT_OK
					try {
						// CameraActivity returns the saved file path under Address. The photo is
						// read from that path and kept as bytes in lsimgs.
						String Address = data.getStringExtra("Address");
						Bitmap photo = Tools.GetBitmapEvidence(Address);
						// The photo is tagged with the location selected now, when the result
						// arrives.
						ImageLocation lmimage=new ImageLocation(); lmimage.setSpaceTypeId(spaceTypes.get(sprUbicationSpinner.getSelectedItemPosition()).getId());
						lmimage.setImage(Tools.GetByteArray(photo));
						lsimgs.add(lmimage);
						// A new adapter makes the gallery redraw with the added photo.
						gallery.setAdapter(new ImageAdapter(obj));
						btmSelected = photo;
						photo=null;
					} catch (Exception e) {
						e.printStackTrace();
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								MessageCreator.MakeToast(CapturePromotionsActivity.this.getBaseContext(), getString(R.string.CapturePromotions_Error_GetPhoto)).show();
							}
						});

					}
                } else if (resultCode == Activity.RESULT_CANCELED) {

					MessageCreator.MakeToast(obj, getString(R.string.CapturePromotions_Canceled_Evidence)).show();

					//Mensaje en caso de no haberse tomado una imagen

                }else{
					final AlertDialog mensaje = MessageCreator.MakeAlert(obj, getString(R.string.CapturePromotions_Problem_ProcessPhoto), null, false).create();
					mensaje.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
					mensaje.setOnShowListener(new DialogInterface.OnShowListener() {
						@Override
						public void onShow(DialogInterface dialog) {
							Button nbutton = mensaje.getButton(DialogInterface.BUTTON_NEUTRAL);
							nbutton.setTextColor(Color.WHITE);
						}
					});
					mensaje.show();
				}
				break;
			case 2:
				if(resultCode== Activity.RESULT_OK)
					{
						// The viewer returns the position to delete. -1, or a missing extra, keeps
						// every photo.
						int existPosition = data.getIntExtra("Position", -1);
						if(existPosition != -1)
							{
                                // Removing shifts later photos down one place, and the new adapter
                                // shows them at those shifted positions.
                                lsimgs.remove(existPosition);
								gallery.setAdapter(new ImageAdapter(obj));
							}
					}
				break;

				default:
					break;
			}

	}

	/**
	 * Opens TrainingActivity for the help button, and reports failures through LogManager.
	 */
	public void clickHandler_help(View target)
	{
		try {
				if(target.getId() == R.id.btnHelp)
				{
					startActivity(new Intent().setClass(this, TrainingActivity.class));
				}
			}
			catch (Exception ex)
			{
				ex.printStackTrace();
				LogManager.MakeError(this, R.string.error_help, ex, false);
			}
	}
	//CAPTURE
    class ProductSave extends AsyncTask<String, String, Boolean> {

		/**
		 * Validates first, so no row is written unless the form passes. A positive parentId then
		 * goes to SaveContracted, and 0 or below to SaveNegotiated. Both save methods catch their
		 * own errors and show alerts, so reaching return true only means they returned. A
		 * validation failure or any other exception leads to the null return.
		 */
		@Override
		protected Boolean doInBackground(String... params) {
			try {
				Validate();
                if(parentId>0) {
					SaveContracted();
				}else {
					SaveNegotiated();
				}
				return true;
			}catch (IllegalArgumentException lex) {
				// The validation message is shown as an alert on the UI thread, reaching the
				// runnable through the ax field.
				ax = lex; obj.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						final AlertDialog mensaje = MessageCreator.MakeAlert(obj, ax.getMessage(), null, false).create();
						mensaje.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
						mensaje.setOnShowListener(new DialogInterface.OnShowListener() {
							@Override
							public void onShow(DialogInterface dialog) {
								Button nbutton = mensaje.getButton(DialogInterface.BUTTON_NEUTRAL);
								nbutton.setTextColor(Color.WHITE);
							}
						});
					mensaje.show();
					}
				});
			}catch (Exception ex) {
				ex.printStackTrace();
			}finally {
				obj.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						btnProductSave.setEnabled(true);
					}
				});
			}
			return null;
		}

		private void SaveNegotiated() {
			try {
				// For parentId 0 the indicator is created first. CreateNegotiatedSpace sets
				// parentId to the new id, and the product row and images below point to that id.
				if(parentId == 0) {
					CreateNegotiatedSpace();
					PromotionProductsExecute objPExecute = new PromotionProductsExecute();
					objPExecute.setPromotionIndicatorId(parentId);
					Products prod = allProducts.get(sprProductSpinner.getSelectedItemPosition());
					objPExecute.setProductId(prod.getId());
					Facade_PromotionProductsExecute.addPromotionProducts(obj, objPExecute);
					// Images are numbered from 1 within this indicator in gallery order, so three
					// photos get ids 1, 2 and 3.
					int j=0;
					List<PromotionImages> images = new ArrayList<PromotionImages>();
					for(ImageLocation imgs : lsimgs){
						j++;
						PromotionImages img = new PromotionImages();
						img.setPromotionIndicatorId(parentId);
						img.setImage(imgs.getImage());
						img.setId(j);
						img.setSpaceTypeId(imgs.getSpaceTypeId());
						images.add(img);
					}
					try {
						pivote = Facade_PromotionImages.GetAll(obj);
					} catch (Exception e) {
						e.printStackTrace();
					}
					// Delete then insert replaces the whole photo set, so photos removed in the
					// viewer are also removed from storage.
					Facade_PromotionImages.deleteByPromotionIndicatoreID(obj, parentId);
					Facade_PromotionImages.insertAll(obj, images);
					}
				else
				{
					//UPDATE PROMOTION INDICATORS
                    PromotionIndicators objIndicator = new PromotionIndicators();
					// For a negative parentId the indicator is rebuilt from the form and the
					// current visit rather than loaded, so every field is set here.
					PromotionTypes types = promotionTypes.get(sprTypeSpinner.getSelectedItemPosition());
					objIndicator.setPromotionTypeId(types.getId());
					objIndicator.setCaptured(true);
					objIndicator.setVisitId(objVisitStarted.getId());
					objIndicator.setJourneyId(objVisitStarted.getJourneyId());
					objIndicator.setStoreId(new SharedPreferencesConfig(obj).getPreferenceInt("MyPreferences_GoAuditing2.0_245600_StoreId"));
					objIndicator.setUserId(new SharedPreferencesConfig(obj).getPreferenceInt("MyPreferences_GoAuditing2.0_234532_UserId"));
					objIndicator.setId(parentId);
					PromotionProductsExecute objPExecute = new PromotionProductsExecute();
					// The old product rows are deleted first, so the space keeps a single product
					// row.
					Facade_PromotionProductsExecute.deleteByPromotionIndicatorId(obj, parentId);
					objPExecute.setPromotionIndicatorId(parentId);
					Products prod = allProducts.get(sprProductSpinner.getSelectedItemPosition());
					objPExecute.setProductId(prod.getId());
					Facade_PromotionProductsExecute.addPromotionProducts(obj, objPExecute);
					// Validate has already rejected empty text. A non-numeric entry makes parseInt
					// throw NumberFormatException, which the catch below turns into the
					// save-problem alert.
					if(etxFirstField.getText().toString().matches("")){objIndicator.setFront(0);}else{objIndicator.setFront(Integer.parseInt(String.valueOf(etxFirstField.getText())));}
					if(etxSecondField.getText().toString().matches("")){objIndicator.setStock(0);}else{objIndicator.setStock(Integer.parseInt(String.valueOf(etxSecondField.getText())));}
					objIndicator.setCreationDate(new Date());
					int i=0;
					List<PromotionImages> images = new ArrayList<PromotionImages>();
					for(ImageLocation imgs : lsimgs){
						i++;
						PromotionImages img = new PromotionImages();
						img.setId(i);
						img.setPromotionIndicatorId(parentId);
						img.setImage(imgs.getImage());
						img.setSpaceTypeId(imgs.getSpaceTypeId());
						images.add(img);
					}
					try {
						pivote = Facade_PromotionImages.GetAll(obj);
					} catch (Exception e) {
						e.printStackTrace();
					}
					Facade_PromotionImages.deleteByPromotionIndicatoreID(obj, parentId);
                    // The indicator is updated only when the photo insert reports success. The
                    // product rows were already replaced above.
                    if(Facade_PromotionImages.insertAll(obj, images)){
                        Facade_PromotionIndicators.updatePromotionIndicators(obj, objIndicator);
                    }

				}
				obj.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						ProgressDialog mensaje = MessageCreator.MakeProgress(obj, getString(R.string.CapturePromotions_SaveInfo), false);
						mensaje.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
						mensaje.show();
					}
				});
				// Exhibicion 2 identifies this path to MenuPromotionActivity; SaveContracted sends
				// 1.
				Intent intent = new Intent().setClass(obj, MenuPromotionActivity.class);
				intent.putExtra("Exhibicion", 2);
				startActivity(intent);
				obj.finish();
			} catch (Exception ex) {
				ex.printStackTrace();
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						final AlertDialog mensaje =MessageCreator.MakeAlert(obj, getString(R.string.CapturePromotions_problem_SavePromotion), null, false).create();
						mensaje.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
						mensaje.setOnShowListener(new DialogInterface.OnShowListener() {
							@Override
							public void onShow(DialogInterface dialog) {
								Button nbutton = mensaje.getButton(DialogInterface.BUTTON_NEUTRAL);
								nbutton.setTextColor(Color.WHITE);
							}
						});
						mensaje.show();
					}
				});
			}
			}

		/**
		 * Replaces the photos of an existing indicator, then loads the stored indicator and
		 * changes only captured, fronts, stock and creation date, keeping its other fields.
		 * Nothing else is written when the photo insert returns false.
		 */
		private void SaveContracted() {
			try {
				List<PromotionImages> images = new ArrayList<PromotionImages>();
				int i = 0;
				for (ImageLocation imgs : lsimgs) {
					i++;
					PromotionImages img = new PromotionImages();
					img.setPromotionIndicatorId(parentId);
					img.setImage(imgs.getImage());
					img.setId(i);
					img.setSpaceTypeId(imgs.getSpaceTypeId());
					images.add(img);
				}

				try {
					pivote = Facade_PromotionImages.GetAll(obj);
				} catch (Exception e) {
					e.printStackTrace();
				}
				Facade_PromotionImages.deleteByPromotionIndicatoreID(obj, parentId);
                boolean resultSavePhotos = Facade_PromotionImages.insertAll(obj, images);
                if(resultSavePhotos){
                    PromotionIndicators objIndicator = Facade_PromotionIndicators.GetPromotionIndicatorsByID(obj, parentId);
                    objIndicator.setCaptured(true);
                    if(etxFirstField.getText().toString().matches("")){objIndicator.setFront(0);}else{objIndicator.setFront(Integer.parseInt(String.valueOf(etxFirstField.getText())));}
                    if(etxSecondField.getText().toString().matches("")){objIndicator.setStock(0);}else{objIndicator.setStock(Integer.parseInt(String.valueOf(etxSecondField.getText())));}
                    objIndicator.setCreationDate(new Date());
					Facade_PromotionIndicators.updatePromotionIndicators(obj, objIndicator);
					obj.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							ProgressDialog mensaje = MessageCreator.MakeProgress(obj, getString(R.string.CapturePromotions_SaveInfo), false);
							mensaje.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
							mensaje.show();
						}
					});
					Intent intent = new Intent().setClass(obj, MenuPromotionActivity.class);
					intent.putExtra("Exhibicion", 1);
					startActivity(intent);
					obj.finish();
				} else {
					MessageCreator.MakeToast(CapturePromotionsActivity.this.getBaseContext(), getString(R.string.CapturePromotions_NoSave_Photos)).show();
				}
			} catch (Exception ex){
				ex.printStackTrace();
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						final AlertDialog mensaje =MessageCreator.MakeAlert(obj, getString(R.string.CapturePromotions_problem_SavePromotion), null, false).create();
						mensaje.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
						mensaje.setOnShowListener(new DialogInterface.OnShowListener() {
							@Override
							public void onShow(DialogInterface dialog) {
								Button nbutton = mensaje.getButton(DialogInterface.BUTTON_NEUTRAL);
								nbutton.setTextColor(Color.WHITE);
							}
						});
						mensaje.show();
					}
				});
			}
		}


		private void CreateNegotiatedSpace(){
			try {
				PromotionIndicators objIndicator = new PromotionIndicators();
                // The new id is one below the value GetLastIDAtStore returns: -3 gives -4, and 1
                // gives 0, which is changed to -1 because 0 means no indicator to the rest of this
                // class.
                int lastId = Facade_PromotionIndicators.GetLastIDAtStore(obj);
                lastId--;
                if(lastId == 0){
                    lastId = -1;
                }
				objIndicator.setId(lastId);
				objIndicator.setVisitId(objVisitStarted.getId());
				objIndicator.setStoreId(new SharedPreferencesConfig(obj).getPreferenceInt("MyPreferences_GoAuditing2.0_245600_StoreId"));
				objIndicator.setJourneyId(objVisitStarted.getJourneyId());
				objIndicator.setUserId(new SharedPreferencesConfig(obj).getPreferenceInt("MyPreferences_GoAuditing2.0_234532_UserId"));
                // The type comes from the spinner. Validate has already rejected the placeholder
                // at position 0.
                PromotionTypes promoType = promotionTypes.get(sprTypeSpinner.getSelectedItemPosition());
				objIndicator.setPromotionTypeId(promoType.getId());
				objIndicator.setCreationDate(new Date());
				objIndicator.setCaptured(true);
				if(etxFirstField.getText().toString().matches("")){objIndicator.setFront(0);}else{objIndicator.setFront(Integer.parseInt(String.valueOf(etxFirstField.getText())));}
				if(etxSecondField.getText().toString().matches("")){objIndicator.setStock(0);}else{objIndicator.setStock(Integer.parseInt(String.valueOf(etxSecondField.getText())));}
				Facade_PromotionIndicators.addPromotionIndicators(obj, objIndicator);
				// This is assigned only after the insert returns. If the insert throws, parentId
				// stays 0 and the error is passed on to the caller, which writes no further rows.
				parentId = lastId;
				} catch (Exception e) {
				e.printStackTrace();
				throw new RuntimeException(e);
			}

		}

		/**
		 * Checks run in a fixed order, and the first failure throws with a localized message that
		 * doInBackground shows. A positive parentId needs fronts, stock, a location and at least
		 * one photo. Other ids also need a product and a promotion type. matches("") is true only
		 * for the empty string.
		 */
		private void Validate() {
			if(parentId>0) {
				if (etxFirstField.getText().toString().matches("")) { throw  new IllegalArgumentException(getString(R.string.CapturePromotions_mustnumber_fronts));}

				if (etxSecondField.getText().toString().matches("")) { throw new IllegalArgumentException(getString(R.string.CapturePromotions_mustcaptur_inventory));}

				if (sprUbicationSpinner.getSelectedItemPosition() == 0) { throw  new IllegalArgumentException(getString(R.string.CapturePromotions_SelectLocation_Promotion));}
				
				if (lsimgs.size()==0) { throw  new IllegalArgumentException(getString(R.string.CapturePromotions_AddAtLeast_oneimage));}

			}else{
			if (sprProductSpinner.getSelectedItemPosition() == 0) { throw  new IllegalArgumentException(getString(R.string.CapturePromotions_AddProduct_promotion));}

			if(etxFirstField.getText().toString().matches("")){ throw  new IllegalArgumentException(getString(R.string.CapturePromotions_mustnumber_fronts));}

			if(etxSecondField.getText().toString().matches("")){ throw  new IllegalArgumentException(getString(R.string.CapturePromotions_mustcaptur_inventory));}

			if(sprTypeSpinner.getSelectedItemPosition() == 0) { throw  new IllegalArgumentException(getString(R.string.CapturePromotions_Must_SelectPromotion));}

			if(sprUbicationSpinner.getSelectedItemPosition() == 0) { throw  new IllegalArgumentException(getString(R.string.CapturePromotions_SelectLocation_Promotion));}

			if(lsimgs.size()==0) { throw  new IllegalArgumentException(getString(R.string.CapturePromotions_AddAtLeast_oneimage));}
			}
		}
    }

	/**
	 * Photos for this screen in gallery order. Gallery positions, viewer positions and saved image
	 * ids all follow this order.
	 */
	List<ImageLocation> lsimgs =new ArrayList<>();
	/**
	 * Builds a new ImageView for each position, decoding the stored bytes each time and sizing it
	 * 180 by 200 pixels. getItem and getItemId both return the position.
	 */
	public class ImageAdapter extends BaseAdapter {
		private Context context;

		public ImageAdapter(Context context) {
			this.context = context;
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

		public View getView(int position, View convertView, ViewGroup parent) {

			ImageView imageView = new ImageView(context);
			imageView.setImageBitmap(Tools.GetImage(lsimgs.get(position).getImage()));
			imageView.setLayoutParams(new Gallery.LayoutParams(180, 200));
			return imageView;
		}
	}
	/**
	 * Immutable pair with public fields.
	 */
	public class Tuple<X, Y> {
		public final X x;
		public final Y y;
		public Tuple(X x, Y y) { this.x = x; this.y = y;
		}
	}

	/**
	 * Runs on every start, including the return from the camera or the viewer. The journey date
	 * and the current time are both formatted without the hour, so they match at any hour of the
	 * same day. If they differ, RouteActivity replaces this screen.
	 */
	@Override
	protected void onStart() {
		super.onStart();
		Date currentHour;
		currentHour = new Date();
		try {
			String strdate = Tools.ParserFormatter_DateToStringNotHour(Facade_Journey.GetByID(this, new SharedPreferencesConfig(this).getPreferenceInt("MyPreferences_GoAuditing2.0_3343562_JourneyId")).getDate());
			String currentdateparsed = Tools.ParserFormatter_DateToStringNotHour(currentHour);

			if (!strdate.equals(currentdateparsed)) {
				Intent i = new Intent().setClass(this, RouteActivity.class);
				startActivity(i);
				finish();
			}
		} catch (ParseException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}



}
