/*
 * Maps one JSON entry with id, code, title, preview fields and a favorite flag. Every field is
 * read-only except isFavorite, which is a var so it can be toggled in place. Diffing matches
 * entries by id and treats only a change in isFavorite as a content change.
 */
package com.quarovex.data.valueobject

import android.content.Context
import app.items.DiffItem
import com.google.gson.annotations.SerializedName
import com.quarovex.data.api.base.JsonListElement

@JsonListElement(name = "list")
data class Special(

        @SerializedName("id")
        val id: Long,

        @SerializedName("code")
        val code: String,

        @SerializedName("title")
        val name: String,

        @SerializedName("preview_descr")
        val previewDescr: String?,

        @SerializedName("preview_image_ratio")
        private val previewImageRatio: Double?,

        @SerializedName("preview_image_url")
        val previewImageUrl: String?,

        @SerializedName("is_favorite")
        var isFavorite: Boolean) : DiffItem {

    /**
     * Builds an entry that carries just an id and a favorite state, with empty code and name and
     * null preview fields. Against a full entry with the same id, areContentsTheSame compares only
     * isFavorite.
     */
    constructor(id: Long, isFavorite: Boolean) : this(id, "", "", null, null, null, isFavorite)

    override fun areItemsTheSame(other: DiffItem): Boolean = other is Special && areItemsTheSame(other)
    override fun areContentsTheSame(other: DiffItem): Boolean = other is Special && areContentsTheSame(other)
    override fun getChangePayload(first: DiffItem, second: DiffItem): Any? = null
    fun areItemsTheSame(other: Special): Boolean = id == other.id

    fun areContentsTheSame(other: Special): Boolean = isFavorite == other.isFavorite

    fun describe(context: Context): StringBuilder {
        return StringBuilder(name).append(" ").append(previewDescr)
    }
}
