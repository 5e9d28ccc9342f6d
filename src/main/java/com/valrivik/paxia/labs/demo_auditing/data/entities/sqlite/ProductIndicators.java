/*
 * Holds one set of product indicator values tied to a visit, journey, store, user, price id and
 * product, and carries it between Android components as a Parcelable. Fields are filled either by
 * the 21-argument constructor or by the no-arg constructor plus setters. writeToParcel flattens
 * them into a Parcel, and the Parcel constructor, called by CREATOR, reads them back. Both sides
 * rely on one fixed field order, so adding or moving a field means changing writeToParcel and the
 * Parcel constructor together. Equality is decided by id alone.
 */
package com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

public class ProductIndicators implements Parcelable {

    private int id;
    private int visitId;
    private int journeyId;
    private int storeId;
    private int userId;
    /**
     * priceId is an integer id and is separate from price, which holds the price as text.
     */
    private int priceId;
    private int productId;
    private int existShelf;
    private int existCellar;
    /**
     * price and discountPrice are kept as strings, so any parsing or formatting into numbers
     * happens outside this class.
     */
    private String price;
    private String discountPrice;
    private int suggestedOrder;
    private int discontinued;
    /**
     * unavailable and captured are the only boolean fields, and each travels through the Parcel as
     * a single byte.
     */
    private boolean unavailable;
    private boolean captured;
    private Date creationDate;
    private int enabled;
    private int PromotionTypeID;
    /**
     * The event start and end are held as strings rather than Date, so creationDate is the only
     * field that goes through Java serialization.
     */
    private String ProductEventStart;
    private String ProductEventEnd;
    private String ProductEventDescription;

    public static final Creator<ProductIndicators> CREATOR = new Creator<ProductIndicators>() {
        @Override
        public ProductIndicators createFromParcel(Parcel in) {
            return new ProductIndicators(in);
        }

        @Override
        public ProductIndicators[] newArray(int size) {
            return new ProductIndicators[size];
        }
    };

    public ProductIndicators() {
    }

    /**
     * Each read mirrors writeToParcel field for field, and a single read out of order shifts every
     * later value. The three event strings come back as description, then start, then end. That is
     * the order writeToParcel writes them, not the order the fields are declared.
     */
    public ProductIndicators(Parcel in) {

        id = in.readInt();
        visitId = in.readInt();
        journeyId = in.readInt();
        storeId = in.readInt();
        userId = in.readInt();
        priceId = in.readInt();
        productId = in.readInt();
        existShelf = in.readInt();
        existCellar = in.readInt();
        price= in.readString();
        discountPrice = in.readString();
        suggestedOrder = in.readInt();
        discontinued = in.readInt();
        // Any nonzero byte means true, which matches writeToParcel writing 1 for true and 0 for
        // false.
        unavailable = in.readByte() != 0;
        captured = in.readByte() != 0;
        // creationDate comes back through Java serialization and has to be cast back to Date.
        creationDate = (Date) in.readSerializable();
        enabled = in.readInt();
        PromotionTypeID = in.readInt();
        ProductEventDescription = in.readString();
        ProductEventStart = in.readString();
        ProductEventEnd = in.readString();
    }

    /**
     * Parameter price is the price id and customerPrice is the price text. The event strings are
     * taken as description, start, end, the same order the Parcel uses, so callers must not pass
     * them in declaration order.
     */
    public ProductIndicators(int id, int visit, int journey, int store, int user, int price, int product,int existShelf, int existCellar, String customerPrice, String discountPrice, int suggestedOrder, int discontinued, boolean unavailable, boolean captured, Date creationDate, int enabled, int promotionType, String productEventDescription, String productEventStart, String productEventEnd) {
        this.id = id;
        this.visitId = visit;
        this.journeyId = journey;
        this.storeId = store;
        this.userId = user;
        this.priceId = price;
        this.productId = product;
        this.existShelf = existShelf;
        this.existCellar = existCellar;
        this.price = customerPrice;
        this.discountPrice = discountPrice;
        this.suggestedOrder = suggestedOrder;
        this.discontinued = discontinued;
        this.unavailable = unavailable;
        this.captured = captured;
        this.creationDate = creationDate;
        this.enabled = enabled;
        PromotionTypeID = promotionType;
        ProductEventDescription = productEventDescription;
        ProductEventEnd = productEventEnd;
        ProductEventStart = productEventStart;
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

    public void setPriceId(int priceId) {
        this.priceId = priceId;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public void setExistShelf(int existShelf) {
        this.existShelf = existShelf;
    }

    public void setExistCellar(int existCellar) {
        this.existCellar = existCellar;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setDiscountPrice(String discountPrice) {
        this.discountPrice = discountPrice;
    }

    public void setSuggestedOrder(int suggestedOrder) {
        this.suggestedOrder = suggestedOrder;
    }

    public void setDiscontinued(int discontinued) {
        this.discontinued = discontinued;
    }

    public void setUnavailable(boolean unavailable) {
        this.unavailable = unavailable;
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

    /**
     * Sets PromotionTypeID, the field written to and read from the Parcel right after enabled.
     */
    public void setPromotionTypeId(int promotionType){ this.PromotionTypeID = promotionType;}

    public void setProductEventStart(String startDate) {
        this.ProductEventStart = startDate;
    }

    public void setProductEventEnd(String endDate) {
        this.ProductEventEnd = endDate;
    }

    public void setProductEventDescription(String description) {
        this.ProductEventDescription = description;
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

    public int getPriceId() {
        return priceId;
    }

    public int getProductId() {
        return productId;
    }

    public int getExistShelf() {
        return existShelf;
    }

    public int getExistCellar() {
        return existCellar;
    }

    public String getPrice() {
        return price;
    }

    public String getDiscountPrice() {
        return discountPrice;
    }

    public int getSuggestedOrder() {
        return suggestedOrder;
    }

    public int getDiscontinued() {
        return discontinued;
    }

    public boolean isUnavailable() {
        return unavailable;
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

    public int getPromotionTypeId(){ return PromotionTypeID;}

    public String getProductEventStart() {
        return ProductEventStart;

    }

    public String getProductEventEnd() {
        return ProductEventEnd;
    }

    public String getProductEventDescription() {
        return ProductEventDescription;
    }

    /**
     * Returns 0 because none of the fields carries a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes fields in exactly the order the Parcel constructor reads them; any change here must
     * be repeated there.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(visitId);
        dest.writeInt(journeyId);
        dest.writeInt(storeId);
        dest.writeInt(userId);
        dest.writeInt(priceId);
        dest.writeInt(productId);
        dest.writeInt(existShelf);
        dest.writeInt(existCellar);
        dest.writeString(price);
        dest.writeString(discountPrice);
        dest.writeInt(suggestedOrder);
        dest.writeInt(discontinued);
        dest.writeByte((byte) (unavailable ? 1 : 0));
        dest.writeByte((byte) (captured ? 1 : 0));
        // Date is Serializable, so writeSerializable sends the whole Date object rather than a
        // millisecond count.
        dest.writeSerializable(creationDate);
        dest.writeInt(enabled);
        dest.writeInt(PromotionTypeID);
        // Description goes before start and end here and in the Parcel constructor alike.
        dest.writeString(ProductEventDescription);
        dest.writeString(ProductEventStart);
        dest.writeString(ProductEventEnd);
    }

    public int getId() {
        return id;
    }

    /**
     * Sets the id that equals compares on.
     */
    public void setId(int productIndicatorsId) {
        this.id = productIndicatorsId;
    }

    /**
     * Records are equal when their ids match, whatever else they hold; for example, two records
     * with id 12 but different productId compare equal.
     */
    @Override
    public boolean equals(Object obj) {
        ProductIndicators productIndicators = (ProductIndicators) obj;
        return this.id == productIndicators.getId();
    }
}
