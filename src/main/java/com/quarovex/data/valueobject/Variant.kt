/*
 * Describes one selectable variant of an item, parsed by Gson, passed through a Parcel and
 * compared as a DiffItem. The generic DiffItem overrides accept only another Variant. For any
 * other type they return false or null; otherwise they forward to the typed overloads below.
 */
package com.quarovex.data.valueobject

import android.os.Parcel
import android.os.Parcelable
import app.items.DiffItem
import com.google.gson.annotations.SerializedName

data class Variant(
    @SerializedName("item_id") val itemId: Long,
    @SerializedName("title") val title: String,
    @SerializedName("subtitle") val subtitle: String?,
    @SerializedName("is_current") val isCurrent: Boolean,
    @SerializedName("is_available") val isAvailable: Boolean
) : DiffItem, Parcelable {

    /**
     * Must mirror the order in writeToParcel. Title is read with !!, so a null string at that
     * position throws instead of building a Variant.
     */
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readString()!!,
        parcel.readString(),
        parcel.readInt() != 0,
        parcel.readInt() != 0
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(itemId)
        parcel.writeString(title)
        parcel.writeString(subtitle)
        // Booleans travel as ints, 1 for true and 0 for false. The reader treats any nonzero value
        // as true.
        parcel.writeInt(if (isCurrent) 1 else 0)
        parcel.writeInt(if (isAvailable) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun areItemsTheSame(other: DiffItem): Boolean = other is Variant && areItemsTheSame(other)
    override fun areContentsTheSame(other: DiffItem): Boolean = other is Variant && areContentsTheSame(other)
    override fun getChangePayload(first: DiffItem, second: DiffItem): Any? =
        if (first is Variant && second is Variant) getChangePayload(first, second) else null
    fun areItemsTheSame(other: Variant): Boolean {
        return itemId == other.itemId
    }

    /**
     * Compares only the two flags, so variants that differ just in title or subtitle count as
     * having the same content.
     */
    fun areContentsTheSame(other: Variant): Boolean {
        return isCurrent == other.isCurrent && isAvailable == other.isAvailable
    }

    fun getChangePayload(oldItem: Variant, newItem: Variant): Any? {
        return null
    }

    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR = object : Parcelable.Creator<Variant> {
            override fun createFromParcel(parcel: Parcel): Variant {
                return Variant(parcel)
            }

            override fun newArray(size: Int): Array<Variant?> {
                return arrayOfNulls(size)
            }
        }
    }
}
