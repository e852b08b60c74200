/*
 * Holds two availability flags mapped by Gson and makes them Parcelable by writing them as two
 * ints, store first and then stock.
 */
package com.quarovex.data.valueobject

import android.os.Parcel
import android.os.Parcelable
import com.quarovex.data.api.base.JsonObjectElement
import com.google.gson.annotations.SerializedName

@JsonObjectElement(name = "availability")
data class OrdersAvailability (
    @SerializedName("is_store") private val isStore: Boolean,
    @SerializedName("is_stock") private val isStock: Boolean
) : Parcelable {

    /**
     * Each flag is written as 1 or 0, and createFromParcel reads them back in the same order, so
     * both methods must change together.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (isStore) 1 else 0)
        parcel.writeInt(if (isStock) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<OrdersAvailability> {
        override fun createFromParcel(parcel: Parcel): OrdersAvailability {
            // Any nonzero int reads back as true.
            return OrdersAvailability(
                parcel.readInt() != 0,
                parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<OrdersAvailability?> {
            return arrayOfNulls(size)
        }
    }
}
