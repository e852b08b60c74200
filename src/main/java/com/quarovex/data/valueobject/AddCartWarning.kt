/*
 * Parcelable warning returned when adding to a cart, with Gson field names and an optional Button.
 */
package com.quarovex.data.valueobject

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class AddCartWarning(
        @SerializedName("text") val text: String,
        @SerializedName("code") val code: String?,
        @SerializedName("closes_permanently") val closesPermanently: Boolean,
        @SerializedName("button") val button: Button?
) : Parcelable {
    /**
     * Reads fields in the same order writeToParcel writes them: text, code, the flag as 0 or 1,
     * then a presence int before any Button data.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString(),
            parcel.readInt() != 0,
            if (parcel.readInt() == 0) null else Button.CREATOR.createFromParcel(parcel)) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(text)
        parcel.writeString(code)
        parcel.writeInt(if (closesPermanently) 1 else 0)
        // The presence int tells the reader whether Button data follows, which it then reads
        // through Button.CREATOR.
        if (button == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            button.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AddCartWarning> {
        override fun createFromParcel(parcel: Parcel): AddCartWarning {
            return AddCartWarning(parcel)
        }

        override fun newArray(size: Int): Array<AddCartWarning?> {
            return arrayOfNulls(size)
        }
    }
}
