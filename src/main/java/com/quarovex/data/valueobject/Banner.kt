/*
 * Holds one banner parsed by Gson from JSON (id, texts, background color, image and link URLs) and
 * serves as a DiffItem keyed by id. Its background color string is turned into a color int on
 * demand, and equals and hashCode cover all six fields.
 */
package com.quarovex.data.valueobject

import android.graphics.Color
import app.items.DiffItem
import com.google.gson.annotations.SerializedName
import com.quarovex.data.api.base.JsonListElement
import com.quarovex.data.api.base.JsonObjectElement

@JsonListElement(name = "list")
@JsonObjectElement(name = "element")
class Banner : DiffItem {

    @SerializedName("id")
    var id = 0L

    @SerializedName("title")
    var title: String? = null

    @SerializedName("subtitle")
    var subtitle: String? = null

    @SerializedName("bg_color")
    var bgColor: String? = null

    @SerializedName("image_url")
    var imageUrl: String? = null

    @SerializedName("link_url")
    var linkUrl: String? = null

    /**
     * Parsed anew on each read; any RuntimeException from parseColor, such as for an unrecognized
     * string, yields Color.TRANSPARENT.
     */
    val parsedBgColor: Int
        get() = try {
            Color.parseColor(bgColor)
        } catch (ex: RuntimeException) {
            Color.TRANSPARENT
        }

    override fun areItemsTheSame(other: DiffItem): Boolean {
        // other must be a Banner, otherwise the cast throws.
        return id == (other as Banner).id
    }

    /**
     * Always true, so once two banners share an id a change in title, colors or URLs is not
     * reported as a content change.
     */
    override fun areContentsTheSame(other: DiffItem): Boolean = true

    override fun getChangePayload(oldItem: DiffItem, newItem: DiffItem) = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Banner) return false
        if (id != other.id) return false
        if (title != other.title) return false
        if (subtitle != other.subtitle) return false
        if (bgColor != other.bgColor) return false
        if (imageUrl != other.imageUrl) return false
        if (linkUrl != other.linkUrl) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (subtitle?.hashCode() ?: 0)
        result = 31 * result + (bgColor?.hashCode() ?: 0)
        result = 31 * result + (imageUrl?.hashCode() ?: 0)
        result = 31 * result + (linkUrl?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "Banner(id=$id, title=$title, subtitle=$subtitle, bgColor=$bgColor, imageUrl=$imageUrl, linkUrl=$linkUrl)"
    }
}
