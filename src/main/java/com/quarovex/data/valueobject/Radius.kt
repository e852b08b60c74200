/*
 * Holds the radius bounds, current value and step from JSON, and carries them as a Parcel of four
 * ints.
 */
package com.quarovex.data.valueobject

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Radius(
    @SerializedName("min_radius") val minRadius: Int,
    @SerializedName("max_radius") val maxRadius: Int,
    @SerializedName("current_radius") val currentRadius: Int,
    @SerializedName("step") val step: Int
) : Parcelable {

    /**
     * The fields are written as min, max, current, step; createFromParcel reads four ints
     * positionally, so any change in order here must be matched there or the values silently swap.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(minRadius)
        parcel.writeInt(maxRadius)
        parcel.writeInt(currentRadius)
        parcel.writeInt(step)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Radius> {
        /**
         * The arguments follow the constructor order min, max, current, step, which matches the
         * write order.
         */
        override fun createFromParcel(parcel: Parcel): Radius {
            return Radius(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<Radius?> {
            return arrayOfNulls(size)
        }
    }
}
