/*
 * Starts the navigation flow collectors each time the activity reaches the given lifecycle state,
 * and cancels them when it drops below that state.
 */
package app.navigation

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.quarovex.saas.ma.ui.navigation.NavigationActivity

suspend fun LifecycleFlowLauncher(
    receiver: NavigationActivity,
    state: Lifecycle.State,
    capturedActivity: NavigationActivity,
    isTablet: Boolean
) {
    receiver.repeatOnLifecycle(state) {
        NavigationFlowCollector(capturedActivity, isTablet)
    }
}
