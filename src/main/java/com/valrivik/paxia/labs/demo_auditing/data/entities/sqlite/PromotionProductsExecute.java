/*
 * Row that ties an executed product to a PromotionIndicators record through promotionIndicatorId,
 * with its own id, a productId and a productMain value. PromotionIndicators keeps lists of these
 * objects but does not parcel them, so each row crosses a Parcel only through this class's own
 * writeToParcel and CREATOR. Equality rests on id alone.
 */
package com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite;

import android.os.Parcel;
import android.os.Parcelable;

public class PromotionProductsExecute implements Parcelable {

    private int id;
    private int promotionIndicatorId;
    private int productId;
    private int productMain;

    public PromotionProductsExecute(){

    }

    /**
     * Reads the four ints in the order writeToParcel writes them: id, promotionIndicatorId,
     * productId, productMain.
     */
    public PromotionProductsExecute(Parcel in) {
        this.id = in.readInt();
        this.promotionIndicatorId = in.readInt();
        this.productId = in.readInt();
        this.productMain = in.readInt();
    }

    /**
     * Required public static factory that Android uses to rebuild instances from a Parcel.
     */
    public static final Parcelable.Creator<PromotionProductsExecute> CREATOR = new Parcelable.Creator<PromotionProductsExecute>() {
        public PromotionProductsExecute createFromParcel(Parcel in) {
            return new PromotionProductsExecute(in);
        }

        public PromotionProductsExecute[] newArray(int size) {
            return new PromotionProductsExecute[size];
        }
    };

    public PromotionProductsExecute(int id, int promotionIndicatorId, int productId, int productMain){
        this.id = id;
        this.promotionIndicatorId = promotionIndicatorId;
        this.productId = productId;
        this.productMain = productMain;
    }

    public void setPromotionIndicatorId(int promotionIndicatorId) {
        this.promotionIndicatorId = promotionIndicatorId;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public void setProductMain(int productMain) {
        this.productMain = productMain;
    }

    public int getPromotionIndicatorId() {
        return promotionIndicatorId;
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

    /**
     * The write order is the wire format shared with the Parcel constructor. Inserting a field
     * here without the matching read shifts every value after it.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeInt(this.promotionIndicatorId);
        dest.writeInt(this.productId);
        dest.writeInt(this.productMain);
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Rows with the same id are equal even when productId or promotionIndicatorId differ. obj is
     * cast directly and must be a non-null PromotionProductsExecute.
     */
    @Override
    public boolean equals(Object obj) {
        PromotionProductsExecute itemObj = (PromotionProductsExecute) obj;
        if (this.id == itemObj.getId())
            return true;
        return false;
    }
}
