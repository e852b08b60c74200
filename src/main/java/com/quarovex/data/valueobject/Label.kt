/*
 * Pairs a display name with a color string from JSON, resolves the color to an Android color int,
 * and carries both through a Parcel.
 */
package com.quarovex.data.valueobject

import android.graphics.Color
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class Label(
    @SerializedName("name") val name: String,
    @SerializedName("color") private val color: String
) : Parcelable {

    /**
     * Any exception from parsing the color string falls back to Color.WHITE.
     */
    val colorInt: Int
        get() = try {
            Color.parseColor(color)
        } catch (e: Exception) {
            Color.WHITE
        }

    override fun describeContents() = 0

    /**
     * Writes name and then color, the order createFromParcel reads them in; both are read back
     * with !! as non-null.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeString(color)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Label> {
            override fun createFromParcel(parcel: Parcel) = Label(
                parcel.readString()!!,
                parcel.readString()!!
            )

            override fun newArray(size: Int) = arrayOfNulls<Label>(size)
        }
    }
}
