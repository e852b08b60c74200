/*
 * Advice is one advice card from the API, with slides, images, a link and a favorite flag.
 * isViewed is local state that sits outside the constructor. Diffing identifies advice by id and
 * redraws when the image, viewed state or favorite state changes. equals and hashCode include
 * isViewed but leave out isFavorite, and copy rebuilds an instance from the constructor fields
 * only.
 */
package com.quarovex.data.valueobject

import com.google.gson.annotations.SerializedName

import app.items.DiffItem
import com.quarovex.data.api.base.JsonListElement
import com.quarovex.data.api.base.JsonObjectElement

@JsonObjectElement(name = "advice")
@JsonListElement(name = "advices")
class Advice(
    @field:SerializedName("id")
    var id: Long,
    @field:SerializedName("title")
    var title: String?,
    @field:SerializedName("image_url")
    val imageUrl: String?,
    @field:SerializedName("url")
    val url: String?,
    @field:SerializedName("slides")
    val slides: List<Slide>?,
    @field:SerializedName("preview_image_url")
    var previewImageUrl: String?,
    @field:SerializedName("is_favorite")
    var isFavorite: Boolean
) : DiffItem {

    /**
     * This defaults to false and is not a constructor parameter, so copy does not carry it over.
     */
    var isViewed: Boolean = false

    override fun areItemsTheSame(other: DiffItem): Boolean {
        other as Advice
        return id == other.id
    }

    /**
     * A changed title, url or slide list alone does not count as a content change here.
     */
    override fun areContentsTheSame(other: DiffItem): Boolean {
        other as Advice
        return imageUrl == other.imageUrl && isViewed == other.isViewed && isFavorite == other.isFavorite
    }

    override fun getChangePayload(oldItem: DiffItem, newItem: DiffItem): Any? {
        oldItem as Advice
        newItem as Advice
        return null
    }

    override fun toString(): String {
        return "Advice(id=$id, title=$title, imageUrl=$imageUrl, url=$url, slides=$slides, previewImageUrl=$previewImageUrl, isFavorite=$isFavorite)"
    }

    /**
     * isFavorite is not compared, so toggling favorite leaves two instances equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as Advice

        if (id != other.id) return false
        if (title != other.title) return false
        if (imageUrl != other.imageUrl) return false
        if (url != other.url) return false
        if (slides != other.slides) return false
        if (previewImageUrl != other.previewImageUrl) return false
        if (isViewed != other.isViewed) return false

        return true
    }

    /**
     * This covers the same fields as equals, including isViewed and excluding isFavorite.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (imageUrl?.hashCode() ?: 0)
        result = 31 * result + (url?.hashCode() ?: 0)
        result = 31 * result + (slides?.hashCode() ?: 0)
        result = 31 * result + (previewImageUrl?.hashCode() ?: 0)
        result = 31 * result + isViewed.hashCode()
        return result
    }

    companion object {
        /**
         * The copy gets the same slides list instance, and its isViewed starts at false whatever
         * the source had.
         */
        @JvmStatic
        fun copy(advice: Advice) = with(advice) {
            Advice(
                id, title, imageUrl, url, slides, previewImageUrl, isFavorite
            )
        }
    }
}
