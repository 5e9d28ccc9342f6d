/*
 * Renders menu entries as rows with an icon and a title. The given layout is inflated only when no
 * recycled view arrives, and its two views are cached in a holder tag. Each bind reads the entry
 * at the row position from the same list handed to ArrayAdapter.
 */
package com.valrivik.paxia.labs.demo_auditing.app.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valrivik.paxia.labs.demo_auditing.R;
import com.valrivik.paxia.labs.demo_auditing.Resources.menuItem;

import java.util.ArrayList;

/**
 * Rows of a module menu: the item's icon and title, in list order, so a row position is the
 * index the host dispatches on.
 */
public class MainMenuAdapter extends ArrayAdapter<menuItem> {
    Context context;
    int layoutResourceId;
    ArrayList<menuItem> data = new ArrayList<menuItem>();

    public MainMenuAdapter(Context context, int layoutResourceId, ArrayList<menuItem> data) {
        super(context, layoutResourceId, data);
        this.layoutResourceId = layoutResourceId;
        this.context = context;
        this.data = data;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        MenuHolder holder;

        if (row == null) {
            // Needs an Activity context for its inflater; any other context fails this cast.
            LayoutInflater inflater = ((Activity) context).getLayoutInflater();
            row = inflater.inflate(layoutResourceId, parent, false);

            holder = new MenuHolder();
            holder.imgIcon = (ImageView) row.findViewById(R.id.imgMenuItem);
            holder.txtTitle = (TextView) row.findViewById(R.id.txtMenuItem);
            row.setTag(holder);
        } else {
            holder = (MenuHolder) row.getTag();
        }

        menuItem item = data.get(position);
        holder.txtTitle.setText(item.getCatalog());
        // getImage must return a drawable resource id, because it goes straight to
        // setImageResource.
        holder.imgIcon.setImageResource(item.getImage());

        return row;
    }

    /**
     * Stored in the row tag, so a reused view rebinds without looking up its views again.
     */
    static class MenuHolder {
        ImageView imgIcon;
        TextView txtTitle;
    }
}
