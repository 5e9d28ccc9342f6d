/*
 * Links a product to an exhibition with a front value and parcels the three ints in the order
 * exhibitionID, productId, front. equals treats two configs as equal when both exhibitionID and
 * productId match, so front plays no part in equality.
 */
package com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite;

import android.os.Parcel;
import android.os.Parcelable;

public class ExhibitionProductConfig implements Parcelable {

    private int exhibitionID;
    private int productId;
    private int front;

    public ExhibitionProductConfig(){}

    public ExhibitionProductConfig(int exhibitionID, int productId, int front) {
        this.exhibitionID = exhibitionID;
        this.productId = productId;
        this.front = front;
    }

    public void setexhibitionID(int exhibitionID) {
        this.exhibitionID = exhibitionID;
    }

    public void setproductId(int productId) {
        this.productId = productId;
    }

    public void setFront(int front) {
        this.front = front;
    }

    public int getexhibitionID() {
        return exhibitionID;
    }

    public int getproductId() {
        return productId;
    }

    public int getFront() {
        return front;
    }

    /**
     * Reads the three ints in the order writeToParcel wrote them. They carry no tags, so the order
     * is the only thing that keeps them apart.
     */
    public ExhibitionProductConfig(Parcel in) {
        exhibitionID = in.readInt();
        productId = in.readInt();
        front = in.readInt();
    }

    public static final Creator<ExhibitionProductConfig> CREATOR = new Creator<ExhibitionProductConfig>() {
        // The platform uses this CREATOR to rebuild objects. newArray only allocates an array of
        // nulls.
        @Override
        public ExhibitionProductConfig createFromParcel(Parcel in) {
            return new ExhibitionProductConfig(in);
        }

        @Override
        public ExhibitionProductConfig[] newArray(int size) {
            return new ExhibitionProductConfig[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(exhibitionID);
        parcel.writeInt(productId);
        parcel.writeInt(front);
    }

    @Override
    public boolean equals(Object obj) {
        ExhibitionProductConfig exhibition = (ExhibitionProductConfig) obj;
        // For example, (5, 12, front 3) equals (5, 12, front 7) but not (5, 13, front 3), so
        // List.contains finds a config by its exhibition and product pair.
        return this.exhibitionID == exhibition.getexhibitionID() && this.productId == exhibition.getproductId();
    }
}
