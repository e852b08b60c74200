/*
 * Holds a named property with an image URL and a Label, mapped by Gson. Diffed lists match entries
 * by name only and always treat their content as changed. For parceling, the two strings are
 * written first and the Label's own parcel data follows them inline.
 */
package com.quarovex.data.valueobject

import android.os.Parcel
import android.os.Parcelable
import app.items.DiffItem
import com.google.gson.annotations.SerializedName

data class PropertyImportant(
    @SerializedName("name") var name: String,
    @SerializedName("image_url") var imageUrl: String,
    @SerializedName("label") var label: Label
) : DiffItem, Parcelable {

    override fun areItemsTheSame(other: DiffItem): Boolean {
        other as PropertyImportant
        return name == other.name
    }

    override fun areContentsTheSame(other: DiffItem): Boolean {
        other as PropertyImportant
        // Always reporting a difference means any item matched by name is rebound, whatever its
        // image URL or label.
        return false
    }

    override fun getChangePayload(oldItem: DiffItem, newItem: DiffItem): Any? {
        oldItem as PropertyImportant
        newItem as PropertyImportant
        return null
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(imageUrl)
        // The Label writes its own fields at the current parcel position, after the two strings,
        // with no length or type marker.
        label.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PropertyImportant> {
        override fun createFromParcel(parcel: Parcel): PropertyImportant {
            return PropertyImportant(
                parcel.readString()!!,
                parcel.readString()!!,
                Label.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<PropertyImportant?> {
            return arrayOfNulls(size)
        }
    }
}
