/*
 * Holds a space type with an id, a name, an image as raw bytes and an int enabled flag, and makes
 * it Parcelable. writeToParcel and the Parcel constructor share one layout: id, name, an explicit
 * image length, the image bytes, then enabled. equals compares id only.
 */
package com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite;

import android.os.Parcel;
import android.os.Parcelable;

public class SpaceType implements Parcelable {
    private int id;
    private String name;
    /**
     * Kept exactly as given to the constructor or setImage, and getImage returns that same array,
     * so changing its bytes changes this object.
     */
    private byte[] image;
    private int enabled;

    public SpaceType() {
    }

    public SpaceType(int id,String name, byte[] image, int enabled) {
        this.id = id;
        this.name = name;
        this.image = image;
        this.enabled = enabled;
    }

    /**
     * Sizes the array from the length int written first, then readByteArray fills it.
     * readByteArray throws if that size differs from the length stored alongside the bytes. An
     * image that was null when written comes back as an empty array, not null.
     */
    public SpaceType(Parcel parcel){
        id = parcel.readInt();
        name = parcel.readString();
        image = new byte[parcel.readInt()];
        parcel.readByteArray(image);
        enabled = parcel.readInt();
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setImage(byte[] image) {
        this.image = image;
    }

    public void setEnabled(int enabled) {
        this.enabled = enabled;
    }



    public String getName() {
        return name;
    }

    public byte[] getImage() {
        return image;
    }

    public int getEnabled() {
        return enabled;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(id);
        parcel.writeString(name);
        // A null image is written as an empty array. The length is written ahead of the bytes for
        // the reading constructor.
        parcel.writeInt(image == null ? 0 : image.length);
        parcel.writeByteArray(image == null ? new byte[0] : image);
        parcel.writeInt(enabled);
    }


    public static final Creator<SpaceType> CREATOR = new Creator<SpaceType>() {
        @Override
        public SpaceType createFromParcel(Parcel in) {
            return new SpaceType(in);
        }

        @Override
        public SpaceType[] newArray(int size) {
            return new SpaceType[size];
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
        SpaceType other = (SpaceType) obj;
        return id == other.getId();
    }


}
