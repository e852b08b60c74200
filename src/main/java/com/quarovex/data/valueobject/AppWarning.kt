/*
 * AppWarning is a warning alert payload with a numeric id and an optional url. Gson keeps the
 * defaults, 0 and null, when the keys are missing. Equality and hashing cover both fields.
 */
package com.quarovex.data.valueobject

import com.google.gson.annotations.SerializedName

class AppWarning {
    @field:SerializedName("id")
    var id: Long = 0

    @field:SerializedName("url")
    var url: String? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AppWarning) return false

        if (id != other.id) return false
        if (url != other.url) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + (url?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "AppWarning(id=$id, url=$url)"
    }
}
