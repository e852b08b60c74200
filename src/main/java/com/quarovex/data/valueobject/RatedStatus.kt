/*
 * Holds a status name and an optional image URL, filled from JSON and carried in parcels.
 * RatedItem writes and reads it inline within its own parcel, so the two strings must stay in the
 * same order in writeToParcel and in the parcel constructor.
 */
package com.quarovex.data.valueobject

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class RatedStatus(
        @field:SerializedName("name") val name: String,
        @field:SerializedName("image_url") val imageUrl: String?
) : Parcelable {
    /**
     * The name is read with !!, so a parcel holding null there throws NullPointerException, while
     * imageUrl may be null.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(imageUrl)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<RatedStatus> {
            override fun createFromParcel(parcel: Parcel): RatedStatus {
                return RatedStatus(parcel)
            }

            override fun newArray(size: Int): Array<RatedStatus?> {
                return arrayOfNulls(size)
            }
        }
    }
}
