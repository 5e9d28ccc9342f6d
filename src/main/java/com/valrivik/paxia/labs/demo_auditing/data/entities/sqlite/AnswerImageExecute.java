package com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

/**
 * specifies representation of an image add to answer
 */
public class AnswerImageExecute implements Parcelable {

    /**
     * Variables type int replica table AnswerImageExecute keys
     */
    private int
            id,
            surveyExecuteId,
            questionId;
    /**
     * Variables type byte array replica table AnswerImageExecute attributes
     */
    private byte[] image;
    /**
     * Variables type date replica table AnswerImageExecute attributes
     */
    private Date creationDate;

    /**
     * Default constructor
     */
    public AnswerImageExecute() {
    }

    /**
     * Initialize parcel
     * @param in instance of the parcelable
     */
    public AnswerImageExecute(Parcel in) {
        this.id = in.readInt();
        this.surveyExecuteId = in.readInt();
        this.questionId = in.readInt();
        // The length read here is written just before the bytes by writeToParcel, so the array is
        // sized before readByteArray fills it. For a 2048-byte image the parcel holds 2048, then
        // the byte array.
        int imageLength = in.readInt();
        this.image = new byte[imageLength];
        // readByteArray needs an array of exactly the written size; a length that differs from the
        // written one makes the read fail.
        in.readByteArray(this.image);
        this.creationDate = (Date) in.readSerializable();
    }

    /**
     * Initialize passing attributes
     * @param id                      assigned value
     * @param surveyExecuteId         assigned value
     * @param questionId              assigned value
     * @param image                   assigned value
     * @param creationDate            assigned value
     */
    public AnswerImageExecute(int id, int surveyExecuteId, int questionId, byte[] image, Date creationDate) {
        this.id = id;
        this.surveyExecuteId = surveyExecuteId;
        this.questionId = questionId;
        this.image = image;
        this.creationDate = creationDate;
    }

    /**
     * Setter of surveyExecuteId
     * @param surveyExecuteId assigned value
     */
    public void setSurveyExecuteId(int surveyExecuteId) {
        this.surveyExecuteId = surveyExecuteId;
    }

    /**
     * Setter of questionId
     * @param questionId assigned value
     */
    public void setQuestionId(int questionId) {
        this.questionId = questionId;
    }

    /**
     * Setter of image
     * @param image assigned value
     */
    public void setImage(byte[] image) {
        this.image = image;
    }

    /**
     * Setter of creationDate
     * @param creationDate assigned value
     */
    public void setCreationDate(Date creationDate) {
        this.creationDate = creationDate;
    }

    /**
     * Gets value of surveyExecuteId
     * @return variable associated
     */
    public int getSurveyExecuteId() {
        return surveyExecuteId;
    }

    /**
     * Gets value of questionId
     * @return variable associated
     */
    public int getQuestionId() {
        return questionId;
    }

    /**
     * Gets value of image
     * @return variable associated
     */
    public byte[] getImage() {
        return image;
    }

    /**
     * Gets value of creationDate
     * @return variable associated
     */
    public Date getCreationDate() {
        return creationDate;
    }

    /**
     * Describes the kinds of special objects contained in this Parcelable
     * instance's marshaled representation. For example, if the object will
     * include a file descriptor in the output of {@link #writeToParcel(Parcel, int)},
     * the return value of this method must include the
     * {@link #CONTENTS_FILE_DESCRIPTOR} bit.
     *
     * @return a bitmask indicating the set of special object types marshalled
     * by the Parcelable.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Flatten this object in to a Parcel.
     *
     * @param dest  The Parcel in which the object should be written.
     * @param flags Additional flags about how the object should be written. May be 0 or {@link #PARCELABLE_WRITE_RETURN_VALUE}.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeInt(this.surveyExecuteId);
        dest.writeInt(this.questionId);
        // A null image, as the default constructor leaves it, is written as an empty array.
        dest.writeInt(this.image == null ? 0 : this.image.length);
        dest.writeByteArray(this.image == null ? new byte[0] : this.image);
        // The date is written after the bytes and must be read back in the same place.
        dest.writeSerializable(this.creationDate);
    }

    /**
     * Creator
     */
    public static final Parcelable.Creator<AnswerImageExecute> CREATOR =
    new Parcelable.Creator<AnswerImageExecute>() {
        /**
         * Create a new instance of the Parcelable class, instantiating it
         * from the given Parcel whose data had previously been written by
         * {@link Parcelable#writeToParcel Parcelable.writeToParcel()}.
         *
         * @param source instance of the parcelable
         */
        public AnswerImageExecute createFromParcel(Parcel source) {
            return new AnswerImageExecute(source);
        }

        /**
         * Creates a new array of the Parcelable class.
         *
         * @param size Size of the array.
         * @return Returns an array of the Parcelable class, with every entry
         * initialized to null.
         */
        public AnswerImageExecute[] newArray(int size) {
            return new AnswerImageExecute[size];
        }
    };

    /**
     * Gets value
     * @return variable associated
     */
    public int getId() {
        return id;
    }

    /**
     * Sets value of id
     * @param id assigned value
     */
    public void setId(int id) {
        this.id = id;
    }

    /**
     * Indicates whether some other object is "equal to" this one.
     * @param obj the reference object with which to compare.
     * @return  {@code true} if this object is the same as the obj
     *          argument; {@code false} otherwise.
     */
    @Override
    public boolean equals(Object obj) {
        // Only id decides equality, so two images with the same id but different bytes compare
        // equal. obj must be an AnswerImageExecute.
        AnswerImageExecute answerImage = (AnswerImageExecute) obj;
        return this.id == answerImage.getId();
    }

    @Override
    public int hashCode() {
        return id;
    }
}
