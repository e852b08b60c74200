/*
 * Attribute is a titled group of Variant options, parsed from JSON and passed through Parcels.
 * writeToParcel writes the title, then the variant count, then each variant inline. CREATOR reads
 * them back in the same order. Equality is by title and the full variant list.
 */
package com.quarovex.data.valueobject

import com.google.gson.annotations.SerializedName

import android.os.Parcel
import android.os.Parcelable

class Attribute(
    @field:SerializedName("title")
    val title: String,
    @field:SerializedName("variants")
    val variants: List<Variant>
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        // The count goes before the elements so the reader knows how many variants to build; an
        // empty list writes 0 and reads back empty.
        parcel.writeInt(variants.size)
        // Each variant writes its fields directly into this parcel without a class marker, so
        // reading must call Variant.CREATOR directly at the same position.
        variants.forEach { it.writeToParcel(parcel, flags) }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Attribute) return false

        if (title != other.title) return false
        if (variants != other.variants) return false

        return true
    }

    override fun hashCode(): Int {
        var result = title.hashCode()
        result = 31 * result + variants.hashCode()
        return result
    }

    override fun toString(): String {
        return "Attribute(title=$title, variants=$variants)"
    }

    companion object CREATOR : Parcelable.Creator<Attribute> {
        override fun createFromParcel(parcel: Parcel) = Attribute(
            title = parcel.readString()!!,
            variants = mutableListOf<Variant>().also { list ->
                repeat(parcel.readInt()) {
                    // Each call consumes one variant's fields from the current parcel position, so
                    // variants come back in their original order.
                    list.add(Variant.CREATOR.createFromParcel(parcel))
                }
            }
        )

        override fun newArray(size: Int) = arrayOfNulls<Attribute?>(size)
    }
}
