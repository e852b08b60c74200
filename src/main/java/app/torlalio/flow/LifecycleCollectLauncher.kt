/*
 * Runs TorlaLioObserveScope.observe for uiFragment each time fragment's view lifecycle reaches
 * minState; repeatOnLifecycle cancels those collectors when the lifecycle drops below minState and
 * relaunches them when it returns.
 */
package app.torlalio.flow

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.quarovex.saas.ma.ui.items_scan.TorlaLioFragment

internal class LifecycleCollectLauncher(
    private val fragment: TorlaLioFragment,
    private val minState: Lifecycle.State,
    private val uiFragment: TorlaLioFragment,
) {

    suspend fun launch() {
        fragment.viewLifecycleOwner.repeatOnLifecycle(minState) {
            TorlaLioObserveScope(uiFragment).observe(this)
        }
    }
}
