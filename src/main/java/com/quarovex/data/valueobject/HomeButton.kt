/*
 * Defines a button record stored in the Room table home_buttons and filled by Gson.
 * needBadgeAnimation carries no @SerializedName, so Gson matches it by its field name. Diffing
 * matches buttons by id and counts them as changed only when the badge text or animation flag
 * differs, so a new name, image, link or sort value alone does not mark a row changed.
 */
package com.quarovex.data.valueobject

import com.google.gson.annotations.SerializedName

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.quarovex.data.api.base.JsonListElement
import app.items.DiffItem

@JsonListElement(name = "list")
@Entity(tableName = "home_buttons")
data class HomeButton(
        @PrimaryKey
        @SerializedName("id")
        @ColumnInfo(name = "id")
        val id: Long,
        @SerializedName("name")
        @ColumnInfo(name = "name")
        val name: String,
        @SerializedName("badge")
        @ColumnInfo(name = "badge")
        val badge: String?,
        @SerializedName("image_url")
        @ColumnInfo(name = "image_url")
        val imageUrl: String,
        @SerializedName("link_url")
        @ColumnInfo(name = "link_url")
        val linkUrl: String,
        @SerializedName("sort")
        @ColumnInfo(name = "sort")
        val sort: Int,
        @ColumnInfo(name = "need_badge_animation")
        val needBadgeAnimation: Boolean
) : DiffItem {
    /**
     * These overrides forward to the typed overloads only when both sides are HomeButton, and
     * otherwise give false or null.
     */
    override fun areItemsTheSame(other: DiffItem): Boolean = other is HomeButton && areItemsTheSame(other)
    override fun areContentsTheSame(other: DiffItem): Boolean = other is HomeButton && areContentsTheSame(other)
    override fun getChangePayload(first: DiffItem, second: DiffItem): Any? =
        if (first is HomeButton && second is HomeButton) getChangePayload(first, second) else null
    fun areItemsTheSame(other: HomeButton): Boolean {
        return id == other.id
    }

    fun areContentsTheSame(other: HomeButton): Boolean {
        // A badge that goes from "3" to null, or an animation flag that flips, marks the row
        // changed.
        return badge == other.badge && needBadgeAnimation == other.needBadgeAnimation
    }

    fun getChangePayload(oldItem: HomeButton, newItem: HomeButton): Any? {
        return null
    }
}
