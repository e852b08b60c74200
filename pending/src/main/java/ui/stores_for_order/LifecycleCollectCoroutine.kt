/*
 * Runs StateObserverCoroutine each time the fragment's view lifecycle reaches minState.
 * repeatOnLifecycle cancels those collectors below that state and restarts them on return.
 */
package ui.stores_for_order

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

class LifecycleCollectCoroutine(
    private val fragment: UniqueStoresFragment,
    private val minState: Lifecycle.State,
    private val collectFragment: UniqueStoresFragment
) {
    suspend fun run() {
        fragment.viewLifecycleOwner.repeatOnLifecycle(minState) {
            StateObserverCoroutine(collectFragment).run(this)
        }
    }
}
