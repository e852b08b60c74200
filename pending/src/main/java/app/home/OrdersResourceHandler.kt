/*
 * Applies a loaded list of orders to the home fragment's adapters. It marks the shortcut adapter
 * as empty or not, recomputes the header's full-width flag and refills it, and shows the home
 * button while any order is still open.
 */
package app.home

import com.quarovex.data.valueobject.Order
import com.quarovex.data.valueobject.Resource
import com.quarovex.saas.ma.ui.home.HomeFragment

class OrdersResourceHandler(
    private val resource: Resource<List<Order>>,
    private val fragment: HomeFragment
) {

    fun handle() {
        // A state that is not a success but still carries data is applied too.
        if (resource.isSuccess || resource.data != null) {
            with(fragment) {
                val orders = resource.data
                val adapter = headerBinding
                with(shortcutAdapter) {
                    isEmpty = orders != null && orders.isEmpty()
                    onLoading(Unit)
                }
                // Full width needs exactly one order, no quote properties value and enabled
                // storage; two orders give false.
                adapter.fullWidth = (orders != null && orders.size == 1) && (quoteCapabilities.properties.value == null) && (quoteCapabilities.settings.storage.isEnabled())
                adapter.notifyItemRangeChanged(
                    0,
                    adapter.getSectionCount(),
                    Unit
                )

                headerBinding.setItems(resource.data, null)
                with(homeButtonAdapter) {
                    // A null list counts as no open orders and hides the button.
                    val show: Boolean = orders?.any { it.status.isFinal.not() } ?: false
                    toggleVisible(show, animate = false)
                }
            }
        }
    }

}
