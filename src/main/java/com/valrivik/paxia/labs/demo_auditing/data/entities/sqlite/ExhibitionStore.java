/*
 * Holds one record linking an exhibition to a store, with required and quantity counts, and passes
 * it between Android components as a Parcel. The CREATOR rebuilds an instance through the Parcel
 * constructor, which reads the four ints in the order writeToParcel writes them. Two instances
 * count as equal when their exhibition and store ids match, whatever their counts.
 */
package com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite;

import android.os.Parcel;
import android.os.Parcelable;

public class ExhibitionStore implements Parcelable
{
    private int exhibitionID;
    private int quantity;
    private int required;
    private int storeId;

    public static final Creator<ExhibitionStore> CREATOR = new Creator<ExhibitionStore>() {
        @Override
        public ExhibitionStore createFromParcel(Parcel in) {
            return new ExhibitionStore(in);
        }

        @Override
        public ExhibitionStore[] newArray(int size) {
            return new ExhibitionStore[size];
        }
    };

    public ExhibitionStore() {
    }

    /**
     * The read order is exhibitionID, storeId, required, quantity, which follows writeToParcel
     * rather than the field declaration order. If only one side changes, values swap without any
     * error.
     */
    public ExhibitionStore(Parcel in) {
        exhibitionID = in.readInt();
        storeId = in.readInt();
        required = in.readInt();
        quantity = in.readInt();
    }

    public ExhibitionStore(int exhibitionID ,int storeId,int required,int quantity){
        this.exhibitionID = exhibitionID;
        this.storeId = storeId;
        this.required = required;
        this.quantity = quantity;
    }

    public void setexhibitionID(int id){this.exhibitionID = id;}
    public void setstoreId(int id){this.storeId = id;}
    public void setRequired(int required){this.required = required;}
    public void setQuantity(int quantity){this.quantity = quantity;}

    public int getexhibitionID(){return this.exhibitionID;}
    public int getstoreId(){return this.storeId;}
    public int getRequired(){return this.required;}
    public int getQuantity(){return this.quantity;}

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(exhibitionID);
        dest.writeInt(storeId);
        dest.writeInt(required);
        dest.writeInt(quantity);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Equality uses only the id pair: exhibition 3 with store 7, required 5 and quantity 2, equals
     * exhibition 3 with store 7, required 0 and quantity 9.
     */
    @Override
    public boolean equals(Object o) {
        ExhibitionStore eS = (ExhibitionStore) o;
        return this.exhibitionID == eS.getexhibitionID() && this.storeId == eS.getstoreId();
    }
}
