package cart.items

/**
 * Cart totals. Only storesQuantity may be null.
 */
data class CartSummary(
    val quantity: Int,
    val amountSum: Double,
    val storesQuantity: Int?
)
