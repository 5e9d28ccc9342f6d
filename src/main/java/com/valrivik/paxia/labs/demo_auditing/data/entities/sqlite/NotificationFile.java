/*
 * Carries a file's bytes and extension keyed by a notification id, and round-trips them through an
 * Android Parcel as an int id, a length, the bytes and a string. CREATOR rebuilds instances
 * through the Parcel constructor, and equality looks at notificationId only.
 */
package com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite;

import android.os.Parcel;
import android.os.Parcelable;

public class NotificationFile implements Parcelable {
    private int notificationId;

    /**
     * Held by reference and shared with whoever passed it to the constructor or setFile, and with
     * callers of getFile.
     */
    private byte[] file;

    private String extension;

    public NotificationFile() {
    }

    public NotificationFile(Parcel parcel) {
        notificationId = parcel.readInt();
        // The length read here is the one writeToParcel wrote just before the bytes, so the new
        // array has exactly the size readByteArray fills. A null file comes back as an empty array
        // rather than null.
        file = new byte[parcel.readInt()];
        parcel.readByteArray(file);
        extension = parcel.readString();
    }

    public NotificationFile(int notificationId, byte[] file, String extension) {
        this.notificationId = notificationId;
        this.file = file;
        this.extension = extension;
    }

    public void setNotificationId(int notificationId) {
        this.notificationId = notificationId;
    }

    public void setFile(byte[] file) {
        this.file = file;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    public int getNotificationId() {
        return notificationId;
    }

    public byte[] getFile() {
        return file;
    }

    public String getExtension() {
        return extension;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * A null file is written as an empty array. The order must match the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(notificationId);
        dest.writeInt(file == null ? 0 : file.length);
        dest.writeByteArray(file == null ? new byte[0] : file);
        dest.writeString(extension);
    }

    public static final Parcelable.Creator<NotificationFile> CREATOR = new Parcelable.Creator<NotificationFile>()

    {
        @Override
        public NotificationFile createFromParcel(Parcel source)
        {
            return new NotificationFile(source);
        }

        @Override
        public NotificationFile[] newArray(int size)
        {
            return new NotificationFile[size];
        }
    };

    @Override
    public boolean equals(Object obj) {
        // Two files for notification 4 compare equal even when their bytes or extensions differ.
        NotificationFile obj2 = (NotificationFile) obj;
        return this.notificationId == obj2.getNotificationId();
    }
}
