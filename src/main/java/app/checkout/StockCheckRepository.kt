package app.checkout

import api.ApiService
import app.dao.CurrentCityDao
import app.dao.ItemsDao
import location.LocationPermissionChecker
import com.quarovex.data.valueobject.Near
import com.quarovex.data.valueobject.OrderItem
import com.quarovex.data.valueobject.StockOrderCheck

class StockCheckRepository(
    private val locationProvider: LocationPermissionChecker,
    val citiesDao: CurrentCityDao,
    val itemsDao: ItemsDao,
    private val apiService: ApiService
) {

    suspend fun submitStockCheck(
        cityId: Long,
        storeId: Long?,
        items: List<OrderItem>,
        near: Near?
    ): StockOrderCheck {
        val request = linkedMapOf<String, Any>()
        request["city_id"] = cityId
        // store_id is omitted when storeId is null.
        storeId?.let { request["store_id"] = it }
        request["items"] = items
        // Any exception from the location lookup is swallowed, so the stock check is still sent
        // without user_location.
        try {
            val location = locationProvider.checkLocation(false)
            // A null location also leaves user_location out.
            if (location != null) {
                request["user_location"] =
                    mapOf(
                        "latitude" to location.latitude,
                        "longitude" to location.longitude
                    )
            }
        } catch (e: Exception) {
            // the user location is optional
        }
        // The near value is sent as is, only when it is set.
        near?.let { request["near_address"] = it }
        return apiService.checkStockOrder(request)
    }

}
