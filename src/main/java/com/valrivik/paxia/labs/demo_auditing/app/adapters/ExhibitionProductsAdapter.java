/*
 * Binds each exhibition product to a product name, a fronts line and a capture colour. The list it
 * is given is both the ArrayAdapter backing and its own data field, so changes made through either
 * are seen when getView reads by position. Row views are recycled, with a holder in the tag
 * caching their two text views.
 */
package com.valrivik.paxia.labs.demo_auditing.app.adapters;

import android.app.Activity;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.valrivik.paxia.labs.demo_auditing.R;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.ExhibitionProducts;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.Products;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_Products;

import java.util.ArrayList;

/**
 * List adapter showing the products of an exhibition with the fronts captured for each. It wraps
 * the host's own list, so a row position is the index the host prompts and deletes by.
 */
public class ExhibitionProductsAdapter extends ArrayAdapter<ExhibitionProducts> {
    int layoutResourceId;
    Context context;
    ArrayList<ExhibitionProducts> data = new ArrayList();

    public ExhibitionProductsAdapter(Context context, int layoutResourceId, ArrayList<ExhibitionProducts> data) {
        super(context, layoutResourceId, data);
        this.layoutResourceId = layoutResourceId;
        this.context = context;
        this.data = data;
    }

    @Override
    public View getView(final int position, View row, ViewGroup parent) {
        ProductHolder holder;
        if (row == null) {
            // The context must be an Activity, or this cast fails when the first row is inflated.
            row = ((Activity) context).getLayoutInflater().inflate(layoutResourceId, parent, false);

            holder = new ProductHolder();
            holder.txtProd = row.findViewById(R.id.txtProd);
            holder.txtFronts = row.findViewById(R.id.txtfronts);
            row.setTag(holder);
        } else {
            holder = (ProductHolder) row.getTag();
        }

        // The product name is read by product id on every bind. A missing product shows an empty
        // name. If the lookup throws, the name view keeps whatever text the recycled row held.
        ExhibitionProducts exhibitionProduct = data.get(position);
        try {
            Products product = Facade_Products.GetProductByID(this.context, exhibitionProduct.getProductId());
            holder.txtProd.setText(product != null ? product.getName() : "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The line is the localized label, a colon and the raw number, so a front of 3 gives a
        // line ending in ": 3".
        holder.txtFronts.setText(context.getString(R.string.Fronts) + ": " + exhibitionProduct.getFront());

        // Rows whose fronts were captured are coloured like every captured item.
        if (exhibitionProduct.isCaptured())
            row.setBackgroundColor(ContextCompat.getColor(context, R.color.colorCaptured));
        else
            row.setBackgroundColor(ContextCompat.getColor(context, R.color.colorWhite));

        return row;
    }

    /**
     * Caches the two views found once at inflation, so rebinding a recycled row skips
     * findViewById.
     */
    static class ProductHolder {
        TextView txtProd;
        TextView txtFronts;
    }
}
