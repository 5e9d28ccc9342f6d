/*
 * Builds the rows of a list of product indicators for the current visit. The visit is loaded once
 * in the constructor from an id kept in shared preferences. Its store id picks the store product
 * that supplies the DDI, sale, inventory and last-update figures. getView fills the texts at once
 * through the sqlite facades, then starts small AsyncTasks that post the image, row background and
 * figure colours to the UI thread. A checkbox click runs CheckedProduct, which writes the
 * indicator, updates the matching list item and refreshes the adapter so the row is bound again.
 */
package com.valrivik.paxia.labs.demo_auditing.app.adapters;

import android.app.Activity;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.valrivik.paxia.labs.demo_auditing.R;
import com.valrivik.paxia.labs.demo_auditing.Resources.SharedPreferencesConfig;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.Category;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.ProductIndicators;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.Products;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.StoreProduct;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.Visit;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_Category;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_ProductIndicators;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_Products;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_StoreProducts;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_Visit;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.Date;

public class ProductAdapter extends ArrayAdapter<ProductIndicators> {
    /**
     * Layout inflated for each new row; the same id is also handed to ArrayAdapter.
     */
    int layoutResourceId;
    Context context;
    /**
     * Holds the same list object that is passed to super, so removing or inserting items here
     * changes what the adapter shows; CheckedProduct relies on this.
     */
    ArrayList<ProductIndicators> data = new ArrayList();
    /**
     * Lets the Runnable inside CheckedProduct call notifyDataSetChanged on this adapter.
     */
    ProductAdapter adapter = this;

    /**
     * Read by getView for two things: the store id that selects a store product, and the finished
     * state that locks every checkbox.
     */
    private Visit currentVisit;

    /**
     * Any failure here is only printed, so currentVisit can stay null and getView then throws on
     * its first use and returns the row without all of its values.
     */
    public ProductAdapter(Context context, int layoutResourceId, ArrayList<ProductIndicators> data) {
        super(context, layoutResourceId, data);
        try {
            this.layoutResourceId = layoutResourceId;
            this.context = context;
            this.data = data;

            //METHOD TO RETURN THE CURRENT VISIT BY ID EXISTING IN APP
            this.currentVisit = Facade_Visit.GetByID(context, new SharedPreferencesConfig(context).getPreferenceInt("MyPreferences_GoAuditing2.0_3343452_VisitId"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public int getViewTypeCount() {
        // There are two row types, 0 for normal items and 1 for discontinued ones, matching the
        // values getItemViewType can return.
        return 2;
    }

    @Override
    public int getItemViewType(int position){
        ProductIndicators productIndicators = data.get(position);
        // A discontinued value of 1 gives type 1, and any other value, such as 0 or 2, gives type
        // 0. The list therefore hands a recycled row only to an item of the same kind.
        return productIndicators.getDiscontinued() ==1?  productIndicators.getDiscontinued():0;
    }

    @Override
    public View getView(final int position, View row, ViewGroup parent) {
        // Any exception in building the row makes this method return the row as far as it got.
        try {

            // On the first call for a row the layout is inflated and its views are cached in an
            // ImageHolder stored as the row tag. Later calls reuse the recycled row and its
            // holder, so each field below has to be set or cleared every time or it keeps the
            // previous product's value.
            ImageHolder holder = null;
            if(row == null)
            {
                //Desing of the product
                row = ((Activity) context).getLayoutInflater().inflate(layoutResourceId, parent, false);

                holder = new ImageHolder();
                holder.txtPosTitle = row.findViewById(R.id.txtPosHeadingCheck);
                holder.txtTitle = row.findViewById(R.id.txtProd);
                holder.txtSubTitle = row.findViewById(R.id.txtSubHeadingCheck);
                holder.txtSubTitle2 = row.findViewById(R.id.txtProductddi);
                holder.txtcurrentsale = row.findViewById(R.id.txtcurrentsale);
                holder.txtinvstore = row.findViewById(R.id.txtinvstore);
                holder.txtinvtub = row.findViewById(R.id.txtinvtub);
                holder.txtlastdate = row.findViewById(R.id.lastdate);
                holder.imgIcon = row.findViewById(R.id.imgProd);
                holder.check = row.findViewById(R.id.checkProd);
                row.setTag(holder);
            }
            else
            {
                holder = (ImageHolder) row.getTag();
            }

            // For a null item nothing below runs, and the row is returned as it was given.
            final ProductIndicators productIndicator = data.get(position);

            if(productIndicator != null)
            {
                // The checkbox text carries the indicator id so the click handler can load the
                // indicator again; the checked state mirrors the unavailable flag.
                holder.check.setText(String.valueOf(productIndicator.getId()));
                holder.check.setChecked(productIndicator.isUnavailable());

                // Each bind makes separate facade lookups for the product, its category and its
                // store product.
                Products product = Facade_Products.GetProductByID(this.context, productIndicator.getProductId());
                if(product != null)
                {
                    holder.txtPosTitle.setText(product.getGtin());
                    holder.txtTitle.setText(product.getName());
                    // With image bytes, the bitmap is set later by ShowImageAsync; with none, the
                    // ImageView is cleared at once.
                    if(product.getImage() != null)
                    {
                        ShowImageAsync showImageAsync = new ShowImageAsync();
                        showImageAsync.holder = holder;
                        showImageAsync._product = product;
                        showImageAsync.execute();
                    }
                    else
                    {
                        holder.imgIcon.setImageBitmap(null);
                    }
                    // If no category is found, txtSubTitle is left as it was.
                    Category category = Facade_Category.GetCategoryByID(this.context, product.getCategoryId());
                    if(category != null)
                        holder.txtSubTitle.setText(category.getName());

                    //METHOD FOR RETURNING THE DDI ESSENTIAL PRODUCT
                    StoreProduct  storeProduct= Facade_StoreProducts.GetByProduct(this.context, product.getId(), this.currentVisit.getStoreId());
                    // With no store product for this visit's store the figure fields are cleared,
                    // so a recycled row shows nothing from its last product.
                    if(storeProduct!=null) {
                        // A DDI of exactly 0, and any value that rounds to 0, both show "DDI: 0".
                        // Other values use Math.round half-up rounding, e.g. 12.5 shows 13 and
                        // 12.49 shows 12.
                        if(storeProduct.getDdi()!=0) {
                            int ddirounded = Math.round(storeProduct.getDdi());
                            holder.txtSubTitle2.setText("DDI: " + String.valueOf(ddirounded));
                        }
                        else {
                            holder.txtSubTitle2.setText("DDI: " + 0);
                        }

                        // Current sale is rounded the same way and appended straight after the
                        // resource label, with no separator added by the code.
                        if(storeProduct.getCurrentsale()!=0) {
                            int csrounded = Math.round(storeProduct.getCurrentsale());
                            holder.txtcurrentsale.setText(context.getResources().getString(R.string.current_sale) + String.valueOf(csrounded));
                        }
                        else {
                            holder.txtcurrentsale.setText(context.getResources().getString(R.string.current_sale) + 0);
                        }

                        if(storeProduct.getInvstore()!=0) {
                            // The store and tub inventories are already whole numbers and are
                            // shown unchanged.
                            int invstrounded = storeProduct.getInvstore();
                            holder.txtinvstore.setText(context.getResources().getString(R.string.store_inventory) + String.valueOf(invstrounded));
                        }
                        else {
                            holder.txtinvstore.setText(context.getResources().getString(R.string.store_inventory) + 0);
                        }

                        if(storeProduct.getInvtub()!=0) {
                            int invtubrounded = storeProduct.getInvtub();
                            holder.txtinvtub.setText(context.getResources().getString(R.string.tub_inventory) + String.valueOf(invtubrounded));
                        }
                        else {
                            holder.txtinvtub.setText(context.getResources().getString(R.string.tub_inventory) + 0);
                        }

                        // Only the text before the first space is shown, so a value of the form
                        // "day time" shows just "day". An empty string shows the label alone.
                        if (!storeProduct.getLastdate().equals("")) {
                            String[] date_transaction = storeProduct.getLastdate().split(" ");
                            holder.txtlastdate.setText(context.getResources().getString(R.string.last_update) +" "+ date_transaction[0]);
                        }
                        else {
                            holder.txtlastdate.setText( context.getResources().getString(R.string.last_update));
                        }

                    }
                    else {
                        holder.txtSubTitle2.setText("");
                        holder.txtcurrentsale.setText("");
                        holder.txtinvstore.setText("");
                        holder.txtinvtub.setText("");
                        holder.txtlastdate.setText("");
                    }


                    //METHOD FOR COLORING THE DDI
                    ColorDdi colorDdi= new ColorDdi();
                    colorDdi.storeProduct=storeProduct;
                    colorDdi.holder=holder;
                    colorDdi.execute();

                }



                //Method for coloring the product
                ColorDisplay colorDisplay= new ColorDisplay();
                colorDisplay.productIndicator= productIndicator;
                colorDisplay.row= row;
                colorDisplay.execute();


                // currentVisit is the same for every row, so once it is finished every checkbox
                // gets disabled; enabled is not set back to true here.
                if(this.currentVisit.getStatusVisit() == Visit.StatusVisit.Finished)
                {
                    holder.check.setEnabled(false);
                }

                // Each bind replaces the previous listener, so a recycled checkbox always acts for
                // its current position.
                holder.check.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v)
                    {
                        CheckedProduct checkedProduct = new CheckedProduct();
                        //The check box text holds the product indicator id
                        checkedProduct.buttonView = (CompoundButton)v;
                        checkedProduct.text = checkedProduct.buttonView.getText().toString();
                        // By the time onClick runs, CompoundButton has already toggled, so
                        // isChecked gives the new state.
                        checkedProduct.isCheck = checkedProduct.buttonView.isChecked();
                        checkedProduct.position = position;
                        //Update information in database
                        checkedProduct.execute();

                    }
                });

            }


        } catch (Exception e) {
            e.printStackTrace();
            // If the exception came before any row existed, a fresh layout is inflated so the
            // caller still receives a view.
            if (row == null)
                row = ((Activity) context).getLayoutInflater().inflate(layoutResourceId, parent, false);
        }

        return row;
    }



    /**
     * Saves one checkbox change. The click listener sets the fields before execute, the database
     * work runs in doInBackground, and the visible changes are posted to the UI thread.
     */
    public class CheckedProduct extends AsyncTask<String, String, Boolean>
    {
        private CompoundButton buttonView;
        private boolean isCheck;
        private String text;
        private int position;
        @Override
        protected Boolean doInBackground(String... params)
        {
            try
            {

                final CheckBox checkBox = (CheckBox)buttonView;
                // Parses the id from the checkbox text. Text that is not a number throws, is only
                // printed, and nothing is saved.
                int _id = Integer.parseInt(text);
                ProductIndicators productIndicator = Facade_ProductIndicators.GetIndicatorByID(context, _id);
                // A discontinued indicator is never saved as unavailable; its box is simply
                // unticked again.
                if(productIndicator.getDiscontinued() == 1)
                {
                    ((Activity) context).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            checkBox.setChecked(false);
                        }
                    });
                }
                else
                {
                    // Ticking sets both unavailable and captured. Unticking clears unavailable but
                    // leaves captured as it was. The creation date is set to now in both cases.
                    productIndicator.setUnavailable(isCheck);
                    productIndicator.setCreationDate(new Date());
                    if(isCheck)
                        productIndicator.setCaptured(true);

                    // Writes the indicator just loaded from the database, not the item held in the
                    // adapter's list.
                    Facade_ProductIndicators.updateProductIndicators(context, productIndicator);

                    ((Activity) context).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Only the unavailable flag is copied into the list item.
                            // notifyDataSetChanged then binds the visible rows again, so
                            // ColorDisplay recolours this one.
                            ProductIndicators refreshProductIndicator = data.get(position);
                            refreshProductIndicator.setUnavailable(isCheck);
                            // Runs on the UI thread, so the list is never read while it changes;
                            // the item is removed and added back at the same position.
                            data.remove(position);
                            data.add(position, refreshProductIndicator);
                            adapter.notifyDataSetChanged();
                        }
                    });
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The result is always true, and no onPostExecute is defined to read it.
            return true;
        }
    }

    /**
     * Sets a product's image on the row's ImageView. doInBackground only posts a Runnable, so
     * BitmapFactory decodes the bytes on the UI thread when that Runnable runs.
     */
    public class ShowImageAsync extends AsyncTask<String, String, Boolean>
    {
        private ImageHolder holder;
        private Products _product;
        @Override
        protected Boolean doInBackground(String... params)
        {
            try
            {
                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if(_product.getImage() != null)
                        {
                            holder.imgIcon.setImageBitmap(BitmapFactory.decodeStream(new ByteArrayInputStream(_product.getImage())));
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }

            return true;
        }
    }


    //METHOD FOR COLOR PRODUCTS ASYNC
    public class ColorDisplay extends AsyncTask<String, String, Boolean>
    {
        private ImageHolder holder=null;
        private ProductIndicators productIndicator;
        private View row;

        @Override
        protected Boolean doInBackground(String... params)
        {
            try {
                // Flags are tested in the order discontinued, unavailable, captured, and the first
                // one set wins. An indicator that is both unavailable and captured gets the
                // unavailable colour; one with no flag set stays white.
                int colorPrincipal = ContextCompat.getColor(context, R.color.colorWhite);

                if (productIndicator.getDiscontinued() == 1) {
                    colorPrincipal = ContextCompat.getColor(context, R.color.colorDiscontinued);
                } else if (productIndicator.isUnavailable()) {
                    colorPrincipal = ContextCompat.getColor(context, R.color.colorUnavailable);
                } else if (productIndicator.isCaptured()) {
                    colorPrincipal = ContextCompat.getColor(context, R.color.colorCaptured);
                }

                final int finalColorPrincipal = colorPrincipal;
                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The colour is applied to the row view given at bind time.
                        row.setBackgroundColor(finalColorPrincipal);

                        try
                        {
                            if (finalColorPrincipal == ContextCompat.getColor(context, R.color.colorCaptured))
                            {
                                holder.txtSubTitle = (TextView) row.findViewById(R.id.txtSubHeadingCheck);
                                holder.txtSubTitle.setTextColor(ContextCompat.getColor(context, R.color.colorWhite));
                            }
                        }
                        catch (Exception ex)
                        {
                            row.setBackgroundColor(finalColorPrincipal);
                        }


                    }
                });

            }
            catch (Exception ex)
            {
                ex.printStackTrace();
            }

            return true;
        }
    }


    //METHOD FOR COLOR DDI ASYNC
    public class ColorDdi extends AsyncTask<String, String, Boolean>
    {
        private ImageHolder holder;
        private  StoreProduct storeProduct;
        private  View row;



        @Override
        protected Boolean doInBackground(String... params)
        {
            try {

                // All three texts start grey and change only when a rule below matches.
                int colorDDIFinal = ContextCompat.getColor(context, R.color.colorTextGrey);
                int colorInvStoreFinal = ContextCompat.getColor(context, R.color.colorTextGrey);
                int colorInvTubFinal = ContextCompat.getColor(context, R.color.colorTextGrey);

                // A DDI at or below 5 is red, at or above 60 orange, and anything between stays
                // grey; e.g. 3 is red, 30 grey and 75 orange. The middle branch sets grey again,
                // which it already is.
                if(storeProduct.getDdi()<=5)
                {
                    colorDDIFinal = ContextCompat.getColor(context, R.color.colorRed);
                }
                if(storeProduct.getDdi()>=60)
                {
                    colorDDIFinal = ContextCompat.getColor(context, R.color.colorTextOrange);
                }
                else
                {
                    if(storeProduct.getDdi()<60 && storeProduct.getDdi()>5) {
                        colorDDIFinal = ContextCompat.getColor(context, R.color.colorTextGrey);
                    }
                }
                // A zero store or tub inventory turns that figure red; any other value stays grey.
                if(storeProduct.getInvstore()==0)
                {
                    colorInvStoreFinal = ContextCompat.getColor(context, R.color.colorRed);
                }
                if(storeProduct.getInvtub()==0)
                {
                    colorInvTubFinal = ContextCompat.getColor(context, R.color.colorRed);
                }

                final int finalColorDDI=colorDDIFinal;
                final int finalColorInvStore=colorInvStoreFinal;
                final int finalColorInvTub=colorInvTubFinal;

                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run()
                    {

                        // Only text colours change here; the texts themselves were set in getView.
                        holder.txtSubTitle2.setTextColor(finalColorDDI);
                        holder.txtinvstore.setTextColor(finalColorInvStore);
                        holder.txtinvtub.setTextColor(finalColorInvTub);

                    }
                });

            }
            catch (Exception ex)
            {
                ex.printStackTrace();
            }

            return true;
        }
    }


    /**
     * Holds the views of one row, found once at inflation and kept in the row tag so later binds
     * skip findViewById.
     */
    static class ImageHolder
    {
        TextView txtTitle;
        TextView txtPosTitle;
        TextView txtSubTitle;
        TextView txtSubTitle2;
        TextView txtcurrentsale;
        TextView txtinvstore;
        TextView txtinvtub;
        TextView txtlastdate;
        ImageView imgIcon;
        CheckBox check;
    }
}
