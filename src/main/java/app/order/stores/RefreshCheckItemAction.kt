/*
 * Redraws one store card when the view model reports a refreshed check. It finds the check among
 * the adapter's current items and asks for a partial rebind. Null data, or a check that isn't
 * listed, does nothing.
 */
package app.order.stores

import com.quarovex.data.valueobject.Check
import com.quarovex.data.valueobject.Resource

class RefreshCheckItemAction(private val fragment: StoresForOrderFragment) {

    suspend operator fun invoke(resource: Resource<Check>) {
        resource.data?.let { check ->
            fragment.storesAdapter.run {
                val position = currentItems.indexOf(check)
                if (position >= 0) notifyItemChanged(position, Unit)
            }
        }
    }
}
