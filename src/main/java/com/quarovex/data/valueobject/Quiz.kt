/*
 * Holds quiz data mapped by Gson. The code field is private, so only the title and the two URLs
 * are reachable from outside the class.
 */
package com.quarovex.data.valueobject

import com.google.gson.annotations.SerializedName
import com.quarovex.data.api.base.JsonObjectElement

@JsonObjectElement(name = "element")
data class Quiz(
    @SerializedName("code") private val code: String,
    @SerializedName("title") val title: String,
    @SerializedName("share_url") val shareUrl: String,
    @SerializedName("quiz_url") val quizUrl: String
)
