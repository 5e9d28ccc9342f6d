package com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

/**
 * The class has the Parcelable methods and a CREATOR but does not declare Parcelable, so the
 * platform will not treat it as one; the methods are only reachable by direct calls.
 */
public class BlackList {
    /**
     * Variables replica table BlackList keys
     */
    private int
            BlackListId,
            Enabled;
    /**
     * Variables type string replica table BlackList attributes
     */
    private String
            Name;
    /**
     * Variables type date replica table BlackList attributes
     */
    private Date
            CreateDate,
            ModifyDate;

    /**
     * Default constructor
     */
    public BlackList() {
    }

    /**
     * Initialize parcel
     * @param in instance of parcelable
     */
    public BlackList(Parcel in) {
        // Read order is id, Name, Enabled, then both dates, matching writeToParcel field for
        // field.
        this.BlackListId = in.readInt();
        this.Name = in.readString();
        this.Enabled = in.readInt();
        // Each date goes through Java serialization, and a null date comes back as null.
        this.CreateDate = (Date) in.readSerializable();
        this.ModifyDate = (Date) in.readSerializable();
    }

    /**
     * Initialize passing attributes
     * @param BlackListId       assigned value
     * @param Name              assigned value
     * @param Enabled           assigned value
     * @param CreateDate        assigned value
     * @param ModifyDate        assigned value
     */
    public BlackList(int BlackListId, String Name, int Enabled, Date CreateDate, Date ModifyDate) {
        this.BlackListId = BlackListId;
        this.Name = Name;
        this.Enabled = Enabled;
        this.CreateDate = CreateDate;
        this.ModifyDate = ModifyDate;
    }

    /**
     * Setter of BlackListId
     * @param BlackListId assigned value
     */
    public void setBlackListId(int BlackListId) {
        this.BlackListId = BlackListId;
    }

    /**
     * Setter of Name
     * @param Name assigned value
     */
    public void setName(String Name) {
        this.Name = Name;
    }

    /**
     * Setter of Enabled
     * @param Enabled assigned value
     */
    public void setEnabled(int Enabled) {
        this.Enabled = Enabled;
    }

    /**
     * Setter of CreateDate
     * @param CreateDate assigned value
     */
    public void setCreateDate(Date CreateDate) {
        this.CreateDate = CreateDate;
    }

    /**
     * Setter of ModifyDate
     * @param ModifyDate assigned value
     */
    public void setModifyDate(Date ModifyDate) {
        this.ModifyDate = ModifyDate;
    }

    /**
     * Gets value of BlackListId
     * @return variable associated
     */
    public int getBlackListId() {
        return BlackListId;
    }

    /**
     * Gets value of Name
     * @return variable associated
     */
    public String getName() {
        return Name;
    }

    /**
     * Gets value of Enabled
     * @return variable associated
     */
    public int getEnabled() {
        return Enabled;
    }

    /**
     * Gets value of CreateDate
     * @return variable associated
     */
    public Date getCreateDate() {
        return CreateDate;
    }

    /**
     * Gets value of ModifyDate
     * @return variable associated
     */
    public Date getModifyDate() {
        return ModifyDate;
    }


    /**
     * Flatten this object in to a Parcel.
     *
     * @param dest  The Parcel in which the object should be written.
     * @param flags Additional flags about how the object should be written. May be 0 or {@link Parcelable#PARCELABLE_WRITE_RETURN_VALUE}.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.BlackListId);
        dest.writeString(this.Name);
        dest.writeInt(this.Enabled);
        dest.writeSerializable(this.CreateDate);
        dest.writeSerializable(this.ModifyDate);
    }

    /**
     * Creator
     */
    public static final Parcelable.Creator<BlackList> CREATOR =
            new Parcelable.Creator<BlackList>() {
                /**
                 * Create a new instance of the Parcelable class, instantiating it
                 * from the given Parcel whose data had previously been written by
                 * {@link Parcelable#writeToParcel Parcelable.writeToParcel()}.
                 *
                 * @param source instance of the parcelable
                 */
                public BlackList createFromParcel(Parcel source) {
                    return new BlackList(source);
                }

                /**
                 * Creates a new array of the Parcelable class.
                 *
                 * @param size Size of the array.
                 * @return Returns an array of the Parcelable class, with every entry
                 * initialized to null.
                 */
                public BlackList[] newArray(int size) {
                    return new BlackList[size];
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
        // Equality compares only BlackListId, and the cast requires obj to be a BlackList.
        BlackList blackList = (BlackList) obj;
        return this.BlackListId == blackList.getBlackListId();
    }

    /**
     * Describes the kinds of special objects contained in this object's
     * marshaled representation. For example, if the object will
     * include a file descriptor in the output of {@link #writeToParcel(Parcel, int)},
     * the return value of this method must include the
     * {@link Parcelable#CONTENTS_FILE_DESCRIPTOR} bit.
     *
     * @return a bitmask indicating the set of special object types marshalled.
     */
    public int describeContents() {
        return 0;
    }
}
