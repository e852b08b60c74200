/*
 * Holds a metro station's name and its optional list of lines, filled by Gson through the
 * SerializedName keys and passed as a Parcelable. writeToParcel and CREATOR.createFromParcel share
 * one field order, so they must change together.
 */
package com.quarovex.data.valueobject

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class MetroStation(
    @SerializedName("name") val name: String?,
    lines: ArrayList<MetroLine>?
) : Parcelable {
    /**
     * The constructor takes an ArrayList so the CREATOR can hand over the list it builds, while
     * the field is declared as a read-only List.
     */
    @SerializedName("lines")
    val lines: List<MetroLine>? = lines

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MetroStation) return false

        if (name != other.name) return false
        if (lines != other.lines) return false

        return true
    }

    override fun hashCode(): Int {
        // A null name or null lines adds 0, because Kotlin's hashCode on a nullable value returns
        // 0 for null.
        var result = name.hashCode()
        result = 31 * result + lines.hashCode()
        return result
    }

    override fun toString(): String {
        return "MetroStation(name=$name, lines=$lines)"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        val lines = this.lines
        // A 0 flag marks absent lines and nothing follows it; 1 is followed by the count and then
        // each line, so null and an empty list stay distinct after reading.
        if (lines == null) {
            parcel.writeInt(0)
            return
        }
        parcel.writeInt(1)
        parcel.writeInt(lines.size)
        for (line in lines) {
            line.writeToParcel(parcel, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<MetroStation> {
        override fun createFromParcel(parcel: Parcel): MetroStation {
            val name = parcel.readString()
            val lines = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                val list = ArrayList<MetroLine>(size)
                for (i in 0 until size) {
                    list.add(MetroLine.CREATOR.createFromParcel(parcel))
                }
                list
            }
            return MetroStation(name, lines)
        }

        override fun newArray(size: Int): Array<MetroStation?> {
            return arrayOfNulls(size)
        }
    }

}
