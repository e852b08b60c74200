/*
 * Submits a resource's data to the fragment's buttonAdapter as the new item list, passing null
 * when the resource has no data.
 */
package app.address

import com.quarovex.data.valueobject.Resource
import com.quarovex.saas.ma.ui.route.RouteFragment
import app.items.DiffItem

class RouteResourceCollector(private val fragment: RouteFragment) {

    suspend fun collect(resource: Resource<*>) {
        with(fragment) {
            @Suppress("UNCHECKED_CAST")
            buttonAdapter.submitItems(resource.data as List<DiffItem>?, null)
        }
    }

}
