/*
 * Parcelable text pair read from JSON, where buildHighlightedText renders the first occurrence of
 * highlightedText inside text in the montserratbold font resource.
 */
package com.quarovex.data.valueobject

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.text.Spannable
import android.text.SpannableString
import androidx.core.content.res.ResourcesCompat
import com.quarovex.data.R
import com.google.gson.annotations.SerializedName
import android.text.style.TypefaceSpan

data class AdditionalInfo(
        @SerializedName("text") var text: String?,
        @SerializedName("highlighted_text") var highlightedText: String?
) : Parcelable {

    fun buildHighlightedText(context: Context): CharSequence? {
        // If either string is null, the plain text is returned unchanged, and it may itself be
        // null.
        return if (highlightedText != null && text != null) {
            // Example: text "Save 20% today" with highlight "20%" gives start 5 and end 8, so the
            // span covers exactly those three characters; a highlight that is not found returns
            // the plain text.
            val start = text!!.indexOf(highlightedText!!, startIndex = 0)
            if (start < 0) return text
            val end = start + highlightedText!!.length

            SpannableString(text!!).apply {
                val font = ResourcesCompat.getFont(context, R.font.montserratbold)
                // EXCLUSIVE_EXCLUSIVE keeps the bold from spreading to text inserted at either
                // edge of the span.
                setSpan(TypefaceSpan(font!!), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }

        } else text
    }

    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(text)
        parcel.writeString(highlightedText)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AdditionalInfo> {
        override fun createFromParcel(parcel: Parcel): AdditionalInfo {
            return AdditionalInfo(parcel)
        }

        override fun newArray(size: Int): Array<AdditionalInfo?> {
            return arrayOfNulls(size)
        }
    }
}
