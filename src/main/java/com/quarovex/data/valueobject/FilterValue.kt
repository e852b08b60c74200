/*
 * Describes one option of a filter. Gson fills it from JSON, and it is written into a Parcel as
 * code, active flag, selected flag and value, the order in which the Parcel constructor reads them
 * back. As a DiffItem it matches options by code and treats them as changed only when their
 * selection differs.
 */
package com.quarovex.data.valueobject

import com.google.gson.annotations.SerializedName

import android.os.Parcel
import android.os.Parcelable
import app.items.DiffItem

data class FilterValue(
    @SerializedName("code")
    val code: String,
    @SerializedName("is_active")
    val isActive: Boolean,
    @SerializedName("is_selected")
    val isSelected: Boolean,
    @SerializedName("value")
    val value: String
) : Parcelable, DiffItem {
    /**
     * The booleans travel as ints 1 and 0, and any nonzero int reads back as true.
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
     * These DiffItem overrides forward to the typed overloads below only when the other item is a
     * FilterValue, and otherwise answer false or null.
     */
    override fun areItemsTheSame(other: DiffItem): Boolean = other is FilterValue && areItemsTheSame(other)
    override fun areContentsTheSame(other: DiffItem): Boolean = other is FilterValue && areContentsTheSame(other)
    override fun getChangePayload(first: DiffItem, second: DiffItem): Any? =
        if (first is FilterValue && second is FilterValue) getChangePayload(first, second) else null
    fun areItemsTheSame(other: FilterValue): Boolean {
        return this.code == other.code
    }

    /**
     * Only isSelected is compared, so an option whose isActive or value changes while its
     * selection stays put counts as unchanged.
     */
    fun areContentsTheSame(other: FilterValue): Boolean {
        return this.isSelected == other.isSelected
    }

    fun getChangePayload(oldItem: FilterValue, newItem: FilterValue): Any? {
        return null
    }
}
