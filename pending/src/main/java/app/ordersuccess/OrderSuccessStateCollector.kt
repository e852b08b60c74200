/*
 * Restarts a ScreenCollector for the screen each time the fragment's view lifecycle reaches the
 * given state and cancels it below that state; collect suspends until that lifecycle is destroyed.
 */
package app.ordersuccess

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.quarovex.saas.ma.ui.order_success.OrderSuccessFragment

class OrderSuccessStateCollector(
    private val fragment: OrderSuccessFragment,
    private val lifecycleState: Lifecycle.State,
    private val screen: OrderSuccessFragment
) {

    suspend fun collect() {
        fragment.viewLifecycleOwner.repeatOnLifecycle(lifecycleState) {
            ScreenCollector(screen).collect()
        }
    }

}
