/*
 * Gson model for one store photo that holds only its image URL.
 */
package com.quarovex.data.valueobject

import com.google.gson.annotations.SerializedName

import com.quarovex.data.api.base.JsonListElement

@JsonListElement(name = "list")
data class StorePhoto(
        @field:SerializedName("image_url") val imageUrl: String = ""
)
