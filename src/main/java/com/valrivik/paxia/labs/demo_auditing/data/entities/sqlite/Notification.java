/*
 * Carries a notification through a Parcel. Ints and strings are written as primitives, the three
 * dates as Serializable objects, and the seen flag as a single byte. The Parcel constructor reads
 * them back in the same order. Only these ten fields travel, so the store list stays behind and a
 * rebuilt notification holds an empty one.
 */
package com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Notification shown to the user, with its validity dates, link, flags and a seen mark. The
 * store list is carried only in memory and is not written to the parcel.
 */
public class Notification implements Parcelable {
    private int id;
    private String title;
    private String description;
    /**
     * Dates travel through writeSerializable, so a null date comes back null and a set date comes
     * back as an equal Date.
     */
    private Date startDate;
    private Date endDate;
    private String url;
    private int users;
    private int enabled;
    private Date creationDate;
    private boolean seen;

    // Empty until set: notifications built from a push message carry no stores.
    private List<NotificationStores> lsStores = new ArrayList<>();

    public Notification() {
    }

    public Notification(Parcel in) {
        id = in.readInt();
        title = in.readString();
        description = in.readString();
        // The cast holds because writeToParcel put a Date or null in this same slot. Reordering
        // either side breaks it with a ClassCastException.
        startDate = (Date) in.readSerializable();
        endDate = (Date) in.readSerializable();
        url = in.readString();
        users = in.readInt();
        enabled = in.readInt();
        creationDate = (Date) in.readSerializable();
        // Any nonzero byte reads as seen; writeToParcel only ever writes 1 or 0.
        seen = in.readByte() != 0;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Date getStartDate() {
        return startDate;
    }

    public void setStartDate(Date startDate) {
        this.startDate = startDate;
    }

    public Date getEndDate() {
        return endDate;
    }

    public void setEndDate(Date endDate) {
        this.endDate = endDate;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getUsers() {
        return users;
    }

    public void setUsers(int users) {
        this.users = users;
    }

    public int getEnabled() {
        return enabled;
    }

    public void setEnabled(int enabled) {
        this.enabled = enabled;
    }

    public Date getCreationDate() {
        return creationDate;
    }

    public void setCreationDate(Date creationDate) {
        this.creationDate = creationDate;
    }

    public boolean isSeen() {
        return seen;
    }

    public void setSeen(boolean seen) {
        this.seen = seen;
    }

    public List<NotificationStores> getLsStores() {
        return lsStores;
    }

    public void setLsStores(List<NotificationStores> lsStores) {
        // Replaces the default, and passing null removes the empty list that callers can otherwise
        // iterate without a check.
        this.lsStores = lsStores;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(title);
        dest.writeString(description);
        dest.writeSerializable(startDate);
        dest.writeSerializable(endDate);
        dest.writeString(url);
        dest.writeInt(users);
        dest.writeInt(enabled);
        dest.writeSerializable(creationDate);
        dest.writeByte((byte) (seen ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android reaches this field by name to rebuild notifications and their arrays.
     */
    public static final Creator<Notification> CREATOR = new Creator<Notification>() {
        @Override
        public Notification createFromParcel(Parcel in) {
            return new Notification(in);
        }

        @Override
        public Notification[] newArray(int size) {
            return new Notification[size];
        }
    };
}
