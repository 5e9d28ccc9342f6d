package com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * specifies representation of an category type
 */
public class CategoryType implements Parcelable {
    /**
     * Variables type int replica table Category type keys
     */
    private int
            id,
            fatherId,
            enabled;
    /**
     * Variables type string replica table Category type attributes
     */
    private String
            name;

    /**
     * Default constructor
     */
    public CategoryType() {
    }

    /**
     * Initialize parcel
     * @param in instance of the parcelable
     */
    public CategoryType(Parcel in) {
        // Read order is id, fatherId, name, enabled, following writeToParcel exactly.
        this.id = in.readInt();
        this.fatherId = in.readInt();
        this.name = in.readString();
        this.enabled = in.readInt();
    }

    /**
     * Initialize passing attributes
     * @param id                      assigned value
     * @param fatherId                assigned value
     * @param name                    assigned value
     * @param enabled                 assigned value
     */
    public CategoryType(int id, int fatherId, String name, int enabled) {
        this.id = id;
        this.fatherId = fatherId;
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
        // Keep this order matched to the parcel constructor; name is written between fatherId and
        // enabled.
        dest.writeInt(this.id);
        dest.writeInt(this.fatherId);
        dest.writeString(this.name);
        dest.writeInt(this.enabled);
    }

    /**
     * Creator
     */
    public static final Parcelable.Creator<CategoryType> CREATOR =
            new Parcelable.Creator<CategoryType>() {

                /**
                 * Create a new instance of the Parcelable class, instantiating it
                 * from the given Parcel whose data had previously been written by
                 * {@link Parcelable#writeToParcel Parcelable.writeToParcel()}.
                 *
                 * @param source instance of the parcelable
                 */
                public CategoryType createFromParcel(Parcel source) {
                    return new CategoryType(source);
                }

                /**
                 * Creates a new array of the Parcelable class.
                 *
                 * @param size Size of the array.
                 * @return Returns an array of the Parcelable class, with every entry
                 * initialized to null.
                 */
                public CategoryType[] newArray(int size) {
                    return new CategoryType[size];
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
        // Two category types match on id alone, and obj must be a CategoryType or the cast throws.
        CategoryType categoryType = (CategoryType) obj;
        return this.id == categoryType.getId();
    }
}
