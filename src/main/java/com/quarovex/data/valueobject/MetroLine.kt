/*
 * Holds a metro line's color string from JSON, exposes it as an Android color int, and carries it
 * through a Parcel.
 */
package com.quarovex.data.valueobject

import android.graphics.Color
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class MetroLine(
    @SerializedName("color") private val color: String
) : Parcelable {

    /**
     * Recomputed on every read; a color string that parseColor rejects yields Color.WHITE.
     */
    val colorInt: Int
        get() = try {
            Color.parseColor(color)
        } catch (e: Exception) {
            Color.WHITE
        }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(color)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<MetroLine> {
            // The color is the only field written, so the single readString is asserted non-null
            // with !!.
            override fun createFromParcel(parcel: Parcel) = MetroLine(
                parcel.readString()!!
            )

            override fun newArray(size: Int) = arrayOfNulls<MetroLine>(size)
        }
    }
}
