/*
 * Collects two flows for the acquaintance screen while the view lifecycle of `fragment` is at
 * least `state`: footer button clicks and the view model's load state. Each click is reported to
 * analytics and sent as stats, then routed by its button link. The load state drives the header
 * adapter and fills the items and footer adapters. Both collectors run in the `repeatOnLifecycle`
 * block, so they are cancelled when the view falls below `state` and started again when it comes
 * back.
 */
package app.acquaintance

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import app.analytics4.AnalyticsEvent
import app.analytics4.AnalyticsReporter
import app.analytics4.create
import app.errors.navigateWithDefaultSource
import app.errors.openNotificationSettings
import app.errors.toErrorContent
import com.quarovex.data.valueobject.Resource
import com.quarovex.saas.directions.R
import com.quarovex.saas.ma.ui.acquaintance.AcquaintanceFragment
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class AcquaintanceLifecycleCollector(private val fragment: AcquaintanceFragment,
                                     private val state: Lifecycle.State,
                                     private val viewFragment: AcquaintanceFragment,
) {
    /**
     * `repeatOnLifecycle` suspends until the lifecycle is destroyed, so this call does not return
     * while the view lives.
     */
    suspend fun collect() {
        fragment.viewLifecycleOwner.repeatOnLifecycle(state) {
            viewFragment.footerAdapter.acquaintanceClicks.onEach { item ->
                AnalyticsReporter.reportEvent(
                    AnalyticsEvent.create(
                        viewFragment, mapOf("Id" to item.id, "Название" to item.title, "Кнопка" to item.button?.text)
                    )
                )
                // `sendStats` suspends until the IO call ends, so navigation waits for it.
                viewFragment.viewModel.sendStats(item.id)
                // A null button or link falls to the else branch, where `?.let` does nothing.
                when (item.button?.link) {
                    "ma://pharmacy.example/notifications/enable-push" -> {
                        viewFragment.requireActivity().openNotificationSettings()
                    }
                    "ma://pharmacy.example/items/top" -> {
                        // The flag is put on the home entry before popping so home can read it
                        // once shown; `getBackStackEntry` throws if home is not on the back stack.
                        viewFragment.findNavController().getBackStackEntry(R.id.homeFragment).savedStateHandle["scrollToTopItems"] = true
                        viewFragment.findNavController().popBackStack()
                    }
                    else -> item.button?.link?.let { it.navigateWithDefaultSource(viewFragment.findNavController()) }
                }
            }.launchIn(this)
            viewFragment.viewModel.state.onEach { resource ->
                when (resource.status) {
                    Resource.Status.LOADING -> viewFragment.headerAdapter.showLoading()
                    Resource.Status.SUCCESS -> {
                        val resultItems = resource.data
                        // A null or empty list leaves the screen instead of showing nothing.
                        if (resultItems.isNullOrEmpty()) {
                            viewFragment.findNavController().popBackStack()
                        } else {
                            viewFragment.headerAdapter.hide()
                            viewFragment.itemsAdapter.setItem(resource.data)
                            viewFragment.footerAdapter.submitItems(resource.data, null)
                        }
                    }
                    Resource.Status.ERROR ->
                        resource.error?.let {
                            viewFragment.headerAdapter.showError(it.toErrorContent(viewFragment.requireContext()))
                        }
                }
            }.launchIn(this)
        }
    }
}
