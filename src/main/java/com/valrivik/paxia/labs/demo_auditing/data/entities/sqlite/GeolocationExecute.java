/*
 * Records a position check for a visit: the store's coordinates, the actual coordinates, MaxRange,
 * OutRange, a Type string, the visit's real id and a Sent value, along with visit, store and user
 * ids. Instances cross component boundaries as Parcels. The Parcel constructor reads the thirteen
 * values in exactly the order writeToParcel emits them, and that order puts MaxRange before
 * OutRange although the fields list them the other way. Equality uses id alone.
 */
package com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite;

import android.os.Parcel;
import android.os.Parcelable;

public class GeolocationExecute implements Parcelable {
    private int id;
    private int visitId;
    private int storeId;
    private int userId;
    /**
     * The four coordinates and OutRange are boxed Double. On an instance built with the
     * no-argument constructor they stay null until their setters run. The double getters and
     * writeToParcel unbox them, so they throw NullPointerException while any of them is still
     * null.
     */
    private Double Storelatitude;
    private Double Storelongitude;
    private Double Actuallatitude;
    private Double Actuallongitude;
    private Double OutRange;
    private String Type;
    private int MaxRange;
    private int visitRealID;
    private int Sent;

    public static final Creator<GeolocationExecute> CREATOR = new Creator<GeolocationExecute>() {
        @Override
        public GeolocationExecute createFromParcel(Parcel in) {
            return new GeolocationExecute(in);
        }

        @Override
        public GeolocationExecute[] newArray(int size) {
            return new GeolocationExecute[size];
        }
    };

    public GeolocationExecute() {
    }

    /**
     * MaxRange is read between Actuallongitude and OutRange, matching writeToParcel. Ints and
     * doubles take different sizes in the Parcel, so a change to this order on only one side
     * corrupts every later value.
     */
    public GeolocationExecute(Parcel in) {
        id = in.readInt();
        visitId = in.readInt();
        storeId = in.readInt();
        userId = in.readInt();
        Storelatitude = in.readDouble();
        Storelongitude =in.readDouble();
        Actuallatitude = in.readDouble();
        Actuallongitude = in.readDouble();
        MaxRange = in.readInt();
        OutRange = in.readDouble();
        Type = in.readString();
        visitRealID = in.readInt();
        Sent = in.readInt();
    }

    /**
     * The primitive double arguments are boxed into the Double fields. An instance built here
     * therefore has no null coordinates and can be parcelled at once.
     */
    public GeolocationExecute(int id,int visitId ,int visitID ,int storeId,int userId,int MaxRange,double OutRange,double Storelatitude,double Storelongitude,double Actuallatitude,double Actuallongitude,String Type,int visitRealID,int Sent){
        this.id = id;
        this.visitId = visitId;
        this.storeId = storeId;
        this.userId = userId;
        this.OutRange = OutRange;
        this.Storelatitude = Storelatitude;
        this.Storelongitude = Storelongitude;
        this.Actuallatitude = Actuallatitude;
        this.Actuallongitude = Actuallongitude;
        this.MaxRange = MaxRange;
        this.Type = Type;
        this.visitRealID = visitRealID;
        this.Sent = Sent;
    }

    public void setVisitId(int id){this.visitId = id;}
    public void setStoreId(int id){this.storeId = id;}
    public void setUserId(int id){this.userId = id;}
    public void setStorelatitude(double Storelatitude){this.Storelatitude = Storelatitude;}
    public void setStorelongitude(double Storelongitude){this.Storelongitude = Storelongitude;}
    public void setActuallatitude(double Actuallatitude){this.Actuallatitude = Actuallatitude;}
    public void setActuallongitude(double Actuallongitude){this.Actuallongitude = Actuallongitude;}
    public void setMaxRange(int MaxRange){this.MaxRange = MaxRange;}
    public void setOutRange(double OutRange){this.OutRange = OutRange;}
    public void setType(String Type){this.Type = Type;}
    public void setVisitRealID(int visitRealID){this.visitRealID = visitRealID;}
    public void setSent(int Sent){this.Sent = Sent;}

    public int getSent(){return this.Sent;}
    public int getVisitId(){return this.visitId;}
    public int getStoreId(){return this.storeId;}
    public int getUserId(){return this.userId;}
    public double getStorelatitude(){return this.Storelatitude;}
    public double getStorelongitude(){return this.Storelongitude;}
    public double getActuallatitude(){return this.Actuallatitude;}
    public double getActuallongitude(){return this.Actuallongitude;}
    public double getOutRange(){return this.OutRange;}
    public int getMaxRange(){return this.MaxRange;}
    public String getType(){return this.Type;}
    public int getVisitRealID(){return this.visitRealID;}

    /**
     * writeDouble takes a primitive, so each boxed coordinate and OutRange is unboxed here. Those
     * fields must be set first, as noted on the fields.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(visitId);
        dest.writeInt(storeId);
        dest.writeInt(userId);
        dest.writeDouble(Storelatitude);
        dest.writeDouble(Storelongitude);
        dest.writeDouble(Actuallatitude);
        dest.writeDouble(Actuallongitude);
        dest.writeInt(MaxRange);
        dest.writeDouble(OutRange);
        dest.writeString(Type);
        dest.writeInt(visitRealID);
        dest.writeInt(Sent);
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
     * Only id is compared, so two checks for different visits or stores that share an id compare
     * equal.
     */
    @Override
    public boolean equals(Object o) {
        GeolocationExecute ps = (GeolocationExecute) o;
        return this.id == ps.getId();
    }
}
