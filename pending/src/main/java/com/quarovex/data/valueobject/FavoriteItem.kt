package com.quarovex.data.valueobject

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.quarovex.data.api.base.ExcludeSerialization
import com.quarovex.data.api.base.JsonListElement

/**
 * itemId is the primary key, so there is one row per item. The version is stored but left out of
 * serialization.
 */
@Entity(tableName = "favorite_items")
@JsonListElement(name = "list")
data class FavoriteItem(
    @E2.b("item_id")
    @ColumnInfo(name = "item_id")
    @PrimaryKey val itemId: Long,

    @E2.b("version")
    @ColumnInfo(name = "version")
    @ExcludeSerialization
    val version: Long?,

    @E2.b("is_deleted")
    @ColumnInfo(name = "is_deleted")
    var isDeleted: Boolean
)
