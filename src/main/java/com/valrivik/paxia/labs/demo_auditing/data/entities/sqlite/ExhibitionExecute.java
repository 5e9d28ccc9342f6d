/*
 * Holds one executed exhibition: ids for the visit, journey, store, user and exhibition, the space
 * type, placement status and location type, a type string, description, creation date, enabled
 * value and captured flag, plus lists of images and products. The Parcelable part writes fourteen
 * fields in a fixed order, and the Parcel constructor reads them back in that order. The image and
 * product lists are set only through the sixteen-argument constructor or their setters. equals
 * treats two executions as equal when their id matches.
 */
package com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;
import java.util.List;

public class ExhibitionExecute implements Parcelable {

    private int id;
    private int visitId;
    private int journeyId;
    private int storeId;
    private int userId;
    private int spaceTypeId;
    private int placementStatusId;
    private int locationTypeId;
    private String type;
    private boolean captured;
    private Date creationDate;
    private int enabled;
    private String description;
    /**
     * Both lists are package-private and stored by reference, so changes a caller makes to a list
     * passed in show through here.
     */
    List<ExhibitionImageExecute> lsImages;
    List<ExhibitionProducts> lsProducts;
    private int exhibitionId;

    public ExhibitionExecute(){}

    /**
     * The parameter order differs from the field declarations: the two lists come before
     * exhibitionId and description. Because most parameters are ints, swapping two of them still
     * compiles and only shows up as wrong values.
     */
    public ExhibitionExecute(int id, int visitId, int journeyId, int storeId, int userId, int spaceTypeId, int placementStatusId, int locationTypeId, String type, boolean captured, Date creationDate, int enabled, List<ExhibitionImageExecute> lsImages, List<ExhibitionProducts> lsProducts, int exhibitionId, String description ) {
        this.id = id;
        this.visitId = visitId;
        this.journeyId = journeyId;
        this.storeId = storeId;
        this.userId = userId;
        this.spaceTypeId = spaceTypeId;
        this.placementStatusId = placementStatusId;
        this.locationTypeId = locationTypeId;
        this.type = type;
        this.captured = captured;
        this.creationDate = creationDate;
        this.enabled = enabled;
        this.lsImages = lsImages;
        this.lsProducts = lsProducts;
        this.exhibitionId = exhibitionId;
        this.description = description;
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

    public void setSpaceTypeId(int spaceTypeId) {
        this.spaceTypeId = spaceTypeId;
    }

    public void setPlacementStatusId(int placementStatusId) {
        this.placementStatusId = placementStatusId;
    }

    public void setLocationTypeId(int locationTypeId) {
        this.locationTypeId = locationTypeId;
    }

    public void setType(String type) {
        this.type = type;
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

    public void setLsImages(List<ExhibitionImageExecute> lsImages) {
        this.lsImages = lsImages;
    }

    public void setLsProducts(List<ExhibitionProducts> lsProducts) {
        this.lsProducts = lsProducts;
    }

    public void setExhibitionId(int exhibitionId) {
        this.exhibitionId = exhibitionId;
    }

    public void setDescription(String description) {
        this.description = description;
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

    public int getSpaceTypeId() {
        return spaceTypeId;
    }

    public int getPlacementStatusId() {
        return placementStatusId;
    }

    public int getLocationTypeId() {
        return locationTypeId;
    }

    public String getType() {
        return type;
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

    public String getDescription() {
        return description;
    }

    public List<ExhibitionImageExecute> getLsImages() {
        return lsImages;
    }

    public List<ExhibitionProducts> getLsProducts() {
        return lsProducts;
    }

    public int getExhibitionId() {
        return exhibitionId;
    }

    /**
     * exhibitionId and description are read last, after enabled, to match writeToParcel rather
     * than the field declaration order. Both methods must change together.
     */
    public ExhibitionExecute(Parcel in) {
        id = in.readInt();
        visitId = in.readInt();
        journeyId = in.readInt();
        storeId = in.readInt();
        userId = in.readInt();
        spaceTypeId = in.readInt();
        placementStatusId = in.readInt();
        locationTypeId = in.readInt();
        type = in.readString();
        // Any nonzero byte reads as true. writeToParcel writes 1 or 0.
        captured = in.readByte() != 0;
        // creationDate goes through serialization, so a null date comes back as null.
        creationDate = (Date) in.readSerializable();
        enabled = in.readInt();
        exhibitionId = in.readInt();
        description = in.readString();
    }

    public static final Creator<ExhibitionExecute> CREATOR = new Creator<ExhibitionExecute>() {
        @Override
        public ExhibitionExecute createFromParcel(Parcel in) {
            return new ExhibitionExecute(in);
        }

        @Override
        public ExhibitionExecute[] newArray(int size) {
            return new ExhibitionExecute[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The fourteen fields are written in this order, and the Parcel constructor reads them
        // back position by position.
        parcel.writeInt(id);
        parcel.writeInt(visitId);
        parcel.writeInt(journeyId);
        parcel.writeInt(storeId);
        parcel.writeInt(userId);
        parcel.writeInt(spaceTypeId);
        parcel.writeInt(placementStatusId);
        parcel.writeInt(locationTypeId);
        parcel.writeString(type);
        // The boolean is packed as one byte because it is stored as 1 or 0 and read back as
        // nonzero.
        parcel.writeByte((byte) (captured ? 1 : 0));
        parcel.writeSerializable(creationDate);
        parcel.writeInt(enabled);
        parcel.writeInt(exhibitionId);
        parcel.writeString(description);

    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    @Override
    public boolean equals(Object obj) {
        // Only id is compared. Two executions with the same id but different visits or stores
        // count as equal.
        ExhibitionExecute exhibitionExecute = (ExhibitionExecute)obj;
        return this.id == exhibitionExecute.getId();
    }
}
