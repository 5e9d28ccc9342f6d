/*
 * Holds an entry with an id, a survey id, a name, an average score and a date string, used as the
 * element type of the lists in SurveyStore and SurveyUser. It is Parcelable, with matching write
 * and read order, and equal by id alone.
 */
package com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite;

import android.os.Parcel;
import android.os.Parcelable;

public class SurveyUserName implements Parcelable {

    private int id;
    private int surveyId;
    private String name;
    private float surveyAverage;
    private String surveyDate;

    public SurveyUserName() {
    }

    /**
     * capture is accepted but not stored.
     */
    public SurveyUserName(int id, String name, int surveyId, int capture, float average, String date) {
        // Parameters arrive as id, name, surveyId, so callers must pass the name second and the
        // survey id third even though the fields are assigned in a different order.
        this.id = id;
        this.surveyId = surveyId;
        this.name = name;
        // The average and date parameters are stored under the surveyAverage and surveyDate
        // fields.
        this.surveyAverage = average;
        this.surveyDate = date;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSurveyId(int surveyId) {
        this.surveyId = surveyId;
    }

    public void setSurveyAverage(float surveyAverage) {
        this.surveyAverage = surveyAverage;
    }

    public void setSurveyDate(String surveyDate) {
        this.surveyDate = surveyDate;
    }

    public String getName() {
        return name;
    }

    public int getSurveyId() {
        return surveyId;
    }

    public float getSurveyAverage() {
        return surveyAverage;
    }

    public String getSurveyDate() {
        return surveyDate;
    }

    /**
     * Reads id, surveyId, name, surveyAverage and surveyDate, which is writeToParcel's order and
     * not the field constructor's parameter order.
     */
    public SurveyUserName(Parcel in) {
        id = in.readInt();
        surveyId = in.readInt();
        name = in.readString();
        surveyAverage = in.readFloat();
        surveyDate = in.readString();
    }

    public static final Creator<SurveyUserName> CREATOR = new Creator<SurveyUserName>() {
        @Override
        public SurveyUserName createFromParcel(Parcel in) {
            return new SurveyUserName(in);
        }

        @Override
        public SurveyUserName[] newArray(int size) {
            return new SurveyUserName[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeInt(id);
        dest.writeInt(surveyId);
        dest.writeString(name);
        dest.writeFloat(surveyAverage);
        // The date goes out as a string, so unlike the Date fields elsewhere it needs no
        // serialization.
        dest.writeString(surveyDate);
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    @Override
    public boolean equals(Object o) {
        SurveyUserName item = (SurveyUserName) o;
        // Only id is compared; surveyId, name and the score are ignored.
        return id == item.getId();
    }
}
