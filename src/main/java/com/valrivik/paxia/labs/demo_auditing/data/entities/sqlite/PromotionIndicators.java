/*
 * Holds one promotion record tied to a visit, journey, store, user, promotion and product,
 * together with front and stock counts, a captured flag, an enabled int and two lists of related
 * images and executed products. Objects are built empty and filled through setters, built in one
 * call with the full constructor, or rebuilt from an Android Parcel through CREATOR. writeToParcel
 * and the Parcel constructor share one fixed field order and neither touches the two lists, so a
 * parceled copy carries the scalar fields and the date but arrives with both lists null. Equality
 * compares id alone.
 */
package com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;
import java.util.List;

public class PromotionIndicators implements Parcelable {

    private int id;
    private int visitId;
    private int journeyId;
    private int storeId;
    private int userId;
    private int promotionId;
    private int productId;
    private int promotionTypeId;
    private int front;
    private int stock;
    /**
     * Crosses a Parcel as a single byte, 1 for true and 0 for false.
     */
    private boolean captured;
    private Date creationDate;
    private int enabled;
    /**
     * Neither list is written to or read from a Parcel, so both exist only on the in-memory
     * object.
     */
    List<PromotionImages> lsPromoImages;
    List<PromotionProductsExecute> lsPromoProducts;

    public PromotionIndicators(){

    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. A mismatch shifts every later
     * value; for example, swapping the first two reads would put the written visitId into id. Both
     * lists stay null here.
     */
    public PromotionIndicators(Parcel in) {
        this.id = in.readInt();
        this.visitId = in.readInt();
        this.journeyId = in.readInt();
        this.storeId = in.readInt();
        this.userId = in.readInt();
        this.promotionId = in.readInt();
        this.productId = in.readInt();
        this.promotionTypeId = in.readInt();
        this.front = in.readInt();
        this.stock = in.readInt();
        // Any nonzero byte counts as true, which matches the 1 or 0 that writeToParcel writes.
        this.captured = in.readByte() != 0;
        // readSerializable returns Object, so the cast restores the Date that writeToParcel wrote
        // with writeSerializable.
        this.creationDate = (Date) in.readSerializable();
        this.enabled = in.readInt();
    }

    /**
     * Android's Parcelable contract needs this public static CREATOR to rebuild instances;
     * createFromParcel hands the Parcel to the Parcel constructor.
     */
    public static final Parcelable.Creator<PromotionIndicators> CREATOR = new Parcelable.Creator<PromotionIndicators>() {
        public PromotionIndicators createFromParcel(Parcel in) {
            return new PromotionIndicators(in);
        }

        // Returns an array of the requested size with every slot null.
        public PromotionIndicators[] newArray(int size) {
            return new PromotionIndicators[size];
        }
    };

    /**
     * Stores the two list references as given, so later changes to the caller's lists show through
     * this object.
     */
    public PromotionIndicators(int id, int visitId, int journeyId, int storeId, int userId, int promotionId, int productId, int promotionTypeId, int front, int stock, boolean captured, Date creationDate, int enabled, List<PromotionImages> lsPromoImages, List<PromotionProductsExecute> lsPromoProducts){
        this.id = id;
        this.visitId = visitId;
        this.journeyId = journeyId;
        this.storeId = storeId;
        this.userId = userId;
        this.promotionId = promotionId;
        this.productId = productId;
        this.promotionTypeId = promotionTypeId;
        this.front = front;
        this.stock = stock;
        this.captured = captured;
        this.creationDate = creationDate;
        this.enabled = enabled;
        this.lsPromoImages = lsPromoImages;
        this.lsPromoProducts = lsPromoProducts;
    }

    public void setVisitId(int visitId) {
        this.visitId = visitId;
    }

    public void setJourneyId(int journeyId) {
        this.journeyId = journeyId;
    }

    public void setStoreId(int storeId) {
        this.storeId = storeId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setPromotionId(int promotionId) {
        this.promotionId = promotionId;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public void setPromotionTypeId(int promotionTypeId) {
        this.promotionTypeId = promotionTypeId;
    }

    public void setFront(int front) {
        this.front = front;
    }

    public void setStock(int stock) {
        this.stock = stock;
    }

    public void setCaptured(boolean captured) {
        this.captured = captured;
    }

    public void setCreationDate(Date creationDate) {
        this.creationDate = creationDate;
    }

    public void setEnabled(int enabled) {
        this.enabled = enabled;
    }

    public void setLsPromoImages(List<PromotionImages> lsPromoImages) {
        this.lsPromoImages = lsPromoImages;
    }

    public void setLsPromoProducts(List<PromotionProductsExecute> lsPromoProducts) {
        this.lsPromoProducts = lsPromoProducts;
    }

    public int getVisitId() {
        return visitId;
    }

    public int getJourneyId() {
        return journeyId;
    }

    public int getStoreId() {
        return storeId;
    }

    public int getUserId() {
        return userId;
    }

    public int getPromotionId() {
        return promotionId;
    }

    public int getProductId() {
        return productId;
    }

    public int getPromotionTypeId() {
        return promotionTypeId;
    }

    public int getFront() {
        return front;
    }

    public int getStock() {
        return stock;
    }

    public boolean isCaptured() {
        return captured;
    }

    public Date getCreationDate() {
        return creationDate;
    }

    public int getEnabled() {
        return enabled;
    }

    public List<PromotionImages> getLsPromoImages() {
        return lsPromoImages;
    }

    public List<PromotionProductsExecute> getLsPromoProducts() {
        return lsPromoProducts;
    }

    /**
     * Zero means no file descriptors are among the parceled contents.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order here is the wire format. A new field must be written at the same position
     * that the Parcel constructor reads it, or every later value shifts.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeInt(this.visitId);
        dest.writeInt(this.journeyId);
        dest.writeInt(this.storeId);
        dest.writeInt(this.userId);
        dest.writeInt(this.promotionId);
        dest.writeInt(this.productId);
        dest.writeInt(this.promotionTypeId);
        dest.writeInt(this.front);
        dest.writeInt(this.stock);
        dest.writeByte((byte) (this.captured ? 1 : 0));
        // Date is Serializable, so it travels as a serialized object rather than as a long.
        dest.writeSerializable(this.creationDate);
        dest.writeInt(this.enabled);
    }

    public int getId() {
        return id;
    }
    public void setId(int id) {
        this.id = id;
    }

    /**
     * Two objects match when their id fields are equal, whatever the other fields hold. obj is
     * cast and dereferenced directly, so it must be a non-null PromotionIndicators.
     */
    @Override
    public boolean equals(Object obj) {
        PromotionIndicators itemObj = (PromotionIndicators) obj;
        if (this.id == itemObj.getId())
            return true;
        return false;
    }
}
