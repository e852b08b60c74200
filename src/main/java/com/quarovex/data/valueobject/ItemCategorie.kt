/*
 * Holds a category's title, subtitle and optional link as read by Gson from the annotated keys,
 * treats two categories with equal titles as the same item, and round-trips through a Parcel by
 * writing and reading the three strings in one fixed order.
 */
package com.quarovex.data.valueobject

import android.os.Parcel
import android.os.Parcelable
import app.items.DiffItem
import com.google.gson.annotations.SerializedName

class ItemCategorie(

    @SerializedName("title")
    val title: String,

    @SerializedName("subtitle")
    val subtitle: String,

    @SerializedName("link")
    val link: String?

) : DiffItem, Parcelable {

    override fun areItemsTheSame(other: DiffItem): Boolean {
        // The cast throws ClassCastException when other is any other DiffItem type.
        other as ItemCategorie
        return title == other.title
    }

    override fun areContentsTheSame(other: DiffItem): Boolean {
        other as ItemCategorie
        return true
    }

    override fun getChangePayload(oldItem: DiffItem, newItem: DiffItem): Any? {
        oldItem as ItemCategorie
        newItem as ItemCategorie
        return null
    }

    /**
     * Reads the fields in the same order writeToParcel writes them; a null title or subtitle read
     * from the parcel throws at the !! operator.
     */
    private constructor(parcel: Parcel) : this(
        title = parcel.readString()!!,
        subtitle = parcel.readString()!!,
        link = parcel.readString(),
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        parcel.writeString(title)
        parcel.writeString(subtitle)
        parcel.writeString(link)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ItemCategorie> {
            override fun createFromParcel(parcel: Parcel) = ItemCategorie(parcel)
            override fun newArray(size: Int) = arrayOfNulls<ItemCategorie>(size)
        }
    }
}
