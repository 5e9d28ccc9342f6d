package com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * specifies representation of images add to an activity competition
 */
public class CompetitionImages implements Parcelable {
    /**
     * Variables type int replica table CompetitionImages keys
     */
    private int
            id,
            activityCompetitionId;
    /**
     * Variables type byte array replica table CompetitionImages attributes
     */
    private byte[] image;

    /**
     * Default constructor
     */
    public CompetitionImages() {
    }

    /**
     * Initialize parcel
     * @param in instance of the parcelable
     */
    public CompetitionImages(Parcel in) {
        this.id = in.readInt();
        this.activityCompetitionId = in.readInt();
        // The byte count is written before the bytes, so the array can be allocated at the right
        // size before readByteArray fills it.
        int imageLength = in.readInt();
        this.image = new byte[imageLength];
        // The target length must equal the written length, or the read fails.
        in.readByteArray(this.image);
    }

    /**
     * Initialize passing attributes
     * @param id                      assigned value
     * @param activityCompetitionId   assigned value
     * @param image                   assigned value
     */
    public CompetitionImages(int id, int activityCompetitionId, byte[] image) {
        this.id = id;
        this.activityCompetitionId = activityCompetitionId;
        this.image = image;
    }

    /**
     * Setter of activityCompetitionId
     * @param activityCompetitionId assigned value
     */
    public void setActivityCompetitionId(int activityCompetitionId) {
        this.activityCompetitionId = activityCompetitionId;
    }

    /**
     * Setter of image
     * @param image assigned value
     */
    public void setImage(byte[] image) {
        this.image = image;
    }

    /**
     * Gets activityCompetitionId
     * @return assigned value
     */
    public int getActivityCompetitionId() {
        return activityCompetitionId;
    }

    /**
     * Getter of image
     * @return assigned value
     */
    public byte[] getImage() {
        return image;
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
        dest.writeInt(this.id);
        dest.writeInt(this.activityCompetitionId);
        // A null image, as the default constructor leaves it, is written as an empty array.
        dest.writeInt(this.image == null ? 0 : this.image.length);
        dest.writeByteArray(this.image == null ? new byte[0] : this.image);
    }

    /**
     * Creator
     */
    public static final Parcelable.Creator<CompetitionImages> CREATOR =
            new Parcelable.Creator<CompetitionImages>() {
                /**
                 * Create a new instance of the Parcelable class, instantiating it
                 * from the given Parcel whose data had previously been written by
                 * {@link Parcelable#writeToParcel Parcelable.writeToParcel()}.
                 *
                 * @param source instance of the parcelable
                 */
                public CompetitionImages createFromParcel(Parcel source) {
                    return new CompetitionImages(source);
                }

                /**
                 * Creates a new array of the Parcelable class.
                 *
                 * @param size Size of the array.
                 * @return Returns an array of the Parcelable class, with every entry
                 * initialized to null.
                 */
                public CompetitionImages[] newArray(int size) {
                    return new CompetitionImages[size];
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
        // Equality uses id only, so images with the same id but different bytes are equal. obj
        // must be a CompetitionImages.
        CompetitionImages competitionImages = (CompetitionImages) obj;
        return this.id == competitionImages.getId();
    }
}
