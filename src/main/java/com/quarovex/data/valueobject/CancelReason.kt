/*
 * Holds one cancellation reason with an id, a name and whether a comment field is shown, read by
 * Gson and compared by all three fields.
 */
package com.quarovex.data.valueobject

import com.google.gson.annotations.SerializedName
import com.quarovex.data.api.base.JsonListElement

@JsonListElement(name = "list")
class CancelReason {

    @SerializedName("id")
    var id = 0

    @SerializedName("name")
    var name: String? = null

    /**
     * Every property has a default, so Gson can use the no-arg constructor and a missing key
     * leaves false.
     */
    @SerializedName("is_show_comment")
    var isShowComment: Boolean = false

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CancelReason) return false
        if (id != other.id) return false
        if (name != other.name) return false
        if (isShowComment != other.isShowComment) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id
        result = 31 * result + (name?.hashCode() ?: 0)
        // 1231 and 1237 are the values Java's Boolean.hashCode gives for true and false.
        result = 31 * result + (if (isShowComment) 1231 else 1237)
        return result
    }

    override fun toString(): String {
        return "CancelReason(id=$id, name=$name, isShowComment=$isShowComment)"
    }

}
