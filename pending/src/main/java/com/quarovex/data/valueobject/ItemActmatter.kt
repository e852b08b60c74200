package com.quarovex.data.valueobject

import android.os.Parcel
import android.os.Parcelable

class ItemActmatter(
    @E2.b("code")
    val code: String,
    @E2.b("name")
    val name: String
) : Parcelable {
    /**
     * Reads code, then name, the order writeToParcel writes them. Swapping either side alone swaps
     * the two values.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(code)
        parcel.writeString(name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ItemActmatter> {
        override fun createFromParcel(parcel: Parcel): ItemActmatter {
            return ItemActmatter(parcel)
        }

        override fun newArray(size: Int): Array<ItemActmatter?> {
            return arrayOfNulls(size)
        }
    }
}
