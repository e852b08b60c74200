/*
 * Carries a store brand's name and optional logo, and is parcelable so it can be passed in Android
 * bundles and intents. writeToParcel and CREATOR keep one field order, logo first and then name,
 * and must change together.
 */
package com.quarovex.data.valueobject

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class StoreBrand(@SerializedName("logo") val logo: String?,
                 @SerializedName("name") val name: String) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(logo)
        dest.writeString(name)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is StoreBrand) return false

        if (logo != other.logo) return false
        if (name != other.name) return false

        return true
    }

    override fun hashCode(): Int {
        var result = logo?.hashCode() ?: 0
        result = 31 * result + name.hashCode()
        return result
    }

    override fun toString(): String {
        return "StoreBrand(logo=$logo, name=$name)"
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<StoreBrand> = object : Parcelable.Creator<StoreBrand> {

            override fun createFromParcel(source: Parcel): StoreBrand {
                // Reads back in the order writeToParcel wrote; name is non-null in the
                // constructor, so a parcel holding a null name string throws NullPointerException
                // here.
                return StoreBrand(source.readString(), source.readString()!!)
            }

            override fun newArray(size: Int): Array<StoreBrand?> {
                return arrayOfNulls(size)
            }
        }
    }
}
