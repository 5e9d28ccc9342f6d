/*
 * Links a promotion to a product, with productMain as a further int value, and moves those three
 * ints across Android Parcels. The Parcel constructor reads them in the same order writeToParcel
 * writes them. Equality uses the promotionId and productId pair and ignores productMain.
 */
package com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite;

import android.os.Parcel;
import android.os.Parcelable;

public class PromotionProducts implements Parcelable {

    private int promotionId;
    private int productId;
    private int productMain;

    public PromotionProducts(){

    }

    /**
     * Order must match writeToParcel: promotionId, then productId, then productMain.
     */
    public PromotionProducts(Parcel in) {
        this.promotionId = in.readInt();
        this.productId = in.readInt();
        this.productMain = in.readInt();
    }

    /**
     * Required public static factory that Android uses to rebuild instances from a Parcel.
     */
    public static final Parcelable.Creator<PromotionProducts> CREATOR = new Parcelable.Creator<PromotionProducts>() {
        public PromotionProducts createFromParcel(Parcel in) {
            return new PromotionProducts(in);
        }

        public PromotionProducts[] newArray(int size) {
            return new PromotionProducts[size];
        }
    };

    public PromotionProducts(int promotionId, int productId, int productMain){
        this.promotionId = promotionId;
        this.productId = productId;
        this.productMain = productMain;
    }

    public void setPromotionId(int promotionId) {
        this.promotionId = promotionId;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public void setProductMain(int productMain) {
        this.productMain = productMain;
    }

    public int getPromotionId() {
        return promotionId;
    }

    public int getProductId() {
        return productId;
    }

    public int getProductMain() {
        return productMain;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.promotionId);
        dest.writeInt(this.productId);
        dest.writeInt(this.productMain);
    }

    /**
     * productMain is left out of the comparison, so (promotion 5, product 12, main 1) equals (5,
     * 12, main 0). obj is cast directly and must be a non-null PromotionProducts.
     */
    @Override
    public boolean equals(Object obj) {
        PromotionProducts itemObj = (PromotionProducts) obj;
        if (this.promotionId == itemObj.getPromotionId() && this.productId == itemObj.getProductId())
            return true;
        return false;
    }
}
