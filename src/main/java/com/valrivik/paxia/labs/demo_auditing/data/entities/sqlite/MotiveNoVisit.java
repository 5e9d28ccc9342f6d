/*
 * A catalog entry for a reason a visit was not made: an id, a motive type id, a name and an
 * enabled flag held as an int. It is Parcelable. The Parcel constructor reads int, int, string,
 * int in the order writeToParcel writes them. Equality depends on id alone.
 */
package com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite;

import android.os.Parcel;
import android.os.Parcelable;

public class MotiveNoVisit implements Parcelable {
    private int id;
    private int motiveTypeId;
    private String motiveName;
    private int enabled;

    public static final Creator<MotiveNoVisit> CREATOR = new Creator<MotiveNoVisit>() {
        @Override
        public MotiveNoVisit createFromParcel(Parcel in) {
            return new MotiveNoVisit(in);
        }

        @Override
        public MotiveNoVisit[] newArray(int size) {
            return new MotiveNoVisit[size];
        }
    };

    public MotiveNoVisit() {
    }

    /**
     * A null motiveName written with writeString reads back as null, so code that shows the name
     * must handle null.
     */
    public MotiveNoVisit(Parcel in) {
        id = in.readInt();
        motiveTypeId = in.readInt();
        motiveName = in.readString();
        enabled = in.readInt();
    }

    public MotiveNoVisit(int id, int motiveTypeId, String motiveName, int enabled) {
        this.id = id;
        this.motiveTypeId = motiveTypeId;
        this.motiveName = motiveName;
        this.enabled = enabled;
    }

    public void setMotiveTypeId(int motiveTypeId) {
        this.motiveTypeId = motiveTypeId;
    }

    public void setMotiveName(String motiveName) {
        this.motiveName = motiveName;
    }

    public void setEnabled(int enabled) {
        this.enabled = enabled;
    }

    public int getMotiveTypeId() {
        return motiveTypeId;
    }

    public String getMotiveName() {
        return motiveName;
    }

    public int getEnabled() {
        return enabled;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(motiveTypeId);
        dest.writeString(motiveName);
        dest.writeInt(enabled);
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
     * Entries with the same id are equal even when their name, type or enabled flag differ, so
     * contains and indexOf find an entry by id.
     */
    @Override
    public boolean equals(Object o) {
        MotiveNoVisit ps = (MotiveNoVisit) o;
        return this.id == ps.getId();
    }

}
