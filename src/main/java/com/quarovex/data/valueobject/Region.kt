/*
 * Represents a region with its cities as an expandable group in a catalog list. The region serves
 * as its own value and its own parent. The mutable isExpanded flag decides which children the list
 * shows.
 */
package com.quarovex.data.valueobject

import catalog.CatalogGroupItem
import catalog.CatalogGroupListItem
import catalog.CatalogListItem
import com.google.gson.annotations.SerializedName
import com.quarovex.data.api.base.JsonListElement

@JsonListElement(name = "regions")
data class Region(
        @field:SerializedName("name") val name: String,
        @field:SerializedName("cities") val cities: List<City>,
        var isExpanded: Boolean
) : CatalogGroupItem, CatalogGroupListItem {
    /**
     * A collapsed region reports no children, so toggling isExpanded is what makes its cities
     * appear in or vanish from the flattened list.
     */
    override fun getChildren(): List<CatalogListItem> = if (isExpanded) cities else emptyList()

    override fun areItemsTheSame(other: CatalogListItem): Boolean {
        other as CatalogListItem
        // Matches only when the other item is a group whose value is a Region with the same name.
        // Anything else yields null and compares false.
        return name == ((other as? CatalogGroupListItem)?.getValue() as Region?)?.name
    }

    override fun areContentsTheSame(other: CatalogListItem): Boolean {
        other as CatalogListItem
        // Content equality looks only at expansion, so flipping isExpanded counts as a change.
        return isExpanded == ((other as? CatalogGroupListItem)?.getValue() as Region?)?.isExpanded
    }

    override fun getChangePayload(oldItem: CatalogListItem, newItem: CatalogListItem): Any? {
        oldItem as CatalogListItem
        newItem as CatalogListItem
        return null
    }

    override fun getValue(): Any = this

    override fun getParent(): CatalogGroupListItem = this
}
