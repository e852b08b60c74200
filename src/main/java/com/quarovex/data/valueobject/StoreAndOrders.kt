/*
 * Pairs a store with its orders for a pinnable list, taking point, index and id from the store.
 * Equality and hashing cover both the store and the order list, and both lateinit fields must be
 * filled by Gson before any member is used.
 */
package com.quarovex.data.valueobject

import android.content.Context
import com.quarovex.data.R
import com.quarovex.data.api.base.JsonListElement
import com.google.gson.annotations.SerializedName

@JsonListElement(name = "list")
class StoreAndOrders : Pinnable {

    @SerializedName("store")
    lateinit var store: StoreOfOrder
        private set

    @SerializedName("orders")
    lateinit var orders: List<Order>
        private set

    override fun getPoint() = store.point

    /**
     * toInt keeps only the low 32 bits of the Long store id.
     */
    override fun getIndex() = store.id.toInt()

    fun getOrdersText(context: Context): String {
        val quantity = orders.size
        // The count goes in twice: once to pick the plural form and once as the format argument,
        // so 3 orders selects the form for 3 and prints 3.
        return context.resources.getQuantityString(R.plurals.format_orders, quantity, quantity)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is StoreAndOrders) return false

        if (store != other.store) return false
        if (orders != other.orders) return false

        return true
    }

    override fun getId(): Long = store.id

    override fun hashCode(): Int {
        var result = store.hashCode()
        result = 31 * result + orders.hashCode()
        return result
    }

    override fun toString(): String {
        return "StoreAndOrders(store=$store, orders=$orders)"
    }
}
