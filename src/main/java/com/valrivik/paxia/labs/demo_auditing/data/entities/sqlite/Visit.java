/*
 * Holds one visit record (ids, planned and real order, planned start and end times split into hour
 * and minute ints, real start and end dates, durations, start and end coordinates, flags and sync
 * state) and passes it between Android components as a Parcelable. writeToParcel and the Parcel
 * constructor must stay in lockstep: each field is written and read in the same order, so a field
 * added to only one side shifts every later read. The getters and setters store and return fields
 * with no checks, so any range or null rule is left to callers. Equality compares only the id.
 */
package com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;
import java.util.List;

public class Visit implements Parcelable {
    private int id;
    private int journeyId;
    private int storeId;
    private int userId;
    /**
     * Unlike the other fields this one has package access, so classes in the same package can
     * assign it directly and bypass setStatusVisit.
     */
    StatusVisit statusVisit;
    private int orderPlanned;
    private int orderReal;
    private int plannedStartTimeHour;
    private int plannedStartTimeMinute;
    private int plannedEndTimeHour;
    private int plannedEndTimeMinute;
    /**
     * Real start and end instants, kept apart from the planned hour and minute ints above; either
     * may be null, and the parcel code carries a null through.
     */
    private Date start;
    private Date end;
    private int durationHour;
    private int durationMinute;
    private int transportTimeHour;
    private int transportTimeMinute;
    /**
     * Boxed Doubles rather than primitives, so a coordinate can be null when it has not been
     * recorded.
     */
    private Double latitudStart;
    private Double longitudStart;
    private Double latitudEnd;
    private Double longitudEnd;
    private int enabled;
    /**
     * The setter stores and the getter returns the same list reference, so changes made through
     * either are seen by every holder of that list.
     */
    private List<CategoriesVisit> categoriesVisits;
    private MotiveNoVisitExecute motiveNoVisitExecute;
    private int isPlanned;
    private int realID;
    /**
     * Kept as a raw int; nothing in this class converts it to or from the StatusSync enum.
     */
    private int statusSync;

    /**
     * Declared here, but no code in this class refers to it; statusSync stays a plain int.
     */
    public enum StatusSync {none,Visit,Products,Promotions,Activations,Exhibitions,Competition,ParticipationShelf,Surveys,TimeMotions,Notas,Geolocalization, synchronizedd};
    /**
     * Parceled by constant name, so renaming or removing a constant changes what is written and
     * what valueOf will accept when reading.
     */
    public enum StatusVisit {none,Pending, InProgress, Finished, Canceled, Unvisited};

    public Visit() {}

    public int getRealID() {
        return realID;
    }

    public void setRealID(int realID) {
        this.realID = realID;
    }

    public void setStatusSync(int statusSync) {
        this.statusSync = statusSync;
    }

    public int getStatusSync() {
        return statusSync;
    }

    public void setJourneyId(int journeyId) {
        this.journeyId = journeyId;
    }

    public void setStoreId(int storeId) {
        this.storeId = storeId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setStatusVisit(StatusVisit statusVisit) {
        this.statusVisit = statusVisit;
    }

    public void setOrderPlanned(int orderPlanned) {
        this.orderPlanned = orderPlanned;
    }

    public void setOrderReal(int orderReal) {
        this.orderReal = orderReal;
    }

    public void setPlannedStartTimeHour(int plannedStartTimeHour) {
        this.plannedStartTimeHour = plannedStartTimeHour;
    }

    public void setPlannedStartTimeMinute(int plannedStartTimeMinute) {
        this.plannedStartTimeMinute = plannedStartTimeMinute;
    }

    public void setPlannedEndTimeHour(int plannedEndTimeHour) {
        this.plannedEndTimeHour = plannedEndTimeHour;
    }

    public void setPlannedEndTimeMinute(int plannedEndTimeMinute) {
        this.plannedEndTimeMinute = plannedEndTimeMinute;
    }

    public void setStart(Date start) {
        this.start = start;
    }

    public void setEnd(Date end) {
        this.end = end;
    }

    public void setDurationHour(int durationHour) {
        this.durationHour = durationHour;
    }

    public void setDurationMinute(int durationMinute) {
        this.durationMinute = durationMinute;
    }

    public void setTransportTimeHour(int transportTimeHour) {
        this.transportTimeHour = transportTimeHour;
    }

    public void setTransportTimeMinute(int transportTimeMinute) {
        this.transportTimeMinute = transportTimeMinute;
    }

    public void setLatitudStart(Double latitudStart) {
        this.latitudStart = latitudStart;
    }

    public void setLongitudStart(Double longitudStart) {
        this.longitudStart = longitudStart;
    }

    public void setLatitudEnd(Double latitudEnd) {
        this.latitudEnd = latitudEnd;
    }

    public void setLongitudEnd(Double longitudEnd) {
        this.longitudEnd = longitudEnd;
    }

    public void setEnabled(int enabled) {
        this.enabled = enabled;
    }

    public void setIsPlanned(int isPlanned) {
        this.isPlanned = isPlanned;
    }

    public void setCategoriesVisits(List<CategoriesVisit> categoriesVisits) {
        this.categoriesVisits = categoriesVisits;
    }

    public void setMotiveNoVisitExecute(MotiveNoVisitExecute motiveNoVisitExecute) {
        this.motiveNoVisitExecute = motiveNoVisitExecute;
    }

    public int getJourneyId() {
        return journeyId;
    }

    public int getStoreId() {
        return storeId;
    }

    public int getUserId() {
        return userId;
    }

    public StatusVisit getStatusVisit() {
        return statusVisit;
    }

    public int getOrderPlanned() {
        return orderPlanned;
    }

    public int getOrderReal() {
        return orderReal;
    }

    public int getPlannedStartTimeHour() {
        return plannedStartTimeHour;
    }

    public int getPlannedStartTimeMinute() {
        return plannedStartTimeMinute;
    }

    public int getPlannedEndTimeHour() {
        return plannedEndTimeHour;
    }

    public int getPlannedEndTimeMinute() {
        return plannedEndTimeMinute;
    }

    public Date getStart() {
        return start;
    }

    public Date getEnd() {
        return end;
    }

    public int getDurationHour() {
        return durationHour;
    }

    public int getDurationMinute() {
        return durationMinute;
    }

    public int getTransportTimeHour() {
        return transportTimeHour;
    }

    public int getTransportTimeMinute() {
        return transportTimeMinute;
    }

    public Double getLatitudStart() {
        return latitudStart;
    }

    public Double getLongitudStart() {
        return longitudStart;
    }

    public Double getLatitudEnd() {
        return latitudEnd;
    }

    public Double getLongitudEnd() {
        return longitudEnd;
    }

    public int getEnabled() {
        return enabled;
    }

    public int getIsPlanned() {
        return isPlanned;
    }

    public List<CategoriesVisit> getCategoriesVisits() {
        return categoriesVisits;
    }

    public MotiveNoVisitExecute getMotiveNoVisitExecute() {
        return motiveNoVisitExecute;
    }


    /**
     * Every field is passed by position, and enabled, isPlanned, statusSync and realID are
     * adjacent ints, so swapping any of them still compiles but stores the wrong values. Here
     * statusSync comes before realID, and the list and motive come last, which differs from the
     * field declaration order.
     */
    public Visit(int id, int journeyId, int storeId, int userId, StatusVisit statusVisit, int orderPlanned, int orderReal, int plannedStartTimeHour, int plannedStartTimeMinute, int plannedEndTimeHour, int plannedEndTimeMinute, Date start, Date end, int durationHour, int durationMinute, int transportTimeHour, int transportTimeMinute, Double latitudStart, Double longitudStart, Double latitudEnd, Double longitudEnd, int enabled, int isPlanned, int statusSync,int realID, List<CategoriesVisit> categoriesVisits, MotiveNoVisitExecute motiveNoVisitExecute) {
        this.id = id;
        this.journeyId = journeyId;
        this.storeId = storeId;
        this.userId = userId;
        this.statusVisit = statusVisit;
        this.orderPlanned = orderPlanned;
        this.orderReal = orderReal;
        this.plannedStartTimeHour = plannedStartTimeHour;
        this.plannedStartTimeMinute = plannedStartTimeMinute;
        this.plannedEndTimeHour = plannedEndTimeHour;
        this.plannedEndTimeMinute = plannedEndTimeMinute;
        this.start = start;
        this.end = end;
        this.durationHour = durationHour;
        this.durationMinute = durationMinute;
        this.transportTimeHour = transportTimeHour;
        this.transportTimeMinute = transportTimeMinute;
        this.latitudStart = latitudStart;
        this.longitudStart = longitudStart;
        this.latitudEnd = latitudEnd;
        this.longitudEnd = longitudEnd;
        this.enabled = enabled;
        this.categoriesVisits = categoriesVisits;
        this.motiveNoVisitExecute = motiveNoVisitExecute;
        this.isPlanned = isPlanned;
        this.realID = realID;
        this.statusSync = statusSync;
    }


    /**
     * Reads fields in exactly the order writeToParcel writes them. categoriesVisits and
     * motiveNoVisitExecute are not part of the parcel, so they are null in an object built here.
     */
    public Visit(Parcel in) {
        this.id = in.readInt();
        this.journeyId = in.readInt();
        this.storeId = in.readInt();
        this.userId = in.readInt();
        String statusVisitName = in.readString();
        // A null string means statusVisit was null when written; any other name must match a
        // StatusVisit constant, or valueOf throws IllegalArgumentException.
        this.statusVisit = statusVisitName == null ? null : StatusVisit.valueOf(statusVisitName);
        this.orderPlanned = in.readInt();
        this.orderReal = in.readInt();
        this.plannedStartTimeHour = in.readInt();
        this.plannedStartTimeMinute = in.readInt();
        this.plannedEndTimeHour = in.readInt();
        this.plannedEndTimeMinute = in.readInt();
        // readSerializable returns null for a Date written as null, so an unset start or end stays
        // null after the round trip.
        this.start = (Date) in.readSerializable();
        this.end = (Date) in.readSerializable();
        this.durationHour = in.readInt();
        this.durationMinute = in.readInt();
        this.transportTimeHour = in.readInt();
        this.transportTimeMinute = in.readInt();
        // readValue returns null for a coordinate written as null, so unset coordinates stay
        // null after a round trip.
        this.latitudStart = (Double) in.readValue(Double.class.getClassLoader());
        this.longitudStart = (Double) in.readValue(Double.class.getClassLoader());
        this.latitudEnd = (Double) in.readValue(Double.class.getClassLoader());
        this.longitudEnd = (Double) in.readValue(Double.class.getClassLoader());
        // These last four ints must stay in the same order as at the end of writeToParcel:
        // enabled, isPlanned, statusSync, realID.
        this.enabled = in.readInt();
        this.isPlanned = in.readInt();
        this.statusSync = in.readInt();
        this.realID = in.readInt();
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each write here has a matching read, in the same position, in the Parcel constructor;
        // reordering one side without the other mixes up field values without any error.
        dest.writeInt(this.id);
        dest.writeInt(this.journeyId);
        dest.writeInt(this.storeId);
        dest.writeInt(this.userId);
        // Written as the enum name so the Parcel constructor can read it back with valueOf
        dest.writeString(this.statusVisit == null ? null : this.statusVisit.name());
        dest.writeInt(this.orderPlanned);
        dest.writeInt(this.orderReal);
        dest.writeInt(this.plannedStartTimeHour);
        dest.writeInt(this.plannedStartTimeMinute);
        dest.writeInt(this.plannedEndTimeHour);
        dest.writeInt(this.plannedEndTimeMinute);
        // Dates go through Java serialization, which accepts null and is read back with
        // readSerializable plus a cast.
        dest.writeSerializable(this.start);
        dest.writeSerializable(this.end);
        dest.writeInt(this.durationHour);
        dest.writeInt(this.durationMinute);
        dest.writeInt(this.transportTimeHour);
        dest.writeInt(this.transportTimeMinute);
        // The Double coordinates are written with writeValue, which also carries a null value.
        dest.writeValue(this.latitudStart);
        dest.writeValue(this.longitudStart);
        dest.writeValue(this.latitudEnd);
        dest.writeValue(this.longitudEnd);
        dest.writeInt(this.enabled);
        dest.writeInt(this.isPlanned);
        dest.writeInt(this.statusSync);
        dest.writeInt(this.realID);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so there are no special contents to flag.
        return 0;
    }

    /**
     * Android finds this public static field by the name CREATOR when unparceling;
     * createFromParcel delegates to the Parcel constructor and newArray builds typed arrays.
     */
    public static final Creator<Visit> CREATOR = new Creator<Visit>() {
        @Override
        public Visit createFromParcel(Parcel in) {
            return new Visit(in);
        }

        @Override
        public Visit[] newArray(int size) {
            return new Visit[size];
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
        // Two visits are equal when their ids match, whatever their other fields hold.
        Visit user = (Visit) obj;
        return this.id==user.getId();
    }
}
