/*
 * Runs tab-selection collection only while the fragment's view lifecycle is at least the given
 * state.
 */
package app.flow4

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.quarovex.saas.ma.ui.orders.OrdersFragment

class ViewLifecycleCollector(
    private val fragment: OrdersFragment,
    private val state: Lifecycle.State,
    private val hostFragment: OrdersFragment
) {
    suspend fun invoke() {
        val lifecycleOwner = fragment.getViewLifecycleOwner()
        // Suspends until the view lifecycle is destroyed; each time it reaches the state a new
        // collector starts, and dropping below the state cancels it.
        lifecycleOwner.repeatOnLifecycle(state) {
            TabSelectionCollector(hostFragment).invoke(this)
        }
    }
}
