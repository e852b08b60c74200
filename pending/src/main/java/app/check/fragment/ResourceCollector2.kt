package app.check.fragment

import com.quarovex.data.valueobject.Resource
import kotlinx.coroutines.flow.FlowCollector

/**
 * Forwards each Resource<Unit> emission unchanged to the fragment's progress update.
 */
class ResourceCollector2(private val fragment: OrderStoresMapFragment) : FlowCollector<Resource<Unit>> {
    override suspend fun emit(value: Resource<Unit>) {
        fragment.updateProgress(value)
    }
}
