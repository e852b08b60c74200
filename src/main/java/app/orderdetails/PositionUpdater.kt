/*
 * Passes a chosen rating position straight to the fragment's rating navigation.
 */
package app.orderdetails

import com.quarovex.saas.ma.ui.order_details.OrderDetailFragment

class PositionUpdater(private val orderDetailFragment: OrderDetailFragment) {
    fun invoke(position: Int) {
        orderDetailFragment.navigateToRate(position)
    }
}
