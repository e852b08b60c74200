/*
 * Describes a store for a list and map, filled by Gson, plus a distance to the user that only
 * updateDistance sets. updateDistance must run with the user's point before formatDistance returns
 * text; until then distance stays null. getPoint turns coordinates into the GeoPoint used both for
 * distance and for pinning. Diff callbacks match items by id and see changed content only when
 * distance or photo count differs, while equals and hashCode compare the parsed fields but not
 * distance.
 */
package com.quarovex.data.valueobject

import com.google.gson.annotations.SerializedName
import app.span.SpanBuilder
import android.content.Context
import androidx.core.text.HtmlCompat
import app.checkout.ui.SpanStyle
import app.common.appendElement
import app.items.DiffItem
import com.quarovex.data.R
import com.quarovex.data.api.base.JsonListElement
import ru.alneria.sdk.coordinates.GeoPoint
import ru.alneria.sdk.coordinates.distance

@JsonListElement(name = "list")
class StoreForControl : DiffItem, Pinnable {

    /**
     * Kept private so the id is exposed only through getId; the id read in the diff, equality and
     * index methods comes from that override.
     */
    @SerializedName("id")
    private var storeId = 0L

    override fun getId() = storeId

    @SerializedName("address")
    var address: String? = null
        private set

    @SerializedName("brand")
    var brand: String? = null
        private set

    @SerializedName("brand_image_url")
    var brandImageUrl: String? = null
        private set

    @SerializedName("latitude")
    var latitude = 0.0
        private set

    @SerializedName("longitude")
    var longitude = 0.0
        private set

    @SerializedName("schedule_full_html")
    private var scheduleFullHtml: String? = null

    @SerializedName("thumbnails")
    var thumbnails: List<String>? = null
        private set

    @SerializedName("total_images")
    var totalImages: Int? = null
        private set

    var distance: Double? = null
        private set

    fun formatDistance(context: Context): String? {
        distance?.let {
            // Values from 1000 up are shown in kilometres: 2000 gives 2.0 with no fraction and
            // uses the trailing-zeros format, 2500 gives 2.5 and uses the plain km format, and 640
            // stays in metres.
            if (it >= 1000) {
                val km = it / 1000
                return if (km % 1 == 0.0) {
                    context.getString(R.string.format_distance_by_user_km_trailing_zeros, km)
                } else {
                    context.getString(R.string.format_distance_by_user_km, km)
                }
            } else {
                return context.getString(R.string.format_distance_by_user_m, it)
            }
        }
        return null
    }

    val scheduleText: CharSequence?
        get() {
            // Parses the schedule HTML in legacy mode and trims surrounding whitespace from the
            // spanned result; a null schedule yields null.
            scheduleFullHtml?.let {
                return HtmlCompat.fromHtml(it, HtmlCompat.FROM_HTML_MODE_LEGACY, null, null)
                        ?.let { spanned -> spanned.trim() }
            }
            return null
        }

    override fun getPoint(): GeoPoint? {
            // A zero on either axis is taken as no location, so a store lying exactly on the
            // equator or the prime meridian also gets no point.
            if (latitude == 0.0 || longitude == 0.0) {
                return null
            }
            return GeoPoint(latitude, longitude)
        }

    override fun getIndex(): Int = id.toInt()

    override fun areItemsTheSame(other: DiffItem): Boolean {
        other as StoreForControl
        return id == other.id
    }

    /**
     * Only distance and photo count count as content, so edits to address, brand or schedule do
     * not show up as changed content here.
     */
    override fun areContentsTheSame(other: DiffItem): Boolean {
        other as StoreForControl
        return distance == other.distance
                && totalImages == other.totalImages
    }

    override fun getChangePayload(oldItem: DiffItem, newItem: DiffItem): Any? {
        oldItem as StoreForControl
        newItem as StoreForControl
        return null
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is StoreForControl) return false

        if (id != other.id) return false
        if (address != other.address) return false
        if (brand != other.brand) return false
        if (brandImageUrl != other.brandImageUrl) return false
        // compareTo, unlike ==, treats NaN as equal to NaN and 0.0 as different from -0.0, which
        // keeps equals in step with Double.hashCode below.
        if (latitude.compareTo(other.latitude) != 0) return false
        if (longitude.compareTo(other.longitude) != 0) return false
        if (scheduleFullHtml != other.scheduleFullHtml) return false
        if (thumbnails != other.thumbnails) return false
        if (totalImages != other.totalImages) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + (address?.hashCode() ?: 0)
        result = 31 * result + (brand?.hashCode() ?: 0)
        result = 31 * result + (brandImageUrl?.hashCode() ?: 0)
        result = 31 * result + latitude.hashCode()
        result = 31 * result + longitude.hashCode()
        result = 31 * result + (scheduleFullHtml?.hashCode() ?: 0)
        result = 31 * result + (thumbnails?.hashCode() ?: 0)
        result = 31 * result + (totalImages?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "StoreForControl(id=$id, address=$address, brand=$brand, " +
                "brandImageUrl=$brandImageUrl, latitude=$latitude, longitude=$longitude, " +
                "scheduleFullHtml=$scheduleFullHtml, thumbnails=$thumbnails, " +
                "totalImages=$totalImages)"
    }

    companion object {

        fun updateDistance(store: StoreForControl, point: GeoPoint) {
            // When the store has no point, distance is left as it was, so an earlier value or null
            // remains.
            store.point?.let { store.distance = it.distance(point).value.toDouble() }
        }

        fun buildPhotoLabel(store: StoreForControl, context: Context, span: SpanBuilder) {
            // let runs for a null count too: a count picks the photo-count text and null picks the
            // no-photo label, then a space and the from-user label follow in a second style.
            store.totalImages.let {
                val text = it?.let { context.getString(R.string.format_photo_count, it) }
                        ?: context.getString(R.string.label_no_photo)
                span.appendElement(text, SpanStyle(context, 11))
            }
            span.append(" ")
            val userText = context.getString(R.string.label_from_user)
            span.appendElement(userText, SpanStyle(context, 12))
        }
    }
}
