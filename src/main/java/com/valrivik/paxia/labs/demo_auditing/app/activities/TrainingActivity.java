/*
 * Sets up the list and its click handler first, then checks two preconditions before fetching: a
 * network connection and a stored operations web service address. If either is missing, a message
 * is shown in place of the fetch. Otherwise GetTraining loads the trainings off the main thread,
 * sorts them by order and binds titles and subtitles to a two-line list. The trainings field is
 * the state shared by the fetch and the click handler, which maps a tapped position back to a
 * Training and opens its URL with an ACTION_VIEW intent.
 */
package com.valrivik.paxia.labs.demo_auditing.app.activities;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.valrivik.paxia.labs.demo_auditing.R;
import com.valrivik.paxia.labs.demo_auditing.Resources.ConnectivityKit;
import com.valrivik.paxia.labs.demo_auditing.Resources.Log.LogManager;
import com.valrivik.paxia.labs.demo_auditing.Resources.MessageCreator;
import com.valrivik.paxia.labs.demo_auditing.Resources.SharedPreferencesConfig;
import com.valrivik.paxia.labs.demo_auditing.Resources.Training;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.webservice.Facade_WebServices;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Help screen: lists the trainings of the web service in their order; a training opens its
 * address.
 */
public class TrainingActivity extends Activity {
    ListView lvTraining;
    TextView tvMessage;
    /**
     * Starts empty and is replaced only by the sorted result, so its order matches the rows and a
     * list position indexes it directly.
     */
    ArrayList<Training> trainings = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_training);
        lvTraining = (ListView) findViewById(R.id.lvTraining);
        tvMessage = (TextView) findViewById(R.id.tvTrainingMessage);
        lvTraining.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    // A bad or missing URL, or no app able to view it (ActivityNotFoundException),
                    // throws here and is logged with error_help instead of ending the activity.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(trainings.get(position).getUrl())));
                } catch (Exception e) {
                    e.printStackTrace();
                    LogManager.MakeError(TrainingActivity.this, R.string.error_help, e, true);
                }
            }
        });

        // Checked first, so an offline device shows not_connection even when no operations address
        // is stored.
        if (!ConnectivityKit.VerifyConnection(this)) {
            tvMessage.setText(R.string.not_connection);
        } else if (new SharedPreferencesConfig(this).getPreference(SharedPreferencesConfig.pref_url_WSOperation) == null) {
            // La direccion de operaciones llega con el primer inicio de sesion
            tvMessage.setText(R.string.training_no_session);
        } else {
            new GetTraining().execute();
        }
    }

    /**
     * Takes no parameters; the result is the fetched list, or null after an exception that is kept
     * in error.
     */
    class GetTraining extends AsyncTask<String, String, ArrayList<Training>> {
        private ProgressDialog dialog;
        private Exception error;

        public GetTraining() {
            dialog = MessageCreator.MakeProgress(TrainingActivity.this, getString(R.string.msj_getInformation), false);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dialog.show();
        }

        @Override
        protected ArrayList<Training> doInBackground(String... datos) {
            try {
                return Facade_WebServices.GetTraining();
            } catch (Exception e) {
                e.printStackTrace();
                error = e;
            }
            // Null marks failure for onPostExecute; an empty list is a valid result and is handled
            // separately.
            return null;
        }

        @Override
        protected void onPostExecute(ArrayList<Training> result) {
            super.onPostExecute(result);
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            if (result == null) {
                tvMessage.setText(R.string.error_help);
                // Logs the exception kept from doInBackground together with the same message shown
                // on screen.
                LogManager.MakeError(TrainingActivity.this, R.string.error_help, error, false);
                return;
            }
            // Sorts ascending by getOrder, so orders 3, 1, 2 become 1, 2, 3; Collections.sort is
            // stable, so equal orders keep the order in which they were fetched.
            Collections.sort(result, new Comparator<Training>() {
                @Override
                public int compare(Training a, Training b) {
                    return a.getOrder() - b.getOrder();
                }
            });
            // Assigned only after sorting so the click handler's positions line up with the rows
            // built below.
            trainings = result;
            // The "title" and "subtitle" keys are mapped by the adapter's from/to arrays onto
            // text1 and text2 of the built-in two-line layout.
            List<Map<String, String>> rows = new ArrayList<>();
            for (Training training : trainings) {
                Map<String, String> row = new HashMap<>();
                row.put("title", training.getTitle());
                row.put("subtitle", training.getSubTitle());
                rows.add(row);
            }
            lvTraining.setAdapter(new SimpleAdapter(TrainingActivity.this, rows, android.R.layout.simple_list_item_2,
                    new String[]{"title", "subtitle"}, new int[]{android.R.id.text1, android.R.id.text2}));
            // An empty result still gets an adapter with no rows, and this message explains the
            // blank list.
            if (trainings.isEmpty()) {
                tvMessage.setText(R.string.training_empty);
            }
        }
    }
}
