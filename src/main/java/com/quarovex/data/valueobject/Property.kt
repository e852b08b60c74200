/*
 * Holds a name and value pair mapped by Gson. Diffed lists match pairs by name and compare them by
 * value, and the pair is carried as a Parcel of two strings.
 */
package com.quarovex.data.valueobject

import android.os.Parcel
import android.os.Parcelable
import app.items.DiffItem
import com.google.gson.annotations.SerializedName

data class Property(
    @SerializedName("name") var name: String,
    @SerializedName("value") var value: String
) : DiffItem, Parcelable {

    override fun areItemsTheSame(other: DiffItem): Boolean {
        other as Property
        // Identity rests on the name alone, so two properties with the same name are the same row
        // even if their values differ.
        return name == other.name
    }

    override fun areContentsTheSame(other: DiffItem): Boolean {
        other as Property
        return value == other.value
    }

    override fun getChangePayload(oldItem: DiffItem, newItem: DiffItem): Any? {
        oldItem as Property
        newItem as Property
        return null
    }

    /**
     * The name is written before the value, so createFromParcel must read them in this order;
     * since both are strings, a swapped read would not fail but would exchange the fields.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(value)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Property> {
        override fun createFromParcel(parcel: Parcel): Property {
            // Both !! hold because both fields are non-null when written.
            return Property(parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<Property?> {
            return arrayOfNulls(size)
        }
    }

}
