/*
 * Holds a product's id and name as mapped by Gson, and lets diffed lists treat the id as identity
 * and the name as content. It is carried between Android components as a Parcel.
 */
package com.quarovex.data.valueobject

import android.os.Parcel
import android.os.Parcelable
import app.items.DiffItem
import com.google.gson.annotations.SerializedName
import com.quarovex.data.api.base.JsonListElement
import com.quarovex.data.api.base.JsonObjectElement

@JsonListElement(name = "list")
@JsonObjectElement(name = "element")
data class Product(
    @SerializedName("id") val id: Long,
    @SerializedName("name") val name: String
) : DiffItem, Parcelable {

    override fun areItemsTheSame(other: DiffItem): Boolean {
        // The cast throws ClassCastException if a list mixes Product with another DiffItem type.
        other as Product
        return id == other.id
    }

    override fun areContentsTheSame(other: DiffItem): Boolean {
        other as Product
        // Products with the same id count as changed when the name differs, so a new name
        // triggers a rebind.
        return name == other.name
    }

    override fun getChangePayload(oldItem: DiffItem, newItem: DiffItem): Any? {
        oldItem as Product
        newItem as Product
        return null
    }

    /**
     * The id is written before the name, and createFromParcel reads them back in that same order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Product> {
        override fun createFromParcel(parcel: Parcel): Product {
            // The !! holds because name is a non-null String when written, so readString returns a
            // string at this position.
            return Product(parcel.readLong(), parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<Product?> {
            return arrayOfNulls(size)
        }
    }

}
