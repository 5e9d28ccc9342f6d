/*
 * Links one product to one store and makes the pair Parcelable. It carries enabled and
 * discontinued int flags, ddi and currentsale floats, two inventory ints and a lastdate string.
 * The store and product ids together form its identity: equals compares both and hashCode combines
 * the same two, so instances can serve as keys in hash-based collections.
 */
package com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite;

import android.os.Parcel;
import android.os.Parcelable;

public class StoreProduct implements Parcelable {
    private int storeId;
    private int productId;
    /**
     * Both flags are plain ints with no range check, and they are set independently of each other.
     */
    private int productStoreEnabled;
    private int productStoreDiscontinued;
    /**
     * ddi is a float here while SellOutStores keeps ddi as an int. Moving a value from here into
     * SellOutStores.setDdi needs a cast that drops the fraction, so 3.7 becomes 3.
     */
    private float ddi;
    private float currentsale;
    private int invstore;
    private int invtub;
    private String lastdate;

    public void setStoreId(int storeId) {
        this.storeId = storeId;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public void setProductStoreEnabled(int productStoreEnabled) {
        this.productStoreEnabled = productStoreEnabled;
    }

    public void setProductStoreDiscontinued(int productStoreDiscontinued) {
        this.productStoreDiscontinued = productStoreDiscontinued;
    }

    public void setDdi(float ddi) {
        this.ddi = ddi;
    }

    public int getStoreId() {
        return storeId;
    }

    public int getProductId() {
        return productId;
    }

    public int getProductStoreEnabled() {
        return productStoreEnabled;
    }

    public int getProductStoreDiscontinued() {
        return productStoreDiscontinued;
    }

    public float getDdi() {
        return ddi;
    }

    public float getCurrentsale() {
        return currentsale;
    }

    public void setCurrentsale(float currentsale) {
        this.currentsale = currentsale;
    }

    public int getInvstore() {
        return invstore;
    }

    public void setInvstore(int invstore) {
        this.invstore = invstore;
    }

    public int getInvtub() {
        return invtub;
    }

    public void setInvtub(int invtub) {
        this.invtub = invtub;
    }

    public String getLastdate() {
        return lastdate;
    }

    public void setLastdate(String lastdate) {
        this.lastdate = lastdate;
    }

    public StoreProduct() {
    }

    public StoreProduct(int storeId, int productId, int productStoreEnabled, int productStoreDiscontinued, float ddi, float currentsale, int invstore, int invtub, String lastdate) {
        this.storeId = storeId;
        this.productId = productId;
        this.productStoreEnabled = productStoreEnabled;
        this.productStoreDiscontinued = productStoreDiscontinued;
        this.ddi = ddi;
        this.currentsale = currentsale;
        this.invstore = invstore;
        this.invtub = invtub;
        this.lastdate = lastdate;
    }

    /**
     * Reads the nine values in writeToParcel's order. The two floats sit between the flags and the
     * inventory ints, so they must be read with readFloat at exactly those positions.
     */
    public StoreProduct(Parcel parcel){
        storeId = parcel.readInt();
        productId = parcel.readInt();
        productStoreEnabled = parcel.readInt();
        productStoreDiscontinued = parcel.readInt();
        ddi = parcel.readFloat();
        currentsale = parcel.readFloat();
        invstore = parcel.readInt();
        invtub = parcel.readInt();
        lastdate = parcel.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(storeId);
        parcel.writeInt(productId);
        parcel.writeInt(productStoreEnabled);
        parcel.writeInt(productStoreDiscontinued);
        parcel.writeFloat(ddi);
        parcel.writeFloat(currentsale);
        parcel.writeInt(invstore);
        parcel.writeInt(invtub);
        parcel.writeString(lastdate);
    }

    public static final Creator<StoreProduct> CREATOR = new Creator<StoreProduct>() {
        @Override
        public StoreProduct createFromParcel(Parcel in) {
            return new StoreProduct(in);
        }

        @Override
        public StoreProduct[] newArray(int size) {
            return new StoreProduct[size];
        }
    };

    /**
     * Equal only when both productId and storeId match; product 5 in store 2 is not equal to
     * product 5 in store 3.
     */
    @Override
    public boolean equals(Object obj) {
        StoreProduct other = (StoreProduct) obj;
        return productId == other.getProductId() && storeId == other.getStoreId();
    }

    /**
     * Combines the same two ids that equals uses, so equal objects hash alike. For storeId 2 and
     * productId 5 the result is 31 * 2 + 5 = 67. Large ids wrap around in int arithmetic without
     * error. Distinct pairs can collide, such as storeId 0 with productId 67, which hash
     * collections tolerate.
     */
    @Override
    public int hashCode() {
        return 31 * storeId + productId;
    }
}
