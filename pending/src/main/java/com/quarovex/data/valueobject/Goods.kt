package com.quarovex.data.valueobject

import androidx.room.ColumnInfo
import androidx.room.PrimaryKey
import com.quarovex.data.api.base.JsonListElement
import com.quarovex.data.api.base.JsonObjectElement
import app.items.DiffItem

@JsonListElement(name = "list")
@JsonObjectElement(name = "element")
class Goods : DiffItem<Goods> {
    @PrimaryKey
    @E2.b("id")
    @ColumnInfo(name = "id")
    var id: Long = 0
    @E2.b("code")
    @ColumnInfo(name = "code")
    var code: String? = null
    /**
     * The JSON key and column are both "title", but the property is called name.
     */
    @E2.b("title")
    @ColumnInfo(name = "title")
    var name: String? = null
    @E2.b("share_url")
    @ColumnInfo(name = "share_url")
    var shareUrl: String? = null
    @E2.b("text")
    @ColumnInfo(name = "text")
    var text: String? = null
    @E2.b("preview_image_url")
    @ColumnInfo(name = "preview_image_url")
    var previewImageUrl: String? = null
    @E2.b("preview_image_ratio")
    @ColumnInfo(name = "preview_image_ratio")
    var previewImageRatio: Double? = null
    @E2.b("detail_image_url")
    @ColumnInfo(name = "detail_image_url")
    var detailImageUrl: String? = null
    @E2.b("detail_image_ratio")
    @ColumnInfo(name = "detail_image_ratio")
    var detailImageRatio: String? = null
    @E2.b("preview_descr")
    @ColumnInfo(name = "preview_descr")
    var previewDescr: String? = null

    /**
     * Identity is the id alone.
     */
    override fun areItemsTheSame(other: Goods): Boolean {
        return other.id == this.id
    }

    /**
     * Always true, so two items with the same id never count as changed, whatever their other
     * fields hold.
     */
    override fun areContentsTheSame(other: Goods): Boolean {
        return true
    }

    override fun getChangePayload(oldItem: Goods, newItem: Goods): Any? {
        return null
    }
}
