/*
 * FavoriteItem marks an item as a favourite. It is stored as a Room row in favorite_items and also
 * mapped to and from JSON.
 */
package com.quarovex.data.valueobject

import com.google.gson.annotations.SerializedName

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.quarovex.data.api.base.ExcludeSerialization
import com.quarovex.data.api.base.JsonListElement

/**
 * itemId is the primary key, so each item has at most one row. isDeleted is a var and can be
 * changed on an existing instance, while version may be null.
 */
@Entity(tableName = "favorite_items")
@JsonListElement(name = "list")
data class FavoriteItem(
    @SerializedName("item_id")
    @ColumnInfo(name = "item_id")
    @PrimaryKey val itemId: Long,

    @SerializedName("version")
    @ColumnInfo(name = "version")
    @ExcludeSerialization
    val version: Long?,

    @SerializedName("is_deleted")
    @ColumnInfo(name = "is_deleted")
    var isDeleted: Boolean
)
