package app.order

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.quarovex.saas.ma.ui.order_confirm.OrderConfirmFragment
import kotlinx.coroutines.CoroutineScope

// Runs the block for targetFragment each time the view lifecycle of fragment reaches lifecycleState.
suspend fun collectWhileStarted(
    fragment: OrderConfirmFragment,
    lifecycleState: Lifecycle.State,
    targetFragment: OrderConfirmFragment,
    block: suspend CoroutineScope.(OrderConfirmFragment) -> Unit,
) {
    // Suspends until the view is destroyed. The block is cancelled below lifecycleState and
    // restarted on return, so it must tolerate restarts.
    fragment.viewLifecycleOwner.repeatOnLifecycle(lifecycleState) { block(targetFragment) }
}
