/*
 * Shows the address marker for each distance filter emission; a null filter or a filter with a
 * null address passes null to showAddressMarker.
 */
package app.check.fragment

import com.quarovex.data.valueobject.CheckFilterable
import kotlinx.coroutines.flow.FlowCollector

class DistanceAddressLambda(private val fragment: OrderStoresMapFragment) : FlowCollector<CheckFilterable.DistanceFilterable?> {
    override suspend fun emit(value: CheckFilterable.DistanceFilterable?) {
        fragment.showAddressMarker(value?.address)
    }
}
