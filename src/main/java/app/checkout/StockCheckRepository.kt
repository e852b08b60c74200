/*
 * Assembles stock-check requests and posts them through checkStockOrder. submitStockCheck builds
 * the request from the city, the optional store, the order lines, the device location when one is
 * returned and an optional near address. fetchStores wraps it in a flow that emits loading first,
 * then reads the current city and the checked cart lines and emits either success or error.
 */
package app.checkout

import api.ApiService
import app.dao.CurrentCityDao
import app.dao.ItemsDao
import app.order.toStockLine
import com.quarovex.data.valueobject.Address
import com.quarovex.data.valueobject.CartItem
import com.quarovex.data.valueobject.CheckFilterable
import com.quarovex.data.valueobject.Resource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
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
        // A linked map keeps the keys in the order they are added.
        val request = linkedMapOf<String, Any>()
        request["city_id"] = cityId
        storeId?.let { request["store_id"] = it }
        request["items"] = items
        try {
            // Any exception from checkLocation only drops user_location; the request is still
            // sent.
            val location = locationProvider.checkLocation(false)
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
        // near is sent as the object itself, not split into coordinates.
        near?.let { request["near_address"] = it }
        return apiService.checkStockOrder(request)
    }

    /**
     * The warehouse's check of the checked cart lines in the current city, near the distance
     * filter's address when it has one; the radius and the selected address only ask again.
     */
    fun fetchStores(radius: Int, address: Address, distance: Any?): Flow<Resource<StockOrderCheck>> = flow {
        emit(Resource.loading(null))
        // Any exception from the city lookup, the cart read or the request becomes an error
        // resource, so the flow still completes normally.
        emit(try {
            val cityId = citiesDao.currentCityId ?: throw IllegalStateException("No current city")
            // first takes one snapshot of the checked lines, so the flow emits one result and does
            // not follow later cart changes.
            val lines = (itemsDao.observeCheckedCartItems() as Flow<List<CartItem>>).first().map { it.toStockLine() }
            // A non-null distance that isn't a DistanceFilterable fails the cast and falls into
            // the error branch.
            Resource.success(submitStockCheck(cityId, null, lines, (distance as CheckFilterable.DistanceFilterable?)?.toNear()))
        } catch (e: Exception) {
            Resource.error(e)
        })
    }

}
