package com.quarovex.data.valueobject;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

/**
 * One row per item id; the item id is the primary key.
 */
@Entity(tableName = "items_chatted")
public final class ItemChatted {

    @ColumnInfo(name = "created_at")
    private final long createdAt;

    @ColumnInfo(name = "item_id")
    @PrimaryKey
    private final long itemId;

    public ItemChatted(long itemId, long createdAt) {
        this.itemId = itemId;
        this.createdAt = createdAt;
    }

    /**
     * When built from an item id alone, createdAt takes wall-clock milliseconds at construction,
     * so every such new instance gets a fresh time.
     */
    @Ignore
    public ItemChatted(long itemId) {
        this.itemId = itemId;
        this.createdAt = System.currentTimeMillis();
    }

    public final long getCreatedAt() {
        return this.createdAt;
    }

    public final long getItemId() {
        return this.itemId;
    }
}
