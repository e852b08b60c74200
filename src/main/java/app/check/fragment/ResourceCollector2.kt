package app.check.fragment

import com.quarovex.data.valueobject.Check
import com.quarovex.data.valueobject.Resource
import kotlinx.coroutines.flow.FlowCollector

/**
 * Forwards each Resource<List<Check>> emission unchanged to the fragment's progress update.
 */
class ResourceCollector2(private val fragment: OrderStoresMapFragment) : FlowCollector<Resource<List<Check>>> {
    override suspend fun emit(value: Resource<List<Check>>) {
        fragment.updateProgress(value)
    }
}
