/*
 * Supplies, on each invoke, the back stack entry for destinationId from the order confirm
 * fragment's NavController, so it is looked up only when a caller asks for it.
 */
package app.order

import androidx.navigation.fragment.findNavController
import app.util3.ValueProvider
import com.quarovex.saas.ma.ui.order_confirm.OrderConfirmFragment

// Looks up the back stack entry of the given navigation destination.
internal class BackStackEntryLazy(private val fragment: OrderConfirmFragment, private val destinationId: Int, private val kind: Int) : ValueProvider<Any?> {
    override fun invoke(): Any {
        when (kind) {
            // Every kind takes the same path, and getBackStackEntry throws
            // IllegalArgumentException when the destination is not on the back stack.
            0 -> return fragment.findNavController().getBackStackEntry(destinationId)

            1 -> return fragment.findNavController().getBackStackEntry(destinationId)

            else -> return fragment.findNavController().getBackStackEntry(destinationId)
        }

    }
}
