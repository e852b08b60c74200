/*
 * Restarts PromptFlowCollector each time the fragment's view lifecycle reaches the given state,
 * and cancels that collection when the view falls below it.
 */
package daldario

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.quarovex.saas.ma.ui.stores_control_prompt.DaldaRioFragment

class LifecycleFlowLauncher(
    private val fragment: DaldaRioFragment,
    private val state: Lifecycle.State,
    private val stateFragment: DaldaRioFragment
) {
    suspend fun launch() {
        fragment.viewLifecycleOwner.repeatOnLifecycle(state) {
            PromptFlowCollector(stateFragment).collect(this)
        }
    }
}
