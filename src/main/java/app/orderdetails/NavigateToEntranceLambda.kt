/*
 * A suspend callback that, given an order, navigates the fragment's nav controller to the entrance
 * destination with the order's store as its argument.
 */
package app.orderdetails

import androidx.navigation.fragment.findNavController
import com.quarovex.data.valueobject.Order
import com.quarovex.saas.ma.ui.order_details.OrderDetailFragment

class NavigateToEntranceLambda(private val fragment: OrderDetailFragment) :  suspend (Order) -> Unit {

  override suspend fun invoke(order: Order) {
    val nav = fragment.findNavController()
    val action = ActionToEntrance(order.store)
    nav.navigate(action)
  }

}
