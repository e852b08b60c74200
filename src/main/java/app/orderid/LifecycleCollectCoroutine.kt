/*
 * Runs the order screen setup each time the first activity reaches the given lifecycle state, and
 * cancels it when the activity drops below that state.
 */
package app.orderid

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

import com.quarovex.saas.ma.ui.orders.base.OrderIdActivity

class LifecycleCollectCoroutine(
    private val activity: OrderIdActivity,
    private val lifecycleState: Lifecycle.State,
    private val orderIdActivity: OrderIdActivity
) {
    suspend fun run() {
        activity.repeatOnLifecycle(lifecycleState) {
            OrderScreenSetupCoroutine(orderIdActivity).run(this)
        }
    }
}
