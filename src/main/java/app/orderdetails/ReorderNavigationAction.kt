/*
 * Chooses where a reorder leads, based on the types of the order's items.
 */
package app.orderdetails

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import com.quarovex.data.valueobject.OrderItem
import com.quarovex.data.valueobject.OrderType
import com.quarovex.saas.directions.ActionToUniqueCheckout
import com.quarovex.saas.directions.R
import com.quarovex.saas.ma.ui.navigation.NavigationActivity
import com.quarovex.saas.ma.ui.order_details.OrderDetailFragment

class ReorderNavigationAction(private val orderDetailFragment: OrderDetailFragment) {
    fun invoke(items: List<OrderItem>) {
        // Preorder and discounted items are reordered through their own checkout
        val list = items.filter { it.type == OrderType.PREORDER || it.type == OrderType.DISCOUNTED }
        // Only the first preorder or discounted item is used, and any further matching items are
        // ignored.
        val orderItem = list.firstOrNull()
        if (orderItem != null) {
            orderDetailFragment.findNavController().navigate(
                ActionToUniqueCheckout(
                    orderItem.id,
                    orderItem.type!!,
                    "Кнопка «Повторить заказ» на экране «Детальная заказа»"
                )
            )
            // Returning here stops the cart navigation below from also running.
            return
        }
        // Otherwise open the cart, starting the navigation activity when not already inside it
        if (orderDetailFragment.requireActivity() is NavigationActivity) {
            // Inside the navigation activity the cart is reached through an ordinary navigation
            // action.
            orderDetailFragment.findNavController().navigate(ActionOnlyNavDirections(R.id.action_to_cart))
        } else {
            // Elsewhere, a deep link into the cart graph's cart destination builds a task stack
            // and starts the navigation activity for it.
            orderDetailFragment.findNavController().createDeepLink()
                .setGraph(R.navigation.cart_nav_graph)
                .setDestination(R.id.cartFragment)
                .setComponentName(NavigationActivity::class.java)
                .createTaskStackBuilder()
                .startActivities()
        }
    }
}
