/*
 * Holds one image as raw bytes with a creation date, tied to an execution by exhibitionExecuteId,
 * and moves it through a Parcel. The image length is written as its own int ahead of Parcel's
 * array encoding, and the Parcel constructor reads that int to allocate the array before filling
 * it. equals compares id only.
 */
package com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

public class ExhibitionImageExecute implements Parcelable {

    private int id;
    private int exhibitionExecuteId;
    /**
     * Held by reference: the constructor, setImage and getImage share the caller's array.
     */
    private byte[] image;
    private Date creationDate;

    public ExhibitionImageExecute(){}

    public ExhibitionImageExecute(int id, int exhibitionExecuteId, byte[] image, Date creationDate) {
        this.id = id;
        this.exhibitionExecuteId = exhibitionExecuteId;
        this.image = image;
        this.creationDate = creationDate;
    }

    public void setExhibitionExecuteId(int exhibitionExecuteId) {
        this.exhibitionExecuteId = exhibitionExecuteId;
    }

    public void setImage(byte[] image) {
        this.image = image;
    }

    public void setCreationDate(Date creationDate) {
        this.creationDate = creationDate;
    }

    public int getExhibitionExecuteId() {
        return exhibitionExecuteId;
    }

    public byte[] getImage() {
        return image;
    }

    public Date getCreationDate() {
        return creationDate;
    }

    public ExhibitionImageExecute(Parcel in) {
        id = in.readInt();
        exhibitionExecuteId = in.readInt();
        // For a 3-byte image the parcel holds 3, then writeByteArray's own length 3 and the bytes.
        // The constructor allocates byte[3], and readByteArray then expects its stored length to
        // match that array. A null image was written as length 0, so it comes back as an empty
        // array, not null.
        int size = in.readInt();
        image = new byte[size];
        in.readByteArray(image);
        // creationDate is read after the bytes because writeToParcel writes it last.
        creationDate = (Date) in.readSerializable();
    }

    public static final Creator<ExhibitionImageExecute> CREATOR = new Creator<ExhibitionImageExecute>() {
        // The platform uses this CREATOR to rebuild objects. newArray only allocates an array of
        // nulls.
        @Override
        public ExhibitionImageExecute createFromParcel(Parcel in) {
            return new ExhibitionImageExecute(in);
        }

        @Override
        public ExhibitionImageExecute[] newArray(int size) {
            return new ExhibitionImageExecute[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(id);
        parcel.writeInt(exhibitionExecuteId);
        // The length is written ahead of the bytes so the reader can size its array. A null
        // image is written as an empty array.
        parcel.writeInt(image == null ? 0 : image.length);
        parcel.writeByteArray(image == null ? new byte[0] : image);
        // Written last, after the image, to match the read order in the Parcel constructor.
        parcel.writeSerializable(creationDate);
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    @Override
    public boolean equals(Object obj) {
        // Only id is compared. Two objects holding identical bytes but different ids are not
        // equal.
        ExhibitionImageExecute exhibition = (ExhibitionImageExecute) obj;
        return this.id == exhibition.getId();
    }

}
