/*
 * Carries an id, a type name and an int enabled value, and round-trips them through an Android
 * Parcel. The Parcel constructor reads an int, a string and an int in the order writeToParcel
 * writes them. CREATOR uses that constructor to rebuild instances.
 */
package com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite;

import android.os.Parcel;
import android.os.Parcelable;

public class MotiveNoVisitType implements Parcelable {
    private int id;

    private String motiveTypeName;

    private int enabled;

    public MotiveNoVisitType() {
    }

    public MotiveNoVisitType(Parcel parcel) {
        id = parcel.readInt();
        motiveTypeName = parcel.readString();
        enabled = parcel.readInt();
    }

    public MotiveNoVisitType(int id, String motiveTypeName, int enabled) {
        this.id = id;
        this.motiveTypeName = motiveTypeName;
        this.enabled = enabled;
    }

    public void setMotiveTypeName(String motiveTypeName) {
        this.motiveTypeName = motiveTypeName;
    }

    public void setEnabled(int enabled) {
        this.enabled = enabled;
    }

    public String getMotiveTypeName() {
        return motiveTypeName;
    }

    public int getEnabled() {
        return enabled;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Any field added here must be read at the same position in the Parcel constructor, or
        // every later field is read from the wrong bytes.
        dest.writeInt(id);
        dest.writeString(motiveTypeName);
        dest.writeInt(enabled);
    }

    public static final Parcelable.Creator<MotiveNoVisitType> CREATOR = new Parcelable.Creator<MotiveNoVisitType>()

    {
        @Override
        public MotiveNoVisitType createFromParcel(Parcel source)
        {
            return new MotiveNoVisitType(source);
        }

        @Override
        public MotiveNoVisitType[] newArray(int size)
        {
            return new MotiveNoVisitType[size];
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
        // Only id decides equality, so a renamed or disabled type with the same id still compares
        // equal.
        MotiveNoVisitType obj2 = (MotiveNoVisitType) obj;
        return this.id == obj2.getId();
    }
}
