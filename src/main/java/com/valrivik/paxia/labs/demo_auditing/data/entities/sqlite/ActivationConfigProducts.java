/*
 * Links one activation to one product and carries a capture flag, as a Parcelable of three ints.
 * The Parcel constructor and writeToParcel handle these ints in the same order, and equality uses
 * the activationId and productId pair.
 */
package com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite;

import android.os.Parcel;
import android.os.Parcelable;

public class ActivationConfigProducts implements Parcelable {
    private int activationId;
    private int productId;
    private int SingleCapture;

    public ActivationConfigProducts(){}

    public ActivationConfigProducts(int activationId, int productId, int singleCapture){
        this.activationId = activationId;
        this.productId = productId;
        this.SingleCapture = singleCapture;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public void setSingleCapture(int singleCapture) {
        SingleCapture = singleCapture;
    }

    public int getProductId() {
        return productId;
    }

    public int getSingleCapture() {
        return SingleCapture;
    }

    /**
     * Reads activationId, productId and SingleCapture in the order writeToParcel writes them.
     * Because all three are ints, a change in order on only one side would mix up values without
     * raising an error.
     */
    public ActivationConfigProducts(Parcel in) {
        activationId = in.readInt();
        productId = in.readInt();
        SingleCapture = in.readInt();
    }

    public static final Creator<ActivationConfigProducts> CREATOR = new Creator<ActivationConfigProducts>() {
        @Override
        public ActivationConfigProducts createFromParcel(Parcel in) {
            return new ActivationConfigProducts(in);
        }

        @Override
        public ActivationConfigProducts[] newArray(int size) {
            return new ActivationConfigProducts[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(activationId);
        dest.writeInt(productId);
        dest.writeInt(SingleCapture);
    }

    public void setActivationId(int activationId) {
        this.activationId = activationId;
    }

    public int getActivationId() {
        return activationId;
    }

    @Override
    public boolean equals(Object obj) {
        // Equality needs both ids to match and ignores SingleCapture. For example, pairs (1, 5)
        // and (1, 6) are different, while two (1, 5) rows with different capture values are equal.
        ActivationConfigProducts activationConfigProducts = (ActivationConfigProducts) obj;
        return activationId == activationConfigProducts.getActivationId()
                && productId == activationConfigProducts.getProductId();
    }
}
