/*
 * Runs MapFlowsCollector in a block that repeatOnLifecycle starts each time the view lifecycle
 * reaches the given state and cancels when it falls below it.
 */
package app.map

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

class LifecycleCollector(
    private val fragment: PinnedMapFragment,
    private val state: Lifecycle.State,
    private val mapFragment: PinnedMapFragment
) {

    suspend operator fun invoke() = with(fragment) {
        viewLifecycleOwner.repeatOnLifecycle(state) {
            MapFlowsCollector(mapFragment).invoke(this)
        }
    }
}
