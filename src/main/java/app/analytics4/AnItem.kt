/*
 * Immutable record of an item's id, name, price and quantity.
 */
package app.analytics4

data class AnItem(
    val id: Long,
    val name: String,
    val price: Double,
    val quantity: Int
)
