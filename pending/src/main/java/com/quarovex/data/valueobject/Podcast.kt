package com.quarovex.data.valueobject

import android.os.Parcel
import android.os.Parcelable
import app.items.DiffItem
import com.quarovex.data.api.base.JsonListElement
import E2.b
import java.util.concurrent.TimeUnit

@JsonListElement(name = "list")
data class Podcast(
    @b("code") val code: String,
    @b("name") val name: String,
    @b("duration") val duration: Long,
    @b("url") val url: String,
    @b("cover_url") val coverUrl: String?,
    @b("artist_name") val artistName: String?,
    @b("special_id") val specialId: Long?,
    @b("share_text") val shareText: String?
) : DiffItem<Podcast>, Parcelable {

    /**
     * duration is in seconds; minutes are not wrapped into hours, e.g. 3725 gives 62:05.
     */
    val formattedDuration: String
        get() {
            val timeInMinutes = TimeUnit.SECONDS.toMinutes(duration)
            // Converting seconds to seconds leaves duration unchanged; it serves as the total for
            // the remainder below.
            val timeInSeconds = TimeUnit.SECONDS.toSeconds(duration)

            // секунды сверх целых минут
            val formattedTime = TimeUnit.MINUTES.toSeconds(timeInMinutes).run {
                timeInSeconds - this
            }
            return String.format("%02d:%02d", timeInMinutes, formattedTime)

        }

    override fun areItemsTheSame(other: Podcast): Boolean = code == other.code

    /**
     * Only name, duration, url and coverUrl count as content, so changes to other fields are not
     * reported as different.
     */
    override fun areContentsTheSame(other: Podcast): Boolean =
        name == other.name
                && duration == other.duration
                && url == other.url
                && coverUrl == other.coverUrl

    override fun getChangePayload(oldItem: Podcast, newItem: Podcast): Any?
        = null

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(code)
        parcel.writeString(name)
        parcel.writeLong(duration)
        parcel.writeString(url)
        parcel.writeString(coverUrl)
        parcel.writeString(artistName)
        // A nullable Long is written as a 0/1 presence flag, followed by the value only when
        // present.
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
