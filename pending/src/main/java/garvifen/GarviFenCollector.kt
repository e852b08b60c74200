package garvifen

import app.common.FlowConverters
import com.quarovex.saas.ma.ui.advice_detail.GarviFenActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * Each stream runs in its own coroutine in scope and stops when scope is cancelled.
 */
fun GarviFenActivity.collectGarviFen(
        scope: CoroutineScope
) {
    pagerAdapter
            .pagingAdapter.loadStateFlow
            .onEach { LoadStateErrorHandler(this).invoke(it) }
            .launchIn(scope)

    pagerAdapter
            .finishEvents
            .onEach { FinishActivityAction(this).invoke(it) }
            .launchIn(scope)

    FlowConverters.flow(pagerAdapter.pageChanges)
            .onEach { PageChangeAction(this).invoke(it) }
            .launchIn(scope)

    pagerAdapter
            .shareEvents
            .onEach { ShareAdviceAction(this).invoke(it) }
            .launchIn(scope)

    pagerAdapter
            .favoriteEvents
            .onEach { AdviceFavoriteToggleAction(this).invoke(it) }
            .launchIn(scope)

    pagerAdapter
            .previousEvents
            .onEach { PreviousPageAction(this).invoke(it) }
            .launchIn(scope)

    pagerAdapter
            .nextEvents
            .onEach { NextPageAction(this).invoke(it) }
            .launchIn(scope)

    viewModel
            .advicePages
            .onEach { SubmitPagingDataAction(this).invoke(it) }
            .launchIn(scope)

    // Pages load only once this id is set, since advicePages skips a null query.
    viewModel.queryFlow.value = garviFenArgs.value.currentId
    // favsOnly false maps to null rather than false, so no favorites filter applies.
    viewModel.selectedFilter.value = if (garviFenArgs.value.favsOnly) true else null
}
