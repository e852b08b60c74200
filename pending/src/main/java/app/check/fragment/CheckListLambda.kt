/*
 * Collects each emitted list of checks and passes the whole list to the fragment's stores adapter
 * through submitItems.
 */
package app.check.fragment

import com.quarovex.data.valueobject.Check
import kotlinx.coroutines.flow.FlowCollector

class CheckListLambda(private val fragment: OrderStoresMapFragment) : FlowCollector<List<Check>> {
    override suspend fun emit(value: List<Check>) {
        val adapter = fragment.storesAdapter
        adapter.submitItems(value, null)
    }
}
