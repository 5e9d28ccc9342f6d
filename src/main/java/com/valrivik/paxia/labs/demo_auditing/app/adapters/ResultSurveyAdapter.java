/*
 * Binds a list of Survey items to rows showing the survey name and its execution date range. For
 * each row, getView re-reads the survey and its SurveyUser record from the SQLite facades by
 * survey id, then fills a cached ImageHolder. The holder is kept in the row's tag, so recycled
 * rows skip the findViewById lookups. A failure while filling the text shows placeholder text
 * instead.
 */
package com.valrivik.paxia.labs.demo_auditing.app.adapters;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valrivik.paxia.labs.demo_auditing.R;
import com.valrivik.paxia.labs.demo_auditing.Resources.SharedPreferencesConfig;
import com.valrivik.paxia.labs.demo_auditing.Resources.Tools;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.Survey;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.SurveyUser;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_Survey;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_SurveyUser;

import java.util.ArrayList;

public class ResultSurveyAdapter extends ArrayAdapter<Survey> {
    Context context;
    int layoutResourceId;
    ArrayList<Survey> data = new ArrayList<Survey>();
    ResultSurveyAdapter adapter=this;
    Survey myCompetition;

    /**
     * getView reads rows from data by position, so this must be the same list passed to super, or
     * positions would not match the adapter's count.
     */
    public ResultSurveyAdapter(Context context, int layoutResourceId, ArrayList<Survey> data) {
        super(context, layoutResourceId, data);
        try {
            this.layoutResourceId = layoutResourceId;
            this.context = context;
            this.data = data;
        }
        catch (Exception ex){
            ex.printStackTrace();
        }
    }

    /**
     * Builds or reuses the row for position. Context must be an Activity because the inflater is
     * taken from it. An exception anywhere returns the row as far as it was filled.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View row = convertView;
        ImageHolder holder = null;

        try {
            // A null convertView means no recycled row is available, so the layout is inflated
            // once and its child views cached in a holder set as the row's tag.
            if (row == null) {
                LayoutInflater inflater = ((Activity) context).getLayoutInflater();
                row = inflater.inflate(layoutResourceId, parent, false);

                holder = new ImageHolder();
                holder.lySurvey = (LinearLayout) row.findViewById(R.id.lySurvey);
                holder.txtsurveyName = (TextView) row.findViewById(R.id.txtsurveyName);
                holder.txtDataSurvey =(TextView) row.findViewById(R.id.txtDataSurvey);
                holder.btnIcon = (ImageView) row.findViewById(R.id.btnIcon);

                row.setTag(holder);
            } else {
                holder = (ImageHolder) row.getTag();
            }


            Survey survey = data.get(position);

            if(survey!=null) {

                // The name comes from a fresh lookup by id rather than from the list item. The
                // SurveyUser record found by survey id supplies the start and end dates.
                Survey _survey=Facade_Survey.GetByID(context,survey.getId());
                Facade_Survey.GetIndicatorCapturedUser(context, survey.getId(), new SharedPreferencesConfig(context).getPreferenceInt("MyPreferences_GoAuditing2.0_234532_UserId"));
                SurveyUser surveyUser=Facade_SurveyUser.GetBySurveybySurveyID(context,survey.getId());
                // Each of the three branches applies the same layoutgrey drawable, so every row
                // gets the same background whatever its position.
                if(position%3==0)
                    holder.lySurvey.setBackground(context.getResources().getDrawable(R.drawable.layoutgrey));
                else {
                    if(position%2==1)
                        holder.lySurvey.setBackground(context.getResources().getDrawable(R.drawable.layoutgrey));
                    else
                        holder.lySurvey.setBackground(context.getResources().getDrawable(R.drawable.layoutgrey));
                }

                try {
                    holder.txtsurveyName.setText(_survey.getName());
                    // The text is the survey_exec label followed by the start and end dates, each
                    // formatted by Tools.Parser_StringNotHourYY and joined by " - ".
                    holder.txtDataSurvey.setText(context.getString(R.string.survey_exec) +Tools.Parser_StringNotHourYY(surveyUser.getStartDate())+ " - "+Tools.Parser_StringNotHourYY(surveyUser.getEndDate()));
                }
                catch (Exception e){
                    // A null survey or SurveyUser from the lookups throws above. Both fields then
                    // show "No Title", so a recycled row never keeps another survey's text.
                    e.printStackTrace();
                    holder.txtsurveyName.setText("No Title");
                    holder.txtDataSurvey.setText("No Title");
                }
            }



        } catch (Exception e) {
            e.printStackTrace();
            return row;
        }

        return row;
    }


    /**
     * Caches the row's child views so they are looked up only once per inflated row.
     */
    static class ImageHolder {
        TextView txtsurveyName;
        TextView txtDataSurvey;
        ImageView btnIcon;
        LinearLayout lySurvey;

    }
}
