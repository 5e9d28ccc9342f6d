/*
 * Holds a smaller account record and carries it between Android components as a Parcelable. The
 * record has credentials, person name, contact data, enabled flags, an authorization state and an
 * int pass-change value. writeToParcel flattens the fields in a fixed order, and the Parcel
 * constructor, reached through CREATOR, reads them back one for one, with the AuthorizationLevel
 * value sent as a Serializable. equals and hashCode both use only id, so instances behave
 * consistently as keys in hash-based collections.
 */
package com.valrivik.paxia.labs.demo_auditing.data.entities.webservice;

import android.os.Parcel;
import android.os.Parcelable;

public class User implements Parcelable {
    private int id;
    private String name;
    private String password;

    private int userEnabled;
    private int personId;
    private String goRetailId;
    private String personName,parentalLastName, maternalLastName;
    private String address, phone, email;
    private int personEnabled;
    /**
     * Package-private and possibly null; readSerializable restores null if null was written.
     */
    AuthorizationLevel estatus;
    /**
     * An int here rather than a Boolean, so any value the caller sets, not just 0 or 1, survives
     * the Parcel unchanged.
     */
    private int passChange;

    public User(){}

    /**
     * Has the same constants as Costumuser.AuthorizationLevel but is a distinct type, so a value
     * of one cannot be assigned to the other.
     */
    public enum AuthorizationLevel {
        Logged, Synchronized, Deny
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

    public String getName() {
        return name;
    }

    public String getPassword() {
        return password;
    }

    public void setPassChange(int passChange) {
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

    public int getPassChange() {
        return passChange;
    }

    /**
     * Reads values in exactly the order writeToParcel writes them; a Parcel stores no names, so a
     * single mismatch shifts every later field.
     */
    public User(Parcel in) {
        id = in.readInt();
        name = in.readString();
        password = in.readString();
        userEnabled = in.readInt();
        personId = in.readInt();
        goRetailId = in.readString();

        personName = in.readString();
        parentalLastName = in.readString();
        maternalLastName = in.readString();
        address = in.readString();
        phone = in.readString();
        email = in.readString();

        personEnabled = in.readInt();
        estatus = (AuthorizationLevel) in.readSerializable();
        passChange = in.readInt();
    }

    /**
     * Copies each argument into the matching field, with passLevel landing in passChange.
     */
    public User(int in_id, String in_name, String in_password, int in_userEnabled, int in_personId, String in_goRetailId,
                String organizationCve, String in_personName, String in_parentalLastName, String in_maternalLastName, String in_address,
                String in_phone, String in_email, int in_personEnabled, AuthorizationLevel in_estatus, int passLevel) {
        this.id = in_id;
        this.name = in_name;
        this.password = in_password;
        this.userEnabled = in_userEnabled;
        this.personId = in_personId;
        this.goRetailId = in_goRetailId;

        this.personName = in_personName;
        this.parentalLastName = in_parentalLastName;
        this.maternalLastName = in_maternalLastName;
        this.address = in_address;
        this.phone = in_phone;
        this.email = in_email;

        this.personEnabled = in_personEnabled;
        this.estatus = in_estatus;
        this.passChange = passLevel;
    }

    /**
     * Android calls this to rebuild instances, and arrays of them, from a Parcel; it only
     * delegates to the Parcel constructor.
     */
    public static final Creator<User> CREATOR = new Creator<User>() {
        @Override
        public User createFromParcel(Parcel in) {
            return new User(in);
        }

        @Override
        public User[] newArray(int size) {
            return new User[size];
        }
    };


    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Must stay in step with the Parcel constructor: adding a field means adding its write and its
     * read at the same position in both.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeString(password);
        dest.writeInt(userEnabled);
        dest.writeInt(personId);
        dest.writeString(goRetailId);

        dest.writeString(personName);
        dest.writeString(parentalLastName);
        dest.writeString(maternalLastName);
        dest.writeString(address);
        dest.writeString(phone);
        dest.writeString(email);

        dest.writeInt(personEnabled);
        dest.writeSerializable(estatus);
        dest.writeInt(passChange);
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public AuthorizationLevel getEstatus() {
        return estatus;
    }

    public void setEstatus(AuthorizationLevel estatus) {
        this.estatus = estatus;
    }


    /**
     * Returns false for null or any non-User argument, since instanceof is false for null, and
     * otherwise compares ids only; for example, users with id 7 but different names are equal.
     */
    @Override
    public boolean equals(Object varCost) {
        if (!(varCost instanceof User)) {
            return false;
        }
        User userx = (User) varCost;
        return this.id == userx.getId();
    }

    /**
     * Uses id directly, matching equals, so equal users always share a hash code.
     */
    @Override
    public int hashCode() {
        return id;
    }
}
