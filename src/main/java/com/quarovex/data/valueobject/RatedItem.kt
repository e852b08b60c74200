/*
 * Models a rated product entry with its feedback text, status, likes and optional reply. Gson
 * fills it from JSON by field name, and it travels between Android components as a Parcelable. As
 * a DiffItem it lets a list differ match entries by id, and it reports a change only when rating,
 * text or status differ. The parcel constructor and writeToParcel must keep the same field order,
 * and the nested RatedStatus, Likes and Reply objects are written inline through their own
 * writers.
 */
package com.quarovex.data.valueobject

import android.os.Parcel
import android.os.Parcelable
import app.items.DiffItem
import com.google.gson.annotations.SerializedName
import com.quarovex.data.api.base.JsonListElement

@JsonListElement(name = "list")
data class RatedItem(
        @field:SerializedName("id") val id: Long,
        @field:SerializedName("feedback_id") val feedbackId: Long,
        @field:SerializedName("name") val name: String,
        @field:SerializedName("brand_name") val brandName: String,
        @field:SerializedName("image_url") val imageUrl: String?,
        @field:SerializedName("rating") val rating: Int,
        @field:SerializedName("text") val text: String,
        @field:SerializedName("status") val status: RatedStatus,
        @field:SerializedName("likes") val likes: Likes,
        @field:SerializedName("reply_msg") val reply: Reply?
) : Parcelable, DiffItem {
    /**
     * Identity is the server id alone. The cast throws ClassCastException if the differ compares
     * this against a different DiffItem type.
     */
    override fun areItemsTheSame(other: DiffItem): Boolean {
        other as RatedItem
        return id == other.id
    }

    /**
     * Name, brand, image, likes and reply are ignored here, so a change only in likes is not
     * reported as a content change.
     */
    override fun areContentsTheSame(other: DiffItem): Boolean {
        other as RatedItem
        return rating == other.rating
                && text == other.text
                && status == other.status
    }

    override fun getChangePayload(oldItem: DiffItem, newItem: DiffItem): Any? {
        oldItem as RatedItem
        newItem as RatedItem
        return null
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. A 0 int just before the reply
     * means no Reply object follows.
     */
    constructor(parcel: Parcel) : this(
            parcel.readLong(),
            parcel.readLong(),
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString(),
            parcel.readInt(),
            parcel.readString()!!,
            RatedStatus.CREATOR.createFromParcel(parcel),
            Likes.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() == 0) null else Reply.CREATOR.createFromParcel(parcel)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeLong(feedbackId)
        parcel.writeString(name)
        parcel.writeString(brandName)
        parcel.writeString(imageUrl)
        parcel.writeInt(rating)
        parcel.writeString(text)
        status.writeToParcel(parcel, flags)
        likes.writeToParcel(parcel, flags)
        // A 0/1 marker goes first because the reply's own writer has no null form. The parcel
        // constructor reads this marker before deciding whether to read a Reply.
        if (reply == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            reply.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which the Parcelable mechanism looks up by
         * that name.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<RatedItem> {
            override fun createFromParcel(parcel: Parcel): RatedItem {
                return RatedItem(parcel)
            }

            override fun newArray(size: Int): Array<RatedItem?> {
                return arrayOfNulls(size)
            }
        }
    }

}
