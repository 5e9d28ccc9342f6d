/*
 * Holds one image as raw bytes together with its own id, a promotion indicator id and a space type
 * id, and passes it between Android components as a Parcelable. The image is written as an
 * explicit length followed by the bytes, and the Parcel constructor uses that length to size its
 * array before filling it. equals compares ids only.
 */
package com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite;

import android.os.Parcel;
import android.os.Parcelable;

public class PromotionImages implements Parcelable {

    private int id;
    private int promotionIndicatorId;
    private int spaceTypeId;
    private byte[] image;

    public static final Creator<PromotionImages> CREATOR = new Creator<PromotionImages>() {
        @Override
        public PromotionImages createFromParcel(Parcel in) {
            return new PromotionImages(in);
        }

        @Override
        public PromotionImages[] newArray(int size) {
            return new PromotionImages[size];
        }
    };

    public PromotionImages() {
    }

    public PromotionImages(Parcel in) {

        id = in.readInt();
        promotionIndicatorId = in.readInt();
        spaceTypeId = in.readInt();
        // Sizing from the preceding length lets readByteArray fill an array of exactly the stored
        // size. A null image written earlier arrives here as length 0 and becomes an empty array,
        // not null.
        image = new byte[in.readInt()];
        in.readByteArray(image);

    }

    public PromotionImages(int id, int PromotionIndicatorId , int SpaceTypeId , byte[] image) {

        this.id = id;
        this.promotionIndicatorId = PromotionIndicatorId;
        this.spaceTypeId = SpaceTypeId;
        this.image = image;
    }


    public void setPromotionIndicatorId(int promotionIndicatorId) {
        this.promotionIndicatorId = promotionIndicatorId;
    }

    public void setSpaceTypeId(int spaceTypeId) {
        this.spaceTypeId = spaceTypeId;
    }

    public void setImage(byte[] image) {
        this.image = image;
    }

    public int getPromotionIndicatorId() {
        return promotionIndicatorId;
    }

    public int getSpaceTypeId() {
        return spaceTypeId;
    }

    public byte[] getImage() {
        return image;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeInt(id);
        dest.writeInt(promotionIndicatorId);
        dest.writeInt(spaceTypeId);
        // Writing 0 and an empty array for a null image keeps the length and the byte array in
        // step for the reader.
        dest.writeInt(image == null ? 0 : image.length);
        dest.writeByteArray(image == null ? new byte[0] : image);
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Objects are equal exactly when their ids match; promotionIndicatorId, spaceTypeId and the
     * image bytes are not compared.
     */
    @Override
    public boolean equals(Object obj) {
        PromotionImages promotionImages = (PromotionImages) obj;
        return (this.id == promotionImages.getId());
    }
}
