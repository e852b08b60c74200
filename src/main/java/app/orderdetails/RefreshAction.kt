/*
 * Refresh action that only navigates the fragment to the change-store screen and sends no
 * analytics event.
 */
package app.orderdetails

import com.quarovex.saas.ma.ui.order_details.OrderDetailFragment

class RefreshAction(private val fragment: OrderDetailFragment) {
    suspend operator fun invoke() {
        fragment.navigateToChangeStore()
        return
    }
}
