/*
 * Holds one survey question: its survey, type, text, position, choice mode, enabled flag, type
 * name and the notes, image and value ints, and moves it across Android Parcels. The typed
 * constructor turns the nested QuestionType and ChoiceType enums into their ordinal ints, while
 * the setters and getters work on raw ints, so callers compare getType() and getMultipleChoice()
 * with ordinal values. The Parcel constructor and writeToParcel share one order that mixes ints
 * and strings. Equality uses id alone.
 */
package com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite;

import android.os.Parcel;
import android.os.Parcelable;

public class Question implements Parcelable {
    private int id;
    private int surveyId;
    /**
     * When set through the enum constructor, holds a QuestionType ordinal: none is 0, Text is 1,
     * Image is 2.
     */
    private int type;
    private String description;
    private int questionOrder;
    /**
     * When set through the enum constructor, holds a ChoiceType ordinal: SimpleSelection is 0,
     * MultipleSelection is 1.
     */
    private int multipleChoice;
    private int enabled;
    private String typeName;
    private int notes;
    private int image;
    private int value;

    public Question() {
    }

    /**
     * Reads ints and strings in exactly the order writeToParcel writes them. Reading a string
     * where an int was written, or the reverse, would garble every later field.
     */
    public Question(Parcel in) {
        this.id = in.readInt();
        this.surveyId = in.readInt();
        this.type = in.readInt();
        this.description = in.readString();
        this.questionOrder = in.readInt();
        this.multipleChoice = in.readInt();
        this.enabled = in.readInt();
        this.typeName = in.readString();
        this.notes = in.readInt();
        this.image = in.readInt();
        this.value = in.readInt();
    }

    /**
     * Required public static factory that Android uses to rebuild instances from a Parcel.
     */
    public static final Creator<Question> CREATOR = new Creator<Question>() {
        public Question createFromParcel(Parcel in) {
            return new Question(in);
        }

        public Question[] newArray(int size) {
            return new Question[size];
        }
    };

    /**
     * type and multipleChoice must be non-null because ordinal() is called on each. Example:
     * QuestionType.Image with ChoiceType.MultipleSelection stores 2 and 1.
     */
    public Question(int id, int surveyId, QuestionType type, String description, int questionOrder, ChoiceType multipleChoice, int enabled, String typeName, int notes, int image, int value) {
        this.id = id;
        this.surveyId = surveyId;
        this.type = type.ordinal();
        this.description = description;
        this.questionOrder = questionOrder;
        this.multipleChoice = multipleChoice.ordinal();
        this.enabled = enabled;
        this.typeName = typeName;
        this.notes = notes;
        this.image = image;
        this.value = value;
    }

    public void setSurveyId(int surveyId) {
        this.surveyId = surveyId;
    }

    /**
     * Takes the raw int with no check against the three QuestionType ordinals.
     */
    public void setType(int type) {
        this.type = type;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setQuestionOrder(int questionOrder) {
        this.questionOrder = questionOrder;
    }

    /**
     * Takes the raw int with no check against the two ChoiceType ordinals.
     */
    public void setMultipleChoice(int multipleChoice) {
        this.multipleChoice = multipleChoice;
    }

    public void setEnabled(int enabled) {
        this.enabled = enabled;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public void setNotes(int notes) {
        this.notes = notes;
    }

    public void setImage(int image) {
        this.image = image;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public int getSurveyId() {
        return surveyId;
    }

    public int getType() {
        return type;
    }

    public String getDescription() {
        return description;
    }

    public int getQuestionOrder() {
        return questionOrder;
    }

    public int getMultipleChoice() {
        return multipleChoice;
    }

    public int getEnabled() {
        return enabled;
    }

    public String getTypeName() {
        return typeName;
    }

    public int getNotes() {
        return notes;
    }

    public int getImage() {
        return image;
    }

    public int getValue() {
        return value;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeInt(this.surveyId);
        dest.writeInt(this.type);
        dest.writeString(this.description);
        dest.writeInt(this.questionOrder);
        dest.writeInt(this.multipleChoice);
        dest.writeInt(this.enabled);
        dest.writeString(this.typeName);
        dest.writeInt(this.notes);
        dest.writeInt(this.image);
        dest.writeInt(this.value);
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Questions with the same id are equal regardless of text or order. obj is cast directly and
     * must be a non-null Question.
     */
    @Override
    public boolean equals(Object obj) {
        Question itemObj = (Question) obj;
        if (this.id == itemObj.getId())
            return true;
        return false;
    }

    /**
     * Values are stored by ordinal, so inserting or reordering constants changes the meaning of
     * every stored type.
     */
    public enum QuestionType{
        none, Text, Image
    }

    /**
     * Stored by ordinal as well, so the constant order fixes what 0 and 1 mean in multipleChoice.
     */
    public enum ChoiceType{
        SimpleSelection, MultipleSelection
    }
}
