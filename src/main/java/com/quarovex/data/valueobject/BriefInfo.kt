/*
 * Holds a title and an HTML text read by Gson, and renders the text as a Spanned on request.
 */
package com.quarovex.data.valueobject

import android.text.Spanned
import androidx.core.text.HtmlCompat
import com.google.gson.annotations.SerializedName

class BriefInfo {
    @SerializedName("title")
    var title: String? = null

    @SerializedName("text")
    var text: String? = null

    val htmlText: Spanned
        get() = HtmlCompat.fromHtml(text ?: "", HtmlCompat.FROM_HTML_MODE_LEGACY, null, null)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BriefInfo) return false
        if (title != other.title) return false
        if (text != other.text) return false

        return true
    }

    override fun hashCode(): Int {
        var result = title?.hashCode() ?: 0
        result = 31 * result + (text?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "BriefInfo(title=$title, text=$text)"
    }


}
