/*
 * Room row for table TypesLocation holding a named location type with an enabled flag and a type
 * string, also passed between components as a Parcelable. id is supplied by the caller, and a
 * unique index on name refuses two rows with the same name. The Parcel constructor reads id, name,
 * enabled and type in the order writeToParcel writes them, so both must change together.
 */
package com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Index;
import androidx.room.PrimaryKey;

@Entity(tableName = "TypesLocation",
        indices =@Index(value = "name",name = "IXTypesLocation_name",unique = true))
public class TypesLocation  implements Parcelable   {
    /**
     * Not generated: the caller sets id before insert, and a second row with the same id conflicts
     * on the primary key.
     */
    @PrimaryKey (autoGenerate = false)
    @ColumnInfo(name = "id")
    private int id;
    @ColumnInfo(name = "name")
    private String name;

    @ColumnInfo(name = "enabled")
    private int enabled;

    @ColumnInfo(name = "type")
    private String type;

    public TypesLocation() {
    }
    /**
     * A null name or type survives the round trip, since readString returns null for a string
     * written as null.
     */
    public TypesLocation(Parcel in) {
        id=in.readInt();
        name =in.readString();
        enabled=in.readInt();
        type = in.readString();

    }

    /**
     * Arguments follow the column order; name must be unique among stored rows because of the name
     * index.
     */
    public TypesLocation(int id, String name, int enabled, String type) {
        this.id=id;
        this.name =name;
        this.enabled=enabled;
        this.type=type;
    }

    public void setname(String name) {
        this.name=name;
    }



    public void setEnabled(int enabled) {
        this.enabled=enabled;
    }
    public void setType(String type) {
        this.type=type;
    }



    public String getname() {

        return name;
    }



    public int getEnabled() {

        return enabled;
    }
    public String getType() {

        return type;
    }
    /**
     * Field order here is id, name, enabled, type; the Parcel constructor depends on it.
     */
    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeInt(enabled);
        dest.writeString(type);

    }
    public static final Creator<TypesLocation> CREATOR = new Creator<TypesLocation>() {
        @Override
        public TypesLocation createFromParcel(Parcel in) {
            return new TypesLocation(in);
        }

        @Override
        public TypesLocation[] newArray(int size) {
            return new TypesLocation[size];
        }
    };

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Another TypesLocation is compared by id; any other argument is cast to PlacementStatus.
     * Only ids are compared when the cast succeeds.
     */
    @Override
    public boolean equals(final Object obj) {
        if (obj instanceof TypesLocation) {
            return this.id == ((TypesLocation) obj).getId();
        }
        PlacementStatus dc = (PlacementStatus)obj;
        return this.id == dc.getId();
    }
}
