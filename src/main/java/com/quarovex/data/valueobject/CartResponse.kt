/*
 * Holds the cart payload Gson reads from the server: items, a full-stores count, optional
 * warnings, raw HTML warning text and the order type. The order type has a private setter, so
 * outside code cannot assign it. isStoreOrStockOrder and getOrderWarningText derive their results
 * from the stored fields each time they are called. Equality, hashing and toString cover all five
 * fields.
 */
package com.quarovex.data.valueobject

import com.google.gson.annotations.SerializedName
import androidx.core.text.HtmlCompat

class CartResponse {

    /**
     * Reading items before it is assigned throws UninitializedPropertyAccessException, and equals,
     * hashCode and toString all read it.
     */
    @SerializedName("items")
    lateinit var items: List<Item>

    @SerializedName("full_stores_quantity")
    var fullStoresQuantity: Int = 0

    @SerializedName("warnings")
    var warnings: List<Warning>? = null

    @SerializedName("order_warning_text")
    private var orderWarningText: String? = null

    @SerializedName("order_type")
    var orderType: OrderType? = null
        private set

    /**
     * False when orderType is null or any value other than STORE or STOCK.
     */
    val isStoreOrStockOrder: Boolean
        get() = orderType == OrderType.STORE || orderType == OrderType.STOCK

    fun getOrderWarningText(): CharSequence? {
        return orderWarningText?.let {
            // Parses the HTML again on every call. trim removes leading and trailing whitespace,
            // such as the blank lines that block tags produce in legacy mode.
            HtmlCompat.fromHtml(it, HtmlCompat.FROM_HTML_MODE_LEGACY, null, null)?.let { spanned -> spanned.trim() }
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CartResponse) return false
        if (items != other.items) return false
        if (fullStoresQuantity != other.fullStoresQuantity) return false
        if (warnings != other.warnings) return false
        // Compares the raw HTML strings, not the parsed text.
        if (orderWarningText != other.orderWarningText) return false
        return orderType == other.orderType
    }

    override fun hashCode(): Int {
        var result = items.hashCode()
        result = 31 * result + fullStoresQuantity
        result = 31 * result + (warnings?.hashCode() ?: 0)
        result = 31 * result + (orderWarningText?.hashCode() ?: 0)
        result = 31 * result + (orderType?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "CartResponse(items=" + items + ", fullStoresQuantity=" + fullStoresQuantity + ", warnings=" + warnings +
            ", orderWarningText=" + orderWarningText + ", orderType=" + orderType + ")"
    }
}
