/*
 * Distance carries a distance as display text and as whole meters, parcelable so it can travel
 * between Android components.
 */
package com.quarovex.data.valueobject

import com.google.gson.annotations.SerializedName

import android.os.Parcel
import android.os.Parcelable

data class Distance(
    @SerializedName("text_meters")
    val textMeters: String,
    @SerializedName("meters")
    val meters: Int,
) : Parcelable {

    /**
     * Fields are read back in the order writeToParcel writes them. A null textMeters in the parcel
     * throws through the non-null assertion.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readInt(),
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(textMeters)
        parcel.writeInt(meters)
    }

    override fun describeContents(): Int =
        0

    companion object CREATOR : Parcelable.Creator<Distance> {
        override fun createFromParcel(parcel: Parcel): Distance {
            return Distance(parcel)
        }

        override fun newArray(size: Int): Array<Distance?> {
            return arrayOfNulls(size)
        }
    }
}
