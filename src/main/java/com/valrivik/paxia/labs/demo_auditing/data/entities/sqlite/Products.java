/*
 * Holds one product's catalog data and passes it between Android components as a Parcelable. The
 * data covers ids for category, brand, manufacturer and price, descriptive text, float price
 * bounds and an optional image as raw bytes. writeToParcel and the Parcel constructor, reached via
 * CREATOR, share a fixed field order. The image travels as an explicit length followed by the
 * bytes, so the reader can size its array before filling it. equals and hashCode both rest on id,
 * so instances act as keys by id in hash-based collections.
 */
package com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite;

import android.os.Parcel;
import android.os.Parcelable;

public class Products implements Parcelable {

    private int id;
    private int categoryId;
    private int brandId;
    private String gtin;
    private String name;
    private String description;
    /**
     * The image may be null on an instance, but after a Parcel round trip a null image comes back
     * as an empty array.
     */
    private byte[] image;
    private String internalKey;
    private int principal;
    private int competition;
    private float minimunPrice;
    private float suggestedPrice;
    private float maximunPrice;
    private int enabled;
    /**
     * brand holds the brand name while brandId holds its id; manufacturer and manufacturerID
     * follow the same split.
     */
    private String brand;
    private int manufacturerID;
    private String manufacturer;
    private int priceID;

    public static final Creator<Products> CREATOR = new Creator<Products>() {
        @Override
        public Products createFromParcel(Parcel in) {
            return new Products(in);
        }

        @Override
        public Products[] newArray(int size) {
            return new Products[size];
        }
    };

    public Products() {
    }

    /**
     * Reads must match writeToParcel field by field; reading one out of order corrupts every value
     * after it.
     */
    public Products(Parcel in) {

        id = in.readInt();
        categoryId = in.readInt();
        brandId = in.readInt();
        gtin = in.readString();
        name = in.readString();
        description = in.readString();
        // The int written just before the bytes sizes the array, and readByteArray then fills it,
        // failing if the stored array length differs. For example, a 2048-byte image is written as
        // 2048 followed by the array, so the reader allocates byte[2048]. A null image is written
        // as 0 plus an empty array and is read back as byte[0].
        image = new byte[in.readInt()];
        in.readByteArray(image);
        internalKey = in.readString();
        principal = in.readInt();
        competition = in.readInt();
        minimunPrice = in.readFloat();
        suggestedPrice = in.readFloat();
        maximunPrice = in.readFloat();
        enabled = in.readInt();
        brand = in.readString();
        manufacturerID = in.readInt();
        manufacturer = in.readString();
        priceID = in.readInt();

    }

    /**
     * Parameter brand is the brand id and brandName is the brand text; manufacturerId and
     * manufacturerName split the same way.
     */
    public Products(int id, int category, int brand, String gtin, String name, String description, byte[] image, String internalKey, int principal, int competition, float minimunPrice,
                        float suggestedPrice, float maximunPrice, int enabled, String brandName, int manufacturerId, String manufacturerName, int priceId) {

        this.id = id;
        this.categoryId = category;
        this.brandId = brand;
        this.gtin = gtin;
        this.name = name;
        this.description = description;
        // Keeps the caller's array as is, so later changes to that array show through getImage.
        this.image = image;
        this.internalKey = internalKey;
        this.principal = principal;
        this.competition = competition;
        this.minimunPrice = minimunPrice;
        this.suggestedPrice = suggestedPrice;
        this.maximunPrice = maximunPrice;
        this.enabled = enabled;
        this.brand = brandName;
        this.manufacturerID = manufacturerId;
        this.manufacturer = manufacturerName;
        this.priceID = priceId;

    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public void setBrandId(int brandId) {
        this.brandId = brandId;
    }

    public void setGtin(String gtin) {
        this.gtin = gtin;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setImage(byte[] image) {
        this.image = image;
    }

    public void setInternalKey(String internalKey) {
        this.internalKey = internalKey;
    }

    public void setPrincipal(int principal) {
        this.principal = principal;
    }

    public void setCompetition(int competition) {
        this.competition = competition;
    }

    public void setMinimunPrice(float minimunPrice) {
        this.minimunPrice = minimunPrice;
    }

    public void setSuggestedPrice(float suggestedPrice) {
        this.suggestedPrice = suggestedPrice;
    }

    public void setMaximunPrice(float maximunPrice) {
        this.maximunPrice = maximunPrice;
    }

    public void setEnabled(int enabled) {
        this.enabled = enabled;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setManufacturerID(int manufacturerID) {
        this.manufacturerID = manufacturerID;
    }

    public void setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
    }

    public void setPriceID(int priceID) {
        this.priceID = priceID;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public int getBrandId() {
        return brandId;
    }

    public String getGtin() {
        return gtin;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    /**
     * Returns the stored array itself, so a caller that modifies it changes this object.
     */
    public byte[] getImage() {
        return image;
    }

    public String getInternalKey() {
        return internalKey;
    }

    public int getPrincipal() {
        return principal;
    }

    public int getCompetition() {
        return competition;
    }

    public float getMinimunPrice() {
        return minimunPrice;
    }

    public float getSuggestedPrice() {
        return suggestedPrice;
    }

    public float getMaximunPrice() {
        return maximunPrice;
    }

    public int getEnabled() {
        return enabled;
    }

    public String getBrand() {
        return brand;
    }

    public int getManufacturerID() {
        return manufacturerID;
    }

    public String getManufacturer() {
        return manufacturer;
    }

    public int getPriceID() {
        return priceID;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeInt(id);
        dest.writeInt(categoryId);
        dest.writeInt(brandId);
        dest.writeString(gtin);
        dest.writeString(name);
        dest.writeString(description);
        // A null image is written as length 0 and an empty array, which keeps the length and the
        // byte array in step for the reader.
        dest.writeInt(image == null ? 0 : image.length);
        dest.writeByteArray(image == null ? new byte[0] : image);
        dest.writeString(internalKey);
        dest.writeInt(principal);
        dest.writeInt(competition);
        dest.writeFloat(minimunPrice);
        dest.writeFloat(suggestedPrice);
        dest.writeFloat(maximunPrice);
        dest.writeInt(enabled);
        dest.writeString(brand);
        dest.writeInt(manufacturerID);
        dest.writeString(manufacturer);
        dest.writeInt(priceID);
    }

    public int getId() {
        return id;
    }

    public void setId( int productsId ) {
        this.id = productsId;
    }

    /**
     * Returns false for null or any non-Products object, since instanceof is false for null;
     * otherwise the ids alone decide.
     */
    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Products)) {
            return false;
        }
        Products products = (Products) o;
        return (id == products.getId());
    }

    /**
     * Returning id gives objects that are equal under equals the same hash code, which hash-based
     * collections require.
     */
    @Override
    public int hashCode() {
        return id;
    }
}
