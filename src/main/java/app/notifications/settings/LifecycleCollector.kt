/*
 * Wires the notification settings screen's views and view model together while `fragment`'s view
 * lifecycle is at least `lifecycleState`. On each pass, every collector is launched with
 * `launchIn` into the `repeatOnLifecycle` block's scope, so all of them are cancelled when the
 * state drops below and relaunched when it returns. Clicks on the enable button and on the header
 * open the system notification settings, and adapter events feed the view model or navigation.
 * View model settings and resources drive the adapters and the button's visibility. `fragment`
 * supplies only the lifecycle owner, and `viewFragment` supplies the views, adapters and view
 * model.
 */
package app.notifications.settings

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import com.quarovex.saas.ma.ui.notifications_settings.NotificationsSettingsFragment
import app.common.FlowConverters
import app.errors.navigateWithDefaultSource
import app.errors.openNotificationSettings
import com.quarovex.data.valueobject.Resource
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach

class LifecycleCollector(
    private val fragment: NotificationsSettingsFragment,
    private val lifecycleState: Lifecycle.State,
    private val viewFragment: NotificationsSettingsFragment
) {


    /** Мерджим потоки, подписываемся чтобы они работали дальше. */
    suspend fun collectSettings() = with(fragment) {
        // `repeatOnLifecycle` suspends until the lifecycle is destroyed, so `collectSettings` does
        // not return while the view is alive.
        viewLifecycleOwner.repeatOnLifecycle(lifecycleState) {
            val button = viewFragment.binding.turnOnNotifications
            merge(FlowConverters.clicks(button), viewFragment.headerAdapter.clickFlow)
                .onEach {
                    viewFragment.requireActivity().openNotificationSettings()
                }
                .launchIn(this)

            val viewModel = viewFragment.viewModel

            // The Boolean from `tryEmit` is ignored, so a change that cannot be emitted without
            // suspending is not retried.
            viewFragment.subscriptionsAdapter.settingChangesFlow
                .onEach { viewModel.refreshRequests.tryEmit(it) }
                .launchIn(this)

            viewFragment.subscriptionsAdapter.linkClicksFlow
                .onEach { it.navigateWithDefaultSource(viewFragment.findNavController()) }
                .launchIn(this)

            viewModel.settings
                .onEach { isEnabled ->
                    val adapter = viewFragment.subscriptionsAdapter
                    // A null setting counts as not allowed, so only an explicit true enables push.
                    adapter.pushAllowed = isEnabled == true
                    // A null payload rebinds every row, so rows that are already bound show the
                    // new `pushAllowed` value.
                    adapter.notifyItemRangeChanged(0, adapter.itemCount, null)
                    // The "notifications off" header is shown only when notifications are explicitly disabled
                    viewFragment.headerAdapter.setItem(if (isEnabled == false) isEnabled else null)
                    // The button follows the header's rule: it is visible only for false and
                    // hidden for both true and null.
                    viewFragment.binding.turnOnNotifications.visibility =
                        if (isEnabled == false) View.VISIBLE else View.GONE
                }
                .launchIn(this)

            viewModel.resource
                .onEach {
                    viewFragment.subscriptionsAdapter.submitItems(it.data, null)
                }
                .launchIn(this)

            // A new `ResourceErrorCollector` is built for each refresh value, and each value is
            // cast to `Resource` before it is handed over.
            viewModel.refreshes
                .onEach { ResourceErrorCollector(viewFragment).emit(it as Resource<*>) }
                .launchIn(this)
        }
    }



}
