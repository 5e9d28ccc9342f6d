package com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;
import java.util.List;

/**
 * specifies representation of an activity competition
 */
public class ActivityCompetition implements Parcelable {
    /**
     * Variables type int replica table Activity Competition keys
     */
    private int
            id,
            visitId,
            journeyId,
            storeId,
            userId,
            activitiesTypeCompetitionId,
            competitionBrandId,
            competitionManufacturerId,
            quantity,
            enabled;
    /**
     * Variables type date replica table Activity Competition attributes
     */
    private Date creationDate;
    /**
     * Variables type string replica table Activity Competition attributes
     */
    private String comment;
    /**
     * Unlike the other fields, this flag is kept in the parcel as a byte, not an int.
     */
    private boolean captured;
    /**
     * Variables type replica array table Activity Competition relations
     */
    List<CompetitionImages> lsImages;

    /**
     * Default constructor
     */
    public ActivityCompetition() {
    }

    /**
     * Initialize parcel
     *
     * @param in instance of the parcelable
     */
    public ActivityCompetition(Parcel in) {
        // Fields are read in exactly the order writeToParcel writes them; reordering either side
        // without the other shifts every later value.
        this.id = in.readInt();
        this.visitId = in.readInt();
        this.journeyId = in.readInt();
        this.storeId = in.readInt();
        this.userId = in.readInt();
        this.activitiesTypeCompetitionId = in.readInt();
        this.competitionBrandId = in.readInt();
        this.competitionManufacturerId = in.readInt();
        this.quantity = in.readInt();
        this.comment = in.readString();
        // The flag travels as a single byte, 1 for true and 0 for false, so any nonzero byte reads
        // back as true.
        this.captured = in.readByte() != 0;
        // A null creationDate written by writeSerializable reads back as null here, so callers
        // must allow a missing date.
        this.creationDate = (Date) in.readSerializable();
        // enabled is read last because it is written last, after the date, and not next to the
        // other int keys.
        this.enabled = in.readInt();
    }

    /**
     * Initialize passing attributes
     *
     * @param id                         assigned value
     * @param visitId                    assigned value
     * @param journeyId                  assigned value
     * @param storeId                    assigned value
     * @param userId                     assigned value
     * @param activitiesTypeCompetitionId assigned value
     * @param competitionBrandId         assigned value
     * @param competitionManufacturerId  assigned value
     * @param quantity                   assigned value
     * @param comment                    assigned value
     * @param captured                   assigned value
     * @param creationDate               assigned value
     * @param enabled                    assigned value
     * @param lsImages                   assigned value
     */
    public ActivityCompetition(int id, int visitId, int journeyId, int storeId, int userId,
                               int activitiesTypeCompetitionId, int competitionBrandId, int competitionManufacturerId,
                               int quantity, String comment, boolean captured, Date creationDate, int enabled,
                               List<CompetitionImages> lsImages) {
        this.id = id;
        this.visitId = visitId;
        this.journeyId = journeyId;
        this.storeId = storeId;
        this.userId = userId;
        this.activitiesTypeCompetitionId = activitiesTypeCompetitionId;
        this.competitionBrandId = competitionBrandId;
        this.competitionManufacturerId = competitionManufacturerId;
        this.quantity = quantity;
        this.comment = comment;
        this.captured = captured;
        this.creationDate = creationDate;
        this.enabled = enabled;
        // The list is stored by reference, so later changes the caller makes to it show through
        // this object.
        this.lsImages = lsImages;
    }

    /**
     * Setter of visitId
     *
     * @param visitId assigned value
     */
    public void setVisitId(int visitId) {
        this.visitId = visitId;
    }

    /**
     * Setter of journeyId
     *
     * @param journeyId assigned value
     */
    public void setJourneyId(int journeyId) {
        this.journeyId = journeyId;
    }

    /**
     * Setter of storeId
     *
     * @param storeId assigned value
     */
    public void setStoreId(int storeId) {
        this.storeId = storeId;
    }

    /**
     * Setter of userId
     *
     * @param userId assigned value
     */
    public void setUserId(int userId) {
        this.userId = userId;
    }

    /**
     * Setter of activitiesTypeCompetitionId
     *
     * @param activitiesTypeCompetitionId assigned value
     */
    public void setActivitiesTypeCompetitionId(int activitiesTypeCompetitionId) {
        this.activitiesTypeCompetitionId = activitiesTypeCompetitionId;
    }

    /**
     * Setter of competitionBrandId
     *
     * @param competitionBrandId assigned value
     */
    public void setCompetitionBrandId(int competitionBrandId) {
        this.competitionBrandId = competitionBrandId;
    }

    /**
     * Setter of competitionManufacturerId
     *
     * @param competitionManufacturerId assigned value
     */
    public void setCompetitionManufacturerId(int competitionManufacturerId) {
        this.competitionManufacturerId = competitionManufacturerId;
    }

    /**
     * Setter of quantity
     *
     * @param quantity assigned value
     */
    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    /**
     * Setter of comment
     *
     * @param comment assigned value
     */
    public void setComment(String comment) {
        this.comment = comment;
    }

    /**
     * Setter of captured
     *
     * @param captured assigned value
     */
    public void setCaptured(boolean captured) {
        this.captured = captured;
    }

    /**
     * Setter of creationDate
     *
     * @param creationDate assigned value
     */
    public void setCreationDate(Date creationDate) {
        this.creationDate = creationDate;
    }

    /**
     * Setter of enabled
     *
     * @param enabled assigned value
     */
    public void setEnabled(int enabled) {
        this.enabled = enabled;
    }

    /**
     * Setter of lsImages
     *
     * @param lsImages assigned value
     */
    public void setLsImages(List<CompetitionImages> lsImages) {
        this.lsImages = lsImages;
    }

    /**
     * Gets value of visitId
     *
     * @return variable associated
     */
    public int getVisitId() {
        return visitId;
    }

    /**
     * Gets value of journeyId
     *
     * @return variable associated
     */
    public int getJourneyId() {
        return journeyId;
    }

    /**
     * Gets value of storeId
     *
     * @return variable associated
     */
    public int getStoreId() {
        return storeId;
    }

    /**
     * Gets value of userId
     *
     * @return variable associated
     */
    public int getUserId() {
        return userId;
    }

    /**
     * Gets value of activitiesTypeCompetitionId
     *
     * @return variable associated
     */
    public int getActivitiesTypeCompetitionId() {
        return activitiesTypeCompetitionId;
    }

    /**
     * Gets value of competitionBrandId
     *
     * @return variable associated
     */
    public int getCompetitionBrandId() {
        return competitionBrandId;
    }

    /**
     * Gets value of competitionManufacturerId
     *
     * @return variable associated
     */
    public int getCompetitionManufacturerId() {
        return competitionManufacturerId;
    }

    /**
     * Gets value of quantity
     *
     * @return variable associated
     */
    public int getQuantity() {
        return quantity;
    }

    /**
     * Gets value of comment
     *
     * @return variable associated
     */
    public String getComment() {
        return comment;
    }

    /**
     * Gets value of captured
     *
     * @return variable associated
     */
    public boolean isCaptured() {
        return captured;
    }

    /**
     * Gets value of creationDate
     *
     * @return variable associated
     */
    public Date getCreationDate() {
        return creationDate;
    }

    /**
     * Gets value of enabled
     *
     * @return variable associated
     */
    public int getEnabled() {
        return enabled;
    }

    /**
     * Gets value of lsImages
     *
     * @return variable associated
     */
    public List<CompetitionImages> getLsImages() {
        return lsImages;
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
        // lsImages is not written, so an instance rebuilt from a parcel always has a null image
        // list.
        dest.writeInt(this.id);
        dest.writeInt(this.visitId);
        dest.writeInt(this.journeyId);
        dest.writeInt(this.storeId);
        dest.writeInt(this.userId);
        dest.writeInt(this.activitiesTypeCompetitionId);
        dest.writeInt(this.competitionBrandId);
        dest.writeInt(this.competitionManufacturerId);
        dest.writeInt(this.quantity);
        // comment may be null; the matching readString in the parcel constructor gives null back.
        dest.writeString(this.comment);
        dest.writeByte((byte) (this.captured ? 1 : 0));
        dest.writeSerializable(this.creationDate);
        dest.writeInt(this.enabled);
    }

    /**
     * Creator
     */
    public static final Parcelable.Creator<ActivityCompetition> CREATOR =
            new Parcelable.Creator<ActivityCompetition>() {
                /**
                 * Create a new instance of the Parcelable class, instantiating it
                 * from the given Parcel whose data had previously been written by
                 * {@link Parcelable#writeToParcel Parcelable.writeToParcel()}.
                 *
                 * @param source instance of the parcelable
                 */
                public ActivityCompetition createFromParcel(Parcel source) {
                    return new ActivityCompetition(source);
                }

                /**
                 * Creates a new array of the Parcelable class.
                 *
                 * @param size Size of the array.
                 * @return Returns an array of the Parcelable class, with every entry
                 * initialized to null.
                 */
                public ActivityCompetition[] newArray(int size) {
                    return new ActivityCompetition[size];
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
        // Equality rests only on id, so two rows with the same id but different data count as
        // equal. The cast assumes obj is an ActivityCompetition.
        ActivityCompetition activityCompetition = (ActivityCompetition) obj;
        // hashCode is not overridden to match, so hash-based collections may keep equal instances
        // apart.
        return this.id == activityCompetition.getId();
    }
}
