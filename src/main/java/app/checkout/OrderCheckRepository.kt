/*
 * Checks whether a unique item can be ordered. It builds a request map and sends it to the API
 * call that matches the order type. The optional store id, user location and near address go in
 * only when present. Discounted checks get every list entry marked as expanded before they are
 * returned.
 */
package app.checkout

import api.ApiService
import app.dao.CurrentCityDao
import location.LocationPermissionChecker
import com.quarovex.data.valueobject.Near
import com.quarovex.data.valueobject.OrderType
import com.quarovex.data.valueobject.UniqueOrderCheck

class OrderCheckRepository(
    private val locationProvider: LocationPermissionChecker,
    val citiesDao: CurrentCityDao,
    private val apiService: ApiService,
) {
    suspend fun checkUniqueItemOrder(
        cityId: Long,
        storeId: Long?,
        itemId: Long,
        qty: Int,
        orderType: OrderType,
        nearAddress: Near?,
    ): UniqueOrderCheck {
        // LinkedHashMap keeps the keys in the order they are added here.
        val params = LinkedHashMap<String, Any?>()
        params["city_id"] = cityId
        if (storeId != null) {
            params["store_id"] = storeId
        }
        params["item_id"] = itemId
        params["quantity"] = qty
        // The location is best-effort: any exception from the checker is swallowed, so the check
        // still goes out without user_location.
        try {
            val location = locationProvider.checkLocation(false)
            if (location != null) {
                params["user_location"] = mapOf(
                    "latitude" to location.latitude,
                    "longitude" to location.longitude
                )
            }
        } catch (e: Exception) {
            // Proceed without the user's location
        }
        if (nearAddress != null) {
            params["near_address"] = nearAddress
        }
        val uniqueOrderCheck: UniqueOrderCheck = when (orderType) {
            OrderType.DISCOUNTED -> {
                apiService.checkDiscountedOrder(params)
            }
            OrderType.PREORDER -> {
                // Preorder checks are returned without expanding their items
                return apiService.checkPreorder(params)
            }
            else -> {
                // Only DISCOUNTED and PREORDER are handled; any other type throws before a request
                // is made.
                throw IllegalArgumentException("$orderType is not for unique item")
            }
        }
        uniqueOrderCheck.list.forEach { it.isItemsExpanded = true }
        return uniqueOrderCheck
    }

}
