package com.quarovex.data.valueobject

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.quarovex.data.api.base.JsonListElement
import app.items.DiffItem

@JsonListElement(name = "list")
@Entity(tableName = "home_buttons")
data class HomeButton(
        @PrimaryKey
        @E2.b("id")
        @ColumnInfo(name = "id")
        val id: Long,
        @E2.b("name")
        @ColumnInfo(name = "name")
        val name: String,
        @E2.b("badge")
        @ColumnInfo(name = "badge")
        val badge: String?,
        @E2.b("image_url")
        @ColumnInfo(name = "image_url")
        val imageUrl: String,
        @E2.b("link_url")
        @ColumnInfo(name = "link_url")
        val linkUrl: String,
        @E2.b("sort")
        @ColumnInfo(name = "sort")
        val sort: Int,
        @ColumnInfo(name = "need_badge_animation")
        val needBadgeAnimation: Boolean
) : DiffItem<HomeButton> {
    override fun areItemsTheSame(other: HomeButton): Boolean {
        return id == other.id
    }

    /**
     * Only badge and needBadgeAnimation count as content. Changes to name, imageUrl, linkUrl or
     * sort alone report no content change.
     */
    override fun areContentsTheSame(other: HomeButton): Boolean {
        return badge == other.badge && needBadgeAnimation == other.needBadgeAnimation
    }

    override fun getChangePayload(oldItem: HomeButton, newItem: HomeButton): Any? {
        return null
    }
}
