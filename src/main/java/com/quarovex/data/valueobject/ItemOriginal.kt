/*
 * Holds an item's original listing data from JSON and carries it through an Android Parcel;
 * writeToParcel and CREATOR must keep the same field order.
 */
package com.quarovex.data.valueobject

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ItemOriginal(
    @SerializedName("id") val id: Long,
    @SerializedName("name") val name: String,
    @SerializedName("image") val image: String?,
    @SerializedName("price") val price: Double?,
    @SerializedName("special_url") val specialUrl: String?,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(name)
        parcel.writeString(image)
        // price is nullable, so an int flag of 1 or 0 tells the reader whether a double follows.
        if (price == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(price)
        }
        parcel.writeString(specialUrl)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ItemOriginal> {
            // Arguments are positional in constructor order, which is also the write order. takeIf
            // turns a zero flag into null without reading a double.
            override fun createFromParcel(parcel: Parcel) = ItemOriginal(
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readString(),
                parcel.readInt().takeIf { it != 0 }?.run { parcel.readDouble() },
                parcel.readString()
            )

            override fun newArray(size: Int): Array<ItemOriginal?> = arrayOfNulls(size)
        }
    }
}
