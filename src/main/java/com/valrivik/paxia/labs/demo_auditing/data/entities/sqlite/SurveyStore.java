/*
 * Links a survey to one store, with a start and end date, the notify, required, quantity and
 * enabled integers, a captured flag and a list of SurveyUserName entries. The object is
 * Parcelable. writeToParcel and the Parcel constructor must keep the same order; dates go through
 * Java serialization and the boolean travels as a single byte. The name list is not parceled.
 * Equality compares storeId alone, so entries for different surveys at the same store count as
 * equal.
 */
package com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;
import java.util.List;

//SurveyStore: tabla encargada de setear la(s) tienda(s) de una encuesta
public class SurveyStore implements Parcelable {

    private int storeId;
    private int surveyId;
    private Date startDate;
    private Date endDate;
    private int notify;
    private int required;
    private int quantity;
    private boolean captured;//Flag para indicar si la encuesta se capturó o no
    private int enabled;
    /**
     * Package-private and left out of the parcel, so an instance rebuilt from a Parcel has this
     * list null.
     */
    List<SurveyUserName> lsUserNames;

    public SurveyStore() {
    }

    public SurveyStore(int storeId, int surveyId, Date startDate, Date endDate,
                       int notify, int required, int quantity, boolean captured,
                       int enabled, List<SurveyUserName> lsUserNames) {

        this.storeId = storeId;
        this.surveyId = surveyId;
        this.startDate = startDate;
        this.endDate = endDate;
        this.notify = notify;
        this.required = required;
        this.quantity = quantity;
        this.captured = captured;
        this.enabled = enabled;
        // The list is stored by reference, not copied.
        this.lsUserNames = lsUserNames;
    }

    public void setStoreId(int storeId) {
        this.storeId = storeId;
    }

    public void setSurveyId(int surveyId) {
        this.surveyId = surveyId;
    }

    public void setStartDate(Date startDate) {
        this.startDate = startDate;
    }

    public void setEndDate(Date endDate) {
        this.endDate = endDate;
    }

    public void setNotify(int notify) {
        this.notify = notify;
    }

    public void setRequired(int required) {
        this.required = required;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public void setCaptured(boolean captured) {
        this.captured = captured;
    }

    public void setEnabled(int enabled) {
        this.enabled = enabled;
    }

    public void setLsUserNames(List<SurveyUserName> lsUserNames) {
        this.lsUserNames = lsUserNames;
    }

    public int getStoreId() {
        return storeId;
    }

    public int getSurveyId() {
        return surveyId;
    }

    public Date getStartDate() {
        return startDate;
    }

    public Date getEndDate() {
        return endDate;
    }

    public int getNotify() {
        return notify;
    }

    public int getQuantity() {
        return quantity;
    }

    public int getRequired() {
        return required;
    }

    public boolean isCaptured() {
        return captured;
    }

    public int getEnabled() {
        return enabled;
    }

    public List<SurveyUserName> getLsUserNames() {
        return lsUserNames;
    }

    /**
     * Reads storeId, surveyId, both dates, notify, required, quantity, captured and enabled, in
     * the order writeToParcel writes them.
     */
    public SurveyStore(Parcel in) {

        storeId = in.readInt();
        surveyId = in.readInt();
        startDate = (Date) in.readSerializable();
        endDate = (Date) in.readSerializable();
        notify = in.readInt();
        required = in.readInt();
        quantity = in.readInt();
        // Any nonzero byte counts as true; writeToParcel writes only 1 or 0.
        captured = in.readByte() != 0;
        enabled = in.readInt();
    }

    public static final Creator<SurveyStore> CREATOR = new Creator<SurveyStore>() {
        @Override
        public SurveyStore createFromParcel(Parcel in) {
            return new SurveyStore(in);
        }

        @Override
        public SurveyStore[] newArray(int size) {
            return new SurveyStore[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeInt(storeId);
        dest.writeInt(surveyId);
        dest.writeSerializable(startDate);
        dest.writeSerializable(endDate);
        dest.writeInt(notify);
        dest.writeInt(required);
        dest.writeInt(quantity);
        // The boolean goes out as a single byte, 1 for true and 0 for false, which the readByte
        // check in the Parcel constructor turns back into a boolean.
        dest.writeByte((byte) (captured ? 1 : 0));
        dest.writeInt(enabled);
    }

    @Override
    public boolean equals(Object o) {
        // Only storeId is compared and surveyId is ignored, so store 7 in survey 2 equals store 7
        // in survey 5.
        SurveyStore item = (SurveyStore) o;
        return storeId == item.getStoreId();
    }
}
