/*
 * Holds one image's raw bytes, its own id, the surveyExecuteId that links it to a survey run, and
 * a creation date. It is Parcelable and equal by id. The byte array goes into the parcel behind an
 * explicit length prefix, ahead of Parcel's own array encoding, so the reader can size its buffer
 * before reading the bytes.
 */
package com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

public class SurveyImageExecute implements Parcelable {

    private int id;
    private int surveyExecuteId;
    private byte[] image;
    private Date creationDate;

    public SurveyImageExecute() {
    }

    public SurveyImageExecute(int id, int surveyExecuteId, byte[] image, Date creationDate) {

        this.id = id;
        this.surveyExecuteId = surveyExecuteId;
        this.image = image;
        this.creationDate = creationDate;
    }

    public void setSurveyExecuteId(int surveyExecuteId) {
        this.surveyExecuteId = surveyExecuteId;
    }

    public void setImage(byte[] image) {
        this.image = image;
    }

    public void setCreationDate(Date creationDate) {
        this.creationDate = creationDate;
    }

    public int getSurveyExecuteId() {
        return surveyExecuteId;
    }

    public byte[] getImage() {
        return image;
    }

    public Date getCreationDate() {
        return creationDate;
    }

    public SurveyImageExecute(Parcel in) {

        id = in.readInt();
        surveyExecuteId = in.readInt();
        // This int is the length written explicitly by writeToParcel. readByteArray then reads
        // Parcel's own length and needs it to match this buffer's size. For a 3-byte image the
        // parcel holds 3, then 3 again and the three bytes.
        image = new byte[in.readInt()];
        in.readByteArray(image);
        creationDate = (Date) in.readSerializable();
    }

    public static final Creator<SurveyImageExecute> CREATOR = new Creator<SurveyImageExecute>() {
        @Override
        public SurveyImageExecute createFromParcel(Parcel in) {
            return new SurveyImageExecute(in);
        }

        @Override
        public SurveyImageExecute[] newArray(int size) {
            return new SurveyImageExecute[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * A null image is written as an empty array.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(surveyExecuteId);
        // Because a null image goes out as length 0, it reads back as a zero-length array, never
        // as null.
        dest.writeInt(image == null ? 0 : image.length);
        dest.writeByteArray(image == null ? new byte[0] : image);
        // Written last, matching the final readSerializable in the Parcel constructor.
        dest.writeSerializable(creationDate);
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    @Override
    public boolean equals(Object o) {
        SurveyImageExecute item = (SurveyImageExecute) o;
        return id == item.getId();
    }
}
