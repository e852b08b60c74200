/*
 * Represents a catalog group that acts as its own list item, value and parent, with its subgroups
 * shown as child rows. getChildren reads the mutable isExpanded and tempSubgroups on each call, so
 * changing either changes which children it returns. Diffing matches groups by id and reports a
 * change only when isExpanded differs.
 */
package com.quarovex.data.valueobject

import com.google.gson.annotations.SerializedName

import android.graphics.Color
import com.quarovex.data.api.base.JsonListElement
import catalog.CatalogGroupItem
import catalog.CatalogGroupListItem
import catalog.CatalogListItem

@JsonListElement(name = "list")
data class Group(
    @SerializedName("id")
    val id: Long,
    @SerializedName("code")
    val code: String,
    @SerializedName("name")
    val name: String,
    @SerializedName("image_url")
    val imageUrl: String,
    @SerializedName("selected_color")
    private val selectedColor: String,
    @SerializedName("is_full_width")
    val isFullWidth: Boolean,
    @SerializedName("subgroups")
    val subgroups: List<Subgroup>,
    var isExpanded: Boolean,
    var tempSubgroups: List<Subgroup>? = null,
    @SerializedName("is_last")
    val isLast: Boolean
) : CatalogGroupItem, CatalogGroupListItem {

    /**
     * Parsed anew on each read; for example "#FF0000" gives opaque red, while an empty or
     * malformed string is caught and gives Color.WHITE.
     */
    val selectedColorInt: Int
        get() = try {
            Color.parseColor(selectedColor)
        } catch (e: Exception) {
            Color.WHITE
        }

    /**
     * Unwraps the other item through getValue and compares ids, so a null value counts as a
     * different item.
     */
    override fun areItemsTheSame(other: CatalogListItem): Boolean {
        return if (other is CatalogGroupListItem) {
            val value = other.getValue() as Group?
            value != null && this.id == value.id
        } else {
            false
        }
    }

    /**
     * Only the expanded state is compared, so a changed name or image with the same isExpanded
     * counts as unchanged.
     */
    override fun areContentsTheSame(other: CatalogListItem): Boolean {
        return if (other is CatalogGroupListItem) {
            val value = other.getValue() as Group?
            value != null && this.isExpanded == value.isExpanded
        } else {
            false
        }
    }

    override fun getChangePayload(oldItem: CatalogListItem, newItem: CatalogListItem): Any? {
        return null
    }

    // A set tempSubgroups list takes precedence over the expanded state
    override fun getChildren() =
        if (tempSubgroups != null) tempSubgroups!!
        else if (isExpanded) subgroups
        else listOf()


    override fun getValue(): Any {
        return this
    }

    /**
     * Returns itself, so a group serves as its own parent.
     */
    override fun getParent(): CatalogGroupListItem {
        return this
    }
}
