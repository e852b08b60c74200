/*
 * Holds an order's title and text as one value that Room maps to columns, Gson fills from JSON and
 * Android can pass through a Parcel.
 */
package com.quarovex.data.valueobject

import com.google.gson.annotations.SerializedName

import android.os.Parcel
import android.os.Parcelable
import androidx.room.ColumnInfo

data class OrderInfo(
    @ColumnInfo(name = "title")
    @field:SerializedName("title")
    val title: String?,
    @ColumnInfo(name = "text")
    @field:SerializedName("text")
    val text: String?
) : Parcelable {
    /**
     * Reads the two strings in the order writeToParcel writes them; a null written for either
     * comes back as null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(text)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<OrderInfo> {
        override fun createFromParcel(parcel: Parcel): OrderInfo {
            return OrderInfo(parcel)
        }

        override fun newArray(size: Int): Array<OrderInfo?> {
            return arrayOfNulls(size)
        }
    }
}
