/*
 * Gson result that pairs one item with a list of its orders.
 */
package com.quarovex.data.valueobject

import com.google.gson.annotations.SerializedName

data class OrdersWithItem(
    @SerializedName("item") val item: Item,
    @SerializedName("list") val list: List<Order>
)
