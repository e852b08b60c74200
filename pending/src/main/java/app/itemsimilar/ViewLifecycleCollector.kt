/*
 * Binds the similar-items screen's search bar and list to collectors that run only while the view
 * lifecycle is at least minState. Clicks lead to an audio permission request or to navigation,
 * while load states and paging data go to LoadStateCollector and PagingDataCollector.
 */
package app.itemsimilar

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import app.common.FlowConverters
import app.common.clicks
import com.quarovex.saas.directions.DirectionsFactory
import com.quarovex.saas.directions.R
import com.quarovex.saas.ma.ui.items_similar.ItemsSimilarFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * Implements the suspend (CoroutineScope) -> Unit function type, so an instance can be passed
 * wherever such a block is accepted.
 */
class ViewLifecycleCollector(
    private val fragment: ItemsSimilarFragment,
    private val minState: Lifecycle.State,
    private val screenFragment: ItemsSimilarFragment
) : suspend (CoroutineScope) -> Unit {

    /**
     * Suspends until the view lifecycle is destroyed, because repeatOnLifecycle returns only then.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        // The block starts each time the view lifecycle reaches minState and is cancelled below
        // it, so every launchIn(this) collector is restarted on return.
        this.fragment.viewLifecycleOwner.repeatOnLifecycle(minState) {
            // Lifecycle comes from fragment, but views and navigation come from screenFragment.
            val flow1 = FlowConverters.clicksFlow(screenFragment.binding.searchBar.searchSpeech)
            flow1.onEach { screenFragment.requestAudioPermission() }.launchIn(this)

            val flow2 = screenFragment.binding.searchBar.searchView.clicks()
            flow2.onEach {
                screenFragment.findNavController().navigate(DirectionsFactory.actionToSearch())
            }.launchIn(this)

            val flow3 = screenFragment.binding.searchBar.scan.clicks()
            flow3.onEach {
                screenFragment.findNavController().navigate(
                    ActionOnlyNavDirections(R.id.action_to_scan))
            }.launchIn(this)

            // Load states come from cartAdapter's paging adapter, not from the adapter created
            // below.
            val flow4 = screenFragment.cartAdapter.pagingAdapter.loadStateFlow
            flow4.onEach(LoadStateCollector(screenFragment)).launchIn(this)

            // createAdapter() runs again on every restart, so each return to minState collects a
            // newly obtained items flow.
            val flow5 = screenFragment.createAdapter().items
            flow5.onEach(PagingDataCollector(screenFragment)).launchIn(this)
        }
    }
}
