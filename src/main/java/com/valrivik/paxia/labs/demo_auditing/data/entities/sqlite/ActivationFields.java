/*
 * Describes one field definition for an activation type. It holds display text, a unit, a
 * position, a field type given as both an id and a name, and an enabled flag. It is a Parcelable
 * data carrier: the Parcel constructor and writeToParcel move the nine fields in one fixed order.
 * Equality depends on id alone.
 */
package com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite;

import android.os.Parcel;
import android.os.Parcelable;

public class ActivationFields implements Parcelable {

    private int id;

    private int activationTypeId;

    private String title;

    private String description;

    private String unitMeasurement;

    /**
     * The position is kept as the given int; nothing in this class sorts or validates it.
     */
    private int fieldorder;

    /**
     * The type id and the type name are stored independently; the class does not check that they
     * describe the same type.
     */
    private int fieldTypeId;

    private String fieldTypeName;

    private int enabled;

    public ActivationFields() {
    }

    public ActivationFields(int id, int activationTypeId, String title, String description, String unitMeasurement, int fieldorder, int fieldTypeId, String fieldTypeName, int enabled) {
        this.id = id;
        this.activationTypeId = activationTypeId;
        this.title = title;
        this.description = description;
        this.unitMeasurement = unitMeasurement;
        this.fieldorder = fieldorder;
        this.fieldTypeId = fieldTypeId;
        this.fieldTypeName = fieldTypeName;
        this.enabled = enabled;
    }

    public void setActivationTypeId(int activationTypeId) {
        this.activationTypeId = activationTypeId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescription(String description) {
        this.description = description;
    }


    public void setUnitMeasurement(String unitMeasurement) {
        this.unitMeasurement = unitMeasurement;
    }

    public void setFieldorder(int fieldorder) {
        this.fieldorder = fieldorder;
    }

    public void setFieldTypeId(int fieldTypeId) {
        this.fieldTypeId = fieldTypeId;
    }

    public void setFieldTypeName(String fieldTypeName) {
        this.fieldTypeName = fieldTypeName;
    }

    public void setEnabled(int enabled) {
        this.enabled = enabled;
    }

    public int getActivationTypeId() {
        return activationTypeId;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getUnitMeasurement() {
        return unitMeasurement;
    }

    public int getFieldorder() {
        return fieldorder;
    }

    public int getFieldTypeId() {
        return fieldTypeId;
    }

    public String getFieldTypeName() {
        return fieldTypeName;
    }

    public int getEnabled() {
        return enabled;
    }

    /**
     * Ints and strings are interleaved here, so each read must match writeToParcel both in
     * position and in kind. Reading a string where an int was written would misalign every field
     * that follows.
     */
    public ActivationFields(Parcel in) {
        id = in.readInt();
        activationTypeId = in.readInt();
        // readString returns null where writeString was given null, so null texts survive the
        // round trip.
        title = in.readString();
        description = in.readString();
        unitMeasurement = in.readString();
        fieldorder = in.readInt();
        fieldTypeId = in.readInt();
        fieldTypeName = in.readString();
        enabled = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(activationTypeId);
        dest.writeString(title);
        dest.writeString(description);
        dest.writeString(unitMeasurement);
        dest.writeInt(fieldorder);
        dest.writeInt(fieldTypeId);
        dest.writeString(fieldTypeName);
        dest.writeInt(enabled);
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public static final Creator<ActivationFields> CREATOR = new Creator<ActivationFields>() {
        @Override
        public ActivationFields createFromParcel(Parcel in) {
            return new ActivationFields(in);
        }

        @Override
        public ActivationFields[] newArray(int size) {
            return new ActivationFields[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object obj) {
        // Compares only id, so two definitions with the same id but different titles or orders are
        // equal.
        ActivationFields activationFields = (ActivationFields) obj;
        return id == activationFields.getId();
    }
}
