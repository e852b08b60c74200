/*
 * For each submitted check, first selects and zooms to its pin, then fires the pins provider's
 * address event.
 */
package app.check.fragment

import com.quarovex.data.valueobject.Check
import kotlinx.coroutines.flow.FlowCollector

class CheckSubmitLambda(private val fragment: OrderStoresMapFragment) : FlowCollector<Check> {
    override suspend fun emit(value: Check) {
        fragment.selectPinWithZoom(value)
        fragment.getPinsProvider().addressEvents.call()
    }
}
