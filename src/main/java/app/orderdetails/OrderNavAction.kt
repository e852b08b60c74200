/*
 * Pairs the brief action with a single order id as its only argument.
 */
package app.orderdetails

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.NavDirections
import com.quarovex.saas.directions.R

/** Navigation to an order's brief (its printable summary). */
data class OrderNavAction(val orderId: Long) : NavDirections {
    override val actionId: Int
        get() = R.id.action_to_order_brief

    /**
     * A fresh bundle is built on each read, keyed "orderId".
     */
    override val arguments: Bundle
        get() = bundleOf("orderId" to orderId)
}
