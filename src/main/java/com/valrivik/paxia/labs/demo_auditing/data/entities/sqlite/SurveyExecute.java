/*
 * Records one completed run of a survey. It ties the run to a visit, journey, store, user and
 * surveyed id, with captured and send integers, an average and a total, a note, a video string,
 * and child lists of answers and images. It travels between Android components as a Parcelable;
 * writeToParcel and the Parcel constructor share one field order, and the creation date goes
 * through Java serialization. Neither child list is parceled, so both must be set again after
 * unparceling. Equality compares id alone.
 */
package com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;
import java.util.List;

public class SurveyExecute implements Parcelable {

    private int id;
    private int visitId;
    private int journeyId;
    private int storeId;
    private int userId;
    private int surveyId;
    private int captured;
    private Date creationDate;
    /**
     * Package-private list of SurveyAnswer children; the parcel round trip does not carry it, so
     * an unparceled instance has it null.
     */
    List<SurveyAnswer> lsSurveyAnswers;
    private int surveyedId;
    /**
     * Kept as a double although the full constructor takes a float; a float such as 4.7f widens to
     * about 4.699999809, not exactly 4.7.
     */
    private double average;
    private int total;
    private String note;
    private String video;
    /**
     * Like the answers, these images are left out of the parcel.
     */
    List<SurveyImageExecute> lsImages;
    private int numberId;
    private int send;

    public SurveyExecute() {
    }

    /**
     * Stores both child lists by reference rather than copying them.
     */
    public SurveyExecute(int id, int visitId, int journeyId, int storeId,
                         int userId, int surveyId, int captured, Date creationDate,
                         List<SurveyAnswer> lsSurveyAnswers, int surveyedId, float average,
                         int total, String note, String video,List<SurveyImageExecute> lsImages,
                         int numberId, int send) {

        this.id = id;
        this.visitId = visitId;
        this.journeyId = journeyId;
        this.storeId = storeId;
        this.userId = userId;
        this.surveyId = surveyId;
        this.captured = captured;
        this.creationDate = creationDate;
        this.lsSurveyAnswers = lsSurveyAnswers;
        this.surveyedId = surveyedId;
        this.average = average;
        this.total = total;
        this.note = note;
        this.video = video;
        this.lsImages = lsImages;
        this.numberId = numberId;
        this.send = send;
    }

    public void setVisitId(int visitId) {
        this.visitId = visitId;
    }

    public void setJourneyId(int journeyId) {
        this.journeyId = journeyId;
    }

    public void setStoreId(int storeId) {
        this.storeId = storeId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setSurveyId(int surveyId) {
        this.surveyId = surveyId;
    }

    public void setCaptured(int captured) {
        this.captured = captured;
    }

    public void setCreationDate(Date creationDate) {
        this.creationDate = creationDate;
    }

    public void setLsSurveyAnswers(List<SurveyAnswer> lsSurveyAnswers) {
        this.lsSurveyAnswers = lsSurveyAnswers;
    }

    public void setSurveyedId(int surveyedId) {
        this.surveyedId = surveyedId;
    }

    public void setAverage(double average) {
        this.average = average;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public void setLsImages(List<SurveyImageExecute> lsImages) {
        this.lsImages = lsImages;
    }

    public void setNumberId(int numberId) {
        this.numberId = numberId;
    }

    public void setSend(int send) {
        this.send = send;
    }

    public int getVisitId() {
        return visitId;
    }

    public int getJourneyId() {
        return journeyId;
    }

    public int getStoreId() {
        return storeId;
    }

    public int getUserId() {
        return userId;
    }

    public int getSurveyId() {
        return surveyId;
    }

    public int getCaptured() {
        return captured;
    }

    public Date getCreationDate() {
        return creationDate;
    }

    public List<SurveyAnswer> getLsSurveyAnswers() {
        return lsSurveyAnswers;
    }

    public int getSurveyedId() {
        return surveyedId;
    }

    public double getAverage() {
        return average;
    }

    public int getTotal() {
        return total;
    }

    public String getNote() {
        return note;
    }

    public String getVideo() {
        return video;
    }

    public int getNumberId() {
        return numberId;
    }

    public int getSend() {
        return send;
    }

    public List<SurveyImageExecute> getLsImages() {
        return lsImages;
    }

    /**
     * Reads the fields in writeToParcel's order: id, visitId, journeyId, storeId, userId,
     * surveyId, captured, the serialized date, surveyedId, average, total, note, video, numberId,
     * send. A change on either side must be mirrored on the other.
     */
    public SurveyExecute(Parcel in) {

        id = in.readInt();
        visitId = in.readInt();
        journeyId = in.readInt();
        storeId = in.readInt();
        userId = in.readInt();
        surveyId = in.readInt();
        captured = in.readInt();
        // readSerializable returns an Object, so the cast restores the Date; a null date written
        // by writeSerializable comes back as null.
        creationDate = (Date) in.readSerializable();
        surveyedId = in.readInt();
        // The average travels as a full double, so the round trip loses no precision.
        average = in.readDouble();
        total = in.readInt();
        note = in.readString();
        video = in.readString();
        numberId = in.readInt();
        send = in.readInt();
    }

    public static final Creator<SurveyExecute> CREATOR = new Creator<SurveyExecute>() {
        @Override
        public SurveyExecute createFromParcel(Parcel in) {
            return new SurveyExecute(in);
        }

        @Override
        public SurveyExecute[] newArray(int size) {
            return new SurveyExecute[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeInt(id);
        dest.writeInt(visitId);
        dest.writeInt(journeyId);
        dest.writeInt(storeId);
        dest.writeInt(userId);
        dest.writeInt(surveyId);
        dest.writeInt(captured);
        dest.writeSerializable(creationDate);
        dest.writeInt(surveyedId);
        dest.writeDouble(average);
        dest.writeInt(total);
        dest.writeString(note);
        dest.writeString(video);
        dest.writeInt(numberId);
        dest.writeInt(send);
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    @Override
    public boolean equals(Object o) {
        // Only ids are compared, so two runs with the same id are equal even if every other field
        // differs.
        SurveyExecute item = (SurveyExecute) o;
        return id == item.getId();
    }
}
