/*
 * A titled group of items read from a JSON list and shown as a catalog group. The header is built
 * from the title, and the children are the items list as given.
 */
package com.quarovex.data.valueobject

import catalog.CatalogGroupItem
import catalog.CatalogGroupListItem
import catalog.CatalogListItem
import com.google.gson.annotations.SerializedName
import com.quarovex.data.api.base.JsonListElement

@JsonListElement(name = "list")
data class Consumable(

    @SerializedName("title")
    var title: String,

    @SerializedName("items")
    var items: List<Item>
) : CatalogGroupItem {

    /**
     * Each call builds a new header object, so headers are compared by title, never by reference.
     */
    override fun getParent() = object : CatalogGroupListItem {
        // Headers match when the other item is a group header whose value equals this title.
        override fun areItemsTheSame(other: CatalogListItem): Boolean =
            title == (other as? CatalogGroupListItem)?.value as String?

        override fun areContentsTheSame(other: CatalogListItem): Boolean = true

        override fun getChangePayload(oldItem: CatalogListItem, newItem: CatalogListItem): Any? {
            return null
        }

        override fun getValue(): Any =
            title
    }

    /**
     * Returns the same list the group holds, not a copy.
     */
    override fun getChildren(): List<Item> = items
}
