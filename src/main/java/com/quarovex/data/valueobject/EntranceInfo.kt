/*
 * EntranceInfo holds optional text and a list of image URLs. It is parcelable, and the Parcel
 * constructor reads back what writeToParcel wrote, in the same order.
 */
package com.quarovex.data.valueobject

import com.google.gson.annotations.SerializedName

import android.os.Parcel
import android.os.Parcelable

data class EntranceInfo(
    @SerializedName("text")
    val text: String?,
    @SerializedName("image_urls")
    val imageUrls: ArrayList<String>?,
) : Parcelable {

    /**
     * A list written as null by writeStringList comes back as null from createStringArrayList, so
     * a missing imageUrls value survives the round trip as null rather than as an empty list.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.createStringArrayList(),
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(text)
        parcel.writeStringList(imageUrls)
    }

    override fun describeContents(): Int =
        0

    companion object CREATOR : Parcelable.Creator<EntranceInfo> {
        override fun createFromParcel(parcel: Parcel): EntranceInfo {
            return EntranceInfo(parcel)
        }

        override fun newArray(size: Int): Array<EntranceInfo?> {
            return arrayOfNulls(size)
        }
    }
}
