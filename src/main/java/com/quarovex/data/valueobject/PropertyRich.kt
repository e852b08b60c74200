/*
 * Holds a property name with an optional link, mapped by Gson. Diffed lists match entries by name
 * and compare them by link. The pair is carried as a Parcel in which the link may be null.
 */
package com.quarovex.data.valueobject

import android.os.Parcel
import android.os.Parcelable
import app.items.DiffItem
import com.google.gson.annotations.SerializedName

data class PropertyRich(
    @SerializedName("name") var name: String,
    @SerializedName("link") var link: String?
) : DiffItem, Parcelable {

    override fun areItemsTheSame(other: DiffItem): Boolean {
        other as PropertyRich
        return name == other.name
    }

    override fun areContentsTheSame(other: DiffItem): Boolean {
        other as PropertyRich
        // Kotlin == is null-safe, so two null links count as equal and a null link against a
        // non-null link counts as a change.
        return link == other.link
    }

    override fun getChangePayload(oldItem: DiffItem, newItem: DiffItem): Any? {
        oldItem as PropertyRich
        newItem as PropertyRich
        return null
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        // writeString accepts null, so a missing link round-trips as null.
        parcel.writeString(link)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PropertyRich> {
        override fun createFromParcel(parcel: Parcel): PropertyRich {
            // Only the name read uses !!, because only the name is non-null when written; the link
            // read stays nullable.
            return PropertyRich(parcel.readString()!!, parcel.readString())
        }

        override fun newArray(size: Int): Array<PropertyRich?> {
            return arrayOfNulls(size)
        }
    }

}
