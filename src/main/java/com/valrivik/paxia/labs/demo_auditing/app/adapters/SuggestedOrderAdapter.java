/*
 * Binds suggested-order indicators to list rows showing the product's GTIN, name, category and
 * image, the suggested quantity, and that quantity times the indicator's price as a currency
 * amount. getView reuses rows through an ImageHolder kept in the view tag and loads the product by
 * the indicator's product id. It then passes holder, product and indicator to AsyncTask, whose
 * ShowDataAsync writes every view. The locale, separator, currency and symbol fields are rewritten
 * for each row filled.
 */
package com.valrivik.paxia.labs.demo_auditing.app.adapters;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valrivik.paxia.labs.demo_auditing.R;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.Category;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.ProductIndicators;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.Products;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_Category;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_Products;

import java.io.ByteArrayInputStream;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Currency;
import java.util.Locale;

public class SuggestedOrderAdapter extends ArrayAdapter<ProductIndicators> {
    private Context mContext;
    private int mLayoutResourceId;
    private ArrayList<ProductIndicators> mData;
    private int contador = 0;
    private Context contextA;
    /**
     * Built once from the JVM default locale's symbols. It groups every three digits and keeps at
     * most two decimals, with no trailing zeros, so 1234567.891 formats as 1,234,567.89 and 40.0
     * as 40 where '.' is the decimal separator.
     */
    private DecimalFormat formatConvert;
    private String sin_punto;
    /**
     * current, currency2, separator and symbol are reassigned in ShowDataAsync.run() for every
     * row, so they only ever hold the last row's values.
     */
    private Locale current;
    private Currency currency2;
    private char separator;
    private String cCurrency;
    private String symbol;
    private String Formato;

    /**
     * The context must be an Activity, because getView casts it to get a LayoutInflater; mContext
     * and contextA hold the same context.
     */
    public SuggestedOrderAdapter(Context context, int layoutResourceId, ArrayList<ProductIndicators> data) {
        super(context, layoutResourceId, data);
        try {
            mLayoutResourceId = layoutResourceId;
            mContext = context;
            mData = data;
            contextA = context;
            formatConvert = new DecimalFormat("###,###,###.##");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        ImageHolder holder;

        // Only a newly inflated row pays for the findViewById lookups; a recycled row already
        // carries its ImageHolder in its tag.
        if (row == null) {
            LayoutInflater inflater = ((Activity) mContext).getLayoutInflater();
            row = inflater.inflate(mLayoutResourceId, parent, false);
            holder = new ImageHolder();

            holder.txtClave = (TextView) row.findViewById(R.id.txtClaveSugges);
            holder.txtNombre = (TextView) row.findViewById(R.id.txtNombreSugges);
            holder.txtCategoria = (TextView) row.findViewById(R.id.txtCategoriaSugges);
            holder.txtSugerencia = (TextView) row.findViewById(R.id.txtSugges);
            holder.txtNumeroSugerencia = (TextView) row.findViewById(R.id.txtNumeroSugges);
            holder.txtExistencia = (TextView) row.findViewById(R.id.txtExistenciaSugges);
            holder.txtNumeroExistencia = (TextView) row.findViewById(R.id.txtNumeroExistenciaSugges);
            holder.imgIcon = (ImageView) row.findViewById(R.id.imgSugges);

            row.setTag(holder);
        } else {
            holder = (ImageHolder) row.getTag();
        }

        final ProductIndicators mProductIndicators = mData.get(position);

        try {
            final Products productExistence = Facade_Products.GetProductByID(mContext, mProductIndicators.getProductId());
            // When no product matches, or the lookup throws, nothing is written, so a recycled row
            // keeps the texts and image it last showed.
            if (productExistence != null) {
                AsyncTask(holder, productExistence, mProductIndicators);
            }
        } catch (Exception e) {
        }

        return row;
    }

    static class ImageHolder {
        TextView txtClave;
        TextView txtNombre;
        TextView txtCategoria;
        TextView txtSugerencia;
        TextView txtNumeroSugerencia;
        TextView txtExistencia;
        TextView txtNumeroExistencia;
        ImageView imgIcon;
    }

    // Fills the row on the calling thread; run() is invoked directly, no thread is started
    private synchronized void AsyncTask(ImageHolder holder, Products mProduct, ProductIndicators mProductIndicators) {
        new ShowDataAsync(holder, mProduct, mProductIndicators).run();
    }

    private class ShowDataAsync extends Thread {
        private Products mProduct;
        private ProductIndicators mProductIndicators;
        private ImageHolder holder;

        public ShowDataAsync(ImageHolder holder, Products mProducts, ProductIndicators mProductIndicators) {
            this.holder = holder;
            this.mProductIndicators = mProductIndicators;
            this.mProduct = mProducts;
        }

        public void run() {

            // Any exception is dropped, so a failure partway leaves the fields written so far and
            // the rest as the recycled row had them.
            try {
                holder.txtClave.setText(mProduct.getGtin());
                holder.txtNombre.setText(mProduct.getName());
                Category category = Facade_Category.GetCategoryByID(mContext, mProduct.getCategoryId());
                if (category != null) {
                    holder.txtCategoria.setText(category.getName());
                }

                // A missing, empty or undecodable image gives a null Bitmap and clears the icon.
                byte[] outImage = mProduct.getImage();

                Bitmap theImage = null;
                if (outImage != null) {
                    ByteArrayInputStream imageStream = new ByteArrayInputStream(outImage);
                    theImage = BitmapFactory.decodeStream(imageStream);
                }
                holder.imgIcon.setImageBitmap(theImage);

                holder.txtNumeroSugerencia.setText(String.valueOf(mProductIndicators.getSuggestedOrder()));
                double suggested = mProductIndicators.getSuggestedOrder();
                // The price is stored as text; a value Double.parseDouble can't read throws
                // NumberFormatException and ends the fill here. Example: suggested 3 and price
                // "12.5" give totalD 37.5.
                Double price = Double.parseDouble(mProductIndicators.getPrice());
                Double totalD = suggested * price;

                // The currency symbol follows the locale of the context's resources, while the
                // decimal separator comes from the JVM default locale, so the two are read
                // separately. Currency.getInstance throws IllegalArgumentException for a locale
                // without a supported country.
                current = contextA.getResources().getConfiguration().locale;
                DecimalFormatSymbols dfs = DecimalFormatSymbols.getInstance();
                separator = dfs.getDecimalSeparator();
                currency2 = Currency.getInstance(current);
                symbol = currency2.getSymbol();

                // Non-breaking grouping spaces become the separator opposite to the decimal one
                if (formatConvert.format(totalD).contains("")) {
                    // Only '.' and ',' decimal separators write a total. Example with '.' and ','
                    // grouping: 3 times "412.5" is 1237.5, shown as the symbol, a space, then
                    // 1,237.5.
                    if (separator == '.') {
                        String formatIPmercado = formatConvert.format(totalD).replace('\u00a0', ',');
                        holder.txtNumeroExistencia.setText(symbol + " " + formatIPmercado);
                    }
                    if (separator == ',') {
                        String formatIPmercado = formatConvert.format(totalD).replace('\u00a0', '.');
                        holder.txtNumeroExistencia.setText(symbol + " " + formatIPmercado);
                    }
                } else {
                    holder.txtNumeroExistencia.setText(symbol + " " + formatConvert.format(totalD));
                }
            } catch (Exception e) {

            }
        }
    }

}
