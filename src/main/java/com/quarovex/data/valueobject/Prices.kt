/*
 * Holds price filter bounds as fixed limits plus optional chosen values. It provides a range that
 * falls back to the limits, and Parcel support that handles the nullable values.
 */
package com.quarovex.data.valueobject

import android.os.Parcel
import android.os.Parcelable

data class Prices(
    val minPriceLimit: Double,
    val minPrice: Double?,
    val maxPriceLimit: Double,
    val maxPrice: Double?) : Parcelable {

    /**
     * For example, limits of 100..5000 with minPrice 300 and no maxPrice give 300.0..5000.0; if
     * the lower end exceeds the upper end, the range is empty.
     */
    fun getPriceRange() = (minPrice ?: minPriceLimit)..(maxPrice ?: maxPriceLimit)

    /**
     * Each nullable price is written after a 0 or 1 flag, and createFromParcel reads the flag
     * first, in the same order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeDouble(minPriceLimit)
        if (minPrice == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(minPrice)
        }
        parcel.writeDouble(maxPriceLimit)
        if (maxPrice == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(maxPrice)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Prices> {
        override fun createFromParcel(parcel: Parcel): Prices {
            return Prices(
                parcel.readDouble(),
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                parcel.readDouble(),
                if (parcel.readInt() == 0) null else parcel.readDouble()
            )
        }

        override fun newArray(size: Int): Array<Prices?> {
            return arrayOfNulls(size)
        }
    }
}
