/*
 * A title with an HTML body, annotated as the "alert" object element. It can be diffed in lists
 * and passed between components as a Parcelable.
 */
package com.quarovex.data.valueobject

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable
import androidx.core.text.HtmlCompat
import app.items.DiffItem
import com.quarovex.data.api.base.JsonObjectElement

@JsonObjectElement(name = "alert")
data class TitleText(
    @SerializedName("title")
    val title: String?,
    @SerializedName("text")
    val text: String,
) : Parcelable, DiffItem {

    /**
     * The HTML is parsed again on every read, in legacy mode, and leading and trailing whitespace
     * is trimmed from the result.
     */
    val spannedText: CharSequence
        get() = HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_LEGACY).trim()

    override fun areItemsTheSame(other: DiffItem): Boolean {
        other as TitleText
        return title == other.title
    }

    /**
     * Any two items with equal titles count as unchanged, whatever their text.
     */
    override fun areContentsTheSame(other: DiffItem): Boolean {
        other as TitleText
        return true
    }

    override fun getChangePayload(oldItem: DiffItem, newItem: DiffItem): Any? {
        oldItem as TitleText
        newItem as TitleText
        return null
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // title may be null, which writeString accepts. text is non-null, so the creator's
        // readString()!! finds a value.
        dest.writeString(title)
        dest.writeString(text)
    }

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<TitleText> {
            override fun createFromParcel(parcel: Parcel) = TitleText(
                title = parcel.readString(),
                text = parcel.readString()!!,
            )

            override fun newArray(size: Int) = arrayOfNulls<TitleText>(size)
        }
    }
}
