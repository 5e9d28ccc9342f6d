/*
 * Represents one user's route for a date, with a local id, a separate realId, a synchronization
 * status code, an enabled flag and the journey's visits. The visit list is set only through the
 * constructor or setVisits. The Parcel form carries the seven scalar and date values but not the
 * list, so a Journey rebuilt by CREATOR returns null from getVisits. Equality compares the local
 * id.
 */
package com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;
import java.util.List;

public class Journey implements Parcelable {
    private int id;
    private int routeId;
    private int userId;
    private Date date;
    private int statusSynchroId;
    private int enabled;
    private List<Visit> visits;
    private int realId;

    /**
     * The status is held as an int in statusSynchroId. Nothing in this class converts between that
     * int and these constants.
     */
    public enum statusSynchro {
        none ,No_Syncronized, Syncronized
    }



    public static final Creator<Journey> CREATOR = new Creator<Journey>() {
        @Override
        public Journey createFromParcel(Parcel in) {
            return new Journey(in);
        }

        @Override
        public Journey[] newArray(int size) {
            return new Journey[size];
        }
    };

    public Journey() {
    }

    /**
     * The visits list is kept by reference, so later changes to the caller's list show through
     * getVisits.
     */
    public Journey(int id, int routeId, int userId, Date date, int statusSynchroId,
                   int enabled, int realId, List<Visit> visits, List<GeolocationExecute> geolocationExecutes){
        this.id = id;
        this.routeId = routeId;
        this.userId = userId;
        this.date = date;
        this.statusSynchroId = statusSynchroId;
        this.enabled = enabled;
        this.visits = visits;
        this.realId = realId;

    }

    public int getRealId() {
        return realId;
    }

    public void setRealId(int id) {
        this.realId = id;
    }

    public void setRouteId(int id){this.routeId = id;}
    public void setUserId(int id){this.userId = id;}
    public void setDate(Date date){this.date = date;}
    public void setStatusSynchroId(int id){this.statusSynchroId = id;}
    public void setEnabled(int enabled){this.enabled = enabled;}
    public void setVisits(List<Visit> visits){this.visits = visits;}

    public int getRouteId(){return this.routeId;}
    public int getUserId(){return this.userId;}
    public Date getDate(){return this.date;}
    public int getStatusSynchroId(){return this.statusSynchroId;}
    public int getEnabled(){return this.enabled;}
    public List<Visit> getVisits(){return this.visits;}

    /**
     * The read order is id, routeId, userId, date, statusSynchroId, enabled, realId, the order
     * writeToParcel uses. The serialized date comes back null if null was written.
     */
    public Journey(Parcel in) {
        id = in.readInt();
        routeId = in.readInt();
        userId = in.readInt();
        date = (Date) in.readSerializable();
        statusSynchroId = in.readInt();
        enabled = in.readInt();
        realId = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(routeId);
        dest.writeInt(userId);
        dest.writeSerializable(date);
        dest.writeInt(statusSynchroId);
        dest.writeInt(enabled);
        dest.writeInt(realId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Only the local id is compared. Two journeys with the same realId but different ids are not
     * equal.
     */
    @Override
    public boolean equals(Object o) {
        Journey j = (Journey) o;
        return this.id == j.getId();
    }
}
