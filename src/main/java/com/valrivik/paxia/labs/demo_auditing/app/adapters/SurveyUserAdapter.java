/*
 * Shows one row per survey assigned to the user: the survey's name, looked up by the entry's
 * survey id, over a background colour that marks whether it has been captured. Rows are reused
 * through an ImageHolder in the view tag, and exceptions are printed and the row returned.
 */
package com.valrivik.paxia.labs.demo_auditing.app.adapters;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valrivik.paxia.labs.demo_auditing.R;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.Survey;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.SurveyUser;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_Survey;

import java.util.ArrayList;

public class SurveyUserAdapter extends ArrayAdapter<SurveyUser> {
    Context context;
    int layoutResourceId;
    ArrayList<SurveyUser> data = new ArrayList();
    Survey myCompetition;
    SurveyUserAdapter adapter = this;

    /**
     * The context must be an Activity, since getView casts it to inflate rows.
     */
    public SurveyUserAdapter(Context context, int layoutResourceId, ArrayList<SurveyUser> data) {
        super(context, layoutResourceId, data);
        try {
            this.layoutResourceId = layoutResourceId;
            this.context = context;
            this.data = data;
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

                holder.txtTitle = (TextView) row.findViewById(R.id.txtProd);
                holder.imgIcon = (ImageView) row.findViewById(R.id.imgProd);

                row.setTag(holder);
            } else {
                holder = (ImageHolder) row.getTag();
            }
            final SurveyUser surveyUser = data.get(position);
            if (surveyUser != null) {
                // Null when no survey matches the id; the name lookup below then throws
                // NullPointerException and the inner catch shows "No Title".
                final Survey survey = Facade_Survey.GetByID(context, surveyUser.getSurveyId());

                // Both branches set a colour, so a recycled row never keeps the previous entry's
                // background. Captured entries get rgb(248, 248, 240) and uncaptured ones rgb(1,
                // 191, 1).
                if (surveyUser.isCaptured()) {
                    row.setBackgroundColor(Color.rgb(248, 248, 240));
                } else {
                    row.setBackgroundColor(Color.rgb(1, 191, 1));
                }
                try {

                    // Setting the survey title
                    holder.txtTitle.setText(survey.getName());
                } catch (Exception e) {
                    e.printStackTrace();
                    holder.txtTitle.setText("No Title");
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
        ImageView imgIcon;
    }
}
