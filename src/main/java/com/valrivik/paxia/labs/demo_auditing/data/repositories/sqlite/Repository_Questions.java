/*
 * Maps rows of the Questions table to Question objects and back, using the database from
 * SQLiteHelper. Writes go through insert or insertAll. Each first looks the question up by id and
 * calls update when a row already exists, so inserting also replaces an existing row. Reads query
 * the same eleven columns and then read the cursor, either through GetItemQuestions or
 * GetListQuestions or inline in the single-row lookups; each read closes its cursor. GetNext and
 * GetBack step through a survey's enabled questions by questionOrder, using id to break ties.
 */
package com.valrivik.paxia.labs.demo_auditing.data.repositories.sqlite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.Question;
import com.valrivik.paxia.labs.demo_auditing.data.repositories.SQLiteHelper;

import java.util.ArrayList;
import java.util.List;

public class Repository_Questions {

	/**
	 * Created lazily by getInstance and reused by every later call.
	 */
	private static Repository_Questions mSelfInstance;
	/**
	 * Set on the first getInstance call and overwritten by insert, insertAll and update; delete
	 * and the query methods use their own ctx argument instead.
	 */
	private static Context mContext;

	/**
	 * Later calls return the existing instance and ignore ctx, so the stored context stays the
	 * first one until a write method replaces it.
	 */
	public static Repository_Questions getInstance(Context ctx) {
		if (mSelfInstance == null) {
			mSelfInstance = new Repository_Questions();
			mContext = ctx;
		}
		return mSelfInstance;
	}

	/**
	 * Add into the Database a Question.
	 *
	 * @param ctx
	 * @param question
	 * @return
	 */
	public int insert(Context ctx, Question question) {
		mContext = ctx;
		long ret = 0;
		try {
			// getQuestionsByID returns null when no row has this id, so a non-null result sends
			// the question to update instead of inserting a second row with the same id.
			Question q = getQuestionsByID(mContext,question.getId());
			if(q != null)
				ret = update(mContext,question);
			else {
				ContentValues initialValues = new ContentValues();
				initialValues.put("id", question.getId());
				initialValues.put("surveyId", question.getSurveyId());
				initialValues.put("type", question.getType());
				initialValues.put("description", question.getDescription());
				initialValues.put("questionOrder", question.getQuestionOrder());
				initialValues.put("multipleChoice", question.getMultipleChoice());
				initialValues.put("enabled", question.getEnabled());
				initialValues.put("typeName", question.getTypeName());
				initialValues.put("notes", question.getNotes());
				// The image property is stored in the evidence column and value in questionValue;
				// every read maps them back the same way.
				initialValues.put("evidence", question.getImage());
				initialValues.put("questionValue", question.getValue());
				// SQLiteDatabase.insert returns the new row id, or -1 on failure, while the update
				// branch yields the number of rows changed, so the returned int means different
				// things per branch.
				ret = SQLiteHelper.getDatabase(mContext).insert("Questions", null, initialValues);
			}
		} catch (Exception e) {
			// Any exception, including one from the lookup, is printed and swallowed, and the
			// method then returns 0.
			e.printStackTrace();
		}
		// The long row id is narrowed to int.
		return (int) ret;
	}

	/**
	 * Add into the Database a List of Question.
	 *
	 * @param ctx
	 * @param questionf
	 * @return
	 */
	public int insertAll(Context ctx, List<Question> questionf) {
		mContext = ctx;
		long ret = 0;
		// Each question is written on its own, and a failure on one is printed before the loop
		// moves on. Only the result for the last question survives in ret. For example, if the
		// second of two questions updates one row, the method returns 1 whatever happened to the
		// first.
		for (Question question : questionf) {
			try {
				Question q = getQuestionsByID(mContext,question.getId());
				if(q!= null)
					ret = update(mContext,question);
				else {
					ContentValues initialValues = new ContentValues();
					initialValues.put("id", question.getId());
					initialValues.put("surveyId", question.getSurveyId());
					initialValues.put("type", question.getType());
					initialValues.put("description", question.getDescription());
					initialValues.put("questionOrder", question.getQuestionOrder());
					initialValues.put("multipleChoice", question.getMultipleChoice());
					initialValues.put("enabled", question.getEnabled());
					initialValues.put("typeName", question.getTypeName());
					initialValues.put("notes", question.getNotes());
					initialValues.put("evidence", question.getImage());
					initialValues.put("questionValue", question.getValue());
					ret = SQLiteHelper.getDatabase(mContext).insert("Questions", null, initialValues);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// An empty list skips the loop and returns 0.
		return (int) ret;
	}

	/**
	 * Update into the Database a Question by id.
	 *
	 * @param ctx
	 * @param question
	 * @return
	 */
	public long update(Context ctx, Question question) {
		mContext = ctx;
		ContentValues args = new ContentValues();
		if (String.valueOf(question.getId()) != null)
			args.put("id", question.getId());
		if (String.valueOf(question.getSurveyId()) != null)
			args.put("surveyId", question.getSurveyId());
		if (String.valueOf(question.getType()) != null)
			args.put("type", question.getType());
		if (String.valueOf(question.getDescription()) != null)
			args.put("description", question.getDescription());
		if (String.valueOf(question.getQuestionOrder()) != null)
			args.put("questionOrder", question.getQuestionOrder());
		if (String.valueOf(question.getMultipleChoice()) != null)
			args.put("multipleChoice", question.getMultipleChoice());
		if (String.valueOf(question.getEnabled()) != null)
			args.put("enabled", question.getEnabled());
		if (String.valueOf(question.getTypeName()) != null)
			args.put("typeName", question.getTypeName());
		if (String.valueOf(question.getNotes()) != null)
			args.put("notes", question.getNotes());
		if (String.valueOf(question.getImage()) != null)
			args.put("evidence", question.getImage());
		if (String.valueOf(question.getValue()) != null)
			args.put("questionValue", question.getValue());
		// The id is written both in args and in the where clause, so the row keeps its key. The
		// result is the number of rows matched by id, which is 0 when the question is not stored.
		return SQLiteHelper.getDatabase(mContext).update("Questions", args, "id =? ", new String[]{String.valueOf(question.getId())});

	}

	/**
	 * Delete from the Database a Question by id.
	 *
	 * @param ctx
	 * @param question
	 * @return
	 */
	public int delete(Context ctx, Question question) {
		// Only the id of the passed Question is used; returns the number of rows removed.
		return SQLiteHelper.getDatabase(ctx).delete("Questions", "id =? ", new String[]{String.valueOf(question.getId())});
	}

	public List<Question> getAllQuestions(Context ctx) throws Exception {
		List<Question> questions = new ArrayList<Question>();
		String[] columns = new String[]{"id", "surveyId", "type", "description", "questionOrder"
				, "multipleChoice", "enabled", "typeName", "notes", "evidence", "questionValue"};
		// Rows come back sorted by id, disabled ones included.
		String order = "id";
		Cursor c = SQLiteHelper.getDatabase(ctx).query("Questions", columns, null, null, null, null, order);
		return GetListQuestions(c);
	}

	/**
	 * Returns null when no row matches, which insert and insertAll rely on to choose between
	 * inserting and updating.
	 */
	public Question getQuestionsByID(Context ctx,int id) throws Exception {
		String[] columns = new String[]{"id", "surveyId", "type", "description", "questionOrder"
				, "multipleChoice", "enabled", "typeName", "notes", "evidence", "questionValue"};
		String order = "id";
		String[] selectionArgs = {String.valueOf(id)};
		Cursor c = SQLiteHelper.getDatabase(ctx).query("Questions", columns, "id =? ", selectionArgs, null, null, order);
		return GetItemQuestions(c);
	}

	// Query the enabled Questions of a Survey by SurveyID
public List<Question> getQuestionsBySurveyID(Context ctx, int SurveyID) throws Exception {
	Question Question = new Question();

	String[] columns = new String[]{"id", "surveyId", "type", "description", "questionOrder"
			, "multipleChoice", "enabled", "typeName", "notes", "evidence", "questionValue"};
	// Only rows with enabled = 1 are returned, in ascending questionOrder; a survey with none
	// yields an empty list rather than null.
	String order = "questionOrder ASC";
	String where = "surveyId =?  AND enabled =? ";
	String[] selectionArgs = {String.valueOf(SurveyID), "1"};
	Cursor c = SQLiteHelper.getDatabase(ctx).query("Questions", columns, where, selectionArgs, null, null, order);

	return GetListQuestions(c);
}

/**
 * Returns the question with the highest questionOrder in the survey, including disabled ones since
 * the where clause has no enabled filter. When the survey has no rows, the fresh Question built
 * first is returned instead of null.
 */
public Question getLastQuestionBySurveyId(Context ctx, int SurveyID) throws Exception {
	Question Question = new Question();

	String[] columns = new String[]{"id", "surveyId", "type", "description", "questionOrder"
			, "multipleChoice", "enabled", "typeName", "notes", "evidence", "questionValue"};
	String order = "questionOrder DESC";
	String where = "surveyId =? ";
	String[] selectionArgs = {String.valueOf(SurveyID)};
	Cursor c = SQLiteHelper.getDatabase(ctx).query("Questions", columns, where, selectionArgs, null, null, order);

	c.moveToFirst();
	// The loop runs at most once because break stops after the first row, which the DESC order
	// makes the highest. On an empty cursor isAfterLast is already true after moveToFirst, so the
	// body is skipped.
	while (!c.isAfterLast()) {
		Question = new Question();
		Question.setId(c.getInt(c.getColumnIndex("id")));
		Question.setSurveyId(c.getInt(c.getColumnIndex("surveyId")));
		Question.setType(c.getInt(c.getColumnIndex("type")));
		Question.setDescription(c.getString(c.getColumnIndex("description")));
		Question.setQuestionOrder(c.getInt(c.getColumnIndex("questionOrder")));
		Question.setMultipleChoice(c.getInt(c.getColumnIndex("multipleChoice")));
		Question.setEnabled(c.getInt(c.getColumnIndex("enabled")));
		Question.setTypeName(c.getString(c.getColumnIndex("typeName")));
		Question.setNotes(c.getInt(c.getColumnIndex("notes")));
		Question.setImage(c.getInt(c.getColumnIndex("evidence")));
		Question.setValue(c.getInt(c.getColumnIndex("questionValue")));
		break;
	}
	c.close();
	return Question;
}
	/**
	 * Get a Question from the cursor @param c.
	 *
	 * @param c
	 * @return
	 * @throws Exception
	 */
	private Question GetItemQuestions(Cursor c) throws Exception {
		// Stays null when the cursor is empty, which is how callers detect a missing id.
		Question Questions = null;

		c.moveToFirst();
		// Every row is read, but each one overwrites the previous object, so with several rows the
		// last is returned.
		while (!c.isAfterLast()) {
			Questions = new Question();
			Questions.setId(c.getInt(c.getColumnIndex("id")));
			Questions.setSurveyId(c.getInt(c.getColumnIndex("surveyId")));
			Questions.setType(c.getInt(c.getColumnIndex("type")));
			Questions.setDescription(c.getString(c.getColumnIndex("description")));
			Questions.setQuestionOrder(c.getInt(c.getColumnIndex("questionOrder")));
			Questions.setMultipleChoice(c.getInt(c.getColumnIndex("multipleChoice")));
			Questions.setEnabled(c.getInt(c.getColumnIndex("enabled")));
			Questions.setTypeName(c.getString(c.getColumnIndex("typeName")));
			// notes and evidence are read with getInt, so the entity holds both as integers.
			Questions.setNotes(c.getInt(c.getColumnIndex("notes")));
			Questions.setImage(c.getInt(c.getColumnIndex("evidence")));
			Questions.setValue(c.getInt(c.getColumnIndex("questionValue")));
			c.moveToNext();

		}
		// The cursor is closed here, so callers must not use it afterwards.
		c.close();

		return Questions;
	}

	/**
	 * Return the List of Questions from Cursor "c"
	 * @param c
	 * @return
	 * @throws Exception
	 */
	private List<Question> GetListQuestions(Cursor c) throws Exception {
		List<Question> Questions = new ArrayList<Question>();
		Question Question;

		// Rows are added in cursor order, so the list keeps whatever ORDER BY the query used.
		c.moveToFirst();
		while (!c.isAfterLast()) {
			Question = new Question();
			Question.setId(c.getInt(c.getColumnIndex("id")));
			Question.setSurveyId(c.getInt(c.getColumnIndex("surveyId")));
			Question.setType(c.getInt(c.getColumnIndex("type")));
			Question.setDescription(c.getString(c.getColumnIndex("description")));
			Question.setQuestionOrder(c.getInt(c.getColumnIndex("questionOrder")));
			Question.setMultipleChoice(c.getInt(c.getColumnIndex("multipleChoice")));
			Question.setEnabled(c.getInt(c.getColumnIndex("enabled")));
			Question.setTypeName(c.getString(c.getColumnIndex("typeName")));
			Question.setNotes(c.getInt(c.getColumnIndex("notes")));
			Question.setImage(c.getInt(c.getColumnIndex("evidence")));
			Question.setValue(c.getInt(c.getColumnIndex("questionValue")));
			Questions.add(Question);
			c.moveToNext();
		}
		c.close();
		return Questions;
	}

	/**
	 * Next enabled question in the survey: the lowest questionOrder at or above the current one,
	 * with ties broken by ascending id so questions that share the same order stay reachable; limit
	 * "1" fetches a single row.
	 */
	public Question GetNext(Context ctx,int SurveyID, int QuestionID, int QuestionOrder) {

		// Returned unchanged when no later enabled question exists, so callers get an unpopulated
		// Question rather than null.
		Question Question = new Question();

		String[] columns = new String[]{"id", "surveyId", "type", "description", "questionOrder"
				, "multipleChoice", "enabled", "typeName", "notes", "evidence", "questionValue"};
		String order = "questionOrder ASC, id ASC";
		// The strict comparisons exclude the current question itself, so calling again with the
		// returned question's id and order moves forward one step.
		String where = "surveyId =? AND (questionOrder > ? OR (questionOrder = ? AND id > ?)) AND enabled =? ";
		// Arguments follow the placeholders in order: survey, the current order twice, the current
		// id, then 1 for enabled. Example: current order 2 and id 7, with rows (order 2, id 9) and
		// (order 3, id 4). The first row matches through the tie branch and sorts first, so it is
		// returned.
		String[] selectionArgs = {String.valueOf(SurveyID), String.valueOf(QuestionOrder), String.valueOf(QuestionOrder), String.valueOf(QuestionID), "1"};
		// The last argument is the LIMIT, so at most one row is fetched.
		Cursor c = SQLiteHelper.getDatabase(ctx).query("Questions", columns, where, selectionArgs, null, null, order, "1");

		// Acts as an if: the body handles the single row, or is skipped when the cursor is empty.
		c.moveToFirst();
		while (!c.isAfterLast()) {
			Question = new Question();
			Question.setId(c.getInt(c.getColumnIndex("id")));
			Question.setSurveyId(c.getInt(c.getColumnIndex("surveyId")));
			Question.setType(c.getInt(c.getColumnIndex("type")));
			Question.setDescription(c.getString(c.getColumnIndex("description")));
			Question.setQuestionOrder(c.getInt(c.getColumnIndex("questionOrder")));
			Question.setMultipleChoice(c.getInt(c.getColumnIndex("multipleChoice")));
			Question.setEnabled(c.getInt(c.getColumnIndex("enabled")));
			Question.setTypeName(c.getString(c.getColumnIndex("typeName")));
			Question.setNotes(c.getInt(c.getColumnIndex("notes")));
			Question.setImage(c.getInt(c.getColumnIndex("evidence")));
			Question.setValue(c.getInt(c.getColumnIndex("questionValue")));
			break;
		}
		c.close();
		return Question;
	}

	/**
	 * Previous enabled question: the highest questionOrder at or below the current one, with ties
	 * broken by descending id. For example, with orders 1, 2, 2, 3 and the current question the
	 * higher-id order-2 one, the other order-2 question is returned before order 1.
	 */
	public Question GetBack(Context ctx,int SurveyID, int QuestionID, int QuestionOrder) {

		// Stays as the fresh Question when the current one is already the first enabled question
		// of the survey.
		Question Question = new Question();

		String[] columns = new String[]{"id", "surveyId", "type", "description", "questionOrder"
				, "multipleChoice", "enabled", "typeName", "notes", "evidence", "questionValue"};
		String order = "questionOrder DESC, id DESC";
		// Mirrors GetNext: strictly lower order, or the same order with a lower id. With the DESC
		// sort, the nearest earlier question comes first.
		String where = "surveyId =? AND (questionOrder < ? OR (questionOrder = ? AND id < ?)) AND enabled =? ";
		// Placeholders take the same order as in GetNext: survey, order, order, id, enabled.
		String[] selectionArgs = {String.valueOf(SurveyID), String.valueOf(QuestionOrder), String.valueOf(QuestionOrder), String.valueOf(QuestionID), "1"};
		Cursor c = SQLiteHelper.getDatabase(ctx).query("Questions", columns, where, selectionArgs, null, null, order, "1");

		c.moveToFirst();
		while (!c.isAfterLast()) {
			Question = new Question();
			Question.setId(c.getInt(c.getColumnIndex("id")));
			Question.setSurveyId(c.getInt(c.getColumnIndex("surveyId")));
			Question.setType(c.getInt(c.getColumnIndex("type")));
			Question.setDescription(c.getString(c.getColumnIndex("description")));
			Question.setQuestionOrder(c.getInt(c.getColumnIndex("questionOrder")));
			Question.setMultipleChoice(c.getInt(c.getColumnIndex("multipleChoice")));
			Question.setEnabled(c.getInt(c.getColumnIndex("enabled")));
			Question.setTypeName(c.getString(c.getColumnIndex("typeName")));
			Question.setNotes(c.getInt(c.getColumnIndex("notes")));
			Question.setImage(c.getInt(c.getColumnIndex("evidence")));
			Question.setValue(c.getInt(c.getColumnIndex("questionValue")));
			break;
		}
		c.close();
		return Question;
	}

	/**
	 * Get the enabled Question by SurveyID and QuestionID.
	 *
	 * @param ctx
	 * @param SurveyID
	 * @param QuestionID
	 * @return
	 * @throws Exception
	 */
	public Question getQuestionsEvidence(Context ctx,int SurveyID, int QuestionID) throws Exception {
		// Returned as is when the id is absent, belongs to another survey, or is disabled.
		Question Questions = new Question();

		String[] columns = new String[]{"id", "surveyId", "type", "description", "questionOrder"
				, "multipleChoice", "enabled", "typeName", "notes", "evidence", "questionValue"};
		String order = "id";
		// All three conditions must hold, so an existing id paired with the wrong survey yields no
		// row.
		String where = "surveyId =? AND id = ? AND enabled =? ";
		String[] selectionArgs = {String.valueOf(SurveyID), String.valueOf(QuestionID), "1"};
		Cursor c = SQLiteHelper.getDatabase(ctx).query("Questions", columns, where, selectionArgs, null, null, order);

		c.moveToFirst();
		while (!c.isAfterLast()) {
			Questions = new Question();
			Questions.setId(c.getInt(c.getColumnIndex("id")));
			Questions.setSurveyId(c.getInt(c.getColumnIndex("surveyId")));
			Questions.setType(c.getInt(c.getColumnIndex("type")));
			Questions.setDescription(c.getString(c.getColumnIndex("description")));
			Questions.setQuestionOrder(c.getInt(c.getColumnIndex("questionOrder")));
			Questions.setMultipleChoice(c.getInt(c.getColumnIndex("multipleChoice")));
			Questions.setEnabled(c.getInt(c.getColumnIndex("enabled")));
			Questions.setTypeName(c.getString(c.getColumnIndex("typeName")));
			Questions.setNotes(c.getInt(c.getColumnIndex("notes")));
			Questions.setImage(c.getInt(c.getColumnIndex("evidence")));
			Questions.setValue(c.getInt(c.getColumnIndex("questionValue")));
			// Ids are matched exactly, so at most the first row is taken and the loop ends.
			break;
		}
		c.close();

		return Questions;
	}



}
