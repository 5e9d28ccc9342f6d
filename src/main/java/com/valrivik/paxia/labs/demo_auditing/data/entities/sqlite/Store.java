/*
 * Holds one store's catalogue data. It keeps a format id, an internal key, a name and number, and
 * street address parts. It also keeps coordinates and id/name pairs for borough, municipality,
 * city, state and area, plus an int enabled flag and the MaxRange, Pulse, schedule and Frecuency
 * values. It is filled either by setters after the no-argument constructor or by the constructor
 * taking all 26 values. It moves between Android components as a Parcelable, with writeToParcel
 * and the Parcel constructor sharing one fixed order. equals compares id only.
 */
package com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite;

import android.os.Parcel;
import android.os.Parcelable;

public class Store implements Parcelable {
    /**
     * Row identifier, and the only field that equals compares.
     */
    private int id;
    private int formatId;
    /**
     * internalKey and name are free strings; nothing here checks them for null or format.
     */
    private String internalKey;
    private String name;
    private int number;
    private String street;
    /**
     * The address numbers are strings, unlike number, which is an int, so they can hold any
     * characters.
     */
    private String addressExternalNumber;
    private String addressInternalNumber;
    /**
     * Coordinates are stored as float, which carries about seven significant digits. Typical
     * degree values keep only about five to six decimal places.
     */
    private float latitude;
    private float longitude;
    /**
     * Each location level keeps an id and a display name that are set separately, so nothing here
     * ties a name to its id.
     */
    private int boroughId;
    private String  boroughName;
    private int municipalityId;
    private String municipalityName;
    private int cityId;
    private String cityName;
    private int stateId;
    private String stateName;
    private int nielsenAreaId;
    private String nielsenAreaName;
    /**
     * An int rather than a boolean; this class attaches no meaning to its values.
     */
    private int enabled;
    /**
     * These five fields start with a capital letter. That is why their setters assign them without
     * this: the lower-case parameter names never shadow them.
     */
    private int MaxRange;
    private int Pulse;
    /**
     * StartSchedule and EndSchedule are plain strings; no parsing, and no check that one comes
     * before the other, happens here.
     */
    private String StartSchedule;
    private String EndSchedule;
    private int Frecuency;

    public void setMaxRange(int maxRange) {
        MaxRange = maxRange;
    }

    public void setPulse(int pulse) {
        Pulse = pulse;
    }

    public void setStartSchedule(String startSchedule) {
        StartSchedule = startSchedule;
    }

    public void setEndSchedule(String endSchedule) {
        EndSchedule = endSchedule;
    }

    public void setFrecuency(int frecuency) {
        Frecuency = frecuency;
    }

    public void setFormatId(int formatId) {
        this.formatId = formatId;
    }

    public void setInternalKey(String internalKey) {
        this.internalKey = internalKey;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public void setAddressExternalNumber(String addressExternalNumber) {
        this.addressExternalNumber = addressExternalNumber;
    }

    public void setAddressInternalNumber(String addressInternalNumber) {
        this.addressInternalNumber = addressInternalNumber;
    }

    public void setLatitude(float latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(float longitude) {
        this.longitude = longitude;
    }

    public void setBoroughId(int boroughId) {
        this.boroughId = boroughId;
    }

    public void setBoroughName(String boroughName) {
        this.boroughName = boroughName;
    }

    public void setMunicipalityId(int municipalityId) {
        this.municipalityId = municipalityId;
    }

    public void setMunicipalityName(String municipalityName) {
        this.municipalityName = municipalityName;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setStateId(int stateId) {
        this.stateId = stateId;
    }

    public void setStateName(String stateName) {
        this.stateName = stateName;
    }

    public void setNielsenAreaId(int nielsenAreaId) {
        this.nielsenAreaId = nielsenAreaId;
    }

    public void setNielsenAreaName(String nielsenAreaName) {
        this.nielsenAreaName = nielsenAreaName;
    }

    public void setEnabled(int enabled) {
        this.enabled = enabled;
    }

    public int getMaxRange() {
        return MaxRange;
    }

    public int getPulse() {
        return Pulse;
    }

    public String getStartSchedule() {
        return StartSchedule;
    }

    public String getEndSchedule() {
        return EndSchedule;
    }

    public int getFrecuency() {
        return Frecuency;
    }

    public int getFormatId() {
        return formatId;
    }

    public String getInternalKey() {
        return internalKey;
    }

    public String getName() {
        return name;
    }

    public int getNumber() {
        return number;
    }
    public String getStreet() {
        return street;
    }
    public String getAddressExternalNumber() {
        return addressExternalNumber;
    }

    public String getAddressInternalNumber() {
        return addressInternalNumber;
    }

    public float getLatitude() {
        return latitude;
    }

    public float getLongitude() {
        return longitude;
    }

    public int getBoroughId() {
        return boroughId;
    }

    public String getBoroughName() {
        return boroughName;
    }

    public int getMunicipalityId() {
        return municipalityId;
    }

    public String getMunicipalityName() {
        return municipalityName;
    }

    public int getCityId() {
        return cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public int getStateId() {
        return stateId;
    }

    public String getStateName() {
        return stateName;
    }

    public int getNielsenAreaId() {
        return nielsenAreaId;
    }

    public String getNielsenAreaName() {
        return nielsenAreaName;
    }

    public int getEnabled() {
        return enabled;
    }

    /**
     * Leaves ids, numbers and coordinates at 0 and all strings null until setters fill them.
     */
    public Store() {
    }

    /**
     * Takes the 26 values in the same order the parcel layout uses and stores each string as
     * given, including null.
     */
    public Store(int id, int formatId, String internalKey, String name, int number, String street, String addressExternalNumber, String addressInternalNumber, float latitude, float longitude, int boroughId, String boroughName, int municipalityId, String municipalityName, int cityId, String cityName, int stateId, String stateName, int nielsenAreaId, String nielsenAreaName, int enabled, int maxRange, int pulse, String startSchedule, String endSchedule, int frecuency) {
        this.id = id;
        this.formatId = formatId;
        this.internalKey = internalKey;
        this.name = name;
        this.number = number;
        this.street = street;
        this.addressExternalNumber = addressExternalNumber;
        this.addressInternalNumber = addressInternalNumber;
        this.internalKey = internalKey;
        this.latitude = latitude;
        this.longitude = longitude;
        this.boroughId = boroughId;
        this.boroughName = boroughName;
        this.municipalityId = municipalityId;
        this.municipalityName = municipalityName;
        this.cityId = cityId;
        this.cityName = cityName;
        this.stateId = stateId;
        this.stateName = stateName;
        this.nielsenAreaId = nielsenAreaId;
        this.nielsenAreaName = nielsenAreaName;
        this.enabled = enabled;
        this.MaxRange = maxRange;
        this.Pulse = pulse;
        this.StartSchedule = startSchedule;
        this.EndSchedule = endSchedule;
        this.Frecuency = frecuency;
    }

    /**
     * Reads the 26 values back in writeToParcel's order. It uses readFloat for the two
     * coordinates, readString for the strings and readInt for the rest. Reading any value with the
     * wrong type or in the wrong place shifts every value after it.
     */
    public Store(Parcel parcel){
        id = parcel.readInt();
        formatId = parcel.readInt();
        internalKey = parcel.readString();
        name = parcel.readString();
        number = parcel.readInt();
        street = parcel.readString();
        addressExternalNumber = parcel.readString();
        addressInternalNumber = parcel.readString();
        latitude = parcel.readFloat();
        longitude = parcel.readFloat();
        boroughId = parcel.readInt();
        boroughName = parcel.readString();
        municipalityId = parcel.readInt();
        municipalityName = parcel.readString();
        cityId = parcel.readInt();
        cityName = parcel.readString();
        stateId = parcel.readInt();
        stateName = parcel.readString();
        nielsenAreaId = parcel.readInt();
        nielsenAreaName = parcel.readString();
        enabled = parcel.readInt();
        MaxRange = parcel.readInt();
        Pulse = parcel.readInt();
        StartSchedule = parcel.readString();
        EndSchedule = parcel.readString();
        Frecuency =  parcel.readInt();
    }

    /**
     * No field is a file descriptor, so no content flags are returned.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Strings go through writeString, which accepts null and reads back as null, so unset names,
     * address parts and schedules survive the round trip. The i flags argument is not used.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(id);
        parcel.writeInt(formatId);
        parcel.writeString(internalKey);
        parcel.writeString(name);
        parcel.writeInt(number);
        parcel.writeString(street);
        parcel.writeString(addressExternalNumber);
        parcel.writeString(addressInternalNumber);
        parcel.writeFloat(latitude);
        parcel.writeFloat(longitude);
        parcel.writeInt(boroughId);
        parcel.writeString(boroughName);
        parcel.writeInt(municipalityId);
        parcel.writeString(municipalityName);
        parcel.writeInt(cityId);
        parcel.writeString(cityName);
        parcel.writeInt(stateId);
        parcel.writeString(stateName);
        parcel.writeInt(nielsenAreaId);
        parcel.writeString(nielsenAreaName);
        parcel.writeInt(enabled);
        parcel.writeInt(MaxRange);
        parcel.writeInt(Pulse);
        parcel.writeString(StartSchedule);
        parcel.writeString(EndSchedule);
        parcel.writeInt(Frecuency);
    }


    /**
     * Android's entry point for unparcelling: createFromParcel delegates to the Parcel
     * constructor, and newArray returns an array of nulls of the requested size.
     */
    public static final Creator<Store> CREATOR = new Creator<Store>() {
        @Override
        public Store createFromParcel(Parcel in) {
            return new Store(in);
        }

        @Override
        public Store[] newArray(int size) {
            return new Store[size];
        }
    };

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Only id is compared. Two Store objects with id 7 but different names or coordinates are
     * equal, so List.contains finds a store by id alone.
     */
    @Override
    public boolean equals(Object obj) {
        Store other = (Store) obj;
        return id == other.getId();
    }
}
