/*
 * Carries an id, a fatherId, an order, a name, an objetive and an enabled int, and round-trips
 * them through an Android Parcel. The Parcel constructor reads an int, an int, an int, a string,
 * an int and an int, in the order writeToParcel writes them. CREATOR rebuilds instances through
 * that constructor, and equality looks at id alone.
 */
package com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite;

import android.os.Parcel;
import android.os.Parcelable;

public class ParticipationStructures implements Parcelable {
    private int id;

    /**
     * fatherId is a plain int; nothing in this class checks it against any other structure's id.
     */
    private int fatherId;

    /**
     * order is a plain int; this class neither sorts by it nor checks it for duplicates.
     */
    private int order;

    private String name;

    private int objetive;

    private int enabled;

    public ParticipationStructures() {
    }

    /**
     * Reads the name fourth, between order and objetive, just as writeToParcel writes it. Moving
     * it on one side alone would misread every later field.
     */
    public ParticipationStructures(Parcel parcel) {
        id = parcel.readInt();
        fatherId = parcel.readInt();
        order = parcel.readInt();
        name = parcel.readString();
        objetive = parcel.readInt();
        enabled = parcel.readInt();
    }

    public ParticipationStructures(int id, int fatherId, int order, String name, int objetive, int enabled) {
        this.id = id;
        this.fatherId = fatherId;
        this.order = order;
        this.name = name;
        this.objetive = objetive;
        this.enabled = enabled;
    }

    public void setFatherId(int fatherId) {
        this.fatherId = fatherId;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setObjetive(int objetive) {
        this.objetive = objetive;
    }

    public void setEnabled(int enabled) {
        this.enabled = enabled;
    }

    public int getFatherId() {
        return fatherId;
    }

    public int getOrder() {
        return order;
    }

    public String getName() {
        return name;
    }

    public int getObjetive() {
        return objetive;
    }

    public int getEnabled() {
        return enabled;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(fatherId);
        dest.writeInt(order);
        dest.writeString(name);
        dest.writeInt(objetive);
        dest.writeInt(enabled);
    }

    public static final Parcelable.Creator<ParticipationStructures> CREATOR = new Parcelable.Creator<ParticipationStructures>()

    {
        @Override
        public ParticipationStructures createFromParcel(Parcel source)
        {
            return new ParticipationStructures(source);
        }

        @Override
        public ParticipationStructures[] newArray(int size)
        {
            return new ParticipationStructures[size];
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
        // Structures with the same id are equal even when their name, order or fatherId differ.
        ParticipationStructures obj2 = (ParticipationStructures) obj;
        return this.id == obj2.getId();
    }
}
