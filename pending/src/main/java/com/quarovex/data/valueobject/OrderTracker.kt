package com.quarovex.data.valueobject

import com.quarovex.data.api.base.JsonListElement

/**
 * Annotated as the list element named "list". Each entry of items carries only an image URL.
 */
@JsonListElement(name = "list")
data class OrderTracker(
    @field:E2.b("order_id")
    val orderId: Long,
    @field:E2.b("display_number")
    val displayNumber: String,
    @field:E2.b("status")
    val status: OrderTrackerStatus,
    @field:E2.b("store")
    val store: OrderTrackerStore,
    @field:E2.b("amount")
    val amount: Double,
    @field:E2.b("sku_quantity")
    val skuQuantity: Int,
    @field:E2.b("items")
    val items: List<OrderTrackerItem>
)
