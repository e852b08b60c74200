/*
 * Passes the data of every resource, null included and whatever its status, to the fragment's
 * summary section cast as a ShareSectionAdapter.
 */
package app.orderdetails

import com.quarovex.data.valueobject.Resource
import com.quarovex.saas.ma.ui.order_details.OrderDetailFragment

class ResourceCollector(private val fragment: OrderDetailFragment) : suspend (Resource<Any?>) -> Unit {

    override suspend fun invoke(value: Resource<Any?>) {
        val adapter = fragment.summaryAdapter.value as ShareSectionAdapter
        adapter.setItem(value.data)
    }

}
