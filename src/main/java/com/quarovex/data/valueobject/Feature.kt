/*
 * Feature is a feature card parsed by Gson and diffed in lists. Cards are matched by id and count
 * as changed when the image URL or the local viewed flag differs. The custom equals and hashCode
 * cover the same fields, including isViewed but excluding slides.
 */
package com.quarovex.data.valueobject

import com.google.gson.annotations.SerializedName

import com.quarovex.data.api.base.JsonListElement
import com.quarovex.data.api.base.JsonObjectElement
import app.items.DiffItem

@JsonListElement(name = "list")
@JsonObjectElement(name = "feature")
data class Feature(
    @SerializedName("id")
    val id: Long,

    @SerializedName("title")
    val title: String?,

    @SerializedName("subtitle")
    val subtitle: String?,

    @SerializedName("image_url")
    val imageUrl: String,

    @SerializedName("slides")
    val slides: List<Slide>?
) : DiffItem {

    /**
     * Because it is declared outside the constructor, this flag is left out of copy() and the
     * component functions. It is still part of equals, hashCode and the contents comparison.
     */
    var isViewed: Boolean = false

    override fun areItemsTheSame(other: DiffItem): Boolean {
        other as Feature
        return id == other.id
    }

    /**
     * A new title, subtitle or slide list under the same id alone does not count as a content
     * change.
     */
    override fun areContentsTheSame(other: DiffItem): Boolean {
        other as Feature
        return imageUrl == other.imageUrl && isViewed == other.isViewed
    }

    /**
     * The casts throw if either item is not a Feature, and no payload is produced, so the result
     * is null for every input.
     */
    override fun getChangePayload(oldItem: DiffItem, newItem: DiffItem): Any? {
        oldItem as Feature
        newItem as Feature
        return null
    }

    // Slides are left out of equality; the viewed flag is part of it
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as Feature
        if (id != other.id) return false
        if (title != other.title) return false
        if (subtitle != other.subtitle) return false
        if (imageUrl != other.imageUrl) return false
        return isViewed == other.isViewed
    }

    /**
     * The hash uses exactly the fields equals compares, with null title or subtitle adding 0.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (subtitle?.hashCode() ?: 0)
        result = 31 * result + imageUrl.hashCode()
        return 31 * result + isViewed.hashCode()
    }
}
