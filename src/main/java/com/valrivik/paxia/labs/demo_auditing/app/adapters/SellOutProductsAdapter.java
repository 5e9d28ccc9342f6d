/*
 * Shows sell-out products for the store of the current visit, one read-only row per
 * SellOutStoreProducts entry. The visit is loaded once in the constructor from an id kept in
 * shared preferences. getView then loads each row's product and that product's StoreProduct for
 * the visit's store, and writes the name, GTIN and DDI. It also starts two AsyncTasks that set the
 * product image and pick the DDI text color. Both tasks reach the row's holder through
 * runOnUiThread, so context must be an Activity.
 */
package com.valrivik.paxia.labs.demo_auditing.app.adapters;

import android.app.Activity;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.valrivik.paxia.labs.demo_auditing.R;
import com.valrivik.paxia.labs.demo_auditing.Resources.SharedPreferencesConfig;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.Products;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.SellOutStoreProducts;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.StoreProduct;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.Visit;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_Products;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_StoreProducts;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_Visit;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;

public class SellOutProductsAdapter extends ArrayAdapter<SellOutStoreProducts> {
    Context context;
    int layoutResourceId;
    ArrayList<SellOutStoreProducts> data = new ArrayList<SellOutStoreProducts>();
    SellOutProductsAdapter adapter = this;
    private Visit currentVisit;

    public SellOutProductsAdapter(Context context, int layoutResourceId, ArrayList<SellOutStoreProducts> data) {
        super(context, layoutResourceId, data);
        try {
            this.layoutResourceId = layoutResourceId;
            this.context = context;
            this.data = data;
            // If this lookup throws, the exception is printed and currentVisit stays null. getView
            // then fails at getStoreId and returns the row with only the name, GTIN and image set.
            currentVisit = Facade_Visit.GetByID(context, new SharedPreferencesConfig(context).getPreferenceInt("MyPreferences_GoAuditing2.0_3343452_VisitId"));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View row = convertView;
        ImageHolder holder = null;

        try {
            // Child views are inflated and cached only when no recycled row is given; otherwise
            // the holder comes back from the tag.
            if (row == null) {
                LayoutInflater inflater = ((Activity) context).getLayoutInflater();
                row = inflater.inflate(layoutResourceId, parent, false);

                holder = new ImageHolder();
                holder.txtTitle = (TextView) row.findViewById(R.id.txtProd);
                holder.txtPosTitle = (TextView) row.findViewById(R.id.txtBarCode);
                holder.txtDdi=(TextView) row.findViewById(R.id.txtDDI);
                holder.imgIcon = (ImageView) row.findViewById(R.id.imgProd);
                row.setTag(holder);

            } else {
                holder = (ImageHolder) row.getTag();
            }
            final SellOutStoreProducts sellOutStoreProduct = data.get(position);

            if (sellOutStoreProduct != null) {
                  Products product= Facade_Products.GetProductByID(context,sellOutStoreProduct.getProductId());
                if(product!=null)
                {
                    holder.txtPosTitle.setText(product.getGtin());
                    holder.txtTitle.setText(product.getName());
                    if(product.getImage()!=null)
                    {
                        // Only rows whose product has image bytes start a decode task; other
                        // rows have their image cleared.
                        ShowImageAsync imageAsync=new ShowImageAsync();
                        imageAsync.holder=holder;
                        imageAsync._product=product;
                        imageAsync.execute();
                    }
                    else
                    {
                        holder.imgIcon.setImageDrawable(null);
                    }
                    StoreProduct storeProduct= Facade_StoreProducts.GetByProduct(context,product.getId(),currentVisit.getStoreId());
                    if(storeProduct!=null)
                    {
                        // A nonzero DDI is rounded to the nearest whole number, e.g. 12.6 shows as
                        // "DDI: 13", and zero prints "DDI: 0". Without a StoreProduct the text is
                        // emptied.
                        if(storeProduct.getDdi()!=0) {
                            int tempDdi=Math.round(storeProduct.getDdi());
                            holder.txtDdi.setText("DDI: "+String.valueOf(tempDdi));
                        }
                        else{
                            holder.txtDdi.setText("DDI: "+0);
                        }
                    }
                    else
                    {
                        holder.txtDdi.setText("");
                    }

                    // The color task runs even when storeProduct is null. getDdi then throws
                    // inside the task, the exception is printed, and the text keeps its current
                    // color.
                    ColorDdi colorDdi=new ColorDdi();
                    colorDdi.storeProduct=storeProduct;
                    colorDdi.holder=holder;
                    colorDdi.execute();

                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            return row;
        }

        return row;
    }

    /**
     * Per-row cache of child views, stored as the row's tag and handed to both async tasks so they
     * can update the right row.
     */
    static class ImageHolder {
        TextView txtTitle;
        TextView txtSubTitle;
        TextView txtPosTitle;
        ImageView imgIcon;
        TextView txtDdi;
        CheckBox check;
    }


    /**
     * All rows report type 0, so any recycled row can be reused for any position.
     */
    @Override
    public int getItemViewType(int position) {
        return 0;
    }


    @Override
    public int getViewTypeCount() {
        return 2;
    }

    /**
     * Returning false for every position makes all rows non-clickable and non-selectable.
     */
    @Override
    public boolean isEnabled(int position) {
        return false;
    }


    /**
     * Sets a row's image from the product's stored bytes. doInBackground only posts a Runnable to
     * the UI thread, so both the decode and setImageBitmap run there, with the null check repeated
     * inside the Runnable. _product and holder must be assigned before execute.
     */
    public class ShowImageAsync extends AsyncTask<String, String, Boolean> {

        private Products _product;
        private ImageHolder holder;
        @Override
        protected Boolean doInBackground(String... params) {
            try{
                ((Activity)context).runOnUiThread(new Runnable(){
                    @Override
                    public void run() {

                        if(_product.getImage()!=null)
                        {
                            holder.imgIcon.setImageBitmap(BitmapFactory.decodeStream(new ByteArrayInputStream(_product.getImage())));
                        }
                    }
                });

            }
            catch (Exception ex){
                ex.printStackTrace();
            }
            return true;
        }

    }

    /**
     * Picks the DDI text color from storeProduct's DDI and applies it to the holder on the UI
     * thread. storeProduct and holder must be set before execute.
     */
    public class ColorDdi extends AsyncTask<String, String, Boolean> {

        private StoreProduct storeProduct;
        private ImageHolder holder;
        private View row;
        @Override
        protected Boolean doInBackground(String... params) {
            try{
                int color= ContextCompat.getColor(context, R.color.colorTextGrey);
                // A DDI of 5 or less is red, 60 or more is orange, and anything strictly between
                // is grey; e.g. 3 gives red, 30 grey and 75 orange. The ranges do not overlap, so
                // only one assignment applies to any value.
                if(storeProduct.getDdi()<=5)
                    color= ContextCompat.getColor(context, R.color.colorRed);
                if(storeProduct.getDdi()>=60)
                    color= ContextCompat.getColor(context, R.color.colorTextOrange);
                if(storeProduct.getDdi()<60 && storeProduct.getDdi()>5)
                    color= ContextCompat.getColor(context, R.color.colorTextGrey);
                // Copied into a final local so the anonymous Runnable can capture it.
                final int finalColor = color;
                ((Activity)context).runOnUiThread(new Runnable(){
                    @Override
                    public void run() {
                        holder.txtDdi.setTextColor(finalColor);
                    }
                });

            }
            catch (Exception ex){
                ex.printStackTrace();
            }
            return true;
        }

    }
}
