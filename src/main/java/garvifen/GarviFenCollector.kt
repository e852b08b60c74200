/*
 * Wires the activity's pager adapter events and the view model's advice pages to action objects,
 * each collected in the given scope and stopped when that scope is cancelled. Raw event values are
 * cast to String, Long or Advice as each action needs.
 */
package garvifen

import com.quarovex.data.valueobject.Advice
import com.quarovex.saas.ma.ui.advice_detail.GarviFenActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

fun GarviFenActivity.collectGarviFen(
        scope: CoroutineScope
) {
    pagerAdapter
            .differ.loadStateFlow
            .onEach { LoadStateErrorHandler(it, this).run() }
            .launchIn(scope)
    pagerAdapter
            .closeEvents
            .onEach { FinishActivityAction(this).run() }
            .launchIn(scope)
    pagerAdapter
            .linkClickEvents
            .onEach { ShareAdviceAction(it as String, this).run() }
            .launchIn(scope)
    pagerAdapter
            .viewedEventStream
            .onEach { AdviceFavoriteToggleAction(it as Long, this).run() }
            .launchIn(scope)
    pagerAdapter
            .favoriteChanges
            .onEach { AdviceCollector(it as Advice, this).run() }
            .launchIn(scope)
    pagerAdapter
            .prevAdviceEvents
            .onEach { PreviousPageAction(this).run() }
            .launchIn(scope)
    pagerAdapter
            .nextAdviceEvents
            .onEach { NextPageAction(this).run() }
            .launchIn(scope)
    viewModel
            .advicePages
            .onEach { SubmitPagingDataAction(it, this).run() }
            .launchIn(scope)
    // Set after the collectors are launched; advicePages emits nothing until this id is non-null.
    viewModel.queryFlow.value = garviFenArgs.value.currentId
    // A false favsOnly becomes null, so only true narrows the list.
    viewModel.selectedFilter.value = if (garviFenArgs.value.favsOnly) true else null
}
