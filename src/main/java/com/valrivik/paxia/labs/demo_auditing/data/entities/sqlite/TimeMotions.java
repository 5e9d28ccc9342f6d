/*
 * Room row for table TimeMotions recording one timed measurement at a store: the visit, journey,
 * store and user it belongs to, the start and end of the measuring, a creation date, a duration,
 * the timed promoter id, a captured flag and enabled. Room generates the id on insert, and a
 * unique index on visit, journey, store, user and measuring start refuses a second measurement for
 * the same combination. Extra indexes on duration and storeId serve lookups by those columns. The
 * Parcel constructor and writeToParcel share one field order, and the detail list stays out of
 * both the table and the Parcel.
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

/**
 * A new row that repeats visitId, journeyId, storeId, userId and starMeasuring of an existing one
 * violates the unique index, while rows differing only in their start time are accepted.
 */
@Entity(tableName = "TimeMotions",
        indices = {@Index(value = {"visitId","journeyId", "storeId", "userId","starMeasuring"},
                                    name="IXTimeMotions_visitId_journeyId_storeId_userId_starMeasuring",
                                    unique = true),
                    @Index(value = "duration", name = "IXTimeMotions_duration"),
                    @Index(value = "storeId", name = "IXTimeMotions_storeId") }
        )
public class TimeMotions implements Parcelable {

    // With autoGenerate an id of 0 is treated as unset and Room assigns the next key on insert; a
    // nonzero id is inserted as given.
    @PrimaryKey (autoGenerate = true)
    @ColumnInfo(name = "id")
    private int id;

    @ColumnInfo(name = "visitId")
    private int visitId;

    @ColumnInfo(name = "journeyId")
    private int journeyId;

    @ColumnInfo(name = "storeId")
    private int storeId;

    @ColumnInfo(name = "userId")
    private int userId;

    // Part of the unique index; SQLite treats null values in a unique index as distinct, so rows
    // with a null start are not rejected by it.
    @ColumnInfo(name = "starMeasuring")
    private Date starMeasuring;

    @ColumnInfo(name = "endMeasuring")
    private Date endMeasuring;

    @ColumnInfo(name = "creationDate")
    private Date creationDate;

    @ColumnInfo(name = "duration")
    private long duration;

    @ColumnInfo(name = "timedPromoterId")
    private int timedPromoterId;

    // Parceled as a single byte, 1 for true and 0 for false.
    @ColumnInfo(name = "captured")
    private boolean captured;

    @ColumnInfo(name = "enabled")
    private int enabled;

    // Kept only in memory: Room ignores it and the Parcel does not carry it, so it is null after a
    // query or unparcel until setLsDetailsTM runs.
    @Ignore
    List<DetailsTimesMotions> lsDetailsTM;



    public TimeMotions() {

    }

    // Reads in writeToParcel's order, where enabled comes before captured, the reverse of their
    // declaration order. captured is rebuilt as true for any nonzero byte.
    public TimeMotions(Parcel in) {
        id = in.readInt();
        visitId = in.readInt();
        journeyId = in.readInt();
        storeId = in.readInt();
        userId = in.readInt();
        // The three dates are read one after another with readSerializable, each null when a null
        // was written.
        starMeasuring = (Date) in.readSerializable();
        endMeasuring = (Date) in.readSerializable();
        creationDate = (Date) in.readSerializable();
        duration = in.readLong();
        timedPromoterId = in.readInt();
        enabled = in.readInt();
        captured = in.readByte() != 0;
    }

    // Takes every column in declaration order plus the detail list; passing id 0 leaves the key to
    // Room's generator on insert.
    public TimeMotions(int id, int visitId, int journeyId, int storeId, int userId, Date starMeasuring,
                       Date endMeasuring, Date creationDate, long duration, int timedPromoterId, boolean captured,
                       int enabled, List<DetailsTimesMotions> lsDetailsTM) {
        this.id = id;
        this.visitId = visitId;
        this.journeyId = journeyId;
        this.storeId = storeId;
        this.userId = userId;
        this.starMeasuring = starMeasuring;
        this.endMeasuring = endMeasuring;
        this.creationDate = creationDate;
        this.duration = duration;
        this.timedPromoterId = timedPromoterId;
        this.captured = captured;
        this.enabled = enabled;
        this.lsDetailsTM = lsDetailsTM;
    }
    public void setVisitId(int visitId) {
        this.visitId=visitId;
    }
    public void setJourneyId(int journeyId) {
        this.journeyId =journeyId;
    }
    public void setStoreId(int storeId) {
        this.storeId=storeId;
    }
    public void setUserId(int userId) {
        this.userId=userId;
    }
    public void setStarMeasuring(Date starMeasuring) {
        this.starMeasuring=starMeasuring;
    }
    public void setEndMeasuring(Date endMeasuring) {
        this.endMeasuring=endMeasuring;
    }
    public void setDuration(long duration) {
        this.duration=duration;
    }
    public void setTimedPromoterId(int timedPromoterId) {
        this.timedPromoterId=timedPromoterId;
    }
    public void setCaptured(boolean captured ) {
        this.captured=captured;
    }
    public void setCreationDate(Date creationDate) {
        this.creationDate=creationDate;
    }
    public void setEnabled(int enabled) {
        this.enabled=enabled;
    }

    public void setLsDetailsTM(List<DetailsTimesMotions> lsDetailsTM) {
        this.lsDetailsTM =lsDetailsTM;
    }
    public int getVisitId() {

        return visitId;
    }
    public int getJourneyId(){
        return journeyId;
    }
    public int getStoreId() {

        return storeId;
    }
    public int getUserId() {

        return userId;
    }
    public Date getStarMeasuring() {

        return starMeasuring;
    }
    public Date getEndMeasuring() {

        return endMeasuring;
    }
    public long getDuration() {

        return duration;
    }
    public int getTimedPromoterId(){

        return timedPromoterId;
    }
    public boolean isCaptured() {

        return captured;
    }
    public Date getCreationDate() {

        return creationDate;
    }
    public int getEnabled() {

        return enabled;
    }

    public List<DetailsTimesMotions> getLsDetailsTM(){
        return this.lsDetailsTM;
    }

    public static final Creator<TimeMotions> CREATOR = new Creator<TimeMotions>() {
        @Override
        public TimeMotions createFromParcel(Parcel in) {
            return new TimeMotions(in);
        }

        @Override
        public TimeMotions[] newArray(int size) {
            return new TimeMotions[size];
        }
    };


    @Override
    public int describeContents() {
        return 0;
    }
    // The id travels with the object, so an unparceled instance still refers to the same stored
    // row.
    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(visitId);
        dest.writeInt(journeyId);
        dest.writeInt(storeId);
        dest.writeInt(userId);
        dest.writeSerializable(starMeasuring);
        dest.writeSerializable(endMeasuring);
        dest.writeSerializable(creationDate);
        dest.writeLong(duration);
        dest.writeInt(timedPromoterId);
        dest.writeInt(enabled);
        // Written last to match the final readByte in the Parcel constructor.
        dest.writeByte((byte) (captured ? 1 : 0));
    }
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    // Only the generated id is compared, so two unsaved instances both holding id 0 are equal. A
    // null or foreign argument is never equal, and hashCode is taken from the id.
    @Override
    public boolean equals(final Object obj) {
        if (!(obj instanceof TimeMotions)) return false;
        TimeMotions dc = (TimeMotions)obj;
        return this.id == dc.getId();
    }

    @Override
    public int hashCode() {
        return id;
    }
}
