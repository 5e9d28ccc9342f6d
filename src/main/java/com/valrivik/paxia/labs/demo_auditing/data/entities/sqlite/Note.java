/*
 * Carries one note with its visit, journey, store, user, creator and modifier ids, a title, text,
 * two dates and two flags, and passes it between Android components as a Parcelable. The Parcel
 * constructor reads the fourteen fields in exactly the order writeToParcel writes them: seven
 * ints, two strings, a byte, two serialized dates, an int and a byte. CREATOR builds instances
 * through that constructor, and equality looks at id alone.
 */
package com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

public class Note implements Parcelable {
    private int id;

    private int visitId;

    private int journeyId;

    private int storeId;

    private int userId;

    private int creatorId;

    private int lastModifierId;

    private String title;

    private String noteText;

    private boolean captured;

    private Date creationDate;

    private Date modificationDate;

    /**
     * enabled is an int while captured and delete are booleans, so they travel differently:
     * enabled as a full int, the two flags as single bytes.
     */
    private int enabled;

    private boolean delete;

    public Note() {
    }

    /**
     * Rebuilds a note from a Parcel written by writeToParcel. Reading out of order would, for
     * example, put the journey id into visitId and shift every later field.
     */
    public Note(Parcel parcel) {
        id = parcel.readInt();
        visitId = parcel.readInt();
        journeyId = parcel.readInt();
        storeId = parcel.readInt();
        userId = parcel.readInt();
        creatorId = parcel.readInt();
        lastModifierId = parcel.readInt();
        title = parcel.readString();
        noteText = parcel.readString();
        // Any nonzero byte reads back as true, so the 1 written for true and the 0 written for
        // false round-trip exactly.
        captured = parcel.readByte() != 0;
        // Dates travel as serialized objects and are cast back to Date here, so each Date field
        // must be written with writeSerializable at the matching position.
        creationDate = (Date) parcel.readSerializable();
        modificationDate = (Date) parcel.readSerializable();
        enabled = parcel.readInt();
        delete = parcel.readByte() != 0;
    }

    /**
     * Takes every field in the same order they are parcelled. The Date objects are stored as
     * given, so later changes to them show through the getters.
     */
    public Note(int id, int visitId, int journeyId, int storeId, int userId, int creatorId, int lastModifierId, String title, String noteText, boolean captured, Date creationDate, Date modificationDate, int enabled, boolean delete) {
        this.id = id;
        this.visitId = visitId;
        this.journeyId = journeyId;
        this.storeId = storeId;
        this.userId = userId;
        this.creatorId = creatorId;
        this.lastModifierId = lastModifierId;
        this.title = title;
        this.noteText = noteText;
        this.captured = captured;
        this.creationDate = creationDate;
        this.modificationDate = modificationDate;
        this.enabled = enabled;
        this.delete = delete;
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

    public void setCreatorId(int creatorId) {
        this.creatorId = creatorId;
    }

    public void setLastModifierId(int lastModifierId) {
        this.lastModifierId = lastModifierId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setNoteText(String noteText) {
        this.noteText = noteText;
    }

    public void setCaptured(boolean captured) {
        this.captured = captured;
    }

    public void setCreationDate(Date creationDate) {
        this.creationDate = creationDate;
    }

    public void setModificationDate(Date modificationDate) {
        this.modificationDate = modificationDate;
    }

    public void setEnabled(int enabled) {
        this.enabled = enabled;
    }

    public void setDelete(boolean delete) {
        this.delete = delete;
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

    public int getCreatorId() {
        return creatorId;
    }

    public int getLastModifierId() {
        return lastModifierId;
    }

    public String getTitle() {
        return title;
    }

    public String getNoteText() {
        return noteText;
    }

    public boolean isCaptured() {
        return captured;
    }

    public Date getCreationDate() {
        return creationDate;
    }

    public Date getModificationDate() {
        return modificationDate;
    }

    public int getEnabled() {
        return enabled;
    }

    public boolean isDelete() {
        return delete;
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
        dest.writeInt(creatorId);
        dest.writeInt(lastModifierId);
        dest.writeString(title);
        dest.writeString(noteText);
        // Writes 1 for true and 0 for false, and the constructor maps any nonzero byte back to
        // true.
        dest.writeByte((byte) (captured ? 1 : 0));
        dest.writeSerializable(creationDate);
        dest.writeSerializable(modificationDate);
        dest.writeInt(enabled);
        dest.writeByte((byte) (delete ? 1 : 0));
    }

    public static final Parcelable.Creator<Note> CREATOR = new Parcelable.Creator<Note>()

    {
        @Override
        public Note createFromParcel(Parcel source)
        {
            return new Note(source);
        }

        @Override
        public Note[] newArray(int size)
        {
            return new Note[size];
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
        // Notes with the same id compare equal even when their text or dates differ.
        Note obj2 = (Note) obj;
        return this.id == obj2.getId();
    }
}
