/*
 * Holds a button label and optional link, read by Gson from text or title and from link, and
 * passed through a Parcel as text then link.
 */
package com.quarovex.data.valueobject

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class Button(
    @SerializedName(value = "text", alternate = ["title"]) var text: String,
    @SerializedName("link") var link: String?
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(text)
        writeString(link)
    }

    /**
     * 0 means the parcel holds no file descriptors.
     */
    override fun describeContents() = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Button) return false
        if (text != other.text) return false
        if (link != other.link) return false

        return true
    }

    override fun hashCode(): Int {
        var result = text.hashCode()
        result = 31 * result + (link?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "Button(text=$text, link=$link)"
    }


    companion object CREATOR : Parcelable.Creator<Button> {
        override fun createFromParcel(parcel: Parcel): Button {
            // Reads in the order written; text must be non-null in the parcel or !! throws, while
            // link may come back null.
            return Button(parcel.readString()!!, parcel.readString())
        }

        override fun newArray(size: Int): Array<Button?> {
            return arrayOfNulls(size)
        }
    }


}
