/*
 * Carries an int value tied to a participation structure id, along with visit, journey, store and
 * user ids, a captured flag and a creation date, and passes it between Android components as a
 * Parcelable. The Parcel constructor reads seven ints, a byte and a serialized Date in the same
 * order that writeToParcel writes them. CREATOR rebuilds instances through that constructor, and
 * equality looks at id alone.
 */
package com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

public class ParticipationShelf implements Parcelable {
    private int id;

    private int visitId;

    private int journeyId;

    private int storeId;

    private int userId;

    private int participationStructureId;

    /**
     * A plain int with no range check in this class; it travels as the seventh int.
     */
    private int value;

    /**
     * Travels as one byte: 1 for true and 0 for false, and any nonzero byte reads back as true.
     */
    private boolean captured;

    private Date creationDate;

    public ParticipationShelf() {
    }

    /**
     * Must read in writeToParcel's order; a mismatch shifts every later int into the wrong field
     * and leaves the byte and the Date misaligned.
     */
    public ParticipationShelf(Parcel parcel) {
        id = parcel.readInt();
        visitId = parcel.readInt();
        journeyId = parcel.readInt();
        storeId = parcel.readInt();
        userId = parcel.readInt();
        participationStructureId = parcel.readInt();
        value = parcel.readInt();
        captured = parcel.readByte() != 0;
        creationDate = (Date) parcel.readSerializable();
    }

    public ParticipationShelf(int id, int visitId, int journeyId, int storeId, int userId, int participationStructureId, int value, boolean captured, Date creationDate, int pdvId) {
        this.id = id;
        this.visitId = visitId;
        this.journeyId = journeyId;
        this.storeId = storeId;
        this.userId = userId;
        this.participationStructureId = participationStructureId;
        this.value = value;
        this.captured = captured;
        this.creationDate = creationDate;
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

    public void setParticipationStructureId(int participationStructureId) {
        this.participationStructureId = participationStructureId;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public void setCaptured(boolean captured) {
        this.captured = captured;
    }

    public void setCreationDate(Date creationDate) {
        this.creationDate = creationDate;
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

    public int getParticipationStructureId() {
        return participationStructureId;
    }

    public int getValue() {
        return value;
    }

    public boolean isCaptured() {
        return captured;
    }

    public Date getCreationDate() {
        return creationDate;
    }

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
        dest.writeInt(participationStructureId);
        dest.writeInt(value);
        dest.writeByte((byte) (captured ? 1 : 0));
        // The Date is serialized last, and the Parcel constructor casts it back to Date at the
        // same position.
        dest.writeSerializable(creationDate);
    }

    public static final Parcelable.Creator<ParticipationShelf> CREATOR = new Parcelable.Creator<ParticipationShelf>()

    {
        @Override
        public ParticipationShelf createFromParcel(Parcel source)
        {
            return new ParticipationShelf(source);
        }

        @Override
        public ParticipationShelf[] newArray(int size)
        {
            return new ParticipationShelf[size];
        }
    };

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    @Override
    public boolean equals(Object obj) {
        // Two records with the same id compare equal even when their values or structure ids
        // differ.
        ParticipationShelf obj2 = (ParticipationShelf) obj;
        return this.id == obj2.getId();
    }
}
