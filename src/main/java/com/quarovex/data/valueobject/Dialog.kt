/*
 * Dialog holds one conversation entry that Gson fills from JSON, which a list adapter compares
 * through DiffItem and which Android can pass around as a Parcel. Items count as the same row when
 * their itemId matches. Contents are compared only on unreadCount. The Parcel constructor must
 * read fields in exactly the order writeToParcel writes them.
 */
package com.quarovex.data.valueobject

import com.google.gson.annotations.SerializedName

import android.os.Parcel
import android.os.Parcelable
import com.quarovex.data.api.base.JsonListElement
import com.quarovex.data.api.base.JsonObjectElement
import app.items.DiffItem

@JsonListElement(name = "list")
@JsonObjectElement(name = "element")
data class Dialog(
    @SerializedName("item_id")
    val itemId: Long,
    @SerializedName("title")
    val title: String,
    @SerializedName("subtitle")
    val subtitle: String,
    @SerializedName("image_url")
    val imageUrl: String,
    @SerializedName("datetime")
    val datetime: String?,
    @SerializedName("unread_count")
    val unreadCount: Int?,
) : Parcelable, DiffItem {

    override fun areItemsTheSame(other: DiffItem): Boolean =
        itemId == (other as Dialog).itemId

    /**
     * Only the unread count is compared, so a changed title, subtitle, image or datetime under the
     * same itemId is reported as unchanged content.
     */
    override fun areContentsTheSame(other: DiffItem): Boolean =
        unreadCount == (other as Dialog).unreadCount

    override fun getChangePayload(oldItem: DiffItem, newItem: DiffItem): Any? =
        null

    /**
     * A null title, subtitle or imageUrl in the parcel throws here because of the non-null
     * assertions.
     */
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString(),
        parcel.readInt().let { if (it == 0) null else parcel.readInt() },
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(itemId)
        parcel.writeString(title)
        parcel.writeString(subtitle)
        parcel.writeString(imageUrl)
        parcel.writeString(datetime)
        // The nullable count is written as a flag followed by the value: a count of 3 writes 1
        // then 3, and null writes only 0, which the Parcel constructor reads back as null.
        parcel.writeInt(if (unreadCount == null) 0 else 1)
        if (unreadCount != null) parcel.writeInt(unreadCount)
    }

    override fun describeContents(): Int =
        0

    companion object CREATOR : Parcelable.Creator<Dialog> {
        override fun createFromParcel(parcel: Parcel): Dialog {
            return Dialog(parcel)
        }

        override fun newArray(size: Int): Array<Dialog?> {
            return arrayOfNulls(size)
        }
    }


}
