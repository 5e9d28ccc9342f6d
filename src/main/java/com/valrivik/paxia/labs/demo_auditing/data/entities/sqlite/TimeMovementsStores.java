/*
 * Room join row for table TimeMovementsStores linking a store to a time-motion list. The pair
 * storeId and timeMotionsListId is the primary key, so a store can be linked to many lists but to
 * each list only once. Separate indexes on each column serve lookups from either side. Both ints
 * are parceled in the same order they are read back.
 */
package com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Index;

/**
 * Because the key is composite, inserting store 7 with list 1 and then store 7 with list 2 gives
 * two rows, while repeating store 7 with list 1 conflicts.
 */
@Entity(tableName = "TimeMovementsStores",
        indices= {@Index(value = "storeId",name = "IXTimeMotionsStores_storeId"),
                  @Index(value = "timeMotionsListId",name = "IXTimeMotionsStores_timeMotionsList")},
        primaryKeys = {"storeId","timeMotionsListId"})
public class TimeMovementsStores  implements Parcelable {

    @ColumnInfo(name = "storeId")
    private int storeId;

    @ColumnInfo(name ="timeMotionsListId")
    private int timeMotionsListId;

    public TimeMovementsStores() {

    }
    // Reads storeId then timeMotionsListId, matching writeToParcel.
    public TimeMovementsStores(Parcel in) {
        storeId  = in.readInt();
        timeMotionsListId = in.readInt();

    }

    public TimeMovementsStores(int storeId, int timeMotionsListId) {
        this.storeId=storeId;
        this.timeMotionsListId=timeMotionsListId;
    }

    public void setStoreId(int storeId) {
        this.storeId = storeId;
    }
    public void setTimeMotionsListId(int timeMotionsListId) {
        this.timeMotionsListId = timeMotionsListId;
    }

    public int getStoreId() {

        return storeId;
    }
    public int getTimeMotionsListId() {

        return timeMotionsListId;
    }
    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeInt(storeId);
        dest.writeInt(timeMotionsListId);
    }

    public static final Creator<TimeMovementsStores> CREATOR = new Creator<TimeMovementsStores>() {
        @Override
        public TimeMovementsStores createFromParcel(Parcel in) {
            return new TimeMovementsStores(in);
        }

        @Override
        public TimeMovementsStores[] newArray(int size) {
            return new TimeMovementsStores[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(final Object obj) {
        // Only storeId is compared, so links of one store to different lists count as equal.
        TimeMovementsStores dc = (TimeMovementsStores)obj;
        return this.storeId == dc.getStoreId();
    }
}
