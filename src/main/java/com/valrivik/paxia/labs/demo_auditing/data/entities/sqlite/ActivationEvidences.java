/*
 * Carries one evidence image tied to an execution record through activationExecuteId, as a
 * Parcelable. The image travels as an explicit length followed by the byte array, and the Parcel
 * constructor reads it back the same way. Equality uses id alone.
 */
package com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite;

import android.os.Parcel;
import android.os.Parcelable;

public class ActivationEvidences implements Parcelable {
    private int id;
    //This fields is like a foreignKey for ActivationsExecute
    private int activationExecuteId;

    //this fields is a ByteArray of evidence images.
    private byte[] image;

    public ActivationEvidences() {
    }

    public ActivationEvidences(int id, int activationExecuteId, byte[] image) {
        this.id = id;
        this.activationExecuteId = activationExecuteId;
        this.image = image;
    }

    public void setActivationExecuteId(int activationExecuteId) {
        this.activationExecuteId = activationExecuteId;
    }

    public void setImage(byte[] image) {
        this.image = image;
    }

    public int getActivationExecuteId() {
        return activationExecuteId;
    }

    public byte[] getImage() {
        return image;
    }

    public ActivationEvidences(Parcel in) {
        id = in.readInt();
        activationExecuteId = in.readInt();
        // The stored length sizes the buffer. readByteArray then fills it from the array's own
        // length-prefixed copy, so the two counts must agree. A 3-byte image puts 3 into the
        // stream, then 3 again and the three bytes. A null image comes back as an empty array, not
        // as null.
        image = new byte[in.readInt()];
        in.readByteArray(image);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(activationExecuteId);
        // A null image is written as an empty array.
        dest.writeInt(image == null ? 0 : image.length);
        // Substituting an empty array keeps the length written just above, 0, equal to the length
        // that writeByteArray records.
        dest.writeByteArray(image == null ? new byte[0] : image);
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public static final Creator<ActivationEvidences> CREATOR = new Creator<ActivationEvidences>() {
        @Override
        public ActivationEvidences createFromParcel(Parcel in) {
            return new ActivationEvidences(in);
        }

        @Override
        public ActivationEvidences[] newArray(int size) {
            return new ActivationEvidences[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object obj) {
        ActivationEvidences activationEvidences = (ActivationEvidences) obj;
        // Compares only id, so two evidences with the same id but different images or execution
        // ids are equal.
        return id == activationEvidences.getId();
    }
}
