/*
 * A Room row in remote_metas storing one Meta per tag. MetaConverter turns the Meta into a value
 * that a Room column can hold.
 */
package com.quarovex.data.valueobject

import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import com.quarovex.data.api.base.Meta

@Entity(tableName = "remote_metas")
@TypeConverters(MetaConverter::class)
data class RemoteMeta(
        @PrimaryKey val tag: String,
        val meta: Meta
)
