/*
 * Holds one promotion and carries it between Android components as a Parcelable. A promotion has
 * ids for itself and its type, the type text, a description and code, start and end dates, an
 * optional image, and integer enabled and required flags. writeToParcel and the Parcel
 * constructor, used by CREATOR, keep one field order. Dates go through Java serialization, and the
 * image uses the Parcel's own length-prefixed byte-array format. Both equals and hashCode identify
 * a promotion by id.
 */
package com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

public class Promotion implements Parcelable {

    private int id;
    private int typeID;
    private String type;
    private String description;
    private String code;
    /**
     * endDate comes before startDate in declaration, constructor and Parcel order alike.
     */
    private Date endDate;
    private Date startDate;
    private byte[] image;
    private int enabled;
    private int required;

    public static final Creator<Promotion> CREATOR = new Creator<Promotion>() {
        @Override
        public Promotion createFromParcel(Parcel in) {
            return new Promotion(in);
        }

        @Override
        public Promotion[] newArray(int size) {
            return new Promotion[size];
        }
    };

    public Promotion() {
    }

    /**
     * Reads follow writeToParcel exactly; a change to one side must be made to the other.
     */
    public Promotion(Parcel in) {

        id = in.readInt();
        typeID = in.readInt();
        type = in.readString();
        description = in.readString();
        code = in.readString();
        // The end date is read before the start date because writeToParcel writes it first;
        // swapping only one side would silently swap the two dates.
        endDate = (Date) in.readSerializable();
        startDate = (Date) in.readSerializable();
        // createByteArray reads the length that writeByteArray recorded and allocates the array
        // itself. No separate length int is written here, unlike in Products and PromotionImages.
        image = in.createByteArray();
        enabled = in.readInt();
        required = in.readInt();

    }

    /**
     * Arguments follow the Parcel order, with endDate passed before startDate.
     */
    public Promotion(int id, int promotionTypeID , String promotionType , String description , String promotionCode , Date endDate , Date startDate , byte[] image , int enabled , int required , int promotionIndicatorId) {

        this.id = id;
        this.typeID = promotionTypeID;
        this.type = promotionType;
        this.description = description;
        this.code = promotionCode;
        this.endDate = endDate;
        this.startDate = startDate;
        this.image = image;
        this.enabled = enabled;
        this.required = required;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setTypeID(int typeID) {
        this.typeID = typeID;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setEndDate(Date endDate) {
        this.endDate = endDate;
    }

    public void setStartDate(Date startDate) {
        this.startDate = startDate;
    }

    public void setImage(byte[] image) {
        this.image = image;
    }

    public void setEnabled(int enabled) {
        this.enabled = enabled;
    }

    public void setRequired(int required) {
        this.required = required;
    }

    public int getId() {
        return id;
    }

    public int getTypeID() {
        return typeID;
    }

    public String getType() {
        return type;
    }

    public String getDescription() {
        return description;
    }

    public String getCode() {
        return code;
    }

    public Date getEndDate() {
        return endDate;
    }

    public Date getStartDate() {
        return startDate;
    }

    public byte[] getImage() {
        return image;
    }

    public int getEnabled() {
        return enabled;
    }

    public int getRequired() {
        return required;
    }

    @Override
    public int describeContents() {
        return 0;
    }


    /**
     * Writes fields in the order the Parcel constructor reads them.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeInt(id);
        dest.writeInt(typeID);
        dest.writeString(type);
        dest.writeString(description);
        dest.writeString(code);
        dest.writeSerializable(endDate);
        dest.writeSerializable(startDate);
        dest.writeByteArray(image);
        dest.writeInt(enabled);
        dest.writeInt(required);

    }

    /**
     * Returns false for null or any non-Promotion; otherwise only the ids are compared.
     */
    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof Promotion)) {
            return false;
        }
        Promotion promotion = (Promotion) obj;
        return (this.id == promotion.getId());
    }

    /**
     * Returning id keeps hashCode consistent with equals.
     */
    @Override
    public int hashCode() {
        return id;
    }
}
