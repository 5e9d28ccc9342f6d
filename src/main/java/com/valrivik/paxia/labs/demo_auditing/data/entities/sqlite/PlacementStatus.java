/*
 * Parcelable placement status that carries its type and point-of-sale text as strings. The parcel
 * order is id, name, description, enabled, type and placementStatusPdV. The Parcel constructor
 * mirrors writeToParcel, so a field added to one must be added at the same spot in the other. The
 * activation type list never enters the parcel.
 */
package com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Placement status of an exhibition or activation, with its type and point-of-sale text (column
 * "PvD"). The activation type list is carried only in memory and is not written to the parcel.
 */
public class PlacementStatus implements Parcelable {
    private int id;
    private String name;
    private String description;
    private int enabled;
    private String type;
    /**
     * Last value in the parcel, read right after type.
     */
    private String placementStatusPdV;

    /**
     * This list has no default, unlike the lists in other entities. It is null until set, and also
     * after the status is rebuilt from a parcel.
     */
    private List<PlacementActivationsType> list_PlacementActivationsType;

    public PlacementStatus() {
    }

    public PlacementStatus(Parcel in) {
        id = in.readInt();
        name = in.readString();
        description = in.readString();
        enabled = in.readInt();
        type = in.readString();
        placementStatusPdV = in.readString();
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getname() {
        return name;
    }

    public void setname(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getEnabled() {
        return enabled;
    }

    public void setEnabled(int enabled) {
        this.enabled = enabled;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getPlacementStatusPdV() {
        return placementStatusPdV;
    }

    public void setPlacementStatusPdV(String placementStatusPdV) {
        this.placementStatusPdV = placementStatusPdV;
    }

    public List<PlacementActivationsType> getList_PlacementActivationsType() {
        // Returns the list as stored, which may be null, so callers must check before iterating.
        return list_PlacementActivationsType;
    }

    public void setList_PlacementActivationsType(List<PlacementActivationsType> list_PlacementActivationsType) {
        this.list_PlacementActivationsType = list_PlacementActivationsType;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeString(description);
        dest.writeInt(enabled);
        dest.writeString(type);
        dest.writeString(placementStatusPdV);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Looked up by name to rebuild statuses and arrays of them.
     */
    public static final Creator<PlacementStatus> CREATOR = new Creator<PlacementStatus>() {
        @Override
        public PlacementStatus createFromParcel(Parcel in) {
            return new PlacementStatus(in);
        }

        @Override
        public PlacementStatus[] newArray(int size) {
            return new PlacementStatus[size];
        }
    };
}
