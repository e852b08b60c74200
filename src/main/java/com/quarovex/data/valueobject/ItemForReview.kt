/*
 * Carries an item's id, name, brand name and optional image URL as read by Gson from the annotated
 * keys, treats two items with equal ids as the same item, and round-trips through a Parcel.
 */
package com.quarovex.data.valueobject

import android.os.Parcel
import android.os.Parcelable
import app.items.DiffItem
import com.google.gson.annotations.SerializedName
import com.quarovex.data.api.base.JsonListElement

@JsonListElement(name = "list")
data class ItemForReview(

    @SerializedName("id")
    val id: Long,

    @SerializedName("name")
    val name: String,

    @SerializedName("brand_name")
    val brandName: String,

    @SerializedName("image_url")
    val imageUrl: String?

) : DiffItem, Parcelable {

    override fun areItemsTheSame(other: DiffItem): Boolean {
        // The data-class equals still compares all four fields; this check uses only the id, and
        // the cast throws ClassCastException for any other DiffItem type.
        other as ItemForReview
        return id == other.id
    }

    override fun areContentsTheSame(other: DiffItem): Boolean {
        other as ItemForReview
        return true
    }

    override fun getChangePayload(oldItem: DiffItem, newItem: DiffItem): Any? {
        oldItem as ItemForReview
        newItem as ItemForReview
        return null
    }

    /**
     * Reads id, name, brandName and imageUrl in the order writeToParcel writes them, so changing
     * one order without the other shifts every later field; a null name or brand name throws at
     * !!.
     */
    private constructor(parcel: Parcel) : this(
        id = parcel.readLong(),
        name = parcel.readString()!!,
        brandName = parcel.readString()!!,
        imageUrl = parcel.readString()
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {

        parcel.writeLong(id)
        parcel.writeString(name)
        parcel.writeString(brandName)
        parcel.writeString(imageUrl)

    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ItemForReview> {
            override fun createFromParcel(parcel: Parcel) = ItemForReview(parcel)
            override fun newArray(size: Int) = arrayOfNulls<ItemForReview>(size)
        }
    }
}
