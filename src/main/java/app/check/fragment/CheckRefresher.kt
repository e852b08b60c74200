/*
 * Each emitted check only triggers adjustPeekHeight on the fragment; the check itself is ignored.
 */
package app.check.fragment

import com.quarovex.data.valueobject.Check
import kotlinx.coroutines.flow.FlowCollector

class CheckRefresher(private val fragment: OrderStoresMapFragment) : FlowCollector<Check> {
    override suspend fun emit(value: Check) {
        fragment.adjustPeekHeight()
    }
}
