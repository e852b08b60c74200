/*
 * Gson model of a catalog subgroup, exposed to the catalog list as a ChildItem whose value is the
 * subgroup itself.
 */
package com.quarovex.data.valueobject

import com.google.gson.annotations.SerializedName

import catalog.CatalogListItem
import catalog.ChildItem
import com.quarovex.data.api.base.JsonListElement

@JsonListElement(name = "list")
data class Subgroup(
    @field:SerializedName("id") private val id: Long,
    @field:SerializedName("code") var code: String,
    @field:SerializedName("name") var name: String,
) : ChildItem {

    override fun getValue(): Any = this

    /**
     * Matches by id only, reading it from the other ChildItem's value; any item of another type
     * gives false.
     */
    override fun areItemsTheSame(other: CatalogListItem) =
        (other as? ChildItem)?.let { id == (it.value as Subgroup).id } ?: false

    override fun areContentsTheSame(other: CatalogListItem) = true
}
