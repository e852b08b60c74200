/*
 * Room entity for city_history keyed by id, so each id has one row carrying its saved_at time;
 * both values are fixed at construction.
 */
package com.quarovex.data.valueobject;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "city_history")
public final class CityHistory {

    @ColumnInfo(name = "id")
    @PrimaryKey
    private final long id;

    @ColumnInfo(name = "saved_at")
    private final long savedAt;

    public CityHistory(long id, long savedAt) {
        this.id = id;
        this.savedAt = savedAt;
    }

    public final long getId() {
        return this.id;
    }

    public final long getSavedAt() {
        return this.savedAt;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CityHistory)) {
            return false;
        }
        CityHistory cityHistory = (CityHistory) obj;
        return this.id == cityHistory.id && this.savedAt == cityHistory.savedAt;
    }

    /**
     * Combines both fields as 31 times the id hash plus the savedAt hash, each long folded by XOR
     * of its two halves; id 2 and savedAt 3 give 2*31+3 = 65.
     */
    public final int hashCode() {
        long id = this.id;
        int idHash = ((int) (id ^ (id >>> 32))) * 31;
        long savedAt = this.savedAt;
        return (int) (savedAt ^ (savedAt >>> 32)) + idHash;
    }

    public final String toString() {
        return "CityHistory(id=" + this.id + ", savedAt=" + this.savedAt + ")";
    }
}
