/*
 * Shows the closing screen of a survey execution. It reads the survey and execution ids from the
 * launching intent, shows or hides the note, total, result and video controls by the survey's
 * flags and type, and computes a score from the stored answers. For type 3 the score is the
 * answered values over the sum of each question's highest option level; for type 2 it is the
 * correct answers' values over the sum of question values. Both are shown as percentages written
 * with the locale's decimal separator. The computed averageAnswers and totalAnswers stay on the
 * activity until the save button runs NoteSave, which validates the note, writes them with the
 * note into the execution record and opens the signature, menu or user-survey screen. A popup menu
 * offers logout, performance, settings and sync behind confirmation dialogs, and the back key is
 * ignored.
 */
package com.valrivik.paxia.labs.demo_auditing.app.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.text.InputFilter;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.VideoView;

import com.valrivik.paxia.labs.demo_auditing.R;
import com.valrivik.paxia.labs.demo_auditing.Resources.Log.LogManager;
import com.valrivik.paxia.labs.demo_auditing.Resources.MessageCreator;
import com.valrivik.paxia.labs.demo_auditing.Resources.Settings.SettingsActivity;
import com.valrivik.paxia.labs.demo_auditing.Resources.SharedPreferencesConfig;
import com.valrivik.paxia.labs.demo_auditing.Resources.toolbars.toolBars;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.Option;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.Question;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.Survey;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.SurveyAnswer;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.SurveyExecute;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_Options;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_Question;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_Survey;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_SurveyAnswer;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_SurveyExecute;

import java.io.File;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class EndSurveyActivity extends Activity implements  PopupMenu.OnMenuItemClickListener {
    /**
     * Sum of question values for a type 2 survey; float so that totalAnswers / countOptions
     * divides in floating point instead of truncating.
     */
    private float countOptions;
    /**
     * Divisor of the score: the summed highest option levels for type 3, or the question count for
     * type 2. loadControls only adds to it, so it relies on starting at zero with each new
     * activity.
     */
    private float countAnswers;
    /**
     * Question id of the last correct answer counted in the type 2 loop; starts at 0.
     */
    private int id;
    /**
     * Holds the last validation error that was shown; the dialogs read the message through their
     * own local variable.
     */
    private IllegalArgumentException ax;
    private String Formato;

    // Shared preference keys
    private static final String PREF_NAME = "MyPreferences_GoAuditing2.0_234532";
    /**
     * Appended to PREF_NAME to form the sign-in flag key; logout writes signout (0) under it
     * before opening the sign-in screen.
     */
    private static final String SIGN_IN = "_SignIn";
    private int signout = 0;


    private TextView txtResult;
    private TextView txttittle;

    private TextView txtTotal;
    private EditText txtNote;
    private Button btnSaveNote;
    private int surveyId;
    /**
     * Both ids default to 0 when the intent extra is absent; with executeId 0, SaveNote writes
     * nothing.
     */
    private int executeId;

    /**
     * Display strings of the total, the sum of question values and the percentage, each using the
     * locale's decimal separator.
     */
    String decimalanswers;
    String decimalcount;
    String decimalaverages;

    private List<Question> listQuestion;
    private List<Option> listOptions;
    /**
     * Percentage score rounded to two decimals through cambio; SaveNote stores it in the execution
     * for survey types other than 1.
     */
    private double averageAnswers;
    private double calculateAnswers;
    /**
     * Sum of the counted answer values; stored as the execution total by SaveNote.
     */
    private int totalAnswers;
    private double totalOfAnswers;
    private List<SurveyAnswer> listSurveyAnswer;
    private Survey mySurvey;
    private List<Option> valor;
    /**
     * Set to this once the setup steps succeed; NoteSave posts its dialogs and the button
     * re-enable through it.
     */
    EndSurveyActivity obj;
    private Locale current;
    private TextView txtaddnote;

    private ImageButton btnVideo;

    private String surveyType;

    List<Integer> lsimgs = new ArrayList<>();
    int countImage = 0;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_average_survey);
        Intent intent = getIntent();
        // surveyType may be null when its extra is missing, and SaveNote compares it later.
        executeId = intent.getIntExtra("ExecuteId", 0);
        surveyId = intent.getIntExtra("SurveyId", 0);
        String surveyTitle = intent.getStringExtra("SurveyTitle");

        surveyType = intent.getStringExtra("SurveyType");

        TextView TxtTitleEndSurvey = (TextView) findViewById(R.id.tvTitleEndSurvey);
        TxtTitleEndSurvey.setText(surveyTitle);

        // The order matters: setControls finds the views that loadControls writes into, and
        // setEvents attaches to the button found there. An exception skips the remaining steps,
        // including setting obj.
        try {
            setControls();
            loadControls();
            setEvents();
            obj = this;

            path = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "Phoenix" +
                    File.separator + "default";
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Starts with the video button, note field, add-note label and total hidden, then reveals them
     * from the survey record: the note pair when notes is 1, the total for type 2, the video
     * button when video is 1. Type 1 also hides the result, and types 1 to 3 each get their own
     * heading text.
     */
    private void setControls() {


        toolBars tools = new toolBars(this);

        txtResult = (TextView) findViewById(R.id.txtAverage);
        txtTotal = (TextView) findViewById(R.id.txtTotal);
        txtNote = (EditText) findViewById(R.id.txtSurveyNote);
        // Caps the note at 250 characters as the user types.
        txtNote.setFilters(new InputFilter[] { new InputFilter.LengthFilter(250) });
        btnSaveNote = (Button) findViewById(R.id.btnSaveNote);
        txtaddnote = (TextView) findViewById(R.id.txtaddnote);
        txttittle = (TextView) findViewById(R.id.txttittle);
        btnVideo = (ImageButton) findViewById(R.id.btnVideo);
        btnVideo.setVisibility(View.GONE);
        txtNote.setVisibility(View.GONE);
        txtaddnote.setVisibility(View.GONE);
        txtTotal.setVisibility(View.GONE);


        try {
            // Each check reloads the survey by id. Any exception is printed, and the controls not
            // yet handled keep the hidden defaults set above.
            if(Facade_Survey.GetByID(this, surveyId).getNotes() == 1){
                txtaddnote.setVisibility(View.VISIBLE);
                txtNote.setVisibility(View.VISIBLE);}
            if(Facade_Survey.GetByID(this, surveyId).getSurveyType() == 1){
                txttittle.setText(getString(R.string.EndSurvey_msg_endSurvey));
                txtResult.setVisibility(View.GONE);
                txtTotal.setVisibility(View.GONE);}

            if(Facade_Survey.GetByID(this, surveyId).getSurveyType() == 2){

                txttittle.setText(getString(R.string.EndSurvey_msg_evaluationResult));
                txtTotal.setVisibility(View.VISIBLE);}

            if(Facade_Survey.GetByID(this, surveyId).getSurveyType() == 3){
                txttittle.setText(getString(R.string.EndSurvey_msg_performEvaluation));}

            if(Facade_Survey.GetByID(this, surveyId).getVideo() == 1){
                btnVideo.setVisibility(View.VISIBLE);}
        }catch (Exception e){
            e.printStackTrace();}

    }

    /**
     * Loads the survey, its questions and the answers of this execution, and computes the score
     * into averageAnswers and totalAnswers for SaveNote to store. Types other than 2 and 3 leave
     * both at 0 and the result views unchanged.
     */
    private void loadControls() {
        try {

            mySurvey = Facade_Survey.GetByID(this, surveyId);
            listQuestion = Facade_Question.GetBySurveyID(this, surveyId);
            listOptions = Facade_Options.GetBySurveyID(this, surveyId);
            Option myOption = new Option();
            listSurveyAnswer = Facade_SurveyAnswer.GetByExecuteID(this, executeId);

            // For type 3, each answer that is not discarded adds its value to the total and its
            // question's highest option level to the divisor. Answers whose question has no max
            // option are skipped entirely. Example: values 3 and 4 against max levels 5 and 5 give
            // 7 / 10 * 100 = 70.
            if(mySurvey.getSurveyType()==3) {
                totalAnswers = 0;
                for (SurveyAnswer surveyAnswer : listSurveyAnswer) {
                    if (surveyAnswer.getDiscard() == 0) {
                        Option MaxOption = Facade_Options.GetMaxByQuestionID(this, surveyAnswer.getQuestionId());
                        if (MaxOption != null) {
                            countAnswers = (countAnswers) + MaxOption.getLevel();
                            totalAnswers = totalAnswers + surveyAnswer.getValue();
                        }
                    }
                }

                // An int divided by a float gives a floating-point result; with nothing counted, 0
                // / 0.0 yields NaN instead of throwing.
                averageAnswers = (totalAnswers / countAnswers) * 100;
                // Rounds to two decimals by formatting in the default locale and parsing back
                // through cambio: 66.6666 becomes "66.67" or "66,67", then 66.67.
                averageAnswers = cambio(String.format("%.2f", averageAnswers));

                // String.valueOf always writes a dot, so it is swapped for a comma in comma
                // locales: 70.0 shows as "70,0 %".
                if (DecimalFormatSymbols.getInstance().getDecimalSeparator() == ',') {
                    decimalaverages = String.valueOf(averageAnswers).replace(".", ",");
                } else
                    decimalaverages = String.valueOf(averageAnswers);

                txtResult.setText(decimalaverages+" %");
            }
            // For type 2, the divisor is the sum of question values, and only answers marked
            // correct add their value. An answer whose question id equals the one counted just
            // before is skipped, so consecutive correct answers to one question count once. The
            // comparison uses the id field, which starts at 0.
            if (mySurvey.getSurveyType() == 2) {

                totalAnswers = 0;
                countOptions = 0;
                for (Question question : listQuestion) {
                    countAnswers = countAnswers + 1;
                    countOptions = countOptions + question.getValue();
                }
                for (SurveyAnswer surveyAnswer : listSurveyAnswer) {
                    if (surveyAnswer.getCorrect() == 1) {
                        if (id != surveyAnswer.getQuestionId()) {
                            id = surveyAnswer.getQuestionId();
                            totalAnswers = totalAnswers + surveyAnswer.getValue();
                        }
                    }
                }
                // Average value per question; the type 2 block below replaces it with a percentage
                // of the total possible value.
                averageAnswers = totalAnswers / countAnswers;
                averageAnswers = cambio(String.format("%.2f", averageAnswers));

                if (Facade_Survey.GetByID(this, surveyId).getSurveyType() == 2) {

                    // Example: question values 10, 10 and 20 give countOptions 40. Correct answers
                    // worth 10 and 20 give 30, so 30 / 40 = 0.75 and the result is 75.0.
                    calculateAnswers = totalAnswers / countOptions;
                    averageAnswers = (calculateAnswers * 100);


                    String averageText = String.format("%.2f", averageAnswers);
                    // Going through the int's string form and parseDouble turns 30 into 30.0, so
                    // the total reads "30.0 DE 40.0", or "30,0 DE 40,0" in comma locales.
                    String totalText = String.valueOf(totalAnswers);
                    averageAnswers = cambio(averageText);

                    totalOfAnswers = Double.parseDouble(totalText);

                    decimalanswers = cambiodecimal(totalOfAnswers);
                    decimalcount = cambiodecimal(countOptions);
                    decimalaverages = cambiodecimal(averageAnswers);

                    txtTotal.setText(decimalanswers + " DE " + decimalcount );
                    txtResult.setText(decimalaverages+" %");
                }

                if(Facade_Survey.GetByID(this, surveyId).getSurveyType() == 3){

                    txtResult.setText(decimalaverages+" %");
                }
            }
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Parses a number written with the default locale's decimal separator. In a dot locale, commas
     * are dropped as grouping marks. In a comma locale, dots are dropped and the comma becomes a
     * dot, so "1.234,56" gives 1234.56. With any other separator the string is parsed unchanged,
     * and text that Double.parseDouble rejects throws NumberFormatException.
     */
    public double cambio (String dato)
    {



        char decimalSeparator = DecimalFormatSymbols.getInstance().getDecimalSeparator();
        if(decimalSeparator == '.')
        {
            dato = dato.replace(",","");
        }
        if (decimalSeparator == ',')
        {
            dato = dato.replace(".","");
            dato = dato.replace(",",".");

        }
        return Double.parseDouble(dato);
    }

    /**
     * Formats with Double's own text form, then swaps the dot for a comma when the locale uses
     * one: 75.0 becomes "75,0". No rounding happens here, so callers round first.
     */
    public String cambiodecimal (double dato)
    {

        String decimal = String.valueOf(dato) ;

        char decimalSeparator1 = DecimalFormatSymbols.getInstance().getDecimalSeparator();

        if (decimalSeparator1 == ',')
        {

            decimal = decimal.replace(".",",");

        }

        return  decimal;

    }



    private void setEvents() {
        try {
            // A click disables the button and starts NoteSave, whose finally re-enables it. Only
            // the listener registration runs inside this try, so the catch blocks and the finally
            // below run once during setup, not on each click.
            btnSaveNote.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    btnSaveNote.setEnabled(false);
                    new NoteSave().execute();
                }
            });
        } catch (IllegalArgumentException ax) {
            this.ax = ax;
            runOnUiThread(new Runnable() {
                public void run() {
                    AlertDialog.Builder ALT_builder =
                            MessageCreator.MakeAlert(EndSurveyActivity.this, ax.getMessage(), null, false);
                    final AlertDialog mensaje = ALT_builder.create();
                    mensaje.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                    mensaje.setOnShowListener(new DialogInterface.OnShowListener() {
                        @Override
                        public void onShow(DialogInterface dialog) {
                            Button nbutton = mensaje.getButton(DialogInterface.BUTTON_NEUTRAL);
                            nbutton.setTextColor(Color.WHITE);
                        }
                    });
                    mensaje.show();
                }
            });
        }

        catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            runOnUiThread(new Runnable() {
                public void run() {
                    btnSaveNote.setEnabled(true);
                }
            });                }
    }

    /**
     * For the view with id CaptureAverage_Logout, opens the popup menu R.menu.menu with this
     * activity receiving the choice; other views are ignored.
     */
    public void clickHandler( View v ) {
        try {
            if (v.getId() == R.id.CaptureAverage_Logout){
                PopupMenu popup = new PopupMenu(this, v);
                popup.setOnMenuItemClickListener(this);
                popup.inflate(R.menu.menu);
                popup.show();
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onMenuItemClick(final MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_log_out: {
                runOnUiThread(new Runnable() {
                    public void run() {
                        AlertDialog.Builder ALT_builder =
                                MessageCreator.MakeConfirm(EndSurveyActivity.this, getString(R.string.confirm_logout),
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(final DialogInterface dialog, final int id) {
                                                // Writes signout (0) under the sign-in key, then
                                                // replaces this screen with the sign-in screen.
                                                new SharedPreferencesConfig(EndSurveyActivity.this)
                                                        .setPreference(PREF_NAME + SIGN_IN, signout);
                                                startActivity(new Intent().setClass(EndSurveyActivity.this, SignInActivity.class));
                                                finish();
                                            }
                                        }, null, false);
                        final AlertDialog mensaje = ALT_builder.create();
                        // The window background is made transparent. Button colors are set in the
                        // show listener because getButton has no buttons to return before the
                        // dialog is shown.
                        mensaje.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                        mensaje.setOnShowListener(new DialogInterface.OnShowListener() {
                            @Override
                            public void onShow(DialogInterface dialog) {
                                Button pbutton = mensaje.getButton(DialogInterface.BUTTON_POSITIVE);
                                pbutton.setTextColor(Color.WHITE);
                                Button nbutton = mensaje.getButton(DialogInterface.BUTTON_NEGATIVE);
                                nbutton.setTextColor(Color.WHITE);
                            }
                        });
                        mensaje.show();
                    }
                });
                break;
            }
            case R.id.action_performance: {
                runOnUiThread(new Runnable() {
                    public void run() {
                        AlertDialog.Builder ALT_builder =
                                MessageCreator.MakeConfirm(EndSurveyActivity.this, getString(R.string.menu_performance),
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(final DialogInterface dialog, final int id) {
                                                Intent intent = new Intent().setClass(EndSurveyActivity.this, StorePerformanceActivity.class);
                                                startActivity(intent);
                                                finish();
                                            }
                                        }, null, false);
                        final AlertDialog mensaje = ALT_builder.create();
                        mensaje.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                        mensaje.setOnShowListener(new DialogInterface.OnShowListener() {
                            @Override
                            public void onShow(DialogInterface dialog) {
                                Button pbutton = mensaje.getButton(DialogInterface.BUTTON_POSITIVE);
                                pbutton.setTextColor(Color.WHITE);
                                Button nbutton = mensaje.getButton(DialogInterface.BUTTON_NEGATIVE);
                                nbutton.setTextColor(Color.WHITE);
                            }
                        });
                        mensaje.show();
                    }
                });
                break;
            }
            case R.id.action_settings: {
                runOnUiThread(new Runnable() {
                    public void run() {
                        AlertDialog.Builder ALT_builder =
                                MessageCreator.MakeConfirm(EndSurveyActivity.this, getString(R.string.menu_settings),
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(final DialogInterface dialog, final int id) {
                                                // Unlike the other actions, settings does not finish
                                                // this activity, so leaving settings comes back
                                                // here.
                                                Intent intent = new Intent().setClass(EndSurveyActivity.this, SettingsActivity.class);
                                                startActivity(intent);
                                            }
                                        }, null, false);
                        final AlertDialog mensaje = ALT_builder.create();
                        mensaje.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                        mensaje.setOnShowListener(new DialogInterface.OnShowListener() {
                            @Override
                            public void onShow(DialogInterface dialog) {
                                Button pbutton = mensaje.getButton(DialogInterface.BUTTON_POSITIVE);
                                pbutton.setTextColor(Color.WHITE);
                                Button nbutton = mensaje.getButton(DialogInterface.BUTTON_NEGATIVE);
                                nbutton.setTextColor(Color.WHITE);
                            }
                        });
                        mensaje.show();
                    }
                });
                break;
            }
            case R.id.action_sync: {
                runOnUiThread(new Runnable() {
                    public void run() {
                        AlertDialog.Builder ALT_builder =
                                MessageCreator.MakeConfirm(EndSurveyActivity.this, getString(R.string.confirm_goto_sync),
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(final DialogInterface dialog, final int id) {
                                                Intent intent = new Intent().setClass(EndSurveyActivity.this, SynchronizationActivity.class);
                                                startActivity(intent);
                                                finish();
                                            }
                                        }, null, false);
                        final AlertDialog mensaje = ALT_builder.create();
                        mensaje.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                        mensaje.setOnShowListener(new DialogInterface.OnShowListener() {
                            @Override
                            public void onShow(DialogInterface dialog) {
                                Button pbutton = mensaje.getButton(DialogInterface.BUTTON_POSITIVE);
                                pbutton.setTextColor(Color.WHITE);
                                Button nbutton = mensaje.getButton(DialogInterface.BUTTON_NEGATIVE);
                                nbutton.setTextColor(Color.WHITE);
                            }
                        });
                        mensaje.show();
                    }
                });
                break;
            }
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Opens the training screen for the help button; a failure is printed and reported through
     * LogManager with the help error text.
     */
    public void clickHandler_help(View v){
        try{
            if (v.getId() == R.id.btnHelp){
                Intent home_training_activity_intent = new Intent ().setClass(this, TrainingActivity.class);
                startActivity(home_training_activity_intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogManager.MakeError(this, R.string.error_help, e, false);
        }
    }

    /**
     * The back key does not leave this screen; navigation happens through saving the note or the
     * menu actions, which start the next screen themselves.
     */
    @Override
    public void onBackPressed() {
        //do nothing
    }
    private static final int VIDEO_CAPTURE = 101;
    public static final int MEDIA_TYPE_VIDEO = 2;
    String path;
    Bitmap btmSelected;
    String ImagePath;
    VideoView gallery;
    Uri videoUri;
    /**
     * Static, so it is shared by all instances. SaveNote stores it as the execution's video on the
     * signature path when the survey's video flag is not 0; this class only reads it.
     */
    public static String address;



    /**
     * Runs validation and the save off the UI thread. Validation failures show their own message
     * and other failures a generic saving error, while finally re-enables the save button in every
     * case. Returns true when nothing reached these catches, else null.
     */
    class NoteSave extends AsyncTask<String, String, Boolean> {
        @Override
        protected Boolean doInBackground(String... params) {
            try {
                Validate();
                SaveNote();

                return true;
            } catch (final IllegalArgumentException ax) {
                // Raised by Validate, carrying the missing-note text that the alert shows.
                EndSurveyActivity.this.ax = ax;
                obj.runOnUiThread(new Runnable() {
                    public void run() {
                        AlertDialog.Builder ALT_builder =
                                MessageCreator.MakeAlert(obj, ax.getMessage(), null, false);
                        final AlertDialog mensaje = ALT_builder.create();
                        mensaje.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                        mensaje.setOnShowListener(new DialogInterface.OnShowListener() {
                            @Override
                            public void onShow(DialogInterface dialog) {
                                Button nbutton = mensaje.getButton(DialogInterface.BUTTON_NEUTRAL);
                                nbutton.setTextColor(Color.WHITE);
                            }
                        });
                        mensaje.show();
                    }
                });

            }

            catch (Exception e) {
                // Reached for exceptions other than the validation error, since SaveNote catches
                // its own.
                e.printStackTrace();
                runOnUiThread(new Runnable() {
                    public void run() {
                        AlertDialog.Builder ALT_builder =
                                MessageCreator.MakeAlert(EndSurveyActivity.this, getString(R.string.EndSurvey_msg_savingSurvey), null, false);
                        final AlertDialog mensaje = ALT_builder.create();
                        mensaje.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                        mensaje.setOnShowListener(new DialogInterface.OnShowListener() {
                            @Override
                            public void onShow(DialogInterface dialog) {
                                Button nbutton = mensaje.getButton(DialogInterface.BUTTON_NEUTRAL);
                                nbutton.setTextColor(Color.WHITE);
                            }
                        });
                        mensaje.show();
                    }
                });
            }
            finally {
                obj.runOnUiThread(new Runnable() {
                    public void run() {
                        btnSaveNote.setEnabled(true);
                    }
                });

            }
            return null;
        }

        /**
         * matches("") is true only for the empty string, so a note of spaces passes here and is
         * then saved trimmed to empty.
         */
        private void Validate() {
            // A note is required when the survey asks for one
            if (txtNote.getText().toString().matches("") && mySurvey.getNotes() == 1) {
                throw new IllegalArgumentException(getString(R.string.EndSurvey_msg_addNote));
            }
        }

        /**
         * Does nothing when executeId is 0. Otherwise it updates the execution with the score
         * (zeros for type 1) and the note, then opens the next screen and finishes. Its own catch
         * shows the saving error, so doInBackground still returns true afterwards.
         */
        private void SaveNote() {
            try {
                if (executeId != 0) {
                    // On the signature path, the record is not marked captured or dated here. The
                    // signature screen receives the ids, title, type and a NewSurvey menu type.
                    if (mySurvey.getSignature() == 1) {
                        SurveyExecute myExecute = Facade_SurveyExecute.GetByID(EndSurveyActivity.this, executeId);
                        if(mySurvey.getSurveyType()==1){
                            myExecute.setAverage(0);
                            myExecute.setTotal(0);}
                        else {
                            myExecute.setAverage(averageAnswers);
                            myExecute.setTotal(totalAnswers);}
                        if(mySurvey.getNotes()==0)
                        {myExecute.setNote("");}
                        else {myExecute.setNote(txtNote.getText().toString().trim());}
                        if(mySurvey.getVideo()==0)
                        {myExecute.setVideo("");}
                        else {myExecute.setVideo(address);}
                        Facade_SurveyExecute.update(EndSurveyActivity.this, myExecute);
                        Intent intentSignature = new Intent(EndSurveyActivity.this, SignatureSurveyActivity.class);
                        intentSignature.putExtra ("SurveyId", surveyId);
                        intentSignature.putExtra ("SurveyTitle", mySurvey.getName());
                        intentSignature.putExtra ("ExecuteId", executeId);
                        intentSignature.putExtra ("SurveyType", surveyType);
                        intentSignature.putExtra ("MenuType", "NewSurvey");
                        startActivity(intentSignature);
                        finish();
                    }
                    else{
                        // Without a signature, the execution is marked captured with the current
                        // time, and the note is always taken from the field, even when the field
                        // was hidden.
                        SurveyExecute myExecute = Facade_SurveyExecute.GetByID(EndSurveyActivity.this, executeId);
                        myExecute.setCaptured(1);
                        myExecute.setCreationDate(new Date());
                        if(mySurvey.getSurveyType()==1){
                            myExecute.setAverage(0);
                            myExecute.setTotal(0);}
                        else {
                            myExecute.setAverage(averageAnswers);
                            myExecute.setTotal(totalAnswers);}
                        myExecute.setNote(txtNote.getText().toString().trim());
                        Facade_SurveyExecute.update(EndSurveyActivity.this, myExecute);
                        // Any SurveyType other than "SurveyUser" returns to the survey menu. A
                        // missing SurveyType makes equals throw after the update has been written,
                        // which ends in the saving error.
                        if (!surveyType.equals("SurveyUser")) {
                            Intent intent = new Intent(EndSurveyActivity.this, MenuSurveyActivity.class);
                            startActivityForResult(intent, 1);
                            finish();
                        }
                        else {
                            Intent intent = new Intent(EndSurveyActivity.this, CaptureUserSurveyActivity.class);
                            intent.putExtra("MenuType", "NewSurvey");
                            startActivity(intent);
                            finish();
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                runOnUiThread(new Runnable() {
                    public void run() {
                        AlertDialog.Builder ALT_builder =
                                MessageCreator.MakeAlert(EndSurveyActivity.this, getString(R.string.EndSurvey_msg_savingSurvey), null, false);
                        final AlertDialog mensaje = ALT_builder.create();
                        mensaje.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                        mensaje.setOnShowListener(new DialogInterface.OnShowListener() {
                            @Override
                            public void onShow(DialogInterface dialog) {
                                Button nbutton = mensaje.getButton(DialogInterface.BUTTON_NEUTRAL);
                                nbutton.setTextColor(Color.WHITE);
                            }
                        });
                        mensaje.show();
                    }
                });
            }

        }
    }
}
