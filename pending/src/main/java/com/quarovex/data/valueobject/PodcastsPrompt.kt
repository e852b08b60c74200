package com.quarovex.data.valueobject

import androidx.core.text.HtmlCompat
import com.quarovex.data.api.base.JsonObjectElement
import E2.b
import E8.g

@JsonObjectElement(name = "element")
data class PodcastsPrompt(
    @b("screen_title") val screenTitle: String,
    @b("share_text") val shareText: String,
    @b("title") val title: String,
    @b("image_url") val imageUrl: String,
    @b("image_ratio") val imageRatio: Double,

    @b("text") private val text: String
) {

    /**
     * text is HTML, parsed in legacy mode 0 with no image getter or tag handler.
     */
    fun getText(): CharSequence = g.L(HtmlCompat.fromHtml(text, 0, null, null))
}
