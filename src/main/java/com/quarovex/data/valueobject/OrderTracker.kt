/*
 * Holds one tracked order as Gson reads it, nesting its status, store and items. Gson does not
 * enforce Kotlin non-null types, so a missing key can still leave a field null.
 */
package com.quarovex.data.valueobject

import com.google.gson.annotations.SerializedName

import com.quarovex.data.api.base.JsonListElement

@JsonListElement(name = "list")
data class OrderTracker(
    @field:SerializedName("order_id")
    val orderId: Long,
    @field:SerializedName("display_number")
    val displayNumber: String,
    @field:SerializedName("status")
    val status: OrderTrackerStatus,
    @field:SerializedName("store")
    val store: OrderTrackerStore,
    @field:SerializedName("amount")
    val amount: Double,
    @field:SerializedName("sku_quantity")
    val skuQuantity: Int,
    @field:SerializedName("items")
    val items: List<OrderTrackerItem>
)
