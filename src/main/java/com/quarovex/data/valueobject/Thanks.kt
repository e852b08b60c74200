/*
 * A thanks entry that is read from JSON, stored in the Room table thanks and shown in a diffed
 * list, with a helper that builds the rating label. isViewed is a nullable local column marked
 * @ExcludeSerialization.
 */
package com.quarovex.data.valueobject

import com.google.gson.annotations.SerializedName
import app.span.SpanBuilder
import android.content.Context
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import app.common.appendElement
import app.common.appendText
import app.common.buildElement
import app.items.DiffItem
import com.quarovex.data.R
import com.quarovex.data.api.base.ExcludeSerialization
import com.quarovex.data.api.base.JsonListElement
import java.util.Locale

@JsonListElement(name = "list")
@Entity(tableName = "thanks")
data class Thanks(
    @PrimaryKey
    @ColumnInfo(name = "id")
    @SerializedName("id")
    val id: Long,
    @ColumnInfo(name = "name")
    @SerializedName("name")
    val name: String,
    @ColumnInfo(name = "image_url")
    @SerializedName("image_url")
    val imageUrl: String,
    @ColumnInfo(name = "link_url")
    @SerializedName("link_url")
    val linkUrl: String?,
    @ColumnInfo(name = "share_text")
    @SerializedName("share_text")
    val shareText: String?,
    @ColumnInfo(name = "sort")
    @SerializedName("sort")
    val sort: Int,
    @ColumnInfo(name = "rating")
    @SerializedName("rating")
    val rating: Double?,
    @ColumnInfo(name = "is_viewed")
    @ExcludeSerialization
    var isViewed: Boolean?,
) : DiffItem {

    /**
     * Items match by id. Contents compare only isViewed and rating, so a change to the name, image
     * or links alone does not mark an item as changed. The casts throw ClassCastException if
     * another DiffItem type is passed.
     */
    override fun areItemsTheSame(other: DiffItem): Boolean {
        other as Thanks
        return id == other.id
    }

    override fun areContentsTheSame(other: DiffItem): Boolean {
        other as Thanks
        return isViewed == other.isViewed
            && rating == other.rating
    }

    override fun getChangePayload(oldItem: DiffItem, newItem: DiffItem): Any? {
        oldItem as Thanks
        newItem as Thanks
        return null
    }

    // Label followed by the rating with one decimal, or null when there is no rating
    fun getRatingSpan(context: Context): SpanBuilder? = if (rating != null) buildElement {
        appendText(context.getString(R.string.label_rating))
        append(" ")
        // Locale.US keeps a dot as the decimal separator on any device. A rating of 4.0 gives
        // "4.0" and 3.14 gives "3.1".
        val ratingSpan = String.format(Locale.US, "%.1f", rating)
        appendElement(
            ratingSpan,
            CashLabelSpan(context, 1)
        )
    } else {
        // A null rating yields no span at all, so callers must handle null.
        null
    }
}
