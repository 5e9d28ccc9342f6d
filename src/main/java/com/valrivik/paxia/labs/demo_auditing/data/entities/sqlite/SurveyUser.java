/*
 * Links a survey to one user, with a start and end date, the notify, required, quantity and
 * enabled integers, a captured flag, a name, an id, an average score and a survey date kept as a
 * string, plus a list of SurveyUserName entries. A copy constructor duplicates another instance
 * field by field. The class is Parcelable, and writeToParcel and the Parcel constructor share one
 * field order. The name list is neither parceled nor deep-copied. Equality compares userId alone.
 */
package com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;
import java.util.List;

public class SurveyUser implements Parcelable {

    private int userId;
    private int surveyId;
    private Date startDate;
    private Date endDate;
    private int notify;
    private int required;
    private int quantity;
    private boolean captured;//Flag para indicar si la encuesta se capturó o no
    private int enabled;
    /**
     * Package-private; left out of the parcel and shared, not duplicated, by the copy constructor.
     */
    List<SurveyUserName> lsUserNames;
    private String name;
    private int id;
    /**
     * A float that is parceled with writeFloat and readFloat, so it keeps only single precision,
     * unlike the double average in SurveyExecute.
     */
    private float surveyAverage;
    /**
     * Kept as text rather than a Date, so it is parceled with writeString instead of being
     * serialized.
     */
    private String surveyDate;

    public SurveyUser() {
    }

    public SurveyUser(int userId, int surveyId, Date startDate, Date endDate,
                      int notify, int required, int quantity, boolean captured,
                      int enabled, List<SurveyUserName> lsUserNames,
                      int id, String name, float surveyAverage, String surveyDate) {

        this.userId = userId;
        this.surveyId = surveyId;
        this.startDate = startDate;
        this.endDate = endDate;
        this.notify = notify;
        this.required = required;
        this.quantity = quantity;
        this.captured = captured;
        this.enabled = enabled;
        this.lsUserNames = lsUserNames;
        this.id = id;
        this.name = name;
        this.surveyAverage = surveyAverage;
        this.surveyDate = surveyDate;
    }
    /**
     * Copies each field through its getter. The dates and the list are the same objects as in the
     * source, so changing a Date or the list through one instance shows in the other. A null
     * argument throws NullPointerException at the first getter.
     */
    public SurveyUser(SurveyUser surveyUser) {

        this.userId = surveyUser.getUserId();
        this.surveyId = surveyUser.getSurveyId();
        this.startDate = surveyUser.getStartDate();
        this.endDate = surveyUser.getEndDate();
        this.notify = surveyUser.getNotify();
        this.required = surveyUser.getRequired();
        this.quantity = surveyUser.getQuantity();
        this.captured = surveyUser.isCaptured();
        this.enabled = surveyUser.getEnabled();
        this.lsUserNames = surveyUser.getLsUserNames();
        this.id = surveyUser.getId();
        this.name = surveyUser.getName();
        this.surveyAverage = surveyUser.getSurveyAverage();
        this.surveyDate = surveyUser.getSurveyDate();
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSurveyAverage(float surveyAverage) {
        this.surveyAverage = surveyAverage;
    }

    public void setSurveyDate(String surveyDate) {
        this.surveyDate = surveyDate;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setSurveyId(int surveyId) {
        this.surveyId = surveyId;
    }

    public void setStartDate(Date startDate) {
        this.startDate = startDate;
    }

    public void setEndDate(Date endDate) {
        this.endDate = endDate;
    }

    public void setNotify(int notify) {
        this.notify = notify;
    }

    public void setRequired(int required) {
        this.required = required;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public void setCaptured(boolean captured) {
        this.captured = captured;
    }

    public void setEnabled(int enabled) {
        this.enabled = enabled;
    }

    public void setLsUserNames(List<SurveyUserName> lsUserNames) {
        this.lsUserNames = lsUserNames;
    }

    public int getUserId() {
        return userId;
    }

    public int getSurveyId() {
        return surveyId;
    }

    public Date getStartDate() {
        return startDate;
    }

    public boolean isCaptured() {
        return captured;
    }

    public Date getEndDate() {
        return endDate;
    }

    public int getNotify() {
        return notify;
    }

    public int getQuantity() {
        return quantity;
    }

    public int getRequired() {
        return required;
    }

    public int getEnabled() {
        return enabled;
    }

    public List<SurveyUserName> getLsUserNames() {
        return lsUserNames;
    }

    public String getName() {
        return name;
    }

    public float getSurveyAverage() {
        return surveyAverage;
    }

    public String getSurveyDate() {
        return surveyDate;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Reads userId, surveyId, startDate, endDate, notify, required, quantity, captured, enabled,
     * id, name, surveyAverage and surveyDate, matching writeToParcel; lsUserNames is not read and
     * stays null.
     */
    public SurveyUser(Parcel in) {
        userId = in.readInt();
        surveyId = in.readInt();
        startDate = (Date) in.readSerializable();
        endDate = (Date) in.readSerializable();
        notify = in.readInt();
        required = in.readInt();
        quantity = in.readInt();
        // A nonzero byte means true; writeToParcel writes 1 or 0.
        captured = in.readByte() != 0;
        enabled = in.readInt();
        id = in.readInt();
        name = in.readString();
        surveyAverage = in.readFloat();
        surveyDate = in.readString();
    }

    public static final Creator<SurveyUser> CREATOR = new Creator<SurveyUser>() {
        @Override
        public SurveyUser createFromParcel(Parcel in) {
            return new SurveyUser(in);
        }

        @Override
        public SurveyUser[] newArray(int size) {
            return new SurveyUser[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Here id is written after enabled rather than first, as it is in the sibling classes; the
        // Parcel constructor reads it at that same position, so both sides must move together.
        parcel.writeInt(userId);
        parcel.writeInt(surveyId);
        parcel.writeSerializable(startDate);
        parcel.writeSerializable(endDate);
        parcel.writeInt(notify);
        parcel.writeInt(required);
        parcel.writeInt(quantity);
        parcel.writeByte((byte) (captured ? 1 : 0));
        parcel.writeInt(enabled);
        parcel.writeInt(id);
        parcel.writeString(name);
        parcel.writeFloat(surveyAverage);
        parcel.writeString(surveyDate);
    }

    @Override
    public boolean equals(Object o) {
        SurveyUser item = (SurveyUser) o;
        // Compares userId, not id, so two records for the same user with different ids are equal.
        return userId == item.getUserId();
    }
}
