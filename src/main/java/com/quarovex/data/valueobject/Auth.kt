/*
 * Holds one sign-in method entry parsed by Gson from the keys code, name or title, image_url and
 * is_attached, and compares entries for list diffing. The DiffItem overrides identify an entry by
 * code and treat it as changed only when isAttached differs, while equals and hashCode cover all
 * four fields.
 */
package com.quarovex.data.valueobject

import app.items.DiffItem
import com.google.gson.annotations.SerializedName
import com.quarovex.data.api.base.JsonListElement

@JsonListElement(name = "list")
class Auth : DiffItem {

    @SerializedName("code")
    var code: String? = null

    /**
     * Gson fills this from "name", or from "title" when that key is sent instead.
     */
    @SerializedName(value = "name", alternate = ["title"])
    var name: String? = null

    @SerializedName("image_url")
    var imageUrl: String? = null

    @SerializedName("is_attached")
    var isAttached: Boolean? = null

    override fun areItemsTheSame(other: DiffItem): Boolean = code == (other as Auth).code

    /**
     * Only isAttached counts here, so a new name or imageUrl with the same code and attach state
     * is reported as unchanged; other must be an Auth or the cast throws.
     */
    override fun areContentsTheSame(other: DiffItem): Boolean = isAttached == (other as Auth).isAttached

    override fun getChangePayload(oldItem: DiffItem, newItem: DiffItem): Any? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Auth) return false
        if (code != other.code) return false
        if (name != other.name) return false
        if (imageUrl != other.imageUrl) return false
        if (isAttached != other.isAttached) return false

        return true
    }

    override fun hashCode(): Int {
        var result = code?.hashCode() ?: 0
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (imageUrl?.hashCode() ?: 0)
        result = 31 * result + (isAttached?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "Auth(code=$code, name=$name, imageUrl=$imageUrl, isAttached=$isAttached)"
    }

    companion object {
        const val EMAIL = "email"
    }
}
