/*
 * Holds a supervisor's id, name, int enabled flag and a list of Promoter objects, and makes the
 * object Parcelable. The parcel carries only id, name and enabled. Identity rests on id, which
 * both equals and hashCode use.
 */
package com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class Supervisor implements Parcelable {
    private int id;
    private String name;
    private int enabled;
    /**
     * Package-private, unlike the other fields. The constructor and setter store the caller's list
     * itself, and the parcel methods skip it, so an instance read from a parcel has it null.
     */
    List<Promoter> lsPromoters;

    public Supervisor() {
    }

    public Supervisor(int id,String name, int enabled, List<Promoter> lsPromoters) {
        this.id = id;
        this.name = name;
        this.enabled = enabled;
        this.lsPromoters = lsPromoters;
    }

    /**
     * Reads id, name and enabled in the same order and types that writeToParcel writes them.
     */
    public Supervisor(Parcel parcel){
        id = parcel.readInt();
        name = parcel.readString();
        enabled = parcel.readInt();
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setEnabled(int enabled) {
        this.enabled = enabled;
    }

    public void setLsPromoters(List<Promoter> lsPromoters) {
        this.lsPromoters = lsPromoters;
    }



    public String getName() {
        return name;
    }

    public int getEnabled() {
        return enabled;
    }

    public List<Promoter> getLsPromoters() {
        return lsPromoters;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(id);
        parcel.writeString(name);
        parcel.writeInt(enabled);
    }

    public static final Creator<Supervisor> CREATOR = new Creator<Supervisor>() {
        @Override
        public Supervisor createFromParcel(Parcel in) {
            return new Supervisor(in);
        }

        @Override
        public Supervisor[] newArray(int size) {
            return new Supervisor[size];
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
        Supervisor other = (Supervisor) obj;
        return id == other.getId();
    }

    /**
     * Returns id directly, matching equals so that equal supervisors share a hash code.
     */
    @Override
    public int hashCode() {
        return id;
    }


}
