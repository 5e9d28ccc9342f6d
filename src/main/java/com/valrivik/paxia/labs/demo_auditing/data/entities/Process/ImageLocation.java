/*
 * Carries one image as raw bytes, tagged with a space type id, and lets Android pass it between
 * components as a Parcelable. writeToParcel and the Parcel constructor must keep the same field
 * order: the id, then the array length, then the bytes.
 */
package com.valrivik.paxia.labs.demo_auditing.data.entities.Process;

import android.os.Parcel;
import android.os.Parcelable;

public class ImageLocation implements Parcelable{

    private int spaceTypeId;
    private byte[] image;

    public ImageLocation() {

    }

    public ImageLocation(Parcel in){
        spaceTypeId = in.readInt();
        // The length written ahead of the bytes sizes the buffer that readByteArray fills. A null
        // image was written with length 0, so it comes back as an empty array, not null.
        image = new byte[in.readInt()];
        in.readByteArray(image);
    }

    public ImageLocation(int spaceTypeId, byte[] image) {
        this.spaceTypeId = spaceTypeId;
        this.image = image;
    }

    public int getSpaceTypeId() {
        return spaceTypeId;
    }

    public void setSpaceTypeId(int spaceTypeId) {
        this.spaceTypeId = spaceTypeId;
    }

    public byte[] getImage() {
        return image;
    }

    public void setImage(byte[] image) {
        this.image = image;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(spaceTypeId);
        // A null image is written as an empty array.
        dest.writeInt(image == null ? 0 : image.length);
        dest.writeByteArray(image == null ? new byte[0] : image);
    }

    public static final Creator<ImageLocation> CREATOR = new Parcelable.Creator<ImageLocation>() {
        public ImageLocation createFromParcel(Parcel in) {
            return new ImageLocation(in);
        }

        public ImageLocation[] newArray(int size) {
            return new ImageLocation[size];
        }
    };

    /**
     * Equality rests on spaceTypeId alone; the image bytes are ignored.
     */
    public boolean equals(Object obj){
        ImageLocation objImage = (ImageLocation) obj;
        return  this.spaceTypeId == objImage.getSpaceTypeId();
    }
}
