/*
 * Runs the observe coroutine only while the view lifecycle is at least minState.
 */
package app.ordered.earlier

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.quarovex.saas.ma.ui.ordered_earlier.OrderedEarlierFragment
import kotlinx.coroutines.CoroutineScope

class OrderedEarlierRepeatOnLifecycle(
    private val fragment: OrderedEarlierFragment,
    private val minState: Lifecycle.State,
    private val lifecycleFragment: OrderedEarlierFragment
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // repeatOnLifecycle cancels the block below minState and relaunches it on return, so the
        // collectors and the pending emit repeat on every return.
        fragment.viewLifecycleOwner.repeatOnLifecycle(minState, OrderedEarlierObserveCoroutine(lifecycleFragment))
    }
}
