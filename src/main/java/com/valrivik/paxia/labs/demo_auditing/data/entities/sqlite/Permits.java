/*
 * Carries a module string, a user id and a free flag, and round-trips them through an Android
 * Parcel as a string, an int and a byte. Equality compares the module only.
 */
package com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

public class Permits implements Parcelable {

    private String module;
    private int userID;

    private boolean free;

    public Permits() {
    }

    public Permits(Parcel parcel) {
        this.module = parcel.readString();
        this.userID = parcel.readInt();
        this.free = parcel.readByte() != 0;
    }

    /**
     * Sets only the module, so userID stays 0 and free stays false.
     */
    public Permits(String module) {
        this.module = module;
    }

    public String getModule() {
        return module;
    }

    public void setModule(String module) {
        this.module = module;
    }

    public int getUserID() {
        return userID;
    }

    public void setUserID(int userID) {
        this.userID = userID;
    }

    public boolean isFree() {
        return free;
    }

    public void setFree(boolean free) {
        this.free = free;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.module);
        dest.writeInt(userID);
        // Writes 1 for true and 0 for false, and the Parcel constructor reads any nonzero byte as
        // true.
        dest.writeByte((byte) (free ? 1 : 0));
    }

    public static final Parcelable.Creator<Permits> CREATOR = new Parcelable.Creator<Permits>()

    {
        @Override
        public Permits createFromParcel(Parcel source)
        {
            return new Permits(source);
        }

        @Override
        public Permits[] newArray(int size)
        {
            return new Permits[size];
        }
    };

    @Override
    public boolean equals(Object obj) {
        Permits obj2 = (Permits) obj;
        // Objects.equals treats two null modules as equal, and permits for different users with
        // the same module also compare equal.
        return Objects.equals(this.module, obj2.getModule());
    }
}
