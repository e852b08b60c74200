/*
 * Holds a block's payload of optional HTML, link, ratio and product list.
 */
package com.quarovex.data.valueobject

import android.net.Uri
import com.google.gson.annotations.SerializedName

data class SpecialBlockValue(
        @SerializedName("html")
        var html: String?,
        @SerializedName("url")
        val url: String?,
        @SerializedName("ratio")
        val ratio: Double?,
        @SerializedName("products")
        val products: List<SpecialBlockProduct>?
) {

    fun getIdFromUrl(): String? {
        val uri = Uri.parse(url)
        // A v query parameter wins over the path. With v=abc the result is abc; otherwise a path
        // ending in /embed/xyz gives xyz.
        val videoId = uri.getQueryParameter("v") ?: uri.lastPathSegment
        return videoId
    }
}
