/*
 * Restarts hostActivity.collectGarviFen each time the activity's lifecycle reaches the given state
 * and cancels it when the lifecycle drops below that state. run suspends until the lifecycle is
 * destroyed.
 */
package garvifen

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.quarovex.saas.ma.ui.advice_detail.GarviFenActivity

class RepeatOnLifecycleCollector(
    private val activity: GarviFenActivity,
    private val lifecycleState: Lifecycle.State,
    private val hostActivity: GarviFenActivity,
) {

    suspend fun run() {
        activity.repeatOnLifecycle(lifecycleState) {
            hostActivity.collectGarviFen(this)
        }
    }
}
