/*
 * Describes one cart line, stored as a Room row in cart_items and read from or written to JSON
 * through its Gson names. The sync flag and creation time are Room columns only: they have no
 * SerializedName and are tagged ExcludeSerialization.
 */
package com.quarovex.data.valueobject

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.quarovex.data.api.base.ExcludeSerialization
import com.quarovex.data.api.base.JsonListElement
import com.google.gson.annotations.SerializedName

/**
 * Room keys rows on itemId alone, so the table holds at most one row per item id. The createdAt
 * default comes from System.nanoTime(), which has no fixed origin and is not a wall-clock time.
 */
@Entity(tableName = "cart_items")
@JsonListElement(name = "list")
data class CartItem(
    @SerializedName("id")
    @ColumnInfo(name = "item_id")
    @PrimaryKey
    val itemId: Long,
    @SerializedName("quantity")
    @ColumnInfo(name = "quantity")
    val quantity: Int,
    @SerializedName("is_selected")
    @ColumnInfo(name = "is_checked")
    val isChecked: Boolean = true,
    @ColumnInfo(name = "is_synced")
    @ExcludeSerialization
    val isSynced: Boolean = true,
    @ColumnInfo(name = "created_at")
    @ExcludeSerialization
    val createdAt: Long = System.nanoTime(),
) {

    // Sync state and creation time are not part of equality.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // A data class cannot be subclassed, so this check only rejects null and objects of other
        // types.
        if (javaClass != other?.javaClass) return false
        other as CartItem
        if (itemId != other.itemId) return false
        if (quantity != other.quantity) return false
        return isChecked == other.isChecked
    }

    /**
     * Combines the same three fields that equals compares, so two items that differ only in
     * isSynced or createdAt get the same hash.
     */
    override fun hashCode(): Int {
        var result = itemId.hashCode()
        result = 31 * result + quantity
        result = 31 * result + isChecked.hashCode()
        return result
    }
}
