package com.quarovex.data.valueobject

import catalog.CatalogGroupItem
import catalog.CatalogGroupListItem
import catalog.CatalogListItem
import app.items.DiffItem
import com.google.gson.annotations.SerializedName
import com.quarovex.data.api.base.JsonListElement

@JsonListElement(name = "regions")
data class Region(
        @field:SerializedName("name") val name: String,
        @field:SerializedName("cities") val cities: List<City>,
        var isExpanded: Boolean
) : CatalogGroupItem, CatalogGroupListItem {
    /**
     * A collapsed region exposes no children, so its cities drop out of the flattened list until
     * it is expanded.
     */
    override val children: List<CatalogListItem>
        get() = if (isExpanded) cities else emptyList()

    /**
     * Matches by name. An item that is not a group yields null and compares unequal.
     */
    override fun areItemsTheSame(other: DiffItem): Boolean {
        other as CatalogListItem
        return name == (other as? CatalogGroupListItem)?.getValue<Region?>()?.name
    }

    /**
     * Only the expansion state counts as content, so toggling it rebinds the row.
     */
    override fun areContentsTheSame(other: DiffItem): Boolean {
        other as CatalogListItem
        return isExpanded == (other as? CatalogGroupListItem)?.getValue<Region?>()?.isExpanded
    }

    override fun getChangePayload(oldItem: DiffItem, newItem: DiffItem): Any? {
        oldItem as CatalogListItem
        newItem as CatalogListItem
        return null
    }

    /**
     * Unchecked cast: callers must ask for Region or a supertype, or the failure surfaces where
     * the value is used.
     */
    override fun <T> getValue(): T = this as T

    override val parent: CatalogGroupListItem get() = this
}
