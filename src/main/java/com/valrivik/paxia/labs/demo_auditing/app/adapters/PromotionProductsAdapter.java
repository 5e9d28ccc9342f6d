/*
 * Shows the products linked to a promotion. For each item it looks up the product and its category
 * through the sqlite facades and fills the name, GTIN, category and image into a row whose views
 * are cached in an ImageHolder. The image is decoded by ShowImageAsync, whose run method is called
 * directly, so the work happens on the calling thread before getView returns.
 */
package com.valrivik.paxia.labs.demo_auditing.app.adapters;

import android.app.Activity;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valrivik.paxia.labs.demo_auditing.R;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.Category;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.Products;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.PromotionProductsExecute;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_Category;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_Products;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;

public class PromotionProductsAdapter extends ArrayAdapter<PromotionProductsExecute> {
    int layoutResourceId;
    Context context;
    /**
     * Holds the same list passed to super, so both read the same items.
     */
    ArrayList<PromotionProductsExecute> data = new ArrayList();

    public PromotionProductsAdapter(Context context, int layoutResourceId, ArrayList<PromotionProductsExecute> data) {
        super(context, layoutResourceId, data);
        try {
            this.layoutResourceId = layoutResourceId;
            this.context = context;
            this.data = data;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public View getView(final int position, View row, ViewGroup parent) {

        ImageHolder holder = null;
        // A new row is inflated and its views cached in the tag; a recycled row reuses the holder
        // it already has.
        if(row == null)
        {
            row = ((Activity) context).getLayoutInflater().inflate(layoutResourceId, parent, false);

            holder = new ImageHolder();

            //--------*****Campos Tabla Productos a Visualizar*****-------
            holder.txtNameProductExhibition = row.findViewById(R.id.txtNameProductExhibition);
            holder.txtCategoryExhibition = row.findViewById(R.id.txtCategoryExhibition);
            holder.imgIcon = row.findViewById(R.id.imgProductExhibition);
            holder.txtNameBarrasExhibition = row.findViewById(R.id.txtNameBarrasExhibition);

            row.setTag(holder);
        }
        else
        {
            holder = (ImageHolder) row.getTag();
        }

        PromotionProductsExecute prodExhibit = data.get(position);
        if(prodExhibit != null)
        {
            // Only the lookups and binding are inside the try; a failure there is printed and the
            // row is returned as it stands.
            try
            {
                Products product = Facade_Products.GetProductByID(this.context, prodExhibit.getProductId());
                if(product != null) {

                    holder.txtNameProductExhibition.setText(product.getName());
                    holder.txtNameBarrasExhibition.setText(product.getGtin());
                    // The image is set before the category lookup runs.
                    AsyncTask(holder, product);
                    Category category = Facade_Category.GetCategoryByID(this.context, product.getCategoryId());
                    // Without a category, the category text is not changed.
                    if (category != null)
                        holder.txtCategoryExhibition.setText(category.getName());
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }


        return row;
    }

    /**
     * Calling run() instead of start() keeps the decoding on this thread, so the bitmap is in
     * place when the method returns. synchronized lets only one call at a time through this
     * adapter instance.
     */
    private synchronized void AsyncTask(ImageHolder holder, Products product) {
        ShowImageAsync showImageAsync1= new ShowImageAsync(holder,product);
        showImageAsync1.run();
    }

    /**
     * Holds one row's holder and product, and is used only through that direct run() call.
     */
    private class ShowImageAsync extends Thread
    {
        private ImageHolder holder;
        private Products product;
        public ShowImageAsync(ImageHolder holder, Products product)
        {
            this.holder=holder;
            this.product=product;

        }
        @Override
        public void run()
        {
            // With no image the ImageView is cleared so a recycled row shows no old bitmap.
            if(product.getImage() != null)
            {
                holder.imgIcon.setImageBitmap(BitmapFactory.decodeStream(new ByteArrayInputStream(product.getImage())));
            }
            else
            {
                holder.imgIcon.setImageBitmap(null);
            }
        }
    }

    /**
     * Holds the views of one row, found once at inflation and kept in the row tag.
     */
    static class ImageHolder
    {
        TextView txtNameProductExhibition;
        TextView txtCategoryExhibition;
        TextView txtNameBarrasExhibition;
        ImageView imgIcon;

    }
}
