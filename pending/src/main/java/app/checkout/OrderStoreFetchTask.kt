package app.checkout

import android.location.Location
import app.common.toGeoPoint
import app.action.SuspendAction
import com.quarovex.data.valueobject.Order

class OrderStoreFetchTask(
    private val dataSource: OrderRepository,
    private val orderId: String,
    private val timestamp: Long
) : SuspendAction<Any?>() {
    /**
     * Returns null when the response has no order. A location failure never fails the call.
     */
    override suspend fun execute(): Order? {
        val response = dataSource.apiService.fetchOrderDetails(null, orderId, timestamp)
        val order = response.element ?: return null
        var location: Location? = null
        // Any exception leaves location null, so the order is returned without updating the store
        // distance.
        try {
            location = dataSource.locationProvider.checkLocation(false)
        } catch (ignored: Exception) {
            // the order is returned without a distance
        }
        if (location != null) {
            order.store.setDistanceTo(location.toGeoPoint())
        }
        return order
    }
}
