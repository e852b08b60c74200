/*
 * Gson model for the podcasts intro screen that keeps its body as raw HTML and exposes it only as
 * formatted text.
 */
package com.quarovex.data.valueobject

import androidx.core.text.HtmlCompat
import com.quarovex.data.api.base.JsonObjectElement
import com.google.gson.annotations.SerializedName

@JsonObjectElement(name = "element")
data class PodcastsPrompt(
    @SerializedName("screen_title") val screenTitle: String,
    @SerializedName("share_text") val shareText: String,
    @SerializedName("title") val title: String,
    @SerializedName("image_url") val imageUrl: String,
    @SerializedName("image_ratio") val imageRatio: Double,

    @SerializedName("text") private val text: String
) {

    /**
     * Parses the HTML in legacy mode with no image or tag handlers, then trim removes surrounding
     * whitespace such as paragraph line breaks.
     */
    fun getText(): CharSequence = HtmlCompat.fromHtml(text, 0, null, null).trim()
}
