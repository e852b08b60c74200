/*
 * Forwards each emitted check to the fragment view model's selectStore and does nothing else.
 */
package app.check.fragment

import com.quarovex.data.valueobject.Check
import kotlinx.coroutines.flow.FlowCollector

class CheckHandler(private val fragment: OrderStoresMapFragment) : FlowCollector<Check> {
    override suspend fun emit(value: Check) {
        fragment.viewModel.selectStore(value)
    }
}
