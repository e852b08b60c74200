/*
 * Like count and flags from JSON that can be passed in a Parcel; quantity and isSelected are
 * mutable, while isAvailable is fixed.
 */
package com.quarovex.data.valueobject

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Likes(
    @SerializedName("quantity") var quantity: Int,
    @SerializedName("is_available") val isAvailable: Boolean,
    @SerializedName("is_selected") var isSelected: Boolean
) : Parcelable {

    /**
     * Reads three ints in the order writeToParcel writes them, and turns each nonzero flag into
     * true.
     */
    private constructor(parcel: Parcel) : this(parcel.readInt(), parcel.readInt() != 0, parcel.readInt() != 0)

    override fun describeContents() = 0

    /**
     * Booleans are written as the ints 1 or 0, which the parcel constructor maps back with != 0.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(quantity)
        dest.writeInt(if (isAvailable) 1 else 0)
        dest.writeInt(if (isSelected) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Likes> {
            override fun createFromParcel(parcel: Parcel) = Likes(parcel)

            override fun newArray(size: Int) = arrayOfNulls<Likes>(size)
        }
    }
}
