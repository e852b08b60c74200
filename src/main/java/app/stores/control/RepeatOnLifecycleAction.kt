/*
 * Uses one fragment's view lifecycle to start another fragment's collectors each time
 * lifecycleState is reached; leaving that state cancels them.
 */
package app.stores.control

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

internal class RepeatOnLifecycleAction(
    private val fragment: StoresControlListFragment,
    private val lifecycleState: Lifecycle.State,
    private val listFragment: StoresControlListFragment
) {
    suspend operator fun invoke() {
        fragment.viewLifecycleOwner.repeatOnLifecycle(lifecycleState) {
            CollectFlowsAction(listFragment)(this)
        }
    }
}
