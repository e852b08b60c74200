/*
 * Room entity for last_viewed_items keyed by item_id, so each item has one row, with the time it
 * was recorded in created_at; equality and hashing use both fields.
 */
package com.quarovex.data.valueobject;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "last_viewed_items")
public final class LastViewedItem {

    @ColumnInfo(name = "created_at")
    private final long createdAt;

    @ColumnInfo(name = "item_id")
    @PrimaryKey
    private final long itemId;

    public LastViewedItem(long itemId, long createdAt) {
        this.itemId = itemId;
        this.createdAt = createdAt;
    }

    public final long getCreatedAt() {
        return this.createdAt;
    }

    public final long getItemId() {
        return this.itemId;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LastViewedItem)) {
            return false;
        }
        LastViewedItem lastViewedItem = (LastViewedItem) obj;
        return this.itemId == lastViewedItem.itemId && this.createdAt == lastViewedItem.createdAt;
    }

    /**
     * Thirty-one times the folded itemId hash plus the folded createdAt hash: itemId 10 with
     * createdAt 1 gives 10*31+1 = 311; a createdAt at or above 2^32 has its high half mixed in by
     * XOR.
     */
    public final int hashCode() {
        long itemId = this.itemId;
        int itemIdHash = ((int) (itemId ^ (itemId >>> 32))) * 31;
        long createdAt = this.createdAt;
        return (int) (createdAt ^ (createdAt >>> 32)) + itemIdHash;
    }

    public final String toString() {
        return "LastViewedItem(itemId=" + this.itemId + ", createdAt=" + this.createdAt + ")";
    }
}
