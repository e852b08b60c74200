package app.cart

import com.quarovex.data.valueobject.Item

/**
 * The item as the cart's analytics events describe it.
 */
fun Item.toAnalyticsMap(): Map<String, Any?> = ViewDataMappers.itemToPriceMap(this)
