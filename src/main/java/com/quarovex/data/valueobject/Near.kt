/*
 * Describes a nearness criterion: a NearType, an optional search code and optional coordinates,
 * read by Gson and passed as a Parcelable. writeToParcel and createFromParcel share one field
 * order, with the enum stored by its name.
 */
package com.quarovex.data.valueobject

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class Near(
    @SerializedName("type_id") val type: NearType,
    @SerializedName("search_code") val searchCode: String?,
    @SerializedName("location") val coordinates: Coordinates?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Near) return false

        if (type != other.type) return false
        if (searchCode != other.searchCode) return false
        if (coordinates != other.coordinates) return false

        return true
    }

    override fun hashCode(): Int {
        // type is non-null and always contributes; the two optional fields add 0 when null.
        var result = type.hashCode()
        result = 31 * result + (searchCode?.hashCode() ?: 0)
        result = 31 * result + (coordinates?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "Near(type=$type, searchCode=$searchCode, coordinates=$coordinates)"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Storing the enum by name means valueOf on reading throws IllegalArgumentException if a
        // constant is renamed between writing and reading.
        parcel.writeString(type.name)
        parcel.writeString(searchCode)
        val coordinates = this.coordinates
        // A 0 flag marks missing coordinates; otherwise 1 precedes the Coordinates' own parceled
        // data.
        if (coordinates == null) {
            parcel.writeInt(0)
            return
        }
        parcel.writeInt(1)
        coordinates.writeToParcel(parcel, flags)
    }

    companion object CREATOR : Parcelable.Creator<Near> {
        override fun createFromParcel(parcel: Parcel): Near {
            return Near(
                NearType.valueOf(parcel.readString()!!),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcelableCreator<Coordinates>().createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<Near?> {
            return arrayOfNulls(size)
        }
    }

}
