/*
 * List item model read by Gson and compared by a list diff through DiffItem. Its @JsonListElement
 * name matches it to the "list" key read by BaseListResponseDeserializer. Items are the same when
 * their ids match. Content equality looks only at completion, so a change to title, description or
 * button alone does not count as a content change. equals and hashCode compare all five fields.
 */
package com.quarovex.data.valueobject

import app.items.DiffItem
import com.quarovex.data.api.base.JsonListElement
import com.google.gson.annotations.SerializedName

@JsonListElement(name = "list")
class Acquaintance : DiffItem {

    @SerializedName("id")
    var id: Long = 0L

    @SerializedName("title")
    var title: String? = null

    @SerializedName("description")
    var description: String? = null

    @SerializedName("button")
    var button: Button? = null

    @SerializedName("is_completed")
    var isCompleted: Boolean = false

    override fun areItemsTheSame(other: DiffItem): Boolean {
        // The cast throws ClassCastException if the diff compares this with another DiffItem type.
        other as Acquaintance
        return id == other.id
    }

    override fun areContentsTheSame(other: DiffItem): Boolean {
        other as Acquaintance
        return isCompleted == other.isCompleted
    }

    override fun getChangePayload(oldItem: DiffItem, newItem: DiffItem): Any? {
        oldItem as Acquaintance
        newItem as Acquaintance
        // Always null, so no partial-change payload is offered, though the casts still throw on
        // other types.
        return null
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Acquaintance) return false

        if (id != other.id) return false
        if (title != other.title) return false
        if (description != other.description) return false
        if (button != other.button) return false
        if (isCompleted != other.isCompleted) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (description?.hashCode() ?: 0)
        result = 31 * result + (button?.hashCode() ?: 0)
        result = 31 * result + isCompleted.hashCode()
        return result
    }

    override fun toString(): String {
        return "Acquaintance(id=$id, title=$title, description=$description, button=$button, isCompleted=$isCompleted)"
    }
}
