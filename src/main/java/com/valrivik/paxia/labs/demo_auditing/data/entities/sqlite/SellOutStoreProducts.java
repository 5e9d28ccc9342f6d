/*
 * Pairs a product and a store with a month number and a year, and parcels those four ints in one
 * fixed order shared by the Parcel constructor and writeToParcel. Equality uses only productId and
 * storeId, so entries for the same product and store in different months or years compare equal.
 */
package com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite;

import android.os.Parcel;
import android.os.Parcelable;

public class SellOutStoreProducts implements Parcelable {

    private int productId;
    private int storeId;
    private int monthNumber;
    private int year;

    public SellOutStoreProducts(){

    }

    /**
     * Reads productId, storeId, monthNumber and year in the same order writeToParcel writes them.
     */
    public SellOutStoreProducts(Parcel in) {
        this.productId = in.readInt();
        this.storeId = in.readInt();
        this.monthNumber = in.readInt();
        this.year = in.readInt();
    }

    /**
     * Required public static factory that Android uses to rebuild instances from a Parcel.
     */
    public static final Creator<SellOutStoreProducts> CREATOR = new Creator<SellOutStoreProducts>() {
        public SellOutStoreProducts createFromParcel(Parcel in) {
            return new SellOutStoreProducts(in);
        }

        public SellOutStoreProducts[] newArray(int size) {
            return new SellOutStoreProducts[size];
        }
    };

    public SellOutStoreProducts(int productId, int storeId, int monthNumber, int year){
        this.productId = productId;
        this.storeId = storeId;
        this.monthNumber = monthNumber;
        this.year = year;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public void setStoreId(int storeId) {
        this.storeId = storeId;
    }

    public void setMonthNumber(int monthNumber) {
        this.monthNumber = monthNumber;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getProductId() {
        return productId;
    }

    public int getStoreId() {
        return storeId;
    }

    public int getMonthNumber() {
        return monthNumber;
    }

    public int getYear() {
        return year;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order is the wire format; a new field must go at the same position in the Parcel
     * constructor's reads.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.productId);
        dest.writeInt(this.storeId);
        dest.writeInt(this.monthNumber);
        dest.writeInt(this.year);
    }

    /**
     * Month and year are ignored here. Example: product 4 at store 9 for month 1 equals product 4
     * at store 9 for month 6 of another year. obj is cast directly and must be a non-null
     * SellOutStoreProducts.
     */
    @Override
    public boolean equals(Object obj) {
        SellOutStoreProducts itemObj = (SellOutStoreProducts) obj;
        if (this.productId == itemObj.getProductId() && this.storeId == itemObj.getStoreId())
            return true;
        return false;
    }
}
