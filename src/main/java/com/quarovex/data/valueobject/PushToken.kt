/*
 * Room entity for the push_token table, with one row per token string as the primary key and a
 * nullable vendor_id column.
 */
package com.quarovex.data.valueobject

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "push_token")
class PushToken(
    @PrimaryKey
    @ColumnInfo(name = "token")
    val token: String,
    @ColumnInfo(name = "vendor_id")
    val vendorId: Int?
)
