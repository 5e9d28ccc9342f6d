/*
 * Holds a promoter's id, supervisor id, name and an integer enabled flag, and passes them between
 * Android components as a Parcelable. The four fields are written and read in the same order.
 * equals and hashCode both use id alone, so promoters with the same id count as one in sets and as
 * map keys.
 */
package com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite;

import android.os.Parcel;
import android.os.Parcelable;

public class Promoter implements Parcelable {

    private int id;
    private int supervisorId;
    private String name;
    private int enabled;

    public static final Creator<Promoter> CREATOR = new Creator<Promoter>() {
        @Override
        public Promoter createFromParcel(Parcel in) {
            return new Promoter( in );
        }

        @Override
        public Promoter[] newArray(int size) {
            return new Promoter[size];
        }
    };

    public Promoter() {
    }

    /**
     * Reads id, supervisor id, name and enabled, in the order writeToParcel writes them.
     */
    public Promoter(Parcel in) {

        id = in.readInt();
        supervisorId = in.readInt();
        name = in.readString();
        enabled = in.readInt();

    }

    public Promoter(int id, int supervisorId, String name, int enabled) {

        this.id = id;
        this.supervisorId = supervisorId;
        this.name = name;
        this.enabled = enabled;

    }

    public void setSupervisorId(int supervisorId) {
        this.supervisorId = supervisorId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setEnabled(int enabled) {
        this.enabled = enabled;
    }

    public int getSupervisorId() {
        return supervisorId;
    }

    public String getName() {
        return name;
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
        dest.writeInt( id );
        dest.writeInt( supervisorId );
        dest.writeString( name );
        dest.writeInt( enabled );
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Returns false for null or any non-Promoter; otherwise the result is true exactly when the
     * ids match, regardless of name, supervisor or enabled.
     */
    @Override
    public boolean equals(Object obj) {
        if ( !( obj instanceof Promoter ) ) return false;
        Promoter promoter = (Promoter) obj;
        if ( this.id == promoter.getId() ) return true;
        return false;
    }

    /**
     * Using id as the hash keeps hashCode consistent with equals.
     */
    @Override
    public int hashCode() {
        return id;
    }
}
