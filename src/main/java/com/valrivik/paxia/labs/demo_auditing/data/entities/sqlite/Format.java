/*
 * Parcelable store format that points to its retailer through retailerId. The parcel order is id,
 * retailerId, name, logo and enabled. The Parcel constructor mirrors writeToParcel step for step,
 * and adding a field means adding it at the same position in both.
 */
package com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Store format of a retailer, with its name, logo bytes and an int enabled flag. Stored in the
 * "Formats" table.
 */
public class Format implements Parcelable {
    private int id;
    /**
     * Id of the owning retailer; the formats of one retailer all share this value.
     */
    private int retailerId;
    private String name;
    private byte[] logo;
    private int enabled;

    public Format() {
    }

    public Format(Parcel in) {
        id = in.readInt();
        retailerId = in.readInt();
        name = in.readString();
        // createByteArray allocates a new array, so the rebuilt format does not share its logo
        // with the sender.
        logo = in.createByteArray();
        enabled = in.readInt();
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getRetailerId() {
        return retailerId;
    }

    public void setRetailerId(int retailerId) {
        this.retailerId = retailerId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public byte[] getLogo() {
        return logo;
    }

    public void setLogo(byte[] logo) {
        // Keeps the caller's array reference, so later changes to that array show up through
        // getLogo.
        this.logo = logo;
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
        dest.writeInt(retailerId);
        dest.writeString(name);
        dest.writeByteArray(logo);
        dest.writeInt(enabled);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Format> CREATOR = new Creator<Format>() {
        @Override
        public Format createFromParcel(Parcel in) {
            return new Format(in);
        }

        @Override
        public Format[] newArray(int size) {
            return new Format[size];
        }
    };
}
