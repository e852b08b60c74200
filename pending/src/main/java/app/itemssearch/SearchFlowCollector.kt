/*
 * Connects each view-model flow and UI event flow of the search screen to its handler, one
 * collector launched per flow in the given scope. invoke only launches and returns at once, and
 * the collectors live until that scope is cancelled. Each emission builds a new handler around the
 * fragment, so handlers keep no state between events.
 */
package app.itemssearch

import androidx.navigation.fragment.findNavController
import app.common.FlowConverters
import com.quarovex.saas.ma.ui.items_search.ItemsSearchFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach

class SearchFlowCollector(private val fragment: ItemsSearchFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // getStateFlow returns a StateFlow, so its current non-null query is delivered whenever
        // this collection starts; with no back stack entry the chain yields null and nothing is
        // launched.
        fragment.findNavController().currentBackStackEntry?.savedStateHandle?.getStateFlow<String?>("query", null)?.filterNotNull()?.onEach { QuerySubmitter(fragment).invoke(it) }?.launchIn(scope)
        // combine emits only after both the pages-updated and load-state flows have emitted, then
        // pairs the latest of each through LoadStatesCombiner.
        combine(fragment.itemsSection().differ.onPagesUpdatedFlow, fragment.itemsSection().differ.loadStateFlow, LoadStatesCombiner()).onEach { LoadStatesCollector(fragment).invoke(it) }.launchIn(scope)
        // Taps from the suggestions section and from the suggests adapter both reach the same
        // SuggestHandler.
        merge(FlowConverters.readOnly(fragment.suggestionsSection().itemClicks), FlowConverters.readOnly((fragment.suggestsAdapter.value as SuggestsAdapter).clicks)).onEach { SuggestHandler(fragment).invoke(it) }.launchIn(scope)
        FlowConverters.readOnly((fragment.clearHistoryAdapter.value as ClearHistoryAdapter).clearClicks).onEach { ViewModelLaunch(fragment).invoke(it) }.launchIn(scope)
        FlowConverters.readOnly((fragment.searchQueriesSection.value as SearchQueriesSection).queryFlow).onEach { SearchQueryHandler(fragment).invoke(it) }.launchIn(scope)
        FlowConverters.readOnly((fragment.briefSection.value as BriefSectionAdapter).clickEvents).onEach { StoreLoader(fragment).invoke(it) }.launchIn(scope)
        fragment.itemsSection().positionEvents.onEach { PositionHandler(fragment).invoke(it) }.launchIn(scope)
        fragment.viewModel().loadingState.onEach { LoadingToggler(fragment).invoke(it) }.launchIn(scope)
        // Every suggestMode value switches the visible sections, but drop(1) keeps the first value
        // seen by this collection from reaching analytics, so only later values are reported.
        fragment.viewModel().suggestMode.onEach { LoadingStateApplier(fragment).invoke(it) }.drop(1).onEach { SearchResultCollector(fragment).invoke(it) }.launchIn(scope)
        fragment.viewModel().queriesVisible.onEach { FilterStateApplier(fragment).invoke(it) }.launchIn(scope)
        fragment.viewModel().pagingData.onEach { PagingDataCollector(fragment).invoke(it) }.launchIn(scope)
        fragment.viewModel().queriesResource.onEach { ResourceCollector(fragment).invoke(it) }.launchIn(scope)
        fragment.viewModel().suggestList.onEach { SuggestListCollector(fragment).invoke(it) }.launchIn(scope)
        fragment.viewModel().briefInfo.onEach { BriefInfoUpdater(fragment).invoke(it) }.launchIn(scope)
    }
}
