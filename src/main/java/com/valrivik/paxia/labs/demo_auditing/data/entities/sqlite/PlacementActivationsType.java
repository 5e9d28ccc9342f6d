/*
 * Holds a pair of integer ids, placementStatusId and activationsTypeId, and passes it between
 * Android components as a Parcelable. writeToParcel stores the two ints, and the Parcel
 * constructor, reached through CREATOR, reads them back in the same order. Equality is decided by
 * placementStatusId alone.
 */
package com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite;

import android.os.Parcel;
import android.os.Parcelable;

public class PlacementActivationsType implements Parcelable {

    private int placementStatusId;
    private int activationsTypeId;

    /**
     * CREATOR is what Android calls to rebuild instances from a Parcel; newArray only allocates,
     * so every slot of the returned array starts as null.
     */
    public static final Creator<PlacementActivationsType> CREATOR = new Creator<PlacementActivationsType>() {
        @Override
        public PlacementActivationsType createFromParcel(Parcel in) {
            return new PlacementActivationsType(in);
        }

        @Override
        public PlacementActivationsType[] newArray(int size) {
            return new PlacementActivationsType[size];
        }
    };

    public PlacementActivationsType() {
    }

    /**
     * Reads must follow the order used in writeToParcel, status id first and then activations type
     * id, or the two values come back swapped.
     */
    public PlacementActivationsType(Parcel in) {
        placementStatusId = in.readInt();
        activationsTypeId = in.readInt();
    }

    public PlacementActivationsType(int placementStatusId, int activationsTypeId) {

        this.placementStatusId = placementStatusId;
        this.activationsTypeId = activationsTypeId;

    }


    public void setPlacementStatusId(int placementStatusId) {
        this.placementStatusId = placementStatusId;
    }
    public void setActivationsTypeId(int activationsTypeId) {
        this.activationsTypeId = activationsTypeId;
    }


    public int getPlacementStatusId(){
        return placementStatusId;
    }

    public int getActivationsTypeId(){
        return activationsTypeId;

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(placementStatusId);
        dest.writeInt(activationsTypeId);
    }

    /**
     * Two instances with the same placementStatusId are equal even when activationsTypeId differs;
     * for example (3, 1) equals (3, 7).
     */
    @Override
    public boolean equals(Object o) {
        PlacementActivationsType placementActivationsType = (PlacementActivationsType) o;
        return this.placementStatusId == placementActivationsType.getPlacementStatusId();
    }
}
