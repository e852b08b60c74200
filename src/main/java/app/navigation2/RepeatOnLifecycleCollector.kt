/*
 * Collects the features screen's click flow and load-state flow only while the view lifecycle is
 * at least the given state. repeatOnLifecycle launches both collectors in a fresh scope each time
 * that state is reached and cancels them when it is left, so a stopped view never navigates or
 * updates its header. Click ids open the feature detail screen. Load states become loading, empty,
 * error or hidden header states.
 */
package app.navigation2

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.paging.LoadState
import app.errors.toErrorContent
import com.quarovex.saas.ma.ui.features.FeaturesFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class RepeatOnLifecycleCollector(
    private val fragment: FeaturesFragment,
    private val lifecycleState: Lifecycle.State,
    private val collectorFragment: FeaturesFragment,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.viewLifecycleOwner.repeatOnLifecycle(lifecycleState) {
            collectorFragment.featuresAdapter.clickFlow.onEach {
                collectorFragment.findNavController().navigate(FeatureDetailDirections(it))
            }.launchIn(this)

            collectorFragment.featuresAdapter.differ.loadStateFlow.onEach {
                when (it.refresh) {
                    is LoadState.Loading -> collectorFragment.headerAdapter.showLoading()
                    is LoadState.NotLoading -> {
                        // The empty state needs both a finished list with no further pages and
                        // zero items. A finished list that still has items falls through to the
                        // append state.
                        if (it.append.endOfPaginationReached && collectorFragment.featuresAdapter.differ.itemCount == 0) {
                            collectorFragment.headerAdapter.showEmptyState()
                        } else {
                            when (it.append) {
                                is LoadState.Loading -> collectorFragment.headerAdapter.showLoading()
                                is LoadState.NotLoading -> collectorFragment.headerAdapter.hide()
                                is LoadState.Error -> {
                                    collectorFragment.headerAdapter.showError(
                                        (it.append as LoadState.Error).error.toErrorContent(collectorFragment.requireContext())
                                    )
                                }
                            }
                        }
                    }
                    is LoadState.Error -> {
                        collectorFragment.headerAdapter.showError(
                            (it.refresh as LoadState.Error).error.toErrorContent(collectorFragment.requireContext())
                        )
                    }
                }
            }.launchIn(this)

            // The fragment submits the pages itself.
        }
    }
}
