/*
 * Forwards a rate screen's order state to the fragment's list adapter, one call for each Resource
 * it receives.
 */
package app.ui.order_rate

import com.quarovex.data.valueobject.OrderRateInfo
import com.quarovex.data.valueobject.Resource
import com.quarovex.saas.ma.ui.order_rate.OrderRateFragment

/** Shows the rated order's pictures of its items. */
class FlowMapperLambda(private val fragment: OrderRateFragment) {
    @Suppress("UNCHECKED_CAST")
    operator fun invoke(resource: Resource<OrderRateInfo>) {
        // When the state carries no data, null is submitted.
        fragment.listAdapter.submitItems(resource.data?.itemsImageUrls as List<Any>?, null)
    }
}
