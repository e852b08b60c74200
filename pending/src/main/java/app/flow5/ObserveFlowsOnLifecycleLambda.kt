/*
 * Runs the fragment's flow observers on its view lifecycle: repeatOnLifecycle starts
 * ObserveFragmentFlowsLambda each time the view reaches state and cancels it when the view falls
 * below state. It suspends until the view is destroyed.
 */
package app.flow5

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.quarovex.saas.ma.ui.stock_stores_for_order.StockStoresForOrderFragment
import kotlinx.coroutines.CoroutineScope

class ObserveFlowsOnLifecycleLambda(
    private val lifecycleOwner: StockStoresForOrderFragment,
    private val state: Lifecycle.State,
    private val block: StockStoresForOrderFragment,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(coroutineScope: CoroutineScope) {
        lifecycleOwner.viewLifecycleOwner.repeatOnLifecycle(state, ObserveFragmentFlowsLambda(block))
    }
}
