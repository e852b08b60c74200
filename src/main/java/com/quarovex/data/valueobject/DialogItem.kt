/*
 * DialogItem is a list entry parsed by Gson and parcelable for Android. It takes part in list
 * diffing by id. Its hand-written writeToParcel and CREATOR must agree on field order, since the
 * parcel order differs from the constructor's parameter order.
 */
package com.quarovex.data.valueobject

import com.google.gson.annotations.SerializedName

import android.os.Parcel
import android.os.Parcelable
import com.quarovex.data.api.base.JsonListElement
import app.items.DiffItem

@JsonListElement(name = "list")
data class DialogItem(
    @SerializedName("name")
    val name: String,
    @SerializedName("brand_name")
    val brandName: String,
    @SerializedName("id")
    val id: Long,
    @SerializedName("image_url")
    val imageUrl: String?
) : Parcelable, DiffItem {

    // Parcel layout: id first, then name, brand name and image url
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(name)
        parcel.writeString(brandName)
        parcel.writeString(imageUrl)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Rows are matched by id; other must be a DialogItem or the cast throws.
     */
    override fun areItemsTheSame(other: DiffItem): Boolean =
        id == (other as DialogItem).id

    /**
     * Always true, so an item whose id is unchanged is never reported as having new content, even
     * if its name, brand or image changed.
     */
    override fun areContentsTheSame(other: DiffItem): Boolean =
        true

    override fun getChangePayload(oldItem: DiffItem, newItem: DiffItem): Any? =
        null

    /**
     * The hash mixes id, name, brandName and imageUrl with the usual multiplier 31, and a null
     * imageUrl adds 0. These are the same fields the generated equals compares, so equal items get
     * equal hashes.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + brandName.hashCode()
        return 31 * result + (imageUrl?.hashCode() ?: 0)
    }

    override fun toString(): String =
        "DialogItem(id=$id, name=$name, brandName=$brandName, imageUrl=$imageUrl)"

    companion object CREATOR : Parcelable.Creator<DialogItem> {
        /**
         * The fields are read in the parcel's order (id first), then passed to the constructor in
         * its own order of name, brandName, id and imageUrl.
         */
        override fun createFromParcel(parcel: Parcel): DialogItem {
            val id = parcel.readLong()
            val name = parcel.readString()!!
            val brandName = parcel.readString()!!
            val imageUrl = parcel.readString()
            return DialogItem(name, brandName, id, imageUrl)
        }

        override fun newArray(size: Int): Array<DialogItem?> {
            return arrayOfNulls(size)
        }
    }
}
