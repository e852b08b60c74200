/*
 * Carries the image URL of one item in a tracked order.
 */
package com.quarovex.data.valueobject

import com.google.gson.annotations.SerializedName

data class OrderTrackerItem(
    @field:SerializedName("image_url")
    val imageUrl: String?
)
