/*
 * Fills survey rows for the current store visit with each survey's name and a count text from
 * Facade_Survey.GetIndicatorCaptured. getView reuses rows through an ImageHolder in the view tag.
 * For a non-null survey, it reads the visit, store and user ids from shared preferences and passes
 * them with the survey id to that lookup. Exceptions are printed and the row is returned as far as
 * it was filled.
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
import com.valrivik.paxia.labs.demo_auditing.Resources.SharedPreferencesConfig;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.Survey;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_Survey;

import java.util.ArrayList;

public class SurveyStoreAdapter extends ArrayAdapter<Survey> {
    Context context;
    int layoutResourceId;
    /**
     * Replaced by the constructor's argument, so getView indexes the list the adapter was built
     * with.
     */
    ArrayList<Survey> data = new ArrayList();

    /**
     * The context must be an Activity; getView casts it to reach the layout inflater.
     */
    public SurveyStoreAdapter(Context context, int layoutResourceId, ArrayList<Survey> data) {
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
                holder.txtCount = (TextView) row.findViewById(R.id.txtCount);

                row.setTag(holder);
            } else {
                holder = (ImageHolder) row.getTag();
            }
            final Survey survey = data.get(position);
            // A null entry returns the row untouched, so a recycled row keeps its previous
            // survey's name and count.
            if (survey != null) {

                String productsNumbers;
                // Three SharedPreferencesConfig instances read the visit, store and user ids under
                // fixed keys. The count text is fetched from the database again every time the row
                // is drawn.
                productsNumbers = Facade_Survey.GetIndicatorCaptured(context, new SharedPreferencesConfig(context).getPreferenceInt("MyPreferences_GoAuditing2.0_3343452_VisitId"),
                        new SharedPreferencesConfig(context).getPreferenceInt("MyPreferences_GoAuditing2.0_245600_StoreId"), survey.getId(), new SharedPreferencesConfig(context).getPreferenceInt("MyPreferences_GoAuditing2.0_234532_UserId"));

                try {
                    // Setting the survey name and captured count
                    holder.txtTitle.setText(survey.getName());
                    holder.txtCount.setText(productsNumbers);
                } catch (Exception e) {
                    e.printStackTrace();
                    // The fallback title is set only when setting the name or count throws; an
                    // exception from the count lookup instead returns the row as far as it got.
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
        TextView txtCount;
    }
}
