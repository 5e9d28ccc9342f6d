package com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * specifies representation of a category
 */
public class Category implements Parcelable {
    /**
     * Variables type int replica table Category keys
     */
    private int
            id,
            fatherId,
            manufacturerId,
            typeId,
            enabled;
    /**
     * Variables type string replica table Category attributes
     */
    private String name;

    /**
     * Default constructor
     */
    public Category() {
    }

    /**
     * Initialize parcel
     * @param in instance of the parcelable
     */
    public Category(Parcel in) {
        // The order is id, fatherId, manufacturerId, typeId, name, enabled; writeToParcel writes
        // the same sequence.
        this.id = in.readInt();
        this.fatherId = in.readInt();
        this.manufacturerId = in.readInt();
        this.typeId = in.readInt();
        // name is the only string and sits between typeId and enabled; moving it on one side alone
        // corrupts both neighbours.
        this.name = in.readString();
        this.enabled = in.readInt();
    }

    /**
     * Initialize passing attributes
     * @param id                        assigned value
     * @param fatherId                  assigned value
     * @param manufacturerId            assigned value
     * @param typeId                    assigned value
     * @param name                      assigned value
     * @param enabled                   assigned value
     */
    public Category(int id, int fatherId, int manufacturerId, int typeId, String name, int enabled) {
        this.id = id;
        this.fatherId = fatherId;
        this.manufacturerId = manufacturerId;
        this.typeId = typeId;
        this.name = name;
        this.enabled = enabled;
    }

    /**
     * Setter of fatherId
     * @param fatherId assigned value
     */
    public void setFatherId(int fatherId) {
        this.fatherId = fatherId;
    }

    /**
     * Setter of manufacturerId
     * @param manufacturerId assigned value
     */
    public void setManufacturerId(int manufacturerId) {
        this.manufacturerId = manufacturerId;
    }

    /**
     * Setter of typeId
     * @param typeId assigned value
     */
    public void setTypeId(int typeId) {
        this.typeId = typeId;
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
     * Gets value of fatherId
     * @return variable associated
     */
    public int getFatherId() {
        return fatherId;
    }

    /**
     * Gets value of manufacturerId
     * @return variable associated
     */
    public int getManufacturerId() {
        return manufacturerId;
    }

    /**
     * Gets value of typeId
     * @return variable associated
     */
    public int getTypeId() {
        return typeId;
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
        // Each int is written in the order the constructor reads it, with name in fifth place.
        dest.writeInt(this.id);
        dest.writeInt(this.fatherId);
        dest.writeInt(this.manufacturerId);
        dest.writeInt(this.typeId);
        dest.writeString(this.name);
        dest.writeInt(this.enabled);
    }

    /**
     * Creator
     */
    public static final Parcelable.Creator<Category> CREATOR = new Parcelable.Creator<Category>() {
        @Override
        public Category createFromParcel(Parcel in) {
            return new Category(in);
        }

        @Override
        public Category[] newArray(int size) {
            return new Category[size];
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
        // Equality is by id alone, so a category with the same id but a different parent or type
        // still matches. obj must be a Category.
        Category category = (Category) obj;
        return this.id == category.getId();
    }
}
