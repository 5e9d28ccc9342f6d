/*
 * Shows one survey question as a column of check boxes, one per stored option, and lets the user
 * attach one evidence photo and a note before saving the ticked options. onCreate reads the
 * survey, question and execution ids from the launching Intent, then runs setControls,
 * loadControls and setEvents in that order, each relying on fields the earlier steps fill. Before
 * and Next save the answers, then start a fresh copy of this activity for the neighbouring
 * question, or the end screen, and finish this one. The photo byte list is shared by the gallery
 * adapter, the camera and viewer results and SaveAnswers.
 */
package com.valrivik.paxia.labs.demo_auditing.app.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.os.StatFs;
import android.text.InputFilter;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Gallery;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.valrivik.paxia.labs.demo_auditing.R;
import com.valrivik.paxia.labs.demo_auditing.Resources.Camera.CameraActivity;
import com.valrivik.paxia.labs.demo_auditing.Resources.Log.LogManager;
import com.valrivik.paxia.labs.demo_auditing.Resources.MessageCreator;
import com.valrivik.paxia.labs.demo_auditing.Resources.Settings.SettingsActivity;
import com.valrivik.paxia.labs.demo_auditing.Resources.SharedPreferencesConfig;
import com.valrivik.paxia.labs.demo_auditing.Resources.Tools;
import com.valrivik.paxia.labs.demo_auditing.Resources.menuItem;
import com.valrivik.paxia.labs.demo_auditing.Resources.toolbars.toolBars;
import com.valrivik.paxia.labs.demo_auditing.Security.Configuration;
import com.valrivik.paxia.labs.demo_auditing.app.ImageViewers.ImageViewerActivity;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.AnswerImageExecute;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.Option;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.Permits;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.Question;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.Survey;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.SurveyAnswer;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.SurveyExecute;
import com.valrivik.paxia.labs.demo_auditing.data.entities.webservice.Costumuser;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_AnswerImageExcecute;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_Costumuser;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_Options;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_Permits;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_Question;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_Survey;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_SurveyAnswer;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements the popup-menu listener so clickHandler can pass this activity as the handler for the
 * header menu, whose choices arrive in onMenuItemClick.
 */
public class QuestionMultipleOptionActivity extends Activity implements PopupMenu.OnMenuItemClickListener {

    private TextView txtNumberQuestions;
    private TextView txtSurveyName;
    private TextView txtQuestion;
    private LinearLayout llAnswers;
    private Button btnBefore;
    private Button btnNext;
    private ImageButton btnAddPicture;
    private ImageButton btnAddNote;

    /**
     * All questions of the survey in the order the facade returns them; loadControls walks it to
     * find the current question and its 1-based position.
     */
    private List<Question> listQuestion;
    /**
     * Answers already stored for this question and execution; loadControls uses them to pre-tick
     * matching boxes and to restore the note text.
     */
    private List<SurveyAnswer> listSurveyAnswer;
    private List<SurveyAnswer> listSurveyAnswerDeleted;
    private List<Option> listOptions;
    /**
     * Filled by check with bare Option objects holding only the ids of the options marked correct,
     * for comparison against the ticked boxes.
     */
    private List<Option> valor;
    private Survey mySurvey;
    private SurveyExecute myExecute;
    private Question myQuestion;

    /**
     * Holds the evidence flags of the current question: an image value of 2 shows the camera
     * button and gallery and makes a photo mandatory, a notes value of 1 shows the note button and
     * makes a note mandatory.
     */
    private Question QuestionEvidence;

    private int surveyId;
    private int questionId;
    private int executeId;
    private Question prevQuest;
    private Question nextQuest;
    /**
     * Marker id that NextQuestion stores in nextQuest when the current question is the survey's
     * last; the Next handler compares against it to open the end screen, so no real question id
     * may equal it.
     */
    private int lastOne = 19991;
    /**
     * Value written to the sign-in preference on logout; nothing in this class changes it from 0.
     */
    private int signout = 0;
    private IllegalArgumentException ax;
    /**
     * Created once in onCreate and reused by showMessage each time the free-plan notice is shown.
     */
    Dialog myDialog;
    private LinearLayout btnllgalery;
    /**
     * Reference to this activity for use inside anonymous listeners and runnables, where a plain
     * this would refer to the listener.
     */
    QuestionMultipleOptionActivity obj;
    private CheckBox checkBox;
    private EditText input;
    /**
     * In-memory note for the question: restored from stored answers in loadControls, replaced when
     * the note dialog is confirmed, checked by Validates and persisted only when SaveAnswers runs.
     */
    private String noteText = "";
    /**
     * Text used in place of an option description that contains "anyType"; nothing in this class
     * assigns it after initialisation.
     */
    private String description = "";
    private String surveyType = "";
    /**
     * Result code of Validates for the Next button: 0 means the evidence rules pass, 1 means a
     * required photo is missing, 2 means a required note is missing.
     */
    private int val;
    /**
     * Set by check to 1 when the ticked options match the correct ones and to 8 when they do not;
     * SaveAnswers stores every answer as not correct when it reads 8.
     */
    private int validate = 0;
    /**
     * Running tally of ticked boxes used by check to compare against the number of correct
     * options.
     */
    private int count = 0;

    private ImageView ivImage;

    /**
     * Raw bytes of the evidence images for this question, loaded from storage in loadControls,
     * appended by the camera result, removed by the viewer result and written back by SaveAnswers.
     */
    List<byte[]> lsimgs = new ArrayList<>();
    Gallery gallery;
    Bitmap btmSelected;
    String path;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The super call and the layout must come first, because setControls looks up views that
        // exist only after setContentView.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_question_multiple_option);
        obj = this;

        // One reusable dialog for the free-plan notice, created here so showMessage can fill and
        // show it on demand.
        myDialog = new Dialog(this);

        try {
            Intent intent = getIntent();
            // A missing extra reads as 0; for QuestionId that makes loadControls pick the first
            // question of the survey.
            surveyId = intent.getIntExtra("SurveyId", 0);
            questionId = intent.getIntExtra("QuestionId", 0);
            executeId = intent.getIntExtra("ExecuteId", 0);
            surveyType = intent.getStringExtra("SurveyType");

            // Order matters: setControls binds the views and evidence flags, loadControls fills
            // the question, options and saved images, and setEvents attaches handlers that read
            // what the first two produced.
            setControls();
            loadControls();
            setEvents();

            //PATH DEL SD
            path = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "Phoenix" + File.separator + "default";


            // Tapping a thumbnail decodes its bytes, hands them to Configuration for the viewer to
            // display, and opens the viewer with request code 2 and the tapped position, so a
            // delete confirmed there can remove the same index from lsimgs in onActivityResult.
            gallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                    try {
                        btmSelected = Tools.GetImage(lsimgs.get(position));
                        Configuration.set_ImageEvidence(Tools.GetByteArray(btmSelected));

                        Intent iintent = new Intent(QuestionMultipleOptionActivity.this, ImageViewerActivity.class);
                        iintent.putExtra("Position", position);
                        iintent.putExtra("Title", getString(R.string.Capture_ques_evidence));
                        startActivityForResult(iintent, 2);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            // The adapter is attached after loadControls so that previously stored images already
            // sit in lsimgs when the gallery first draws.
            gallery.setAdapter(new ImageAdapter(this));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Binds the header toolbar and the screen's views, then decides which optional controls
     * appear: the Before button is hidden on the survey's first question, and the photo and note
     * controls appear only when the question's evidence flags ask for them.
     */
    private void setControls() {
        new toolBars(this);
        txtNumberQuestions = findViewById(R.id.tvNumberQuestions);
        txtSurveyName = findViewById(R.id.txtSurveyName);
        txtQuestion = findViewById(R.id.txtQuestion);
        llAnswers = findViewById(R.id.llAnswers);
        btnBefore = findViewById(R.id.btnBefore);
        btnNext = findViewById(R.id.btnNext);
        //CONTROLES QUESTION
        btnAddPicture = (ImageButton) findViewById(R.id.btnCamera);
        btnAddNote = (ImageButton) findViewById(R.id.btnNotas);
        gallery = (Gallery) findViewById(R.id.galGalery);
        btnllgalery = (LinearLayout) findViewById(R.id.galeryLayout);
        // Photo, note and gallery controls start hidden and are revealed below only by the
        // evidence flags, so a failed lookup leaves them hidden.
        btnAddPicture.setVisibility(ImageButton.GONE);
        btnAddNote.setVisibility(ImageButton.GONE);
        gallery.setVisibility(Gallery.GONE);

        try {
            // Element 0 of the survey's question list is treated as the first question; when it is
            // the current one there is no previous question, so Before is removed. With a
            // QuestionId of 0 the ids do not match and Before stays visible.
            Question ultima = Facade_Question.GetBySurveyID(this, surveyId).get(0);
            if (ultima.getId() == questionId) {
                btnBefore.setVisibility(LinearLayout.GONE);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        //LOGICA QUESTION
        try {
            // If this lookup throws, the catch prints the error and QuestionEvidence keeps its
            // earlier value, so the optional controls remain hidden.
            QuestionEvidence = Facade_Question.GetQuestionEvidence(this, surveyId, questionId);
            if (QuestionEvidence.getImage() == 2) {
                btnAddPicture.setVisibility(ImageButton.VISIBLE);
                gallery.setVisibility(Gallery.VISIBLE);

            }
            if (QuestionEvidence.getNotes() == 1) {
                btnAddNote.setVisibility(ImageButton.VISIBLE);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Finds the current question, shows its position and text, builds one check box per option
     * with the right selection style, pre-ticks options answered earlier in this execution, and
     * loads the saved evidence images into lsimgs. Any exception is printed and leaves the screen
     * partly filled.
     */
    private void loadControls() {

        try {
            LinearLayout ll = new LinearLayout(this);

            mySurvey = Facade_Survey.GetByID(this, surveyId);
            listQuestion = Facade_Question.GetBySurveyID(this, surveyId);

            // The counter is incremented before each match test, so it ends at the 1-based
            // position of the match: with ten questions and the current one third in the list the
            // header reads "Pregunta 3 - 10".
            int i = 0;
            for (Question p : listQuestion) {
                i++;
                if (questionId == 0) {
                    myQuestion = p;
                    break;
                } else if (questionId == p.getId()) {
                    myQuestion = p;
                    break;
                }
            }

            txtNumberQuestions.setText("Pregunta " + i + " - " + listQuestion.size());
            listSurveyAnswer = Facade_SurveyAnswer.GetByQuestionID(this, myQuestion.getId(), executeId);
            listSurveyAnswerDeleted = new ArrayList<>();

            // Options are fetched by the questionId extra rather than by myQuestion's id, so with
            // a QuestionId of 0 this asks for the options of id 0.
            listOptions = Facade_Options.GetByQuestionID(this, questionId);

            if (listOptions.size() > 0) {
                for (Option p : listOptions) {
                    checkBox = new CheckBox(this);
                    // Each box takes its option's id as its view id; validate, check and
                    // SaveAnswers later read the id back to know which option a ticked box stands
                    // for.
                    checkBox.setId(p.getId());

                    // A description containing "anyType" is not shown; the label uses the
                    // description field instead.
                    if (p.getDescription().contains("anyType")) {
                        checkBox.setText(p.getName().trim() + " - " + description);
                    } else {
                        checkBox.setText(p.getName().trim() + " - " + p.getDescription());
                    }

                    checkBox.setTextColor(getResources().getColor(R.color.colorGreyDark));
                    checkBox.setPadding(15, 30, 15, 30);

                    // Choice mode is compared with enum ordinals: single selection gets the
                    // single-choice listener that clears the other boxes, multiple selection gets
                    // a different drawable and no listener, so several boxes may stay ticked.
                    if (myQuestion.getMultipleChoice() == Question.ChoiceType.SimpleSelection.ordinal()) {
                        checkBox.setButtonDrawable(R.drawable.check_box);
                        checkBox.setOnClickListener(getOnClickSingleChoice(checkBox));

                    } else if (myQuestion.getMultipleChoice() == Question.ChoiceType.MultipleSelection.ordinal()) {
                        checkBox.setButtonDrawable(R.drawable.check_box_multiple);
                    }

                    // Every stored answer is matched against this box; noteText is overwritten on
                    // each pass, so it ends holding the note of the last stored answer.
                    if (listSurveyAnswer.size() > 0) {
                        for (SurveyAnswer sa : listSurveyAnswer) {
                            if (sa.getOptionId() == checkBox.getId()) {
                                checkBox.setChecked(true);
                            }
                            noteText = sa.getNote();
                        }
                    } else {
                        // When no answers are stored, the list is replaced by a fresh empty list,
                        // so later code never meets the facade's empty result object.
                        listSurveyAnswer = new ArrayList<>();
                    }

                    llAnswers.addView(checkBox);

                    // For image questions the option's picture is decoded from its stored bytes
                    // and placed just below its box, sized between 300 and 500 pixels; it shares
                    // the option's id but the loops that read answers look only at CheckBox
                    // children, so these views are skipped.
                    if (myQuestion.getType() == Question.QuestionType.Image.ordinal()) {
                        ivImage = new ImageView(this);
                        ivImage.setId(p.getId());
                        ivImage.setImageBitmap(BitmapFactory.decodeStream(new ByteArrayInputStream(p.getImage())));
                        ivImage.setMinimumHeight(300);
                        ivImage.setMinimumWidth(300);
                        ivImage.setMaxHeight(500);
                        ivImage.setMaxWidth(500);
                        ivImage.setAdjustViewBounds(true);

                        llAnswers.addView(ivImage);
                    }
                }
            }

            txtSurveyName.setText(mySurvey.getName());
            txtQuestion.setText(myQuestion.getDescription());

            //CARGAR IMAGENES
            List<AnswerImageExecute> lim = Facade_AnswerImageExcecute.GetAnswerImageExecutesBySurveyExecuteID(obj, executeId, questionId);
                for (AnswerImageExecute i2 : lim) {
                    lsimgs.add(i2.getImage());
                }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the click handler that gives single-choice questions radio-button behaviour: after
     * the tapped box toggles itself, every other CheckBox in the answer column is cleared. Tapping
     * an already ticked box unticks it, leaving none ticked.
     */
    View.OnClickListener getOnClickSingleChoice(final Button button) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                View child;
                for (int i = 0; i < llAnswers.getChildCount(); i++) {
                    child = llAnswers.getChildAt(i);

                    if (child instanceof CheckBox) {
                        CheckBox evaluate = (CheckBox) child;

                        // Boxes are told apart by view id, which loadControls set to the option
                        // id, so two options with the same id would be treated as the same box.
                        if (button.getId() != evaluate.getId()) {
                            evaluate.setChecked(false);
                        }
                    }
                }
            }
        };
    }

    /**
     * Attaches the click handlers for the camera, note, Before and Next buttons. The Next handler
     * enforces the evidence rules and the at-least-one-answer rule before saving and moving on;
     * the finally block re-enables Next whatever happens here.
     */
    private void setEvents() {

        try {

            btnAddPicture.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // At most one photo per question: with none yet the button is disabled to
                    // block a double tap and the camera opens, and onActivityResult enables it
                    // again; with one already present an alert reports the limit.
                    if (lsimgs.size() < 1) {
                        btnAddPicture.setEnabled(false);
                        TakePicture();
                    } else {
                        AlertDialog mensaje = MessageCreator.MakeDialog(QuestionMultipleOptionActivity.this, getString(R.string.QuestionMulti_Alert), getString(R.string.QuestionMulti_MaxPhotos_One), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                            }
                        }, false).create();
                        mensaje.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        mensaje.setOnShowListener(new DialogInterface.OnShowListener() {
                            @Override
                            public void onShow(DialogInterface d) {
                                // AlertDialog buttons exist only once the dialog is shown, so the
                                // text colour is set in the show listener rather than right after
                                // create.
                                Button posbtn = mensaje.getButton(DialogInterface.BUTTON_NEUTRAL);
                                posbtn.setTextColor(Color.WHITE);
                            }
                        });
                        mensaje.show();
                    }
                }
            });

            btnAddNote.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A new text box is built on every tap, so the dialog never reuses a view that
                    // already has a parent from an earlier dialog.
                    input = new EditText(obj);
                    SurveyAnswer sans = new SurveyAnswer();

                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                    lp.setMargins(5, 100, 5, 100);
                    input.setGravity(Gravity.TOP | Gravity.LEFT);
                    input.setLayoutParams(lp);
                    input.setBackgroundColor(Color.WHITE);
                    input.setTextColor(getResources().getColor(R.color.colorTextBox));
                    input.setHint(getString(R.string.QuestionMulti_Write_Note));
                    input.setHintTextColor(Color.LTGRAY);
                    input.setWidth(-10);
                    input.setHeight(170);
                    InputFilter[] filterArray = new InputFilter[1];
                    // The note is capped at 250 characters by an input filter, so longer pasted
                    // text is cut off at entry.
                    filterArray[0] = new InputFilter.LengthFilter(250);
                    input.setFilters(filterArray);

                    // A null note is normalised to empty so later checks can compare it as a
                    // string; otherwise the current note is shown for editing.
                    if (noteText == null || noteText.equals(null)) {
                        noteText = "";
                    } else {
                        input.setText(noteText);
                    }

                    AlertDialog.Builder builder = MessageCreator.MakePopupNotes(obj, input, getString(R.string.QuestionMulti_Notes), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            try {
                                // Confirming stores the edited text in noteText only; it reaches
                                // the database when SaveAnswers next runs, on Before or Next.
                                String cadena = input.getText().toString();
                                noteText = cadena;
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Cancelling hides the soft keyboard that the dialog asked to show, so
                            // it does not stay open over the question.
                            obj.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    obj.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                                }
                            });
                        }
                    }, false);

                    final AlertDialog dialog = builder.create();
                    // Asks for the keyboard to appear when the note dialog opens, so the user can
                    // type at once.
                    dialog.getWindow().setSoftInputMode(
                            WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE
                    );
                    dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                    dialog.setOnShowListener(new DialogInterface.OnShowListener() {
                        @Override
                        public void onShow(DialogInterface d) {
                            // Both buttons are recoloured in the show listener because they are
                            // only created when the dialog is shown.
                            Button positiveButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
                            positiveButton.setTextColor(Color.WHITE);

                            Button negativeButton = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
                            negativeButton.setTextColor(Color.WHITE);
                        }
                    });

                    dialog.show();
                }
            });

            // Going back saves the current ticks first, then asks the facade for the previous
            // question by its order and relaunches this activity for it, carrying the same survey,
            // execution and survey type.
            btnBefore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SaveAnswers();
                    PrevQuestion();

                    Intent intent = new Intent(QuestionMultipleOptionActivity.this, QuestionMultipleOptionActivity.class);
                    intent.putExtra("SurveyId", surveyId);
                    intent.putExtra("QuestionId", prevQuest.getId());
                    intent.putExtra("ExecuteId", executeId);
                    intent.putExtra("SurveyType", surveyType);
                    startActivity(intent);
                    finish();
                }
            });

            // Next checks the evidence rules, then that at least one option is ticked; only when
            // both pass are the answers saved and the next question, or the end screen for the
            // last question, opened.
            btnNext.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // val must be reset before Validates, which only ever raises it; otherwise a
                    // code from an earlier tap would survive a fixed input.
                    val = 0;
                    Validates();

                    // Validates runs the note test after the photo test, so when both are missing
                    // val is 2 and the note message is the one shown.
                    if (val == 2) {
                        AlertDialog mensaje = MessageCreator.MakeAlert(QuestionMultipleOptionActivity.this, getString(R.string.QuestionMulti_AddNote), null, false).create();
                        mensaje.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        mensaje.setOnShowListener(new DialogInterface.OnShowListener() {
                            @Override
                            public void onShow(DialogInterface dialog) {
                                Button posbtn = mensaje.getButton(DialogInterface.BUTTON_NEUTRAL);
                                posbtn.setTextColor(Color.WHITE);
                            }
                        });
                        mensaje.show();
                    } else if (val == 1) {
                        AlertDialog mensaje = MessageCreator.MakeAlert(QuestionMultipleOptionActivity.this, getString(R.string.QuestionMulti_AddPhoto), null, false).create();
                        mensaje.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        mensaje.setOnShowListener(new DialogInterface.OnShowListener() {
                            @Override
                            public void onShow(DialogInterface dialog) {
                                Button posbtn = mensaje.getButton(DialogInterface.BUTTON_NEUTRAL);
                                posbtn.setTextColor(Color.WHITE);
                            }
                        });

                        mensaje.show();
                    } else {

                        // With no box ticked nothing is saved, and the select-an-answer alert is
                        // shown instead.
                        if (validate()) {
                            SaveAnswers();
                            NextQuestion();

                            // NextQuestion puts the marker id in nextQuest when this was the last
                            // question, which sends the user to the end screen with the survey
                            // title instead of to another question.
                            if (nextQuest.getId() == lastOne) {
                                Intent intent = new Intent(QuestionMultipleOptionActivity.this, EndSurveyActivity.class);
                                intent.putExtra("SurveyId", surveyId);
                                intent.putExtra("SurveyTitle", mySurvey.getName());
                                intent.putExtra("ExecuteId", executeId);
                                intent.putExtra("SurveyType", surveyType);
                                startActivity(intent);
                                finish();
                            } else {
                                Intent intent = new Intent(QuestionMultipleOptionActivity.this, QuestionMultipleOptionActivity.class);
                                intent.putExtra("SurveyId", surveyId);
                                intent.putExtra("QuestionId", nextQuest.getId());
                                intent.putExtra("ExecuteId", executeId);
                                intent.putExtra("SurveyType", surveyType);
                                startActivity(intent);
                                finish();
                            }
                        } else {
                            AlertDialog mensaje = MessageCreator.MakeAlert(QuestionMultipleOptionActivity.this, getString(R.string.QuestionMulti_Select_Answer), null, false).create();
                            mensaje.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                            mensaje.setOnShowListener(new DialogInterface.OnShowListener() {
                                @Override
                                public void onShow(DialogInterface dialog) {
                                    Button posbtn = mensaje.getButton(DialogInterface.BUTTON_NEUTRAL);
                                    posbtn.setTextColor(Color.WHITE);
                                }
                            });
                            mensaje.show();
                        }

                    }
                }
            });

        } catch (final IllegalArgumentException ax) {
            // An argument error raised while wiring the handlers is kept in a field and its
            // message shown in an alert.
            this.ax = ax;
            this.runOnUiThread(new Runnable() {
                public void run() {
                    AlertDialog mensaje = MessageCreator.MakeAlert(obj, ax.getMessage(), null, false).create();
                    mensaje.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    mensaje.setOnShowListener(new DialogInterface.OnShowListener() {
                        @Override
                        public void onShow(DialogInterface dialog) {
                            Button posbtn = mensaje.getButton(DialogInterface.BUTTON_NEUTRAL);
                            posbtn.setTextColor(Color.WHITE);
                        }
                    });
                    mensaje.show();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Next is enabled again whether setup succeeded or failed, so the screen is not left
            // with a dead Next button.
            obj.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    btnNext.setEnabled(true);
                }
            });
        }
    }

    /**
     * Scans the answer column and returns true at the first ticked CheckBox; it returns false when
     * none is ticked, including when the question has no options.
     */
    private boolean validate() {
        boolean isChecked = false;
        View child;

        for (int i = 0; i < llAnswers.getChildCount(); i++) {
            child = llAnswers.getChildAt(i);

            if (child instanceof CheckBox) {
                CheckBox evaluate = (CheckBox) child;
                if (evaluate.isChecked()) {
                    isChecked = true;
                    break;
                }
            }
        }

        return isChecked;
    }

    /**
     * Sets val from the question's evidence flags: 1 when a photo is required and lsimgs is empty,
     * 2 when a note is required and noteText is null or empty. It never sets val back to 0, so the
     * caller resets it first.
     */
    private void Validates() {
        if ((QuestionEvidence.getImage()) == 2) {
            if (lsimgs.size() < 1) {
                val = 1;
            }
        }
        if ((QuestionEvidence.getNotes()) == 1) {
            if (noteText == null || noteText.equals("")) {
                val = 2;
            }
        }
    }

    /**
     * Grades a graded question by comparing the ticked boxes with the options marked correct and
     * records the verdict in validate, 1 for a match and 8 otherwise. SaveAnswers calls it for
     * survey type 2 and reads validate, not the return value, which is true on every path.
     */
    private boolean check() {
        try {

            valor = new ArrayList<>();
            Facade_Options.GetByQuestionID(this, questionId);
            Option ooption;
            List<Option> lstoption = new ArrayList<>();

            listOptions = Facade_Options.GetByQuestionID(this, questionId);

            // Grading happens only when the question's choice value is 1; for other values
            // validate keeps whatever it held before.
            if (myQuestion.getMultipleChoice() == 1) {
                for (Option optionAnswer : listOptions) {
                    if (optionAnswer.getCorrect() == 1) {
                        ooption = new Option();
                        ooption.setId(optionAnswer.getId());
                        valor.add(ooption);
                    }
                }

                View child;

                for (int i = 0; i < llAnswers.getChildCount(); i++) {
                    child = llAnswers.getChildAt(i);

                    if (child instanceof CheckBox) {
                        CheckBox evaluate = (CheckBox) child;
                        if (evaluate.isChecked()) {
                            count++;
                        }
                    }
                }

                // A match needs the same number of ticks as correct options and every tick on a
                // correct option. With correct ids 5 and 7, ticking 5 and 7 gives 1; ticking 5 and
                // 9 gives 8 because 9 is not found; ticking only 5 gives 8 because 1 differs from
                // 2.
                if (count == valor.size()) {
                    validate = 1;
                    for (int i = 0; i < llAnswers.getChildCount(); i++) {
                        child = llAnswers.getChildAt(i);

                        if (child instanceof CheckBox) {
                            CheckBox evaluate = (CheckBox) child;
                            if (evaluate.isChecked()) {
                                boolean matched = false;
                                for (Option o : valor) {
                                    if (evaluate.getId() == o.getId()) {
                                        matched = true;
                                        break;
                                    }
                                }
                                if (!matched) {
                                    validate = 8;
                                    break;
                                }
                            }
                        }
                    }
                } else {
                    validate = 8;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // A grading failure is reported with the save-problem alert, and SaveAnswers then
            // continues with whatever validate holds.
            this.runOnUiThread(new Runnable() {
                public void run() {
                    AlertDialog mensaje = MessageCreator.MakeAlert(QuestionMultipleOptionActivity.this, getString(R.string.QuestionMulti_Problem_SaveAnswer), null, false).create();
                    mensaje.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    mensaje.setOnShowListener(new DialogInterface.OnShowListener() {
                        @Override
                        public void onShow(DialogInterface dialog) {
                            Button posbtn = mensaje.getButton(DialogInterface.BUTTON_NEUTRAL);
                            posbtn.setTextColor(Color.WHITE);
                        }
                    });
                    mensaje.show();
                }
            });
        }
        return true;
    }

    /**
     * Replaces this question's stored answers for the execution with one row per ticked box, then
     * replaces its stored evidence images with the current contents of lsimgs. Any failure is
     * printed and reported in an alert without stopping navigation.
     */
    private void SaveAnswers() {
        try {
            // Existing rows are deleted before any new ones are built, so saving with no box
            // ticked leaves the question with no stored answer.
            Facade_SurveyAnswer.deleteAllExecute(this, questionId, executeId);

            List<SurveyAnswer> listSurveyAnswerDeleted = new ArrayList<>();

            // Grading must run before the loop, because each answer row reads validate to decide
            // its correct flag.
            if (mySurvey.getSurveyType() == 2) {
                check();
            }

            View child;

            for (int i = 0; i < llAnswers.getChildCount(); i++) {
                child = llAnswers.getChildAt(i);

                if (child instanceof CheckBox) {
                    CheckBox evaluate = (CheckBox) child;

                    if (evaluate.isChecked()) {
                        // The option is reloaded by the box's id to read its correct, level and
                        // discard values, which the check box itself does not carry.
                        Option option = Facade_Options.GetByID(this, evaluate.getId());

                        SurveyAnswer answer = new SurveyAnswer();
                        // The row's id is set to the execution id, tying each answer to the survey
                        // run rather than giving it its own number.
                        answer.setId(executeId);
                        answer.setSurveyId(mySurvey.getId());
                        answer.setQuestionId(myQuestion.getId());
                        answer.setOptionId(evaluate.getId());

                        // The note is stored only when the question accepts notes; otherwise an
                        // empty note is written even if noteText holds text.
                        if (myQuestion.getNotes() == 0) {
                            answer.setNote("");
                        } else {
                            answer.setNote(noteText);
                        }

                        // Scoring by survey type: in type 2 a correct option earns the question's
                        // value and any other option 0, so a question worth 10 stores 10 or 0. For
                        // types 1 and 3 the next step overwrites this with the option's level, so
                        // a level of 4 stores 4.
                        if (mySurvey.getSurveyType() == 2 && option.getCorrect() == 1) {
                            answer.setValue(myQuestion.getValue());
                        } else {
                            answer.setValue(0);
                        }

                        if (mySurvey.getSurveyType() == 3 || mySurvey.getSurveyType() == 1)
                            answer.setValue(option.getLevel());

                        // A mismatch found by check marks every ticked answer as not correct, even
                        // an option that is correct by itself; otherwise the option's own flag is
                        // copied.
                        if (validate == 8) {
                            answer.setCorrect(0);
                        } else {
                            answer.setCorrect(option.getCorrect());
                        }

                        answer.setDiscard(option.getDiscard());
                        listSurveyAnswerDeleted.add(answer);
                    }
                }
            }

            // Inserting is skipped when nothing is ticked, so the earlier delete leaves the
            // question unanswered.
            if (listSurveyAnswerDeleted.size() > 0) {
                Facade_SurveyAnswer.insertAll(this, listSurveyAnswerDeleted);
            }

            //IMAGES
            int o = 0;
            // Image rows are numbered from 1 in list order and tied to this execution and
            // question; the old rows are deleted first so the stored set matches lsimgs exactly,
            // including after a removal.
            List<AnswerImageExecute> limes = new ArrayList<>();
            for (byte[] bx : lsimgs) {
                o++;
                AnswerImageExecute im = new AnswerImageExecute();
                im.setId(o);
                im.setQuestionId(questionId);
                im.setSurveyExecuteId(executeId);
                im.setImage(bx);
                limes.add(im);
            }
            Facade_AnswerImageExcecute.deleteByQuestionExecuteID(obj, executeId, questionId);
            Facade_AnswerImageExcecute.insertAll(obj, limes);
        } catch (Exception e) {
            e.printStackTrace();
            this.runOnUiThread(new Runnable() {
                public void run() {
                    AlertDialog mensaje = MessageCreator.MakeAlert(QuestionMultipleOptionActivity.this, getString(R.string.QuestionMulti_Problem_SaveAnswer), null, false).create();
                    mensaje.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    mensaje.setOnShowListener(new DialogInterface.OnShowListener() {
                        @Override
                        public void onShow(DialogInterface dialog) {
                            Button posbtn = mensaje.getButton(DialogInterface.BUTTON_NEUTRAL);
                            posbtn.setTextColor(Color.WHITE);
                        }
                    });
                    mensaje.show();
                }
            });
        }
    }

    /**
     * Decides where Next leads. If the current id is below the survey's highest question id, the
     * facade supplies the following question by order; otherwise nextQuest gets the marker id.
     * With a highest id of 42 and a current id of 42, nextQuest gets the marker and the end screen
     * opens.
     */
    private void NextQuestion() {
        try {
            Question lastid = Facade_Question.GetLastQuestionBySurveyId(this, surveyId);
            nextQuest = new Question();

            if (questionId < lastid.getId()) {
                nextQuest = Facade_Question.GetNext(this, surveyId, questionId, myQuestion.getQuestionOrder());
            } else {
                nextQuest.setId(lastOne);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The back key acts only on the survey's first question, where a confirmation lets the user
     * leave for the survey capture screen; on later questions it does nothing, since the
     * superclass is not called, so the user must use Before.
     */
    @Override
    public void onBackPressed() {
        try {
            Question ultima = Facade_Question.GetBySurveyID(this, surveyId).get(0);
            if (ultima.getId() == questionId) {
                this.runOnUiThread(new Runnable() {
                    public void run() {
                        AlertDialog mensaje = MessageCreator.MakeConfirm(QuestionMultipleOptionActivity.this, getString(R.string.confirm_ExitSurvey), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {

                                QuestionMultipleOptionActivity.this.runOnUiThread(new Runnable() {
                                    public void run() {
                                        // A progress dialog is shown while the capture screen
                                        // starts, since this activity finishes right after
                                        // launching it.
                                        ProgressDialog myDialog = MessageCreator.MakeProgress(QuestionMultipleOptionActivity.this, getString(R.string.msj_PleaseWait_2), false);
                                        myDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                        myDialog.show();
                                    }
                                });

                                Intent intent = new Intent().setClass(QuestionMultipleOptionActivity.this, CaptureUserSurveyActivity.class);
                                intent.putExtra("SurveyType", "SurveyUser");
                                intent.putExtra("MenuType", "NewSurvey");
                                startActivity(intent);
                                finish();
                            }
                        }, null, false).create();
                        mensaje.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        mensaje.show();
                    }
                });
            }
        } catch (Exception e) {
            // A failure while looking up the first question shows the leave-survey problem alert
            // instead of leaving.
            this.runOnUiThread(new Runnable() {
                public void run() {
                    AlertDialog mensaje = MessageCreator.MakeAlert(QuestionMultipleOptionActivity.this, getString(R.string.QuestionMulti_Problemleave_Survey), null, false).create();
                    mensaje.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    mensaje.setOnShowListener(new DialogInterface.OnShowListener() {
                        @Override
                        public void onShow(DialogInterface dialog) {
                            Button posbtn = mensaje.getButton(DialogInterface.BUTTON_NEUTRAL);
                            posbtn.setTextColor(Color.WHITE);
                        }
                    });
                    mensaje.show();
                }
            });
        }
    }

    private void PrevQuestion() {
        try {
            // Looks up the previous question by the current question's order; if the lookup fails,
            // prevQuest keeps its earlier value, which the Before handler then reads.
            prevQuest = Facade_Question.GetBack(this, surveyId, questionId, myQuestion.getQuestionOrder());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //Toma la imagen
    private void TakePicture() {
        try {
            // Checks free external storage before opening the camera, asking the runtime for a
            // collection first, and refuses with an alert when less than 100 MB is free.
            System.gc();

            StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
            // Free bytes are block size times available blocks, widened to long before
            // multiplying; 4096-byte blocks with 51200 free give 209715200 bytes, which divided by
            // 1048576 is 200 MB, enough to open the camera.
            long bytesAvailable = (long) stat.getBlockSize() * (long) stat.getAvailableBlocks();
            long megAvailable = bytesAvailable / 1048576;
            if (megAvailable < 100) {
                AlertDialog mensaje = MessageCreator.MakeDialog(QuestionMultipleOptionActivity.this, getString(R.string.QuestionMulti_Alert), getString(R.string.QuestionMulti_Insufficient_Space), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                }, false).create();
                mensaje.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                mensaje.setOnShowListener(new DialogInterface.OnShowListener() {
                    @Override
                    public void onShow(DialogInterface dialog) {
                        Button posbtn = mensaje.getButton(DialogInterface.BUTTON_NEUTRAL);
                        posbtn.setTextColor(Color.WHITE);
                    }
                });
                mensaje.show();
            } else {
                // Request code 1 marks the camera result in onActivityResult, which also
                // re-enables the photo button.
                startActivityForResult(new Intent(this, CameraActivity.class), 1);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            LogManager.MakeError(this, getString(R.string.QuestionMulti_Problem_Evidence), ex, true);
        }
    }

    //Resultado de la cámara y del visor de imágenes
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Handles the camera (code 1) and the image viewer (code 2). The photo button is
        // re-enabled first for every result, undoing the disable done when the camera was opened.
        super.onActivityResult(requestCode, resultCode, data);
        btnAddPicture.setEnabled(true);

        switch (requestCode) {
            case 1: {
                if (resultCode == Activity.RESULT_OK) {
                    try {
                        Bitmap capturedBitmap;
                        // The camera returns a file path in the Address extra; the image is loaded
                        // from it, its bytes appended to lsimgs, and a new adapter set so the
                        // gallery shows the added photo.
                        String direccion = data.getStringExtra("Address");
                        capturedBitmap = Tools.GetBitmapEvidence(direccion);
                        lsimgs.add(Tools.GetByteArray(capturedBitmap));
                        gallery.setAdapter(new ImageAdapter(QuestionMultipleOptionActivity.this));

                        btmSelected = capturedBitmap;

                    } catch (Exception ex) {
                        ex.printStackTrace();
                        LogManager.MakeError(this, getString(R.string.QuestionMulti_Error_GetPhoto), ex, true);
                    }
                } else if (resultCode == Activity.RESULT_CANCELED) {
                    // A cancelled capture only shows a toast; any other result code is logged as a
                    // processing error.
                    MessageCreator.MakeToast(this, getString(R.string.QuestionMulti_Evidence_Canceled)).show();
                } else {
                    LogManager.MakeError(this, getString(R.string.QuestionMulti_Error_ProcessingPhoto), null, true);
                }
            }
            break;

            case 2:

                if (resultCode == RESULT_OK) {

                    // The viewer returns the position the user chose to delete; a missing extra
                    // reads as -1 and changes nothing, any other value removes that index from
                    // lsimgs and refreshes the gallery.
                    int r = data.getIntExtra("Position", -1);

                    if (r != -1) {

                        lsimgs.remove(r);
                        gallery.setAdapter(new ImageAdapter(QuestionMultipleOptionActivity.this));
                    }
                }
                break;
        }
    }

    /**
     * Feeds the gallery straight from the activity's lsimgs, so each count and view reflects the
     * list at the moment it is asked; callers set a new adapter after changing the list so the
     * gallery redraws.
     */
    public class ImageAdapter extends BaseAdapter {

        private Context context;

        public ImageAdapter(Context c) {
            context = c;
        }

        @Override
        public int getCount() {
            return lsimgs.size();
        }

        @Override
        public Object getItem(int position) {
            // The item is the position itself, since the images are only reached by index into
            // lsimgs.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            // A new image view is made and the bytes decoded again on every call, ignoring the
            // recycled view, with each thumbnail fixed at 180 by 200 pixels.
            ImageView i = new ImageView(context);
            i.setImageBitmap(Tools.GetImage(lsimgs.get(position)));

            i.setLayoutParams(new Gallery.LayoutParams(180, 200));
            return i;
        }
    }

    //Metodos para botones del header bar
    public void clickHandler(View v) {
        // Only the logout header button is handled: it opens the shared popup menu with this
        // activity as its listener, and other ids fall through without effect.
        try {
            switch (v.getId()) {
                case R.id.btnAnswers_logout:
                    PopupMenu popupMenu = new PopupMenu(this, v);
                    popupMenu.setOnMenuItemClickListener(this);
                    popupMenu.inflate(R.menu.menu);
                    popupMenu.show();
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles the header popup choices. Each choice opens a confirmation, and confirming starts
     * the matching screen: logout also writes the sign-in preference and finishes, sync and
     * performance finish this screen, while settings and survey leave it on the back stack.
     */
    public boolean onMenuItemClick(MenuItem item) {
        final int id = item.getItemId();
        SharedPreferencesConfig prefs_instance = new SharedPreferencesConfig(this);
        // The signed-in user's id is read from shared preferences and used to load the user record
        // and, for the survey entry, its permits.
        final int userConfigId = prefs_instance.getPreferenceInt("MyPreferences_GoAuditing2.0_234532_UserId");

        final Costumuser mycostumuser = Facade_Costumuser.GetUser(this, userConfigId);

        menuItem mn = new menuItem();

        if (id == R.id.action_log_out) {
            this.runOnUiThread(new Runnable() {
                public void run() {
                    final AlertDialog mensaje = MessageCreator.MakeConfirm(QuestionMultipleOptionActivity.this, getString(R.string.confirm_logout), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface arg0, int arg1) {
                            // Writing signout, which is 0, to the sign-in preference records that
                            // no one is signed in before the sign-in screen opens.
                            new SharedPreferencesConfig(QuestionMultipleOptionActivity.this).setPreference("MyPreferences_GoAuditing2.0_234532_SignIn", signout);

                            startActivity(new Intent().setClass(QuestionMultipleOptionActivity.this, SignInActivity.class));
                            finish();
                        }
                    }, null, false).create();
                    mensaje.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    mensaje.setOnShowListener(new DialogInterface.OnShowListener() {
                        @Override
                        public void onShow(DialogInterface dialog) {
                            Button posbtn = mensaje.getButton(DialogInterface.BUTTON_POSITIVE);
                            posbtn.setTextColor(Color.WHITE);
                            Button negbtn = mensaje.getButton(DialogInterface.BUTTON_NEGATIVE);
                            negbtn.setTextColor(Color.WHITE);
                        }
                    });

                    mensaje.show();
                }
            });
        } else if (id == R.id.action_sync) {
            this.runOnUiThread(new Runnable() {
                public void run() {
                    final AlertDialog msj = MessageCreator.MakeConfirm(QuestionMultipleOptionActivity.this, getString(R.string.confirm_goto_sync), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface arg0, int arg1) {
                            startActivity(new Intent().setClass(QuestionMultipleOptionActivity.this, SynchronizationActivity.class));
                            finish();
                        }
                    }, null, false).create();
                    msj.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    msj.setOnShowListener(new DialogInterface.OnShowListener() {
                        @Override
                        public void onShow(DialogInterface dialog) {
                            Button posbtn = msj.getButton(DialogInterface.BUTTON_POSITIVE);
                            posbtn.setTextColor(Color.WHITE);
                            Button negbtn = msj.getButton(DialogInterface.BUTTON_NEGATIVE);
                            negbtn.setTextColor(Color.WHITE);
                        }
                    });
                    msj.show();
                }
            });
        } else if (id == R.id.action_performance) {
            this.runOnUiThread(new Runnable() {
                public void run() {
                    final AlertDialog msj = MessageCreator.MakeConfirm(QuestionMultipleOptionActivity.this, getString(R.string.menu_performance), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface arg0, int arg1) {
                            Intent intent = new Intent().setClass(QuestionMultipleOptionActivity.this, StorePerformanceActivity.class);
                            startActivity(intent);
                            finish();
                        }
                    }, null, false).create();
                    msj.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    msj.setOnShowListener(new DialogInterface.OnShowListener() {
                        @Override
                        public void onShow(DialogInterface dialog) {
                            Button posbtn = msj.getButton(DialogInterface.BUTTON_POSITIVE);
                            posbtn.setTextColor(Color.WHITE);
                            Button negbtn = msj.getButton(DialogInterface.BUTTON_NEGATIVE);
                            negbtn.setTextColor(Color.WHITE);
                        }
                    });
                    msj.show();
                }
            });
        } else if (id == R.id.action_settings) {
            this.runOnUiThread(new Runnable() {
                public void run() {
                    final AlertDialog mensaje = MessageCreator.MakeConfirm(QuestionMultipleOptionActivity.this, getString(R.string.menu_settings), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface arg0, int arg1) {
                            Intent intent = new Intent().setClass(QuestionMultipleOptionActivity.this, SettingsActivity.class);
                            startActivity(intent);
                        }
                    }, null, false).create();
                    mensaje.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    mensaje.setOnShowListener(new DialogInterface.OnShowListener() {
                        @Override
                        public void onShow(DialogInterface dialog) {
                            Button posbtn = mensaje.getButton(DialogInterface.BUTTON_POSITIVE);
                            posbtn.setTextColor(Color.WHITE);
                            Button negbtn = mensaje.getButton(DialogInterface.BUTTON_NEGATIVE);
                            negbtn.setTextColor(Color.WHITE);
                        }
                    });
                    mensaje.show();
                }
            });
        } else if (id == R.id.action_survey) {
            // The survey menu entry is gated by the user's permit for this module: its free flag
            // is copied into the menu item for the check below.
            Permits mp = Facade_Permits.getbyModuleAndUser(this, userConfigId, "MenuPrincipal/Encuestas");
            mn.setCatalog(mp.getModule());
            mn.setFree(mp.isFree());
            this.runOnUiThread(new Runnable() {
                public void run() {
                    // Access rule: users whose AuditingFree value is not "Free" always pass, while
                    // "Free" users pass only when the module permit is marked free; the rest see
                    // the free-plan notice from showMessage.
                    if ((mn.isFree() && mycostumuser.getAuditingFree().equals("Free")) || !(mycostumuser.getAuditingFree().equals("Free"))) {
                        final AlertDialog mensaje = MessageCreator.MakeConfirm(QuestionMultipleOptionActivity.this, getString(R.string.menu_survey), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface arg0, int arg1) {
                                Intent intent = new Intent().setClass(QuestionMultipleOptionActivity.this, MenuUserSurveyActivity.class);
                                intent.putExtra("routePerf", 1);
                                startActivity(intent);
                            }
                        }, null, false).create();
                        mensaje.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        mensaje.setOnShowListener(new DialogInterface.OnShowListener() {
                            @Override
                            public void onShow(DialogInterface dialog) {
                                Button posbtn = mensaje.getButton(DialogInterface.BUTTON_POSITIVE);
                                posbtn.setTextColor(Color.WHITE);
                                Button negbtn = mensaje.getButton(DialogInterface.BUTTON_NEGATIVE);
                                negbtn.setTextColor(Color.WHITE);
                            }
                        });
                        mensaje.show();
                    } else {
                        showMessage();
                    }
                }
            });
        }
        // Whatever the choice, the result comes from the superclass options handler, since the
        // dialogs above do their work later, on confirmation.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Fills the dialog created in onCreate with the free-plan layout and wires its OK button to
     * dismiss it, so repeated calls reuse one dialog instead of creating new ones.
     */
    public void showMessage() {
        try {
            myDialog.setContentView(R.layout.layout_message_free);
            Button btnClose = (Button) myDialog.findViewById(R.id.btnOk);
            btnClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    myDialog.dismiss();
                }
            });
            myDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            myDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void clickHandler_help(View view) {
        // The help button opens the training screen; a failure is printed and passed to the log
        // manager with the help error message.
        try {
            switch (view.getId()) {
                case R.id.btnHelp:
                    startActivity(new Intent().setClass(this, TrainingActivity.class));
                    break;

            }
        } catch (Exception ex) {
            ex.printStackTrace();
            LogManager.MakeError(this, R.string.error_help, ex, false);
        }
    }
}
