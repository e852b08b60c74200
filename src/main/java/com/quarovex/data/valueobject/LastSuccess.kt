/*
 * Room row keyed by tag and extra_params together, so the table keeps one timestamp per pair of
 * tag and extra parameters.
 */
package com.quarovex.data.valueobject

import androidx.room.ColumnInfo
import androidx.room.Entity

@Entity(tableName = "last_success", primaryKeys = ["tag", "extra_params"])
class LastSuccess(@ColumnInfo(name = "tag") var tag: String,
                  @ColumnInfo(name = "extra_params") var extraParams: String,
                  @ColumnInfo(name = "timestamp") var timestamp: Long) {

    companion object
}
