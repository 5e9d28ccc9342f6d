/*
 * getView binds one ActivityCompetition per row. It uses the activity type's name as the title,
 * the brand name plus the comment as the description, and the creation date formatted by Tools,
 * with two SQLite lookups on every bind. The background color is set outside the try, so the
 * capture state is applied even when a lookup throws.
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
import com.valrivik.paxia.labs.demo_auditing.Resources.Tools;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.ActivitiesTypeCompetition;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.ActivityCompetition;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.CompetitionBrands;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_ActivitiesTypeCompetition;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_CompetitionBrands;

import java.util.ArrayList;

/**
 * List of the competitors' activities captured on the visit: activity type, brand with the
 * comment, and the capture date, in list order, so a row position is the index the host opens.
 */
public class CompetitionAdapter extends ArrayAdapter<ActivityCompetition> {
    int layoutResourceId;
    Context context;
    /**
     * Holds the same list given to super, so the row count and this field always agree.
     */
    ArrayList<ActivityCompetition> data = new ArrayList<ActivityCompetition>();

    public CompetitionAdapter(Context context, int layoutResourceId, ArrayList<ActivityCompetition> data) {
        super(context, layoutResourceId, data);
        this.layoutResourceId = layoutResourceId;
        this.context = context;
        this.data = data;
    }

    @Override
    public View getView(int position, View row, ViewGroup parent) {
        CompetitionHolder holder;
        if (row == null) {
            // The context must be an Activity for getLayoutInflater; inflating without attaching
            // lets the ListView add the row.
            row = ((Activity) context).getLayoutInflater().inflate(layoutResourceId, parent, false);

            holder = new CompetitionHolder();
            holder.txtTitle = row.findViewById(R.id.txtTitle);
            holder.txtDescription = row.findViewById(R.id.txtDescription);
            holder.txtDate = row.findViewById(R.id.txtDate);
            row.setTag(holder);
        } else {
            holder = (CompetitionHolder) row.getTag();
        }

        ActivityCompetition competition = data.get(position);
        try {
            ActivitiesTypeCompetition type = Facade_ActivitiesTypeCompetition.GetActivitiesTypeCompetitionByID(context, competition.getActivitiesTypeCompetitionId());
            holder.txtTitle.setText(type != null ? type.getName() : "");
            CompetitionBrands brand = Facade_CompetitionBrands.GetCompetitionBrandsByID(context, competition.getCompetitionBrandId());
            // For example, brand "Alpha" with comment "end cap" gives "Alpha - end cap"; a null or
            // empty comment gives just "Alpha"; a missing brand with that comment gives " - end
            // cap".
            String description = brand != null ? brand.getName() : "";
            if (competition.getComment() != null && !competition.getComment().equals(""))
                description += " - " + competition.getComment();
            holder.txtDescription.setText(description);
            // A null creation date shows blank instead of being passed to the formatter.
            holder.txtDate.setText(competition.getCreationDate() != null ? Tools.ParserFormatter_DateTimeToString(competition.getCreationDate()) : "");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Both branches set a color, so a recycled row never keeps the background of the item it
        // showed before.
        if (competition.isCaptured())
            row.setBackgroundColor(ContextCompat.getColor(context, R.color.colorCaptured));
        else
            row.setBackgroundColor(ContextCompat.getColor(context, R.color.colorWhite));

        return row;
    }

    /**
     * Caches the row's three TextViews so they are looked up only on inflation.
     */
    static class CompetitionHolder {
        TextView txtTitle;
        TextView txtDescription;
        TextView txtDate;
    }
}
