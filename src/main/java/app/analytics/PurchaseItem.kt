package app.analytics

/** One bought item as the purchase report lists it. */
data class PurchaseItem(val id: Long, val name: String, val price: Double, val quantity: Int)
