/*
 * Forwards text to the fragment's static action handler, suspending until it returns.
 */
package app.orderdetails

import com.quarovex.saas.ma.ui.order_details.OrderDetailFragment

class OrderDetailTextHandler(private val orderDetailFragment: OrderDetailFragment) {
    suspend fun invoke(text: String) {
        OrderDetailFragment.handleAction(orderDetailFragment, text)
    }
}
