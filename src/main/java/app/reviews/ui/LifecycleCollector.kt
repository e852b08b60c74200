/*
 * Binds the reviews screen's adapter, view model and state section together while the view
 * lifecycle is at least a given state. Adapter events flow into the view model, and view-model
 * paging data, metadata and refresh events flow back into the adapter and header section. Paging
 * load states pick which loading, empty, error or hidden state the state section shows.
 */
package app.reviews.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.paging.LoadState
import com.quarovex.data.valueobject.Resource
import com.quarovex.saas.directions.R
import app.errors.toErrorContent
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

internal suspend fun collectLifecycle(fragment: ReviewsAwaitFragment, lifecycleState: Lifecycle.State, hostFragment: ReviewsAwaitFragment) {
    // repeatOnLifecycle runs this block each time the view lifecycle reaches the state and cancels
    // it when the lifecycle drops below, so every collector launched into this scope stops and
    // restarts with it.
    fragment.viewLifecycleOwner.repeatOnLifecycle(lifecycleState) {
        hostFragment.adapter.ratingChangeFlow.onEach { (item, value) ->
            hostFragment.viewModel.selectionEvents.tryEmit(item to value)
        }.launchIn(this)
        hostFragment.adapter.closeFlow.onEach { 
            hostFragment.viewModel.selector.select(it.id) 
        }.launchIn(this)

        hostFragment.adapter.differ.loadStateFlow.onEach { loadState ->
            when (val refreshState = loadState.refresh) {
                is LoadState.Loading -> hostFragment.stateSection.showLoading()
                is LoadState.NotLoading -> {
                    // The empty view appears only when appending has reached the end with zero
                    // items; otherwise the append state decides, e.g. refresh NotLoading with
                    // append Loading still shows loading.
                    if (loadState.append.endOfPaginationReached && hostFragment.adapter.differ.itemCount == 0) {
                        // Metadata may be null, so the title falls back to the default
                        // empty-search string, and the message prefers formattedMessage over
                        // message.
                        val info = hostFragment.viewModel.meta.value?.itemsMeta?.emptyInfo
                        hostFragment.stateSection.showEmpty(
                            info?.title ?: hostFragment.getString(R.string.title_empty_search),
                            info?.formattedMessage ?: info?.message,
                            info?.button?.text
                        )
                    } else when (loadState.append) {
                        is LoadState.Loading -> hostFragment.stateSection.showLoading()
                        is LoadState.NotLoading -> hostFragment.stateSection.hide()
                        is LoadState.Error -> {
                            // The cast repeats the when check because the branch matched on
                            // loadState.append rather than on a bound value.
                            val error = (loadState.append as LoadState.Error).error
                            hostFragment.stateSection.showError(error.toErrorContent(hostFragment.requireContext()))
                        }
                    }
                }
                is LoadState.Error -> {
                    val error = (loadState.refresh as LoadState.Error).error
                    hostFragment.stateSection.showError(error.toErrorContent(hostFragment.requireContext()))
                }
            }
        }.launchIn(this)

        hostFragment.viewModel.pagingData.onEach {
            hostFragment.adapter.submitPagingData(it)
        }.launchIn(this)

        hostFragment.viewModel.meta.onEach {
            // Only positive totals count: a total of 3 sets the plural text built with 3, while 0
            // or missing metadata clears the header item.
            val total = it?.itemsMeta?.total?.takeIf { it > 0 }
            if (total != null) {
                hostFragment.sectionLazy.value.setItem(hostFragment.resources.getQuantityString(R.plurals.format_items_for_review, total, total))
            } else {
                hostFragment.sectionLazy.value.setItem(null)
            }
        }.launchIn(this)

        // Only emissions that are Resource instances trigger an adapter refresh; others are
        // dropped.
        hostFragment.viewModel.refreshEvents.filterIsInstance<Resource<*>>().onEach { 
            hostFragment.adapter.refresh() 
        }.launchIn(this)
    }
}
