package com.quarovex.data.valueobject

import E2.b

/**
 * Holds one item together with the orders read from the JSON list key.
 */
data class OrdersWithItem(
    @b("item") val item: Item,
    @b("list") val list: List<Order>
)
