package com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A link between a visit and a category, made of two ints and no own id.
 */
public class CategoriesVisit implements Parcelable {
    /**
     * Variables type int replica table CategoryVisit keys
     */
    private int
            visitId,
            categoryId;

    /**
     * Default constructor
     */
    public CategoriesVisit() {
    }

    /**
     * Initialize parcel
     * @param in instance of the parcelable
     */
    public CategoriesVisit(Parcel in) {
        // visitId comes first, then categoryId, matching the write order.
        this.visitId = in.readInt();
        this.categoryId= in.readInt();
    }

    /**
     * Initialize passing attributes
     * @param visitId                   assigned value
     * @param categoryId                assigned value
     */
    public CategoriesVisit(int visitId, int categoryId) {
        this.visitId = visitId;
        this.categoryId = categoryId;
    }

    /**
     * Flatten this object in to a Parcel.
     *
     * @param dest  The Parcel in which the object should be written.
     * @param flags Additional flags about how the object should be written. May be 0 or {@link #PARCELABLE_WRITE_RETURN_VALUE}.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only the two keys are written, so the parcel is a fixed eight bytes of ints.
        dest.writeInt(this.visitId);
        dest.writeInt(this.categoryId);
    }

    /**
     * Setter of visitId
     * @param visitId assigned value
     */
    public void setVisitId(int visitId) {
        this.visitId = visitId;
    }

    /**
     * Setter of categoryId
     * @param categoryId assigned value
     */
    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    /**
     * Getter of visitId
     * @return assigned value
     */
    public int getVisitId() {
        return visitId;
    }

    /**
     * Getter of categoryId
     * @return assigned value
     */
    public int getCategoryId() {
        return categoryId;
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
     * Creator
     */
    public static final Parcelable.Creator<CategoriesVisit> CREATOR =
            new Parcelable.Creator<CategoriesVisit>() {
                /**
                 * Create a new instance of the Parcelable class, instantiating it
                 * from the given Parcel whose data had previously been written by
                 * {@link Parcelable#writeToParcel Parcelable.writeToParcel()}.
                 *
                 * @param source instance of the parcelable
                 */
                public CategoriesVisit createFromParcel(Parcel source) {
                    return new CategoriesVisit(source);
                }

                /**
                 * Creates a new array of the Parcelable class.
                 *
                 * @param size Size of the array.
                 * @return Returns an array of the Parcelable class, with every entry
                 * initialized to null.
                 */
                public CategoriesVisit[] newArray(int size) {
                    return new CategoriesVisit[size];
                }
            };


    /**
     * Indicates whether some other object is "equal to" this one.
     * @param obj the reference object with which to compare.
     * @return  {@code true} if this object is the same as the obj
     *          argument; {@code false} otherwise.
     */
    @Override
    public boolean equals(Object obj) {
        // Both visitId and categoryId are compared, so two links are equal only when the visit
        // and the category both match.
        CategoriesVisit catCategoryVisit = (CategoriesVisit) obj;
        // The field is read directly because the argument has the same class; obj must be a
        // CategoriesVisit.
        return this.visitId == catCategoryVisit.visitId
                && this.categoryId == catCategoryVisit.categoryId;
    }
}
