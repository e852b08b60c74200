/*
 * Runs observeFlows for hostActivity while the activity is at least at lifecycleState, cancels it
 * below that state, and starts it again on return.
 */
package app.citychoose.coroutines

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.quarovex.saas.ma.ui.city_choose.CityChooseActivity

internal suspend fun CityChooseActivity.CityStateCollector(activity: CityChooseActivity, lifecycleState: Lifecycle.State, hostActivity: CityChooseActivity) {
    activity.repeatOnLifecycle(lifecycleState) {
        observeFlows(hostActivity)
    }
}
