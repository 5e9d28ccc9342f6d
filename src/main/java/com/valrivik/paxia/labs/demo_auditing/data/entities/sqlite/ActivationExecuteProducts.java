/*
 * Records one product entry of an execution, with an assig value, as a Parcelable of three ints.
 * The Parcel constructor reads id, productId and assig in the order writeToParcel writes them, and
 * equality compares id only.
 */
package com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite;

import android.os.Parcel;
import android.os.Parcelable;

public class ActivationExecuteProducts implements Parcelable {

    private int id;
    private int productId;

    /**
     * assig is stored and parcelled as the given int; this class does not interpret it.
     */
    private int assig;

    public ActivationExecuteProducts() {
    }

    public ActivationExecuteProducts(int id, int productId, int assig) {
        this.id = id;
        this.productId = productId;
        this.assig = assig;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }


    public void setAssig(int assig) {
        this.assig = assig;
    }


    public int getProductId() {
        return productId;
    }

    public int getAssig() {
        return assig;
    }


    /**
     * The reads must follow the write order of id, productId and assig. All three are ints, so a
     * mismatch would swap values silently.
     */
    public ActivationExecuteProducts(Parcel in) {
        id = in.readInt();
        productId = in.readInt();
        assig = in.readInt();
    }

    public static final Creator<ActivationExecuteProducts> CREATOR = new Creator<ActivationExecuteProducts>() {
        @Override
        public ActivationExecuteProducts createFromParcel(Parcel in) {
            return new ActivationExecuteProducts(in);
        }

        @Override
        public ActivationExecuteProducts[] newArray(int size) {
            return new ActivationExecuteProducts[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(productId);
        dest.writeInt(assig);
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    @Override
    public boolean equals(Object obj) {
        // Compares only id. For example, rows (id 7, product 3) and (id 7, product 9) are equal.
        ActivationExecuteProducts activationExecuteProducts = (ActivationExecuteProducts) obj;
        return id == activationExecuteProducts.getId();
    }


}
