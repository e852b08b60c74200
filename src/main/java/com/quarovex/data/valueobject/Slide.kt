/*
 * One slide parsed by Gson, with an optional title, image URL, text and an integer show time.
 */
package com.quarovex.data.valueobject

import com.google.gson.annotations.SerializedName

data class Slide(
    @SerializedName("title") var title: String?,
    @SerializedName("image_url") var imageUrl: String,
    @SerializedName("text") var text: String,
    @SerializedName("show_time") var showTime: Int
)
