/*
 * Room row for table SurveyUser that links a user to a survey, with start and end dates and an
 * enabled flag, and that can also pass between Android components as a Parcelable. The row is
 * keyed by the pair of user and survey ids, while the unique index on Userid alone lets each user
 * id appear in one row only. writeToParcel and the Parcel constructor must keep the same field
 * order. The ignored list of surveyed ids lives only in memory and is never parceled, so it comes
 * back null after a round trip.
 */
package com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.Index;

import java.util.Date;
import java.util.List;

/**
 * Because Userid also has its own unique index, inserting a second row for the same user under
 * another surveyId conflicts even though the composite primary key differs.
 */
@Entity(tableName = "SurveyUser", primaryKeys = {"Userid", "surveyId"},
        indices = {@Index(value = "Userid", name = "IXSurveyUser_Userid", unique = true),
                @Index(value = "surveyId", name = "IXSurveyUser_surveyId")})
public class SurveyUsersRespond implements Parcelable {

    @ColumnInfo(name = "Userid")
    private int Userid;

    @ColumnInfo(name = "surveyId")
    private int surveyId;

    @ColumnInfo(name = "startDate")
    private Date startDate;

    @ColumnInfo(name = "endDate")
    private Date endDate;

    @ColumnInfo(name = "enabled")
    private int enabled;

    // Not a table column and not written to the Parcel; only the six-argument constructor and
    // setLstSurveyedID fill it, otherwise it stays null.
    @Ignore
    List<Integer> lstSurveyedID;



    public SurveyUsersRespond() {
    }

    // Reads fields in exactly the order writeToParcel writes them: two ints, two serialized dates,
    // then enabled. Changing one side without the other shifts every later read.
    public SurveyUsersRespond(Parcel in) {
        Userid = in.readInt();
        surveyId = in.readInt();
        // readSerializable gives back null when writeToParcel wrote a null date, so an open-ended
        // survey survives the round trip.
        startDate = (Date) in.readSerializable();
        endDate = (Date) in.readSerializable();
        enabled = in.readInt();
    }

    public SurveyUsersRespond(int Userid, int surveyId, Date startDate, Date endDate, int enabled,List<Integer> lstSurveyedID) {
        this.Userid = Userid;
        this.surveyId = surveyId;
        this.startDate = startDate;
        this.endDate = endDate;
        this.enabled = enabled;
        this.lstSurveyedID = lstSurveyedID;
    }

    public void setUserId(int Userid) {
        this.Userid = Userid;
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

    public void setEnabled(int enabled) {
        this.enabled = enabled;
    }


    public void setLstSurveyedID(List<Integer> lstSurveyedID) {
        this.lstSurveyedID = lstSurveyedID;
    }

    public int getUserId() {
        return Userid;
    }

    public int getSurveyId() {
        return surveyId;
    }

    public Date getStartDate() {
        return startDate;
    }

    public Date getEndDate() {
        return endDate;
    }

    public int getEnabled() {
        return enabled;
    }


    public List<Integer> getLstSurveyedID(){
        return this.lstSurveyedID;
    }

    // Required by Parcelable; Android calls createFromParcel to rebuild one instance and newArray
    // to allocate typed arrays of the given size.
    public static final Creator<SurveyUsersRespond> CREATOR = new Creator<SurveyUsersRespond>() {
        @Override
        public SurveyUsersRespond createFromParcel(Parcel in) {
            return new SurveyUsersRespond(in);
        }

        @Override
        public SurveyUsersRespond[] newArray(int size) {
            return new SurveyUsersRespond[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    // Writes only the five column fields; lstSurveyedID is left out, so the receiver sees it as
    // null.
    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeInt(Userid);
        dest.writeInt(surveyId);
        dest.writeSerializable(startDate);
        dest.writeSerializable(endDate);
        dest.writeInt(enabled);
    }

    // Only Userid is compared. Another SurveyUsersRespond is compared directly; any other argument
    // is cast to SurveyUser, so a foreign type throws ClassCastException and null gives a
    // NullPointerException. hashCode is not overridden.
    @Override
    public boolean equals(final Object obj) {
        if (obj instanceof SurveyUsersRespond)
            return this.Userid == ((SurveyUsersRespond) obj).getUserId();
        SurveyUser dc = (SurveyUser)obj;
        return this.Userid == dc.getUserId();
    }
}
