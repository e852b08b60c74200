/*
 * Holds a profile removal reason that Gson fills from JSON. Diffed lists match reasons by id and
 * compare their name and comment flag as content.
 */
package com.quarovex.data.valueobject

import app.items.DiffItem
import com.google.gson.annotations.SerializedName
import com.quarovex.data.api.base.JsonListElement

@JsonListElement(name="reasons")
class ProfileRemoveReason : DiffItem {

    @SerializedName("id")
    var id: Int = 0
        /**
         * The setters are private, so these values come only from Gson, which sets the fields
         * reflectively after the default values.
         */
        private set

    @SerializedName("name")
    var name: String? = null
        private set

    @SerializedName("is_show_comment")
    var isShowComment: Boolean = false
        private set

    override fun areItemsTheSame(other: DiffItem): Boolean {
        other as ProfileRemoveReason
        return id == other.id
    }

    override fun areContentsTheSame(other: DiffItem): Boolean {
        other as ProfileRemoveReason
        // A changed name or a changed comment flag each counts as a content change.
        return name == other.name && isShowComment == other.isShowComment
    }

    override fun getChangePayload(oldItem: DiffItem, newItem: DiffItem): Any? {
        oldItem as ProfileRemoveReason
        newItem as ProfileRemoveReason
        return null
    }
}
