/*
 * Holds a retailer's id, channel, name and enabled int, and moves those four fields across Android
 * Parcels in one fixed order. Objects come from the empty constructor plus setters, from the
 * five-argument constructor, or from CREATOR. Equality uses id alone.
 */
package com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite;

import android.os.Parcel;
import android.os.Parcelable;

public class Retailer implements Parcelable {

    private int id;
    private int channelId;
    private String name;
    private int enabled;

    public Retailer(){

    }

    /**
     * Reads id, channelId, name and enabled in the order writeToParcel writes them; the string
     * sits third between ints.
     */
    public Retailer(Parcel in) {
        this.id = in.readInt();
        this.channelId = in.readInt();
        this.name = in.readString();
        this.enabled = in.readInt();
    }

    /**
     * Required public static factory that Android uses to rebuild instances from a Parcel.
     */
    public static final Creator<Retailer> CREATOR = new Creator<Retailer>() {
        public Retailer createFromParcel(Parcel in) {
            return new Retailer(in);
        }

        public Retailer[] newArray(int size) {
            return new Retailer[size];
        }
    };

    /**
     * Assigns id, channelId, name and enabled to the matching fields.
     */
    public Retailer(int id, int channelId, String name, byte[] logo, int enabled){
        this.id = id;
        this.channelId = channelId;
        this.name = name;
        this.enabled = enabled;

    }

    public void setChannelId(int channelId) {
        this.channelId = channelId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setEnabled(int enabled) {
        this.enabled = enabled;
    }

    public int getChannelId() {
        return channelId;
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
        dest.writeInt(this.id);
        dest.writeInt(this.channelId);
        dest.writeString(this.name);
        dest.writeInt(this.enabled);
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Retailers with the same id are equal even if name or channel differ. obj is cast directly
     * and must be a non-null Retailer.
     */
    @Override
    public boolean equals(Object obj) {
        Retailer itemObj = (Retailer) obj;
        if (this.id == itemObj.getId())
            return true;
        return false;
    }
}
