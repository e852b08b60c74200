/*
 * A podcast episode read from a JSON list, shown in diffed lists and passed between components as
 * a Parcelable. Its identity is the code, content equality covers the name, duration, url and
 * cover, and the duration in seconds is shown as a minutes:seconds label.
 */
package com.quarovex.data.valueobject

import android.os.Parcel
import android.os.Parcelable
import app.items.DiffItem
import com.quarovex.data.api.base.JsonListElement
import com.google.gson.annotations.SerializedName
import java.util.concurrent.TimeUnit

@JsonListElement(name = "list")
data class Podcast(
    @SerializedName("code") val code: String,
    @SerializedName("name") val name: String,
    @SerializedName("duration") val duration: Long,
    @SerializedName("url") val url: String,
    @SerializedName("cover_url") val coverUrl: String?,
    @SerializedName("artist_name") val artistName: String?,
    @SerializedName("special_id") val specialId: Long?,
    @SerializedName("share_text") val shareText: String?
) : DiffItem, Parcelable {

    /**
     * Seconds are the total minus the whole minutes, so 125 gives 02:05; minutes are not capped at
     * 59, so 3725 gives 62:05.
     */
    val formattedDuration: String
        get() {
            val timeInMinutes = TimeUnit.SECONDS.toMinutes(duration)
            val timeInSeconds = TimeUnit.SECONDS.toSeconds(duration)

            // секунды сверх целых минут
            val formattedTime = TimeUnit.MINUTES.toSeconds(timeInMinutes).run {
                timeInSeconds - this
            }
            return String.format("%02d:%02d", timeInMinutes, formattedTime)

        }

    /**
     * The smart cast makes these calls resolve to the Podcast overloads below rather than to
     * themselves, and any other DiffItem type compares as false.
     */
    override fun areItemsTheSame(other: DiffItem): Boolean = other is Podcast && areItemsTheSame(other)
    override fun areContentsTheSame(other: DiffItem): Boolean = other is Podcast && areContentsTheSame(other)
    /**
     * This is always null, because the Podcast overload also returns null.
     */
    override fun getChangePayload(first: DiffItem, second: DiffItem): Any? =
        if (first is Podcast && second is Podcast) getChangePayload(first, second) else null
    fun areItemsTheSame(other: Podcast): Boolean = code == other.code

    /**
     * Artist name, special id and share text are left out, so a change to only those fields counts
     * as unchanged content.
     */
    fun areContentsTheSame(other: Podcast): Boolean =
        name == other.name
                && duration == other.duration
                && url == other.url
                && coverUrl == other.coverUrl

    fun getChangePayload(oldItem: Podcast, newItem: Podcast): Any?
        = null

    /**
     * Fields must be written in exactly the order createFromParcel reads them. The nullable
     * specialId is preceded by a 0 or 1 presence flag because a Parcel long cannot hold null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(code)
        parcel.writeString(name)
        parcel.writeLong(duration)
        parcel.writeString(url)
        parcel.writeString(coverUrl)
        parcel.writeString(artistName)
        if (specialId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(specialId)
        }
        parcel.writeString(shareText)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Podcast> {
        /**
         * The non-null asserts on code, name and url throw an exception if the parcel held null
         * strings in those positions.
         */
        override fun createFromParcel(parcel: Parcel): Podcast {
            return Podcast(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readLong()
                },
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<Podcast?> {
            return arrayOfNulls(size)
        }
    }
}
