/*
 * Parcelable survey whose parcel holds id, name and description, then five ints: enabled,
 * surveyType, notes, signature and video. The Parcel constructor reads them back in the order
 * writeToParcel writes them, so a field added to one method must sit at the same place in the
 * other. Because the four trailing values are all ints, a swap between them would not fail but
 * would silently move values into the wrong fields.
 */
package com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Survey with its type and the int flags asking for notes, a signature and a video at its end.
 * Stored in the "Surveys" table, where notes is the surveyNote column.
 */
public class Survey implements Parcelable {
    private int id;
    private String name;
    private String description;
    private int enabled;
    /**
     * An int code with no checks on its range in this class.
     */
    private int surveyType;
    private int notes;
    private int signature;
    private int video;

    public Survey() {
    }

    public Survey(Parcel in) {
        id = in.readInt();
        name = in.readString();
        description = in.readString();
        enabled = in.readInt();
        surveyType = in.readInt();
        // Read straight after surveyType, matching the write order, so the signature and video
        // values that follow land in their own fields.
        notes = in.readInt();
        signature = in.readInt();
        video = in.readInt();
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getEnabled() {
        return enabled;
    }

    public void setEnabled(int enabled) {
        this.enabled = enabled;
    }

    public int getSurveyType() {
        return surveyType;
    }

    public void setSurveyType(int surveyType) {
        this.surveyType = surveyType;
    }

    public int getNotes() {
        return notes;
    }

    public void setNotes(int notes) {
        this.notes = notes;
    }

    public int getSignature() {
        return signature;
    }

    public void setSignature(int signature) {
        this.signature = signature;
    }

    public int getVideo() {
        return video;
    }

    public void setVideo(int video) {
        this.video = video;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeString(description);
        dest.writeInt(enabled);
        dest.writeInt(surveyType);
        dest.writeInt(notes);
        dest.writeInt(signature);
        dest.writeInt(video);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Looked up by name to rebuild surveys and their arrays.
     */
    public static final Creator<Survey> CREATOR = new Creator<Survey>() {
        @Override
        public Survey createFromParcel(Parcel in) {
            return new Survey(in);
        }

        @Override
        public Survey[] newArray(int size) {
            return new Survey[size];
        }
    };
}
