/*
 * Holds Gson-parsed explanatory content with an image and sections. formattedText renders text
 * from HTML in legacy mode and trims whitespace left at either end.
 */
package com.quarovex.data.valueobject

import androidx.core.text.HtmlCompat
import com.google.gson.annotations.SerializedName

data class WhatIf(
    @field:SerializedName("title")
    val title: String,
    @field:SerializedName("text")
    val text: String,
    @field:SerializedName("image_url")
    val imageUrl: String,
    @field:SerializedName("image_ratio")
    val imageRatio: String,
    @field:SerializedName("sections")
    val sections: List<WhatIfSection>
) {
    fun formattedText(): CharSequence {
        return HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_LEGACY).trim()
    }
}
