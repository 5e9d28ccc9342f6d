/*
 * Builds a read-only list for one survey named by the SurveyId extra. It loads the survey for its
 * title and type, keeps only its executions whose visit id is 0, and turns the surveyed names into
 * SurveyUser objects. Both lists go to SurveyUserNameAdapter, which pairs each execution with a
 * person. Everything happens once in onCreate, and the screen keeps no state of its own. Back
 * leaves for CaptureUserSurveyActivity in its summary mode instead of relying on the back stack.
 */
package com.valrivik.paxia.labs.demo_auditing.app.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.valrivik.paxia.labs.demo_auditing.R;
import com.valrivik.paxia.labs.demo_auditing.Resources.toolbars.toolBars;
import com.valrivik.paxia.labs.demo_auditing.app.adapters.SurveyUserNameAdapter;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.Survey;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.SurveyExecute;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.SurveyUser;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.SurveyUserName;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_Survey;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_SurveyExecute;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_SurveyUserName;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the results already recorded for one user survey (executions made outside a visit): one
 * row per execution with the surveyed person (type 3) or the survey number (type 2), the average
 * and the date.
 */
public class ResultSurveyedActivity extends Activity {

    @Override
    public void onBackPressed() {
        // super.onBackPressed() finishes this activity, so the screen shown next comes only from
        // the explicit start below.
        super.onBackPressed();
        // Back returns to the list of applied surveys, which finished when it opened this screen.
        Intent intent = new Intent().setClass(this, CaptureUserSurveyActivity.class);
        intent.putExtra("MenuType", "ResumenSurvey");
        startActivity(intent);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result_surveyed);

        try {
            new toolBars(this);
            // With no SurveyId extra the id is 0. If GetByID then returns null, getName throws and
            // the catch below leaves the screen untitled and empty.
            int surveyId = getIntent().getIntExtra("SurveyId", 0);
            Survey survey = Facade_Survey.GetByID(this, surveyId);
            ((TextView) findViewById(R.id.txtResultTitle)).setText(survey.getName());

            // Captured executions of this survey, only those made outside a visit.
            List<SurveyExecute> executions = new ArrayList<>();
            for (SurveyExecute execute : Facade_SurveyExecute.GetSurveyUserExecute(this, surveyId)) {
                if (execute.getVisitId() == 0) {
                    executions.add(execute);
                }
            }

            // The surveyed persons are stored as SurveyUserName; the adapter matches the
            // execution's surveyedId against SurveyUser ids, so each one is carried over by id and
            // name.
            List<SurveyUser> users = new ArrayList<>();
            for (SurveyUserName surveyed : Facade_SurveyUserName.GetSurveyedUserBySurveyed(this, surveyId)) {
                SurveyUser user = new SurveyUser();
                user.setId(surveyed.getId());
                user.setName(surveyed.getName());
                users.add(user);
            }

            SurveyUserNameAdapter adapter = new SurveyUserNameAdapter(this, R.layout.layout_survey_total, executions, users, survey.getSurveyType(), survey.getName());
            ((ListView) findViewById(R.id.lvSurveyed)).setAdapter(adapter);
        } catch (Exception ex) {
            // A failure while loading is only printed. The inflated layout stays up with whatever
            // was filled in before the exception, and the later steps are skipped.
            ex.printStackTrace();
        }
    }
}
