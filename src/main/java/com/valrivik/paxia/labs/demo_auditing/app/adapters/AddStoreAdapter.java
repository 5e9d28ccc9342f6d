/*
 * getView reuses or inflates a row and caches its three TextViews in a StoreHolder tag. It then
 * fills the name and a composed address straight from the Store, and the format name from a SQLite
 * lookup by format id. The address joins street and number with a space and the rest with commas:
 * street "Main", number "12", borough "Centro", municipality "Norte" and state "Sur" give "Main
 * 12, Centro, Norte, Sur".
 */
package com.valrivik.paxia.labs.demo_auditing.app.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.valrivik.paxia.labs.demo_auditing.R;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.Format;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.Store;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_Format;

import java.util.ArrayList;

/**
 * Stores found by the add-store search, one per row with name, address and format, in the order
 * of the list the screen searched, so a row position is an index into that list.
 */
public class AddStoreAdapter extends ArrayAdapter<Store> {
    Context context;
    int layoutResourceId;
    /**
     * Holds the same list passed to super, so the count and getItem follow the searched list.
     */
    ArrayList<Store> data = new ArrayList<Store>();

    public AddStoreAdapter(Context context, int layoutResourceId, ArrayList<Store> data) {
        super(context, layoutResourceId, data);
        this.layoutResourceId = layoutResourceId;
        this.context = context;
        this.data = data;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        StoreHolder holder;

        if (row == null) {
            // getLayoutInflater needs an Activity context; any other context type fails this cast.
            LayoutInflater inflater = ((Activity) context).getLayoutInflater();
            row = inflater.inflate(layoutResourceId, parent, false);

            holder = new StoreHolder();
            holder.txtName = (TextView) row.findViewById(R.id.tvLayoutStore_Name);
            holder.txtAddress = (TextView) row.findViewById(R.id.tvLayoutStore_Address);
            holder.txtFormat = (TextView) row.findViewById(R.id.tvLayoutStore_Format);
            row.setTag(holder);
        } else {
            holder = (StoreHolder) row.getTag();
        }

        Store store = data.get(position);
        holder.txtName.setText(store.getName());
        // Same address text as the route rows.
        holder.txtAddress.setText(store.getStreet() + " " + store.getAddressExternalNumber() + ", " + store.getBoroughName() + ", " + store.getMunicipalityName() + ", " + store.getStateName());
        try {
            Format format = Facade_Format.GetByID(context, store.getFormatId());
            // A missing format shows an empty text, so a recycled row does not keep another
            // store's format.
            holder.txtFormat.setText(format != null ? format.getName() : "");
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return row;
    }

    /**
     * Caches the row's TextViews so they are looked up only when the row is first inflated.
     */
    static class StoreHolder {
        TextView txtName;
        TextView txtAddress;
        TextView txtFormat;
    }
}
