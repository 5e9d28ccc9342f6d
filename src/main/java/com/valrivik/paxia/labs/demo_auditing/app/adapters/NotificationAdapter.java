/*
 * Shows notifications as rows built from a layout that has a checkbox container, a creator and a
 * date. Those three are hidden when a row is inflated, so only the title shows. Each row's
 * background colour marks whether the notification has been seen. The adapter reads from the same
 * list it passes to ArrayAdapter.
 */
package com.valrivik.paxia.labs.demo_auditing.app.adapters;

import android.app.Activity;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valrivik.paxia.labs.demo_auditing.R;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.Notification;

import java.util.ArrayList;

public class NotificationAdapter extends ArrayAdapter<Notification> {
    int layoutResourceId;
    Context context;
    ArrayList<Notification> data = new ArrayList<>();
    NotificationAdapter adapter = this;

    public NotificationAdapter(Context context, int resource, ArrayList<Notification> objects) {
        super(context, resource, objects);
        try {
            layoutResourceId = resource;
            this.context = context;
            data = objects;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        try {
            ImageHolder holder;
            if (view == null) {
                // The context must be an Activity. If the cast fails on a first inflation, the
                // exception is caught and getView returns null.
                LayoutInflater inflater = ((Activity) this.context).getLayoutInflater();
                view = inflater.inflate(layoutResourceId, parent, false);
                holder = new ImageHolder();
                holder.txtTitle = (TextView) view.findViewById(R.id.txtProd);
                holder.check = (LinearLayout) view.findViewById(R.id.check);
                // The hidden widgets are set only when a row is inflated; a recycled row keeps
                // them hidden because it comes from this same adapter.
                holder.check.setVisibility(View.GONE);

                TextView txtCreator = (TextView) view.findViewById(R.id.txtNoteCreator);
                TextView txtDate = (TextView) view.findViewById(R.id.txtNoteDate);
                txtCreator.setVisibility(View.GONE);
                txtDate.setVisibility(View.GONE);
                view.setTag(holder);
            } else {
                holder = (ImageHolder) view.getTag();
            }

            // A null entry leaves the row's title and colour as the recycled view last had them.
            final Notification notification = data.get(position);
            if (notification != null) {
                holder.txtTitle.setText(notification.getTitle());
                // Seen notifications take the captured colour, and unseen ones take the dark
                // background.
                if (notification.isSeen()) {
                    view.setBackgroundColor(ContextCompat.getColor(this.context, R.color.colorCaptured));
                } else {
                    view.setBackgroundColor(ContextCompat.getColor(this.context, R.color.colorBackgroundDark));
                }
            }

            return view;
        } catch (Exception ex) {
            ex.printStackTrace();
            return view;
        }
    }

    static class ImageHolder {
        TextView txtTitle;
        LinearLayout check;
    }
}
