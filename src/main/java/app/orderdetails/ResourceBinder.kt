/*
 * Passes a possibly null resource to the fragment's shared resource-state handler, which does all
 * the work.
 */
package app.orderdetails

import com.quarovex.data.valueobject.Resource
import com.quarovex.saas.ma.ui.order_details.OrderDetailFragment

class ResourceBinder(private val orderDetailFragment: OrderDetailFragment) {
    fun invoke(resource: Resource<Any?>?) {
        OrderDetailFragment.handleResourceState(orderDetailFragment, resource)
    }
}
