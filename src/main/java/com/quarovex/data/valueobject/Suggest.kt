/*
 * Search suggestions shared by network parsing and three Room tables. The sealed base holds the
 * common columns and Base adds list diffing. Query, Tag and Group each map to their own table.
 */
package com.quarovex.data.valueobject

import com.google.gson.annotations.SerializedName
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import app.items.DiffItem

sealed class Suggest {

    @SerializedName("id")
    @ColumnInfo(name = "_id")
    var id: Long = 0L

    /**
     * name is the primary key, so names must be unique within each table.
     */
    @PrimaryKey
    @ColumnInfo(name = "name")
    var name: String = ""

    @ColumnInfo(name = "code")
    var code: String? = null

    @SerializedName("filter_code")
    @ColumnInfo(name = "filter_code")
    var filterCode: String? = null

    @SerializedName("group_code")
    @ColumnInfo(name = "group_code")
    var groupCode: String? = null

    @ColumnInfo(name = "saved_at")
    var savedAt: Long? = null

    val hasSavedAt: Boolean
        get() = savedAt != null

    /**
     * Two rows count as the same item when their names match, and as unchanged when their savedAt
     * values match. The casts throw ClassCastException if a non-Base item is passed, and no change
     * payload is produced.
     */
    open class Base : Suggest(), DiffItem {

        override fun areItemsTheSame(other: DiffItem): Boolean {
            other as Base
            return name == other.name
        }

        override fun areContentsTheSame(other: DiffItem): Boolean {
            other as Base
            return savedAt == other.savedAt
        }

        override fun getChangePayload(oldItem: DiffItem, newItem: DiffItem): Any? {
            oldItem as Base
            newItem as Base
            return null
        }
    }

    @Entity(tableName = "suggestions_products")
    class Query : Base()

    @Entity(tableName = "suggestions_tags")
    class Tag : Base()

    @Entity(tableName = "suggestions_groups")
    class Group : Base()
}
