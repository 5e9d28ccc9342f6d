/*
 * Supplies a list of strings to a spinner, building a plain TextView in code for each entry
 * instead of inflating a layout. In the dropdown, the first entry is drawn in green as a hint and
 * the rest in white. The closed spinner shows the selected entry in white.
 */
package com.valrivik.paxia.labs.demo_auditing.app.adapters;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import com.valrivik.paxia.labs.demo_auditing.R;

import java.util.List;

public class RouteAdapter extends BaseAdapter implements SpinnerAdapter {
    private List<String> items;
    private final Context activity;

    public RouteAdapter(Context context, List<String> asr) {
        items = asr;
        activity = context;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Ids are just positions, so an id changes when items are inserted or removed before it.
        return i;
    }

    @Override
    public View getDropDownView(int position, View convertView,
                                ViewGroup parent) {
        TextView txt = null;
        // Position 0 is styled as the hint with green text, and every other position uses white. A
        // new TextView is built on each call and convertView is not reused.
        if(position==0)
        {

            txt = new TextView(activity);
            txt.setPadding(16, 16, 16, 16);
            txt.setTextSize(18);
            txt.setGravity(Gravity.CENTER_HORIZONTAL);
            txt.setText(items.get(position));
            txt.setTextColor(ContextCompat.getColor(activity,R.color.colorGreenG)); // Hint color
        }
        else
        {
            txt = new TextView(activity);
            txt.setPadding(16, 16, 16, 16);
            txt.setTextSize(18);
            txt.setGravity(Gravity.CENTER_HORIZONTAL);
            txt.setText(items.get(position));
            txt.setTextColor(ContextCompat.getColor(activity,R.color.colorWhite));

        }

        return txt;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewgroup) {
        // The selected-item view is centered vertically rather than horizontally like the dropdown
        // rows, and uses text size 16 instead of 18.
        TextView txt = new TextView(activity);
        txt.setGravity(Gravity.CENTER_VERTICAL);
        txt.setPadding(16, 16, 16, 16);
        txt.setTextSize(16);

        txt.setText(items.get(i));
        txt.setTextColor(ContextCompat.getColor(activity,R.color.colorWhite));
        return txt;
    }


}
