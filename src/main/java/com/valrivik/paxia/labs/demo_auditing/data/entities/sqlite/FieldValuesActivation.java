/*
 * Carries one field value recorded during an activation: its own id, the activation field, field
 * type and activation execution it belongs to, and the value as text. It is Parcelable so it can
 * travel in Intents or Bundles. writeToParcel and the Parcel constructor must stay in step: four
 * ints, then one string. Equality compares id alone.
 */
package com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite;

import android.os.Parcel;
import android.os.Parcelable;

public class FieldValuesActivation implements Parcelable {
    private int id;
    private int activationFieldId;
    private int fieldTypeId;
    private int activationExecuteId;
    private String fieldValue;

    public static final Creator<FieldValuesActivation> CREATOR = new Creator<FieldValuesActivation>() {
        @Override
        public FieldValuesActivation createFromParcel(Parcel in) {
            return new FieldValuesActivation(in);
        }

        @Override
        public FieldValuesActivation[] newArray(int size) {
            return new FieldValuesActivation[size];
        }
    };

    public FieldValuesActivation() {
    }
    
    /**
     * The read order is id, activationFieldId, fieldTypeId, activationExecuteId, then fieldValue,
     * the same order writeToParcel uses. A null string written with writeString comes back null
     * from readString, so fieldValue may still be null after unparcelling.
     */
    public FieldValuesActivation(Parcel in) {
        id = in.readInt();
        activationFieldId = in.readInt();
        fieldTypeId = in.readInt();
        activationExecuteId = in.readInt();
        fieldValue = in.readString();
    }
    
    public FieldValuesActivation( int id, int activationFieldId, int fieldTypeId, int activationExecuteId,
                   String fieldValue){
        this.id = id;
        this.activationFieldId = activationFieldId;
        this.fieldTypeId = fieldTypeId;
        this.activationExecuteId = activationExecuteId;
        this.fieldValue = fieldValue;

    }

    public void setActivationFieldId(int id){this.activationFieldId = id;}
    public void setFieldTypeId(int id){this.fieldTypeId = id;}
    public void setActivationExecuteId(int id){this.activationExecuteId = id;}
    public void setFieldValue(String fieldValue){this.fieldValue = fieldValue;}

    public int getActivationFieldId(){return this.activationFieldId;}
    public int getFieldTypeId(){return this.fieldTypeId;}
    public int getActivationExecuteId(){return this.activationExecuteId;}
    public String getFieldValue(){return this.fieldValue;}

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(activationFieldId);
        dest.writeInt(fieldTypeId);
        dest.writeInt(activationExecuteId);
        dest.writeString(fieldValue);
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
     * Two records with id 4 are equal even when their values or owning ids differ. List lookups
     * such as contains or indexOf therefore match on id only.
     */
    @Override
    public boolean equals(Object o) {
        FieldValuesActivation ps = (FieldValuesActivation) o;
        return this.id == ps.getId();
    }
}
