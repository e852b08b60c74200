/*
 * Runs RouteFlowCollector each time the fragment's view lifecycle reaches minimumState and cancels
 * it when the lifecycle drops below. collect suspends until that lifecycle is destroyed.
 */
package app.address

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.quarovex.saas.ma.ui.route.RouteFragment

class RouteLifecycleCollector(private val fragment: RouteFragment,
    private val minimumState: Lifecycle.State,
    private val viewFragment: RouteFragment) {

    suspend fun collect() {
        with(fragment) {
            viewLifecycleOwner.repeatOnLifecycle(minimumState) {
                RouteFlowCollector(viewFragment).collect(this)
            }
        }
    }
}
