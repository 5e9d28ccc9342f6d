/*
 * Describes taking a store off a route for one visit date, with the user, route and store ids, a
 * Motive text and a Status code. It travels as a Parcel. The Parcel constructor reads the same
 * seven values in the order writeToParcel writes them, with UserID first and id second. Equality
 * compares id only.
 */
package com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

public class InactivateRoute implements Parcelable {
    private int UserID;
    private int id;
    private int RouteID;
    private int StoreID;
    private Date VisitDate;
    private String Motive;
    private int Status;

    public static final Creator<InactivateRoute> CREATOR = new Creator<InactivateRoute>() {
        @Override
        public InactivateRoute createFromParcel(Parcel in) {
            return new InactivateRoute(in);
        }

        @Override
        public InactivateRoute[] newArray(int size) {
            return new InactivateRoute[size];
        }
    };

    public InactivateRoute() {
    }

    public InactivateRoute(Parcel in) {
        UserID = in.readInt();
        id = in.readInt();
        RouteID = in.readInt();
        StoreID = in.readInt();
        // The date goes through Java serialization rather than a timestamp. A null written by
        // writeSerializable reads back as null, so VisitDate may be null after unparcelling.
        VisitDate = (Date) in.readSerializable();
        Motive = in.readString();
        Status = in.readInt();
    }

    /**
     * The argument order matches the Parcel order, UserID before id, which helps keep the two
     * aligned when fields are added.
     */
    public InactivateRoute(int UserID, int id, int RouteID, int StoreID, Date VisitDate, String Motive,int Status){
        this.UserID = UserID;
        this.id = id;
        this.RouteID = RouteID;
        this.StoreID = StoreID;
        this.VisitDate = VisitDate;
        this.Motive = Motive;
        this.Status = Status;
    }

    public void setUserID(int id){this.UserID = id;}
    public void setRouteID(int id){this.RouteID = id;}
    public void setStoreID(int id){this.StoreID = id;}
    public void setVisitDate(Date date){this.VisitDate = date;}
    public void setMotive(String Motive){this.Motive = Motive;}
    public void setStatus(int Status){this.Status = Status;}

    public int getUserID(){return this.UserID;}
    public int getRouteID(){return this.RouteID;}
    public int getStoreID(){return this.StoreID;}
    public Date getVisitDate(){return this.VisitDate;}
    public String getMotive(){return this.Motive;}
    public int getStatus(){return this.Status;}

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(UserID);
        dest.writeInt(id);
        dest.writeInt(RouteID);
        dest.writeInt(StoreID);
        dest.writeSerializable(VisitDate);
        dest.writeString(Motive);
        dest.writeInt(Status);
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
     * Records are equal when their ids match, regardless of user, route, store, date or status.
     */
    @Override
    public boolean equals(Object o) {
        InactivateRoute ps = (InactivateRoute) o;
        return this.id == ps.getId();
    }
}
