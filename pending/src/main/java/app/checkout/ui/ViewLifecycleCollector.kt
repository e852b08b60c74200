/*
 * Runs the stores-for-order collectors only while the owner fragment's view lifecycle is at least
 * the given state. The collectors are cancelled when the view lifecycle drops below that state and
 * relaunched when it returns.
 */
package app.checkout.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.quarovex.saas.ma.ui.stores_for_order.StoresForOrderFragment

class ViewLifecycleCollector(
    private val ownerFragment: StoresForOrderFragment,
    private val lifecycleState: Lifecycle.State,
    // Fragment whose views and view model the collected flows use
    private val stateFragment: StoresForOrderFragment
) {

    /**
     * viewLifecycleOwner throws if the owner fragment has no view, so call this only after the
     * view exists. The call suspends until that view lifecycle is destroyed.
     */
    suspend fun collect() {
        ownerFragment.viewLifecycleOwner.repeatOnLifecycle(lifecycleState) {
            StoresForOrderFlowCollector(stateFragment).collect(this)
        }
    }
}
