/*
 * Starts the screen's observers each time the activity reaches the given lifecycle state.
 * repeatOnLifecycle cancels them when the state drops below it and runs them again on return.
 */
package app.citylocation

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.quarovex.saas.ma.ui.city_guess.LocationCityActivity
import kotlinx.coroutines.CoroutineScope

class LifecycleObserverLambda(
    private val activity: LocationCityActivity,
    private val state: Lifecycle.State,
    private val boundActivity: LocationCityActivity
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(receiver: CoroutineScope) {
        activity.repeatOnLifecycle(state, ObserveStateLambda(boundActivity))
    }
}
