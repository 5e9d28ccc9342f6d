/*
 * Carries an activation type between components as a Parcelable. The Parcel constructor reads id,
 * title, description, image bytes and enabled in exactly the order writeToParcel writes them.
 * Parcel values carry no names, so a new field must go into both methods at the same position, or
 * every later field is read shifted. The field list does not travel, so a copy rebuilt from a
 * parcel starts with an empty list.
 */
package com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * Activation type with its title, description, image and int enabled flag. The field list is
 * carried only in memory and is not written to the parcel.
 */
public class ActivationTypes implements Parcelable {
    private int id;
    private String title;
    private String description;
    /**
     * Written with writeByteArray and read back with createByteArray, so a null image stays null
     * across the parcel.
     */
    private byte[] image;
    private int enabled;

    // Empty until set, so the facade can walk it for a type the service sent without fields.
    private List<ActivationFields> activationFields = new ArrayList<>();

    public ActivationTypes() {
    }

    public ActivationTypes(Parcel in) {
        id = in.readInt();
        title = in.readString();
        description = in.readString();
        image = in.createByteArray();
        enabled = in.readInt();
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

    public byte[] getImage() {
        return image;
    }

    public void setImage(byte[] image) {
        this.image = image;
    }

    public int getEnabled() {
        return enabled;
    }

    public void setEnabled(int enabled) {
        this.enabled = enabled;
    }

    public List<ActivationFields> getActivationFields() {
        return activationFields;
    }

    public void setActivationFields(List<ActivationFields> activationFields) {
        // Replaces the default list, and passing null removes the empty default that lets callers
        // iterate without a check.
        this.activationFields = activationFields;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(title);
        dest.writeString(description);
        dest.writeByteArray(image);
        dest.writeInt(enabled);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this static field by name to rebuild instances; newArray sizes the typed array
     * used for parcelled arrays.
     */
    public static final Creator<ActivationTypes> CREATOR = new Creator<ActivationTypes>() {
        @Override
        public ActivationTypes createFromParcel(Parcel in) {
            return new ActivationTypes(in);
        }

        @Override
        public ActivationTypes[] newArray(int size) {
            return new ActivationTypes[size];
        }
    };
}
