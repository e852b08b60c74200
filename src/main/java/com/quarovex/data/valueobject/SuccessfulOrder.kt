/*
 * A completed order with its line items, filled by Gson from JSON and passed between Android
 * components as a Parcelable. Each item is written into the same parcel by its own writer and read
 * back by its own creator.
 */
package com.quarovex.data.valueobject

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class SuccessfulOrder(
    @SerializedName("id")
    val id: Long,
    @SerializedName("items")
    val items: List<SuccessfulOrderItem>,
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeInt(items.size)
        // The count written first tells the creator how many items to read back. Each item must be
        // read in exactly this order.
        items.forEach { it.writeToParcel(dest, flags) }
    }

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<SuccessfulOrder> {
            override fun createFromParcel(parcel: Parcel): SuccessfulOrder {
                return SuccessfulOrder(
                    id = parcel.readLong(),
                    items = List(parcel.readInt()) { SuccessfulOrderItem.CREATOR.createFromParcel(parcel) },
                )
            }

            override fun newArray(size: Int) = arrayOfNulls<SuccessfulOrder>(size)
        }
    }
}
