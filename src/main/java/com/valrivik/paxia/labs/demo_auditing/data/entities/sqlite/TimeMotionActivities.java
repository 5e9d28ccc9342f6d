/*
 * Room row for table TimeMotionActivities describing one activity, with title, description and
 * enabled flag, that belongs to a time-motion list, plus Parcelable support. id is the primary key
 * and is supplied by the caller, not generated; a second unique index on id plus timeMotionListId
 * is kept as well. The Parcel constructor reads back the five fields in the same order
 * writeToParcel writes them, and equals and hashCode both use id only, so hash collections treat
 * activities with one id as the same entry.
 */
package com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Index;
import androidx.room.PrimaryKey;

@Entity(tableName = "TimeMotionActivities",
        indices = @Index(value = {"id","timeMotionListId"},name = "IXTimeMotionActivities_id_timeMotionListId",unique = true))
public class TimeMotionActivities  implements Parcelable{
    // With autoGenerate false the caller must set a distinct id before insert; two activities with
    // the same id conflict on the primary key even when their list ids differ.
    @PrimaryKey(autoGenerate = false)
    @ColumnInfo(name = "id")
     private int id;

    @ColumnInfo(name = "timeMotionListId")
    private int timeMotionListId;

    @ColumnInfo(name = "title")
    private String title;

    @ColumnInfo(name = "description")
    private String description;

    @ColumnInfo(name = "enabled")
    private int enabled;


    public TimeMotionActivities() {
    }
    // Order must mirror writeToParcel: id, list id, title, description, enabled. A null title or
    // description survives, since readString returns null for a string written as null.
    public TimeMotionActivities(Parcel in) {
        id=in.readInt();
        timeMotionListId = in.readInt();
        title=in.readString();
        description= in.readString();
        enabled= in.readInt();
    }

    // Arguments follow the column order; the id given here is stored as is and becomes the primary
    // key on insert.
    public TimeMotionActivities(int id, int timeMotionListId, String title, String description, int enabled) {
        this.id=id;
        this.timeMotionListId=timeMotionListId;
        this.title = title;
        this.description = description;
        this.enabled=enabled;
    }

    public void setTimeMotionListId(int timeMotionListId) {
        this.timeMotionListId=timeMotionListId;
    }

    public void setTitle(String title) {
        this.title=title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setEnabled(int enabled) {
        this.enabled=enabled;
    }

    public int getTimeMotionListId() {

        return timeMotionListId;
    }
    public String getTitle() {
        return title;
    }
    public String getDescription() {
        return description;
    }
    public int getEnabled() {
        return enabled;
    }

    // Any field added to the entity must be written here and read at the same position in the
    // Parcel constructor.
    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(timeMotionListId);
        dest.writeString(title);
        dest.writeString(description);
        dest.writeInt(enabled);
    }
    public static final Creator<TimeMotionActivities> CREATOR = new Creator<TimeMotionActivities>() {
        @Override
        public TimeMotionActivities createFromParcel(Parcel in) {
            return new TimeMotionActivities(in);
        }

        @Override
        public TimeMotionActivities[] newArray(int size) {
            return new TimeMotionActivities[size];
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

    // Only id is compared, so two activities with the same id are equal even when they belong to
    // different lists. A null or foreign object is never equal, and hashCode follows id.
    @Override
    public boolean equals(final Object obj) {
        if (!(obj instanceof TimeMotionActivities)) {
            return false;
        }
        TimeMotionActivities dc = (TimeMotionActivities)obj;
        return this.id == dc.getId();
    }

    @Override
    public int hashCode() {
        return id;
    }
}
