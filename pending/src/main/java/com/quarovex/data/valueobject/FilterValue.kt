package com.quarovex.data.valueobject

import android.os.Parcel
import android.os.Parcelable
import app.items.DiffItem

data class FilterValue(
    @E2.b("code")
    val code: String,
    @E2.b("is_active")
    val isActive: Boolean,
    @E2.b("is_selected")
    val isSelected: Boolean,
    @E2.b("value")
    val value: String
) : Parcelable, DiffItem<FilterValue> {
    /**
     * Reads fields in the order writeToParcel writes them. Booleans travel as ints (1 true, 0
     * false), and any nonzero int reads back as true.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(code)
        parcel.writeInt(if (isActive) 1 else 0)
        parcel.writeInt(if (isSelected) 1 else 0)
        parcel.writeString(value)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FilterValue> {
        override fun createFromParcel(parcel: Parcel): FilterValue {
            return FilterValue(parcel)
        }

        override fun newArray(size: Int): Array<FilterValue?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Identity is the code alone.
     */
    override fun areItemsTheSame(other: FilterValue): Boolean {
        return this.code == other.code
    }

    /**
     * Only isSelected counts as content, so a change to isActive or value alone reports no content
     * change.
     */
    override fun areContentsTheSame(other: FilterValue): Boolean {
        return this.isSelected == other.isSelected
    }

    override fun getChangePayload(oldItem: FilterValue, newItem: FilterValue): Any? {
        return null
    }
}
