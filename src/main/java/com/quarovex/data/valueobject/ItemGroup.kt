/*
 * Holds a group's id, code and name as read by Gson from the annotated keys, and treats groups
 * with equal ids as the same item.
 */
package com.quarovex.data.valueobject

import app.items.DiffItem
import com.google.gson.annotations.SerializedName
import com.quarovex.data.api.base.JsonListElement

@JsonListElement(name = "list")
data class ItemGroup(

    @SerializedName("id")
    var id: Long,

    @SerializedName("code")
    var code: String,

    @SerializedName("name")
    var name: String

) : DiffItem {

    /**
     * Because id is a var, changing it on an instance changes which items this check matches.
     */
    override fun areItemsTheSame(other: DiffItem): Boolean {
        other as ItemGroup
        return id == other.id
    }

    override fun areContentsTheSame(other: DiffItem): Boolean {
        other as ItemGroup
        return true
    }

    override fun getChangePayload(oldItem: DiffItem, newItem: DiffItem): Any? {
        oldItem as ItemGroup
        newItem as ItemGroup
        return null
    }
}
