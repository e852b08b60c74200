/*
 * A Gson-mapped leaf entry of a catalog list. The diff hooks identify it by id, while equals and
 * hashCode use both id and name.
 */
package com.quarovex.data.valueobject

import com.google.gson.annotations.SerializedName
import catalog.CatalogListItem
import catalog.ChildItem

class WhatIfTopic(
    @SerializedName("id") val id: Long,
    @SerializedName("name") val name: String
) : ChildItem {

    override fun areContentsTheSame(other: CatalogListItem): Boolean {
        // Always true, so a renamed topic with the same id is not reported as changed.
        return true
    }

    override fun areItemsTheSame(other: CatalogListItem): Boolean {
        (other as? ChildItem)?.let {
            // Matches any ChildItem whose value is a WhatIfTopic with the same id; the name is
            // ignored here.
            return id == (it.value as WhatIfTopic).id
        }
        return false
    }

    override fun getChangePayload(oldItem: CatalogListItem, newItem: CatalogListItem): Any? {
        return null
    }

    override fun getValue(): Any {
        return this
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is WhatIfTopic) return false

        if (id != other.id) return false
        if (name != other.name) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + name.hashCode()
        return result
    }

    override fun toString(): String {
        return "WhatIfTopic(id=$id, name=$name)"
    }
}
