/*
 * Records one execution of an activation during a visit. It holds the visit, journey, store, user
 * and activation it belongs to, status and location ids, a captured flag, a creation date, a
 * quantity and a description. It also holds lists of evidence images, products and field values.
 * It is a Parcelable carrier filled through the full constructor or through setters. writeToParcel
 * and the Parcel constructor move the fifteen scalar fields in one fixed order; the three lists
 * are not written, so a copy rebuilt from a parcel has them null. Equality compares id alone.
 */
package com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;
import java.util.List;

public class ActivationsExecute implements Parcelable {

    private int id;
    private int visitId;
    private int journeyId;
    private int storeId;
    private int userId;
    private int activationTypeId;
    private int placementStatusId;
    private int locationTypeId;
    private boolean captured;
    private Date creationDate;
    private int enabled;
    /**
     * activationID is separate from activationTypeId. It is set through setActivationID and read
     * through getActivationId.
     */
    private int activationID;
    private int quantity;
    private String description;

    /**
     * The three lists have package access and are assigned only by the full constructor or by the
     * setters. This class never creates them, so they are null unless supplied.
     */
    List<ActivationEvidences> lsImages;
    List<ActivationExecuteProducts> lsProducts;
    List<FieldValuesActivation> lsFields;

    private int SingleCapture;

    public ActivationsExecute() {
    }

    /**
     * Stores the given list references directly, so later changes a caller makes to those lists
     * show through the getters.
     */
    public ActivationsExecute(int id, int visitId, int journeyId, int storeId, int userId, int activationTypeId, int placementStatusId, int locationTypeId, boolean captured, Date creationDate, int enabled, int activationID, int quantity, String description, List<ActivationEvidences> lsImages, List<ActivationExecuteProducts> lsProducts, List<FieldValuesActivation> lsFields, int singleCapture) {
        this.id = id;
        this.visitId = visitId;
        this.journeyId = journeyId;
        this.storeId = storeId;
        this.userId = userId;
        this.activationTypeId = activationTypeId;
        this.placementStatusId = placementStatusId;
        this.locationTypeId = locationTypeId;
        this.captured = captured;
        this.creationDate = creationDate;
        this.enabled = enabled;
        this.activationID = activationID;
        this.quantity = quantity;
        this.description = description;
        this.lsImages = lsImages;
        this.lsProducts = lsProducts;
        this.lsFields = lsFields;
        this.SingleCapture = singleCapture;
    }

    public void setVisitId(int visitId) {
        this.visitId = visitId;
    }

    public void setJourneyId(int journeyId) {
        this.journeyId = journeyId;
    }

    public void setStoreId(int storeId) {
        this.storeId = storeId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setActivationTypeId(int activationTypeId) {
        this.activationTypeId = activationTypeId;
    }

    public void setPlacementStatusId(int placementStatusId) {
        this.placementStatusId = placementStatusId;
    }

    public void setCaptured(boolean captured) {
        this.captured = captured;
    }

    public void setCreationDate(Date creationDate) {
        this.creationDate = creationDate;
    }

    public void setEnabled(int enabled) {
        this.enabled = enabled;
    }

    public void setActivationID(int activationID) {
        this.activationID = activationID;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setLsImages(List<ActivationEvidences> lsImages) {
        this.lsImages = lsImages;
    }

    public void setLsProducts(List<ActivationExecuteProducts> lsProducts) {
        this.lsProducts = lsProducts;
    }

    public void setLsFields(List<FieldValuesActivation> lsFields) {
        this.lsFields = lsFields;
    }

    public void setLocationTypeId(int locationTypeId) {
        this.locationTypeId = locationTypeId;
    }

    public void setSingleCapture(int singleCapture) {
        SingleCapture = singleCapture;
    }

    public int getVisitId() {
        return visitId;
    }

    public int getJourneyId() {
        return journeyId;
    }

    public int getStoreId() {
        return storeId;
    }

    public int getUserId() {
        return userId;
    }

    public int getActivationTypeId() {
        return activationTypeId;
    }

    public int getPlacementStatusId() {
        return placementStatusId;
    }

    public boolean isCaptured() {
        return captured;
    }

    public Date getCreationDate() {
        return creationDate;
    }

    public int getEnabled() {
        return enabled;
    }

    /**
     * This getter reads activationID despite the different capitalisation in its name.
     */
    public int getActivationId() {
        return activationID;
    }

    public int getQuantity() {
        return quantity;
    }

    public String getDescription() {
        return description;
    }

    public int getLocationTypeId() {
        return locationTypeId;
    }

    public int getSingleCapture() {
        return SingleCapture;
    }

    public List<ActivationEvidences> getLsImages() {
        return lsImages;
    }

    public List<ActivationExecuteProducts> getLsProducts() {
        return lsProducts;
    }

    public List<FieldValuesActivation> getLsFields() {
        return lsFields;
    }

    /**
     * Makes fifteen reads in the exact order of writeToParcel. Several neighbouring fields are
     * ints, for example visitId and journeyId, so a misordered read would exchange values
     * silently.
     */
    public ActivationsExecute(Parcel in) {
        id = in.readInt();
        visitId = in.readInt();
        journeyId = in.readInt();
        storeId = in.readInt();
        userId = in.readInt();
        activationTypeId = in.readInt();
        placementStatusId = in.readInt();
        locationTypeId = in.readInt();
        // captured arrives as the byte written by writeToParcel. Any nonzero byte reads as true,
        // so 1 maps to true and 0 to false.
        captured = in.readByte() != 0;
        // creationDate travels as a Serializable, so a null date comes back as null.
        creationDate = (Date) in.readSerializable();
        enabled = in.readInt();
        activationID = in.readInt();
        quantity = in.readInt();
        description = in.readString();
        SingleCapture = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(visitId);
        dest.writeInt(journeyId);
        dest.writeInt(storeId);
        dest.writeInt(userId);
        dest.writeInt(activationTypeId);
        dest.writeInt(placementStatusId);
        dest.writeInt(locationTypeId);
        // The boolean is written as a single byte, 1 or 0, because the reading side decodes it
        // with readByte.
        dest.writeByte((byte) (captured ? 1 : 0));
        dest.writeSerializable(creationDate);
        dest.writeInt(enabled);
        dest.writeInt(activationID);
        dest.writeInt(quantity);
        dest.writeString(description);
        dest.writeInt(SingleCapture);
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public static final Creator<ActivationsExecute> CREATOR = new Creator<ActivationsExecute>() {
        @Override
        public ActivationsExecute createFromParcel(Parcel in) {
            return new ActivationsExecute(in);
        }

        @Override
        public ActivationsExecute[] newArray(int size) {
            return new ActivationsExecute[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object obj) {
        // Compares only id. For example, two executions with id 12 but different visits or stores
        // are equal.
        ActivationsExecute activationsExecute = (ActivationsExecute) obj;
        return id == activationsExecute.getId();
    }
}
