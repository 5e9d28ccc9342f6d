/*
 * Holds a customer's id, name, date, logo bytes and enabled flag and parcels them for passing
 * between Android components. writeToParcel and the Parcel constructor use the same field order,
 * with the logo sent as an explicit length followed by the byte array. equals and hashCode both
 * use only the id, so equal objects share a hash.
 */
package com.valrivik.paxia.labs.demo_auditing.data.entities.webservice;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

public class Costumer implements Parcelable {
   private int id;
   private String name;
   private Date date;
   /**
    * The setter stores and the getter returns this array reference as it is, so changing the bytes
    * through either reference changes the stored logo.
    */
   private byte[] logo;
   private int enabled;

    public Costumer() {
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public void setLogo(byte[] logo) {
        this.logo = logo;
    }

    public void setEnabled(int enabled) {
        this.enabled = enabled;
    }

    public String getName() {
        return name;
    }

    public Date getDate() {
        return date;
    }

    public byte[] getLogo() {
        return logo;
    }

    public int getEnabled() {
        return enabled;
    }


    public Costumer(int id, String name, Date date, byte[] logo, int enabled) {
        this.id = id;
        this.name = name;
        this.date = date;
        this.logo = logo;
        this.enabled = enabled;
    }

    public Costumer(Parcel in) {
        this.id = in.readInt();
        this.name = in.readString();
        this.date = (Date) in.readSerializable();
        // The explicit length read here sizes the array before readByteArray fills it;
        // readByteArray reads its own length prefix as well and throws if that does not match the
        // array size. Example: a 3-byte logo writes 3, then the array (its length 3 plus the
        // bytes); reading allocates 3 bytes and fills them. A null logo comes back as an empty
        // array.
        this.logo = new byte[in.readInt()];
        in.readByteArray(this.logo);
        this.enabled = in.readInt();
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.name);
        dest.writeSerializable(this.date);
        // A null logo is written as an empty array. An empty array writes length 0 and reads back
        // as an empty array.
        byte[] logo = this.logo != null ? this.logo : new byte[0];
        dest.writeInt(logo.length);
        dest.writeByteArray(logo);
        dest.writeInt(this.enabled);

    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Costumer> CREATOR = new Creator<Costumer>() {
        @Override
        public Costumer createFromParcel(Parcel in) {
            return new Costumer(in);
        }

        @Override
        public Costumer[] newArray(int size) {
            return new Costumer[size];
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
        Costumer costumer = (Costumer)obj;
        return this.id==costumer.getId();
    }

    /**
     * Returning the id keeps hashCode consistent with equals, which also compares only the id.
     */
    @Override
    public int hashCode() {
        return id;
    }
}
