/*
 * Room entity for the chosen_store table that records one store id, indexed for lookups by
 * store_id. Every instance has primary key 1, so the table holds at most one row and writing a new
 * choice targets that same row; equals, hashCode and toString use storeId only, so storeId 5
 * hashes to 5.
 */
package com.quarovex.data.valueobject;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Index;
import androidx.room.PrimaryKey;

@Entity(indices = {@Index("store_id")}, tableName = "chosen_store")
public final class ChosenStore {

    @ColumnInfo(name = "store_id")
    private final long storeId;

    @PrimaryKey
    @ColumnInfo(name = "id")
    private int id = 1;

    public ChosenStore(long storeId) {
        this.storeId = storeId;
    }

    public final int getId() {
        return this.id;
    }

    public final long getStoreId() {
        return this.storeId;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ChosenStore)) {
            return false;
        }
        return this.storeId == ((ChosenStore) obj).storeId;
    }

    public final int hashCode() {
        long storeId = this.storeId;
        return (int) (storeId ^ (storeId >>> 32));
    }

    public final String toString() {
        return "ChosenStore(storeId=" + this.storeId + ")";
    }
}
