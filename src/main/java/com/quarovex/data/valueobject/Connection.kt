/*
 * A connection read from a JSON list, pairing a required standard item with an optional merchant
 * item for display in a diffed list. The generic DiffItem calls check the type and forward to the
 * typed overloads, so identity rests on id alone.
 */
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
) : DiffItem {

    override fun areItemsTheSame(other: DiffItem): Boolean = other is Connection && areItemsTheSame(other)
    override fun areContentsTheSame(other: DiffItem): Boolean = other is Connection && areContentsTheSame(other)
    override fun getChangePayload(first: DiffItem, second: DiffItem): Any? =
        if (first is Connection && second is Connection) getChangePayload(first, second) else null
    fun areItemsTheSame(other: Connection): Boolean =
        (this.id == other.id)

    /**
     * Contents always count as equal, so changes to the standard or merchant item under the same
     * id do not mark the row changed.
     */
    fun areContentsTheSame(other: Connection): Boolean = true

    /**
     * No payload is produced for any change.
     */
    fun getChangePayload(oldItem: Connection, newItem: Connection): Any? {
        return null
    }
}
