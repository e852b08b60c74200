/*
 * A Room row in remote_keys, keyed by tag, holding a nullable next key string.
 */
package com.quarovex.data.valueobject

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "remote_keys")
data class RemoteKey(
        @PrimaryKey val tag: String,
        val nextKey: String?
)
