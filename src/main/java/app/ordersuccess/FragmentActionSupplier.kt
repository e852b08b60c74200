/*
 * Gives the fragment one of three zero-argument actions, picked by caseIndex: case 0 opens orders,
 * case 1 dismisses the activity, and any other index returns the fragment's viewModelFactory.
 */
package app.ordersuccess

import androidx.lifecycle.lifecycleScope
import com.quarovex.saas.ma.ui.order_success.OrderSuccessFragment
import kotlinx.coroutines.launch

class FragmentActionSupplier(
    private val fragment: OrderSuccessFragment,
    private val caseIndex: Int,
) : Function0<Any?> {
    override operator fun invoke(): Any? {
        // Both launches use the view lifecycle scope, so a handler still running is cancelled when
        // the fragment's view is destroyed.
        return when (caseIndex) {
            0 -> {
                fragment.viewLifecycleOwner.lifecycleScope.launch { OrdersNavigator(fragment).handle() }
                Unit
            }
            1 -> {
                fragment.viewLifecycleOwner.lifecycleScope.launch { ActivityDismisser(fragment).handle() }
                Unit
            }
            else -> fragment.viewModelFactory
        }
    }
}
