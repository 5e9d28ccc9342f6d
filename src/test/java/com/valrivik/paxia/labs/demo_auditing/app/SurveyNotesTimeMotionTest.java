/*
 * Runs a started visit through the survey, note and time-motion screens, as a user reaches them
 * from the main menu, and then checks the stored results through the SQLite facades. fromMainMenu
 * grants the module, taps the menu row whose title matches and opens the screen it starts. next
 * asserts which screen an activity started and builds that screen from the same intent, so the
 * extras carry over. confirm presses the positive button of the latest dialog. Each test seeds its
 * surveys, notes or time-motion lists before opening any screen, because the screens read the
 * stored rows when they are built.
 */
package com.valrivik.paxia.labs.demo_auditing.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.ContextMenu;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.valrivik.paxia.labs.demo_auditing.R;
import com.valrivik.paxia.labs.demo_auditing.Resources.menuItem;
import com.valrivik.paxia.labs.demo_auditing.app.activities.ActivitiesTimeMotionsActivity;
import com.valrivik.paxia.labs.demo_auditing.app.activities.CaptureNoteActivity;
import com.valrivik.paxia.labs.demo_auditing.app.activities.CaptureSurveyActivity;
import com.valrivik.paxia.labs.demo_auditing.app.activities.CaptureTimeMotionActivity;
import com.valrivik.paxia.labs.demo_auditing.app.activities.CaptureUserSurveyActivity;
import com.valrivik.paxia.labs.demo_auditing.app.activities.EndSurveyActivity;
import com.valrivik.paxia.labs.demo_auditing.app.activities.MainMenuActivity;
import com.valrivik.paxia.labs.demo_auditing.app.activities.MenuNotesActivity;
import com.valrivik.paxia.labs.demo_auditing.app.activities.MenuSurveyActivity;
import com.valrivik.paxia.labs.demo_auditing.app.activities.MenuTimeMotionsActivity;
import com.valrivik.paxia.labs.demo_auditing.app.activities.MenuUserSurveyActivity;
import com.valrivik.paxia.labs.demo_auditing.app.activities.QuestionMultipleOptionActivity;
import com.valrivik.paxia.labs.demo_auditing.app.activities.ResultSurveyedActivity;
import com.valrivik.paxia.labs.demo_auditing.app.activities.SignatureSurveyActivity;
import com.valrivik.paxia.labs.demo_auditing.app.activities.SynchronizationActivity;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.DetailsTimesMotions;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.Note;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.Option;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.Promoter;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.Question;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.Supervisor;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.Survey;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.SurveyAnswer;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.SurveyExecute;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.SurveyStore;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.SurveyUserName;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.TimeMotionActivities;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.TimeMotionList;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.TimeMotions;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.TimeMovementsStores;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_AnswerImageExcecute;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_DetailsTimesMotions;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_Note;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_Options;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_Promoter;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_Question;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_Supervisor;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_Survey;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_SurveyAnswer;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_SurveyExecute;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_SurveyImageExcecute;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_SurveyStore;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_SurveyUserName;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_TimeMotionActivities;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_TimeMotionList;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_TimeMotions;
import com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite.Facade_TimeMovementsStores;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/** Surveys, notes and time motions inside a started visit, opened from the main menu. */
public class SurveyNotesTimeMotionTest extends VisitTestBase {
    /**
     * One day in milliseconds. Assignment windows run from one day ago to one day ahead, so the
     * current time always falls inside them.
     */
    private static final long DAY = 86400000L;

    @Before
    public void visit() throws Exception {
        // Every test runs inside a started visit, so visit, storeId, journeyId and USER hold
        // values before any data is seeded.
        visitStarted();
    }

    /** Taps the main menu's module of that title and builds the screen it opens. */
    private <T extends Activity> T fromMainMenu(String module, int title, Class<T> screen) {
        // The module is granted before the menu is built, so the menu can list it.
        permit(module, false);
        MainMenuActivity menu = Robolectric.buildActivity(MainMenuActivity.class).setup().get();
        ListView items = menu.findViewById(R.id.ListViewItems);
        // Every row whose ID equals the title is clicked. If no row matches, nothing is started,
        // and next fails with a NullPointerException on the missing intent.
        for (int i = 0; i < items.getCount(); i++)
            if (((menuItem) items.getItemAtPosition(i)).getID() == title)
                items.performItemClick(null, i, i);
        // Idling lets the click's queued work run so the started intent is recorded.
        idle();
        return next(menu, screen);
    }

    private <T extends Activity> T next(Activity from, Class<T> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Comparing class names makes a wrong screen fail with both names shown.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // Building from the received intent keeps its extras, and setup() runs the activity
        // through to resumed and visible.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static void confirm() {
        // Only the most recent alert dialog is pressed, so each step that opens a dialog must be
        // confirmed before the next one opens.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
    }

    /**
     * Each option's CheckBox is found by the Option's id, so the screen must give each box that
     * id.
     */
    private static void option(Activity question, int optionId) {
        ((CheckBox) question.findViewById(optionId)).performClick();
    }

    /** Store survey 30 (signed) of two questions: an open one answered with a note, and a multiple option one with a photo. */
    private QuestionMultipleOptionActivity firstQuestionOfStoreSurvey() throws Exception {
        // Survey 30 has type 1 and signature 1, which is why the flow below ends on the signature
        // screen.
        Survey survey = new Survey();
        survey.setId(30);
        survey.setName("Satisfacción");
        survey.setSurveyType(1);
        survey.setSignature(1);
        survey.setEnabled(1);
        // The fifth constructor argument is the question's order (the orders test passes it
        // there): question 1 comes first, with single selection, and question 2 second, with
        // multiple selection.
        Facade_Question.add(context, new Question(1, 30, Question.QuestionType.Text, "¿Cómo ve el surtido?", 1, Question.ChoiceType.SimpleSelection, 1, "Abierta", 1, 0, 0));
        Facade_Question.add(context, new Question(2, 30, Question.QuestionType.Text, "¿Qué marcas exhibe?", 2, Question.ChoiceType.MultipleSelection, 1, "Opción múltiple", 0, 2, 0));
        // The second argument ties an option to its question, so options 11 and 12 belong to
        // question 1, and 21 and 22 to question 2, all in survey 30.
        Facade_Options.insertAll(context, Arrays.asList(
                new Option(11, 1, 30, "Completo", null, 1, 0, 0, 1, ""),
                new Option(12, 1, 30, "Incompleto", null, 1, 0, 0, 0, ""),
                new Option(21, 2, 30, "Marca A", null, 1, 0, 0, 1, ""),
                new Option(22, 2, 30, "Marca B", null, 1, 0, 0, 1, "")));
        return firstQuestionOf(survey);
    }

    /** Brand survey 50 of that type, its questions and options already stored. */
    private QuestionMultipleOptionActivity firstQuestionOfBrandSurvey(int type) throws Exception {
        // No questions are added here; each caller stores survey 50's questions and options before
        // calling.
        Survey survey = new Survey();
        survey.setId(50);
        survey.setName("Conocimiento de marca");
        survey.setSurveyType(type);
        survey.setEnabled(1);
        return firstQuestionOf(survey);
    }

    /** Stores the survey, assigns it to the store and starts it from the main menu. */
    private QuestionMultipleOptionActivity firstQuestionOf(Survey survey) throws Exception {
        Facade_Survey.add(context, survey);
        SurveyStore assigned = new SurveyStore();
        assigned.setStoreId(storeId);
        assigned.setSurveyId(survey.getId());
        // Yesterday through tomorrow, with quantity 1 and enabled, so the survey is available to
        // this store today.
        assigned.setStartDate(new Date(System.currentTimeMillis() - DAY));
        assigned.setEndDate(new Date(System.currentTimeMillis() + DAY));
        assigned.setQuantity(1);
        assigned.setEnabled(1);
        Facade_SurveyStore.add(context, assigned);

        MenuSurveyActivity surveys = fromMainMenu("MenuPrincipal/Encuestas", R.string.encuestas_title, MenuSurveyActivity.class);
        ListView list = surveys.findViewById(R.id.lvSurvey);
        // The assigned survey is the list's only row, at position 0.
        list.performItemClick(null, 0, 0);
        CaptureSurveyActivity start = next(surveys, CaptureSurveyActivity.class);
        start.findViewById(R.id.btnStartSurvey).performClick();
        return next(start, QuestionMultipleOptionActivity.class);
    }

    @Test
    public void storeSurveyAnsweredAndSignedIsStoredAsExecuted() throws Exception {
        QuestionMultipleOptionActivity open = firstQuestionOfStoreSurvey();
        option(open, 11);
        open.findViewById(R.id.btnNotas).performClick();
        ((EditText) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView()).setText("Falta exhibir la línea light");
        confirm();
        open.findViewById(R.id.btnNext).performClick();

        QuestionMultipleOptionActivity multiple = next(open, QuestionMultipleOptionActivity.class);
        option(multiple, 21);
        option(multiple, 22);
        multiple.findViewById(R.id.btnCamera).performClick();
        // Stands in for the camera's result, so question 2 has a photo.
        photoTaken(multiple);
        multiple.findViewById(R.id.btnNext).performClick();

        EndSurveyActivity end = next(multiple, EndSurveyActivity.class);
        // Saving on the end screen opens the signature screen, because survey 30 asks for a
        // signature.
        end.findViewById(R.id.btnSaveNote).performClick();
        idle();
        SignatureSurveyActivity signature = next(end, SignatureSurveyActivity.class);
        idle();
        View pad = ((FrameLayout) signature.findViewById(R.id.signatureLayout)).getChildAt(0);
        // A down, move and up sequence at 0, 10 and 20 ms draws one stroke, so the pad has a
        // signature to save.
        pad.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 60, 40, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 90, 20, 0));
        signature.findViewById(R.id.btnSaveSignature).performClick();
        // Saving the signature returns to the survey menu.
        next(signature, MenuSurveyActivity.class);

        List<SurveyExecute> executed = Facade_SurveyExecute.GetByVisitID(context, visit.getId());
        assertEquals(1, executed.size());
        int executeId = executed.get(0).getId();
        assertEquals(1, executed.get(0).getCaptured());
        List<SurveyAnswer> answers = Facade_SurveyAnswer.GetByExecuteID(context, executeId);
        // Three answers: one for question 1 (option 11) and one for each option checked on
        // question 2 (21 and 22).
        assertEquals(3, answers.size());
        for (SurveyAnswer answer : answers)
            if (answer.getQuestionId() == 1)
                assertEquals("Falta exhibir la línea light", answer.getNote());
        // One image is stored for question 2's photo, and one more for the execution as a whole.
        assertEquals(1, Facade_AnswerImageExcecute.GetAnswerImageExecutesBySurveyExecuteID(context, executeId, 2).size());
        assertEquals(1, Facade_SurveyImageExcecute.GetAllBySurveyExecuteID(context, executeId).size());
    }

    @Test
    public void unansweredQuestionIsRefused() throws Exception {
        QuestionMultipleOptionActivity open = firstQuestionOfStoreSurvey();
        open.findViewById(R.id.btnNotas).performClick();
        ((EditText) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView()).setText("Sin comentarios");
        confirm();

        // A note alone does not count as an answer, so Next is refused.
        open.findViewById(R.id.btnNext).performClick();

        assertEquals(open.getString(R.string.QuestionMulti_Select_Answer), alertShown());
        assertNull(shadowOf(open).getNextStartedActivity());
        // Nothing started and no answer rows under execution 1 show that the refusal stored
        // nothing.
        assertTrue(Facade_SurveyAnswer.GetByExecuteID(context, 1).isEmpty());
    }

    @Test
    public void questionsSharingAnOrderAreEachAskedOnceUpToTheEnd() throws Exception {
        // Questions 2 and 3 share order 2. The loop expects each question shown exactly once, in
        // id order, then the end screen: 1, 2, 3, 4, EndSurvey.
        int[] orders = {1, 2, 2, 3};
        for (int id = 1; id <= 4; id++) {
            Facade_Question.add(context, new Question(id, 50, Question.QuestionType.Text, "Pregunta " + id, orders[id - 1], Question.ChoiceType.SimpleSelection, 1, "Abierta", 0, 0, 0));
            Facade_Options.insertAll(context, Arrays.asList(new Option(10 * id + 1, id, 50, "Sí", null, 1, 0, 0, 1, "")));
        }
        QuestionMultipleOptionActivity question = firstQuestionOfBrandSurvey(1);

        for (int id = 1; id <= 4; id++) {
            assertEquals("Pregunta " + id, ((TextView) question.findViewById(R.id.txtQuestion)).getText().toString());
            option(question, 10 * id + 1);
            question.findViewById(R.id.btnNext).performClick();
            // After the fourth question the next screen is the end screen, checked below, not
            // another question.
            if (id < 4)
                question = next(question, QuestionMultipleOptionActivity.class);
        }
        next(question, EndSurveyActivity.class);
    }

    @Test
    public void wrongOptionCheckedWithACorrectOneIsGradedWrong() throws Exception {
        // Options 12 and 13 have the sixth argument set to 1 and option 11 does not; checking 11
        // and 13 mixes the two kinds, and both answer rows must be graded 0.
        Facade_Question.add(context, new Question(1, 50, Question.QuestionType.Text, "¿Qué marcas son de la casa?", 1, Question.ChoiceType.MultipleSelection, 1, "Opción múltiple", 0, 0, 10));
        Facade_Options.insertAll(context, Arrays.asList(
                new Option(11, 1, 50, "Marca A", null, 1, 0, 0, 0, ""),
                new Option(12, 1, 50, "Marca B", null, 1, 1, 0, 0, ""),
                new Option(13, 1, 50, "Marca C", null, 1, 1, 0, 0, "")));
        QuestionMultipleOptionActivity question = firstQuestionOfBrandSurvey(2);

        option(question, 11);
        option(question, 13);
        question.findViewById(R.id.btnNext).performClick();
        next(question, EndSurveyActivity.class);

        int executeId = Facade_SurveyExecute.GetByVisitID(context, visit.getId()).get(0).getId();
        List<SurveyAnswer> answers = Facade_SurveyAnswer.GetByExecuteID(context, executeId);
        // One answer row for each checked option.
        assertEquals(2, answers.size());
        for (SurveyAnswer answer : answers)
            assertEquals(0, answer.getCorrect());
    }

    @Test
    public void userSurveyResultsListTheSurveyedUsers() throws Exception {
        // Survey 40, of type 3, has two surveyed users whose completed executions average 81 and
        // 82.
        Survey survey = new Survey();
        survey.setId(40);
        survey.setName("Evaluación de desempeño");
        survey.setSurveyType(3);
        survey.setEnabled(1);
        Facade_Survey.add(context, survey);
        Facade_SurveyUserName.insertAll(context, Arrays.asList(
                new SurveyUserName(1, "Luis Pérez", 40, 0, 0, null), new SurveyUserName(2, "Marta Ruiz", 40, 0, 0, null)));
        for (int surveyed = 1; surveyed <= 2; surveyed++) {
            SurveyExecute execute = new SurveyExecute();
            execute.setId(surveyed);
            execute.setSurveyId(40);
            execute.setUserId(USER);
            execute.setSurveyedId(surveyed);
            execute.setCaptured(1);
            // 80 plus the surveyed id, so Marta Ruiz (id 2) gets 82, which her result row must
            // show.
            execute.setAverage(80 + surveyed);
            execute.setCreationDate(new Date());
            Facade_SurveyExecute.add(context, execute);
        }
        permit("MenuPrincipal/Encuestas", false);
        MainMenuActivity menu = Robolectric.buildActivity(MainMenuActivity.class).setup().get();
        // The survey action opens a dialog first, and confirming it opens the user survey menu.
        menu.onMenuItemClick(new RoboMenuItem(R.id.action_survey));
        idle();
        confirm();
        MenuUserSurveyActivity userSurveys = next(menu, MenuUserSurveyActivity.class);
        userSurveys.findViewById(R.id.btnResults).performClick();
        CaptureUserSurveyActivity applied = next(userSurveys, CaptureUserSurveyActivity.class);
        ((ListView) applied.findViewById(R.id.lvSurvey)).performItemClick(null, 0, 0);

        ResultSurveyedActivity results = next(applied, ResultSurveyedActivity.class);
        ListView rows = results.findViewById(R.id.lvSurveyed);
        assertEquals(2, rows.getCount());
        // Position 1 is the second surveyed user, Marta Ruiz, which shows rows keep the stored
        // order.
        View second = rows.getAdapter().getView(1, null, rows);
        assertEquals("Marta Ruiz", ((TextView) second.findViewById(R.id.tvUserName)).getText().toString());
        assertTrue(((TextView) second.findViewById(R.id.tvResult)).getText().toString().contains("82"));
    }

    @Test
    public void noteAddedReadAndDeleted() throws Exception {
        MenuNotesActivity notes = fromMainMenu("MenuPrincipal/Notas", R.string.notas_title, MenuNotesActivity.class);
        notes.findViewById(R.id.btnAddNote).performClick();
        CaptureNoteActivity capture = next(notes, CaptureNoteActivity.class);
        ((EditText) capture.findViewById(R.id.txtTitle)).setText("Anaquel vacío");
        ((EditText) capture.findViewById(R.id.txtNote)).setText("Reponer agua natural");
        capture.findViewById(R.id.btnSaveNote).performClick();
        idle();
        confirm();
        // The new note is read back under id -1, the id this test expects a note created on the
        // device to get.
        Note added = Facade_Note.GetNoteByID(context, -1);
        assertEquals("Reponer agua natural", added.getNoteText());
        assertEquals(visit.getId(), added.getVisitId());

        // An existing note opens read-only; leaving it marks it as read by this user.
        notes = next(capture, MenuNotesActivity.class);
        ((ListView) notes.findViewById(R.id.lvNotes)).performItemClick(null, 0, 0);
        CaptureNoteActivity opened = next(notes, CaptureNoteActivity.class);
        assertEquals("Anaquel vacío", ((EditText) opened.findViewById(R.id.txtTitle)).getText().toString());
        // Leaving an opened note through back must mark it as captured, as the next assertion
        // checks.
        opened.onBackPressed();
        idle();
        assertTrue(Facade_Note.GetNoteByID(context, -1).isCaptured());

        notes = next(opened, MenuNotesActivity.class);
        // The delete handler reads the row position from getMenuInfo, so the menu item is
        // overridden to return position 0.
        final ContextMenu.ContextMenuInfo row = new android.widget.AdapterView.AdapterContextMenuInfo(null, 0, 0);
        notes.onContextItemSelected(new RoboMenuItem(111) {
            @Override
            public ContextMenu.ContextMenuInfo getMenuInfo() {
                return row;
            }
        });
        idle();
        confirm();
        // The note is still found after deletion, so deleting sets a flag on it, and the list
        // leaves flagged notes out.
        assertTrue(Facade_Note.GetNoteByID(context, -1).isDelete());
        assertEquals(0, ((ListView) notes.findViewById(R.id.lvNotes)).getAdapter().getCount());
    }

    @Test
    public void recycledNoteRowLeavesTheOtherNoteAsItWas() throws Exception {
        Date now = new Date();
        // Note 1 is by the visit's user; note 2 is by user 999, so any rewrite of its modifier
        // would show.
        Facade_Note.addNote(context, new Note(1, visit.getId(), journeyId, storeId, USER, USER, USER, "Anaquel vacío", "Reponer agua natural", false, now, now, 1, false));
        Facade_Note.addNote(context, new Note(2, visit.getId(), journeyId, storeId, 999, 999, 999, "Precio", "Falta la etiqueta", true, now, now, 1, false));
        MenuNotesActivity notes = fromMainMenu("MenuPrincipal/Notas", R.string.notas_title, MenuNotesActivity.class);
        ListView list = notes.findViewById(R.id.lvNotes);

        // The row built for position 0 is passed back as the recycled view for position 1, which
        // must not overwrite note 2: its last modifier stays 999.
        View row = list.getAdapter().getView(0, null, list);
        list.getAdapter().getView(1, row, list);

        assertEquals(999, Facade_Note.GetNoteByID(context, 2).getLastModifierId());
    }

    @Test
    public void timeMotionStartedPausedAndEndedStoresItsDuration() throws Exception {
        // Supervisor 1, promoter 7 under that supervisor, list 3 valid today and assigned to the
        // store, and activity 31 in list 3 are what the measurement screens need.
        Facade_Supervisor.add(context, new Supervisor(1, "Sofía Luna", 1, null));
        Facade_Promoter.add(context, new Promoter(7, 1, "Pedro Gil", 1));
        Facade_TimeMotionList.add(context, new TimeMotionList(3, "Tiempos de anaquel", 1,
                new Date(System.currentTimeMillis() - DAY), new Date(System.currentTimeMillis() + DAY), null, null));
        Facade_TimeMovementsStores.add(context, new TimeMovementsStores(storeId, 3));
        Facade_TimeMotionActivities.add(context, new TimeMotionActivities(31, 3, "Acomodo", "Acomodo de producto", 1));

        MenuTimeMotionsActivity motions = fromMainMenu("MenuPrincipal/TiemposYMovimientos", R.string.tiemposymovimientos_title, MenuTimeMotionsActivity.class);
        motions.findViewById(R.id.btnAddMedition).performClick();
        ActivitiesTimeMotionsActivity activities = next(motions, ActivitiesTimeMotionsActivity.class);
        ((Spinner) activities.findViewById(R.id.super_spinner)).setSelection(1);
        idle();
        ((Spinner) activities.findViewById(R.id.promoter_spinner)).setSelection(1);
        idle();
        ((ListView) activities.findViewById(R.id.lvActivities)).performItemClick(null, 0, 0);
        CaptureTimeMotionActivity chrono = next(activities, CaptureTimeMotionActivity.class);

        // The clock runs 5 s, pauses 20 s and runs 3 s more, so only 5 + 3 = 8 s, that is 8000 ms,
        // must count.
        chrono.findViewById(R.id.button_start).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        chrono.findViewById(R.id.button_pause).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
        chrono.findViewById(R.id.button_start).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        chrono.findViewById(R.id.button_stop).performClick();
        idle();
        confirm();

        activities = next(chrono, ActivitiesTimeMotionsActivity.class);
        // Saving the measurement stores it with its detail row.
        activities.findViewById(R.id.btnSaveMedition).performClick();
        idle();

        TimeMotions measured = Facade_TimeMotions.GetByVisitID(context, visit.getId()).get(0);
        List<DetailsTimesMotions> details = Facade_DetailsTimesMotions.GetByTimeMotionID(context, measured.getId());
        assertEquals(1, details.size());
        assertEquals(31, details.get(0).getTimeMotionActivityId());
        // 8000 ms with 100 ms of tolerance, both for the activity's detail and for the whole
        // measurement below.
        assertEquals(8000, details.get(0).getFullDuration(), 100);
        assertEquals(7, measured.getTimedPromoterId());
        assertTrue(measured.isCaptured());
        assertEquals(8000, measured.getDuration(), 100);
    }

    @Test
    public void syncWithNoMeasurementRecordedOpensSynchronization() throws Exception {
        MenuTimeMotionsActivity motions = fromMainMenu("MenuPrincipal/TiemposYMovimientos", R.string.tiemposymovimientos_title, MenuTimeMotionsActivity.class);
        motions.findViewById(R.id.btnAddMedition).performClick();
        ActivitiesTimeMotionsActivity activities = next(motions, ActivitiesTimeMotionsActivity.class);

        // Choosing sync with nothing measured asks for confirmation, then opens synchronization
        // and finishes this screen.
        activities.onMenuItemClick(new RoboMenuItem(R.id.action_sync));
        idle();
        confirm();

        assertEquals(SynchronizationActivity.class.getName(), shadowOf(activities).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activities.isFinishing());
    }
}
