/*
 * Holds an offer's text and route link, which Gson sets directly on the backing fields. It is
 * Parcelable, written as two strings in a fixed order.
 */
package com.quarovex.data.valueobject

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class Offer(
        @field:SerializedName("text") val text: String,
        @field:SerializedName("route_link") val routeLink: String
) : Parcelable {

    // Companion object -----------------------------------------------------------------------------------------------

    companion object {
        /**
         * The Parcelable contract needs this static CREATOR; it calls the private parcel
         * constructor.
         */
        @JvmField val CREATOR: Parcelable.Creator<Offer> = object : Parcelable.Creator<Offer> {
            override fun createFromParcel(source: Parcel): Offer = Offer(source)
            override fun newArray(size: Int): Array<Offer?> = arrayOfNulls(size)
        }
    }

    // Secondaty constructors -----------------------------------------------------------------------------------------

    private constructor(parcel: Parcel): this(
            text = parcel.readString()!!,
            routeLink = parcel.readString()!!
    )

    // Methods --------------------------------------------------------------------------------------------------------

    override fun describeContents(): Int = 0

    /**
     * text goes before routeLink, matching the order the private constructor reads them, or the
     * two values would swap.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(text)
            writeString(routeLink)
        }
    }
}
