/*
 * Holds a reply's timestamp and text. It is read from JSON, carried in parcels inside RatedItem,
 * and formatted for display as day, full month name and year.
 */
package com.quarovex.data.valueobject

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

data class Reply(
        @field:SerializedName("date") val date: Long,
        @field:SerializedName("text") val text: String
) : Parcelable {
    /**
     * The date is in epoch seconds, so it is multiplied by 1000. For example, 86400 becomes
     * 86400000 ms, which prints as 2 January 1970 in UTC with an English locale. A fresh formatter
     * is built per call because SimpleDateFormat is not thread-safe.
     */
    fun formatDate(): String = SimpleDateFormat("d MMMM yyyy", Locale.getDefault()).run {
        timeZone = TimeZone.getDefault()
        format(date * 1000L)
    }

    constructor(parcel: Parcel) : this(
            parcel.readLong(),
            parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(date)
        parcel.writeString(text)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Reply> {
            override fun createFromParcel(parcel: Parcel): Reply {
                return Reply(parcel)
            }

            override fun newArray(size: Int): Array<Reply?> {
                return arrayOfNulls(size)
            }
        }
    }
}
