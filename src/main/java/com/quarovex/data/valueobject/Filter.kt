/*
 * Holds a named filter and its list of FilterValue options, filled by Gson from the JSON keys in
 * @SerializedName and passed between Android components as a Parcelable. The Parcel constructor
 * must read in the order writeToParcel writes: id, name, a count, then each value through
 * FilterValue's own creator.
 */
package com.quarovex.data.valueobject

import com.google.gson.annotations.SerializedName

import android.os.Parcel
import android.os.Parcelable

data class Filter(
    @SerializedName("id")
    val id: Long,
    @SerializedName("name")
    val name: String,
    @SerializedName("values")
    val values: List<FilterValue>
) : Parcelable {
    /**
     * The count read first sets the List size, and each element is then read from the same parcel
     * position onward.
     */
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readString()!!,
        List(parcel.readInt()) { FilterValue.CREATOR.createFromParcel(parcel) }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(name)
        // The count is followed by the values back to back, without per-element null markers
        parcel.writeInt(values.size)
        for (value in values) {
            value.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Filter> {
        override fun createFromParcel(parcel: Parcel): Filter {
            return Filter(parcel)
        }

        override fun newArray(size: Int): Array<Filter?> {
            return arrayOfNulls(size)
        }
    }
}
