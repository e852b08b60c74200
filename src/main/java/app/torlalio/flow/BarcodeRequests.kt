package app.torlalio.flow

import app.action.SuspendAction
import app.checkout.ApiServiceHolder
import app.checkout.CartSyncManager
import com.quarovex.data.valueobject.Item
import com.quarovex.data.valueobject.Product
import com.quarovex.data.valueobject.Resource
import kotlinx.coroutines.flow.Flow

/*
 * The barcode requests the scan screen's view model makes: the item with a scanned code (items
 * repository) and the product with it (products repository), each as a flow of Resource states.
 */

/** The item with [barcode] of [type] ("ean" or "dataMatrix") in the current city, with its cart state. */
fun CartSyncManager.getItemByBarcode(barcode: String, type: String): Flow<Resource<Item?>> =
    object : SuspendAction<Item?>() {
        override suspend fun execute(): Item? {
            val query = mutableMapOf<String, Any>("barcode" to barcode, "type" to type)
            citiesDao.getCurrentCityId()?.let { query["city_id"] = it }
            return apiService.fetchItemByBarcode(query).element?.also { applyCartState(it) }
        }
    }.asFlow()

/** The product of the compatibility check with [barcode] of [type]. */
fun ApiServiceHolder.getProductsByBarcode(barcode: String, type: String): Flow<Resource<Product>> =
    object : SuspendAction<Product>() {
        override suspend fun execute(): Product =
            checkNotNull(apiService.searchCompatibilityByBarcode(mapOf("barcode" to barcode, "type" to type)).element)
    }.asFlow()
