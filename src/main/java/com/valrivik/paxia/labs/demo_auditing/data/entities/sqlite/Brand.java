package com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * specifies representation of a brand
 */
public class Brand implements Parcelable {

    /**
     * Variables type int replica table Brand keys
     */
    private int
            id,
            manufacturerId,
            enabled;
    /**
     * Variables type string replica table Brand attributes
     */
    private String name;

    /**
     * Default constructor
     */
    public Brand() {

    }

    /**
     * Initialize parcel
     * @param in instance of parcelable
     */
    public Brand(Parcel in) {
        // Read order is id, manufacturerId, name, enabled, the same order writeToParcel uses.
        this.id = in.readInt();
        this.manufacturerId = in.readInt();
        this.name = in.readString();
        // enabled is kept as an int, not a boolean, and crosses the parcel as-is.
        this.enabled = in.readInt();
    }

    /**
     * Initialize passing attributes
     * @param id                    assigned value
     * @param manufacturerId        assigned value
     * @param name                  assigned value
     * @param enabled               assigned value
     */
    public Brand(int id, int manufacturerId, String name, int enabled) {
        this.id = id;
        this.manufacturerId = manufacturerId;
        this.name = name;
        this.enabled = enabled;
    }

    /**
     * Setter of manufacturerId
     * @param manufacturerId assigned value
     */
    public void setManufacturerId(int manufacturerId) {
        this.manufacturerId = manufacturerId;
    }

    /**
     * Setter of name
     * @param name assigned value
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * Setter of enabled
     * @param enabled assigned value
     */
    public void setEnabled(int enabled) {
        this.enabled = enabled;
    }

    /**
     * Gets value of manufacturer id
     * @return variable associated
     */
    public int getManufacturerId() {
        return manufacturerId;
    }

    /**
     * Gets value of name
     * @return variable associated
     */
    public String getName() {
        return name;
    }

    /**
     * Gets value of enabled
     * @return variable associated
     */
    public int getEnabled() {
        return enabled;
    }

    /**
     * Describes the kinds of special objects contained in this Parcelable
     * instance's marshaled representation. For example, if the object will
     * include a file descriptor in the output of {@link #writeToParcel(Parcel, int)},
     * the return value of this method must include the
     * {@link #CONTENTS_FILE_DESCRIPTOR} bit.
     *
     * @return a bitmask indicating the set of special object types marshalled
     * by the Parcelable.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Flatten this object in to a Parcel.
     *
     * @param dest  The Parcel in which the object should be written.
     * @param flags Additional flags about how the object should be written. May be 0 or {@link #PARCELABLE_WRITE_RETURN_VALUE}.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Keep this order in step with the parcel constructor, or the fields come back shifted.
        dest.writeInt(this.id);
        dest.writeInt(this.manufacturerId);
        dest.writeString(this.name);
        dest.writeInt(this.enabled);
    }

    /**
     * Creator
     */
    public static final Parcelable.Creator<Brand> CREATOR = new Parcelable.Creator<Brand>() {
        @Override
        public Brand createFromParcel(Parcel in) {
            return new Brand(in);
        }

        @Override
        public Brand[] newArray(int size) {
            return new Brand[size];
        }
    };
    /**
     * Gets value
     * @return variable associated
     */
    public int getId() {
        return id;
    }

    /**
     * Sets value of id
     * @param id assigned value
     */
    public void setId(int id) {
        this.id = id;
    }

    /**
     * Indicates whether some other object is "equal to" this one.
     * @param obj the reference object with which to compare.
     * @return  {@code true} if this object is the same as the obj
     *          argument; {@code false} otherwise.
     */
    @Override
    public boolean equals(Object obj) {
        // Brands with equal id count as equal whatever their name or manufacturer, and obj must be
        // a Brand.
        Brand brand = (Brand) obj;
        return this.id == brand.getId();
    }
}
