/*
 * Reacts to each emitted check: a check with no orders is sent on the pins provider's order
 * events, and any other check only makes the fragment readjust its peek height.
 */
package app.check.fragment

import com.quarovex.data.valueobject.Check
import kotlinx.coroutines.flow.FlowCollector

class CheckRouteOpener(private val fragment: OrderStoresMapFragment) : FlowCollector<Check> {
    override suspend fun emit(value: Check) {
        if (value.orders == null) fragment.getPinsProvider().orderEvents.send(value)
        else {
            fragment.adjustPeekHeight()
        }
    }
}
