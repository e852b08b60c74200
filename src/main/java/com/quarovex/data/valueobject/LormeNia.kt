/*
 * Holds a named list of LormeNiaSection values plus optional share text, read by Gson through the
 * SerializedName keys. Equality and hash code are built by hand over the same four fields.
 */
package com.quarovex.data.valueobject

import com.google.gson.annotations.SerializedName

class LormeNia (
    @SerializedName("id") private val id: Long,
    @SerializedName("name") val name: String,
    @SerializedName("sections") val sections: List<LormeNiaSection>,
    @SerializedName("share_text") val shareText: String?
){

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is com.quarovex.data.valueobject.LormeNia) return false

        // The private id still takes part, so two objects with equal names and sections but
        // different ids are not equal.
        if (id != other.id) return false
        if (name != other.name) return false
        if (shareText != other.shareText) return false
        if (sections != other.sections) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + (shareText?.hashCode() ?: 0)
        result = 31 * result + sections.hashCode()
        return result
    }

    override fun toString(): String {
        return "LormeNia(id=$id, name=$name, shareText=$shareText, sections=$sections)"
    }

}
