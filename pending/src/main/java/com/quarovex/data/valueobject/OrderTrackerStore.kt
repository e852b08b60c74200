package com.quarovex.data.valueobject

/**
 * Both address and brand are non-null strings.
 */
data class OrderTrackerStore(
    @field:E2.b("address")
    val address: String,
    @field:E2.b("brand")
    val brand: String
)
