/*
 * Carries one goods record as mutable, nullable fields, filled by Gson from the JSON keys in
 * @SerializedName, with Room column names given alongside. Its DiffItem methods identify records
 * by id alone and always report equal contents. A record that keeps its id is therefore treated as
 * unchanged even when its title, text or images differ.
 */
package com.quarovex.data.valueobject

import com.google.gson.annotations.SerializedName

import androidx.room.ColumnInfo
import androidx.room.PrimaryKey
import com.quarovex.data.api.base.JsonListElement
import com.quarovex.data.api.base.JsonObjectElement
import app.items.DiffItem

@JsonListElement(name = "list")
@JsonObjectElement(name = "element")
class Goods : DiffItem {
    /**
     * Defaults to 0 until set, so two records that both keep the default compare as the same item.
     */
    @PrimaryKey
    @SerializedName("id")
    @ColumnInfo(name = "id")
    var id: Long = 0
    @SerializedName("code")
    @ColumnInfo(name = "code")
    var code: String? = null
    @SerializedName("title")
    @ColumnInfo(name = "title")
    var name: String? = null
    @SerializedName("share_url")
    @ColumnInfo(name = "share_url")
    var shareUrl: String? = null
    @SerializedName("text")
    @ColumnInfo(name = "text")
    var text: String? = null
    @SerializedName("preview_image_url")
    @ColumnInfo(name = "preview_image_url")
    var previewImageUrl: String? = null
    @SerializedName("preview_image_ratio")
    @ColumnInfo(name = "preview_image_ratio")
    var previewImageRatio: Double? = null
    @SerializedName("detail_image_url")
    @ColumnInfo(name = "detail_image_url")
    var detailImageUrl: String? = null
    /**
     * Held as text, unlike previewImageRatio, which is a Double.
     */
    @SerializedName("detail_image_ratio")
    @ColumnInfo(name = "detail_image_ratio")
    var detailImageRatio: String? = null
    @SerializedName("preview_descr")
    @ColumnInfo(name = "preview_descr")
    var previewDescr: String? = null

    /**
     * These overrides reach the typed overloads only when both sides are Goods, and otherwise give
     * false or null.
     */
    override fun areItemsTheSame(other: DiffItem): Boolean = other is Goods && areItemsTheSame(other)
    override fun areContentsTheSame(other: DiffItem): Boolean = other is Goods && areContentsTheSame(other)
    override fun getChangePayload(first: DiffItem, second: DiffItem): Any? =
        if (first is Goods && second is Goods) getChangePayload(first, second) else null
    fun areItemsTheSame(other: Goods): Boolean {
        return other.id == this.id
    }

    /**
     * Constant true means content changes never mark a matching record as changed.
     */
    fun areContentsTheSame(other: Goods): Boolean {
        return true
    }

    fun getChangePayload(oldItem: Goods, newItem: Goods): Any? {
        return null
    }
}
