/*
 * Rebinds the row that holds the changed check in the stores list; a resource with null data
 * changes nothing.
 */
package ui.stores_for_order

import com.quarovex.data.valueobject.Check
import com.quarovex.data.valueobject.Resource

class CheckChangedLambda(
    private val fragment: UniqueStoresFragment
) : suspend (Resource<Check>) -> Unit {
    override suspend operator fun invoke(resource: Resource<Check>) {
        resource.data?.let {
            // Passing a non-null payload hands Unit to the adapter's payload-aware bind rather
            // than asking for a plain rebind.
            fragment.itemsAdapter.notifyItemChanged(fragment.itemsAdapter.currentItems.indexOf(it), Unit)
        }
    }
}
