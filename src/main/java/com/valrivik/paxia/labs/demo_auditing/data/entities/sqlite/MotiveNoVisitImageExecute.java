/*
 * Carries an id, a link id, image bytes and a creation date, and lets Android flatten the object
 * into a Parcel and rebuild it. A Parcel holds no field names, so writeToParcel and the Parcel
 * constructor must handle the same fields in the same order. CREATOR calls that constructor
 * whenever Android rebuilds an instance, and equality looks at id alone.
 */
package com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

public class MotiveNoVisitImageExecute implements Parcelable {
    private int id;

    private int motiveNoVisitExcecuteId;

    /**
     * Held by reference, so the array-taking constructor, setImage and getImage all share the
     * caller's array, and changing that array changes this object.
     */
    private byte[] image;

    private Date creationDate;


    public MotiveNoVisitImageExecute() {
    }

    public MotiveNoVisitImageExecute(Parcel parcel) {
        id = parcel.readInt();
        motiveNoVisitExcecuteId = parcel.readInt();
        // The length written just before the bytes sizes the array, so readByteArray fills it
        // exactly. A 3-byte image arrives as a new byte[3], and a null image arrives as an empty
        // array rather than null.
        image = new byte[parcel.readInt()];
        parcel.readByteArray(image);
        creationDate = (Date) parcel.readSerializable();
    }

    public MotiveNoVisitImageExecute(int id, int motiveNoVisitExcecuteId, byte[] image, Date creationDate) {
        this.id = id;
        this.motiveNoVisitExcecuteId = motiveNoVisitExcecuteId;
        this.image = image;
        this.creationDate = creationDate;
    }

    public void setMotiveNoVisitExcecuteId(int motiveNoVisitExcecuteId) {
        this.motiveNoVisitExcecuteId = motiveNoVisitExcecuteId;
    }

    public void setImage(byte[] image) {
        this.image = image;
    }

    public void setCreationDate(Date creationDate) {
        this.creationDate = creationDate;
    }

    public int getMotiveNoVisitExcecuteId() {
        return motiveNoVisitExcecuteId;
    }

    public byte[] getImage() {
        return image;
    }

    public Date getCreationDate() {
        return creationDate;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Field order must match the Parcel constructor. A null image is written as an empty array.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(motiveNoVisitExcecuteId);
        dest.writeInt(image == null ? 0 : image.length);
        dest.writeByteArray(image == null ? new byte[0] : image);
        dest.writeSerializable(creationDate);
    }

    public static final Parcelable.Creator<MotiveNoVisitImageExecute> CREATOR = new Parcelable.Creator<MotiveNoVisitImageExecute>()

    {
        @Override
        public MotiveNoVisitImageExecute createFromParcel(Parcel source)
        {
            return new MotiveNoVisitImageExecute(source);
        }

        @Override
        public MotiveNoVisitImageExecute[] newArray(int size)
        {
            return new MotiveNoVisitImageExecute[size];
        }
    };

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    @Override
    public boolean equals(Object obj) {
        // Two objects with id 12 compare equal even when their images or dates differ.
        MotiveNoVisitImageExecute obj2 = (MotiveNoVisitImageExecute) obj;
        return this.id == obj2.getId();
    }


}
