/*
 * Parcelable record of a competitor manufacturer that travels as id, name and enabled. The Parcel
 * constructor reads these back in the same order writeToParcel uses, so both must change together.
 */
package com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Competitor manufacturer: an id, a name and an int enabled flag.
 */
public class CompetitionManufacturer implements Parcelable {
    private int id;
    private String name;
    /**
     * Travels as a plain int, so any value comes back unchanged, not only 0 or 1.
     */
    private int enabled;

    public CompetitionManufacturer() {
    }

    public CompetitionManufacturer(Parcel in) {
        id = in.readInt();
        name = in.readString();
        enabled = in.readInt();
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getEnabled() {
        return enabled;
    }

    public void setEnabled(int enabled) {
        this.enabled = enabled;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeInt(enabled);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Looked up by name when an instance is rebuilt; newArray serves arrays of manufacturers.
     */
    public static final Creator<CompetitionManufacturer> CREATOR = new Creator<CompetitionManufacturer>() {
        @Override
        public CompetitionManufacturer createFromParcel(Parcel in) {
            return new CompetitionManufacturer(in);
        }

        @Override
        public CompetitionManufacturer[] newArray(int size) {
            return new CompetitionManufacturer[size];
        }
    };
}
