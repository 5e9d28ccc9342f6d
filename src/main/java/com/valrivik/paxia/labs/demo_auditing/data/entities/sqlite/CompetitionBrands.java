package com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * specifies representation of a competition brand
 */
public class CompetitionBrands implements Parcelable {
    /**
     * Variables type int replica table CompetitionBrands keys
     */
    private int
            id,
            competitionManufacturerId,
            enabled;
    /**
     * Variables type string replica table CompetitionBrands attributes
     */
    private String name;

    /**
     * Default constructor
     */
    public CompetitionBrands() {
    }

    /**
     * Initialize parcel
     * @param in instance of the parcelable
     */
    public CompetitionBrands(Parcel in) {
        // Read order is id, competitionManufacturerId, name, enabled, matching the write order.
        this.id = in.readInt();
        this.competitionManufacturerId = in.readInt();
        this.name = in.readString();
        this.enabled = in.readInt();
    }

    /**
     * Initialize passing attributes
     * @param id                        assigned value
     * @param competitionManufacturerId assigned value
     * @param name                      assigned value
     * @param enabled                   assigned value
     */
    public CompetitionBrands(int id, int competitionManufacturerId, String name, int enabled) {
        this.id = id;
        this.competitionManufacturerId = competitionManufacturerId;
        this.name = name;
        this.enabled = enabled;
    }

    /**
     * Setter of competitionManufacturerId
     * @param competitionManufacturerId assigned value
     */
    public void setCompetitionManufacturerId(int competitionManufacturerId) {
        this.competitionManufacturerId = competitionManufacturerId;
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
     * Gets value of competitionManufacturerId
     * @return variable associated
     */
    public int getCompetitionManufacturerId() {
        return competitionManufacturerId;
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
        // Any new field must be added at the same place here and in the parcel constructor.
        dest.writeInt(this.id);
        dest.writeInt(this.competitionManufacturerId);
        dest.writeString(this.name);
        dest.writeInt(this.enabled);
    }

    /**
     * Creator
     */
    public static final Parcelable.Creator<CompetitionBrands> CREATOR =
            new Parcelable.Creator<CompetitionBrands>() {
                /**
                 * Create a new instance of the Parcelable class, instantiating it
                 * from the given Parcel whose data had previously been written by
                 * {@link Parcelable#writeToParcel Parcelable.writeToParcel()}.
                 *
                 * @param source instance of the parcelable
                 */
                public CompetitionBrands createFromParcel(Parcel source) {
                    return new CompetitionBrands(source);
                }

                /**
                 * Creates a new array of the Parcelable class.
                 *
                 * @param size Size of the array.
                 * @return Returns an array of the Parcelable class, with every entry
                 * initialized to null.
                 */
                public CompetitionBrands[] newArray(int size) {
                    return new CompetitionBrands[size];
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
        // Only id is compared, so brands with equal id match even when name or manufacturer
        // differ. obj must be a CompetitionBrands.
        CompetitionBrands competitionBrand = (CompetitionBrands) obj;
        return this.id == competitionBrand.getId();
    }
}
