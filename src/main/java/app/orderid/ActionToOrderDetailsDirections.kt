/*
 * Describes navigation to order details: actionId picks the navigation action, and the arguments
 * bundle carries the order id and source under the keys "orderId" and "source".
 */
package app.orderid

import androidx.core.os.bundleOf
import androidx.navigation.NavDirections
import com.quarovex.saas.directions.R

data class ActionToOrderDetailsDirections(
    val orderId: Long,
    val source: String
) : NavDirections {

    override val actionId get() = R.id.action_to_order_details

    override val arguments get() =
        bundleOf("orderId" to orderId, "source" to source)

    override fun toString() = "ActionToOrderDetail(orderId=$orderId, source=$source)"
}
