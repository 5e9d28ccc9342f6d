/*
 * Room row for table TimeMotionList: a described list with a date range and enabled flag, which in
 * memory can also carry its stores and activities. The unique index on description, startDate and
 * endDate rejects a second list with the same three values. Only the five column fields go through
 * the Parcel, in matching order in writeToParcel and the Parcel constructor. The store and
 * activity lists are ignored by Room and by parceling, so they are null after a query or an
 * unparcel until set again. Identity rests on id alone in equals and hashCode.
 */
package com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.Index;
import androidx.room.PrimaryKey;

import java.util.Date;
import java.util.List;

@Entity(tableName = "TimeMotionList",
indices = @Index(value ={"description","startDate","endDate"},name="IXTimeMotionList_description_startDate_endDate",unique = true))
public class TimeMotionList  implements Parcelable {
    @PrimaryKey (autoGenerate =false)
    @ColumnInfo(name = "id")
    private int id;

    @ColumnInfo(name = "description")
    private String  description;

    @ColumnInfo(name ="startDate")
    private Date startDate;

    @ColumnInfo(name="endDate")
    private Date endDate;

    @ColumnInfo(name = "enabled")
    private int enabled;

    // Held only in memory; filled through the seven-argument constructor or setTMStores, and null
    // otherwise.
    @Ignore
    private List<TimeMovementsStores> TMStores;

    // Like TMStores, not a column and not parceled; setTMActivities or the full constructor
    // supplies it.
    @Ignore
    private List<TimeMotionActivities> TMActivities;

    public TimeMotionList() {
    }
    // Reads id, description, start date, end date and enabled in the order writeToParcel writes
    // them; null dates come back as null from readSerializable.
    public TimeMotionList(Parcel in) {
        id=in.readInt();
        description =in.readString();
        startDate =  (Date) in.readSerializable();
        endDate =  (Date) in.readSerializable();
        enabled=in.readInt();
    }

    // The argument order puts enabled before the two dates, unlike both the field order and the
    // Parcel order, so callers must match this signature rather than the declarations.
    public TimeMotionList(int id, String description, int enabled, Date startDate, Date endDate, List<TimeMovementsStores> TMStores,List<TimeMotionActivities> TMActivities) {
        this.id=id;
        this.description =description;
        this.enabled=enabled;
        this.startDate=startDate;
        this.endDate=endDate;
        this.TMStores=TMStores;
        this.TMActivities=TMActivities;
    }
    public void setDescription(String description) {
        this.description=description;
    }

    public void setStartDate(Date startDate) {
        this.startDate=startDate;
    }

    public void setEndDate(Date endDate) {
        this.endDate=endDate;
    }

    public void setEnabled(int enabled) {
        this.enabled=enabled;
    }
    public void setTMStores(List<TimeMovementsStores> TMStores) {
        this.TMStores=TMStores;
    }

    public void setTMActivities(List<TimeMotionActivities> TMActivities) {
        this.TMActivities=TMActivities;
    }


    public String getDescription() {

        return description;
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

    public List<TimeMovementsStores>getTMStores(){
        return this.TMStores;
    }

    public List<TimeMotionActivities>getTMActivities(){
        return this.TMActivities;
    }
    // Leaves out TMStores and TMActivities, so a receiver must reload or reattach them.
    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(description);
        dest.writeSerializable(startDate);
        dest.writeSerializable(endDate);
        dest.writeInt(enabled);
    }
    public static final Creator<TimeMotionList> CREATOR = new Creator<TimeMotionList>() {
        @Override
        public TimeMotionList createFromParcel(Parcel in) {
            return new TimeMotionList(in);
        }

        @Override
        public TimeMotionList[] newArray(int size) {
            return new TimeMotionList[size];
        }
    };

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * si coinciden los # registro
     * @param obj un objeto
     * @return true si el id coincide
     */
    @Override
    public boolean equals(final Object obj) {
        // A null or a non-TimeMotionList argument returns false.
        if (!(obj instanceof TimeMotionList)) return false;
        TimeMotionList dc = (TimeMotionList)obj;
        return this.id == dc.getId();
    }

    @Override
    public int hashCode() {
        return id;
    }
}
