/*
 * A chat message from a JSON list, with a timestamp in seconds that is turned into local date and
 * time strings, plus hooks for list diffing and parcelling. Diffing identifies a message by its id
 * alone. The parcel methods share one field order and put a presence flag before the optional
 * date.
 */
package com.quarovex.data.valueobject

import android.os.Parcel
import android.os.Parcelable
import app.items.DiffItem
import com.google.gson.annotations.SerializedName
import com.quarovex.data.api.base.JsonListElement
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

@JsonListElement(name = "list")
data class Message(
    @SerializedName("id") val id: Long,
    @SerializedName("text") val text: String,
    @SerializedName("date") private val date: Long?,
    @SerializedName("is_own") val isOwn: Boolean
) : Parcelable, DiffItem {

    /**
     * Multiplies the stored seconds by 1000 to get milliseconds, then formats them in the device
     * locale and time zone. For example, date 86400 becomes 86400000 ms, which reads as 02 January
     * 1970 in UTC with an English locale. Returns null when date is absent.
     */
    fun formatDate(): String? {
        if (date == null) return null
        val format = SimpleDateFormat("dd MMMM yyyy", Locale.getDefault())
        val timeZone = TimeZone.getDefault()
        format.timeZone = timeZone
        return format.format(date * 1000)
    }

    /**
     * Does the same conversion as formatDate but shows 24-hour hours and minutes. A new
     * SimpleDateFormat is built on every call.
     */
    fun formatTime(): String? {
        if (date == null) return null
        val format = SimpleDateFormat("HH:mm", Locale.getDefault())
        val timeZone = TimeZone.getDefault()
        format.timeZone = timeZone
        return format.format(date * 1000)
    }

    override fun areItemsTheSame(other: DiffItem): Boolean {
        other as Message
        return id == other.id
    }

    override fun areContentsTheSame(other: DiffItem): Boolean {
        other as Message
        return true
    }

    override fun getChangePayload(oldItem: DiffItem, newItem: DiffItem): Any? {
        oldItem as Message
        newItem as Message
        return null
    }

    override fun describeContents() = 0

    /**
     * A null date writes flag 0 alone; otherwise flag 1 is written, followed by the long. isOwn is
     * written as 1 or 0.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeString(text)
        if (date == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(date)
        }
        dest.writeInt(if (isOwn) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Message> {
            override fun createFromParcel(parcel: Parcel) = Message(
                parcel.readLong(),
                parcel.readString()!!,
                if (parcel.readInt() == 0) null else parcel.readLong(),
                parcel.readInt() != 0
            )

            override fun newArray(size: Int) = arrayOfNulls<Message>(size)
        }
    }
}
