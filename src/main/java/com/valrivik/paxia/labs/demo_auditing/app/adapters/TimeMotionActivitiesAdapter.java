/*
 * Shows the activities of one time-and-motion detail, each row with the activity's title and its
 * recorded duration. getView reuses rows through an ImageHolder in the view tag. It looks up the
 * detail record by the constructor's detail id and the activity's id. Whether that record exists
 * and is captured decides the background and the duration text.
 */
package com.valrivik.paxia.labs.demo_auditing.app.adapters;

import android.app.Activity;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.valrivik.paxia.labs.demo_auditing.R;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.ActivityCompetition;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.CompetitionBrands;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.DetailsTimesMotions;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.TimeMotionActivities;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_DetailsTimesMotions;

import java.util.ArrayList;
import java.util.List;

public class TimeMotionActivitiesAdapter extends ArrayAdapter<TimeMotionActivities> {
    Context context;
    int layoutResourceId;
    ArrayList<TimeMotionActivities> data = new ArrayList();
    ActivityCompetition myCompetition;
    TimeMotionActivitiesAdapter adapter = this;
    List<CompetitionBrands> listCompetitionBrands = new ArrayList<>();
    /**
     * Shared by every row; each row pairs it with its own activity id for the lookup.
     */
    int detailID;

    /**
     * The context must be an Activity, since getView casts it to inflate rows.
     */
    public TimeMotionActivitiesAdapter(Context context, int layoutResourceId, ArrayList<TimeMotionActivities> data, int detailID) {
        super(context, layoutResourceId, data);
        try {
            this.layoutResourceId = layoutResourceId;
            this.context = context;
            this.data = data;
            this.detailID = detailID;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        try {
            ImageHolder holder;

            if (row == null) {
                LayoutInflater inflater = ((Activity) context).getLayoutInflater();
                row = inflater.inflate(layoutResourceId, parent, false);
                holder = new ImageHolder();

                holder.txtTitle = (TextView) row.findViewById(R.id.txtTitle);
                holder.txtDuration = (TextView) row.findViewById(R.id.txtTime);

                row.setTag(holder);
            } else {
                holder = (ImageHolder) row.getTag();
            }
            final TimeMotionActivities timeMotionActiviti = data.get(position);
            if (timeMotionActiviti != null) {
                try {

                    // Queried each time the row is drawn; null means nothing is recorded for this
                    // activity under detailID.
                    DetailsTimesMotions detailTimeMotion = Facade_DetailsTimesMotions.GetByIDandActivityID(context, detailID, timeMotionActiviti.getId());
                    if (detailTimeMotion != null) {
                        // Each branch sets a colour, so a recycled row's old background is
                        // replaced unless the lookup itself throws.
                        if (detailTimeMotion.isCaptured()) {
                            row.setBackgroundColor(ContextCompat.getColor(context, R.color.colorCaptured));
                        } else {
                            row.setBackgroundColor(ContextCompat.getColor(context, R.color.colorBackgroundDark));
                        }
                        // A null duration throws here. The catch then shows the fallback title and
                        // an empty duration over the background already set.
                        holder.txtDuration.setText(detailTimeMotion.getDuration().toString());
                    } else {
                        row.setBackgroundColor(ContextCompat.getColor(context, R.color.colorBackgroundDark));
                        holder.txtDuration.setText(context.getString(R.string.timemotion_label_capt));
                    }

                    // The title is set last, so any exception above skips it and the
                    // timemotion_activity label appears instead.
                    holder.txtTitle.setText(timeMotionActiviti.getTitle());
                } catch (Exception e) {
                    e.printStackTrace();
                    holder.txtTitle.setText(context.getString(R.string.timemotion_activity));
                    holder.txtDuration.setText("");
                }
            }
            return row;
        } catch (Exception e) {
            e.printStackTrace();
            return row;
        }
    }

    static class ImageHolder {
        TextView txtTitle;
        TextView txtDuration;
    }
}
