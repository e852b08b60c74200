/*
 * Holds a body part name and its list of Suggest.Tag, read by Gson, with value equality over both.
 */
package com.quarovex.data.valueobject

import com.google.gson.annotations.SerializedName

class BodyPart {
    @SerializedName(value = "name")
    var name: String? = null

    @SerializedName(value = "tags")
    var tags: List<Suggest.Tag>? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BodyPart) return false
        if (name != other.name) return false
        // List equality checks size and each element in order, so the same tags in another order
        // are not equal.
        if (tags != other.tags) return false

        return true
    }

    override fun hashCode(): Int {
        var result = name?.hashCode() ?: 0
        result = 31 * result + (tags?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "BodyPart(name=$name, tags=$tags)"
    }

}
