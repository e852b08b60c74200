package app.cart

import com.quarovex.data.valueobject.Check
import com.quarovex.data.valueobject.Item
import com.quarovex.data.valueobject.ItemInStore
import com.quarovex.data.valueobject.StoreOfCheck

/**
 * The item as the cart's analytics events describe it.
 */
fun Item.toAnalyticsMap(): Map<String, Any?> = ViewDataMappers.itemToPriceMap(this)

/** The item with its maker, as the replacement event describes it. */
fun Item.toManufacturerMap(): Map<String, Any?> = ViewDataMappers.itemToManufacturerMap(this)

/**
 * The chosen store, its check and its lines as the order events describe them.
 */
fun StoreOfCheck.asAnalyticEventParameterValue(): Map<String, Any?> = mapOf("Id" to id, "Адрес" to slug)

fun Check.asAnalyticEventParameters(): Map<String, Any?> = ViewDataMappers.checkAddressToMap(this)

fun List<ItemInStore>.asAnalyticEventItems(): List<Map<String, Any?>> = ViewDataMappers.itemsInStoreToMaps(this)
