package cart.items

import com.quarovex.data.valueobject.Item

/**
 * Cart totals. Only storesQuantity may be null.
 */
data class CartSummary(
    val quantity: Int,
    val amountSum: Double,
    val storesQuantity: Int?
) {
    companion object {
        /**
         * Counts the checked rows that can be ordered: units in the cart and their price, e.g.
         * 2 × 85.5 and 1 × 42.0 give 3 units for 213.0.
         */
        fun of(items: List<Item>, storesQuantity: Int?): CartSummary {
            val ordered = items.filter { it.isChecked && it.isAvailable && it.quantityInCart > 0 }
            return CartSummary(
                ordered.sumOf { it.quantityInCart },
                ordered.sumOf { it.price * it.quantityInCart },
                storesQuantity
            )
        }
    }
}
