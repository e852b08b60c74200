/*
 * Carries availability texts and optional store warnings, read from JSON by Gson and passed
 * through a Parcel by hand. writeToParcel lays out five strings, then a flag and value for
 * isInOtherCities, then a flag, a count and each StoreWarning's own data. createFromParcel must
 * read the same fields in the same order, so a field added on one side has to be added on the
 * other at the same place.
 */
package com.quarovex.data.valueobject

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class AvailabilityInfo(
    @SerializedName("title") val title: String?,
    @SerializedName("subtitle") val subtitle: String,
    @SerializedName("stores_quantity_text") val storesQuantityText: String?,
    @SerializedName("description") val description: String,
    @SerializedName("short_text") val shortText: String?,
    @SerializedName("is_in_other_cities") val isInOtherCities: Boolean?,
    @SerializedName("warnings") val warnings: List<StoreWarning>?,
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(subtitle)
        parcel.writeString(storesQuantityText)
        parcel.writeString(description)
        parcel.writeString(shortText)
        // Nullable values are preceded by a presence flag
        if (isInOtherCities == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isInOtherCities) 1 else 0)
        }
        if (warnings == null) {
            parcel.writeInt(0)
            // warnings is the last field, so returning here after the 0 flag ends the parcel data.
            return
        }
        parcel.writeInt(1)
        // An empty list writes 1 then 0, which reads back as an empty list rather than null.
        parcel.writeInt(warnings.size)
        for (warning in warnings) {
            // Each warning is written with no type name or per-item flag, so reading relies on the
            // count and on StoreWarning's own field layout.
            warning.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AvailabilityInfo) return false
        if (title != other.title) return false
        if (subtitle != other.subtitle) return false
        if (storesQuantityText != other.storesQuantityText) return false
        if (description != other.description) return false
        if (shortText != other.shortText) return false
        if (isInOtherCities != other.isInOtherCities) return false
        if (warnings != other.warnings) return false

        return true
    }

    override fun hashCode(): Int {
        var result = title?.hashCode() ?: 0
        result = 31 * result + subtitle.hashCode()
        result = 31 * result + (storesQuantityText?.hashCode() ?: 0)
        result = 31 * result + description.hashCode()
        result = 31 * result + (shortText?.hashCode() ?: 0)
        result = 31 * result + (isInOtherCities?.hashCode() ?: 0)
        result = 31 * result + (warnings?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "AvailabilityInfo(title=$title, subtitle=$subtitle, storesQuantityText=$storesQuantityText, " +
            "description=$description, shortText=$shortText, isInOtherCities=$isInOtherCities, warnings=$warnings)"
    }

    companion object CREATOR : Parcelable.Creator<AvailabilityInfo> {
        override fun createFromParcel(parcel: Parcel): AvailabilityInfo {
            val title = parcel.readString()
            // subtitle and description are non-null, so a null string at either position makes !!
            // throw.
            val subtitle = parcel.readString()!!
            val storesQuantityText = parcel.readString()
            val description = parcel.readString()!!
            val shortText = parcel.readString()
            // The second readInt runs only when the flag is nonzero, matching the writer, which
            // skips the value for null.
            val isInOtherCities = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            var warnings: ArrayList<StoreWarning>? = null
            if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                warnings = ArrayList(size)
                for (index in 0 until size) {
                    // parcelableCreator looks up StoreWarning's Parcelable creator, which reads
                    // one warning from the current parcel position.
                    warnings.add(parcelableCreator<StoreWarning>().createFromParcel(parcel))
                }
            }
            return AvailabilityInfo(title, subtitle, storesQuantityText, description, shortText, isInOtherCities, warnings)
        }

        override fun newArray(size: Int): Array<AvailabilityInfo?> {
            return arrayOfNulls(size)
        }
    }
}
