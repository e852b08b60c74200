/*
 * AddressSuggest is a search suggestion with a fixed name and coordinates, from either an API list
 * or a single element. It also holds a distance that updateDistance fills in from a reference
 * point and getDistanceText formats. Distance is left out of serialization and of equals and
 * hashCode, and list diffing identifies suggestions by name only.
 */
package com.quarovex.data.valueobject

import com.google.gson.annotations.SerializedName

import app.items.DiffItem
import android.content.Context
import com.quarovex.data.R
import com.quarovex.data.api.base.ExcludeSerialization
import com.quarovex.data.api.base.JsonListElement
import com.quarovex.data.api.base.JsonObjectElement
import ru.alneria.sdk.coordinates.GeoPoint
import ru.alneria.sdk.coordinates.distance

@JsonListElement(name = "list")
@JsonObjectElement(name = "element")
class AddressSuggest(
    @field:SerializedName("name")
    val name: String,
    @field:SerializedName("latitude")
    val latitude: Double,
    @field:SerializedName("longitude")
    val longitude: Double
) : DiffItem {

    /**
     * distance stays null until updateDistance runs, and until then getDistanceText returns null.
     */
    @ExcludeSerialization
    private var distance: Double? = null

    fun toGeoPoint(): GeoPoint {
        return GeoPoint(latitude, longitude)
    }

    /**
     * The value is treated as metres: 850.0 uses the metre format, 1500.0 becomes 1.5 with the km
     * format, and 2000.0 becomes 2.0, has no fraction, and uses the trailing-zeros km format.
     */
    fun getDistanceText(context: Context): String? = distance?.let {
        if (it >= 1000.0) {
            val value = it / 1000f
            if (value % 1.0 == 0.0) context.getString(
                R.string.format_distance_km_exact_trailing_zeros,
                value
            )
            else context.getString(R.string.format_distance_km_exact, value)
        } else context.getString(R.string.format_distance_m_exact, it)
    }

    /**
     * Two suggestions with the same name count as the same list item even when their coordinates
     * differ.
     */
    override fun areItemsTheSame(other: DiffItem): Boolean {
        other as AddressSuggest
        return name == other.name
    }

    override fun areContentsTheSame(other: DiffItem): Boolean {
        other as AddressSuggest
        return true
    }

    override fun getChangePayload(oldItem: DiffItem, newItem: DiffItem): Any? {
        oldItem as AddressSuggest
        newItem as AddressSuggest
        return null
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AddressSuggest) return false

        if (name != other.name) return false
        // compareTo uses total ordering, so NaN equals NaN and 0.0 differs from -0.0, unlike ==.
        if (latitude.compareTo(other.latitude) != 0) return false
        if (longitude.compareTo(other.longitude) != 0) return false

        return true
    }

    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + latitude.hashCode()
        result = 31 * result + longitude.hashCode()
        return result
    }

    override fun toString(): String {
        return "AddressSuggest(name=$name, latitude=$latitude, longitude=$longitude)"
    }

    companion object {

        @JvmStatic
        fun updateDistance(suggest: AddressSuggest, point: GeoPoint) {
            // This mutates the suggestion in place, so it must run before getDistanceText can show
            // anything.
            suggest.distance = suggest.toGeoPoint().distance(point).value.toDouble()
        }
    }
}
