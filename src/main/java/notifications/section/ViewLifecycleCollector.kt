/*
 * Collects the notifications screen's flows while the fragment's view lifecycle is at least at the
 * given state. repeatOnLifecycle starts the block when that state is reached and cancels it when
 * the lifecycle falls below it, so every collector launched here stops with the view and starts
 * again when it returns. Header taps call openNotificationSettings on the activity, and row taps
 * follow a notification's deep link. The view model's flows control the header, the list and the
 * empty-state panel.
 */
package notifications.section

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import com.quarovex.data.valueobject.Notification
import com.quarovex.data.valueobject.Resource
import com.quarovex.saas.ma.ui.notifications.NotificationsFragment
import app.common.FlowConverters
import app.errors.navigateWithDefaultSource
import app.errors.openNotificationSettings
import app.errors.toErrorContent
import app.items.StateSection
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class ViewLifecycleCollector(
    private val fragment: NotificationsFragment,
    private val state: Lifecycle.State,
    private val viewFragment: NotificationsFragment,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope): Unit = fragment.viewLifecycleOwner.repeatOnLifecycle(state) {
        with(viewFragment.headerAdapter) {
            FlowConverters.asClickFlow(settingsClick)
                .onEach { viewFragment.requireActivity().openNotificationSettings() }
                .launchIn(this@repeatOnLifecycle)
        }
        with(viewFragment.notificationsAdapter) {
            clicks.onEach { notification ->
                notification.deeplink?.let {
                    it.navigateWithDefaultSource(viewFragment.findNavController())
                }
            }.launchIn(this@repeatOnLifecycle)
        }
        with(viewFragment.viewModel) {
            canNotify.onEach { canNotify ->
                // The header item is removed while notifications are allowed
                viewFragment.headerAdapter.setItem(if (canNotify) null else Unit)
            }.launchIn(this@repeatOnLifecycle)
            notifications.onEach { (canNotify, resources) ->
                with(viewFragment) {
                    // The list is replaced on every emission, including LOADING and ERROR, and
                    // null data is passed through as is.
                    notificationsAdapter.submitItems(
                        resources.data as List<Notification>?,
                        null
                    )
                    when (resources.status) {
                        Resource.Status.LOADING -> emptyAdapter.showLoading()
                        Resource.Status.SUCCESS ->
                            if (canNotify && (resources.data as Collection<*>?).isNullOrEmpty()) {
                                emptyAdapter.showEmptyState()
                            } else {
                                emptyAdapter.hide()
                            }
                        // An ERROR that carries no error object leaves the empty panel as it was.
                        Resource.Status.ERROR -> resources.error?.let {
                            emptyAdapter.showError(it.toErrorContent(requireContext()))
                        }
                    }
                }
            }.launchIn(this@repeatOnLifecycle)
        }
    }
}
