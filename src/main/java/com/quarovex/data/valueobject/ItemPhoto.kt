/*
 * Describes one item photo from JSON that can be parceled and used in list diffing, where a photo
 * is identified by its url alone.
 */
package com.quarovex.data.valueobject

import android.os.Parcel
import android.os.Parcelable
import app.items.DiffItem
import com.google.gson.annotations.SerializedName

data class ItemPhoto(
    @SerializedName("url") val url: String,
    @SerializedName("from_manufacturer") val fromManufacturer: Boolean
) : Parcelable, DiffItem {

    override fun areItemsTheSame(other: DiffItem): Boolean = other is ItemPhoto && areItemsTheSame(other)
    override fun areContentsTheSame(other: DiffItem): Boolean = other is ItemPhoto && areContentsTheSame(other)
    override fun getChangePayload(first: DiffItem, second: DiffItem): Any? =
        if (first is ItemPhoto && second is ItemPhoto) getChangePayload(first, second) else null

    /**
     * Always true, so two photos with the same url count as unchanged even if fromManufacturer
     * differs.
     */
    fun areContentsTheSame(other: ItemPhoto): Boolean = true

    fun areItemsTheSame(other: ItemPhoto): Boolean = url == other.url

    fun getChangePayload(oldItem: ItemPhoto, newItem: ItemPhoto): Any? = null

    override fun describeContents(): Int = 0

    /**
     * The boolean goes out as int 1 or 0 after the url. createFromParcel reads them back in that
     * order and treats any nonzero int as true.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(url)
        dest.writeInt(if (fromManufacturer) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ItemPhoto> {
            override fun createFromParcel(parcel: Parcel) = ItemPhoto(parcel.readString()!!, parcel.readInt() != 0)
            override fun newArray(size: Int): Array<ItemPhoto?> = arrayOfNulls(size)
        }
    }
}
