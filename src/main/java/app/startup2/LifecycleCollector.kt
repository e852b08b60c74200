/*
 * Sends the splash screen onward. While the lifecycle is at least minState, it waits 300 ms and
 * then collects the view model's city flag. A true value opens navigation and a false value opens
 * city selection, and the host activity is finished in either case.
 */
package app.startup2

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.common.startActivity
import com.quarovex.saas.ma.ui.city_guess.LocationCityActivity
import com.quarovex.saas.ma.ui.navigation.NavigationActivity
import com.quarovex.saas.ma.ui.splash.SplashActivity
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart

class LifecycleCollector(
    private val activity: SplashActivity,
    private val minState: Lifecycle.State,
    private val hostActivity: SplashActivity
) {

    suspend fun start() {
        // Each time the lifecycle drops below minState, collection is cancelled, and it restarts
        // when the state is reached again.
        activity.repeatOnLifecycle(minState) {
            hostActivity.viewModel.state
                .onStart { delay(300L) }
                .onEach {
                    if (it) {
                        hostActivity.startActivity(NavigationActivity::class)
                        hostActivity.finish()
                    } else {
                        hostActivity.startActivity(LocationCityActivity::class)
                        hostActivity.finish()
                    }
                }.launchIn(this)
        }
    }
}
