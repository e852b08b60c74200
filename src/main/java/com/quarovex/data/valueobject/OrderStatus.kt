/*
 * Describes an order's status with a name, a color string, optional extra details and whether it
 * is over, read by Gson, stored by Room and passed through a Parcel. Room stores the
 * AdditionalInfo fields in the enclosing entity's columns, each name prefixed add_i_.
 */
package com.quarovex.data.valueobject

import com.google.gson.annotations.SerializedName

import android.graphics.Color
import android.os.Parcel
import android.os.Parcelable
import androidx.room.Embedded

data class OrderStatus(
    @field:SerializedName("name")
    val name: String,
    @field:SerializedName("color")
    val color: String,
    @Embedded(prefix = "add_i_")
    @field:SerializedName("additional_info")
    val additionalInfo: AdditionalInfo?,
    @field:SerializedName("is_over")
    val isOver: Boolean
) : Parcelable {
    /** The name the orders list's navigators read for [isOver]. */
    val isCompleted: Boolean get() = isOver

    /**
     * Name and color must have been written non-null, or the !! throws; any stored int but 0 reads
     * as true, matching the 1 or 0 written below.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        if (parcel.readInt() == 0) null else AdditionalInfo.CREATOR.createFromParcel(parcel),
        parcel.readInt() !in 0..0
    )

    // -1 when the color string cannot be parsed
    fun getColorInt() = try {
        Color.parseColor(color)
    } catch (ex: IllegalArgumentException) {
        -1
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeString(name)
            writeString(color)
            if (additionalInfo == null) writeInt(0) else {
                writeInt(1)
                // Written after a flag of 1 and read back by AdditionalInfo.CREATOR, so both must
                // cover the same fields.
                additionalInfo.writeToParcel(this, flags)
            }
            writeInt(if (isOver) 1 else 0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<OrderStatus> {
        override fun createFromParcel(parcel: Parcel): OrderStatus {
            return OrderStatus(parcel)
        }

        override fun newArray(size: Int): Array<OrderStatus?> {
            return arrayOfNulls(size)
        }
    }

}
