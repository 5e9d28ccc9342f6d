/*
 * Holds a person's profile and exposes it to ksoap2 as a KvmSerializable, so the SOAP layer reads
 * and writes it by numeric index rather than by field name. getProperty, setProperty and
 * getPropertyInfo each map the same sixteen indexes, 0 to 15, to the same fields in the same
 * order, and getPropertyCount reports that total. Adding or moving a field means changing all four
 * together. Every field starts as an empty string or zero, except the avatar, which starts as
 * null.
 */
package com.valrivik.paxia.labs.demo_auditing.data.entities.Process;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.MarshalBase64;
import org.ksoap2.serialization.PropertyInfo;

public class Profile implements KvmSerializable {

    private int personID = 0;
    private int userID = 0;
    private String userName = "";
    /**
     * This is the only field without a non-null default, so getProperty(3) returns null until
     * setAvatar is called.
     */
    private byte[] avatar = null;
    private String mailContactPrincipal = "";
    private String mailContactPersonal = "";

    private String PhoneContactPrincipal = "";
    private String PhoneContactEmergency = "";
    private String PhoneContactEmergencyName = "";

    /**
     * The birth date is kept as text and passed through unparsed in both directions.
     */
    private String PersonBirthDate = "";
    private String AddressStreet = "";
    private int AddressExternalNumber = 0;
    private int AddressInternalNumber = 0;
    private String AddressLongitude = "";
    private String AddressLatitude = "";
    private int BoroughID = 0;


    public int getPersonID() {
        return personID;
    }

    public void setPersonID(int personID) {
        this.personID = personID;
    }

    public int getUserID() {
        return userID;
    }

    public void setUserID(int userID) {
        this.userID = userID;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public byte[] getAvatar() {
        return this.avatar;
    }

    public void setAvatar(byte[] avatar) {
        this.avatar = avatar;
    }

    public String getMailContactPrincipal() {
        return mailContactPrincipal;
    }

    public void setMailContactPrincipal(String mailContactPrincipal) {
        this.mailContactPrincipal = mailContactPrincipal;
    }

    public String getMailContactPersonal() {
        return mailContactPersonal;
    }

    public void setMailContactPersonal(String mailContactPersonal) {
        this.mailContactPersonal = mailContactPersonal;
    }

    public String getPhoneContactPrincipal() {
        return PhoneContactPrincipal;
    }

    public void setPhoneContactPrincipal(String phoneContactPrincipal) {
        PhoneContactPrincipal = phoneContactPrincipal;
    }

    public String getPhoneContactEmergency() {
        return PhoneContactEmergency;
    }

    public void setPhoneContactEmergency(String phoneContactEmergency) {
        PhoneContactEmergency = phoneContactEmergency;
    }

    public String getPhoneContactEmergencyName() {
        return PhoneContactEmergencyName;
    }

    public void setPhoneContactEmergencyName(String phoneContactEmergencyName) {
        PhoneContactEmergencyName = phoneContactEmergencyName;
    }

    public String getPersonBirthDate() {
        return PersonBirthDate;
    }

    public void setPersonBirthDate(String personBirthDate) {
        PersonBirthDate = personBirthDate;
    }

    public String getAddressStreet() {
        return AddressStreet;
    }

    public void setAddressStreet(String addressStreet) {
        AddressStreet = addressStreet;
    }

    public int getAddressExternalNumber() {
        return AddressExternalNumber;
    }

    public void setAddressExternalNumber(int addressExternalNumber) {
        AddressExternalNumber = addressExternalNumber;
    }

    public int getAddressInternalNumber() {
        return AddressInternalNumber;
    }

    public void setAddressInternalNumber(int addressInternalNumber) {
        AddressInternalNumber = addressInternalNumber;
    }

    public String getAddressLongitude() {
        return AddressLongitude;
    }

    public void setAddressLongitude(String addressLongitude) {
        AddressLongitude = addressLongitude;
    }

    public String getAddressLatitude() {
        return AddressLatitude;
    }

    public void setAddressLatitude(String addressLatitude) {
        AddressLatitude = addressLatitude;
    }

    public int getBoroughID() {
        return BoroughID;
    }

    public void setBoroughID(int borroughID) {
        BoroughID = borroughID;
    }

    /**
     * Returns each field by its index, boxing the ints. Any index outside 0 to 15 falls through
     * the switch and yields null. For example, index 11 returns the address external number as an
     * Integer and index 13 returns the longitude string.
     */
    @Override
    public Object getProperty(int index) {
         switch (index) {
        case 0:
        return getPersonID();
        case 1:
        return getUserID();
        case 2:
        return getUserName();
        case 3:
        return getAvatar();
        case 4:
        return getMailContactPrincipal();
        case 5:
        return getMailContactPersonal();
        case 6:
        return getPhoneContactPrincipal();
        case 7:
        return getPhoneContactEmergency();
        case 8:
        return getPhoneContactEmergencyName();
        case 9:
        return getPersonBirthDate();
        case 10:
        return getAddressStreet();
        case 11:
        return getAddressExternalNumber();
        case 12:
        return getAddressInternalNumber();
        case 13:
        return getAddressLongitude();
        case 14:
        return getAddressLatitude();
        case 15:
        return getBoroughID();
        }
        return null;
    }

    /**
     * This must equal the number of indexes mapped in the three switch methods, since ksoap2 walks
     * indexes from 0 up to this count.
     */
    @Override
    public int getPropertyCount() {
        return 16;
    }

    /**
     * Stores a value received for an index. Integer fields are parsed from value.toString(), so an
     * Integer 42 and the string "42" both store 42, while non-numeric text throws
     * NumberFormatException. A null value throws NullPointerException for every index except 3.
     * Indexes outside 0 to 15 change nothing.
     */
    @Override
    public void setProperty(int index, Object value) {
        switch(index) {
        case 0:
        setPersonID(Integer.parseInt(value.toString()));
        break;
        case 1:
        setUserID(Integer.parseInt(value.toString()));
        break;
        case 2:
        setUserName(value.toString());
        break;
        case 3:
        // The avatar is cast, not parsed, so it must already arrive as a byte array; any other
        // type throws ClassCastException.
        setAvatar((byte[])value);
        break;
        case 4:
        setMailContactPrincipal(value.toString());
        break;
        case 5:
        setMailContactPersonal(value.toString());
        break;
        case 6:
        setPhoneContactPrincipal(value.toString());
        break;
        case 7:
        setPhoneContactEmergency(value.toString());
        break;
        case 8:
        setPhoneContactEmergencyName(value.toString());
        break;
        case 9:
        setPersonBirthDate(value.toString());
        break;
        case 10:
        setAddressStreet(value.toString());
        break;
        case 11:
        setAddressExternalNumber(Integer.parseInt(value.toString()));
        break;
        case 12:
        setAddressInternalNumber(Integer.parseInt(value.toString()));
        break;
        case 13:
        setAddressLongitude(value.toString());
        break;
        case 14:
        setAddressLatitude(value.toString());
        break;
        case 15:
        setBoroughID(Integer.parseInt(value.toString()));
        }
    }

    /**
     * Describes each index to ksoap2: name is the element name used on the wire and type is its
     * declared class. Names must match what the service expects, and indexes must line up with
     * getProperty and setProperty.
     */
    @Override
    public void getPropertyInfo(int index, Hashtable properties, PropertyInfo info) {
        switch(index) {
        case 0:
        info.name = "PersonID";
        // INTEGER_CLASS declares the id as an integer element for ksoap2.
        info.type = PropertyInfo.INTEGER_CLASS;
        break;
        case 1:
        info.name = "UserID";
        info.type = PropertyInfo.INTEGER_CLASS;
        break;
        case 2:
        info.name = "UserName";
        info.type = PropertyInfo.STRING_CLASS;
        break;
        case 3:
        info.name = "Avatar";
        // Declaring the byte-array class lets ksoap2's MarshalBase64, when it is registered on the
        // envelope, carry the avatar as Base64 text.
        info.type = MarshalBase64.BYTE_ARRAY_CLASS;
        break;
        case 4:
        info.name = "MailContactPrincipal";
        info.type = PropertyInfo.STRING_CLASS;
        break;
        case 5:
        info.name = "MailContactPersonal";
        info.type = PropertyInfo.STRING_CLASS;
        break;
        case 6:
        info.name = "PhoneContactPrincipal";
        info.type = PropertyInfo.STRING_CLASS;
        break;
        case 7:
            info.name = "PhoneContactEmergency";
            info.type = PropertyInfo.STRING_CLASS;
            break;
        case 8:
            info.name = "PhoneContactEmergencyName";
            info.type = PropertyInfo.STRING_CLASS;
            break;
        case 9:
            info.name = "PersonBirthDate";
            info.type = PropertyInfo.STRING_CLASS;
            break;
        case 10:
            info.name = "AddressStreet";
            info.type = PropertyInfo.STRING_CLASS;
            break;
        case 11:
            // Both address numbers are described as strings although their fields are ints. When
            // values come back, setProperty parses them with Integer.parseInt.
            info.name = "AddressExternalNumber";
            info.type = PropertyInfo.STRING_CLASS;
            break;
        case 12:
            info.name = "AddressInternalNumber";
            info.type = PropertyInfo.STRING_CLASS;
            break;
        case 13:
            info.name = "AddressLongitude";
            // Both coordinates are declared as strings, matching the String fields behind them.
            info.type = PropertyInfo.STRING_CLASS;
            break;
        case 14:
            info.name = "AddressLatitude";
            info.type = PropertyInfo.STRING_CLASS;
            break;
        case 15:
            // BoroughID closes the mapping at index 15, matching the count of 16.
            info.name = "BoroughID";
            info.type = PropertyInfo.INTEGER_CLASS;
            }
    }

    /**
     * The profile has no inner text of its own: getInnerText always returns null and setInnerText
     * discards its argument.
     */
    @Override
    public String getInnerText() {
        return null;
    }

    @Override
    public void setInnerText(String arg0) {
    }

}
