/*
 * Holds one account record and carries it between Android components as a Parcelable. The record
 * combines login credentials, personal and address data, an emergency contact, customer settings
 * with logo and image bytes, validity dates and an authorization state. Instances are filled
 * either through setters or all at once through the long constructor. writeToParcel flattens each
 * field into a Parcel in a fixed order, and the Parcel constructor, reached through CREATOR, reads
 * them back in that same order. Dates and the AuthorizationLevel value travel as Serializable
 * objects, booleans as single bytes and byte arrays with a leading length; equality looks only at
 * the numeric id.
 */
package com.valrivik.paxia.labs.demo_auditing.data.entities.webservice;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

public class Costumuser implements Parcelable {
    /**
     * password_days and daysToExpire are plain ints that only pass through setters, the
     * constructors and the Parcel; nothing in this class derives one from the other.
     */
    private int id, password_days, daysToExpire;
    private Date last_update;
    private String name, password;
    private int secure_password;//Seguridad de contraseña

    private int userEnabled;
    private int personId;
    private String goRetailId;
    private String personName, parentalLastName, maternalLastName;
    private String address, street, externalNumber, internalNumber, postalcode, boroughid;
    private String phone, email, personalEmail;
    private Date dateBirth;
    private String emergencyName, emergencyPhone;/*Telefono de contacto en caso de emergencia */
    private Date userLastAccessDate;
    private boolean termsConditions;
    private String auditingFree;//Packed of free auditing
    private String organizationalStructure;
    private int personEnabled;
    /**
     * Package-private, unlike the other fields, so classes in this package can read or set it
     * without going through getEstatus or setEstatus; it may be null, and writeSerializable and
     * readSerializable carry that null through.
     */
    AuthorizationLevel estatus;
    /**
     * Boxed Boolean, so it can be null in memory, but after a trip through a Parcel it is never
     * null because the reader turns the stored byte into true or false.
     */
    private Boolean passChange;
    private int costumerId;
    private String costumerName;
    private Date date;
    /**
     * Either array may be null in memory, but the Parcel form replaces null with an empty array,
     * so a copy rebuilt from a Parcel holds a zero-length array where the source held null.
     */
    private byte[] logo, image;
    private int costumerEnabled;
    private String wsUrl;
    /**
     * Integer flags rather than booleans; this class only stores and copies them, so which values
     * count as enabled is decided by callers.
     */
    private int enabledAuditing, showTicket;
    private Date startValidity, endValidity;
    private String profileType;
    private String employer;

    /**
     * key and versionApp are the last two values in the Parcel layout, and any field added later
     * has to be written and read at the same position in both writeToParcel and the Parcel
     * constructor.
     */
    private String key, versionApp;
    /**
     * Leaves every object field null and every number zero, for callers that fill the record
     * through setters.
     */
    public Costumuser() {
    }

    /**
     * Used for estatus and written with writeSerializable, so Java serializes each constant by
     * name and renaming or removing a constant changes what an already written Parcel can be read
     * back as.
     */
    public enum AuthorizationLevel {
        Logged, Synchronized, Deny
    }

    public Date getLast_update() {
        return last_update;
    }

    public void setLast_update(Date last_update) {
        this.last_update = last_update;
    }

    public int getSecure_password() {
        return secure_password;
    }

    public void setSecure_password(int secure_password) {
        this.secure_password = secure_password;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setUserEnabled(int userEnabled) {
        this.userEnabled = userEnabled;
    }

    public void setPersonId(int personId) {
        this.personId = personId;
    }

    public void setGoRetailId(String goRetailId) {
        this.goRetailId = goRetailId;
    }

    public void setShowTicket(int showTicket) {
        this.showTicket = showTicket;
    }

    public void setEnabledAuditing(int enabledAuditing) {
        this.enabledAuditing = enabledAuditing;
    }

    public void setEndValidity(Date endValidity) {
        this.endValidity = endValidity;
    }

    public void setStartValidity(Date startValidity) {
        this.startValidity = startValidity;
    }

    public void setPersonName(String personName) {
        this.personName = personName;
    }

    public void setParentalLastName(String parentalLastName) {
        this.parentalLastName = parentalLastName;
    }

    public void setMaternalLastName(String maternalLastName) {
        this.maternalLastName = maternalLastName;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setPersonEnabled(int personEnabled) {
        this.personEnabled = personEnabled;
    }

    public void setWsUrl(String wsUrl) {
        this.wsUrl = wsUrl;
    }

    public void setProfileType(String profileType) {
        this.profileType = profileType;
    }

    public void setEmployer(String employer) {
        this.employer = employer;
    }

    public String getName() {
        return name;
    }

    public String getPassword() {
        return password;
    }

    public void setPassChange(Boolean passChange) {
        this.passChange = passChange;
    }

    public int getUserEnabled() {
        return userEnabled;
    }

    public int getPersonId() {
        return personId;
    }

    public String getGoRetailId() {
        return goRetailId;
    }

    public String getPersonName() {
        return personName;
    }

    public String getParentalLastName() {
        return parentalLastName;
    }

    public String getMaternalLastName() {
        return maternalLastName;
    }

    public String getAddress() {
        return address;
    }

    public String getPhone() {
        return phone;
    }

    public String getEmail() {
        return email;
    }

    public int getPersonEnabled() {
        return personEnabled;
    }

    public int getShowTicket() {
        return showTicket;
    }

    public String getWsUrl() {
        return wsUrl;
    }

    public Boolean getPassChange() {
        return passChange;
    }

    public Date getEndValidity() {
        return endValidity;
    }

    public Date getStartValidity() {
        return startValidity;
    }

    public int getEnabledAuditing() {
        return enabledAuditing;
    }

    public String getProfileType() {
        return profileType;
    }

    public String getEmployer() {
        return employer;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getStreet() {
        return street;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public String getExternalNumber() {
        return externalNumber;
    }

    public void setExternalNumber(String externalNumber) {
        this.externalNumber = externalNumber;
    }

    public String getInternalNumber() {
        return internalNumber;
    }

    public void setInternalNumber(String internalNumber) {
        this.internalNumber = internalNumber;
    }

    public String getPostalcode() {
        return postalcode;
    }

    public void setPostalcode(String postalcode) {
        this.postalcode = postalcode;
    }

    public String getBoroughid() {
        return boroughid;
    }

    public void setBoroughid(String boroughid) {
        this.boroughid = boroughid;
    }

    public String getPersonalEmail() {
        return personalEmail;
    }

    public void setPersonalEmail(String personalEmail) {
        this.personalEmail = personalEmail;
    }

    public Date getDateBirth() {
        return dateBirth;
    }

    public void setDateBirth(Date dateBirth) {
        this.dateBirth = dateBirth;
    }

    public String getEmergencyName() {
        return emergencyName;
    }

    public void setEmergencyName(String emergencyName) {
        this.emergencyName = emergencyName;
    }

    public String getEmergencyPhone() {
        return emergencyPhone;
    }

    public void setEmergencyPhone(String emergencyPhone) {
        this.emergencyPhone = emergencyPhone;
    }

    public Date getUserLastAccessDate() {
        return userLastAccessDate;
    }

    public void setUserLastAccessDate(Date userLastAccessDate) {
        this.userLastAccessDate = userLastAccessDate;
    }

    public boolean isTermsConditions() {
        return termsConditions;
    }

    public void setTermsConditions(boolean termsConditions) {
        this.termsConditions = termsConditions;
    }

    public String getAuditingFree() {
        return auditingFree;
    }

    public void setAuditingFree(String auditingFree) {
        this.auditingFree = auditingFree;
    }

    public void setVersionApp(String versionApp) {
        this.versionApp = versionApp;
    }

    public String getOrganizationalStructure() {
        return organizationalStructure;
    }

    public void setOrganizationalStructure(String organizationalStructure) {
        this.organizationalStructure = organizationalStructure;
    }

    /**
     * Rebuilds an instance from a Parcel written by writeToParcel; each read must mirror that
     * method's write order and type, since a Parcel stores no field names and one out-of-place
     * read shifts every later value.
     */
    public Costumuser(Parcel in) {
        id = in.readInt();
        name = in.readString();
        password = in.readString();
        // readSerializable returns Object, hence the cast; a null Date written by
        // writeSerializable comes back as null.
        last_update = (Date) in.readSerializable();
        secure_password = in.readInt();
        password_days = in.readInt();
        daysToExpire = in.readInt();
        userEnabled = in.readInt();
        personId = in.readInt();
        goRetailId = in.readString();
        personName = in.readString();
        parentalLastName = in.readString();
        maternalLastName = in.readString();

        address = in.readString();
        street = in.readString();
        externalNumber = in.readString();
        internalNumber = in.readString();
        postalcode = in.readString();
        boroughid = in.readString();

        phone = in.readString();
        email = in.readString();
        personalEmail = in.readString();
        dateBirth = (Date) in.readSerializable();
        emergencyName = in.readString();
        emergencyPhone = in.readString();
        userLastAccessDate = (Date) in.readSerializable();
        // Any non-zero byte means true; writeToParcel only ever writes 0 or 1 here.
        termsConditions = in.readByte() != 0;
        auditingFree = in.readString();
        organizationalStructure = in.readString();

        personEnabled = in.readInt();
        estatus = (AuthorizationLevel) in.readSerializable();
        // Reads a primitive byte, so passChange is never null after this line even when the
        // writer's value was null.
        passChange = in.readByte() != 0;

        costumerId = in.readInt();
        costumerName = in.readString();
        date = (Date) in.readSerializable();

        // readByteArray fills the array it is given in place, so the array is first allocated from
        // the length that writeToParcel wrote just before the bytes.
        logo = new byte[in.readInt()];
        in.readByteArray(logo);
        image = new byte[in.readInt()];
        in.readByteArray(image);

        costumerEnabled = in.readInt();
        wsUrl = in.readString();
        enabledAuditing = in.readInt();
        startValidity = (Date) in.readSerializable();
        endValidity = (Date) in.readSerializable();

        profileType = in.readString();
        employer = in.readString();
        showTicket = in.readInt();
        key = in.readString();
        versionApp = in.readString();
    }

    /**
     * Sets every field passed in one call; enabledAuditing, startValidity and endValidity are not
     * parameters, so they stay 0 or null until their setters run.
     */
    public Costumuser(int id, String name, String password, Date last_update,
                      int secure_password, int password_days,
                      int daysToExpire, int userEnabled, int personId, String goRetailId,
                      String organizationCve, String personName, String parentalLastName,
                      String maternalLastName, String address, String street,
                      String externalNumber, String internalNumber, String postalcode, String boroughid,
                      String phone, String email, String personalEmail, Date dateBirth, String emergencyName,
                      String emergencyPhone, Date userLastAccessDate, boolean termsConditions,
                      String auditingFree, String organizationalStructure, int personEnabled, AuthorizationLevel estatus,
                      Boolean passChange, int costumerId, String costumerName, Date date,
                      byte[] logo, byte[] image, int costumerEnabled,
                      String wsUrl, String profileType, String employer, int showTicket, String key,
                      String versionApp) {
        this.id = id;
        this.name = name;
        this.password = password;
        this.last_update = last_update;
        this.secure_password = secure_password;
        this.password_days = password_days;
        this.daysToExpire = daysToExpire;
        this.userEnabled = userEnabled;
        this.personId = personId;
        this.goRetailId = goRetailId;

        this.personName = personName;
        this.parentalLastName = parentalLastName;
        this.maternalLastName = maternalLastName;
        this.address = address;
        this.street = street;
        this.externalNumber = externalNumber;
        this.internalNumber = internalNumber;
        this.postalcode = postalcode;
        this.boroughid = boroughid;
        this.phone = phone;
        this.email = email;
        this.personalEmail = personalEmail;
        this.dateBirth = dateBirth;
        this.emergencyName = emergencyName;
        this.emergencyPhone = emergencyPhone;
        this.userLastAccessDate = userLastAccessDate;
        this.termsConditions = termsConditions;
        this.auditingFree = auditingFree;
        this.organizationalStructure = organizationalStructure;
        this.personEnabled = personEnabled;
        this.estatus = estatus;
        this.passChange = passChange;
        this.costumerId = costumerId;
        this.costumerName = costumerName;
        this.date = date;
        // The arrays are kept by reference, so later changes to the caller's arrays show through
        // getLogo and getImage.
        this.logo = logo;
        this.image = image;
        this.costumerEnabled = costumerEnabled;
        this.wsUrl = wsUrl;
        this.profileType = profileType;
        this.employer = employer;
        this.showTicket = showTicket;
        this.key = key;
        this.versionApp = versionApp;
    }

    /**
     * Android uses this to recreate instances, and arrays of them, from a Parcel; it only
     * delegates to the Parcel constructor.
     */
    public static final Creator<Costumuser> CREATOR = new Creator<Costumuser>() {
        @Override
        public Costumuser createFromParcel(Parcel in) {
            return new Costumuser(in);
        }

        @Override
        public Costumuser[] newArray(int size) {
            return new Costumuser[size];
        }
    };


    /**
     * Returns 0 because none of the written values is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes fields in the fixed order the Parcel constructor reads them and ignores flags;
     * changing the order, type or count of writes here without the same change there corrupts
     * every value after the change.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeString(password);
        // writeSerializable accepts null, so unset dates pass through and come back as null.
        dest.writeSerializable(last_update);
        dest.writeInt(secure_password);
        dest.writeInt(password_days);
        dest.writeInt(daysToExpire);
        dest.writeInt(userEnabled);
        dest.writeInt(personId);
        dest.writeString(goRetailId);

        dest.writeString(personName);
        dest.writeString(parentalLastName);
        dest.writeString(maternalLastName);
        dest.writeString(address);

        dest.writeString(street);
        dest.writeString(externalNumber);
        dest.writeString(internalNumber);
        dest.writeString(postalcode);
        dest.writeString(boroughid);

        dest.writeString(phone);
        dest.writeString(email);
        dest.writeString(personalEmail);
        dest.writeSerializable(dateBirth);
        dest.writeString(emergencyName);
        dest.writeString(emergencyPhone);
        dest.writeSerializable(userLastAccessDate);
        // Stored as one byte, 1 for true and 0 for false, matching the != 0 test on the read side.
        dest.writeByte((byte) (termsConditions ? 1 : 0));
        dest.writeString(auditingFree);
        dest.writeString(organizationalStructure);

        dest.writeInt(personEnabled);
        dest.writeSerializable(estatus);
        // Writes 1 only when passChange is true and 0 otherwise, including null.
        dest.writeByte((byte) (Boolean.TRUE.equals(passChange) ? 1 : 0));

        dest.writeInt(costumerId);
        dest.writeString(costumerName);
        dest.writeSerializable(date);
        // The length goes ahead of the array so the reader can allocate it. A null logo is written
        // as 0 followed by an empty array, while a 2-byte logo is written as 2 followed by its two
        // bytes.
        dest.writeInt(logo != null ? logo.length : 0);
        dest.writeByteArray(logo != null ? logo : new byte[0]);
        dest.writeInt(image != null ? image.length : 0);
        dest.writeByteArray(image != null ? image : new byte[0]);

        dest.writeInt(costumerEnabled);
        dest.writeString(wsUrl);
        dest.writeInt(enabledAuditing);
        dest.writeSerializable(startValidity);
        dest.writeSerializable(endValidity);

        dest.writeString(profileType);
        dest.writeString(employer);
        dest.writeInt(showTicket);
        dest.writeString(key);
        dest.writeString(versionApp);
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * May return null when the state was never set, both for new instances and for ones read from
     * a Parcel that carried null.
     */
    public AuthorizationLevel getEstatus() {
        return estatus;
    }

    public void setEstatus(AuthorizationLevel estatus) {
        this.estatus = estatus;
    }

    public void setCostumerName(String costumerName) {
        this.costumerName = costumerName;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public void setLogo(byte[] logo) {
        this.logo = logo;
    }

    public void setImage(byte[] image) {
        this.image = image;
    }

    public void setCostumerEnabled(int costumerEnabled) {
        this.costumerEnabled = costumerEnabled;
    }

    public String getCostumerName() {
        return costumerName;
    }

    public Date getDate() {
        return date;
    }

    /**
     * Returns the stored array itself, so a caller writing into it changes this record.
     */
    public byte[] getLogo() {
        return logo;
    }

    public byte[] getImage() {
        return image;
    }

    public int getCostumerEnabled() {
        return costumerEnabled;
    }

    public int getCostumerId() {
        return costumerId;
    }

    public void setCostumerId(int costumerId) {
        this.costumerId = costumerId;
    }

    public String getVersionApp() {
        return versionApp;
    }

    public int getPassword_days() {
        return password_days;
    }

    public void setPassword_days(int password_days) {
        this.password_days = password_days;
    }

    public int getDaysToExpire() {
        return daysToExpire;
    }

    public void setDaysToExpire(int daysToExpire) {
        this.daysToExpire = daysToExpire;
    }

    /**
     * Two instances are equal when their id values match, whatever the other fields hold; the
     * argument is cast straight to Costumuser before its id is read.
     */
    @Override
    public boolean equals(Object varCost) {
        Costumuser userx = (Costumuser) varCost;
        return this.id == userx.getId();
    }
}
