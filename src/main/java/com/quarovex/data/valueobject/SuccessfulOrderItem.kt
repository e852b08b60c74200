/*
 * One line of a successful order, parsed by Gson and written to a parcel field by field.
 * createFromParcel must read exactly what writeToParcel writes, in the same order, or every later
 * field shifts.
 */
package com.quarovex.data.valueobject

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class SuccessfulOrderItem(
    @SerializedName("id")
    val id: Long,
    @SerializedName("original_id")
    val originalId: Long?,
    @SerializedName("name")
    val name: String,
    @SerializedName("price")
    val price: Double,
    @SerializedName("quantity")
    val quantity: Int,
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        // A leading flag tells whether the optional original id follows
        if (originalId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(originalId)
        }
        // name is non-null in Kotlin, so the creator's readString()!! always finds a value written
        // here.
        dest.writeString(name)
        dest.writeDouble(price)
        dest.writeInt(quantity)
    }

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<SuccessfulOrderItem> {
            override fun createFromParcel(parcel: Parcel): SuccessfulOrderItem {
                // For originalId 42 the parcel holds 1 then 42, and for null it holds just 0. On
                // reading, any nonzero flag is treated as present.
                return SuccessfulOrderItem(
                    id = parcel.readLong(),
                    originalId = if (parcel.readInt() == 0) null else parcel.readLong(),
                    name = parcel.readString()!!,
                    price = parcel.readDouble(),
                    quantity = parcel.readInt(),
                )
            }

            override fun newArray(size: Int) = arrayOfNulls<SuccessfulOrderItem>(size)
        }
    }
}
