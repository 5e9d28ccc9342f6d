/*
 * For each visible row, getView reuses or inflates the row view and caches its child views in an
 * ImageHolder tag. It then looks up the row's product by id in SQLite, and the product's category,
 * and fills in name, GTIN, decoded image and category name. Both lookups and the image decode run
 * on every bind on the main thread. An exception is printed, and the row is returned without
 * further updates.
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
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.ActivationExecuteProducts;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.Category;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.Products;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_Category;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_Products;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;

/**
 * List adapter showing the products of an activation with name, barcode, category and image. It
 * wraps the host's own list, so a row removed there shows after notifyDataSetChanged.
 */
public class ActitionProductsAdapter extends ArrayAdapter<ActivationExecuteProducts> {
    int layoutResourceId;
    Context context;
    /**
     * Holds the same list object passed to super, so the base adapter's count and this field
     * always describe one list.
     */
    ArrayList<ActivationExecuteProducts> data = new ArrayList();

    public ActitionProductsAdapter(Context context, int layoutResourceId, ArrayList<ActivationExecuteProducts> data) {
        super(context, layoutResourceId, data);
        this.layoutResourceId = layoutResourceId;
        this.context = context;
        this.data = data;
    }

    @Override
    public View getView(final int position, View row, ViewGroup parent) {
        ImageHolder holder;
        if (row == null) {
            // The context must be an Activity or this cast throws; attachToRoot false leaves
            // adding the row to the ListView itself.
            row = ((Activity) context).getLayoutInflater().inflate(layoutResourceId, parent, false);

            holder = new ImageHolder();
            holder.txtNameProductExhibition = row.findViewById(R.id.txtNameProductExhibition);
            holder.txtCategoryExhibition = row.findViewById(R.id.txtCategoryExhibition);
            holder.imgIcon = row.findViewById(R.id.imgProductExhibition);
            holder.txtNameBarrasExhibition = row.findViewById(R.id.txtNameBarrasExhibition);
            row.setTag(holder);
        } else {
            holder = (ImageHolder) row.getTag();
        }

        try {
            // The row position indexes data, and the stored product id then selects the Products
            // record from local storage.
            Products product = Facade_Products.GetProductByID(this.context, data.get(position).getProductId());
            if (product != null) {
                holder.txtNameProductExhibition.setText(product.getName());
                holder.txtNameBarrasExhibition.setText(product.getGtin());
                // A recycled row must not keep another product's image.
                holder.imgIcon.setImageBitmap(product.getImage() != null
                        ? BitmapFactory.decodeStream(new ByteArrayInputStream(product.getImage())) : null);
                // An unknown category shows an empty name, so a recycled row does not keep the
                // category of the product it showed before.
                Category category = Facade_Category.GetCategoryByID(this.context, product.getCategoryId());
                holder.txtCategoryExhibition.setText(category != null ? category.getName() : "");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return row;
    }

    /**
     * Caches the row's child views so findViewById runs only when a row is first inflated, not on
     * every scroll.
     */
    static class ImageHolder {
        TextView txtNameProductExhibition;
        TextView txtCategoryExhibition;
        TextView txtNameBarrasExhibition;
        ImageView imgIcon;
    }
}
