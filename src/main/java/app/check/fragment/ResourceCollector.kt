/*
 * For each Check resource carrying data, refreshes the store list adapter and then adjusts the
 * fragment's peek height; resources with null data are ignored.
 */
package app.check.fragment

import com.quarovex.data.valueobject.Check
import com.quarovex.data.valueobject.Resource

class ResourceCollector(private val outer: OrderStoresMapFragment) {
    suspend operator fun invoke(it: Resource<Check>) {
        if (it.data != null) {
            outer.storeListAdapter.notifyPayload(Unit)

            outer.adjustPeekHeight()
        }
    }
}
