/*
 * Records that a visit was not made for a stated motive: visit, journey, store and user ids, the
 * motive and its type, a captured flag, a creation date, a note and an image as raw bytes. It is
 * Parcelable. The boolean goes through a single byte, the date through Java serialization, and the
 * image through a length prefix followed by the bytes. The Parcel constructor reads these back in
 * the same order. Equality compares id only.
 */
package com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;
import java.util.List;

public class MotiveNoVisitExecute implements Parcelable {
    private int id;
    private int visitId;
    private int journeyId;
    private int storeId;
    private int userId;
    private int motiveId;
    private int motiveTypeId;
    private boolean captured;
    private Date creationDate;
    private String noteText;
    private byte[] image;

    public static final Creator<MotiveNoVisitExecute> CREATOR = new Creator<MotiveNoVisitExecute>() {
        @Override
        public MotiveNoVisitExecute createFromParcel(Parcel in) {
            return new MotiveNoVisitExecute(in);
        }

        @Override
        public MotiveNoVisitExecute[] newArray(int size) {
            return new MotiveNoVisitExecute[size];
        }
    };

    public MotiveNoVisitExecute() {
    }

    public MotiveNoVisitExecute(Parcel in) {
        id = in.readInt();
        visitId = in.readInt();
        journeyId = in.readInt();
        storeId = in.readInt();
        userId = in.readInt();
        motiveId = in.readInt();
        motiveTypeId = in.readInt();
        // writeToParcel stores captured as 1 or 0, and any non-zero byte reads back as true.
        captured = in.readByte() != 0;
        creationDate = (Date) in.readSerializable();
        noteText = in.readString();
        // The explicit length written ahead of the array sizes this buffer, and readByteArray then
        // fills it. Because a null image is written as an empty array, an unparcelled instance
        // holds a zero-length array rather than null.
        image = new byte[in.readInt()];
        in.readByteArray(image);
    }

    /**
     * The image array is stored by reference, so the caller's array and the one later returned by
     * getImage are the same bytes.
     */
    public MotiveNoVisitExecute(int id, int visitId, int journeyId, int storeId, int userId, int motiveId,
                                int motiveTypeId, boolean captured, Date creationDate,
                                List<MotiveNoVisitImageExecute> motiveNoVisitImageExecutes, String noteText, byte[] image) {
        this.id = id;
        this.visitId = visitId;
        this.journeyId = journeyId;
        this.storeId = storeId;
        this.userId = userId;
        this.motiveId = motiveId;
        this.motiveTypeId = motiveTypeId;
        this.captured = captured;
        this.creationDate = creationDate;

        this.noteText = noteText;
        this.image = image;
    }

    public void setVisitId(int id) {
        this.visitId = id;
    }

    public void setJourneyId(int id) {
        this.journeyId = id;
    }

    public void setStoreId(int id) {
        this.storeId = id;
    }

    public void setUserId(int id) {
        this.userId = id;
    }

    public void setMotiveId(int motiveId) {
        this.motiveId = motiveId;
    }

    public void setMotiveTypeId(int motiveTypeId) {
        this.motiveTypeId = motiveTypeId;
    }

    public void setImage(byte[] image) {
        this.image = image;
    }

    public void setCaptured(boolean captured) {
        this.captured = captured;
    }

    public void setCreationDate(Date creationDate) {
        this.creationDate = creationDate;
    }

    public void setNoteText(String noteText) {
        this.noteText = noteText;
    }

    public int getVisitId() {
        return this.visitId;
    }

    public int getJourneyId() {
        return this.journeyId;
    }

    public int getStoreId() {
        return this.storeId;
    }

    public int getUserId() {
        return this.userId;
    }

    public int getMotiveId() {
        return this.motiveId;
    }

    public int getMotiveTypeId() {
        return this.motiveTypeId;
    }

    public boolean isCaptured() {
        return this.captured;
    }

    public Date getCreationDate() {
        return this.creationDate;
    }

    public String getNoteText() {
        return this.noteText;
    }

    /**
     * This returns the held array itself, so writing into it changes this instance's image.
     */
    public byte[] getImage() {
        return this.image;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(visitId);
        dest.writeInt(journeyId);
        dest.writeInt(storeId);
        dest.writeInt(userId);
        dest.writeInt(motiveId);
        dest.writeInt(motiveTypeId);
        // The flag is written as a byte, and the Parcel constructor rebuilds it with readByte() !=
        // 0. Both sides must keep using a single byte.
        dest.writeByte((byte) (captured ? 1 : 0));
        dest.writeSerializable(creationDate);
        dest.writeString(noteText);
        // A null image is written as an empty array. An
        // empty array writes a length of 0.
        byte[] imageBytes = image != null ? image : new byte[0];
        // The length goes in first so the Parcel constructor can allocate an array of the right
        // size before calling readByteArray. Removing this write would shift every later read.
        dest.writeInt(imageBytes.length);
        dest.writeByteArray(imageBytes);

    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Only id is compared, so two executions for different visits or motives that share an id are
     * equal.
     */
    @Override
    public boolean equals(Object o) {
        MotiveNoVisitExecute ps = (MotiveNoVisitExecute) o;
        return this.id == ps.getId();
    }


}
