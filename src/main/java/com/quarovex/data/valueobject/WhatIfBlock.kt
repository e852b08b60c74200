/*
 * Wraps one Gson-parsed block as a catalog ChildItem whose value is the block itself.
 */
package com.quarovex.data.valueobject

import catalog.CatalogListItem
import catalog.ChildItem
import com.google.gson.annotations.SerializedName

data class WhatIfBlock(
    @field:SerializedName("id")
    val id: Long,
    @field:SerializedName("type_id")
    val type: WhatIfBlockType?,
    @field:SerializedName("value")
    val blockValue: WhatIfBlockValue
) : ChildItem {

    override fun getValue(): Any =
        this

    override fun areItemsTheSame(other: CatalogListItem): Boolean {
        val child = other as? ChildItem
        // Matches by id, and anything that is not a ChildItem returns false. The cast requires the
        // other child's value to be a WhatIfBlock. Content is always reported as unchanged.
        return child != null && id == (child.value as WhatIfBlock).id
    }

    override fun areContentsTheSame(other: CatalogListItem): Boolean {
        return true
    }

    override fun getChangePayload(oldItem: CatalogListItem, newItem: CatalogListItem): Any? {
        return null
    }
}
