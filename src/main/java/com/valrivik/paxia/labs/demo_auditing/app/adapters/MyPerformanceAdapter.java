/*
 * Feeds an expandable list in which each group header is a string key and each child row shows the
 * performance figures of one SellOutStores record. A group position indexes stringList, and the
 * key found there is looked up in sellOutHashMap to reach that group's children, so the two
 * collections must hold the same keys in the same count. getChildView binds the figures, queries
 * the database for the count of unsold products, then loads the store and its format. It hands
 * them to an ImageStore task, which writes the name, format and logo into the row's holder from
 * the UI thread.
 */
package com.valrivik.paxia.labs.demo_auditing.app.adapters;

import android.app.Activity;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.AsyncTask;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valrivik.paxia.labs.demo_auditing.R;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.Format;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.SellOutStores;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.Store;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_Format;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_SellOutStoreProducts;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_Store;

import java.io.ByteArrayInputStream;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class MyPerformanceAdapter extends BaseExpandableListAdapter {
    /**
     * Maps each group key to its child records. The constructor replaces this with the caller's
     * map by reference, so later changes to that map show up here.
     */
    private LinkedHashMap<String, List<SellOutStores>> sellOutHashMap = new LinkedHashMap<>();
    /**
     * Ordered group keys: group position i is position i of this list, not of the map's iteration
     * order.
     */
    private List<String> stringList;
    ArrayList<Store> data = new ArrayList<>();
    Context context;
    int layoutResourceId;

    /**
     * Keeps references to the caller's map and key list without copying them. Neither is checked
     * for null, so a null map fails only later, in getGroupCount.
     */
    public MyPerformanceAdapter(Context context, LinkedHashMap<String, List<SellOutStores>> customersCollection,
                                List<String> stringList) {
        try {
            this.sellOutHashMap = customersCollection;
            this.context = context;
            this.sellOutHashMap = customersCollection;
            this.stringList = stringList;
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    @Override
    public int getGroupCount() {
        // The count comes from the map while getGroup reads the list, so a list shorter than the
        // map makes the extra positions throw IndexOutOfBoundsException.
        return sellOutHashMap.size();
    }

    @Override
    public int getChildrenCount(int i) {
        // Throws NullPointerException when the key at position i has no entry in the map.
        return sellOutHashMap.get(stringList.get(i)).size();
    }

    @Override
    public Object getGroup(int i) {
        return stringList.get(i);
    }

    @Override
    public Object getChild(int i, int i1) {
        return sellOutHashMap.get(stringList.get(i)).get(i1);
    }

    @Override
    public long getGroupId(int i) {
        // A group's id is its position; hasStableIds returns false, so ids are not promised to
        // survive data changes.
        return i;
    }

    @Override
    public long getChildId(int i, int i1) {
        // A child's id is its index inside its group, so children of different groups share the
        // same ids.
        return i1;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int i, boolean b, View view, ViewGroup viewGroup) {
        String text1 = (String) getGroup(i);
        // Only a missing view is inflated; a recycled one is reused, and its text and colours are
        // set again below.
        if (view == null) {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.parent_layout, viewGroup, false);
        }

        TextView textView = (TextView) view
                .findViewById(R.id.textViewParent);
        textView.setText(text1);
        view.setBackgroundColor(ContextCompat.getColor(this.context, R.color.colorGreenG));
        textView.setTextColor(Color.parseColor("#FFFFFF"));
        return view;
    }

    @Override
    public View getChildView(int i, int i1, boolean b, View view, final ViewGroup viewGroup) {
        // The cast holds because every value in the map is a list of SellOutStores.
        final SellOutStores children = (SellOutStores) getChild(i, i1);
        ImageHolder holder;
        try {
            // A new row caches its widget lookups in an ImageHolder kept as the view's tag, so a
            // recycled row skips findViewById.
            if (view == null) {
                LayoutInflater inflater = (LayoutInflater) context
                        .getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
                view = inflater.inflate(R.layout.sellout_child_layout,
                        viewGroup, false);
                holder = new ImageHolder();
                holder.childTextView = (TextView) view
                        .findViewById(R.id.textViewChild);
                holder.tvLayoutStore_Format = (TextView) view
                        .findViewById(R.id.tvLayoutStore_Format);
                holder.tvLayoutStore_Name = (TextView) view
                        .findViewById(R.id.tvLayoutStore_Name);
                holder.ivLayoutStore_Icon = (ImageView) view
                        .findViewById(R.id.ivLayoutStore_Icon);
                holder.tvUpdateAudi = (TextView) view
                        .findViewById(R.id.tvUpdateAudi);
                holder.tvUpdateSO = (TextView) view
                        .findViewById(R.id.tvUpdateSO);

                holder.tvefectvisit = (TextView) view.findViewById(R.id.tvefectvisit);
                holder.tvminvisit = (TextView) view.findViewById(R.id.tvminvisit);
                holder.tvobjpz = (TextView) view.findViewById(R.id.tvobjpz);
                holder.tvventapz = (TextView) view.findViewById(R.id.tvventapz);
                holder.tvproyeccierre = (TextView) view.findViewById(R.id.tvproyeccierre);
                holder.tvddi = (TextView) view.findViewById(R.id.tvddi);
                holder.tvinv = (TextView) view.findViewById(R.id.tvinv);

                holder.tvPrductNoSell = (TextView) view.findViewById(R.id.tvPrductNoSell);
                holder.tvCMvsOBJETIVEpz = (TextView) view.findViewById(R.id.tvCMvsOBJETIVEpz);

                view.setTag(holder);
            } else {
                holder = (ImageHolder) view.getTag();
            }

            // An audit date that is null or too short to format shows "Sin fecha", and so does the
            // sell-out date below.
            if (children.getAuditingUpdate() == null || children.getAuditingUpdate().length() < 5) {
                holder.tvUpdateAudi.setText("Sin fecha");
            } else {
                holder.tvUpdateAudi.setText(MonthName(children.getAuditingUpdate()));
            }

            // Groups thousands and keeps at most one decimal, with the default locale's
            // separators. For example, 1234567.26 becomes 1,234,567.3 and 5.0 becomes 5.
            DecimalFormat formatter = new DecimalFormat("###,###,###.#");
            String sellOutUpdate = children.getSellOutUpdate();
            holder.tvUpdateSO.setText(sellOutUpdate == null || sellOutUpdate.length() < 5
                    ? "Sin fecha" : MonthName(sellOutUpdate));
            // Effectiveness is shown as its raw value with a percent sign appended, with no
            // rounding applied.
            holder.tvefectvisit.setText(String.valueOf(children.getVisitEffectiveness()) + "%");
            holder.tvminvisit.setText(String.valueOf(children.getVisitMinutes()));
            holder.tvproyeccierre.setText(Html.fromHtml(formatter.format(children.getClosingProjection())));
            holder.tvddi.setText(Html.fromHtml(formatter.format(children.getDdi())));
            holder.tvinv.setText(Html.fromHtml(formatter.format(children.getInv())));

            holder.tvobjpz.setText(Html.fromHtml(formatter.format(children.getObjvol())));
            holder.tvventapz.setText(Html.fromHtml(formatter.format(children.getPiecesSold())));

            holder.tvCMvsOBJETIVEpz.setText(String.valueOf(children.getCMvsOBJETIVEpz()) + " %");

            // The size of the product list returned for this store, month and year is taken as the
            // unsold count. The query runs every time the row is bound.
            int noSell = Facade_SellOutStoreProducts.getProductsByStoreIDMonthYear(this.context, children.getStoreid(), children.getMonthNumber(), children.getYear()).size();

            String formatPrNo = this.context.getResources().getString(R.string.performance_nosell) + ":  " + noSell;
            holder.tvPrductNoSell.setText(formatPrNo);


            // Only a count of zero sets the colour; any other count leaves the label's current
            // colour as it is.
            if (noSell < 1) {
                holder.tvPrductNoSell.setTextColor(context.getResources().getColor(R.color.colorGreyDark));

            }
            LinearLayout row = (LinearLayout) view.findViewById(R.id.llyRow);

            Store store = new Store();
            Format format = new Format();
            // The placeholder objects above are replaced by the lookups. If no store is found, the
            // name, format and icon are not updated and keep whatever the row showed before.
            store = Facade_Store.GetByID(context, children.getStoreid());
            if (store != null) {
                format = Facade_Format.GetByID(context, store.getFormatId());


                // The task gets the store and format that are already loaded, plus this row's
                // holder, whose widgets it fills.
                ImageStore image = new ImageStore();
                image.myStore = store;
                image.myFormat = format;
                image.holder = holder;
                image.execute();
            }

        } catch (Exception ex) {
            ex.printStackTrace();
            // The row view is still returned so the list does not throw; fields not yet bound keep
            // their previous values.
            return view;
        }
        return view;
    }
    /**
     * Keeps the first three characters and everything from index 5, and puts a localized month
     * name in place of the two characters at indices 3 and 4. A value shaped like dd/03/yyyy
     * yields dd/ plus the March string plus /yyyy. A month part outside 01 to 12 yields an empty
     * string. Callers pass only strings of length 5 or more, so substring(3, 5) does not throw.
     */
    private String MonthName(String date) {
        String month = date.substring(3, 5);
        String ndateText = "";
        switch (month) {
            case "01":
                ndateText = date.substring(0, 3) + this.context.getString(R.string.StorePerformance_txt_jan) + date.substring(5);
                break;
            case "02":
                ndateText = date.substring(0, 3) + this.context.getString(R.string.StorePerformance_txt_feb) + date.substring(5);
                break;
            case "03":
                ndateText = date.substring(0, 3) + this.context.getString(R.string.StorePerformance_txt_mar) + date.substring(5);
                break;
            case "04":
                ndateText = date.substring(0, 3) + this.context.getString(R.string.StorePerformance_txt_apr) + date.substring(5);
                break;
            case "05":
                ndateText = date.substring(0, 3) + this.context.getString(R.string.StorePerformance_txt_may) + date.substring(5);
                break;
            case "06":
                ndateText = date.substring(0, 3) + this.context.getString(R.string.StorePerformance_txt_jun) + date.substring(5);
                break;
            case "07":
                ndateText = date.substring(0, 3) + this.context.getString(R.string.StorePerformance_txt_jul) + date.substring(5);
                break;
            case "08":
                ndateText = date.substring(0, 3) + this.context.getString(R.string.StorePerformance_txt_aug) + date.substring(5);
                break;
            case "09":
                ndateText = date.substring(0, 3) + this.context.getString(R.string.StorePerformance_txt_sept) + date.substring(5);
                break;
            case "10":
                ndateText = date.substring(0, 3) + this.context.getString(R.string.StorePerformance_txt_oct) + date.substring(5);
                break;
            case "11":
                ndateText = date.substring(0, 3) + this.context.getString(R.string.StorePerformance_txt_nov) + date.substring(5);
                break;
            case "12":
                ndateText = date.substring(0, 3) + this.context.getString(R.string.StorePerformance_txt_dec) + date.substring(5);
                break;
            default:
                ndateText = "";
        }

        return ndateText;
    }
    /**
     * Cached widget references for one child row, kept in that row's view tag.
     */
    static class ImageHolder {
        TextView childTextView;
        TextView tvLayoutStore_Name;
        TextView tvLayoutStore_Format;
        ImageView ivLayoutStore_Icon;
        TextView tvUpdateAudi;
        TextView tvUpdateSO;

        TextView tvefectvisit;
        TextView tvminvisit;
        TextView tvobjpz;
        TextView tvventapz;
        TextView tvproyeccierre;
        TextView tvddi;
        TextView tvinv;

        TextView tvPrductNoSell;
        TextView tvCMvsOBJETIVEpz;

    }
    /**
     * Copies the store name, the format name and the logo bytes, then posts a runnable that writes
     * them into the holder. It requires the adapter's context to be an Activity; otherwise the
     * cast throws and the task returns null.
     */
    public class ImageStore extends AsyncTask<String, String, Boolean> {
        private Store myStore;
        private Format myFormat;
        private ImageHolder holder;

        String storeName;
        String formatName;
        /**
         * Stays null when the format has no logo, which makes the runnable clear the icon.
         */
        private byte[] logo;

        @Override
        protected Boolean doInBackground(String... params) {
            try {
                // The nested checks leave storeName, formatName or logo null when their source is
                // missing. setText then receives null for those fields.
                if (myStore != null) {
                    storeName = myStore.getName();
                    if (myFormat != null) {
                        formatName = myFormat.getName();
                        if (myFormat.getLogo() != null) {
                            logo = myFormat.getLogo();
                        }
                    }
                }


                ((Activity) MyPerformanceAdapter.this.context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        holder.tvLayoutStore_Name.setText(storeName);
                        holder.tvLayoutStore_Format.setText(formatName);
                        // Formats without a logo clear the icon instead of decoding nothing
                        holder.ivLayoutStore_Icon.setImageBitmap(logo != null
                                ? BitmapFactory.decodeStream(new ByteArrayInputStream(logo)) : null);
                    }
                });
            } catch (Exception ex) {
                ex.printStackTrace();
                // Failure returns null, success returns true; the result is not otherwise used,
                // since there is no onPostExecute.
                return null;
            }
            return true;
        }
    }

    @Override
    public boolean isChildSelectable(int i, int i1) {
        // Every child row can be selected.
        return true;
    }
}
