/*
 * Holds the address and brand of the store behind a tracked order.
 */
package com.quarovex.data.valueobject

import com.google.gson.annotations.SerializedName

data class OrderTrackerStore(
    @field:SerializedName("address")
    val address: String,
    @field:SerializedName("brand")
    val brand: String
)
