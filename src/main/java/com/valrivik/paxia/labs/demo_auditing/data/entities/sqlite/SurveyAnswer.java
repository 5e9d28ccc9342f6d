/*
 * Holds one answer to a survey question: the survey, question and chosen option ids, a note, a
 * value, the correct and discard integers, and a list of attached images. It moves between Android
 * components as a Parcelable. writeToParcel and the Parcel constructor must list the same fields
 * in the same order: id, surveyId, questionId, optionId, note, value, correct, discard. The image
 * list is set only through the full constructor or setLsImages, because neither parcel method
 * touches it. Equality compares id alone.
 */
package com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class SurveyAnswer implements Parcelable {

    private int id;
    private int surveyId;
    private int questionId;
    private int optionId;
    private String note;
    private int value;
    private int correct;
    private int discard;
    /**
     * Package-private and never null-checked; the empty constructor and the Parcel constructor
     * both leave it null.
     */
    List<AnswerImageExecute> lsImages;

    public SurveyAnswer() {
    }

    public SurveyAnswer(int id, int surveyId, int questionId, int optionId, String note,
                        int value, int correct, int discard, List<AnswerImageExecute> lsImages) {

        this.id = id;
        this.surveyId = surveyId;
        this.questionId = questionId;
        this.optionId = optionId;
        this.note = note;
        this.value = value;
        this.correct = correct;
        this.discard = discard;
        // The caller's list is stored by reference, so later changes to that list show up here.
        this.lsImages = lsImages;
    }

    public void setSurveyId(int surveyId) {
        this.surveyId = surveyId;
    }

    public void setQuestionId(int questionId) {
        this.questionId = questionId;
    }

    public void setOptionId(int optionId) {
        this.optionId = optionId;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public void setCorrect(int correct) {
        this.correct = correct;
    }

    public void setDiscard(int discard) {
        this.discard = discard;
    }

    public void setLsImages(List<AnswerImageExecute> lsImages) {
        this.lsImages = lsImages;
    }

    public int getSurveyId() {
        return surveyId;
    }

    public int getQuestionId() {
        return questionId;
    }

    public int getOptionId() {
        return optionId;
    }

    public String getNote() {
        return note;
    }

    public int getValue() {
        return value;
    }

    public int getCorrect() {
        return correct;
    }

    public int getDiscard() {
        return discard;
    }

    public List<AnswerImageExecute> getLsImages() {
        return lsImages;
    }

    /**
     * Reads fields in the order writeToParcel writes them, so adding, removing or reordering a
     * field on one side shifts every later read. lsImages is not read and stays null.
     */
    public SurveyAnswer(Parcel in) {
        id = in.readInt();
        surveyId = in.readInt();
        questionId = in.readInt();
        optionId = in.readInt();
        note = in.readString();
        value = in.readInt();
        correct = in.readInt();
        discard = in.readInt();
    }

    public static final Creator<SurveyAnswer> CREATOR = new Creator<SurveyAnswer>() {
        @Override
        public SurveyAnswer createFromParcel(Parcel in) {
            return new SurveyAnswer(in);
        }

        @Override
        public SurveyAnswer[] newArray(int size) {
            return new SurveyAnswer[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(surveyId);
        dest.writeInt(questionId);
        dest.writeInt(optionId);
        dest.writeString(note);
        dest.writeInt(value);
        dest.writeInt(correct);
        dest.writeInt(discard);
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    @Override
    public boolean equals(Object o) {
        // Two answers are equal when their ids match, whatever their other fields hold; the
        // argument is cast to SurveyAnswer before the ids are compared.
        SurveyAnswer item = (SurveyAnswer) o;
        return id == item.getId();
    }
}
