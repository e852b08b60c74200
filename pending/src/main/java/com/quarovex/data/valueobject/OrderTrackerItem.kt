package com.quarovex.data.valueobject

/**
 * Holds only an image URL, which may be null.
 */
data class OrderTrackerItem(
    @field:E2.b("image_url")
    val imageUrl: String?
)
