/*
 * Carries one option with its question and survey ids, a name, optional image bytes, four int
 * settings and a description, and passes it between Android components as a Parcelable.
 * writeToParcel puts the image length before the bytes so that the Parcel constructor can size its
 * array, and the constructor reads all fields in the order they were written. CREATOR rebuilds
 * instances through that constructor, and equality looks at id alone.
 */
package com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite;

import android.os.Parcel;
import android.os.Parcelable;

public class Option implements Parcelable {
    private int id;

    private int questionId;

    private int surveyId;

    private String name;

    /**
     * Held by reference, so the array given to the constructor or to setImage is the same one
     * getImage returns.
     */
    private byte[] image;

    /**
     * enabled, correct, discard and level are plain ints; nothing here limits their range, and
     * they travel as four ints in this order.
     */
    private int enabled;

    private int correct;

    private int discard;

    private int level;

    private String description;

    public Option() {
    }

    public Option(Parcel parcel) {
        id = parcel.readInt();
        questionId = parcel.readInt();
        surveyId = parcel.readInt();
        name = parcel.readString();
        // The array is sized from the length written just before the bytes. A 5-byte image is
        // rebuilt as a byte[5], and a null image as a byte[0].
        image = new byte[parcel.readInt()];
        parcel.readByteArray(image);
        enabled = parcel.readInt();
        correct = parcel.readInt();
        discard = parcel.readInt();
        level = parcel.readInt();
        // description is the last value read, so it must stay the last value written in
        // writeToParcel too.
        description = parcel.readString();
    }

    /**
     * Parameters follow the parcel order, and the image array is kept as given, not copied.
     */
    public Option(int id, int questionId, int surveyId, String name, byte[] image, int enabled, int correct, int discard, int level, String description) {
        this.id = id;
        this.questionId = questionId;
        this.surveyId = surveyId;
        this.name = name;
        this.image = image;
        this.enabled = enabled;
        this.correct = correct;
        this.discard = discard;
        this.level = level;
        this.description = description;
    }

    public void setQuestionId(int questionId) {
        this.questionId = questionId;
    }

    public void setSurveyId(int surveyId) {
        this.surveyId = surveyId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setImage(byte[] image) {
        this.image = image;
    }

    public void setEnabled(int enabled) {
        this.enabled = enabled;
    }

    public void setCorrect(int correct) {
        this.correct = correct;
    }

    public void setDiscard(int discard) {
        this.discard = discard;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getQuestionId() {
        return questionId;
    }

    public int getSurveyId() {
        return surveyId;
    }

    public String getName() {
        return name;
    }

    public byte[] getImage() {
        return image;
    }

    public int getEnabled() {
        return enabled;
    }

    public int getCorrect() {
        return correct;
    }

    public int getDiscard() {
        return discard;
    }

    public int getLevel() {
        return level;
    }

    public String getDescription() {
        return description;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * A null image is written as an empty array. Every field must stay in the same order as the
     * Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(questionId);
        dest.writeInt(surveyId);
        dest.writeString(name);
        dest.writeInt(image == null ? 0 : image.length);
        dest.writeByteArray(image == null ? new byte[0] : image);
        dest.writeInt(enabled);
        dest.writeInt(correct);
        dest.writeInt(discard);
        dest.writeInt(level);
        dest.writeString(description);
    }

    public static final Parcelable.Creator<Option> CREATOR = new Parcelable.Creator<Option>()

    {
        @Override
        public Option createFromParcel(Parcel source)
        {
            return new Option(source);
        }

        @Override
        public Option[] newArray(int size)
        {
            return new Option[size];
        }
    };

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    @Override
    public boolean equals(Object obj) {
        // Options with the same id are equal even when they belong to different questions, since
        // questionId is not compared.
        Option obj2 = (Option) obj;
        return this.id == obj2.getId();
    }
}
