/*
 * Holds three optional loyalty texts from JSON and carries them through a Parcel.
 */
package com.quarovex.data.valueobject

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Loyalty(
    @SerializedName("warning_text") private val warningText: String?,
    @SerializedName("not_applied_text") private val notAppliedText: String?,
    @SerializedName("applied_text") private val appliedText: String?
) : Parcelable {

    override fun describeContents() = 0

    /**
     * All three texts are nullable and are written in the same order createFromParcel reads them.
     * A null text therefore comes back as null, and the reader needs no !! check.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(warningText)
        dest.writeString(notAppliedText)
        dest.writeString(appliedText)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Loyalty> {
            override fun createFromParcel(parcel: Parcel) = Loyalty(
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )

            override fun newArray(size: Int) = arrayOfNulls<Loyalty>(size)
        }
    }
}
