/*
 * Holds prompt content from JSON. The HTML text is kept private and is exposed only as styled text
 * through getFormattedText.
 */
package com.quarovex.data.valueobject

import androidx.core.text.HtmlCompat
import com.google.gson.annotations.SerializedName
import com.quarovex.data.api.base.JsonObjectElement

@JsonObjectElement(name = "element")
data class Prompt(
    @SerializedName("title") val title: String,
    @SerializedName("image_url") val imageUrl: String,
    @SerializedName("image_ratio") val imageRatio: String?,
    @SerializedName("text") private val text: String,
    @SerializedName("button") val button: String
){

    // Text parsed from HTML markup
    fun getFormattedText(): CharSequence {
        // Legacy mode separates block elements with blank lines, and trim removes the whitespace
        // this leaves at both ends.
        return HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_LEGACY, null, null).trim()
    }

}
