/*
 * Holds one JSON-mapped sort option with a code, a display name and a checked flag. It is
 * parcelled by hand and diffed by code.
 */
package com.quarovex.data.valueobject

import android.os.Parcel
import android.os.Parcelable
import app.items.DiffItem
import com.google.gson.annotations.SerializedName

data class SortingV2(@SerializedName("code") val code: String, @SerializedName("name") val name: String, @SerializedName("checked") val checked: Boolean) : DiffItem, Parcelable {
    override fun areItemsTheSame(other: DiffItem): Boolean = other is SortingV2 && areItemsTheSame(other)
    override fun areContentsTheSame(other: DiffItem): Boolean = other is SortingV2 && areContentsTheSame(other)
    override fun getChangePayload(first: DiffItem, second: DiffItem): Any? = null
    /**
     * Items are matched by code alone, so a renamed or toggled option still counts as the same
     * item.
     */
    fun areItemsTheSame(other: SortingV2): Boolean = code == other.code
    /**
     * Compares all fields, so changes to name or checked are reported as content changes.
     */
    fun areContentsTheSame(other: SortingV2): Boolean = this == other

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Fields are written in the same order that createFromParcel reads them, and checked is stored
     * as an Int, 1 for true and 0 for false.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(code)
        parcel.writeString(name)
        parcel.writeInt(if (checked) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<SortingV2> {
        override fun createFromParcel(parcel: Parcel): SortingV2 {
            // The non-null assertions hold for parcels produced by writeToParcel, which writes the
            // two non-null strings, and any nonzero Int reads back as true.
            return SortingV2(parcel.readString()!!, parcel.readString()!!, parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<SortingV2?> {
            return arrayOfNulls(size)
        }
    }
}
