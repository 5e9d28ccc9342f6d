/*
 * Holds one timed entry with a start and end Date, a text duration and a numeric fullDuration,
 * linked by timeMotionId and timeMotionActivityId, plus superId, promoterId and a captured flag,
 * and moves it between Android components as a Parcelable. writeToParcel and the Parcel
 * constructor must handle the ten fields in the same order, because a Parcel is read by position.
 * The CREATOR field is how the platform finds that constructor. equals compares the id alone.
 */
package com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

public class DetailsTimesMotions implements Parcelable {

    private int id;
    private int timeMotionId;
    private int timeMotionActivityId;
    private Date start;
    private Date end;
    /**
     * duration and fullDuration are set only through the constructor or their setters. Nothing in
     * this class computes either one from start and end, so callers must keep the two consistent.
     */
    private String duration;
    private long fullDuration;
    private int superId;
    private int promoterId;
    private boolean captured;

    /**
     * The no-argument constructor leaves the ints at 0, the dates and duration null and captured
     * false, so an object built through setters parcels with those defaults.
     */
    public DetailsTimesMotions(){
    }

    public DetailsTimesMotions(int id, int timeMotionId, int timeMotionActivityId, Date start, Date end, String duration, long fullDuration, int superId, int promoterId, boolean captured) {
        this.id = id;
        this.timeMotionId = timeMotionId;
        this.timeMotionActivityId = timeMotionActivityId;
        this.start = start;
        this.end = end;
        this.duration = duration;
        this.fullDuration = fullDuration;
        this.superId = superId;
        this.promoterId = promoterId;
        this.captured = captured;
    }

    public void setTimeMotionId(int timeMotionId) {
        this.timeMotionId = timeMotionId;
    }

    public void setTimeMotionActivityId(int timeMotionActivityId) {
        this.timeMotionActivityId = timeMotionActivityId;
    }

    public void setStart(Date start) {
        this.start = start;
    }

    public void setEnd(Date end) {
        this.end = end;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setFullDuration(long fullDuration) {
        this.fullDuration = fullDuration;
    }

    public void setSuperId(int superId) {
        this.superId = superId;
    }

    public void setPromoterId(int promoterId) {
        this.promoterId = promoterId;
    }

    public void setCaptured(boolean captured) {
        this.captured = captured;
    }

    public int getTimeMotionId() {
        return timeMotionId;
    }

    public int getTimeMotionActivityId() {
        return timeMotionActivityId;
    }

    public Date getStart() {
        return start;
    }

    public Date getEnd() {
        return end;
    }

    public String getDuration() {
        return duration;
    }

    public long getFullDuration() {
        return fullDuration;
    }

    public int getSuperId() {
        return superId;
    }

    public int getPromoterId() {
        return promoterId;
    }

    public boolean isCaptured() {
        return captured;
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them. Ints carry no tags, so
     * swapping two readInt calls would silently put values into the wrong fields.
     */
    public DetailsTimesMotions(Parcel in) {
        id = in.readInt();
        timeMotionId = in.readInt();
        timeMotionActivityId = in.readInt();
        // readSerializable gives back a Date, or null when writeSerializable was given a null
        // date, so a missing start or end survives the round trip.
        start = (Date) in.readSerializable();
        end = (Date) in.readSerializable();
        duration = in.readString();
        fullDuration = in.readLong();
        superId = in.readInt();
        promoterId = in.readInt();
        // Any nonzero byte reads as true. writeToParcel only ever writes 1 or 0.
        captured = in.readByte() != 0;
    }

    /**
     * The platform looks up this public static final CREATOR to rebuild objects. newArray only
     * allocates an array of nulls.
     */
    public static final Creator<DetailsTimesMotions> CREATOR = new Creator<DetailsTimesMotions>() {
        @Override
        public DetailsTimesMotions createFromParcel(Parcel in) {
            return new DetailsTimesMotions(in);
        }

        @Override
        public DetailsTimesMotions[] newArray(int size) {
            return new DetailsTimesMotions[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(id);
        parcel.writeInt(timeMotionId);
        parcel.writeInt(timeMotionActivityId);
        // The dates go through Java serialization rather than as a long, which keeps a null date
        // distinct from any time value.
        parcel.writeSerializable(start);
        parcel.writeSerializable(end);
        parcel.writeString(duration);
        parcel.writeLong(fullDuration);
        parcel.writeInt(superId);
        parcel.writeInt(promoterId);
        parcel.writeByte((byte) (captured ? 1 : 0));
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    @Override
    public boolean equals(Object obj) {
        // Only id is compared, so two entries with different times but the same id count as equal.
        // List.indexOf or remove therefore match by id alone.
        DetailsTimesMotions det = (DetailsTimesMotions) obj;
        return this.id == det.getId();
    }
}
