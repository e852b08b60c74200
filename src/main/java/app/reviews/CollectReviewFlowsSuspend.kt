/*
 * Starts four collectors in the given scope, one each for click events, adapter load states, paged
 * reviews and write results, and routes each to its matching collect function. It then sets the
 * item id, and that id is what feeds the view model's paging pipeline.
 */
package app.reviews

import app.common.FlowConverters
import com.quarovex.saas.ma.ui.item_reviews.ItemReviewsFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

suspend fun collectReviewFlowsSuspend(
    scope: CoroutineScope,
    fragment: ItemReviewsFragment,
) {
    FlowConverters.asFlow(fragment.headerAdapter.clicks).onEach { collectItemReviewSuspend(it, fragment) }.launchIn(scope)
    fragment.headerAdapter.differ.loadStateFlow.onEach { collectLoadStatesSuspend(it, fragment) }.launchIn(scope)
    val viewModel = fragment.viewModel
    viewModel.pagingDataFlow.onEach { collectPagingDataSuspend(it, fragment) }.launchIn(scope)
    viewModel.resourceFlow.onEach { collectResourceSuspend(it, fragment) }.launchIn(scope)
    viewModel.itemIdFlow.value = fragment.navArgs.itemId
}
