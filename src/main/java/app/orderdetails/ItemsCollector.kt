/*
 * Submits each collected list to the fragment's map section, which must be a WarningsAdapter; the
 * element type is cast without being checked.
 */
package app.orderdetails

import cart.items.WarningsAdapter
import com.quarovex.saas.ma.ui.order_details.OrderDetailFragment

class ItemsCollector(private val fragment: OrderDetailFragment) : suspend (List<*>) -> Unit {

    override suspend fun invoke(value: List<*>) {
        val adapter = fragment.mapAdapter.value as WarningsAdapter
        @Suppress("UNCHECKED_CAST")
        adapter.submitItems(value as List<app.items.DiffItem>?, null)
    }

}
