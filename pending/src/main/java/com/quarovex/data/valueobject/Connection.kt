package com.quarovex.data.valueobject

import com.google.gson.annotations.SerializedName
import com.quarovex.data.api.base.JsonListElement
import app.items.DiffItem

@JsonListElement(name = "list")
data class Connection(

    @SerializedName("id")
    private var id: Long,

    @SerializedName("standard_item")
    private var standardItem: ConnectionItem,

    @SerializedName("merchant_item")
    private var merchantItem: ConnectionItem?
) : DiffItem<Connection> {

    /**
     * Connections match by id only. Contents always count as equal and no payload is given, so
     * changed names under the same id produce no update.
     */
    override fun areItemsTheSame(other: Connection): Boolean =
        (this.id == other.id)

    override fun areContentsTheSame(other: Connection): Boolean = true

    override fun getChangePayload(oldItem: Connection, newItem: Connection): Any? {
        return null
    }
}
