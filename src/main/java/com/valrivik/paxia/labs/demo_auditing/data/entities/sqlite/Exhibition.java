/*
 * Describes an exhibition together with its contract: the contract's code, description, date range
 * and enabled value, and the exhibition's space type, description, quantity and enabled value,
 * plus an image and the required, type, placement status and location type values. It also holds
 * two lists, product configurations and stores, which are reached only through their own setters
 * and getters. As a Parcelable it writes sixteen fields in a fixed order, and the Parcel
 * constructor reads them back in that same order. equals compares exhibitionID only.
 */
package com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;
import java.util.List;

public class Exhibition implements Parcelable {

    private int contractID;
    private String contractAgreementCode;
    private String contractDescription;
    private Date contractStartDate;
    private Date contractEndDate;
    private int contractEnabled;
    private int exhibitionID;
    private int spaceTypeID;
    private String exhibitionDescription;
    private int exhibitionQuantity;
    private int exhibitionEnabled;
    /**
     * Both lists are package-private, unlike the other fields, so classes in this package can
     * reach them directly. The constructors leave them null until a setter is called.
     */
    List<ExhibitionProductConfig> list_ExhibitionProductConfig;
    List<ExhibitionStore> list_ExhibitionStore;
    /**
     * The image array is held by reference. The constructor, setImage and getImage all pass the
     * same array, so a caller that changes its bytes changes this object's image.
     */
    private byte[] image;
    private int required;
    private String type;
    private int placementStatusId;
    private int locationTypeID;

    /**
     * Leaves every int at 0 and every reference, including both lists, null.
     */
    public Exhibition(){}

    /**
     * Takes the sixteen values in the same order the parcel uses but no lists. Callers add those
     * afterwards through setExhibitionProductConfig and setExhibitionStores.
     */
    public Exhibition(int contractID, String contractAgreementCode, String contractDescription, Date contractStartDate, Date contractEndDate,  int contractEnabled, int exhibitionID, int spaceTypeID, String exhibitionDescription, int exhibitionQuantity, int exhibitionEnabled, byte[] image,int required,String type,int placementStatusId,int locationTypeID) {
        this.contractID = contractID;
        this.contractAgreementCode = contractAgreementCode;
        this.contractDescription = contractDescription;
        this.contractStartDate = contractStartDate;
        this.contractEndDate = contractEndDate;
        this.contractEnabled = contractEnabled;
        this.exhibitionID = exhibitionID;
        this.spaceTypeID = spaceTypeID;
        this.exhibitionDescription = exhibitionDescription;
        this.exhibitionQuantity = exhibitionQuantity;
        this.exhibitionEnabled = exhibitionEnabled;
        this.image = image;
        this.required = required;
        this.type = type;
        this.placementStatusId = placementStatusId;
        this.locationTypeID = locationTypeID;

    }

    public void setcontractID(int contractID) {
        this.contractID = contractID;
    }

    public void setcontractAgreementCode(String contractAgreementCode) {
        this.contractAgreementCode = contractAgreementCode;
    }

    public void setcontractDescription(String contractDescription) {
        this.contractDescription = contractDescription;
    }

    public void setcontractStartDate(Date contractStartDate) {
        this.contractStartDate = contractStartDate;
    }

    public void setcontractEndDate(Date contractEndDate) {
        this.contractEndDate = contractEndDate;
    }

    public void setcontractEnabled(int contractEnabled) {
        this.contractEnabled = contractEnabled;
    }

    public void setexhibitionID(int exhibitionID) {
        this.exhibitionID = exhibitionID;
    }

    public void setspaceTypeID(int spaceTypeID) {
        this.spaceTypeID = spaceTypeID;
    }

    public void setexhibitionDescription(String exhibitionDescription) {
        this.exhibitionDescription = exhibitionDescription;
    }

    public void setexhibitionQuantity(int exhibitionQuantity) {
        this.exhibitionQuantity = exhibitionQuantity;
    }

    public void setexhibitionEnabled(int exhibitionEnabled) {
        this.exhibitionEnabled = exhibitionEnabled;
    }

    /**
     * The setter name does not match the field name. The list is stored as given, so later changes
     * to it by the caller show through.
     */
    public void setExhibitionProductConfig(List<ExhibitionProductConfig> list_ExhibitionProductConfig) {
        this.list_ExhibitionProductConfig = list_ExhibitionProductConfig;
    }

    public void setExhibitionStores(List<ExhibitionStore> list_ExhibitionStore) {
        this.list_ExhibitionStore = list_ExhibitionStore;
    }

    public void setImage(byte[] image) {
        this.image = image;
    }

    public void setRequired(int required){
        this.required = required;
    }

    public void setType(String type){
        this.type = type;
    }

    public void setPlacementStatusId (int placementStatusId){
        this.placementStatusId = placementStatusId;
    }

    public void setLocationTypeID (int locationTypeID){
        this.locationTypeID = locationTypeID;
    }

    public int getcontractID() {
        return contractID;
    }

    public String getcontractAgreementCode() {
        return contractAgreementCode;
    }

    public String getcontractDescription() {
        return contractDescription;
    }

    public Date getcontractStartDate() {
        return contractStartDate;
    }

    public Date getcontractEndDate() {
        return contractEndDate;
    }

    public int getcontractEnabled() {
        return contractEnabled;
    }

    public int getexhibitionID() {
        return exhibitionID;
    }

    public int getspaceTypeID() {
        return spaceTypeID;
    }

    public String getexhibitionDescription() {
        return exhibitionDescription;
    }

    public int getexhibitionQuantity() {
        return exhibitionQuantity;
    }

    public int getexhibitionEnabled() {
        return exhibitionEnabled;
    }
    public byte[] getImage() {
        return image;
    }
    public String getType(){
        return  type;
    }

    public int getPlacementStatusId(){
        return placementStatusId;
    }

    public int getLocationTypeID(){
        return locationTypeID;
    }

    public List<ExhibitionProductConfig> getExhibitionProductConfig() {
        return list_ExhibitionProductConfig;
    }

    public List<ExhibitionStore> getExhibitionStore() {
        return list_ExhibitionStore;
    }

    public int getRequired(){
        return required;
    }

    /**
     * Reads the sixteen fields in the order writeToParcel wrote them. Any field added to one
     * method must be added at the same position in the other.
     */
    public Exhibition(Parcel in) {
        contractID = in.readInt();
        contractAgreementCode = in.readString();
        contractDescription = in.readString();
        // Both contract dates come back through readSerializable, so a null date written by
        // writeSerializable is restored as null.
        contractStartDate = (Date) in.readSerializable();
        contractEndDate = (Date) in.readSerializable();
        contractEnabled = in.readInt();
        exhibitionID = in.readInt();
        spaceTypeID = in.readInt();
        exhibitionDescription = in.readString();
        exhibitionQuantity = in.readInt();
        exhibitionEnabled = in.readInt();
        // createByteArray returns null when writeByteArray was given null, so a missing image
        // comes back as null rather than as an empty array.
        image = in.createByteArray();
        required = in.readInt();
        type = in.readString();
        placementStatusId = in.readInt();
        locationTypeID = in.readInt();
    }

    /**
     * The platform uses this CREATOR to rebuild Exhibition objects. newArray only allocates an
     * array of nulls.
     */
    public static final Creator<Exhibition> CREATOR = new Creator<Exhibition>() {
        @Override
        public Exhibition createFromParcel(Parcel in) {
            return new Exhibition(in);
        }

        @Override
        public Exhibition[] newArray(int size) {
            return new Exhibition[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Write order: contract fields first, then exhibition fields, image, required, type,
        // placementStatusId and locationTypeID. The Parcel constructor must mirror this order.
        parcel.writeInt(contractID);
        parcel.writeString(contractAgreementCode);
        parcel.writeString(contractDescription);
        parcel.writeSerializable(contractStartDate);
        parcel.writeSerializable(contractEndDate);
        parcel.writeInt(contractEnabled);
        parcel.writeInt(exhibitionID);
        parcel.writeInt(spaceTypeID);
        parcel.writeString(exhibitionDescription);
        parcel.writeInt(exhibitionQuantity);
        parcel.writeInt(exhibitionEnabled);
        // writeByteArray stores the length before the bytes, which is what lets createByteArray
        // size the array on the way back.
        parcel.writeByteArray(image);
        parcel.writeInt(required);
        parcel.writeString(type);
        parcel.writeInt(placementStatusId);
        parcel.writeInt(locationTypeID);
    }


    @Override
    public boolean equals(Object obj) {
        // Only exhibitionID is compared. Two exhibitions under different contracts but with the
        // same exhibitionID count as equal in List lookups.
        Exhibition exhibition = (Exhibition) obj;
        return this.exhibitionID == exhibition.getexhibitionID();
    }
}
