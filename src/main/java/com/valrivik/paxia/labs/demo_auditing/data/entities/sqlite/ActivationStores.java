/*
 * Holds one store assignment row with required, quantity and SingleCapture values, as a Parcelable
 * of five ints. The Parcel constructor and writeToParcel use the same order, and equality compares
 * id only.
 */
package com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite;

import android.os.Parcel;
import android.os.Parcelable;

public class ActivationStores implements Parcelable {
    private  int id;
    private int storeId;
    private int required;
    private int quantity;
    private int SingleCapture;

    public ActivationStores(){}

    public ActivationStores(int id, int storeId, int required, int quantity, int singleCapture){
        this.id = id;
        this.storeId = storeId;
        this.required = required;
        this.quantity = quantity;
        this.SingleCapture = singleCapture;
    }

    /**
     * This is the only setter for storeId, and it pairs with getStoreId.
     */
    public void setStoreIdId(int storeId) {
        this.storeId = storeId;
    }

    public void setRequired(int required) {
        this.required = required;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public void setSingleCapture(int singleCapture) {
        SingleCapture = singleCapture;
    }

    public int getStoreId() {
        return storeId;
    }

    public int getRequired() {
        return required;
    }

    public int getQuantity() {
        return quantity;
    }

    public int getSingleCapture() {
        return SingleCapture;
    }

    /**
     * Reads id, storeId, required, quantity and SingleCapture in the order writeToParcel writes
     * them. Since all five are ints, reordering only one side would swap values without any error.
     */
    public ActivationStores(Parcel in) {
        id = in.readInt();
        storeId = in.readInt();
        required = in.readInt();
        quantity = in.readInt();
        SingleCapture = in.readInt();
    }

    public static final Creator<ActivationStores> CREATOR = new Creator<ActivationStores>() {
        @Override
        public ActivationStores createFromParcel(Parcel in) {
            return new ActivationStores(in);
        }

        @Override
        public ActivationStores[] newArray(int size) {
            return new ActivationStores[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(storeId);
        dest.writeInt(required);
        dest.writeInt(quantity);
        dest.writeInt(SingleCapture);
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    @Override
    public boolean equals(Object obj) {
        ActivationStores activationStores = (ActivationStores) obj;
        // Compares only id. For example, two rows with id 4 but different stores or quantities are
        // equal.
        return id == activationStores.getId();
    }
}
