/*
 * Holds a code and name pair that Gson fills from JSON and that travels between Android components
 * as a Parcelable, written and read back as two strings.
 */
package com.quarovex.data.valueobject

import com.google.gson.annotations.SerializedName

import android.os.Parcel
import android.os.Parcelable

class ItemActmatter(
    @SerializedName("code")
    val code: String,
    @SerializedName("name")
    val name: String
) : Parcelable {
    /**
     * Reads must follow writeToParcel's order, code then name; swapping them would silently
     * exchange the two fields.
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
