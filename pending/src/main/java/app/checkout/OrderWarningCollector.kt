/*
 * Passes each order on to a downstream collector after giving it the warnings of the order held at
 * construction, optionally minus codes stored in preferences, and, if a location can be read,
 * refreshing its store distance. Null is forwarded as is.
 */
package app.checkout

import app.common.toGeoPoint
import com.quarovex.data.valueobject.Order
import com.quarovex.data.valueobject.Warning
import kotlinx.coroutines.flow.FlowCollector

class OrderWarningCollector(
    private val collector: FlowCollector<Order?>,
    private val checkStored: Boolean,
    private val repository: OrderRepository,
    private val order: Order?,
) : FlowCollector<Order?> {
    override suspend fun emit(value: Order?) {
        val warnings: List<Warning>?

        // Warnings whose code is already stored in the preferences are left out
        warnings =
            if (!checkStored) order?.warnings
            else {
                val removed = repository.preferences.removedCartWarnings()
                order?.warnings?.filterNot { it.code in removed }
            }

        if (value == null) {
            collector.emit(null)
            return
        }

        value.apply {
            this.warnings = warnings

            // A failed location check gives null and the order is still emitted.
            val location = tryOrNull { repository.locationProvider.checkLocation(false) }
            location?.let { store.updateDistance(it.toGeoPoint()) }
            collector.emit(this)
        }
    }
}
