/*
 * Assigns a promotion to a store with required, quantity and SingleCapture int settings, and
 * parcels those five ints in one fixed order. The Parcel constructor and writeToParcel must keep
 * that order in step. Equality is keyed on the promotionId and storeId pair, so equals-based
 * lookups treat entries for the same pair as one entry, whatever their settings.
 */
package com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite;

import android.os.Parcel;
import android.os.Parcelable;

public class PromotionStore implements Parcelable {

    private int promotionId;
    private int storeId;
    private int required;
    private int quantity;
    /**
     * The field name starts with a capital letter while the setter parameter does not, so the
     * setter assigns it without a this prefix.
     */
    private int SingleCapture;

    public PromotionStore(){

    }

    /**
     * Reads promotionId, storeId, required, quantity and SingleCapture in the same order
     * writeToParcel writes them.
     */
    public PromotionStore(Parcel in) {
        this.promotionId = in.readInt();
        this.storeId = in.readInt();
        this.required = in.readInt();
        this.quantity = in.readInt();
        this.SingleCapture = in.readInt();
    }

    /**
     * Required public static factory that Android uses to rebuild instances from a Parcel.
     */
    public static final Parcelable.Creator<PromotionStore> CREATOR = new Parcelable.Creator<PromotionStore>() {
        public PromotionStore createFromParcel(Parcel in) {
            return new PromotionStore(in);
        }

        public PromotionStore[] newArray(int size) {
            return new PromotionStore[size];
        }
    };

    public PromotionStore(int promotionId, int storeId, int required, int quantity, int SingleCapture){
        this.promotionId = promotionId;
        this.storeId = storeId;
        this.required = required;
        this.quantity = quantity;
        this.SingleCapture = SingleCapture;
    }

    public void setPromotionId(int promotionId) {
        this.promotionId = promotionId;
    }

    public void setStoreId(int storeId) {
        this.storeId = storeId;
    }

    public void setRequired(int required) {
        this.required = required;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    /**
     * The parameter differs from the field only in letter case, so the plain assignment reaches
     * the field.
     */
    public void setSingleCapture(int singleCapture) {
        SingleCapture = singleCapture;
    }

    public int getPromotionId() {
        return promotionId;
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

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.promotionId);
        dest.writeInt(this.storeId);
        dest.writeInt(this.required);
        dest.writeInt(this.quantity);
        dest.writeInt(this.SingleCapture);
    }

    /**
     * Example: promotion 3 at store 7 with quantity 10 equals promotion 3 at store 7 with quantity
     * 0. obj is cast directly and must be a non-null PromotionStore.
     */
    @Override
    public boolean equals(Object obj) {
        PromotionStore itemObj = (PromotionStore) obj;
        if (this.promotionId == itemObj.getPromotionId() && this.storeId == itemObj.getStoreId())
            return true;
        return false;
    }
}
