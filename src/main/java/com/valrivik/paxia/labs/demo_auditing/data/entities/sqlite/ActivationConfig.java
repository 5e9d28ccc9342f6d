/*
 * Holds one activation's configuration as a data carrier that can pass between Android components
 * as a Parcelable. It carries scalar settings, an optional image and two lists of related product
 * and store rows. Values come in through the full constructor or through setters, and go out
 * through getters. writeToParcel and the Parcel constructor move the twelve scalar fields in one
 * fixed order, and the two lists are not part of that stream. Equality and hash code both depend
 * on activationId alone.
 */
package com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;
import java.util.List;

public class ActivationConfig implements Parcelable {
    private int activationId;
    private int activationTypeId;
    private String activationTypeTitle;
    private int activationQuantity;
    private String activationDescription;
    private Date startDate;
    private Date endDate;
    /**
     * enabled, required and SingleCapture are ints that are stored and parcelled exactly as given;
     * nothing in this class gives meaning to any particular value.
     */
    private int enabled;
    private int brandId;
    private byte[] image;

    /**
     * Both lists are filled only through their setters; neither constructor assigns them, so they
     * stay null unless a caller sets them.
     */
    private List<ActivationConfigProducts> lsActivationProducts;
    private List<ActivationStores> lsActivationStores;

    private int required;
    private int SingleCapture;

    public ActivationConfig() {
    }

    /**
     * Assigns all twelve scalar fields and leaves both lists null, so callers must attach products
     * and stores afterwards through the setters.
     */
    public ActivationConfig(int activationId, int activationTypeId, String activationTypeTitle, int activationQuantity, String activationDescription, Date startDate, Date endDate, int enabled, int brandId, byte[] image, int required,int singleCapture) {
        this.activationId = activationId;
        this.activationTypeId = activationTypeId;
        this.activationTypeTitle = activationTypeTitle;
        this.activationQuantity = activationQuantity;
        this.activationDescription = activationDescription;
        this.startDate = startDate;
        this.endDate = endDate;
        this.enabled = enabled;
        this.brandId = brandId;
        this.image = image;
        this.required = required;
        this.SingleCapture = singleCapture;
    }

    public void setActivationId(int activationId) {
        this.activationId = activationId;
    }

    public void setActivationTypeId(int activationTypeId) {
        this.activationTypeId = activationTypeId;
    }

    public void setActivationTypeTitle(String activationTypeTitle) {
        this.activationTypeTitle = activationTypeTitle;
    }

    public void setActivationQuantity(int activationQuantity) {
        this.activationQuantity = activationQuantity;
    }

    public void setActivationDescription(String activationDescription) {
        this.activationDescription = activationDescription;
    }

    public void setStartDate(Date startDate) {
        this.startDate = startDate;
    }

    public void setEndDate(Date endDate) {
        this.endDate = endDate;
    }

    public void setEnabled(int enabled) {
        this.enabled = enabled;
    }

    public void setBrandId(int brandId) {
        this.brandId = brandId;
    }

    public void setImage(byte[] image) {
        this.image = image;
    }

    public void setLsActivationProducts(List<ActivationConfigProducts> lsActivationProducts) {
        this.lsActivationProducts = lsActivationProducts;
    }

    public void setLsActivationStores(List<ActivationStores> lsActivationStores) {
        this.lsActivationStores = lsActivationStores;
    }

    public void setRequired(int required) {
        this.required = required;
    }

    public void setSingleCapture(int singleCapture) {
        SingleCapture = singleCapture;
    }



    public int getActivationId() {
        return activationId;
    }

    public int getActivationTypeId() {
        return activationTypeId;
    }

    public String getActivationTypeTitle() {
        return activationTypeTitle;
    }

    public int getActivationQuantity() {
        return activationQuantity;
    }

    public String getActivationDescription() {
        return activationDescription;
    }

    public Date getStartDate() {
        return startDate;
    }

    public Date getEndDate() {
        return endDate;
    }

    public int getEnabled() {
        return enabled;
    }

    public int getBrandId() {
        return brandId;
    }

    public byte[] getImage() {
        return image;
    }

    public int getRequired() {
        return required;
    }

    public int getSingleCapture() {
        return SingleCapture;
    }

    public List<ActivationConfigProducts> getLsActivationProducts() {
        return lsActivationProducts;
    }

    public List<ActivationStores> getLsActivationStores() {
        return lsActivationStores;
    }

    /**
     * Reads in exactly the order writeToParcel writes. Swapping two reads of the same type, such
     * as activationId and activationTypeId, would silently exchange their values instead of
     * failing. Both lists remain null after this constructor runs.
     */
    public ActivationConfig(Parcel in) {
        activationId = in.readInt();
        activationTypeId = in.readInt();
        activationTypeTitle = in.readString();
        activationQuantity = in.readInt();
        activationDescription = in.readString();
        // Each Date travels as a Serializable, so a null start or end date written on one side is
        // read back as null.
        startDate = (Date) in.readSerializable();
        endDate = (Date) in.readSerializable();
        enabled = in.readInt();
        brandId = in.readInt();
        // createByteArray returns null when a null array was written; otherwise it returns a new
        // array of the written length.
        image = in.createByteArray();
        required = in.readInt();
        SingleCapture = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(activationId);
        dest.writeInt(activationTypeId);
        dest.writeString(activationTypeTitle);
        dest.writeInt(activationQuantity);
        dest.writeString(activationDescription);
        dest.writeSerializable(startDate);
        dest.writeSerializable(endDate);
        dest.writeInt(enabled);
        dest.writeInt(brandId);
        // writeByteArray accepts null and records it so that createByteArray can restore null on
        // the reading side.
        dest.writeByteArray(image);
        dest.writeInt(required);
        dest.writeInt(SingleCapture);
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the parcel.
        return 0;
    }

    /**
     * Parcel calls this factory to rebuild instances, and to size typed arrays when a whole array
     * of configs is read.
     */
    public static final Creator<ActivationConfig> CREATOR = new Creator<ActivationConfig>() {
        @Override
        public ActivationConfig createFromParcel(Parcel in) {
            return new ActivationConfig(in);
        }

        @Override
        public ActivationConfig[] newArray(int size) {
            return new ActivationConfig[size];
        }
    };

    @Override
    public boolean equals(Object obj) {
        // Compares only activationId. For example, two configs with id 42 but different titles or
        // dates are equal.
        ActivationConfig activationConfig = (ActivationConfig) obj;
        return activationId == activationConfig.getActivationId();
    }

    @Override
    public int hashCode() {
        // Returns the id itself, so equal configs always hash alike; id 42 gives hash 42. This
        // keeps HashSet and HashMap lookups consistent with equals.
        return activationId;
    }
}
