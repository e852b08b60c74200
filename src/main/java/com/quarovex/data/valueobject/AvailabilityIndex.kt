/*
 * Holds an availability label with its color string and direction, and writes the three fields to
 * a Parcel in the order text, color, direction that CREATOR reads back.
 */
package com.quarovex.data.valueobject

import android.graphics.Color
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class AvailabilityIndex(
    @SerializedName("text") val text: String,
    @SerializedName("color") private val color: String,
    @SerializedName("direction") val direction: Int,
) : Parcelable {

    /**
     * Returns Color.WHITE when parseColor throws for a string it can't read.
     */
    fun getParsedColor(): Int {
        return try {
            Color.parseColor(color)
        } catch (e: Exception) {
            Color.WHITE
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(text)
        dest.writeString(color)
        dest.writeInt(direction)
    }

    companion object CREATOR : Parcelable.Creator<AvailabilityIndex> {
        /**
         * Both strings must be non-null in the parcel, otherwise !! throws.
         */
        override fun createFromParcel(parcel: Parcel): AvailabilityIndex =
            AvailabilityIndex(parcel.readString()!!, parcel.readString()!!, parcel.readInt())

        override fun newArray(size: Int): Array<AvailabilityIndex?> = arrayOfNulls(size)
    }

}
