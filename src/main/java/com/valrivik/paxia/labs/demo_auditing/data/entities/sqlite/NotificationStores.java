/*
 * Pairs a notification id with a store id and round-trips the pair through an Android Parcel as
 * two ints, notification id first. It has no id field of its own, so equality compares both
 * fields.
 */
package com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite;

import android.os.Parcel;
import android.os.Parcelable;

public class NotificationStores implements Parcelable {
    private int notificationId;

    private int storeId;

    public NotificationStores() {
    }

    /**
     * Reads notificationId before storeId, matching writeToParcel. Swapping either side alone
     * would swap the two values on the receiving end.
     */
    public NotificationStores(Parcel parcel) {
        notificationId = parcel.readInt();
        storeId = parcel.readInt();
    }

    public NotificationStores(int notificationId, int storeId) {
        this.notificationId = notificationId;
        this.storeId = storeId;
    }

    public void setNotificationId(int notificationId) {
        this.notificationId = notificationId;
    }

    public void setStoreId(int storeId) {
        this.storeId = storeId;
    }

    public int getNotificationId() {
        return notificationId;
    }

    public int getStoreId() {
        return storeId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(notificationId);
        dest.writeInt(storeId);
    }

    public static final Parcelable.Creator<NotificationStores> CREATOR = new Parcelable.Creator<NotificationStores>()

    {
        @Override
        public NotificationStores createFromParcel(Parcel source)
        {
            return new NotificationStores(source);
        }

        @Override
        public NotificationStores[] newArray(int size)
        {
            return new NotificationStores[size];
        }
    };

    @Override
    public boolean equals(Object obj) {
        NotificationStores obj2 = (NotificationStores) obj;
        // Both ids must match: (7, 3) equals (7, 3) but not (7, 4) or (3, 7).
        return this.notificationId == obj2.getNotificationId() && this.storeId == obj2.getStoreId();
    }
}
